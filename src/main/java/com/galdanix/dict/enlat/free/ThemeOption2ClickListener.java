/*
 * Click handler that sets theme id 2, the load default, saves the settings at once and has the
 * theme manager reapply the theme to the settings screen.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ThemeOption2ClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    ThemeOption2ClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onClick( View v )
    {
        settingsActivity.appSettings.themeId = 2;
        settingsActivity.appSettings.saveSettings();
        settingsActivity.themeManager.applyTheme( settingsActivity );
    }

}
