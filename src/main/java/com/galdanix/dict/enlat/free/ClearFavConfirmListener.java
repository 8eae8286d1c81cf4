/*
 * OK button of the clear-favourites dialog: it empties the favourites in the database, flags the
 * pager to reload them, refreshes the current page's list and then dismisses the dialog.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;

class ClearFavConfirmListener implements View.OnClickListener {

    final ClearListClickListener parent;
    final Dialog confirm;

    ClearFavConfirmListener(ClearListClickListener parent, Dialog confirm) {
        this.parent = parent;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {

        parent.layout.app.database.clearFavorites();
        parent.layout.pager.setFavoritesRefreshRequired();
        parent.layout.page.listLayout.refresh();
        confirm.dismiss();

    }

}
