package com.syrodex.sdk;

import android.content.Context;

import com.syrodex.sdk.ui.mediator.RFMBaseMediator;
import com.syrodex.sdk.ui.mediator.RFMBaseMediator.RFMMediatorListener;

import java.util.Map;

/**
 *
 *  RFMCustomMediator is an abstract base class for custom mediators which request
 *  ads from a third party ad network.
 *
 */
public abstract class RFMCustomMediator extends RFMBaseMediator {

    /**
     * ADHEIGHT key can be used to retrieve ad height from params passed to requestAd method
     */
    public static final String ADHEIGHT = "adHeight";
    /**
     * ADWIDTH key can be used to retrieve ad width from params passed to requestAd method
     */
    public static final String ADWIDTH = "adWidth";
    /**
     * ADUNITID key can be used to retrieve ad unit id from params passed to requestAd method
     */
    public static final String ADUNITID = "adUnitId";


    /**
     *
     * Fetch ads for the third party network.
     *
     * @param context : Context within which this method would be called
     * @param params : A map containing adHeight, adWidth & adUnitId
     */
    public abstract void requestAd(Context context, Map<String, Object> params, RFMMediatorListener rfmMediatorListener);

    /**
     * Resets the view of the mediator.
     *
     */
    public abstract void resetAdView();

}
