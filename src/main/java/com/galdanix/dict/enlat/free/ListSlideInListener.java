/*
 * Runs after the article has slid off while the list was hidden. It resets the list flag and
 * header, hides the article and starts the list's slide in from the left, which
 * ListSlideSettledListener finishes.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListSlideInListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ListSlideInListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.listHidden = false;
        fragment.articleLayout.header.reset();
        fragment.articleLayout.setTranslationX(0f);
        fragment.listLayout.setVisibility(View.VISIBLE);
        // The list starts one article width to the left and is made visible before the article
        // goes GONE.
        fragment.listLayout.setTranslationX(-fragment.articleLayout.getWidth());
        fragment.articleLayout.setVisibility(View.GONE);
        fragment.listLayout.animate()
            .translationX(0f)
            .setDuration(fragment.activity.delayMillis / 2)
            .setListener(new ListSlideSettledListener(this));
    }
}
