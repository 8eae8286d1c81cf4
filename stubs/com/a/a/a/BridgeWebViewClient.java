// Stand-in for the JS bridge library's web view client: a plain web view client.
package com.a.a.a;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(WebView webView) {
    }
}
