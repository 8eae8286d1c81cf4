/*
 * Reply callback that discards its data. It is used when a page message asks for no response.
 */
package com.b.a.webview;

import com.a.a.a.BridgeCallback;

class EmptyCallback implements BridgeCallback {
  final MessageHandler handler;

  EmptyCallback(MessageHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onCallback(String data) {}
}
