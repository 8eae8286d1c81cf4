/*
 * Handles a tap on the direction-2 radio: unchecks the both and direction-1 radios itself so only
 * one stays checked, then stores widgetDirection 2 and saves.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class SettingsModeTwoListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    SettingsModeTwoListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        settings.radioBoth.setChecked(false);
        settings.radio1.setChecked(false);
        settings.appSettings.widgetDirection = 2;
        settings.appSettings.saveSettings();

    }
}
