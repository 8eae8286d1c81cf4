/*
 * Completes hiding an article that has slid off to the right: it marks the list as shown, resets
 * the header, parks the article at zero offset as GONE, shows the list, then refreshes the drawer
 * lock and nav buttons.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ArticleHideListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ArticleHideListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.listHidden = false;
        fragment.articleLayout.header.reset();
        fragment.articleLayout.setTranslationX(0f);
        // The article layout stays in the container, so a later showArticle takes its reload
        // branch and reveals it again.
        fragment.articleLayout.setVisibility(View.GONE);
        fragment.listLayout.setVisibility(View.VISIBLE);
        fragment.listLayout.setTranslationX(0f);

        fragment.activity.rightMenu.updateDrawerLockMode();
        fragment.pagerAdapter.updateNavButtons();
    }
}
