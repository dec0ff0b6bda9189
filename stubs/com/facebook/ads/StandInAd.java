// Stand-in for Meta Audience Network: not the real SDK, no network. What its interstitial and
// rewarded video ads share: every load fills, and a loaded ad is invalidated an hour later, as
// that network's ads expire. See README.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

abstract class StandInAd<L extends AdListener> implements Ad {
    private static final long EXPIRY_MS = 60 * 60 * 1000;
    final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    private long loadedAt = -1;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loadedAt = SystemClock.elapsedRealtime();
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loadedAt >= 0;
    }

    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MS;
    }

    public void destroy() {
        loadedAt = -1;
    }

    /** A person watches the loaded ad to the end; the ad is used up. */
    public void show() {
        if (!isAdLoaded())
            return;
        loadedAt = -1;
        main.post(this::watched);
    }

    abstract void watched();
}
