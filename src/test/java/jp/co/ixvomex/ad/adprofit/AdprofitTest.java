/*
 * Tests Adprofit's core with no ad SDK answering. It covers downloading and storing the settings
 * TSV, choosing a banner by weight or by the saved priority list, and falling back when a network
 * fails. It also covers normalising weights, parsing the alert and priority directives, the
 * interstitial interval, and the house ad's WebView. Each Adprofit tag keeps its own preferences,
 * which prefs() opens. AdMob (id 1) and nend (id 4) are the two banners loaded.
 */
package jp.co.ixvomex.ad.adprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Locale;

import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdprofitTest {
	Activity activity;
	FrameLayout layout;

	@Before
	public void setUp() {
		// 設定の取得先はこの機械の閉じたポート
		Adprofit.settingsUrl = "http://127.0.0.1:9/%s.tsv";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new FrameLayout(activity);
	}

	Adprofit bannerAd(String tag) {
		Adprofit ad = new Adprofit("app", tag);
		ad.loadAdMobBanner("admob");
		ad.loadNendBanner("nend");
		return ad;
	}

	SharedPreferences prefs(String tag) {
		return activity.getSharedPreferences("adprofit" + tag, Context.MODE_PRIVATE);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theDownloadedSettingsAreSavedAndChooseTheNextBanner() throws Exception {
		// Rotation and timeout are stored as ints. Line a gives admob, stored under key 1, a
		// weight of 0, and line b gives nend, key 4, a weight of 100. Line c has no fourth column
		// and leaves admob at 0. The app-params block keeps its lines without the leading "# ", so
		// greeting reads "hello" plus a newline.
		final byte[] tsv = ("adprofitRotation\t30\nadprofitTimeoutSec\t5\n"
				+ "a\tadmob\t0\t*\nb\tnend\t100\t*\nc\tadmob\t50\n"
				+ "#--app-params greeting\n# hello\n#-end-app-params\n").getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, tsv.length);
			exchange.getResponseBody().write(tsv);
			exchange.close();
		});
		server.start();
		Adprofit.settingsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/%s.tsv";
		Adprofit ad = bannerAd("T");
		ad.showBanner(activity, layout);
		// The download runs on another thread. prevDate appears in the preferences once the reply
		// has been saved, and it is polled for up to 10 s.
		for (int i = 0; i < 200 && !prefs("T").contains("prevDate"); i++) {
			Thread.sleep(50);
		}
		server.stop(0);
		SharedPreferences p = prefs("T");
		assertEquals(30, p.getInt("adprofitRotation", 0));
		assertEquals(5, p.getInt("adprofitTimeoutSec", 0));
		assertEquals(0f, p.getFloat("1", -1f), 0f);
		assertEquals(100f, p.getFloat("4", -1f), 0f);
		assertEquals("hello\n", ad.getAppParams(activity, "greeting"));

		// With weights of 0 and 100, the next banner must be nend.
		ad.showBanner(activity, layout);
		assertTrue(layout.getChildAt(0) instanceof NendAdView);
	}

	@Test
	public void withNoReplyTheDefaultsChoose() {
		Adprofit ad = bannerAd("D");
		// The closed port gives no reply, so the default percentage chooses, and 100 goes to
		// AdMob.
		ad.setDefaultPercent1(100f);
		ad.showBanner(activity, layout);
		assertTrue(layout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void aFailedNetworkGivesWayToTheNextUntilNoneIsLeftThenTheRotationRetries() {
		prefs("").edit().putLong("prevDate", System.currentTimeMillis()).putString("deviceLocale", Locale.getDefault().toString())
				.putString("adPriorityLocales", "*,").putString("adPriority_*", "1,4,").putInt("adprofitRotation", 1).commit();
		final int[] added = new int[1];
		layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				added[0]++;
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		Adprofit ad = bannerAd("");
		ad.showBanner(activity, layout);
		assertTrue(layout.getChildAt(0) instanceof AdView);
		// AdMob の「広告なし」までを処理する（他のテストのスレッドが先に積んだ処理もありうる）
		for (int i = 0; i < 10 && !ad.adTypeDisabled1; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		// Running one task at a time lets the test check the state between the two failures: AdMob
		// is disabled and nend is now shown.
		assertTrue(ad.adTypeDisabled1);
		assertTrue(layout.getChildAt(0) instanceof NendAdView);
		idle();
		assertTrue(ad.adTypeDisabled4);
		// After nend also fails, the layout is empty and two views have been added. A second of
		// looper time later, rotation 1 has tried both again, four adds in all.
		assertEquals(0, layout.getChildCount());
		assertEquals(2, added[0]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(4, added[0]);
	}

	@Test
	public void weightsAreNormalisedToAHundred() throws Exception {
		Method normalize = Adprofit.class.getDeclaredMethod("normalizeWeights", float[].class);
		normalize.setAccessible(true);
		float[] weights = new float[65];
		weights[1] = 30;
		weights[5] = 10;
		normalize.invoke(null, weights);
		// 30 and 10 sum to 40, so they become 30/40·100 = 75 and 10/40·100 = 25.
		assertEquals(75f, weights[1], 0.01f);
		assertEquals(25f, weights[5], 0.01f);
		float[] none = new float[65];
		normalize.invoke(null, none);
		// All zeros stay zero rather than being divided by a zero sum.
		assertEquals(0f, none[1], 0f);
	}

	@Test
	public void theDirectivesGiveAnAlertAndThePriorityListWhichIsFollowedInOrder() throws Exception {
		Adprofit ad = bannerAd("P");
		// The alert block's en line is the message shown under the default English locale. The
		// priority block stores the names as given, with a trailing comma.
		ad.onFinishDownload("#--alert rev.1\n#en Update ready\n#-end-\n#--ad-priority\n#* 5,nend,admob\n#-end-ad-priority\n", activity);
		assertEquals("Update ready", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("5,nend,admob,", prefs("P").getString("adPriority_*", null));
		Method next = Adprofit.class.getDeclaredMethod("nextAdType");
		next.setAccessible(true);
		// The list yields nend (4), then admob (1), then -1 once nothing is left; the 5 is never
		// returned.
		assertEquals(4, next.invoke(ad));
		assertEquals(1, next.invoke(ad));
		assertEquals(-1, next.invoke(ad));
		ad.clearAdFlags();
		ad.adTypeDisabled4 = true;
		// After clearAdFlags the list can be walked again, and the disabled nend is passed over.
		assertEquals(1, next.invoke(ad));
	}

	@Test
	public void anInterstitialWaitsForItsIntervalUnlessForced() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Adprofit ad = new Adprofit("app", "I");
		ad.setAppId("INTERSTITIAL");
		ad.setInterstitialIntervalDefault();
		ad.loadDirectUrlAd("market://search?q=pub:Sample", "INTERSTITIAL");
		Adprofit.InterstitialAds.lastShownTime = System.currentTimeMillis();
		// The ad was shown just now and the call is not forced, so the interval has not passed:
		// false, and no activity starts.
		assertFalse(ad.showInterstitial(activity, false));
		assertNull(shadowOf(activity).getNextStartedActivity());
		ad.showInterstitial(activity, true);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdprofitInterstitialActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theHouseAdIsShownOnlyAfterAnErrorFreeLoad() {
		WebView ok = new WebView(activity);
		new AdprofitMyCorpAd("a_b_c_d").load(activity, ok);
		// The id "a_b_c_d" is split on underscores: b and c name the file, d is its extension, and
		// a becomes the query. The view stays invisible until the page finishes.
		assertEquals("http://adhost.example/housead/common_b_c.d.html?a", shadowOf(ok).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, ok.getVisibility());
		shadowOf(ok).getWebViewClient().onPageFinished(ok, null);
		assertEquals(View.VISIBLE, ok.getVisibility());

		WebView failed = new WebView(activity);
		new AdprofitMyCorpAd("http://127.0.0.1:9/house.html").load(activity, failed);
		// An error reported before the finish keeps the view hidden.
		shadowOf(failed).getWebViewClient().onReceivedError(failed, -2, "error", "http://127.0.0.1:9/house.html");
		shadowOf(failed).getWebViewClient().onPageFinished(failed, null);
		assertEquals(View.INVISIBLE, failed.getVisibility());
	}
}
