package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

import java.lang.ref.WeakReference;

class Adprofit$MyRubiconAdInterstitialListener implements Adprofit$AdprofitRFMInterstitial$AdprofitRFMInterstitialAdListener {
    WeakReference adprofitRef;
    WeakReference activityRef;

    public Adprofit$MyRubiconAdInterstitialListener(Adprofit adprofit, Activity activity) {
        this.adprofitRef = new WeakReference(adprofit);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onAdReceived() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if((adprofit != null) && (activity != null) && ((adprofit.interstitialAds.showRequested) && (!adprofit.interstitialAds.showing))) {
            adprofit.interstitialAds.showRequested = false;
            long currentTimeMillis = System.currentTimeMillis();
            if(adprofit.interstitialAds.rfmInterstitial != null) {
                Adprofit$InterstitialAds.lastTimeMillis = currentTimeMillis;
                adprofit.interstitialAds.rfmInterstitial.show(activity);
            }
        }
    }

    @Override
    public void onDisplayAd() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        if(adprofit != null) {
            Adprofit$InterstitialAds.lastTimeMillis = System.currentTimeMillis();
            adprofit.interstitialAds.showing = true;
            adprofit.onInterstitialShown();
        }
    }

    @Override
    public void onAdFailed() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if((adprofit != null) && (activity != null)) {
            adprofit.interstitialAds.rfmInterstitial = null;
            Adprofit.access$11400(adprofit);
            activity.runOnUiThread(new Adprofit$MyRubiconAdInterstitialListener$1(this, adprofit, activity));
        }
    }

    @Override
    public void onAdDismissed() {
        Adprofit adprofit = (Adprofit) this.adprofitRef.get();
        Activity activity = (Activity) this.activityRef.get();
        if((adprofit != null) && (activity != null)) {
            adprofit.interstitialAds.showing = false;
            Adprofit$InterstitialAds.lastTimeMillis = System.currentTimeMillis();
            adprofit.onInterstitialClosed();
            Adprofit.access$14800(adprofit);
            adprofit.startAd(activity, null);
        }
    }
}
