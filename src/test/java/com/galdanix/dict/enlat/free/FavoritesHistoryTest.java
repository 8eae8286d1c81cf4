/*
 * Checks favourites and history through the main activity's UI under Robolectric. start installs
 * the sample dictionary, opens MainActivity and types "wa" into the search page. Each helper
 * clicks, taps a row or answers the latest dialog, then idles the looper for a second so
 * animations and posted work end before assertions. showing reads the pager's current page, and
 * icon tells filled, outline and accent states apart by their drawable resource.
 */
package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8: favourites and history. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

	/**
	 * Set fresh by start before each test.
	 */
	MainActivity activity;
	TabsPagerAdapter pages;
	ListLayout search;

	@Before
	public void start() throws Exception {
		Host.installSample();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pages = activity.pagerAdapter;
		search = pages.pages.get(0).listLayout;
		search.header.searchField.setText("wa");
		idle();
	}

	/** Lets posted work and animations run their course */
	static void idle() {
		// Unlike idle(), idleFor also moves the clock forward, so delayed messages and animations
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static void tap(ListLayout list, int row) {
		shadowOf(list.listView).performItemClick(row);
		idle();
	}

	ArticleListFragment showing() {
		return pages.pages.get(pages.currentIndex);
	}

	/** Taps the button with the given text in the confirmation dialog that is showing */
	static void answer(int text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only direct children of the dialog's own layout are searched for the button.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// Clicks every button whose text matches the string resolved in the dialog's context.
			if (child instanceof Button && ((Button) child).getText().toString().equals(dialog.getContext().getString(text))) {
				click(child);
			}
		}
	}

	static int icon(ImageButton button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void keepFavoritesAndSeeAndClearHistory() throws Exception {
		// Row 0 of the "wa" matches opens "war" and row 1 opens "water".
		tap(search, 0);
		activity.onBackPressed();
		tap(search, 1);
		HeaderLayout article = showing().articleLayout.header;
		assertEquals("water", article.current.caseWord);
		click(article.favoriteButton);
		activity.onBackPressed();

		click(activity.histButton);
		assertEquals(2, (int) showing().layoutType);
		// Newest first: "water" was opened after "war".
		assertEquals(Arrays.asList("water", "war"), showing().listLayout.words);

		click(activity.favButton);
		ListLayout favorites = showing().listLayout;
		assertEquals(1, (int) showing().layoutType);
		assertEquals(Arrays.asList("water"), favorites.words);
		// Clearing asks for confirmation, and OK empties the same list object the test holds.
		click(favorites.header.clearButton);
		answer(R.string.ok);
		assertTrue(favorites.words.isEmpty());
	}

	@Test
	public void reopenMovesUpStarTogglesAndPagesToggleShut() throws Exception {
		tap(search, 0);
		activity.onBackPressed();
		tap(search, 1);
		activity.onBackPressed();

		// from the drawer row; a second open moves the entry up, on the history page behind it too
		shadowOf(activity.leftMenuList).performItemClick(activity.leftMenu.historyIndex);
		idle();
		ListLayout history = showing().listLayout;
		assertEquals(R.drawable.ic_history_accent_36dp, icon(activity.histButton));
		tap(history, 1);
		assertEquals("war", showing().articleLayout.article.caseWord);
		activity.onBackPressed();
		idle();
		// Reopening "war" from the history list moves it to the top, and the list object held from
		// before reflects that.
		assertEquals(Arrays.asList("war", "water"), history.words);

		// the history button over the history page closes it and the icon turns back
		click(activity.histButton);
		// Pressing the history button while its page shows returns to page 0.
		assertEquals(0, (int) pages.currentIndex);
		assertEquals(R.drawable.ic_history_white_36dp, icon(activity.histButton));

		// the star fills, and a second tap empties it and takes the entry off the favourites page
		tap(search, 1);
		HeaderLayout article = showing().articleLayout.header;
		click(article.favoriteButton);
		assertEquals(R.drawable.ic_favorite_white_36dp, icon(article.favoriteButton));
		click(activity.favButton);
		ListLayout favorites = showing().listLayout;
		assertEquals(Arrays.asList("water"), favorites.words);
		assertEquals(R.drawable.ic_favorite_list_accent_36dp, icon(activity.favButton));
		click(activity.favButton);
		// A second press of the favourites button leaves its page and shows the article again,
		// with the same header object.
		assertEquals(article, showing().articleLayout.header);
		click(article.favoriteButton);
		assertEquals(R.drawable.ic_favorite_outline_white_36dp, icon(article.favoriteButton));
		// Unstarring removes the entry from the favourites list that was opened earlier.
		assertTrue(favorites.words.isEmpty());

		// clearing the history asks first: cancel keeps it, OK empties it
		click(activity.histButton);
		history = showing().listLayout;
		click(history.header.clearButton);
		answer(R.string.cancel);
		assertEquals(2, history.words.size());
		click(history.header.clearButton);
		answer(R.string.ok);
		assertTrue(history.words.isEmpty());
	}
}
