/*
 * Stand-in for the RFM ad SDK's ViewTracker (part of the outside RFM ad service's SDK, missing from the
 * sources): RFMCreativeView calls register when it is made and clear when it is torn down. Nothing in the
 * SDK reads any bookkeeping of these, so there is nothing to keep.
 */
package com.syrodex.sdk.ui.mediator;

import android.content.Context;

final class ViewTracker {

	static void register(Context context) {
	}

	static void clear() {
	}
}
