package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Copies the checkbox state into showArticleNearList and saves it on every click.
 */
class SettingsNearListToggleListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    SettingsNearListToggleListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        // isChecked already holds the new state, because the box toggles before its click listener
        // runs.
        settings.appSettings.showArticleNearList = settings.articleNearListBox.isChecked();
        settings.appSettings.saveSettings();

    }
}
