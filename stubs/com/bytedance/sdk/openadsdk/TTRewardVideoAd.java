package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad service's reward video. Shown, it plays nothing: a moment later it reports
 * show, video complete, reward and close, in that order.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens no screen of its own, unlike the real ad, and does nothing when no listener was set
     * first.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdNative.MAIN.postDelayed(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, sceneName, 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        }, TTAdNative.DELAY_MS);
    }
}
