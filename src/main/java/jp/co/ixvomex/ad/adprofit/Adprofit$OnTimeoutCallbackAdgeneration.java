/*
 * Load timeout for an ADG banner: when run, it hands the weakly held activity, host group and ADG
 * to handleAdGenerationFailure on Adprofit.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.ADG;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackAdgeneration implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference adgRef;

	public Adprofit$OnTimeoutCallbackAdgeneration(Adprofit adprofit, Activity activity, ViewGroup adgroup, ADG adg) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.adgRef = new WeakReference(adg);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity) this.activityRef.get();
		ViewGroup group = (ViewGroup) this.groupRef.get();
		ADG adg = (ADG) this.adgRef.get();
		// Short-circuit order keeps isCurrentTimeoutCallback from being called on a collected
		// Adprofit. Nothing happens unless that call accepts this instance and the static
		// adStarted flag is true.
		if (adprofit != null && activity != null && group != null && adg != null && adprofit.isCurrentTimeoutCallback(this) && Adprofit.adStarted) {
			adprofit.handleAdGenerationFailure(activity, group, adg);
		}
	}
}
