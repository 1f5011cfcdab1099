/*
 * Gives each of two AdGeneration frame sizes its width and height: RECT is 300 by 250 and SP is
 * 320 by 50. Any other size gets null.
 */
package jp.co.ixvomex.ad.adprofit;

import com.socdm.d.adgeneration.ADG;

import java.util.HashMap;

final class Adprofit$AdgFrameSizeMap extends HashMap<ADG.AdFrameSize, Integer[]>
{
    Adprofit$AdgFrameSizeMap()
    {
        put(ADG.AdFrameSize.RECT, new Integer[] { Integer.valueOf(300), Integer.valueOf(250) });
        put(ADG.AdFrameSize.SP, new Integer[] { Integer.valueOf(320), Integer.valueOf(50) });
    }
}
