/*
 * Runnable that puts the screen into send-back mode. It shows coup_d_tat_control, sets the counter
 * text to zero out of gameData.tenCount and shows it, changes the pass button image, and hides the
 * start button.
 */
package jp.co.ixvomex.cardgames.games;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.util.MyHelpers;

// カウンター表示の準備
class GreatRichManShowSendBackControls implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManShowSendBackControls(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        MyHelpers.activity.findViewById(R.id.coup_d_tat_control).setVisibility(View.VISIBLE);
        final TextView textView = (TextView)MyHelpers.activity.findViewById(R.id.coup_doubling_indicator);
        // The counter always starts at 0; with tenCount 2 it reads 0/2.
        textView.setText(String.format("%d/%d", 0, this.game.gameData.tenCount));
        textView.setVisibility(View.VISIBLE);
        ((ImageButton)MyHelpers.activity.findViewById(R.id.btn_pass)).setImageResource(R.drawable.coup_d_tat_sendback_bang);
        this.game.showStartButton(false);
    }
}
