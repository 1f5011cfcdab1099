/*
 * Logs each click and then calls mute on the ad view, with no check of listener readiness.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

/**
 * Click listener that mutes the ad view
 */
final class MuteClickListener implements View.OnClickListener {
	
	final AdView adView;

	private MuteClickListener(final AdView adView) {
		this.adView = adView;
	}

	/**
	 * The byte argument is ignored; it only lets package code reach the private constructor.
	 */
	MuteClickListener(final AdView adView, final byte unused) {
		this(adView);
	}

	@Override
	public final void onClick(final View view) {
		Log.d(toString() + ": onClick");
		adView.mute();
	}
	
}
