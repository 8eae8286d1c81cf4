package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Works only when an entryId is selected, meaning entryId is not 0. wasFavorite records the
 * state before the toggle, and the end listener uses it to pick the new icon.
 */
class FavoriteClickListener implements View.OnClickListener {

    final HeaderLayout layout;

    FavoriteClickListener(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.activity.hideKeyboard();
        layout.favoriteToggled = true;
        Integer entryId = layout.current.entryId;
        if (!entryId.equals(0)) {
            layout.wasFavorite = layout.app.database.isFavorite(entryId);
            if (layout.wasFavorite) {
                layout.app.database.removeFavorite(entryId);
            } else {
                layout.app.database.addFavorite(layout.current, layout.app);
            }
            layout.pager.setFavoritesRefreshRequired();
            layout.favoriteButton.animate().scaleY(1.5f).scaleX(1.5f).setDuration(150).setListener(new FavoriteAnimEndListener(this));
        }
    }
}
