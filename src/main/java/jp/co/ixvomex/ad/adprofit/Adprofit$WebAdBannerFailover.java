/*
 * Runnable that abandons a failed web banner. It removes the child view from the container,
 * destroys any WebView held in bannerAds and clears that field, then starts the next ad in the
 * same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$WebAdBannerFailover implements Runnable {

    final Adprofit adprofit;
    final ViewGroup child;
    final Activity activity;
    final ViewGroup container;

    @Override
    public void run() {
        container.removeView(child);
        // The null check lets this run even when no WebView was stored, and the field is cleared
        // either way.
        if (adprofit.bannerAds.webView != null) {
            adprofit.bannerAds.webView.destroy();
        }
        adprofit.bannerAds.webView = null;
        adprofit.startAd(activity, container);
    }

    Adprofit$WebAdBannerFailover(Adprofit adprofit, ViewGroup container, ViewGroup child, Activity activity) {
        this.adprofit = adprofit;
        this.container = container;
        this.child = child;
        this.activity = activity;
    }
}
