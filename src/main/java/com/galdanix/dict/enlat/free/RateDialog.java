package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RateDialog {
    /**
     * The editor passed in is committed by whichever button is pressed, along with any unsaved
     * counters it holds.
     */
    public void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.ratethisapp);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setPadding(7, 7, 7, 7);
        tv.setText(R.string.rateifyouenjoy);
        ll.addView(tv);

        Button b1 = new Button(context);
        b1.setText(R.string.ratethisapp);
        b1.setOnClickListener(new RateClickListener(this, context, editor, dialog));
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText(R.string.nothanks);
        b2.setOnClickListener(new NoThanksClickListener(this, editor, dialog));
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText(R.string.remindmelater);
        b3.setOnClickListener(new RemindLaterClickListener(this, dialog, editor));
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }

    public void checkRatePrompt(MainActivity activity, MyApplication app) {

        // No prompt is shown while offline, and the launch count is not incremented either.
        if (!(activity.networkUtils.isNetworkAvailable(activity))) {
            return;
        }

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
                // The delay is 259200000 ms, which is 3 × 24 × 3600 × 1000, or three days.
                if (System.currentTimeMillis() >= date_firstLaunch + (259200000)) {
                    showRateDialog(activity, prefsEditor);
                }
            }
            // Saves the counters. If the dialog was shown, a button press commits through this
            // same editor.
            prefsEditor.apply();
        }
    }
}
