/*
 * Click handler that forwards a tap to stepBack on the pager adapter of the given MainActivity.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    BackButtonClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        mainActivity.pagerAdapter.stepBack();
    }

}
