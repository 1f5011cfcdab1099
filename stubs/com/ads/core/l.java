/*
 * Stand-in for the Five SDK's ad listener (an outside video-ad SDK whose file is not here).
 */
package com.ads.core;

public interface l {
    void onFiveAdClick(h ad);

    void onFiveAdClose(h ad);

    void onFiveAdError(h ad, AdErrorCode errorCode);

    void onFiveAdLoad(h ad);

    void onFiveAdPause(h ad);

    void onFiveAdReplay(h ad);

    void onFiveAdResume(h ad);

    void onFiveAdStart(h ad);

    void onFiveAdViewThrough(h ad);
}
