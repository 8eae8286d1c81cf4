/*
 * Runnable posted by PageLoadListener.onMessage that passes a navigation URL to the listener's
 * onMessage on the view's thread, if the listener still exists.
 */
package com.b.a.webview;

class MessageTask implements Runnable {
	final PageLoadListener pageListener;
	final String message;

	MessageTask(PageLoadListener pageListener, String message) {
		this.pageListener = pageListener;
		this.message = message;
	}

	@Override
	public void run() {
		if (pageListener.owner.listener != null) {
			pageListener.webView.listener.onMessage(pageListener.owner, message);
		}
	}
}
