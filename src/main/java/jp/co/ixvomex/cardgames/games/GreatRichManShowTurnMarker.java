/*
 * Runnable that shows the turn marker on one seat: index 0 to 4 selects grm_marker_0 to
 * grm_marker_4 and makes it visible with a marker image. Seat 0 has its own image and seats 1 to 4
 * share another. These are the same views the pass marker sets, so whichever Runnable runs last
 * decides the image.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

//マーカーセットアップ
class GreatRichManShowTurnMarker implements Runnable {
    
    final int playerIndex;
    final GreatRichMan game;
    
    GreatRichManShowTurnMarker(final GreatRichMan game, final int playerIndex) {
        this.game = game;
        this.playerIndex = playerIndex;
    }
    
    @Override
    public void run() {
      ImageView marker = null;
      int imageId = 2130837797;
      switch (this.playerIndex) {
        case 0: {
          marker = (ImageView)MyHelpers.activity.findViewById(R.id.grm_marker_0);
          imageId = 2130837796;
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
        default: {
          marker = null;
          break;
        }
      }
        // An index outside 0 to 4 leaves marker null and changes nothing.
        if (marker != null) {
            marker.setImageResource(imageId);
            marker.setVisibility(View.VISIBLE);
        }
    }
}
