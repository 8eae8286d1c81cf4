package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 7: finding a word by its first letters, reading its article, moving between pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndReadTest {

	MyApplication app;
	ActivityController<MainActivity> controller;
	MainActivity activity;
	TabsPagerAdapter pages;
	ListLayout search;

	/**
	 * The preference is committed before the activity is built, so the activity starts with the
	 * chosen layout already in place.
	 */
	void start(boolean twoPane) throws Exception {
		app = Host.installSample();
		app.prefs.edit().putBoolean("showArticleNearList", twoPane).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		pages = activity.pagerAdapter;
		// Page 0 is the search page, and its list is the one the typed text fills.
		search = pages.pages.get(0).listLayout;
	}

	/** Lets posted work and animations run their course */
	static void idle() {
		// Runs everything the main looper has due within the next second; work posted with a
		// longer delay stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	void type(String text) {
		search.header.searchField.setText(text);
		// Setting the text starts the search, and the idle lets its result reach search.words
		// before any assertion.
		idle();
	}

	void tap(ListLayout list, int row) {
		// The row is an adapter position, so it matches the order of search.words.
		shadowOf(list.listView).performItemClick(row);
		idle();
	}

	void click(View view) {
		view.performClick();
		idle();
	}

	void back() {
		activity.onBackPressed();
		idle();
	}

	/** Draws the screen a few times, as the drawers move only while drawn */
	void draw() {
		View decor = activity.getWindow().getDecorView();
		for (int i = 0; i < 4; i++) {
			idle();
			// The decor must already be laid out: Bitmap.createBitmap throws on a width or height
			// of zero.
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	boolean drawerOpen() {
		return activity.leftDrawer.isDrawerOpen(Gravity.START);
	}

	ArticleLayout articleOnScreen() {
		return pages.pages.get(pages.currentIndex).articleLayout;
	}

	static int rowColor(ListLayout list, int row) {
		// Assumes rows have plain color backgrounds. getChildAt counts shown children only, so a
		// row equals its position only while the list sits at its top.
		return ((ColorDrawable) list.listView.getChildAt(row).getBackground()).getColor();
	}

	static String loaded(ArticleLayout article) {
		// Only the last loadDataWithBaseURL call is seen; earlier loads into the same WebView are
		// lost.
		return shadowOf(article.webView).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Consumes and closes the cursor, so it cannot be read again after this.
	 */
	static List<String> rows(Cursor cursor) {
		List<String> words = new ArrayList<String>();
		while (cursor.moveToNext()) {
			words.add(cursor.getString(cursor.getColumnIndex("caseword")));
		}
		cursor.close();
		return words;
	}

	@Test
	public void findReadAndStepBack() throws Exception {
		start(false);
		type("wa");
		// "wa" matches exactly these two sample words, in this order.
		assertEquals(Arrays.asList("war", "water"), search.words);

		// Row 1 is "water"; in single-pane mode opening it adds page 1 and moves there.
		tap(search, 1);
		assertEquals(1, (int) pages.currentIndex);
		assertEquals("water", articleOnScreen().article.caseWord);
		assertTrue(loaded(articleOnScreen()).contains("aqua"));

		back();
		assertEquals(0, (int) pages.currentIndex);
		// The adapter's index and the ViewPager's item must agree after a step back.
		assertEquals(0, activity.pager.getCurrentItem());
		assertEquals(Arrays.asList("war", "water"), search.words);
	}

	@Test
	public void topBarDrawerAndBackPressRules() throws Exception {
		start(false);
		type("wa");
		tap(search, 1);
		assertEquals(View.VISIBLE, activity.backButton.getVisibility());
		assertEquals(View.INVISIBLE, activity.forwardButton.getVisibility());

		click(activity.backButton);
		assertEquals(0, (int) pages.currentIndex);
		assertEquals(View.VISIBLE, activity.forwardButton.getVisibility());
		click(activity.forwardButton);
		assertEquals(1, (int) pages.currentIndex);
		click(activity.homeButton);
		assertEquals(0, (int) pages.currentIndex);
		// Going home keeps the typed text and its result list.
		assertEquals("wa", search.header.searchField.getText().toString());

		// a swipe keeps the index and the buttons in step
		activity.pager.setCurrentItem(1);
		idle();
		assertEquals(1, (int) pages.currentIndex);
		assertEquals(View.VISIBLE, activity.backButton.getVisibility());

		// a new page drops the pages after it
		back();
		// Page 1 still exists here, since the forward button showed earlier. Opening a word from
		// page 0 replaces it, so the count stays 2 rather than 3.
		tap(search, 0);
		assertEquals(2, pages.pages.size());
		assertEquals("war", articleOnScreen().article.caseWord);

		// the menu key and the menu button open the start drawer, and back closes it first
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		draw();
		assertTrue(drawerOpen());
		back();
		draw();
		assertFalse(drawerOpen());
		// Closing the drawer uses up that back press, so the page stays where it was.
		assertEquals(1, (int) pages.currentIndex);
		click(activity.menuButton);
		draw();
		assertTrue(drawerOpen());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		draw();
		assertFalse(drawerOpen());

		// a press just after the last step back stays, a later one leaves
		activity.onBackPressed();
		assertEquals(0, (int) pages.currentIndex);
		// This second press comes right after the step back, so it is swallowed.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Waits on the wall clock, so lastBackPressTime has to be kept on System.currentTimeMillis
		// for this comparison to mean anything.
		Host.settle(() -> System.currentTimeMillis() > activity.lastBackPressTime + 1200);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void directionButtonFiltersAndClearEmpties() throws Exception {
		start(false);
		type("a");
		assertEquals(Arrays.asList("aer", "air", "amicus", "amo", "annus", "aqua"), search.words);

		// The button cycles through both directions, then EN→LA (1), then LA→EN (2), then back to
		// both (0).
		click(search.header.directionButton);
		assertEquals("EN \u2192 LA", search.header.directionButton.getText().toString());
		// Among the "a" words only "air" is English.
		assertEquals(Arrays.asList("air"), search.words);
		click(search.header.directionButton);
		assertEquals(Arrays.asList("aer", "amicus", "amo", "annus", "aqua"), search.words);
		assertEquals(2, app.prefs.getInt("dictdirection", 0));
		click(search.header.directionButton);
		// The third click wraps back to both directions, so all six words return.
		assertEquals(6, search.words.size());

		click(search.header.clearTextButton);
		assertEquals("", search.header.searchField.getText().toString());
		// An empty field empties the list rather than listing every word.
		assertTrue(search.words.isEmpty());
	}

	@Test
	public void twoPaneShowsAndHidesTheArticleBesideTheList() throws Exception {
		start(true);
		ArticleListFragment page = pages.pages.get(0);
		type("wa");
		tap(search, 1);
		// In two-pane mode the article opens beside the list, so no page is added.
		assertEquals(1, pages.pages.size());
		assertEquals(View.VISIBLE, page.articleLayout.getVisibility());
		assertEquals("water", page.articleLayout.article.caseWord);
		assertEquals(View.VISIBLE, activity.homeButton.getVisibility());
		tap(search, 0);
		assertEquals("war", page.articleLayout.article.caseWord);
		assertTrue(loaded(page.articleLayout).contains("bellum"));
		// the tapped row is the one highlighted
		assertEquals(activity.getResources().getColor(activity.themeManager.selectedBackground), rowColor(search, 0));
		assertEquals(activity.getResources().getColor(activity.themeManager.defaultBackground), rowColor(search, 1));

		// a double tap on the article slides the list away, the header's list button brings it back
		long t = SystemClock.uptimeMillis();
		// Two taps 150 ms apart at the same point, well inside the platform's double-tap timeout.
		for (int[] e : new int[][] { { 0, MotionEvent.ACTION_DOWN }, { 30, MotionEvent.ACTION_UP },
				{ 150, MotionEvent.ACTION_DOWN }, { 180, MotionEvent.ACTION_UP } }) {
			page.articleLayout.webView.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 10, 10, 0));
		}
		idle();
		assertEquals(View.GONE, search.getVisibility());
		assertEquals(View.VISIBLE, page.articleLayout.header.searchButton.getVisibility());
		click(page.articleLayout.header.listButton);
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals(View.GONE, page.articleLayout.header.searchButton.getVisibility());

		// back hides the side article and stays in the app
		back();
		assertEquals(View.GONE, page.articleLayout.getVisibility());
		// With no side article the home button is hidden again.
		assertEquals(View.INVISIBLE, activity.homeButton.getVisibility());
		assertFalse(activity.isFinishing());

		// shown again, then the list is hidden and the header's search button brings the list back
		tap(search, 1);
		assertEquals(View.VISIBLE, page.articleLayout.getVisibility());
		assertEquals("water", page.articleLayout.article.caseWord);
		click(page.articleLayout.header.listButton);
		click(page.articleLayout.header.searchButton);
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals(View.GONE, page.articleLayout.getVisibility());

		// the floating search button hides the side article as well
		tap(search, 1);
		click(activity.searchButton);
		assertEquals(View.GONE, page.articleLayout.getVisibility());
	}

	@Test
	public void articleHeadingMarkersAndLinks() throws Exception {
		start(false);
		// water (1): its word and direction as heading, "{n}" and "1) " wrapped with what they hold
		String water = new ArticleEntry(1, 3, app, activity).html;
		assertTrue(water.contains("<h3>water&nbsp;<span"));
		assertTrue(water.contains("(EN)</span></h3>"));
		assertTrue(water.contains("<b1>{n}</b1>"));
		assertTrue(water.contains("<br><b2>1) </b2>water to drink"));
		assertTrue(water.contains("<br><b2>2) </b2>"));
		// With context search off, no word carries a click handler.
		assertFalse(water.contains("alert("));
		// man (19) "1. ", time (30) "1.1. ", to see (43) "a) "; aqua (46) is Latin
		assertTrue(new ArticleEntry(19, 3, app, activity).html.contains("<b1>1. </b1>a male person"));
		assertTrue(new ArticleEntry(30, 3, app, activity).html.contains("<b1>1.2. </b1>for a long time"));
		assertTrue(new ArticleEntry(43, 3, app, activity).html.contains("<b3>a)</b3> to look at"));
		assertTrue(new ArticleEntry(46, 3, app, activity).html.contains("(LA)</span></h3>"));
		// Rome (44) has its own heading and a picture in the installed images folder
		String rome = new ArticleEntry(44, 3, app, activity).html;
		assertFalse(rome.contains("<h3>"));
		assertTrue(rome.contains("<h2>Rome</h2>"));
		assertTrue(rome.contains("src=\"file://" + app.dbPath + "/images/roma.png\""));

		// with context search the plain words become links, tags and markers stay as they are
		activity.appSettings.contextWordSearch = true;
		water = new ArticleEntry(1, 3, app, activity).html;
		// The link sits inside the colored font tag, so the coloring and the link survive
		// together.
		assertTrue(water.contains("<font color=\"#ffd54f\"><span onclick='alert(\"aqua\");'>aqua</span></font>"));
		assertTrue(water.contains("<b2>1) </b2><span onclick='alert(\"water\");'>water </span>"));
		assertTrue(water.contains("<h3>water&nbsp;"));
		// The entity "&amp;", the bracketed text and the tags are left as they are; the apostrophe
		// is written as "&#39;" inside the handler.
		String links = new ArticleEntry(1, 3, app, activity).linkifyWords("&amp; it's [in brackets] a <i>tag</i>");
		assertTrue(links.startsWith("&amp;"));
		assertTrue(links.contains("alert(\"it&#39;s\")"));
		assertTrue(links.contains("</span>[in brackets] a <i><span onclick='alert(\"tag\");'>tag</span></i>"));
		assertFalse(links.contains("alert(\"a\")") || links.contains("alert(\"amp\")"));
	}

	@Test
	public void searchPrefixAndWordLengthRules() throws Exception {
		start(false);
		DictionaryDatabase db = app.database;
		// the prefix in any case, nothing past it, and one direction when asked
		assertEquals(Arrays.asList("to see"), rows(db.queryWordsByPrefix("TO", 0)));
		assertEquals(Arrays.asList("carpe diem"), rows(db.queryWordsByPrefix("carpe d", 0)));
		assertTrue(rows(db.queryWordsByPrefix("carpe x", 0)).isEmpty());
		// Direction 1 keeps English headwords and 2 keeps Latin ones; 0 keeps both.
		assertEquals(Arrays.asList("road", "Rome"), rows(db.queryWordsByPrefix("ro", 1)));
		assertEquals(Arrays.asList("Roma"), rows(db.queryWordsByPrefix("ro", 2)));
		// the word search keeps every word of one letter or more and needs all of them
		assertEquals(Arrays.asList("carpe diem"), rows(db.searchArticles("di carpe", 0, true)));
		// One-letter words still count, and every one of them must match.
		assertEquals(Arrays.asList("seize the day"), rows(db.searchArticles("d s", 0, true)));
		assertTrue(rows(db.searchArticles("day x", 0, true)).isEmpty());
		// the section search drops words shorter than two letters, so there is nothing to ask
		assertNull(db.searchStructure("a b"));
	}

	@Test
	public void pauseKeepsTheSearchAndStopWritesScrollPositions() throws Exception {
		start(false);
		type("wa");
		tap(search, 1);
		articleOnScreen().webView.scrollTo(0, 120);
		// Pause saves the search text, and stop writes each page's scroll position.
		controller.pause().stop();
		assertEquals("wa", app.prefs.getString("searchString", ""));
		// fav.db is opened separately and read-only; both the cursor and the database are closed
		// before the app goes on.
		SQLiteDatabase fav = SQLiteDatabase.openDatabase(app.dbPath + "/fav.db", null, SQLiteDatabase.OPEN_READONLY);
		// Level 1 is the article page opened above.
		Cursor state = fav.rawQuery("SELECT scrollpos FROM state WHERE level = 1", null);
		assertTrue(state.moveToFirst());
		assertEquals(120, state.getInt(0));
		state.close();
		fav.close();

		// whatever the field holds while away, resume goes home to the search that pause saved
		search.header.searchField.setText("");
		// Resume returns to page 0 and restores the text that pause saved.
		controller.restart().resume();
		idle();
		assertEquals(0, (int) pages.currentIndex);
		assertEquals("wa", search.header.searchField.getText().toString());
	}
}
