/*
 * Ends the slide that moves the list off to the left: the list becomes GONE, so the LinearLayout
 * gives its width to the article, and the list's offset returns to zero.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListHideListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ListHideListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.listLayout.setVisibility(View.GONE);
        fragment.listLayout.setTranslationX(0f);
    }
}
