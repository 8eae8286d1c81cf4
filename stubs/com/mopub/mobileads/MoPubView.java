// Stand-in for the MoPub SDK's banner view: a plain view; loadAd answers through the banner
// listener.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class MoPubView extends View {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, as a network answer would come: loaded when an ad unit id is
     * set, failed when none is.
     */
    public void loadAd() {
        final boolean hasUnit = !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasUnit) {
                    listener.onBannerLoaded(MoPubView.this);
                } else {
                    listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_AD_UNIT_ID);
                }
            }
        });
    }
}
