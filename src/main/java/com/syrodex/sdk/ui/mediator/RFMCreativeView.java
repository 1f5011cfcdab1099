/*
 * Hosts an HTML ad creative in a WebView and moves that view between its place in the app layout
 * and an overlay or full-screen wrapper. The constructor sets up the WebView, the browser-dismiss
 * receiver and a per-instance block of view ids. `showAsOverlay` or `showFullScreen` swap the view
 * out for a placeholder at the same index, and `dismiss` puts it back using the saved index,
 * layout params and parent. Ad state decides which dismiss path runs and whether redirects are
 * allowed. `cleanUp` must run last because it unregisters the receiver and destroys the WebView.
 */
package com.syrodex.sdk.ui.mediator;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.syrodex.core.AdvertisingIdTask;
import com.syrodex.core.AdvertisingInfoListener;
import com.syrodex.core.BridgeRequestHandler;
import com.syrodex.core.DeviceInfoHandler;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.icons.Icon;
import com.syrodex.sdk.AdResponse;
import com.syrodex.sdk.AdState.AdStateRO;
import com.syrodex.sdk.AdState.AdViewState;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

class RFMCreativeView extends BaseWebView implements AdvertisingInfoListener, DeviceInfoHandler
{
    static boolean initialized = false;
    
	/**********************
	 Listeners, Views and Clients
	 */
    RFMCreativeView$RFMCreativeViewListener listener;
	/**
	 * Read-only ad state; `allowsRedirect`, `showFullScreen`, `dismiss` and `dismissFullScreen`
	 * branch on it.
	 */
	AdStateRO adState;
    RFMCreativeView$ChromeClient chromeClient;
    private RFMCreativeView$ViewClient webViewClient;
    private ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Parent saved when the view is moved into a wrapper; the dismiss methods read it back and
     * then clear it.
     */
    private SoftReference parentRef;
    private RFMCreativeView$DismissReceiver dismissReceiver;
        
        
    /**********************
     Configurations
     */
	static int defaultOffset = 0;
	/**
	 * Static seed for view ids, advanced by 10 for each initialized view so that each instance
	 * gets its own id block.
	 */
	private static Integer requestCounter = 2000;
	static int minSize = 5;
	static final FrameLayout.LayoutParams fillParams = new FrameLayout.LayoutParams (DeviceUtils2.matchParent(), DeviceUtils2.matchParent(), Gravity.CENTER);
	static int defaultWidth = 320;
	static int defaultHeight = 267;
	static int largeOffset = 0;
	static int largeMinSize = 5;
	static int maxWidth = 320;
	static int maxHeight = 427;
	float density;
    private int orientation;
    
	/**********************
	 Other Data
     */
    View customView;
	VideoView videoView;
    BridgeRequestHandler scriptInterface;
    /**
     * Holds the child index from this instance's most recent show call.
     */
    private int originalIndex = 0;
    boolean destroyed = false;
    
	/********************
	 * Device Data
	 */
	protected AdvertisingIdTask deviceInfoHelper = null;
	
	/******************
	 * View Ids
	 */
    private int closeButtonId = 1004;
	/**
	 * Defaults only; `initCounter` replaces all four ids when the WebView is initialized.
	 */
	int wrapperId = 2001;
    private int placeholderId = 2002;
    private int backgroundId = 2003;
    
	/******************
	 * Objects inflated during runtime
	 */
    FrameLayout blackBackground;
    WebChromeClient.CustomViewCallback customViewCallback;
    private ImageButton closeButton;
    
    

    /**
     * `touchGesture` goes to the base class, and the listener is set before any WebView setup.
     */
    @SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RFMCreativeView(Context context, AttributeSet attrs, RFMCreativeView$RFMCreativeViewListener rfmViewListener, AdStateRO adState, RFMAdViewTouchListener touchGesture ) {
        super(context, attrs, touchGesture);
                    
        ViewTracker.register(context);
        setListener(rfmViewListener);
        this.adState = adState;
        
        // When the WebView database is missing, settings, clients, receiver and ids are all
        // skipped, so the view stays unconfigured.
        if (WebViewDatabase.getInstance(context) == null)
        {
        	if (RfmLogger.isEnabled()) RfmLogger.logError("RFMCreativeView", "adinitialization", "Disabling ad webview because local cache file is inaccessbile.see bug : http://code.google.com/p/android/issues/detail?id=10789");
        }
        else
        {
            initWebView(context, attrs);
        	// On API 11 and later, software layering is forced only when the device reports no
        	// hardware layer support.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !DeviceUtils2.supportsHardwareLayer())
        	{	
        		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        	}
        }
    }
    
