/*
 * Passes MoPub banner results for one container and MoPubView to Adprofit. All four objects are
 * held weakly, and an event is dropped if any of them is gone. Each outcome cancels the pending
 * timeout. A loaded banner has this listener removed and is passed with its container to
 * attachBanner; a failure goes to failOverMoPubBanner.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

import java.lang.ref.WeakReference;

class Adprofit$MyMoPubAdListener implements BannerAdListener {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;
	WeakReference<ViewGroup> containerRef;
	WeakReference<MoPubView> viewRef;

	public Adprofit$MyMoPubAdListener(Adprofit adprofit, Activity activity, ViewGroup container, MoPubView view) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
		containerRef = new WeakReference<>(container);
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void onBannerLoaded(MoPubView moPubView) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		final MoPubView adView = viewRef.get();

		// The return comes before cancelTimeout, so with any reference collected the timeout is
		// left to expire.
		if (adprofit == null || activity == null || container == null || adView == null) return;

		adprofit.cancelTimeout();

		// Removing the listener before attachBanner stops later load or failure events from this
		// view from reaching Adprofit again.
		adView.setBannerAdListener(null);
		adprofit.attachBanner(container, adView, activity);
	}

	@Override
	public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		final MoPubView adView = viewRef.get();

		if (adprofit == null || activity == null || container == null || adView == null) return;

		adprofit.cancelTimeout();
		adprofit.failOverMoPubBanner(activity, container, adView);
	}

	@Override
	public void onBannerClicked(MoPubView moPubView) {

	}

	@Override
	public void onBannerExpanded(MoPubView moPubView) {
	}

	@Override
	public void onBannerCollapsed(MoPubView moPubView) {

	}
}
