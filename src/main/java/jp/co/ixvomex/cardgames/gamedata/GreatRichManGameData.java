/*
 * Holds the state and rules of one card-shedding game. playCards applies a played set to the
 * table, updates rule flags (jack back, eight cut, same-suit sets, revolutions, suit and rank
 * locks, direction reversal) and records Integer event codes that callers read through getEvents;
 * filterPlayable decides whether a candidate set may go on the current table; resetTrick clears
 * table state between tricks. Rank order is table-driven and follows the static revolutionActive
 * flag, so nextRank, compareRank and nextRankOrder change for every instance when a revolution
 * flips. playCards reads the hand size to detect a finish, so played cards are expected to leave
 * the hand first.
 */
package jp.co.ixvomex.cardgames.gamedata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;

public class GreatRichManGameData extends GameData {
	
	public enum STAT {
		BEGIN, 		// ゲーム開始前
		WAIT_EX,	// 革命・交換状態
		WAIT_SEL,	// 選択待ち状態
		DONE		// ゲーム終了
	};

	public STAT state;

	/**
	 * nextRank reads index rank + 1: normally nextRank(3) = 4 and nextRank(13) = 1, while during a
	 * revolution nextRank(5) = 4, so the sequence descends.
	 */
	private static final	int	 normalNextOrder[]	= { 99,  3,  2, -1,  4,  5,  6,  7,  8,  9, 10, 11, 12, 13,  1 };
	private static final 	int revolutionNextOrder[]	= { 99,  2, 13,  1, -1,  3,  4,  5,  6,  7,  8,  9, 10, 11, 12 };

	// カードの強さ
	private static final	int	 normalRankStrength[]	= { 14,  0, 12, 13,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11 };
	private static final	int revolutionRankStrength[]= { 14,  0,  2,  1, 13, 12, 11, 10,  9,  8,  7,  6,  5,  4,  3 };

	public int		turnCount;
	/**
	 * null means a fresh table, which sends playCards into its new-trick branch.
	 */
	public List 	lastCards;
	/**
	 * Set by the first play of a trick and cleared by the next play, so lock checks against it run
	 * only once.
	 */
	public List 	pendingCards;
	public List 	previousCards;
	public boolean	isDoubleHand;
	public boolean	wasEightCut;
	public boolean	isClockwise;
	/**
	 * Suits that later plays must follow while a suit lock holds; filterPlayable needs at least
	 * this many cards of these suits.
	 */
	public List 	matchedCards;
	/** 縛り中のランク */
	public int		lockedRank;
	public boolean	revolutionToggled;
	public int		jackCount;
	/**
	 * Raised once per jack-back play; isEffectiveRevolution uses its parity, and resetTrick uses
	 * it to undo the flips.
	 */
	public int		revolutionCount;
	/** 8切り状態 */
	public boolean	isBound;
	public int		sevenCount;
	/** 特殊カードで上がった状態 */
	public boolean	hasBonus;
	public int		passCount;
	public int		tenCount;
	public int		extraCount;
	public boolean	canPass;
	/** 何回戦目か */
	public int		roundNumber;

	// 5・13のカード用
	public boolean	hasFiveCard;
	public boolean	hasKingCard;
	public int		matchCount;

	// 革命状態
	public static boolean revolutionActive = false;
	/**
	 * Both revolution flags are static, so all instances and the static rank helpers share them;
	 * resetTrick(true) clears them.
	 */
	public static boolean revolutionPending = false;

	// 発生したイベント
	private ArrayList events;

	// ルール
	public GreatRichManGameOptions options;

	/**
	 * コンストラクタ
	 */
	public GreatRichManGameData() {
		super();
		maxPlayers = 5;
		options = GreatRichManGameOptions.loadGameList();
		turnCount = 0;
		state = STAT.BEGIN;
		lastCards = null;
		pendingCards = null;
		previousCards = null;
		isDoubleHand = false;
		wasEightCut = false;
		isClockwise = false;
		matchedCards = new ArrayList();
		lockedRank = 0;
		revolutionToggled = false;
		jackCount = 0;
		revolutionCount = 0;
		isBound = false;
		sevenCount = 0;
		hasBonus = false;
		passCount = 0;
		tenCount = 0;
		canPass = true;

		hasFiveCard = false;
		hasKingCard = false;
		matchCount = 0;

		events = new ArrayList();
	}

