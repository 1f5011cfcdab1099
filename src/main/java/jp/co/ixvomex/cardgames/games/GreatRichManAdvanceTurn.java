/*
 * Moves the turn index held in losses one seat in the play direction, wrapping at the table ends,
 * then calls nextTurn unless the game is stopped.
 */
package jp.co.ixvomex.cardgames.games;

class GreatRichManAdvanceTurn implements Runnable {
    
    final GreatRichMan game;
    
    GreatRichManAdvanceTurn(final GreatRichMan game) {
        this.game = game;
    }
    
    @Override
    public void run() {
        // 進行方向に応じて順番を進め、範囲外なら折り返す
        this.game.gameData.losses = this.game.gameData.isClockwise ? this.game.gameData.losses - 1 : this.game.gameData.losses + 1;
        if (this.game.gameData.losses >= this.game.gameData.maxPlayers) {
            this.game.gameData.losses = 0;
        }
        else if (this.game.gameData.losses < 0) {
            this.game.gameData.losses = this.game.gameData.maxPlayers - 1;
        }

        if (!this.game.stopped) {
            this.game.nextTurn();
        }
    }
}
