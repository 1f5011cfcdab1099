/*
 * Handles a click by logging it and, only while the ad view's listener reports ready, telling that
 * listener about a click-through; otherwise nothing happens.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

final class ClickThroughTask implements View.OnClickListener {
	
	final AdView adView;

	private ClickThroughTask(final AdView adView) {
		this.adView = adView;
	}

	ClickThroughTask(final AdView adView, final byte unused) {
		this(adView);
	}

	@Override
	public final void onClick(final View view) {
		Log.d(toString() + ": onClick");
		if (adView.listener.isReady()) {
      adView.listener.onClickThrough();
    }
	}
	
}
