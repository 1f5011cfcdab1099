/*
 * Closes the ad view on each click after logging it, without asking the listener whether it is
 * ready.
 */
package com.nordelin.ads;

import android.view.View;

import com.nordelin.common.Log;

final class CloseClickListener
implements View.OnClickListener {
	
    final AdView adView;

    private CloseClickListener(final AdView adView) {
        this.adView = adView;
    }

    /**
     * The byte argument is ignored and only gives package code a way to reach the private
     * constructor.
     */
    CloseClickListener(final AdView adView, final byte unused) {
        this(adView);
    }

    @Override
    public final void onClick(final View view) {
        Log.d(this.toString() + ": onClick");
        this.adView.close();
    }
    
}
