package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad service's entry: it hands out the loader of the stand-in ads.
 */
public class TTAdSdk {
    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative(context.getApplicationContext());
    }
}
