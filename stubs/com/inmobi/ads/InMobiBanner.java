// Stand-in for the InMobi SDK's banner: a plain view; load answers through the listener.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends View {

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper, as a network answer would come: loaded when the SDK has an
     * account id and the banner a placement id, failed otherwise.
     */
    public void load() {
        final boolean hasIds = placementId != 0 && !TextUtils.isEmpty(InMobiSdk.getAccountId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasIds) {
                    listener.onAdLoadSucceeded(InMobiBanner.this);
                } else {
                    listener.onAdLoadFailed(InMobiBanner.this,
                            new InMobiAdRequestStatus("No placement or account id"));
                }
            }
        });
    }
}