	/**
	 * 発生したイベントを取得
	 */
	public final ArrayList getEvents() {
		return events;
	}

	/**
	 * 有効な革命状態
	 */
	public final boolean isEffectiveRevolution() {
		// With an even count this reduces to revolutionActive; with an odd count it is
		// revolutionActive XOR revolutionToggled, so active false and toggled true gives true.
		return (revolutionCount % 2 == 0)
				? ((revolutionActive && !revolutionToggled) || (revolutionActive && revolutionToggled))
				: ((revolutionActive && !revolutionToggled) || (!revolutionActive && revolutionToggled));
	}

	/**
	 * カードを出す
	 * @param cards 出すカード
	 */
	public final void playCards(List cards) {
		// currentTurn must point at the player making this play, because that player's hand and
		// stats are updated.
		GreatRichManPlayer player = ((GreatRichManPlayer)players.get(currentTurn));
		GreatRichManPlayerResults results = ((GreatRichManPlayer)players.get(currentTurn)).results;

		// Cleared first so getEvents returns only the events of the latest play.
		events.clear();

		boolean jequalRevorution = false;
		// Jバック
		if (options.back11Enabled) {
			// The labeled break stops at the first jack, so a set holding several jacks counts
			// once.
			javarevo:
			{
				for (Iterator iter = cards.iterator(); iter.hasNext();) {
					if (((TCard)iter.next()).rank == 11) {
						jackCount++;
						revolutionCount++;
						jequalRevorution = true;
						break javarevo;
					}
				}
			}
		}

		boolean isEightCut = false;
		// 8切り
		if (options.endTurnAt8Enabled) {
			eight: {
				for (Iterator iter = cards.iterator(); iter.hasNext();) {
					if (((TCard)iter.next()).rank == 8) {
						isEightCut = true;
						break eight;
					}
				}
			}
		}
		// Rewritten on every play; while true, canAct is false and filterPlayable rejects every
		// set until resetTrick.
		this.isBound = isEightCut;

		// 3枚以上で同じスートかどうか
		this.isDoubleHand = cards.size() >= 3 && equalSuite(cards);
		if (this.isDoubleHand) {
			results.stats.sequenceCount++;
			if (cards.size() > results.stats.maxSequenceCards) {
				results.stats.maxSequenceCards = cards.size();
			}
		}

		// Each call that finds its rank overwrites matchCount, so when fives and kings both appear
		// it ends up holding the king count.
		this.hasFiveCard = hasCardValue(cards, 5);
		this.hasKingCard = hasCardValue(cards, 13);

		boolean spade3 = hasSpecialCard(cards, 9);
		boolean spadeQ = hasSpecialCard(cards, 12);

		// 手札が無くなった時、特殊カードを含む場合
		if (player.hand.size() <= 0) {
			boolean cond = false;

			if (options.finishRestrictionEnabled) {
				for (int i = 0; i < cards.size(); i++) {
					cond = isSpecialCard((TCard)cards.get(i));
					// 特殊カードが1枚でもあれば成立
					if (cond) {
						break;
					}
				}
			}

			if (cond) {
				this.hasBonus = true;
				player.forbiddenFinished = true;
				results.forbiddenFinishCount++;
			}
		}


		// 4枚以上出した場合
		if (cards.size() >= 4) {
		 	// A set of four or more goes through the revolution logic and skips the new-table and
		 	// lock handling below.
		 	if (this.isDoubleHand && options.seqRevoEnabled) {
				// 同じスートなら階段革命
				revolutionActive = !revolutionActive;
				revolutionPending = !revolutionPending;
				events.add(Integer.valueOf(5));
				results.stats.sequenceRevolutionCount++;
				if (cards.size() > results.stats.maxSequenceRevolutionCards) {
					results.stats.maxSequenceRevolutionCards = cards.size();
				}
			}
			if (!this.isDoubleHand && options.revoEnabled) {
				// それ以外は革命
				revolutionActive = !revolutionActive;
				revolutionPending = false;
				events.add(Integer.valueOf(4));
				results.stats.revolutionCount++;
				if (cards.size() > results.stats.maxRevolutionCards) {
					results.stats.maxRevolutionCards = cards.size();
				}
			}
		}
		// 新しい場の場合
		else if (lastCards == null) {
			// On a fresh table this play becomes both pendingCards and previousCards, so the next
			// play checks its locks against it.
			this.matchedCards.clear();
			this.pendingCards = cards;
			this.previousCards = cards;
			if (isDoubleHand && options.seqDiscardEnabled) {
				events.add(Integer.valueOf(3));
			}
		} else {
			boolean diff = false;
			boolean equ = false;

			if (pendingCards != null) {
				// 縛りチェック
				if (countMatches(cards) > 0) {
					results.stats.suitLockCount++;
					diff = true;
				}

				// For example, a previous 5 followed by a 6 under normal order locks rank 6.
				if (canFollowRank(cards) && options.seqLimitationEnabled) {
					equ = true;
					lockedRank = ((TCard)cards.get(0)).rank;
					results.stats.rankLockCount++;
				}

				// Cleared so later plays in the trick take the always-lock branch.
				pendingCards = null;
			} else {
				// 縛りチェック
				if (options.alwaysSuitLimitationEnabled) {
					if (matchedCards.size() == 0 && countMatches(cards) > 0) {
						diff = true;
						results.stats.suitLockCount++;
					}
				}

				if (options.alwaysSeqLimitationEnabled) {
					if (lockedRank == 0 && canFollowRank(cards) && options.seqLimitationEnabled) {
						equ = true;
						lockedRank = ((TCard)cards.get(0)).rank;
						results.stats.rankLockCount++;
					}
				}
			}

			previousCards = cards;

			// Two locks found at once add one combined event, and no lock event is added while an
			// eight cut is active.
			if (diff && equ && !isBound) {
				events.add(Integer.valueOf(8));
			} else if (diff && !isBound) {
				events.add(Integer.valueOf(1));
			} else if (equ && !isBound) {
				events.add(Integer.valueOf(2));
			}

			// 場にジョーカー1枚が出ていた時
			if (getTableCount() == 1 && ((TCard)lastCards.get(0)).suit == 4) {
				this.wasEightCut = true;
				this.matchedCards.clear();
				results.stats.spade3ReturnCount++;
			}
		}

		// Jバック
		if (jequalRevorution) {
			revolutionToggled = true;
			events.add(Integer.valueOf(6));
			revolutionActive = !revolutionActive;
			results.stats.jackBackCount++;
		}

		if (this.hasFiveCard) {
			events.add(Integer.valueOf(11));
		}
		if (this.hasKingCard) {
			events.add(Integer.valueOf(12));
		}
		if (spade3) {
			events.add(Integer.valueOf(9));
			// Each rule flips direction, so when both apply in one play the direction is
			// unchanged.
			this.isClockwise = !this.isClockwise;
		}
		if (spadeQ) {
			events.add(Integer.valueOf(10));
			this.isClockwise = !this.isClockwise;
		}
		if (this.isBound) {
			events.add(Integer.valueOf(7));
			results.stats.eightCutCount++;
		}

		// Assigned last so every check above compares against the previous table.
		this.lastCards		= cards;
		String.valueOf(lastCards.size());
	}

