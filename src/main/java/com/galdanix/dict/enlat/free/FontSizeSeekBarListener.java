/*
 * Seek bar listener that treats the bar's progress as a percentage of the settings screen's font
 * size range. It shows the sample text at that size and saves the setting on every change.
 */
package com.galdanix.dict.enlat.free;

import android.widget.SeekBar;

class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final SettingsActivity settingsActivity;

    FontSizeSeekBarListener( SettingsActivity parent )
    {
        settingsActivity = parent;
    }

    public void onProgressChanged( SeekBar seekBar, int progress, boolean b )
    {
        // Linear map from percent to size, rounded. With a minimum of 12 and a maximum of 32,
        // progress 50 gives round(0.5 * 20 + 12) = 22.
        Integer fontSize = Math.round( progress / 100f * ( settingsActivity.maxFontSize - settingsActivity.minFontSize ) + settingsActivity.minFontSize );
        settingsActivity.fontSampleView.setText( settingsActivity.getString( R.string.sampletext ).concat( " - " ) + fontSize.toString() );
        settingsActivity.appSettings.fontSize = ( float ) fontSize;
        settingsActivity.fontSampleView.setTextSize( settingsActivity.appSettings.fontSize );
        // Saves on each progress change rather than on release, because both tracking callbacks
        // are empty.
        settingsActivity.appSettings.saveSettings();
    }

    public void onStartTrackingTouch( SeekBar seekBar )
    {
    }

    public void onStopTrackingTouch( SeekBar seekBar )
    {
    }
}
