package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure32 implements Runnable {
        @Override
        public void run() {
                game.busy = false;
        }

        GreatRichManClosure32(GreatRichMan game) {
                this.game = game;
        }

        final GreatRichMan game;
}
