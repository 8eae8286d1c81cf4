/*
 * Makes the activity's progress bar visible; DbDownloadTask posts it to the UI thread before
 * downloading starts.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ShowProgressRunnable implements Runnable {

	final DbDownloadTask task;

	ShowProgressRunnable(DbDownloadTask t) {
		task = t;
	}

	@Override
	public void run() {
		task.activity.progressBar.setVisibility(View.VISIBLE);
	}

}
