/*
 * Passes a click on the bound view to the activity's toggleFavorites, the same call the drawer's
 * favorites item makes.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class FavoritesButtonListener implements View.OnClickListener {
    final MainActivity activity;

    FavoritesButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorites();
    }
}
