package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.core.e;

class Adprofit$FiveBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final e adGenerationView;
    final Activity activity;

    Adprofit$FiveBannerFailover(Adprofit adprofit, ViewGroup container, e adGenerationView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.adGenerationView = adGenerationView;
        this.activity = activity;
    }

    public void run()
    {
        if (!this.adprofit.adTypeDisabled68)
        {
            this.adprofit.adTypeDisabled68 = true;
            this.container.removeView(this.adGenerationView);
            this.adGenerationView.setListener(null);
            this.adprofit.bannerAds.fiveView = null;
            this.adprofit.startAd(this.activity, this.container);
        }
    }
}
