package jp.co.ixvomex.cardgames.games;

import jp.co.ixvomex.cardgames.cardgame.TCard;

class GreatRichManClosure27 implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManClosure27(final GreatRichMan game) {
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
        GreatRichMan.access$6600(this.game, this.game.gameData.isEffectiveRevolution());
        GreatRichMan.access$6900(this.game, this.game.gameData.isClockwise);
        if (!this.game.gameData.isBound) {
            GreatRichMan.access$7200(this.game, this.game.gameData.lockedRank > 0);
            GreatRichMan.access$7500(this.game, this.game.gameData.isDoubleHand);
            this.game.updateRuleLabels();
            GreatRichMan.access$7700(this.game, this.game.gameData.revolutionToggled);
        }
        if (this.game.settings.skipEffects) {
            GreatRichMan.access$7400(this.game);
        }
        else if (this.game.gameData.wasEightCut) {
            this.game.showMessage(2130837798, new GreatRichManClosure27MessageDone(this));
        }
        else if (this.game.gameData.getEvents().size() > 0) {
            this.game.showMessage(GreatRichMan.access$7300((int)this.game.gameData.getEvents().get(0)), GreatRichMan.access$4800(this.game, 1));
        }
        else {
            GreatRichMan.access$7400(this.game);
        }
    }
}
