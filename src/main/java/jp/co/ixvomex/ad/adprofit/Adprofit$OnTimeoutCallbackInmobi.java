/*
 * Timeout for an InMobiBanner: when run, it treats the load as failed by calling onInMobiFailed
 * with the activity, host group and banner it captured, each through WeakReference.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackInmobi implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference bannerRef;

	public Adprofit$OnTimeoutCallbackInmobi(Adprofit adprofit, Activity activity, ViewGroup adgroup, InMobiBanner adBanner) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.bannerRef = new WeakReference(adBanner);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity) this.activityRef.get();
		ViewGroup group = (ViewGroup) this.groupRef.get();
		InMobiBanner adBanner = (InMobiBanner) this.bannerRef.get();
		// If any referent is gone, isCurrentTimeoutCallback rejects this instance, or adStarted is
		// false, the banner is left as it is.
		if (adprofit != null && activity != null && group != null && adBanner != null && adprofit.isCurrentTimeoutCallback(this) && Adprofit.adStarted) {
			adprofit.onInMobiFailed(activity, group, adBanner);
		}
	}
}
