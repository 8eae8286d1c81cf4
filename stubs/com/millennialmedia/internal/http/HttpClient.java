// Stand-in for the Millennial SDK's HTTP client: sends nothing; the response has no body.
package com.millennialmedia.internal.http;

public final class HttpClient {

    /**
     * Sends nothing and leaves content null; the SDK's client posts the data.
     */
    public static HttpResponse post(String url, String data, String contentType) {
        return new HttpResponse();
    }
}
