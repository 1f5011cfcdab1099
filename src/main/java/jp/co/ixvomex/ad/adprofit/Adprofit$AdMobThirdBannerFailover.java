/*
 * Runnable that retires a failed third AdMob banner. It destroys the view, drops its listener, and
 * then starts the next ad in the same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

class Adprofit$AdMobThirdBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final AdView adView;
    final Activity activity;

    Adprofit$AdMobThirdBannerFailover(Adprofit adprofit, ViewGroup container, AdView adView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.adView = adView;
        this.activity = activity;
    }

    public void run()
    {
        // adTypeDisabled65 is keyed to id 65, the map's "admob3" entry. Once it is set, repeat
        // runs do nothing; like the other two AdMob failovers, it clears bannerAds.adMobView.
        if (!this.adprofit.adTypeDisabled65)
        {
            this.adprofit.adTypeDisabled65 = true;
            this.container.removeView(this.adView);
            this.adView.destroy();
            this.adView.setAdListener(null);
            this.adprofit.bannerAds.adMobView = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
