/*
 * Sets the enabled state of the arrange, pass and took buttons in one step from three flags fixed
 * at construction.
 */
package jp.co.ixvomex.cardgames.games;

import android.widget.ImageButton;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// コントロールパネルのボタンを使用可／不可に設定
class GreatRichManSetButtonsEnabled implements Runnable {
    
    final boolean arrangeEnabled;
    final boolean passEnabled;
    final boolean tookEnabled;
    final GreatRichMan game;
    
    /**
     * Flags are given in the order arrange, pass, took; for example (false, true, false) leaves
     * only pass usable.
     */
    GreatRichManSetButtonsEnabled(final GreatRichMan game, final boolean arrangeEnabled, final boolean passEnabled, final boolean tookEnabled) {
        this.game = game;
        this.arrangeEnabled = arrangeEnabled;
        this.passEnabled = passEnabled;
        this.tookEnabled = tookEnabled;
    }
    
    @Override
    public void run() {
        final ImageButton imageButton0 = (ImageButton)MyHelpers.activity.findViewById(R.id.btn_arrange);
        final ImageButton imageButton1 = (ImageButton)MyHelpers.activity.findViewById(R.id.btn_pass);
        final ImageButton imageButton2 = (ImageButton)MyHelpers.activity.findViewById(R.id.btn_took);
        // The buttons are not null-checked, so all three must be in the current layout.
        imageButton0.setEnabled(this.arrangeEnabled);
        imageButton1.setEnabled(this.passEnabled);
        imageButton2.setEnabled(this.tookEnabled);
    }
}
