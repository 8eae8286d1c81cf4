/*
 * Callbacks through which AdWebView and its handlers report readiness, requests, rendering, page
 * messages, clicks, closing, finishing and errors.
 */
package com.b.a.webview;

import org.json.JSONObject;

public interface AdListener {
  void onError(AdWebView view, Exception e);
  void onReady(AdWebView view);
  void onRequest(AdWebView view);
  void onRender(AdWebView webView, JSONObject options);
  void onMessage(AdWebView webView, String url);
  void onFinished(AdWebView view);
  void onClose(AdWebView view);
  void onClick(AdWebView view);

}
