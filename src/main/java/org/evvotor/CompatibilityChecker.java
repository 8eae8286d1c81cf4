package org.evvotor;

import android.content.Context;

/**
 * Platform compatibility check; always reports the platform as ready.
 *
 */
class CompatibilityChecker
{
    public static boolean isReady(Context ctx)
    {
        return true;
    }
}
