/*
 * UI-thread step of the Fello skip that restarts ad loading through the outer task's Adprofit and
 * activity, with a null container.
 */
package jp.co.ixvomex.ad.adprofit;

class Adprofit$SkipFelloInterstitial$LoadNextInterstitial implements Runnable {

    final Adprofit$SkipFelloInterstitial outer;

    @Override
    public void run() {
        outer.adprofit.startAd(outer.activity, null);
    }

    Adprofit$SkipFelloInterstitial$LoadNextInterstitial(Adprofit$SkipFelloInterstitial outer) {
        this.outer = outer;
    }
}
