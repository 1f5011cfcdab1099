/*
 * A click is logged and then makes the ad view replay; no listener readiness check is made first.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

final class ExpandClickListener implements View.OnClickListener {
	
	final AdView adView;

	private ExpandClickListener(final AdView adView) {
		this.adView = adView;
	}

	ExpandClickListener(final AdView adView, final byte unused) {
		this(adView);
	}

	@Override
	public final void onClick(final View view) {
		Log.d(toString() + ": onClick");
		adView.replay();
	}
	
}
