/*
 * Timeout Runnable that, when it fires, calls failOverFiveBanner with its weakly held activity,
 * host group and the ad object given to the constructor.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.e;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackFive implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference fiveAdRef;

	public Adprofit$OnTimeoutCallbackFive(Adprofit adprofit, Activity activity, ViewGroup adgroup, e fiveAd) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.fiveAdRef = new WeakReference(fiveAd);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity)this.activityRef.get();
		ViewGroup group = (ViewGroup)this.groupRef.get();
		e fiveAd = (e)this.fiveAdRef.get();
		// Skips the failover if any referent was collected, if isCurrentTimeoutCallback rejects
		// this instance, or if adStarted is false. The null checks come first, so the method is
		// never called on null.
		if((adprofit != null) && (activity != null) && (group != null) && (fiveAd != null) && (adprofit.isCurrentTimeoutCallback(this)) && (Adprofit.adStarted)) {
			adprofit.failOverFiveBanner(activity, group, fiveAd);
		}
	}
}
