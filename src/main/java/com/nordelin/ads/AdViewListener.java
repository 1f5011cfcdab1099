/*
 * Contract between AdView and its host. AdView reads layout and behaviour options from it and
 * pulls the AdConfiguration once isReady is true. It then reports visibility, VAST progress,
 * sound, replay, close, failure and click events back.
 */
package com.nordelin.ads;

public interface AdViewListener {
    AdConfiguration getAdConfiguration();

    boolean isCompletionReplayButtonEnabled();
    boolean isPlaybackFromBeginningOnFullscreen();
    boolean isReplayButtonEnabled();
    boolean isEqualizerHidden();
    boolean isAutoPlayEnabled();
    boolean isSoundButtonEnabled();
    boolean isClickActionDisabled();
    int getBaseControlSize();
    int getBackgroundColor();
    boolean isReady();

    void load();
    void onAdViewVisible();
    void onAdViewInvisible();
    void onClose();
    void onFailedToPlayAd(ErrorCode errorCode);
    void onStart();
    void onFirstQuartile();
    void onMidpoint();
    void onThirdQuartile();
    void onCompletion();
    void onThroughSkipOffset();
    void onMute();
    void onUnmute();
    void onReplay();
    void onPlaying();

    void onClick();
    void onClickThrough();
}
