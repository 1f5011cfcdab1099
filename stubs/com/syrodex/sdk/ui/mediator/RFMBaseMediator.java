/*
 * Stand-in for the RFM ad SDK's mediator base (part of the outside RFM ad service's SDK, missing
 * from the sources): a mediator loads one creative into its RFMAdView and reports to its listener.
 */
package com.syrodex.sdk.ui.mediator;

import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.RFMAdView;

public abstract class RFMBaseMediator {

	protected RFMMediatorListener mMediatorListener;
	protected RFMAdView baseAdView;
	protected boolean isReset;

	public void init(RFMMediatorListener listener, RFMAdView adView) {
		mMediatorListener = listener;
		baseAdView = adView;
		isReset = false;
	}

	public RFMAdView getBaseAdView() {
		return baseAdView;
	}

	public void resetMediator() {
		isReset = true;
	}

	public abstract void loadAd(AdResponse response);

	public abstract void loadAdWithParams(String params);

	public abstract void resetMediatorAdView();

	public abstract boolean displayCreative();

	public interface RFMMediatorListener {
		void OnMediatorDidFinishLoadingAd(String creativeApi);

		void OnMediatorDidFailToLoadAd(String error);

		void OnMediatorWillPresentFullScreenAd(boolean fromUser);

		void OnMediatoDidPresentFullScreenAd(boolean fromUser);

		void OnMediatorWillDismissFullScreenAd(boolean fromUser);

		void OnMediatorDidDismissFullScreenAd(boolean fromUser);

		void OnMediatorWillDismissInterstitialAd();

		void OnMediatorDidDismissInterstitialAd();

		void OnBrowserDismissed();

		void onAdTouched();

		void onGestureDetected();

		void onAutoRedirectBlocked(String url);
	}
}