	/**
	 * 先頭のカードのスートが同じか
	 */
	private boolean equalSuite(List cards) {
		// Compares only the first two suits, putting the third card in place of a joker, so suits
		// [4,2,2] compare 2 with 2 and return true.
		int s1 = ((TCard)cards.get(0)).suit;
		int s2 = ((TCard)cards.get(1)).suit;		// ジョーカーの場合は3枚目と比較

		if (s1 == 4) {
			s1 = ((TCard)cards.get(2)).suit;
		} else if (s2 == 4) {
			s2 = ((TCard)cards.get(2)).suit;
		}
		return s1 == s2;
	}

	/**
	 * マッチするカード数
	 */
	private int countMatches(List cards) {
		// マッチするカードの数を調べる
		for (Iterator i = previousCards.iterator(); i.hasNext();) {
			TCard last = (TCard)i.next();
			for (Iterator j = cards.iterator(); j.hasNext();) {
				TCard card = (TCard)j.next();
				if (last.suit == card.suit) {
					matchedCards.add(card.suit);
					break;
				}
			}
		}

		if (!options.suteLimitationEnabled) {
			matchedCards.clear();
		}

		// 複数枚で一部のスートだけが一致する場合
		if (matchedCards.size() != 0 && lastCards.size() >= 2 &&
				lastCards.size() != matchedCards.size() && !options.halfLimitationEnabled) {
			matchedCards.clear();
		}

		// 複数枚で全てのスートが一致する場合
		if (matchedCards.size() != 0 && lastCards.size() >= 2 &&
				lastCards.size() == matchedCards.size() && !options.allLimitationEnabled) {
			matchedCards.clear();
		}

		return matchedCards.size();
	}

