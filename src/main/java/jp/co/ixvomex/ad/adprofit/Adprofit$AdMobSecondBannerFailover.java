/*
 * Runnable that retires a failed second AdMob banner and starts the next ad in the same container.
 * Its teardown steps match the first AdMob failover's.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

class Adprofit$AdMobSecondBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup container;
    final AdView adView;
    final Activity activity;

    @Override
    public void run() {
        // The guard uses adTypeDisabled24, the id mapped to "admob2". This instance's flag works
        // apart from the first AdMob failover's flag, yet both clear the same bannerAds.adMobView
        // slot.
        if (!adprofit.adTypeDisabled24) {
            adprofit.adTypeDisabled24 = true;
            container.removeView(adView);
            adView.destroy();
            adView.setAdListener(null);
            adprofit.bannerAds.adMobView = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$AdMobSecondBannerFailover(Adprofit adprofit, ViewGroup container, AdView adView, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.adView = adView;
        this.activity = activity;
    }
}
