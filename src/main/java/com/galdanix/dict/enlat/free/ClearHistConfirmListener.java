/*
 * OK button of the clear-history dialog: it empties the history in the database, flags the pager
 * to reload it, refreshes the current page's list and then dismisses the dialog.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;

class ClearHistConfirmListener implements View.OnClickListener {

    final ClearListClickListener parent;
    final Dialog confirm;

    ClearHistConfirmListener(ClearListClickListener parent, Dialog confirm) {
        this.parent = parent;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {

        parent.layout.app.database.clearHistory();
        parent.layout.pager.setHistoryRefreshRequired();
        parent.layout.page.listLayout.refresh();
        confirm.dismiss();

    }

}
