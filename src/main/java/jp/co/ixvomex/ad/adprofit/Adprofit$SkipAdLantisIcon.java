/*
 * Runnable that sets adTypeDisabled34 on Adprofit to skip one ad source, then calls startAd again
 * with the stored activity and container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$SkipAdLantisIcon implements Runnable {

    final Adprofit adprofit;
    final Activity activity;
    final ViewGroup container;

    @Override
    public void run() {
        // The order matters: the flag is already true by the time startAd is called.
        adprofit.adTypeDisabled34 = true;
        adprofit.startAd(activity, container);
    }

    Adprofit$SkipAdLantisIcon(Adprofit adprofit, Activity activity, ViewGroup container) {
        this.adprofit = adprofit;
        this.activity = activity;
        this.container = container;
    }
}
