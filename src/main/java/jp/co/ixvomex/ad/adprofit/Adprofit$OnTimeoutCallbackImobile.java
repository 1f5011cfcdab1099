/*
 * Timeout for an Adprofit$MyImobileView banner: on run, it passes the weakly captured activity,
 * group and view to failOverImobileBanner.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackImobile implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference viewRef;

	public Adprofit$OnTimeoutCallbackImobile(Adprofit adprofit, Activity activity, ViewGroup adgroup, Adprofit$MyImobileView adView) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.viewRef = new WeakReference(adView);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity) this.activityRef.get();
		ViewGroup group = (ViewGroup) this.groupRef.get();
		Adprofit$MyImobileView adView = (Adprofit$MyImobileView) this.viewRef.get();
		// Nothing is done unless every reference is live, isCurrentTimeoutCallback accepts this
		// instance and adStarted is true. The short-circuit order keeps the Adprofit dereference
		// after its null check.
		if (adprofit != null && activity != null && group != null && adView != null && adprofit.isCurrentTimeoutCallback(this) && Adprofit.adStarted) {
			adprofit.failOverImobileBanner(activity, group, adView);
		}
	}
}
