/*
 * After a play, turns the played cards face up and refreshes hands and rule indicators from the
 * game data. It then either runs afterPlayEffects at once or first shows a message whose callback
 * carries the flow on.
 */
package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.cardgame.TCard;

class GreatRichManAfterPlay implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManAfterPlay(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        if (this.game.lastPlayedCards != null) {
            for (final TCard tCard : this.game.lastPlayedCards) {
                tCard.faceUp = true;
            }
        }
        if (this.game.shouldShowHands()) {
            for (int i = 0; i < this.game.gameData.players.size(); ++i) {
                if (i != this.game.gameData.draws) {
                    this.game.refreshPlayerHand(i);
                }
            }
        }
        this.game.showRevolution(this.game.gameData.isEffectiveRevolution());
        this.game.showDirection(this.game.gameData.isClockwise);
        // Rank lock, sequence, rule labels and jack-back indicators are refreshed only when
        // isBound is false; otherwise they keep their last state.
        if (!this.game.gameData.isBound) {
            this.game.showRankLock(this.game.gameData.lockedRank > 0);
            this.game.showSequence(this.game.gameData.isDoubleHand);
            this.game.updateRuleLabels();
            this.game.showJackBack(this.game.gameData.revolutionToggled);
        }
        // The fast path skips all messages. The eight-cut message takes precedence over event
        // messages. Only the first event (index 0) is shown here, and eventMessageStep(1)
        // continues from the next one.
        if (this.game.view.useFastPath) {
            this.game.afterPlayEffects();
        }
        else if (this.game.gameData.wasEightCut) {
            this.game.showMessage(2130837798, new GreatRichManAfterPlayMessageDone(this));
        }
        else if (this.game.gameData.getEvents().size() > 0) {
            this.game.showMessage(GreatRichMan.eventMessage((int)this.game.gameData.getEvents().get(0)), this.game.eventMessageStep(1));
        }
        else {
            this.game.afterPlayEffects();
        }
    }
}
