/*
 * Bridge handler for "click" messages. It passes the page's data string to the listener's
 * onMessage, not onClick, and does nothing once destroy has cleared the listener.
 */
package com.b.a.webview;

import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeCallback;

class ClickHandler implements BridgeHandler {
  final AdWebView webView, owner;

  ClickHandler(AdWebView handler, AdWebView owner) {
    this.webView = handler;
    this.owner = owner;
  }

  @Override
  public void handle(String data, BridgeCallback callback) {
    if (owner.listener != null) {
      owner.listener.onMessage(owner, data);
    }
  }
}
