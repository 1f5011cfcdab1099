/*
 * Runnable that calls startAd with the stored activity and no container. The listener, Adprofit
 * and Activity are held as strong final fields.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyAdMobInterstitialListener$LoadNextAfterFailure implements Runnable {
	final Adprofit$MyAdMobInterstitialListener listener;
	final Adprofit adprofit;
	final Activity activity;

	Adprofit$MyAdMobInterstitialListener$LoadNextAfterFailure(Adprofit$MyAdMobInterstitialListener adlistener, Adprofit adprofit1,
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
