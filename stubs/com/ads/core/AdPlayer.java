/*
 * Stand-in for a part of the Five SDK (an outside video-ad SDK whose file is not here): plays one
 * ad and answers its controls. No ad is ever served here, so none is played.
 */
package com.ads.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

class AdPlayer implements AudioControl {
    static final String TAG = AdPlayer.class.toString();
    final AtomicReference<SizedAd> sizedAdRef = new AtomicReference<SizedAd>(null);
    final WeakReference<AdListener> adListenerRef;
    final AnswerCallback callback;
    boolean muted;

    AdPlayer(AdListener adListener, AnswerCallback callback) {
        adListenerRef = new WeakReference<AdListener>(adListener);
        this.callback = callback;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    void onClick(int position) {
    }

    void onClose(int position) {
    }

    void onDismiss() {
    }

    void reportError(AdErrorCode errorCode, String message) {
        AdManager2.requireInstance().components.errorCode.set(errorCode);
    }

    interface AnswerCallback {
        void onAnswer(AdPlayer player, int position, int choice);
    }
}
