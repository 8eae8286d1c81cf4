/*
 * Updates the download screen once the installer has been queried. It swaps the loading spinner
 * for the install button. It then shows either the download size, network advice and install
 * target, or an error text when no database version is known. It reads and writes the activity's
 * fields directly, setting dbAvailable and dbPath.
 */
package com.galdanix.dict.enlat.free;

import android.view.View;

class DownloadOptionsRunnable implements Runnable {
	final DbDownloadActivity activity;

	DownloadOptionsRunnable(DbDownloadActivity act) {
		activity = act;
	}

	public void run() {
		activity.installButton.setVisibility(View.VISIBLE);
		activity.loaderProgressBar.setVisibility(View.GONE);

		if (activity.installer.dbVersion > 0) {

			activity.dbAvailable = true;

			// Bytes to megabytes rounded to two decimals, e.g. 1,500,000 bytes gives 1.43.
			Float downloadSize = (float) Math.round(activity.installer.dictDbZipSize / 1024.0f / 1024.0f * 100) / 100;
			activity.downloadVolText.setText(activity.getString(R.string.downloadvolume) + " " + downloadSize.toString() + " " + activity.getString(R.string.mb));
			activity.downloadVolText.setVisibility(View.VISIBLE);

			activity.downloadingText.setText("");

			String phonePath = activity.getPhoneInstallPath(activity.installer);
			String sdcardPath = activity.getExternalInstallPath(activity.installer);

			NetworkUtils netUtils = new NetworkUtils();
			Integer networkState = netUtils.getNetworkState(activity.getBaseContext());

			// State 0 shows the no-connection text, state 1 the installswitchwifi text, and any
			// other value hides the line.
			if (networkState == 0) {
				activity.wifiRecommendText.setText(activity.getString(R.string.no_internet_connection));
				activity.wifiRecommendText.setVisibility(View.VISIBLE);
			} else if (networkState == 1) {
				activity.wifiRecommendText.setText(activity.getString(R.string.installswitchwifi));				
				activity.wifiRecommendText.setVisibility(View.VISIBLE);
			} else activity.wifiRecommendText.setVisibility(View.GONE);

			// External storage is preferred over internal memory; with neither path the install
			// button is hidden.
			if (!sdcardPath.equals("")) {
				activity.dbPath = sdcardPath;
				activity.dbInstallToText.setText(activity.getString(R.string.installtosdcard));
				activity.dbInstallToText.setVisibility(View.VISIBLE);
			}
			else if (!phonePath.equals("")) {
				activity.dbPath = phonePath;
				activity.dbInstallToText.setText(activity.getString(R.string.installtointernalmem));
				activity.dbInstallToText.setVisibility(View.VISIBLE);
			}
			else {
				activity.dbInstallToText.setText("");
				activity.dbInstallToText.setVisibility(View.GONE);
				activity.installButton.setVisibility(View.GONE);
			}

		}
		else  {
			activity.dbInstallToText.setVisibility(View.GONE);
			activity.dbInstallToText.setText("");
			activity.downloadVolText.setVisibility(View.GONE);
			activity.downloadVolText.setText("");
			activity.downloadingText.setText(activity.getString(R.string.copydberror));
		}


	}
}
