/*
 * Reports the outcome of one Amazon AdLayout banner load back to Adprofit. On a successful load it
 * cancels the pending timeout, clears the layout's listener and passes the layout to attachBanner.
 * On a failed load it cancels the timeout and calls failOverAmazonSecondBanner with the same
 * activity, group and layout. Adprofit, the activity, the group and the layout are held weakly; if
 * any has been collected, the callback returns without cancelling the timeout. Expand, collapse
 * and dismiss events are ignored.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

import java.lang.ref.WeakReference;

class Adprofit$MyAmazon2AdListener implements AdListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference layoutRef;
	public Adprofit$MyAmazon2AdListener(Adprofit adprofit, Activity activity, ViewGroup group, AdLayout layout) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
		groupRef = new WeakReference(group);
		layoutRef = new WeakReference(layout);
	}
	@Override
	public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		AdLayout layout = (AdLayout) layoutRef.get();
		if ((adprofit==null) || (activity==null) || (group==null) || (layout==null)) return;
		adprofit.cancelTimeout();
		// Clearing the listener after the first load means later events from this layout no longer
		// reach this listener once it is attached.
		layout.setListener(null);
		adprofit.attachBanner(group, layout, activity);
	}
	@Override
	public void onAdFailedToLoad(final Ad ad, final AdError error) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		AdLayout layout = (AdLayout) layoutRef.get();
		if ((adprofit==null) || (activity==null) || (group==null) || (layout==null)) return;
		// Cancelled before the failover, so the timeout cannot trigger a second one.
		adprofit.cancelTimeout();
		adprofit.failOverAmazonSecondBanner(activity, group, layout);
	}
	@Override
	public void onAdExpanded(final Ad ad) {
	}
	@Override
	public void onAdCollapsed(final Ad ad) {
	}
	@Override
	public void onAdDismissed(final Ad ad) {
	}
}
