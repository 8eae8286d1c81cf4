// Stand-in for the AdMob SDK's ad request: the builder takes test device ids, which change
// nothing without a network.
package com.google.android.gms.ads;

public final class AdRequest {

    // Error code handed to onAdFailedToLoad when the banner has no ad unit id
    public static final int ERROR_NO_AD_UNIT_ID = 1;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
