/*
 * Wraps an InMobi banner for container type 4's sibling type 3. It initialises the SDK, sizes the
 * banner in dp according to the screen class and anchors it bottom-centre in a RelativeLayout. It
 * then loads and hides the banner and reports prepared. Load results reach the owner through
 * InMobiListener.
 */
package com.galdanix.dict.enlat.free;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

public class InMobiAdapter {

    BannerRotator settings;
    AdContainer owner;

    public InMobiBanner banner;

    public InMobiAdapter(BannerRotator rotator, AdContainer container){

        settings = rotator;
        owner = container;

        // The SDK is initialised with the rotator's dev id every time an adapter is constructed.
        InMobiSdk.init(settings.app, settings.inmobiDevId);

        // Create the banner instance
        banner = new InMobiBanner(settings.app, settings.inmobiPlacementLong);
        // The default size is 320×50 dp, and both the large and extra-large screen classes switch
        // to 728×90 dp.
        int _width = 320;
        int _height = 50;

        // Large and extra large screens get the leaderboard size
        if ((settings.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            _width = 728;
            _height = 90;
        }
        if ((settings.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            _width = 728;
            _height = 90;
        }

        // Converts the chosen dp size to pixels; at density 2.0, 728×90 dp becomes 1456×180 px.
        int cs_width = dpToPx(_width);
        int cs_height = dpToPx(_height);

        // banner specifications
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(cs_width,
                cs_height);

        // Bottom, centered horizontally
        relativeParams
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        banner.setLayoutParams(relativeParams);


        // Set the listener
        banner.setListener(new InMobiListener(this));

        // Call load on banner
        banner.load();

        // The banner is hidden and prepared is reported before any load result, in the same way as
        // the other wrappers.
        banner.setVisibility(View.GONE);
        owner.onAdPrepared();
        owner.isLoading = false;
    }

    // Converts dp to pixels
    private int dpToPx(int dp) {
        // Uses the application's display density and rounds to the nearest pixel; for example, 50
        // dp at density 1.5 gives 75 px.
        float density = owner.application.getResources()
                .getDisplayMetrics().density;

        return Math.round((float) dp * density);
    }

    /**
     * These lifecycle hooks are empty, so AdContainer's pause, resume and destroy do nothing for
     * this provider.
     */
    public void pause() {

    }

    public void resume() {

    }

    public void destroy() {

    }
}
