/*
 * Stand-in for the fluct banner view (part of an outside ad SDK whose source is not here).
 */
package jp.co.dorlero.android.fluct.jar;

import android.content.Context;
import android.widget.FrameLayout;

public class FluctView extends FrameLayout {
    public FluctView(Context context, String mediaId) {
        super(context);
    }
}
