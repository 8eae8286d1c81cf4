/*
 * Tests the home-screen widget under Robolectric with ShadowAppWidgetManager, which creates
 * widgets and renders their views. Tapping a widget's word opens an activity whose intent carries
 * itemid, itemname and camefromwidget; tapWord reads that intent back. next presses the step
 * button and runs the posted update. The tests check the word against the database row, the id
 * range for each widget direction, that two widgets stay independent, and the error text shown
 * when no dictionary is installed.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget over the sample dictionary (ids 1-45 English-Latin, 46-90 Latin-English) */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	/**
	 * JUnit makes a new instance for each test, so these fields are fresh in each test.
	 */
	MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	/** Taps the widget's word and returns the intent that it starts */
	Intent tapWord(View widget) {
		widget.findViewById(R.id.widget_titleTextView).performClick();
		// Takes the intent off the queue of started activities, so each tap must be read exactly
		// once; the result is null if the tap started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	void next(View widget) {
		widget.findViewById(R.id.widget_nextButton).performClick();
		// The step's widget update is posted, so texts are read only after the looper has run it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsAWordStepsOnAndOpensItInTheApp() throws Exception {
		Host.installSample();
		View widget = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
		Intent open = tapWord(widget);
		// -1 stands for a missing extra.
		int id = open.getIntExtra("itemid", -1);
		Cursor entry = app.database.queryWordById(id, app);
		entry.moveToFirst();
		String word = entry.getString(entry.getColumnIndex("caseword"));
		// The stored article is encoded; decoded it is HTML, while the widget shows it as plain
		// text, hence the Html.fromHtml comparison.
		String article = new StringDecoder().decode(entry.getBlob(entry.getColumnIndex("descrblob")));
		entry.close();
		assertEquals(word, text(widget, R.id.widget_titleTextView));
		assertEquals(Html.fromHtml(article).toString(), text(widget, R.id.widget_articleTextView));

		((TextView) widget.findViewById(R.id.widget_titleTextView)).setText("");
		next(widget);
		open = tapWord(widget);
		assertEquals(open.getStringExtra("itemname"), text(widget, R.id.widget_titleTextView));
		assertTrue(open.getBooleanExtra("camefromwidget", false));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ArticleListFragment page = main.pagerAdapter.pages.get(main.pagerAdapter.currentIndex);
		assertEquals(open.getIntExtra("itemid", -1), (int) page.articleLayout.article.entryId);
		assertEquals(open.getStringExtra("itemname"), page.articleLayout.article.caseWord);
	}

	@Test
	public void showsWordsOfTheWidgetDirection() throws Exception {
		Host.installSample();
		View widget = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
		for (int direction = 1; direction <= 2; direction++) {
			// Direction 1 should give ids 1-45 (English-Latin), and 2 should give 46-90
			// (Latin-English).
			app.prefs.edit().putInt("widgetDirectionInt", direction).commit();
			for (int i = 0; i < 3; i++) {
				next(widget);
				int id = tapWord(widget).getIntExtra("itemid", -1);
				assertTrue("direction " + direction + " shows " + id, direction == 1 ? id >= 1 && id <= 45 : id >= 46 && id <= 90);
			}
		}
	}

	@Test
	public void twoWidgetsEachOpenTheirOwnWord() throws Exception {
		Host.installSample();
		int[] ids = widgets.createWidgets(Widget.class, R.layout.layout_widget, 2);
		View first = widgets.getViewFor(ids[0]);
		View second = widgets.getViewFor(ids[1]);
		// Both widgets may start on the same word; stepping the first up to ten times makes a
		// mix-up between them visible to the asserts.
		for (int i = 0; i < 10 && text(first, R.id.widget_titleTextView).equals(text(second, R.id.widget_titleTextView)); i++) {
			next(first);
		}
		assertEquals(text(first, R.id.widget_titleTextView), tapWord(first).getStringExtra("itemname"));
		assertEquals(text(second, R.id.widget_titleTextView), tapWord(second).getStringExtra("itemname"));
	}

	@Test
	public void withoutADictionaryShowsTheErrorText() throws Exception {
		// No installSample here, so the widget has no database to open.
		View widget = widgets.getViewFor(widgets.createWidget(Widget.class, R.layout.layout_widget));
		assertEquals("Error", text(widget, R.id.widget_titleTextView));
		assertTrue(text(widget, R.id.widget_articleTextView).startsWith("Error while opening database."));
	}
}
