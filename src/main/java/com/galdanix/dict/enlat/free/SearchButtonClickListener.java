package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Hides the article, then stores the page's state with no article and the list shown.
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

        layout.app.database.updateArticleState(layout.page.listId, 0, "", false);
    }
}
