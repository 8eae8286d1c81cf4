/*
 * Click handler that closes whichever side drawer is visible, resets the page tabs, sends the
 * pager home with an empty search and hides the first page's article.
 */
package com.galdanix.dict.enlat.free;

import android.view.Gravity;
import android.view.View;

class DrawerCloseResetClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    DrawerCloseResetClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        if( mainActivity.rightDrawer.isDrawerVisible( Gravity.END ) )
            mainActivity.rightDrawer.closeDrawer( Gravity.END );
        if( mainActivity.leftDrawer.isDrawerVisible( Gravity.START ) )
            mainActivity.leftDrawer.closeDrawer( Gravity.START );

        // Resets tabs, clears the search and hides the article on the first page.
        mainActivity.resetPageTabs();
        mainActivity.pagerAdapter.goHome( "" );
        // pages.get(0) needs the adapter's page list to be non-empty when the click arrives.
        mainActivity.pagerAdapter.pages.get( 0 ).hideArticle();
    }
}
