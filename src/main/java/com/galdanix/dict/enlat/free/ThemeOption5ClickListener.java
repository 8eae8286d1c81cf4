/*
 * Click handler that sets theme id 5, saves the settings at once and has the theme manager reapply
 * the theme to the settings screen.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption5ClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    ThemeOption5ClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onClick( View v )
    {
        settingsActivity.appSettings.themeId = 5;
        settingsActivity.appSettings.saveSettings();
        settingsActivity.themeManager.applyTheme( settingsActivity );
    }

}
