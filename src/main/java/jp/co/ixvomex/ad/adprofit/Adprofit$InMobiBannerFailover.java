/*
 * Runnable that retires a failed InMobi banner. It removes it from the container, clears its
 * listener and the inMobiBanner slot, and then starts the next ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;

class Adprofit$InMobiBannerFailover implements Runnable {

    final Adprofit adprofit;
    final InMobiBanner banner;
    final Activity activity;
    final ViewGroup container;

    @Override
    public void run() {
        // adTypeDisabled11 matches the "inmobi" id 11. Once it is set, repeat runs do nothing. The
        // banner is detached but not destroyed.
        if (!adprofit.adTypeDisabled11) {
            adprofit.adTypeDisabled11 = true;
            container.removeView(banner);
            banner.setListener(null);
            adprofit.bannerAds.inMobiBanner = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$InMobiBannerFailover(Adprofit adprofit, ViewGroup container, InMobiBanner banner, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.banner = banner;
        this.activity = activity;
    }
}
