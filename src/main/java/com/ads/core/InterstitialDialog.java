/*
 * Builds and runs a full-screen interstitial. The constructor assembles a black backdrop that
 * absorbs touches, a centred AdView sized to fit the screen without distortion, and up to four
 * corner text buttons, then wraps them in a borderless, undimmed dialog. The AdView listeners and
 * the buttons all hold this object, read its package-visible fields and end in close() or
 * closeAndRedirect(). close() reports CLOSE, seeks the host AdListener to the resume position,
 * releases the AdView, dismisses the dialog and notifies the AdPlayer, in that order. Showing the
 * dialog is left to whoever holds the dialog field.
 */
package com.ads.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * InterstitialDialog — full screen overlay that displays an {@link AdView}
 * interstitial on top of the host activity.
 *
 * <h4>Layout structure</h4>
 * <pre>
 * FrameLayout (root)
 *   ├─ TouchBlockLayout  — consumes touches; black background
 *   ├─ AdView            — centred video surface
 *   └─ up to 4 control buttons in corner positions
 * </pre>
 *
 * <h4>User dismiss</h4>
 * <p>A custom {@link Dialog} subclass ({@link BackPressDialog}) overrides
 * {@code onBackPressed()} to call {@link #close()} instead of the default
 * dialog dismiss path.
 */
class InterstitialDialog {
    private static final String TAG = InterstitialDialog.class.toString();

    /**
     * Receives each AdEvent together with the AdPlayer and the playback position; it is
     * package-visible because the listener classes report through it.
     */
    final AdCallbacks callbacks;
    /**
     * Notified of redirect clicks and of dismissal, and holds the AdListener reference that
     * close() seeks.
     */
    final AdPlayer adController;
    private final SizedAd sizedAd;
    /**
     * Sets the starting volume, the resume position on close, the four corner buttons, and the
     * click and view-through actions.
     */
    final FullscreenConfig config;
    private final AdListenerHolder adListenerHolder;
    private final Context context;
    final AdView adView;
    final Dialog dialog;
    private final ScreenMetrics screenMetrics;
    private final int screenWidth;
    private final int screenHeight;

    InterstitialDialog(Context context, AdCallbacks callbacks, AdListenerHolder adListenerHolder,
                       AdPlayer adController, SizedAd sizedAd, FullscreenConfig config, int volume) {
        this.context = context;
        this.callbacks = callbacks;
        this.adListenerHolder = adListenerHolder;
        this.adController = adController;
        this.sizedAd = sizedAd;
        this.config = config;
        screenMetrics = AdManager2.requireInstance().components.screenMetrics;
        // The screen size is read once here and used only for the fit-center frame below.
        screenWidth = screenMetrics.getWidth();
        screenHeight = screenMetrics.getHeight();

        // Root layout — FrameLayout stacks views on top of each other; the
        // gravity on each child's LayoutParams controls its corner position.
        RelativeLayout touchLayout;
        FrameLayout frameLayout = new FrameLayout(this.context);

        // TouchBlockLayout is added first so it renders below everything
        // else (FrameLayout draws children in insertion order).  It consumes
        // every touch event that reaches it.
        touchLayout = new TouchBlockLayout(this, this.context);
        touchLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(touchLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Calculate a fit-center frame that preserves the ad's aspect ratio.
        final int adWidth = this.sizedAd.ad.size.getWidth();
        final int adHeight = this.sizedAd.ad.size.getHeight();
        int contentWidth;
        int contentHeight;
        // Cross-multiplying compares adWidth/adHeight with screenWidth/screenHeight using integers
        // only. For example, a 1080x1920 screen and a 1920x1080 ad give 3686400 > 1166400, so the
        // width branch produces 1080x607 (1080*1080/1920, truncated).
        if (this.screenHeight * adWidth > this.screenWidth * adHeight) {
            // Ad is wider than screen ratio — fit by width, letterbox top/bottom.
            contentWidth = this.screenWidth;
            contentHeight = contentWidth * adHeight / adWidth;
        } else {
            // Ad is taller than screen ratio — fit by height, pillarbox left/right.
            contentHeight = this.screenHeight;
            // With one ad dimension zero, both branches give a zero-sized frame; with both zero,
            // this line divides by zero and throws ArithmeticException.
            contentWidth = contentHeight * adWidth / adHeight;
        }
        adView = new AdView(this.context, this.sizedAd.ad.media.url, contentWidth, contentHeight);
        // Every listener gets this dialog, so each AdView callback becomes an AdEvent report or a
        // close action here.
        adView.setShowListener(new ShowListener(this));
        adView.setContentActionListener(new ContentActionListener(this));
        adView.setStartListener(new StartListener(this));
        adView.setImpressionListener(new ImpressionListener(this));
        adView.setClickListener(new ClickListener(this));

        // Centre gravity with the fit size leaves equal bars on the two uncovered sides, where the
        // black TouchBlockLayout shows through.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(adView, layoutParams);
        adView.setBackgroundColor(Color.BLACK);
        // With continuePlaying off, the interstitial starts muted, and close() later rewinds the
        // host to 0 instead of carrying the position over.
        adView.setVolume(!this.config.continuePlaying ? 0 : volume);
        // Each corner is optional: a null config, or a control type that createButton() returns
        // null for, leaves that corner empty. Buttons are added after the AdView, so they draw
        // above it.
        if (this.config.topLeft != null) {
            View topLeftView = createButton(this.config.topLeft);
            if (topLeftView != null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                frameLayout.addView(topLeftView, layoutParams);
            }
        }
        if (this.config.topRight != null) {
            View topRightView = createButton(this.config.topRight);
            if (topRightView != null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                frameLayout.addView(topRightView, layoutParams);
            }
        }
        if (this.config.bottomLeft != null) {
            View bottomLeftView = createButton(this.config.bottomLeft);
            if (bottomLeftView != null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                frameLayout.addView(bottomLeftView, layoutParams);
            }
        }
        if (this.config.bottomRight != null) {
            View bottomRightView = createButton(this.config.bottomRight);
            if (bottomRightView != null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                frameLayout.addView(bottomRightView, layoutParams);
            }
        }
        // Use BackPressDialog in place of a plain Dialog so that hardware
        // back-button presses are routed to close() rather than the default
        // dialog dismiss.
        dialog = new BackPressDialog(this, this.context);
        // This must come before setContentView; Android throws if a window feature is requested
        // after content exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frameLayout);
        Window window = dialog.getWindow();
        // The transparent background and zero dimAmount leave only the black views visible, and
        // MATCH_PARENT stretches the window over the whole screen that the fit above was computed
        // for.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0;
        window.setAttributes(windowParams);
    }

    /**
     * Builds an interactive overlay button for the supplied control config.
     * Only {@link FullscreenControlType#CLICKABLE_TEXT} is currently supported;
     * other types fall through to the default case and return {@code null}.
     *
     * @param config describes the button appearance and tap action
     * @return the configured view, or {@code null} if the type is unhandled
     */
    @Nullable
    private View createButton(FullscreenControlConfig config) {
        // Starts as null, so any control type not handled in the switch returns null.
        TextView textView = null;
        switch (config.controlType) {
            case CLICKABLE_TEXT:
                textView = new TextView(this.context);
                textView.setText(config.text);
                textView.setOnClickListener(new ButtonClickListener(this, config));
                // All four sides get the same ScreenMetrics padding, so each button is its text
                // plus a uniform margin inside the outline.
                int padding = this.screenMetrics.getPadding();
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(Color.WHITE);
                // Outlined style: transparent fill, 5px rounded corners and a 1px white stroke.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.TRANSPARENT);
                gradientDrawable.setCornerRadius(5.0f);
                gradientDrawable.setStroke(1, Color.WHITE);
                textView.setBackgroundDrawable(gradientDrawable);
                break;
        }
        return textView;
    }

    final void closeAndRedirect() {
        // The click goes to the AdPlayer with the current position before close() releases the
        // AdView.
        adController.onClick(adView.getPosition());
        close();
    }

    public final void close() {
        // Both position reads, for the event and for the resume point, happen before release()
        // below.
        callbacks.onEvent(adController, adView.getPosition(), AdEvent.CLOSE);
        // For example, with continuePlaying true and the AdView at position 5000, the host is
        // sought to 5000; with it false, the host goes to 0.
        int startPosition = config.continuePlaying ? adView.getPosition() : 0;
        AdListener adListener = adController.adListenerRef.get();
        // The reference can yield null; then no seek happens but the teardown still continues.
        if (adListener != null) {
            adListener.seekTo(startPosition);
        }
        // Release comes first, then the dialog is dismissed, and onDismiss runs last, so the
        // AdPlayer is notified after the view and dialog are gone.
        adView.release();
        dialog.dismiss();
        adController.onDismiss();
    }
}
