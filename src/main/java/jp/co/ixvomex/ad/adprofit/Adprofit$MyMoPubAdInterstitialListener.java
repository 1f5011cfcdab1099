/*
 * Handles MoPub interstitial events against Adprofit's shared interstitial state. A load is acted
 * on only if it comes from the interstitial Adprofit currently holds, a show was requested through
 * loading, and nothing is showing. In that case the flag is cleared, lastShownTime is
 * stamped and the ad is shown if MoPub reports it ready. A failure clears the held interstitial,
 * notifies Adprofit and posts startAd to the UI thread. Showing sets showing; dismissal clears
 * it, resets the interstitial state and calls startAd.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

import java.lang.ref.WeakReference;

class Adprofit$MyMoPubAdInterstitialListener implements InterstitialAdListener {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;

	public Adprofit$MyMoPubAdInterstitialListener(Adprofit adprofit, Activity activity) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
		Adprofit adprofit = adprofitRef.get();
		// The identity check drops callbacks from an interstitial that has been replaced, or
		// cleared to null by onInterstitialFailed.
		if (adprofit == null || mopubInterstitial != adprofit.interstitialAds.moPubInterstitial) return;
		if (!adprofit.interstitialAds.loading || adprofit.interstitialAds.showing) return;
		long currentTime;

		adprofit.interstitialAds.loading = false;

		currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.moPubInterstitial != null) {
			// lastShownTime is stamped even when isReady() is false and nothing is shown, and
			// loading has already been cleared by then.
			Adprofit.InterstitialAds.lastShownTime = currentTime;

			if (adprofit.interstitialAds.moPubInterstitial.isReady()) {
				adprofit.interstitialAds.moPubInterstitial.show();
			}
		}
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode error) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		// The field is nulled before Adprofit is notified, so the identity check above rejects any
		// later load callback from this instance.
		adprofit.interstitialAds.moPubInterstitial = null;
		adprofit.adTypeDisabled67 = true;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adprofit.startAd(activity, null);
			}
		});
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial mopubInterstitial) {
		Adprofit adprofit = adprofitRef.get();
		if (adprofit == null) return;

		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		adprofit.interstitialAds.showing = true;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {

	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		if (adprofit == null || activity == null) return;

		adprofit.interstitialAds.showing = false;
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		// Unlike the InMobi listener, dismissal here does not call runDismissCallback; it
		// only resets state and restarts startAd.
		adprofit.updateInterstitial(false);

		adprofit.startAd(activity, null);
	}
}
