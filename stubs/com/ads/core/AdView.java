/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): the video
 * surface of an ad. No ad is served here, so it shows nothing and only keeps its state.
 */
package com.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

class AdView extends FrameLayout {
    final String url;
    OnShowListener showListener;
    OnContentActionListener contentActionListener;
    OnStartListener startListener;
    OnImpressionListener impressionListener;
    com.ads.core.OnClickListener clickListener;
    private int volume = 100;
    private boolean playing;
    private int position;

    AdView(Context context, String url, int width, int height) {
        super(context);
        this.url = url;
    }

    void setShowListener(OnShowListener l) {
        showListener = l;
    }

    void setContentActionListener(OnContentActionListener l) {
        contentActionListener = l;
    }

    void setStartListener(OnStartListener l) {
        startListener = l;
    }

    void setImpressionListener(OnImpressionListener l) {
        impressionListener = l;
    }

    void setClickListener(com.ads.core.OnClickListener l) {
        clickListener = l;
    }

    void setVolume(int volume) {
        this.volume = volume;
    }

    int getVolume() {
        return volume;
    }

    boolean isPlaying() {
        return playing;
    }

    void play() {
        playing = true;
    }

    void pause() {
        playing = false;
    }

    int getPosition() {
        return position;
    }

    void release() {
        playing = false;
        position = 0;
    }
}
