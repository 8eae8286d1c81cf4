// Stand-in for the Millennial SDK's ad server address: there is no ad server, so there is no
// address.
package com.millennialmedia.internal;

public final class BaseUrlProvider {

    /**
     * Always null here; the Millennial SDK gives its ad server's address.
     */
    public static String getBaseUrl() {
        return null;
    }
}
