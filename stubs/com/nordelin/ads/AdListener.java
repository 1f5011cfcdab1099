/*
 * Stand-in for the NordeLin SDK's public listener interface (part of the embedded video-ad SDK
 * whose file is not here): the callbacks that AdManager and its tasks report to the app.
 */
package com.nordelin.ads;

public interface AdListener {
    void onClickAd();

    void onCloseAd();

    void onCompletionAd();

    void onFailedToPlayAd(ErrorCode errorCode);

    void onMuteAd();

    void onPlayingAd();

    void onReadyToPlayAd();

    void onReplayAd();

    void onUnmuteAd();
}
