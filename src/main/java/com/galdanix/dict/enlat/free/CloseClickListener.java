/*
 * Hides the word lookup panel when its close button is clicked.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ArticleLayout layout;

    CloseClickListener(ArticleLayout owner) {
        layout = owner;
    }

    @Override
    public void onClick(View v) {
        layout.hideLocateLayout();
    }
}
