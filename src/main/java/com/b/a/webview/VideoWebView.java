/*
 * WebView base class that adds a VideoWebViewBridge as the JavaScript object _VideoEnabledWebView
 * before the first load of data or a URL. It also turns JavaScript on whenever a chrome client is
 * set.
 */
package com.b.a.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoWebView extends WebView {

  /**
   * Stops the interface from being added more than once, since every load method calls
   * injectBridge.
   */
  private boolean bridgeInjected = false;
  private VideoChromeClient videoClient;

  public VideoWebView(Context context) {
    super(context);
  }

  private void injectBridge() {
    if (!bridgeInjected) {
      VideoWebViewBridge bridge = new VideoWebViewBridge(this);

      addJavascriptInterface(bridge, "_VideoEnabledWebView");

      bridgeInjected = true;
    }
  }

  @Override
  public void loadData(String data, String mimeType, String encoding) {
    injectBridge();
    super.loadData(data, mimeType, encoding);
  }

  @Override
  public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    injectBridge();
    super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
  }

  @Override
  public void loadUrl(String url) {
    injectBridge();
    super.loadUrl(url);
  }

  @Override
  public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
    injectBridge();
    super.loadUrl(url, additionalHttpHeaders);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void setWebChromeClient(WebChromeClient client) {
      // JavaScript is enabled here too, so setting a chrome client always leaves scripts on.
      getSettings().setJavaScriptEnabled(true);

    // Only a VideoChromeClient is stored. Other clients are installed but not kept.
    if (client instanceof VideoChromeClient) {
      videoClient = (VideoChromeClient) client;
    }

    super.setWebChromeClient(client);
  }

}
