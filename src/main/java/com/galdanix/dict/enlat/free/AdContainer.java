/*
 * Holds one banner slot for a single ad provider chosen by a numeric type from 0 to 5. The
 * constructor resets the state and builds the matching wrapper, and every dispatching method
 * branches on the same type. The wrappers for types 1 to 5 receive this container and report back
 * through onAdPrepared, onAdLoaded and onAdFailed, which set the status flags and timestamps. A
 * successful load also triggers the rotator's rotate().
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

public class AdContainer {

    /**
     * Provider code fixed at construction. It selects the one wrapper field below that is set.
     * Because it is compared by unboxing, a null type throws in the constructor.
     */
    Integer type;
    BannerRotator settings;
    MyApplication application;

    /**
     * Only the field that matches type is assigned; the other wrapper fields stay null for the
     * container's lifetime.
     */
    BannerOfferView offerBanner;
    AdMobBanner adMobBanner;
    MopubBannerHolder mopubBanner;
    InMobiAdapter inMobiBanner;
    MillennialAdapter millennialBanner;
    InventoryAdapter inventoryBanner;

    Boolean isLoading = false;
    Boolean isActive = false;
    Boolean isLoaded = false;
    Boolean isFailed = false;
    Boolean isReady = false;
    Boolean isImpressed = false;

    Double ratio = 0.0;
    Long impressionTime = 0L;
    Long loadTime = 0L;
    Long startTime = 0L;

    public AdContainer(Integer type, MyApplication application, BannerRotator rotator){

        this.application = application;
        this.type = type;
        this.settings = rotator;
        // The resets must come before the wrapper is built. Wrappers 1 to 5 call onAdPrepared from
        // their own constructors, so resetting afterwards would wipe isLoaded, isReady and
        // loadTime.
        isActive = false;
        isLoaded = false;
        isImpressed = false;
        isFailed = false;
        isReady = false;
        impressionTime = 0L;
        loadTime = 0L;
        startTime = 0L;

        if (this.type == 0) {
            // BannerOfferView is given only the rotator and not this container, so type 0 never
            // reports back through the callbacks below.
            offerBanner = new BannerOfferView(settings); }

        if (this.type == 1) {
            adMobBanner = new AdMobBanner(settings, this); }

        if (this.type == 2) {
            mopubBanner = new MopubBannerHolder(settings, this); }

        if (this.type == 3) {
                inMobiBanner = new InMobiAdapter(settings, this); }

        if (this.type == 4) {
                millennialBanner = new MillennialAdapter(settings, this); }

        if (this.type == 5) {
            inventoryBanner = new InventoryAdapter(settings, this); } }

    /**
     * Returns the rotator's weight for this provider. For example, type 3 reads
     * settings.inmobiWeight, while type 0 and any code outside 0 to 5 give 0.
     */
    public int getWeight() {
        int weight = 0;
        if (type == 0) {

        }
        if (type == 1) {
            weight = settings.admobWeight;
        }
        if (type == 2) {
            weight = settings.mopubWeight;
        }
        if (type == 3) {
            weight = settings.inmobiWeight;
        }
        if (type == 4) {
            weight = settings.mmediaWeight;
        }
        if (type == 5) {
            weight = settings.mobfoxWeight;
        }

        return weight;
    }

    /**
     * Returns the wrapper's view for the host to display, or null for a type outside 0 to 5.
     */
    public View getView() {
        if (type == 0) { return offerBanner.bannerLayout; }
        if (type == 1) { return adMobBanner.adView; }
        if (type == 2) { return mopubBanner.bannerView; }
        if (type == 3) { return inMobiBanner.banner; }
        if (type == 4) { return millennialBanner.container; }
        if (type == 5) { return inventoryBanner.adView; }

        return null;
    }

    /**
     * Type 0 has no teardown branch, and an unknown type does nothing.
     */
    public void destroy() {
        if (type == 1) { adMobBanner.destroy(); }
        if (type == 2) { mopubBanner.onDestroy(); }
        if (type == 3) { inMobiBanner.destroy(); }
        if (type == 4) { millennialBanner.destroy(); }
        if (type == 5) { inventoryBanner.destroy(); }
    }

    /**
     * Called by the provider listeners when an ad actually arrives. It marks the slot active,
     * stamps startTime and then asks the rotator to rotate.
     */
    public void onAdLoaded() {

        isActive = true;
        isFailed = false;
        isReady = false;
        startTime = System.currentTimeMillis();
        settings.rotate();
    }

    public void onAdFailed() {

        isActive = false;
        isReady = false;
    }

    /**
     * Wrappers call this at the end of their constructors, right after the load request is issued,
     * so isReady means a request is in flight rather than that an ad was received.
     */
    public void onAdPrepared() {

        isActive = false;
        isLoaded = true;
        isReady = true;
        loadTime = System.currentTimeMillis();
    }

    public void onImpression() {

        isImpressed = true;
        isFailed = true;
        impressionTime = System.currentTimeMillis();
    }

    public void clearImpression() {

        isImpressed = false;
        impressionTime = 0L;
    }

    /**
     * Only types 1 to 5 forward the pause; for InMobi and Millennial the wrapper methods are
     * empty.
     */
    public void pause() {
        if (type == 1) { adMobBanner.pause(); }
        if (type == 2) { mopubBanner.onPause(); }
        if (type == 3) { inMobiBanner.pause(); }
        if (type == 4) { millennialBanner.pause(); }
        if (type == 5) { inventoryBanner.pause(); }
    }

    public void resume() {
        if (type == 1) { adMobBanner.resume(); }
        if (type == 2) { mopubBanner.onResume(); }
        if (type == 3) { inMobiBanner.resume(); }
        if (type == 4) { millennialBanner.resume(); }
        if (type == 5) { inventoryBanner.resume(); }
    }
}
