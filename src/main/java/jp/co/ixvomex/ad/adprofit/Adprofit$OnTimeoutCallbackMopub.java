/*
 * Timeout Runnable for a MoPubView banner that calls failOverMoPubBanner with the weakly held
 * activity, host group and view when it fires.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackMopub implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference viewRef;

	public Adprofit$OnTimeoutCallbackMopub(Adprofit adprofit, Activity activity, ViewGroup adgroup, MoPubView adView) {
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
		MoPubView adView = (MoPubView) this.viewRef.get();
		// The chain short-circuits in order. The null checks run first so Adprofit is never
		// dereferenced when collected, then isCurrentTimeoutCallback must accept this instance,
		// then the static adStarted flag must be set.
		if (adprofit != null && activity != null && group != null && adView != null && adprofit.isCurrentTimeoutCallback(this) && Adprofit.adStarted) {
			adprofit.failOverMoPubBanner(activity, group, adView);
		}
	}
}
