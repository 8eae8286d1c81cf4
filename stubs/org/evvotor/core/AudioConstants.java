// Stand-in for the speech SDK's audio settings: speech plays on the music stream.
package org.evvotor.core;

import android.media.AudioManager;

public final class AudioConstants
{
    public static final int streamType = AudioManager.STREAM_MUSIC;

}
