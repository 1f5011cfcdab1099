/*
 * Covers GreatRichManPlayer from three sides: canPlay against tables built by real plays, a
 * simulation of whole rounds in which computer players choose every move, and the save and load of
 * GreatRichManPlayerResults. The simulation drives the game data the way the game's turn order
 * does and, after each choice, asserts it is legal, came from the hand and left the hand smaller
 * by exactly those cards.
 */
package jp.co.ixvomex.cardgames.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;

/**
 * The human's play check, the computer players' choices over whole rounds, and the saved record.
 */
@RunWith(RobolectricTestRunner.class)
public class GreatRichManPlayerTest {
	private GreatRichManGameOptions options;
	private GreatRichManGameData data;

	@Before
	public void setUp() {
		TCard.dirtyRect = new CardGameView(RuntimeEnvironment.getApplication(), null);
		options = GreatRichManGameOptions.loadGameList();
		options.loadPreferences();
		newTrick();
	}

	private void newTrick() {
		data = new GreatRichManGameData();
		GreatRichManPlayer player = new GreatRichManPlayer();
		// Every trick starts with ♣3 in hand, so the player keeps a card through the plays made by
		// table().
		player.hand.add(new TCard(3, 2));
		data.players.add(player);
		data.resetTrick(true, null);
	}

	/** "s5" = ♠5 (s, h, c, d), "jk" = joker */
	private static List cards(String... names) {
		List cards = new ArrayList();
		for (String name : names) {
			cards.add(name.equals("jk") ? new TCard(-1, 4) : new TCard(Integer.parseInt(name.substring(1)), "shcd".indexOf(name.charAt(0))));
		}
		return cards;
	}

	private void table(String... names) {
		data.currentTurn = 0;
		data.playCards(cards(names));
	}

	private boolean ok(String... names) {
		return GreatRichManPlayer.canPlay(data, cards(names));
	}

	@Test
	public void humanPlayCheck() {
		// leading: one rank (the joker is wild) or a run of one suit
		assertTrue(ok("s5") && ok("s5", "h5") && ok("s5", "jk") && ok("jk") && ok("s3", "s4", "s5") && ok("s3", "jk", "s5"));
		assertFalse(ok() || ok("s5", "h6") || ok("s3", "s4", "s6") || ok("s3", "h4", "s5") || ok("s5", "jk", "jk"));
		// following: as many cards, stronger, the same kind
		table("d7");
		assertTrue(ok("s8") && ok("s2") && ok("jk"));
		assertFalse(ok("s6") || ok("h7") || ok("s8", "h8"));
		// The flag is static and set directly, and it reverses the order: ♠6 now beats ♦7 and ♠8
		// does not.
		GreatRichManGameData.revolutionActive = true;
		assertTrue(ok("s6"));
		assertFalse(ok("s8"));
		// a single joker falls only to the spade 3
		newTrick();
		table("jk");
		assertTrue(ok("s3"));
		assertFalse(ok("h3") || ok("s2"));
		options.spade3DefeatJokerEnabled = false;
		assertFalse(ok("s3"));
		// a run follows a run
		newTrick();
		table("h4", "h5", "h6");
		assertTrue(ok("s7", "s8", "s9"));
		assertFalse(ok("s7", "h7", "c7") || ok("s3", "s4", "s5") || ok("s7", "s8"));
		// suit lock, rank lock, 8-cut
		newTrick();
		table("s5");
		table("s7");
		assertTrue(ok("s9"));
		assertFalse(ok("h9"));
		newTrick();
		table("s5");
		table("h6");
		assertTrue(ok("c7"));
		assertFalse(ok("c8"));
		newTrick();
		table("s8");
		assertFalse(ok("s9"));
	}

	@Test
	public void everyComputerChoiceIsLegalOverWholeRounds() {
		options.skipAt5Enabled = options.skipAtKingEnabled = options.reverseAt9Enabled = options.reverseAtQEnabled = true;
		for (int power = 0; power <= 2; power++) {
			options.npcPower = power;
			for (int round = 0; round < 12; round++) {
				// Seeds power * 100 + round make each of the 36 rounds repeatable, and round % 2
				// alternates four and five players.
				playRound(new Random(power * 100 + round), 4 + round % 2);
			}
		}
	}

