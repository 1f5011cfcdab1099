package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure3 implements Runnable {
    
    final GreatRichMan game;
    final int playerIndex;
    
    GreatRichManClosure3(final GreatRichMan game, final int playerIndex) {
        this.game = game;
        this.playerIndex = playerIndex;
    }
    
    @Override
    public void run() {
        this.game.refreshPlayerHand(this.playerIndex);
    }
}
