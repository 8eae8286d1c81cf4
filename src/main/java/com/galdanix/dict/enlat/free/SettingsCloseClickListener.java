/*
 * Click handler that closes the settings screen by finishing its activity.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class SettingsCloseClickListener implements View.OnClickListener
{

    final SettingsActivity settingsActivity;

    SettingsCloseClickListener( SettingsActivity parent )
    {
        settingsActivity = parent;

    }

    public void onClick( View v )
    {
        settingsActivity.finish();
    }

}
