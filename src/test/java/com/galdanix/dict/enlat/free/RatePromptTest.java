package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import dictserver.DictionaryServer;

/** The free build's rate prompt (RateDialog) and +1 button (MainActivity.updatePlusOneButton) */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	static final long DAY = 24L * 60 * 60 * 1000;

	MyApplication app;
	// Online, the resume's fetch of dictshortinfo.xml goes to the stand-in server (serving nothing)
	DictionaryServer server = new DictionaryServer();

	@Before
	public void online() throws Exception {
		app = Host.installSample();
		Host.network(ConnectivityManager.TYPE_WIFI);
		server.start(Files.createTempDirectory("www").toFile());
	}

	@After
	public void stop() {
		server.stop();
	}

	/** A phone's history: launches counted so far and the first launch so many days ago */
	void launches(long count, double daysAgo) {
		// commit writes synchronously, so the activity built next reads these values.
		app.prefs.edit().putLong("launch_count", count)
				.putLong("date_firstlaunch", System.currentTimeMillis() - (long) (daysAgo * DAY)).commit();
	}

	@Test
	public void rateDialogOnThe30thLaunchAfterThreeDays() {
		// With 29 stored, this launch counts as the 30th, 3.1 days after the first.
		launches(29, 3.1);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// Remind me later: the count starts again from 0, the next launch is the 1st
		button(dialog, R.string.remindmelater).performClick();
		assertFalse(dialog.isShowing());
		// A pause/resume counts as a launch, so the count becomes 1.
		main.pause().resume();
		assertEquals(1, app.prefs.getLong("launch_count", -1));
		// The same dialog object means no new prompt was made.
		assertSame(dialog, ShadowDialog.getLatestDialog());

		// Rate: the store page, and no prompt again
		launches(29, 3.1);
		main.pause().resume();
		dialog = ShadowDialog.getLatestDialog();
		button(dialog, R.string.ratethisapp).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
				shadowOf(main.get()).getNextStartedActivity().getDataString());
		main.pause().resume();
		// After Rate, later resumes make no new dialog.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noPromptBeforeThreeDaysOrOffline() {
		launches(29, 2.9);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The launch is counted even under three days; only the prompt waits.
		assertEquals(30, app.prefs.getLong("launch_count", -1));
		assertNull(ShadowDialog.getLatestDialog());

		// Offline, a launch is not counted
		launches(29, 3.1);
		Host.network(-1);
		main.pause().resume();
		// Offline, the count stays at 29.
		assertEquals(29, app.prefs.getLong("launch_count", -1));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void plusOneVoteHidesTheButtonForADay() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		View plusOne = main.get().plusOneButton;
		assertEquals(View.VISIBLE, plusOne.getVisibility());
		plusOne.performClick();
		assertTrue(app.prefs.getBoolean("GooglePlusVoted", false));
		// The +1 link is https, whereas the rate link is http.
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				shadowOf(main.get()).getNextStartedActivity().getDataString());
		main.pause().resume();
		assertEquals(View.GONE, plusOne.getVisibility());

		// A day later it shows again; a second vote is recorded apart and hides it for good
		app.prefs.edit().putLong("GooglePlusVotedDate", System.currentTimeMillis() - DAY - 60000).commit();
		main.pause().resume();
		assertEquals(View.VISIBLE, plusOne.getVisibility());
		plusOne.performClick();
		assertTrue(app.prefs.getBoolean("googlePlusAndroidVoted", false));
		main.pause().resume();
		assertEquals(View.GONE, plusOne.getVisibility());

		// Offline it is hidden even before any vote
		Host.network(-1);
		// With both votes removed, being offline alone hides the button.
		app.prefs.edit().remove("GooglePlusVoted").remove("googlePlusAndroidVoted").commit();
		main.pause().resume();
		assertEquals(View.GONE, plusOne.getVisibility());
	}

	/** The dialog's button with the given text */
	static Button button(Dialog dialog, int text) {
		// The decor view holds the whole dialog tree, so buttons are found by their resource text.
		Button found = find((ViewGroup) dialog.getWindow().getDecorView(), dialog.getContext().getString(text));
		assertNotNull(found);
		return found;
	}

	static Button find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// getText is a CharSequence, hence contentEquals. The search is depth-first and the
			// first match wins.
			if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
			Button found = child instanceof ViewGroup ? find((ViewGroup) child, text) : null;
			if (found != null) return found;
		}
		return null;
	}
}
