/*
 * Last deal step: when the deal message closes, walks message.closure.game back to the game and
 * calls startNewRound.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManDealCardsMessageDone implements Runnable {
    
    final GreatRichManDealCardsMessage message;
    
    GreatRichManDealCardsMessageDone(final GreatRichManDealCardsMessage message) {
        this.message = message;
    }
    
    @Override
    public void run() {
        this.message.closure.game.startNewRound();
    }
}
