/*
 * Callback that reports whether a view has become visible or hidden.
 */
package com.b.a.webview;

public interface VisibilityListener {
  public void onVisibilityChanged(boolean isVisible);
}
