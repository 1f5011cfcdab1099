/*
 * Decides what happens to each URL the creative's WebView tries to open, and reports the page's
 * load outcome to the view's listener. shouldOverrideUrlLoading tests the URL against an ordered
 * chain: phone, SMS, external apps, script event commands, bridge calls, then web pages. It then
 * hands the URL to another app or to the in-app browser, reports a blocked redirect when the view
 * forbids redirects, or lets the WebView load it. Bridge requests are run through the view's
 * scriptInterface, from shouldInterceptRequest or, below API 11, from onLoadResource. A static
 * flag on RFMCreativeView is set here when the browser opens and cleared by the dismissal
 * receiver.
 */
package com.syrodex.sdk.ui.mediator;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syrodex.core.BridgeRequestHandler;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.sdk.HTMLBrowserView;

import java.util.Map;
import java.util.WeakHashMap;

class RFMCreativeView$ViewClient extends WebViewClient
{

    final RFMCreativeView creativeView;

    RFMCreativeView$ViewClient(RFMCreativeView creativeView)
    {
        this.creativeView = creativeView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // true when the URL is handled here instead of being loaded by the WebView
        boolean flag = false;

        // about: URLs such as about:blank are left for the WebView to load, and this check comes
        // before any redirect check.
        if (URLUtil.isAboutUrl(s)) {
            return flag;
        }
        // Read once. Each branch below that would leave the page consults it, and when it is false
        // that branch only notifies the view of the blocked redirect.
        boolean flag1 = creativeView.allowsRedirect();

        // A URL is taken by the first branch that matches. The external scheme or host test comes
        // before the plain web check, so an http URL on such a host goes to another app and not to
        // the in-app browser.
        if (s.startsWith("tel:")) {
            flag = true;
            if (!flag1)
            {
                creativeView.notifyAutoRedirectBlocked(s);
            }
            else
            {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(s));
                // NEW_TASK lets the dialer start from a context that may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try
                {
                    creativeView.getContext().startActivity(intent);
                }
                catch (Exception exception)
                {
                    if (RfmLogger.isEnabled()) {
                        final Map map = new WeakHashMap();
                        map.put("error", exception.toString());
                        map.put("desc", "Failed to launch phone activity");
                        map.put("type", "open telephony");
                        com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "error", map, 1);
                    }
                    if (RfmLogger.isVerboseEnabled())
                        exception.printStackTrace();
                }
            }
        }
        else if (s.startsWith("sms"))
        {
            // This is a prefix match, so any URL beginning with sms, smsto: included, takes this
            // branch.
            flag = true;
            if (!flag1)
            {
                creativeView.notifyAutoRedirectBlocked(s);
            }
            else
            {
                try
                {
                    CreativeViewUtils.sendSms(creativeView.getContext(), s);
                }
                catch (Exception exception1) {
                    if (RfmLogger.isEnabled())
                        com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "error", "Device does not support Sms");
                    if (RfmLogger.isVerboseEnabled())
                        exception1.printStackTrace();
                }
            }
        }
        else if (DeviceUtils2.isExternalSchemeUrl(s) || DeviceUtils2.isExternalHostUrl(s))
        {
            flag = true;
            if (!flag1)
            {
                creativeView.notifyAutoRedirectBlocked(s);
            }
            else
            {
                launchViewIntent(s);
            }
        }
        else if (s.startsWith("mbsjs") || s.startsWith("rfmjs"))
        {
            // In this branch flag is set directly only when blocking. When redirects are allowed,
            // it comes from the command handled below.
            if (!flag1)
            {
                creativeView.notifyAutoRedirectBlocked(s);
                flag = true;
            }
            else
            {
                // format: <scheme>::event::<name>[::<argument>]
                String as[] = s.split("::");
                if (RfmLogger.isVerboseEnabled()) {
                    com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "rfmjsevent", s);
                }
                // Example: rfmjs::event::map::geo:0,0 splits into rfmjs, event, map and geo:0,0,
                // because a single colon does not match the separator. as[2] is the event name and
                // as[3] its argument. A command with fewer than three parts, or with an unknown
                // event, leaves flag false, so the WebView loads the URL itself.
                int i = 2;
                if (as.length > i && "event".equals(as[1]))
                {
                    String s1 = as[i];
                    if ("bannerclick".equals(s1))
                    {
                        // The full-screen geometry depends on the view's orientation. Each size is
                        // a value on RFMCreativeView multiplied by density to give pixels, and
                        // showFullScreen's result decides whether the URL counts as consumed.
                        if (creativeView.getOrientation() == 2)
                        {
                            flag = creativeView.showFullScreen((int)(RFMCreativeView.defaultOffset * creativeView.density), (int)(RFMCreativeView.minSize * creativeView.density), (int)(RFMCreativeView.defaultWidth * creativeView.density), (int)(RFMCreativeView.defaultHeight * creativeView.density), false);
                        } else
                        {
                            flag = creativeView.showFullScreen((int)(RFMCreativeView.largeOffset * creativeView.density), (int)(RFMCreativeView.largeMinSize * creativeView.density), (int)(RFMCreativeView.maxWidth * creativeView.density), (int)(RFMCreativeView.maxHeight * creativeView.density), true);
                        }
                    }
                    else if ("closelanding".equals(s1))
                    {
                        flag = creativeView.dismiss();
                    }
                    else if ("opencusturl".equals(s1)) {
                        // opencusturl goes to the in-app browser, while browser and map below hand
                        // their argument to whichever app handles a VIEW intent.
                        int j = 3;
                        if (as.length > j) {
                            String s4 = as[j];
                            flag = launchBrowserActivity(s4);
                        }
                    }
                    else if ("browser".equals(s1)) {
                        int k = 3;
                        if (as.length > k) {
                            String s3 = as[k];
                            flag = openBrowser(s3);
                        }
                    }
                    else if ("map".equals(s1))
                    {
                        int l = 3;
                        if (as.length > l)
                        {
                            String s2 = as[l];
                            flag = openMap(s2);
                        }
                    }
                }
            }
        }
        else if (s.contains("bridge_js.ads.example"))
        {
            // bridge requests are answered in shouldInterceptRequest
            flag = true;
        }
        else if (isWebUrl(s))
        {
            if (!flag1)
            {
                creativeView.notifyAutoRedirectBlocked(s);
                flag = true;
            }
            else
            {
                // Allowed web links open in the in-app browser, never in the creative's own
                // WebView.
                flag = launchBrowserActivity(s);
            }
        }
        else if (s.startsWith("rtb"))
        {
            // URLs starting with rtb are swallowed without any action.
            flag = true;
        }
        else {
            // Any other scheme is loaded straight into this WebView, and true is returned so the
            // WebView does not load it a second time.
            webview.loadUrl(s);
            flag = true;
        }

        return flag;
    }

    @Override
    public void onLoadResource(WebView webview, String s)
    {
        // shouldInterceptRequest exists only from API 11, so on older platforms bridge requests
        // are caught here as the resource loads. The SDK check keeps them from running twice on
        // newer platforms.
        if (Build.VERSION.SDK_INT < 11 && s.contains("bridge_js.ads.example")) {
            if (RfmLogger.isVerboseEnabled())
                com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "rfmJS", (new StringBuilder()).append("Intercepting RFM JS request from onLoadResource, ").append(s).toString());
            if (scriptInterfaceHandled(s))
                if (RfmLogger.isVerboseEnabled())
                    com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "rfmJS", "RFM_JS command executed");
        }
    }

    private boolean scriptInterfaceHandled(String s)
    {
        // Returns whether the view's script interface recognized and executed the command.
        return creativeView.scriptInterface.handleRequest(s);
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(WebView webview, String s)
    {
        WebResourceResponse webresourceresponse;
        if (s != null && s.contains("bridge_js.ads.example"))
        {
            if (RfmLogger.isVerboseEnabled())
                com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "rfmJS", (new StringBuilder()).append("Intercepting RFM JS request  ").append(s).toString());
            // The command runs first, then the response built for the bridge URL is returned
            // instead of a network fetch.
            if (creativeView.scriptInterface.handleRequest(s))
                if (RfmLogger.isVerboseEnabled())
                    com.syrodex.core.RfmLogger.logVerbose("RFMCreativeView", "rfmJS", "RFM_JS command executed");
            webresourceresponse = BridgeRequestHandler.interceptResponse(s);
        }
        else
        {
            // The default returns null, which lets the WebView fetch every other resource
            // normally.
            WebResourceResponse webresourceresponse1 = super.shouldInterceptRequest(webview, s);

            webresourceresponse = webresourceresponse1;
        }

        return webresourceresponse;
    }

    private boolean isWebUrl(String s)
    {
        // Only http and https count; other schemes fall through to their own branches.
        return URLUtil.isHttpUrl(s) || URLUtil.isHttpsUrl(s);
    }

    private boolean openMap(String s)
    {
        boolean flag;
        if (RfmLogger.isDebugEnabled())
            com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "openmap", s);
        // Returns true even when the intent fails to launch, so the WebView never loads the URL
        // itself; openBrowser behaves the same way.
        launchViewIntent(s);
        flag = true;

        return flag;
    }

    private boolean openBrowser(String s)
    {
        boolean flag;
        if (RfmLogger.isDebugEnabled())
            com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "openurl", s);
        launchViewIntent(s);
        flag = true;

        return flag;
    }

    private void launchViewIntent(String s)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
        // NEW_TASK is added because the context may not be an Activity. A missing handler ends in
        // the catch, and that error is logged without any logger-level check here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (RfmLogger.isDebugEnabled())
            com.syrodex.core.RfmLogger.logDebug("RFMCreativeView", "opentask", s);
        try
        {
            creativeView.getContext().startActivity(intent);
        }
        catch (Exception exception) {
            com.syrodex.core.RfmLogger.logError("RFMCreativeView", "error", (new StringBuilder()).append("Failed to launch url ").append(s).append(exception.getLocalizedMessage()).toString());
        }
    }

    private boolean launchBrowserActivity(String s)
    {
        // Starts true and never changes, so the URL counts as handled even when no browser opens,
        // whether because one is already up or because the launch fails.
        boolean flag = true;

        try
        {
            // A banner's listener is told that a full-screen view is coming before the launch is
            // attempted.
            if (creativeView.adState.isAdInBannerView() && creativeView.listener != null)
            {
                creativeView.listener.onFullScreenAdWillDisplay(true);
            }
            // only one in-app browser at a time; reset when it is dismissed
            if (!RFMCreativeView.initialized)
            {
                Intent intent = new Intent(creativeView.getContext(), HTMLBrowserView.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("cust_url", s);
                intent.putExtra("close_intent", "com.syrodex.sdk.rfmad.rfmbrowser.dismissed");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                creativeView.getContext().startActivity(intent);
                // Set only after startActivity returns, so a failed launch leaves later clicks
                // free to try again.
                RFMCreativeView.initialized = true;
                if (creativeView.listener != null) {
                    // From a banner, the browser itself is the full-screen ad. From a landing or
                    // interstitial state, the listener is told only that a browser opened on top.
                    if (!creativeView.adState.isAdInLandingView() && !creativeView.adState.isAdInterstitial()) {
                        creativeView.listener.onFullScreenAdDisplayed(true);
                    }
                    else
                    {
                        creativeView.listener.onBrowserIntentDisplay();
                    }
                }
            }
        }
        catch (Exception exception)
        {
            if (RfmLogger.isEnabled()) {
                com.syrodex.core.RfmLogger.logError("RFMCreativeView", "error", (new StringBuilder()).append("Error while launching url  ").append(s).append(", message =").append(exception.getLocalizedMessage()).toString());
            }
        }

        return flag;
    }

    private void reportLoadError(String s)
    {
        if (RfmLogger.isDebugEnabled()) {
            final Map map = new WeakHashMap();
            map.put("src", "RFMCreativeView");
            map.put("desc", "Failed to load creative content");
            map.put("error", s);
            com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "error", map, 4);
        }
        // The listener receives the raw message built by onReceivedError.
        if (creativeView.listener != null)
            creativeView.listener.onAdLoadFailed(s);
    }

    private void reportAdLoaded(String s)
    {
        if (RfmLogger.isDebugEnabled()) {
            final Map map = new WeakHashMap();
            map.put("desc", "Loaded Ad");
            map.put("type", "adload");
            com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "adRequestStatus", map, 4);
        }
        // An interstitial is shown as an overlay before the listener hears that it has loaded.
        if (creativeView.adState.isAdInterstitial())
        {
            creativeView.showAsOverlay();
        }
        if (creativeView.listener != null)
            creativeView.listener.onAdLoaded();
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        if (com.syrodex.core.RfmLogger.isDebugEnabled()) {
            final Map errorHash = new WeakHashMap();
            errorHash.put("error", s);
            errorHash.put("code", Integer.toString(i));
            errorHash.put("falingURL", s1);
            errorHash.put("type", "adload");
            com.syrodex.core.RfmLogger.logEvent("RFMCreativeView", "error", errorHash, 4);
        }

        // Matching is on the failing URL, so an error on the main document still fails the ad.
        if (s1 != null && s1.contains("bridge_js.ads.example"))
        {
            // failed bridge requests do not fail the ad
        }
        else
        {
            // Description and code are joined with no separator, so "timeout" with code -8 becomes
            // "timeout-8".
            reportLoadError((new StringBuilder()).append(s).append(i).toString());
            super.onReceivedError(webview, i, s, s1);
        }
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        String s1 = webview.getTitle();
        // This runs on every page finish, before the destroyed check.
        CreativeViewUtils.onPageFinished();

        // The first finish after the view was marked destroyed is swallowed and clears the mark,
        // so it produces no load report.
        if (creativeView.destroyed) {
            creativeView.destroyed = false;
        }
        else
        {
            // A load is reported only when the ad is in none of the banner, landing or init
            // states.
            if (!creativeView.adState.isAdInBannerView() && !creativeView.adState.isAdInLandingView() && !creativeView.adState.isAdInInit())
            {
                reportAdLoaded(s1);
            }

            super.onPageFinished(webview, s);
        }
    }

}
