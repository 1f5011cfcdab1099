/*
 * Shows an HTML ad creative in a transparent WebView with JavaScript, DOM storage and cookies
 * enabled, and reports what the creative does to an HTMLAdWebViewListener. The constructor calls
 * configure, which installs ViewClient and ChromeClient, registers DismissReceiver for the
 * browser-dismissed broadcast and creates the BridgeRequestHandler; loadCreative then loads the
 * creative HTML. ViewClient sorts each navigation into dialer, bridge call, external view intent,
 * in-app browser or in-place load, and its page start, error and finish callbacks choose between
 * onAdLoaded and onAdLoadFailed. A device-info request starts an AdvertisingIdTask, whose result
 * goes back to the page as a JavaScript callback URL. destroyAd unregisters the receiver, detaches
 * from WebviewLifecycle and releases the task.
 */
package com.syrodex.sdk.ui.mediator;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import com.syrodex.core.AdvertisingIdTask;
import com.syrodex.core.AdvertisingInfoListener;
import com.syrodex.core.BridgeRequestHandler;
import com.syrodex.core.DeviceInfoHandler;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.AdState.AdStateRO;
import com.syrodex.sdk.HTMLBrowserView;

import java.util.HashMap;

/** Web View implementation which can communicate with HTML creative
 */

public class HTMLAdWebview extends WebView implements AdvertisingInfoListener,DeviceInfoHandler {

	/**
	 * Created once in registerDismissReceiver and unregistered in destroyAd.
	 */
	private DismissReceiver dismissReceiver;
	private ChromeClient chromeClient;
	/**
	 * The setters below change these fields but do not call setWebViewClient or
	 * setWebChromeClient, so the WebView keeps the clients installed by configure.
	 */
	private ViewClient viewClient;
	/**
	 * May be null; every call site in this file checks it before use.
	 */
	HTMLAdWebViewListener listener;
    
	/**
	 * Read-only state that decides whether full-screen callbacks fire: landing view for
	 * DismissReceiver, banner view for openInBrowser.
	 */
	AdStateRO adState;
	/**
	 * Set by processGetDeviceInfo and released in destroyAd.
	 */
	protected AdvertisingIdTask handler = null;
	
    /**
     * Gets every URL that contains the bridge marker, whether it comes from a navigation, an
     * intercepted request or a loaded resource.
     */
    BridgeRequestHandler jsBridge;

    @SuppressLint("ClickableViewAccessibility")
	@TargetApi(11)
	public  HTMLAdWebview(Context context, AttributeSet attrs, final AdStateRO mAdState) {
        super(context, attrs);  
        this.adState = mAdState;

        // Paired with WebviewLifecycle.detach in destroyAd.
        WebviewLifecycle.attach(context);
        
        configure(context, attrs);
        
        // setLayerType exists only from API 11, so the version check must come before it. Software
        // rendering is used only when DeviceUtils2 reports no hardware layer support.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && (!DeviceUtils2.supportsHardwareLayer())) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}


        WebViewDatabase db = WebViewDatabase.getInstance(context);
        // A missing WebView database is only logged; construction goes on either way.
        if (db == null && RfmLogger.isEnabled())
		{
		    RfmLogger.logError("HTMLAdWebview", "adinitialization", "Disabling ad webview because local cache file is inaccessbile.see bug : http://code.google.com/p/android/issues/detail?id=10789");
		}

		// Set Touch Listener
        setOnTouchListener(new View.OnTouchListener() {
			
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				
				final int action = event.getAction();
				
				switch (action) {

				// When a finger lifts, the view takes focus if it does not already have it.
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				
				// Returning false leaves the event unconsumed, so the WebView still passes the tap
				// to the page.
				return false;
			}
		});
    }

	public HTMLAdWebview(Context context, AdStateRO mAdState) {
		this(context, null, mAdState);
	}

