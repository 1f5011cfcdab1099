package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;

class Adprofit$MyAdMobInterstitialListener extends AdListener {
	WeakReference adprofitRef;
	WeakReference activityRef;
	public Adprofit$MyAdMobInterstitialListener(Adprofit adprofit, Activity activity) {
		super();
		adprofitRef = new WeakReference(adprofit);
		activityRef = new WeakReference(activity);
	}
	@Override
	public void onAdLoaded() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit == null) return;
		// Show only when a display was requested and no interstitial is on screen
		if ((!adprofit.interstitialAds.loading) || adprofit.interstitialAds.interstitialShown) return;
		adprofit.interstitialAds.loading = false;
		long currentTime = System.currentTimeMillis();
		if (adprofit.interstitialAds.admobInterstitial != null) {
			Adprofit$InterstitialAds.lastShownTime = currentTime;
			adprofit.interstitialAds.admobInterstitial.show();
		}
	}
	@Override
	public void onAdFailedToLoad(int errorCode) {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		adprofit.interstitialAds.admobInterstitial = null;
		Adprofit.access$14700(adprofit);
		activity.runOnUiThread(new Adprofit$MyAdMobInterstitialListener$1(this, adprofit, activity));
	}
	@Override
	public void onAdOpened() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		if (adprofit==null) return;
		adprofit.interstitialAds.interstitialShown = true;
		Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
	}
	@Override
	public void onAdLeftApplication() {
	}
	@Override
	public void onAdClosed() {
		Adprofit adprofit = (Adprofit) adprofitRef.get();
		Activity activity = (Activity) activityRef.get();
		if ((adprofit==null) || (activity==null)) return;
		adprofit.interstitialAds.interstitialShown = false;
		Adprofit$InterstitialAds.lastShownTime = System.currentTimeMillis();
		Adprofit.access$14800(adprofit);
		adprofit.startAd(activity, null);
	}
}
