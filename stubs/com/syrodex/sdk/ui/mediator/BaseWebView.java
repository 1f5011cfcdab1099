/*
 * Stand-in for the RFM ad SDK's creative WebView base (part of the outside RFM ad service's SDK,
 * missing from the sources): notes the user's touch (redirects need one) and feeds touches and its
 * size to the ad-forensics gesture, which reports through sendAdIssueData.
 */
package com.syrodex.sdk.ui.mediator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public abstract class BaseWebView extends WebView implements RFMTouchListener {

	protected boolean hasDetectedUserTouch;
	private final RFMAdViewTouchListener touchGesture;

	public BaseWebView(Context context, AttributeSet attrs, RFMAdViewTouchListener touchGesture) {
		super(context, attrs);
		this.touchGesture = touchGesture;
		if (touchGesture != null) {
			touchGesture.setGestureListener(this);
		}
	}

	protected void setHasDetectedUserTouch(boolean detectedUserTouch) {
		hasDetectedUserTouch = detectedUserTouch;
	}

	protected abstract boolean allowsRedirect();

	protected void onSizeMeasured(int width, int height) {
		if (touchGesture != null) {
			touchGesture.setWebViewSize(width, height);
		}
	}

	public void sendAdIssueData() {
	}

	@Override
	public void onGestureDetected() {
		sendAdIssueData();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchGesture != null) {
			touchGesture.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			setHasDetectedUserTouch(true);
		}
		return super.onTouchEvent(event);
	}
}
