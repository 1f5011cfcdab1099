package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.common.AppBean;

class GreatRichManClosure22Message implements Runnable {
    
    final GreatRichManClosure22 closure;
    
    GreatRichManClosure22Message(final GreatRichManClosure22 closure) {
        this.closure = closure;
    }
    
    @Override
    public void run() {
        AppBean.stopSoundEffects();
        this.closure.game.showMessage(2130837784, new GreatRichManClosure22MessageDone(this));
    }
}
