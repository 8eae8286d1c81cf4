// Stand-in for the speech SDK's event dispatch of the recognizer: the callback has no members,
// so the event reaches nobody.
package org.evvotor;

class RecognitionEventThread extends Thread
{
    final SpeechRecognizer owner;
    final RecognitionEvent event;
    final Object params;

    RecognitionEventThread(SpeechRecognizer owner, String name, RecognitionEvent event, Object params)
    {
        super(name);
        this.owner = owner;
        this.event = event;
        this.params = params;
    }
}
