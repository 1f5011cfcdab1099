/*
 * Timeout Runnable that, when it fires, passes its weakly held activity, group and AdLayout to
 * failOverAmazonSecondBanner rather than failOverAmazonBanner.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;

import java.lang.ref.WeakReference;

class Adprofit$OnTimeoutCallbackAmazon2 implements Runnable {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference layoutRef;

	public Adprofit$OnTimeoutCallbackAmazon2(Adprofit adprofit, Activity activity, ViewGroup adgroup, AdLayout adView) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.layoutRef = new WeakReference(adView);
	}

	@Override
	public void run() {
		Adprofit adprofit = (Adprofit)this.adprofitRef.get();
		Activity activity = (Activity)this.activityRef.get();
		ViewGroup group = (ViewGroup)this.groupRef.get();
		AdLayout adLayout = (AdLayout)this.layoutRef.get();
		// Each guard is required: the null checks protect the dereferences,
		// isCurrentTimeoutCallback must accept this instance, and the static adStarted flag must
		// be true, or run does nothing.
		if((adprofit != null) && (activity != null) && (group != null) && (adLayout != null) && (adprofit.isCurrentTimeoutCallback(this)) && (Adprofit.adStarted)) {
			adprofit.failOverAmazonSecondBanner(activity, group, adLayout);
		}
	}
}
