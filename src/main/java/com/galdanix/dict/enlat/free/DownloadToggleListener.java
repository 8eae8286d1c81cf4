/*
 * Makes the install button toggle between starting and cancelling a DbDownloadTask, with the
 * activity's downloading flag as the shared state.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class DownloadToggleListener implements View.OnClickListener {
	final DbDownloadActivity activity;

	DownloadToggleListener(DbDownloadActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.downloading) {
			// The button stays disabled while polling, at most 60 seconds, so it cannot be pressed
			// again meanwhile.
			activity.installButton.setEnabled(false);

			if (activity.downloadTask != null) {
				activity.downloadTask.cancel(true);
			}

			// Wait until the download is actually cancelled, at most 600 cycles of 100 ms
			Integer sleepCycles = 0;
			while ((activity.downloading) && (sleepCycles < 600)) {						
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
				sleepCycles++;
			}

			activity.installButton.setText(R.string.install);
			activity.installButton.setEnabled(true);
			activity.downloadingText.setText(activity.getString(R.string.cancelled));
		} else {
			activity.installButton.setText(R.string.cancel);

			activity.downloadTask = new DbDownloadTask(activity);
			// downloading is set before execute so the next click takes the cancel branch.
			activity.downloading = true;
			activity.downloadTask.execute( activity.dbPath ); 
		}
	}	

}
