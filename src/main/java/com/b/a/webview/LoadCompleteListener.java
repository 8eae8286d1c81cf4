/*
 * Marks the view loaded and reports onReady the first time progress reaches 100. It shares the
 * loaded flag with PageLoadListener, so ready is reported only once.
 */
package com.b.a.webview;

class LoadCompleteListener implements LoadListener {
  final AdWebView webView, owner;

  LoadCompleteListener(AdWebView webView, AdWebView owner) {
    this.webView = webView;
    this.owner = owner;
  }

  @Override
  public void onLoaded() {

      if (!webView.loaded) {
        webView.loaded = true;
        if (owner.listener != null) {
          webView.listener.onReady(owner);
        }
      }

    }
  }
