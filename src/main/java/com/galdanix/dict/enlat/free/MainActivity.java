/*
 * Runs the dictionary's main screen: a ViewPager of pages driven by TabsPagerAdapter, a start-side
 * DrawerMenu, an end-side SideMenu, a top bar of buttons, an ad area and a +1 button. onCreate
 * looks up the views, builds the shared settings, theme and adapter objects, wires each button to
 * its listener and registers itself in the application as app.activity. Each onResume reloads
 * settings and re-applies the theme when a tracked setting changed. It then resets the pager to
 * the home page with the saved search string, and may push a page requested by a widget. onPause
 * saves the current page index and search text, and onStop saves each article page's scroll
 * position.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.plus.PlusOneButton;

public class MainActivity extends android.support.v4.app.FragmentActivity
{

	/**
	 * The two drawers are separate DrawerLayouts, leftDrawer at Gravity.START and rightDrawer at
	 * Gravity.END, so back and menu-key handling check and close each one on its own.
	 */
	DrawerLayout leftDrawer, rightDrawer;

	ListView leftMenuList, rightMenuList;
	// mother of all layouts
	LinearLayout motherLayout;
	// mother of the toplayout
	LinearLayout topLayout;
	// mother of adlayout
	RelativeLayout adsLayout;
	// upperpanel buttons
	ImageButton favButton, histButton, backButton, forwardButton, homeButton,
			menuButton;
	// search  - material design
	FloatingActionButton searchButton;
	// google plus button
	PlusOneButton plusOneButton;

	/**
	 * Assigned first in onCreate from the application context; flags, preferences, the database
	 * and the ad manager are all reached through it afterwards.
	 */
	MyApplication app;

	SpeechPlayer speechPlayer;
	NetworkUtils networkUtils;
	RateDialog rateDialog;
	LicenseGate reviewPrompt;

	/**
	 * Snapshots of the four settings that force a full page refresh when they change. They are
	 * taken in onCreate and renewed in onResume after a refresh, so each change causes only one
	 * refresh.
	 */
	private Integer lastThemeId;
	private Float lastFontSize;
	private Boolean lastEmbFont;
	private Boolean lastContextSearch;

	public Typeface codeTypeface;
	public DrawerMenu leftMenu;
	public SideMenu rightMenu;
	public ViewPager pager;
	public TabsPagerAdapter pagerAdapter;
	public ThemeManager themeManager;
	public AppSettings appSettings;

	// license public key
	String licenseKey = "YOUR_LICENSE_PUBLIC_KEY";

	public long delayMillis = 300;

	/**
	 * Either 1 or 2, set by updatePlusOneButton from the stored vote flag.
	 */
	Integer plusOneState=1;
	/**
	 * Time of the last back press that stepped the pager back; 0 until the first one.
	 */
	long lastBackPressTime = 0;

	/**
	 * Reference builds get no floating search button, so searchButton stays null there. The button
	 * sits in the bottom end corner with 16-unit margins and takes the theme's accent color, so
	 * themeManager must already exist when this runs.
	 */
	public void setupSearchButton() {
		if(!app.isReference) {
				searchButton = new FloatingActionButtonBuilder( this )
						.setIconDrawable( getResources().getDrawable( R.drawable.ic_search_white_36dp ) )
						.setColor( getResources().getColor( themeManager.accentColor) )
						.setGravity( Gravity.BOTTOM | Gravity.END )
						.setMargins( 16, 16, 16, 16 )
						.show();
				searchButton.setOnClickListener( new DrawerCloseResetRefreshClickListener(this) );

		}
	}

	/**
	 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
	 */
	public void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus == null) {
			focus = getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public void resetPageTabs() {
        // Only pages that have a list layout get their header reset; other pages are skipped.
        for (int i = 0; i < pagerAdapter.pages.size(); i++) {
            if (pagerAdapter.pages.get(i).listLayout != null) {
                pagerAdapter.pages.get(i).listLayout.header.reset();
            }

        }
    }

    public void refreshFirstPage() {
        // Acts only while the first page is the one shown, and expects page 0 to have a list
        // layout.
        if (pagerAdapter.currentIndex == 0) {
            pagerAdapter.pages.get(0).listLayout.header.refresh();
        }
    }

    /**
     * Steps back when the history page is current; otherwise pushes a new type 2 page titled with
     * the history string after the current one. When the current page is type 3, the page before
     * it decides. For example, with page types [x, 2, 3] at index 2, type 2 is read and the pager
     * steps back.
     */
    public void toggleHistory() {
        resetPageTabs();
        Integer layoutType = pagerAdapter.pages.get(pagerAdapter.currentIndex).layoutType;
        if (layoutType.equals(3)) {
            layoutType = pagerAdapter.pages.get(pagerAdapter.currentIndex - 1).layoutType;
        }
        if (layoutType.equals(2)) {
            pagerAdapter.stepBack();
        } else {
            pagerAdapter.addLayout(2, 0, getString(R.string.history), "", pagerAdapter.currentIndex, 0);
        }
    }
	/**
	 * Same toggle as toggleHistory, but for type 1 pages titled with the favorites string.
	 */
	public void toggleFavorites() {
		resetPageTabs();
        Integer layoutType = pagerAdapter.pages.get(pagerAdapter.currentIndex).layoutType;
        if (layoutType.equals(3)) {
            layoutType = pagerAdapter.pages.get(pagerAdapter.currentIndex - 1).layoutType;
        }
        if (layoutType.equals(1)) {
            pagerAdapter.stepBack();
        } else {
            pagerAdapter.addLayout(1, 0, getString(R.string.favorites), "", pagerAdapter.currentIndex, 0);
        }
	}





    /**
     * Ads and their layout show only in free builds. The +1 button shows only when the
     * plusonevisible string is true, the build is free and the network is available; otherwise it
     * is hidden.
     */
    public void updatePlusOneButton()
    {
		app.adManager.setVisible(app.isFree);

		if(app.isFree)
		{
			adsLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			adsLayout.setVisibility(View.GONE);
		}

		if (getString(R.string.plusonevisible).toLowerCase().equals("true") && app.isFree)
		{
			String googlePlusUrl;
			Boolean isVoted = app.prefs.getBoolean("GooglePlusVoted", false);
			Boolean isAndroidVoted = app.prefs.getBoolean("googlePlusAndroidVoted", false);
			// The vote flag chooses which store page URL, built from the package name, the button
			// is initialized with, and sets plusOneState to 2 or 1.
			if (isVoted)
			{
				googlePlusUrl = "https://market.android.com/details?id=" + this.getApplicationContext().getPackageName();
				plusOneState=2;
			}
			else
			{
                googlePlusUrl = "https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
				plusOneState=1;
			}
			plusOneButton.initialize(googlePlusUrl, 0);
			if (networkUtils.isNetworkAvailable(app))
			{
				if (isVoted)
				{
					// With no stored vote time the default 0 makes any current time more than a
					// day later. For example, a vote stored at time T and a check at T plus 25
					// hours is past DateUtils.DAY_IN_MILLIS.
					Long lastStamp = app.prefs.getLong("GooglePlusVotedDate", 0L);
					Long newTimeStamp = System.currentTimeMillis();
					// A voted user sees the button again only after a day, and only if the
					// Android vote flag is not set.
					if ((newTimeStamp - lastStamp) > DateUtils.DAY_IN_MILLIS)
					{
						if (!isAndroidVoted)
						{
							plusOneButton.setVisibility(View.VISIBLE);
						}
						else
						{
							plusOneButton.setVisibility(View.GONE);
						}
					}
					else
					{
						plusOneButton.setVisibility(View.GONE);
					}
				}
				else
				{
					plusOneButton.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				plusOneButton.setVisibility(View.GONE);
			}
		}
		else
		{
			plusOneButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Each press does one thing, in this order: close the start drawer, else close the end drawer,
	 * else step the pager back. When there is nothing to step back to, the activity closes only if
	 * more than 1200 ms have passed since the last successful step back. For example, after a step
	 * back at 10,000 ms, a press at 11,000 ms does nothing and a press at 11,300 ms exits.
	 */
	@Override
	public void onBackPressed() {
		// Page headers are reset on every back press, even when the press only closes a drawer.
		resetPageTabs();
		// close drawer when open
		if (leftDrawer.isDrawerOpen(Gravity.START))
		{
			leftDrawer.closeDrawer(Gravity.START);
			return;
		}
		// close path menu when open
		if (rightDrawer.isDrawerOpen(Gravity.END)) {
			rightDrawer.closeDrawer(Gravity.END);
			return;
		}
		if (pagerAdapter.stepBack()) {
			lastBackPressTime = System.currentTimeMillis();
		}
		else {
			if (lastBackPressTime + 1200 < System.currentTimeMillis()) {
				super.onBackPressed();
			}
		}

	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
		super.onConfigurationChanged(newConfig);
		// Layout weights are recomputed for the new configuration before the ad manager is told of
		// it.
		pagerAdapter.applyLayoutWeights();
		app.adManager.onConfigurationChanged(newConfig);
    }

	/**
	 * Order matters here: app, appSettings and themeManager come first because setupSearchButton
	 * and the menus read them, and the click listeners are wired last, once every view they act on
	 * has been found.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        app = (MyApplication) this.getApplicationContext();
		// Must come before setContentView, because the platform rejects window features once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Publishes this activity on the application object, so classes holding app can reach it.
		app.activity = this;
		appSettings = new AppSettings(app);
		themeManager = new ThemeManager(appSettings);

		pagerAdapter = new TabsPagerAdapter(this.getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.main_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new MainPageChangeListener(this));

		leftDrawer = (DrawerLayout) findViewById(R.id.main_slideHolderLeft);
		rightDrawer = (DrawerLayout) findViewById(R.id.main_slideHolderRight);
		leftMenuList = (ListView) findViewById(R.id.main_SideMenuLeftListView);
		rightMenuList = (ListView) findViewById(R.id.main_PathMenuRightListView);
		motherLayout = (LinearLayout) findViewById(R.id.main_motherLayout);
		topLayout = (LinearLayout) findViewById(R.id.main_topLayout);
		adsLayout = (RelativeLayout) findViewById(R.id.main_adsLinearLayout);
		favButton = (ImageButton) findViewById(R.id.main_FavButton);
		histButton = (ImageButton) findViewById(R.id.main_HistButton);
		backButton = (ImageButton) findViewById(R.id.main_backButton);
		// Back, forward and home start hidden.
		backButton.setVisibility(View.INVISIBLE);
		forwardButton = (ImageButton) findViewById(R.id.main_forwardButton);
		forwardButton.setVisibility(View.INVISIBLE);
		homeButton = (ImageButton) findViewById(R.id.main_homeButton);
		homeButton.setVisibility(View.INVISIBLE);
		menuButton = (ImageButton) findViewById(R.id.main_menuButton);
		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		leftMenu = new DrawerMenu(this, app, leftDrawer, leftMenuList);
		rightMenu = new SideMenu(this, app, rightDrawer, rightMenuList);

		codeTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/code2000.ttf");

		// memorize current settings
		lastThemeId = appSettings.themeId;
		lastFontSize = appSettings.fontSize;
		lastEmbFont = appSettings.useEmbeddedFont;
		lastContextSearch = appSettings.contextWordSearch;

		setupSearchButton();
		networkUtils = new NetworkUtils();
		speechPlayer = new SpeechPlayer(app, this, networkUtils);
		rateDialog = new RateDialog();

		// When plusonevisible is not true the +1 button is hidden here, and updatePlusOneButton
		// hides it again on each resume.
		if (getString(R.string.plusonevisible).toLowerCase().equals("true"))
        {
			plusOneButton.setOnPlusOneClickListener(new PlusOneClickListener(this));
		} else {
			plusOneButton.setVisibility(View.GONE);
		}

		// The license helper exists only in paid builds, which is why onDestroy checks it for null
		// before releasing it.
		if(!app.isFree)
			reviewPrompt = new LicenseGate(app, this);

		// finish theme changes
		themeManager.attach(this);
		pagerAdapter.setContext(app, this);

		menuButton.setOnClickListener(new DrawerToggleListener(this));
		favButton.setOnClickListener(new FavoritesButtonListener(this));
		histButton.setOnClickListener(new HistoryButtonClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
		forwardButton.setOnClickListener(new ForwardButtonClickListener(this));
		homeButton.setOnClickListener(new DrawerCloseResetClickListener(this));

    }

	/**
	 * The ad manager is destroyed before the superclass call and the database is closed after it.
	 */
	@Override
    protected void onDestroy() {
		app.adManager.destroy();
		super.onDestroy();
		app.database.close();
		if(reviewPrompt != null) reviewPrompt.release();
    }

	/**
	 * The hardware menu key closes the end drawer if it is visible and toggles the start drawer,
	 * consuming the event; every other key gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				resetPageTabs();
				if (rightDrawer.isDrawerVisible(Gravity.END)) {
					rightDrawer.closeDrawer(Gravity.END);
				}
				if (leftDrawer.isDrawerVisible(Gravity.START)) {
					leftDrawer.closeDrawer(Gravity.START);
				} else {
					leftDrawer.openDrawer(Gravity.START);
				}
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		app.adManager.pause();
        // Saves the current page index and the text of page 0's search field, so page 0 must have
        // a list layout with a header at this point.
        appSettings.saveSearchState(pagerAdapter.currentIndex, pagerAdapter.pages.get(0).listLayout.header.searchField.getText().toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		app.adManager.start(this, adsLayout, themeManager);
		app.dictInfoLoader.startFetch(this);

		// Settings are reloaded on every resume, so values saved since the last resume are in
		// place before the comparison below.
		appSettings.loadSettings();

		themeManager.attach(this);
		// Any difference from the snapshots refreshes the pages, the ad theme, both menus and the
		// tab icons, then takes new snapshots. equals is used because the fields are boxed, where
		// != would compare references.
		if (!appSettings.themeId.equals(lastThemeId)
				|| !appSettings.useEmbeddedFont.equals(lastEmbFont)
                || !appSettings.contextWordSearch.equals(lastContextSearch)
				|| !appSettings.fontSize.equals(lastFontSize))
        {
			pagerAdapter.themeChanged();
			if (app.adManager != null) app.adManager.applyOfferTheme(themeManager);
			leftMenu.adapter.notifyDataSetChanged();
			rightMenu.adapter.notifyDataSetChanged();
            pagerAdapter.updateTabIcons();
            lastThemeId = appSettings.themeId;
			lastFontSize = appSettings.fontSize;
			lastEmbFont = appSettings.useEmbeddedFont;
			lastContextSearch = appSettings.contextWordSearch;
            pagerAdapter.notifyDataSetChanged();
		}

		// Reopens the database when it was closed, for example by onDestroy or the application's
		// low-memory handler.
		if (!app.database.checkOpen()) {
            app.database.ensureOpen();
        }

        // The rate prompt is checked only in free builds.
        if (app.isFree) {
			rateDialog.checkRatePrompt(this, app);
		}

        updatePlusOneButton();
		Log.i("EVOFIX", "Resetting adapter");
		// Setting the adapter again and going home resets the pager on every resume to the home
		// page with the saved search string.
		pager.setAdapter(pagerAdapter);
		pagerAdapter.goHome(appSettings.searchString);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Opened from a widget: opens a type 3 page for the passed item id and name, after the
			// reset above so that it stays on screen.
			if (extras.getBoolean("camefromwidget"))
			{
				Integer itemId = extras.getInt("itemid");
				String itemName = extras.getString("itemname");
				pagerAdapter.addLayout(3,itemId, itemName, "", pagerAdapter.currentIndex, 0);
				// Only once: a later resume goes home as usual
				getIntent().removeExtra("camefromwidget");
			}
		}
		pagerAdapter.notifyDataSetChanged();

        // Nav buttons and tab icons are updated after the optional widget page, so they match the
        // page actually shown.
        pagerAdapter.updateNavButtons();
		pagerAdapter.updateTabIcons();
		// The end drawer's lock follows the page shown after the reset
		rightMenu.updateDrawerLockMode();


	}


	@Override
	protected void onStop()
    {
		super.onStop();
		// Scroll positions are stored by page index. pos stays -1 for pages without an article
		// layout, so only article pages are written.
		for (int i = 0; i < pagerAdapter.pages.size(); i++) {

            Integer pos = -1;
            if (pagerAdapter.pages.get(i).articleLayout != null) {
                pos = pagerAdapter.pages.get(i).articleLayout.webView.getScrollY();
            }
            if (pos >= 0) {
                app.database.updateScrollPos(i, pos);
            }
		}
	}


}
