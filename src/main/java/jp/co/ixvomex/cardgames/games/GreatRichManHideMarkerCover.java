/*
 * Hides the grm_marker_cover view with GONE, which also frees its layout space; does nothing if
 * the view is not in the current layout.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManHideMarkerCover implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManHideMarkerCover(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        final ImageView marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_cover);
        if (marker != null) {
            marker.setVisibility(View.GONE);
        }
    }
}
