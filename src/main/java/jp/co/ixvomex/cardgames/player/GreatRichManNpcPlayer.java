/*
 * Picks the cards a computer player lays on its turn. chooseCards is the entry point: it returns
 * null when gameData.canAct() is false. Otherwise it dispatches on options.npcPower (and at level
 * 2 on role) to chooseLeadCards, chooseFollowCards, chooseCombination or an inline plan, passes
 * the pick through finalizeSelection, and removes the result from the hand. The helpers use the
 * inherited hand list as shared working state: countPlayableGroups, hasFewGroupsLeft,
 * finalizeSelection and the role-2 plan each swap or shrink it and then put it back, so any new
 * exit inside them must restore it too. A null pick passes through unchanged and is returned as
 * null.
 */
package jp.co.ixvomex.cardgames.player;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;

public class GreatRichManNpcPlayer extends GreatRichManPlayer {

	/**
	 * Power 0 always uses chooseLeadCards. Power 1 uses chooseCombination only in the WAIT_SEL
	 * state and chooseFollowCards otherwise. Power 2 decides by role: -2 and -1 use
	 * chooseCombination, 2 uses the inline plan, and any other role uses chooseFollowCards. Any
	 * other npcPower leaves selected null, and finalizeSelection hands that back as null.
	 */
	@Override
	public final List chooseCards(GreatRichManGameData gameData) {
		List choosedCards;
		if (gameData.canAct() == false) {
			choosedCards = null;
		} else {
			List selected = null;
			int tableCardCount = gameData.getTableCount();
			if (gameData.options.npcPower == 0) {
				selected = chooseLeadCards(gameData, tableCardCount);
			} else if (gameData.options.npcPower == 1) {
				if (gameData.state == GreatRichManGameData.STAT.WAIT_SEL) {
					selected = chooseCombination(gameData, tableCardCount);
				} else {
					selected = chooseFollowCards(gameData, tableCardCount);
				}
			} else if (gameData.options.npcPower == 2) {
				switch (role) {
				case -2:
				case -1:
					selected = chooseCombination(gameData, tableCardCount);
					break;
				case 2:
				{
					// Role-2 plan. It splits the hand into special and normal cards and checks
					// whether the normal cards alone form a single group; if so, the suit-4 card
					// is saved to go on the final lead. It prefers plays whose first card follows
					// the last played rank or suit, while holding back 8s and the top-order rank.
					// saveHand2 keeps the real hand, and every exit from this case assigns it
					// back.
					List choosedTopCard = null;
					List saveHand2 = this.hand;
					List candidates = new ArrayList();
					List skipped = new ArrayList();
					TCard eightCard2 = null;
					boolean unsafe = false;
					ArrayList seqCards = new ArrayList();
					ArrayList allCards = new ArrayList();
					ArrayList hands2 = new ArrayList();
					ArrayList eightCards = new ArrayList();
					ArrayList sakiagriCards = new ArrayList();
					ArrayList cards = new ArrayList();
					// 8、最強ランク、ジョーカーとそれ以外の通常カードに分ける
					for (int i = 0; i < this.hand.size(); i++) {
						TCard c = (TCard)this.hand.get(i);
						if (c != null) {
							// The order of tests matters: an 8 counts as an 8 even if it is also
							// the top rank, and a suit-4 card is checked only after both. Special
							// cards that match none of the first four tests go into no list, so
							// they are left out of both hands2 and allCards.
							if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
								eightCards.add(c);
								allCards.add(c);
							} else if (gameData.revolutionActive == false && GreatRichManGameData.nextRankOrder(c.rank) == 13) {
								sakiagriCards.add(c);
								allCards.add(c);
							} else if (gameData.revolutionActive == true && GreatRichManGameData.nextRankOrder(c.rank) == 1) {
								sakiagriCards.add(c);
								allCards.add(c);
							} else if (c.suit == 4) {
								cards.add(c);
								allCards.add(c);
								// If several suit-4 cards are held, eightCard2 ends up as the last
								// one in hand order.
								eightCard2 = c;
							} else if (gameData.isSpecialCard(c) == false) {
								hands2.add(c);
							}

							// unsafe becomes true if any held card passes isStrongCard, whatever
							// list it went to; later it lets a Jack be played under back11.
							if (isStrongCard(c, gameData) == true) {
								unsafe = true;
							}
						}
					}

					// seqCards gets one entry per non-empty special list, so its size (0 to 3)
					// counts the kinds of special cards held; a size above 1 turns on the
					// isSafeToDiscard filter when leading.
					if (eightCards.size() > 0) {
						seqCards.add(eightCards);
					}
					if (sakiagriCards.size() > 0) {
						seqCards.add(sakiagriCards);
					}
					if (cards.size() > 0) {
						seqCards.add(cards);
					}

					for (int i = 0; i < seqCards.size(); i++) {
						List seqC = (List)seqCards.get(i);
						for (int j = 0; j < seqC.size(); j++) {
							seqC.get(j);
						}
					}
					for (int i = 0; i < hands2.size(); i++) {
						hands2.get(i);
					}
					if (this.hand != null) {
						for (int i = 0; i < this.hand.size(); i++) {
							this.hand.get(i);
						}
					}

					// Groups are counted over the normal cards only. Exactly one group sets
					// joinJoker false and switches the hand to the special cards alone. It falls
					// back to the normal cards when the recount, plus one if a suit-4 card is
					// held, is not positive. For example, a recount of 0 with eightCard2 null
					// gives 0 <= 0 and restores hands2; with a suit-4 card held, the same recount
					// gives 1 and keeps the specials.
					this.hand = new ArrayList(hands2);
					boolean joinJoker;
					if (countPlayableGroups(gameData) == 1) {
						joinJoker = false;
						this.hand = new ArrayList(allCards);
						int playablecompatation = countPlayableGroups(gameData);
						if ((eightCard2 != null ? playablecompatation + 1 : playablecompatation) <= 0) {
							this.hand = new ArrayList(hands2);
						}
					} else {
						// Otherwise joinJoker is true: the full hand is used, and the filters
						// below hold special cards back.
						joinJoker = true;
						this.hand = saveHand2;
					}

					// matchTable runs against whichever hand was set above; the branches below run
					// only when it returns null.
					selected = matchTable(gameData);
					if (selected == null) {
						if (tableCardCount == 0) {
							// Leading: at most one candidate of each exact size 1, 2 and 3 is
							// taken. A group is skipped when its first card fails isSafeToDiscard
							// while joinJoker is on and two or more special kinds are held.
							// Skipped groups are kept as a last resort.
							List group1 = collectGroups(gameData, 1, true);
							if (group1 != null) {
								for (Iterator it = group1.iterator(); it.hasNext();) {
									List cs = (List)it.next();
									if (joinJoker == true && seqCards.size() > 1 && isSafeToDiscard((TCard)cs.get(0), gameData) == false) {
										skipped.add(cs);
										continue;
									}
									candidates.add(cs);
									break;
								}
							}

							List group2 = collectGroups(gameData, 2, true);
							if (group2 != null) {
								for (Iterator it = group2.iterator(); it.hasNext();) {
									List cs = (List)it.next();
									if (joinJoker == true && seqCards.size() > 1 && isSafeToDiscard((TCard)cs.get(0), gameData) == false) {
										skipped.add(cs);
										continue;
									}
									candidates.add(cs);
									break;
								}
							}

							List groupCards3 = collectGroups(gameData, 3, true);
							if (groupCards3 != null) {
								for (Iterator it = groupCards3.iterator(); it.hasNext();) {
									List cs = (List)it.next();
									if (joinJoker == true && seqCards.size() > 1 && isSafeToDiscard((TCard)cs.get(0), gameData) == false) {
										skipped.add(cs);
										continue;
									}
									candidates.add(cs);
									break;
								}
							}

							// With seqDiscardEnabled, the group from collectSpecialGroups joins
							// the candidates as a single card list.
							if (gameData.options.seqDiscardEnabled == true) {
								List groupCards = collectSpecialGroups(gameData, false, true);
								if (groupCards != null) {
									candidates.add(groupCards);
								}
							}

							// The first group of 3 or more, cut to its first three cards, is also
							// a candidate.
							List groupCards5 = collectGroups(gameData, 3, false);
							if (groupCards5 != null) {
								Iterator it = groupCards5.iterator();
								if (it.hasNext()) {
									candidates.add((List)it.next());
								}
							}

							// Candidates are visited in the order size 1, 2, 3, special, cut
							// triple. A later one replaces the current choice only when
							// compareRank returns -1 for its first card against the current
							// choice's first card.
							selected = null;
							for (Iterator it = candidates.iterator(); it.hasNext();) {
								List cs = (List)it.next();
								if (selected == null) {
									selected = cs;
									continue;
								}
								if (GreatRichManGameData.compareRank(((TCard)cs.get(0)).rank, ((TCard)selected.get(0)).rank) == -1) {
									selected = cs;
								}
							}

							// ジョーカーも付け加える
							if (eightCard2 != null && joinJoker == false) {
								// When joinJoker is false, the suit-4 card is appended to the
								// choice, or to a new list if no candidate was found, so it can
								// also be led alone.
								if (selected == null) {
									selected = new ArrayList();
								}
								selected.add(eightCard2);
							}

							// The first group rejected by the isSafeToDiscard filter is played
							// only when nothing at all was chosen.
							if (selected == null && skipped.size() > 0) {
								selected = (List)skipped.get(0);
							}
						} else if (gameData.pendingCards != null) {
							// Following a pending play: groups collects acceptable but held-back
							// plays and becomes the fallback at the end.
							List groups = new ArrayList();
							if (gameData.isDoubleHand == true) {
								selected = collectSpecialGroups(gameData, true, true);
								// The break leaves the switch and skips the restore at the end of
								// the case, so the hand is put back here first.
								this.hand = saveHand2;
								break;
							}

							List groupCards = null;
							// First pass over exact-size groups; when joinJoker is false, the
							// first group is taken. Otherwise a group is taken when
							// selectBeatingGroup accepts its first card (its rank equals nextRank
							// of the last card, or it has the same suit). An accepted 8 under
							// endTurnAt8 or top-order card is held back instead. A Jack is taken
							// under back11 when unsafe is set. All other groups are held back.
							List cardsloop = collectGroups(gameData, tableCardCount, true);
							if (cardsloop != null) {
								for (Iterator it = cardsloop.iterator(); it.hasNext();) {
									List cs = (List)it.next();
									if (joinJoker == false) {
										groupCards = cs;
										break;
									}
									List beating = selectBeatingGroup(cs, null, gameData);
									if (beating != null) {
										TCard c = (TCard)beating.get(0);
										if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
											groups.add(cs);
											continue;
										}
										if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
											groups.add(cs);
											continue;
										}
										groupCards = beating;
										break;
									}
									if (((TCard)cs.get(0)).rank == 11 && GreatRichManGameOptions.getInstance().back11Enabled == true && unsafe == true) {
										groupCards = cs;
										break;
									}
									groups.add(cs);
								}
							}

							if (groupCards == null) {
								// Second pass over groups of at least tableCardCount, cut to that
								// size, with the same rules. groupCards is still null at every
								// selectBeatingGroup call here, so it behaves as in the first
								// pass.
								List cardsloop2 = collectGroups(gameData, tableCardCount, false);
								if (cardsloop2 != null) {
									for (Iterator it = cardsloop2.iterator(); it.hasNext();) {
										List cs = (List)it.next();
										if (joinJoker == false) {
											groupCards = cs;
											break;
										}
										List beating = selectBeatingGroup(cs, groupCards, gameData);
										if (beating != null) {
											TCard c = (TCard)beating.get(0);
											if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
												groups.add(cs);
												continue;
											}
											if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
												groups.add(cs);
												continue;
											}
											groupCards = beating;
											break;
										}
										if (((TCard)cs.get(0)).rank == 11 && GreatRichManGameOptions.getInstance().back11Enabled == true && unsafe == true) {
											groupCards = cs;
											break;
										}
										groups.add(cs);
									}
								}
							}

							// Against a single card, a suit-4 card held with two or more top-order
							// cards is played alone. When joinJoker is false, it is played alone
							// whenever nothing else was found.
							if (tableCardCount == 1 && sakiagriCards.size() > 1 && groupCards == null && eightCard2 != null) {
								groupCards = new ArrayList();
								groupCards.add(eightCard2);
							}
							if (tableCardCount == 1 && groupCards == null && eightCard2 != null && joinJoker == false) {
								groupCards = new ArrayList();
								groupCards.add(eightCard2);
							}
							// A found group wins; otherwise the first held-back group is used, or
							// null if there is none.
							selected = groupCards == null && groups.size() > 0 ? (List)groups.get(0) : groupCards;
						} else {
							if (gameData.isDoubleHand == true) {
								selected = collectSpecialGroups(gameData, true, true);
								// As above, this break skips the restore at the end of the case,
								// so the hand is restored first.
								this.hand = saveHand2;
								break;
							}

							// No pending cards and a non-empty table: first pass over exact-size
							// groups. Unless joinJoker is false, a group is taken only in three
							// cases: its first card passes isStrongCard during a revolution with
							// back11; it is a Jack under back11 with unsafe set; or it is an 8
							// under endTurnAt8. All other groups go to skipped.
							List cardsloop = collectGroups(gameData, tableCardCount, true);
							if (cardsloop != null) {
								for (Iterator it = cardsloop.iterator(); it.hasNext();) {
									List cs = (List)it.next();
									if (joinJoker == false) {
										choosedTopCard = cs;
										break;
									}
									TCard c = (TCard)cs.get(0);
									if (isStrongCard(c, gameData) == true && gameData.revolutionActive == true && GreatRichManGameOptions.getInstance().back11Enabled == true) {
										choosedTopCard = cs;
										break;
									}
									if (c.rank == 11 && GreatRichManGameOptions.getInstance().back11Enabled == true && unsafe == true) {
										choosedTopCard = cs;
										break;
									}
									if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
										choosedTopCard = cs;
										break;
									}
									skipped.add(cs);
								}
							}

							if (choosedTopCard == null) {
								List cardsloop2 = collectGroups(gameData, tableCardCount, false);
								if (cardsloop2 != null) {
									for (Iterator it = cardsloop2.iterator(); it.hasNext();) {
										List cs = (List)it.next();
										if (joinJoker == false) {
											choosedTopCard = cs;
											break;
										}
										TCard c = (TCard)cs.get(0);
										// && binds tighter than ||, so this tests the same three
										// conditions as the first pass.
										if (isStrongCard(c, gameData) == true && gameData.revolutionActive == true && GreatRichManGameOptions.getInstance().back11Enabled == true
												|| c.rank == 11 && GreatRichManGameOptions.getInstance().back11Enabled == true && unsafe == true
												|| c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
											choosedTopCard = cs;
											break;
										}
										skipped.add(cs);
									}
								}
							}
							selected = choosedTopCard;

							// Same single-card suit-4 rules as in the pending branch, followed by
							// the first skipped group as the last resort.
							if (tableCardCount == 1 && sakiagriCards.size() > 1 && selected == null && eightCard2 != null) {
								selected = new ArrayList();
								selected.add(eightCard2);
							}
							if (tableCardCount == 1 && selected == null && eightCard2 != null && joinJoker == false) {
								selected = new ArrayList();
								selected.add(eightCard2);
							}
							if (selected == null && skipped.size() > 0) {
								selected = (List)skipped.get(0);
							}
						}

