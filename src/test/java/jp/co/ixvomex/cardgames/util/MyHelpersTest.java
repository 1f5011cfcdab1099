/*
 * Tests three helpers: saving a Bundle to a named file and loading it back, unionRect's handling
 * of null, and MyNotificationCenter delivering a named notification to a method found by
 * reflection.
 */
package jp.co.ixvomex.cardgames.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHelpersTest {

	@Test
	public void savedBundleIsReadBack() {
		// Before any save the file is absent, and loadBundle gives null rather than an empty
		// Bundle.
		assertFalse(MyHelpers.fileExists("playingInfo"));
		assertNull(MyHelpers.loadBundle("playingInfo"));
		Bundle bundle = new Bundle();
		bundle.putLong("time", 42L);
		bundle.putSerializable("list", new ArrayList<String>(java.util.Arrays.asList("a", "b")));
		assertTrue(MyHelpers.saveBundleToFile(MyHelpers.getContext(), "playingInfo", bundle));
		assertTrue(MyHelpers.fileExists("playingInfo"));
		Bundle read = MyHelpers.loadBundle("playingInfo");
		assertEquals(42L, read.getLong("time"));
		assertEquals(java.util.Arrays.asList("a", "b"), read.getSerializable("list"));
	}

	@Test
	public void unionRectSkipsNull() {
		assertNull(MyHelpers.unionRect(null, null));
		assertEquals(new Rect(1, 2, 3, 4), MyHelpers.unionRect(null, new Rect(1, 2, 3, 4)));
		// The union is the box around both: left and top from the first, right and bottom from the
		// second.
		assertEquals(new Rect(0, 0, 3, 4), MyHelpers.unionRect(new Rect(0, 0, 1, 1), new Rect(1, 2, 3, 4)));
	}

	/**
	 * Public and static with a public onNote, which MyHelpers.findMethod looks up by name and the
	 * center calls.
	 */
	public static class Observer {
		public final ArrayList<Object> received = new ArrayList<Object>();

		public void onNote(Object data) {
			received.add(data);
		}
	}

	@Test
	public void notificationsReachEachObserverOnceAndStopAfterRemoval() {
		Observer observer = new Observer();
		MyNotificationCenter center = MyNotificationCenter.getInstance();
		center.register(observer, MyHelpers.findMethod(observer, "onNote", new Class[] { Object.class }), "note");
		// The second identical registration must not cause a second delivery of "y".
		center.register(observer, MyHelpers.findMethod(observer, "onNote", new Class[] { Object.class }), "note");
		center.postNotification("other", "x");
		center.postNotification("note", "y");
		assertEquals(java.util.Arrays.asList("y"), observer.received);
		center.removeObserver(observer);
		center.postNotification("note", "z");
		assertEquals(1, observer.received.size());
	}
}
