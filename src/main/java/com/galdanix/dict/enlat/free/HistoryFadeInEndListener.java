/*
 * Final step of highlighting the history button: when the grow-back started by
 * HistoryFadeOutEndListener ends, this sets histButton's vertical scale to exactly 1.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HistoryFadeInEndListener extends AnimatorListenerAdapter {

    final HistoryFadeOutEndListener owner;

    HistoryFadeInEndListener(HistoryFadeOutEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.activity.histButton.setScaleY(1f);
    }

}
