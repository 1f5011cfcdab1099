/*
 * Hides the turn marker for one seat index, chosen among views grm_marker_0 to grm_marker_4 each
 * time it runs; a missing view is ignored.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// プレイヤーのマーカを表示／非表示
class GreatRichManHidePlayerMarker implements Runnable {
    
    final int playerIndex;
    /**
     * Fixed to false by the only constructor, so run always sets GONE and never VISIBLE.
     */
    final boolean visible;
    final GreatRichMan game;
    
    GreatRichManHidePlayerMarker(final GreatRichMan game, final int playerIndex) {
        this.game = game;
        this.playerIndex = playerIndex;
        this.visible = false;
    }
    
    @Override
    public void run() {
        ImageView marker = null;
        switch (this.playerIndex) {
            // Indexes outside 0 to 4 get no view, so run changes nothing for them.
            default: {
                marker = null;
                break;
            }
            case 0: {
                marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_0);
                break;
            }
            case 1: {
                marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_1);
                break;
            }
            case 2: {
                marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_2);
                break;
            }
            case 3: {
                marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_3);
                break;
            }
            case 4: {
                marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_4);
                break;
            }
        }
        if (marker != null) {
            // Once the round state is DONE the marker is left as it is, so markers shown at the
            // end are not hidden.
            if (this.game.gameData.state == GreatRichManGameData.STAT.DONE) {
                return;
            }
            marker.setVisibility(this.visible ? View.VISIBLE : View.GONE);
        }
    }
}
