/*
 * Runnable that retires a failed second Amazon banner and starts the next ad in the same
 * container, with the same steps as the first Amazon failover.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;

class Adprofit$AmazonSecondBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final AdLayout amazon2Layout;
    final Activity activity;

    Adprofit$AmazonSecondBannerFailover(Adprofit adprofit, ViewGroup container, AdLayout amazon2Layout, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.amazon2Layout = amazon2Layout;
        this.activity = activity;
    }

    public void run()
    {
        // The guard uses adTypeDisabled66, the "amazon2" id. It clears the same
        // bannerAds.amazonBanner slot as the first Amazon failover, though each has its own flag.
        if (!this.adprofit.adTypeDisabled66)
        {
            this.adprofit.adTypeDisabled66 = true;
            this.container.removeView(this.amazon2Layout);
            this.amazon2Layout.destroy();
            this.amazon2Layout.setListener(null);
            this.adprofit.bannerAds.amazonBanner = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
