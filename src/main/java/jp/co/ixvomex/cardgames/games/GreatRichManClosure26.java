package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure26 implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManClosure26(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.afterPlayEffects();
    }
}
