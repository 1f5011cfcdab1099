package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$40 implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;

    Adprofit$40(Adprofit adprofit, Activity activity)
    {
        this.adprofit = adprofit;
        this.activity = activity;
    }

    public void run()
    {
        this.adprofit.adTypeDisabled57 = true;
        this.activity.runOnUiThread(new Adprofit$40$1(this));
    }
}
