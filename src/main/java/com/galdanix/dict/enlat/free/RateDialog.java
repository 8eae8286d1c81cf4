/*
 * Decides when to ask the user to rate the app and builds the dialog in code. checkRatePrompt does
 * nothing without an available network or once dontshowagain is set. Otherwise it counts launches,
 * remembers the first launch time in shared preferences, and shows the dialog once both thresholds
 * are met. All three buttons get the same editor: rate and no-thanks set dontshowagain, and
 * remind-later resets the launch count.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog {
    public void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.ratethisapp);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView message = new TextView(context);
        message.setPadding(7, 7, 7, 7);
        message.setText(R.string.rateifyouenjoy);
        layout.addView(message);

        Button rateButton = new Button(context);
        rateButton.setText(R.string.ratethisapp);
        rateButton.setOnClickListener(new RateClickListener(this, context, editor, dialog));
        layout.addView(rateButton);

        Button noThanksButton = new Button(context);
        noThanksButton.setText(R.string.nothanks);
        noThanksButton.setOnClickListener(new NoThanksClickListener(this, editor, dialog));
        layout.addView(noThanksButton);

        Button remindButton = new Button(context);
        remindButton.setText(R.string.remindmelater);
        remindButton.setOnClickListener(new RemindLaterClickListener(this, dialog, editor));
        layout.addView(remindButton);

        dialog.setContentView(layout);
        dialog.show();
    }

    public void checkRatePrompt(MainActivity activity, MyApplication app) {

        if (!(activity.networkUtils.isNetworkAvailable(activity))) {
            return;
        }

        // Each call counts as one launch; the count and, on first use, the first-launch time are
        // saved by apply() at the end, whether or not the dialog is shown.
        if (!(app.prefs.getBoolean("dontshowagain", false))) {
            SharedPreferences.Editor prefsEditor = app.prefs.edit();
            Long launch_count = app.prefs.getLong("launch_count", 0);
            launch_count = launch_count + 1;
            prefsEditor.putLong("launch_count", launch_count);
            Long date_firstLaunch = app.prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                prefsEditor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // At least 30 launches and three days since the first launch.
            if (launch_count >= 30) {
                // 259200000 ms is 72 hours: with a first launch at time T, the dialog appears on
                // the 30th or any later call made at or after T + 259200000.
                if (System.currentTimeMillis() >= date_firstLaunch + (259200000)) {
                    showRateDialog(activity, prefsEditor);
                }
            }
            // apply() saves asynchronously; the dialog buttons later call commit() on this same
            // editor.
            prefsEditor.apply();
        }
    }
}
