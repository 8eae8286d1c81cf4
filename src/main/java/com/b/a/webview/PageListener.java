/*
 * Page events from AdWebViewClient: the page is ready, an error occurred, or a URL was
 * intercepted.
 */
package com.b.a.webview;

public interface PageListener {
	void onReady();
	void onError(Exception e);
	void onMessage(String url);
}
