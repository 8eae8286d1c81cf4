package com.mopub.mraid;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The vendored MRAID picture download */
@RunWith(RobolectricTestRunner.class)
public class PictureDownloadTest {

	/** An image URL that is no valid URI is a failed download, not a crash */
	@Test
	public void invalidUrlFails() {
		// The listener does nothing, because only the return value is checked.
		PictureDownloadTask task = new PictureDownloadTask(RuntimeEnvironment.getApplication(), new PictureDownloadListener() {
			public void onSuccess() {
			}

			public void onFailure() {
			}
		});
		// The space makes this an invalid URI; doInBackground runs directly on the test thread.
		assertFalse(task.doInBackground("http://www.example.com/a picture.png"));
	}
}
