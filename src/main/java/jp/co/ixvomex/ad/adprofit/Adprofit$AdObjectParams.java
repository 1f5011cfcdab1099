/*
 * Weakly references an activity and a view, so neither stays alive because of it.
 */
package jp.co.ixvomex.ad.adprofit;

import java.lang.ref.WeakReference;

class Adprofit$AdObjectParams
{
    public WeakReference activityRef;
    public WeakReference viewRef;

    private Adprofit$AdObjectParams()
    {
    }

    Adprofit$AdObjectParams(byte marker)
    {
        this();
    }
}
