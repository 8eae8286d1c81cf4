/*
 * When the lookup panel's hide animation ends, sets the panel to GONE, which WordAlertChromeClient
 * checks to choose the slide-in path, and resets its offset and opacity.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PanelHideAnimListener extends AnimatorListenerAdapter {

    final ArticleLayout layout;

    PanelHideAnimListener(ArticleLayout owner) {
        layout = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.locateLayout.setVisibility(View.GONE);
        layout.locateLayout.setTranslationX(0);
        layout.locateLayout.setAlpha(1f);
    }
}
