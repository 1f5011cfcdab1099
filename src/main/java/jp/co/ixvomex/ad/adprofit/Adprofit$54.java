package jp.co.ixvomex.ad.adprofit;

import android.app.Activity;

class Adprofit$54 implements Runnable
{
    final Adprofit adprofit;
    final Activity activity;
    final Runnable runnable;

    Adprofit$54(Adprofit adprofit, Activity activity, Runnable runnable)
    {
        this.adprofit = adprofit;
        this.activity = activity;
        this.runnable = runnable;
    }

    public void run()
    {
        if (!this.adprofit.showInterstitial(this.activity, true)) {
			Adprofit.access$10300(this.adprofit, this.activity, this.runnable);
		} else {
			Adprofit.access$13300(this.adprofit);
		}

    }
}
