/*
 * Receives the license result for LicenseGate. An allowed result saves the check time. A refusal
 * shows the unlicensed dialog unless the activity is finishing or the grace period holds.
 */
package com.galdanix.dict.enlat.free;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LicenseResultCallback implements LicenseCheckerCallback {
    final LicenseGate licenseGate;

    LicenseResultCallback(LicenseGate licenseGate) {
        this.licenseGate = licenseGate;
    }

    @Override
    public void allow(int arg0) {
        licenseGate.saveLastCheckTime();
        if(licenseGate.activity.isFinishing()) return;
        else return;
    }

    @Override
    public void applicationError(int arg0) {
    }

    @Override
    public void dontAllow(int arg0) {
        if (licenseGate.activity.isFinishing() || licenseGate.isInGracePeriod() ) {
            return;
        }
        licenseGate.showUnlicensedDialog();
    }
}
