package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure28 implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManClosure28(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.refreshBoard();
        this.game.nextTurn();
    }
}
