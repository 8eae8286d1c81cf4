/*
 * Lets the WebView load links itself and restores a saved scroll offset once an article page has
 * finished loading.
 */
package com.galdanix.dict.enlat.free;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {

    final ArticleLayout layout;

    ArticleWebViewClient(ArticleLayout articleLayout) {
        layout = articleLayout;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false means the WebView loads the URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A positive page.scrollPosition is applied once and then cleared to 0, so later loads
        // start at the top.
        if (layout.page.scrollPosition > 0) {
            layout.webView.scrollTo(0, layout.page.scrollPosition);
        }
        layout.page.scrollPosition = 0;
    }
}
