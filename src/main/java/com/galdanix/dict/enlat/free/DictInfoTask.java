package com.galdanix.dict.enlat.free;

import android.os.AsyncTask;

/**
 * This is an async task to fetch and parse dictionary infos
 */
class DictInfoTask extends AsyncTask<String, Integer, Integer>
{
	final DictInfoLoader owner;

	DictInfoTask(DictInfoLoader owner)
	{
		this.owner = owner;
	}

        @Override
	protected Integer doInBackground(String... arg0)
	{
		// The success flag is dropped; the task always returns 0 and onPostExecute does nothing.
		owner.fetchDictInfo();
		return 0;
	}

        @Override
	protected void onPostExecute(Integer result)
	{
	}

        @Override
	protected void onCancelled()
	{
	}
}
