/*
 * Lets the user search an image service by keyword, shows the returned picture URLs in a
 * two-column grid, and saves or shares a chosen picture. initView looks up the views and hooks the
 * adapter's save and share callbacks. initData creates the OkHttp client and binds the search
 * button and keyboard action. search sends one request whose reply SearchCallback handles, and
 * that callback then drives showLoading, hideLoading, showEmptyState and the adapter on the UI
 * thread. Save and share both fetch the picture through Glide as a Bitmap and write it as PNG;
 * saving first checks for the storage permission.
 */
package com.bralerix.emojidown.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralerix.emojidown.R;
import com.bralerix.emojidown.adapter.EmojiAdapter;
import com.bralerix.emojidown.base.BaseActivity;
import com.bralerix.emojidown.util.FileUtil;

import dialog.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SearchActivity extends BaseActivity {

    /**
     * The search API; a run may point it at another server, such as the stub server.
     */
    public static String API_URL = "https://cn.apihz.cn/api/img/apihzbqbsougou.php";

    /**
     * These view fields stay null until initView assigns them, and SearchCallback reads
     * recyclerView, resultLayout and adapter directly.
     */
    public EditText searchInput;
    public ImageView searchButton;
    public RecyclerView recyclerView;
    public EmojiAdapter adapter;
    public LinearLayout resultLayout;
    public ProgressBar progressBar;

    private void onSearchClick(View view) {
        search();
    }

    /**
     * Returns true only for the keyboard's search action, so the keyboard consumes that key; any
     * other action returns false and keeps its default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.d;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.id.Q, Color.TRANSPARENT);
        // 初始化控件
        searchInput = findViewById(R.id.f);
        searchButton = findViewById(R.id.j);
        recyclerView = findViewById(R.id.y);
        resultLayout = findViewById(R.id.o);
        progressBar = findViewById(R.id.r);

        // 设置RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new EmojiAdapter();
        recyclerView.setAdapter(adapter);
        // Save goes through the storage permission check because it writes to the shared Pictures
        // folder. Share skips the check because it writes to the app's external cache folder.
        adapter.setOnEmojiActionListener(new EmojiAdapter.OnEmojiActionListener() {
            @Override
            public void onSaveClick(String url) {
                if (hasStoragePermission()) {
                    saveEmoji(url);
                } else {
                    showPermissionDialog();
                }
            }

            @Override
            public void onShareClick(String url) {
                shareEmoji(url);
            }
        });
    }

    @Override
    public void initData() {
        // 初始化OkHttp客户端
        httpClient = new OkHttpClient();

        // 搜索事件监听
        searchButton.setOnClickListener(this::onSearchClick);

        // 输入框回车监听
        searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * The keyword is trimmed first, so input such as "   " counts as empty and stops with a toast
     * without sending a request.
     */
    public final void search() {
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示加载状态
        showLoading();

        // 构建API请求URL
        String url = String.format(
                "%s?id=%s&key=%s&page=1&words=%s",
                API_URL,
                "YOUR_API_ID",
                "YOUR_API_KEY",
                Uri.encode(keyword)
        );

        // Only page 1 is ever requested. For the keyword "happy cat", the query ends in
        // words=happy%20cat, because Uri.encode percent-encodes the space.
        final Request request = new Request.Builder().url(url).build();

        // enqueue runs off the main thread; SearchCallback moves every view change back with
        // runOnUiThread. httpClient is created in initData, so this must not run before that.
        httpClient.newCall(request).enqueue(new SearchCallback(this));
    }

    /**
     * The bitmap is written to one fixed cache file, share_emoji.png, so each share overwrites the
     * previous one before its path is handed to FileUtil.sharePic.
     */
    public final void shareEmoji(String url) {
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() { @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    File cacheDir = getExternalCacheDir();
                    File file = new File(cacheDir, "share_emoji.png");
                    try {
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        }
                        FileUtil.sharePic(SearchActivity.this.mContext, file.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(SearchActivity.this,
                                "分享失败：" + e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                });
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the one permission that showPermissionDialog requests.
     */
    public final boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A random UUID in the file name keeps repeated saves of the same picture from overwriting
     * each other, for example emoji_<uuid>.png under the public Pictures folder. An IOException
     * from opening or writing the file ends in a failure toast instead of the success toast.
     */
    public final void saveBitmap(final Bitmap resource) {
        String fileName = "emoji_" + UUID.randomUUID().toString() + ".png";
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + fileName;

        try {
            File file = new File(path);
            try (FileOutputStream out = new FileOutputStream(file)) {
                resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }

            // The file is already in the public Pictures folder, so the media scanner indexes it
            // in place and the gallery gets one entry.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));

            Toast.makeText(SearchActivity.this,
                    "表情已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(SearchActivity.this,
                    "保存失败：" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Glide calls onResourceReady only once the picture has loaded, so saveBitmap runs only with a
     * decoded bitmap. If the load fails, nothing is saved and no toast appears.
     */
    public final void saveEmoji(String emoji) {
        Glide.with(this)
                .asBitmap()
                .load(emoji)
                .into(new SimpleTarget<Bitmap>() { @Override public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    saveBitmap(resource);
                }

                });
    }

    /**
     * The dialog itself grants nothing; only its confirm callback asks the system for the
     * permission, using request code 100.
     */
    public final void showPermissionDialog() {
        ConfirmDialog permissionDialog = new ConfirmDialog(mContext, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                ActivityCompat.requestPermissions(SearchActivity.this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            }
        });
        permissionDialog.setMessage("下载表情需要存储权限，请您授予该权限");
        permissionDialog.show();
    }

    /**
     * Hides both the grid and the empty panel so that only the spinner shows. hideLoading hides
     * just the spinner and leaves the caller to choose between the grid and the empty panel.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Leaves the spinner untouched; every caller in SearchCallback calls hideLoading first.
     */
    public final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Created once in initData and reused for every search; it is null before initData runs.
     */
    public OkHttpClient httpClient;
}
