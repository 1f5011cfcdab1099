/*
 * Redraws one seat's hand through refreshPlayerHand, using the index fixed at construction; the
 * index is passed through unchecked.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManRefreshPlayerHand implements Runnable {
    
    final GreatRichMan game;
    final int playerIndex;
    
    GreatRichManRefreshPlayerHand(final GreatRichMan game, final int playerIndex) {
        this.game = game;
        this.playerIndex = playerIndex;
    }
    
    @Override
    public void run() {
        this.game.refreshPlayerHand(this.playerIndex);
    }
}
