/*
 * Installs the dictionary database on a background thread. After the activity's install setup, it
 * downloads a zipped database from one of three mirrors and unzips it into the directory passed as
 * the first parameter. It then makes sure the favourites database exists and saves that directory
 * to shared preferences and to the app object. The result is an integer code that onPostExecute
 * passes to handleResult on the UI thread: 0 for success, -1 when the favourites copy fails, -2
 * for no version or all mirrors failing, and -3 when unzipping fails. UI changes go through the
 * small Runnable classes via runOnUiThread, and the activity's downloading and unzipping flags are
 * shared with them.
 */
package com.galdanix.dict.enlat.free;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Random;

class DbDownloadTask extends AsyncTask<String, Integer, Integer> {

	final DbDownloadActivity activity;

	DbDownloadTask(DbDownloadActivity a) {
		activity = a;
	}

	/**
	 * Every return path clears activity.downloading first, so the flag is false whatever the
	 * outcome.
	 */
	protected Integer downloadDb(String... params) {

		activity.startInstall();
		// A dbVersion of 0 after startInstall means there is nothing to fetch, and that is
		// reported as -2.
		if (activity.installer.dbVersion == 0) {
			activity.downloading = false;
			return -2;
		} else {

			activity.runOnUiThread(new ShowProgressRunnable(this));
			// dbPath is the unzipped target, and the archive is saved next to it as dbPath +
			// ".zip".
			String dbPath = params[0] + "/" + DbDownloadActivity.dictDbName;
			Boolean downloaded = false;
			Boolean firstMirrorError = false;
			Boolean secondMirrorError = false;
			Boolean dedicatedError = false;
			// The host in this URL is replaced on each pass of the loop below, so only its path
			// (app folder, app id, version, file name) matters here.
			String url = "http://mirror-two.example/" + activity.getString(R.string.appfolder) + "/" + activity.getString(R.string.appid) + "/" + activity.installer.dbVersion.toString() + "/dict.db.zip";
			Random mirrorPicker = new Random();
			// Loops until a download succeeds, every mirror has failed once, or the task is
			// cancelled. A mirror that has failed is not picked again.
			while (!(firstMirrorError && secondMirrorError && dedicatedError) && !downloaded && !activity.downloadTask.isCancelled()) {

				int mirror = 0;
				String mirrorPath = null;
				if (firstMirrorError) {
					if (secondMirrorError) {
						mirrorPath = "http://mirror-three.example/";
						mirror = 3;
					} else {
						if (dedicatedError) {
							mirrorPath = "http://mirror-two.example/";
							mirror = 2;
						} else {
							// With two mirrors left, nextInt(100) above 50 (51..99, 49 values)
							// picks the first one listed, and 0..50 (51 values) picks the other,
							// giving a near-even split.
							int mirrorId = mirrorPicker.nextInt(100);
							if (mirrorId > 50) { // second mirror
								mirrorPath = "http://mirror-two.example/";
								mirror = 2;
							} else { // dedicated
								mirrorPath = "http://mirror-three.example/";
								mirror = 3;
							}
						}
					}
				} else { // first mirror still available
					if (secondMirrorError) {
						if (dedicatedError) {
							mirrorPath = "http://mirror-one.example/";
							mirror = 1;
						} else {
							int mirrorId = mirrorPicker.nextInt(100);
							if (mirrorId > 50) { // first mirror
								mirrorPath = "http://mirror-one.example/";
								mirror = 1;
							} else { // dedicated
								mirrorPath = "http://mirror-three.example/";
								mirror = 3;
							}
						}
					} else { // second mirror is still available
						if (dedicatedError) {
							int mirrorId = mirrorPicker.nextInt(100);
							if (mirrorId > 50) { // first mirror
								mirrorPath = "http://mirror-one.example/";
								mirror = 1;
							} else { // second mirror
								mirrorPath = "http://mirror-two.example/";
								mirror = 2;
							}
						} else { // all available
							// With all three available, 201..299 goes to mirror 1, 101..200 to
							// mirror 2 and 0..100 to mirror 3, so each gets about a third.
							int mirrorId = mirrorPicker.nextInt(300);
							if (mirrorId > 200) { // first mirror
								mirrorPath = "http://mirror-one.example/";
								mirror = 1;
							} else if (mirrorId > 100) {
								// second mirror
								mirrorPath = "http://mirror-two.example/";
								mirror = 2;
							} else {
								// dedicated
								mirrorPath = "http://mirror-three.example/";
								mirror = 3;
							}
						}
					}
				}
				// Matches the scheme and host up to the first slash, so replaceAll swaps only the
				// host and keeps the rest of the path.
				String prevPath = "http://([a-z0-9\\-\\.]*?)/";
				url = url.replaceAll(prevPath, mirrorPath);

				// Keeps the progress text on the downloading label during this attempt.
				activity.unzipping = false;
				downloaded = activity.downloadFile(url, dbPath + ".zip", activity.installer);
				if (downloaded) {
					break;
				} else { // try next mirror
					// Marks the mirror just tried as failed so the selection above skips it next
					// time.
					if (mirror == 1) {
						firstMirrorError = true;
					}
					if (mirror == 2) {
						secondMirrorError = true;
					}
					if (mirror == 3) {
						dedicatedError = true;
					}
				}
			}

			// Reached when all three mirrors failed or the task was cancelled; both cases report
			// -2.
			if (!downloaded) {
				activity.downloading = false;
				return -2;
			}
			// Removes any previously unzipped database at dbPath before the new archive is
			// extracted.
			File file = new File(dbPath);
			file.delete();
			// Switches ProgressTextRunnable to the unzipping label.
			activity.unzipping = true;
			Boolean unzipped = activity.unzipDatabase(dbPath + ".zip", params[0], activity.installer);
			// The status text is cleared whether or not unzipping succeeded.
			activity.runOnUiThread(new ClearTextRunnable(this));
			if (!unzipped) {
				activity.downloading = false;
				return -3;
			}

			if (!activity.favDbExists()) {
				Boolean copied = activity.copyFavDbFromAssets();
				if (!copied) {
					activity.downloading = false;
					return -1;
				}
			}

			// The install directory is saved under "dbpath" only after every step has succeeded,
			// and it is also set on the app object for the running session.
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("dbpath", params[0]);
			editor.apply();

			activity.app.dbPath = params[0];

			activity.downloading = false;
			return 0;

		}

	}

	/**
	 * Stores the code in activity.resultCode, which InstallErrorRunnable reads, before posting the
	 * success or error runnable. On 0 it also opens the main activity.
	 */
	protected void handleResult(Integer result) {
		activity.resultCode = result;
		if (result.equals(0)) { // success
			activity.runOnUiThread(new InstallSuccessRunnable(this));
			activity.downloading = false;
			activity.openMainActivity();
		} else { // fail
			activity.runOnUiThread(new InstallErrorRunnable(this));
			activity.downloading = false;
		}
	}

	/**
	 * Sets the progress bar from the first value, then posts a refresh of the byte-count text.
	 */
	protected final void updateProgress(Integer... values) {
		activity.progressBar.setProgress(values[0]);
		activity.runOnUiThread(new ProgressTextRunnable(this));
	}

	@Override
	protected Integer doInBackground(String... params) {
		return downloadDb(params);
	}

	@Override
	protected void onCancelled() {

	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

}
