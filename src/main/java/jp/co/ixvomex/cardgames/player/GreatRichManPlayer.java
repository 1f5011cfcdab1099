/*
 * Holds one seat's hand, role, rank and results, plus static rules that decide whether cards may
 * be played. Cards are TCard objects with suit 4 as the joker; sortCards orders them by
 * GreatRichManGameData.nextRankOrder with jokers last, and canPlay and isSequence depend on that
 * order. runFrom, collectSpecialGroups and findPlays build candidate plays and filter them through
 * canPlay, which reads the table count, last cards, locks and options from the game data.
 */
package jp.co.ixvomex.cardgames.player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;

/**
 * 大富豪のプレイヤー（人間の席、NPCの基底クラス）
 */
public class GreatRichManPlayer implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final String[] rankNames = { "大富豪", "富豪", "平民", "貧民", "大貧民" };

	/** 手札 */
	public List hand = new ArrayList();
	/** 役割 (2:大富豪 1:富豪 0:平民・初回 -1:貧民 -2:大貧民) */
	public int role;
	/** 階級 (0:大富豪 〜 4:大貧民、-1:まだ無い) */
	public int rank = -1;
	/** 席番号 */
	public int id;
	/** 名前画像の種類 */
	public int playerType;
	/** 上がった（都落ちを含む） */
	public boolean finished;
	/** 反則上がり */
	public boolean forbiddenFinished;
	/** 成績 */
	public GreatRichManPlayerResults results = new GreatRichManPlayerResults();

	public static String getRankName(int rank) {
		// Ranks outside 0 to 4, such as -1 before a rank is assigned, give an empty string.
		return (rank >= 0 && rank < rankNames.length) ? rankNames[rank] : "";
	}

	/**
	 * 出すカードを選ぶ
	 * @return 人間の席では選択中のカード、無ければ null（パス）
	 */
	public List chooseCards(GreatRichManGameData gameData) {
		List selected = new ArrayList();
		for (Object o : hand) {
			if (((TCard)o).status == TCard.STATUS.SELECTED) {
				selected.add(o);
			}
		}
		return selected.isEmpty() ? null : selected;
	}

	/**
	 * @return 手札のジョーカーまたは null
	 */
	protected TCard findWildCard() {
		for (Object o : hand) {
			if (((TCard)o).suit == 4) {
				return (TCard)o;
			}
		}
		return null;
	}

	/**
	 * @return 手札のうち指定ランクのカード（ジョーカーは -1）
	 */
	protected List groupOfRank(int rank) {
		List cards = new ArrayList();
		for (Object o : hand) {
			if (((TCard)o).rank == rank) {
				cards.add(o);
			}
		}
		return cards;
	}

	protected void removeCards(List cards) {
		hand.removeAll(cards);
	}

	protected void restoreCards(List cards) {
		for (Object o : cards) {
			// Cards already held are skipped so nothing is duplicated, and the hand is re-sorted
			// because add appends at the end.
			if (!hand.contains(o)) {
				hand.add(o);
			}
		}
		sortCards(hand);
	}

	/**
	 * 同じスートの階段を探す
	 * @param beatTable 場の階段に出せるもの（場と同じ枚数）、false なら3枚の階段
	 * @param useJoker ジョーカーで1枚を補ってよい
	 * @return 階段または null
	 */
	protected List collectSpecialGroups(GreatRichManGameData gameData, boolean beatTable, boolean useJoker) {
		int length = beatTable ? gameData.getTableCount() : 3;
		TCard joker = useJoker ? findWildCard() : null;
		// Suits 0 to 3, and ranks from nextRank(0) upward until -1 or 99, are tried in order, and
		// the first match is returned.
		for (int suit = 0; suit < 4; suit++) {
			for (int rank = GreatRichManGameData.nextRank(0); rank != -1 && rank != 99; rank = GreatRichManGameData.nextRank(rank)) {
				List run = runFrom(hand, suit, rank, length, joker);
				if (run != null && (beatTable ? canPlay(gameData, run) : isSequence(run))) {
					return run;
				}
			}
		}
		return null;
	}

	/**
	 * @return 残りの手札を全部出して上がれるならその手札、それ以外は null
	 */
	protected List matchTable(GreatRichManGameData gameData) {
		List cards = new ArrayList(hand);
		sortCards(cards);
		return canPlay(gameData, cards) ? cards : null;
	}

	//==================================
	// ルール

	/** 強さの順（ジョーカーは最後） */
	public static void sortCards(List cards) {
		Collections.sort(cards, new Comparator() {
			public int compare(Object a, Object b) {
				TCard c1 = (TCard)a;
				TCard c2 = (TCard)b;
				int d = strength(c1) - strength(c2);
				return d != 0 ? d : c1.suit - c2.suit;
			}
		});
	}

	private static int strength(TCard card) {
		return card.suit == 4 ? 99 : GreatRichManGameData.nextRankOrder(card.rank);
	}

	/**
	 * 出せる組み合わせか
	 * 1つのランク（ジョーカーは何にでもなる）または3枚以上の同じスートの階段で、
	 * 場と同じ枚数・同じ形で場より強く、しばりを守っているもの
	 */
	public static boolean canPlay(GreatRichManGameData gameData, List cards) {
		if (cards == null || cards.isEmpty() || !gameData.canAct()) {
			return false;
		}
		// A sorted copy leaves the caller's list untouched; first is then the weakest card, or a
		// joker when only jokers are given.
		List sorted = new ArrayList(cards);
		sortCards(sorted);
		TCard first = (TCard)sorted.get(0);
		int jokers = 0;
		boolean sameRank = true;
		HashSet suits = new HashSet();
		for (Object o : sorted) {
			TCard card = (TCard)o;
			if (card.suit == 4) {
				jokers++;
			} else {
				suits.add(card.suit);
				// Jokers skip the rank and suit checks, so a 7 with a joker still counts as one
				// rank.
				sameRank &= card.rank == first.rank;
			}
		}
		boolean sequence = !sameRank && isSequence(sorted);
		// Refused: two or more jokers, cards that form neither one rank nor a sequence, and
		// sequences while seqDiscardEnabled is off.
		if (jokers > 1 || (!sameRank && !sequence) || (sequence && !gameData.options.seqDiscardEnabled)) {
			return false;
		}
		int count = gameData.getTableCount();
		if (count == 0) {
			return true;
		}
		// The play must match the table's count and shape; isDoubleHand is compared with the
		// sequence flag.
		if (sorted.size() != count || sequence != gameData.isDoubleHand) {
			return false;
		}
		if (count == 1 && ((TCard)gameData.lastCards.get(0)).suit == 4) {
			// ジョーカー1枚はスペードの3だけが返せる
			return gameData.options.spade3DefeatJokerEnabled && first.suit == 0 && first.rank == 3;
		}
		// With the counts equal, a leading joker means a lone joker, which beats any single card
		// here.
		if (first.suit == 4) {
			return true;
		}
		if (GreatRichManGameData.nextRankOrder(first.rank) <= GreatRichManGameData.nextRankOrder(gameData.getTopRank())) {
			return false;
		}
		// Rank lock: nextRank of the last non-joker rank in lastCards must equal first's rank.
		if (gameData.lockedRank > 0) {
			int lastRank = 0;
			for (Object o : gameData.lastCards) {
				if (((TCard)o).suit != 4) {
					lastRank = ((TCard)o).rank;
				}
			}
			if (GreatRichManGameData.nextRank(lastRank) != first.rank) {
				return false;
			}
		}
		int uncovered = 0;
		// Each distinct locked suit missing from the play needs one joker. Example: with spade and
		// heart locked, heart 7 plus a joker leaves one uncovered suit against one joker, so the
		// play is accepted.
		for (Object suit : new HashSet(gameData.matchedCards)) {
			if (!suits.contains(suit)) {
				uncovered++;
			}
		}
		return uncovered <= jokers;
	}

	/** 強さ順に並んだ、同じスートで連続する3枚以上か（ジョーカー1枚で補える） */
	static boolean isSequence(List sorted) {
		int jokers = 0;
		int gaps = 0;
		int suit = -1;
		int prev = -1;
		for (Object o : sorted) {
			TCard card = (TCard)o;
			if (card.suit == 4) {
				jokers++;
				continue;
			}
			if (suit >= 0 && card.suit != suit) {
				return false;
			}
			suit = card.suit;
			int s = strength(card);
			if (prev >= 0) {
				if (s == prev) {
					return false;
				}
				// Strengths 5 and 7 add one gap, which one joker fills, so 5, 7 and a joker pass.
				gaps += s - prev - 1;
			}
			prev = s;
		}
		return sorted.size() >= 3 && jokers <= 1 && gaps <= jokers;
	}

	/** rank から強い方へ length 枚の階段（足りない1枚はジョーカー） */
	private static List runFrom(List hand, int suit, int rank, int length, TCard joker) {
		List run = new ArrayList();
		for (int r = rank; run.size() < length && r != -1 && r != 99; r = GreatRichManGameData.nextRank(r)) {
			TCard found = null;
			for (Object o : hand) {
				TCard card = (TCard)o;
				if (card.suit == suit && card.rank == r) {
					found = card;
				}
			}
			if (found == null) {
				// One missing rank may take the joker; a second gap, or no joker, ends with null.
				if (joker == null || run.contains(joker)) {
					return null;
				}
				found = joker;
			}
			run.add(found);
		}
		// Running out of ranks first also gives null. Example: hearts 5 and 7 plus a joker, length
		// 3 from 5, gives 5, joker, 7, which sorts to 5, 7, joker.
		if (run.size() != length) {
			return null;
		}
		sortCards(run);
		return run;
	}

	/**
	 * @return 手札から出せる組み合わせの一覧（場が空なら1枚ずつ）
	 */
	public static List findPlays(GreatRichManGameData gameData, List hand) {
		List plays = new ArrayList();
		int count = gameData.getTableCount();
		TCard joker = null;
		for (Object o : hand) {
			List single = new ArrayList();
			single.add(o);
			// Singles are offered only when the table is empty or holds one card; the last joker
			// seen is kept for groups and runs.
			if ((count <= 1) && canPlay(gameData, single)) {
				plays.add(single);
			}
			if (((TCard)o).suit == 4) {
				joker = (TCard)o;
			}
		}
		if (count > 1) {
			for (int rank = 1; rank <= 13; rank++) {
				List group = new ArrayList();
				for (Object o : hand) {
					if (((TCard)o).rank == rank && ((TCard)o).suit != 4) {
						group.add(o);
					}
				}
				if (joker != null) {
					group.add(joker);
				}
				// Every subset of the rank's cards plus the joker that has exactly count members
				// is checked with canPlay.
				for (int mask = 1; mask < (1 << group.size()); mask++) {
					if (Integer.bitCount(mask) == count) {
						List play = new ArrayList();
						for (int i = 0; i < group.size(); i++) {
							if ((mask & (1 << i)) != 0) {
								play.add(group.get(i));
							}
						}
						if (canPlay(gameData, play)) {
							plays.add(play);
						}
					}
				}
			}
			for (int suit = 0; suit < 4; suit++) {
				for (int rank = 1; rank <= 13; rank++) {
					List run = runFrom(hand, suit, rank, count, joker);
					if (run != null && canPlay(gameData, run)) {
						plays.add(run);
					}
				}
			}
		}
		return plays;
	}
}
