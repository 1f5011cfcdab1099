/*
 * Runnable that removes a failed Nend banner view from its container and asks Adprofit to start
 * another ad in the same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

import net.nend.android.NendAdView;

class Adprofit$NendBannerFailover implements Runnable
{
    final Adprofit adprofit;
    final ViewGroup container;
    final NendAdView nendView;
    final Activity activity;

    Adprofit$NendBannerFailover(Adprofit adprofit, ViewGroup container, NendAdView nendView, Activity activity)
    {
        this.adprofit = adprofit;
        this.container = container;
        this.nendView = nendView;
        this.activity = activity;
    }

    public void run()
    {
        // The old view is detached before startAd, so the container no longer holds it when the
        // next ad arrives.
        this.container.removeView(this.nendView);
        this.adprofit.startAd(this.activity, this.container);
    }
}
