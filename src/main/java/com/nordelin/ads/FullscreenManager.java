/*
 * Drives a fullscreen ad as the AdView's listener. Fixed answers configure the player with
 * fullscreen control size, replay and sound buttons and autoplay, and most playback events are
 * forwarded as broadcasts tagged with the manager identifier. Closing, a failed play or a matching
 * finish broadcast end the activity through finish. The constructor registers a
 * FullscreenActivityBroadcastReceiver on the activity, and destroy, called from the activity's
 * onDestroy, exits fullscreen on the VAST ad and unregisters that receiver.
 */
package com.nordelin.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AndroidRuntimeException;

import com.nordelin.common.Log;

import java.util.Random;

public class FullscreenManager implements AdViewListener {

	private FullscreenActivity activity;
	private AdConfiguration adConfiguration;
	private long managerIdentifier;
	private long activityIdentifier;
	private FullscreenActivityBroadcastReceiver broadcastReceiver;
	/**
	 * True for a repeated play; only then can completion trigger the auto redirect.
	 */
	private boolean playMore;

	public FullscreenManager(FullscreenActivity activity, AdConfiguration adConfiguration, long managerIdentifier, boolean isFirstPlay) {
		this.activity = activity;
		this.adConfiguration = adConfiguration;
		this.managerIdentifier = managerIdentifier;
		this.playMore = !isFirstPlay;

		activityIdentifier = loadOrCreateIdentifier(Const.ADACTIVITY_BROADCAST_IDENTIFIER_KEY);
		// The receiver matches on managerIdentifier, so finish broadcasts carrying that id close
		// this activity.
		broadcastReceiver = new FullscreenActivityBroadcastReceiver(this, managerIdentifier);
		broadcastReceiver.register(this.activity);
	}

	// AdViewListener(Interface)
	@Override
	public AdConfiguration getAdConfiguration() {
		return adConfiguration;
	}

	@Override
	public int getBaseControlSize() {
		return Const.FULLSCREEN_CONTROL_SIZE;
	}

	@Override
	public int getBackgroundColor() {
		// Alpha 75 of 255, about 29 percent opaque black.
		return Color.argb(75, 0, 0, 0);
	}

	@Override
	public boolean isReplayButtonEnabled() {
		return true;
	}

	@Override
	public boolean isSoundButtonEnabled() {
		return true;
	}

	@Override
	public boolean isCompletionReplayButtonEnabled() {
		return false;
	}

	@Override
	public boolean isClickActionDisabled() {
		return false;
	}

	@Override
	public boolean isEqualizerHidden() {
		return false;
	}

	@Override
	public boolean isPlaybackFromBeginningOnFullscreen() {
		return false;
	}

	@Override
	public boolean isAutoPlayEnabled() {
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void load() {
		// Throws for any caller, since this manager works only with the configuration passed in
		// from the intent.
		throw new AndroidRuntimeException("this method is deprecated.");
	}

	@Override
	public void onPlaying() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.playing");
	}

	@Override
	public void onStart() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.start");
	}

	@Override
	public void onFirstQuartile() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.firstquartile");
	}

	@Override
	public void onMidpoint() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.midpoint");
	}

	@Override
	public void onThirdQuartile() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.thirdquartile");

	}

	@Override
	public void onCompletion() {
		// redirect after the second video playback ends
		if (playMore) {
			if (adConfiguration.getVastAd().isAutoRedirectEnabled()) {
				adConfiguration.getVastAd().clickThrough(activity);
			}
		}
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.completion");
	}

	@Override
	public void onClick() {

	}

	@Override
	public void onClickThrough() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.clickthrough");
		adConfiguration.getVastAd().clickThrough(activity);
	}

	@Override
	public void onThroughSkipOffset() {

	}

	@Override
	public void onUnmute() {
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.unmute");
	}

	@Override
	public void onMute() {
		Log.d(this.toString() + ": onMute");
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.mute");
	}

	@Override
	public void onClose() {
		Log.d(this.toString() + ": onClose");
		// redirect if user requested
		if (adConfiguration.getVastAd().isAutoRedirectEnabled()) {
			adConfiguration.getVastAd().clickThrough(activity);
		}
		finish();
	}

	@Override
	public void onReplay() {
		Log.d(this.toString() + ": onReplay");
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.replay");
	}

	@Override
	public void onFailedToPlayAd(ErrorCode errorCode) {
		Log.d(this.toString() + ": onFailedToPlayAd");
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.failedtoplay");
		// The failure is broadcast before finishing, so listeners learn of it even though the
		// screen closes.
		finish();
	}

	@Override
	public void onAdViewVisible() {
		Log.d(this.toString() + ": onAdViewVisible");
	}

	@Override
	public void onAdViewInvisible() {
		Log.d(this.toString() + ": onAdViewInvisible");
		// Becoming invisible is what reports the close action; onClose itself only redirects and
		// finishes.
		AdManagerBroadcastReceiver.sendBroadcast2(activity, managerIdentifier, "com.nordelin.action.close");
	}

	public void finish() {
		if (activity != null) {
			activity.finish();
		}
	}

	public void destroy() {
		adConfiguration.getVastAd().exitFullscreen();
		if (broadcastReceiver != null) {
			broadcastReceiver.unregister();
		}
	}

	/**
	 * Returns a positive random id stored under key, creating and saving one on first use. -1
	 * marks a missing entry; the loop redraws until the value is positive, so -1 and 0 are never
	 * stored. apply updates the in-memory preferences at once and writes to disk in the
	 * background.
	 */
	private Long loadOrCreateIdentifier(String key) {

		SharedPreferences prefs = this.activity.getSharedPreferences(Const.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
		Long identifier = prefs.getLong(key, -1);

		if (identifier == -1) {

			Random random = new Random();
			do {
				identifier = random.nextLong();
			} while (identifier <= 0);

			SharedPreferences.Editor ed = prefs.edit();
			ed.putLong(key, identifier);
			ed.apply();
		}

		return identifier;
	}
}
