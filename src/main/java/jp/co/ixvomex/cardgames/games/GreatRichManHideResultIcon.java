package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * Sets one seat's result icon to INVISIBLE, looking it up on each run: GRM_YouLose for index 0 and
 * GRM_Player1Lose to GRM_Player4Lose for indexes 1 to 4.
 */
class GreatRichManHideResultIcon
        implements Runnable {

        @Override
        public void run()
        {
                // These ids come from the jp.co.ixvomex.cardgames.greatrichman R class, not the
                // cardgames R used by the other runnables, so they must exist in that resources
                // package.
                android.widget.ImageView loseIcon = null;
                switch (index)
                {
                case 0:
                        loseIcon = (ImageView)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_YouLose);
                        break;

                case 1:
                        loseIcon = (ImageView)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player1Lose);
                        break;

                case 2:
                        loseIcon = (ImageView)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player2Lose);
                        break;

                case 3:
                        loseIcon = (ImageView)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player3Lose);
                        break;

                case 4:
                        loseIcon = (ImageView)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_Player4Lose);
                        break;

                default:
                        break;
                }
                // INVISIBLE keeps the icon's layout space, unlike GONE, so surrounding views do
                // not shift when it hides.
                loseIcon.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        }

        GreatRichManHideResultIcon(GreatRichMan game, int i)
        {
                super();
                this.game = game;
                index = i;
                // Always true here, so run hides the icon and never shows it.
                hidden = true;
        }

        final GreatRichMan game;
        final int index;
        final boolean hidden;
}
