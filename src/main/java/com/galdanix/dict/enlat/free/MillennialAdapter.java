/*
 * Wraps an InlineBanner placed inside a LinearLayout for container type 4; getView returns that
 * container rather than the banner. The constructor creates the banner and listener and reports
 * prepared. It then hides the container and sends a banner request with one or two sizes.
 */
package com.galdanix.dict.enlat.free;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

public class MillennialAdapter {

    BannerRotator settings;
    AdContainer owner;

    com.millennialmedia.InlineBanner banner;
    LinearLayout container;

    public MillennialAdapter(BannerRotator rotator, AdContainer adContainer){

        settings = rotator;
        owner = adContainer;

        container = new LinearLayout(settings.app);
        try {
            // If create throws SetupException, banner stays null, and neither onAdPrepared nor the
            // isLoading reset runs.
            banner = com.millennialmedia.InlineBanner.create(settings.mmediaId, container);
            banner.setListener(new MillennialListener(this));
            // Prepared is reported before the request below is even built.
            owner.onAdPrepared();
            owner.isLoading = false;

            container.setVisibility(View.GONE);
            // Grab some ads. Once the ad has loaded, the success callback will be called.
            com.millennialmedia.BannerRequest request = new com.millennialmedia.BannerRequest();
            // Size h is always requested. Size c is added as well unless the screen is
            // extra-large.
            request.addSize(com.millennialmedia.BannerSize.h);

            if ((settings.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                request.addSize(com.millennialmedia.BannerSize.c);
            }
            banner.request(request);

        } catch (com.millennialmedia.SetupException e1) {
            // Banner ad failed somewhere in the pipeline
            e1.printStackTrace();
        }

    }

    /**
     * These hooks are empty, so the container's lifecycle calls have no effect on this banner.
     */
    public void pause() {

    }

    public void resume() {

    }

    public void destroy() {

    }
}
