/*
 * Wraps an AdMob smart banner for container type 1. The constructor builds the view, issues the
 * load, hides the view and reports prepared to the owner. Later, the AdListener callbacks forward
 * the final load result to the owner.
 */
package com.galdanix.dict.enlat.free;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBanner extends AdListener {

    BannerRotator settings;
    AdContainer owner;

    public AdView adView;

    public AdMobBanner(BannerRotator rotator, AdContainer container) {

        settings = rotator;
        owner = container;

        // The view is created with the rotator's app context and the rotator's ad unit id.
        adView = new AdView(settings.app);
        adView.setAdUnitId(settings.admobId);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(this);

        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("7C8A961FD7F33A4D9D04E4948E4588BD").
                addTestDevice("691F10EECF7765A895617A558D74D87A").
                addTestDevice("5D1EA0E6EC852A9FDBFF5AA990D0EFDC").
                build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The view is hidden immediately after loadAd returns, before any result arrives; showing
        // it is left to the code that takes the view.
        adView.setVisibility(View.GONE);
        // Reports prepared synchronously while the request is still pending; onAdLoaded or
        // onAdFailedToLoad follows later.
        owner.onAdPrepared();
        owner.isLoading = false;
    }

    public void pause() {
        adView.pause();
    }

    public void resume() {
        adView.resume();
    }

    public void destroy() {
        adView.destroy();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        // The error code is only dropped; the owner is simply marked inactive and not ready.
        Log.i("EVOADS", "Admob ad failed to load");
        owner.onAdFailed();
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {

        Log.i("EVOADS", "Admob ad successfully loaded");
        owner.onAdLoaded();
    }

    @Override
    public void onAdOpened() {

    }
}
