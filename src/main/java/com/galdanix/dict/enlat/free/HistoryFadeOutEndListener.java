/*
 * Middle step of highlighting the history button. It runs after updateTabIcons has shrunk
 * histButton to zero height, swaps in the accent icon while the button is flat, then grows it
 * back.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HistoryFadeOutEndListener extends AnimatorListenerAdapter {

    final TabsPagerAdapter owner;

    HistoryFadeOutEndListener(TabsPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        owner.activity.histButton.setImageResource(R.drawable.ic_history_accent_36dp);

        // This takes half of delayMillis, matching the shrink; HistoryFadeInEndListener then pins
        // scaleY at 1.
        owner.activity.histButton.animate().scaleY(1f).setDuration(owner.activity.delayMillis / 2).setListener(
            new HistoryFadeInEndListener(this)
        );

    }

}
