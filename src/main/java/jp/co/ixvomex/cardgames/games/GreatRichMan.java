/*
 * Runs rounds of 大富豪 for 4 or 5 seats. startNewRound deals the cards and queues either the rank
 * exchange or beginPlay. nextTurn picks the next unfinished seat and gives it to the human
 * controls or to a delayed NPC move. playCards records a play and queues afterPlayEffects, which
 * settles finishes, trick clears and skips. gameData holds the shared round state, with losses as
 * the seat whose turn comes next and currentTurn as the seat acting now. View callbacks pass
 * through onMainThread, which holds them in deferred while paused and drops them once the game is
 * obsolete.
 */
package jp.co.ixvomex.cardgames.games;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.cardgame.UIButton;
import jp.co.ixvomex.cardgames.common.AppBean;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData.STAT;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.player.GreatRichManNpcPlayer;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * 大富豪
 * 席0が人間、それ以外はNPC。順番は gameData.losses（反時計回りは+1）で進める。
 * ゲームの処理はすべてメインスレッドで行い、アニメーションの終了は handler 経由で戻ってくる。
 */
public class GreatRichMan extends CardGame {

	/** 結果のシェア機能は無い */
	static boolean shareDisabled = true;

	/** 順位から階級へ（4人のときは平民なし） */
	private static final int[] classes5 = { 0, 1, 2, 3, 4 };
	/**
	 * Finishing positions map to class indices; with four seats class 2 is skipped, so the fourth
	 * seat to finish gets class 4.
	 */
	private static final int[] classes4 = { 0, 1, 3, 4 };
	private static final int[] classImages = { R.drawable.class_daifugo_on, R.drawable.class_fugo_on,
		R.drawable.class_heimin_on, R.drawable.class_hinmin_on, R.drawable.class_daihinmin_on };
	/**
	 * This array is indexed by the human's new rank in endRound, so its order must match
	 * classImages.
	 */
	private static final String[] classSounds = { "se_daifugo", "se_fugo", "se_heimin", "se_hinmin", "se_daihinmin" };
	/** イベント 1〜12 のメッセージと効果音 */
	private static final int[] eventImages = { 0, R.drawable.grm_msg_suit_lock, R.drawable.grm_msg_rank_lock,
		R.drawable.grm_msg_sequence, R.drawable.grm_msg_revolution, R.drawable.grm_msg_seq_revo, R.drawable.grm_msg_11back,
		R.drawable.grm_msg_8cut, R.drawable.grm_msg_double_lock, R.drawable.grm_msg_reverse_9, R.drawable.grm_msg_reverse_q,
		R.drawable.grm_msg_skip_5, R.drawable.grm_msg_skip_k };
	/**
	 * Index 0 has no sound or image, so eventMessage expects event ids 1 to 12 for it to show
	 * anything.
	 */
	private static final String[] eventSounds = { null, "se_shibari_1", "se_shibari_2", "se_renban", "se_revo", "se_revo",
		"se_11back", "se_8cut", "se_gekishiba", "se_turn_2", "se_turn_2", "se_skip", "se_skip" };
	private static final int[] npcNames = { R.drawable.grm_name_cpu1, R.drawable.grm_name_cpu2, R.drawable.grm_name_cpu3, R.drawable.grm_name_cpu4 };
	/** NPCの待ち時間 (options_game_speed 0〜2) */
	private static final int[] npcDelays = { 1000, 600, 300 };
	/** NPCの席の位置（幅・高さに対する割合）5人 / 4人 */
	private static final float[][] seats5 = { { 0.5f, 1f }, { 0.85f, 0.38f }, { 0.68f, 0.12f }, { 0.32f, 0.12f }, { 0.15f, 0.38f } };
	/**
	 * Entry 0 is never read, because layoutHand places seat 0 on its own; the other pairs give
	 * each NPC hand's centre x and top y as fractions of the board.
	 */
	private static final float[][] seats4 = { { 0.5f, 1f }, { 0.85f, 0.38f }, { 0.5f, 0.12f }, { 0.15f, 0.38f } };

	public GreatRichManGameData gameData;
	GreatRichManGameOptions options;
	/** 入力・NPCの処理中 */
	boolean busy;
	/** 最後に出したカード */
	ArrayList<TCard> lastPlayedCards;
	/** この場に出た組（ArrayList の並び） */
	ArrayList table = new ArrayList();
	/** 最後にカードを出した席 */
	int lastPlayer = -1;
	/** 今回の階級 */
	int[] newRanks;
	/** 次に決まる順位（上から・下から） */
	int nextTop;
	/**
	 * nextTop counts up and nextBottom counts down through classOrder, so normal finishers fill
	 * ranks from the top and foul or fallen players fill them from the bottom.
	 */
	int nextBottom;
	/** 人間が交換でカードを返す相手の席 */
	int sendBackTo = -1;
	/**
	 * This is set when the human is the one forced down, and it is passed to the saved results.
	 */
	boolean humanFell;
	/** 人間の番で、まだ出していない */
	boolean waitingHuman;
	/** カードを出した後の処理がまだ */
	boolean afterPlayPending;
	/**
	 * This is set when an NPC move arrives while paused; resumeGame then schedules the move again.
	 */
	boolean npcWaiting;
	/**
	 * This is set by restoreState, so the next resumeGame takes the restore path instead of
	 * replaying deferred callbacks.
	 */
	boolean restored;
	boolean laidOut;
	/**
	 * It goes up on every nextTurn, so an auto-pass timer from an earlier turn sees a different
	 * value and does nothing.
	 */
	int turnSerial;
	int width;
	int height;
	/** 一時停止中に届いた処理 */
	private final ArrayList<Runnable> deferred = new ArrayList<Runnable>();

