/*
 * Routes the WebView's browser-chrome callbacks for an ad creative back into the RFMCreativeView
 * that owns it. When the view does not allow redirects, JavaScript alert, confirm and prompt
 * dialogs are confirmed automatically and reported as blocked redirects. Otherwise they are left
 * to the WebView's default dialogs. Full-screen custom views, such as HTML5 video, are swapped in
 * over the view's black background through its customView, customViewCallback and videoView
 * fields, and onHideCustomView reverses that swap using the same fields. Geolocation requests are
 * put to the user in a dialog, and the answer is passed back without being kept for later
 * requests.
 */
package com.syrodex.sdk.ui.mediator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.syrodex.core.RfmLogger;

import java.util.Map;
import java.util.WeakHashMap;

class RFMCreativeView$ChromeClient extends WebChromeClient
{

    /**
     * The owning creative view, which holds all the full-screen state these callbacks read and
     * change.
     */
    final RFMCreativeView view;

    RFMCreativeView$ChromeClient(RFMCreativeView view)
    {
        this.view = view;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consolemessage)
    {
        try {
            if (RfmLogger.isDebugEnabled())
                com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "jsconsole", (new StringBuilder()).append("JS onConsoleMessage:").append(consolemessage.message()).append(" ").append(consolemessage.sourceId()).toString());
        }
        catch (Exception exception)
        {
        }

