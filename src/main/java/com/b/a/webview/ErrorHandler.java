package com.b.a.webview;

import com.a.a.a.a_2;
import com.a.a.a.d;

class ErrorHandler implements a_2 {
  final AdWebView webView, owner;

  ErrorHandler(AdWebView webView, AdWebView owner) {
    this.webView = webView;
    this.owner = owner;
  }

  @Override
  public void a(String data, d callback) {
    if (owner.listener != null) {
      owner.listener.onError(owner, new Exception(data));
    }
  }
}