	public GreatRichMan(CardGameView view, String gameKey) {
		super(view, gameKey);
		withJoker = true;
		options = GreatRichManGameOptions.loadGameList();
		options.loadPreferences();
		extraCount = options.gameSpeed;
		gameData = new GreatRichManGameData();
		// Any numPlayers other than 4 gives five seats.
		gameData.maxPlayers = options.numPlayers == 4 ? 4 : 5;
		GreatRichManPlayerResults results = GreatRichManPlayerResults.loadResults();
		for (int i = 0; i < gameData.maxPlayers; i++) {
			// Seat 0 is always the human and gets the saved results when they load; playerType
			// simply mirrors the seat index.
			GreatRichManPlayer player = i == 0 ? new GreatRichManPlayer() : new GreatRichManNpcPlayer();
			player.id = i;
			player.playerType = i;
			if (i == 0 && results != null) {
				player.results = results;
			}
			gameData.players.add(player);
		}
		newRanks = new int[gameData.maxPlayers];
	}

	//==================================
	// 画像・ラベル

	static int playerNameImage(int playerType) {
		// The argument is ignored; every player name shows the same image.
		return R.drawable.grm_name_you;
	}

	static int npcNameImage(int playerType) {
		// For example, type 2 gives npcNames[1]; types outside 1 to 4 give 0.
		return (playerType >= 1 && playerType <= npcNames.length) ? npcNames[playerType - 1] : 0;
	}

	/** イベントのメッセージ画像（効果音を鳴らす） */
	static int eventMessage(int eventId) {
		// The sound plays as a side effect each time an image is looked up.
		AppBean.playSoundEffect(eventSounds[eventId]);
		return eventImages[eventId];
	}

	/** イベントのメッセージを index 番目から順に、最後に afterPlayEffects */
	Runnable eventMessageStep(int index) {
		ArrayList events = gameData.getEvents();
		// Each message step is expected to request the next index, and once the list is used up
		// GreatRichManEventMessagesDone takes over.
		return index < events.size() ? new GreatRichManShowEventMessage(this, (Integer)events.get(index), index) : new GreatRichManEventMessagesDone(this);
	}

