/*
 * Handles InMobi interstitial events and keeps Adprofit's shared interstitial state in step with
 * them. A finished load shows the ad only when showWhenReady is set and nothing is already
 * showing. Display and dismissal toggle isShowing and stamp the static lastShownTime, which the
 * other interstitial listeners also write. A load failure clears the stored interstitial, notifies
 * Adprofit and posts startAd to the UI thread. A dismissal resets the interstitial state and calls
 * startAd again.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiInterstitial.InterstitialAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

class Adprofit$MyInMobiInterstitialListener implements InterstitialAdListener {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;

	public Adprofit$MyInMobiInterstitialListener(Adprofit adprofit, Activity activity) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
		Adprofit adprofit = adprofitRef.get();
		if (adprofit == null || !adprofit.interstitialAds.showWhenReady || adprofit.interstitialAds.isShowing) return;
		long currentTime;

		// showWhenReady is a one-shot request: it is cleared before show(), so a second load
		// callback cannot show again.
		adprofit.interstitialAds.showWhenReady = false;

		currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.inMobiInterstitial != null) {
			// lastShownTime is stamped when show() is requested, and stamped again in
			// onAdDisplayed.
			Adprofit$InterstitialAds.lastShownTime = currentTime;
			adprofit.interstitialAds.inMobiInterstitial.show();
		}
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
		// debug message, built but not output
		new StringBuilder("MyInMobiInterstitialListener onAdLoadFailed() error: ").append(status.getMessage());

		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		// The field is cleared first, so it is already null when Adprofit is notified and when
		// startAd later runs.
		adprofit.interstitialAds.inMobiInterstitial = null;
		adprofit.onInMobiInterstitialLoadFailed();

		// startAd is posted through runOnUiThread rather than called directly, so it always runs
		// on the Activity's main thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adprofit.startAd(activity, null);
			}
		});
	}

	@Override
	public void onAdDisplayed(InMobiInterstitial interstitial) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		adprofit.interstitialAds.isShowing = true;
		Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.onInterstitialShown();
	}

	@Override
	public void onAdDismissed(InMobiInterstitial interstitial) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		adprofit.interstitialAds.isShowing = false;
		Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.onInterstitialDismissed();
		// isShowing is cleared and lastShownTime stamped before the reset and the restart through
		// startAd.
		adprofit.resetInterstitialAds();

		adprofit.startAd(activity, null);
	}

	@Override
	public void onAdInteraction(InMobiInterstitial interstitial, Map params) {

	}

	@Override
	public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map rewards) {

	}

	@Override
	public void onUserLeftApplication(InMobiInterstitial interstitial) {

	}
}
