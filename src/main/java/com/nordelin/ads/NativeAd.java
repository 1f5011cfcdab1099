/*
 * Plain holder for a native ad's title and description text; both stay null until set, with no
 * checks on values.
 */
package com.nordelin.ads;

public class NativeAd {

    private String adTitle;
    private String adDescription;

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }
}
