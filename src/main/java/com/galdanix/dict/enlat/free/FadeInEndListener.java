package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs when a banner fade-in ends and leaves the ad fully shown.
 */
class FadeInEndListener extends AnimatorListenerAdapter {

    final AdContainer view;
    final BannerRotator screen;

    FadeInEndListener(BannerRotator screen, AdContainer ad) {
        this.screen = screen;
        this.view = ad;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        view.getView().setVisibility(View.VISIBLE);
        view.getView().setAlpha(1f);

        // Clears the rotator's replacing flag, so another replacement can start only after this
        // fade ends.
        screen.replacing = false;

    }

}
