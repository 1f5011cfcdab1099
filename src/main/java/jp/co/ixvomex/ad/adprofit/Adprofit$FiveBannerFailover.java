/*
 * Runnable that retires a failed banner of the "five" type: it removes the held view, clears its
 * listener and the fiveView slot, and then starts the next ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.e;

class Adprofit$FiveBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final e fiveView;
    final Activity activity;

    Adprofit$FiveBannerFailover(Adprofit adprofit, ViewGroup container, e fiveView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.fiveView = fiveView;
        this.activity = activity;
    }

    public void run()
    {
        // adTypeDisabled68 matches the "five" id 68 and makes later runs no-ops. Unlike the AdMob
        // and Amazon failovers, no destroy call is made.
        if (!this.adprofit.adTypeDisabled68)
        {
            this.adprofit.adTypeDisabled68 = true;
            this.container.removeView(this.fiveView);
            this.fiveView.setListener(null);
            this.adprofit.bannerAds.fiveView = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
