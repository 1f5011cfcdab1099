/*
 * Stand-in for the RFM ad SDK's listener interface (part of the outside RFM ad service's SDK,
 * missing from the sources): the events an RFMAdView reports to the app.
 */
package com.syrodex.sdk;

public interface RFMAdViewListener {

	enum RFMAdViewEvent {
		FULL_SCREEN_AD_WILL_DISPLAY, FULL_SCREEN_AD_DISPLAYED, FULL_SCREEN_AD_WILL_DISMISS, FULL_SCREEN_AD_DISMISSED,
		INTERSTITIAL_AD_WILL_DISMISS, INTERSTITIAL_AD_DISMISSED, AD_CLICKED
	}

	void onAdRequested(RFMAdView view, String url, boolean success);

	void onAdReceived(RFMAdView view);

	void onAdFailed(RFMAdView view);

	void didDisplayAd(RFMAdView view);

	void didFailedToDisplayAd(RFMAdView view, String message);

	void onAdResized(RFMAdView view, int width, int height);

	void onAdStateChangeEvent(RFMAdView view, RFMAdViewEvent event);
}
