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
		header.activity.hideSearch();
		if (header.searchState.open
				&& (header.drawer.state.equals(3) || header.drawer.state.equals(0))) {
			header.activity.hideSearch();
			header.activity.drawer.closeDrawer(Gravity.END);
		}
	}

}
