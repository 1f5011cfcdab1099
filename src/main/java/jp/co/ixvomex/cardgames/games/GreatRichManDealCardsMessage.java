/*
 * Second deal step: stops any playing sound effects, then shows the deal message and hands it a
 * callback that starts the new round.
 */
package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.common.AppBean;

class GreatRichManDealCardsMessage implements Runnable {
    
    final GreatRichManDealCards closure;
    
    GreatRichManDealCardsMessage(final GreatRichManDealCards closure) {
        this.closure = closure;
    }
    
    @Override
    public void run() {
        AppBean.stopSoundEffects();
        this.closure.game.showMessage(2130837784, new GreatRichManDealCardsMessageDone(this));
    }
}
