// Stand-in for the Millennial SDK's logger: debug logging is off; d() writes to the Android log.
package com.millennialmedia;

import android.util.Log;

public final class SdkLog {

    /**
     * Always false here; the Millennial SDK answers from its log level.
     */
    public static boolean isDebugEnabled() {
        return false;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
