/*
 * Clears the activity's download status text when it is posted to the UI thread.
 */
package com.galdanix.dict.enlat.free;

class ClearTextRunnable implements Runnable {

	final DbDownloadTask task;

	ClearTextRunnable(DbDownloadTask t) {
		task = t;
	}

	@Override
	public void run() {
		task.activity.downloadingText.setText("");
	}

}
