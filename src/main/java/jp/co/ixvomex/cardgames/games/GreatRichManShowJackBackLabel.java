/*
 * Runnable that looks up the GRM_SuteShibari image view in the current activity, sets the image
 * resource given at construction and makes the view visible. It changes views, so it must run on
 * the UI thread.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManShowJackBackLabel implements Runnable {
        @Override
        public void run() {
                ImageView sutInfoIcon = (ImageView)MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_SuteShibari);
                sutInfoIcon.setImageResource(imageResId);
                sutInfoIcon.setVisibility(View.VISIBLE);
        }

        GreatRichManShowJackBackLabel(GreatRichMan game, int i) {
                this.game = game;
                imageResId = i;
        }

        final GreatRichMan game;
        final int imageResId;
}
