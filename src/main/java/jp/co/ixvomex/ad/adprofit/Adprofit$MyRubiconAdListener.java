/*
 * Listens to an RFMAdView banner and forwards only onAdFailed to Adprofit's failOverRubiconBanner;
 * the other six callbacks have empty bodies. All four collaborators are held through
 * WeakReference, so the listener does not keep the screen, its group or the view from being
 * collected.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.syrodex.sdk.RFMAdView;
import com.syrodex.sdk.RFMAdViewListener;

import java.lang.ref.WeakReference;

class Adprofit$MyRubiconAdListener implements RFMAdViewListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference viewRef;

	public Adprofit$MyRubiconAdListener(Adprofit adprofit, Activity activity, ViewGroup adgroup, RFMAdView adView) {
		this.adprofitRef = new WeakReference(adprofit);
		this.activityRef = new WeakReference(activity);
		this.groupRef = new WeakReference(adgroup);
		this.viewRef = new WeakReference(adView);
	}

	@Override
	public void didDisplayAd(RFMAdView view) {
	}

	@Override
	public void didFailedToDisplayAd(RFMAdView view, String message) {
	}

	@Override
	public void onAdFailed(RFMAdView view) {
		Adprofit adprofit = (Adprofit) this.adprofitRef.get();
		Activity activity = (Activity) this.activityRef.get();
		ViewGroup group = (ViewGroup) this.groupRef.get();
		RFMAdView adView = (RFMAdView) this.viewRef.get();
		// The view argument is ignored and failover uses the view captured at construction.
		// Failover runs only if all four referents are still live.
		if (adprofit != null && activity != null && group != null && adView != null) {
			adprofit.failOverRubiconBanner(activity, group, adView);
		}
	}

	@Override
	public void onAdReceived(RFMAdView view) {
	}

	@Override
	public void onAdRequested(RFMAdView view, String url, boolean success) {
	}

	@Override
	public void onAdResized(RFMAdView view, int width, int height) {
	}

	@Override
	public void onAdStateChangeEvent(RFMAdView view, RFMAdViewListener.RFMAdViewEvent event) {
	}
}
