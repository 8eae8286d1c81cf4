/*
 * Processes the JSON array that the page's _fetchQueue returns. Each entry is either a reply to an
 * earlier Java call or a request from the page. A reply is matched to AdWebView.callbacks by its
 * response id. A request goes to a handler registered under its name, or to the default handler.
 */
package com.b.a.webview;

import android.text.TextUtils;

import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeCallback;
import com.a.a.a.BridgeMessage;

import java.util.List;

class MessageHandler implements BridgeCallback {

  final AdWebView webView;

  MessageHandler(AdWebView webView) {
    this.webView = webView;

  }
  @Override
  public void onCallback(String responseData) {
    List<BridgeMessage> messages;
    try {
      messages = BridgeMessage.fromJsonArray(responseData);
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    if (messages == null || messages.size() == 0) return;
    for (int i = 0; i < messages.size(); ++i) {
      BridgeMessage message = messages.get(i);
      String callbackId = message.getResponseId();
      // A response id marks a reply: its callback is called once and then removed.
      if (!TextUtils.isEmpty(callbackId)) {
        BridgeCallback callbackHandle = webView.callbacks.get(callbackId);
        callbackHandle.onCallback(message.getResponseData());
        webView.callbacks.remove(callbackId);
      } else {
        String responseId = message.getCallbackId();
        // If the page gave a callback id, ResponseCallback sends the handler's answer back under
        // that id.
        BridgeCallback callback = !TextUtils.isEmpty(responseId) ? new ResponseCallback(this, responseId) : new EmptyCallback(this);
        BridgeHandler handler;
        if (!TextUtils.isEmpty(message.getHandlerName())) {
          handler = webView.handlers.get(message.getHandlerName());
        } else {
          handler = webView.defaultHandler;
        }
        if (handler != null) {
          handler.handle(message.getData(), callback);
        }
      }
    }
  }
}
