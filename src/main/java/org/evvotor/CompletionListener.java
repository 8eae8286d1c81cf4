package org.evvotor;

import android.media.MediaPlayer;

import org.evvotor.core.AudioConstants;

/**
 * Releases the player once playback ends, so it cannot be reused afterward, ends the TTS stream's
 * solo and reports the play as successful.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener
{

    final SpeechSynthesis owner;

    CompletionListener(SpeechSynthesis owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.release();
        owner.audioManager.setStreamSolo(AudioConstants.streamType, false);
        owner.isPlaying = false;
        owner.dispatchEvent(PlayEvent.PLAY_SUCCESSFUL, null);
    }
}
