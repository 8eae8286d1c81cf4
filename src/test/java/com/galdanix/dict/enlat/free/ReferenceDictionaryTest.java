/*
 * Robolectric tests that swap the sample's dict.db for a small reference dictionary and drive
 * MainActivity through it. install writes the section tree, the articles and their word indexes
 * with SQL and sets isReference; start builds the activity and drains the main looper. open taps
 * list rows and crumbs and tapCrumb read and tap the end drawer's list; each helper idles the
 * looper afterwards, because the views are filled by posted work. The tests cover browsing the
 * tree and jumping back through the crumbs, when the end drawer is locked, a drag that opens it,
 * multi-word search inside a section, and crumbs that end at a missing parent.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dictserver.SampleDictionary;

/** Browsing a reference dictionary: its structure tree, its search and the end drawer's crumbs */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDictionaryTest {

	/**
	 * Short names for the two lock modes the assertions compare against.
	 */
	static final int UNLOCKED = DrawerLayout.LOCK_MODE_UNLOCKED, LOCKED = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;

	/**
	 * Installs a reference dictionary in place of the sample: root Latin(1) holds Grammar(2) and
	 * Preface; Grammar holds Verbs(3) and Irregular verbs; Verbs holds Amo. Lost(4) hangs under a
	 * parent that is missing and holds Orphan.
	 */
	static MyApplication install() throws Exception {
		MyApplication app = Host.installSample();
		File file = new File(app.dbPath, "dict.db");
		// The sample's file is removed first, so openOrCreateDatabase builds a new file that holds
		// only the tables below.
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		db.execSQL("CREATE TABLE structure (_id INTEGER PRIMARY KEY, parentid INTEGER, casename TEXT, name TEXT, ordernum INTEGER)");
		db.execSQL("CREATE TABLE structwords (_id INTEGER PRIMARY KEY, word TEXT)");
		// Links sections to their words; each section's one word is stored under the section's own
		// id, so section 2 "Grammar" gets word (2, "grammar") and index row (2, 2).
		db.execSQL("CREATE TABLE structwordsindex (structid INTEGER, wordid INTEGER)");
		db.execSQL("CREATE TABLE dictionary (_id INTEGER PRIMARY KEY, word TEXT, caseword TEXT, descrblob BLOB, parentid INTEGER, ordernum INTEGER)");
		db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT)");
		db.execSQL("CREATE TABLE wordsindex (wordid INTEGER, articleid INTEGER)");
		// Each row holds an id, a parent id and a display name; parent 9 has no row, which gives
		// Lost its broken chain.
		Object[][] sections = { { 1, 0, "Latin" }, { 2, 1, "Grammar" }, { 3, 2, "Verbs" }, { 4, 9, "Lost" } };
		for (Object[] s : sections) {
			db.execSQL("INSERT INTO structure VALUES (?, ?, ?, lower(?), 0)", new Object[] { s[0], s[1], s[2], s[2] });
			db.execSQL("INSERT INTO structwords VALUES (?, lower(?))", new Object[] { s[0], s[2] });
			db.execSQL("INSERT INTO structwordsindex VALUES (?, ?)", new Object[] { s[0], s[0] });
		}
		// Each row holds an id, a display word and the id of the section the article sits in;
		// Preface hangs directly under root 1.
		Object[][] articles = { { 1, "Amo", 3 }, { 2, "Preface", 1 }, { 3, "Irregular verbs", 2 }, { 4, "Orphan", 4 } };
		for (Object[] a : articles) {
			db.execSQL("INSERT INTO dictionary VALUES (?, lower(?), ?, ?, ?, 0)",
					new Object[] { a[0], a[1], a[1], SampleDictionary.encode("<p>On " + a[1] + "</p>"), a[2] });
			// Every space-separated word of an article is indexed, so "Irregular verbs" yields
			// "irregular" and "verbs".
			for (String word : ((String) a[1]).toLowerCase().split(" ")) {
				db.execSQL("INSERT OR IGNORE INTO words (word) VALUES (?)", new Object[] { word });
				// Pairs the word's _id in words with the article id.
				db.execSQL("INSERT INTO wordsindex SELECT _id, ? FROM words WHERE word = ?", new Object[] { a[0], word });
			}
		}
		// The file is closed so the app opens it itself.
		db.close();
		// as R.string.isreference "true" would set it
		app.isReference = true;
		return app;
	}

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains posted work so the home list is filled before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static ArticleListFragment page(MainActivity main) {
		return main.pagerAdapter.pages.get(main.pagerAdapter.currentIndex);
	}

	/** Taps the row of the current page's list that shows the word */
	static void open(MainActivity main, String word) {
		ListLayout list = page(main).listLayout;
		// The row position is found from the list's words, and the same position is passed as the
		// item id.
		int position = list.words.indexOf(word);
		list.listView.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts opening the end drawer and returns the crumbs it shows */
	static List<String> crumbs(MainActivity main) {
		// Only starts the opening; shownCrumbs then idles and reads the rows.
		main.rightDrawer.openDrawer(Gravity.END);
		return shownCrumbs(main);
	}

	static List<String> shownCrumbs(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.rightMenuList;
		// Reads only the child views laid out in the list, one TextView per crumb.
		String[] shown = new String[list.getChildCount()];
		for (int i = 0; i < shown.length; i++) shown[i] = ((TextView) list.getChildAt(i)).getText().toString();
		return Arrays.asList(shown);
	}

	static void tapCrumb(MainActivity main, int position) {
		main.rightMenuList.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void browseTheTreeAndJumpBackThroughTheCrumbs() throws Exception {
		install();
		MainActivity main = start();
		ListLayout home = page(main).listLayout;
		// The root list shows the children of Latin(1), not Latin itself.
		assertEquals(Arrays.asList("Grammar", "Preface"), home.words);
		// the section row carries the chevron
		TextView row = (TextView) home.listView.getAdapter().getView(0, null, home.listView);
		// Index 2 of the compound drawables is the right-hand one, where the section row carries
		// its chevron.
		assertEquals(R.drawable.ic_chevron_right_white_24dp, shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());

		open(main, "Grammar");
		// Inside Grammar the section Verbs is listed before the article Irregular verbs.
		assertEquals(Arrays.asList("Verbs", "Irregular verbs"), page(main).listLayout.words);
		open(main, "Verbs");
		open(main, "Amo");
		assertEquals("Amo", page(main).articleLayout.article.caseWord);
		// The first crumb is the app's short name and stands for the root; it is followed by each
		// section and then the article.
		assertEquals(Arrays.asList(main.getString(R.string.shortname), "Grammar", "Verbs", "Amo"), crumbs(main));

		// Tapping crumb 1 returns to Grammar's list, after which the crumbs end at Grammar.
		tapCrumb(main, 1);
		assertEquals("Grammar", page(main).listLayout.entry.caseWord);
		assertEquals(Arrays.asList("Verbs", "Irregular verbs"), page(main).listLayout.words);
		assertEquals(Arrays.asList(main.getString(R.string.shortname), "Grammar"), crumbs(main));
		tapCrumb(main, 0);
		assertEquals(0, (int) main.pagerAdapter.currentIndex);

		// the search matches sections and articles by all their words
		home.header.searchField.setText("verb");
		assertEquals(Arrays.asList("Verbs", "Irregular verbs"), home.words);
		// Section Verbs (3) is listed with id 100000003 and article Irregular verbs (3) with id 3,
		// so a section and an article that share an id are kept apart.
		assertEquals(Arrays.asList(100000003, 3), home.entryIds);
		home.header.searchField.setText("irr verb");
		// Both words must match as prefixes, and only "irregular verbs" has a word starting with
		// "irr".
		assertEquals(Arrays.asList("Irregular verbs"), home.words);
	}

	@Test
	public void endDrawerOpensOnlyOverASectionOrAnArticle() throws Exception {
		install();
		MainActivity main = start();
		// On the home list the end drawer is locked closed.
		assertEquals(LOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		open(main, "Grammar");
		assertEquals(UNLOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		open(main, "Irregular verbs");
		assertEquals(UNLOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		// History locks the drawer, and going back to the article unlocks it again.
		main.histButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		main.backButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UNLOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
	}

	@Test
	public void besideTheListTheArticleUnlocksTheEndDrawer() throws Exception {
		// With the article shown beside the list, Preface opens on page 0 rather than on a new
		// page.
		install().prefs.edit().putBoolean("showArticleNearList", true).commit();
		MainActivity main = start();
		assertEquals(LOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		open(main, "Preface");
		assertEquals(UNLOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
		main.favButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LOCKED, main.rightDrawer.getDrawerLockMode(Gravity.END));
	}

	/** Dragged fully open before the finger lifts, the drawer goes from dragging (1) to idle (0) */
	@Test
	public void aDragToFullOpenShowsTheCrumbs() throws Exception {
		install();
		MainActivity main = start();
		open(main, "Grammar");
		// the pager ends its scroll to the new page first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int width = main.rightDrawer.getWidth();
		long t = SystemClock.uptimeMillis();
		// The finger goes down 2 px from the right edge so that it catches the edge, moves 40 px
		// in, then goes to x = 0 (fully open) and lifts there.
		int[][] drag = { { MotionEvent.ACTION_DOWN, width - 2 }, { MotionEvent.ACTION_MOVE, width - 40 },
				{ MotionEvent.ACTION_MOVE, 0 }, { MotionEvent.ACTION_UP, 0 } };
		for (int[] e : drag) {
			// Every event uses time t for both its down time and its event time, with y = 100 and
			// no meta state.
			main.rightDrawer.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 100, 0));
		}
		assertTrue(main.rightDrawer.isDrawerOpen(Gravity.END));
		// The crumbs appear without openDrawer being called, so the drag alone has to fill them.
		assertEquals(Arrays.asList(main.getString(R.string.shortname), "Grammar"), shownCrumbs(main));
	}

	/** Where the dictionary has an id column, a search of several words can keep to one section */
	@Test
	public void searchOfSeveralWordsInsideASection() throws Exception {
		MyApplication app = install();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.dbPath + "/dict.db", null, SQLiteDatabase.OPEN_READWRITE);
		// Adds the id column the section-limited search depends on; its values stay null.
		db.execSQL("ALTER TABLE dictionary ADD COLUMN id INTEGER");
		db.close();
		// Section 2 (Grammar) holds Irregular verbs, so one row is found; section 3 (Verbs) holds
		// only Amo, so none is.
		Cursor found = app.database.searchArticles("irr verb", 2, false);
		assertTrue(found.moveToFirst());
		assertEquals("Irregular verbs", found.getString(found.getColumnIndex("caseword")));
		assertEquals(1, found.getCount());
		assertEquals(0, app.database.searchArticles("irr verb", 3, false).getCount());
	}

	@Test
	public void aBrokenParentChainEndsTheCrumbs() throws Exception {
		install();
		MainActivity main = start();
		page(main).listLayout.header.searchField.setText("orphan");
		open(main, "Orphan");
		// Orphan's section Lost has parent 9, which does not exist, so the crumbs stop at Lost and
		// the root crumb is not shown.
		assertEquals(Arrays.asList("Lost", "Orphan"), crumbs(main));
	}
}
