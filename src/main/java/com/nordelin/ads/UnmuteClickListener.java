/*
 * Logs each click and then calls unmute on the ad view, with no listener readiness check.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

final class UnmuteClickListener implements View.OnClickListener {

	final AdView adView;

	private UnmuteClickListener(final AdView adView) {
		this.adView = adView;
	}

	/**
	 * The byte argument is ignored and only exposes the private constructor.
	 */
	UnmuteClickListener(final AdView adView, final byte unused) {
		this(adView);
	}

	@Override
	public final void onClick(final View view) {
		Log.d(toString() + ": onClick");
		adView.unmute();
	}
	
}
