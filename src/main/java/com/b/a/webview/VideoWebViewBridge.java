/*
 * The object that VideoWebView exposes to page scripts. It holds only the view it was created for.
 */
package com.b.a.webview;

public class VideoWebViewBridge {
    public VideoWebViewBridge(VideoWebView videoWebView) {
        this.webView = videoWebView;
    }

    final VideoWebView webView;
}
