/*
 * Handles a tap on the embedded-font checkbox: copies its checked state into useEmbeddedFont and
 * saves the settings.
 */
package com.galdanix.dict.enlat.free;

import android.graphics.Typeface;
import android.view.View;

class SettingsFontToggleListener implements android.view.View.OnClickListener {

    final SettingsActivity settings;

    SettingsFontToggleListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {

        settings.appSettings.useEmbeddedFont = settings.embFontBox.isChecked();
        settings.appSettings.saveSettings();

        // The choice is previewed at once on the sample text, using the activity's codeTypeface or
        // the system default typeface.
        if (settings.appSettings.useEmbeddedFont) {
            settings.fontSampleView.setTypeface(settings.codeTypeface);
        } else {
            settings.fontSampleView.setTypeface(Typeface.DEFAULT);
        }

    }
}
