/*
 * Settings-style screen whose rows clear Glide's caches, open the feedback screen, or open the
 * service agreement or the privacy policy from app assets in WebViewActivity. Clearing shows the
 * LoadingDialog, clears the memory cache at once and the disk cache on a new thread. A Handler
 * message sent two seconds later dismisses the dialog and shows a toast. onDestroyView cancels
 * that message and closes the dialog if the message is still pending.
 */
package com.bralerix.emojidown.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bralerix.emojidown.R;
import com.bralerix.emojidown.activity.OpinBackActivity;
import com.bralerix.emojidown.activity.WebViewActivity;
import com.bralerix.emojidown.base.BaseFragment;
import com.bralerix.emojidown.widget.LoadingDialog;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rlClear, rlOpin;
    /**
     * These asset pages are passed to WebViewActivity in the "url" extra.
     */
    private static final String agreeUrl = "file:///android_asset/yh.html";
    private static final String ruleUrl = "file:///android_asset/ys.html";
    private TextView tvFw, tvYs;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        setStatusBarColor(v, R.id.tv_status_bar, Color.TRANSPARENT);
        initView(v);
        return v;
    }

    private void initView(View v) {
        rlClear = v.findViewById(R.id.rl_clear);
        rlOpin = v.findViewById(R.id.rl_help);
        tvFw = v.findViewById(R.id.tv_fw);
        tvYs = v.findViewById(R.id.tv_ys);
        rlOpin.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        tvFw.setOnClickListener(this);
        tvYs.setOnClickListener(this);
    }


    /**
     * The Handler is built without a Looper argument, so it binds to the Looper of the thread that
     * constructs the fragment, and its messages run there. The dialog and toast calls need that
     * thread to be the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what = 0 is ever sent, so any message arriving here is the end of a cache-clear
            // wait.
            LoadingDialog.getInstance(mContext).dismiss();
            Toast.makeText(getContext(), "清理完成", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清理缓存
            case R.id.rl_clear:
                LoadingDialog dialog = LoadingDialog.getInstance(mContext);
                dialog.setContent(0);
                dialog.show();
                // Glide requires clearMemory on the main thread and clearDiskCache off it, which
                // is why the two calls are split.
                Glide.get(mContext).clearMemory();
                // Nothing waits on this thread; the dialog closes only when the delayed message
                // arrives.
                new Thread(() -> Glide.get(mContext).clearDiskCache()).start();
                // The message is delayed; onDestroyView drops it if the view goes first.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                break;
            //意见反馈
            case R.id.rl_help:
                startActivity(new Intent(mActivity, OpinBackActivity.class));
                break;
            //服务协议
            case R.id.tv_fw:
                Intent intentFw = new Intent(getActivity(), WebViewActivity.class);
                // The two agreement rows send the same type 1 and differ only in url and title.
                intentFw.putExtra("type", 1);
                intentFw.putExtra("url", agreeUrl);
                intentFw.putExtra("title", "服务政策");
                startActivity(intentFw);
                break;
            //隐私协议
            case R.id.tv_ys:
                Intent intentYs = new Intent(getActivity(), WebViewActivity.class);
                intentYs.putExtra("type", 1);
                intentYs.putExtra("url", ruleUrl);
                intentYs.putExtra("title", "隐私协议");
                startActivity(intentYs);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a pending message has a loading dialog to close; getInstance would otherwise make
        // one for this screen just to dismiss it.
        if (mHandler.hasMessages(0)) {
            // Removing the message first keeps handleMessage from running after the view is gone.
            mHandler.removeMessages(0);
            LoadingDialog.getInstance(mContext).dismiss();
        }
    }
}
