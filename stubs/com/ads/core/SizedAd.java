/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): an ad
 * fitted to its container.
 */
package com.ads.core;

final class SizedAd {
    final Creative ad;
    AdSize2 adLayout;
    int containerWidth;
    int containerHeight;
    int scaleX;
    int scaleY;
    int offsetX;
    int offsetY;
    ControlButtonConfig controlButtonConfig;

    SizedAd(Creative ad) {
        this.ad = ad;
    }

    ControlButtonConfig getControlButtonConfig() {
        return controlButtonConfig;
    }

    static final class Creative {
        MovieSize size;
        Media media;
        MediaAsset image;
    }

    static final class Media {
        String url;
    }
}
