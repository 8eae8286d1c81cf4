/*
 * Opens the left drawer from its start edge when the bound view is clicked, after resetting the
 * activity's page tabs.
 */
package com.galdanix.dict.enlat.free;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;

    DrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetPageTabs();
        activity.leftDrawer.openDrawer(Gravity.START);
    }
}
