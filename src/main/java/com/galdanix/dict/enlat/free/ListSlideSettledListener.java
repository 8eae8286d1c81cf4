/*
 * Last step of hiding an article while the list was toggled away: it pins the list at zero offset
 * and refreshes the drawer lock and nav buttons through the outer listener's fragment.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ListSlideSettledListener extends AnimatorListenerAdapter {
    final ListSlideInListener outerListener;

    ListSlideSettledListener(ListSlideInListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        outerListener.fragment.listLayout.setTranslationX(0f);
        outerListener.fragment.activity.rightMenu.updateDrawerLockMode();
        outerListener.fragment.pagerAdapter.updateNavButtons();
    }
}
