/*
 * Runnable that shows or hides the revolution label, which is one of two image views in the middle
 * area. Hiding hides both; showing picks mid_blind_pickup_label while
 * GreatRichManGameData.revolutionPending is set and mid_blind_discard_label otherwise, and leaves
 * the other view as it is.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// ラベルを表示／非表示
class GreatRichManShowRevolutionLabel implements Runnable {
    
    final GreatRichMan game;
    final boolean visible;
    
    GreatRichManShowRevolutionLabel(final GreatRichMan game, final boolean visible) {
        this.game = game;
        this.visible = visible;
    }
    
    @Override
    public void run() {
        final int defaultLabelId = R.id.mid_blind_discard_label;
        if (!this.visible) {
            final ImageView imageView0 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_blind_discard_label);
            // Each lookup is null-checked, so a layout without that label is skipped.
            if (imageView0 != null) {
                imageView0.setVisibility(View.GONE);
            }
            final ImageView imageView1 = (ImageView)MyHelpers.activity.findViewById(R.id.mid_blind_pickup_label);
            if (imageView1 != null) {
                imageView1.setVisibility(View.GONE);
            }
        }
        else {
            // revolutionPending is read when run executes, not when the Runnable is built.
            final int labelId = GreatRichManGameData.revolutionPending ? R.id.mid_blind_pickup_label : defaultLabelId;
            final ImageView imageView2 = (ImageView)MyHelpers.activity.findViewById(labelId);
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }
    }
}
