/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): the rotation
 * of one ad space: the ad to show, its slides, the refresh time (s) and how long before a refresh
 * the next schedule is loaded (ms).
 */
package jp.co.dorlero.android.fluct.jar.model;

import java.util.List;

public class AdSchedule {
    private final AdItem adItem;
    private final List<AdSlide> slides;
    private final int refreshTime;
    private final long loadTime;

    public AdSchedule(AdItem adItem, List<AdSlide> slides, int refreshTime, long loadTime) {
        this.adItem = adItem;
        this.slides = slides;
        this.refreshTime = refreshTime;
        this.loadTime = loadTime;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public List<AdSlide> getSlides() {
        return slides;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public long getLoadTime() {
        return loadTime;
    }
}
