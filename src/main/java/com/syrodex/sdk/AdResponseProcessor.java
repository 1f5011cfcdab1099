/*
 * Runnable that hands a raw ad response body to a UI manager, or reports failure when nothing
 * usable arrived. When the body is non-empty and a UI manager exists, the UI manager gets the body
 * and the response list. Otherwise a debug event is logged, the ad view's listener is told the ad
 * failed, and the view is removed from the manager.
 */
package com.syrodex.sdk;

import com.syrodex.core.RfmLogger;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class AdResponseProcessor implements Runnable {
    String responseBody;
    AdResponse adResponse;
    AdUIManager uiManager;
    List responseList;
    final AdManager manager;

    public AdResponseProcessor(AdManager _manager, String responseBody, AdUIManager uiManager2, List _responseList) {
        this.responseBody = null;
        this.adResponse = null;
        this.uiManager = null;
        this.responseList = null;
        this.responseBody = responseBody;
        this.uiManager = uiManager2;
        this.manager = _manager;
        this.responseList = _responseList;
    }

    public void run() {
        boolean atleastOneAdFound = false;
        // A null or empty body counts as no ad. A non-empty body with a null UI manager also ends
        // as no ad, and then no listener can be told.
        if (this.responseBody == null || this.responseBody.length() <= 0) {
            atleastOneAdFound = false;
        } else if (this.uiManager != null) {
            this.uiManager.processResponse(this.responseBody, this.responseList);
            atleastOneAdFound = true;
        }
        if (!atleastOneAdFound) {
            if (RfmLogger.isDebugEnabled()) {
                Map<String, Object> map = new WeakHashMap<>();
                map.put("desc", "no ads found for the given criteria");
                map.put("type", "adresponse");
                RfmLogger.logEvent("AdManager", "adRequestStatus", map, 4);
            }
            // Without a UI manager there is no ad view to notify or remove, so the failure is only
            // logged.
            if (this.uiManager != null) {
                if (this.uiManager.getAdView().getRFMAdViewListener() != null) {
                    this.uiManager.getAdView().getRFMAdViewListener().onAdFailed(this.uiManager.getAdView());
                }
                // The view is removed even when no listener is registered.
                this.manager.removeAdView(this.uiManager.getAdView());
            }
        }
    }
}
