/*
 * Releases the busy flag, then starts the next turn through startNextTurn, in that order.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManPlayNpcTurn implements Runnable {
        @Override
        public void run() {
                game.busy = false;
                game.startNextTurn();
        }

        GreatRichManPlayNpcTurn(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
