package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Click handler that steps the pager adapter forward, the counterpart of MainPanelClickListener.
 */
class MainPanelSecondClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    MainPanelSecondClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        mainActivity.pagerAdapter.stepForward();
    }

}
