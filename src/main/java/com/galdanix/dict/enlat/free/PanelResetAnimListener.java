/*
 * Ends the word-change sequence started by PanelOutAnimListener by setting the lookup panel's
 * offset to 0 and opacity to 1, reaching the panel through both owner links.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelResetAnimListener extends AnimatorListenerAdapter {

    final PanelOutAnimListener owner;

    PanelResetAnimListener(PanelOutAnimListener panelOutAnimListener) {
        owner = panelOutAnimListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.layout.locateLayout.setTranslationX(0);
        owner.owner.layout.locateLayout.setAlpha(1f);
    }
}
