package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The paid build's licence check (LicenseGate), whose checker stand-in always refuses */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	/**
	 * Milliseconds in a day.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	MyApplication app;

	@Before
	public void paidBuild() throws Exception {
		app = Host.installSample();
		Host.network(-1);
		// As R.string.isfree "false" would have it
		app.isFree = false;
	}

	/** A phone's history: the last good licence check and the install, so many days ago */
	void history(double checkedDaysAgo, double installedDaysAgo) {
		long now = System.currentTimeMillis();
		// Days become milliseconds: 21.1 days is 1,823,040,000 ms before now.
		app.prefs.edit().putLong("lastlicensecheck", now - (long) (checkedDaysAgo * DAY)).commit();
		// The install clock is the package's firstInstallTime.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
				now - (long) (installedDaysAgo * DAY);
	}

	@Test
	public void paidBuildShowsUnlicensedDialogOutsideGracePeriod() {
		// 21.1 is past the 21-day check clock and 3.1 is past the 3-day install clock.
		history(21.1, 3.1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.GONE, main.adsLayout.getVisibility());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Not cancelable, so only Buy or Quit leaves it.
		assertFalse(shadowOf(dialog).isCancelable());

		RatePromptTest.button(dialog, R.string.buy_button).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
				shadowOf(main).getNextStartedActivity().getDataString());
		RatePromptTest.button(dialog, R.string.quit_button).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void gracePeriodHasTwoClocks() {
		// A good check under 21 days ago: nothing shows
		history(20.9, 30);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		// The same gate is asked again after each history change. It rereads prefs and the install
		// time on every call.
		LicenseGate gate = main.reviewPrompt;
		assertTrue(gate.isInGracePeriod());
		// Installed under 3 days ago
		history(21.1, 2.9);
		assertTrue(gate.isInGracePeriod());
		// Both clocks run out
		history(21.1, 3.1);
		assertFalse(gate.isInGracePeriod());
		// No check on record starts the 21 days now
		app.prefs.edit().remove("lastlicensecheck").commit();
		assertTrue(gate.isInGracePeriod());
	}
}
