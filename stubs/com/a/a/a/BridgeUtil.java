// Stand-in for the JS bridge library's URL helpers: a response reads "<callback id>/<data>", and
// a call's callback id is its URL.
package com.a.a.a;

public final class BridgeUtil {

    // Callback id of a call made by loading the URL
    public static String getCallbackIdFromUrl(String url) {
        return url;
    }

    // Data of a response
    public static String getDataFromResponse(String response) {
        int slash = response.indexOf('/');
        return slash < 0 ? null : response.substring(slash + 1);
    }

    // Callback id of a response
    public static String getCallbackIdFromResponse(String response) {
        int slash = response.indexOf('/');
        return slash < 0 ? response : response.substring(0, slash);
    }
}
