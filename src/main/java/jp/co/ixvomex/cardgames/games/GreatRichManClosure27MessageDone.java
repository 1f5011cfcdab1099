package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure27MessageDone implements Runnable {
    
    final GreatRichManClosure27 closure;
    
    GreatRichManClosure27MessageDone(final GreatRichManClosure27 closure) {
        this.closure = closure;
    }
    
    @Override
    public void run() {
        this.closure.game.afterPlayEffects();
    }
}
