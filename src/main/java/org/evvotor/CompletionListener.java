package org.evvotor;

import android.media.MediaPlayer;

/**
 * Releases the player once playback ends, so it cannot be reused afterward.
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
    }
}
