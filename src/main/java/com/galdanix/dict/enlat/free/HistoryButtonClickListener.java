/*
 * Click handler that forwards a tap to toggleHistory on the given MainActivity.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class HistoryButtonClickListener implements View.OnClickListener
{
    final MainActivity mainActivity;

    HistoryButtonClickListener( MainActivity parent )
    {
        mainActivity = parent;
    }

    public void onClick( View v )
    {
        mainActivity.toggleHistory();
    }


}
