package com.b.a.webview;

import android.util.Log;

import com.a.a.a.d;

class RenderCallback implements d {
  final AdWebView owner;

  RenderCallback(AdWebView owner) {
    this.owner = owner;
  }

  @Override
  public void a(String data) {
    Log.d("MobFoxBanner", "render response: " + (data == null ? "" : data));
  }
}
