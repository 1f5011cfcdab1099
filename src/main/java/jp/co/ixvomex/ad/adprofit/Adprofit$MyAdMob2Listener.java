/*
 * Reports the outcome of one AdMob banner load back to Adprofit. On success the pending timeout is
 * cancelled, the listener is detached from the view and attachBanner places the view in its group.
 * On failure the timeout is cancelled and fallbackAdMobView is called with the same activity,
 * group and view. All four objects are held weakly; if any has been collected, the callback
 * returns without cancelling the timeout.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

class Adprofit$MyAdMob2Listener extends AdListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference viewRef;
	public Adprofit$MyAdMob2Listener(Adprofit adprofit, Activity activity, ViewGroup group, AdView view) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
		groupRef = new WeakReference(group);
		viewRef = new WeakReference(view);
	}
	@Override
	public void onAdLoaded() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		AdView view = (AdView) viewRef.get();
		if ((adprofit==null) || (activity==null) || (group==null) || (view==null)) return;
		adprofit.cancelTimeout();
		// Detaching after the first load means later events from this view no longer reach this
		// listener once the banner is attached.
		view.setAdListener(null);
		adprofit.attachBanner(group, view, activity);
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		AdView view = (AdView) viewRef.get();
		if ((adprofit==null) || (activity==null) || (group==null) || (view==null)) return;
		// The timeout is cancelled first, so it cannot start a second fallback alongside this one.
		adprofit.cancelTimeout();
		adprofit.fallbackAdMobView(activity, group, view);
	}
	@Override
	public void onAdOpened() {
	}
	@Override
	public void onAdLeftApplication() {
	}
	@Override
	public void onAdClosed() {
	}
}
