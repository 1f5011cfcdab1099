/*
 * Runnable that retires a failed RFM banner view and starts the next ad in the same container,
 * acting only while adTypeDisabled69 is still false.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.syrodex.sdk.RFMAdView;

class Adprofit$RubiconBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final RFMAdView rfmView;
    final Activity activity;

    Adprofit$RubiconBannerFailover(Adprofit adprofit, ViewGroup container, RFMAdView rfmView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.rfmView = rfmView;
        this.activity = activity;
    }

    public void run()
    {
        // The first run sets the flag, so any later run of this or another instance on the same
        // Adprofit does nothing.
        if (!this.adprofit.adTypeDisabled69)
        {
            this.adprofit.adTypeDisabled69 = true;
            this.container.removeView(this.rfmView);
            // The view is destroyed and unhooked from its listener, and bannerAds drops its
            // reference, all before startAd runs.
            this.rfmView.rfmAdViewDestroy();
            this.rfmView.setRFMAdViewListener(null);
            this.adprofit.bannerAds.rfmAdView = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
