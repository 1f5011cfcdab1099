/*
 * Runnable that retires a failed i-mobile banner group and starts the next ad in the same
 * container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$ImobileBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup child;
    final Activity activity;
    final ViewGroup container;

    @Override
    public void run() {
        // adTypeDisabled12 is the "imobile" id. After the first run sets it, later runs skip the
        // steps. The slot cleared here is bannerAds.nendView.
        if (!adprofit.adTypeDisabled12) {
            adprofit.adTypeDisabled12 = true;
            container.removeView(child);
            adprofit.bannerAds.nendView = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$ImobileBannerFailover(Adprofit adprofit, ViewGroup container, ViewGroup child, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.child = child;
        this.activity = activity;
    }
}
