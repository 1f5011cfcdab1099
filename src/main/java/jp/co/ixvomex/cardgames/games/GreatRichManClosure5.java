package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure5 implements Runnable {
        @Override
        public void run() {
                game.prepareBoard();
                game.startTurnTimer();
        }

        GreatRichManClosure5(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
