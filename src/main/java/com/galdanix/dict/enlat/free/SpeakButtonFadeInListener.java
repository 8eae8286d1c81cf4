/*
 * Second stage of the speak button's pulse. After the fade to 0.7 ends, this shows the volume-down
 * icon. While speech is still running, it fades the button back to full opacity and hands on to
 * VolumeIconListener. Otherwise it restores the volume-up icon at full opacity, which ends the
 * pulse.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SpeakButtonFadeInListener extends AnimatorListenerAdapter {

    final SpeakButtonFadeOutListener owner;

    SpeakButtonFadeInListener(SpeakButtonFadeOutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // When lightTheme is true the white icons are used; when false, the black ones.
        if (owner.owner.lightTheme) {
            owner.owner.speakButton.setImageResource(R.drawable.ic_volume_down_white_36dp);
        } else {
            owner.owner.speakButton.setImageResource(R.drawable.ic_volume_down_black_36dp);
        }

        if (owner.owner.speaking) {

            owner.owner.speakButton.animate().alpha(1f).setDuration(220).setListener(
                new VolumeIconListener(this)
            );

        } else {

            // Playback has already stopped, so the resting icon is shown right away instead of
            // finishing the pulse.
            if (owner.owner.lightTheme) {
                owner.owner.speakButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
            } else {
                owner.owner.speakButton.setImageResource(R.drawable.ic_volume_up_black_36dp);
            }

            owner.owner.speakButton.setAlpha(1f);

        }

    }

}
