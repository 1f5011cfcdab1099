package jp.co.ixvomex.ad.adprofit;

class Adprofit$40$1 implements Runnable {

    final Adprofit$40 outer;

    @Override
    public void run() {
        outer.adprofit.startAd(outer.activity, null);
    }

    Adprofit$40$1(Adprofit$40 outer) {
        this.outer = outer;
    }
}
