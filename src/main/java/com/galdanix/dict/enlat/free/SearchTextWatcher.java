/*
 * Reacts to edits in the header's search field when the page's listId is 0. If the pager is on its
 * first page and the text differs from lastSearch, it refreshes the first page's article list and
 * stores the new text as lastSearch. It then re-selects the list's selected position when an
 * article layout exists, and logs each step under the EVOSEARCH tag.
 */
package com.galdanix.dict.enlat.free;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {

	final HeaderLayout header;

	SearchTextWatcher(HeaderLayout h) {
		header = h;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (header.page.listId.equals(0)
				&& header.page.listId.equals(0)) {

			String newSearch = s.toString();
			Log.i("EVOSEARCH", "Edit field changed to: " + newSearch);

			Log.i("EVOSEARCH", "Current level: " + header.pager.currentIndex.toString());
			Log.i("EVOSEARCH", "Prev search str: " + header.lastSearch.toString());

			// Comparing with lastSearch skips the refresh when the edit leaves the string
			// unchanged.
			if (header.pager.currentIndex.equals(0)
					&& !newSearch.equals(header.lastSearch)) {
				Log.i("EVOSEARCH", "SET");
				ArticleListFragment listFragment = header.pager.pages.get(0);
				listFragment.listLayout.refresh();
				header.lastSearch = newSearch;
				Log.i("EVOSEARCH", "Prev search str now = " + header.lastSearch);
				// Passes the list's selectedPosition back to the page only when the page has an
				// article layout.
				if (header.page.articleLayout != null) {
					header.page.setSelectedPosition(header.page.listLayout.selectedPosition);
				}
			}

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
