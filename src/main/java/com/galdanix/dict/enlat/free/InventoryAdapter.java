/*
 * Wraps a com.b.a.Banner for container type 5. It sizes the banner in dp by screen class, converts
 * that to pixel layout params, sets the inventory hash and listener, loads it, hides it and
 * reports prepared. Load results come back through MobfoxAdListener.
 */
package com.galdanix.dict.enlat.free;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

public class InventoryAdapter {

    BannerRotator settings;
    AdContainer owner;

    public com.b.a.Banner adView;

    public InventoryAdapter(BannerRotator rotator, AdContainer container) {

        settings = rotator;
        owner = container;

        // Uses 320×50 dp, and switches to 728×90 dp for the large and extra-large screen classes.
        int _screenWidth = 320;
        int _screenHeight = 50;

        // Large and extra large screens get the leaderboard size
        if ((settings.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            _screenWidth = 728;
            _screenHeight = 90;
        }
        if ((settings.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            _screenWidth = 728;
            _screenHeight = 90;
        }

        // The banner receives the dp size, while its layout params get the pixel size computed
        // next.
        adView = new com.b.a.Banner(settings.app, _screenWidth, _screenHeight);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 50 dp at density 2.625 is 131.25 + 0.5 = 131.75, which becomes 131.
        final float density = settings.app.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (int) (_screenWidth * density + 0.5f),
                (int) (_screenHeight * density + 0.5f));

        adView.setLayoutParams(layoutParams);
        // The inventory hash comes from the rotator's mobfoxId.
        adView.setInventoryHash(settings.mobfoxId);
        adView.setListener(new MobfoxAdListener(this));
        adView.load();

        adView.setVisibility(View.GONE);
        // Prepared is reported while the load is still pending.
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
}
