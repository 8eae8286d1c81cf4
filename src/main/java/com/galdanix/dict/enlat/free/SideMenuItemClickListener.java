/*
 * Handles a tap on a breadcrumb. It reads the id and icon flag at that position from SideMenu's
 * parallel lists and closes the drawer. Unless the crumb is the current one, it then opens that
 * crumb in the pager from the current index.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;
import android.widget.AdapterView;

class SideMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final SideMenu sideMenu;

    SideMenuItemClickListener( SideMenu parent )
    {
        sideMenu = parent;
    }

    public void onItemClick( AdapterView parent, View view, int position, long id )
    {
        // The casts depend on loadBreadcrumbs storing Integer ids and Boolean flags in these raw
        // lists.
        Integer itemId = ( Integer ) sideMenu.ids.get( position );
        Boolean showsIcon = ( Boolean ) sideMenu.showsIcon.get( position );

        // The drawer closes even when the tapped crumb is the current one and nothing else
        // happens.
        sideMenu.drawerLayout.closeDrawer( sideMenu.sideMenuList );

        if( !( Boolean ) sideMenu.isCurrent.get( position ) )
        {

            if( showsIcon )
            {
                // Position 0 is the root crumb, so it goes home with an empty search. Other
                // structure crumbs open as layout type 0 with the offset put back, e.g. structure
                // 42 becomes 100000042.
                if( position == 0 )
                    sideMenu.mainActivity.pagerAdapter.goHome( "" );
                else
                    sideMenu.mainActivity.pagerAdapter.addLayout(
                            0,
                            itemId + 100000000,
                            ( String ) sideMenu.labels.get( position ),
                            "",
                            sideMenu.mainActivity.pagerAdapter.currentIndex,
                            0 );

            }
            else
            {
                // A word crumb has no icon and opens as layout type 3 with its plain word id.
                sideMenu.mainActivity.pagerAdapter.addLayout(
                        3,
                        itemId,
                        ( String ) sideMenu.labels.get( position ),
                        "",
                        sideMenu.mainActivity.pagerAdapter.currentIndex,
                        0 );
            }

        }
    }

}
