/*
 * A FrameLayout subclass that adds nothing beyond the single-argument Context constructor.
 */
package jp.co.ixvomex.ad.adprofit;

import android.content.Context;
import android.widget.FrameLayout;

public class Adprofit$MyImobileView extends FrameLayout {
	public Adprofit$MyImobileView(Context context) {
		super(context);
	}
}
