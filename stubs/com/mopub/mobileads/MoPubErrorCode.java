// Stand-in for the MoPub SDK's load error codes: the one failure the stand-in banner gives.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_AD_UNIT_ID
}
