/*
 * Empties the search field with ignoreTextChange raised during the change. When instant search is
 * off, onTextCleared is called directly.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener  {

    final HeaderLayout layout;

    ClearTextClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        layout.ignoreTextChange = true;
        layout.searchField.setText("");
        layout.ignoreTextChange = false;
        if (!layout.app.instantSearch) {
            layout.onTextCleared();
        }

    }
}
