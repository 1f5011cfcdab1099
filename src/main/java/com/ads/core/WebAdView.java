/*
 * Renders an HTML creative in a WebView and places close, replay and sound controls around it.
 * load() creates the WebView, wraps the creative in a page whose viewport is the creative's width,
 * expands template macros into inline data URIs and fixed macro URLs, and loads it hidden.
 * layout() must follow: it sizes the view, creates and places the controls, attaches the view and
 * fades it in. MacroUrlClient turns navigation to the macro URLs into AdPlayer calls and clears
 * topLeftView after an answer, and the getters return null until these steps have run.
 */
package com.ads.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Manages a rendered HTML (WebView) creative with optional overlaid controls.
 *
 * Rendering pipeline:
 *   load()   -> configure WebView settings and load the HTML with macros substituted
 *   layout() -> scale/position the HTML view and controls proportionally to the container size
 *
 * Macro substitution allows the creative HTML to contain placeholder tokens
 * (e.g. "{{resource:bg}}", "{{choice1-url}}") that are replaced at runtime with
 * data URIs or macro URLs.
 *
 * Answering conclusion questions is handled via a magic-URL trick: the WebView
 * navigates to "http://macro.sdk.example/choiceN" which the MacroUrlClient
 * intercepts in shouldOverrideUrlLoading() and translates into a native callback.
 */
class WebAdView implements WebAdViewApi {
    static String TAG = WebAdView.class.getName();
    private final Context context;
    private final SizedAd sizedAd;                  // Ad data and dimensions
    final AdListener adListener;                     // Supplies the playback position; passed to the control buttons
    private final FrameLayout contentLayout;         // The HTML view is added here
    private final FrameLayout parentLayout;          // Receives control overlays that are not placed inside the WebView
    final AdPlayer adController;                     // Receives click, close, answer and error callbacks
    private final HtmlPrompt config;                  // HTML creative, its size and shared resources
    @Nullable
    private WebView webView;                         // Null until load() is called
    @Nullable
    private View topRightView;                       // "Close" button — null until layout() is called
    @Nullable
    View topLeftView;                                // "Replay" button — null until layout(), cleared after a choice
    @Nullable
    private FrameLayout bottomRightView;             // Sound toggle button — null until layout() is called

    WebAdView(Context context, SizedAd sizedAd, AdListener view, FrameLayout contentLayout,
              FrameLayout parentLayout, AdPlayer contentView, HtmlPrompt htmlPrompt) {
        this.context = context;
        this.sizedAd = sizedAd;
        this.adListener = view;
        this.contentLayout = contentLayout;
        this.parentLayout = parentLayout;
        this.adController = contentView;
        this.config = htmlPrompt;
    }

    // HTML renderer (load)
    // Creates the WebView, injects the HTML (with macros substituted), and
    // registers a long-click blocker and a macro-URL interceptor.

