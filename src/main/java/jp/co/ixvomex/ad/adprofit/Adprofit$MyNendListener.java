/*
 * Passes nend banner results for one container and NendAdView to Adprofit. It first resolves the
 * weakly held Adprofit, Activity, container and view, and ignores the event if any is gone. Both
 * outcomes cancel the pending timeout. A received ad goes to attachBanner and a failure to
 * onNendFailed. Unlike the MoPub and InMobi banner listeners, it stays attached after a load.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

class Adprofit$MyNendListener implements NendAdListener {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;
	WeakReference<ViewGroup> containerRef;
	WeakReference<NendAdView> viewRef;

	public Adprofit$MyNendListener(Adprofit adprofit, Activity activity, ViewGroup container, NendAdView view) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
		containerRef = new WeakReference<>(container);
		viewRef = new WeakReference<>(view);
	}

	@Override public void onDismissScreen(NendAdView view) {

	}

	@Override
	public void onFailedToReceiveAd(NendAdView adView) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		final NendAdView nendAdView = viewRef.get();

		if (adprofit == null || activity == null || container == null || nendAdView == null) return;

		adprofit.cancelTimeout();
		adprofit.onNendFailed(activity, container, nendAdView);
	}

	@Override
	public void onReceiveAd(NendAdView nendAdView) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		// The view used is the one captured at construction, not the nendAdView argument.
		final NendAdView adView = viewRef.get();

		if (adprofit == null || activity == null || container == null || adView == null) return;

		adprofit.cancelTimeout();
		adprofit.attachBanner(container, adView, activity);
	}

	@Override public void onClick(NendAdView view) {

	}
}
