/*
 * Runnable that retires a failed i-mobile native banner group and asks Adprofit to start the next
 * ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$ImobileNativeBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final ViewGroup innerGroup;
    final Activity activity;

    Adprofit$ImobileNativeBannerFailover(Adprofit adprofit, ViewGroup container, ViewGroup innerGroup, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.innerGroup = innerGroup;
        this.activity = activity;
    }

    public void run()
    {
        // adTypeDisabled64 is the "imobile_native" id, so the steps run at most once. Only the
        // inner group is removed; no bannerAds slot or listener is touched.
        if (!this.adprofit.adTypeDisabled64)
        {
            this.adprofit.adTypeDisabled64 = true;
            this.container.removeView(this.innerGroup);
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
