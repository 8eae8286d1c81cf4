/*
 * Click handler for the mode where neither radio button is checked. It unchecks both radio
 * buttons, sets widgetDirection to 0, which is also its load default, and saves the settings at
 * once.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class SettingsModeBothListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    SettingsModeBothListener( SettingsActivity parent )
    {
        settingsActivity = parent;

    }

    public void onClick( View v )
    {
        settingsActivity.radio1.setChecked( false );
        settingsActivity.radio2.setChecked( false );
        settingsActivity.appSettings.widgetDirection = 0;
        settingsActivity.appSettings.saveSettings();
    }

}
