/*
 * Handles a tap on the direction-1 radio: unchecks the both and direction-2 radios itself so only
 * one stays checked, then stores widgetDirection 1 and saves.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class SettingsModeOneListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    SettingsModeOneListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        settings.radioBoth.setChecked(false);
        settings.radio2.setChecked(false);
        settings.appSettings.widgetDirection = 1;
        settings.appSettings.saveSettings();

    }
}
