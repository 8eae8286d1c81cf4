package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the history dialog without changing any data.
 */
class ClearHistCancelListener implements View.OnClickListener {

    final ClearHistoryClickListener parent;
    final Dialog confirm;

    ClearHistCancelListener(ClearHistoryClickListener parent, Dialog confirm) {
        this.parent = parent;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {

        confirm.cancel();

    }

}
