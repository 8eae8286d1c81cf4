/*
 * Resets the activity's page tabs on any touch of the list and returns false, so the list still
 * handles the touch itself.
 */
package com.galdanix.dict.enlat.free;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ListLayout listLayout;

    ListTouchListener(ListLayout listLayout) {
        this.listLayout = listLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        listLayout.activity.resetPageTabs();
        return false;        
    }
}
