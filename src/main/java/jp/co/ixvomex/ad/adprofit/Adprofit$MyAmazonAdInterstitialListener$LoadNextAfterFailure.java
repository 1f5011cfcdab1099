/*
 * Runnable that calls startAd with the stored activity and a null container. It keeps the
 * listener, Adprofit and Activity as strong final references.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyAmazonAdInterstitialListener$LoadNextAfterFailure implements Runnable {
	final Adprofit$MyAmazonAdInterstitialListener listener;
	final Adprofit adprofit;
	final Activity activity;

	Adprofit$MyAmazonAdInterstitialListener$LoadNextAfterFailure(Adprofit$MyAmazonAdInterstitialListener adlistener, Adprofit adprofit1,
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
