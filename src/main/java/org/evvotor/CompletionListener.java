package org.evvotor;

import android.media.MediaPlayer;

/**
 * Releases the player once playback ends, so it cannot be reused afterward, and reports the play
 * as successful.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener
{

    final SpeechSynthesis owner;

    CompletionListener(SpeechSynthesis a) {
        owner = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.release();
        owner.isPlaying = false;
        owner.dispatchEvent(PlayEvent.PLAY_SUCCESSFUL, null);
    }
}
