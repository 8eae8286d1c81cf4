package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Copies the checkbox state into contextWordSearch and saves it on every click.
 */
class SettingsContextSearchListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    SettingsContextSearchListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        // A checkbox toggles before its click listener runs, so isChecked already holds the new
        // state that is saved.
        settings.appSettings.contextWordSearch = settings.contextSearchBox.isChecked();
        settings.appSettings.saveSettings();

    }
}
