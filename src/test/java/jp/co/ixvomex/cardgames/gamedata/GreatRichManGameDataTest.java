/*
 * Checks which event codes GreatRichManGameData.playCards reports for a play, and that each
 * disappears once its rule flag on the loaded options is turned off. Cases play named cards as
 * seat 0 into one-player tricks and compare getEvents() with the expected codes, sometimes also
 * checking locks, direction or the static revolution flags.
 */
package jp.co.ixvomex.cardgames.gamedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;

/**
 * The events of a play, each only when the option that the rules screen writes is on.
 */
@RunWith(RobolectricTestRunner.class)
public class GreatRichManGameDataTest {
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
		data.players.add(new GreatRichManPlayer());
		data.resetTrick(true, null);
	}

	/** "s5" = ♠5 (s, h, c, d), "jk" = joker */
	static TCard card(String name) {
		if (name.equals("jk")) {
			return new TCard(-1, 4);
		}
		// The first letter indexes "shcd" for the suit and the rest is the rank, so "d12" gives
		// TCard(12, 3); a letter outside "shcd" gives suit -1.
		return new TCard(Integer.parseInt(name.substring(1)), "shcd".indexOf(name.charAt(0)));
	}

	/** plays the cards, keeping one more card in hand unless finishing */
	private ArrayList play(boolean finishing, String... names) {
		List hand = ((GreatRichManPlayer)data.players.get(0)).hand;
		hand.clear();
		// The played cards are never put in the hand, so the extra ♣3 leaves a card after the
		// play; with finishing the hand is empty.
		if (!finishing) {
			hand.add(card("c3"));
		}
		List cards = new ArrayList();
		for (String name : names) {
			cards.add(card(name));
		}
		data.currentTurn = 0;
		data.playCards(cards);
		return data.getEvents();
	}

	private ArrayList play(String... names) {
		return play(false, names);
	}

	@Test
	public void revolutionsAndSequences() {
		assertEquals(Arrays.asList(4), play("s5", "h5", "c5", "d5"));
		assertTrue(GreatRichManGameData.revolutionActive);
		newTrick();
		assertEquals(Arrays.asList(5), play("s3", "s4", "s5", "s6"));
		assertTrue(GreatRichManGameData.revolutionActive && GreatRichManGameData.revolutionPending);
		newTrick();
		assertEquals(Arrays.asList(3), play("h4", "h5", "h6"));

		options.revoEnabled = options.seqRevoEnabled = options.seqDiscardEnabled = false;
		newTrick();
		assertTrue(play("s5", "h5", "c5", "d5").isEmpty());
		assertTrue(play("s3", "s4", "s5", "s6").isEmpty());
		assertFalse(GreatRichManGameData.revolutionActive);
		newTrick();
		assertTrue(play("h4", "h5", "h6").isEmpty());
	}

	@Test
	public void eightCutAndElevenBack() {
		assertEquals(Arrays.asList(7), play("s8"));
		// After the 8 the trick allows no further action, shown by canAct() being false.
		assertFalse(data.canAct());
		newTrick();
		assertEquals(Arrays.asList(6), play("s11"));
		assertTrue(data.revolutionToggled && GreatRichManGameData.revolutionActive);
		// Resetting the trick undoes the 11-back, shown by revolutionActive turning false.
		data.resetTrick(false, null);
		assertFalse(GreatRichManGameData.revolutionActive);

		options.endTurnAt8Enabled = options.back11Enabled = false;
		newTrick();
		assertTrue(play("s8").isEmpty());
		assertTrue(data.canAct());
		newTrick();
		assertTrue(play("s11").isEmpty());
		assertFalse(GreatRichManGameData.revolutionActive);
	}

	@Test
	public void suitAndRankLocks() {
		play("s5");
		// ♠5 then ♠7 repeats the suit, giving code 1 and a lock with suit 0 recorded in
		// matchedCards.
		assertEquals(Arrays.asList(1), play("s7"));
		assertEquals(Arrays.asList(0), data.matchedCards);
		newTrick();
		play("s5");
		// ♠5 then ♥6 is one rank higher, giving code 2 and lockedRank 6.
		assertEquals(Arrays.asList(2), play("h6"));
		assertEquals(6, data.lockedRank);
		newTrick();
		play("s5");
		// ♠5 then ♠6 matches both suit and next rank and gives the single code 8.
		assertEquals(Arrays.asList(8), play("s6"));

		options.suteLimitationEnabled = options.seqLimitationEnabled = false;
		newTrick();
		play("s5");
		assertTrue(play("s6").isEmpty());
		assertTrue(data.matchedCards.isEmpty());
		assertEquals(0, data.lockedRank);
	}

	@Test
	public void aSuitLockOnRunsCountsEachSuitOnce() {
		options.endTurnAt8Enabled = false;
		// With the 8-cut off, the ♠8 at the end of the run does not end the trick.
		play("s3", "s4", "s5");
		assertTrue(play("s6", "s7", "s8").contains(1));
		// One 0 per card of the run, and all three spade cards of the next higher run still pass
		// filterPlayable.
		assertEquals(Arrays.asList(0, 0, 0), data.matchedCards);
		assertEquals(3, data.filterPlayable(Arrays.asList(card("s9"), card("s10"), card("s11"))).size());
	}

	@Test
	public void skipsAndReverses() {
		options.skipAt5Enabled = options.skipAtKingEnabled = options.reverseAt9Enabled = options.reverseAtQEnabled = true;
		assertEquals(Arrays.asList(11), play("s5", "h5"));
		assertEquals(2, data.matchCount);
		newTrick();
		assertEquals(Arrays.asList(12), play("s13"));
		newTrick();
		assertEquals(Arrays.asList(9), play("s9"));
		// A new trick starts with isClockwise false, as the loop below shows, so true here means
		// the 9 flipped it.
		assertTrue(data.isClockwise);
		newTrick();
		assertEquals(Arrays.asList(10), play("s12"));
		assertTrue(data.isClockwise);

		options.skipAt5Enabled = options.skipAtKingEnabled = options.reverseAt9Enabled = options.reverseAtQEnabled = false;
		for (String name : new String[] { "s5", "s13", "s9", "s12" }) {
			newTrick();
			assertTrue(play(name).isEmpty());
			assertFalse(data.isClockwise);
		}
	}

	@Test
	public void forbiddenFinish() {
		// Finishing on a 2 sets forbiddenFinished; the ♠7 below finishes without it.
		play(true, "s2");
		assertTrue(((GreatRichManPlayer)data.players.get(0)).forbiddenFinished);
		newTrick();
		play(true, "s7");
		assertFalse(((GreatRichManPlayer)data.players.get(0)).forbiddenFinished);

		options.finishRestrictionEnabled = false;
		newTrick();
		play(true, "jk");
		assertFalse(((GreatRichManPlayer)data.players.get(0)).forbiddenFinished);
	}
}
