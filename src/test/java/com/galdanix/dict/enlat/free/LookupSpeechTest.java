/*
 * Robolectric tests that drive MainActivity on the sample dictionary for two features: looking up
 * a word tapped inside an article, and speaking the headword. openWater installs the sample,
 * stores the contextWordSearch preference, builds the activity and adds a "water" article page
 * after the start page, leaving main and pager set for the test. tap stands in for the page script
 * by calling the WebChromeClient's onJsAlert with the word, then checks the word panel. The speech
 * tests switch the network type through Host.network and register playback data with
 * ShadowMediaPlayer before pressing the speak button.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Looking up a word tapped in an article, and hearing the headword spoken */
@RunWith(RobolectricTestRunner.class)
public class LookupSpeechTest {

	/**
	 * Both fields are set only by openWater, so every test must call it before tap or any
	 * assertion that reads them.
	 */
	MainActivity main;
	TabsPagerAdapter pager;

	/** Starts the app on the sample dictionary and opens the article "water" (id 1) over the start page */
	ArticleLayout openWater(boolean contextSearch) throws Exception {
		MyApplication app = Host.installSample();
		app.prefs.edit().putBoolean("contextWordSearch", contextSearch).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = main.pagerAdapter;
		// The page goes after the current index, so from the start page 0 it becomes page 1; the
		// tests count on this when they later expect index 1 or 2.
		pager.addLayout(3, 1, "water", "", pager.currentIndex, 0);
		idle();
		return pager.pages.get(pager.currentIndex).articleLayout;
	}

	static void idle() {
		// Runs posted work and delayed work due within one second of the shadow clock, so panel
		// updates and page changes finish before the next assertion.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** A tap on a wrapped word: the page's alert reaches the chrome client, and the word panel shows it */
	static void tap(ArticleLayout article, String word) {
		// The alert message carries the tapped word, as the linkified span's alert call would; the
		// JsResult callback does nothing because no reply to the page is checked.
		shadowOf(article.webView).getWebChromeClient().onJsAlert(article.webView, "about:blank", word, new JsResult(r -> { }));
		idle();
		assertEquals(View.VISIBLE, article.locateLayout.getVisibility());
		// The panel holds the word in lower case, so tapping "Aqua" shows "aqua".
		assertEquals(word.toLowerCase(), article.locateText.getText().toString());
	}

	@Test
	public void tappedWordOpensItsArticle() throws Exception {
		ArticleLayout water = openWater(true);
		assertTrue(shadowOf(water.webView).getLastLoadDataWithBaseURL().data.contains("<span onclick='alert(\"aqua\");'>aqua</span>"));
		assertTrue(water.webView.getSettings().getJavaScriptEnabled());

		// A one-element array lets the anonymous subclass hand back the cursor that findArticleId
		// returned, so the test can check afterwards that the lookup closed it.
		Cursor[] found = new Cursor[1];
		// The database is swapped before the tap so that the lookup goes through this overriding
		// subclass.
		water.app.database = new DictionaryDatabase(water.app) {
			@Override
			public Cursor findArticleId(String word) {
				return found[0] = super.findArticleId(word);
			}
		};
		tap(water, "Aqua");
		water.locateButton.performClick();
		idle();
		assertTrue(found[0].isClosed());
		assertEquals(View.GONE, water.locateLayout.getVisibility());
		assertEquals(2, (int) pager.currentIndex);
		ArticleEntry aqua = pager.pages.get(2).articleLayout.article;
		assertEquals("aqua", aqua.word);
		assertEquals(2, (int) aqua.parentId);
	}

	@Test
	public void unknownWordIsShortenedUntilTheSearchFindsIt() throws Exception {
		ArticleLayout water = openWater(true);
		// no article "watery" and none begins with it: "water" goes into the search on page 0
		tap(water, "watery");
		water.locateButton.performClick();
		idle();
		assertEquals(0, (int) pager.currentIndex);
		assertEquals("water", pager.pages.get(0).listLayout.header.searchField.getText().toString());

		// nothing begins with "xq" nor is one letter searched: a toast, and the page stays
		pager.stepForward();
		tap(water, "xq");
		water.locateButton.performClick();
		idle();
		assertEquals("Nothing found", ShadowToast.getTextOfLatestToast());
		assertEquals(1, (int) pager.currentIndex);

		// the close button hides the panel
		tap(water, "aqua");
		water.cancelLocateButton.performClick();
		idle();
		assertEquals(View.GONE, water.locateLayout.getVisibility());
	}

	@Test
	public void contextSearchOffLeavesThePagePlain() throws Exception {
		ArticleLayout water = openWater(false);
		assertFalse(shadowOf(water.webView).getLastLoadDataWithBaseURL().data.contains("alert("));
		assertFalse(water.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void speakingKeepsThePlayerBusyUntilPlaybackEnds() throws Exception {
		ArticleLayout water = openWater(false);
		Host.network(ConnectivityManager.TYPE_WIFI);
		File sound = new File(main.getCacheDir(), "speech.wav");
		// Registers 1500 ms of media with a 10 ms preparation delay for the cache file the click
		// writes, so the shadow player can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 10));

		water.header.speakButton.performClick();
		assertTrue(main.speechPlayer.speaking);
		assertTrue(sound.length() > 0);
		// Playback ends at about 1510 ms, past one second of idling, so a second idle is needed
		// before the end of speaking can be seen.
		idle();
		idle();
		assertFalse(main.speechPlayer.speaking);
		assertEquals(1f, water.header.speakButton.getAlpha(), 0f);
		assertEquals(R.drawable.ic_volume_up_white_36dp, shadowOf(water.header.speakButton.getDrawable()).getCreatedFromResId());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkAToastSaysSoAndTheButtonWorksAgain() throws Exception {
		ArticleLayout water = openWater(false);
		// Networking is switched off after start-up, so only the click meets the missing
		// connection.
		Host.network(-1);
		water.header.speakButton.performClick();
		assertFalse(main.speechPlayer.speaking);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		idle();
		assertEquals(1f, water.header.speakButton.getAlpha(), 0f);

		water.header.speakButton.performClick();
		// A second toast shows that the first failure left the button usable.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
