// Stand-in for Unity Ads: not the real SDK (it is not served), no network. It serves the
// rewarded placement that a new Unity project has; a shown ad is watched to the end, and the
// next one loads after it. See README.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {}

    private static final String DEFAULT_PLACEMENT = "rewardedVideo";
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean initialized, ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = true;
        ready = false;
        load(DEFAULT_PLACEMENT);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, final String placementId) {
        if (!ready)
            return;
        ready = false;
        main.post(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
        load(placementId);
    }

    private static void load(final String placementId) {
        main.post(() -> {
            ready = true;
            listener.onUnityAdsReady(placementId);
        });
    }
}
