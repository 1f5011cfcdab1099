/*
 * Stand-in for the nend banner listener (an outside ad service).
 */
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView view);

    void onFailedToReceiveAd(NendAdView view);

    void onClick(NendAdView view);

    void onDismissScreen(NendAdView view);
}
