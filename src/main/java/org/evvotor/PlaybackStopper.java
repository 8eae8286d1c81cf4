package org.evvotor;

import android.media.MediaPlayer;

import org.evvotor.core.AudioConstants;

/**
 * Removes the completion listener so a stop does not release the player, ends the TTS stream's
 * solo, then sets state 3.
 */
class PlaybackStopper extends Thread
{

    final SpeechSynthesis owner;

    PlaybackStopper(SpeechSynthesis a) {
        owner = a;
    }

    @Override
    public void run()
    {
        owner.player.setOnCompletionListener((MediaPlayer.OnCompletionListener) null);
        owner.audioManager.setStreamSolo(AudioConstants.streamType, false);
        owner.stateTracker.setState(3);
        owner.isPlaying = false;
    }
}