    /**
     * The listener is told on every call, whether the flag becomes true or false.
     */
    @Override
    protected void setHasDetectedUserTouch(boolean detectedUserTouch)
    {
    	this.hasDetectedUserTouch = detectedUserTouch;
    	if (listener != null)
    	{
    		listener.onAdTouched();
    	}
    }

    /**
     * Sets transparent background, JavaScript, DOM storage, geolocation and cookies, then the two
     * clients; clients already created are reused.
     */
    @SuppressLint("SetJavaScriptEnabled")
	private void initWebView(Context contextWrapper, AttributeSet attrs)
    {
    	setBackgroundColor(0);
        
        WebSettings webSettings = this.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        
        
        if (webViewClient == null)
        {
        	webViewClient = new RFMCreativeView$ViewClient(this);
        }
        setWebViewClient(webViewClient);
        configureWebView();
                        
        if (chromeClient == null)
        {
	        chromeClient = new RFMCreativeView$ChromeClient(this);
        }
        setWebChromeClient(chromeClient);
        density = getResources().getDisplayMetrics().density;
        orientation = contextWrapper.getResources().getConfiguration().orientation;

        scriptInterface = new BridgeRequestHandler(this);
        setFocusable(true);
        
        // Registered here and unregistered in `cleanUp`, so every initialized view needs `cleanUp`
        // to release the receiver.
        registerDismissReceiver();
        
        try
        {
        	// The first view gets the seed 2000, so its ids are wrapper 2001, placeholder 2002,
        	// background 2003 and close button 2004; the next view starts from 2010.
        	initCounter(requestCounter);
        	requestCounter += 10;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }

    /**
     * Derives four consecutive ids from the start value, in the order wrapper, placeholder,
     * background, close button.
     */
    public synchronized void initCounter(int counterStartValue) 
    {
    	if (RfmLogger.isVerboseEnabled()) RfmLogger.logVerbose("RFMCreativeView", "adRequestStatus", "FFFF# Into Counter init : " + counterStartValue);
    	wrapperId = counterStartValue + 1;
    	placeholderId = wrapperId + 1;
    	backgroundId = placeholderId + 1;
    	closeButtonId = backgroundId + 1;
	}

	/**
	 * Listens for the broadcast sent when the in-app browser is dismissed.
	 */
	private void registerDismissReceiver() 
    {
		if (dismissReceiver == null)
		{
			dismissReceiver = new RFMCreativeView$DismissReceiver(this);
		}
		getContext().registerReceiver(dismissReceiver, new IntentFilter("com.syrodex.sdk.rfmad.rfmbrowser.dismissed"));
	}

	/**
	 * Loads the creative HTML inline; a null response only logs a failure event at level 4 when
	 * debug logging is on.
	 */
	protected void loadCreative(AdResponse adResponse, String creativeUniqueId)
    {
    	if (adResponse != null)
    	{
    		String content = 	adResponse.getCreativeCode().toString();
    		
    		if (RfmLogger.isVerboseEnabled()) RfmLogger.logVerbose("RFMCreativeView", "adRequestStatus", "content " + content);
    		
    		if(content == null)
    		{
    	    	if (RfmLogger.isDebugEnabled())
    	    	{
    	            Map<String, String> metricMap = new WeakHashMap<String, String>();
    	            metricMap.put("desc", "no creative info available");
    	            metricMap.put("type", "ad load failed");
    	            
    	            RfmLogger.logEvent("RFMCreativeView", "adRequestStatus", metricMap, 4);
    	    	}
    		}
	    	else
	    	{
	        	// With a null base URL the markup loads with no page origin, as UTF-8 HTML.
	        	loadDataWithBaseURL (null, content, "text/html", "utf-8", null);
	    	}
    	}
    	else
    	{
	    	if (RfmLogger.isDebugEnabled())
	    	{
	            Map<String, String> metricMap = new WeakHashMap<String, String>();
	            metricMap.put("desc", "invalid response from RFM Server");
	            metricMap.put("type", "ad load failed");
	            
	            RfmLogger.logEvent("RFMCreativeView", "adRequestStatus", metricMap, 4);
	    	}    		
    	}
    }
    
    /**
     * Each teardown step catches its own exceptions, so a failure in one step does not stop the
     * later ones.
     */
    protected void cleanUp()
    {
    	if (dismissReceiver != null)
    	{
			try
			{	
				if (RfmLogger.isVerboseEnabled())
				{
		            Map<String, String> metricMap = new WeakHashMap<String, String>();
		            metricMap.put("desc", "Unregister Broadcast Receiver");
		            metricMap.put("type", "unregister receiver");
		            
		            RfmLogger.logEvent("RFMCreativeView", "cleanUp", metricMap, 5);
				}
				getContext().unregisterReceiver(dismissReceiver);
			}
			catch (Exception e)
			{
		    	if (RfmLogger.isDebugEnabled())
		    	{
		            Map<String, String> metricMap = new WeakHashMap<String, String>();
		            metricMap.put("error", e.toString());
		            metricMap.put("desc", "Unregister Broadcast Receiver");
		            metricMap.put("type", "unregister receiver");
		            
		            RfmLogger.logEvent("RFMCreativeView", "error", metricMap, 4);
		    	}				
			}
    	}
    	else
    	{
			if (RfmLogger.isVerboseEnabled())
			{
	            Map<String, String> metricMap = new WeakHashMap<String, String>();
	            metricMap.put("desc", "Failed to unregister, receiver missing");
	            metricMap.put("type", "unregister receiver");
	            
	            RfmLogger.logEvent("RFMCreativeView", "cleanUp", metricMap, 5);
			}    		
    	}
    	
		try
		{
			// Calls `ViewTracker.clear`, the counterpart of the `register` call in the
			// constructor.
			ViewTracker.clear();
		}
		catch (Exception ignore){}
    	    	
        if (this != null)
        {
            try
			{
				clearHistory();
				// Set before `about:blank` loads, so code reading `destroyed` during that load
				// already sees true.
				destroyed = true;
				clearCache(true);
				loadUrl("about:blank");
	            destroy();
			}
			catch (Exception ignore){}
        }
        
        if (deviceInfoHelper != null)
        {
        	// Releases the advertising-id task started by `processGetDeviceInfo`, if one was
        	// started.
        	deviceInfoHelper.release();
        }
    }
    
    /**
     * For example, in a banner request state the result is false even after a touch, and in other
     * states a touch or landing view makes it true.
     */
    @Override
	protected boolean allowsRedirect()
	{
			// Allowed only outside banner and interstitial ad requests, and after a user touch or in landing view
			return !adState.getCurrentState().name().equalsIgnoreCase(AdViewState.BANNER_REQ.name()) 
					&& !adState.getCurrentState().name().equalsIgnoreCase(AdViewState.INTERSTITIAL_REQ.name()) 
					&& (hasDetectedUserTouch || adState.isAdInLandingView());
	}


	/**
	 * Lets the listener know a redirect was refused; `allowsRedirect` is the gate that decides
	 * this.
	 */
	void notifyAutoRedirectBlocked(String logData) 
    {
		if (listener != null)
		{
			listener.onAutoRedirectBlocked(logData);
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent e)
    {
        // Back while a custom view is shown hides it through the chrome client and consumes the
        // key, so the activity does not go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && customView != null)
        {
            chromeClient.onHideCustomView();
            return true;
        }
        
        return super.onKeyDown(keyCode, e);
    }

	/**
	 * Reads the current configuration each time, unlike the `orientation` field captured once at
	 * init.
	 */
	public int getOrientation() 
	{
			return this.getResources().getConfiguration().orientation;
	}

	private void configureWebView() 
	{

	}
	
	/**
	 * Returns true even when there is no parent and nothing was moved.
	 */
	@SuppressLint("ClickableViewAccessibility")
	final boolean showAsOverlay ()
	{
		FrameLayout wrapper = new FrameLayout(getContext());
		
		ViewGroup parent = (ViewGroup) this.getParent();
		if (parent == null) return true;
		
		
		// The wrapper consumes every touch, so taps do not reach the app views behind the overlay.
		wrapper.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				// Consume touch event
				return true;
			}
		});
		
