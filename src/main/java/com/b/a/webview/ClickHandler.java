package com.b.a.webview;

import com.a.a.a.a_2;
import com.a.a.a.d;

class ClickHandler implements a_2 {
  final AdWebView webView, owner;

  ClickHandler(AdWebView handler, AdWebView owner) {
    this.webView = handler;
    this.owner = owner;
  }

  @Override
  public void a(String data, d callback) {
    if (owner.listener != null) {
      owner.listener.onMessage(owner, data);
    }
  }
}
