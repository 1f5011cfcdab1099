/*
 * Runs the analytics recorder against a local HTTP server and checks both what it posts and what
 * it keeps in the "adprofit.aa" bundle file. Tests log plays through AAnalyze.logPlayGame, wait
 * until no downloader thread is active, then compare the saved buckets and the server's request
 * log. The server holds every request on a latch until the test opens it, so a play can be
 * recorded while a request is still unanswered.
 */
package jp.co.ixvomex.cardgames.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.co.ixvomex.awapi.AWapiConfig;
import jp.co.ixvomex.awapi.AWapiRequestDownloaderImpl;
import jp.co.ixvomex.cardgames.util.MyHelpers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AAnalyzeTest {
	static final String PLAY = "4,0,0,3,PLAY_GAME", DAY = "3,0,0,0,APP_ACTIVE_DAY";
	HttpServer server;
	// 受け取ったリクエスト: "パス 本文"
	final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	volatile String sequenceReply = "{\"ret\":\"1\"}";
	/**
	 * Each handler call waits here; one countDown releases every held and later request for the
	 * rest of the test.
	 */
	final CountDownLatch answer = new CountDownLatch(1);

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer.await();
			} catch (InterruptedException e) {
			}
			String path = exchange.getRequestURI().getPath();
			posts.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] reply = (path.equals("/analyze/@sequence/") ? sequenceReply : "{\"ret\":\"0\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		start();
	}

	@After
	public void tearDown() throws Exception {
		// Opens the latch in case the test never did, so held requests can finish and idle() sees
		// the threads end.
		answer.countDown();
		idle();
		server.stop(0);
	}

	// アプリの起動と同じく分析を開始し、送り先だけこのサーバーにする
	void start() {
		AAnalyze.start(MyHelpers.getContext());
		// The base URL is overwritten after AAnalyze.start, so it points at this server's chosen
		// port for the requests triggered afterwards.
		AWapiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	static void idle() throws InterruptedException {
		// Polls at most 200 times 50 ms, about ten seconds, then asserts zero so a stuck request
		// fails the test.
		for (int i = 0; i < 200 && AWapiRequestDownloaderImpl.activeThreadCount > 0; i++) {
			Thread.sleep(50);
		}
		assertEquals(0, AWapiRequestDownloaderImpl.activeThreadCount);
	}

	// saveToFile が残したデータ
	static HashMap saved() {
		return (HashMap) MyHelpers.loadBundle("adprofit.aa").getSerializable("data");
	}

	static String count(String event) {
		// Reads only the first bucket, so it suits states with one bucket; a bucket maps an event
		// key such as PLAY to a map holding the count as a string under "val".
		HashMap bucket = (HashMap) saved().values().iterator().next();
		return (String) ((HashMap) bucket.get(event)).get("val");
	}

	@Test
	public void playGameIsCountedWithTheDayInOneBucket() throws Exception {
		// With the latch open and the default reply ret 1, the test expects the registration post
		// alone and no report.
		answer.countDown();
		AAnalyze.logPlayGame("3");
		AAnalyze.logPlayGame("3");
		idle();
		assertEquals(1, saved().size());
		assertEquals("2", count(PLAY));
		assertEquals("1", count(DAY));
		assertEquals(1, posts.size());
		assertTrue(posts.get(0), posts.get(0).startsWith("/analyze/@sequence/") && posts.get(0).contains("daifugo"));
	}

	@Test
	public void registrationLeadsToAReportAndRetZeroDropsTheSentBuckets() throws Exception {
		sequenceReply = "{\"ret\":\"0\",\"analyzeId\":\"A1\"}";
		AAnalyze.logPlayGame("3");
		answer.countDown();
		idle();
		assertEquals(2, posts.size());
		String report = posts.get(1);
		assertTrue(report, report.startsWith("/analyze/@multi_report/") && report.contains("A1"));
		assertTrue(report, report.contains("PLAY_GAME") && report.contains("APP_ACTIVE_DAY") && report.contains("INSTALL"));
		// Answered with ret 0, the report's buckets are removed from the file, and the id from the
		// registration reply is stored in the default preferences.
		assertTrue(saved().isEmpty());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext());
		assertEquals("A1", prefs.getString("adprofitAnalyze.Id", null));
	}

	@Test
	public void aPlayRecordedWhileTheReportIsOnItsWayIsKept() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).edit()
				.putString("adprofitAnalyze.Id", "A1").putString("adprofitAnalyze.datasetVersion", "2").commit();
		start();
		// APP_ACTIVE_DAY は送信に出て、PLAY_GAME はその返事の前に数えられる
		AAnalyze.logPlayGame("3");
		answer.countDown();
		idle();
		assertEquals(1, posts.size());
		assertTrue(posts.get(0), posts.get(0).contains("APP_ACTIVE_DAY") && !posts.get(0).contains("PLAY_GAME"));
		assertEquals("1", count(PLAY));
		assertEquals(1, ((HashMap) saved().values().iterator().next()).size());
	}

	@Test
	public void unsentBucketsAreReadBackOnTheNextStart() throws Exception {
		answer.countDown();
		AAnalyze.logPlayGame("3");
		idle();
		start();
		AAnalyze.logPlayGame("3");
		// PLAY reaching 2 means the restart loaded the unsent bucket from the file; DAY staying 1
		// means the second start did not count it again.
		assertEquals("2", count(PLAY));
		assertEquals("1", count(DAY));
	}

	@Test
	public void withoutServerNothingIsLostAndItIsSentLater() throws Exception {
		answer.countDown();
		PreferenceManager.getDefaultSharedPreferences(MyHelpers.getContext()).edit()
				.putString("adprofitAnalyze.Id", "A1").putString("adprofitAnalyze.datasetVersion", "2").commit();
		start();
		// A socket bound to a free port and closed at once leaves a port nothing listens on, so
		// the report's connection is refused.
		ServerSocket gone = new ServerSocket(0);
		AWapiConfig.baseUrl = "http://127.0.0.1:" + gone.getLocalPort() + "/";
		gone.close();
		AAnalyze.logPlayGame("3");
		idle();
		assertEquals("1", count(PLAY));
		// Restarting points the base URL back at the server; the kept play and the new one go out
		// as one report with val 2.
		start();
		AAnalyze.logPlayGame("3");
		idle();
		assertEquals(1, posts.size());
		assertTrue(posts.get(0), posts.get(0).startsWith("/analyze/@multi_report/") && posts.get(0).contains("\"val\":\"2\""));
		assertTrue(saved().isEmpty());
	}
}
