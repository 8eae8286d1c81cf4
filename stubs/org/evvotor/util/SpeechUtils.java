// Stand-in for the speech SDK's helpers: no API key is held, the configuration is a default one,
// and the network check asks the device.
package org.evvotor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SpeechUtils
{

    /**
     * The stand-in holds no key, so the recognizer refuses to start (InitException).
     */
    public static String getApiKey(Context context)
    {
        return null;
    }

    public static SpeechConfig getConfig(Context context)
    {
        return new SpeechConfig();
    }

    /**
     * True only when an active network exists and is connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
