/*
 * Redraws the board and then advances with nextTurn, so the next turn starts from an updated
 * display.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManRefreshBoardAndNextTurn implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManRefreshBoardAndNextTurn(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.refreshBoard();
        this.game.nextTurn();
    }
}
