/*
 * Passes InMobi banner load results to Adprofit for one container and banner, both held weakly so
 * that a destroyed screen is ignored. Both outcomes cancel Adprofit's pending timeout first. A
 * failure hands the Activity, container and banner to onInMobiFailed. A success detaches this
 * listener from the banner and passes the banner to attachBanner. All other banner events are
 * ignored.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiBanner.BannerAdListener;

import java.lang.ref.WeakReference;
import java.util.Map;

class Adprofit$MyInMobiListener implements BannerAdListener {
	WeakReference<Adprofit> adprofitRef;
	WeakReference<Activity> activityRef;
	WeakReference<ViewGroup> containerRef;
	WeakReference<InMobiBanner> bannerRef;
	
	
	public Adprofit$MyInMobiListener(Adprofit adprofit, Activity activity, ViewGroup container, InMobiBanner banner) {
		adprofitRef = new WeakReference<>(adprofit);
		activityRef = new WeakReference<>(activity);
		containerRef = new WeakReference<>(container);
		bannerRef = new WeakReference<>(banner);
	}
	
	@Override
	public void onAdInteraction(InMobiBanner banner, Map params) {
	}

	@Override
	public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		final InMobiBanner adBanner = bannerRef.get();
		
		// If any reference has been collected, the callback returns before cancelTimeout, leaving
		// the timeout running.
		if (adprofit == null || activity == null || container == null || adBanner == null) return;

		adprofit.cancelTimeout();
		adprofit.onInMobiFailed(activity, container, adBanner);
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner banner) {
		// ad has loaded successfully
		
		final Adprofit adprofit = adprofitRef.get();
		final Activity activity = activityRef.get();
		final ViewGroup container = containerRef.get();
		final InMobiBanner adBanner = bannerRef.get();
		
		if (adprofit == null || activity == null || container == null || adBanner == null) return;

		adprofit.cancelTimeout();

		// Removing the listener before attachBanner means later events from this banner no longer
		// reach this object or Adprofit.
		adBanner.setListener(null);
		adprofit.attachBanner(container, adBanner, activity);

	}

	@Override
	public void onAdDismissed(InMobiBanner banner) {
	}

	@Override
	public void onUserLeftApplication(InMobiBanner banner) {

	}

	@Override
	public void onAdDisplayed(InMobiBanner banner) {
	}

	@Override
	public void onAdRewardActionCompleted(InMobiBanner banner, Map rewards) {
	}
}
