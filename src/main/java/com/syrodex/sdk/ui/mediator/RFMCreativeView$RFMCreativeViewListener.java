/*
 * Callbacks that the creative view raises on its owner for load, touch, full-screen, browser,
 * gesture, redirect-block and interstitial-dismiss events.
 */
package com.syrodex.sdk.ui.mediator;

public interface RFMCreativeView$RFMCreativeViewListener 
{
    void onAdLoaded();
    void onAdTouched();
    void onAdLoadFailed(String data);
	void onFullScreenAdWillDisplay(boolean shouldNotifyListener);
	void onFullScreenAdDisplayed(boolean shouldNotifyListener);
	void onFullScreenAdWillDismiss(boolean shouldNotifyDelegate);
	void onFullScreenAdDismissed(boolean shouldNotifyDelegate);
	void onBrowserIntentDisplay();
	void onBrowserIntentDismissed();
	void onGestureDetected();
	void onAutoRedirectBlocked(String data);
	void onInterstitialAdDismissed();
	void onInterstitialAdWillDismiss();
}
