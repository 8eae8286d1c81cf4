/*
 * Ends the first slide-in of a newly created article: it pins its layout at zero offset, then
 * refreshes the right drawer's lock mode and the nav buttons.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArticleSettleListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ArticleSettleListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.articleLayout.setTranslationX(0f);
        fragment.activity.rightMenu.updateDrawerLockMode();
        fragment.pagerAdapter.updateNavButtons();
    }
}
