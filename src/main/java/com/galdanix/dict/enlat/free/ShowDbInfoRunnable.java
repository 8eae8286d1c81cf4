/*
 * Shows the progress bar and the getdbinfo text and hides the install button, the reverse of
 * DownloadOptionsRunnable's first two steps.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class ShowDbInfoRunnable implements Runnable {
	final DbDownloadActivity activity;

	ShowDbInfoRunnable(DbDownloadActivity act) {
		activity = act;
	}

	public void run() {
		activity.loaderProgressBar.setVisibility(View.VISIBLE);
		activity.installButton.setVisibility(View.GONE);
		activity.downloadingText.setText(activity.getString(R.string.getdbinfo));
	}
}
