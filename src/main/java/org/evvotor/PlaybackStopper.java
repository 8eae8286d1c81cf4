package org.evvotor;

import org.evvotor.core.AudioConstants;

/**
 * Removes the completion listener so a stop does not release the player, ends the TTS stream's
 * solo, then sets state 3.
 */
class PlaybackStopper extends Thread
{

    final SpeechSynthesis owner;

    PlaybackStopper(SpeechSynthesis owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.player.setOnCompletionListener(null);
        owner.audioManager.setStreamSolo(AudioConstants.streamType, false);
        owner.stateTracker.setState(3);
        owner.isPlaying = false;
    }
}
