// Stand-in for the speech SDK's microphone recorder: records nothing and ends at once.
package org.evvotor;

class RecordingThread extends Thread
{
    final SpeechRecognizer owner;

    RecordingThread(SpeechRecognizer owner)
    {
        this.owner = owner;
    }

    boolean isRecording()
    {
        return false;
    }

    void finish()
    {
    }

    void cancel()
    {
    }
}
