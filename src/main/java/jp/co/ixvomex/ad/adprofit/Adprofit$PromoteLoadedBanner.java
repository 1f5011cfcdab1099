/*
 * Runnable that makes a freshly loaded banner the visible one. Unless the container holds exactly
 * one child, it first clears the old primary banner; then it brings the new child to the front and
 * rotates Adprofit's banner records.
 */
package jp.co.ixvomex.ad.adprofit;

import android.view.ViewGroup;

class Adprofit$PromoteLoadedBanner implements Runnable {

    final Adprofit adprofit;
    final ViewGroup child;
    final ViewGroup container;

    @Override
    public void run() {
        if (container.getChildCount() != 1) {
            Adprofit.clearBanner(container, adprofit.primaryBanner, child);
        }
        container.bringChildToFront(child);
        // The loaded set becomes primary, and an empty BannerAds takes its place for the next load
        // before onBannerSwapped runs.
        adprofit.primaryBanner = adprofit.bannerAds;
        adprofit.bannerAds = new Adprofit.BannerAds();
        adprofit.onBannerSwapped();
    }

    Adprofit$PromoteLoadedBanner(Adprofit adprofit, ViewGroup container, ViewGroup child) {
        this.adprofit = adprofit;
        this.container = container;
        this.child = child;
    }
}
