/*
 * A Runnable that calls adprofit.startAd(activity, null) when run. It keeps the listener, Adprofit
 * and Activity it was built with as strong final references.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$MyRubiconAdInterstitialListener$LoadNextAfterFailure
        implements Runnable
{

    Adprofit$MyRubiconAdInterstitialListener$LoadNextAfterFailure(Adprofit$MyRubiconAdInterstitialListener listener, Adprofit adprofit, Activity activity)
    {
        this.listener = listener;
        this.adprofit = adprofit;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        adprofit.startAd(activity, null);
    }

    final Adprofit$MyRubiconAdInterstitialListener listener;
    final Adprofit adprofit;
    final Activity activity;
}
