/*
 * Plays a VAST video ad inside a FrameLayout, with the video surface at the bottom and play,
 * end-credit, link, close, replay, sound and equalizer overlays above it, all built in the
 * listener constructor. startAd pulls the AdConfiguration from the AdViewListener, sets the media
 * URL and starts playbackTicker. reset stops both and clears the configuration and inView, so a
 * later startAd can load again. checkViewability detects on-screen transitions to play or pause,
 * then turns the playback position into VAST start and quartile events. VideoView callbacks and
 * click listeners swap overlay visibility and forward each event to the VastAd and the listener.
 */
package com.nordelin.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.ads.vast.VastEventState;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.HttpGetImageViewBitmapTask;
import com.nordelin.common.Log;
import com.nordelin.common.SpriteImageLoader;
import com.nordelin.common.SpriteImageView;
import com.nordelin.common.VideoView;
import com.nordelin.common.util.DeviceUtils;
import com.nordelin.common.util.Strings;
import com.nordelin.common.util.Views;

import java.security.SecureRandom;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AdView extends FrameLayout implements VideoView.VideoViewListener {
    private Context context;
    private SpriteImageView equalizer;
    /**
     * Created with this view as both arguments; started in startAd and stopped in reset.
     */
    private final AdViewPoller playbackTicker = new AdViewPoller(this, this);
    VideoView videoView;
    private ImageView playButton;
    private TextView linkText;
    private ImageView closeButton;
    private ImageView replayButton;
    private ImageView soundOnButton;
    private ImageView soundOffButton;
    private ImageView endCreditImage;
    /**
     * Last result seen by checkViewability. Visibility events fire only when a new result differs
     * from it. reset and onPrepared set it back to false.
     */
    private boolean inView;

    /**
     * When true, hideLinkText may hide the link; when false, the link stays shown once
     * showLinkText has run. Both flags start true in the listener constructor.
     */
    private boolean linkTextHidden;
    private boolean closeButtonHidden;

    /**
     * Non-null only between a successful startAd and the next reset; startAd does nothing while it
     * is set.
     */
    AdConfiguration adConfiguration;

    AdViewListener listener;

    /**
     * Records the last mute or unmute, so showIdleControls can restore the matching sound button.
     */
    private boolean soundOn;

    /**
     * Always throws, so this view can only be built through the other constructors.
     */
    public AdView(Context context) {
        super(context);
        throw new AndroidRuntimeException("Default constructor cannot use.");
    }

    /**
     * Inflation constructor that stores only the context, so the listener and child views stay
     * unset.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Adds children in draw order. FrameLayout draws later children on top, so the video is at the
     * bottom and the buttons and equalizer overlay it.
     */
    public AdView(AdViewListener listener, Context context) {
        super(context);
        this.context = context;
        this.listener = listener;

        inView = false;

        linkTextHidden = true;
        closeButtonHidden = true;

        setLayerType(LAYER_TYPE_HARDWARE, null);
        setBackgroundColor(this.listener.getBackgroundColor());
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        videoView = new VideoView(this.context);
        videoView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        videoView.setVideoViewListener(this);

        // With click action disabled, the video surface gets no click listener, so taps on it
        // never reach listener.onClick.
        if (!this.listener.isClickActionDisabled()) {
            videoView.setOnClickListener(new AdClickTask());
        }

        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER;
        addView(videoView, videoParams);

        // One params object is shared by the play button and the end-credit image; both fill the
        // view and centre their content.
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParams.gravity = Gravity.CENTER;

        playButton = new ImageView(this.context);
        playButton.setVisibility(INVISIBLE);
        playButton.setBackgroundColor(0);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The play button goes through replay, which acts only while the video is not playing.
        playButton.setOnClickListener(new ExpandClickListener());
        addView(playButton, mainParams);
        AsyncTasks.safeExecuteOnExecutor(new HttpGetImageViewBitmapTask(this.context, playButton), new String[]{"http://cdn.videoads.example/ui/uvat-2.x/play.png"});

        endCreditImage = new ImageView(this.context);
        endCreditImage.setVisibility(INVISIBLE);
        endCreditImage.setBackgroundColor(0);
        addView(this.endCreditImage, mainParams);
        // Five density-scaled pixels, floored. At density 2.0 this is 10, giving the link 20 px
        // horizontal and 10 px vertical padding and 10 px margins.
        int padding = (int) Math.floor(5 * this.context.getResources().getDisplayMetrics().density);

        linkText = new TextView(this.context);
        linkText.setId(new SecureRandom().nextInt());
        linkText.setTextColor(Color.WHITE);
        linkText.setTextSize(12);
        linkText.setPadding(padding * 2, padding, padding * 2, padding);
        linkText.setGravity(Gravity.CENTER);
        linkText.setVisibility(View.INVISIBLE);
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(Color.argb(128, 0, 0, 0));
        border.setStroke(1, Color.WHITE);
        border.setCornerRadius(7.5f);
        linkText.setBackgroundDrawable(border);
        linkText.setOnClickListener(new ClickThroughTask());

        FrameLayout.LayoutParams linkTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linkTextParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        linkTextParams.setMargins(padding, padding, padding, padding);
        addView(this.linkText, linkTextParams);

        // Base size in unscaled units; createControlButton adds 5 and multiplies by density.
        int buttonSize = this.listener.getBaseControlSize();

        closeButton = createControlButton(buttonSize, buttonSize, Gravity.END | Gravity.TOP, "http://cdn.videoads.example/ui/uvat-2.x/close.png");
        closeButton.setVisibility(INVISIBLE);
        closeButton.setOnClickListener(new CloseClickListener());
        addView(closeButton);

        // Replay, sound-on and sound-off share the bottom-start corner. Their visibility is
        // swapped in onCompletion, showIdleControls, mute and unmute. When the replay button is
        // disabled it is still created, so those calls have a non-null target.
        replayButton = createControlButton(buttonSize, buttonSize, Gravity.START | Gravity.BOTTOM, "http://cdn.videoads.example/ui/uvat-2.x/replay.png");
        if (this.listener.isReplayButtonEnabled()) {
            replayButton.setVisibility(INVISIBLE);
            replayButton.setOnClickListener(new ExpandClickListener());
            addView(replayButton);
        }

        soundOnButton = createControlButton(buttonSize, buttonSize, Gravity.START | Gravity.BOTTOM, "http://cdn.videoads.example/ui/uvat-2.x/soundon.png");
        soundOffButton = createControlButton(buttonSize, buttonSize, Gravity.START | Gravity.BOTTOM, "http://cdn.videoads.example/ui/uvat-2.x/soundoff.png");

        if (this.listener.isSoundButtonEnabled()) {
            soundOnButton.setVisibility(INVISIBLE);
            soundOnButton.setOnClickListener(new MuteClickListener());
            addView(soundOnButton);

            soundOffButton.setVisibility(INVISIBLE);
            soundOffButton.setOnClickListener(new UnmuteClickListener());
            addView(soundOffButton);
        }

        // equalizer stays null when hidden, which is why onCompletion and showIdleControls check
        // it before use.
        if (!this.listener.isEqualizerHidden()) {
            equalizer = new SpriteImageView(this.context);
            equalizer.setSpriteSheetConfig(8, 200, 100);

            new SpriteImageLoader(equalizer).execute(new String[]{"http://cdn.videoads.example/ui/uvat-2.x/equalizer.png"});

            float scale = this.context.getResources().getDisplayMetrics().density;
            // 20 density units rounded to pixels, e.g. 30 px at density 1.5.
            FrameLayout.LayoutParams equalizerParams = new FrameLayout.LayoutParams(Math.round((20 * scale)), Math.round((20 * scale)));
            equalizerParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            equalizer.setLayoutParams(equalizerParams);
            addView(this.equalizer, equalizerParams);
        }

        // If the listener already holds a ready ad, setup starts here; otherwise startAd has to be
        // called later.
        if (this.listener.isReady()) {
            startAd();
        }
    }

    public boolean isCloseButtonHidden() {
        return closeButtonHidden;
    }

    public void setCloseButtonHidden(boolean closeButtonHidden) {
        this.closeButtonHidden = closeButtonHidden;
    }

    public boolean isLinkTextHidden() {
        return linkTextHidden;
    }

    public void setLinkTextHidden(boolean linkTextHidden) {
        this.linkTextHidden = linkTextHidden;
    }

    /**
     * Loads only when the listener is ready and no configuration is held, so repeated calls are
     * ignored until reset. Any exception during setup, such as a NullPointerException from a
     * missing VastAd, goes to handleError, which resets and reports UNSPECIFIED.
     */
    public void startAd() {
        Log.d(toString() + ": startAd");
        if (listener.isReady() && adConfiguration == null) {
            try {
                adConfiguration = this.listener.getAdConfiguration();

                videoView.setVideoURL(adConfiguration.getVastAd().getBestMediaFileUrl());

                // The end-credit image is fetched now but stays invisible until onCompletion.
                if (!Strings.isNullOrEmpty(this.adConfiguration.getVastAd().getEndCreditImageUrl())) {
                    AsyncTasks.safeExecuteOnExecutor(new HttpGetImageViewBitmapTask(context, endCreditImage), new String[]{adConfiguration.getVastAd().getEndCreditImageUrl()});
                }

                if (!Strings.isNullOrEmpty(this.adConfiguration.getVastAd().getLinkText())) {
                    this.linkText.setText(adConfiguration.getVastAd().getLinkText());
                }

                playbackTicker.start();

                // Without autoplay the play button shows at once; with autoplay, checkViewability
                // may start playback when the view comes on screen.
                if (!listener.isAutoPlayEnabled()) {
                    playButton.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                handleError(ErrorCode.UNSPECIFIED, e);
            }
        }
    }

    /**
     * Order: stop, reset, detach, then notify the listener.
     */
    public void close() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        reset();

        Views.removeFromParent(this);

        listener.onClose();
    }

    /**
     * Clearing inView makes the next viewability check treat a visible view as newly visible.
     * Clearing adConfiguration lets startAd load again.
     */
    public void reset() {
        Log.d(toString() + ": reset");
        playbackTicker.stop();
        videoView.stopPlayback();

        inView = false;
        adConfiguration = null;
    }

    /**
     * Logs, resets, then reports; t is null when the error comes from onError.
     */
    private void handleError(ErrorCode e, Throwable t) {
        Log.e(e, t);
        reset();

        listener.onFailedToPlayAd(e);
    }

    /**
     * Runs only while the listener is ready. It decides whether the view is shown and placed on
     * screen, acts only when that differs from inView, then turns the playback position into VAST
     * progress events.
     */
    final void checkViewability() {
        if (listener.isReady()) {

            boolean viewable = false;

            if (getWindowVisibility() == VISIBLE && getVisibility() == VISIBLE && isShown()) {
                // The cast requires the context to be an Activity; any other context throws
                // ClassCastException.
                ViewGroup viewParent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                int topWindow, leftWindow;
                if (viewParent != null) {
                    int[] childLocation1 = new int[2];
                    childLocation1[0] = viewParent.getTop();
                    childLocation1[1] = viewParent.getLeft();
                    // getLocationInWindow overwrites both array entries, so the getTop and getLeft
                    // values stored just before are replaced; the same holds for the view's own
                    // location below.
                    viewParent.getLocationInWindow(childLocation1);
                    topWindow = childLocation1[0];
                    leftWindow = childLocation1[1];
                } else {
                    topWindow = 0;
                    leftWindow = 0;
                }
                int[] childLocation = new int[2];
                childLocation[0] = getTop();
                childLocation[1] = getLeft();
                getLocationInWindow(childLocation);
                int top = childLocation[0];
                int left = childLocation[1];
                Point size = DeviceUtils.getDeviceDimensions(context);
                int screenWidth = size.x;
                int screenHeight = size.y;
                int width = getWidth();
                int height = getHeight();
                // Each check combines half the view's width or height with its window location,
                // the content location or the device dimensions; failing any one means not
                // viewable.
                if (height / 2 + left - leftWindow > 0 && width / 2 + top - topWindow > 0 && left + height / 2 < screenHeight && width / 2 + top < screenWidth) {
                    viewable = true;
                } else {
                    viewable = false;
                }
            } else {
                viewable = false;
            }

            // Acting only on a change keeps inView and outView from being reported on every tick.
            if (viewable != inView) {
                if (viewable) {
                    inView = true;
                    if (adConfiguration != null && adConfiguration.getVastAd() != null) {
                        // Playback is touched only while compareStateNext(COMPLETE) holds. Without
                        // autoplay, start followed at once by pause leaves the video paused.
                        if (adConfiguration.getVastAd().compareStateNext(VastEventState.COMPLETE)) {
                            if (listener.isAutoPlayEnabled()) {
                                play();
                            } else {
                                videoView.start();
                                videoView.pause();
                            }
                        }

                        adConfiguration.getVastAd().inView();
                    }
                } else {
                    inView = false;
                    // pause reports to the VastAd only if the video was actually playing.
                    if (adConfiguration != null && adConfiguration.getVastAd() != null) {
                        pause();
                        adConfiguration.getVastAd().outView();
                    }
                }
            }

            if (videoView != null && videoView.isPlaying()) {

                // Position over duration: e.g. 6000 of 20000 gives 0.3, past the 0.25
                // first-quartile threshold. A duration of 0 gives NaN at position 0, and NaN fails
                // every comparison.
                float duration = (float) videoView.getDuration();
                float position = (float) videoView.getCurrentPosition();

                float pct = position / duration;

                // This stored time is what onPrepared seeks back to.
                adConfiguration.getVastAd().setCurrentTime(position);

                // The first tick past the ad's skip offset calls handleSkipOffset, which sets the
                // flag, so this runs only once.
                if (!adConfiguration.getVastAd().wasThroughSkipOffset() && position > adConfiguration.getVastAd().getSkipOffset()) {
                    handleSkipOffset();
                }

                // The else-if chain reports at most one milestone per call, tested in the order
                // start, first quartile, midpoint, third quartile. Start also sends impressions
                // and needs a position above 1000.
                if (adConfiguration.getVastAd().compareStateNext(VastEventState.START) && position > 1000) {
                    adConfiguration.getVastAd().impressions();
                    adConfiguration.getVastAd().start();
                    listener.onStart();
                } else if (adConfiguration.getVastAd().compareStateNext(VastEventState.FIRST_QUARTILE) && pct > 0.25) {
                    adConfiguration.getVastAd().firstQuartile();
                    listener.onFirstQuartile();
                } else if (adConfiguration.getVastAd().compareStateNext(VastEventState.MIDPOINT) && pct > 0.5) {
                    adConfiguration.getVastAd().midpoint();
                    listener.onMidpoint();
                } else if (adConfiguration.getVastAd().compareStateNext(VastEventState.THIRD_QUARTILE) && pct > 0.75) {
                    adConfiguration.getVastAd().thirdQuartile();
                    listener.onThirdQuartile();
                }
            }
        }
    }

    /**
     * Shows idle controls, then starts the video only if it is stopped. A non-zero position marks
     * a resume, so the VastAd is told before start.
     */
    public void play() {
        showIdleControls();

        if (videoView != null) {
            if (!videoView.isPlaying()) {
                if (videoView.getCurrentPosition() > 0) {
                    adConfiguration.getVastAd().resume();
                }
                videoView.start();
                if (listener != null) {
                    this.listener.onPlaying();
                }
            }
        }
    }

    /**
     * Does nothing when stopped, so the VastAd pause event is not repeated.
     */
    public void pause() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                adConfiguration.getVastAd().pause();
            }
        }
    }

    /**
     * Shows the sound-on button, whose tap mutes, and sets full volume on both channels.
     */
    public void unmute() {
        soundOffButton.setVisibility(INVISIBLE);
        soundOnButton.setVisibility(VISIBLE);
        videoView.setVolume(1, 1);
        adConfiguration.getVastAd().unmute();
        this.listener.onUnmute();
        soundOn = true;
    }

    /**
     * Shows the sound-off button, whose tap unmutes, and silences both channels.
     */
    public void mute() {
        soundOffButton.setVisibility(VISIBLE);
        soundOnButton.setVisibility(INVISIBLE);
        videoView.setVolume(0, 0);
        adConfiguration.getVastAd().mute();
        this.listener.onMute();
        soundOn = false;
    }

    /**
     * Applies the placement's sound setting and seeks to the time last stored by checkViewability,
     * truncated to int, so a re-prepared video continues from there. Forcing inView false lets
     * checkViewability treat a visible view as newly visible, which triggers play or the
     * start-pause step.
     */
    @Override
    public void onPrepared() {
        Log.d(toString() + ": onPreapared");
        if (listener.isReady()) {
            if (adConfiguration.getPlacementInfo().isSoundEnabled()) {
                unmute();
            } else {
                mute();
            }

            videoView.seekTo((int) adConfiguration.getVastAd().getCurrentTime());

            inView = false;
            checkViewability();
        }
    }

    /**
     * Reports completion once and swaps the sound buttons for the replay and play buttons. It also
     * stops the equalizer and shows the end credit and link text when the ad has them.
     * handleSkipOffset then runs, so the close button can appear even if the skip offset was never
     * crossed.
     */
    @Override
    public void onCompletion() {
        Log.d(toString() + ": onCompletion");
        if (adConfiguration.getVastAd().compareStateNext(VastEventState.COMPLETE)) {
            adConfiguration.getVastAd().complete();
        }

        listener.onCompletion();

        replayButton.setVisibility(VISIBLE);

        soundOffButton.setVisibility(INVISIBLE);
        soundOnButton.setVisibility(INVISIBLE);

        playButton.setVisibility(VISIBLE);

        if (equalizer != null) {
            equalizer.hide();
        }

        if (adConfiguration.getVastAd() != null) {
            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd().getEndCreditImageUrl())) {
                endCreditImage.setVisibility(VISIBLE);
            }
            if (!Strings.isNullOrEmpty(adConfiguration.getVastAd().getLinkText())) {
                showLinkText();
            }
        }

        handleSkipOffset();
    }

    @Override
    public void onAvailable() {
        Log.d(toString() + ": onAvailable");
    }

    /**
     * Any VideoView error becomes UNSPECIFIED with no throwable.
     */
    @Override
    public void onError() {
        Log.d(toString() + ": onError");
        handleError(ErrorCode.UNSPECIFIED, null);
    }

    /**
     * A placement skip offset of 0 or more shows the close button and notifies the listener. A
     * negative one skips that, but the ad is still marked as through the offset, so
     * checkViewability stops calling here.
     */
    private void handleSkipOffset() {
        if (adConfiguration.getPlacementInfo().getSkipOffset() >= 0) {
            showCloseButton();
            listener.onThroughSkipOffset();
        }

        adConfiguration.getVastAd().setWasThroughSkipOffset(true);
    }

    /**
     * Any non-visible window state resets playback and tracking, so startAd has to run again
     * before the configuration is back.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Log.d(toString() + ": onWindowVisibilityChanged:" + visibility);

        super.onWindowVisibilityChanged(visibility);

        if (visibility == VISIBLE) {
            listener.onAdViewVisible();
        } else {
            reset();

            listener.onAdViewInvisible();
        }
    }

    /**
     * Detaching resets the same way and reports the view as invisible.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        reset();

        listener.onAdViewInvisible();
    }

    // Restarts the video from the beginning and rewinds the VAST tracking state.
    void replay() {
        // Acts only while stopped. Both the play and replay buttons come here, so pressing play
        // always starts from position 0, and later ticks compare milestones against the IMPRESSION
        // state again.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.pause();
            videoView.seekTo(0);
            videoView.start();
            adConfiguration.getVastAd().rewind();
            adConfiguration.getVastAd().setVastEventState(VastEventState.IMPRESSION);
            listener.onReplay();
            showIdleControls();
        }
    }

    /**
     * Hides the post-roll overlays and shows the sound button matching soundOn. The link stays
     * visible when linkTextHidden is false, since hideLinkText checks that flag.
     */
    final void showIdleControls() {
        replayButton.setVisibility(INVISIBLE);
        playButton.setVisibility(INVISIBLE);

        if (equalizer != null) {
            equalizer.show();
        }

        if (endCreditImage != null) {
            endCreditImage.setVisibility(INVISIBLE);
        }

        if (linkText != null) {
            hideLinkText();
        }

        if (soundOn) {
            soundOnButton.setVisibility(VISIBLE);
        } else {
            soundOffButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Attached to the video surface only when click action is enabled.
     */
    class AdClickTask implements OnClickListener {

        AdClickTask() {
        }

        @Override
        public void onClick(View view) {
            listener.onClick();
        }
    }

    /**
     * Attached to the link text.
     */
    class ClickThroughTask implements OnClickListener {

        ClickThroughTask() {
        }

        @Override
        public void onClick(View view) {
            listener.onClickThrough();
        }
    }

    /**
     * Used by both the play and replay buttons.
     */
    class ExpandClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            replay();
        }
    }

    class CloseClickListener implements OnClickListener {

        @Override
        public void onClick(View arg0) {
            close();
        }
    }

    class MuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            mute();
        }
    }

    class UnmuteClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            unmute();
        }
    }

    public void showLinkText() {
        if (linkText != null) {
            linkText.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike showLinkText, this respects linkTextHidden.
     */
    public void hideLinkText() {
        if (linkTextHidden && linkText != null) {
            linkText.setVisibility(INVISIBLE);
        }
    }

    public void showCloseButton() {
        closeButton.setVisibility(VISIBLE);
    }

    /**
     * Hides only when closeButtonHidden is true, so clearing that flag keeps the button on screen
     * once shown.
     */
    public void hideCloseButton() {
        if (closeButtonHidden) {
            closeButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * Adds 5 to each size, then scales by density with truncation: 30 at density 2.0 gives 70 px,
     * and 10 px padding per side leaves 50 px for the image. The bitmap loads asynchronously; the
     * caller decides whether to add the view.
     */
    private ImageView createControlButton(int width, int height, int gravity, String url) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        int pixelWidth = (int) ((width + 5) * metrics.density);
        int pixelHeight = (int) ((height + 5) * metrics.density);
        int padding = (int) Math.floor(5 * metrics.density);

        ImageView imageView = new ImageView(context);
        imageView.setAlpha(1f);
        imageView.setBackgroundColor(0);
        imageView.setPadding(padding, padding, padding, padding);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(pixelWidth, pixelHeight);
        params.gravity = gravity;
        imageView.setLayoutParams(params);

        AsyncTasks.safeExecuteOnExecutor(new HttpGetImageViewBitmapTask(context, imageView), new String[]{url});

        return imageView;
    }
}
