// Stand-in for the MoPub SDK's HTTP header names: the one the SDK reads.
package com.mopub.common.util;

public enum ResponseHeader {
    LOCATION("Location");

    private final String key;

    ResponseHeader(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
