/*
 * Handles a +1 button click: it records in shared preferences that the user voted, then launches
 * the intent the button supplies.
 */
package com.galdanix.dict.enlat.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.plus.PlusOneButton;

class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener {
    final MainActivity activity;

    PlusOneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlusOneClick(Intent intent) {
        
        SharedPreferences.Editor editor = activity.app.prefs.edit();
        // State 1 stores GooglePlusVoted with the current time; any other state stores only
        // googlePlusAndroidVoted.
        if( activity.plusOneState == 1 ) {
            editor.putBoolean("GooglePlusVoted", true);
            editor.putLong("GooglePlusVotedDate", System.currentTimeMillis());
        } else {
            editor.putBoolean("googlePlusAndroidVoted", true);
        }
        editor.apply();
        activity.resetPageTabs();
        // Prefs are written before the launch, so a failed launch still counts as a vote; the
        // failure then hides the button.
        try {
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            activity.plusOneButton = (PlusOneButton) activity.findViewById(R.id.plus_one_button);
            activity.plusOneButton.setVisibility(View.GONE);
        }
    }
}
