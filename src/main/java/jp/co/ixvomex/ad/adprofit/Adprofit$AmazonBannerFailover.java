/*
 * Runnable that retires a failed Amazon banner. It detaches and destroys the layout, clears its
 * listener and Adprofit's amazonBanner slot, and then starts the next ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;

class Adprofit$AmazonBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final AdLayout amazonLayout;
    final Activity activity;

    Adprofit$AmazonBannerFailover(Adprofit adprofit, ViewGroup container, AdLayout amazonLayout, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.amazonLayout = amazonLayout;
        this.activity = activity;
    }

    public void run()
    {
        // adTypeDisabled58 matches the id 58 given to "amazon". Setting it before teardown makes a
        // second run a no-op, so startAd is reached at most once here.
        if (!this.adprofit.adTypeDisabled58)
        {
            this.adprofit.adTypeDisabled58 = true;
            this.container.removeView(this.amazonLayout);
            this.amazonLayout.destroy();
            this.amazonLayout.setListener(null);
            this.adprofit.bannerAds.amazonBanner = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
