/*
 * Runnable that marks one ad source as skipped via adTypeDisabled29, then asks Adprofit to start
 * an ad again in the same container.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;
import android.view.ViewGroup;

class Adprofit$SkipMedibaWeb implements Runnable {

    final Adprofit adprofit;
    final Activity activity;
    final ViewGroup container;

    @Override
    public void run() {
        // Setting the flag before the restart means startAd already runs with it true.
        adprofit.adTypeDisabled29 = true;
        adprofit.startAd(activity, container);
    }

    Adprofit$SkipMedibaWeb(Adprofit adprofit, Activity activity, ViewGroup container) {
        this.adprofit = adprofit;
        this.activity = activity;
        this.container = container;
    }
}
