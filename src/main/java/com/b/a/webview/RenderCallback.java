package com.b.a.webview;

import android.util.Log;

import com.a.a.a.BridgeCallback;

/**
 * Callback attached by renderAd. It only logs the page's render reply, logging an empty string for
 * null.
 */
class RenderCallback implements BridgeCallback {
  final AdWebView owner;

  RenderCallback(AdWebView owner) {
    this.owner = owner;
  }

  @Override
  public void onCallback(String data) {
    Log.d("MobFoxBanner", "render response: " + (data == null ? "" : data));
  }
}
