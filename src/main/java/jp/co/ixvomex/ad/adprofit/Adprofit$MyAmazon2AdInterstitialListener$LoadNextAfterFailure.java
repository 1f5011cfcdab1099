/*
 * Runnable that calls startAd with its stored activity and no container. It holds the listener,
 * Adprofit and Activity strongly until it is discarded.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyAmazon2AdInterstitialListener$LoadNextAfterFailure implements Runnable {
	final Adprofit$MyAmazon2AdInterstitialListener listener;
	final Adprofit adprofit;
	final Activity activity;

	Adprofit$MyAmazon2AdInterstitialListener$LoadNextAfterFailure(Adprofit$MyAmazon2AdInterstitialListener adlistener, Adprofit adprofit1,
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
