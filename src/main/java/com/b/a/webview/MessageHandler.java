package com.b.a.webview;

import android.text.TextUtils;

import com.a.a.a.a_2;
import com.a.a.a.d;
import com.a.a.a.f;

import java.util.List;

class MessageHandler implements d {

  final AdWebView webView;

  MessageHandler(AdWebView webView) {
    this.webView = webView;

  }
  @Override
  public void a(String responseData) {
    List<f> messages;
    try {
      messages = f.f(responseData);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    if (messages == null || messages.size() == 0) return;
    for (int i = 0; i < messages.size(); ++i) {
      f message = messages.get(i);
      String callbackId = message.a();
      if (!TextUtils.isEmpty(callbackId)) {
        d callbackHandle = webView.callbacks.get(callbackId);
        callbackHandle.a(message.b());
        webView.callbacks.remove(callbackId);
      } else {
        String responseId = message.c();
        d callback = !TextUtils.isEmpty(responseId) ? new ResponseCallback(this, responseId) : new EmptyCallback(this);
        a_2 handler;
        if (!TextUtils.isEmpty(message.e())) {
          handler = webView.handlers.get(message.e());
        } else {
          handler = webView.defaultHandler;
        }
        if (handler != null) {
          handler.a(message.d(), callback);
        }
      }
    }
  }
}
