package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Drawer listener that only reacts to state changes, to fill the breadcrumbs.
 */
public class SideMenuDrawerListener implements android.support.v4.widget.p
{

    final SideMenu sideMenu;

    public SideMenuDrawerListener( SideMenu parent )
    {
        sideMenu = parent;
    }

    public void a( View drawerView )
    {
    }

    public void b( View drawerView )
    {
    }

    public void a( View drawerView, float slideOffset )
    {
    }

    public void a( int state )
    {
        // State 2: the drawer is settling
        if( state == 2 )
        {
            // Loads only while the end drawer is not yet open, so the crumbs are built as it
            // starts to show.
            if( !sideMenu.drawerLayout.g( 8388613 ) )
            {
                // Build the breadcrumbs before the end drawer becomes visible
                sideMenu.mainActivity.rightMenu.loadBreadcrumbs();
            }
        }
    }
}
