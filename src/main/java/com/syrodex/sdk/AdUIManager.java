/*
 * Contract for the component that turns an ad response into a displayed ad view and reacts to
 * position, reset and context changes.
 */
package com.syrodex.sdk;

import android.content.Context;
import android.graphics.Rect;

import java.util.List;

public interface AdUIManager {
    void activityAdPositionChanged(Rect rect);

    boolean displayAd();

    RFMAdView getAdView();

    void processResponse(String str, List list);

    void resetAdViews();

    void setContext(Context context);
}
