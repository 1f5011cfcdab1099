/*
 * Tests how the fluct banner manager switches between its two ad views. manager() rebuilds the
 * state loadAd leaves: one slide, and two 320×50 AdItemViews inside a FluctView with the first one
 * current. One test runs the real timers until the second view becomes current. The other calls
 * rotateAd for each of the four directions and samples the animations it leaves on both views.
 */
package jp.co.dorlero.android.fluct.jar.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import jp.co.dorlero.android.fluct.jar.FluctView;
import jp.co.dorlero.android.fluct.jar.model.AdItem;
import jp.co.dorlero.android.fluct.jar.model.AdSchedule;
import jp.co.dorlero.android.fluct.jar.model.AdSlide;

/** The fluct banner rotation: AdViewManager's timers, and the direction of each swap. */
@RunWith(RobolectricTestRunner.class)
public class AdViewManagerTest {

	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void timersReloadTheScheduleAndRotateTheViews() throws InterruptedException {
		AdViewManager manager = manager(1);
		manager.schedule = new AdSchedule(new AdItem(), Arrays.asList(new AdSlide(1, 100)), 1, 500);
		manager.startTimers();
		// At most 500 rounds of looper idling plus a 10 ms sleep, about five seconds, because the
		// timers also need real time. The loop stops as soon as rotation has made secondView
		// current.
		for (int i = 0; i < 500 && manager.currentView != manager.secondView; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The timers are paused first so that no later tick changes the views while they are
		// checked.
		manager.pauseTimers();
		assertNull(manager.schedule.getAdItem());
		assertTrue(manager.currentView == manager.secondView);
		assertEquals(View.GONE, manager.secondView.getVisibility());
	}

	@Test
	public void eachSlideDirectionMovesTheNewAdInAndTheOldOneOut() {
		// One row per direction 1 to 4, as {incoming x, incoming y, outgoing x, outgoing y}. The
		// offsets are the full 320×50 size: direction 3 brings the new ad in from x -320 and sends
		// the old one out to x 320.
		float[][] expected = {{0, -50, 0, 50}, {0, 50, 0, -50}, {-320, 0, 320, 0}, {320, 0, -320, 0}};
		for (int direction = 1; direction <= 4; direction++) {
			AdViewManager manager = manager(direction);
			manager.rotateAd();
			float[] in = translation(manager.firstView.getAnimation(), 0);
			// The outgoing view is read at 100 ms, the slide's second value, to get where it ends.
			// The incoming view is read at 0, where it starts.
			float[] out = translation(manager.secondView.getAnimation(), 100);
			assertArrayEquals("direction " + direction, expected[direction - 1], new float[] {in[0], in[1], out[0], out[1]}, 0);
		}
	}

	/** A manager in the state loadAd leaves it in, with a shown ad and one slide. */
	AdViewManager manager(int direction) {
		FluctView fluctView = new FluctView(activity, "media1");
		AdViewManager manager = new AdViewManager(activity, fluctView, "media1");
		manager.schedule = new AdSchedule(new AdItem(), Arrays.asList(new AdSlide(direction, 100)), 30, 0);
		manager.firstView = new AdItemView(activity, manager.schedule);
		manager.secondView = new AdItemView(activity, manager.schedule);
		// secondView is added first so that firstView, the later child, is drawn on top.
		fluctView.addView(manager.secondView);
		fluctView.addView(manager.firstView);
		manager.firstView.layout(0, 0, 320, 50);
		manager.secondView.layout(0, 0, 320, 50);
		manager.currentView = manager.firstView;
		return manager;
	}

	static float[] translation(Animation animation, long time) {
		animation.initialize(320, 50, 320, 50);
		animation.setStartTime(0);
		Transformation t = new Transformation();
		animation.getTransformation(time, t);
		float[] values = new float[9];
		t.getMatrix().getValues(values);
		return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
	}
}
