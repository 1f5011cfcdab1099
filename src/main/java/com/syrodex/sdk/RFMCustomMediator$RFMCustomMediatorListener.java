/*
 * Callback that receives a loaded ad view and the name of the network that supplied it.
 */
package com.syrodex.sdk;

import android.view.View;

public interface RFMCustomMediator$RFMCustomMediatorListener {
    void onAdViewLoaded(View adView, String adNetworkName);
}
