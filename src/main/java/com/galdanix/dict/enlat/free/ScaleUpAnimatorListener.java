/*
 * Finishes the scale-in started by ScaleInAnimatorListener by setting scaleView to exactly 1 on
 * both axes. It reaches the header through the parent listener.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScaleUpAnimatorListener extends AnimatorListenerAdapter {

    final ScaleInAnimatorListener parent;

    ScaleUpAnimatorListener(ScaleInAnimatorListener p) {
        parent = p;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.header.scaleView.setScaleX(1f);
        parent.header.scaleView.setScaleY(1f);
    }

}
