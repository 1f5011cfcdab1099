/*
 * Maps two Amazon ad sizes to width and height: 300 by 250 and 320 by 50. Other sizes give null.
 */
package jp.co.ixvomex.ad.adprofit;

import com.amazon.device.ads.AdSize;

import java.util.HashMap;

final class Adprofit$AmazonAdSizeMap extends HashMap<AdSize, Integer[]>
{
	Adprofit$AmazonAdSizeMap()
	{
		put(AdSize.SIZE_300x250, new Integer[]{Integer.valueOf(300), Integer.valueOf(250)});
		put(AdSize.SIZE_320x50, new Integer[]{Integer.valueOf(320), Integer.valueOf(50)});
	}
}
