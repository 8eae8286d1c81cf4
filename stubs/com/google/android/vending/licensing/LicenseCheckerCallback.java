// Stand-in for the licence library's result callback: allowed, refused, or an error, each with
// a reason code.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
