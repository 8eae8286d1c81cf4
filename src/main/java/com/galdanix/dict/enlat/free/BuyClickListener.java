/*
 * When the buy control in the license gate is tapped, sends the user to the store's web page for
 * the running package.
 */
package com.galdanix.dict.enlat.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final LicenseGate licenseGate;

    BuyClickListener(LicenseGate licenseGate) {
        this.licenseGate = licenseGate;
    }

    @Override
    public void onClick(View v) {
        // Opens the store page for this package.
        String storePage = "play.google.com/store/apps/details?id=".concat(licenseGate.activity.getPackageName());
        // The http scheme is added here because the address above has none; without it the parsed
        // Uri carries no scheme for the view intent.
        licenseGate.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + storePage)));
    }
}
