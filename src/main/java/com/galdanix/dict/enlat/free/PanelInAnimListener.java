/*
 * When the lookup panel's slide-in animation ends, sets its offset to 0 and opacity to 1 so the
 * panel rests exactly in place.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelInAnimListener extends AnimatorListenerAdapter {

    final WordAlertChromeClient owner;

    PanelInAnimListener(WordAlertChromeClient alertChromeClient) {
        owner = alertChromeClient;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.layout.locateLayout.setTranslationX(0);
        owner.layout.locateLayout.setAlpha(1f);
    }
}
