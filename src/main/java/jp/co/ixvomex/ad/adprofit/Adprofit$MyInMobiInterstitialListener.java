/*
 * Handles InMobi interstitial events and keeps Adprofit's shared interstitial state in step with
 * them. A finished load shows the ad only when loading is set and nothing is already
 * showing. Display and dismissal toggle showing and stamp the static lastShownTime, which the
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
		if (adprofit == null || !adprofit.interstitialAds.loading || adprofit.interstitialAds.showing) return;
		long currentTime;

		// loading is a one-shot request: it is cleared before show(), so a second load
		// callback cannot show again.
		adprofit.interstitialAds.loading = false;

		currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.readyInterstitialAd != null) {
			// lastShownTime is stamped when show() is requested, and stamped again in
			// onAdDisplayed.
			Adprofit.InterstitialAds.lastShownTime = currentTime;
			adprofit.interstitialAds.readyInterstitialAd.show();
		}
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		// The field is cleared first, so it is already null when Adprofit is notified and when
		// startAd later runs.
		adprofit.interstitialAds.readyInterstitialAd = null;
		adprofit.adTypeDisabled11 = true;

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

		adprofit.interstitialAds.showing = true;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.runShowCallback();
	}

	@Override
	public void onAdDismissed(InMobiInterstitial interstitial) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		adprofit.interstitialAds.showing = false;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.runDismissCallback();
		// showing is cleared and lastShownTime stamped before the reset and the restart through
		// startAd.
		adprofit.updateInterstitial(false);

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
