/*
 * Updates the status text on the UI thread with the activity's byte count, shown under a
 * downloading or unzipping label depending on the activity's unzipping flag. It does nothing once
 * the download task is cancelled.
 */
package com.galdanix.dict.enlat.free;

import java.text.NumberFormat;

class ProgressTextRunnable implements Runnable {

    final DbDownloadTask task;

    ProgressTextRunnable(DbDownloadTask t) {
        task = t;
    }

    @Override
    public void run() {
        if (!task.activity.downloadTask.isCancelled()) {
            // With grouping on, 1234567 shows as 1,234,567 in an English locale.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(true);
            String res = nf.format(task.activity.bytesDownloaded);
            if (!task.activity.unzipping) {
                task.activity.downloadingText.setText(task.activity.getString(R.string.downloading) + "\n" + res
                        + " " + task.activity.getString(R.string.bytes));
            } else {
                task.activity.downloadingText.setText(task.activity.getString(R.string.unzipping) + "\n" + res
                        + " " + task.activity.getString(R.string.bytes));
            }
        }
    }

}
