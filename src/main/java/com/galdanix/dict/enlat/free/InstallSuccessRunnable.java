/*
 * Resets the install screen after a successful install: it clears the status text, hides the
 * progress bar and restores the install button label.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class InstallSuccessRunnable implements Runnable {

	final DbDownloadTask task;

	InstallSuccessRunnable(DbDownloadTask t) {
		task = t;
	}

	@Override
	public void run() {
		task.activity.downloadingText.setText("");
		task.activity.progressBar.setVisibility(View.GONE);
		task.activity.installButton.setText(R.string.install);
	}

}
