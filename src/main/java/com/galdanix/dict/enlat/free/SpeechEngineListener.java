/*
 * Playback callbacks drive SpeechPlayer.speaking. Only onPlayStarted sets it true; success,
 * failure, stop and cancel all clear it. Clearing it lets speak accept the next request and makes
 * the speak button's pulse stop.
 */
package com.galdanix.dict.enlat.free;

import android.widget.Toast;

// tracks the playback state reported by the speech engine
class SpeechEngineListener extends org.evvotor.PlaybackListener {

    final SpeechPlayer speechPlayer;

    SpeechEngineListener(SpeechPlayer speechPlayer) {
        this.speechPlayer = speechPlayer;
    }

    @Override
    public void onPlaySuccessful() {
        speechPlayer.speaking = false;
    }

    @Override
    public void onPlayFailure(Exception e) {

        speechPlayer.speaking = false;
        // Failure is the only callback that also tells the user, with a short toast built from the
        // application context.
        Toast.makeText(speechPlayer.app, speechPlayer.app.getString(R.string.playfailed), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPlayStopped() {
        speechPlayer.speaking = false;
    }

    @Override
    public void onPlayStarted() {
        speechPlayer.speaking = true;
    }

    @Override
    public void onPlayCanceled() {
        speechPlayer.speaking = false;
    }

}
