// Stand-in for the speech SDK's recognizer interface: the calls SpeechRecognizer answers.
package org.evvotor;

import org.evvotor.error.NetworkException;

public interface RecognizerListener
{
    void startRecording(RecognitionCallback callback) throws NetworkException;

    void stopRecording();

    void cancelRecording();

    void cancelRecognition();

    void setRequestMode(RequestMode mode);

    void addPhrases(String[] phrases);
}
