/*
 * Carries playback events back to an AdManager over the app-local broadcast bus. sendBroadcast2
 * publishes an action tagged with a long identifier. A receiver registered with that identifier
 * maps each known action to the matching AdManager callback and ignores intents with any other
 * identifier or none. register() must precede delivery and stores the context that unregister()
 * later needs.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nordelin.common.Log;

/**
 * Forwards local broadcasts to the AdManager whose broadcast identifier matches.
 */
public class AdManagerBroadcastReceiver extends BroadcastReceiver {

    /**
     * LocalBroadcastManager delivers only within this app's process; the application context is
     * used to obtain it.
     */
    static void sendBroadcast2(Context context, long broadcastId, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", broadcastId);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public static final String ACTION_READY_TO_PLAY = "com.nordelin.action.readytoplay";
    public static final String ACTION_PLAYING = "com.nordelin.action.playing";
    public static final String ACTION_START = "com.nordelin.action.start";
    public static final String ACTION_FIRST_QUARTILE = "com.nordelin.action.firstquartile";
    public static final String ACTION_MIDPOINT = "com.nordelin.action.midpoint";
    public static final String ACTION_THIRD_QUARTILE = "com.nordelin.action.thirdquartile";
    public static final String ACTION_COMPLETION = "com.nordelin.action.completion";
    public static final String ACTION_CLICK = "com.nordelin.action.click";
    public static final String ACTION_CLICK_THROUGH = "com.nordelin.action.clickthrough";
    public static final String ACTION_UNMUTE = "com.nordelin.action.unmute";
    public static final String ACTION_MUTE = "com.nordelin.action.mute";
    public static final String ACTION_CLOSE = "com.nordelin.action.close";
    public static final String ACTION_REPLAY = "com.nordelin.action.replay";
    public static final String ACTION_FINISH = "com.nordelin.action.finish";

    public static final String ACTION_FAILED_TO_PLAY = "com.nordelin.action.failedtoplay";

    private final long broadcastIdentifier;
    private final AdManager adManager;

    private Context context;
    /**
     * One filter shared by all receivers and built lazily. register() reads this field, which the
     * constructor fills.
     */
    private static IntentFilter intentFilter;

    public AdManagerBroadcastReceiver(AdManager adManager, long broadcastIdentifier) {
        this.adManager = adManager;
        this.broadcastIdentifier = broadcastIdentifier;
        this.intentFilter = getIntentFilter();
    }

    /**
     * Lists every action. ACTION_FINISH is included, but onReceive() has no branch for it, so it
     * is received and ignored here.
     */
    public static IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_READY_TO_PLAY);
            intentFilter.addAction(ACTION_PLAYING);
            intentFilter.addAction(ACTION_START);
            intentFilter.addAction(ACTION_FIRST_QUARTILE);
            intentFilter.addAction(ACTION_MIDPOINT);
            intentFilter.addAction(ACTION_THIRD_QUARTILE);
            intentFilter.addAction(ACTION_COMPLETION);
            intentFilter.addAction(ACTION_CLICK);
            intentFilter.addAction(ACTION_CLICK_THROUGH);
            intentFilter.addAction(ACTION_UNMUTE);
            intentFilter.addAction(ACTION_MUTE);
            intentFilter.addAction(ACTION_CLOSE);
            intentFilter.addAction(ACTION_REPLAY);
            intentFilter.addAction(ACTION_FAILED_TO_PLAY);

            intentFilter.addAction(ACTION_FINISH);
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("[AdManagerBroadcastReceiver] onReceive");

        if (adManager != null) {
            // A missing identifier reads as -1, which never equals the positive identifiers
            // AdManager generates.
            long receivedBroadcastIdentifier = intent.getLongExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", -1);
            if (this.broadcastIdentifier == receivedBroadcastIdentifier) {
                String action = intent.getAction();
                if (ACTION_READY_TO_PLAY.equals(action)) {
                    adManager.onReadyToPlayAd();
                } else if (ACTION_PLAYING.equals(action)) {
                    // Each playback-progress action also marks the manager fullscreen before
                    // forwarding.
                    adManager.setIsFullScreen(true);
                    adManager.onPlaying();
                } else if (ACTION_START.equals(action)) {
                    adManager.setIsFullScreen(true);
                    adManager.onStart();
                } else if (ACTION_FIRST_QUARTILE.equals(action)) {
                    adManager.setIsFullScreen(true);
                    adManager.onFirstQuartile();
                } else if (ACTION_MIDPOINT.equals(action)) {
                    adManager.setIsFullScreen(true);
                    adManager.onMidpoint();
                } else if (ACTION_THIRD_QUARTILE.equals(action)) {
                    adManager.setIsFullScreen(true);
                    adManager.onThirdQuartile();
                } else if (ACTION_COMPLETION.equals(action)) {
                    adManager.setIsFullScreen(true);
                    adManager.onCompletion();
                } else if (ACTION_CLICK.equals(action)) {
                    adManager.onClick();
                } else if (ACTION_CLICK_THROUGH.equals(action)) {
                    adManager.onClickThrough();
                } else if (ACTION_MUTE.equals(action)) {
                    adManager.onMute();
                } else if (ACTION_UNMUTE.equals(action)) {
                    adManager.onUnmute();
                } else if (ACTION_CLOSE.equals(action)) {
                    adManager.onClose();
                    // After close the receiver detaches itself, so later broadcasts for this
                    // identifier are not handled until a new registration.
                    unregister();
                } else if (ACTION_REPLAY.equals(action)) {
                    adManager.onReplay();
                } else if (ACTION_FAILED_TO_PLAY.equals(action)) {
                    // The broadcast carries no error code, so the failure is reported as
                    // UNSPECIFIED.
                    adManager.onFailedToPlayAd(ErrorCode.UNSPECIFIED);
                }
            }
        }
    }

    public void register(Context context) {
        // The context is kept because unregister() needs it; registration failures are only
        // logged.
        this.context = context;
        try {
            LocalBroadcastManager.getInstance(this.context.getApplicationContext()).registerReceiver(this, intentFilter);
        } catch (Exception exception) {
            Log.e(ErrorCode.UNSPECIFIED, exception);
        }
    }

    public void unregister() {
        // Does nothing when the receiver was never registered or is already unregistered; clearing
        // the context makes a second call harmless.
        if (this.context != null) {
            try {
                LocalBroadcastManager.getInstance(this.context.getApplicationContext()).unregisterReceiver(this);
            } catch (Exception exception) {
                // ignored
            }

            this.context = null;
        }
    }
}
