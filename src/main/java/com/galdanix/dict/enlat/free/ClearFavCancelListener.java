/*
 * Cancels the confirmation dialog when its cancel button is pressed, so the favourites are left as
 * they were.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.view.View;

class ClearFavCancelListener implements View.OnClickListener {

    final ClearListClickListener parent;
    final Dialog confirm;

    ClearFavCancelListener(ClearListClickListener parent, Dialog confirm) {
        this.parent = parent;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {

        confirm.cancel();

    }

}
