/*
 * Answers a request from the page. It wraps the data in a message whose response id is the page's
 * callback id and queues it through queueMessage, like any other outgoing message.
 */
package com.b.a.webview;

import com.a.a.a.BridgeCallback;
import com.a.a.a.BridgeMessage;

class ResponseCallback implements BridgeCallback {
  final MessageHandler handler;
  final String callbackId;

  ResponseCallback(MessageHandler handler, String callbackId) {
    this.handler = handler;
    this.callbackId = callbackId;
  }

  @Override
  public void onCallback(String data) {
    BridgeMessage message = new BridgeMessage();
    message.setResponseId(callbackId);
    message.setResponseData(data);
    handler.webView.queueMessage(message);
  }
}
