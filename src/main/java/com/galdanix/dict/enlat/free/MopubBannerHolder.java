package com.galdanix.dict.enlat.free;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

/**
 * This is a holder class for mopub banners
 */
public class MopubBannerHolder implements BannerAdListener
{
	public MoPubView bannerView;
	AdContainer slot;
	BannerRotator host;

	/**
	 * Constructor
	 *
	 * @param host	Host of banner rotator
	 * @param slot	Holder of this ad
	 */
	public MopubBannerHolder(BannerRotator host, AdContainer slot)
	{
		this.host = host;
		this.slot = slot;

		// Initiating new mopub banner instance
		bannerView = new MoPubView(this.host.app);

		// Set listener
		bannerView.setAdUnitId(this.host.mopubId320);
		bannerView.setBannerAdListener(this);

		// Set resolution correct mopub id
		int screenLayout = this.host.activity.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

		// On extra large screens load 728x90 banner
		if (screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			// Only the XLARGE size class gets the 728 id; small, normal, large and undefined use
			// the 320 id. The mask strips the other screenLayout bits first.
			bannerView.setAdUnitId(this.host.mopubId728);
		}
		// Otherwise load 320x50 banner
		else
		{
			bannerView.setAdUnitId(this.host.mopubId320);
		}

		// Load ad, view still invisible
		bannerView.setVisibility(View.GONE);
		// Hidden before the request; this class never makes the banner visible.
		bannerView.loadAd();
		// The slot is told it is prepared as soon as the request starts, before onBannerLoaded or
		// onBannerFailed arrives; isLoading is cleared at the same point.
		slot.onAdPrepared();
		slot.isLoading = false;
	}

	public void onPause() {}

	public void onResume() {}

	public void onDestroy() {}

	@Override
	public void onBannerClicked(MoPubView view)
	{
	}

	@Override
	public void onBannerCollapsed(MoPubView view)
	{
	}

	@Override
	public void onBannerExpanded(MoPubView view)
	{
	}

	@Override
	public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode)
	{
		Log.i("EVOADS","Mopub ads failed");
		slot.onAdFailed();
	}

	@Override
	public void onBannerLoaded(MoPubView view)
	{
		Log.i("EVOADS","Mopub ads received");
		slot.onAdLoaded();
	}
}
