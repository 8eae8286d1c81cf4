// Stand-in for the speech SDK's recognizer message handler on the main looper: handles nothing.
package org.evvotor;

import android.os.Handler;
import android.os.Looper;

class RecognitionHandler extends Handler
{
    RecognitionHandler(SpeechRecognizer owner, Looper looper)
    {
        super(looper);
    }
}
