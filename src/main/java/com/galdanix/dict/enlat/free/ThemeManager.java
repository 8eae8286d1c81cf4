/*
 * Maps the theme number in AppSettings to nine colour resource ids and paints them on the main
 * screen, the settings screen, article pages and the offer banner. loadTheme fills the public
 * colour fields and the dark flag from one row of the table. attach and the settings-screen
 * applyTheme call it first, so they always paint the theme now stored in appSettings. The article
 * and banner overloads reuse whatever was last loaded. Other classes read fields such as textColor
 * and darkTheme directly; the colour fields are resource ids to pass through Resources.getColor,
 * not colour values.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Holds the colours of the theme chosen in the settings and paints them on the screens.
 */
public class ThemeManager
{
    /**
     * Colour resources of each theme, in the order of the settings buttons (themeId 1 to 25):
     * accent, text, background, description, primary, secondary, direction, selected and default
     * background.
     */
    static final int[][] themeColors = {
            // 1 black
            { R.color.black_accent, R.color.black_text, R.color.black_background,
              R.color.black_description, R.color.black_primary, R.color.black_secondary,
              R.color.black_direction, R.color.black_selected, R.color.black_default },
            // 2 darkblue
            { R.color.darkblue_accent, R.color.darkblue_text, R.color.darkblue_background,
              R.color.darkblue_description, R.color.darkblue_primary, R.color.darkblue_secondary,
              R.color.darkblue_direction, R.color.darkblue_selected, R.color.darkblue_default },
            // 3 oldgreen
            { R.color.oldgreen_accent, R.color.oldgreen_text, R.color.oldgreen_background,
              R.color.oldgreen_description, R.color.oldgreen_primary, R.color.oldgreen_secondary,
              R.color.oldgreen_direction, R.color.oldgreen_selected, R.color.oldgreen_default },
            // 4 grey
            { R.color.grey_accent, R.color.grey_text, R.color.grey_background,
              R.color.grey_description, R.color.grey_primary, R.color.grey_secondary,
              R.color.grey_direction, R.color.grey_selected, R.color.grey_default },
            // 5 oldorange
            { R.color.oldorange_accent, R.color.oldorange_text, R.color.oldorange_background,
              R.color.oldorange_description, R.color.oldorange_primary, R.color.oldorange_secondary,
              R.color.oldorange_direction, R.color.oldorange_selected, R.color.oldorange_default },
            // 6 oldpink
            { R.color.oldpink_accent, R.color.oldpink_text, R.color.oldpink_background,
              R.color.oldpink_description, R.color.oldpink_primary, R.color.oldpink_secondary,
              R.color.oldpink_direction, R.color.oldpink_selected, R.color.oldpink_default },
            // 7 darkpurple
            { R.color.darkpurple_accent, R.color.darkpurple_text, R.color.darkpurple_background,
              R.color.darkpurple_description, R.color.darkpurple_primary, R.color.darkpurple_secondary,
              R.color.darkpurple_direction, R.color.darkpurple_selected, R.color.darkpurple_default },
            // 8 white
            { R.color.white_accent, R.color.white_text, R.color.white_background,
              R.color.white_description, R.color.white_primary, R.color.white_secondary,
              R.color.white_direction, R.color.white_selected, R.color.white_default },
            // 9 amber
            { R.color.amber_accent, R.color.amber_text, R.color.amber_background,
              R.color.amber_description, R.color.amber_primary, R.color.amber_secondary,
              R.color.amber_direction, R.color.amber_selected, R.color.amber_default },
            // 10 blue
            { R.color.blue_accent, R.color.blue_text, R.color.blue_background,
              R.color.blue_description, R.color.blue_primary, R.color.blue_secondary,
              R.color.blue_direction, R.color.blue_selected, R.color.blue_default },
            // 11 bluegrey
            { R.color.bluegrey_accent, R.color.bluegrey_text, R.color.bluegrey_background,
              R.color.bluegrey_description, R.color.bluegrey_primary, R.color.bluegrey_secondary,
              R.color.bluegrey_direction, R.color.bluegrey_selected, R.color.bluegrey_default },
            // 12 brown
            { R.color.brown_accent, R.color.brown_text, R.color.brown_background,
              R.color.brown_description, R.color.brown_primary, R.color.brown_secondary,
              R.color.brown_direction, R.color.brown_selected, R.color.brown_default },
            // 13 cyan
            { R.color.cyan_accent, R.color.cyan_text, R.color.cyan_background,
              R.color.cyan_description, R.color.cyan_primary, R.color.cyan_secondary,
              R.color.cyan_direction, R.color.cyan_selected, R.color.cyan_default },
            // 14 deeporange
            { R.color.deeporange_accent, R.color.deeporange_text, R.color.deeporange_background,
              R.color.deeporange_description, R.color.deeporange_primary, R.color.deeporange_secondary,
              R.color.deeporange_direction, R.color.deeporange_selected, R.color.deeporange_default },
            // 15 deeppurple
            { R.color.deeppurple_accent, R.color.deeppurple_text, R.color.deeppurple_background,
              R.color.deeppurple_description, R.color.deeppurple_primary, R.color.deeppurple_secondary,
              R.color.deeppurple_direction, R.color.deeppurple_selected, R.color.deeppurple_default },
            // 16 green
            { R.color.green_accent, R.color.green_text, R.color.green_background,
              R.color.green_description, R.color.green_primary, R.color.green_secondary,
              R.color.green_direction, R.color.green_selected, R.color.green_default },
            // 17 indigo
            { R.color.indigo_accent, R.color.indigo_text, R.color.indigo_background,
              R.color.indigo_description, R.color.indigo_primary, R.color.indigo_secondary,
              R.color.indigo_direction, R.color.indigo_selected, R.color.indigo_default },
            // 18 lightblue
            { R.color.lightblue_accent, R.color.lightblue_text, R.color.lightblue_background,
              R.color.lightblue_description, R.color.lightblue_primary, R.color.lightblue_secondary,
              R.color.lightblue_direction, R.color.lightblue_selected, R.color.lightblue_default },
            // 19 lightgreen
            { R.color.lightgreen_accent, R.color.lightgreen_text, R.color.lightgreen_background,
              R.color.lightgreen_description, R.color.lightgreen_primary, R.color.lightgreen_secondary,
              R.color.lightgreen_direction, R.color.lightgreen_selected, R.color.lightgreen_default },
            // 20 lime
            { R.color.lime_accent, R.color.lime_text, R.color.lime_background,
              R.color.lime_description, R.color.lime_primary, R.color.lime_secondary,
              R.color.lime_direction, R.color.lime_selected, R.color.lime_default },
            // 21 pink
            { R.color.pink_accent, R.color.pink_text, R.color.pink_background,
              R.color.pink_description, R.color.pink_primary, R.color.pink_secondary,
              R.color.pink_direction, R.color.pink_selected, R.color.pink_default },
            // 22 purple
            { R.color.purple_accent, R.color.purple_text, R.color.purple_background,
              R.color.purple_description, R.color.purple_primary, R.color.purple_secondary,
              R.color.purple_direction, R.color.purple_selected, R.color.purple_default },
            // 23 red
            { R.color.red_accent, R.color.red_text, R.color.red_background,
              R.color.red_description, R.color.red_primary, R.color.red_secondary,
              R.color.red_direction, R.color.red_selected, R.color.red_default },
            // 24 teal
            { R.color.teal_accent, R.color.teal_text, R.color.teal_background,
              R.color.teal_description, R.color.teal_primary, R.color.teal_secondary,
              R.color.teal_direction, R.color.teal_selected, R.color.teal_default },
            // 25 yellow
            { R.color.yellow_accent, R.color.yellow_text, R.color.yellow_background,
              R.color.yellow_description, R.color.yellow_primary, R.color.yellow_secondary,
              R.color.yellow_direction, R.color.yellow_selected, R.color.yellow_default }
    };

