/*
 * Handles a tap on the first theme option: stores themeId 1, saves the settings, then applies the
 * theme to the settings screen straight away.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption1ClickListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    ThemeOption1ClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        settings.appSettings.themeId = 1;
        settings.appSettings.saveSettings();

        settings.themeManager.applyTheme(settings);

    }
}
