/*
 * Plays the GreatRichMan card game (gameId "0") through PlayCardGameActivity under Robolectric.
 * start() sets game speed 2, builds the activity, and fires the card view's surface callbacks so
 * its painter thread runs; stopPainter destroys the surface after each test. Tests rig hands with
 * giveHuman and lastCards, tap cards at their on-screen centres, and press buttons through the
 * activity's click handlers. waitFor pumps the main looper alongside real time until the game data
 * reaches the awaited state.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.cardgame.CardGameView;
import jp.co.ixvomex.cardgames.cardgame.TCard;
import jp.co.ixvomex.cardgames.common.GameOptions;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData;
import jp.co.ixvomex.cardgames.gamedata.GreatRichManGameData.STAT;
import jp.co.ixvomex.cardgames.games.GreatRichMan;
import jp.co.ixvomex.cardgames.options.GreatRichManGameOptions;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayer;
import jp.co.ixvomex.cardgames.player.GreatRichManPlayerResults;
import jp.co.ixvomex.cardgames.util.MyHelpers;

/**
 * The jobs of the game screen, run as PlayCardGameActivity builds the game (gameId "0").
 * Robolectric does not call the card view's SurfaceHolder callbacks; start() does that host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCardGameActivityTest {
	/**
	 * Kept so that a test can take the activity through pause, stop and destroy itself.
	 */
	private ActivityController<PlayCardGameActivity> controller;
	private PlayCardGameActivity activity;

	private PlayCardGameActivity start() {
		jp.co.ixvomex.cardgames.Start.hostMedia();
		// Speed 2 sets the computer's delay, which computersPlayAfterTheGameSpeedDelay measures.
		PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).edit().putInt("options_game_speed", 2).commit();
		controller = Robolectric.buildActivity(PlayCardGameActivity.class, new Intent().putExtra("gameId", "0")).setup();
		activity = controller.get();
		SurfaceHolder holder = holder();
		// The callback list is copied before the loop, so a callback that changes the list does
		// not disturb the iteration.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(((ShadowSurfaceView.FakeSurfaceHolder)holder).getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		((ShadowSurfaceView.FakeSurfaceHolder)holder).emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
		return activity;
	}

	private SurfaceHolder holder() {
		return shadowOf((CardGameView)activity.findViewById(R.id.cardGameView)).getFakeSurfaceHolder();
	}

	@After
	public void stopPainter() {
		// null when the test never called start(), as in the unknown-game test.
		if (activity != null) {
			SurfaceHolder holder = holder();
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(((ShadowSurfaceView.FakeSurfaceHolder)holder).getCallbacks())) {
				callback.surfaceDestroyed(holder);
			}
		}
	}

	private GreatRichMan game() {
		// gameId "0" builds a GreatRichMan, so the cast holds for every test that uses start().
		return (GreatRichMan)activity.game;
	}

	private GreatRichManGameData data() {
		return game().gameData;
	}

	private GreatRichManPlayer seat(int i) {
		return (GreatRichManPlayer)data().players.get(i);
	}

	interface Condition {
		boolean holds();
	}

	/** runs the main looper in step with the real time of the painter thread */
	private void waitFor(Condition condition) {
		// Each round idles the looper for 10 ms and sleeps for 10 ms, so looper time keeps pace
		// with the painter thread's real time. 3000 rounds give about 30 s before the timeout
		// assert fails.
		for (int i = 0; !condition.holds(); i++) {
			assertTrue("timed out", i < 3000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private boolean humanTurn() {
		// All three must hold: the took button is enabled, the state is WAIT_SEL, and seat 0 has
		// the turn.
		return activity.findViewById(R.id.btn_took).isEnabled() && data().state == STAT.WAIT_SEL && data().currentTurn == 0;
	}

	private Condition dealt() {
		return new Condition() { public boolean holds() { return data().state == STAT.BEGIN && seat(0).hand.size() > 0; } };
	}

	private final Condition humanTurn = new Condition() { public boolean holds() { return humanTurn(); } };

	/** after the deal, swaps the given cards {suit, rank} into the human's hand (the ♦3 makes the human lead) */
	private void giveHuman(int[]... wanted) {
		waitFor(dealt());
		List mine = new ArrayList();
		for (int[] w : wanted) {
			// Each wanted card is looked for in every seat. When another seat holds it, that seat
			// first gets one of the human's cards that is neither wanted nor already moved in, so
			// every hand keeps its size.
			for (int i = 0; i < data().players.size(); i++) {
				TCard card = card(seat(i).hand, w[0], w[1]);
				if (card != null && i != 0) {
					for (Object o : seat(0).hand) {
						if (!mine.contains(o) && !contains(wanted, (TCard)o)) {
							seat(0).hand.remove(o);
							seat(i).hand.add(o);
							break;
						}
					}
					seat(i).hand.remove(card);
					seat(0).hand.add(card);
				}
				if (card != null) {
					// Recorded so that the swap above never hands out a card that was already
					// taken in or kept.
					mine.add(card);
				}
			}
		}
		// The hand is re-sorted because the moved cards were appended at the end.
		GreatRichManPlayer.sortCards(seat(0).hand);
	}

	private static boolean contains(int[][] wanted, TCard card) {
		for (int[] w : wanted) {
			if (card.suit == w[0] && card.rank == w[1]) {
				return true;
			}
		}
		return false;
	}

	private static String names(List cards) {
		StringBuilder sb = new StringBuilder();
		for (Object o : cards) {
			sb.append(((TCard)o).suit).append(':').append(((TCard)o).rank).append(' ');
		}
		return sb.toString();
	}

	private TCard card(List hand, int suit, int rank) {
		for (Object o : hand) {
			if (((TCard)o).suit == suit && ((TCard)o).rank == rank) {
				return (TCard)o;
			}
		}
		return null;
	}

	private void tap(TCard card) {
		CardGameView view = (CardGameView)activity.findViewById(R.id.cardGameView);
		// Touches the card's centre; a down and an up 10 ms apart at one point make a tap.
		float x = card.getLeft() + card.width / 2;
		float y = card.getTop() + card.height / 2;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void newGameDealsAllCardsToFiveSeats() {
		start();
		waitFor(new Condition() { public boolean holds() { return data().state == STAT.WAIT_SEL; } });
		assertEquals(5, data().players.size());
		int total = 0;
		for (int i = 0; i < 5; i++) {
			// 53 cards over five seats: the first three seats get 11 and the last two get 10.
			assertEquals(i < 3 ? 11 : 10, seat(i).hand.size());
			total += seat(i).hand.size();
		}
		assertEquals(53, total);
		List hand = seat(0).hand;
		for (int i = 0; i < hand.size(); i++) {
			TCard card = (TCard)hand.get(i);
			assertTrue(card.isFaceUp());
			if (i > 0) {
				TCard prev = (TCard)hand.get(i - 1);
				// Seat 0's hand is sorted by nextRankOrder, with suit 4 exempt from the order.
				assertTrue(card.suit == 4 || GreatRichManGameData.nextRankOrder(prev.rank) <= GreatRichManGameData.nextRankOrder(card.rank));
			}
		}
		assertTrue(((TCard)seat(1).hand.get(0)).isFaceDown());
	}

	@Test
	public void humanSelectsByTapAndPlaysOnlyLegalCards() {
		start();
		giveHuman(new int[] { 3, 3 });
		waitFor(humanTurn);
		List hand = seat(0).hand;
		int size = hand.size();
		// While leading, the human cannot pass: the turn stays and passCount stays at 0.
		activity.onClickPass(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("no pass when leading", humanTurn());
		assertEquals(0, data().passCount);

		TCard three = card(hand, 3, 3);
		TCard strongest = (TCard)hand.get(size - 1);
		// Walks back from the end of the sorted hand, past suit 4 and rank 3 cards, to the highest
		// other card.
		for (int i = size - 1; strongest.suit == 4 || strongest.rank == 3; i--) {
			strongest = (TCard)hand.get(i);
		}
		tap(three);
		assertEquals(TCard.STATUS.SELECTED, three.status);
		// A second tap deselects the card.
		tap(three);
		assertEquals(TCard.STATUS.NORMAL, three.status);
		tap(three);
		tap(strongest);
		// ♦3 played together with a card of another rank is refused: nothing leaves the hand and
		// nothing reaches the table.
		activity.onClickGoCard(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("two ranks are refused", size, hand.size());
		assertNull(data().lastCards);

		tap(strongest);
		// Deselecting the strong card leaves ♦3 alone, which plays at once and becomes the pile.
		activity.onClickGoCard(null);
		assertEquals(size - 1, hand.size());
		assertEquals(names(java.util.Arrays.asList(three)), names(game().getPileCards()));
	}

	@Test
	public void computersPlayAfterTheGameSpeedDelay() {
		PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).edit().putInt("options_npc_power", 2).commit();
		start();
		giveHuman(new int[] { 3, 3 });
		waitFor(humanTurn);
		assertEquals(2, data().options.npcPower);
		tap(card(seat(0).hand, 3, 3));
		activity.onClickGoCard(null);
		waitFor(new Condition() { public boolean holds() { return data().currentTurn == 1; } });
		int size = seat(1).hand.size();
		// At speed 2, seat 1 has done nothing after 250 ms but has played or passed by 350 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(size, seat(1).hand.size());
		assertEquals(0, data().passCount);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue("seat 1 played or passed", seat(1).hand.size() < size || data().passCount == 1);
		waitFor(new Condition() { public boolean holds() { return humanTurn() || data().state == STAT.DONE; } });
	}

	@Test
	public void revolutionShowsItsLabelAndPlaysItsSound() throws Exception {
		start();
		// ♦3 for the lead plus all four 4s; playing the four together starts a revolution.
		giveHuman(new int[] { 3, 3 }, new int[] { 0, 4 }, new int[] { 1, 4 }, new int[] { 2, 4 }, new int[] { 3, 4 });
		waitFor(humanTurn);
		for (int suit = 0; suit < 4; suit++) {
			tap(card(seat(0).hand, suit, 4));
		}
		activity.onClickGoCard(null);
		waitFor(new Condition() { public boolean holds() { return data().currentTurn != 0; } });
		assertTrue(GreatRichManGameData.revolutionActive);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mid_blind_discard_label).getVisibility());
		// The sound check reaches the SoundPool through AppBean's private static controller, then
		// asks the shadow whether se_revo was played.
		java.lang.reflect.Field controller = jp.co.ixvomex.cardgames.common.AppBean.class.getDeclaredField("soundEffectController");
		controller.setAccessible(true);
		java.lang.reflect.Field pool = jp.co.ixvomex.cardgames.manager.SoundEffectController.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		assertTrue(shadowOf((android.media.SoundPool)pool.get(controller.get(null))).wasResourcePlayed(R.raw.se_revo));
	}

	/** leaves each seat one card, the seats in the given order get ♠4, ♠5, ... */
	private void lastCards(int... seats) {
		TCard[] keep = new TCard[seats.length];
		for (int i = 0; i < seats.length; i++) {
			for (int j = 0; j < 5; j++) {
				// Takes the first ♠(4+i) found in any seat.
				keep[i] = keep[i] != null ? keep[i] : card(seat(j).hand, 0, 4 + i);
			}
		}
		for (int i = 0; i < seats.length; i++) {
			for (int j = 0; j < 5; j++) {
				seat(j).hand.remove(keep[i]);
			}
			// The card is taken out of whichever seat holds it, and seat seats[i] keeps only that
			// card. For example, lastCards(1, 2, 3, 4) leaves seats 1 to 4 with ♠4, ♠5, ♠6 and ♠7.
			seat(seats[i]).hand.clear();
			seat(seats[i]).hand.add(keep[i]);
		}
	}

	@Test
	public void roundEndRecordsTheClassesAndTheNextRoundStartsWithTheExchangeAndMayFallTheCapital() {
		start();
		giveHuman(new int[] { 3, 3 });
		lastCards(1, 2, 3, 4);
		// The human keeps only ♦3, leads it and goes out first. The others finish in seat order,
		// so seat i gets rank i.
		seat(0).hand.retainAll(java.util.Arrays.asList(card(seat(0).hand, 3, 3)));
		waitFor(humanTurn);
		tap((TCard)seat(0).hand.get(0));
		activity.onClickGoCard(null);
		waitFor(new Condition() { public boolean holds() { return data().state == STAT.DONE; } });
		for (int i = 0; i < 5; i++) {
			assertEquals(i, seat(i).rank);
		}
		GreatRichManPlayerResults results = GreatRichManPlayerResults.loadResults();
		assertEquals(1, results.playCount);
		assertEquals(1, results.greatRichManCount);
		// Finishing first scores 500 in the high-score preference for game 0.
		assertEquals(500, PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).getInt("hiscore_0_0", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.GRM_TimerButton).getVisibility());

		// Pressing go after the round ends starts the next round.
		activity.onClickGoCard(null);
		waitFor(dealt());
		List poor = seat(4).hand;
		// These cards are captured right after the deal, before the exchange. The last two cards
		// of seat 4 (rank 4) go to the human, seat 3's last card goes to seat 1, and seat 1's
		// first card goes to seat 3.
		List given = new ArrayList(poor.subList(poor.size() - 2, poor.size()));
		Object fromHinmin = seat(3).hand.get(seat(3).hand.size() - 1);
		Object fromFugo = seat(1).hand.get(0);
		waitFor(new Condition() { public boolean holds() { return data().state == STAT.WAIT_EX; } });
		assertTrue(seat(0).hand.containsAll(given));
		assertTrue(seat(1).hand.contains(fromHinmin));
		assertTrue(seat(3).hand.contains(fromFugo));
		shadowOf(Looper.getMainLooper()).idle();
		TextView counter = (TextView)activity.findViewById(R.id.coup_doubling_indicator);
		// The counter shows how many of the two cards to return have been chosen. Once both are
		// chosen, the pass button sends them to seat 4 and play begins.
		assertEquals("0/2", counter.getText().toString());
		List returned = new ArrayList(seat(0).hand.subList(0, 2));
		tap((TCard)returned.get(0));
		tap((TCard)returned.get(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2/2", counter.getText().toString());
		assertTrue(activity.findViewById(R.id.btn_pass).isEnabled());
		activity.onClickPass(null);
		assertTrue(seat(4).hand.containsAll(returned));
		assertEquals(STAT.WAIT_SEL, data().state);

		// the Daihinmin leads and goes out first: the Daifugo (the human) falls to Daihinmin
		lastCards(4, 1, 2, 3);
		waitFor(new Condition() { public boolean holds() { return data().state == STAT.DONE; } });
		// Seat 0, first in the last round, now finishes last and takes rank 4; seat 4 takes rank
		// 0.
		int[] ranks = { 4, 1, 2, 3, 0 };
		for (int i = 0; i < 5; i++) {
			assertEquals(ranks[i], seat(i).rank);
		}
		// The fall is counted once in the saved results.
		assertEquals(1, GreatRichManPlayerResults.loadResults().todayerCount);
	}

	@Test
	public void leavingSavesThePlayAndTheNextStartResumesIt() {
		start();
		giveHuman(new int[] { 3, 3 });
		waitFor(humanTurn);
		tap(card(seat(0).hand, 3, 3));
		activity.onClickGoCard(null);
		waitFor(new Condition() { public boolean holds() { return data().currentTurn != 0; } });
		waitFor(humanTurn);
		String[] hands = new String[5];
		for (int i = 0; i < 5; i++) {
			hands[i] = names(seat(i).hand);
		}
		String table = names(game().getPileCards());
		Bundle before = new Bundle();
		// The game's own state is saved first so its time can be compared with the resumed game's.
		game().saveState(before);
		activity.savePlayingState();
		// The painter is stopped here because the next start() replaces activity, and the After
		// hook would then reach only the new one.
		stopPainter();
		controller.pause().stop().destroy();

		start();
		// The saved play file is gone once the game has resumed from it.
		assertFalse(MyHelpers.fileExists("playingInfo"));
		waitFor(humanTurn);
		for (int i = 0; i < 5; i++) {
			assertEquals(hands[i], names(seat(i).hand));
		}
		assertEquals(table, names(game().getPileCards()));
		Bundle after = new Bundle();
		game().saveState(after);
		// The saved time must not go back across the restart.
		assertTrue(after.getLong("time") >= before.getLong("time"));
	}

	@Test
	public void menuCancelResumesAndItsItemsRestartOpenHelpAndSettingsAndGoBack() {
		start();
		waitFor(humanTurn);
		activity.onClickMenu(null);
		// The menu pauses the game timer; its positive button resumes it.
		assertFalse(game().isTimerRunning());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game().isTimerRunning());

		activity.onClickMenu(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertTrue(help.getBooleanExtra("isPlayGame", false));
		activity.onClickMenu(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Four players are saved before item 0, so the restarted game reads them: 53 cards give 14
		// to seat 0 and 13 to each of the others.
		PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).edit().putInt("options_num_player", 4).commit();
		Object old = game();
		activity.onClickMenu(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertNotSame(old, game());
		waitFor(new Condition() { public boolean holds() { return data().state == STAT.WAIT_SEL; } });
		assertEquals(4, data().players.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 0 ? 14 : 13, seat(i).hand.size());
		}

		activity.onClickMenu(null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		// Item 3 finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnknownGameFinishesAndIsDestroyedWithoutACrash() {
		jp.co.ixvomex.cardgames.Start.hostMedia();
		// With the unknown gameId "9", the activity finishes during setup, and a later surface
		// change and teardown must not throw.
		ActivityController<PlayCardGameActivity> unknown = Robolectric.buildActivity(PlayCardGameActivity.class, new Intent().putExtra("gameId", "9")).setup();
		assertTrue(unknown.get().isFinishing());
		shadowOf((CardGameView)unknown.get().findViewById(R.id.cardGameView)).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
		unknown.pause().stop().destroy();
	}
}
