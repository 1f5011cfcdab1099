/*
 * Runnable that puts a result image on one of five per-seat result views and makes it visible. The
 * seat index picks the view, with 0 giving GRM_YouLose and 1 to 4 the GRM_PlayerNLose views. The
 * image is whatever resource id the caller passes, so the same view can show different results.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManShowResultIcon implements Runnable {
        @Override
        public void run() {
                ImageView loseIcon = null;
                // Both index and image are fixed at construction; run only reads them.
                switch(index) {
                case 0:
                        loseIcon =  (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_YouLose);
                        break;

                case 1:
                        loseIcon =  (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player1Lose);
                        break;

                case 2:
                        loseIcon =  (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player2Lose);
                        break;

                case 3:
                        loseIcon =  (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player3Lose);
                        break;

                case 4:
                        loseIcon =  (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player4Lose);
                        break;

                default:
                        break;
                }

                // The image and the visibility are both set, so a view that was hidden before
                // appears with the new image.
                loseIcon.setImageResource(imageResId);
                loseIcon.setVisibility(View.VISIBLE);
        }

        GreatRichManShowResultIcon(GreatRichMan game, int i, int j) {
                super();
                this.game = game;
                index = i;
                imageResId = j;
        }

        final GreatRichMan game;
        final int index;
        final int imageResId;
}
