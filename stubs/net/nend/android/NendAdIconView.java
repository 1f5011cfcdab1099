/*
 * Stand-in for the nend icon view (an outside ad service): an empty view.
 */
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdIconView extends View {
    public NendAdIconView(Context context) {
        super(context);
    }
}
