/*
 * Forwards Millennial InlineBanner load results to the adapter's owning AdContainer. onLoaded and
 * onLoadFailed are the only overrides with a body.
 */
package com.galdanix.dict.enlat.free;

import android.util.Log;

class MillennialListener implements com.millennialmedia.InlineBannerListener {

    final MillennialAdapter adapter;

    MillennialListener(MillennialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(com.millennialmedia.InlineBanner banner) {
        Log.i("EVOADS", "MMedia ads received");
        adapter.owner.onAdLoaded();
    }

    @Override
    public void onLoadFailed(com.millennialmedia.InlineBanner banner, com.millennialmedia.BannerError error) {
        Log.i("EVOADS", "MMedia ads failed");
        adapter.owner.onAdFailed();
    }

    /**
     * Required interface overrides b, c, d and e are left empty, so those notifications are
     * ignored.
     */
    @Override
    public void b(com.millennialmedia.InlineBanner banner) {

    }


    @Override
    public void d(com.millennialmedia.InlineBanner banner) {

    }


    @Override
    public void c(com.millennialmedia.InlineBanner banner) {

    }

    @Override
    public void e(com.millennialmedia.InlineBanner banner) {

    }
}
