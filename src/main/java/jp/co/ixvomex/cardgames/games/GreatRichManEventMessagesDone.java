/*
 * Runs the game's afterPlayEffects, resuming the after-play flow from wherever this callback is
 * passed.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManEventMessagesDone implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManEventMessagesDone(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.afterPlayEffects();
    }
}
