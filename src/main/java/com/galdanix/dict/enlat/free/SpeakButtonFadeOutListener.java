/*
 * First stage of the speak button's pulse, chained from SpeechPlayer.fadeSpeakButton. When the
 * fade to 0.4 ends, this shows the mute icon. It then either goes on to SpeakButtonFadeInListener
 * with a fade to 0.7 while speaking is true, or resets to the volume-up icon at full opacity.
 */
package com.galdanix.dict.enlat.free;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SpeakButtonFadeOutListener extends AnimatorListenerAdapter {

    final SpeechPlayer owner;

    SpeakButtonFadeOutListener(SpeechPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (owner.lightTheme) {
            owner.speakButton.setImageResource(R.drawable.ic_volume_mute_white_36dp);
        } else {
            owner.speakButton.setImageResource(R.drawable.ic_volume_mute_black_36dp);
        }

        // speaking is read only when each step ends, so once it is cleared the pulse stops at the
        // next step.
        if (owner.speaking) {

            owner.speakButton.animate().alpha(0.7f).setDuration(220).setListener(
                new SpeakButtonFadeInListener(this)
            );

        } else {

            if (owner.lightTheme) {
                owner.speakButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
            } else {
                owner.speakButton.setImageResource(R.drawable.ic_volume_up_black_36dp);
            }

            owner.speakButton.setAlpha(1f);

        }

    }

}
