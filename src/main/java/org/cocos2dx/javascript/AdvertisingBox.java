/*
 * Shows ads on request from the game and tracks their outcome in static state that the game polls.
 * showAds stores the requested index and resets AdsState to ready, then after 300 ms on the main
 * handler uses getAdsStyle to show either an AdMob interstitial or a rewarded video. Provider
 * callbacks write results back through setAdsState, and callbackAds returns the current value.
 * initActivity must run before anything that touches the instance fields, because initAdmob is
 * what connects them to the AdmobAds arrays. Loads, shows, clicks and rewards are also reported
 * through myAppsFlyer.getInstance().
 */
package org.cocos2dx.javascript;

import a.AdmobAds;
import a.FacebookInterstitialAds;
import a.FacebookRewardAds;
import a.Utils;

import android.app.Activity;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdvertisingBox {

	public static void showAds(int index) {
		AppActivity.myLog("keke-android", "showAds: " + index);

		// AdsID is read again inside the delayed Runnable and by the callbacks as they report
		// rewards, so the last call to showAds wins.
		AdsID = index;

		// Resetting to ready means the game cannot read a previous ad's result as belonging to
		// this request.
		AdsState = STATE_READY;

		//转到UI线程
		AppActivity.mainHandler.postDelayed(new Runnable() {
			public void run() {
				// Example: index 3 maps to video and index 9 maps to interstitial; banner requests
				// do nothing.
				switch (getAdsStyle()) {
				case STYLE_INTERSTITIAL:
					AdmobAds.ShowAdmobInterstitialAd();
					break;
				case STYLE_VIDEO:
					// Sources are tried in order: Facebook, then AdMob, then Unity, and the error
					// state is set only if none of them is chosen.
					boolean isCanShowFBVideo = getInstance().isCanShowFbRewardVideo();
					boolean isCanShowAdmobVideo = true;
					if (isCanShowFBVideo)
						getInstance().showFBRewardedVideoAd();
					else if (isCanShowAdmobVideo)
						AdmobAds.ShowAdmobVideo();
					else if (getInstance().isCanShowUnityAdsRewardVideo())
						getInstance().showUnityAds();
					else {
						AppActivity.myLog("keke-android", "All video sources are not ready");
						setAdsState(STATE_ERROR);
					}
					break;
				case STYLE_BANNER:
					break;

				}
			}
		}, 300);
	}

	public static void setAdsState(int state) {
		// a close after a granted reward keeps the succeeded state
		if (state == STATE_CLOSED && AdsState == STATE_SUCCEEDED) {
			return;
		} else {
			AdsState = state;
		}
	}

	public static int getAdsStyle() {
		// The index is AdsID, which must be in the range 0 to 11: 0 to 7 give video and 8 to 11
		// give interstitial. Any other index throws ArrayIndexOutOfBoundsException.
		int[] adsStype = new int[]{STYLE_VIDEO, STYLE_VIDEO, STYLE_VIDEO, STYLE_VIDEO,
				STYLE_VIDEO, STYLE_VIDEO, STYLE_VIDEO, STYLE_VIDEO, STYLE_INTERSTITIAL,
				STYLE_INTERSTITIAL, STYLE_INTERSTITIAL, STYLE_INTERSTITIAL};
		return adsStype[AdsID];
	}

	/**
	 * 查看广告是否准备好了
	 */
	public static boolean isCanShowAdmobRewardVideo() {
		// Slots are checked in order, and the first loaded slot ends the loop. Example: if slot 0
		// is not loaded and slot 1 is, slot 0 gets a new load request, the method returns true,
		// and slot 2 is never touched.
		for (int i = 0; i < 3; i++) {
			boolean admobisload = AdmobAds.mRewardedVideoAd[i].isLoaded();
			Utils.myLog("admobisload-reward=" + i + "=" + admobisload);
			if (admobisload) {
				return true;
			} else
				AdmobAds.mRewardedVideoAd[i].loadAd(AdmobAds.getAdmobRewardAdsId(i),
						new AdRequest.Builder().build());  //去加载广告

		}
		return false;
	}


	public static boolean isAdsLoadFinish() {
		AppActivity.myLog("keke-android", "isAdsLoadFinish: " + AdsLoadFinish);


		// The interstitial listener's onAdLoaded sets this to true, and initActivity clears it.
		return AdsLoadFinish;
	}

	public static AdvertisingBox mInstace;
	/**
	 * Holds one of the STATE_ constants from 0 to 5, and the game reads it through callbackAds.
	 */
	public static int AdsState = 0;
	public static boolean AdsLoadFinish = false;
	public static int AdsID;
	private final static int STYLE_INTERSTITIAL = 1, STYLE_VIDEO = 2, STYLE_BANNER = 3;

	public static AdvertisingBox getInstance() {
		// Created lazily on first use, so every caller shares the one instance and its fields.
		if (mInstace == null)
			mInstace = new AdvertisingBox();

		return mInstace;
	}

	private Activity myActivity = null;
	public void initActivity(Activity activity) {
		myActivity = activity;
		AdsLoadFinish = false;
		Utils.Allinit(myActivity);
		// initAdmob has to run after Utils.Allinit and after the activity is stored, because its
		// listeners and onDestroy use myActivity.
		initAdmob();
	}

	// 广告状态签
	public final static int STATE_READY = 0, STATE_SUCCEEDED = 1, STATE_FAILED = 2, STATE_CLOSED = 3, // 用户点击关闭广告
			STATE_ERROR = 4, STATE_STAR = 5; // 激励视频播放广告 禁止跳转页面
	// Admob
	private final int PLAY = 0, SUCCESS = 1, FAIL = 2;
	private final String TAG_AdMob = "keke_AdMob_Ads ";
	private com.google.android.gms.ads.reward.RewardedVideoAd AdMobRewardedVideoAd;
	private String YOUR_ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	private String AdMob_IRewardedVideo_ID = "YOUR_ADMOB_REWARDED_VIDEO_ID";
	/**
	 * This length-4 array is replaced with AdmobAds.mInterstitialAd once initAdmob finishes.
	 */
	private InterstitialAd[] AdMobInterstitialAd = new InterstitialAd[4];
	// Admob

	// Unity
	private final String TAG_Unity = "keke_Unity_Ads ";
	private String UnityGameID = "YOUR_UNITY_GAME_ID";
	private String UnityPlacementId = "rewardedVideo";
	// Unity

	// Facebook
	private final String TAG_FB = "keke_Facebook_Ads ";
	private RewardedVideoAd FBrewardedVideoAd;
	String YOUR_FB_PLACEMENT_ID = "YOUR_FB_PLACEMENT_ID";
	boolean noFillError = false;
	// Facebook

	public void onDestroy() {
		// Requires that initActivity has already run; otherwise AdMobRewardedVideoAd is still
		// null.
		AdMobRewardedVideoAd.destroy(myActivity);
		if (null != FBrewardedVideoAd) {
			FBrewardedVideoAd.destroy();
			// Clearing the reference stops a later call from destroying the same Facebook ad a
			// second time.
			FBrewardedVideoAd = null;
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	private String getAdmobAdsId(int curindex) {
		String[] adsId = new String[]{"YOUR_ADMOB_INTERSTITIAL_ID_1", "YOUR_ADMOB_INTERSTITIAL_ID_2",
				"YOUR_ADMOB_INTERSTITIAL_ID_3", "YOUR_ADMOB_INTERSTITIAL_ID_4"};
		// In debug builds all four slots share a single fixed ID in place of the four release IDs.
		if (AppActivity.isDebug) {
			adsId = new String[]{"ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/1033173712",
					"ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/1033173712"};
		}
		// curindex must be in the range 0 to 3 to match the four interstitial slots.
		return adsId[curindex];
	}

	// ===== Admod Interstitial =====
	private void showAdMobInterstitial(int curindex) {

		Utils.logAdEvent("Interstitial-show-1");
		AppActivity.myLog(TAG_AdMob, "showAdMobInterstitial");

		if (AdMobInterstitialAd[curindex].isLoaded()) {
			AdMobInterstitialAd[curindex].show();
			AppActivity.myLog(TAG_AdMob, "show() id=" + curindex);
		} else {
			// If the ad is not loaded, a reload is requested and the same slot index is passed to
			// the Facebook interstitial helper, which shows its ad after a delay.
			AdMobInterstitialAd[curindex].loadAd(new AdRequest.Builder().build());
			AppActivity.myLog(TAG_AdMob, "loadAd() id=" + curindex);
			FacebookInterstitialAds.showAdWithDelay(curindex);
		}

		// The request event is reported whether or not the AdMob ad was actually shown.
		myAppsFlyer.getInstance().EventAd_request(1, "admob", getAdmobAdsId(curindex));

	}

	// ===== Admod Reward =====
	private void showAdMobRewardedVideo() {

		Utils.logAdEvent("reward-show-2");
		AppActivity.myLog(TAG_AdMob, "showAdMobRewardedVideo");

		AdMobRewardedVideoAd.show();
		// STATE_STAR tells the polling game that a video is playing.
		setAdsState(STATE_STAR);

		AppActivity.myLog(TAG_AdMob, "show()");

		myAppsFlyer.getInstance().EventAd_request(2, "admob", AdMob_IRewardedVideo_ID);

	}

	// ===== Unity =====
	private void initUnityAds() {
		UnityAds.initialize(this.myActivity, UnityGameID, new IUnityAdsListener() {
			public void onUnityAdsReady(String placementId) {
				AppActivity.myLog(TAG_Unity, "onUnityAdsReady " + placementId);

				myAppsFlyer.getInstance().EventAd_fill(1, 2, "unity", UnityPlacementId, "SUCCEEDED:");

			}

			public void onUnityAdsStart(String placementId) {
				AppActivity.myLog(TAG_Unity, "onUnityAdsStart " + placementId);

				myAppsFlyer.getInstance().EventAd_show(2, "unity", UnityPlacementId, AdsID);

			}

			public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
				AppActivity.myLog(TAG_Unity, "onUnityAdsFinish " + placementId + " result " + result);
				// Only the configured placement changes the state. Completed becomes succeeded,
				// skipped becomes closed, and error becomes failed.
				if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.COMPLETED) {
					// 结束广告
					AppActivity.myLog(TAG_Unity, " COMPLETED");
					setAdsState(STATE_SUCCEEDED);

					myAppsFlyer.getInstance().EventAd_reward(AdsID);


				} else if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.SKIPPED) {
					AppActivity.myLog(TAG_Unity, " SKIPPED");
					setAdsState(STATE_CLOSED);
				} else if (placementId.equals(UnityPlacementId) && result == UnityAds.FinishState.ERROR) {
					AppActivity.myLog(TAG_Unity, " ERROR");
					setAdsState(STATE_FAILED);
				}
			}

			public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
				AppActivity.myLog(TAG_Unity, "onUnityAdsError" + message);

				myAppsFlyer.getInstance().EventAd_fill(0, 2, "unity", UnityPlacementId, "error:" + message);

				setAdsState(STATE_FAILED);
			}
		}, AppActivity.isDebug);
	}

	private boolean isCanShowUnityAdsRewardVideo() {
		AppActivity.myLog("keke-android", "isCanShowUnityAdsRewardVideo");

		// Before initialization finishes, no Unity video is offered.
		if (!UnityAds.isInitialized())
			return false;
		AppActivity.myLog("keke-android", UnityPlacementId);

		return UnityAds.isReady();

	}

	private void showUnityAds() {

		Utils.logAdEvent("reward-show-3");
		AppActivity.myLog(TAG_Unity, "showUnityAds");

		// 显示给用户
		myAppsFlyer.getInstance().EventAd_request(2, "unity", UnityPlacementId);
		UnityAds.show(myActivity, UnityPlacementId);
		setAdsState(STATE_STAR);
	}

	// ===== Facebook =====
	private void initFacebookAds() {
		FacebookRewardAds.init(myActivity);
	}

	final void loadErrorDelayToLoad() {
		// retry later, longer when there was no fill
		AppActivity.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				FBrewardedVideoAd.loadAd();
			}
		}, noFillError ? 60 * 1000 : 15 * 1000);
	}

	final void adCloseDelayToLoadVideo() {
		AppActivity.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The delayed task moves to the UI thread before it reloads. Both retry helpers
				// assume that FBrewardedVideoAd is not null.
				myActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						FBrewardedVideoAd.loadAd();
					}
				});
			}
		}, 2 * 1000);
	}

	private boolean isCanShowFbRewardVideo() {
		return false;

	}

	private void showFBRewardedVideoAd() {
		AppActivity.myLog(TAG_FB, "showFBRewardedVideoAd");

		myAppsFlyer.getInstance().EventAd_request(2, "facebook", YOUR_FB_PLACEMENT_ID);

		FBrewardedVideoAd.show();
		setAdsState(STATE_STAR);
	}

	public static int callbackAds() {
		// Reads the shared state once, so the value that is logged is the same value that is
		// returned.
		int adsState = AdsState;
		AppActivity.myLog("keke-android", String.valueOf(adsState));
		return adsState;
	}

	// ===== Admod init =====
	private void initAdmob() {

		RewardedVideoAdListener adMobRewardedVideoListener = new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLoaded");

				myAppsFlyer.getInstance().EventAd_fill(1, 2, "admob", AdMob_IRewardedVideo_ID, "SUCCEEDED:");

			}

			@Override
			public void onRewardedVideoAdOpened() {

				AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdOpened");

				myAppsFlyer.getInstance().EventAd_show(2, "admob", AdMob_IRewardedVideo_ID, AdsID);

			}

			@Override
			public void onRewardedVideoStarted() {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoStarted");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdClosed");

				// The next rewarded video starts loading as soon as one closes, so it is ready for
				// the next request.
				AdMobRewardedVideoAd.loadAd(AdMob_IRewardedVideo_ID, new AdRequest.Builder().build());
				setAdsState(STATE_CLOSED);
			}

			@Override
			public void onRewarded(RewardItem item) {
				AppActivity.myLog(TAG_AdMob, "onRewarded");
				setAdsState(STATE_SUCCEEDED);


				myAppsFlyer.getInstance().EventAd_reward(AdsID);

			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdLeftApplication");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoAdFailedToLoad error:" + errorCode);

				// A failed load overwrites whatever state the current request had reached.
				setAdsState(STATE_FAILED);


				myAppsFlyer.getInstance().EventAd_fill(0, 2, "admob", AdMob_IRewardedVideo_ID, "error:" + errorCode);
			}

			@Override
			public void onRewardedVideoCompleted() {
				AppActivity.myLog(TAG_AdMob, "onRewardedVideoCompleted");

				myAppsFlyer.getInstance().EventAd_click(2, "admob", AdMob_IRewardedVideo_ID, AdsID);

			}
		};

		AdmobAds.init(myActivity, new AdListener() {
			// adIndex starts at 0 and nothing in this listener changes it, so all of its events
			// are logged, reported and reloaded for slot 0.
			private int adIndex = 0;

			@Override
			public void onAdLoaded() {
				// Marks that an interstitial is available; isAdsLoadFinish reports this flag to
				// the game.
				AdsLoadFinish = true;
				AppActivity.myLog(TAG_AdMob, "onAdLoaded id=" + adIndex);


				myAppsFlyer.getInstance().EventAd_fill(1, 1, "admob", getAdmobAdsId(adIndex), "SUCCEEDED");

				AdsLoadFinish = true;

			}

			@Override
			public void onAdOpened() {
				AppActivity.myLog(TAG_AdMob, "onAdOpened id=" + adIndex);


				myAppsFlyer.getInstance().EventAd_show(1, "admob", getAdmobAdsId(adIndex), AdsID);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdLeftApplication() {
				AppActivity.myLog(TAG_AdMob, "onAdLeftApplication id=" + adIndex);

				myAppsFlyer.getInstance().EventAd_click(1, "admob", getAdmobAdsId(adIndex), AdsID);

			}

			@Override
			public void onAdClosed() {
				AppActivity.myLog(TAG_AdMob, "onAdClosed id=" + adIndex);
				// Reloading right after a close keeps an interstitial ready for the next show.
				AdMobInterstitialAd[adIndex].loadAd(new AdRequest.Builder().build());  //游戏循环加载广告关闭广告加载下一个广告
			}
		}, adMobRewardedVideoListener);
		// Only rewarded slot 0 is used for show and destroy, while all the interstitial slots are
		// shared with AdmobAds.
		AdMobRewardedVideoAd = AdmobAds.mRewardedVideoAd[0];
		AdMobInterstitialAd = AdmobAds.mInterstitialAd;

	}
}
