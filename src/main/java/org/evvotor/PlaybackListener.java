package org.evvotor;

/**
 * Class which implements different callbacks to subscribe to asynchronous
 * iSpeech TTS playback events.
 *
 */
public abstract class PlaybackListener
{
    /**
     * Callback to notify subscribers that playback has begun
     */
    public void onPlayStarted()
    {
        return;
    }

    /**
     * Callback to notify subscribers that playback has completed successfully.
     */
    public void onPlaySuccessful()
    {
        return;
    }

    /**
     * Callback to notify subscribers that playback has failed.
     *
     * @param e
     *            the exception thrown during playback
     */
    public void onPlayFailure(Exception e)
    {
        return;
    }

    /**
     * Callback to notify subscribers that playback has stopped.
     */
    public void onPlayStopped()
    {
        return;
    }

    /**
     * Callback to notify subscribers that playback has been canceled.
     */
    public void onPlayCanceled()
    {
        return;
    }

    /**
     * The failure payload must be an Exception or the cast throws.
     */
    void dispatch(PlayEvent event, Object payload)
    {
        switch (event)
        {
            case PLAY_STARTED:
                onPlayStarted();
                break;
            case PLAY_FAILURE:
                onPlayFailure((Exception) payload);
                break;
            case PLAY_STOPPED:
                onPlayStopped();
                break;
            case PLAY_SUCCESSFUL:
                onPlaySuccessful();
                break;
            case PLAY_CANCELED:
                onPlayCanceled();
                break;
        }
    }
}
