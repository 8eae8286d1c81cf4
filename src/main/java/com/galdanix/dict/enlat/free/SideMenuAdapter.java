/*
 * Renders each side-menu row from three parallel lists in SideMenu (labels, isCurrent and
 * showsIcon), all read at the same position. Text size, font, colours, background and icons come
 * from the main activity's settings and theme manager, so a row reflects their current values each
 * time it is drawn.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SideMenuAdapter extends ArrayAdapter
{

    final SideMenu sideMenu;

    public SideMenuAdapter( SideMenu parent, Context context, int textViewResourceId, ArrayList objects )
    {
        super( context, textViewResourceId, objects );
        this.sideMenu = parent;
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {

        LayoutInflater inflater = sideMenu.mainActivity.getLayoutInflater();
        // A fresh row is inflated on every call, so no state from an earlier row carries over.
        View rowView = inflater.inflate( R.layout.side_menu_list_item, parent, false );
        TextView row = ( TextView ) rowView.findViewById( R.id.row_rowlabel );
        row.setText( ( CharSequence ) sideMenu.labels.get( position ) );
        // The one-argument setTextSize takes scaled pixels.
        row.setTextSize(sideMenu.mainActivity.appSettings.fontSize );

        // isCurrent and showsIcon must hold a Boolean at every position, or these casts fail.
        if( ( Boolean ) sideMenu.isCurrent.get( position ) )
        {
            row.setTextColor( sideMenu.mainActivity.getResources().getColor( sideMenu.mainActivity.themeManager.textColor ) );
            row.setBackgroundResource( sideMenu.mainActivity.themeManager.selectedBackground );
        }
        else
        {
            row.setTextColor( sideMenu.mainActivity.getResources().getColor( sideMenu.mainActivity.themeManager.textColor ) );
            row.setBackgroundResource( sideMenu.mainActivity.themeManager.defaultBackground );
        }

        if( sideMenu.mainActivity.appSettings.useEmbeddedFont )
            row.setTypeface( sideMenu.mainActivity.codeTypeface );
        else
            row.setTypeface( Typeface.DEFAULT );

        if( ( Boolean ) sideMenu.showsIcon.get( position ) )
        {
            // Row 0 gets a search icon and other rows a chevron, both placed on the right, white
            // for the dark theme and black otherwise.
            if( position == 0 )
            {
                if( sideMenu.mainActivity.themeManager.darkTheme )
                    row.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_search_white_24dp, 0 );
                else
                    row.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_search_black_24dp, 0 );

            }
            else
            {

                if( sideMenu.mainActivity.themeManager.darkTheme )
                    row.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_chevron_right_white_24dp, 0 );
                else
                    row.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_chevron_right_black_24dp, 0 );

            }

            row.setCompoundDrawablePadding( 4 );
        }
        else
            row.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );

        return rowView;
    }
}
