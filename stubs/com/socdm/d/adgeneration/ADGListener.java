/*
 * Stand-in for the AdGeneration banner listener (an outside ad service).
 */
package com.socdm.d.adgeneration;

public abstract class ADGListener {
    public abstract void onReceiveAd();

    public void onFailedToReceiveAd(ADGConsts$ADGErrorCode errorCode) {
    }
}
