/*
 * Second half of the panel's word-change animation. Once the panel has faded out while moving
 * right, it shows the newly tapped word and slides the panel back over 100 ms.
 * PanelResetAnimListener sets the final values when that finishes.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PanelOutAnimListener extends AnimatorListenerAdapter {

    final WordAlertChromeClient owner;

    PanelOutAnimListener(WordAlertChromeClient alertChromeClient) {
        owner = alertChromeClient;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.layout.locateText.setText(owner.layout.tappedWord);
        owner.layout.locateLayout.animate()
                .translationX(0)
                .alpha(1f)
                .setDuration(100)
                .setListener(new PanelResetAnimListener(this));
    }
}
