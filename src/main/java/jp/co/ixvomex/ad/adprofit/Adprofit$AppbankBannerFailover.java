/*
 * Runnable that removes a nend view from the container and starts the next ad. There is no disable
 * flag, so each run repeats both steps.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import net.nend.android.NendAdView;

class Adprofit$AppbankBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup container;
    final NendAdView nendView;
    final Activity activity;

    @Override
    public void run() {
        // Only the removal happens: the view is not destroyed, and no bannerAds slot is cleared.
        container.removeView(nendView);
        adprofit.startAd(activity, container);
    }

    Adprofit$AppbankBannerFailover(Adprofit adprofit, ViewGroup container, NendAdView nendView, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.nendView = nendView;
        this.activity = activity;
    }
}