    @Override
    public final void load() {
        this.webView = new WebView(this.context);
        // The viewport is the creative's own width; with wide viewport and overview mode below,
        // the WebView zooms out to fit that width into whatever size layout() gives it.
        String html = "<html><head>"
                + "<meta charset='utf-8' />"
                + String.format("<meta name='viewport' content='width=%dpx' />", this.config.width)
                + "</head><body style='margin:0;padding:0'>"
                + replaceMacros(this.config.html)
                + "</body></html>";
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is enabled so creative scripts run, and zoom is off so the user cannot
        // rescale the layout.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        this.webView.setBackgroundColor(0xFFFFFFFF);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setVerticalScrollbarOverlay(true);
        // Start hidden until layout() scales and positions it correctly
        this.webView.setVisibility(View.GONE);
        // setLayerType exists only from API 11, so older devices skip it; from then on this view
        // is forced to software rendering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Block long-press context menus (copy/paste dialogs) to keep the ad surface clean
        this.webView.setOnLongClickListener(new LongClickBlocker(this));
        // Route magic macro URLs (choices, close, click) back to the native layer
        this.webView.setWebViewClient(new MacroUrlClient(this));
        // The page is loaded as UTF-8 text/html, matching the meta charset written into the
        // wrapper above.
        this.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * Expands all supported template macros in the ad's HTML string before
     * it is injected into the WebView:
     *   {{image}}          -> base64 data URI of the main image resource
     *   {{install-url}}    -> magic URL that fires the "click" callback
     *   {{back-url}}       -> magic URL that fires the "close" callback
     *   {{replay-url}}     -> magic replay URL
     *   {{choiceN-url}}    -> magic URL that fires the N-th answer callback
     *   {{resource:KEY}}   -> base64 data URI for a shared resource
     */
    private String replaceMacros(String html) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Each substitution is chained on result, and replace() swaps every occurrence, so a token
        // used several times is expanded each time.
        String result = html;

        // {{image}} — inline the main image as a base64 data URI
        if (this.sizedAd.ad.image != null && this.sizedAd.ad.image.byteData != null) {
            String imageUrl = String.format("data:%s;base64,%s",
                    mimeTypeMap.getMimeTypeFromExtension(this.sizedAd.ad.image.mimeType),
                    new String(Base64.encode(this.sizedAd.ad.image.byteData, Base64.NO_WRAP)));
            result = result.replace("{{image}}", imageUrl);
        }

        // Magic URLs; click, close and choice URLs are intercepted by MacroUrlClient.shouldOverrideUrlLoading()
        result = result.replace("{{install-url}}", "http://macro.sdk.example/click");
        result = result.replace("{{back-url}}", "http://macro.sdk.example/close");
        result = result.replace("{{replay-url}}", "http://macro.sdk.example/replay");
        // The regex captures the digits as $1; for example, {{choice2-url}} becomes the choice URL
        // ending in 2, which MacroUrlClient parses back to answer 2.
        result = result.replaceAll("\\{\\{choice([0-9]+)-url\\}\\}", "http://macro.sdk.example/choice$1");

        // {{resource:KEY}} — substitute each shared resource as an inline base64 data URI
        for (Map.Entry<String, MediaAsset> entry : this.config.sharedResourceMap.entrySet()) {
            String key = entry.getKey();
            MediaAsset media = entry.getValue();
            if (media.byteData != null) {
                String dataUri = String.format("data:%s;base64,%s",
                        mimeTypeMap.getMimeTypeFromExtension(media.mimeType),
                        new String(Base64.encode(media.byteData, Base64.NO_WRAP)));
                result = result.replace("{{resource:" + key + "}}", dataUri);
            }
        }
        return result;
    }

