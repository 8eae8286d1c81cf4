/*
 * Drives the settings and about screens under Robolectric and checks what they store and how the
 * main screen reacts. Each test first calls Host.installSample, then opens screens built fresh
 * through openSettings. What was saved is read back either through a new AppSettings or through a
 * second settings screen. The first test keeps a main screen open in the background while settings
 * change, then resumes it and reads the article HTML its web view loaded last.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen, the main screen taking its changes, and the about screen */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Each call runs a new activity through its start-up steps, so a second call shows only what
	 * the first one saved.
	 */
	static SettingsActivity openSettings() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Test
	public void changedSizeThemeAndContextSearchRebuildTheOpenArticle() throws Exception {
		Host.installSample();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		TabsPagerAdapter pager = controller.get().pagerAdapter;
		pager.addLayout(3, 1, "water", "", pager.currentIndex, 0);
		ArticleLayout water = pager.pages.get(1).articleLayout;
		// Before any change, the article is rendered at 14pt.
		assertTrue(shadowOf(water.webView).getLastLoadDataWithBaseURL().data.contains("font-size: 14pt"));
		// The main screen is paused and stopped, as when settings open over it; the later restart
		// is what makes it take the new settings.
		controller.pause().stop();

		SettingsActivity settings = openSettings();
		settings.fontSizeSeekBar.setProgress(100);
		// The seek bar pairs asserted in these tests are 0→10, 33→20, 50→25 and 100→40.
		assertEquals("Sample text - 40", settings.fontSampleView.getText().toString());
		settings.whiteThemeButton.performClick();
		assertEquals(0xFFFFFFFF, ((ColorDrawable) settings.motherLayout.getBackground()).getColor());
		assertEquals(0xFF000000, settings.headerTextView.getCurrentTextColor());
		// Context search is off after installSample, so one click turns it on; the checks on alert
		// and JavaScript below depend on this.
		settings.contextSearchBox.performClick();
		settings.backButton.performClick();
		assertTrue(settings.isFinishing());

		controller.restart().start().resume();
		// Runs the work posted on resume, so the rebuilt article has been loaded before its HTML
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Lowercased so the hex colours match whatever case the HTML uses.
		String html = shadowOf(water.webView).getLastLoadDataWithBaseURL().data.toLowerCase();
		// The article's pt value differs from the sample text's number: size 40 renders as 34pt.
		assertTrue(html.contains("font-size: 34pt"));
		assertTrue(html.contains("<body bgcolor=\"#ffffff\">"));
		assertTrue(html.contains("color: #1565c0"));
		// The theme reaches the article view's own background as well as the HTML body.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) water.getBackground()).getColor());
		// the words are wrapped now, and their alerts need the page's JavaScript
		assertTrue(html.contains("alert(\"aqua\")"));
		assertTrue(water.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void seekBarMapsSizesBothWays() throws Exception {
		MyApplication app = Host.installSample();
		// The size is stored as a string; "25.0" puts the seek bar at 50.
		app.prefs.edit().putString("fontsize", "25.0").commit();
		SettingsActivity settings = openSettings();
		assertEquals(50, settings.fontSizeSeekBar.getProgress());
		assertEquals("Sample text - 25", settings.fontSampleView.getText().toString());

		settings.fontSizeSeekBar.setProgress(0);
		assertEquals(10f, new AppSettings(app).fontSize, 0f);
		settings.fontSizeSeekBar.setProgress(33);
		assertEquals(20f, new AppSettings(app).fontSize, 0f);
		// getTextSize is in pixels, so this compares pixels with the stored size at the test
		// display's default density.
		assertEquals(20f, settings.fontSampleView.getTextSize(), 0f);
		// A fresh screen maps the stored 20 back to 33, so this value round-trips.
		assertEquals(33, openSettings().fontSizeSeekBar.getProgress());
	}

	@Test
	public void settingsSurviveANewAppSettings() throws Exception {
		MyApplication app = Host.installSample();
		SettingsActivity settings = openSettings();
		settings.contextSearchBox.performClick();
		settings.embFontBox.performClick();
		// The embedded-font box switches the sample to codeTypeface at once, without reopening.
		assertSame(settings.codeTypeface, settings.fontSampleView.getTypeface());
		settings.articleNearListBox.performClick();
		settings.tealThemeButton.performClick();

		AppSettings saved = new AppSettings(app);
		assertTrue(saved.contextWordSearch);
		assertTrue(saved.useEmbeddedFont);
		assertTrue(saved.showArticleNearList);
		// The teal theme is stored as id 24.
		assertEquals(24, (int) saved.themeId);

		SettingsActivity again = openSettings();
		assertTrue(again.contextSearchBox.isChecked());
		assertTrue(again.embFontBox.isChecked());
		assertTrue(again.articleNearListBox.isChecked());
		// A reopened screen applies the embedded font again from the stored setting.
		assertNotSame(Typeface.DEFAULT, again.fontSampleView.getTypeface());
	}

	@Test
	public void widgetRadiosKeepOneChoice() throws Exception {
		MyApplication app = Host.installSample();
		SettingsActivity settings = openSettings();
		assertTrue(settings.radioBoth.isChecked());
		assertEquals("LA - EN", settings.radio2.getText().toString());

		settings.radio2.performClick();
		assertTrue(settings.radio2.isChecked());
		assertFalse(settings.radioBoth.isChecked() || settings.radio1.isChecked());
		// Radio 2 stores direction 2, and "both" stores 0.
		assertEquals(2, (int) new AppSettings(app).widgetDirection);

		settings.radio1.performClick();
		assertFalse(settings.radioBoth.isChecked() || settings.radio2.isChecked());
		// A newly opened screen shows radio 1 checked, so that choice was saved too.
		assertTrue(openSettings().radio1.isChecked());

		settings.radioBoth.performClick();
		assertFalse(settings.radio1.isChecked() || settings.radio2.isChecked());
		assertEquals(0, (int) new AppSettings(app).widgetDirection);
	}

	@Test
	public void aboutShowsItsTextAndBackCloses() throws Exception {
		Host.installSample();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(shows(about.getWindow().getDecorView(), about.getString(R.string.abouttext)));
		about.backButton.performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Searches the tree depth first and stops at the first TextView whose whole text equals the
	 * string; visibility is not checked, so hidden views also match.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
		}
		return false;
	}
}
