/*
 * Holds three Facebook Audience Network rewarded-video slots that serve as the first choice in
 * AdmobAds.ShowAdmobVideo. init loads each slot with a listener that reports fill, show, click and
 * reward to myAppsFlyer and moves the shared AdvertisingBox state. isCanShowFBRewardVideo picks a
 * loaded, still valid slot into fbrewardID, and ShowAd then shows that slot. Errors and closes
 * reload the slot after two seconds through adCloseDelayToLoadVideo.
 */
package a;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.cocos2dx.javascript.AdvertisingBox;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.myAppsFlyer;

public class FacebookRewardAds implements AudienceNetworkAds.InitListener {
    /**
     * Set by init; the delayed reloads here and in FacebookInterstitialAds use it to reach the UI
     * thread.
     */
    public static Activity myactivity;
    private static RewardedVideoAd[] rewardedVideoAd = new RewardedVideoAd[3];

    /**
     * Written by the load callback with the latest loaded slot and by isCanShowFBRewardVideo with
     * the first valid slot; ShowAd reads it.
     */
    public static int fbrewardID=0;
    public static String getFBRewardID(int i) {
        String[] AdId =
                {
                
                        "",
                        "",
                        ""
                };
        return AdId[i];
    }

    public static void init(final Activity activity) {
       AdSettings.addTestDevice("");
        myactivity =activity;
        for(int i=0;i<3;i++){
            // Kept final so the listener can report events under its own placement ID.
            final String YOUR_FB_PLACEMENT_ID = getFBRewardID(i);
            rewardedVideoAd[i] = new RewardedVideoAd(activity, YOUR_FB_PLACEMENT_ID);
            final int finalI = i;
            RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                   AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video ad failed to load: " + error.getErrorMessage());
                    // Marks failure in the shared state, then retries this slot after two seconds.
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_FAILED);
                    myAppsFlyer.getInstance().EventAd_fill(0, 2, "facebook", YOUR_FB_PLACEMENT_ID, "error:" + error.getErrorMessage());
                    adCloseDelayToLoadVideo(finalI);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video ad is loaded and ready to be displayed!");
                    myAppsFlyer.getInstance().EventAd_fill(1, 2, "facebook", YOUR_FB_PLACEMENT_ID, "SUCCEEDED");
                    fbrewardID = finalI;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video ad clicked!");

                    myAppsFlyer.getInstance().EventAd_click(2, "facebook", YOUR_FB_PLACEMENT_ID,AdvertisingBox.AdsID);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video ad impression logged!");
                    // 展示事件
                    myAppsFlyer.getInstance().EventAd_show(2, "facebook", YOUR_FB_PLACEMENT_ID, AdvertisingBox.AdsID);
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video completed!");
                    // Completion counts as the reward: the state moves to succeeded and the reward
                    // event is sent.
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_SUCCEEDED);
                    // 奖励
                    myAppsFlyer.getInstance().EventAd_reward(AdvertisingBox.AdsID);
                }

                @Override
                public void onRewardedVideoClosed() {
                    AppActivity.myLog("keke_Facebook_Ads ", "FB----------Rewarded video ad closed!");
                    // A close moves the state to closed and reloads the used slot for the next
                    // show.
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_CLOSED);
                    adCloseDelayToLoadVideo(finalI);
                }
            };

            rewardedVideoAd[i].setAdListener(rewardedVideoAdListener);
            Utils.logAdEvent("reward-request-1");
            rewardedVideoAd[i].loadAd();

        }

    }



    /**
     * Returns the first slot that is loaded and not invalidated. For example, if slot 0 is loaded
     * but invalidated and slot 1 is loaded and valid, slot 0 gets a delayed reload, fbrewardID
     * becomes 1 and true is returned. Slots that are not loaded are only logged here, not
     * reloaded.
     */
    public static boolean isCanShowFBRewardVideo() {
        for(int i=0;i<3;i++){
            boolean fbload = rewardedVideoAd[i].isAdLoaded();
            Utils.myLog("FBisload-reward="+i+"="+fbload);
            AppActivity.myLog("keke_Facebook_Ads ", "FBisload-reward="+i+"="+fbload);
            if(!fbload){
                Utils.myLog("isCanShowFBRewardVideo,isAdLoaded--NO---"+i);

            }else if(rewardedVideoAd[i].isAdInvalidated()) {
                 adCloseDelayToLoadVideo(i);
                Utils.myLog("isCanShowFBRewardVideo,isAdInvalidated--yes---");
            }else {
                Utils.myLog("isCanShowFBRewardVideo,can show--yes---");
                fbrewardID = i;
                return true;
            }
        }
        return  false;
    }
    /**
     * Does not check the slot itself; callers run isCanShowFBRewardVideo first so that fbrewardID
     * points to a showable ad.
     */
    public static void ShowAd() {
        Utils.myLog("FaceBookAd-fbrewardID=="+fbrewardID);
        AdvertisingBox.setAdsState(AdvertisingBox.STATE_STAR);

        rewardedVideoAd[fbrewardID].show();
        Utils.logAdEvent("reward-show-1");
    }
    /**
     * Required by AudienceNetworkAds.InitListener; it does nothing.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
    }
    
    /**
     * Waits 2000 ms on the main handler, then loads slot i on the UI thread of myactivity.
     */
    public static void adCloseDelayToLoadVideo(final int  i) {
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoAd[i].loadAd();
                        Utils.logAdEvent("reward-request-1");
                    }
                });
            }
        }, 2000);
    }
}
