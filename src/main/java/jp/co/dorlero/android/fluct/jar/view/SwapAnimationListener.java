/*
 * Attached only to the incoming view's animation: its start swaps currentView to the outgoing
 * view, and its end hides that view so updateView can refill it.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.view.View;
import android.view.animation.Animation;

final class SwapAnimationListener implements Animation.AnimationListener {

	private final AdViewManager owner;

	SwapAnimationListener(AdViewManager owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		owner.swapViews();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.currentView.setVisibility(View.GONE);
	}
}
