package org.evvotor;

import android.media.MediaPlayer;

import org.evvotor.core.AudioConstants;

/**
 * Starts playback once prepared, makes the TTS stream solo and reports the play as started.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener
{

    final SpeechSynthesis owner;

    PreparedListener(SpeechSynthesis owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        mp.start();
        owner.audioManager.setStreamSolo(AudioConstants.streamType, true);
        owner.dispatchEvent(PlayEvent.PLAY_STARTED, null);
    }
}
