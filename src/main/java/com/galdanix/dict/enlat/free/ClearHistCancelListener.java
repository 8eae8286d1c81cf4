/*
 * Cancels the confirmation dialog when its cancel button is pressed, so the history is left as it
 * was.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;

class ClearHistCancelListener implements View.OnClickListener {

    final ClearListClickListener parent;
    final Dialog confirm;

    ClearHistCancelListener(ClearListClickListener parent, Dialog confirm) {
        this.parent = parent;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {

        confirm.cancel();

    }

}
