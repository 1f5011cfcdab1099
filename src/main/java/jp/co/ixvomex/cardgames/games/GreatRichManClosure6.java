package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure6 implements Runnable {
        @Override
        public void run() {
                game.busy = false;
                game.startNextTurn();
        }

        GreatRichManClosure6(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
