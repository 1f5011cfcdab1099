/*
 * Clears the game's busy flag; GreatRichManPlayNpcTurn does the same before starting the next
 * turn.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManClearBusy implements Runnable {
        @Override
        public void run() {
                game.busy = false;
        }

        GreatRichManClearBusy(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
