// Stand-in for the Millennial SDK's inline banner: it fills no view of its own; a request
// answers through the listener.
package com.millennialmedia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

public class InlineBanner {

    private final String placementId;
    private InlineBannerListener listener;

    private InlineBanner(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Makes a banner for the placement id; the container stays as the caller made it.
     */
    public static InlineBanner create(String placementId, ViewGroup container) throws SetupException {
        return new InlineBanner(placementId);
    }

    public void setListener(InlineBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, as a network answer would come: loaded when a placement id is
     * set, failed when none is.
     */
    public void request(BannerRequest request) {
        final boolean hasPlacement = !TextUtils.isEmpty(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasPlacement) {
                    listener.onLoaded(InlineBanner.this);
                } else {
                    listener.onLoadFailed(InlineBanner.this, new BannerError());
                }
            }
        });
    }
}
