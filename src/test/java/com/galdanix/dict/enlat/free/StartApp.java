/*
 * Runs the launcher screen against a local dictionary server from Host.serveSample and records
 * what a user would see, asserting nothing. Host.settle waits for the screen to reach a state
 * before each step. Each screen's visible texts are printed and it is drawn into a PNG under
 * target. Tapping Install must start another activity, which is then built as MainActivity from
 * that intent and recorded the same way. The server is stopped in all cases.
 */
package com.galdanix.dict.enlat.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import dictserver.DictionaryServer;

/**
 * The start: runs the launcher in its host (Robolectric) against the dictionary server stand-in,
 * prints the texts on screen and saves target/start-*.png; then taps Install as a user would and
 * shows the screen the app opens. Run with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host's part: a phone with storage and a Wi-Fi connection
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host.network(ConnectivityManager.TYPE_WIFI);

		DictionaryServer server = Host.serveSample();
		try {
			DbDownloadActivity launcher = Robolectric.buildActivity(DbDownloadActivity.class).setup().get();
			// Waits until either the install button or the download volume text is visible; which
			// one appears is only recorded, not checked.
			Host.settle(() -> launcher.installButton.getVisibility() == View.VISIBLE || launcher.downloadVolText.getVisibility() == View.VISIBLE);
			show(launcher, "start-install");

			launcher.installButton.performClick();
			// A one-element array lets the lambda store the intent it finds, since a lambda cannot
			// assign a local variable.
			Intent[] next = { null };
			Host.settle(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
			System.out.println("opened: " + next[0]);
			// If no activity was started by then, the main screen is skipped and the run still
			// passes.
			if (next[0] != null) {
				// Building from the launcher's intent gives the main screen the same extras it
				// would get on a device.
				Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				show(main, "start-main");
			}
		} finally {
			server.stop();
		}
	}

	static void show(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		printTexts(decor);
		// The size comes from the @Config qualifiers, 360x640dp at mdpi, which is 360x640 pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist.
		File out = new File("target/" + name + ".png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("saved " + out);
	}

	static void printTexts(View view) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
