// Stand-in for the licence library's checker: there is no licence server, so every check is
// refused (dontAllow), answered on the main looper; no key is read and nothing passes.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

    // Reason handed to dontAllow: no licence was found
    public static final int NO_LICENCE = 1;

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    /**
     * Always refuses here; the library asks Google Play instead.
     */
    public void checkAccess(final LicenseCheckerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NO_LICENCE);
            }
        });
    }

    public void onDestroy() {
    }
}
