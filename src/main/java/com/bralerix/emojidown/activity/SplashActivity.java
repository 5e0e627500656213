package com.bralerix.emojidown.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.emojidown.R;
import com.bralerix.emojidown.ad.ADManager;
import com.bralerix.emojidown.base.BaseActivity;

/**
 * The launcher. On a cold start it opens MainActivity. When BaseActivity.onRestart shows it over
 * a running app, the screen it covers stops and clears ADManager.goMain, so it only closes, back
 * to that screen.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_MS = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        ADManager.getInstance().goMain = true;
    }

    @Override
    protected void initData() {
        mHandler.postDelayed(() -> {
            if (ADManager.getInstance().goMain) {
                startActivity(new Intent(mContext, MainActivity.class));
            }
            finish();
        }, SPLASH_MS);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
