/*
 * Keeps a process-wide count of started activities: onActivityStarted raises it and
 * onActivityStopped lowers it, so the static isAppInForeground can tell whether any screen is
 * visible. onCreate stores the instance first. Then it gives ADManager its ad loader and starts a
 * reward ad load, all before the callbacks are registered.
 */
package com.bralerix.emojidown;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bralerix.emojidown.ad.ADManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Counts the started activities, so that BaseActivity can tell a return from the background, and
 * gets the ads ready before any screen uses them.
 */
public class EmojiDownApplication extends Application {
    private static EmojiDownApplication instance;
    private int startedActivities;

    /**
     * Reads the instance stored in onCreate. A count above zero means at least one activity is
     * between started and stopped.
     */
    public static boolean isAppInForeground() {
        return instance.startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ADManager manager = ADManager.getInstance();
        // The loader must be set before loadRewardVideoAd, because that method calls it at once.
        manager.mTTAdNative = TTAdSdk.createAdNative(this);
        manager.loadRewardVideoAd(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
