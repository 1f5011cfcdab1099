/*
 * Fixed lookup from a native ad layout name to the two numbers in that name, for example 300 then
 * 250.
 */
package jp.co.ixvomex.ad.adprofit;

import java.util.HashMap;

final class Adprofit$NativeAdLayoutSizeMap extends HashMap<String, Integer[]>
{
    Adprofit$NativeAdLayoutSizeMap()
    {
        put("adprofit_native_ad_300x250", new Integer[] { Integer.valueOf(300), Integer.valueOf(250) });
        put("adprofit_native_ad_320x50", new Integer[] { Integer.valueOf(320), Integer.valueOf(50) });
    }
}
