/*
 * Highlights one of five rank images by giving the view at activeIndex its alternate image and
 * every other view its normal image, so one call both sets and clears the highlight.
 */
package jp.co.ixvomex.cardgames.games;

import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// 指定番号の画像を強調表示
class GreatRichManHighlightRank implements Runnable {
    
    final GreatRichMan game;
    final int activeIndex;
    
    GreatRichManHighlightRank(final GreatRichMan game, final int activeIndex) {
        this.game = game;
        this.activeIndex = activeIndex;
    }
    
    @Override
    public void run() {
        // All five lookups happen before the index check, but the views are only used when
        // activeIndex is 0 to 4, so a missing view matters only then.
        final ImageView view0 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_rank_1);
        final ImageView view1 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_rank_2);
        final ImageView view2 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_rank_3);
        final ImageView view3 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_rank_4);
        final ImageView view4 = (ImageView)MyHelpers.activity.findViewById(R.id.grm_rank_5);
        switch (this.activeIndex) {
            // Indexes outside 0 to 4 leave all five images unchanged.
            default: {
                return;
            }
            // Each view has a fixed pair of ids: grm_rank_1 uses 2130837538 when active and
            // 2130837537 otherwise, and each other view uses its normal id plus one when active.
            case 0: {
                view0.setImageResource(2130837538);
                view1.setImageResource(2130837702);
                view2.setImageResource(2130837704);
                view3.setImageResource(2130837706);
                view4.setImageResource(2130837708);
                break;
            }
            case 1: {
                view0.setImageResource(2130837537);
                view1.setImageResource(2130837703);
                view2.setImageResource(2130837704);
                view3.setImageResource(2130837706);
                view4.setImageResource(2130837708);
                break;
            }
            case 2: {
                view0.setImageResource(2130837537);
                view1.setImageResource(2130837702);
                view2.setImageResource(2130837705);
                view3.setImageResource(2130837706);
                view4.setImageResource(2130837708);
                break;
            }
            // Example: activeIndex 3 gives grm_rank_4 2130837707 instead of 2130837706, and the
            // other four views get their normal ids.
            case 3: {
                view0.setImageResource(2130837537);
                view1.setImageResource(2130837702);
                view2.setImageResource(2130837704);
                view3.setImageResource(2130837707);
                view4.setImageResource(2130837708);
                break;
            }
            case 4: {
                view0.setImageResource(2130837537);
                view1.setImageResource(2130837702);
                view2.setImageResource(2130837704);
                view3.setImageResource(2130837706);
                view4.setImageResource(2130837709);
                break;
            }
        }
    }
}
