/*
 * Runs the start as a printed demo instead of asserting. It builds AppActivity and idles so the
 * ads load, then shows video slot 0 and reads its result after one second. It then shows
 * interstitial slot 8 and reads that result after two, since an interstitial appears 1.3 seconds
 * after its request.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host starts the app from its manifest, then this does the game's part.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isAdsLoadFinish() = " + AdvertisingBox.isAdsLoadFinish());

        AdvertisingBox.showAds(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("rewarded video: callbackAds() = " + AdvertisingBox.callbackAds());

        AdvertisingBox.showAds(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("interstitial: callbackAds() = " + AdvertisingBox.callbackAds());
    }
}
