// Stand-in for the speech SDK's event dispatch of the recognizer: the callback has no members,
// so the event reaches nobody.
package org.evvotor;

class RecognitionEventThread extends Thread
{
    RecognitionEventThread(SpeechRecognizer owner, String name, RecognitionEvent event, Object params)
    {
        super(name);
    }
}
