package jp.co.ixvomex.cardgames.games;

class GreatRichManClosure22MessageDone implements Runnable {
    
    final GreatRichManClosure22Message message;
    
    GreatRichManClosure22MessageDone(final GreatRichManClosure22Message message) {
        this.message = message;
    }
    
    @Override
    public void run() {
        this.message.closure.game.startNewRound();
    }
}