	/**
	 * 前のカードの次のランクのカードか
	 */
	private boolean canFollowRank(List cards) {
		// An empty or null table or play cannot form a sequence.
		if (previousCards == null || previousCards.size() <= 0) return false;
		if (cards == null || cards.size() <= 0) return false;
		return (nextRank(((TCard)previousCards.get(0)).rank) == ((TCard)cards.get(0)).rank);
	}

	/**
	 * 指定ランクのカードを含むか（枚数を記録）
	 */
	private boolean hasCardValue(List cards, int value) {
		int count = 0;

		// カード値5の場合
		if (value == 5 && !options.skipAt5Enabled) {
			return false;
		} else if (value == 13 && !options.skipAtKingEnabled) {	// カード値13の場合
			return false;
		}

		for (Iterator iter = cards.iterator(); iter.hasNext();) {
			if (((TCard)iter.next()).rank == value) {
				count++;
			}
		}

		if (count > 0) {
			matchCount = count;
			return true;
		}

		return false;
	}

	/**
	 * 指定ランクのカードを含むか
	 */
	private boolean hasSpecialCard(List cards, int value) {
		if (value == 9 && !options.reverseAt9Enabled) {
			return false;
		} else if (value == 12 && !options.reverseAtQEnabled) {
			return false;
		}

		boolean b = false;
		for (Iterator iter = cards.iterator(); iter.hasNext();) {
			if (((TCard)iter.next()).rank == value) {
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * トリックをリセット
	 */
	public final void resetTrick(boolean isBegin, ArrayList takenCards) {
		// Cards that were on the table and any taken cards are marked hidden before the state is
		// cleared.
		if (lastCards != null) {
			for (Iterator iter = lastCards.iterator(); iter.hasNext();) {
				((TCard)iter.next()).hidden = true;
			}
		}
		if (takenCards != null) {
			for (Iterator iter = takenCards.iterator(); iter.hasNext();) {
				((TCard)iter.next()).hidden = true;
			}
		}
		wasEightCut		= false;
		isDoubleHand	= false;
		previousCards	= null;
		pendingCards	= null;
		lastCards		= null;
		matchedCards.clear();
		lockedRank		= 0;
		isBound			= false;
		hasFiveCard		= false;
		hasKingCard		= false;
		matchCount		= 0;

		// Jバック状態のリセット（状態もトグル）
		if (revolutionToggled) {
			// Each jack play flipped revolutionActive once and raised revolutionCount, so this
			// many extra flips undoes exactly those flips; for example, one jack play gives one
			// flip back.
			for (int i = 0; i < revolutionCount; i++) {
				revolutionActive = !revolutionActive;
			}
			revolutionToggled = false;
		}
		revolutionCount = 0;
		// A new game or round also clears the revolution, the direction and the jack count and
		// restarts turnCount at 1; otherwise the turn count advances.
		if (isBegin) {
			// 革命状態のリセット
			revolutionActive = false;
			revolutionPending = false;
			// ターン方向のリセット
			isClockwise = false;
			// ターン数のリセット
			turnCount = 1;
			// Jカウントのリセット
			jackCount = 0;
		} else {
			turnCount++;
		}
	}

	/**
	 * 場のカードのランク
	 */
	public final int getTopRank() {
		// An empty table gives 0, whose strength is 0 in both tables, so any real rank beats it in
		// filterPlayable.
		return (lastCards == null || lastCards.isEmpty()) ? 0 : ((TCard)lastCards.get(0)).rank;
	}

	/** 場の枚数取得 */
	public final int getTableCount() {
		return (lastCards == null) ? 0 : lastCards.size();
	}

	public static int nextRank(int rank) {
		int[] nextOrder = revolutionActive ? revolutionNextOrder : normalNextOrder;
		// Ranks past the end of the table use its last entry.
		return (rank + 1 < nextOrder.length) ? nextOrder[rank + 1] : nextOrder[nextOrder.length - 1];
	}

	/**
	 * Applies nextRank count times, so under normal order rankAfter(12, 2) gives 13 and then 1,
	 * and count 0 returns the rank unchanged.
	 */
	public static int rankAfter(int rank, int count) {
		for (int i = 0; i < count; i++) {
			rank = nextRank(rank);
		}
		return rank;
	}

	/**
	 * カードの強さ比較
	 */
	public static int compareRank(int rank1, int rank2) {
		// Returns -1 when rank1 is weaker under the current order.
		return rank1 == rank2 ? 0 : (nextRankOrder(rank1) < nextRankOrder(rank2) ? -1 : 1);
	}

	public static int nextRankOrder(int rank) {
		int[] order = revolutionActive ? revolutionRankStrength : normalRankStrength;
		return (rank + 1 < order.length) ? order[rank + 1] : order[order.length - 1];
	}

	public final boolean canAct() {
		return !this.isBound && !this.wasEightCut;
	}

	/**
	 * Returns the cards allowed or null, and the first matching branch decides. A spade 3 on a
	 * lone joker, a joker-led set and a set smaller than the table pass unchanged. A rank lock
	 * needs the next rank after the table's last card, a suit lock keeps only cards of the locked
	 * suits, and any other set must be stronger than the top rank.
	 */
	public final List filterPlayable(List unfiltered) {
		List cards = unfiltered;

		if (!canAct()) {
			cards = null;
		}
		// カードが無い
		if (cards == null || cards.size() == 0) {
			cards = null;
		} else if (options.spade3DefeatJokerEnabled &&
				getTableCount() == 1 && ((TCard)lastCards.get(0)).suit == 4 &&
				((TCard)cards.get(0)).suit == 0 && ((TCard)cards.get(0)).rank == 3) {
			// ジョーカーをスペードの3で返す

		} else if (((TCard)cards.get(0)).suit == 4) {
			// ジョーカーで返す
			//
		} else if (getTableCount() > cards.size()) {
			// 場より枚数が少ない場合はそのまま返す
		} else if (lockedRank > 0 && lastCards.size() > 0 && nextRank(((TCard)lastCards.get(lastCards.size() - 1)).rank) != ((TCard)cards.get(0)).rank) {
			cards = null;
		} else if (!matchedCards.isEmpty()) {
			// マッチチェック
			unfiltered = cards;
			cards = new ArrayList();
			for (Iterator iter = unfiltered.iterator(); iter.hasNext();) {
				TCard card = (TCard)iter.next();
				if (matchedCards.contains(card.suit)) {
					cards.add(card);
				}
			}
			// For example, two locked suits and only one matching card give null.
			if (cards.size() < matchedCards.size()) {
				cards = null;
			}
		} else if (nextRankOrder(((TCard)cards.get(0)).rank) <= nextRankOrder(getTopRank())) {
			// Equal strength is rejected; only strictly stronger cards pass.
			cards = null;
		}
		return cards;
	}

	// 特殊カードの場合
	public final boolean isSpecialCard(TCard card) {
		// Special cards are jokers (suit 4), the strongest rank (2 normally, 3 during a
		// revolution), and an 8, a J or a spade 3 when both that rule and its finish restriction
		// are on.
		return (card.suit == 4
				|| nextRankOrder(card.rank) == 13 
				|| ((options.endTurnAt8Enabled && options.foulFinish8) && card.rank == 8)
				|| ((options.back11Enabled && options.foulFinish11) && card.rank == 11)
				|| ((options.spade3DefeatJokerEnabled && options.foulFinishSpade3) && card.rank == 3 && card.suit == 0));
	}

	// 全て特殊カードの場合
	public final boolean isAllSpecial(List cards) {
		// Returns true only when the restriction is on and every card is special or a 2, so an
		// empty list also gives true; with the restriction off it returns false.
		boolean ret = false;
		
		if (options.finishRestrictionEnabled) {
			for (int i = 0; i < cards.size(); i++) {
				if (isSpecialCard((TCard)cards.get(i)) || ((TCard)cards.get(i)).rank == 2) {
				} else {
					return ret;//false
				}
			}
			ret = true;
		}

		return ret;//true or false
	}
}
