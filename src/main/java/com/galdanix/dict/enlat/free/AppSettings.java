/*
 * Holds the dictionary's user settings in public fields and moves them to and from app.prefs. The
 * constructor loads them at once. saveSettings writes the display options, and saveSearchState
 * writes the last level and search text. Font size and theme id are stored as strings and parsed
 * back on load.
 */
package com.galdanix.dict.enlat.free;

import android.content.SharedPreferences;

public class AppSettings
{
    public Boolean showArticleNearList;
    public Integer themeId = 2;
    public Float fontSize = 18f;
    public Boolean contextWordSearch = false;
    public Boolean useEmbeddedFont = false;
    public Integer widgetDirection = 0;
    public Integer currentLevel = 1;
    public String searchString = "";
    public Boolean historyEnabled = true;
    public Boolean gesturesEnabled = true;
    MyApplication app;

    public AppSettings( MyApplication app )
    {
        this.app = app;
        loadSettings();

    }

    public void loadSettings()
    {
        // Float.valueOf throws NumberFormatException if the stored text is not a number.
        // saveSettings writes the text as fontSize.toString(), so 18f is stored as "18.0".
        fontSize = Float.valueOf( app.prefs.getString( "fontsize", "20" ) );
        themeId = Integer.valueOf( app.prefs.getString( "themeid", "2" ) );
        contextWordSearch = app.prefs.getBoolean( "contextWordSearch", false );

        // The resource text is lower-cased before the comparison, so "TRUE" also counts. The
        // result is only a default used when no value was saved.
        Boolean defaultUseEmbeddedFont = app.getString( R.string.defaultuseembeddedfont ).toLowerCase().equals( "true" );
        useEmbeddedFont = app.prefs.getBoolean( "useEmbeddedFont", defaultUseEmbeddedFont );
        widgetDirection = app.prefs.getInt( "widgetDirectionInt", 0 );

        Boolean isTablet = app.getResources().getBoolean( R.bool.isTablet );
        // Tablets default to showing the article beside the list until the user saves a choice.
        showArticleNearList = app.prefs.getBoolean( "showArticleNearList", isTablet );

    }

    /**
     * Sets each field together with its editor entry, so memory and prefs agree. loadSettings does
     * not read these two keys back.
     */
    public void saveSearchState( Integer level, String string )
    {
        SharedPreferences.Editor editor = app.prefs.edit();
        editor.putInt( "currentLevel", level );
        currentLevel = level;
        editor.putString( "searchString", string );
        this.searchString = string;
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public void saveSettings()
    {
        SharedPreferences.Editor editor = app.prefs.edit();
        editor.putString( "fontsize", fontSize.toString() );
        editor.putString( "themeid", themeId.toString() );
        editor.putBoolean( "contextWordSearch", contextWordSearch );
        editor.putBoolean( "useEmbeddedFont", useEmbeddedFont );
        editor.putBoolean( "showArticleNearList", showArticleNearList );
        editor.putInt( "widgetDirectionInt", widgetDirection );
        editor.commit();
    }

}
