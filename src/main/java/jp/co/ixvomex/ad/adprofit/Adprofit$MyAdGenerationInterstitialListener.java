/*
 * Connects AdGeneration interstitial callbacks to the shared Adprofit interstitial state. A
 * received ad is shown only while a display request is pending and nothing is on screen, and a
 * successful show runs the show callback. A failed load drops the interstitial, sets
 * adTypeDisabled45 and posts startAd to the UI thread. A close clears showing, runs the dismiss
 * callback, then calls updateInterstitial and startAd. Adprofit and the activity are held weakly,
 * so each callback quietly returns once either has been collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.socdm.d.adgeneration.ADGConsts$ADGErrorCode;
import com.socdm.d.adgeneration.interstitial.a;

import java.lang.ref.WeakReference;

class Adprofit$MyAdGenerationInterstitialListener extends a {
	WeakReference adprofitRef;
	WeakReference activityRef;
	public Adprofit$MyAdGenerationInterstitialListener(Adprofit adprofit, Activity activity) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
	}
	@Override
	public void onReceiveAd() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit == null) return;
		// Show only when a display was requested and no interstitial is on screen
		if ((!adprofit.interstitialAds.loading) || adprofit.interstitialAds.showing) return;
		// Cleared before showing, so a repeated onReceiveAd fails the guard above and cannot show
		// a second time.
		adprofit.interstitialAds.loading = false;
		long currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.adgInterstitial != null) {
			// Stamped before show() so the attempt time is kept even when show() returns false; on
			// success it is overwritten with the later time.
			Adprofit.InterstitialAds.lastShownTime = currentTime;
			if (adprofit.interstitialAds.adgInterstitial.show()) {
				Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
				adprofit.interstitialAds.showing = true;
				adprofit.runShowCallback();
			}
		}
	}
	@Override
	public void onFailedToReceiveAd(ADGConsts$ADGErrorCode errorCode) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit == null) || (activity == null)) return;
		// Dropping the reference means the next startAd cannot reuse the failed interstitial.
		adprofit.interstitialAds.adgInterstitial = null;
		adprofit.adTypeDisabled45 = true;
		// The anonymous Runnable captures the strong locals, so Adprofit and the activity stay
		// reachable until it has run.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adprofit.startAd(activity, null);
			}
		});
	}
	@Override
	public void onOpenUrl() {
	}
	@Override
	public void onCloseInterstitial() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		// Showing is cleared before updateInterstitial and startAd, so a load they begin is not
		// blocked by the showing guard in onReceiveAd.
		adprofit.interstitialAds.showing = false;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.runDismissCallback();
		adprofit.updateInterstitial(false);
		adprofit.startAd(activity, null);
	}
}
