// Stand-in for the Millennial SDK's set-up call: the stand-in banners need no set-up.
package com.millennialmedia;

import android.app.Activity;

public final class MillennialSdk {

    public static void initialize(Activity activity) {
    }
}
