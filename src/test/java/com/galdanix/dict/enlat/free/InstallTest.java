package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import com.sun.net.httpserver.HttpServer;

import dictserver.DictionaryServer;
import dictserver.SampleDictionary;

/** First start: the launcher installs the dictionary from the dictionary server (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

	/**
	 * Each test gets a fresh instance, so the server and temporary folders here are never shared
	 * between tests.
	 */
	MyApplication app;
	File sample, www;
	DictionaryServer server = new DictionaryServer();
	int port;

	@Before
	public void setUp() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// With storage mounted the dictionary goes to the external files folder, which
		// cleanInstallOpensMainActivity expects as dbpath.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host.network(ConnectivityManager.TYPE_WIFI);
		sample = Files.createTempDirectory("sample").toFile();
		www = Files.createTempDirectory("www").toFile();
		SampleDictionary.build(sample);
		// The relay in cutTransferFinishesFromAnotherMirror forwards to this port.
		port = server.start(www);
	}

	@After
	public void tearDown() {
		// Runs after failing tests too, so no server outlives its test.
		server.stop();
	}

	void publish(String... hosts) throws Exception {
		// The tests below rely on an empty host list publishing to every host the app asks. A list
		// limits the files to the named hosts.
		SampleDictionary.publish(sample, www, app.getString(R.string.appfolder), app.getString(R.string.appid), hosts);
	}

	/** Starts the launcher and waits until the info fetch has ended (the spinner is gone) */
	DbDownloadActivity launch() throws Exception {
		DbDownloadActivity launcher = Robolectric.buildActivity(DbDownloadActivity.class).setup().get();
		// The info fetch runs off the main thread. Asserting before the spinner hides would see
		// the loading state.
		Host.settle(() -> launcher.loaderProgressBar.getVisibility() == View.GONE);
		return launcher;
	}

	/** Taps Install and waits until the download task has ended */
	static void install(DbDownloadActivity launcher) throws Exception {
		launcher.installButton.performClick();
		Host.settle(() -> launcher.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	static boolean opensMain(DbDownloadActivity launcher) {
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// getNextStartedActivity takes the intent off the queue, so call this once per expected
		// start; a second call returns false.
		return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
	}

	/** The job: a clean install opens MainActivity with dbpath saved, dict.db opening, fav.db copied */
	@Test
	public void cleanInstallOpensMainActivity() throws Exception {
		publish();
		DbDownloadActivity launcher = launch();
		assertEquals(View.VISIBLE, launcher.downloadVolText.getVisibility());
		install(launcher);

		assertTrue(opensMain(launcher));
		String dbPath = app.prefs.getString("dbpath", "");
		assertEquals(launcher.getExternalFilesDir(null).getPath(), dbPath);
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath + "/dict.db", null, SQLiteDatabase.OPEN_READONLY);
		// 90 is the row count of the sample built in setUp.
		assertEquals(90, DatabaseUtils.queryNumEntries(db, "dictionary"));
		db.close();
		assertTrue(new File(dbPath, "images/roma.png").isFile());
		assertTrue(new File(dbPath, "fav.db").isFile());
		// The zip is gone once it has been unpacked.
		assertFalse(new File(dbPath, "dict.db.zip").exists());
		assertEquals(100, launcher.progressBar.getProgress());
	}

	/** No info anywhere gives copydberror; info only on the backup host is fetched from there */
	@Test
	public void infoFallsBackToBackupHost() throws Exception {
		DbDownloadActivity none = launch();
		assertEquals(app.getString(R.string.copydberror), text(none.downloadingText));
		assertEquals(View.GONE, none.downloadVolText.getVisibility());

		publish("www.backup-host.example");
		// Cleared so that indexes 0 and 1 are this launch's first two requests: the primary host
		// first, then the backup.
		server.requests.clear();
		DbDownloadActivity launcher = launch();
		assertEquals(View.VISIBLE, launcher.downloadVolText.getVisibility());
		assertTrue(launcher.dbAvailable);
		assertTrue(server.requests.get(0).startsWith("www.primary-host.example/"));
		assertTrue(server.requests.get(1).startsWith("www.backup-host.example/"));
	}

	/** Each mirror is asked once before copydberror and Install show; Install again finds the one mirror that serves */
	@Test
	public void mirrorsFailOver() throws Exception {
		publish("www.primary-host.example");
		DbDownloadActivity launcher = launch();
		install(launcher);
		// Requests are logged as host + path. They are sorted because the mirrors may be asked in
		// any order; each must appear exactly once.
		assertEquals(Arrays.asList("mirror-one.example", "mirror-three.example", "mirror-two.example"),
				server.requests.stream().filter(r -> r.contains("dict.db.zip"))
						.map(r -> r.substring(0, r.indexOf('/'))).sorted().collect(Collectors.toList()));
		assertEquals(app.getString(R.string.copydberror), text(launcher.downloadingText));
		assertEquals(app.getString(R.string.install), text(launcher.installButton));
		assertFalse(opensMain(launcher));

		// The same launcher is used again, so the second Install starts from the failed state.
		publish("mirror-three.example");
		install(launcher);
		assertTrue(opensMain(launcher));
	}

	/**
	 * A relay between the app and the stand-in server, reached as the app's HTTP proxy, that resets
	 * the first connection whose reply passes cutAfter bytes
	 */
	static class CuttingRelay extends Thread {
		/**
		 * Port 0 takes any free port. Only loopback connections are accepted.
		 */
		final ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
		final AtomicBoolean cut = new AtomicBoolean();
		final int serverPort;
		final long cutAfter;

		CuttingRelay(int serverPort, long cutAfter) throws IOException {
			this.serverPort = serverPort;
			this.cutAfter = cutAfter;
			setDaemon(true);
			// The property is JVM-wide and stays set after the test, so every later HTTP
			// connection in this JVM goes through this relay.
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}

		@Override
		public void run() {
			try {
				while (true) {
					// Every app connection gets its own upstream connection, so a reset touches
					// only one transfer.
					Socket app = socket.accept();
					Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort);
					new Thread(() -> pipe(app, server, Long.MAX_VALUE)).start();
					// Only the server-to-app direction is limited; requests always pass whole.
					new Thread(() -> pipe(server, app, cutAfter)).start();
				}
			} catch (IOException e) {
				// closed
			}
		}

		void pipe(Socket from, Socket to, long limit) {
			try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
				byte[] buffer = new byte[1024];
				long passed = 0;
				for (int n; (n = in.read(buffer)) > 0; passed += n) {
					// getAndSet lets only the first connection that crosses the limit be cut, so
					// the retry passes whole. For example, with passed 1024, n 1024 and limit
					// 1500, 476 bytes are written before the reset.
					if (passed + n > limit && !cut.getAndSet(true)) {
						out.write(buffer, 0, (int) (limit - passed));
						// Gives the app time to take the partial bytes before the reset.
						Thread.sleep(300);
						// A zero linger makes close send a reset instead of an orderly end, so the
						// app sees a failed transfer, not a short one.
						to.setSoLinger(true, 0);
						to.close();
						return;
					}
					out.write(buffer, 0, n);
				}
			} catch (IOException | InterruptedException e) {
				// one side closed
			}
		}
	}

	/** A transfer cut mid-way goes on from another mirror and the install finishes */
	@Test
	public void cutTransferFinishesFromAnotherMirror() throws Exception {
		publish();
		// The limit counts headers too, so a cut at 3/4 of the zip's length always falls inside
		// the body. A 40000-byte zip is cut after 30000 reply bytes.
		CuttingRelay relay = new CuttingRelay(port, new File(sample, "dict.db.zip").length() * 3 / 4);
		relay.start();
		DbDownloadActivity launcher = launch();
		install(launcher);
		// Closing the listening socket ends the accept loop through its IOException.
		relay.socket.close();

		List<String> zips = server.requests.stream().filter(r -> r.contains("dict.db.zip")).collect(Collectors.toList());
		// Exactly two zip requests are made: the cut one and the one that completes, each from a
		// different mirror.
		assertEquals(2, zips.size());
		assertNotEquals(zips.get(0).substring(0, zips.get(0).indexOf('/')), zips.get(1).substring(0, zips.get(1).indexOf('/')));
		assertTrue(opensMain(launcher));
	}

	/** A server that ignores the Range of a resumed download sends the whole zip, which replaces the partial one */
	@Test
	public void wholeReplyToAResumeReplacesThePartialZip() throws Exception {
		publish();
		DbDownloadActivity launcher = launch();
		// A 100-byte partial zip makes Install resume rather than start over.
		Files.write(new File(launcher.dbPath, "dict.db.zip").toPath(), new byte[100]);
		HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		plain.createContext("/", exchange -> {
			// A proxied request carries the absolute URI, so host + path maps to the same files
			// under www that the main server serves.
			byte[] body = Files.readAllBytes(new File(www, exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath()).toPath());
			// Always 200 with the whole file, whatever Range was asked.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		plain.start();
		// This replaces the proxy port for the rest of the JVM, as CuttingRelay does.
		System.setProperty("http.proxyPort", String.valueOf(plain.getAddress().getPort()));
		install(launcher);
		plain.stop(0);
		assertTrue(opensMain(launcher));
	}

	/** Without an SD card the dictionary goes to the phone's memory, whose free space shows */
	@Test
	public void withoutCardInstallsToPhoneMemory() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		publish();
		DbDownloadActivity launcher = launch();
		assertTrue(text(launcher.mbFreePhoneMemText).endsWith(app.getString(R.string.mbfree)));
		assertEquals(app.getString(R.string.installtointernalmem), text(launcher.dbInstallToText));
		install(launcher);
		assertTrue(opensMain(launcher));
		// Without a card, dbpath is the databases folder beside the app's files folder.
		assertEquals(new File(app.getFilesDir().getParentFile(), "databases").getPath(), app.prefs.getString("dbpath", ""));
	}

	/** A zip entry that would leave the install folder is not written and the install fails */
	@Test
	public void zipEntryLeavingFolderIsRefused() throws Exception {
		File zip = new File(sample, "dict.db.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// The second entry climbs one folder above the install folder.
			for (String name : new String[] { "dict.db", "../outside.db" }) {
				out.putNextEntry(new ZipEntry(name));
				Files.copy(new File(sample, "dict.db").toPath(), out);
			}
		}
		File info = new File(sample, "dictshortinfo.xml");
		// Keeps the size announced in dictshortinfo.xml equal to the rebuilt zip's length.
		Files.writeString(info.toPath(), Files.readString(info.toPath()).replaceAll("(dictdbzipsize\">)\\d+", "$1" + zip.length()));
		publish();
		DbDownloadActivity launcher = launch();
		install(launcher);

		// This is where "../outside.db" would land if it were written.
		assertFalse(new File(new File(launcher.dbPath).getParentFile(), "outside.db").exists());
		assertEquals(app.getString(R.string.copydberror), text(launcher.downloadingText));
		assertFalse(opensMain(launcher));
		// A failed install leaves dbpath unset.
		assertEquals("", app.prefs.getString("dbpath", ""));
	}

	/** An installed dictionary opens MainActivity at once, fav.db copied from assets when missing */
	@Test
	public void installedDictionarySkipsDownload() throws Exception {
		Host.installSample();
		File fav = new File(app.dbPath, "fav.db");
		fav.delete();
		// Built without launch(): no fetch is expected, and no spinner wait is needed.
		DbDownloadActivity launcher = Robolectric.buildActivity(DbDownloadActivity.class).setup().get();

		assertTrue(opensMain(launcher));
		assertTrue(fav.isFile());
		assertTrue(server.requests.isEmpty());
	}

	/**
	 * Taps Install and returns once the download has begun. ProgressBar.setProgress is
	 * synchronized: while a thread of this test holds the bar, the download stops at its first
	 * progress update, until released() holds (or about 30 s pass).
	 */
	static void installHeld(DbDownloadActivity launcher, BooleanSupplier released) throws Exception {
		// The click must wait until the holder owns the bar's monitor; otherwise the download
		// could pass its first progress update.
		CountDownLatch held = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (launcher.progressBar) {
				held.countDown();
				// 300 steps of 100 ms cap the hold at about 30 s.
				for (int i = 0; i < 300 && !released.getAsBoolean(); i++) {
					LockSupport.parkNanos(100_000_000L);
				}
			}
		}).start();
		held.await();
		launcher.installButton.performClick();
		// Returns once the first bytes are counted, again capped at about 30 s.
		for (int i = 0; i < 300 && launcher.bytesDownloaded == 0; i++) {
			Thread.sleep(100);
		}
	}

	/** Leaving the screen and coming back while the download runs leaves the install as it was */
	@Test
	public void comingBackDuringTheDownloadKeepsTheInstall() throws Exception {
		publish();
		ActivityController<DbDownloadActivity> controller = Robolectric.buildActivity(DbDownloadActivity.class).setup();
		DbDownloadActivity launcher = controller.get();
		Host.settle(() -> launcher.loaderProgressBar.getVisibility() == View.GONE);
		AtomicBoolean back = new AtomicBoolean();
		installHeld(launcher, back::get);
		// The whole leave and return happens while the download is blocked, so it is still running
		// throughout.
		controller.pause().stop().restart().resume();
		// Released only after resume has run.
		back.set(true);
		// the download ends before the main thread runs what the resume posted
		for (int i = 0; i < 300 && launcher.downloading; i++) {
			Thread.sleep(100);
		}
		Host.settle(() -> launcher.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(opensMain(launcher));
		assertTrue(new File(app.prefs.getString("dbpath", ""), "fav.db").isFile());
	}

	/** Install while downloading cancels; the next Install resumes the partial zip with a Range request */
	@Test
	public void cancelThenResume() throws Exception {
		publish();
		DbDownloadActivity launcher = launch();
		// Held until the click below cancels the task, so the cancel lands mid-download.
		installHeld(launcher, () -> launcher.downloadTask != null && launcher.downloadTask.isCancelled());
		launcher.installButton.performClick();
		assertEquals(app.getString(R.string.cancelled), text(launcher.downloadingText));
		assertEquals(app.getString(R.string.install), text(launcher.installButton));
		Host.settle(() -> launcher.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(opensMain(launcher));
		// The partial zip stays on disk after a cancel.
		long partial = new File(launcher.dbPath, "dict.db.zip").length();
		assertTrue(partial > 0);

		server.requests.clear();
		install(launcher);
		// "bytes=N-" asks from byte N to the end, N being the partial length.
		assertTrue(server.requests.stream().anyMatch(r -> r.endsWith("dict.db.zip bytes=" + partial + "-")));
		assertTrue(opensMain(launcher));
	}
}
