/*
 * Builds each row of the side drawer menu. Each call inflates a fresh row and sets the label text
 * from the menu's item list. It then colours and sizes the label from the activity's theme and
 * settings. When the position equals one of the menu's special indexes, an icon is placed before
 * the label, in a white variant on dark themes and a black one otherwise. The menu object supplies
 * the labels, the indexes and the activity.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DrawerMenuAdapter extends ArrayAdapter {
    
    /**
     * Source of the labels, the special row indexes and the activity whose inflater, theme manager
     * and settings every row uses.
     */
    DrawerMenu menu;
    
    /**
     * ArrayAdapter takes the row count from this list, but getView reads labels from menu.items at
     * the same position, so menu.items needs at least as many entries or get throws
     * IndexOutOfBoundsException.
     */
    public DrawerMenuAdapter( DrawerMenu menu, Context context, int res, ArrayList list ) {
        super(context, res, list);
        this.menu = menu;
    }
    
    @Override
    public View getView( final int position, View convertView, final ViewGroup parent) {
        
        // convertView is ignored, so every call inflates a new row. Passing false for attach
        // leaves it to the ListView to add the returned view to parent.
        final View rootView =  this.menu.activity.getLayoutInflater().inflate( R.layout.side_menu_list_item, parent, false);
        
        TextView label = (TextView) rootView.findViewById( R.id.row_rowlabel );
        
        // The cast throws ClassCastException unless the item at this position is a CharSequence.
        label.setText((CharSequence) menu.items.get(position));
        label.setTextColor( this.menu.activity.getResources().getColor(this.menu.activity.themeManager.textColor) );
        // The one-argument setTextSize reads the stored font size in sp units.
        label.setTextSize( this.menu.activity.appSettings.fontSize );
        
        // These are separate ifs, so if two indexes were equal the last matching block's icon
        // wins. A position matching none shows no icon, since the row is always freshly inflated.
        if(position == menu.removeAdsIndex) {
            if(menu.activity.themeManager.darkTheme) {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_clear_white_24dp
                        , 0, 0, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_clear_black_24dp
                        , 0, 0, 0);
            }
        }
        
        if(position == menu.favoritesIndex) {
            if(menu.activity.themeManager.darkTheme) {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_favorite_list_white_24dp, 0, 0, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_favorite_list_black_24dp, 0, 0, 0);
            }
        }
        
        if(position == menu.historyIndex) {
            if(menu.activity.themeManager.darkTheme) {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_history_white_24dp, 0, 0, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_history_black_24dp, 0, 0, 0);
            }
        }
        
        if(position == menu.settingsIndex) {
            if(menu.activity.themeManager.darkTheme) {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_settings_white_24dp, 0, 0, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_settings_black_24dp, 0, 0, 0);
            }
        }
        
        if(position == menu.aboutIndex) {
            if(menu.activity.themeManager.darkTheme) {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_info_outline_white_24dp, 0, 0, 0);
            } else {
                label.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_info_outline_black_24dp, 0, 0, 0);
            }
        }
        
        // The 16 is in pixels and only shows as a gap between icon and text on rows where an icon
        // was set.
        label.setCompoundDrawablePadding(16);
        
        return rootView;
    }
}
