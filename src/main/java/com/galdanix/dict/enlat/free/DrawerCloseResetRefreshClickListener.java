/*
 * Click handler that closes any visible drawer, sends the pager home with an empty search, hides
 * the first page's article and then refreshes the first page; it does not reset the tabs.
 */
package com.galdanix.dict.enlat.free;

import android.view.Gravity;
import android.view.View;

class DrawerCloseResetRefreshClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    DrawerCloseResetRefreshClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        if( mainActivity.rightDrawer.isDrawerVisible( Gravity.END ) )
            mainActivity.rightDrawer.closeDrawer( Gravity.END );
        if( mainActivity.leftDrawer.isDrawerVisible( Gravity.START ) )
            mainActivity.leftDrawer.closeDrawer( Gravity.START );
        mainActivity.pagerAdapter.goHome( "" );
        mainActivity.pagerAdapter.pages.get( 0 ).hideArticle();
        // The refresh runs last, after the home state and the hidden article are in place.
        mainActivity.refreshFirstPage();
    }
}
