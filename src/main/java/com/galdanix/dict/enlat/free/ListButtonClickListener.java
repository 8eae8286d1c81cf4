/*
 * Hides the keyboard, then toggles the list on the header's page.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ListButtonClickListener implements View.OnClickListener {

    final HeaderLayout layout;

    ListButtonClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.hideKeyboard();
        layout.page.toggleList();
    }
}
