/*
 * Rotates banners inside one RelativeLayout, picking among a list of AdContainer slots by a
 * weighted random draw. start sizes the container, loads weights and IDs from preferences, fills
 * the list, shows slot 0, calls rotate once and posts rotateTask on the handler to run after
 * rotateDelay. rotate chooses an active slot and calls replaceBanner, which fades the current view
 * out, while showBanner fades a view in. The paused and replacing flags gate rotate, and pause,
 * setVisible(false) and start reset that shared state. Slot 0, made in the constructor, is the
 * fallback and is never recreated, while the other slots are rebuilt in place when stale or
 * failed.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Random;

public class BannerRotator  {

	//Current banner index
	int currentIndex  = 0;

	//IDs
	String admobId = "";
	String inmobiPlacementId  = "";
	long inmobiPlacementLong  = 0;
	String inmobiDevId = "";
	String mmediaId = "";
	String mopubId320 = "";
	String mopubId728 = "";
	String mobfoxId = "";
	
	//Timeouts
	int showTimeout  = 600000;
    /**
     * Timeouts are in milliseconds: an active banner impressed less than 14 s ago is held by
     * rotate, and showTimeout above (10 minutes) limits how long an active but failed slot may run
     * from its startTime.
     */
    int clickTimeout  = 14000;
    /**
     * rotateTask first runs this long after start, 15 s.
     */
    int rotateDelay  = 15000;
    /**
     * A slot that is neither ready nor active is rebuilt once its loadTime is more than 2 minutes
     * old.
     */
    int reloadTimeout  = 120000;
    /**
     * A ready slot is rebuilt once its loadTime is more than 2 minutes old.
     */
    int recreateTimeout  = 120000;

	//Handler for rotation
	Handler handler;

	MyApplication app;

	Activity activity;

	/**
	 * Set by pause and setVisible(false), cleared by start's free branch; while true, rotate
	 * returns at once.
	 */
	Boolean paused  = false;
	/**
	 * Set when replaceBanner begins; rotate and replaceBanner do nothing while it is true, and
	 * pause and start reset it.
	 */
	Boolean replacing  = false;

	Boolean landscape  = false;

	/**
	 * Holds AdContainer objects; slot 0 comes from the constructor and the rest are added by
	 * fillBanners.
	 */
	ArrayList banners;

	RelativeLayout container;

    Runnable rotateTask;

    /**
     * Per-type weights from loadPreferences; 0 keeps fillBanners from adding that type, and a
     * larger weight raises the slot's draw in rotate.
     */
    int mopubWeight;
	int admobWeight;
	int inmobiWeight;
	int mmediaWeight;
	int mobfoxWeight;
	
	/**
	 * Slot 0 gets type 0 and is the only slot until start runs fillBanners.
	 */
	public BannerRotator(MyApplication newApp) {
		app = newApp;
		rotateTask = new RepeatingTask(this);
		handler = new Handler();
		banners = new ArrayList();
		banners.add(new AdContainer(0, newApp, this));
	}

	/**
	 * Rebuilds slot i once it is stale, using the timeout for its state; slot 0 and any active
	 * slot that has not failed are left alone. Example: a ready slot loaded 150 s ago fails
	 * loadTime >= now - 120000, so it is rebuilt, while one loaded 90 s ago is kept.
	 */
	void checkAndRecreate(int i) {

		Log.i("EVOADS", "\u0421heckAndRecreate " + Integer.valueOf(i).toString());

		if (i != 0) {
			AdContainer banner;
			long now = System.currentTimeMillis();

			banner = (AdContainer)banners.get(i);

			if (!banner.isFailed && banner.isActive) {
				return;
			}

			// The branches run in order, so a ready slot uses recreateTimeout even when it is also
			// active.
			if (banner.isReady) {
				if (banner.loadTime < now - recreateTimeout) {
					recreateBanner(i);
				}
			}
			else if (banner.isActive) {
				// Only an active slot that failed gets here, and it is measured from startTime
				// against the longer showTimeout.
				if (banner.startTime < now - showTimeout) {
					recreateBanner(i);
				}
			}
			else {
				if (banner.loadTime < now - reloadTimeout) {
					recreateBanner(i);
				}
			}

		}

	}

	/**
	 * Adds slot i's view at alpha 0, centres it and fades it to full over 200 ms, handing the slot
	 * to FadeInEndListener; a slot with no view is skipped.
	 */
	void showBanner(Integer i) {

		Log.i("EVOADS", "Show banner: " + i.toString());

		AdContainer banner = (AdContainer)banners.get(i);

		if (banner.getView() != null) {

			banner.onImpression();
			container.addView(banner.getView());
			banner.getView().setAlpha(0.0f);
			banner.getView().setVisibility(View.VISIBLE);

			// The cast holds because addView into the RelativeLayout container has already given
			// the view RelativeLayout params, which is why addView comes first.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getView().getLayoutParams();
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			banner.getView().setLayoutParams(params);


			banner.getView().animate().alpha(1.0f).setDuration(200).setListener(new FadeInEndListener(this, banner));


		}

	}

	/**
	 * Starts the swap from srcIndex to dstIndex: it sets replacing, moves currentIndex to dstIndex
	 * at once, clears the source's impression and fades the source out over 200 ms, passing both
	 * indices to AnimatorEndShowNextListener. A call made while replacing is set is ignored.
	 */
	private void replaceBanner(Integer srcIndex, Integer dstIndex) {

		Log.i("EVOREPLACE", "Replace banner " + srcIndex.toString() + " to " + dstIndex.toString());

		if (replacing) {
			return;
		}

        // Set first so that a rotate arriving during the fade returns early.
        replacing = true;
		currentIndex = dstIndex;

		AdContainer srcBanner = (AdContainer)banners.get(srcIndex);
		if (srcBanner.getView() != null) {
			srcBanner.clearImpression();
            srcBanner.getView().animate().alpha(0.0f).setDuration(200).setListener(new AnimatorEndShowNextListener(this, dstIndex, srcBanner, srcIndex));
		}
		else {
			Log.i("EVOADS", "ERROR: Now get view is null");
		}


	}

	/**
	 * Slot 0 and the slot on screen are never recreated. The new controller takes the old one's
	 * place, so the indices of the other slots, currentIndex among them, stay valid.
	 */
	private void recreateBanner(int i) {

		Log.i("EVOADS", "Recreate or refresh " + i);

		if (i == 0 || i == currentIndex) {
			return;
		}

		Log.i("EVOADS", "Recreating " + i);

		AdContainer oldBanner = (AdContainer)banners.get(i);
		Integer type = oldBanner.type;

		oldBanner.destroy();

		AdContainer newBanner = new AdContainer(type, app, this);
		banners.set(i, newBanner);

	}

	/**
	 * Adds slots for each type that has none yet and whose weight is above 0: one slot for type 1
	 * and two each for types 2 to 5. Types already present are skipped, so a later start adds no
	 * copies. Example: on a list holding only slot 0, with weights 10 for type 1, 1 for type 3 and
	 * 0 for the rest, the slot types become 0, 1, 3, 3.
	 */
	private void fillBanners() {

		Boolean hasAdmob = false;
        Boolean hasMopub = false;
        Boolean hasInMobi = false;
        Boolean hasMMedia = false;
		Boolean hasMobFox = false;

		for (int i = 0; i < banners.size(); i++) {

			if (((AdContainer) banners.get(i)).type == 1) {
				hasAdmob = true;
			}
			
			if (((AdContainer) banners.get(i)).type == 2) {
				hasMopub = true;
			}

			if (((AdContainer) banners.get(i)).type == 3) {
				hasInMobi = true;
			}

			if (((AdContainer) banners.get(i)).type == 4) {
				hasMMedia = true;
			}

			if (((AdContainer) banners.get(i)).type == 5) {
				hasMobFox = true;
			}


		}

        if (!hasAdmob && admobWeight > 0) {
            banners.add(new AdContainer(1, app, this));
        }

        if (!hasMopub && mopubWeight > 0) {
            banners.add(new AdContainer(2, app, this));
            banners.add(new AdContainer(2, app, this));
        }

        if (!hasInMobi && inmobiWeight > 0) {
            banners.add(new AdContainer(3, app, this));
            banners.add(new AdContainer(3, app, this));
        }

        if (!hasMMedia && mmediaWeight > 0) {
            banners.add(new AdContainer(4, app, this));
            banners.add(new AdContainer(4, app, this));
        }

		if (!hasMobFox && mobfoxWeight > 0) {
			banners.add(new AdContainer(5, app, this));
			banners.add(new AdContainer(5, app, this));
		}


	}

	/**
	 * Shows slot 0 at once, with no fade, and makes it current; start calls it after clearBanners
	 * has emptied the container.
	 */
	private void showZeroBanner() {
		Log.i("EVOADS", "Show zero banner");

		AdContainer banner = (AdContainer)banners.get(0);
		banner.onImpression();

		container.addView(banner.getView());
		banner.getView().setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getView().getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		banner.getView().setLayoutParams(params);
		
		currentIndex = 0;
		
	}

	

	/**
	 * Resets every slot's impression flag and time, hides any view and empties the container, so
	 * each later show must add its view again.
	 */
	final void clearBanners() {

		for (int i = 0; i < banners.size(); i++) {
			((AdContainer)banners.get(i)).isImpressed = false;
			((AdContainer)banners.get(i)).impressionTime = 0L;
			if (((AdContainer)banners.get(i)).getView() != null) {
				((AdContainer)banners.get(i)).getView().setVisibility(View.GONE);
			}
		}

		container.removeAllViews();
		
	}

	/**
	 * Cancels the posted task, clears the screen and resets replacing so that an unfinished fade
	 * does not block rotate after resuming, then pauses each container.
	 */
	public void pause() {
		paused = true;
		handler.removeCallbacks(rotateTask);
		clearBanners();
		replacing = false;
		for (int i = 0; i < banners.size(); i++) {
			((AdContainer)banners.get(i)).pause();
		}
	}

	/**
	 * Acts only when app.isFree; otherwise setVisible(false) clears and pauses. The height is 55
	 * dp, or 95 dp on large and xlarge screens, rounded to pixels: at density 2.0, 55 × 2 + 0.5 =
	 * 110.5, which the cast makes 110 px.
	 */
	public void start(Activity act, RelativeLayout parent, ThemeManager themeManager) {

		int pxheight;
		int dp;

		
		container = parent;
		activity = act;

		if (app.isFree) {
			dp = 55;
	        if ((activity.getResources().getConfiguration().screenLayout
	                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
	            dp = 95;
	        }
  	        if ((activity.getResources().getConfiguration().screenLayout
  	                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
  	            dp = 95;
  	        }
			pxheight = (int) (dp * app.getResources().getDisplayMetrics().density + 0.5f);
			ViewGroup.LayoutParams params = container.getLayoutParams();
			params.height = pxheight;
			params.width= ViewGroup.LayoutParams.MATCH_PARENT;
			container.setLayoutParams(params);

			com.millennialmedia.MillennialSdk.initialize(activity);

			clearBanners();

			replacing = false;

			// Preferences load before fillBanners because the weights decide which slots it adds.
			loadPreferences();

			fillBanners();

			// Slot 0 is put up first and currentIndex becomes 0, so the rotate below starts from
			// it.
			showZeroBanner();

			applyOfferTheme(themeManager);

			// Cleared before rotate, which returns at once while paused.
			paused = false;

			rotate();

			// Besides the immediate rotate, rotateTask is queued to run after rotateDelay.
			handler.postDelayed(rotateTask, rotateDelay);
			
			for (int i = 0; i < banners.size(); i++) {
				((AdContainer)banners.get(i)).resume();
			}

		}
		else {
			setVisible(app.isFree);
		}
		
	}

	
	public void onConfigurationChanged(Configuration newConfig) {

		Boolean nowPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

		for (int i = 0; i < banners.size(); i++) {

            AdContainer banner = (AdContainer)banners.get(i);

			if (banner.type == 1) {
				// The type 1 slot is rebuilt only when landscape is false and the flag differs
				// from it. Nothing shown here ever sets landscape. It is rebuilt in place, and not
				// while it is on screen.
				if (nowPortrait != landscape && !landscape) {

					recreateBanner(i);

				}
			}

		}

        // Runs after any rebuild; rotate still returns early while paused or replacing.
        rotate();
		
		
	}
    /**
     * Has the theme manager colour slot 0's offer banner.
     */
    public void applyOfferTheme(ThemeManager themeManager) {
        // Slot 0's offerBanner is themed; start calls this after slot 0 is shown.
        themeManager.applyTheme(((AdContainer)banners.get(0)).offerBanner);
    }

	/**
	 * Only false has an effect: the task is cancelled, the banners are cleared and paused is set,
	 * while true leaves the state unchanged.
	 */
	public void setVisible(Boolean visible) {

		if (!visible) {
			handler.removeCallbacks(rotateTask);
			clearBanners();
			paused = true;
		}

	}


	/**
	 * Keeps the current slot or draws a new one. Each active slot other than 0 and the current one
	 * gets a random int in [0, Integer.MAX_VALUE) times weight/maxWeight, and every other slot
	 * gets 0, with inactive ones passed to checkAndRecreate. Example: weights 10 and 1 give a
	 * maxWeight of 10, so the draws are scaled by 1.0 and 0.1.
	 */
	public void rotate() {

		if (paused) {
			return;
		}

		if (replacing) {
			return;
		}

		Log.i("EVOADS", "Rotate");

		int newIndex = 0;
		// Starting at 1 keeps the divisor at least 1, even when every weight is 0.
		int maxWeight = 1;
		long now = System.currentTimeMillis();

		// A recently shown active banner is kept until the click timeout passes
		Boolean mayLeave = !(((AdContainer)banners.get(currentIndex)).impressionTime >= now - clickTimeout
				&& ((AdContainer)banners.get(currentIndex)).isActive);

		// Slot 0 and an inactive current slot can always be left, whatever the click timeout says.
		mayLeave = currentIndex == 0 ? true : mayLeave;
		mayLeave = !((AdContainer)banners.get(currentIndex)).isActive ? true : mayLeave;



		if (mayLeave) {

            for (int i = 1; i < banners.size(); i++) {
                AdContainer banner = (AdContainer) banners.get(i);
                if (banner.getWeight() > maxWeight) {
                    maxWeight = banner.getWeight();
                }
            }

            for (int i = 0; i < banners.size(); i++) {

                AdContainer banner = (AdContainer) banners.get(i);

                if (i == 0) {
                    banner.ratio = 0.0;
                } else if (banner.isActive) {

                    if (i != currentIndex) {
                        banner.ratio = new Random().nextInt(Integer.MAX_VALUE) * ((double) banner.getWeight() / (double) maxWeight);
                    } else {
                        banner.ratio = 0.0;
                    }

                } else {
                    banner.ratio = 0.0;
                    checkAndRecreate(i);
                }

                Log.i("EVOADS", "Banner " + i + ": probability " + banner.ratio.toString());

            }

            // The strict comparison keeps the lowest index on ties, so if every ratio is 0 the
            // pick stays at slot 0.
            for (int i = 0; i < banners.size(); i++) {
                if (((AdContainer) banners.get(i)).ratio > ((AdContainer) banners.get(newIndex)).ratio) {
                    newIndex = i;
                }
            }
            // An all-zero draw would fall back to slot 0, but an active current slot is kept
            // instead.
            if (currentIndex != 0 && newIndex == 0) {
                if (((AdContainer) banners.get(currentIndex)).isActive) {
                    newIndex = currentIndex;
                }
            }

            // The swap starts only when the pick is active and has a view; otherwise the current
            // banner stays.
            if (newIndex != currentIndex) {
                if (((AdContainer) banners.get(newIndex)).isActive) {
                    if (((AdContainer) banners.get(newIndex)).getView() != null) {
                        replaceBanner(currentIndex, newIndex);
                    }
                }
            }
        }
        else {
            Log.i("EVOADS", "ROTATE: No need to replace.");
        }

    }

	/**
	 * Reads the weights (10 by default for type 1, 1 for the others) and the IDs, then zeroes a
	 * weight when any of its IDs is empty; the two-ID entries need both. The placement ID must
	 * also parse as a long, and a failed parse sets both the long and its weight to 0.
	 */
	public void loadPreferences() {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        mopubWeight = prefs.getInt("MopubWeight", 1);
        mmediaWeight = prefs.getInt("MMediaWeight", 1);
        admobWeight = prefs.getInt("AdmobWeight", 10);
        inmobiWeight = prefs.getInt("InmobiWeight", 1);
		mobfoxWeight = prefs.getInt("MobFoxWeight", 1);

		mopubId320 = prefs.getString("MopubID320", "");
        mopubId728 = prefs.getString("MopubID728", "");
        admobId = prefs.getString("AdmobID", "");
        inmobiPlacementId = prefs.getString("InmobiPlacementID", "");
		inmobiDevId = prefs.getString("InmobiDevID", "");
        mmediaId = prefs.getString("MMediaID", "");
		mobfoxId = prefs.getString("MobFoxID", "");


        if (mopubId320.equals("")) {
            mopubWeight = 0;
        }

        if (mopubId728.equals("")) {
            mopubWeight = 0;
        }

        if (admobId.equals("")) {
            admobWeight = 0;
        }

        if (mmediaId.equals("")) {
            mmediaWeight = 0;
        }

        if (inmobiPlacementId.equals("")) {
            inmobiWeight = 0;
        }

        if (inmobiDevId.equals("")) {
            inmobiWeight = 0;
        }

		if (mobfoxId.equals("")) {
			mobfoxWeight = 0;
		}

		try {
            inmobiPlacementLong = Long.parseLong(inmobiPlacementId);
		}
		catch (Exception ex) {
            inmobiPlacementLong = 0;
			inmobiWeight = 0;
		}

	}

	/**
	 * Logs the call and leaves the slots untouched.
	 */
	public void destroy() {
		Log.i("EVOADS", "Destroy");
	}

	
}
