/*
 * Redraws every seat's hand except the one at index gameData.draws, then the board, then advances
 * with nextTurn; the hand loop matches the one in GreatRichManAfterPlay.
 */
package jp.co.ixvomex.cardgames.games;

// 各プレイヤーを更新して次へ進む
class GreatRichManRefreshHandsAndNextTurn implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManRefreshHandsAndNextTurn(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        for (int i = 0; i < this.game.gameData.players.size(); ++i) {
            if (i != this.game.gameData.draws) {
                this.game.refreshPlayerHand(i);
            }
        }
        this.game.refreshBoard();
        this.game.nextTurn();
    }
}
