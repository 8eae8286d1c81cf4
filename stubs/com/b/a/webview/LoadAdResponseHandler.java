// Stand-in for the MobFox SDK's handler of the "loadAdResponse" bridge call: hands the ad
// response to the web view's listener for rendering.
package com.b.a.webview;

import com.a.a.a.a_2;
import com.a.a.a.d;

import org.json.JSONObject;

class LoadAdResponseHandler implements a_2 {
  final AdWebView owner;

  LoadAdResponseHandler(AdWebView webView, AdWebView owner) {
    this.owner = owner;
  }

  @Override
  public void a(String data, d callback) {
    if (owner.listener != null) {
      try {
        owner.listener.onRender(owner, new JSONObject(data));
      } catch (Exception e) {
        owner.listener.onError(owner, e);
      }
    }
  }
}
