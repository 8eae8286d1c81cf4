package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the icon fade-out ends: swaps in the themed volume icon, restores full opacity and, if
 * speech is still on, restarts it.
 */
class VolumeIconListener extends AnimatorListenerAdapter {

    final SpeakButtonFadeInListener owner;

    VolumeIconListener(SpeakButtonFadeInListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner.owner.owner.darkTheme) {
            owner.owner.owner.volumeButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
        } else {
            owner.owner.owner.volumeButton.setImageResource(R.drawable.ic_volume_up_black_36dp);
        }
        owner.owner.owner.volumeButton.setAlpha(1.0f);
        if (owner.owner.owner.isSpeaking) {
            owner.owner.owner.restartSpeech();
        }
    }
}
