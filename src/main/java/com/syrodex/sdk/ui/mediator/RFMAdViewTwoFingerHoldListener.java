/*
 * Reports a two-finger, edge-to-edge hold through sendData. The timer starts when a second pointer
 * goes down with exactly two on screen. When one of the two lifts, the gesture fires if more than
 * 5000 ms have passed and one finger is in the left 20% of the view width while the other is in
 * the right 20%. Three or more pointers reset the timer.
 */
package com.syrodex.sdk.ui.mediator;

import android.view.MotionEvent;

public class RFMAdViewTwoFingerHoldListener extends RFMAdViewTouchListener  {

	private String tag = "RFMAdViewTwoFingerHoldListener";

	private long holdStartTime = 0;
	private int viewHeight;
	private int viewWidth;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			//Start two-finger-hold detector
			if(event.getPointerCount() == 2)
			{
				holdStartTime = event.getEventTime();
			}
			else
				holdStartTime = 0;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			//Stop two-finger-hold detector
			if(event.getPointerCount() == 2)
			{
				long now = event.getEventTime();

				float x1 = event.getX(0);
				float x2 = event.getX(1);

				// The width comes from setWebViewSize. With a width of 500 the zones are x below
				// 100 and x above 400, and either finger may be the left one.
				float isIndexNearLeft = ((float)viewWidth * 0.2f); //20%
				float isIndexNearRight = (float)viewWidth - ((float)viewWidth * 0.2f); //20%

				boolean isHoldDurationMetTwoFingerProper = false;
				long twoFingerHoldMaxDuration = 5000; //5 sec in millis

				// A zero start time means no hold is under way, so the timer cleared after a
				// detection blocks a repeat until two fingers go down again.
				if(holdStartTime != 0 && ((now - holdStartTime) > twoFingerHoldMaxDuration))
				{
					isHoldDurationMetTwoFingerProper = true;
				}

				boolean isTwoFingerHoldCloseToEdges = false;
				if((x1 < isIndexNearLeft && x2 > isIndexNearRight) || (x2 < isIndexNearLeft && x1 > isIndexNearRight))
				{
					isTwoFingerHoldCloseToEdges = true;
				}

				if(isHoldDurationMetTwoFingerProper == true && isTwoFingerHoldCloseToEdges == true)
				{
					sendData();
					holdStartTime = 0;
				}

			}
			else
				holdStartTime = 0;
			
			break;


		default:
			break;
		}
		return false;
	}

	public void setWebViewSize(int viewWidth, int viewHeight) {
		this.viewHeight=viewHeight;
		this.viewWidth=viewWidth;
		
	}

}
