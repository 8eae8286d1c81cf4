package com.galdanix.dict.enlat.free;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer listener that only reacts to state changes: it keeps the state for the header and fills
 * the breadcrumbs.
 */
public class SideMenuDrawerListener implements DrawerLayout.DrawerListener
{

    final SideMenu sideMenu;

    public SideMenuDrawerListener( SideMenu parent )
    {
        sideMenu = parent;
    }

    public void onDrawerOpened( View drawerView )
    {
    }

    public void onDrawerClosed( View drawerView )
    {
    }

    public void onDrawerSlide( View drawerView, float slideOffset )
    {
    }

    public void onDrawerStateChanged( int state )
    {
        sideMenu.drawerState = state;
        if( state == DrawerLayout.STATE_DRAGGING || state == DrawerLayout.STATE_SETTLING )
        {
            // Loads only while the end drawer is not yet open, so the crumbs are built as it
            // starts to show, also when a drag opens it fully before the finger lifts.
            if( !sideMenu.drawerLayout.isDrawerOpen( GravityCompat.END ) )
            {
                // Build the breadcrumbs before the end drawer becomes visible, and show them also
                // where loadBreadcrumbs returns early
                sideMenu.mainActivity.rightMenu.loadBreadcrumbs();
                sideMenu.adapter.notifyDataSetChanged();
            }
        }
    }
}
