/*
 * Base game-state holder for the game variants: the player count, current turn index, pass and
 * score limits, the players list and win, loss and draw tallies, all public and serializable.
 */
package jp.co.ixvomex.cardgames.gamedata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ゲームの状態を管理するクラス
 */
public class GameData implements Serializable, Cloneable {

    // プレイヤーの個数
    public int maxPlayers = 5;

    // 現在の手番のプレイヤーのインデックス
    public int currentTurn;

    public int maxPassCount = 0;

    public int minScore = 9999;

    public List players = new ArrayList();

    public int wins = 0;
    public int losses = 0;
    public int draws = 0;

    /**
     * コンストラクタ
     */
    public GameData() {
        this.maxPlayers = 5;
        currentTurn = 0;
    }

}
