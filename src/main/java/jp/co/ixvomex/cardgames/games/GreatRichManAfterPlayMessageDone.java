/*
 * Callback for the eight-cut message in GreatRichManAfterPlay: once it closes, reaches the game
 * through that closure and runs afterPlayEffects.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManAfterPlayMessageDone implements Runnable {
    
    final GreatRichManAfterPlay closure;
    
    GreatRichManAfterPlayMessageDone(final GreatRichManAfterPlay closure) {
        this.closure = closure;
    }
    
    @Override
    public void run() {
        this.closure.game.afterPlayEffects();
    }
}
