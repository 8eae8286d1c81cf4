/*
 * Inflates the banner layout from the host rotator's app context at full width and content height,
 * and exposes the offer container and its text view as public fields; the container gets a click
 * listener that receives this holder.
 */
package com.galdanix.dict.enlat.free;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the inflated banner layout with its offer view
 */
public class BannerOfferView
{
	public LinearLayout bannerLayout;
	public LinearLayout offerLayout;
    public TextView offerText;
    BannerRotator host;

    /**
     * Constructor
     *
     * @param host      Parent banner rotator
     */
    public BannerOfferView(BannerRotator host)
    {
        this.host = host;

        // Inflate banner layout
        LayoutInflater inflater = LayoutInflater.from(this.host.app);
        // Passing a null root leaves the inflated view without layout params, which is why the
        // next step sets them explicitly.
        bannerLayout = (LinearLayout) inflater.inflate(R.layout.layout_banner, null, false);
        bannerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Get changed views
        offerLayout = (LinearLayout) bannerLayout.findViewById(R.id.banner_bannerOfferFull);
        offerText = (TextView) bannerLayout.findViewById(R.id.banner_bannerTxtOfferFull);

        offerLayout.setOnClickListener(new BannerOfferClickListener(this));
    }
}
