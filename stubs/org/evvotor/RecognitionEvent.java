// Stand-in for the speech SDK's recognition events: the ones the recognizer dispatches.
package org.evvotor;

enum RecognitionEvent
{
    ERROR,
    RECORDING_CANCELED,
    RECOGNITION_CANCELED
}
