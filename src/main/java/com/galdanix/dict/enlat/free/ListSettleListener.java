/*
 * Ends the list's slide back in from the left during a toggle by pinning its offset at zero.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ListSettleListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ListSettleListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.listLayout.setTranslationX(0f);
    }
}
