/*
 * Full-screen video player that reads a video URL from a bundle, lays itself out centered in a
 * relative layout, and hands that layout to a host listener as content. layoutAndStart must be
 * called to attach the view, add a close button and a loading spinner, and begin playback. A
 * player callback hides the spinner once the video is prepared. The same callback asks the host to
 * finish on completion or on error, as does a tap on the close button, so the listener alone
 * decides how the screen closes.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.icons.Icon;
import com.syrodex.sdk.video.BaseVideoPlayer;
import com.syrodex.sdk.video.VideoPlayer$PlayerCallback;

import java.lang.ref.WeakReference;

public class MraidVideoView extends BaseVideoPlayer {

    /**
     * Weak reference to the construction context, used to build the close button.
     */
    private final WeakReference contextRef;
    private final RelativeLayout relativeLayout;
    ProgressBar progressBarController;
    BaseVideoViewControllerListener viewControllerListener;
    /**
     * Bundle key whose string value is parsed as the video URI.
     */
    public static final String VIDEO_URL = "video_url";


    public MraidVideoView(Context context, Bundle intentExtras,
            BaseVideoViewControllerListener baseVideoViewControllerListener) {

        super(context);
        this.contextRef = new WeakReference<Context>(context);
        this.viewControllerListener = baseVideoViewControllerListener;
        this.relativeLayout = new RelativeLayout(context);

        this.setMediaController(new MediaController(context));
        // The bundle must hold a string under VIDEO_URL. The callback registered next drives
        // spinner removal and finishing.
        this.setVideoURI(Uri.parse(intentExtras.getString(VIDEO_URL)));
        this.addPlayerCallback(new RFMVideoPlayerCallback());
    }

    protected void layoutAndStart() {
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added at index 0 so the spinner and close button added later draw above the video.
        relativeLayout.addView(this, 0, adLayoutParams);

        // The host receives the layout before the button and spinner exist; they still show
        // because they are added to this same layout.
        this.viewControllerListener.onSetContentView(relativeLayout);
        addCloseButton();
        showLoadingIndicator();
        this.start();
    }

    public boolean backButtonEnabled() {
        return true;
    }

    void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onPause() {
        super.pause();
    }

    public void onResume() {
        // Resuming shows a fresh spinner before playback restarts.
        showLoadingIndicator();
        super.start();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any existing spinner, so repeated calls from layoutAndStart and onResume leave only
     * one in the layout. Any failure is ignored.
     */
    private void showLoadingIndicator() {
        try {
            if (progressBarController != null) {
                relativeLayout.removeView(progressBarController);
            }
            // Large indeterminate spinner, centered over the video.
            progressBarController = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(progressBarController, params);
        } catch (Exception e) {

        }
    }

    /**
     * Close button aligned to the right edge of the layout; tapping it asks the host listener to
     * finish. Any failure while building it is swallowed, leaving the video without a close
     * button.
     */
    private void addCloseButton() {
        try {
            ImageButton imageButton = new ImageButton((Context) contextRef.get());
            DeviceUtils2.initDisplayMetrics((Context) contextRef.get());
            imageButton.setImageDrawable(Icon.CLOSE_INDICATOR.getDrawable(getContext()));
            imageButton.setBackgroundColor(android.graphics.Color.WHITE);
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewControllerListener.onFinish();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeLayout.addView(imageButton, params);
        } catch (Exception e) {

        }
    }


    /**
     * Player events: only prepared, completed and error trigger any action; the rest are ignored.
     */
    class RFMVideoPlayerCallback implements VideoPlayer$PlayerCallback {
        @Override
        public void onPlay() {

        }

        @Override
        public void onPrepared() {
            // The null check covers the case where layoutAndStart has not yet added the spinner.
            if (progressBarController != null)
                progressBarController.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onCompleted() {
            viewControllerListener.onFinish();
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onError(int what, int extra) {
            RfmLogger.logInfo("MraidVideoView", "MraidVideoView", "error  what: "+what +" extra: "+extra);
            // Errors are logged at info level with the player's what and extra codes, then close
            // the screen the same way completion does.
            viewControllerListener.onFinish();
        }
    }

}
