package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Hides the article, then reloads the page's list with an empty query.
 */
class SearchButtonClickListener implements View.OnClickListener {

    final HeaderLayout layout;

    SearchButtonClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {

        layout.activity.hideKeyboard();
        layout.page.hideArticle();

        layout.app.db.loadList(layout.page.listId, 0, "", false);
    }
}
