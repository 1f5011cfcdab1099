/*
 * Adapts CachedGenericView to the RFMBaseMediator contract. loadAd builds a hidden view, attaches
 * it centred in the base ad view and hands it the response; displayCreative later makes it visible
 * and fires its tracking URLs. The view's listener callbacks are forwarded to mMediatorListener,
 * with load results dropped once isReset is set. resetMediator detaches the view, while
 * resetMediatorAdView releases it.
 */
package com.syrodex.sdk.ui.mediator;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.RFMAdView;

/**
 * Mediator class that will handle Cached Ads.
 */
public class CachedViewMediator extends RFMBaseMediator implements CachedGenericView.CachedGenericViewListener{
	/**
	 * Replaced by each loadAd; stays null until the first one.
	 */
	private CachedGenericView cachedView;
	@Override
	public void init(RFMMediatorListener listener, RFMAdView adView) {
		super.init(listener, adView);

	}

	@Override
	public void resetMediator() {
		// While isReset is set this does nothing; exceptions from detaching or from the base reset
		// are only printed.
		if (!isReset) {
			try {

				if (cachedView != null && baseAdView != null) {
					baseAdView.removeView(cachedView);
				}
				super.resetMediator();
			} catch (Exception e) {
				if (RfmLogger.isVerboseEnabled()) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void loadAd(AdResponse response) {
		if (!isReset) {
			// This mediator is the view's listener, so its load and dismiss events arrive in the
			// callbacks below.
			cachedView = new CachedGenericView(this.getBaseAdView().getContext(),null,this,getBaseAdView().getAdStateRO());
			// Stays hidden until displayCreative makes it visible.
			cachedView.setVisibility(View.GONE);
			baseAdView.removeAllViews();
			// Attaching before processResponse gives the view a parent, which showOverlay needs
			// when the image arrives.
			attachView();
			cachedView.processResponse(response);
		}		
	}
	
/**
 * Adds the view centred, with the default width and height from DeviceUtils2.
 */
private void attachView(){
		
		FrameLayout.LayoutParams defaultParams = new FrameLayout.LayoutParams(
				DeviceUtils2.defaultLayoutDimension(), DeviceUtils2.defaultLayoutDimension());
		defaultParams.gravity = Gravity.CENTER;
		baseAdView.addView(cachedView,
				defaultParams);
	}

	@Override
	public void loadAdWithParams(String params) {
	}

	@Override
	public void resetMediatorAdView() {
		if (RfmLogger.isVerboseEnabled()) {
			Log.v("CachedViewMediator", "Reset Mediator ");
		}

		if (cachedView != null) {
			// Unregisters the view's dismiss receiver; the view itself stays attached.
			cachedView.release();
		}

	}

	/**
	 * invoked when a cached ad has loaded
	 */
	@Override
	public void onAdLoaded() {
		// Load results are dropped after a reset.
		if (!isReset && mMediatorListener != null) {
			mMediatorListener.OnMediatorDidFinishLoadingAd("com.syrodex.sdk.ui.mediator.CachedViewMediator");
		}
		
	}

	/**
	 * invoked when a cached ad could not be loaded
	 */
	@Override
	public void onAdLoadFailed(String error) {
		if (!isReset && mMediatorListener != null) {
			mMediatorListener
					.OnMediatorDidFailToLoadAd("error in loading html, error message :  "
							+ error);
		}

	}

	/**
	 * will dismiss an ad
	 */
	@Override
	public void onAdWillDismiss() {
		if (mMediatorListener != null) {
			mMediatorListener.OnMediatorWillDismissInterstitialAd();
		}
	}

	/**
	 * called when ad has been dismissed
	 */
	@Override
	public void onAdDismissed() {
		// Clears the base ad view before reporting the dismissal.
		baseAdView.removeAllViews();
		if (mMediatorListener != null) {
			mMediatorListener.OnMediatorDidDismissInterstitialAd();
		}
		
	}

  /**
   * when intent is dismissed callback used
   */
  @Override
  public void onBrowserIntentDismissed() {
    if (mMediatorListener != null)
      mMediatorListener.OnBrowserDismissed();
  }

	/**
	 * when full screen ad will display
	 */
	@Override
	public void onFullScreenAdWillDisplay(boolean fromUser) {
		if (mMediatorListener != null) {
			mMediatorListener
					.OnMediatorWillPresentFullScreenAd(fromUser);
		}
		
	}

	/**
	 * when full screen ad displayed
	 */
	@Override
	public void onFullScreenAdDisplayed(boolean fromUser) {
		
		if (mMediatorListener != null) {
			mMediatorListener
					.OnMediatoDidPresentFullScreenAd(fromUser);
		}		
	}

	/**
	 * when full screen ad will be dismissed
	 */
	@Override
	public void onFullScreenAdWillDismiss(boolean fromUser) {
		if (mMediatorListener != null) {
			mMediatorListener
					.OnMediatorWillDismissFullScreenAd(fromUser);
		}
		
	}

	/**
	 * when full screen ad dismissed
	 */
	@Override
	public void onFullScreenAdDismissed(boolean fromUser) {
		if (mMediatorListener != null) {
			mMediatorListener
					.OnMediatorDidDismissFullScreenAd(fromUser);
		}		
	}


	/**
	 * invoked when display creative is called
	 */
	@Override
	public boolean displayCreative() {
		if(RfmLogger.isVerboseEnabled()){
			Log.v("CachedViewMediator", " Display Creative ");
		}
		
		// Returns true only when a cached view existed to show and its tracking URLs were fired.
		boolean trackingFired = false;
		if(cachedView !=null){
			cachedView.setVisibility(View.VISIBLE);
			cachedView.fireTrackingUrls();
			trackingFired = true;
		}	
		
		return trackingFired;
	}

}
