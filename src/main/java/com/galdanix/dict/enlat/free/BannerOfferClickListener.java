/*
 * Handles a tap on the offer banner by opening a market: URI. The id is the linktofull string
 * resource, and the app and activity are reached through the banner view's host.
 */
package com.galdanix.dict.enlat.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerOfferClickListener implements View.OnClickListener {

    final BannerOfferView offerView;

    BannerOfferClickListener(BannerOfferView offerView) {
        this.offerView = offerView;
    }

    @Override
    public void onClick(View v) {
        Intent buyIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + offerView.host.app.getString(R.string.linktofull)));
        offerView.host.activity.startActivity(buyIntent);
    }
}
