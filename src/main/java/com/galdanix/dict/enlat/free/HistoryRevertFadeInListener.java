/*
 * Final step of un-highlighting the history button: when the grow-back started by
 * HistoryRevertFadeOutListener ends, this sets histButton's vertical scale to exactly 1.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HistoryRevertFadeInListener extends AnimatorListenerAdapter {

    final HistoryRevertFadeOutListener owner;

    HistoryRevertFadeInListener(HistoryRevertFadeOutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.activity.histButton.setScaleY(1f);
    }

}