		wrapper.setBackgroundColor(0);
		wrapper.setId(wrapperId);

		// Finds this view's index in its parent; it is the parent's child, so the loop stops
		// before the child count.
		int i = 0;
		for (int l = parent.getChildCount(); i < l; i++)
        {
            if (parent.getChildAt(i) == this)
            {
                break;
            }
        }
		originalIndex = i;
		
		FrameLayout placeholder = new FrameLayout(getContext());
        placeholder.setId(placeholderId);
		
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        
		// The placeholder is added at the same index with the same params before this view is
		// removed, so siblings keep their positions; inserting pushes this view to index+1, and
		// removing it leaves the placeholder at the original index.
		parent.addView(placeholder, originalIndex, layoutParams);
        originalLayoutParams = layoutParams;
		
		parent.removeView(this);
		
		// Saved so the dismiss methods can return the view to this parent.
		parentRef = new SoftReference(parent);
        
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wrapper.addView(this, webViewParams);		
		
		FrameLayout.LayoutParams replaceParams = new FrameLayout.LayoutParams(DeviceUtils2.matchParent(), DeviceUtils2.matchParent());
		
		// The close button goes into the wrapper before the wrapper is attached.
		addCloseButton(wrapper);
		
		
		// The black background is created once, hidden (GONE), and added below the wrapper, which
		// is added after it.
		if(blackBackground == null ) 
		{
			blackBackground = new FrameLayout(getContext());
			if (blackBackground != null && parent != null)
			{
				blackBackground.setBackgroundColor(0xFF000000);
				blackBackground.setId(backgroundId);
				blackBackground.setVisibility(View.GONE);
				parent.addView(blackBackground, replaceParams);
			}
		}
        parent.addView(wrapper, replaceParams);
		requestFocus(View.FOCUS_DOWN);
		setScrollBarsEnabled(true);
		return true;
	}
	

	/**
	 * A single close button is reused: it is detached from any previous container before being
	 * added to the new one, and a click runs `dismiss`.
	 */
	private synchronized void addCloseButton(ViewGroup container) 
	{
		if (closeButton == null)
		{
			closeButton = new ImageButton(getContext());
		}
		
		updateCloseButtonImage();
		closeButton.setBackgroundColor(0);
		
		// Size is 50 dp in pixels; for example, density 2.0 gives 100 px.
		int closeButtonSize_px = (int) (5 * 10 * density);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeButtonSize_px, closeButtonSize_px);
		// 53 is `Gravity.TOP` (48) combined with `Gravity.RIGHT` (5), which pins the button to the
		// top-right corner.
		layoutParams.gravity = 53;
		
		closeButton.setLayoutParams(layoutParams);
		closeButton.setId(closeButtonId);
		
		closeButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dismiss();
			}
		});
		
		try
		{
			ViewParent currentParent = closeButton.getParent();
			if (currentParent != null)
			{
				ViewGroup parent = (ViewGroup) currentParent;
				parent.removeView(closeButton);
			}
		}
		catch (Exception e)
		{
			if (RfmLogger.isVerboseEnabled()) e.printStackTrace();
		}
		
		try
		{
			container.addView(closeButton);			
		}
		catch (Exception e)
		{
			if (RfmLogger.isVerboseEnabled()) e.printStackTrace();
		}
	}


	/**
	 * Passes the spec sizes, not the measured dimensions, to `onSizeMeasured` after the normal
	 * measure.
	 */
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int webviewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int webviewHeight = MeasureSpec.getSize(heightMeasureSpec);
        onSizeMeasured(webviewWidth, webviewHeight);
	}
	
    /**
     * Failures to load the icon are swallowed; the button then simply has no image.
     */
    private void updateCloseButtonImage()
    {
    	try
    	{
    		if (closeButton != null)
    			closeButton.setImageDrawable(Icon.CLOSE_INDICATOR.getDrawable(getContext()));
    	}
    	catch (Exception e)
    	{
    		if (RfmLogger.isVerboseEnabled()) e.printStackTrace();
    	}
    }


    /**
     * Moves the view into a wrapper attached to the activity's content frame rather than to the
     * original parent; only the left and top padding values are applied.
     */
    @SuppressLint("ClickableViewAccessibility")
	final boolean showFullScreen (int wrapperPaddingLeft, int wrapperPaddingTop, int wrapperPaddingRight, int wrapperPaddingBottom, boolean animated)
	{
		ViewGroup content = (FrameLayout) getRootView().findViewById (android.R.id.content);
		FrameLayout wrapper = new FrameLayout(getContext());
		ViewGroup parent = (ViewGroup) this.getParent();
		// Returns true without changes when the view is detached or the content frame is not
		// found.
		if (parent == null) return true;
		
		if (content == null) return true;

        // The will-display and displayed callbacks fire only for ads in banner view, before and
        // after the move.
        if (adState.isAdInBannerView() && listener != null)
    	{
    		listener.onFullScreenAdWillDisplay(false);
    	}
        
        wrapper.setBackgroundColor(0);
        wrapper.setPadding (wrapperPaddingLeft, wrapperPaddingTop, 0, 0);
        wrapper.setId(wrapperId);
		
        int i = 0;
        for (int l = parent.getChildCount(); i < l; i++)
        {
            if (parent.getChildAt(i) == this)
            {
                break;
            }
        }
        originalIndex = i;

        FrameLayout placeholder = new FrameLayout(getContext());
        placeholder.setId(placeholderId);
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
        
		parent.addView(placeholder, originalIndex, layoutParams);
		originalLayoutParams = layoutParams;
		
        parent.removeView(this);
        parentRef = new SoftReference(parent);
        FrameLayout.LayoutParams webViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        wrapper.addView(this, webViewParams);

        FrameLayout.LayoutParams replaceParams = new FrameLayout.LayoutParams (DeviceUtils2.matchParent(), DeviceUtils2.matchParent());
        
        if(blackBackground == null ) 
        {
        	blackBackground = new FrameLayout(getContext());
			if (blackBackground != null && content != null)
			{
				blackBackground.setBackgroundColor(0xFF000000);
				blackBackground.setId(backgroundId);
				blackBackground.setVisibility(View.GONE);
				content.addView(blackBackground, replaceParams);
			}
        }
		
 		if (content != null)
		{
 			content.addView(wrapper, replaceParams);
		}
		
		// Signals the creative's script with event 0 once shown; `dismissFullScreen` sends event
		// 2.
		loadUrl("javascript:platHandleEvent(0);");
		
        requestFocus(View.FOCUS_DOWN);
        
        if (adState.isAdInBannerView() && listener != null)
    	{
    		listener.onFullScreenAdDisplayed(false);
    	}
        
        setScrollBarsEnabled(true);
		
		return true;
	}

    /**
     * Clears the touch flag so that a later redirect needs a new touch, then picks the restore
     * path by ad state.
     */
    final boolean dismiss() 
    {
    	hasDetectedUserTouch = false;
        if (adState.isAdInterstitial())
        {
        	return dismissInterstitial();
        }
        else
        {
        	return dismissFullScreen();
        }
	}


	private boolean dismissInterstitial() 
	{
        // Looks the wrapper up by this instance's id; when it is absent nothing is restored, and
        // the method still returns true.
        FrameLayout wrapper = (FrameLayout) getRootView().findViewById (wrapperId);
        if (wrapper == null) return true;
        
        ImageButton closeButton = (ImageButton) getRootView().findViewById (closeButtonId);
        if (closeButton != null)
        {
        	try {wrapper.removeView (closeButton);} catch (Exception e) {RfmLogger.logError("RFMCreativeView", "error", "Failed to close Interstitial, could not remove Close Button " + e.getMessage());}
        }
        
        try
        {
	        wrapper.removeView(this);
	
	        ViewGroup parent = (ViewGroup) parentRef.get();
	        FrameLayout placeholder = parent != null ? (FrameLayout) parent.findViewById(placeholderId) : null;
	        
	        if (parent != null)
	        {
		        ((ViewGroup) parent).removeView(wrapper);
		        this.requestLayout();
		        // Puts the view back at its saved index with its saved params, then removes the
		        // placeholder, reversing the show step.
		        parent.addView(this, originalIndex, originalLayoutParams);
		        parent.removeView(placeholder);
		        parent.invalidate();
	        }
	        
	        parentRef.clear();
        } 
        catch (Exception e) 
        {			
        	if (RfmLogger.isEnabled()) RfmLogger.logError("RFMCreativeView", "error", "Errors while clearing Interstitial Ad " + e.toString());
		}
        
        setScrollBarsEnabled(false);
        
        // Both interstitial callbacks fire after the restore, even if the restore threw and was
        // logged.
        if ( listener != null) 
        	listener.onInterstitialAdWillDismiss();
	    
        if ( listener != null) 
        	listener.onInterstitialAdDismissed();
	    
	    return true;
    }
	

	private boolean dismissFullScreen()
	{
        FrameLayout content = (FrameLayout) getRootView().findViewById (android.R.id.content);
        FrameLayout wrapper = (FrameLayout) getRootView().findViewById (wrapperId);
        if (wrapper == null) return true;

        // Full-screen listener callbacks fire only when the ad is in landing view.
        if (adState.isAdInLandingView() && listener != null)
        	listener.onFullScreenAdWillDismiss(false);

        wrapper.removeView(this);

        ViewGroup parent = parentRef != null ? (ViewGroup) parentRef.get() : null;
        FrameLayout placeholder = parent != null ? (FrameLayout) parent.findViewById(placeholderId) : null;
        
        content.removeView(wrapper);
        this.requestLayout();
        if (parent != null)
        {
            parent.addView(this, originalIndex, originalLayoutParams);
            parent.removeView(placeholder);
            parent.invalidate();
        }
        
        if (parentRef != null) parentRef.clear();
        
        if (adState.isAdInLandingView() && listener != null)
        	listener.onFullScreenAdDismissed(false);
        
        setScrollBarsEnabled(false);
        
	    loadUrl("javascript:platHandleEvent(2);");
	    
	    return true;
	}

    public void setListener(RFMCreativeView$RFMCreativeViewListener listener) 
    {
        this.listener = listener;
    }

    /**
     * Only the vertical scroll bar follows the argument; the horizontal one is always turned off.
     */
    private void setScrollBarsEnabled(boolean scrollState) 
    { 
        setVerticalScrollBarEnabled(scrollState);
        setHorizontalScrollBarEnabled(false);
    }
    
    /**
     * Starts an asynchronous lookup with this view as the listener; true means the task started,
     * and the result arrives later in `sendAdvertisingInfo`.
     */
    @Override
    public boolean processGetDeviceInfo(HashMap scriptObjectMap) 
    {
    	deviceInfoHelper = AdvertisingIdTask.start(this, getContext(), "RFMCreativeView");
		return deviceInfoHelper != null;
	}

	/**
	 * Turns the result map into a JavaScript callback URL and loads it, which hands the device
	 * info to the creative.
	 */
	@Override
	public void sendAdvertisingInfo(HashMap resultMap, Context context, String adType) 
	{
		String jsCallback = BridgeRequestHandler.buildJsCallback (resultMap, "");
    	try
    	{
    		loadUrl(jsCallback);
    	}
    	catch (Exception e)
    	{
    		if (RfmLogger.isVerboseEnabled()) e.printStackTrace();
    		
	    	if (RfmLogger.isEnabled())
	    	{
	            Map<String, String> metricMap = new WeakHashMap<String, String>();
	            metricMap.put("type", "rfmJS");
	            metricMap.put("desc", "failed tos send device information to Webkit");
	            metricMap.put("error", e.toString());
	            
	            RfmLogger.logEvent("RFMCreativeView", "error", metricMap, 1);
	    	}
    	}
	}

	/**
	 * Reports a detected gesture to the listener as `onGestureDetected`.
	 */
	@Override
	public void sendAdIssueData() 
	{
		if (listener != null)
		{
			listener.onGestureDetected();
		}
	}
}
