/*
 * Bridge handler for "finished" messages that calls the listener's onFinished. It ignores the data
 * and does nothing after destroy.
 */
package com.b.a.webview;

import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeCallback;

class FinishedHandler implements BridgeHandler {
  final AdWebView webView, owner;

  FinishedHandler(AdWebView webView, AdWebView owner) {
    this.webView = webView;
    this.owner = owner;
  }

  @Override
  public void handle(String data, BridgeCallback callback) {
    if (owner.listener != null) {
      owner.listener.onFinished(owner);
    }
  }
}
