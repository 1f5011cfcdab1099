/*
 * Runnable that retires a failed DFP banner: it destroys the PublisherAdView, clears its listener
 * and the publisherAdView slot, and then starts the next ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

class Adprofit$DfpBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup container;
    final PublisherAdView adView;
    final Activity activity;

    @Override
    public void run() {
        // adTypeDisabled21 pairs with the id 21 mapped to "dfp". Once it is set, repeat runs do
        // nothing, so teardown and restart happen at most once.
        if (!adprofit.adTypeDisabled21) {
            adprofit.adTypeDisabled21 = true;
            container.removeView(adView);
            adView.destroy();
            adView.setAdListener(null);
            adprofit.bannerAds.publisherAdView = null;
            adprofit.startAd(activity, container);
        }
    }

    Adprofit$DfpBannerFailover(Adprofit adprofit, ViewGroup container, PublisherAdView adView, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.adView = adView;
        this.activity = activity;
    }
}