						if (selected != null) {
							for (int i = 0; i < selected.size(); i++) {
								selected.get(i);
							}
						}
					}

					// Restores the real hand on the normal exit from this case; the two
					// double-hand breaks restore it themselves.
					this.hand = saveHand2;
					break;
				}
				default:
					selected = chooseFollowCards(gameData, tableCardCount);
					break;
				}
			}

			// finalizeSelection may swap the pick for another one; whatever list it returns is
			// what gets removed from the hand.
			choosedCards = finalizeSelection(gameData, tableCardCount, selected);

			// 選んだカードを手札から除く
			if (choosedCards != null) {
				removeCards(choosedCards);
			}
		}

		return choosedCards;
	}

	/**
	 * Level-0 strategy, also used by finalizeSelection. It returns the matchTable result if there
	 * is one. Otherwise, when leading with seqDiscardEnabled, it keeps a special group only when
	 * rand.nextInt(15) returns 0, which is 1 chance in 15. Without a double hand, it walks ranks
	 * from the one after the top rank until nextRank gives 99 or -1, and returns the first usable
	 * group.
	 */
	private List chooseLeadCards(GreatRichManGameData gameData, int tableCardCount) {
		List choosedCards = null;

		TCard wildCard = findWildCard();

		List choosedTableCards = matchTable(gameData);
		if (choosedTableCards != null) {
			choosedCards = choosedTableCards;
		} else {
			Random rand = new Random(System.currentTimeMillis());
			if (tableCardCount == 0 && gameData.options.seqDiscardEnabled == true) {
				choosedTableCards = collectSpecialGroups(gameData, false, false);
				if (choosedTableCards != null && rand.nextInt(15) != 0) {
					choosedTableCards = null;
				}
			}

			if (choosedTableCards == null) {
				if (gameData.isDoubleHand) {
					choosedTableCards = collectSpecialGroups(gameData, true, false);
					if (choosedTableCards != null && rand.nextInt(15) != 0) {
						// choosedCards is still null here, so 14 times in 15 the player plays
						// nothing; the 1-in-15 case keeps the special group and returns it at the
						// end.
						return choosedCards;
					}
				} else {
					int rank = GreatRichManGameData.nextRank(gameData.getTopRank());
					while (rank != 99 && rank != -1) {
						List cards = groupOfRank(rank);
						List cards2 = gameData.filterPlayable(cards);

						if (cards2 != null && cards2.size() > 0) {
							if (tableCardCount == 0) {
								// Leading: the whole group is played, with the wild card added
								// when the group has fewer than 4 cards.
								if (wildCard != null && cards2.size() < 4) {
									cards2.add(wildCard);
								}
								return cards2;
							}

							// When matchedCards is non-empty, 9 times in 10 the group is emptied;
							// none of the size tests below then pass, and the walk moves to the
							// next rank.
							if (gameData.matchedCards.size() > 0 && rand.nextInt(10) != 0) {
								cards2.clear();
							}

							if (cards2.size() == tableCardCount) {
								return cards2;
							}
							// A larger group is cut to the table count, and a group one card short
							// is filled with the wild card. Example: with 2 on the table, a group
							// of 3 gives its first 2 cards; with 3 on the table, a group of 2 plus
							// the wild gives 3 cards.
							if (cards2.size() > tableCardCount) {
								choosedCards = new ArrayList();
								for (int i = 0; i < tableCardCount; i++) {
									choosedCards.add(cards2.get(i));
								}
								return choosedCards;
							}
							if (cards2.size() > 0 && (cards2.size() + 1) == tableCardCount && wildCard != null) {
								cards2.add(wildCard);
								return cards2;
							}
						}
						rank = GreatRichManGameData.nextRank(rank);
					}
				}
			}
			// Reached with whichever special group survived the random checks, or with null when
			// no rank gave a play.
			choosedCards = choosedTableCards;
		}

		return choosedCards;
	}

	/**
	 * Strategy for level 1 outside WAIT_SEL, level 2 roles other than -2, -1 and 2, and the
	 * re-choice in finalizeSelection. It works like chooseLeadCards but with 1-in-10 odds. It also
	 * splits the rank walk into two passes, so an exact-size group at any rank beats cutting down
	 * a larger one.
	 */
	private List chooseFollowCards(GreatRichManGameData gameData, int tableCardCount) {
		List choosedCards = null;

		TCard wildCard = findWildCard();

		List choosedTableCards = matchTable(gameData);
		if (choosedTableCards != null) {
			choosedCards = choosedTableCards;
		} else {
			Random rand = new Random(System.currentTimeMillis());
			if (tableCardCount == 0 && gameData.options.seqDiscardEnabled == true) {
				choosedTableCards = collectSpecialGroups(gameData, false, false);
				if (choosedTableCards != null && rand.nextInt(10) != 0) {
					choosedTableCards = null;
				}
			}

			if (choosedTableCards == null) {
				if (gameData.isDoubleHand == false) {
					int rank = GreatRichManGameData.nextRank(gameData.getTopRank());
					while (rank != 99 && rank != -1) {
						List cards = groupOfRank(rank);
						List cards2 = gameData.filterPlayable(cards);

						if (cards2 != null && cards2.size() > 0) {
							if (tableCardCount == 0) {
								if (wildCard != null && cards2.size() < 4) {
									cards2.add(wildCard);
								}
								choosedCards = cards2;
								break;
							}

							if (gameData.matchedCards.size() > 0 && rand.nextInt(10) != 0) {
								cards2.clear();
							}

							if (cards2.size() == tableCardCount) {
								choosedCards = cards2;
								break;
							}
						}
						rank = GreatRichManGameData.nextRank(rank);
					}
					// Second pass: the first larger group is cut to the table count. A group one
					// card short is filled with the wild card only when its rank order is above
					// 11. The break ends the walk at that rank in either case, even when the wild
					// card is kept back.
					if (choosedCards == null) {
						rank = GreatRichManGameData.nextRank(gameData.getTopRank());
						while (rank != 99 && rank != -1) {
							List cards = groupOfRank(rank);
							List cards2 = gameData.filterPlayable(cards);
							if (cards2 != null && cards2.size() > 0) {
								if (gameData.matchedCards.size() > 0 && rand.nextInt(10) != 0) {
									cards2.clear();
								}

								if (cards2.size() > tableCardCount) {
									choosedCards = new ArrayList();
									for (int i = 0; i < tableCardCount; i++) {
										choosedCards.add(cards2.get(i));
									}
									break;
								} else if (cards2.size() > 0 && (cards2.size() + 1) == tableCardCount && wildCard != null) {
									TCard c = (TCard)cards2.get(0);
									if (GreatRichManGameData.nextRankOrder(c.rank) > 11) {
										cards2.add(wildCard);
										choosedCards = cards2;
									}
									break;
								}
							}
							rank = GreatRichManGameData.nextRank(rank);
						}
					}
				} else {
					// With a double hand, a special group is kept only 1 time in 10.
					choosedCards = collectSpecialGroups(gameData, true, false);
					if (choosedCards != null && rand.nextInt(10) != 0) {
						choosedCards = null;
					}
				}
			} else {
				choosedCards = choosedTableCards;
			}

			// Last resort against an empty or single-card table: the wild card alone.
			if (choosedCards == null && tableCardCount <= 1 && wildCard != null) {
				choosedCards = new ArrayList();
				choosedCards.add(wildCard);
			}
		}

		return choosedCards;
	}

	/**
	 * Strategy for level 1 in WAIT_SEL and level 2 roles -2 and -1. combination is the group count
	 * of the whole hand. With many groups left and no player finished yet, it holds back 8s under
	 * endTurnAt8, the top-order rank and, one time in three, rank 1. When matchTable finds
	 * nothing, table counts above 3 get a play only through the double-hand branch; otherwise the
	 * result is null.
	 */
	private List chooseCombination(GreatRichManGameData gameData, int tableCardCount) {
		List choosedCards = null;

		int combination = countPlayableGroups(gameData);

		TCard wildCard = findWildCard();

		List choosedTableCards = matchTable(gameData);
		if (choosedTableCards == null) {
			// 上がったプレイヤーがいなければtrue
			boolean finishPossible = true;
			// finishPossible stays true only if none of the first maxPlayers players has finished.
			for (int i = 0; i < gameData.maxPlayers; i++) {
				GreatRichManPlayer p = (GreatRichManPlayer)gameData.players.get(i);
				if (p.finished == true) {
					finishPossible = false;
					break;
				}
			}

			if (tableCardCount == 0) {
				// Leading: an exact group of 4 is returned at once, without the wild card and
				// without the hold-back rules.
				List choosedCards2 = collectGroups(gameData, 4, true);
				if (choosedCards2 != null) {
					return (List)choosedCards2.get(0);
				}

				choosedCards2 = collectGroups(gameData, 1, true);
				if (choosedCards2 != null) {
					for (Iterator it = choosedCards2.iterator(); it.hasNext();) {
						List cs = (List)it.next();
						TCard c = (TCard)cs.get(0);

						// With 3 or more groups, the hold-back rules apply as follows. If there
						// are 3 or more single groups, rank 3 of suit 0 is also held back; with 1
						// or 2 singles, only the other three rules apply. rand.nextInt(3) gives 0,
						// 1 or 2, and only 1 is odd, so rank 1 is skipped one time in three. In
						// this case the single is played without the wild card.
						if (combination >= 3) {
							int numsize = choosedCards2.size();

							if (numsize >= 3 && finishPossible == true) {
								if (c.rank == 3 && c.suit == 0) {
									continue;
								}
								if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
									continue;
								}
								if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
									continue;
								}
								if (c.rank == 1) {
									Random rand = new Random(System.currentTimeMillis());
									int num = rand.nextInt(3);
									if (num % 2 == 1) {
										continue;
									}
								}
							} else if (numsize >= 1 && finishPossible == true) {
								if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
									continue;
								}
								if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
									continue;
								}
								if (c.rank == 1) {
									Random rand = new Random(System.currentTimeMillis());
									int num = rand.nextInt(3);
									if (num % 2 == 1) {
										continue;
									}
								}
							}
							choosedCards = cs;
							break;
						}

						// With fewer than 3 groups, the first single is played at once, with the
						// wild card appended to that group list when one is held.
						if (wildCard != null) {
							cs.add(wildCard);
						}
						choosedCards = cs;
						break;
					}
				}

				// No single was chosen: take the first exact pair, then the first exact triple,
				// each with the wild card appended when one is held.
				if (choosedCards == null) {
					choosedCards2 = collectGroups(gameData, 2, true);
					if (choosedCards2 != null) {
						Iterator it = choosedCards2.iterator();
						if (it.hasNext()) {
							choosedCards = (List)it.next();
							if (wildCard != null) {
								choosedCards.add(wildCard);
							}
						}
					}
					if (choosedCards == null) {
						choosedCards2 = collectGroups(gameData, 3, true);
						if (choosedCards2 != null) {
							Iterator it = choosedCards2.iterator();
							if (it.hasNext()) {
								choosedCards = (List)it.next();
								if (wildCard != null) {
									choosedCards.add(wildCard);
								}
							}
						}
					}
				}
			} else if (tableCardCount == 1) {
				List choosedCards2 = collectGroups(gameData, 1, true);

				if (choosedCards2 != null) {
					for (Iterator it = choosedCards2.iterator(); it.hasNext();) {
						List cs = (List)it.next();
						TCard c = (TCard)cs.get(0);

						// With more than 3 groups and no one finished, a single is played at once
						// when its rank equals nextRank of the last card or it has the same suit.
						// Otherwise the first card that passed the hold-back rules is remembered
						// and the search goes on.
						if (combination > 3 && finishPossible == true) {
							if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
								continue;
							}
							if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
								continue;
							}
							if (c.rank == 1) {
								Random rand = new Random(System.currentTimeMillis());
								int num = rand.nextInt(3);
								if (num % 2 == 1) {
									continue;
								}
							}

							if (matchesLastRank(c, gameData) == true) {
								choosedCards = cs;
								break;
							}
							if (matchesLastSuit(c, gameData) == true) {
								choosedCards = cs;
								break;
							}
							if (choosedCards == null) {
								choosedCards = cs;
							}
							continue;
						}

						choosedCards = cs;
						break;
					}
				}

				if (choosedCards == null) {
					// No exact single was chosen, so larger groups are split. An 8 or top-order
					// card is returned only when hasFewGroupsLeft is true. Other cards are
					// returned only when they follow the last rank or share its suit. If none
					// qualifies, the result is null.
					choosedCards2 = collectGroups(gameData, 1, false);

					if (choosedCards2 != null) {
						for (Iterator it = choosedCards2.iterator(); it.hasNext();) {
							List cs = (List)it.next();
							TCard c = (TCard)cs.get(0);

							if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true
									|| GreatRichManGameData.nextRankOrder(c.rank) == 13) {
								if (hasFewGroupsLeft(gameData) == true) {
									return cs;
								}
							} else if (matchesLastRank(c, gameData) == true || matchesLastSuit(c, gameData) == true) {
								return cs;
							}
						}
					}
				}
			} else if (tableCardCount == 2) {
				// Pairs use the same hold-back rules with the threshold combination > 3, and with
				// no rank or suit preference. After that comes the first larger group, cut to two
				// cards.
				List choosedCards2 = collectGroups(gameData, 2, true);

				if (choosedCards2 != null) {
					for (Iterator it = choosedCards2.iterator(); it.hasNext();) {
						List cs = (List)it.next();
						TCard c = (TCard)cs.get(0);

						if (combination > 3 && finishPossible == true) {
							if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
								continue;
							}
							if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
								continue;
							}
							if (c.rank == 1) {
								Random rand = new Random(System.currentTimeMillis());
								int num = rand.nextInt(3);
								if (num % 2 == 1) {
									continue;
								}
							}
						}

						choosedCards = cs;
						break;
					}
				}

				if (choosedCards == null) {
					choosedCards2 = collectGroups(gameData, 2, false);
					if (choosedCards2 != null) {
						Iterator it = choosedCards2.iterator();
						if (it.hasNext()) {
							choosedCards = (List)it.next();
						}
					}
				}
			} else if (gameData.isDoubleHand == true) {
				// isDoubleHand is tested before the triple branch, so a double hand against 3 or
				// more table cards always goes to collectSpecialGroups.
				choosedCards = collectSpecialGroups(gameData, true, true);
			} else if (tableCardCount == 3) {
				List choosedCards2 = collectGroups(gameData, 3, true);

				if (choosedCards2 != null) {
					for (Iterator it = choosedCards2.iterator(); it.hasNext();) {
						List cs = (List)it.next();
						TCard c = (TCard)cs.get(0);

						// Triples use the threshold combination >= 4, then fall back to the first
						// larger group cut to three cards.
						if (combination >= 4 && finishPossible == true) {
							if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
								continue;
							}
							if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
								continue;
							}
							if (c.rank == 1) {
								Random rand = new Random(System.currentTimeMillis());
								int num = rand.nextInt(3);
								if (num % 2 == 1) {
									continue;
								}
							}
						}

						choosedCards = cs;
						break;
					}
				}

				if (choosedCards == null) {
					choosedCards2 = collectGroups(gameData, 3, false);
					if (choosedCards2 != null) {
						Iterator it = choosedCards2.iterator();
						if (it.hasNext()) {
							choosedCards = (List)it.next();
						}
					}
				}
			}
		} else {
			choosedCards = choosedTableCards;
		}

		return choosedCards;
	}

	/**
	 * Tests only the first card of cs2 against the last played card. It returns cs2 when cs is
	 * null and the test passes, cs when cs is non-null and the test passes, and null otherwise.
	 */
	private static List selectBeatingGroup(List cs2, List cs, GreatRichManGameData gameData) {
		List groupCards = null;
		TCard c = (TCard)cs2.get(0);

		if (cs == null) {
			if (matchesLastRank(c, gameData) == true) {
				groupCards = cs2;
			} else if (matchesLastSuit(c, gameData) == true) {
				groupCards = cs2;
			}
		} else {
			if (matchesLastRank(c, gameData) == true) {
				groupCards = cs;
			} else if (matchesLastSuit(c, gameData) == true) {
				groupCards = cs;
			}
		}
		return groupCards;
	}

	/**
	 * True when the card's rank order is 1 or 2 with no revolution, or 12 or 13 during one.
	 */
	private static boolean isStrongCard(TCard c, GreatRichManGameData gameData) {
		boolean isTwo = false;
		if (gameData.revolutionActive == true) {
			isTwo = GreatRichManGameData.nextRankOrder(c.rank) == 13;
			if (isTwo == false) {
				isTwo = GreatRichManGameData.nextRankOrder(c.rank) == 12;
			}
		} else {
			isTwo = GreatRichManGameData.nextRankOrder(c.rank) == 1;
			if (isTwo == false) {
				isTwo = GreatRichManGameData.nextRankOrder(c.rank) == 2;
			}
		}

		return isTwo;
	}

	/**
	 * Starts from rank order <= 10, so order 11 gives false at once. It then refuses an 8 when
	 * endTurnAt8Enabled is on, and refuses an isStrongCard card while jackCount is below 4 with
	 * back11Enabled on.
	 */
	private static boolean isSafeToDiscard(TCard c, GreatRichManGameData gameData) {
		boolean isSafe = false;
		isSafe = GreatRichManGameData.nextRankOrder(c.rank) <= 10;
		if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
			isSafe = false;
		}
		if (isStrongCard(c, gameData) == true) {
			if (gameData.jackCount < 4 && GreatRichManGameOptions.getInstance().back11Enabled == true) {
				isSafe = false;
			}
		}
		return isSafe;
	}

	/**
	 * The first card of lastCards is read before the pendingCards check, so lastCards needs at
	 * least one card on every call; with no pending cards the result is false.
	 */
	private static boolean matchesLastSuit(TCard c, GreatRichManGameData gameData) {
		boolean matchesSuit = false;
		TCard lastCard = (TCard)gameData.lastCards.get(0);
		matchesSuit = lastCard.suit == c.suit;
		if (gameData.pendingCards == null) {
			matchesSuit = false;
		}
		return matchesSuit;
	}

	/**
	 * True when the card's rank equals nextRank of the first last-played card's rank; false
	 * whenever pendingCards is null.
	 */
	private static boolean matchesLastRank(TCard c, GreatRichManGameData gameData) {
		boolean matchesRank = false;
		TCard lastCard = (TCard)gameData.lastCards.get(0);
		matchesRank = GreatRichManGameData.nextRank(lastCard.rank) == c.rank;
		if (gameData.pendingCards == null) {
			matchesRank = false;
		}
		return matchesRank;
	}

	/**
	 * Counts the plays needed to empty the hand. Each rank with two or more cards is one play,
	 * then each special group collectSpecialGroups still finds, then each remaining single.
	 * Counted cards are removed so they are not counted twice. Example: two 4s and one 9 with no
	 * special group count as 2. At the end, the hand is replaced by the copy taken at entry, which
	 * is a different list object.
	 */
	@SuppressWarnings("unchecked")
	private int countPlayableGroups(GreatRichManGameData gameData) {
		ArrayList cards = new ArrayList(this.hand);
		// The first walk stops only at 99; the single-card walk below also stops at -1.
		int group = GreatRichManGameData.nextRank(0);
		int groupCount = 0;
		while (group != 99) {
			List cs = groupOfRank(group);
			if (cs.size() >= 2) {
				removeCards(cs);
				groupCount++;
			}
			group = GreatRichManGameData.nextRank(group);
		}

		List cs = collectSpecialGroups(gameData, false, false);
		if (cs != null) {
			removeCards(cs);
			groupCount++;
			// Repeats until collectSpecialGroups returns null, removing and counting each group it
			// finds.
			while (cs != null) {
				cs = collectSpecialGroups(gameData, false, false);
				if (cs != null) {
					removeCards(cs);
					groupCount++;
				}
			}
		}

		group = GreatRichManGameData.nextRank(0);
		while (group != 99 && group != -1) {
			cs = groupOfRank(group);
			if (cs.size() == 1) {
				removeCards(cs);
				groupCount++;
			}
			group = GreatRichManGameData.nextRank(group);
		}

		this.hand = cards;
		return groupCount;
	}

	// strictがtrueならちょうどlength枚、falseならlength枚以上のグループから先頭length枚を集める
	@SuppressWarnings("unchecked")
	private List collectGroups(GreatRichManGameData gameData, int length, boolean strict) {
		List groups = new ArrayList();
		// Ranks are walked from the one after the top table rank until 99 or -1, and
		// filterPlayable may shorten or drop each group.
		int lastRank = gameData.getTopRank();
		int rank = GreatRichManGameData.nextRank(lastRank);
		while (rank != 99 && rank != -1) {
			List g = groupOfRank(rank);
			g = gameData.filterPlayable(g);
			if (strict == true) {
				if (g != null && g.size() == length) {
					groups.add(g);
				}
			} else {
				if (g != null && g.size() >= length) {
					List g2 = null;
					if (g != null) {
						// Non-strict mode copies the first length cards into a new list; for
						// example, length 2 over a group of 3 gives its first two cards.
						g2 = new ArrayList();
						for (int i = 0; i < length; i++) {
							g2.add(g.get(i));
						}
					}
					groups.add(g2);
				}
			}
			rank = GreatRichManGameData.nextRank(rank);
		}
		// An empty result becomes null, so callers test for null rather than for size 0.
		if (groups.size() == 0) {
			groups = null;
		}
		return groups;
	}

	@SuppressWarnings("unchecked")
	private List finalizeSelection(GreatRichManGameData gameData, int tableCardCount, List choosedCards) {
		List choosedCards2 = choosedCards;

		if (choosedCards2 != null) {
			removeCards(choosedCards2);
			if (gameData.options.finishRestrictionEnabled == true) {
				if (this.hand.size() == 0) {
					// 特殊カードと2は手札に戻す
					for (int i = 0; i < choosedCards2.size(); i++) {
						if (gameData.isSpecialCard(((TCard)choosedCards2.get(i))) || ((TCard)choosedCards2.get(i)).rank == 2) {
							this.hand.add(choosedCards2.get(i));
							// Removing an element shifts later ones left, so i steps back to test
							// the card that moved into this slot. choosedCards2 is the same list
							// object as choosedCards here, so the caller's list shrinks too.
							choosedCards2.remove(choosedCards2.get(i));
							i--;
						}
					}
				}
				if (this.hand.size() > 0) {
					if (gameData.isAllSpecial(this.hand) == true) {
						if (gameData.options.npcPower == 0) {
							choosedCards2 = chooseLeadCards(gameData, tableCardCount);
						} else if (gameData.options.npcPower == 1) {
							choosedCards2 = chooseFollowCards(gameData, tableCardCount);
						} else if (gameData.options.npcPower == 2) {
							choosedCards2 = chooseFollowCards(gameData, tableCardCount);
						}
					}
				}
			}
			// restoreCards gets the original reference, which no longer holds the cards moved back
			// into the hand above.
			restoreCards(choosedCards);
		}

		return choosedCards2;
	}

	/**
	 * Takes out 8s under endTurnAt8, top-order cards and suit-4 cards, and counts the groups left
	 * with countPlayableGroups. It then appends those cards back to the end of the hand. The
	 * result is true when fewer than 3 groups remain.
	 */
	private boolean hasFewGroupsLeft(GreatRichManGameData gameData) {
		boolean isFewGroups = false;
		List cards = new ArrayList();
		for (Iterator it = hand.iterator(); it.hasNext();) {
			TCard c = (TCard)it.next();
			if (c.rank == 8 && GreatRichManGameOptions.getInstance().endTurnAt8Enabled == true) {
				cards.add(c);
			}
			if (GreatRichManGameData.nextRankOrder(c.rank) == 13) {
				cards.add(c);
			}
			if (c.suit == 4) {
				cards.add(c);
			}
		}
		hand.removeAll(cards);
		int compatation = countPlayableGroups(gameData);
		hand.addAll(cards);
		isFewGroups = compatation < 3;
		return isFewGroups;
	}
}
