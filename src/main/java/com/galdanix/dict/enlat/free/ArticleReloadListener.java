package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Second half of an article swap. It loads the pending entry while hidden, then fades it back in.
 */
class ArticleReloadListener extends AnimatorListenerAdapter {
    final ArticleListFragment fragment;

    ArticleReloadListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Content faded out — we're at zero alpha now.
        // Swap the data.
        fragment.articleLayout.article = new ArticleEntry(fragment.pendingEntryId,
                3, fragment.app, fragment.activity);
        // Loads the new entry while alpha is 0, so the old text never shows mixed with the new.
        fragment.articleLayout.loadArticle();

        // Slide and fade the new content back in
        fragment.articleLayout.webView.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(fragment.activity.delayMillis / 4)
            .setListener(new ArticleHeaderSettleListener(this));
    }
}
