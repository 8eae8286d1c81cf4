/*
 * Handles the rate button: opens this app's store details page, marks the prompt never to show
 * again, and closes the dialog.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {

    final RateDialog owner;
    final Context context;
    final SharedPreferences.Editor editor;
    final Dialog dialog;

    RateClickListener(RateDialog owner, Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String storePage = "play.google.com/store/apps/details?id=".concat(context.getPackageName());
        // The page opens through an ACTION_VIEW intent on an http URL built from
        // context.getPackageName().
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + storePage)));
        // With a null editor the choice is not saved and only the dialog closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
