/*
 * Shows one emoji image (static or GIF) passed in by intent, with a four-column grid of eight
 * random alternatives the user can tap to swap the main picture. The bottom buttons save, share,
 * reshuffle or bookmark the current image. Save and share go through checkPermission. Before a
 * fixed cutoff time they download at once; after it they first show a dialog, then a reward video,
 * and the download starts when the video closes. Download callbacks post messages to mHandler,
 * which drives the progress dialog and then toasts or shares. A banner ad is loaded into flAd only
 * after the same cutoff.
 */
package com.bralerix.emojidown.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bralerix.emojidown.R;
import com.bralerix.emojidown.ad.ADManager;
import com.bralerix.emojidown.adapter.FireAdapter;
import com.bralerix.emojidown.base.BaseActivity;
import com.bralerix.emojidown.util.DateUtil;
import com.bralerix.emojidown.util.DownloadUtil;
import com.bralerix.emojidown.util.FileUtil;
import com.bralerix.emojidown.util.PreferenceHelper;
import com.bralerix.emojidown.util.SpaceItemDecoration4;
import com.bralerix.emojidown.widget.DislikeDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 表情页面
 */

public class EmojiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivPic;
    private TextView tvDown, tvShare, tvTurn, tvSave;
    private RecyclerView rvMoban;
    /**
     * Backs the grid. FireAdapter holds randomList rather than mList, so reshuffling only needs to
     * refill randomList and notify.
     */
    private FireAdapter mAdapter;
    /**
     * The full pool of candidate URLs built in initData. With type 0 it has 80+181+81+92+237 = 671
     * entries; with type 1 it has 143.
     */
    private List<String> mList;
    /**
     * The eight URLs currently shown in the grid, rebuilt in place by loadData.
     */
    private List<String> randomList;
    private String path;//图片路径
    private int type = 0;//0代表静态图片 1代表gif图片
    /**
     * Last path segment of path, used both as the saved file name and as the bookmark key suffix.
     * It is updated whenever path changes.
     */
    private String name;
    private int doType = 0;//0代表下载 1代表分享
    /**
     * Shared by every download; created non-cancelable in initView and dismissed by mHandler on
     * success, share or failure.
     */
    private ProgressDialog dialog;
    /**
     * Ad singleton that owns the native loader and the preloaded reward video; the field shadows
     * the local GridLayoutManager named manager in initView.
     */
    private ADManager manager;
    private FrameLayout flAd;
    /**
     * Recomputed from scratch on every bookmark tap, so a value left over from an earlier tap
     * never leaks into the next check.
     */
    private boolean isSave;

    @Override
    protected int initLayout() {
        return R.layout.activity_emoji;
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.id.tv_status_bar, Color.TRANSPARENT);
        ivBack = findViewById(R.id.iv_back);
        tvDown = findViewById(R.id.tv_down);
        tvShare = findViewById(R.id.tv_share);
        rvMoban = findViewById(R.id.rv_moban);
        ivPic = findViewById(R.id.iv_pic);
        tvTurn = findViewById(R.id.tv_turn);
        tvSave = findViewById(R.id.tv_save);
        flAd = findViewById(R.id.fl_ad);
        ivBack.setOnClickListener(this);
        tvDown.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvTurn.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Built before any click can trigger a download, because mHandler calls dismiss and show
        // on it without a null check.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.setCancelable(false);
        // Four columns with eight items gives two rows per batch.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvMoban.setLayoutManager(manager);
        rvMoban.addItemDecoration(new SpaceItemDecoration4(10));
        //初始化广告
        this.manager = ADManager.getInstance();
        // The banner is only requested once the current time passes the cutoff that DateUtil
        // returns in seconds; multiplying by 1000 puts it in the same millisecond unit as
        // currentTimeMillis.
        long time = System.currentTimeMillis();
        long time2 = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2022-11-15") * 1000L;
        if (time > time2) {
            loadAd();
        }
    }

    /**
     * 加载Banner广告
     */
    private void loadAd() {
        // Asks for exactly one express ad as wide as the default display, so the banner spans the
        // screen.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setExpressViewAcceptedSize(width, 0)
                .setAdCount(1)
                .build();
        manager.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
                // Returns early on a null or empty result, so bindAdListener never sees an empty
                // list.
                if (ttNativeExpressAds == null || ttNativeExpressAds.isEmpty()) {
                    return;
                }
                bindAdListener(ttNativeExpressAds);
            }
        });
    }

    /**
     * 绑定广告
     *
     * @param ads
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Each loaded ad is rendered and then attached to the same flAd container. Since
        // getVideoView clears the container first, only the last ad of the batch stays visible.
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            ad.render();
            getVideoView(flAd, ad);//传入一个容器play
        }
    }

    /**
     * Binds the dislike and download callbacks, then puts the ad's view into the container and
     * returns the container itself rather than the ad view.
     */
    private View getVideoView(FrameLayout expressContainer, @NonNull TTNativeExpressAd ad) {
        bindData(expressContainer, ad);

        if (expressContainer != null) {
            View adView = ad.getExpressAdView();
            //create a new AdView to avoid error : the specified child already has a parent.
            if (adView != null) {
                // Old children are cleared before adding. The view is added only if it has no
                // parent, because adding a view that already has a parent throws.
                expressContainer.removeAllViews();
                if (adView.getParent() == null) {
                    expressContainer.addView(adView);
                }
            }
        }
        return expressContainer;
    }

    private void bindData(FrameLayout expressContainer, TTNativeExpressAd ad) {
        // The only caller passes false, so the system dislike callback is used here rather than
        // the custom DislikeDialog branch.
        bindDislike(ad, false);
        int interactionType = ad.getInteractionType();
        // Download listeners are attached only to ads whose interaction type is app download.
        if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            bindDownloadListener(ad);
        }
    }

    /**
     * 设置广告的不喜欢状态
     *
     * @param ad
     * @param customStyle
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle set, a DislikeDialog is built only when the ad supplies at least one
        // filter word; otherwise nothing is bound.
        if (customStyle) {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        // The cast requires mContext to be this Activity instance.
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing any dislike reason, or cancelling the dislike prompt, hides the whole
                // banner container.
                flAd.setVisibility(View.GONE);
                if (enforce) {//是否展示反馈dialog
                }
            }

            @Override
            public void onCancel() {
                flAd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 下载提示
     *
     * @param ad
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {

            // Per-listener flag that flips to true on the first active-download callback and stays
            // true.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
            }

            // Returns true, so every callback above passes this guard.
            private boolean isValid() {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // The starting intent must carry a non-null "path" extra, since split is called on it. The
        // file name is the last "/" segment, e.g. "a/b/x_3_.gif" gives "x_3_.gif".
        path = getIntent().getStringExtra("path");
        String[] splits = path.split("/");
        name = splits[splits.length - 1];
        // type 0 loads ivPic as a plain image and fills the pool from the five static groups; any
        // other value loads it as a GIF and uses the GIF group.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            Glide.with(mContext).load(path).into(ivPic);
            // Each loop's bound is exclusive and starts at 1, so this group adds files numbered 1
            // through 80.
            for (int i = 1; i < 81; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_d-_" + i + "_.jpeg");
            }
            for (int i = 1; i < 182; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_gx-_" + i + "_.jpg");
            }
            for (int i = 1; i < 82; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_l-_" + i + "_.jpeg");
            }
            for (int i = 1; i < 93; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_z-_" + i + "_.jpeg");
            }
            for (int i = 1; i < 238; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_xn-_" + i + "_.jpg");
            }
        } else {
            Glide.with(mContext).asGif().load(path).into(ivPic);
            for (int i = 1; i < 144; i++) {
                mList.add("https://www.emoji-host.example/wp-content/uploads/2022/09/emoji_g-_" + i + "_.gif");
            }
        }
        // randomList has to exist before loadData runs, because loadData clears it and then fills
        // it.
        randomList = new ArrayList<>();

        loadData();
    }

    /**
     * Here type is the action code, not the image-type field: 1 saves and 2 shares. Other values
     * do nothing once permission is granted.
     */
    private void checkPermission(int type, String name, String path) {
        int hasWritePermission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When write permission is missing, this call only shows an optional hint and requests it
        // with code 10000; it does not go on to the download.
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        } else {
            // Before the cutoff the download starts right away. After it, the ad dialog comes
            // first, and showAd's close callback later resumes the action using doType.
            long time = System.currentTimeMillis();
            long time2 = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2022-11-15") * 1000L;
            if (type == 1) {
                if (time > time2) {
                    showDialog();
                } else {
                    downLoadPic(1, name, path);
                }
            } else if (type == 2) {
                if (time > time2) {
                    showDialog();
                } else {
                    downLoadPic(2, name, path);
                }
            }
        }
    }

    /**
     * The eight indices are drawn independently from the whole pool, so the same URL can appear
     * more than once in a batch. The pool must be non-empty, because nextInt needs a positive
     * bound.
     */
    private void loadData() {
        randomList.clear();
        //生成8个随机数
        int r1 = new Random().nextInt(mList.size());
        int r2 = new Random().nextInt(mList.size());
        int r3 = new Random().nextInt(mList.size());
        int r4 = new Random().nextInt(mList.size());
        int r5 = new Random().nextInt(mList.size());
        int r6 = new Random().nextInt(mList.size());
        int r7 = new Random().nextInt(mList.size());
        int r8 = new Random().nextInt(mList.size());
        randomList.add(mList.get(r1));
        randomList.add(mList.get(r2));
        randomList.add(mList.get(r3));
        randomList.add(mList.get(r4));
        randomList.add(mList.get(r5));
        randomList.add(mList.get(r6));
        randomList.add(mList.get(r7));
        randomList.add(mList.get(r8));
        // The adapter is created once with the randomList reference; later calls refill that same
        // list and only notify.
        if (mAdapter == null) {
            mAdapter = new FireAdapter(mContext, randomList);
            rvMoban.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // The click listener is set again on every reshuffle, replacing the previous one.
        mAdapter.setOnItemClickListener(new FireAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Tapping a grid item makes it the current image, so later save, share and
                // bookmark actions use this URL and its derived name.
                path = randomList.get(position);
                String[] splits = path.split("/");
                name = splits[splits.length - 1];
                // The image-type field chosen in initData decides whether Glide decodes the tapped
                // item as a GIF.
                if (type == 0) {
                    Glide.with(mContext).load(randomList.get(position)).into(ivPic);
                } else {
                    Glide.with(mContext).asGif().load(randomList.get(position)).into(ivPic);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so its no-argument constructor ties it to that
     * thread's looper. Download callbacks post here, and the dialog and toast work runs on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://下载成功
                    dialog.dismiss();
                    Toast.makeText(EmojiActivity.this, "下载成功，已保存本地", Toast.LENGTH_SHORT).show();
                    break;
                // msg.obj carries the local path of the downloaded file, which FileUtil.sharePic
                // receives.
                case 2://下载完成后分享
                    dialog.dismiss();
                    // obj is the path of the file that downLoadPic saved.
                    String sharePath = (String) msg.obj;
                    FileUtil.sharePic(mContext, sharePath);
                    break;
                case 3://下载失败
                    dialog.dismiss();
                    Toast.makeText(EmojiActivity.this, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                // obj holds the boxed int progress from onDownloading. The dialog switches to
                // horizontal style on every update and is shown on the first update only.
                case 9://下载进度
                    int progress = (int) msg.obj;
                    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    dialog.setProgress(progress);
                    dialog.setMessage("下载进度");
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                    break;
            }
        }
    };

    /**
     * 下载图片
     *
     * @param name 名字
     * @param url  图片地址
     */
    private void downLoadPic(int type, String name, String url) {
        // Files go into an "emoji" folder under the app-specific external files directory, named
        // by name, so the same image overwrites its earlier copy there.
        String savePath = getExternalFilesDir(null) + File.separator + "emoji";
        DownloadUtil.get().download(url, savePath, name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("downloader", "onDownloadSuccess");
                // The file is also inserted into the system image store. If that throws
                // FileNotFoundException, only the stack trace is printed and the success message
                // is still sent.
                try {
                    //把文件插入到系统图库
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), name, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Action 1 only reports success. Any other action sends message 2 with the file
                // path so the handler shares it.
                if (type == 1) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(2, file.getPath()));
                }
            }

            @Override
            public void onDownloading(int progress) {
                Log.e("downloader", "onDownloading");
                //下载过程中的进度
                Message message = new Message();
                // Code 9 marks a progress update, which the handler reads as an int from obj.
                message.what = 9;
                message.obj = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Every failure maps to message 3, whatever the exception was.
                Log.e("downloader", "onDownloadFailed = " + e.getMessage());
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Save and share record doType before checking permission, because the reward-ad path
        // reads doType later to pick the action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_down:
                doType = 0;
                checkPermission(1, name, path);
                break;
            case R.id.tv_share://分享
                doType = 1;
                checkPermission(2, name, path);
                break;
            case R.id.tv_turn://换一批
                loadData();
                break;
            case R.id.tv_save://收藏
                // Bookmarks live in the "emoji_data" preferences under the key "save_data_" plus
                // name, so two URLs with the same last segment count as one bookmark.
                isSave = false;
                Map<String, ?> allContent = PreferenceHelper.getAll(mContext, "emoji_data");
                if (allContent != null) {
                    if (allContent.size() > 0) {
                        for (Map.Entry entry : allContent.entrySet()) {
                            // Scans every stored key and sets isSave when one matches the current
                            // image's key.
                            if (("save_data_" + name).equals(entry.getKey())) {
                                isSave = true;
                            }
                        }
                    } else {
                        isSave = false;
                    }
                }
                if (isSave) {
                    Toast.makeText(mContext, "已经收藏过了呦~", Toast.LENGTH_SHORT).show();
                } else {
                    // The stored value is the full path, keyed by file name.
                    PreferenceHelper.put(mContext, "emoji_data", "save_data_" + name, path);
                    Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                    // A broadcast with this action is sent after each new bookmark.
                    Intent intentFragment = new Intent("com.bralerix.emojidown.fragment");
                    sendBroadcast(intentFragment);
                }
                break;
        }
    }

    /**
     * Content comes from dialog_ad1; touching outside does not close it, so it closes through
     * tv_look, which dismisses it and plays the reward video.
     */
    private void showDialog() {
        Dialog aDialog = new Dialog(mContext);
        aDialog.setContentView(R.layout.dialog_ad1);
        aDialog.setCanceledOnTouchOutside(false);
        TextView tvLook = aDialog.findViewById(R.id.tv_look);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aDialog.dismiss();
                //展示广告
                showAd();
            }
        });
        aDialog.show();
    }

    private void showAd() {
        // Plays only when the manager holds a reward video it has marked loaded. Otherwise the
        // user gets a toast and a new load starts, and no download happens on this tap.
        if (manager.mttRewardVideoAd != null && manager.mIsLoaded) {
            //设置视频播放相关的监听
            manager.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d(TAG, "Callback --> rewardVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG, "Callback --> rewardVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "Callback --> rewardVideoAd close");
                    // Closing the video preloads the next one and then runs the pending action:
                    // doType 0 saves (action 1) and anything else shares (action 2).
                    manager.loadRewardVideoAd(mContext);
                    if (doType == 0) {
                        downLoadPic(1, name, path);
                    } else {
                        downLoadPic(2, name, path);
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG, "Callback --> rewardVideoAd complete");
                    // Completion also starts a preload, so a finished video can trigger two loads,
                    // one here and one on close.
                    manager.loadRewardVideoAd(mContext);
                }

                @Override
                public void onVideoError() {
                    Log.e(TAG, "Callback --> rewardVideoAd error");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                    Log.e(TAG, "Callback --> " + logString);
                }

                @Override
                public void onRewardArrived(boolean b, int i, Bundle bundle) {

                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                }
            });
            // The manager's reference is cleared right after showing, so the same video object is
            // never offered twice; the next tap depends on a fresh load.
            manager.mttRewardVideoAd.showRewardVideoAd(EmojiActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            manager.mttRewardVideoAd = null;

        } else {
            Toast.makeText(mContext, "请先加载广告", Toast.LENGTH_SHORT).show();
            manager.loadRewardVideoAd(mContext);
        }
    }
}
