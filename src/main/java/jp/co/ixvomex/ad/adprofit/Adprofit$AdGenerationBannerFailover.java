/*
 * Runnable that retires a failed AdGeneration banner. It detaches and destroys the view, empties
 * Adprofit's banner slot, and then asks Adprofit to start the next ad in the same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.ADG;

class Adprofit$AdGenerationBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup container;
    final ADG adg;
    final Activity activity;

    @Override
    public void run() {
        // adTypeDisabled45 matches the id 45 that the network map gives "adgeneration". Once it is
        // set, later runs do nothing, so teardown and restart happen at most once.
        if (!adprofit.adTypeDisabled45) {
            adprofit.adTypeDisabled45 = true;
            container.removeView(adg);
            adg.setAdListener(null);
            adg.destroyAdView();
            adprofit.bannerAds.adgView = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$AdGenerationBannerFailover(Adprofit adprofit, ViewGroup container, ADG adg, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.adg = adg;
        this.activity = activity;
    }
}
