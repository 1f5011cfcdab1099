/*
 * Shows the message for eventId and passes eventMessageStep(eventIndex + 1) as its callback, so
 * the step after this index follows; for example, eventIndex 0 continues with step 1.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManShowEventMessage implements Runnable {
    
    final GreatRichMan game;
    final int eventId;
    final int eventIndex;
    
    GreatRichManShowEventMessage(final GreatRichMan game, final int eventId, final int eventIndex) {
        this.game = game;
        this.eventId = eventId;
        this.eventIndex = eventIndex;
    }
    
    @Override
    public void run() {
        this.game.showMessage(GreatRichMan.eventMessage(this.eventId), this.game.eventMessageStep(this.eventIndex + 1));
    }
}
