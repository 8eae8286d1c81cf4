/*
 * Finishes the activity when the unlicensed dialog's quit button is pressed.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class QuitClickListener implements View.OnClickListener {
    final LicenseGate licenseGate;

    QuitClickListener(LicenseGate licenseGate) {
        this.licenseGate = licenseGate;
    }

    @Override
    public void onClick(View v) {
        licenseGate.activity.finish();
    }
}