    // Dark background with white icons
    public Boolean darkTheme = false;
    /**
     * Each colour field holds an R.color resource id, not an ARGB value, and is resolved with
     * getColor as the methods below do. The constructor's loadTheme sets them all, so none is null
     * after construction.
     */
    public Integer accentColor;
    /**
     * Read by the drawer rows, the page headers and the labels of the settings screen.
     */
    public Integer textColor;
    /**
     * Background of the outer layouts, the drawer lists and article pages.
     */
    public Integer background;
    public Integer descriptionColor;
    public Integer primaryColor;
    public Integer secondaryColor;
    public Integer directionColor;
    /**
     * Used for an article's look-up panel and the offer banner.
     */
    public Integer selectedBackground;
    /**
     * Painted on the top bars of both screens and on the page header.
     */
    public Integer defaultBackground;
    /**
     * themeId is read again on every loadTheme, so changing it and then calling loadTheme or
     * attach switches the colours.
     */
    AppSettings appSettings;

    /**
     * appSettings.themeId must already hold a value from 1 to 25 here, because the constructor
     * loads the colours at once.
     */
    public ThemeManager( AppSettings appSettings )
    {
        this.appSettings = appSettings;
        // After this call every colour field and darkTheme are set, so callers may read them right
        // after construction.
        loadTheme();

    }

