/*
 * Turns the browser-dismissed broadcast for one CachedGenericView into listener callbacks chosen
 * by the owner's ad state: a browser-to-interstitial or browser-to-landing transition yields
 * onBrowserIntentDismissed, otherwise a landing or interstitial state yields the full-screen
 * will-dismiss and dismissed pair.
 */
package com.syrodex.sdk.ui.mediator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrodex.core.RfmLogger;

/**
 * A {@link BroadcastReceiver} implementation that is used to notify
 * {@link CachedGenericView} of events related to its ads.
 */
class DismissReceiver extends BroadcastReceiver {

  /**
   * Reads the owner's package-private adState and listener fields directly.
   */
  final CachedGenericView owner;
  
  DismissReceiver(final CachedGenericView owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (RfmLogger.isVerboseEnabled()) {
      RfmLogger.logVerbose("CachedGenericView",
          "broadcastreceiver", intent.getAction()
              + owner.adState.getCurrentState().toString());
    }
    // Other actions are ignored; during a transition out of the browser only
    // onBrowserIntentDismissed is sent.
    if (CACHED_BROWSER_INTENT.equals(intent.getAction())) {
      if (owner.adState
          .isTransitionFromBrowserToInterstitial() || owner.adState.isTransitionFromBrowserToLanding()) {
        if (owner.listener != null)
          owner.listener.onBrowserIntentDismissed();
      } else if (owner.adState.isAdInLandingView() || owner.adState.isAdInterstitial()) {
        if (owner.listener != null)
          owner.listener.onFullScreenAdWillDismiss(true);
        if (owner.listener != null)
          owner.listener.onFullScreenAdDismissed(true);
      }
    }
  }

  /**
   * Same value as the private action in CachedGenericView.
   */
  private static final String CACHED_BROWSER_INTENT = "com.syrodex.sdk.rfmad.cachedbrowser.dismissed";

}
