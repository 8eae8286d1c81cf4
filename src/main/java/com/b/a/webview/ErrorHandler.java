/*
 * Bridge handler for "error" messages. It wraps the page's data string in an Exception and passes
 * it to the listener, unless destroy has cleared the listener.
 */
package com.b.a.webview;

import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeCallback;

class ErrorHandler implements BridgeHandler {
  final AdWebView webView, owner;

  ErrorHandler(AdWebView webView, AdWebView owner) {
    this.webView = webView;
    this.owner = owner;
  }

  @Override
  public void handle(String data, BridgeCallback callback) {
    if (owner.listener != null) {
      owner.listener.onError(owner, new Exception(data));
    }
  }
}
