/*
 * Ends the slide that reveals a hidden article again: it pins the article layout at zero offset,
 * then updates the right drawer's lock mode and the page's nav buttons.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArticleRevealListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ArticleRevealListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.articleLayout.setTranslationX(0f);
        fragment.activity.rightMenu.updateDrawerLockMode();
        fragment.pagerAdapter.updateNavButtons();
    }
}