	/** 次の回戦を始めるボタン（表示中は出すボタンを隠す） */
	void showStartButton(boolean visible) {
		// The two buttons are switched in opposite directions, so exactly one of them is visible.
		MyHelpers.activity.findViewById(R.id.GRM_TimerButton).setVisibility(visible ? View.VISIBLE : View.GONE);
		MyHelpers.activity.findViewById(R.id.btn_took).setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	void showRevolution(boolean visible) {
		post(new GreatRichManShowRevolutionLabel(this, visible));
	}

	void showDirection(boolean clockwise) {
		post(new GreatRichManShowClockwiseLabel(this, clockwise));
		post(new GreatRichManShowCounterClockwiseLabel(this, !clockwise));
	}

	void showRankLock(boolean visible) {
		post(new GreatRichManShowRankLockLabel(this, visible));
	}

	void showSequence(boolean visible) {
		post(new GreatRichManShowSequenceLabel(this, visible));
	}

	void showJackBack(boolean visible) {
		post(new GreatRichManShowJackBackLabel(this, visible ? R.drawable.grm_lbl_11back : 0));
	}

	void updateRuleLabels() {
		post(new GreatRichManUpdateSuitLockLabel(this));
	}

	private void updateLabels() {
		showRevolution(gameData.isEffectiveRevolution());
		showDirection(gameData.isClockwise);
		showRankLock(gameData.lockedRank > 0);
		showSequence(gameData.isDoubleHand);
		updateRuleLabels();
		showJackBack(gameData.revolutionToggled);
	}

	void showMessage(int resourceId, Runnable done) {
		// done is wrapped so it runs on the main thread after the image, and is held back while
		// paused.
		view.showImage(resourceId, onMainThread(done));
	}

	boolean shouldShowHands() {
		return gameData.state == STAT.DONE;
	}

	private static void post(Runnable runnable) {
		MyHelpers.handler.post(runnable);
	}

	/** 描画スレッドから呼ばれる処理をメインスレッドへ戻す（一時停止中は再開まで待つ） */
	private Runnable onMainThread(final Runnable runnable) {
		// The outer runnable only posts to the handler; the pause and obsolete checks happen when
		// the handler runs it, and a held runnable is replayed in resumeGame.
		return new Runnable() {
			public void run() {
				post(new Runnable() {
					public void run() {
						if (paused) {
							deferred.add(runnable);
						} else if (!obsolete()) {
							runnable.run();
						}
					}
				});
			}
		};
	}

	//==================================
	// 回戦の進行

	@Override
	protected void dealCards() {
		// Dealing is posted instead of run directly, so it starts on the main thread after the
		// current work.
		post(new GreatRichManDealCards(this));
	}

	/** 場・手札・ラベルを片付ける */
	void resetBoard() {
		table.clear();
		lastPlayedCards = null;
		for (int i = 0; i < gameData.players.size(); i++) {
			player(i).hand.clear();
		}
		rebuildScene();
		// This undoes the fast path that finishPlayer may turn on after the human finishes.
		view.useFastPath = false;
		showStartButton(false);
		post(new GreatRichManHideSendBackControls(this));
		view.requestRedraw();
	}

	/** 配って、交換して、最初の番へ */
	void startNewRound() {
		if (obsolete()) {
			return;
		}
		// Options are reloaded each round, so speed and rule changes made between rounds apply to
		// the next deal.
		options.loadPreferences();
		extraCount = options.gameSpeed;
		gameData.options = options;
		gameData.roundNumber++;
		gameData.resetTrick(true, null);
		gameData.passCount = 0;
		gameData.hasBonus = false;
		gameData.tenCount = 0;
		table.clear();
		lastPlayer = -1;
		sendBackTo = -1;
		humanFell = false;
		waitingHuman = false;
		afterPlayPending = false;
		nextTop = 0;
		// This starts at 4 with five seats and 3 with four.
		nextBottom = classOrder().length - 1;
		int n = gameData.players.size();
		for (int i = 0; i < n; i++) {
			GreatRichManPlayer player = player(i);
			player.finished = false;
			player.forbiddenFinished = false;
			player.hand.clear();
			post(new GreatRichManHideResultIcon(this, i));
			post(new GreatRichManHidePlayerMarker(this, i));
		}
		post(new GreatRichManHideMarkerCover(this));
		post(new GreatRichManSetupSeatNames(this, true, 255));
		post(new GreatRichManHighlightRank(this, player(0).rank));
		post(new GreatRichManSetButtonsEnabled(this, false, false, false));
		updateLabels();

		// Cards are reshuffled with a fresh Random every round and dealt round-robin, so card i
		// goes to seat i % n; with five seats, card 7 goes to seat 2.
		cards = randomShuffle(new Random(), cards);
		for (int i = 0; i < cards.size(); i++) {
			TCard card = (TCard)cards.get(i);
			card.status = TCard.STATUS.NORMAL;
			player(i % n).hand.add(card);
		}
		for (int i = 0; i < n; i++) {
			GreatRichManPlayer.sortCards(player(i).hand);
		}
		refreshBoard();
		// busy blocks input until the first queued action clears it; the second action then picks
		// the exchange only from round 2 onward, and only if someone holds rank 0.
		busy = true;
		view.queueAction(onMainThread(new GreatRichManClearBusy(this)));
		view.queueAction(onMainThread(new Runnable() {
			public void run() {
				if (gameData.roundNumber >= 2 && seatOfRank(0) >= 0) {
					exchange();
				} else {
					beginPlay();
				}
			}
		}));
		animateDeal();
		AppBean.playSoundEffect("se_start");
	}

	/** 大貧民は強い2枚を大富豪へ、貧民は1枚を富豪へ渡し、同じ枚数を返してもらう */
	private void exchange() {
		gameData.state = STAT.WAIT_EX;
		// Each triple is {rich rank, poor rank, card count}: 大貧民 gives 2 cards to 大富豪, and 貧民
		// gives 1 card to 富豪.
		int[][] pairs = { { 0, 4, 2 }, { 1, 3, 1 } };
		for (int[] pair : pairs) {
			int rich = seatOfRank(pair[0]);
			int poor = seatOfRank(pair[1]);
			if (rich < 0 || poor < 0) {
				continue;
			}
			List hand = player(poor).hand;
			// The subList is copied, because give changes the hand and would invalidate a subList
			// view; the poor seat gives the last cards of its sorted hand.
			give(poor, rich, new ArrayList(hand.subList(hand.size() - pair[2], hand.size())));
			if (rich == 0) {
				// When the human is the rich seat, the return is left to the human; tenCount holds
				// how many cards must go back.
				sendBackTo = poor;
				gameData.tenCount = pair[2];
			} else {
				// An NPC rich seat returns the first cards of its sorted hand straight away.
				give(rich, poor, new ArrayList(player(rich).hand.subList(0, pair[2])));
			}
		}
		if (sendBackTo >= 0) {
			post(new GreatRichManShowSendBackControls(this));
			post(new GreatRichManSetButtonsEnabled(this, false, true, false));
		} else {
			beginPlay();
		}
	}

	private void give(int from, int to, List cards) {
		player(from).hand.removeAll(cards);
		player(to).hand.addAll(cards);
		for (Object o : cards) {
			((TCard)o).status = TCard.STATUS.NORMAL;
		}
		GreatRichManPlayer.sortCards(player(from).hand);
		GreatRichManPlayer.sortCards(player(to).hand);
		post(new GreatRichManRefreshPlayerHand(this, from));
		post(new GreatRichManRefreshPlayerHand(this, to));
	}

	/** 人間が返すカードを決めた */
	private void sendBack() {
		List cards = player(0).chooseCards(gameData);
		// A null choice or a wrong count only plays the cancel sound and leaves the exchange open.
		if (cards == null || cards.size() != gameData.tenCount) {
			AppBean.playSoundEffect("se_cancel");
			return;
		}
		give(0, sendBackTo, cards);
		sendBackTo = -1;
		post(new GreatRichManHideSendBackControls(this));
		beginPlay();
	}

	/** 最初は♦3を持つ人、2回戦からは大貧民から */
	private void beginPlay() {
		gameData.state = STAT.WAIT_SEL;
		// From round 2 the seat of rank 4 starts; if that finds nobody, or in round 1, the search
		// looks for the card with suit 3 and rank 3.
		int start = gameData.roundNumber >= 2 ? seatOfRank(4) : -1;
		for (int i = 0; start < 0 && i < gameData.players.size(); i++) {
			for (Object o : player(i).hand) {
				if (((TCard)o).suit == 3 && ((TCard)o).rank == 3) {
					start = i;
				}
			}
		}
		// If no seat holds that card, play starts at seat 0.
		gameData.losses = Math.max(start, 0);
		post(new GreatRichManRefreshHandsAndNextTurn(this));
	}

	/** 順番の席の番を始める（上がった席は飛ばし、全員パスなら場を流す） */
	void nextTurn() {
		if (obsolete() || stopped || gameData.state != STAT.WAIT_SEL) {
			return;
		}
		turnSerial++;
		int seat = gameData.losses;
		// Finished seats are skipped, at most maxPlayers steps, so the loop ends even if every
		// seat is finished.
		for (int i = 0; i < gameData.maxPlayers && player(seat).finished; i++) {
			seat = step(seat);
		}
		gameData.losses = seat;
		// The trick clears when play comes back to the seat that last played, or when the pass
		// count reaches the number of seats still in.
		if (gameData.lastCards != null && (seat == lastPlayer || gameData.passCount >= activeCount())) {
			endTrick();
		}
		gameData.currentTurn = seat;
		// A seat may pass only when there are cards to beat.
		gameData.canPass = gameData.lastCards != null;
		post(new GreatRichManShowTurnMarker(this, seat));
		if (seat == 0) {
			waitingHuman = true;
			AppBean.playSoundEffect("se_turn");
			post(new GreatRichManPrepareHumanTurn(this));
		} else {
			busy = true;
			// busy stays set until the NPC's play or pass moves the game on.
			MyHelpers.handler.postDelayed(new GreatRichManPlayNpcTurn(this), npcDelay());
		}
	}

	/** NPCが出す */
	void startNextTurn() {
		if (obsolete() || stopped || gameData.state != STAT.WAIT_SEL) {
			return;
		}
		if (paused) {
			npcWaiting = true;
			return;
		}
		int seat = gameData.currentTurn;
		List cards = player(seat).chooseCards(gameData);
		// An NPC choice that is null or empty counts as a pass.
		if (cards == null || cards.isEmpty()) {
			pass(seat);
		} else {
			playCards(seat, cards);
		}
	}

	/** 人間の番の準備（ヒント有りなら出せないカードを暗くする） */
	void prepareBoard() {
		if (!isHumanTurn()) {
			return;
		}
		List hand = player(0).hand;
		ArrayList playable = new ArrayList();
		// With hints on, any card not in some legal play is disabled; otherwise earlier disabled
		// cards return to NORMAL, while selected cards stay selected.
		if (GameOptions.getInstance().hint) {
			for (Object play : GreatRichManPlayer.findPlays(gameData, hand)) {
				playable.addAll((List)play);
			}
		}
		for (Object o : hand) {
			TCard card = (TCard)o;
			if (GameOptions.getInstance().hint && !playable.contains(card)) {
				card.status = TCard.STATUS.DISABLED;
			} else if (card.status != TCard.STATUS.SELECTED) {
				card.status = TCard.STATUS.NORMAL;
			}
		}
		refreshPlayerHand(0);
		post(new GreatRichManSetButtonsEnabled(this, false, gameData.canPass, true));
	}

	/** 出せるカードが無ければ自動でパスする */
	void startTurnTimer() {
		if (!isHumanTurn() || !gameData.canPass || !GameOptions.getInstance().autoPass
				|| !GreatRichManPlayer.findPlays(gameData, player(0).hand).isEmpty()) {
			return;
		}
		// The timer fires only if no legal play exists and passing is allowed, and it acts only if
		// it is still the same turn and the game is not paused.
		final int serial = turnSerial;
		MyHelpers.handler.postDelayed(new Runnable() {
			public void run() {
				if (serial == turnSerial && isHumanTurn() && !paused) {
					humanPass();
				}
			}
		}, npcDelay());
	}

	private void playCards(int seat, List cards) {
		// Sorting first keeps the cards on the table in order, and playedCards keeps that order.
		GreatRichManPlayer.sortCards(cards);
		player(seat).hand.removeAll(cards);
		waitingHuman = false;
		busy = true;
		afterPlayPending = true;
		gameData.currentTurn = seat;
		gameData.playCards(cards);
		if (gameData.wasEightCut) {
			AppBean.playSoundEffect("se_spade3");
		}
		lastPlayer = seat;
		gameData.passCount = 0;
		lastPlayedCards = new ArrayList<TCard>(cards);
		ArrayList positions = new ArrayList();
		for (int i = 0; i < cards.size(); i++) {
			((TCard)cards.get(i)).status = TCard.STATUS.NORMAL;
			// The play's index k is the table size before it is added, which matches the index
			// refreshBoard uses later.
			positions.add(tablePosition(table.size(), i, cards.size()));
		}
		table.add(new ArrayList(cards));
		rebuildScene();
		if (seat == 0) {
			post(new GreatRichManSetButtonsEnabled(this, false, false, false));
		} else {
			post(new GreatRichManHidePlayerMarker(this, seat));
		}
		AppBean.playSoundEffect("se_put");
		// GreatRichManAfterPlay is queued before the move animation, on the main-thread path, to
		// finish the play.
		view.queueAction(onMainThread(new GreatRichManAfterPlay(this)));
		view.addAnimation(new ArrayList(cards), positions, 0.2f);
	}

	private void pass(int seat) {
		waitingHuman = false;
		// The pass count is compared with activeCount in nextTurn to decide when the trick clears.
		gameData.passCount++;
		post(new GreatRichManShowPassMarker(this, seat));
		AppBean.playSoundEffect("se_pass");
		post(new GreatRichManRefreshPlayerHand(this, seat));
		post(new GreatRichManAdvanceTurn(this));
	}

	private void humanPass() {
		for (Object o : player(0).hand) {
			((TCard)o).status = TCard.STATUS.NORMAL;
		}
		post(new GreatRichManSetButtonsEnabled(this, false, false, false));
		pass(0);
	}

	/** 出したカードの演出の後：上がり、都落ち、回戦の終わり、場の流れ、スキップ */
	void afterPlayEffects() {
		// afterPlayPending makes this run once per play, even if both the queued callback and a
		// restore try to run it.
		if (obsolete() || !afterPlayPending) {
			return;
		}
		afterPlayPending = false;
		busy = false;
		int seat = lastPlayer;
		post(new GreatRichManRefreshPlayerHand(this, seat));
		// Emptying the hand finishes the seat; the finished check stops a second rank from being
		// given.
		if (player(seat).hand.isEmpty() && !player(seat).finished) {
			finishPlayer(seat);
		}
		// Once one or fewer seats remain, the round ends before any trick or turn handling.
		if (activeCount() <= 1) {
			endRound();
			return;
		}
		if (!gameData.canAct()) {
			// 8切り・スペードの3返し：場を流して同じ人（上がっていれば次の人）から
			endTrick();
			// The step from a finished seat is not always an active seat, but nextTurn skips any
			// seat that has finished.
			gameData.losses = player(seat).finished ? step(seat) : seat;
			post(new GreatRichManRefreshBoardAndNextTurn(this));
			return;
		}
		ArrayList events = gameData.getEvents();
		// Events 11 and 12 are the skip events; each card played moves losses past one more active
		// seat.
		if (events.contains(11) || events.contains(12)) {
			for (int i = 0; i < gameData.matchCount; i++) {
				gameData.losses = nextActive(gameData.losses);
			}
		}
		if (seat == 0) {
			// For the human, losses moves one step here after any skips; for example, seat 0
			// playing two cards with a skip event, going counter-clockwise with five seats, goes
			// 0→1→2, then steps to 3.
			gameData.losses = step(gameData.losses);
			post(new GreatRichManEndHumanTurn(this));
		} else {
			post(new GreatRichManAdvanceTurn(this));
		}
	}

	/** 場を流す */
	private void endTrick() {
		ArrayList taken = new ArrayList();
		for (Object play : table) {
			taken.addAll((List)play);
		}
		// Every card on the table goes to resetTrick as the taken pile.
		gameData.resetTrick(false, taken);
		table.clear();
		gameData.passCount = 0;
		lastPlayer = -1;
		for (int i = 0; i < gameData.players.size(); i++) {
			post(new GreatRichManHidePlayerMarker(this, i));
		}
		refreshBoard();
		updateLabels();
	}

	/** 上がり（反則上がりは下から）。最初に上がったのが大富豪でなければ都落ち */
	private void finishPlayer(int seat) {
		GreatRichManPlayer player = player(seat);
		boolean forbidden = player.forbiddenFinished;
		// This is measured before nextTop changes, so only the first normal finisher counts.
		boolean first = nextTop == 0 && !forbidden;
		int[] order = classOrder();
		player.finished = true;
		// For example, with five seats the first normal finisher gets order[0] = 0, and a foul
		// finisher then gets order[4] = 4.
		newRanks[seat] = forbidden ? order[nextBottom--] : order[nextTop++];
		post(new GreatRichManShowResultIcon(this, seat, forbidden ? R.drawable.grm_result_foul : classImages[newRanks[seat]]));
		AppBean.playSoundEffect(forbidden ? "se_kinshi" : seat == 0 ? "se_finish" : "se_finish_cpu");
		if (seat == 0) {
			view.useFastPath = GameOptions.getInstance().skipAnimeOnFinish;
		}
		// 都落ち happens from round 2, when the option is on: the previous rank 0 seat, if still
		// playing, is finished at once and placed at the bottom.
		if (first && options.loseGreatRichManEnabled && gameData.roundNumber >= 2) {
			for (int i = 0; i < gameData.players.size(); i++) {
				GreatRichManPlayer other = player(i);
				if (other.rank == 0 && !other.finished) {
					other.finished = true;
					newRanks[i] = order[nextBottom--];
					// This is set only when the seat that falls is the human.
					humanFell |= i == 0;
					post(new GreatRichManShowResultIcon(this, i, R.drawable.grm_result_fall));
					AppBean.playSoundEffect("se_miyako");
				}
			}
		}
	}

	/** 回戦の終わり：階級、成績、得点 */
	private void endRound() {
		int[] order = classOrder();
		for (int i = 0; i < gameData.players.size(); i++) {
			if (!player(i).finished) {
				player(i).finished = true;
				// The seats left at the end take the remaining top slots in seat order.
				newRanks[i] = order[nextTop++];
				post(new GreatRichManShowResultIcon(this, i, classImages[newRanks[i]]));
			}
		}
		gameData.state = STAT.DONE;
		for (int i = 0; i < gameData.players.size(); i++) {
			player(i).rank = newRanks[i];
			// Ranks 0 to 4 give roles 2, 1, 0, −1 and −2.
			player(i).role = 2 - newRanks[i];
		}
		GreatRichManPlayer human = player(0);
		human.results.addResult(human.rank, humanFell);
		human.results.saveResults();
		// For example, rank 0 scores 500 and rank 4 scores 100.
		bonusPoints = 100 * (5 - human.rank);
		// Time is counted in whole seconds; for example, 90500 ms counts as 90.
		score.setTimeAndScore((int)((System.currentTimeMillis() - lastTickTime + elapsedMillis) / 1000), bonusPoints);
		finishGame();
		refreshBoard();
		busy = true;
		post(new GreatRichManShowRoundEnd(this));
		post(new GreatRichManHighlightRank(this, human.rank));
		post(new GreatRichManSetupSeatNames(this, false, 128));
		AppBean.playSoundEffect(classSounds[human.rank]);
		showMessage(R.drawable.msg_round_end, new GreatRichManClearBusy(this));
	}

	//==================================
	// 席

	private GreatRichManPlayer player(int seat) {
		return (GreatRichManPlayer)gameData.players.get(seat);
	}

	private int[] classOrder() {
		return gameData.players.size() == 4 ? classes4 : classes5;
	}

	/**
	 * This returns −1 when no seat has that rank; exchange and beginPlay both check for that.
	 */
	private int seatOfRank(int rank) {
		for (int i = 0; i < gameData.players.size(); i++) {
			if (player(i).rank == rank) {
				return i;
			}
		}
		return -1;
	}

	private int activeCount() {
		int count = 0;
		for (int i = 0; i < gameData.players.size(); i++) {
			count += player(i).finished ? 0 : 1;
		}
		return count;
	}

	private int step(int seat) {
		int n = gameData.maxPlayers;
		// Adding n keeps the value non-negative before the modulo; with five seats, clockwise from
		// 0 gives 4 and counter-clockwise from 4 gives 0.
		return (gameData.isClockwise ? seat - 1 + n : seat + 1) % n;
	}

	private int nextActive(int seat) {
		int next = step(seat);
		// This is capped at maxPlayers steps, so if every seat is finished the loop still ends, on
		// a finished seat.
		for (int i = 0; i < gameData.maxPlayers && player(next).finished; i++) {
			next = step(next);
		}
		return next;
	}

	/** 画面が新しいゲームに替わった */
	private boolean obsolete() {
		// A game that has finished, or that the view has replaced, drops its own late callbacks.
		return finished || view.cardGame != this;
	}

	private int npcDelay() {
		// extraCount is clamped to 0 to 2; for example, 5 gives 300 ms and −1 gives 1000 ms.
		return npcDelays[Math.max(0, Math.min(npcDelays.length - 1, extraCount))];
	}

	private boolean isHumanTurn() {
		// Every condition must hold, so taps and buttons do nothing while an animation or NPC move
		// has set busy.
		return waitingHuman && !busy && !finished && gameData.state == STAT.WAIT_SEL && gameData.currentTurn == 0;
	}

	private boolean isSendingBack() {
		return gameData.state == STAT.WAIT_EX && sendBackTo >= 0;
	}

	//==================================
	// 配置

	@Override
	public void onSizeChanged(int width, int height) {
		// A zero size is ignored, so the board is never laid out with no space.
		if (width <= 0 || height <= 0) {
			return;
		}
		this.width = width;
		this.height = height;
		view.loadBackground(R.drawable.bg_table);
		setupTable(0, 0);
		// laidOut must be true before resumeGame continues, because positions depend on width and
		// height.
		laidOut = true;
		resumeGame();
	}

	@Override
	protected void layoutBoard(int left, int top) {
		// On a 720×1280 board applyCardSize receives 120.
		applyCardSize(Math.min(width, height) / 6);
		cardSpacing = TCard.getCardWidth() / 2;
		score.setPosition(left + 8, top + 8);
	}

	@Override
	protected void refreshBoard() {
		for (int i = 0; i < gameData.players.size(); i++) {
			layoutHand(i);
		}
		for (int k = 0; k < table.size(); k++) {
			List play = (List)table.get(k);
			for (int i = 0; i < play.size(); i++) {
				TCard card = (TCard)play.get(i);
				setSize(card);
				card.faceUp = true;
				// Table cards are always face up and are placed again from their play index k.
				card.setPosition(tablePosition(k, i, play.size()));
			}
		}
		rebuildScene();
		view.requestRedraw();
	}

	void refreshPlayerHand(int seat) {
		if (seat < gameData.players.size()) {
			layoutHand(seat);
			rebuildScene();
			view.requestRedraw();
		}
	}

	/** 人間は下に表向き（選択中は上げる）、NPCは周りに裏向き */
	private void layoutHand(int seat) {
		List hand = player(seat).hand;
		int n = hand.size();
		float w = TCard.getCardWidth();
		float h = TCard.getCardHeight();
		float spacing;
		float x;
		float y;
		if (seat == 0) {
			// For example, width 720, card width 120 and 13 cards give spacing min(72, 584/12 ≈
			// 48.7) = 48.7, and x = (600 − 584)/2 = 8.
			spacing = n > 1 ? Math.min(w * 0.6f, (width - w - 16) / (n - 1)) : 0;
			x = (width - w - spacing * (n - 1)) / 2;
			// The human's row sits above the button bar, which is 64 dp scaled by density.
			y = height - 64 * MyHelpers.getDensity() - h * 4 / 3;
		} else {
			float[] anchor = (gameData.players.size() == 4 ? seats4 : seats5)[seat];
			spacing = w / 6;
			// Each NPC hand is centred on its anchor x, with overlap of one sixth of a card.
			x = anchor[0] * width - (w + spacing * (n - 1)) / 2;
			y = anchor[1] * height;
		}
		for (int i = 0; i < n; i++) {
			TCard card = (TCard)hand.get(i);
			setSize(card);
			card.hidden = false;
			card.faceUp = seat == 0 || shouldShowHands();
			// Selected cards are raised by one third of the card height.
			card.setPosition(x + spacing * i, y - (card.status == TCard.STATUS.SELECTED ? h / 3 : 0));
		}
	}

	private static void setSize(TCard card) {
		card.width = TCard.getCardWidth();
		card.height = TCard.getCardHeight();
	}

	/** 場の k 番目の組の i 枚目（n 枚中）の位置 */
	private PointF tablePosition(int k, int i, int n) {
		float w = TCard.getCardWidth();
		float spacing = w * 0.6f;
		// The offset repeats every four plays; for example, with card width 120, play 5 moves 24
		// right and 12 down, and play 4 returns to 0.
		float offset = (k % 4) * w / 5;
		return new PointF(width / 2f - (w + spacing * (n - 1)) / 2 + spacing * i + offset, height * 0.42f + offset / 2);
	}

	/** 描く順：手札、場 */
	private void rebuildScene() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < gameData.players.size(); i++) {
			list.addAll(player(i).hand);
		}
		for (Object play : table) {
			list.addAll((List)play);
		}
		// The whole list is swapped under view.scene's lock, so a reader holding that lock sees
		// either the old list or the new one.
		synchronized (view.scene) {
			view.scene.cards = list;
		}
	}

	@Override
	public TCard findCardAt(float x, float y) {
		List hand = player(0).hand;
		// The search runs from the end, so where cards overlap the later card in the hand wins.
		for (int i = hand.size() - 1; i >= 0; i--) {
			TCard card = (TCard)hand.get(i);
			if (card.contains(x, y)) {
				return card;
			}
		}
		return null;
	}

	//==================================
	// 入力

	@Override
	public boolean onSingleTap(TCard card) {
		// Taps count only during the human's turn or the send-back, only on the human's own cards,
		// and never on disabled cards.
		if (!(isHumanTurn() || isSendingBack()) || !player(0).hand.contains(card) || card.status == TCard.STATUS.DISABLED) {
			return false;
		}
		boolean select = card.status != TCard.STATUS.SELECTED;
		card.status = select ? TCard.STATUS.SELECTED : TCard.STATUS.NORMAL;
		AppBean.playSoundEffect(select ? "se_select" : "se_cancel");
		refreshPlayerHand(0);
		return true;
	}

	@Override
	public boolean onSingleTap() {
		return false;
	}

	@Override
	public boolean onSingleTap(UIButton button) {
		return false;
	}

	/** 交換中は選んだ枚数を表示する */
	@Override
	public void onSelectionChanged() {
		if (isSendingBack()) {
			List selected = player(0).chooseCards(gameData);
			// This shows selected/required, for example "1/2", in the indicator view.
			final String text = String.format("%d/%d", selected == null ? 0 : selected.size(), gameData.tenCount);
			post(new Runnable() {
				public void run() {
					((TextView)MyHelpers.activity.findViewById(R.id.coup_doubling_indicator)).setText(text);
				}
			});
		}
	}

	/** パス（交換中は選んだカードを返す） */
	@Override
	public void onStart() {
		// The same button means return cards during the exchange and pass during play; in any
		// other state it plays the cancel sound.
		if (isSendingBack()) {
			sendBack();
		} else if (isHumanTurn() && gameData.canPass) {
			humanPass();
		} else {
			AppBean.playSoundEffect("se_cancel");
		}
	}

	/** 選んだカードを出す（回戦の後は次の回戦） */
	@Override
	public void onStop() {
		// After the round this button starts the next one; during play it plays the selection only
		// if canPlay accepts it.
		if (gameData.state == STAT.DONE) {
			onReset();
		} else if (isHumanTurn()) {
			List cards = player(0).chooseCards(gameData);
			if (GreatRichManPlayer.canPlay(gameData, cards)) {
				playCards(0, cards);
			} else {
				AppBean.playSoundEffect("se_cancel");
			}
		}
	}

	/** 次の回戦 */
	@Override
	public void onReset() {
		// This works only from the end-of-round state, so a double tap cannot deal twice.
		if (finished || gameData.state != STAT.DONE) {
			return;
		}
		gameData.state = STAT.BEGIN;
		stopped = false;
		elapsedMillis = 0;
		bonusPoints = 0;
		resume();
		post(new GreatRichManDealCards(this));
	}

	/** 回戦中なら続ける、終わっていれば次の回戦 */
	@Override
	public void startNewGame() {
		if (gameData.state == STAT.DONE) {
			onReset();
		} else {
			resume();
		}
	}

	@Override
	void resumeGame() {
		if (finished || !laidOut) {
			return;
		}
		// After a restore, the saved phase continues from the start: any pending after-play, then
		// the current turn, then the send-back controls; deferred callbacks from before are not
		// replayed.
		if (restored) {
			restored = false;
			post(new GreatRichManRefreshBoard(this));
			if (afterPlayPending) {
				afterPlayEffects();
			} else if (gameData.state == STAT.WAIT_SEL) {
				nextTurn();
			} else if (isSendingBack()) {
				post(new GreatRichManShowSendBackControls(this));
				post(new GreatRichManSetButtonsEnabled(this, false, true, false));
			}
			return;
		}
		// Deferred callbacks are drained in arrival order before any NPC move is scheduled again.
		while (!deferred.isEmpty()) {
			deferred.remove(0).run();
		}
		if (npcWaiting) {
			npcWaiting = false;
			busy = true;
			MyHelpers.handler.postDelayed(new GreatRichManPlayNpcTurn(this), npcDelay());
		} else if (isHumanTurn()) {
			startTurnTimer();
		}
	}

	@Override
	public UIButton getHintButton() {
		return null;
	}

	@Override
	public boolean isFinished() {
		// A round that has ended counts as finished even while the game object lives on.
		return finished || gameData.state == STAT.DONE;
	}

	@Override
	public ArrayList getPileCards() {
		ArrayList list = new ArrayList();
		for (Object play : table) {
			list.addAll((List)play);
		}
		return list;
	}

	@Override
	public TCard getSelectedCard() {
		List selected = player(0).chooseCards(gameData);
		return selected == null ? null : (TCard)selected.get(0);
	}

	//==================================
	// 保存・復帰（回戦中だけ "time" を書く）

	@Override
	public void saveState(Bundle out) {
		// State is saved only mid-round, during selection or exchange, so restoreState finds
		// nothing after a round ends.
		if (out == null || finished || (gameData.state != STAT.WAIT_SEL && gameData.state != STAT.WAIT_EX)) {
			return;
		}
		out.putLong("time", elapsedMillis + (isTimerRunning() ? System.currentTimeMillis() - lastTickTime : 0));
		// Positions in this array must match the indices read in restoreState.
		int[] values = { lastPlayer, nextTop, nextBottom, sendBackTo, humanFell ? 1 : 0, afterPlayPending ? 1 : 0, bonusPoints };
		// The two revolution flags are static, so they are saved separately from gameData.
		boolean[] revolution = { GreatRichManGameData.revolutionActive, GreatRichManGameData.revolutionPending };
		out.putSerializable("greatRichMan", new Object[] { gameData, cards, table, newRanks, values, revolution });
	}

	@Override
	public void restoreState(Bundle in) {
		// A missing or negative "time" means no round was saved, and nothing is changed.
		if (in == null || in.getLong("time", -1) < 0 || in.getSerializable("greatRichMan") == null) {
			return;
		}
		Object[] state = (Object[])in.getSerializable("greatRichMan");
		gameData = (GreatRichManGameData)state[0];
		// The current options are attached to the restored data.
		gameData.options = options;
		cards = (ArrayList)state[1];
		table = (ArrayList)state[2];
		newRanks = (int[])state[3];
		int[] values = (int[])state[4];
		lastPlayer = values[0];
		nextTop = values[1];
		nextBottom = values[2];
		sendBackTo = values[3];
		humanFell = values[4] != 0;
		afterPlayPending = values[5] != 0;
		bonusPoints = values[6];
		boolean[] revolution = (boolean[])state[5];
		GreatRichManGameData.revolutionActive = revolution[0];
		GreatRichManGameData.revolutionPending = revolution[1];
		elapsedMillis = in.getLong("time");
		// This makes the next resumeGame redraw the board and continue the saved phase.
		restored = true;
	}
}
