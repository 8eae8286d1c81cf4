/*
 * Delivers one PlayEvent to every registered PlaybackListener, then to the text callback, then to
 * the mark callback. On PLAY_STARTED it creates and starts a ChunkStreamer, mode 1 for the text
 * callback and mode 0 for the mark callback. On each of the four ending events it asks the current
 * streamer to stop.
 */
package org.evvotor;

class EventDispatchThread extends Thread
{

    private final PlayEvent event;
    private final Object payload;

    final SpeechSynthesis owner;

    EventDispatchThread(SpeechSynthesis owner, PlayEvent event, Object payload) {
        this.owner = owner;
        this.event = event;
        this.payload = payload;
    }

    @Override
    public void run()
    {
        // Plain listeners are notified first, in iteration order, before either callback.
        if (owner.playbackListeners != null)
        {
            for (PlaybackListener listener : owner.playbackListeners)
            {
                listener.dispatch(event, payload);
            }
        }
        if (owner.textCallback != null)
        {
            switch (event)
            {
                case PLAY_STARTED:
                    // The streamer is assigned before onPlayStarted and started after it, so
                    // onPlayStarted runs before any onTextRange.
                    owner.streamer = new ChunkStreamer(owner, owner.text, 1);
                    owner.textCallback.onPlayStarted();
                    owner.streamer.start();
                    break;
                case PLAY_SUCCESSFUL:
                    owner.textCallback.onPlaySuccessful();
                    // The null check covers an ending event that arrives without a prior
                    // PLAY_STARTED having created a streamer.
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_STOPPED:
                    owner.textCallback.onPlayStopped();
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_FAILURE:
                    // The payload is cast to Exception, so a PLAY_FAILURE must be dispatched with
                    // an Exception or null; any other type throws ClassCastException here.
                    owner.textCallback.onPlayFailure((Exception) payload);
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_CANCELED:
                    owner.textCallback.onPlayCanceled();
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                default:
                    break;
            }
        }
        // This block runs after the text block, so for the same event the text callback is always
        // notified first.
        if (owner.markCallback != null)
        {
            switch (event)
            {
                case PLAY_STARTED:
                    // Mode 0 makes the streamer report marks through markCallback.onProgress.
                    owner.streamer = new ChunkStreamer(owner, owner.text, 0);
                    owner.markCallback.onPlayStarted();
                    owner.streamer.start();
                    break;
                case PLAY_SUCCESSFUL:
                    owner.markCallback.onPlaySuccessful();
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_STOPPED:
                    owner.markCallback.onPlayStopped();
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_FAILURE:
                    owner.markCallback.onPlayFailure((Exception) payload);
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                case PLAY_CANCELED:
                    owner.markCallback.onPlayCanceled();
                    if (owner.streamer != null)
                    {
                        owner.streamer.setRunning(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
