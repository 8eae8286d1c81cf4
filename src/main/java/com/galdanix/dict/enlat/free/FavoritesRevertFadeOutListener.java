/*
 * Middle step of un-highlighting the favorites button. After updateTabIcons has shrunk the button
 * to zero height, this puts back the plain icon and grows the button again over half of
 * delayMillis.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoritesRevertFadeOutListener extends AnimatorListenerAdapter {

    final TabsPagerAdapter owner;

    FavoritesRevertFadeOutListener(TabsPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The plain icon follows the theme: white on the dark theme, black otherwise.
        if (owner.activity.themeManager.darkTheme) {
            owner.activity.favButton.setImageResource(R.drawable.ic_favorite_list_white_36dp);
        } else {
            owner.activity.favButton.setImageResource(R.drawable.ic_favorite_list_black_36dp);
        }

        owner.activity.favButton.animate().scaleY(1f).setDuration(owner.activity.delayMillis / 2).setListener(
            new FavoritesRevertFadeInListener(this)
        );

    }

}
