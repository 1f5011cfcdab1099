/*
 * Checks the two web screens. Help loads the bundled help page and, once the page has loaded,
 * jumps to the section named by the linkStr extra. Info loads its remote page and shows the app
 * version. The help test also reads the asset directly to confirm it has a show function and an
 * element id for every entry of game_links, so every link from a game has a target.
 */
package jp.co.ixvomex.cardgames.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import jp.co.ixvomex.cardgames.R;
import jp.co.ixvomex.cardgames.Start;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	@Before
	public void setUp() {
		Start.hostMedia();
	}

	@Test
	public void helpFromTheGameOpensAtTheGamesSection() throws Exception {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, new Intent().putExtra("linkStr", "daifugo")).setup().get();
		WebView view = (WebView) help.findViewById(R.id.webView);
		ShadowWebView web = shadowOf(view);
		assertEquals("file:///android_asset/help.html", web.getLastLoadedUrl());
		// The page-finished hook is called by hand, because the shadow web view does not load
		// pages itself. The hook then loads a javascript URL that calls show with the section
		// name.
		web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
		assertEquals("javascript:show('daifugo');", web.getLastLoadedUrl());

		// the page has the show function and a section for each game
		try (InputStream in = help.getAssets().open("help.html")) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page.contains("function show("));
			for (String link : help.getResources().getStringArray(R.array.game_links)) {
				assertTrue(link, page.contains("id=\"" + link + "\""));
			}
		}

		// the page's support link opens a mail to support
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "mailto:support@maker.example"));
		// Returning true means the web view does not follow the mailto link; the screen hands it
		// to a mail app with ACTION_SENDTO instead.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(help).getNextStartedActivity().getAction());
	}

	@Test
	public void infoShowsItsPageAndTheVersion() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		// Info loads a fixed remote address rather than a bundled asset.
		assertEquals("http://apps.maker.example/common_contents/appinfo/android/en/", shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("Version 1.0", ((TextView) info.findViewById(R.id.txt_version)).getText().toString());
	}
}
