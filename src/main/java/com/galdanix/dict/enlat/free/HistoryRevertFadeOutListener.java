/*
 * Middle step of un-highlighting the history button. After updateTabIcons has shrunk the button to
 * zero height, this restores the plain icon and grows the button again over half of delayMillis.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HistoryRevertFadeOutListener extends AnimatorListenerAdapter {

    final TabsPagerAdapter owner;

    HistoryRevertFadeOutListener(TabsPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The plain icon follows the theme: white on the dark theme, black otherwise.
        if (owner.activity.themeManager.darkTheme) {
            owner.activity.histButton.setImageResource(R.drawable.ic_history_white_36dp);
        } else {
            owner.activity.histButton.setImageResource(R.drawable.ic_history_black_36dp);
        }

        owner.activity.histButton.animate().scaleY(1f).setDuration(owner.activity.delayMillis / 2).setListener(
            new HistoryRevertFadeInListener(this)
        );

    }

}
