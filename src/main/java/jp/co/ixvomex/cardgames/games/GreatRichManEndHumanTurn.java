/*
 * Ends the human seat's turn by hiding marker grm_marker_0, and always advances to the next turn.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManEndHumanTurn implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManEndHumanTurn(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        final ImageView marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_0);
        // The marker is left visible once state is DONE, and a missing view is skipped rather than
        // failing.
        if (marker != null && this.game.gameData.state != GreatRichManGameData.STAT.DONE) {
            marker.setVisibility(View.GONE);
        }
        this.game.nextTurn();
    }
}
