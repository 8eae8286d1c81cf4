/*
 * Handles the remind-later button: closes the dialog and resets launch_count to 0, so
 * checkRatePrompt needs another 30 launches before asking again, while dontshowagain stays unset.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class RemindLaterClickListener implements View.OnClickListener {

    final RateDialog owner;
    final Dialog dialog;
    final SharedPreferences.Editor editor;

    RemindLaterClickListener(RateDialog owner, Dialog dialog, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (editor != null) {
            editor.putLong("launch_count", 0);
            editor.commit();
        }
    }
}
