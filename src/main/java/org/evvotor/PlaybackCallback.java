/*
 * Declares callbacks for playback: one for each PlayEvent value, plus onProgress for an integer
 * mark.
 */
package org.evvotor;

/**
 * Callback interface for playback events.
 */
public interface PlaybackCallback
{
    void onPlayStarted();

    void onPlaySuccessful();

    void onPlayFailure(Exception e);

    void onPlayStopped();

    void onPlayCanceled();

    void onProgress(int mark);
}
