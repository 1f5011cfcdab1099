/*
 * Runnable wrapper that redraws the board through refreshBoard, so the redraw can be queued or
 * passed as a callback.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManRefreshBoard implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManRefreshBoard(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.refreshBoard();
    }
}
