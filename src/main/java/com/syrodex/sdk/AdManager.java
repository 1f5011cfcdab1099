/*
 * Routes ad actions for ad views and fast-lane requests: starting network, cached or custom
 * requests, displaying, repositioning, resetting and cleaning up. One shared instance keeps two
 * integer-keyed tables. adUIManagers maps an ad view's hashCode to its RFMMediationManager, or a
 * fresh unique id to a fast-lane RequestContext. requestTasks holds the running request and parse
 * tasks so they can be cancelled. A request registers its owner, starts an AdRequestTask, and
 * comes back through processAdResponse. That call starts an AdParseAsyncTask, which reports to
 * onParseComplete. handleAdResponse then looks the key up again and picks the fast-lane or ad-view
 * path by the stored object's type.
 */
package com.syrodex.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.WebView;

import com.syrodex.network.HttpClient;
import com.syrodex.core.CacheManager;
import com.syrodex.core.DeviceUtils2;
import com.syrodex.core.RfmLogger;
import com.syrodex.icons.CacheLock;
import com.syrodex.sdk.adissue.AdIssueManager.REPORT_TYPE;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AdManager implements AdParseTaskHandler, AdResponseHandler {

	public static final String LOG_TAG = "AdManager";
	
	/**
	 * Action codes accepted by handleAction; a code with no case in its switch, such as
	 * ACTION_ADORIENTATION_CHANGE, does nothing there and returns false.
	 */
	public static final int ACTION_ADREQUEST = 0;
	public static final int ACTION_ADDISPLAY = 1;
	public static final int ACTION_ADORIENTATION_CHANGE = 2;
	public static final int ACTION_ADRESET = 3;
	public static final int ACTION_ADPOSITION_CHANGED = 4;
	public static final int ACTION_SET_CONTEXT = 5;

	/**
	 * Keyed by int: an ad view's hashCode maps to its RFMMediationManager, and a fast-lane unique
	 * id maps to its RequestContext; callers lock on the array itself when they read or write it.
	 */
	private volatile SparseArray adUIManagers;
	/**
	 * Keyed by request hash for AdRequestTask and by the response string's hashCode for
	 * AdParseAsyncTask, so either can be found again and cancelled.
	 */
	private volatile SparseArray requestTasks;
	/**
	 * One value shared by every request: each new request overwrites it, and processAdResponse
	 * measures latency from whichever request started last.
	 */
	private long requestStartTime;
	/**
	 * Set once a fast-lane request starts; after that, sendViewRequest first looks for a fast-lane
	 * response cached under the app id before going to the network.
	 */
	private boolean fastLaneRequested;
	
	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built instance.
	 */
	private static volatile AdManager instance = null;
	
	private AdManager(){
		adUIManagers = new SparseArray (10);
		requestTasks = new SparseArray (10);
		requestStartTime = 0;
	}
	

	/**
	 * Double-checked locking: the unsynchronized null check skips the lock on later calls, and the
	 * second check inside the lock stops two threads from each creating an instance.
	 */
	protected static AdManager getInstance(){
		if(instance == null) {
			synchronized (AdManager.class) {
				if(instance == null) {
					instance = new AdManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Synchronized on the shared instance, so at most one action runs through this entry point at
	 * a time. ACTION_ADRESET always yields false because resetAdView returns nothing. The map is
	 * read only for position changes.
	 */
	protected synchronized boolean handleAction (int action, RFMAdView theAdView, HashMap map){
		
		
		boolean requestStatus = false;
		
		switch(action) {
			
		case ACTION_ADREQUEST:
			requestStatus = requestAdForView(theAdView);
			break;
		case ACTION_ADDISPLAY:
			requestStatus = displayAd(theAdView);
			break;
		case ACTION_ADRESET:
			resetAdView(theAdView);
			break;			
		case ACTION_ADPOSITION_CHANGED:
			requestStatus = handleAdPositionChange(theAdView,map);
			break;
		case ACTION_SET_CONTEXT:
			requestStatus = setViewContext(theAdView);
			break;
		}
		return requestStatus;
	}

	/**
	 * Returns null rather than throwing when the class cannot be found or loaded, so callers treat
	 * null as "feature not present".
	 */
	private Class loadClass(String classPath) {
		Class cls = null;
		if (classPath != null) {
			try {
				cls = Class.forName(classPath);
			} 
			catch(NoClassDefFoundError ncdfe) {
				if(RfmLogger.isDebugEnabled()) {
					Map eventInfo = new WeakHashMap();
					eventInfo.put("type", "custom request");
					eventInfo.put("desc", "Custom Ad Request is not available");
					RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 5);
				}
			}
			catch(ClassNotFoundException cnfe) {
				if(RfmLogger.isDebugEnabled()) {
					RfmLogger.debug(LOG_TAG, "adRequestStatus", "Custom Ad Request is not available");
				}
			}
			catch(Exception e) {
				if (RfmLogger.isDebugEnabled()) {
					e.printStackTrace();
				}
			}
		}
		return cls;
	}

	/**
	 * Requires both a request and a listener, otherwise it returns false without calling the
	 * listener. When offline, the listener gets onAdFailed at once and no task is started.
	 */
	protected boolean requestAd(Context context, RFMAdRequest adRequest, RFMFastLane$RFMFastLaneAdListener fastLaneAdListener) {
		boolean isRequested = false;
		
		if ( adRequest != null &&  fastLaneAdListener != null ) {
			if (HttpClient.isNetworkConnected(context)){			
				try {
					isRequested = startAdRequest(context, adRequest, fastLaneAdListener);
					// Set only when startAdRequest returns without throwing, so a later view
					// request may read the cached fast-lane response.
					fastLaneRequested = true;
				} catch (Exception e){			
					if (RfmLogger.isErrorEnabled()) {
						e.printStackTrace();
					}	    				
				}
			} else {
				if (RfmLogger.isInfoEnabled()) {
					Map infoMap = new WeakHashMap();
					infoMap.put("type","network error");
					infoMap.put("desc", "network not available, device may be offline");
					RfmLogger.logEvent(LOG_TAG, "adRequestStatus", infoMap, 3 );
				}
				fastLaneAdListener.onAdFailed("Ad Request Denied:Network not available");
			}
		}
		return isRequested;
	}
	
	/**
	 * The fast-lane owner is a RequestContext, not a mediation manager, and is keyed by a fresh
	 * unique id instead of a view hashCode. handleAdResponse tells the two apart by that type.
	 */
	private boolean startAdRequest(Context context, RFMAdRequest adRequest, RFMFastLane$RFMFastLaneAdListener fastLaneAdListener) {
		RequestContext reqCtx = new RequestContext(this);
		reqCtx.context = context;
		reqCtx.appId = adRequest.getRFMAppId();
		reqCtx.listener = fastLaneAdListener;
		// registerRequestContext returns an int that widens to long here; it is later cast back to
		// int for the SparseArray lookups.
		long requestHash = registerRequestContext(reqCtx);
		
		String server_url = adRequest.getRFMServerName();
		List paramsList = adRequest.createRFMRequestParamsList(context, false);
		requestStartTime = System.currentTimeMillis();
		// A throwaway WebView is built only to read the platform's default user-agent string,
		// which is sent with the request.
		String userAgent = new WebView(context).getSettings().getUserAgentString();
		AdRequestTask adRequestTask = new AdRequestTask(this, userAgent, new WeakReference(context), requestHash);
		boolean requestStatus = false;
		try {
			// Before API 11, execute is used. From API 11 on, plain execute runs tasks one after
			// another, so THREAD_POOL_EXECUTOR is named to let requests run in parallel.
			if (android.os.Build.VERSION.SDK_INT < 11) {
				adRequestTask.execute(server_url + "ad_request", paramsList);
			} else {
				adRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, server_url + "ad_request", paramsList);
			}
			// Tracked only after a successful start; if execute throws, no task entry is left
			// behind, though the request context stays registered.
			trackRequestTask(adRequestTask, requestHash);
			requestStatus = true;
		} catch (Exception e) {
			if(RfmLogger.isInfoEnabled()) {
    			RfmLogger.info(LOG_TAG, "adRequest", "Failed to request Ad, " + e.toString());
    		}
		}
		return requestStatus;
	}
	
	/**
	 * Stores the context under a new id from DeviceUtils2.nextUniqueId and returns that id as the
	 * request key used by the task and the response callback.
	 */
	private int registerRequestContext(RequestContext reqCtx) {
		final int reqCtxHash = DeviceUtils2.nextUniqueId();
		
		if(RfmLogger.isDebugEnabled()) {
			Map eventInfo = new WeakHashMap();
			eventInfo.put("adidentify", Long.toString(reqCtxHash));
			eventInfo.put("count", Integer.toString(adUIManagers.size()));
			eventInfo.put("desc", "Adding adds to list");
			eventInfo.put("type", "manageads");
			RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 5);
		}
		
		synchronized (adUIManagers) {
			adUIManagers.put(reqCtxHash, reqCtx);
		}
		
		return reqCtxHash;
	}

	/**
	 * Runs every precondition in order: a busy view, a missing request, a custom request type, the
	 * required ids, then network. Each denial is reported through onAdRequested with false and a
	 * reason. Only sendViewRequest can return true.
	 */
	private boolean requestAdForView(RFMAdView theAdView) {
		boolean isRequested = false;
		
		if (theAdView != null){
			RFMAdRequest adRequest = theAdView.getAdRequest();
			RFMAdViewListener rfmAdViewListener = theAdView.getRFMAdViewListener(); 
			AdState adState = theAdView.getAdStateRO();
			
			// A view that is waiting, showing a landing view or resized keeps its current ad, so a
			// new request is refused.
			if ( adState.isAdInWaiting() || adState.isAdInLandingView() || adState.isAdResized()) {			
				if (null != rfmAdViewListener) {
					rfmAdViewListener.onAdRequested(theAdView,"Ad Request Denied: Ad View is busy, ", false);
				}
			} else if (adRequest == null) {//No Ad Request literal found
				if (null != rfmAdViewListener) {
					rfmAdViewListener.onAdRequested(theAdView,"Ad Request Denied: Request information is missing", false);
				}
			} else {
				//Check if ad request is custom
				try {
					// The custom request class is looked up by name; if it cannot be loaded,
					// customReqCls stays null and the normal RFM path below is used.
					Class customReqCls = loadClass("com.syrodex.sdk.extension.RFMCustomAdRequest");
					if (customReqCls != null) {
						// Compares canonical class names, ignoring case; on a match the custom
						// path's result is returned at once and no network request is made.
						if( adRequest.getClass().getCanonicalName().equalsIgnoreCase(customReqCls.getCanonicalName())){
							return handleCustomRequest(theAdView);
						}
					}
				}
				catch(Exception e) {
					if(RfmLogger.isDebugEnabled()) {
						RfmLogger.debug(LOG_TAG, "adRequestStatus", "SDK does not support Custom Ad Request");
					}
				}
				
				// Server name, pub id and app id must all be non-null; empty strings pass this
				// check.
				if(adRequest.getRFMServerName() != null && adRequest.getRFMPubId() != null && adRequest.getRFMAppId() != null){
					if (HttpClient.isNetworkConnected(theAdView.getContext())) {			
						
						try {
							isRequested = sendViewRequest(theAdView);
						} catch (Exception e) {
							if (RfmLogger.isErrorEnabled()) {
								e.printStackTrace();
							}
							if (rfmAdViewListener != null) {
								rfmAdViewListener.onAdRequested(theAdView,"Ad Request Denied: Failed to Request Ad", false);
							}
						}
					} else {
						if (RfmLogger.isInfoEnabled()) {
							Map infoMap = new WeakHashMap();
							infoMap.put("type","network error");
							infoMap.put("desc", "network not available, device may be offline");
							RfmLogger.logEvent(LOG_TAG, "adRequestStatus", infoMap, 3 );
						}
						if (null != rfmAdViewListener) {
							rfmAdViewListener.onAdRequested(theAdView,"Ad Request Denied:Network not available", false);
						}
					}
				} else {
					if(rfmAdViewListener != null) {
						rfmAdViewListener.onAdRequested(theAdView,"Ad Request Denied: Set ServerName, Pub Id and App Id for RFM Ads", false);
					}
				}
					
			}
		}
		return isRequested;
	}
	
	/**
	 * Returns true if a cached fast-lane response was used or a network task was started. Any
	 * exception, including a ClassCastException when the context is not an Activity, goes to
	 * requestAdForView's catch.
	 */
	private boolean sendViewRequest(RFMAdView theAdView) {
		// Registers a new mediation manager under the view's hashCode, replacing any earlier one
		// for the same view, so the response is handled by this request's manager.
		long requestHash = registerMediationManager(theAdView);
		RFMAdRequest adRequest = theAdView.getAdRequest();
		String server_url = adRequest.getRFMServerName();
		List paramsList = adRequest.createRFMRequestParamsList(theAdView.getContext(), theAdView.isCacheableAd());		
		requestStartTime = System.currentTimeMillis();
		boolean requestStatus = false;
		String responseString = null;
		
		// Try to read ad response from cache manager for fast lane request
		if (fastLaneRequested) {
			// The cache is read only after a fast-lane request has been made in this process, and
			// only with the view's context cast to Activity.
			responseString = CacheManager.getInstance(theAdView.getContext()).getPreference((Activity) theAdView.getContext(), theAdView.getAdRequest().getRFMAppId());
			if (RfmLogger.isDebugEnabled()) {
				RfmLogger.debug(LOG_TAG, "fastlane", "Reading ad response from cache for app id " + theAdView.getAdRequest().getRFMAppId());
			}
		}
		// Handle ad response if it was previously cached
		if (responseString != null && !TextUtils.isEmpty(responseString)) {
			// The cached string goes into processing directly, with no network round trip; it is
			// removed next so it can be used only once.
			handleCachedResponse(theAdView, responseString);
			CacheManager.getInstance(theAdView.getContext()).removePreference((Activity) theAdView.getContext(), theAdView.getAdRequest().getRFMAppId());
			if (RfmLogger.isDebugEnabled()) {
				RfmLogger.debug(LOG_TAG, "fastlane", "Got ad response from cache");
			}
			requestStatus = true;
		} else {
			// Carries the request hash, which is the view's hashCode, so the response can be
			// matched to the manager registered above.
			AdRequestTask adRequestTask = new AdRequestTask(this, theAdView.getUserAgent(), new WeakReference(theAdView.getContext()), requestHash);
			
			try {
				if (android.os.Build.VERSION.SDK_INT < 11) {
					adRequestTask.execute(server_url + "ad_request", paramsList, adRequest.getRFMAppId());
				} else {
					adRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, server_url + "ad_request", paramsList, adRequest.getRFMAppId());
				}
				// Keyed by the view's hashCode, the same value as requestHash; a second request
				// from the same view replaces the tracked task in the array without cancelling it.
				trackRequestTask(adRequestTask, theAdView.hashCode());
				requestStatus = true;
			} catch (Exception e) {
				if(RfmLogger.isInfoEnabled()) {
	    			RfmLogger.info(LOG_TAG, "adRequest", "Failed to request Ad, " + e.toString());
	    		}
			}
			
			if (requestStatus) {
				// The state is reset, then set to the banner or interstitial request state, only
				// after the task has started, so a failed start leaves the view's state unchanged.
				theAdView.resetAdStateToInit(LOG_TAG);
				if(!adRequest.isAdInterstitial())
				{
					theAdView.changeStateToNew(AdState.AdViewState.BANNER_REQ,LOG_TAG);
				}
				else
				{
					theAdView.changeStateToNew(AdState.AdViewState.INTERSTITIAL_REQ,LOG_TAG);
				}
				if(null != theAdView.getRFMAdViewListener()) {
	    			
	    			// Ad issue data is collected only when the view has a listener and reporting
	    			// is enabled.
	    			if (theAdView.isAdIssueReportEnabled()) {
	    				theAdView.collectAdIssueData(REPORT_TYPE.RFM_SDK_REQ, adRequest.getDebugUrl());
	    			}
	    			if(RfmLogger.isInfoEnabled()) {
	    				RfmLogger.info(LOG_TAG, "adRequestStatus", "Requesting ad from RFM ...");
	    			}
					theAdView.getRFMAdViewListener().onAdRequested(theAdView, adRequest.getDebugUrl(), true);
				}
			}
		}
		return requestStatus;
	}
	
	/* Handle cached response for fastlane requests  */
	private boolean handleCachedResponse(RFMAdView theAdView, String responseString) 
	{
		// Copies the request-side steps of sendViewRequest: register, reset state, move to the
		// request state, tell the listener. It then feeds the cached string straight into
		// processAdResponse. Returns false only for a null view; errors inside are logged, and the
		// result stays true.
		boolean result = true;
		if (theAdView == null) {
			result = false;
		} else {
			if(RfmLogger.isDebugEnabled()) {
				RfmLogger.debug(LOG_TAG, "adRequest", "Handle FastLane cached Ad Response");
			}	
			try { 
				long requestHash = registerMediationManager(theAdView);
				RFMAdRequest adRequest = theAdView.getAdRequest();
				theAdView.resetAdStateToInit(LOG_TAG);

				if(!adRequest.isAdInterstitial()) {
					theAdView.changeStateToNew(AdState.AdViewState.BANNER_REQ,LOG_TAG);
				} else {
					theAdView.changeStateToNew(AdState.AdViewState.INTERSTITIAL_REQ,LOG_TAG);
				}

				// Update app about ad request completion and collect adissue data
				if(null != theAdView.getRFMAdViewListener()) {
					synchronized (this) {
						theAdView.getRFMAdViewListener().onAdRequested(theAdView, null, true);
					}

					if(theAdView.isAdIssueReportEnabled() || theAdView.isAdIssueAutoRedirectReportEnabled()) {
						theAdView.collectAdIssueData(REPORT_TYPE.RFM_SDK_REQ, adRequest.getDebugUrl());
					}
				}
				
				try {
					processAdResponse(responseString, requestHash, null);	
				} catch (Exception e) {
					if( RfmLogger.isDebugEnabled()) {
						e.printStackTrace();	
					}
					processAdResponse(null, requestHash, e.getMessage());
				}
			} catch(Exception e) {
				if(RfmLogger.isDebugEnabled()) {
		    		e.printStackTrace();
		    	}
		    } 
		}
		return result;
	}

	/**
	 * Like handleCachedResponse, except the response comes from the custom request's
	 * performRequest, which gets this handler and the registered hash as an int. Returns true for
	 * any non-null view, even if an exception is caught.
	 */
	private boolean handleCustomRequest(RFMAdView theAdView) {
		boolean result = true;
		if (theAdView == null) {
			result = false;
		} else {
			if(RfmLogger.isDebugEnabled()) {
				RfmLogger.debug(LOG_TAG, "adRequest", "Handle Custom Ad Request");
			}	
			try { 
				long requestHash = registerMediationManager(theAdView);
				RFMAdRequest adRequest = theAdView.getAdRequest();
				theAdView.resetAdStateToInit(LOG_TAG);

				if(!adRequest.isAdInterstitial()) {
					theAdView.changeStateToNew(AdState.AdViewState.BANNER_REQ,LOG_TAG);
				} else {
					theAdView.changeStateToNew(AdState.AdViewState.INTERSTITIAL_REQ,LOG_TAG);
				}
				
				if(null != theAdView.getRFMAdViewListener()) {
					synchronized (this) {
						theAdView.getRFMAdViewListener().onAdRequested(theAdView, null, true);
					}
				}

				if (loadClass("com.syrodex.sdk.extension.RFMCustomAdRequest") != null) {					
					adRequest.performRequest(this, (int)requestHash);
				}
			} catch (Exception e) {
				if( RfmLogger.isDebugEnabled()) {
					e.printStackTrace();	
				}
			}
		}
		return result;
		
	}


	/**
	 * Display needs a registered AdUIManager for this view. State and listener are updated only
	 * when the manager reports success and the view also says an ad is available.
	 */
	private boolean displayAd(RFMAdView theAdView){
		boolean displayStatus = false;
		if(theAdView != null){
			Object uiManagerObj = getAdUIManager(theAdView.hashCode());
			AdUIManager adUIManager = null;
			if(uiManagerObj instanceof AdUIManager){
				adUIManager = (AdUIManager)uiManagerObj;
			}
			
			if (adUIManager != null) {
				displayStatus = adUIManager.displayAd();
			}
			
			// The new state follows the request type: INTERSTITIAL_DISP for interstitials,
			// BANNER_DISP otherwise. didDisplayAd is called only after the state changes.
			if (displayStatus && theAdView.isAdAvailableToDisplay()){
				if(theAdView.getAdRequest().isAdInterstitial()) {
					if(RfmLogger.isInfoEnabled()) {
						RfmLogger.info(LOG_TAG, "adRequestStatus", "RFM Interstitial Ad displayed");
					}
					theAdView.changeStateToNew(AdState.AdViewState.INTERSTITIAL_DISP, LOG_TAG);
				} else {
					if(RfmLogger.isInfoEnabled()) {
						RfmLogger.info(LOG_TAG, "adRequestStatus", "RFM Banner Ad displayed");
					}
					theAdView.changeStateToNew(AdState.AdViewState.BANNER_DISP, LOG_TAG);
				}
				if (theAdView.getRFMAdViewListener() != null) {
					theAdView.getRFMAdViewListener().didDisplayAd(theAdView);
				}
				
			}
		}
		
		return displayStatus;
	}
	
	/**
	 * Asks the view's manager, if there is one, to reset its views, then always unregisters the
	 * view through removeAdView.
	 */
	private void resetAdView(RFMAdView theAdView){
		
		if(null != theAdView){
			int theAdViewHashCode = theAdView.hashCode();
			
			Object uiManagerObj = getAdUIManager(theAdViewHashCode);
			AdUIManager adUIManager = null;
			if(uiManagerObj instanceof AdUIManager){
				adUIManager = (AdUIManager)uiManagerObj;
			}
			
			if (adUIManager != null) {
				
				if(RfmLogger.isDebugEnabled()) {
					RfmLogger.debug(LOG_TAG, "cleanUp", "reset ad view");
				}
				
				adUIManager.resetAdViews();
			}
			
			removeAdView(theAdView);
		}
	}
	
	/**
	 * Pushes the view's current context into its registered manager. Returns false when the view
	 * is null or no AdUIManager is registered for it.
	 */
	private boolean setViewContext(RFMAdView theAdView){
		boolean result = false;
		
		if(theAdView == null) {
			result = false;
		} else {
			Object uiManagerObj = getAdUIManager(theAdView.hashCode());
			AdUIManager adUIManager = null;
			if(uiManagerObj instanceof AdUIManager){
				adUIManager = (AdUIManager)uiManagerObj;
			}
			
			if (adUIManager != null) {				
				adUIManager.setContext(theAdView.getmContext());
				result = true;
    		} 
		}
		
		return result;
	}

	/**
	 * Needs a Rect under the key "AdPosition". A missing key or null map gives false, and a value
	 * of another type is caught as a failed cast and also gives false.
	 */
	private boolean handleAdPositionChange(RFMAdView theAdView, HashMap map) {
		
		boolean adPositionHandled = false;

		if (theAdView != null) {
			Rect newRect = null;
			if (map != null && map.containsKey("AdPosition")){
				try { 
					newRect = (Rect)map.get("AdPosition");
				} catch (Exception e) {
					if (RfmLogger.isErrorEnabled()) {
		    			RfmLogger.error(LOG_TAG, "error", "Failed to handle ad position change request, " + e.toString());
		    		}
					return false;
				}
				
				Object uiManagerObj = getAdUIManager(theAdView.hashCode());
				AdUIManager adUIManager = null;
				if(uiManagerObj instanceof AdUIManager){
					adUIManager = (AdUIManager)uiManagerObj;
				}
				
				if (RfmLogger.isDebugEnabled()) {
					Map infoMap = new WeakHashMap();
					infoMap.put("type", "position change");
					infoMap.put("desc", "current::newRect.top:"+ newRect.top + " newRect.left:" + newRect.left);
					RfmLogger.logEvent(LOG_TAG, "adEvent", infoMap, 5);
				}
				
				if (adUIManager != null) {
					adUIManager.activityAdPositionChanged(newRect);
					adPositionHandled = true;
				}
			}
		}
		return adPositionHandled;
	}
	
	
	/**
	 * Keys are int hash codes, so narrowing the long back to int loses nothing for keys stored
	 * here. Returns the raw entry, either a manager or a RequestContext; callers check its type.
	 */
	private Object getAdUIManager(long adViewHashCode){
		Object uiManagerObj = null;
		try {			
			synchronized (adUIManagers) {
				if(RfmLogger.isDebugEnabled()) {
					Map eventInfo = new WeakHashMap();
					eventInfo.put("adidentify", Long.toString(adViewHashCode));
					eventInfo.put("count", Integer.toString(adUIManagers.size()));
					eventInfo.put("type", "manageads");
					RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 5);
				}
				
				uiManagerObj = adUIManagers.get((int)adViewHashCode);
			}
		} catch (Exception e){
			if(RfmLogger.isDebugEnabled()) {
	    		e.printStackTrace();
	    	}
		}
		
		return uiManagerObj;
	}
	
	/**
	 * Returns the view's hashCode as the request key, or -1 for a null view, in which case nothing
	 * is registered.
	 */
	private int registerMediationManager(RFMAdView theAdView){
		int adViewHashCode = -1;
		
		if(null != theAdView){
			adViewHashCode = theAdView.hashCode();

			RFMMediationManager adManager = new RFMMediationManager(theAdView,theAdView.getRFMAdViewListener(), theAdView.getAdRequest().getRFMServerName());
			
			
			if(RfmLogger.isDebugEnabled()) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("adidentify", Long.toString(adViewHashCode));
				eventInfo.put("count", Integer.toString(adUIManagers.size()));
				eventInfo.put("desc", "Adding adds to list");
				eventInfo.put("type", "manageads");
				RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 5);
			}
			
			synchronized (adUIManagers) {
				adUIManagers.put(adViewHashCode, adManager);
			}
		}
		return adViewHashCode;
	}
	
	/**
	 * Unregisters by key without touching any view state; used to drop a fast-lane RequestContext
	 * once its response is handled.
	 */
	private boolean removeAd(int ad) {
		boolean removed = false;
		try {
			synchronized (adUIManagers) {
				adUIManagers.remove(ad);
			}
			removed = true;
		} catch(Exception e) {
			if(RfmLogger.isDebugEnabled()) {
	    		e.printStackTrace();
	    	}
			if(RfmLogger.isWarnEnabled()) {
				RfmLogger.warn(LOG_TAG, "cleanUp", "Failed to clean up Ads in SDK " + e.toString());
			}
		}
		return removed;
	}
	
	/**
	 * Puts the view's state back to init unless it is already there, then drops its manager entry.
	 * The two steps catch their own exceptions, so the entry is removed even if the state reset
	 * fails.
	 */
	final boolean removeAdView(RFMAdView theAdView) {
		boolean removed = false;
		
		if (theAdView != null) {
			int hash = theAdView.hashCode();
			
			try {
				AdState adState = theAdView.getAdStateRO();
				if(!adState.isAdInInit()) {
					theAdView.resetAdStateToInit(LOG_TAG);
				}
			} catch(Exception e) {
				if(RfmLogger.isDebugEnabled()) {
		    		e.printStackTrace();
		    	}
				if(RfmLogger.isWarnEnabled()) {
					RfmLogger.warn(LOG_TAG, "cleanUp", "Failed to clean up Ad view " + e.toString());
				}
			}
			
			try {
				synchronized (adUIManagers) {
					adUIManagers.remove(hash);
				}
				removed = true;
			} catch(Exception e) {
				if(RfmLogger.isDebugEnabled()) {
		    		e.printStackTrace();
		    	}
				if(RfmLogger.isWarnEnabled()) {
					RfmLogger.warn(LOG_TAG, "cleanUp", "Failed to clean up Ads in SDK " + e.toString());
				}
			}
		}
		return removed;
	}
	
	/**
	 * SparseArray.put replaces any task already stored under the same key, so only the latest task
	 * per key can be cancelled later.
	 */
	private void trackRequestTask(CancelableTask task, long requestHash) {
		try {
			synchronized (requestTasks) {
				requestTasks.put((int)requestHash, task);
			}
		} catch(Exception e) {
			if(RfmLogger.isErrorEnabled()) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("error", e.toString());
				eventInfo.put("desc", "Failed to manage Ad request tasks");
				eventInfo.put("type", "adrequesttask");
				RfmLogger.logEvent(LOG_TAG, "error", eventInfo, 1);
			}
		}
	}
	
	/**
	 * Lookup, removal and cancel all happen under the requestTasks lock, so a task is cancelled at
	 * most once through this path. A missing key does nothing.
	 */
	private void cancelRequestTask(long requestHash) {
		try {
			CancelableTask task = null;
			synchronized (requestTasks) {
				task = (CancelableTask) requestTasks.get((int)requestHash);
				if (task != null) {
					requestTasks.remove((int)requestHash);
					task.cancelTask();
				}
			}
		} catch(Exception e) {
			if(RfmLogger.isErrorEnabled()) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("error", e.toString());
				eventInfo.put("desc", "Failed to close Ad request tasks");
				eventInfo.put("type", "adrequesttask");
				RfmLogger.logEvent(LOG_TAG, "error", eventInfo, 1);
			}
		}
	}
	
	/**
	 * Iterates by index through keyAt and get, then clears the whole array, so every task tracked
	 * at that moment gets cancelled.
	 */
	private void cancelAllRequestTasks() {
		try {
			if (requestTasks.size() > 0) {
				for(int i = 0; i < requestTasks.size(); i++) {
					int reqHash = (int) requestTasks.keyAt(i);
					((CancelableTask)requestTasks.get(reqHash)).cancelTask();
				}
				requestTasks.clear();
			}
		} catch(Exception e) {
			if(RfmLogger.isErrorEnabled()) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("error", e.toString());
				eventInfo.put("desc", "Failed to clean up all Ad request tasks");
				eventInfo.put("type", "adrequesttask");
				RfmLogger.logEvent(LOG_TAG, "error", eventInfo, 1);
			}
		}
	}

	// Process the ad response of a fast lane request
	private void processFastLaneResponse(Object reqCtxObj, String adResponseString, long requestHash, String errorMessage, List adResList) 
	{
		// Clears any earlier cached response for the app id first, so a failed response leaves
		// nothing stale behind. Only a first response with status "ok" and a non-null creative API
		// is cached and reported. Every other outcome reaches the listener as onAdFailed with a
		// reason.
		if (RfmLogger.isDebugEnabled()) {
			RfmLogger.debug(LOG_TAG, "fastlane", "process fastlane response");
		}
		RequestContext reqCtx = (RequestContext) reqCtxObj;
		CacheManager.getInstance(reqCtx.context).removePreference((Activity) reqCtx.context, reqCtx.appId);
		RFMFastLane$RFMFastLaneAdListener listener = reqCtx.listener;
		Map keyVal = new HashMap();
		if (adResList != null)  {
			if (adResList.size() > 0) {
				AdResponse firstResponse = (AdResponse) adResList.get(0);
				// Only the first response in the list is checked; any further responses are
				// ignored.
				if ("ok".equals(firstResponse.getStatus()) && firstResponse.getCreativeApi() != null) {
					CacheManager.getInstance(reqCtx.context).setPreference ((Activity) reqCtx.context, reqCtx.appId, adResponseString);
					if( RfmLogger.isDebugEnabled() )		
						RfmLogger.debug(LOG_TAG, "fastlane", "saved ad response to cache for app id " + reqCtx.appId);
					keyVal = buildResponseMap(firstResponse);
					// Notify success
					if (listener != null) {
						listener.onAdReceived(keyVal);
					}
				} else {
					notifyAdFailed(listener, "ad response with failure status");
				}
			} else {
				notifyAdFailed(listener, "no ads in ad response");
			}
		} else {
			notifyAdFailed(listener, "ad response is null or empty");
		}
		// Clear the request context and related fastLane request tracking.
		removeAd((int)requestHash);
		// Drops the fast-lane context and its request task so the unique id is not reused for a
		// later lookup.
		cancelRequestTask(requestHash);
	}
	
	private void notifyAdFailed(RFMFastLane$RFMFastLaneAdListener listener, String errMsg) {
		if (listener != null) {
			listener.onAdFailed(errMsg);
		}
	}
	
	/* Implement callback of AdResponseHandler interface */
	@Override
	public void processAdResponse(String responseString, long requestHash, String errorMessage) {
		// Latency is the time now minus requestStartTime; for example, a request started at 1000
		// ms and answered at 1350 ms gives 350 ms.
		long clientServerLatency = 0;
		long responseTime = System.currentTimeMillis();
		clientServerLatency = responseTime - requestStartTime;
		if (RfmLogger.isDebugEnabled()) {
			Map infoMap = new WeakHashMap();
			infoMap.put("adrequest", "RFM response received");
			infoMap.put("responsetime", Long.toString(responseTime));
			infoMap.put("nwlatency", Long.toString(clientServerLatency));
			RfmLogger.logEvent(LOG_TAG, "error", infoMap, 5);
		} else if (RfmLogger.isInfoEnabled() && RfmLogger.isInfoEnabled()) {
			Map infoMap = new WeakHashMap();
			infoMap.put("desc", "RFM response received");
			RfmLogger.logEvent(LOG_TAG, "adRequestStatus", infoMap, 4);
		}
		// Start parsing
		if (responseString != null) {
			// Parsing runs off the calling thread and returns through onParseComplete with the
			// same requestHash.
			AdParseAsyncTask adParseTask = new AdParseAsyncTask(requestHash, this);
			try {
				if (android.os.Build.VERSION.SDK_INT < 11) {
					adParseTask.execute(responseString);
				} else	{
					adParseTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, responseString);
				}
				// The parse task is tracked under the response string's hashCode, which
				// handleAdResponse later uses to remove it.
				trackRequestTask(adParseTask, responseString.hashCode());
			} catch (Exception e) {
				if( RfmLogger.isInfoEnabled() ) {
	    			RfmLogger.info(LOG_TAG, "adRequest", "Failed to parse Ad response, " + e.toString());
	    		}
			}
		} else {
			// A null response skips parsing and goes straight to the failure handling, carrying
			// the error message.
			handleAdResponse(null, requestHash, errorMessage, null);
		}
		collectLatency(requestHash, clientServerLatency);
	}
	
	// Callback of AdParseTaskHandler interface 
	@Override
	public void onParseComplete(long requestHash, String responseString, List adResList, String errorMessage) {
		// Parsed results go through the same path as unparsed failures, keyed by the original
		// requestHash.
		handleAdResponse(responseString, requestHash, errorMessage, adResList);		
	}
	
	/**
	 * A RequestContext entry means a fast-lane request, handled by processFastLaneResponse.
	 * Otherwise the entry must be an AdUIManager; with no entry the method logs and returns before
	 * any task cleanup.
	 */
	public void handleAdResponse(String responseString, long requestHash, String errorMessage, List adResList) {
		Object uiObj = getAdUIManager(requestHash);
		if( uiObj != null && uiObj instanceof RequestContext ) {
			processFastLaneResponse(uiObj, responseString, requestHash, errorMessage, adResList);
		} else {
		
		AdUIManager adUIManager = (AdUIManager) uiObj;
		if (adUIManager == null) {
			if(RfmLogger.isWarnEnabled()) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("desc", "Failed to handle ad response, UIManager is missing");
				RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 4);
			}
			return;
		}

		// A null response or any non-empty error message counts as failure: the listener gets
		// onAdFailed and the view is unregistered.
		if (responseString == null || (errorMessage != null && errorMessage.length() > 0)) {
			if ( RfmLogger.isErrorEnabled() ) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("error", errorMessage);
				eventInfo.put("desc", "Failed to handle ad response");
				eventInfo.put("type", "adresponse");
				RfmLogger.logEvent(LOG_TAG, "error", eventInfo, 1);
			}
			
			if (adUIManager.getAdView() != null && adUIManager.getAdView().getRFMAdViewListener() != null) {
				adUIManager.getAdView().getRFMAdViewListener().onAdFailed(adUIManager.getAdView());
			}
			removeAdView(adUIManager.getAdView());
		} else {
			if (RfmLogger.isDebugEnabled() && responseString != null) {
				Map eventInfo = new WeakHashMap();
				eventInfo.put("response", responseString);
				eventInfo.put("type", "adresponse");
				RfmLogger.logEvent(LOG_TAG, "adRequestStatus", eventInfo, 5);
			}
			try {
				if (adUIManager.getAdView() != null && adUIManager.getAdView().isAdIssueReportEnabled()) 
					adUIManager.getAdView().collectAdIssueData(REPORT_TYPE.REVV_RESP, responseString);
				
				// Hand the response over after a short delay
				Handler handler = new Handler();
				// new Handler() binds to the calling thread's Looper, so AdResponseProcessor runs
				// on that thread about 25 ms later.
				handler.postDelayed(new AdResponseProcessor(this, responseString, adUIManager, adResList), 25);
			} catch(Exception e) {
                if(RfmLogger.isWarnEnabled()) {
                        Map eventInfo = new WeakHashMap();
                        eventInfo.put("error", e.toString());
                        eventInfo.put("desc", "Failed to handle rfm server response");
                        eventInfo.put("type", "adresponse");
                        RfmLogger.logEvent(LOG_TAG, "error", eventInfo, 4);
                }
                if(RfmLogger.isDebugEnabled()) {
                        e.printStackTrace();
                }
                
                if (adUIManager.getAdView() != null && adUIManager.getAdView().getRFMAdViewListener() != null) {
                	adUIManager.getAdView().getRFMAdViewListener().onAdFailed(adUIManager.getAdView());
                }
                removeAdView(adUIManager.getAdView());
			}
		}
		
		try {
			// Clean up the request task and the parse task
			cancelRequestTask(requestHash); 
			// Removes both tracked entries for this response: the request task under requestHash
			// and the parse task under the response string's hashCode.
			if (responseString != null) cancelRequestTask(responseString.hashCode()); 
		} catch (Exception e) {
			if(RfmLogger.isDebugEnabled()) {
				e.printStackTrace();
	    	}
		}
	}
	}
	
	/**
	 * Returns a map holding only the fast-lane key and value, and only when the key is non-empty;
	 * for key "k" and value "v" the result is {k=v}. Otherwise, or on an exception, the map is
	 * empty.
	 */
	private Map buildResponseMap(AdResponse adResponse) {
		Map keyValuePairs = new HashMap();
		
		try {
			String fastLaneKey = null, fastLaneValue = null;
			// The value is copied without a check, so the map may hold a null value for a present
			// key.
			if (adResponse.getFastLaneKey() != null && !TextUtils.isEmpty(adResponse.getFastLaneKey())) {
				fastLaneKey = adResponse.getFastLaneKey();
				fastLaneValue = adResponse.getFastLaneValue();
			} 
			if (fastLaneKey != null) {
				keyValuePairs.put(fastLaneKey, fastLaneValue);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return keyValuePairs;
	}

	
	/**
	 * Resets the views of every AdUIManager entry. RequestContext entries are dropped without any
	 * callback. All request and parse tasks are then cancelled and CacheLock is cleared.
	 */
	private void clearAllAds() {
		
		if(RfmLogger.isWarnEnabled()) {
			RfmLogger.warn(LOG_TAG, "cleanUp", "Clearing all Ads from SDK");
		}
		try {
			if(adUIManagers.size() > 0) {
				for(int i = 0; i < adUIManagers.size(); i++) {
					int hash = (int) adUIManagers.keyAt(i);
					Object uiManagerObj = adUIManagers.get(hash);
					if (uiManagerObj instanceof AdUIManager) {
						((AdUIManager)uiManagerObj).resetAdViews();
					}
				}
				// Cleared only after every manager has reset its views; if an exception stops the
				// loop, the table is not cleared, but the task cancellation below still runs.
				adUIManagers.clear();
			}
		} catch(Exception e) {
			if(RfmLogger.isErrorEnabled()) {
				RfmLogger.error(LOG_TAG, "cleanUp", "Failed to clean up ads " + e.toString());
			}
		}
		// Runs whether or not the ad cleanup above failed, because that block catches its own
		// exceptions.
		cancelAllRequestTasks();
		CacheLock.clear();
	}
	
	/**
	 * Synchronized like handleAction, so a reset cannot overlap a dispatched action.
	 */
	protected synchronized void reset() {
		if( instance != null ) {
    		instance.clearAllAds();
    	}
	}

	/**
	 * Records server latency as ad issue data, but only for an AdUIManager whose view has issue
	 * reporting or auto-redirect reporting on. Fast-lane contexts are skipped.
	 */
	private void collectLatency(long requestHash, long latency) {
		
		try {
			AdUIManager adUIManager = null;
			Object uiObj = getAdUIManager(requestHash);
			if( uiObj != null && uiObj instanceof AdUIManager) {
				adUIManager = (AdUIManager) uiObj;
				
				if (adUIManager != null && adUIManager.getAdView() != null) {
					if (adUIManager.getAdView().isAdIssueReportEnabled() || adUIManager.getAdView().isAdIssueAutoRedirectReportEnabled()) {
						adUIManager.getAdView().collectAdIssueData(REPORT_TYPE.RFM_SERVER_LATENCY, Long.toString(latency));
					}
				}
			}
		} catch (Exception e){
			if(RfmLogger.isDebugEnabled()) {
	    		e.printStackTrace();
	    	}
		}
	}	
}
