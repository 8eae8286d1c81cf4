/*
 * Click handler that sets theme id 12, saves the settings at once and has the theme manager
 * reapply the theme to the settings screen.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption12ClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    ThemeOption12ClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onClick( View v )
    {
        settingsActivity.appSettings.themeId = 12;
        settingsActivity.appSettings.saveSettings();
        settingsActivity.themeManager.applyTheme( settingsActivity );
    }

}
