/*
 * Runnable that retires a failed AdMob banner. It removes and destroys the view, clears its
 * listener and Adprofit's adMobView slot, and then starts the next ad in the same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

class Adprofit$AdMobBannerFailover implements Runnable {

    final Adprofit adprofit;
    final Activity activity;
    final AdView adView;
    final ViewGroup container;

    @Override
    public void run() {
        // adTypeDisabled1 pairs with id 1, which the network map gives "admob". Setting it first
        // means repeat runs skip the teardown and do not call startAd again.
        if (!adprofit.adTypeDisabled1) {
            adprofit.adTypeDisabled1 = true;
            container.removeView(adView);
            adView.destroy();
            adView.setAdListener(null);
            adprofit.bannerAds.adMobView = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$AdMobBannerFailover(Adprofit adprofit, ViewGroup container, AdView adView, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.adView = adView;
        this.activity = activity;
    }
}
