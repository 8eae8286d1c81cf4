// Stand-in for the speech SDK's microphone recorder: records nothing and ends at once.
package org.evvotor;

class RecordingThread extends Thread
{
    RecordingThread(SpeechRecognizer owner)
    {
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
