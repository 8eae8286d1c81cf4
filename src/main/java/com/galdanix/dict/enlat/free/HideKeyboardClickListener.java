/*
 * Handles clicks while the header's search field has focus. It hides the soft keyboard using the
 * field's window token, then closes the right drawer at the end edge.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {

	final HeaderLayout header;

	HideKeyboardClickListener(HeaderLayout h) {
		header = h;
	}

	@Override
	public void onClick(View v) {

		if (header.searchField.hasFocus()) {
			InputMethodManager imm = (InputMethodManager) header.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(header.searchField.getWindowToken(), 0);
			header.activity.rightDrawer.closeDrawer(Gravity.END);
		}

	}

}
