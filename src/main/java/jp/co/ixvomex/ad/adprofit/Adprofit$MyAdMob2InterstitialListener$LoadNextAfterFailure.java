/*
 * Runnable that calls startAd with its activity and no container. It holds strong references to
 * the listener, Adprofit and Activity it was built with.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyAdMob2InterstitialListener$LoadNextAfterFailure implements Runnable {
	final Adprofit$MyAdMob2InterstitialListener listener;
	final Adprofit adprofit;
	final Activity activity;

	Adprofit$MyAdMob2InterstitialListener$LoadNextAfterFailure(Adprofit$MyAdMob2InterstitialListener adlistener, Adprofit adprofit1,
			Activity activity1) {
		super();
		listener = adlistener;
		adprofit = adprofit1;
		activity = activity1;
	}

	public void run() {
		adprofit.startAd(activity, null);
	}
}
