/*
 * Drives the app under Robolectric and checks its ad flow. Each test starts AppActivity through
 * start(), then calls AdvertisingBox's static API and advances the main-looper clock with idle to
 * release the posted and delayed work. Assertions read what the ad SDKs, AppsFlyer and App Events
 * wrote to the Android log, gathered through messages, appsFlyer, networks and appEvents. So the
 * expected strings depend on myAppsFlyer's map order and on each logger's format. The first group
 * shows ads end to end; the second pins the state codes, slot styles and network order.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.AdmobAds;
import a.FacebookInterstitialAds;
import a.MyApplication;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.facebook.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Showing ads through the app as the host starts it from its manifest, then the state and slot rules. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // ===== showing ads =====

    @Test
    public void appStartBuildsUserInformationAndStartsAppsFlyerAndAudienceNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        // Rebuilds the user id the app reports: the Android id, the screen as width*height, the
        // device model and the Android release, joined by commas.
        String user = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) + ","
                + dm.widthPixels + "*" + dm.heightPixels + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
        // The start log comes once, when the application is created; it must carry both the
        // package and this user.
        assertEquals(asList("start org.cocos2dx.javascript user " + user), messages("AppsFlyer", "start"));
        assertTrue(app instanceof MyApplication);
        assertEquals(1, messages("AudienceNetworkAds", "initialize").size());
    }

    @Test
    public void activityStartLoadsEveryNetwork() {
        AppActivity activity = start().get();
        assertTrue(AdvertisingBox.isAdsLoadFinish());
        // Seven fills in order: three Audience Network slots, then Unity, then three AdMob slots,
        // each logged as an AppsFlyer ad_fill with its network.
        assertEquals(asList("facebook", "facebook", "facebook", "unity", "admob", "admob", "admob"), networks("ad_fill"));
        for (int i = 0; i < 3; i++) {
            assertTrue(FacebookInterstitialAds.interstitialAd[i].isAdLoaded());
            assertTrue(AdmobAds.mInterstitialAd[i].isLoaded());
        }
        // Calling initActivity again clears the finished flag until the looper runs the new loads.
        AdvertisingBox.getInstance().initActivity(activity);
        assertFalse(AdvertisingBox.isAdsLoadFinish());
        idle(Duration.ZERO);
        assertTrue(AdvertisingBox.isAdsLoadFinish());
    }

    @Test
    public void rewardedVideoReadsPlayingThenRewarded() {
        start();
        // Slot 3 is a rewarded video; the state stays 0 through 299 ms because the show is posted
        // to run 300 ms later.
        AdvertisingBox.showAds(3);
        idle(Duration.ofMillis(299));
        assertEquals(0, AdvertisingBox.callbackAds());
        // runOneTask runs only the due show, so the state reads 5 while the posted video is still
        // to play, and it reads 1 once the looper finishes it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(5, AdvertisingBox.callbackAds());
        idle(Duration.ZERO);
        assertEquals(1, AdvertisingBox.callbackAds());
    }

    @Test
    public void interstitialIsShownOneSecondAfterItsSlotIsPicked() {
        start();
        // Slot 9 is an interstitial; Audience Network slot 0 is still loaded at 1299 ms and is
        // shown at 1300 ms, one second after the slot is picked at 300 ms.
        AdvertisingBox.showAds(9);
        idle(Duration.ofMillis(1299));
        assertTrue(FacebookInterstitialAds.interstitialAd[0].isAdLoaded());
        idle(Duration.ofMillis(1));
        assertFalse(FacebookInterstitialAds.interstitialAd[0].isAdLoaded());
        assertEquals(1, messages("MyFacebookIntersititialAd", "Interstitial ad displayed.").size());
    }

    @Test
    public void pollingAdmobVideoRequestsTheEmptySlots() {
        start();
        assertTrue(AdvertisingBox.isCanShowAdmobRewardVideo());
        // Emptying all three AdMob video slots makes AdvertisingBox's check false, and that check
        // also requests the empty slots, which fill on the next idle.
        destroyAdmobVideos(0, 1, 2);
        assertFalse(AdvertisingBox.isCanShowAdmobRewardVideo());
        idle(Duration.ZERO);
        assertTrue(AdvertisingBox.isCanShowAdmobRewardVideo());

        destroyAdmobVideos(0, 1, 2);
        // AdmobAds' own check does not load at once: slot 0 is still empty at 1999 ms, and a video
        // is ready at 2000 ms.
        assertFalse(AdmobAds.isCanShowAdmobRewardVideo());
        idle(Duration.ofMillis(1999));
        assertFalse(AdmobAds.mRewardedVideoAd[0].isLoaded());
        idle(Duration.ofMillis(1));
        assertTrue(AdmobAds.isCanShowAdmobRewardVideo());
    }

    @Test
    public void usedSlotsLoadAgain() {
        start();
        AdvertisingBox.showAds(0);
        // The show runs at 300 ms; the used Audience Network slot reloads 2000 ms after it, giving
        // the eighth ad_fill only at 2300 ms.
        idle(Duration.ofMillis(300 + 1999));
        assertEquals(7, networks("ad_fill").size());
        idle(Duration.ofMillis(1));
        assertEquals("facebook", networks("ad_fill").get(7));
    }

    @Test
    public void adEventsReachAppsFlyerAndAppEvents() {
        start();
        AdvertisingBox.showAds(2);
        idle(Duration.ofMillis(300));
        // ads_id is the slot number, and the reward event carries only it.
        assertEquals(asList("ad_show {ad_type=rewarded_video, network=facebook, ad_id=, ads_id=2}",
                "ad_reward {ads_id=2}"), appsFlyer("ad_(show|reward)"));
        assertEquals(nCopies(3, "reward-request-2"), appEvents("reward-request-2"));
        assertEquals(asList("reward-show-1"), appEvents("reward-show"));

        // With every Audience Network interstitial destroyed, slot 11 falls back to AdMob. AdMob
        // shows the ad, then requests a new one, as the show-then-request app events and the
        // reloaded slot 0 confirm.
        destroyFacebookInterstitials();
        AdvertisingBox.showAds(11);
        idle(Duration.ofMillis(300));
        assertEquals("ad_show {ad_type=interstitial, network=admob, ad_id=, ads_id=11}", appsFlyer("ad_show").get(1));
        assertEquals(asList("Interstitial-show-1", "Interstitial-request-1"), appEvents("Interstitial"));
        assertTrue(AdmobAds.mInterstitialAd[0].isLoaded());
    }

    @Test
    public void destroyingTheActivityReleasesTheAdmobVideo() {
        ActivityController<AppActivity> controller = start();
        // Runs a full pause, resume, pause, stop and destroy cycle so that onDestroy reaches
        // AdvertisingBox, which leaves AdMob video slot 0 unloaded.
        controller.pause().resume().pause().stop().destroy();
        assertFalse(AdmobAds.mRewardedVideoAd[0].isLoaded());
    }

    // ===== states, slots and sources =====

    @Test
    public void closeAfterRewardKeepsSucceeded() {
        // No activity is needed, since the state calls are static. A close after only STATE_STAR
        // reads 3, a close after STATE_SUCCEEDED keeps 1, and STATE_FAILED reads 2.
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_STAR);
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_CLOSED);
        assertEquals(3, AdvertisingBox.callbackAds());
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_SUCCEEDED);
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_CLOSED);
        assertEquals(1, AdvertisingBox.callbackAds());
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_FAILED);
        assertEquals(2, AdvertisingBox.callbackAds());
    }

    @Test
    public void slotsZeroToSevenAreVideoAndEightToElevenInterstitial() {
        // getAdsStyle looks AdsID up in an array: 7 gives 2, a video, and 8 gives 1, an
        // interstitial. 12 lies past its end, so the lookup throws.
        AdvertisingBox.AdsID = 7;
        assertEquals(2, AdvertisingBox.getAdsStyle());
        AdvertisingBox.AdsID = 8;
        assertEquals(1, AdvertisingBox.getAdsStyle());
        AdvertisingBox.AdsID = 12;
        assertThrows(ArrayIndexOutOfBoundsException.class, AdvertisingBox::getAdsStyle);
    }

    @Test
    public void videosComeFromAudienceNetworkThenAdmobThenUnity() {
        start();
        // Slots 0 to 3 show 400 ms apart, too soon for used Audience Network slots to reload after
        // 2000 ms. So three videos come from Audience Network and the fourth from AdMob. With
        // AdMob's slots then destroyed, slot 4 falls to Unity.
        for (int i = 0; i < 4; i++) {
            AdvertisingBox.showAds(i);
            idle(Duration.ofMillis(400));
        }
        destroyAdmobVideos(0, 1, 2);
        AdvertisingBox.showAds(4);
        idle(Duration.ofMillis(400));
        assertEquals(asList("facebook", "facebook", "facebook", "admob", "unity"), networks("ad_show"));
        // The Unity video also ends in state 1, the rewarded result.
        assertEquals(1, AdvertisingBox.callbackAds());
    }

    @Test
    public void audienceNetworkInterstitialOverAnHourOldIsReloadedNotShown() {
        start();
        // After 61 minutes the Audience Network ads are past their one-hour expiry. So the first
        // interstitial request reloads instead of showing, and a second request after the reload
        // shows it.
        idle(Duration.ofMinutes(61));
        AdvertisingBox.showAds(8);
        idle(Duration.ofMillis(1300));
        assertTrue(messages("MyFacebookIntersititialAd", "Interstitial ad displayed.").isEmpty());
        idle(Duration.ofMillis(1000));
        AdvertisingBox.showAds(8);
        idle(Duration.ofMillis(1300));
        assertEquals(1, messages("MyFacebookIntersititialAd", "Interstitial ad displayed.").size());
    }

    @Test
    public void admobVideoPollingStopsAtTheFirstLoadedSlot() {
        start();
        // Slot 0 is empty and slot 1 loaded, so the check requests slot 0, stops at slot 1 and
        // never requests slot 2.
        destroyAdmobVideos(0, 2);
        assertTrue(AdvertisingBox.isCanShowAdmobRewardVideo());
        idle(Duration.ZERO);
        assertTrue(AdmobAds.mRewardedVideoAd[0].isLoaded());
        assertFalse(AdmobAds.mRewardedVideoAd[2].isLoaded());
    }

    // ===== helpers =====

    private static ActivityController<AppActivity> start() {
        // setup runs create, start and resume, so initActivity and onResume both reach
        // AdvertisingBox before the idle lets the posted loads fill.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle(Duration.ZERO);
        return controller;
    }

    private static void idle(Duration duration) {
        // Robolectric keeps the main looper paused, so posted and delayed work runs only when its
        // clock is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void destroyAdmobVideos(int... slots) {
        // Empties the given AdMob video slots so that tests can force reloads or fallbacks.
        for (int slot : slots)
            AdmobAds.mRewardedVideoAd[slot].destroy(RuntimeEnvironment.getApplication());
    }

    private static void destroyFacebookInterstitials() {
        // Empties every Audience Network interstitial slot, so interstitials must come from AdMob.
        for (InterstitialAd ad : FacebookInterstitialAds.interstitialAd)
            ad.destroy();
    }

    /** The messages logged under the tag that start with the pattern, in order. */
    private static List<String> messages(String tag, String start) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.matches(start + ".*"))
                messages.add(item.msg);
        return messages;
    }

    /** The AppsFlyer events that start with the pattern, without the user that each carries. */
    private static List<String> appsFlyer(String start) {
        List<String> events = new ArrayList<>();
        for (String message : messages("AppsFlyer", start))
            events.add(message.replaceFirst(" user .*", ""));
        return events;
    }

    /** The networks of the AppsFlyer events of that name, in order. */
    private static List<String> networks(String event) {
        List<String> networks = new ArrayList<>();
        // The space after the name makes the event name match whole, not as the prefix of a longer
        // name.
        for (String message : appsFlyer(event + " "))
            networks.add(message.replaceFirst(".*network=(\\w+).*", "$1"));
        return networks;
    }

    /**
     * Returns the names of the App Events logged for this package that start with the pattern.
     * Each log line is package, name, then parameters, separated by spaces, so field 1 is the
     * name.
     */
    private static List<String> appEvents(String start) {
        List<String> events = new ArrayList<>();
        for (String message : messages("AppEventsLogger", "org.cocos2dx.javascript " + start))
            events.add(message.split(" ")[1]);
        return events;
    }
}
