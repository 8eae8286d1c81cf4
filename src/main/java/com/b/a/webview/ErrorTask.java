/*
 * Runnable posted by PageLoadListener.onError, so the listener's onError runs later on the view's
 * thread. It is skipped if the listener was cleared in the meantime.
 */
package com.b.a.webview;

class ErrorTask implements Runnable {
	final PageLoadListener pageListener;
	final Exception error;

	ErrorTask(PageLoadListener pageListener, Exception error) {
		this.pageListener = pageListener;
		this.error = error;
	}

	@Override
	public void run() {
		if (pageListener.owner.listener != null) {
			pageListener.webView.listener.onError(pageListener.owner, error);
		}
	}
}
