package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the icon fade-in ends: swaps in the themed volume icon, restores full opacity and, if
 * speech is still on, starts the fade cycle again.
 */
class VolumeIconListener extends AnimatorListenerAdapter {

    final SpeakButtonFadeInListener owner;

    VolumeIconListener(SpeakButtonFadeInListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.owner.owner.lightTheme) {
            owner.owner.owner.speakButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
        } else {
            owner.owner.owner.speakButton.setImageResource(R.drawable.ic_volume_up_black_36dp);
        }
        owner.owner.owner.speakButton.setAlpha(1.0f);
        if (owner.owner.owner.speaking) {
            owner.owner.owner.fadeSpeakButton();
        }
    }
}
