/*
 * Runs when the favourite button's 150 ms enlarge ends. It swaps the icon using wasFavorite, the
 * state before the toggle: a former favourite gets the outline icon and anything else the filled
 * one, white on the dark theme and black otherwise. It then shrinks the button back to normal size
 * over 150 ms.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoriteAnimEndListener extends AnimatorListenerAdapter {

    final FavoriteClickListener parent;

    FavoriteAnimEndListener(FavoriteClickListener parent) {

        this.parent = parent;

    }

    @Override
    public void onAnimationEnd(Animator anim) {

        if (parent.layout.wasFavorite) {
            if (parent.layout.activity.themeManager.darkTheme) {
                parent.layout.favoriteButton.setImageResource(R.drawable.ic_favorite_outline_white_36dp);
            } else {
                parent.layout.favoriteButton.setImageResource(R.drawable.ic_favorite_outline_black_36dp);
            }
        } else {
            if (parent.layout.activity.themeManager.darkTheme) {
                parent.layout.favoriteButton.setImageResource(R.drawable.ic_favorite_white_36dp);
            } else {
                parent.layout.favoriteButton.setImageResource(R.drawable.ic_favorite_black_36dp);
            }
        }
        parent.layout.favoriteButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(150).setListener(new FavoriteScaleBackListener(this));
    }
}