	@SuppressLint("SetJavaScriptEnabled")
    protected void configure(Context context, AttributeSet attrs) {
		
		// Set background to transparent
		setBackgroundColor(Color.TRANSPARENT);
		
		// Web settings
		WebSettings mWebSettings = getSettings();

    	mWebSettings.setDomStorageEnabled(true);
    	
    	// Geolocation is on at the settings level, but ChromeClient turns down every permission
    	// prompt.
    	mWebSettings.setGeolocationEnabled(true); 

		// Enable JavaScript and cookies
		mWebSettings.setJavaScriptEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);


		// Fading scrollbars drawn over the content
		this.setScrollbarFadingEnabled(true);
		this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		// Set View and Chrome Clients
		if (null == viewClient) 
			viewClient = new ViewClient(this);
		// configure runs from the constructor while both clients are still null, so it always
		// makes new ones there. A later call reuses the existing clients.
		setWebViewClient(viewClient);

		if (null == chromeClient) 
			chromeClient = new ChromeClient(this);
		setWebChromeClient(chromeClient);

		// View settings
		setFocusable(true);

		// Each call registers the same receiver object again with the view's context.
		registerDismissReceiver();

		//Initialize javascript bridge for communication with the creative
		jsBridge = new BridgeRequestHandler(this);
	}

	private void registerDismissReceiver() {
		if (dismissReceiver == null)
			dismissReceiver = new DismissReceiver(this);

		getContext().registerReceiver(dismissReceiver,
				new IntentFilter("com.syrodex.sdk.rfmad.htmlbrowser.dismissed"));
	}

	/**
	 * Loads the creative code as an HTML string with no base URL and no history URL. A null
	 * response loads nothing. Once the page finishes, ViewClient reports onAdLoaded.
	 */
	protected void loadCreative(AdResponse adResponse, String currentRequesturl) 
	{
		if (null != adResponse) {
			String html = adResponse.getCreativeCode().toString();
			
			if(html != null)
			{
				loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}

		}

	}

	/**
	 * Each step is guarded separately, so a failure in one does not skip the rest. Unregister
	 * errors are logged and detach errors are ignored.
	 */
	protected void destroyAd() {

		if (dismissReceiver != null)
			try {
				getContext().unregisterReceiver(dismissReceiver);
			} catch(Exception e) {
				RfmLogger.logError("HTMLAdWebview", "error","exception in unregisterReceiver:"+e.getLocalizedMessage());
			}

		try {
			WebviewLifecycle.detach();
		} catch(Exception ignore) {}

		if(handler != null)
			handler.release();
	}

	// Getter/Setter for Listener and client classes
	public HTMLAdWebViewListener getmHTMLAdWebViewListener() {
		return listener;
	}
	public void setmHTMLAdWebViewListener(HTMLAdWebViewListener pmHTMLAdWebViewListener) {
		this.listener = pmHTMLAdWebViewListener;
	}

	public ChromeClient getmHTMLAdWebChromeClient() {
		return chromeClient;
	}
	public void setmHTMLAdWebChromeClient(ChromeClient pChromeClient) {
		this.chromeClient = pChromeClient;
	}
	public ViewClient getmHTMLAdWebViewClient() {
		return viewClient;
	}
	public void setmHTMLAdWebViewClient(ViewClient pViewClient) {
		this.viewClient = pViewClient;
	}

	/**
	 * Starts the asynchronous advertising-ID lookup. It returns true only when a task was created,
	 * and the answer arrives later through sendAdvertisingInfo.
	 */
	@Override
	public boolean processGetDeviceInfo(HashMap params) {
		
		this.handler = AdvertisingIdTask.start(this, getContext(), "HTMLAdWebview");
		return (this.handler != null ? true : false);
	} 

	@Override
	public void sendAdvertisingInfo(HashMap thisAd, Context paramContext, String errorMsg) {
		
		// The ad-info map becomes a JavaScript callback URL. Loading that URL hands the data to
		// the creative, and a failure is logged only in verbose mode.
		String requestUrl = BridgeRequestHandler.buildJsCallback(thisAd, "");
		try{
			this.loadUrl(requestUrl);
		} catch(Exception e) {
			if(RfmLogger.isVerboseEnabled())
			{
				e.printStackTrace();
				RfmLogger.logVerbose("HTMLAdWebview", "googleplayservices","Errors while sendind device information to Webkit ");
			}
		}
	}

	/**
	 * Every call in this file passes true as the isHTMLAdView flag.
	 */
	public interface HTMLAdWebViewListener {

		void onAdLoaded(					);
		void onAdLoadFailed(String error	);

		void onFullScreenAdWillDisplay(boolean isHTMLAdView);
		void onFullScreenAdDisplayed(boolean isHTMLAdView	);
		void onFullScreenAdWillDismiss(boolean isHTMLAdView	);
		void onFullScreenAdDismissed(boolean isHTMLAdView 	);

	}

	static class DismissReceiver extends BroadcastReceiver {

		final HTMLAdWebview webview;

		DismissReceiver(final HTMLAdWebview pwebview) {
			webview = pwebview;
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.syrodex.sdk.rfmad.htmlbrowser.dismissed".equals(intent.getAction())) {

				// Will-dismiss and dismissed fire back to back, and only when the ad state says
				// the ad is in its landing view.
				if (webview.adState.isAdInLandingView() && webview.listener != null)
				{
					webview.listener.onFullScreenAdWillDismiss(true);
					webview.listener.onFullScreenAdDismissed(true);
				}

			}

		}
	}

	/**
	 * Returning true marks alerts and console messages as handled, so the WebView shows no alert
	 * dialog for them.
	 */
	static class ChromeClient extends WebChromeClient 
	{
		final HTMLAdWebview webview;

		ChromeClient(HTMLAdWebview pwebview) 
		{
			this.webview = pwebview;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
		{
			return true;
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) 
		{
			return true;
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) 
		{
			// Denies the location request for that origin and does not retain the answer.
			callback.invoke(origin, false, false);
		}
	}

	static class ViewClient extends WebViewClient {

		final HTMLAdWebview webview ;
		/**
		 * Reset in onPageStarted, set in onReceivedError and read in onPageFinished to choose
		 * which listener call to make.
		 */
		private boolean loadFailed = false;

		ViewClient(final HTMLAdWebview pwebview) {
			this.webview = pwebview;
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView webView, final String url) 
		{ 
			// False lets the WebView navigate on its own. About URLs skip all branches and keep
			// false.
			boolean flag = false;

			if (!URLUtil.isAboutUrl(url)) 
			{
				// The order of the tests matters. An http URL that contains the bridge marker goes
				// to jsBridge, not to the browser, because the marker test comes before
				// isHttpLink.
				if (url.startsWith("tel:")) 
				{ 
					Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url)); 
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						webview.getContext().startActivity(intent);
					} catch (Exception e) {


						RfmLogger.logError("HTMLAdWebview", "error","exception in launching phone activity " + e.getLocalizedMessage());
					}
					// Reports the URL as handled even if the dialer failed to start, so the
					// WebView never tries to load a tel URL itself.
					flag = true;
				} 

				else if (url.contains("rfm_js.rfm.rubiconproject") ) 
				{
					webview.jsBridge.handleRequest(url);
					flag = true;
				} 

				else if (DeviceUtils2.isExternalAppUrl(url) || DeviceUtils2.isViewIntentUrl(url)) 
				{
					launchViewIntent(url);
					flag = true;
				} 
				
				else if (DeviceUtils2.isViewIntentUrl(url)) 
				{
					launchViewIntent(url);
					flag = true;
				} 

				else if (isHttpLink(url)) 
				{
					// openInBrowser always returns true, so http(s) links never load inside the
					// ad.
					flag = openInBrowser(url);

				}
				else 
				{
					// Any other scheme is loaded into this WebView explicitly and reported as
					// handled.
					webView.loadUrl(url);
					flag = true;
				}

			}

			return flag;
		}

		@Override
		public void onLoadResource(WebView webView, String url)
		{
			// Runs only below API 11, where shouldInterceptRequest is not called.
			if(android.os.Build.VERSION.SDK_INT < 11 )
			{
				// shouldInterceptRequest is not available below API 11, so bridge requests are handled here
				if(url.contains("rfm_js.rfm.rubiconproject") && webview.jsBridge.handleRequest(url) )
				{
					if(RfmLogger.isVerboseEnabled())
						RfmLogger.logVerbose("HTMLAdWebview","rfmjs","RFM_JS command executed"); 			
				}
			}
		}

		@TargetApi(11)
		@Override 
		public WebResourceResponse shouldInterceptRequest(WebView webView, String url) 
		{
			// Bridge URLs get BridgeRequestHandler.interceptResponse as their answer whether or
			// not handleRequest reports success. Any other URL, including null, goes to the
			// default handling.
			if (url != null && url.contains("rfm_js.rfm.rubiconproject")) 
			{
				if(webview.jsBridge.handleRequest(url))
				{
					if(RfmLogger.isVerboseEnabled())
						RfmLogger.logVerbose("HTMLAdWebview","rfmjs","RFM_JS command executed"); 
				}
				WebResourceResponse response = BridgeRequestHandler.interceptResponse(url);
				return response;
			} 
			else 
			{
				return super.shouldInterceptRequest(webView, url);
			}
		}


		private boolean isHttpLink(String url) 
		{
			return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
		}

		private boolean openInBrowser(String url) 
		{
			try {
				// In banner view the listener hears will-display before the browser starts and
				// displayed after it starts. If startActivity throws, only will-display has fired.
				if(webview.adState.isAdInBannerView() && webview.listener != null){
					webview.listener.onFullScreenAdWillDisplay(true);
				}
				Intent localIntent = new Intent(webview.getContext(), HTMLBrowserView.class);
				localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				localIntent.putExtra("cust_url", url);
				// The context may not be an Activity, and an activity started from a non-Activity
				// context needs NEW_TASK.
				localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				webview.getContext().startActivity(localIntent);
				if(webview.adState.isAdInBannerView() && webview.listener != null){
					webview.listener.onFullScreenAdDisplayed(true);
				}

			} catch (Exception e) {
				if (RfmLogger.isEnabled())
					if (RfmLogger.isEnabled())
						RfmLogger.logError("HTMLAdWebview", "error", "error in launching activity " + e.getLocalizedMessage());
			}
			return true;
		}
		/**
		 * Opens the URL with ACTION_VIEW. A failure to start the activity is only logged.
		 */
		private void launchViewIntent(String url) 
		{
			Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			try {
				webview.getContext().startActivity(localIntent);
			} catch (Exception e) {
				RfmLogger.logError("HTMLAdWebview", "error","activity launch failed with exception " + e.getLocalizedMessage());
			}
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
			super.onPageStarted(webView, url, bitmap);
			loadFailed = false;

		}

		@Override
		public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
		{
			// paramString2 is the failing URL and paramString1 is the error description passed to
			// onAdLoadFailed. Errors on bridge URLs are ignored, so they neither fail the ad nor
			// reach the superclass.
			if(! paramString2.contains("rfm_js.rfm.rubiconproject"))
			{
				loadFailed = true;
				if(webview.listener!=null)
					webview.listener.onAdLoadFailed(paramString1);

				super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
			}
		}

		@Override
		public void onPageFinished(WebView webView, String url) {

			// onAdLoaded fires only if no error arrived since the last page start. For example, an
			// error followed by a finish reports only onAdLoadFailed.
			if(!loadFailed && webview.listener!=null)
				webview.listener.onAdLoaded();

			super.onPageFinished(webView, url);

		}
	}
	
	
}
