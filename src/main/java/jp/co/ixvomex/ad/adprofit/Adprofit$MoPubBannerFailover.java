/*
 * Runnable that retires a failed MoPub banner: it destroys the view, clears its banner listener
 * and the moPubView slot, and then starts the next ad.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;

class Adprofit$MoPubBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final MoPubView moPubView;
    final Activity activity;

    Adprofit$MoPubBannerFailover(Adprofit adprofit, ViewGroup container, MoPubView moPubView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.moPubView = moPubView;
        this.activity = activity;
    }

    public void run()
    {
        // adTypeDisabled67 is the id 67 mapped to "mopub". Setting it first makes later runs
        // no-ops, so startAd is called at most once from here.
        if (!this.adprofit.adTypeDisabled67)
        {
            this.adprofit.adTypeDisabled67 = true;
            this.container.removeView(this.moPubView);
            this.moPubView.destroy();
            this.moPubView.setBannerAdListener(null);
            this.adprofit.bannerAds.moPubView = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
