package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure23 implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManClosure23(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.refreshBoard();
    }
}
