/*
 * Attached to the favourite button's shrink back to normal size, and keeps the listener that
 * started that animation.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FavoriteScaleBackListener extends AnimatorListenerAdapter {

    final FavoriteAnimEndListener parent;

    FavoriteScaleBackListener(FavoriteAnimEndListener parent) {

        this.parent = parent;

    }

    @Override
    public void onAnimationEnd(Animator anim) {


    }
}
