/*
 * Loads an ad response into an RFMCreativeView inside the RFMAdView and passes the creative view's
 * events on to the mediator listener. loadAd builds the view, loads the creative and puts the
 * view, centered, in place of the ad view's children, reporting any exception as a load failure.
 * resetMediatorAdView cleans up, removes and destroys the view, then resets the base mediator.
 * Load results are dropped once isReset is set, but full-screen, interstitial, touch and gesture
 * events pass on whenever a listener exists.
 */
package com.syrodex.sdk.ui.mediator;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.RFMAdView;

/**
 * <p> This class mediates the communication between RFMAdView and the renderers
 * 
 *
 */
public class RFMApiMediator extends RFMBaseMediator implements RFMCreativeView$RFMCreativeViewListener {

	/**
	 * Replaced on each loadAd; displayCreative returns false until one exists.
	 */
	private RFMCreativeView creativeView;


	@Override
	public void init(RFMMediatorListener rfmMediatorListener,
			RFMAdView baseAdView) {
		super.init(rfmMediatorListener, baseAdView);
	}


	@Override
	public void loadAd(AdResponse adResponse) 
	{
		// After a reset, loadAd does nothing.
		if(!isReset)
		{
			try
			{
				creativeView = new RFMCreativeView(getBaseAdView().getContext(), null, this,getBaseAdView().getAdStateRO(), baseAdView.getRFMAdForensicsTouchGesture() );
				creativeView.loadCreative(adResponse,this.baseAdView.getCurrentRequestServerUrl() );

				// The previous creative is dropped from the layout before the new one is added, so
				// the ad view holds one child.
				baseAdView.removeAllViews();
				// Width and height both take the same DeviceUtils2 size.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils2.getCreativeLayoutSize(), DeviceUtils2.getCreativeLayoutSize());
				layoutParams.gravity = Gravity.CENTER;
				baseAdView.addView(creativeView, layoutParams);

			}catch(Exception e)
			{
				// Any exception from building, loading or adding the view reaches the listener
				// only as the fixed text "Failed to load html". The exception itself is logged
				// only in debug mode.
				if(RfmLogger.isDebugEnabled())
					RfmLogger.logDebug("RFMApiMediator", "error",  "Failed to load Ad, " + e.toString());

				if (mMediatorListener != null)
					mMediatorListener.OnMediatorDidFailToLoadAd("Failed to load html");

			}
		}
	}

	@Override
	public void loadAdWithParams(String requestURI) {

	}

	@Override
	public void resetMediator() {
		super.resetMediator();
	}

	@Override
	public void resetMediatorAdView() {

		if(RfmLogger.isVerboseEnabled())
			RfmLogger.logVerbose("RFMApiMediator","cleanUp","Reset RFMCreativeView ");

		try{
			// The view is cleaned up before it leaves its parent and is destroyed last.
			// resetMediator runs even when there is no creative view. An exception stops the
			// sequence partway and is printed only in verbose mode.
			if(!isReset)
			{
				if(creativeView != null)
				{
					creativeView.cleanUp();
					
					if(baseAdView != null)
						baseAdView.removeView(creativeView);
					
					creativeView.destroy();
				}
				resetMediator();
			}
		} catch(Exception e) {
			if(RfmLogger.isVerboseEnabled())
				e.printStackTrace();
		}
	}
	//---------------------------------Mediator listener to forward the events from low level classes->mediator->adview->Adview listener
	@Override
	public void onAdLoaded() {
		if (isReset == false &&mMediatorListener != null)
		{
			// Success is reported under the network name "rfm".
			mMediatorListener.OnMediatorDidFinishLoadingAd("rfm");
		}

	}

	@Override
	public void onAdLoadFailed(String error) 
	{
		if(isReset==false && mMediatorListener != null)
		{
			// The creative's error text is replaced by the fixed message "Failed to load ad".
			mMediatorListener.OnMediatorDidFailToLoadAd("Failed to load ad");
		}
	}

	@Override
	public void onFullScreenAdWillDisplay(boolean isHTMLAdView) {
		if (mMediatorListener != null)
			mMediatorListener.OnMediatorWillPresentFullScreenAd(isHTMLAdView);
	}

	@Override
	public void onFullScreenAdDisplayed(boolean isHTMLAdView) {
		if (mMediatorListener != null)
			mMediatorListener.OnMediatoDidPresentFullScreenAd(isHTMLAdView);

	}

	@Override
	public void onFullScreenAdWillDismiss(boolean isHTMLAdView) {
		if (mMediatorListener != null)
			mMediatorListener.OnMediatorWillDismissFullScreenAd(isHTMLAdView);
	}

	@Override
	public void onFullScreenAdDismissed(boolean isHTMLAdView) {
		if (mMediatorListener != null)
			mMediatorListener.OnMediatorDidDismissFullScreenAd(isHTMLAdView);
	}

	@Override
	public void onInterstitialAdWillDismiss(){
		if (mMediatorListener != null)
			mMediatorListener.OnMediatorWillDismissInterstitialAd();
	}
	@Override
	public void onInterstitialAdDismissed() {

		// The ad view is cleared before the listener hears of the dismissal.
		baseAdView.removeAllViews();

		if (mMediatorListener != null)
			mMediatorListener.OnMediatorDidDismissInterstitialAd();
	}

	@Override
	public void onAdTouched() {
		if (mMediatorListener != null)
			mMediatorListener.onAdTouched();
	}

	@Override
	public void onBrowserIntentDisplay() {
		// Opening the browser is reported as a presented full-screen ad with the flag true.
		if(mMediatorListener != null)
			mMediatorListener.OnMediatoDidPresentFullScreenAd(true);
	}
	@Override
	public void onBrowserIntentDismissed() {
		if(mMediatorListener != null)
			mMediatorListener.OnBrowserDismissed();
	}



	@Override
	public boolean displayCreative() {
		// Returns true only when a creative view exists and was made visible.
		boolean returnVal = false;
		if(creativeView != null){
			creativeView.setVisibility(View.VISIBLE);
			returnVal = true;
		}
		return returnVal;
		
	}

	@Override
	public void onGestureDetected() {
		if(mMediatorListener != null)
			mMediatorListener.onGestureDetected();
	}


	@Override
	public void onAutoRedirectBlocked(String url) {

		if(mMediatorListener != null)
			mMediatorListener.onAutoRedirectBlocked(url);
	}

}
