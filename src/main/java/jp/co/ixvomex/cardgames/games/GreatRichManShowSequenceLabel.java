/*
 * Runnable that shows or hides the mid_discard_label image view according to the flag fixed at
 * construction. It uses GONE, so a hidden label takes no layout space; it changes views, so it
 * must run on the UI thread.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// ラベルを表示／非表示
class GreatRichManShowSequenceLabel implements Runnable {
    
    final GreatRichMan game;
    final boolean visible;
    
    GreatRichManShowSequenceLabel(final GreatRichMan game, final boolean visible) {
        this.game = game;
        this.visible = visible;
    }
    
    @Override
    public void run() {
        final ImageView imageView = (ImageView)MyHelpers.activity.findViewById(R.id.mid_discard_label);
        if (this.visible) {
            imageView.setVisibility(View.VISIBLE);
        }
        else {
            imageView.setVisibility(View.GONE);
        }
    }
}
