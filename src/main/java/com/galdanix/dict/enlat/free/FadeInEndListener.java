/*
 * When a banner's fade-in animation ends, this sets the banner's view to VISIBLE at full alpha,
 * then sets the rotator's replacing flag back to false.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeInEndListener extends AnimatorListenerAdapter {

    final AdContainer banner;
    final BannerRotator rotator;

    FadeInEndListener(BannerRotator rotator, AdContainer ad) {
        this.rotator = rotator;
        this.banner = ad;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        banner.getView().setVisibility(View.VISIBLE);
        banner.getView().setAlpha(1f);

        rotator.replacing = false;

    }

}
