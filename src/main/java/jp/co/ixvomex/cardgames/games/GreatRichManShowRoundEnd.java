/*
 * Runnable that returns the screen to its waiting state at round end. It shows the share button
 * unless GreatRichMan.shareDisabled is set, resets the timer button to the start image, shows the
 * start button, and sizes the GRM_AdGouoad view to 320 by 50 density-independent pixels. When
 * options.showTimer is on, it also builds a text report of the round, of the player whose turn it
 * is and, if a saved total exists, of the total results, and shows it in an alert dialog. It reads
 * game.gameData and the shared activity, so it must run on the UI thread.
 */
package jp.co.ixvomex.cardgames.games;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import jp.co.ixvomex.cardgames.activities.PlayCardGameActivity;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;
import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManShowRoundEnd implements Runnable {
        @Override
        public void run() {
                GreatRichManPlayer player = null;
                player = (GreatRichManPlayer) game.gameData.players.get(game.gameData.currentTurn);
                if (!GreatRichMan.shareDisabled)
                {

                        if (MyHelpers.activity instanceof jp.co.ixvomex.cardgames.activities.PlayCardGameActivity)
                        {

                                int id = player.id;
                        }

                        final ImageButton shareButton = (ImageButton)MyHelpers.activity.findViewById(
                                        jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_ShareButton);

                        // The share button may be missing from the layout, so it is shown only
                        // when found.
                        if (shareButton != null)
                        {
                                shareButton.setVisibility(View.VISIBLE);
                        }
                }

                final ImageButton toggleButton = (ImageButton)MyHelpers.activity.findViewById(
                                jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_TimerButton);
                toggleButton.setImageResource(jp.co.ixvomex.cardgames.greatrichman.R.drawable.grm_start_button);
                game.showStartButton(true);

                final View adView =
                                MyHelpers.activity.findViewById(jp.co.ixvomex.cardgames.greatrichman.R.id.GRM_AdGouoad);
                if (adView != null)
                {

                        RelativeLayout.LayoutParams layoutParams =
                                        (android.widget.RelativeLayout.LayoutParams)adView.getLayoutParams();
                        // Converts dp to pixels with the screen density; at density 2.0 the view
                        // becomes 640 by 100 pixels, and the cast drops any fraction.
                        layoutParams.width = (int)(320F * MyHelpers.getDensity());
                        layoutParams.height = (int)(50F * MyHelpers.getDensity());
                        adView.setLayoutParams(layoutParams);
                }

                // The report dialog appears only when showTimer is on; otherwise run ends after
                // the layout changes.
                if (game.gameData.options.showTimer)
                {
                        // The report is built line by line: round number, player count, NPC level,
                        // separator, rank name, then the summary lines.
                        String message = (new StringBuilder()).append("**** Game Result ****\n").append
                                        (String.format("Round=%d \n", new Object[] {
                                                        Integer.valueOf(game.gameData.roundNumber)
                                                        })).toString();
                        message = (new StringBuilder()).append(message).append
                                        (String.format("Player=%d \n", new Object[] {
                                                        Integer.valueOf(game.gameData.options.numPlayers)
                                                        })).toString();
                        message = (new StringBuilder()).append(message).append
                                        (String.format("Level=%d \n", new Object[] {
                                                        Integer.valueOf(game.gameData.options.npcPower)
                                                        })).toString();
                        // The rank and results in the report come from the player at currentTurn
                        // when this runs.
                        GreatRichManPlayer player1 = (GreatRichManPlayer)game.gameData.players.get(game.gameData.currentTurn);
                        message = (new StringBuilder()).append(message).append("******************\n").toString();
                        message = (new StringBuilder()).append(message).append
                                        (String.format("\u968E\u7D1A=%s \n", new Object[] {
                                                        GreatRichManPlayer.getRankName(player1.rank)
                                                        })).toString();
                        // getSummary adds one name=value line for each public int field of the
                        // results and its stats.
                        message = (new StringBuilder()).append(message).append(player1.results.getSummary()).toString();
                        message = (new StringBuilder()).append(message).append("******************\n").toString();
                        // getTotal reads the saved file on every round end; it gives null when no
                        // file exists or reading fails, and then the total section is left out.
                        GreatRichManPlayerResults totalResults = GreatRichManPlayerResults.getTotal();
                        if (totalResults != null)
                        {
                                message = (new StringBuilder()).append(message).append
                                                ("**** Game Result Total ****\n").toString();
                                message = (new StringBuilder()).append(message).append(totalResults.getSummary()).toString();
                                message = (new StringBuilder()).append(message).append("******************\n").toString();
                        }

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder
                                        (game.view.getContext());
                        builder.setMessage(message);
                        // The OK button has no listener, so it only dismisses the dialog.
                        builder.setPositiveButton(android.R.string.ok, null);
                        android.app.AlertDialog dialog = builder.create();
                        dialog.show();
                }
        }

        GreatRichManShowRoundEnd(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
