/*
 * Timeout Runnable that weakly holds the activity and two ViewGroups, the one passed as adgroup
 * and the one passed as adViewGroup. When it fires, it passes all three to
 * failOverImobileNativeBanner.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackImobileNative implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference adViewGroupRef;

	public Adprofit$OnTimeoutCallbackImobileNative(Adprofit adprofit, Activity activity, ViewGroup adgroup, ViewGroup adViewGroup) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.adViewGroupRef = new WeakReference(adViewGroup);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity) this.activityRef.get();
		ViewGroup group = (ViewGroup) this.groupRef.get();
		ViewGroup adViewGroup = (ViewGroup) this.adViewGroupRef.get();
		// Both ViewGroups must still be reachable, isCurrentTimeoutCallback must accept this
		// instance and adStarted must be true before the failover is triggered.
		if (adprofit != null && activity != null && group != null && adViewGroup != null && adprofit.isCurrentTimeoutCallback(this) && Adprofit.adStarted) {
			adprofit.failOverImobileNativeBanner(activity, group, adViewGroup);
		}
	}
}
