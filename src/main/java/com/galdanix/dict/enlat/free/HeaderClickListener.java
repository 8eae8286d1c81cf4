/*
 * Handles clicks on the header. It hides the keyboard and, when the search field is focused and
 * the right menu's drawerState is 3 or 0, closes the right drawer.
 */
package com.galdanix.dict.enlat.free;

import android.view.Gravity;
import android.view.View;

class HeaderClickListener implements View.OnClickListener {

	final HeaderLayout header;

	HeaderClickListener(HeaderLayout h) {
		header = h;
	}

	@Override
	public void onClick(View v) {
		header.activity.hideKeyboard();
		if (header.searchField.hasFocus()
				&& (header.activity.rightMenu.drawerState.equals(3) || header.activity.rightMenu.drawerState.equals(0))) {
			header.activity.hideKeyboard();
			header.activity.rightDrawer.closeDrawer(Gravity.END);
		}
	}

}
