package com.bralerix.emojidown.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds the ad loader and the reward ad that the next download or share shows. goMain tells
 * SplashActivity whether to open MainActivity (a cold start) or only to close (the app came back
 * from the background, and the screen left is still there).
 */
public class ADManager {
    private static ADManager instance;

    public TTAdNative mTTAdNative;
    public TTRewardVideoAd mttRewardVideoAd;
    public boolean mIsLoaded;
    public boolean goMain = true;

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public void loadRewardVideoAd(Context context) {
        mIsLoaded = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setAdCount(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                mIsLoaded = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mIsLoaded = true;
            }
        });
    }
}
