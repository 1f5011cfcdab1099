/*
 * Starts a deal: resets the board and sets state to BEGIN right away. It then posts
 * GreatRichManDealCardsMessage to MyHelpers.handler, which stops sounds, shows the deal message
 * and starts the round when it closes.
 */
package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.util.MyHelpers;

class GreatRichManDealCards implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManDealCards(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        this.game.resetBoard();
        this.game.gameData.state = GreatRichManGameData.STAT.BEGIN;
        MyHelpers.handler.post(new GreatRichManDealCardsMessage(this));
    }
}