    /**
     * Takes the colours of the theme in appSettings.themeId.
     */
    public void loadTheme()
    {
        // themeId counts from one, so id 8 reads row index 7, the white theme. An id of 0 or above
        // 25 throws ArrayIndexOutOfBoundsException.
        int[] colors = themeColors[ appSettings.themeId - 1 ];
        // Indexes 0 to 8 follow the column order of every row in the table; a new colour needs a
        // new column in all 25 rows and a new index here.
        accentColor = colors[ 0 ];
        textColor = colors[ 1 ];
        background = colors[ 2 ];
        descriptionColor = colors[ 3 ];
        primaryColor = colors[ 4 ];
        secondaryColor = colors[ 5 ];
        directionColor = colors[ 6 ];
        selectedBackground = colors[ 7 ];
        defaultBackground = colors[ 8 ];

        // Black, darkblue, oldgreen and darkpurple have dark backgrounds.
        Integer id = appSettings.themeId;
        // A theme with a dark background must be added to this test, or it gets black icons on
        // that background.
        darkTheme = id.equals( 1 ) || id.equals( 2 ) || id.equals( 3 ) || id.equals( 7 );
    }

    /**
     * Takes the theme stored in the settings, which may have changed, and colours the screen of
     * the activity: the main screen's bars, drawers and search button, or the settings screen.
     */
    public void attach( Activity activity )
    {
        // Runs before the type checks, so either screen is painted from a freshly read row. On the
        // settings path applyTheme loads the same row a second time, with the same result.
        loadTheme();

        // The two checks are independent ifs; an activity of neither type only gets the reload.
        if( activity instanceof SettingsActivity )
        {
            applyTheme( ( SettingsActivity ) activity );
        }

        if( activity instanceof MainActivity )
        {
            MainActivity main = ( MainActivity ) activity;
            Resources res = main.getResources();
            // As on the settings screen, the outer layout takes the page background and the top
            // bar takes the default background.
            main.motherLayout.setBackgroundColor( res.getColor( background ) );
            main.topLayout.setBackgroundColor( res.getColor( defaultBackground ) );
            main.leftMenuList.setBackgroundColor( res.getColor( background ) );
            main.rightMenuList.setBackgroundColor( res.getColor( background ) );

            // The top bar's icons in the variant that shows on its background; the favorites and
            // history icons are set by the pager adapter.
            if( darkTheme )
            {
                // Back and forward both get the right-pointing chevron image. These four buttons
                // are not null-checked, so they must exist on MainActivity before attach runs.
                main.menuButton.setImageResource( R.drawable.ic_settings_white_24dp );
                main.backButton.setImageResource( R.drawable.ic_chevron_right_white_24dp );
                main.forwardButton.setImageResource( R.drawable.ic_chevron_right_white_24dp );
                main.homeButton.setImageResource( R.drawable.ic_search_white_24dp );
            }
            else
            {
                main.menuButton.setImageResource( R.drawable.ic_settings_black_24dp );
                main.backButton.setImageResource( R.drawable.ic_chevron_right_black_24dp );
                main.forwardButton.setImageResource( R.drawable.ic_chevron_right_black_24dp );
                main.homeButton.setImageResource( R.drawable.ic_search_black_24dp );
            }

            // Reference dictionaries have no search button.
            if( main.searchButton != null )
                main.searchButton.setFloatingActionButtonColor( res.getColor( accentColor ) );
        }
    }

