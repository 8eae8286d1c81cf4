// Stand-in for the speech SDK's recognition session: nothing is recorded, so nothing is kept.
package org.evvotor.core;

public class RecognitionSession
{
    private static RecognitionSession instance;

    public static RecognitionSession getInstance()
    {
        if (instance == null)
        {
            instance = new RecognitionSession();
        }
        return instance;
    }

    public void onRecordingStarted()
    {
    }
}
