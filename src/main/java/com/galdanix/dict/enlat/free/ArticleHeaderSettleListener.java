/*
 * Finishes an article reload once the web view has slid and faded back in. It restores the view's
 * resting offset and full opacity, then refreshes the right drawer's lock mode and the page's nav
 * buttons, reaching the fragment through the outer ArticleReloadListener.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ArticleHeaderSettleListener extends AnimatorListenerAdapter {
    final ArticleReloadListener outerListener;

    ArticleHeaderSettleListener(ArticleReloadListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // in-animation done, reset translation to 0
        outerListener.fragment.articleLayout.webView.setTranslationX(0f);
        outerListener.fragment.articleLayout.webView.setAlpha(1f);
        outerListener.fragment.activity.rightMenu.updateDrawerLockMode();
        outerListener.fragment.pagerAdapter.updateNavButtons();
    }
}
