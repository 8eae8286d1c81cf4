// Stand-in for the speech SDK's recording timeout: stops the recording when it fires.
package org.evvotor;

import java.util.TimerTask;

class RecordingTimeoutTask extends TimerTask
{
    final SpeechRecognizer owner;

    RecordingTimeoutTask(SpeechRecognizer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.stopRecording();
    }
}
