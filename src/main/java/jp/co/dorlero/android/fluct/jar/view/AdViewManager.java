/*
 * Shows schedule items by alternating two stacked AdItemViews and sliding one out as the other
 * slides in, following each AdSlide's direction and duration. loadAd fetches the schedule and
 * posts code 3 so AdViewHandler builds the views on the main thread. startTimers arms a LoadTask
 * and a RefreshTask, which post codes 2 and 1 to reload the hidden view and rotate. The
 * package-private fields are shared with the handler, the tasks and SwapAnimationListener.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Timer;

import jp.co.dorlero.android.fluct.jar.FluctView;
import jp.co.dorlero.android.fluct.jar.model.AdItem;
import jp.co.dorlero.android.fluct.jar.model.AdSchedule;
import jp.co.dorlero.android.fluct.jar.model.AdSlide;
import jp.co.dorlero.android.fluct.jar.lifecycle.AdLifecycle;
import jp.co.dorlero.android.fluct.jar.util.NetworkUtil;

public final class AdViewManager implements AdLifecycle {

	Context context;
	FluctView fluctView;

	AdItemView firstView;
	AdItemView secondView;
	/**
	 * Between rotations this points at the hidden view that will be shown next; swapViews toggles
	 * it between the pair.
	 */
	AdItemView currentView;

	private TranslateAnimation currentAnimation;
	private TranslateAnimation otherAnimation;

	/**
	 * Index into the schedule's slides, wrapped back to 0 after the last slide.
	 */
	private int adIndex;
	String adKey;
	AdSchedule schedule;
	Handler handler;

	private Timer refreshTimer;
	private Timer loadTimer;

	private Animation.AnimationListener animationListener = new SwapAnimationListener(this);

	/**
	 * True while a LoadTask is armed for this cycle, so the RefreshTask does not reload the
	 * schedule a second time.
	 */
	boolean refreshPending;


	public AdViewManager(Context context, FluctView fluctView, String adKey) {
		super();

		this.context = context;
		this.fluctView = fluctView;
		this.adKey = adKey;

		handler = new AdViewHandler(Looper.getMainLooper());
		adIndex = 0;

	}


	/**
	 * Each listener is detached before the animation is cancelled, so SwapAnimationListener cannot
	 * swap or hide views during teardown. Animation.cancel() only exists from API level 8, which
	 * is why it is guarded.
	 */
	public final void clearAnimations() {
		if (currentAnimation != null) {
			currentAnimation.setAnimationListener(null);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				currentAnimation.cancel();
			}
			currentAnimation.reset();
			currentAnimation = null;
		}

		if (otherAnimation != null) {
			otherAnimation.setAnimationListener(null);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				otherAnimation.cancel();
			}
			otherAnimation.reset();
			otherAnimation = null;
		}
		if (firstView != null) {
			firstView.clearAnimation();
		}
		if (secondView != null) {
			secondView.clearAnimation();
		}
	}


	/**
	 * Loads the current schedule item into the hidden view and leaves it INVISIBLE, so the next
	 * rotateAd only has to reveal it.
	 */
	public final void updateView() {

		if (currentView != null) {
			
			AdItem item = schedule.getAdItem();

			if (item == null || !NetworkUtil.isConnected(context)) {
				currentView.setVisibility(View.GONE);
			} else {
				currentView.setAdItem(item);
				currentView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public final void restartRotation() {

		if (currentView != null) {
			rotateAd();
		}
	}


	/**
	 * Needs schedule and all three view fields set, which holds once code 3 has run.
	 */
	final void rotateAd() {

		if (NetworkUtil.isConnected(context)) {

			currentView.setVisibility(View.VISIBLE);

			if (schedule.getSlides() != null && schedule.getSlides().size() > 0) {

				currentAnimation = null;
				otherAnimation = null;

				AdSlide slide = schedule.getSlides().get(adIndex);

				int otherToY = 0;
				int otherToX = 0;
				int currentFromX = 0;
				int currentFromY = 0;

				// Example with a height of 50 and direction 1: the outgoing view moves from 0 down
				// to +50, and the incoming view starts at -50 and ends at 0, so it drops in from
				// above. Directions 3 and 4 do the same along x using the width.
				switch (slide.getDirection()) {
				case 1:

					otherToX = 0;
					otherToY = currentView.getHeight();
					currentFromX = 0;
					currentFromY = 0 - currentView.getHeight();
					break;
				case 2:
					otherToX = 0;
					otherToY = 0 - currentView.getHeight();
					currentFromX = 0;
					currentFromY = currentView.getHeight();
					break;
				case 3:
					otherToX = currentView.getWidth();
					otherToY = 0;
					currentFromX = 0 - currentView.getWidth();
					currentFromY = 0;
					break;
				case 4:
					otherToX = 0 - currentView.getWidth();
					otherToY = 0;
					currentFromX = currentView.getWidth();
					currentFromY = 0;
					break;
				}

				// All offsets stay zero if the view is not yet measured or the direction is not 1
				// to 4, and in that case no animation is built.
				if (otherToX != 0 || otherToY != 0 || currentFromX != 0 || currentFromY != 0) {

					otherAnimation = new TranslateAnimation(0, otherToX, 0, otherToY);
					otherAnimation.setDuration(slide.getDuration());

					currentAnimation = new TranslateAnimation(currentFromX, 0, currentFromY, 0);
					currentAnimation.setDuration(slide.getDuration());
					currentAnimation.setAnimationListener(animationListener);
				}

				// Without animations, the swap and hide that SwapAnimationListener would run
				// happen right away.
				if (currentAnimation == null && otherAnimation == null) {
					swapViews();
					currentView.setVisibility(View.GONE);
				} else {
					// Bringing the incoming view to the front draws it over the outgoing one while
					// both move.
					currentView.bringToFront();
					currentView.setAnimation(currentAnimation);

					if (currentView == firstView) {
						secondView.setAnimation(otherAnimation);
					} else {
						firstView.setAnimation(otherAnimation);
					}

					otherAnimation.start();
					currentAnimation.start();
				}

				adIndex += 1;
				if (adIndex >= schedule.getSlides().size()) {
					adIndex = 0;
				}

			} else {
				swapViews();
				currentView.setVisibility(View.GONE);
			}

		} else {
			firstView.setVisibility(View.GONE);
			secondView.setVisibility(View.GONE);
		}
	}

	final void swapViews() {

		synchronized (currentView) {

			if (currentView.equals(firstView)) {
				currentView = secondView;
			} else {
				currentView = firstView;
			}
		}

	}

	final void scheduleTimers() {

		// Example: a refresh time of 30 gives 30000 ms, and with a load time of 5000 a LoadTask
		// fires at 25000 and the RefreshTask at 30000. With a load time of zero, or one of 30000
		// or more, no LoadTask is armed.
		if (schedule.getRefreshTime() * 1000L > 0L) {

			long timeout = -1;
			long loadTime = schedule.getLoadTime();
			long refreshTime = schedule.getRefreshTime() * 1000L;

			// reload the schedule ahead of the refresh when a load time is known
			if (refreshTime > loadTime && loadTime > 0) {
				timeout = refreshTime - loadTime;
			}

			if (timeout != -1) {
				refreshPending = true;
				// The timers are null after pauseTimers, and then nothing is scheduled.
				if (loadTimer != null) {
					loadTimer.schedule(new LoadTask(this), timeout);
				}
			} else {
				refreshPending = false;
			}

			if (refreshTimer != null) {
				refreshTimer.schedule(new RefreshTask(this), schedule.getRefreshTime() * 1000L);
			}
		}
	}

	/**
	 * A cancelled Timer cannot be reused, so each one is nulled here and startTimers builds new
	 * ones. Views that were VISIBLE become INVISIBLE and the others become GONE.
	 */
	public final synchronized void pauseTimers() {

		if (loadTimer != null) {
			loadTimer.cancel();
			loadTimer.purge();
			loadTimer = null;
		}

		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}

		if (firstView != null && secondView != null
				&& (firstView.getVisibility() == View.VISIBLE || secondView.getVisibility() == View.VISIBLE)) {

			if (firstView.getVisibility() == View.VISIBLE) {
				firstView.setVisibility(View.INVISIBLE);
			} else {
				firstView.setVisibility(View.GONE);
			}

			if (secondView.getVisibility() == View.VISIBLE) {
				secondView.setVisibility(View.INVISIBLE);
			} else {
				secondView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The context and the views are cleared, so this manager cannot show ads again after this
	 * call.
	 */
	public final synchronized void destroy() {

		pauseTimers();


		FluctView fluctView = this.fluctView;

		clearAnimations();

		if (firstView != null) {
			fluctView.removeView(firstView);
			firstView.destroy();
			firstView = null;
		}

		if (secondView != null) {
			fluctView.removeView(secondView);
			secondView.destroy();
			secondView = null;
		}


		this.currentView = null;
		this.context = null;

		AdResources.release();
		AdResources.reset();

	}

	/**
	 * The schedule is fetched on the calling thread, and view creation is handed to the main
	 * looper through code 3.
	 */
	@Override
	public final void loadAd() {

		schedule = AdManager.getInstance().getSchedule(adKey);

		Message msg = new Message();
		msg.what = 3;
		msg.obj = this;
		handler.sendMessage(msg);
	}

	@Override
	public final void startTimers() {

		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}

		if (loadTimer == null) {
			loadTimer = new Timer();
		}

		scheduleTimers();
	}


}
