/*
 * Relays AdGeneration load results to Adprofit. On success it cancels the timeout and attaches the
 * ADG view to the group. On failure it cancels the timeout and hands the view to Adprofit's
 * AdGeneration failure handling.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts$ADGErrorCode;
import com.socdm.d.adgeneration.ADGListener;

import java.lang.ref.WeakReference;

class Adprofit$MyADGListener extends ADGListener {
	/**
	 * Weak refs let the listener outlive Adprofit, the activity, the group or the ADG view without
	 * keeping them alive.
	 */
	WeakReference adprofitRef;
	WeakReference activityRef;
	WeakReference groupRef;
	WeakReference adgRef;

	public Adprofit$MyADGListener(Adprofit adprofit, Activity activity, ViewGroup group, ADG adg) {
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
		groupRef = new WeakReference(group);
		adgRef = new WeakReference(adg);
	}

	@Override
	public void onReceiveAd() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		ADG adg = (ADG) adgRef.get();
		// If any ref has been collected, the callback returns at once: the timeout is not
		// cancelled and nothing is attached.
		if ((adprofit == null) || (activity == null) || (group == null) || (adg == null)) return;
		adprofit.cancelTimeout();
		adprofit.attachBanner(group, adg, activity);
	}

	@Override
	public void onFailedToReceiveAd(ADGConsts$ADGErrorCode errorCode) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		ViewGroup group = (ViewGroup) groupRef.get();
		ADG adg = (ADG) adgRef.get();
		if ((adprofit == null) || (activity == null) || (group == null) || (adg == null)) return;
		// As on success, the timeout is cancelled before the failure is handled. The same guard
		// applies, so a collected ref means failure handling is skipped too.
		adprofit.cancelTimeout();
		adprofit.handleAdGenerationFailure(activity, group, adg);
	}
}
