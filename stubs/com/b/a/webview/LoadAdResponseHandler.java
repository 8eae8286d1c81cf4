// Stand-in for the MobFox SDK's handler of the "loadAdResponse" bridge call: hands the ad
// response to the web view's listener for rendering.
package com.b.a.webview;

import com.a.a.a.BridgeHandler;
import com.a.a.a.BridgeCallback;

import org.json.JSONObject;

class LoadAdResponseHandler implements BridgeHandler {
  final AdWebView owner;

  LoadAdResponseHandler(AdWebView webView, AdWebView owner) {
    this.owner = owner;
  }

  @Override
  public void handle(String data, BridgeCallback callback) {
    if (owner.listener != null) {
      try {
        owner.listener.onRender(owner, new JSONObject(data));
      } catch (Exception e) {
        owner.listener.onError(owner, e);
      }
    }
  }
}