	/** the turn order of GreatRichMan with computers in every seat */
	private void playRound(Random random, int n) {
		data = new GreatRichManGameData();
		data.maxPlayers = n;
		data.state = GreatRichManGameData.STAT.WAIT_SEL;
		List deck = new ArrayList();
		for (int i = 0; i < 52; i++) {
			// i % 13 + 1 gives ranks 1 to 13 and i / 13 suits 0 to 3; one joker then makes 53
			// cards.
			deck.add(new TCard(i % 13 + 1, i / 13));
		}
		deck.add(new TCard(-1, 4));
		Collections.shuffle(deck, random);
		for (int i = 0; i < n; i++) {
			GreatRichManNpcPlayer player = new GreatRichManNpcPlayer();
			player.role = 2 - i;
			data.players.add(player);
		}
		// Dealt in turn from seat 0, so with four players seat 0 gets 14 and the rest 13; with
		// five, seats 0 to 2 get 11 and seats 3 and 4 get 10.
		for (int i = 0; i < deck.size(); i++) {
			((GreatRichManPlayer)data.players.get(i % n)).hand.add(deck.get(i));
		}
		data.resetTrick(true, null);
		int seat = 0;
		int last = -1;
		int passes = 0;
		int active = n;
		for (int guard = 0; active > 1; guard++) {
			// Bounds the loop so a round that never ends fails instead of running forever.
			assertTrue("round ends", guard < 3000);
			GreatRichManPlayer player = (GreatRichManPlayer)data.players.get(seat);
			if (player.finished) {
				seat = step(seat);
				continue;
			}
			// A new trick starts when the turn comes back to the last player or when passes reach
			// the number of players still in.
			if (data.lastCards != null && (seat == last || passes >= active)) {
				data.resetTrick(false, null);
				passes = 0;
			}
			data.currentTurn = seat;
			// A copy taken before chooseCards, compared below with the hand afterwards, since
			// chooseCards removes the chosen cards itself.
			List hand = new ArrayList(player.hand);
			List chosen = player.chooseCards(data);
			if (chosen == null) {
				passes++;
				seat = step(seat);
				continue;
			}
			assertTrue(chosen + " on " + data.lastCards, GreatRichManPlayer.canPlay(data, chosen));
			assertTrue(hand.containsAll(chosen));
			assertEquals(hand.size() - chosen.size(), player.hand.size());
			GreatRichManPlayer.sortCards(chosen);
			data.playCards(chosen);
			last = seat;
			passes = 0;
			if (player.hand.isEmpty()) {
				player.finished = true;
				active--;
			}
			// When the play closes the trick, it is reset and the same player leads again, unless
			// they just finished.
			if (!data.canAct()) {
				data.resetTrick(false, null);
				if (!player.finished) {
					continue;
				}
			} else if (data.getEvents().contains(11) || data.getEvents().contains(12)) {
				// For a skip code, 11 or 12, the turn moves past matchCount more seats, so a pair
				// of 5s skips two players before the normal step.
				for (int i = 0; i < data.matchCount; i++) {
					seat = step(seat);
				}
			}
			seat = step(seat);
		}
	}

	private int step(int seat) {
		// Clockwise counts down with wrap, so seat 0 of 4 goes to 3; otherwise seat 3 of 4 goes to
		// 0.
		return (data.isClockwise ? seat - 1 + data.maxPlayers : seat + 1) % data.maxPlayers;
	}

	@Test
	public void resultsArePersisted() {
		assertNull(GreatRichManPlayerResults.loadResults());
		GreatRichManPlayerResults results = new GreatRichManPlayerResults();
		results.addResult(0, false);
		results.addResult(4, true);
		results.stats.revolutionCount = 3;
		results.saveResults();
		GreatRichManPlayerResults loaded = GreatRichManPlayerResults.loadResults();
		assertEquals(2, loaded.playCount);
		assertEquals(1, loaded.greatRichManCount);
		assertEquals(1, loaded.greatBadManCount);
		assertEquals(1, loaded.todayerCount);
		assertEquals(3, loaded.stats.revolutionCount);
		assertTrue(loaded.getSummary().contains("playCount=2\n"));
	}
}
