/*
 * When the view pager selects a page, records its position as the adapter's current index. It then
 * has the adapter update its layout and its tab icons.
 */
package com.galdanix.dict.enlat.free;

public class MainPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener
{

    final MainActivity mainActivity;

    public MainPageChangeListener( MainActivity parent )
    {
        mainActivity = parent;

    }

    public void onPageSelected( int position )
    {
        mainActivity.pagerAdapter.currentIndex = position;
        mainActivity.pagerAdapter.layoutChanged();
        mainActivity.pagerAdapter.updateTabIcons();
    }
}
