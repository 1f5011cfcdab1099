/*
 * Connects Amazon interstitial callbacks for amazonInterstitial to the shared Adprofit state. A
 * load event counts only if it comes from the current amazonInterstitial while a display request
 * is pending and nothing is on screen. A true result from showAd() marks the ad showing. A failed
 * load clears amazonInterstitial, sets adTypeDisabled58 and posts LoadNextAfterFailure to the UI
 * thread. Dismissal clears showing, restamps lastShownTime, and calls updateInterstitial then
 * startAd. Adprofit and the activity are held weakly, so every callback returns silently once
 * either is gone.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

import java.lang.ref.WeakReference;

class Adprofit$MyAmazonAdInterstitialListener implements AdListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	public Adprofit$MyAmazonAdInterstitialListener(Adprofit adprofit, Activity activity) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
	}
	@Override
	public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit == null) return;
		// Ignore callbacks from an ad that is no longer the current one
		if (ad != adprofit.interstitialAds.amazonInterstitial) {
			return;
		}
		if ((!adprofit.interstitialAds.loading) || adprofit.interstitialAds.showing) return;
		// Reset before showAd(), so a duplicate load event for this ad returns at the guard.
		adprofit.interstitialAds.loading = false;
		long currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.amazonInterstitial != null) {
			// Recorded before showAd() so a failed attempt still leaves its time; a true result
			// overwrites it with the confirmed time.
			Adprofit.InterstitialAds.lastShownTime = currentTime;
			if (adprofit.interstitialAds.amazonInterstitial.showAd()) {
				Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
				adprofit.interstitialAds.showing = true;
			}
		}
	}
	@Override
	public void onAdFailedToLoad(final Ad ad, final AdError error) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit == null) || (activity == null)) return;
		// Once nulled, the identity check in onAdLoaded rejects any later load event from the
		// failed ad.
		adprofit.interstitialAds.amazonInterstitial = null;
		adprofit.adTypeDisabled58 = true;
		activity.runOnUiThread(new Adprofit$MyAmazonAdInterstitialListener$LoadNextAfterFailure(this, adprofit, activity));
	}
	@Override
	public void onAdExpanded(final Ad ad) {
	}
	@Override
	public void onAdCollapsed(final Ad ad) {
	}
	@Override
	public void onAdDismissed(final Ad ad) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		// Showing is cleared before updateInterstitial and startAd, so the interstitial they load
		// is not blocked by the showing guard.
		adprofit.interstitialAds.showing = false;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.updateInterstitial(false);
		adprofit.startAd(activity, null);
	}
}
