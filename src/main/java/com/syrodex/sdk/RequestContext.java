/*
 * Holds an ad manager together with the fast-lane listener, app id and context for one request.
 */
package com.syrodex.sdk;

import android.content.Context;

class RequestContext {
    final AdManager manager;
    RFMFastLane$RFMFastLaneAdListener listener;
    String appId;
    Context context;

    RequestContext(AdManager _manager) {
        this.manager = _manager;
    }
}
