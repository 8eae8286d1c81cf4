/*
 * Final step of highlighting the favorites button: when the grow-back started by
 * FavoritesFadeOutEndListener ends, this sets favButton's vertical scale to exactly 1, reaching it
 * through that listener's adapter.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoritesFadeInEndListener extends AnimatorListenerAdapter {

    final FavoritesFadeOutEndListener owner;

    FavoritesFadeInEndListener(FavoritesFadeOutEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.activity.favButton.setScaleY(1f);
    }

}
