/*
 * A background task that only runs the activity's install setup and always returns 0. It downloads
 * nothing, and this class does not handle its result.
 */
package com.galdanix.dict.enlat.free;

import android.os.AsyncTask;

public class DbPrepareTask extends AsyncTask<String, Integer, Integer> {

    final DbDownloadActivity activity;

    public DbPrepareTask(DbDownloadActivity a) {
        activity = a;
    }

    protected Integer prepareDb(String... params) {
        activity.startInstall();
        return 0;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return prepareDb(params);
    }

}
