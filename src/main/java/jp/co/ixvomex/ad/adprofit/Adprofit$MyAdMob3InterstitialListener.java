/*
 * Connects AdMob interstitial callbacks for fullscreenAd to the shared Adprofit state. The load
 * callback shows the ad only while a display request is pending and no interstitial is on screen.
 * onAdOpened sets showing and onAdClosed clears it, restamps lastShownTime and calls
 * updateInterstitial and then startAd. A failed load clears fullscreenAd, sets adTypeDisabled65
 * and posts LoadNextAfterFailure to the UI thread. Adprofit and the activity are referenced
 * weakly, so callbacks return silently once either is gone.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;

class Adprofit$MyAdMob3InterstitialListener extends AdListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	public Adprofit$MyAdMob3InterstitialListener(Adprofit adprofit, Activity activity) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
	}
	@Override
	public void onAdLoaded() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit == null) return;
		// Show only when a display was requested and no interstitial is on screen
		if ((!adprofit.interstitialAds.loading) || adprofit.interstitialAds.showing) return;
		// Cleared before show(), so a second load event cannot display the ad twice.
		adprofit.interstitialAds.loading = false;
		long currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.fullscreenAd != null) {
			// Records when the show was attempted; onAdOpened overwrites it once the ad is
			// actually on screen.
			Adprofit.InterstitialAds.lastShownTime = currentTime;
			adprofit.interstitialAds.fullscreenAd.show();
		}
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		// Nulling fullscreenAd keeps later code from showing an ad that failed to load.
		adprofit.interstitialAds.fullscreenAd = null;
		adprofit.adTypeDisabled65 = true;
		activity.runOnUiThread(new Adprofit$MyAdMob3InterstitialListener$LoadNextAfterFailure(this, adprofit, activity));
	}
	@Override
	public void onAdOpened() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit==null) return;
		adprofit.interstitialAds.showing = true;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
	}
	@Override
	public void onAdLeftApplication() {
	}
	@Override
	public void onAdClosed() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		// Clearing showing before updateInterstitial and startAd lets a newly loaded interstitial
		// pass the guard in onAdLoaded.
		adprofit.interstitialAds.showing = false;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.updateInterstitial(false);
		adprofit.startAd(activity, null);
	}
}
