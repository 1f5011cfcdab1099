/*
 * Stand-in for the AdGeneration interstitial listener (an outside ad service, obfuscated name).
 */
package com.socdm.d.adgeneration.interstitial;

import com.socdm.d.adgeneration.ADGConsts$ADGErrorCode;

public abstract class a {
    public abstract void onReceiveAd();

    public abstract void onFailedToReceiveAd(ADGConsts$ADGErrorCode errorCode);

    public abstract void onOpenUrl();

    public abstract void onCloseInterstitial();
}
