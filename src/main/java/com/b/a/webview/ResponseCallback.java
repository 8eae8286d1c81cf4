package com.b.a.webview;

import com.a.a.a.d;
import com.a.a.a.f;

class ResponseCallback implements d {
  final MessageHandler handler;
  final String callbackId;

  ResponseCallback(MessageHandler handler, String callbackId) {
    this.handler = handler;
    this.callbackId = callbackId;
  }

  @Override
  public void a(String data) {
    f message = new f();
    message.a(callbackId);
    message.b(data);
    handler.webView.queueMessage(message);
  }
}
