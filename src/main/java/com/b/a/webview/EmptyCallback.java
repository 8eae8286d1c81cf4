package com.b.a.webview;

import com.a.a.a.d;

class EmptyCallback implements d {
  final MessageHandler handler;

  EmptyCallback(MessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void a(String data) {}
}
