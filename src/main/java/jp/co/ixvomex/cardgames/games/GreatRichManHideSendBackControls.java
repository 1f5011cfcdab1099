/*
 * Hides the coup_d_tat_control and coup_doubling_indicator views with GONE and sets the pass
 * button back to its grm_btn_pass image.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageButton;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManHideSendBackControls implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManHideSendBackControls(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        // No null checks: all three views must be in the current layout or run throws.
        MyHelpers.activity.findViewById(R.id.coup_d_tat_control).setVisibility(View.GONE);
        MyHelpers.activity.findViewById(R.id.coup_doubling_indicator).setVisibility(View.GONE);
        ((ImageButton)MyHelpers.activity.findViewById(R.id.btn_pass)).setImageResource(R.drawable.grm_btn_pass);
    }
}
