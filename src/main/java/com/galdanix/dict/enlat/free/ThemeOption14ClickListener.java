/*
 * Click handler that sets theme id 14, saves the settings at once and has the theme manager
 * reapply the theme to the settings screen.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption14ClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    ThemeOption14ClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onClick( View v )
    {
        settingsActivity.appSettings.themeId = 14;
        settingsActivity.appSettings.saveSettings();
        settingsActivity.themeManager.applyTheme( settingsActivity );
    }

}
