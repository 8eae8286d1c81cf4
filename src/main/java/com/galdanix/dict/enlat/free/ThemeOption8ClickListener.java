/*
 * Click handler that sets theme id 8, saves the settings at once and has the theme manager reapply
 * the theme to the settings screen.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption8ClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    ThemeOption8ClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onClick( View v )
    {
        settingsActivity.appSettings.themeId = 8;
        settingsActivity.appSettings.saveSettings();
        settingsActivity.themeManager.applyTheme( settingsActivity );
    }

}
