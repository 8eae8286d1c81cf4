package com.galdanix.dict.enlat.free;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import dictserver.DictionaryServer;
import dictserver.SampleDictionary;

/** The host's part that the tests share: the device's network, an installed sample dictionary, waiting. */
public class Host {

	/** Connects the device to a network of the given type, or disconnects it for -1 */
	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// A null active network is how the device shows as offline.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Puts the sample dictionary and an empty fav.db where an install leaves them and saves "dbpath" */
	public static MyApplication installSample() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// A new temp directory on each call, so tests share no dictionary files.
		File dir = Files.createTempDirectory("dict").toFile();
		SampleDictionary.build(dir);
		try (InputStream in = app.getAssets().open("fav.db")) {
			Files.copy(in, new File(dir, "fav.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Set both in the preferences and on the running app, so a later read and the current
		// state point at the same directory.
		app.prefs.edit().putString("dbpath", dir.getPath()).commit();
		app.dbPath = dir.getPath();
		return app;
	}

	/** Starts the dictionary server stand-in with the sample dictionary published on every host */
	public static DictionaryServer serveSample() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		File sample = Files.createTempDirectory("sample").toFile();
		File www = Files.createTempDirectory("www").toFile();
		SampleDictionary.build(sample);
		SampleDictionary.publish(sample, www, app.getString(R.string.appfolder), app.getString(R.string.appid));
		DictionaryServer server = new DictionaryServer();
		server.start(www);
		return server;
	}

	/** Runs the main looper, letting background work go on, until done() holds or about 30 s pass */
	public static void settle(BooleanSupplier done) throws InterruptedException {
		// 300 rounds with a 100 ms sleep give the roughly 30 s limit; the loop stops early once
		// done() holds.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// A last idle runs what the background work posted just before the loop ended.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
