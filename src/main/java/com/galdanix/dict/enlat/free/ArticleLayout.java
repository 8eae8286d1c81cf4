/*
 * Displays one dictionary entry as HTML in a WebView under a header view, and holds a sliding
 * panel used to look up a tapped word. After inflation, initialize must be called with article
 * already set: it finds the child views, adds the header, applies the theme and loads the entry,
 * then attaches the WebView clients and listeners. loadArticle and onThemeChanged both render
 * article.html into the WebView, with JavaScript following the contextWordSearch setting. The
 * header is refreshed from the same article.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArticleLayout extends LinearLayout  {
	
	HeaderLayout header;
	public ArticleEntry article;
	TabsPagerAdapter controller;
	ArticleListFragment page;
	GestureDetector gestureDetector;
	public WebView webView;
	String tappedWord;
	
	public LinearLayout locateLayout;
	public ImageButton cancelLocateButton;
	public ImageButton locateButton;
	public TextView locateText;
	MainActivity mainActivity;
	MyApplication app;
	
	/**
	 * Returns the row id of the entry matching the trimmed, lower-cased word, or 0 when the word
	 * is blank or the query gives no cursor or no row; the cursor is closed on each path that has
	 * one. For "  Aqua " the lookup uses "aqua".
	 */
	final Integer findWordId(String str) {
		String caseWord = str.trim().toLowerCase();
		
		if (caseWord.length() >= 1) {
			Cursor cursor = app.database.findArticleId(caseWord);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					Integer id = cursor.getInt(cursor.getColumnIndex("_id"));
					cursor.close();
					return id; 
				} else {
					cursor.close();
				}
			}
		}

		return 0;
	}
	
	/*
	 * set translation panel invisible
	 */
	public void hideLocateLayout() {		
		// Animates only a visible panel: it slides right by its own width and fades out over 200
		// ms; a panel already gone is left alone.
		if (locateLayout.getVisibility() == View.VISIBLE) {
			locateLayout.animate()
	        .translationX(locateLayout.getWidth())
	        .alpha(0.0f)
	        .setDuration(200)
	        .setListener(new PanelHideAnimListener(this));
		}
	}
	
	public ArticleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ArticleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * These constructors only pass through to LinearLayout; the child views exist after inflation
	 * and are wired up in initialize.
	 */
	public ArticleLayout(Context context) {
		super(context);
	}
	
	public void initialize(MyApplication app, TabsPagerAdapter controller, MainActivity mainActivity,
			ArticleListFragment page) {
		
		this.app = app;
		this.mainActivity = mainActivity;
		this.controller = controller;
		this.page = page;
		
		//get translate panel
		locateLayout = (LinearLayout)findViewById(R.id.article_wordLocateLayout);
		// The panel starts hidden, so hideLocateLayout has no effect until something shows it.
		locateLayout.setVisibility(View.GONE);
		
		cancelLocateButton = (ImageButton)findViewById(R.id.article_CancelLocateButton);
		locateButton = (ImageButton)findViewById(R.id.article_LocateButton);
		locateText = (TextView)findViewById(R.id.article_wordLocateText);
		
		//get webView
		webView = (WebView) findViewById(R.id.article_webViewHtml);
		
		if (app.isReference) {
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);		
		} 
		
		//create header
		LayoutInflater inflater = LayoutInflater.from(mainActivity);
		// The header is inflated without a parent, then added at index 0 so it sits above the
		// layout's other children.
		header = (HeaderLayout) inflater.inflate(R.layout.layout_header, null, false);
		header.initialize(controller, mainActivity, app, page, article);
	
		addView(header, 0);
		
		webView.setWebViewClient(new ArticleWebViewClient(this));	
		gestureDetector = new GestureDetector(mainActivity, new DoubleTapListener(this));
		mainActivity.themeManager.applyTheme(mainActivity, this);
		// loadArticle needs article set, the header initialized and mainActivity present, which is
		// why it comes after them.
		loadArticle();
		
		webView.setWebChromeClient(new WordAlertChromeClient(this));
		
		webView.setOnTouchListener(new ArticleTouchListener(this));
		locateButton.setOnClickListener(new LookupClickListener(this));
		cancelLocateButton.setOnClickListener(new CloseClickListener(this));
						
	}	
		
	public void loadArticle() {
		article.loadEntry();
		
		// JavaScript is switched by the setting on every load, so a changed setting takes effect
		// for the next entry.
		webView.getSettings().setJavaScriptEnabled(mainActivity.appSettings.contextWordSearch);
		webView.loadDataWithBaseURL(null, article.html, "text/html", "utf-8", "about:blank");
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		header.set(article);
		
		if (mainActivity.appSettings.historyEnabled) {
			app.database.addHistory(article, app);
		}
		// History lists reload after the entry is written, so they show it.
		controller.setHistoryRefreshRequired();
		
		mainActivity.rightMenu.updateDrawerLockMode();		
	}
	
	public void refreshHeader() {
		header.refresh(); 
	}
	
	/*
	 * called when theme is changed
	 */
	public void onThemeChanged() {
		
		Log.i("EVO THEME", "ArticleLayout themeChanged");
		
		//recreate header
		header.recreate();
		
		// Keeps the scroll position in the page before the html is rebuilt and reloaded.
		page.scrollPosition = webView.getScrollY();   
		// The html is rebuilt so the page picks up the new theme before it is reloaded.
		article.buildHtml();     		
		mainActivity.themeManager.applyTheme(mainActivity, this);
		// The linked words call alert(), so the page runs JavaScript exactly when context search is on.
		webView.getSettings().setJavaScriptEnabled(mainActivity.appSettings.contextWordSearch);
		webView.loadDataWithBaseURL(null, article.html, "text/html", "utf-8", "about:blank");
		webView.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/*
	 * called when article is added or removed from favorites
	 */
	public void refreshFavorites() {
		Log.i("EVO", "ArticleLayout favoritesRefresh");
		header.refreshFavorites();
	}
}
