/*
 * Middle step of highlighting the favorites button. It runs after TabsPagerAdapter.updateTabIcons
 * has shrunk favButton to zero height, swaps in the accent icon while the button is flat, then
 * grows it back.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoritesFadeOutEndListener extends AnimatorListenerAdapter {

    final TabsPagerAdapter owner;

    FavoritesFadeOutEndListener(TabsPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        owner.activity.favButton.setImageResource(R.drawable.ic_favorite_list_accent_36dp);

        // This takes half of delayMillis, the same as the shrink, so the whole flip takes
        // delayMillis; FavoritesFadeInEndListener then pins scaleY at 1.
        owner.activity.favButton.animate().scaleY(1f).setDuration(owner.activity.delayMillis / 2).setListener(
            new FavoritesFadeInEndListener(this)
        );

    }

}
