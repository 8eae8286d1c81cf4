/*
 * Reports ready at most once, through the loaded flag it shares with LoadCompleteListener. Errors
 * and messages are posted to the view as ErrorTask and MessageTask, so they reach the listener
 * later on the view's thread.
 */
package com.b.a.webview;

class PageLoadListener implements PageListener {
  final AdWebView webView, owner;

  PageLoadListener(AdWebView webView, AdWebView owner) {
    this.webView = webView;
    this.owner = owner;

  }

  @Override
  public void onReady() {
    if (!webView.loaded) {
      webView.loaded = true;
      if (owner.listener != null) {
        webView.listener.onReady(owner);
      }
    }
  }

  @Override
  public void onError(Exception error) {
    owner.post(new ErrorTask(this, error));
  }

  @Override
  public void onMessage(String message) {
    owner.post(new MessageTask(this, message));
  }
}
