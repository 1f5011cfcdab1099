/*
 * Wraps an HTMLAdWebview as a mediator. loadAd creates the web view, starts loading the response
 * creative against the current request server URL, registers itself as listener and places the
 * view centred in the base ad view after removing earlier children. Web view callbacks pass
 * straight through to mMediatorListener. resetMediator destroys the ad, detaches and destroys the
 * web view before the base reset, while resetMediatorAdView only destroys the ad.
 */
package com.syrodex.sdk.ui.mediator;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syrodex.core.DeviceUtils2;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.RFMAdView;

public class HTMLAdMediator extends RFMBaseMediator implements
		HTMLAdWebview.HTMLAdWebViewListener {
	
	private HTMLAdWebview htmlWebView;
	

	@Override
	public void init(RFMMediatorListener listener, RFMAdView adView) {
		super.init(listener, adView);
	}

	@Override
	public void resetMediator() {
		// Order matters: the ad content is torn down, the view detached, and the WebView destroyed
		// before the base reset.
		if (htmlWebView != null) {
			htmlWebView.destroyAd();
			getBaseAdView().removeView(htmlWebView);
			htmlWebView.destroy();
		}
		super.resetMediator();
	}

	@Override
	public void loadAd(AdResponse response) {
		if (!isReset) {

			// Built only while not reset; the creative loads against the server URL of the current
			// request.
			htmlWebView = new HTMLAdWebview(getBaseAdView().getContext(),getBaseAdView().getAdStateRO());
			htmlWebView.loadCreative(response,baseAdView.getCurrentRequestServerUrl());
			htmlWebView.setmHTMLAdWebViewListener(this);
			// Earlier children are removed before the web view is added centred with default
			// dimensions.
			baseAdView.removeAllViews();

			FrameLayout.LayoutParams defaultParams = new FrameLayout.LayoutParams(
					DeviceUtils2.defaultLayoutDimension(), DeviceUtils2.defaultLayoutDimension());
			defaultParams.gravity = Gravity.CENTER;
			baseAdView.addView(htmlWebView, defaultParams);

		}

	}

	@Override
	public void loadAdWithParams(String params) {
	}

	@Override
	public void resetMediatorAdView() {
		// Only the ad content is destroyed; the web view stays attached.
		if (htmlWebView != null) {
			htmlWebView.destroyAd();
		}

	}

	@Override
	public void onAdLoaded() {

		if (mMediatorListener != null) {
			// Identifies this load with the string "html".
			mMediatorListener.OnMediatorDidFinishLoadingAd("html");
		}
	}

	@Override
	public void onAdLoadFailed(String error) {

		if (mMediatorListener != null) {
			mMediatorListener.OnMediatorDidFailToLoadAd("error in loading html");
		}
	}

	@Override
	public void onFullScreenAdWillDisplay(boolean fromUser) {
		if (mMediatorListener != null)

		{
			mMediatorListener.OnMediatorWillPresentFullScreenAd(fromUser);
		}
	}

	@Override
	public void onFullScreenAdDisplayed(boolean fromUser) {
		
		if (mMediatorListener != null)

		{
			mMediatorListener.OnMediatoDidPresentFullScreenAd(fromUser);
		}
	}

	@Override
	public void onFullScreenAdWillDismiss(boolean fromUser) {
		
		if (mMediatorListener != null)

		{
			mMediatorListener.OnMediatorWillDismissFullScreenAd(fromUser);
		}
	}

	@Override
	public void onFullScreenAdDismissed(boolean fromUser) {
		if (mMediatorListener != null)

		{
			mMediatorListener.OnMediatorDidDismissFullScreenAd(fromUser);
		}
	}





	@Override
	public boolean displayCreative() {
		if(htmlWebView !=null){
			  htmlWebView.setVisibility(View.VISIBLE);
		  }
		// Always returns false; it shows the web view without firing any tracking, unlike the
		// cached mediator.
		return false;
	}

}