    @Override
    public final void layout() {
        // Does nothing before load(); each call creates and adds new control views.
        if (this.webView != null) {
            // Scale the WebView proportionally from ad pixel dimensions to container dimensions
            int scaledWidth = this.config.width * this.sizedAd.containerWidth / this.sizedAd.ad.size.getWidth();
            int scaledHeight = this.config.height * this.sizedAd.containerHeight / this.sizedAd.ad.size.getHeight();
            FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
            webViewParams.gravity = Gravity.CENTER;
            // Made visible here but attached to contentLayout only at the end, after the controls
            // are placed.
            this.webView.setVisibility(View.VISIBLE);
            ControlButtonConfig fullscreenConfig = this.sizedAd.getControlButtonConfig();

            // Interstitial portrait ad — controls go INSIDE the WebView (child overlays)
            boolean isInterstitialPortrait = this.sizedAd.adLayout == AdSize2.INTERSTITIAL_PORTRAIT
                    && this.sizedAd.ad.size.isVertical();
            // All three buttons are built on every call even when a flag below leaves one
            // unattached, so a getter can return a view that has no parent.
            this.topRightView = Layouts.createCloseButton(this.context, this.adListener, this.adController);
            this.topLeftView = Layouts.createReplayButton(this.context, this.adListener, this.adController);
            this.bottomRightView = Layouts.createSoundButton(this.context, this.adController);

            boolean isInterstitial = this.sizedAd.adLayout == AdSize2.INTERSTITIAL_LANDSCAPE
                    || this.sizedAd.adLayout == AdSize2.INTERSTITIAL_PORTRAIT;
            // AFTER_VIEW_THROUGH and ALL_TIME are treated the same here: layout() adds the button
            // at once either way.
            boolean showCloseAlways = fullscreenConfig != null
                    && (fullscreenConfig.showCloseButtonType == ShowButtonType.AFTER_VIEW_THROUGH
                    || fullscreenConfig.showCloseButtonType == ShowButtonType.ALL_TIME);
            boolean showReplayAlways = fullscreenConfig != null
                    && (fullscreenConfig.showReplayButtonType == ShowButtonType.AFTER_VIEW_THROUGH
                    || fullscreenConfig.showReplayButtonType == ShowButtonType.ALL_TIME);
            boolean showSoundAlways = fullscreenConfig != null
                    && (fullscreenConfig.showSoundButtonType == ShowButtonType.AFTER_VIEW_THROUGH
                    || fullscreenConfig.showSoundButtonType == ShowButtonType.ALL_TIME);

            // Close button
            // Always shown for interstitial ads; shown for other ad sizes only when
            // the config explicitly requests AFTER_VIEW_THROUGH or ALL_TIME visibility.
            if (isInterstitial || showCloseAlways) {
                // Without a config the close size falls back to 0.09375 of scaleX; for example,
                // scaleX 640 gives 60.
                double closeScale = fullscreenConfig != null ? fullscreenConfig.closeButtonRatio : 0.09375d;
                int closeSize = (int) (closeScale * this.sizedAd.scaleX);
                FrameLayout.LayoutParams closeButtonParams;
                if (isInterstitialPortrait) {
                    closeButtonParams = Layouts.createLayoutParams(Position.TOP_RIGHT, closeSize, scaledWidth, scaledHeight);
                    // Place the close button as a child of WebView so coordinates are relative to the
                    // WebView bounds rather than the full screen
                    this.webView.addView(this.topRightView, closeButtonParams);
                } else {
                    closeButtonParams = Layouts.createLayoutParams(Position.TOP_RIGHT, closeSize,
                            0, this.sizedAd.scaleX, this.sizedAd.scaleY);
                    this.parentLayout.addView(this.topRightView, closeButtonParams);
                }
            }

            // Replay button
            if (showReplayAlways) {
                // fullscreenConfig is non-null here because showReplayAlways is true only when it
                // is.
                double replayRatio = fullscreenConfig.replayButtonRatio;
                // The cast truncates: scaleX 640 with a ratio of 0.11 gives 70.4, which becomes
                // 70.
                int replaySize = (int) (sizedAd.scaleX * replayRatio);
                FrameLayout.LayoutParams replayButtonParams;
                if (isInterstitialPortrait) {
                    replayButtonParams = Layouts.createLayoutParams(Position.TOP_LEFT, replaySize, scaledWidth, scaledHeight);
                    this.webView.addView(this.topLeftView, replayButtonParams);
                } else {
                    replayButtonParams = Layouts.createLayoutParams(Position.TOP_LEFT, replaySize,
                            0, this.sizedAd.scaleX, this.sizedAd.scaleY);
                    this.parentLayout.addView(this.topLeftView, replayButtonParams);
                }
            }

            // Sound button
            if (showSoundAlways) {
                double soundRatio = fullscreenConfig.soundButtonRatio;
                int soundSize = (int) (sizedAd.scaleX * soundRatio);
                FrameLayout.LayoutParams soundButtonParams;
                if (isInterstitialPortrait) {
                    soundButtonParams = Layouts.createLayoutParams(Position.BOTTOM_RIGHT, soundSize, scaledWidth, scaledHeight);
                    this.webView.addView(this.bottomRightView, soundButtonParams);
                } else {
                    soundButtonParams = Layouts.createLayoutParams(Position.BOTTOM_RIGHT, soundSize,
                            0, sizedAd.offsetX + sizedAd.containerWidth, sizedAd.offsetY + sizedAd.containerHeight);
                    this.parentLayout.addView(this.bottomRightView, soundButtonParams);
                }
            }

            // Mount the WebView into the content layout and start the fade-in animation
            this.contentLayout.addView(this.webView, webViewParams);
            this.webView.startAnimation(Layouts.createFadeInAnimation());
        }
    }

    /**
     * Returns the WebView view.
     */
    @Override
    public final View getWebView() {
        // Null until load() has run.
        return this.webView;
    }

    /** Returns the close button view. */
    @Override
    public final View getTopRightView() {
        // Null before layout(); after it, set even when the button was not attached.
        return this.topRightView;
    }

    /** Returns the replay button view. */
    @Override
    public final View getTopLeftView() {
        // Null before layout(), and null again after a choice is answered, because MacroUrlClient
        // clears it.
        return this.topLeftView;
    }

    /** Returns the sound button view. */
    @Override
    public final FrameLayout getBottomRightView() {
        return this.bottomRightView;
    }
}