        // Returning true marks the message as handled, so the WebView does not log it a second
        // time, and this holds even when the logging throws.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webview, String s, String s1,
                             JsResult jsresult)
    {
        try {
            if (RfmLogger.isVerboseEnabled()) {
                final Map map = new WeakHashMap();
                map.put("desc", s1);
                map.put("type", "jsalert");
                com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "rfmJS", map, 4);
            }

            // Without redirect permission the dialog is suppressed. Confirming the result lets the
            // paused script carry on, and the listener learns which alert was blocked.
            if (!view.allowsRedirect()) {
                if (jsresult != null)
                    jsresult.confirm();
                if (view.listener != null)
                    view.listener.onAutoRedirectBlocked((new StringBuilder()).append("jsalert: ").append(s1).toString());
            }
            else {
                // Returning false hands the alert to the WebView's default dialog.
                return false;
            }
        }
        catch (Exception exception) {
            if (RfmLogger.isDebugEnabled())
                com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "error", (new StringBuilder()).append("Exception on JsPrompt, ").append(exception.toString()).toString());
        }

        // True tells the WebView the alert was dealt with here, and the exception path returns
        // true as well.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webview, String s, String s1,
                               JsResult jsresult)
    {
        try {
            if (s1 != null) {
                if (RfmLogger.isDebugEnabled()) {
                    final Map map = new WeakHashMap();
                    map.put("desc", s1);
                    map.put("type", "jsconform");
                    com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "rfmJS", map, 4);
                }
            }
            // Same rule as for alerts: the confirm is answered as if accepted, but the
            // blocked-redirect notice goes through the view instead of straight to its listener.
            if (!view.allowsRedirect()) {
                if (jsresult != null)
                    jsresult.confirm();
                view.notifyAutoRedirectBlocked((new StringBuilder()).append("jsconfirm:").append(s1).toString());
            }
            else {
                return false;
            }
        }
        catch (Exception exception) {
            if (RfmLogger.isDebugEnabled())
                com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "error", (new StringBuilder()).append("Exception on JsConfirm, ").append(exception.toString()).toString());
        }

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webview, String s, String s1,
                              String s2, JsPromptResult jspromptresult)
    {
        try {
            if (s1 != null) {
                if (RfmLogger.isDebugEnabled()) {
                    final Map map = new WeakHashMap();
                    map.put("desc", s1);
                    map.put("type", "jsprompt");
                    com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "rfmJS", map, 4);
                }
            }
            if (!view.allowsRedirect()) {
                // Confirming lets the paused script resume before the block is reported.
                if (jspromptresult != null)
                    jspromptresult.confirm();
                view.notifyAutoRedirectBlocked((new StringBuilder()).append("jsprompt:").append(s1).toString());
            }
            else {
                return false;
            }
        }
        catch (Exception exception) {
            if (RfmLogger.isDebugEnabled())
                com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "error", (new StringBuilder()).append("Exception on JsPrompt, ").append(exception.toString()).toString());
        }

        return true;
    }

    @Override
    public View getVideoLoadingProgressView()
    {
        // Each time the WebView asks for a placeholder while video loads, it gets a new spinner
        // built on the view's context.
        return new ProgressBar(view.getContext());
    }

    @Override
    public void onShowCustomView(View view1, android.webkit.WebChromeClient.CustomViewCallback customviewcallback)
    {
        try {
            // The creative and its wrapper are hidden first so that only the custom view on the
            // black background shows, and onHideCustomView makes both visible again.
            view.setVisibility(android.view.View.GONE);
            view.getRootView().findViewById(view.wrapperId).setVisibility(android.view.View.INVISIBLE);
            // This is stored even when the new view is refused below, so a later onHideCustomView
            // reports to the most recent callback.
            view.customViewCallback = customviewcallback;
            // Only one custom view is shown at a time, so if one is already up, the new request is
            // refused at once by telling the WebView it is hidden.
            if (view.customView != null) {
                customviewcallback.onCustomViewHidden();
            }
            else {
                view.blackBackground.addView(view1);
                view.customView = view1;
                view.blackBackground.setVisibility(android.view.View.VISIBLE);
                // embedded video: play it full screen with its own controls
                if (((view1 instanceof FrameLayout)) && ((android.widget.FrameLayout)view1).getFocusedChild() instanceof VideoView)
                {
                    // The VideoView is kept on the view so that onHideCustomView can later clear
                    // the full-screen flag from its Activity window. If its context is not an
                    // Activity, the cast throws and the outer catch logs it.
                    final VideoView videoView1 = (VideoView)((FrameLayout)view1).getFocusedChild();
                    view.videoView = videoView1;
                    videoView1.setMediaController(new MediaController(view.getContext()));
                    ((Activity)videoView1.getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    videoView1.setOnCompletionListener(new OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mediaplayer)
                        {
                            // Playback finishing takes the same exit path as the user closing the
                            // custom view.
                            onHideCustomView();
                        }

                    });
                    videoView1.setOnErrorListener(new OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mediaplayer, int i, int j)
                        {
                            // On a playback error the video is stopped, the window leaves full
                            // screen and the custom view is torn down. Returning true marks the
                            // error as handled, so MediaPlayer does not also call the completion
                            // listener.
                            videoView1.stopPlayback();
                            ((Activity)videoView1.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            videoView1.setVisibility(android.view.View.GONE);
                            onHideCustomView();
                            return true;
                        }

                    });
                    videoView1.setOnKeyListener(new OnKeyListener() {

                        @Override
                        public boolean onKey(View view1, int i, KeyEvent keyevent)
                        {
                            // Returning false leaves every key, including Back, to default
                            // handling.
                            return false;
                        }

                    });
                    // Focus is requested before playback starts so that the video and its
                    // controller receive input.
                    videoView1.requestFocus(130);
                    videoView1.start();
                }
            }
        }
        catch (Exception exception) {
            // Failures during the swap are logged only when logging is enabled, and they are not
            // rethrown.
            if (RfmLogger.isEnabled())
                com.syrodex.core.RfmLogger.logError("RFMCreativeView", "error", (new StringBuilder()).append("Problems while displaying custom view, e.g. playing MP ").append(exception.getMessage()).toString());
        }
    }

    @Override
    public void onHideCustomView()
    {
        // This does nothing unless a custom view is showing, so a second call after the first has
        // cleared customView has no effect.
        if (view.customView != null)
        {
            try
            {
                // The cleanup steps share one try block, so a failure in any of them still lets
                // the state reset below run.
                view.customView.setVisibility(android.view.View.GONE);
                view.blackBackground.removeView(view.customView);
                if (view.videoView != null)
                    ((Activity)view.videoView.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Tells the WebView its custom view is gone so it can go back to inline rendering.
                if (view.customViewCallback != null)
                    view.customViewCallback.onCustomViewHidden();
            }
            catch (Exception exception)
            {
                if (RfmLogger.isEnabled()) {
                    com.syrodex.core.RfmLogger.logError("RFMCreativeView", "error", "Problems while hiding custom view for embedded video ");
                    exception.printStackTrace();
                }
            }
            // This runs even after a cleanup failure, so the creative and its wrapper reappear and
            // the next onShowCustomView is accepted.
            view.customView = null;

            view.blackBackground.setVisibility(android.view.View.GONE);
            view.getRootView().findViewById(view.wrapperId).setVisibility(android.view.View.VISIBLE);

            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback)
    {
        super.onGeolocationPermissionsShowPrompt(s, callback);
        try {
            // The dialog names the requesting origin. Each way out of it (OK, Cancel, or
            // cancelling it) answers the callback, and the false third argument means the choice
            // is not kept for later requests.
            new AlertDialog.Builder(view.getContext())
                    .setMessage((new StringBuilder()).append(s).append(" would like to use your current location.").toString())
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            callback.invoke(s, true, false);
                        }

                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            callback.invoke(s, false, false);
                        }

                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog)
                        {
                            callback.invoke(s, false, false);
                        }

                    })
                    .show();
        }
        catch (Exception exception) {
            // If the dialog cannot be shown, access is denied so the page is not left waiting for
            // an answer.
            callback.invoke(s, false, false);
            if (RfmLogger.isDebugEnabled())
                com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "error", (new StringBuilder()).append("Exception on geolocation prompt, ").append(exception.toString()).toString());
        }
    }

}
