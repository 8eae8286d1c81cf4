/*
 * Bridges InMobi banner callbacks to the adapter's owning AdContainer. Only load success and load
 * failure are forwarded, and every other callback is empty.
 */
package com.galdanix.dict.enlat.free;

import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

class InMobiListener implements InMobiBanner.BannerAdListener {

    /**
     * Reaches the owner through the adapter, so the adapter's owner must already be set when the
     * listener is created.
     */
    final InMobiAdapter adapter;

    InMobiListener(InMobiAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onAdDismissed(InMobiBanner inMobiBanner) {

    }

    @Override
    public void onAdDisplayed(InMobiBanner inMobiBanner) {

    }

    @Override
    public void onAdInteraction(InMobiBanner inMobiBanner,
                                java.util.Map<Object, Object> objectObjectMap) {

    }

    @Override
    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {

        // The failure status message is included in the log line before the owner is notified.
        Log.i("EVOADS", "Inmobi ads failed: ".concat(status.getMessage()));

        adapter.owner.onAdFailed();
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {

        Log.i("EVOADS", "Inmobi ads received");
        // The owner's onAdLoaded also makes the rotator rotate.
        adapter.owner.onAdLoaded();
    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner,
                                          java.util.Map<Object, Object> objectObjectMap) {

    }

    @Override
    public void onUserLeftApplication(InMobiBanner inMobiBanner) {

    }
}
