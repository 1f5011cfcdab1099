package com.syrodex.sdk.ui.mediator;

import android.util.Log;
import android.view.MotionEvent;

public abstract class RFMAdViewTouchListener {

	private RFMTouchListener gestureListener;
	private final String tag = "RFMAdViewTouchListener";
	

	/**
	 * Method will be called from the derived class 
	 */
	public final void sendData() {

		if (gestureListener != null) {
			
			gestureListener.onGestureDetected();
			
		} else {
			Log.e(tag, "RFMGestureListener is null!");
		}

	}

	public void setGestureListener(RFMTouchListener gestureListener) {
		this.gestureListener = gestureListener;
	}

	public void setWebViewSize(int viewWidth, int viewHeight) {
	}

	/**
	 * To define the user specific gesture this method is abstract and needs
	 * to be overridden
	 */
	public abstract boolean onTouchEvent(MotionEvent event); 

}
