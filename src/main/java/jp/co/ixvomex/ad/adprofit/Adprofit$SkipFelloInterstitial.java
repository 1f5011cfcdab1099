/*
 * Runnable that sets adTypeDisabled57 on Adprofit and then restarts ad loading on the activity's
 * UI thread, so it may be run from any thread.
 */
package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$SkipFelloInterstitial implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;

    Adprofit$SkipFelloInterstitial(Adprofit adprofit, Activity activity)
    {
        this.adprofit = adprofit;
        this.activity = activity;
    }

    public void run()
    {
        this.adprofit.adTypeDisabled57 = true;
        // runOnUiThread runs the restart at once when already on the UI thread, and queues it
        // otherwise.
        this.activity.runOnUiThread(new Adprofit$SkipFelloInterstitial$LoadNextInterstitial(this));
    }
}
