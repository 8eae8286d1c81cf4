/*
 * Drives the main activity's start drawer under Robolectric. start builds MainActivity and runs
 * the main looper, and tap clicks a drawer row and runs the looper again. label and icon read back
 * what the adapter would render for a row, and pageType reads the layout type of the pager's
 * current page. The free build has five rows with the store row first. The paid build has four
 * rows without it, so favourites, history and the rest each sit one position higher.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start drawer's rows and what each opens */
@RunWith(RobolectricTestRunner.class)
public class DrawersTest {

	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs what setup posted to the main looper, so the drawers and pager exist before a test
		// reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Taps the row of the start drawer as the list would */
	static void tap(MainActivity main, int position) {
		ListView list = main.leftMenuList;
		// The row's position also serves as its id; idling afterwards lets a page switch or
		// activity start finish before the caller checks it.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String label(ListView list, int position) {
		// Builds a fresh row with no view to recycle, so the text comes from the adapter even when
		// the row is not on screen.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** The resource of the row's icon */
	static int icon(ListView list, int position) {
		TextView row = (TextView) list.getAdapter().getView(position, null, list);
		// Element 0 is the left drawable; its shadow records the resource it was created from, so
		// icons compare as resource ids.
		return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	static int pageType(MainActivity main) {
		// In these tests 1 follows the favourites row and 2 the history row.
		return main.pagerAdapter.pages.get(main.pagerAdapter.currentIndex).layoutType;
	}

	@Test
	public void menuRowsOpenFavoritesHistorySettingsAndAbout() throws Exception {
		Host.installSample();
		MainActivity main = start();
		// outside a reference dictionary the end drawer stays locked, also at the start
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.rightDrawer.getDrawerLockMode(Gravity.END));

		// Opens the start drawer before its list is read.
		main.menuButton.performClick();
		ListView list = main.leftMenuList;
		assertEquals(5, list.getCount());
		assertEquals("Remove ads", label(list, 0));
		// the default theme is dark: white icons
		assertEquals(R.drawable.ic_favorite_list_white_24dp, icon(list, 1));

		tap(main, 1);
		assertEquals(1, pageType(main));
		tap(main, 2);
		assertEquals(2, pageType(main));
		tap(main, 3);
		// Rows 3 and 4 start activities rather than switch pages; getNextStartedActivity consumes
		// each intent, so each check sees only its own tap.
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(main, 4);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(main, 0);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.galdanix.dict.enlat.full", store.getDataString());
	}

	@Test
	public void paidBuildStartsWithFavorites() throws Exception {
		MyApplication app = Host.installSample();
		// Both the paid flag and the light theme are set before the activity is built, so the
		// drawer is created with them.
		app.isFree = false;
		// a light theme: black icons
		app.prefs.edit().putString("themeid", "8").commit();
		MainActivity main = start();
		ListView list = main.leftMenuList;
		assertEquals(4, list.getCount());
		assertEquals("Favorites", label(list, 0));
		assertEquals(R.drawable.ic_info_outline_black_24dp, icon(list, 3));

		tap(main, 0);
		assertEquals(1, pageType(main));
		tap(main, 1);
		assertEquals(2, pageType(main));
		tap(main, 3);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
