/*
 * Tests AdprofitAnalyzer's event reporting. Events are grouped into four-hour buckets of the day,
 * and recordEvent decides whether to send based on the last send and last trigger times. A send
 * posts the buckets other than the current one and drops what was sent when the server replies
 * with ret 0.
 */
package jp.co.ixvomex.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.ixvomex.awapi.AWapiConfig;
import jp.co.ixvomex.awapi.AWapiRequestDownloaderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdprofitAnalyzerTest {
	static final long MINUTE = 60_000L, HOUR = 3600_000L;
	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * buildKey is private and static, so it is reached by reflection with a null target.
	 */
	static String key(Date date) throws Exception {
		Method buildKey = AdprofitAnalyzer.class.getDeclaredMethod("buildKey", Date.class);
		buildKey.setAccessible(true);
		return (String) buildKey.invoke(null, date);
	}

	static Date ago(long millis) {
		return new Date(System.currentTimeMillis() - millis);
	}

	@Test
	public void keysAreFourHourBucketsOfTheDay() throws Exception {
		// The key is the day followed by the bucket's first hour and 0000. 3:59 still belongs to
		// hour 00, 4:00 starts hour 04, and 23:59 falls in hour 20.
		assertEquals("20240102000000", key(new Date(124, 0, 2, 0, 0)));
		assertEquals("20240102000000", key(new Date(124, 0, 2, 3, 59)));
		assertEquals("20240102040000", key(new Date(124, 0, 2, 4, 0)));
		assertEquals("20240102200000", key(new Date(124, 0, 2, 23, 59)));
	}

	// 送信を決めたか（lastTriggerTimeが更新されたか）。登録中にしておけば通信はしない
	boolean triggers(Date lastSend, Date lastTrigger) {
		AdprofitAnalyzer analyzer = new AdprofitAnalyzer();
		analyzer.start(context, "app");
		analyzer.registering = true;
		analyzer.lastSendTime = lastSend;
		analyzer.lastTriggerTime = lastTrigger;
		analyzer.recordEvent(context, "4,0,0,3,PLAY_GAME");
		// A new lastTriggerTime object means recordEvent decided to send, so an identity check is
		// enough.
		return analyzer.lastTriggerTime != lastTrigger;
	}

	@Test
	public void neverSentWaitsAMinuteAfterTheLastTriggerThenFourHoursAfterASend() {
		// Never sent: with no trigger yet, or a trigger 2 minutes ago, it sends; with a trigger 30
		// s ago it does not. Sent 3 h ago, it does not send even with no trigger. Sent 5 h ago, it
		// sends only once the last trigger is over a minute old.
		assertTrue(triggers(null, null));
		assertFalse(triggers(null, ago(30 * 1000)));
		assertTrue(triggers(null, ago(2 * MINUTE)));
		assertFalse(triggers(ago(3 * HOUR), null));
		assertTrue(triggers(ago(5 * HOUR), ago(2 * MINUTE)));
		assertFalse(triggers(ago(5 * HOUR), ago(30 * 1000)));
	}

	@Test
	public void laterSendsLeaveTheCurrentBucketAndRetZeroDropsOnlyTheSentOnes() throws Exception {
		final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] reply = "{\"ret\":\"0\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		AWapiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		AdprofitAnalyzer analyzer = new AdprofitAnalyzer();
		analyzer.start(context, "app");
		analyzer.analyzeId = "A1";
		analyzer.lastSendTime = ago(5 * HOUR);
		// Four hours back always falls in the bucket before the current one, since each bucket is
		// four hours wide.
		String old = key(ago(4 * HOUR));
		HashMap event = new HashMap();
		event.put("val", "1");
		event.put("client_time", old);
		HashMap bucket = new HashMap();
		bucket.put("9,0,0,0,OLD_EVENT", event);
		analyzer.reportData.put(old, bucket);

		analyzer.recordEvent(context, "4,0,0,3,PLAY_GAME");
		// Waits up to 10 s for the downloader's threads to finish.
		for (int i = 0; i < 200 && AWapiRequestDownloaderImpl.activeThreadCount > 0; i++) {
			Thread.sleep(50);
		}
		server.stop(0);
		assertEquals(1, bodies.size());
		// There is one request, and it carries only the old bucket. The current bucket, which
		// holds PLAY_GAME, is held back, and after ret 0 only its key remains.
		assertTrue(bodies.get(0), bodies.get(0).contains("OLD_EVENT") && !bodies.get(0).contains("PLAY_GAME"));
		assertEquals(Collections.singleton(key(new Date())), analyzer.reportData.keySet());
	}
}
