package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's loader. Nothing is fetched: each load answers a moment later on
 * the main thread, as the service would, with placeholder ads.
 */
public class TTAdNative {
    static final long DELAY_MS = 100;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * Every load succeeds with adSlot.adCount placeholder ads, and onError is never called, unlike
     * the real loader, which can report failed requests through it.
     */
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        MAIN.postDelayed(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context));
            }
            listener.onNativeExpressAdLoad(ads);
        }, DELAY_MS);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        MAIN.postDelayed(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()), DELAY_MS);
    }
}
