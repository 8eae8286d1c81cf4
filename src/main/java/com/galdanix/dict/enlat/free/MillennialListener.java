package com.galdanix.dict.enlat.free;

import android.util.Log;

/**
 * Routes the two result callbacks to the container; the other four callbacks are ignored.
 */
class MillennialListener implements com.millennialmedia.w {

    final MillennialAdapter adapter;

    MillennialListener(MillennialAdapter a) {
        adapter = a;
    }

    /**
     * Success callback, which sets the container active and triggers rotation.
     */
    @Override
    public void a(com.millennialmedia.b banner) {
        Log.i("EVOADS", "MMedia ads received");
        adapter.owner.onAdLoaded();
    }

    /**
     * Failure callback, which sets the container inactive; the error is not read.
     */
    @Override
    public void a(com.millennialmedia.b banner, com.millennialmedia.v error) {
        Log.i("EVOADS", "MMedia ads failed");
        adapter.owner.onAdFailed();
    }

    @Override
    public void b(com.millennialmedia.b banner) {

    }


    @Override
    public void d(com.millennialmedia.b banner) {

    }


    @Override
    public void c(com.millennialmedia.b banner) {

    }

    @Override
    public void e(com.millennialmedia.b banner) {

    }
}
