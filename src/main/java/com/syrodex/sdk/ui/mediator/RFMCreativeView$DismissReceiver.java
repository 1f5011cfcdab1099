/*
 * Listens for the in-app browser's dismissal broadcast and tells the creative's listener what
 * closed: a full-screen landing or interstitial ad, or only the browser during a transition. It
 * also clears the static flag that stops a second browser from launching.
 */
package com.syrodex.sdk.ui.mediator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RFMCreativeView$DismissReceiver extends BroadcastReceiver
{

    final RFMCreativeView creativeView;

    RFMCreativeView$DismissReceiver(RFMCreativeView creativeView)
    {
        this.creativeView = creativeView;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ("com.syrodex.sdk.rfmad.rfmbrowser.dismissed".equals(action)) {
            // Closing the browser counts as closing the full-screen ad only when no
            // browser-to-landing or browser-to-interstitial transition is under way.
            if (!creativeView.adState.isTransitionFromBrowserToLanding() && !creativeView.adState.isTransitionFromBrowserToInterstitial())
            {
                if ((creativeView.adState.isAdInLandingView() || creativeView.adState.isAdInterstitial()) && creativeView.listener != null)
                {
                    creativeView.listener.onFullScreenAdWillDismiss(true);
                    creativeView.listener.onFullScreenAdDismissed(true);
                }
            }
            else if (creativeView.listener != null) {
                creativeView.listener.onBrowserIntentDismissed();
            }

            RFMCreativeView.initialized = false;
        }
    }

}
