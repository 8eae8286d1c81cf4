/*
 * Sets the view's userInteracted flag on any touch event. Returning false leaves the event to the
 * WebView's normal touch handling.
 */
package com.b.a.webview;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
  final AdWebView owner;

  TouchListener(AdWebView owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    owner.userInteracted = true;
    return false;
  }
}
