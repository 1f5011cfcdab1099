/*
 * Stand-in for a part of the fluct SDK (an outside ad SDK whose source is not here): the view of
 * one ad of a schedule; with no ad it shows nothing.
 */
package jp.co.dorlero.android.fluct.jar.view;

import android.content.Context;
import android.widget.FrameLayout;

import jp.co.dorlero.android.fluct.jar.model.AdItem;
import jp.co.dorlero.android.fluct.jar.model.AdSchedule;

public class AdItemView extends FrameLayout {
    final AdSchedule schedule;
    AdItem adItem;

    public AdItemView(Context context, AdSchedule schedule) {
        super(context);
        this.schedule = schedule;
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public void destroy() {
        adItem = null;
        removeAllViews();
    }
}
