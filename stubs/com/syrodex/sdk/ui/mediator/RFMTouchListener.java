/*
 * Stand-in for the RFM ad SDK's gesture callback (part of the outside RFM ad service's SDK, missing
 * from the sources): told when an RFMAdViewTouchListener recognises its gesture.
 */
package com.syrodex.sdk.ui.mediator;

public interface RFMTouchListener {
	void onGestureDetected();
}