    /**
     * Takes the theme stored in the settings and colours the settings screen with it.
     */
    public void applyTheme( SettingsActivity settings )
    {
        // Loads again, so a direct call from the settings screen also picks up a theme chosen
        // there without going through attach.
        loadTheme();

        Resources res = settings.getResources();
        // The text colour is resolved once and shared by every label, checkbox and radio button
        // below.
        int text = res.getColor( textColor );
        settings.motherLayout.setBackgroundColor( res.getColor( background ) );
        settings.topLayout.setBackgroundColor( res.getColor( defaultBackground ) );
        if( darkTheme )
            settings.backButton.setImageResource( R.drawable.ic_chevron_right_white_24dp );
        else
            settings.backButton.setImageResource( R.drawable.ic_chevron_right_black_24dp );

        // Only the views named here are recoloured; a text view added to the settings screen keeps
        // its default colour unless it is added to this list.
        settings.headerTextView.setTextColor( text );
        settings.fontSizeTitleView.setTextColor( text );
        settings.fontSampleView.setTextColor( text );
        settings.themeTitleView.setTextColor( text );
        settings.widgetDirTextView.setTextColor( text );
        settings.contextSearchBox.setTextColor( text );
        settings.embFontBox.setTextColor( text );
        settings.articleNearListBox.setTextColor( text );
        settings.radioBoth.setTextColor( text );
        settings.radio1.setTextColor( text );
        settings.radio2.setTextColor( text );
    }

    /**
     * Colours an article page and its look-up panel.
     */
    public void applyTheme( MainActivity activity, ArticleLayout layout )
    {
        // Unlike the settings overload, this one does not call loadTheme, so it paints with the
        // colours of the most recent load.
        Resources res = activity.getResources();
        layout.setBackgroundColor( res.getColor( background ) );
        // The look-up panel gets the selected background, and its text gets the theme's text
        // colour.
        layout.locateLayout.setBackgroundColor( res.getColor( selectedBackground ) );
        layout.locateText.setTextColor( res.getColor( textColor ) );
        // Icons follow darkTheme, like the top bar's, so they show against the panel in either
        // theme.
        if( darkTheme )
        {
            layout.locateButton.setImageResource( R.drawable.ic_search_white_24dp );
            layout.cancelLocateButton.setImageResource( R.drawable.ic_clear_white_24dp );
        }
        else
        {
            layout.locateButton.setImageResource( R.drawable.ic_search_black_24dp );
            layout.cancelLocateButton.setImageResource( R.drawable.ic_clear_black_24dp );
        }
    }

    /**
     * Colours the house banner that offers the full version.
     */
    public void applyTheme( BannerOfferView offerView )
    {
        // Resources come from the banner's own layout, so no activity is needed. Like the article
        // overload, this uses the last loaded colours without reloading.
        Resources res = offerView.bannerLayout.getResources();
        // The banner shares the selected background and text colour with an article's look-up
        // panel.
        offerView.offerLayout.setBackgroundColor( res.getColor( selectedBackground ) );
        offerView.offerText.setTextColor( res.getColor( textColor ) );
    }

}
