/*
 * Shows the failed-install state on the UI thread. It hides the progress bar, sets the status text
 * from the resultCode written by DbDownloadTask.handleResult, and restores the install button
 * label.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class InstallErrorRunnable implements Runnable {

	final DbDownloadTask task;

	InstallErrorRunnable(DbDownloadTask t) {
		task = t;
	}

	@Override
	public void run() {

		task.activity.progressBar.setVisibility(View.GONE);

		// All four branches (-1, -2, -3 and any other code) set the same copydberror string.
		if (task.activity.resultCode == -1) {
			task.activity.downloadingText.setText(task.activity.getString(R.string.copydberror));
		} else if (task.activity.resultCode == -2) {
			task.activity.downloadingText.setText(task.activity.getString(R.string.copydberror));
		} else if (task.activity.resultCode == -3) {
			task.activity.downloadingText.setText(task.activity.getString(R.string.copydberror));
		} else {
			task.activity.downloadingText.setText(task.activity.getString(R.string.copydberror));
		}

		task.activity.installButton.setText(R.string.install);
	}

}
