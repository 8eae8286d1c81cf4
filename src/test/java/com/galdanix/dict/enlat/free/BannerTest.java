package com.galdanix.dict.enlat.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import dictserver.DictionaryServer;

/**
 * The free build's banner area: BannerRotator rotating the house banner and the stand-in networks.
 * The rotator's timeouts read System.currentTimeMillis(); with the app's package instrumented that
 * is Robolectric's clock, the one its handler's 15 s rotations run on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.galdanix.dict.enlat.free")
public class BannerTest {

	@Test
	public void houseBannerGivesWayToLoadedBannersEvery15Seconds() throws Exception {
		MyApplication app = Host.installSample();
		Host.network(ConnectivityManager.TYPE_WIFI);
		DictionaryServer server = Host.serveSample();
		try {
			ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
			RelativeLayout area = main.get().adsLayout;
			// No ad ids yet: the house banner alone; its offer opens the full version's store page
			View house = slot(app, 0);
			assertSame(house, shown(app, area));
			house.findViewById(R.id.banner_bannerOfferFull).performClick();
			assertEquals("market://details?id=" + app.getString(R.string.linktofull),
					shadowOf(main.get()).getNextStartedActivity().getDataString());

			// The resume's fetch of dictshortinfo.xml stores the ids; on the next resume the
			// networks' banners load and the first one replaces the house banner
			Host.settle(() -> app.prefs.contains("MobFoxID"));
			main.pause().resume();
			// Right after the resume the house banner is still shown; the replacement comes only
			// once the looper runs.
			assertSame(house, area.getChildAt(0));
			idle(1000);
			View first = shown(app, area);
			assertNotSame(house, first);
			// One 15 s rotation later a different slot's banner is shown.
			idle(15000);
			assertNotSame(first, shown(app, area));

			// Paused, the area stays empty; resumed, the rotation starts again
			main.pause();
			assertEquals(0, area.getChildCount());
			// Two rotation periods pass, and still nothing may be added while paused.
			idle(30000);
			assertEquals(0, area.getChildCount());
			main.resume();
			idle(1000);
			assertNotSame(house, shown(app, area));
		} finally {
			server.stop();
		}
	}

	@Test
	public void missingIdsForceWeightsToZero() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Every network gets a nonzero weight, so any zero read back comes from a missing or
		// unusable id.
		app.prefs.edit().putInt("AdmobWeight", 5).putInt("MopubWeight", 3).putInt("InmobiWeight", 3)
				.putInt("MMediaWeight", 2).putInt("MobFoxWeight", 2)
				.putString("AdmobID", "a").putString("MopubID320", "m")
				.putString("InmobiPlacementID", "p").putString("InmobiDevID", "d").commit();
		BannerRotator rotator = app.adManager;
		rotator.loadPreferences();
		// No 728 id, a placement id that is no number, no Millennial or MobFox id
		assertEquals(5, rotator.admobWeight);
		assertEquals(0, rotator.mopubWeight);
		assertEquals(0, rotator.inmobiWeight);
		assertEquals(0, rotator.mmediaWeight);
		assertEquals(0, rotator.mobfoxWeight);

		// Adding the 728 id and a numeric placement id brings back the stored weights.
		app.prefs.edit().putString("MopubID728", "m").putString("InmobiPlacementID", "1000000001").commit();
		rotator.loadPreferences();
		assertEquals(3, rotator.mopubWeight);
		assertEquals(3, rotator.inmobiWeight);
	}

	@Test
	public void recentlyShownBannerKeptUntilClickTimeout() throws Exception {
		MyApplication app = Host.installSample();
		Host.network(-1);
		app.prefs.edit().putString("MobFoxID", "inventory").commit();
		RelativeLayout area = Robolectric.buildActivity(MainActivity.class).setup().get().adsLayout;
		idle(1000);
		View shown = shown(app, area);
		// 13 s after it showed, the banner of the other slot (1 or 2) answers again: the shown one stays
		idle(12000);
		// 3 - currentIndex turns slot 1 into 2 and slot 2 into 1; slot 0 is the house banner.
		int other = 3 - app.adManager.currentIndex;
		((AdContainer) app.adManager.banners.get(other)).onAdLoaded();
		idle(1000);
		assertSame(shown, shown(app, area));
	}

	@Test
	public void reloadedSlotsKeepTheirPlaces() throws Exception {
		// One network, two slots: each is reloaded when it leaves the screen 10 minutes after loading
		MyApplication app = Host.installSample();
		Host.network(-1);
		app.prefs.edit().putString("MobFoxID", "inventory").commit();
		RelativeLayout area = Robolectric.buildActivity(MainActivity.class).setup().get().adsLayout;
		idle(1000);
		View last = shown(app, area);
		// 48 rotations of 15 s span 12 minutes, past the 10-minute reload, so every slot is
		// reloaded at least once while the display keeps alternating.
		for (int i = 0; i < 48; i++) {
			idle(15000);
			View next = shown(app, area);
			assertNotSame(last, next);
			last = next;
		}
	}

	@Test
	public void configurationChangeKeepsTheShownBanner() throws Exception {
		MyApplication app = Host.installSample();
		Host.network(-1);
		app.prefs.edit().putString("AdmobID", "banner").commit();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		RelativeLayout area = main.get().adsLayout;
		idle(1000);
		View admob = shown(app, area);
		// Landscape, then back to portrait: the shown banner must survive both changes.
		for (int orientation : new int[] { Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT }) {
			Configuration config = new Configuration(main.get().getResources().getConfiguration());
			config.orientation = orientation;
			main.configurationChange(config);
			idle(1000);
			assertSame(admob, shown(app, area));
		}
	}

	/**
	 * Moves Robolectric's clock forward, and with it the time the rotator's timeouts read.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static View slot(MyApplication app, int index) {
		return ((AdContainer) app.adManager.banners.get(index)).getView();
	}

	/** The one banner in the area, which must be the current slot's, with no fade under way */
	static View shown(MyApplication app, RelativeLayout area) {
		assertEquals(1, area.getChildCount());
		assertSame(slot(app, app.adManager.currentIndex), area.getChildAt(0));
		assertFalse(app.adManager.replacing);
		return area.getChildAt(0);
	}
}
