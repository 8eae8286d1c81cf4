/*
 * Handles the rate dialog's decline button: sets dontshowagain in shared preferences, commits it
 * synchronously, and closes the dialog.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class NoThanksClickListener implements View.OnClickListener {

    final RateDialog owner;
    final SharedPreferences.Editor editor;
    final Dialog dialog;

    NoThanksClickListener(RateDialog owner, SharedPreferences.Editor editor, Dialog dialog) {
        this.owner = owner;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null editor nothing is saved and only the dialog closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
