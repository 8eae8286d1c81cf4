// Stand-in for the MoPub SDK's connection helper: opens a plain HTTP connection to the URL.
package com.mopub.common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MoPubHttpUrlConnection {

    /**
     * Sets no User-Agent or timeouts, unlike the MoPub SDK's helper.
     */
    public static HttpURLConnection getHttpUrlConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
