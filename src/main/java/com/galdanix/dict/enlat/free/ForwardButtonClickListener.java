package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Click handler that steps the pager adapter forward, the counterpart of BackButtonClickListener.
 */
class ForwardButtonClickListener implements View.OnClickListener
{
    /**
     * The activity is read at every click, so a pagerAdapter replaced later is still the one
     * stepped forward.
     */
    final MainActivity mainActivity;

    ForwardButtonClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        mainActivity.pagerAdapter.stepForward();
    }

}
