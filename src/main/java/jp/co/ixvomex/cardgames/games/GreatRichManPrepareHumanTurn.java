/*
 * Readies the board with prepareBoard and only then starts the turn timer, so timing begins after
 * setup.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManPrepareHumanTurn implements Runnable {
        @Override
        public void run() {
                game.prepareBoard();
                game.startTurnTimer();
        }

        GreatRichManPrepareHumanTurn(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
