/*
 * Stand-in for the RFM ad SDK's WebviewLifecycle (part of the outside RFM ad service's SDK, missing from the
 * sources): HTMLAdWebview calls attach when it is made and detach when it is torn down. Nothing in the
 * SDK reads any bookkeeping of these, so there is nothing to keep.
 */
package com.syrodex.sdk.ui.mediator;

import android.content.Context;

final class WebviewLifecycle {

	static void attach(Context context) {
	}

	static void detach() {
	}
}
