/*
 * Builds one pager page that shows either a word list or a single article, and can open an article
 * beside the list and slide the two in and out. initLayouts inflates the views and keeps the
 * activity, app and pager adapter that later calls use. showArticle, hideArticle and toggleList
 * start ViewPropertyAnimator slides. Each slide's end listener is given this fragment and finishes
 * the state change by reading and writing its public fields, such as listHidden and
 * pendingEntryId. The other public methods pass pause, refresh, theme and selection events to
 * whichever layouts exist.
 */
package com.galdanix.dict.enlat.free;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

public class ArticleListFragment extends android.support.v4.app.Fragment {
	
	public ListLayout listLayout;
	public ArticleLayout articleLayout;
	
	public LinearLayout rootView;
	public LinearLayout container;
	
	/**
	 * Saved with the article state in toggleList and passed on to pages opened from list clicks.
	 */
	public Integer listId = -1;
	public Integer layoutType = -1;
	public Integer scrollPosition = 0;
	/**
	 * Entry to load next. ArticleReloadListener reads it after the fade-out ends, and the
	 * hidden-article path in showArticle reads it at once.
	 */
	public Integer pendingEntryId = -1;
	
	MyApplication app;
	MainActivity activity;
	TabsPagerAdapter pagerAdapter;
	
	/**
	 * Boxed and null until initLayouts sets it, so hideArticle and toggleList must not run before
	 * then; true while the list is slid away.
	 */
	public Boolean listHidden;
	
	public ArticleListFragment() {}
	
	/**
	 * Layout types 0, 1 and 2 build a list whose entry carries caseWord, and type 3 builds only an
	 * article. Any other type leaves the container empty.
	 */
	public void initLayouts(Integer layoutType, Integer entryId, String caseWord, Integer scrollPosition, 
			Integer listId, String keyword,
			MainActivity activity, MyApplication app, TabsPagerAdapter pagerAdapter) {
		
		this.layoutType = layoutType;
		this.activity = activity;
		this.pagerAdapter = pagerAdapter;
		this.app = app;
		this.listId = listId;
		this.scrollPosition = scrollPosition;
		
		listHidden = false;
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		
		rootView = (LinearLayout) inflater.inflate(R.layout.layout_father, null, false);
		container = (LinearLayout) rootView.findViewById(R.id.father_mainLinearLayout);		
		
		// types 0 to 2 show a list, type 3 an article
		if ( layoutType.equals(0) || layoutType.equals(1) 
				|| layoutType.equals(2) ) {
			
			listLayout = (ListLayout) inflater.inflate(R.layout.layout_list, null, false);
			listLayout.entry = new ArticleEntry(entryId, layoutType, app, activity);
			listLayout.entry.caseWord = caseWord;
			listLayout.initialize(app, pagerAdapter, activity, this);
			container.addView(listLayout, 0);
			
			// A child added without params gets LinearLayout's default params, so this cast holds;
			// width 0 with weight 1 lets the view take the row's free space.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listLayout.getLayoutParams();
			params.weight = 1f;
			params.width = 0;
			params.height = LayoutParams.MATCH_PARENT;
			listLayout.setLayoutParams(params);
			
		} else if ( layoutType.equals(3) ) {
			
			articleLayout = (ArticleLayout) inflater.inflate(R.layout.layout_article, null, false);
			articleLayout.article = new ArticleEntry(entryId, layoutType, app, activity);
			articleLayout.initialize(app, pagerAdapter, activity, this);
			container.addView(articleLayout, 0);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) articleLayout.getLayoutParams();
			params.weight = 1f;
			params.width = 0;
			params.height = LayoutParams.MATCH_PARENT;
			articleLayout.setLayoutParams(params);
		}
	}
	
	/**
	 * Returns the view built by initLayouts, so that method must have run first or rootView is
	 * null.
	 */
	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
		// A page shown again hands back the same view, so it leaves its old parent first.
		if (rootView.getParent() != null) ((android.view.ViewGroup) rootView.getParent()).removeView(rootView);
		return rootView;
	}
	
	/**
	 * Either layout may be absent on a given page, hence the null checks here and in the methods
	 * below.
	 */
	public void pauseLayouts() {
		if(listLayout != null) listLayout.pause();
		if(articleLayout != null) articleLayout.refreshHeader();
	}
	
	public void refreshLayouts() {
		if(listLayout != null) listLayout.refresh();
		if(articleLayout != null) articleLayout.refreshFavorites();
	}
	
	public void updateList() {
		if(listLayout != null) listLayout.updateList();
	}
	
	public void onThemeChanged() {
		Log.i("EVO THEME", "Layout: themeChanged");
		if(listLayout != null) listLayout.onThemeChanged();
		if(articleLayout != null) articleLayout.onThemeChanged();
	}
	
	public void setSelectedPosition(Integer listPosition) {
		if(listLayout != null) listLayout.setSelectedListPosition(listPosition);
	}
	
	/**
	 * Takes one of three paths. With no article yet, it creates one on the right and slides it in
	 * from the screen edge. With a visible article, it fades the web view out and lets
	 * ArticleReloadListener load pendingEntryId and fade it back. With a hidden article, it loads
	 * at once and slides the whole layout in.
	 */
	public void showArticle(Integer entryId, String caseWord) {
		if(articleLayout == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			articleLayout = (ArticleLayout) inflater.inflate(R.layout.layout_article, null, false);
			articleLayout.article = new ArticleEntry(entryId, 3, app, activity);
			articleLayout.initialize(app, pagerAdapter, activity, this);
			// Adding at getChildCount() puts the article after the list, on its right.
			container.addView(articleLayout, container.getChildCount());
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) articleLayout.getLayoutParams();
			// Both widths are 0, so free space splits by weight against the list's 1; for example,
			// a slide weight of 2 gives the article two thirds of the row.
			params.weight = pagerAdapter.getSlideWeight();
			params.width = 0;
			params.height = LayoutParams.MATCH_PARENT;
			articleLayout.setLayoutParams(params);
			
        	// measure content width
			Display display = activity.getWindowManager().getDefaultDisplay();
    		DisplayMetrics displaymetrics = new DisplayMetrics();
    		display.getMetrics(displaymetrics);
    		Integer contentWidth = displaymetrics.widthPixels;
		
	        // Starting a full screen width to the right keeps the new article off screen until it
	        // slides in.
	        articleLayout.setTranslationX(contentWidth);        
    		articleLayout.animate()
    			.translationX(0f)
    			.setDuration(activity.delayMillis / 2)
    			.setListener(new ArticleSettleListener(this));
			
		} else {
			// Stored before branching, because the reload listener reads it only when the fade-out
			// ends.
			pendingEntryId = entryId;
			if (articleLayout.getVisibility() == View.VISIBLE) {
				// Only the web view shifts 50 px and fades, over a quarter of the delay, so the
				// rest of the article layout stays in place while its content is swapped.
				articleLayout.webView.animate()
					.translationX(50f)
					.alpha(0f)
					.setDuration(activity.delayMillis / 4)
					.setListener(new ArticleReloadListener(this));
			} else {
				articleLayout.article = new ArticleEntry(pendingEntryId, 3, 
						app, activity);
				articleLayout.loadArticle();
				articleLayout.setVisibility(View.VISIBLE);
		        // Offset by its own width so the reveal starts just past the right edge.
		        articleLayout.setTranslationX(articleLayout.getWidth());
				articleLayout.animate()
					.translationX(0f)
					.setDuration(activity.delayMillis / 2)
					.setListener(new ArticleRevealListener(this));
			}
		}
	}
	
	/**
	 * Slides the article off to the right. If the list had been toggled away, ListSlideInListener
	 * then brings the list back from the left; otherwise ArticleHideListener only swaps
	 * visibility. Nothing happens unless both layouts exist.
	 */
	public void hideArticle() {
		if(articleLayout != null && listLayout != null) {
			
			if (listHidden) {
				articleLayout.animate()
				.translationX(articleLayout.getWidth())
				.setDuration(activity.delayMillis / 2)
				.setListener(new ListSlideInListener(this));
			} else {
				articleLayout.animate()
				.translationX(articleLayout.getWidth())
				.setDuration(activity.delayMillis / 2)
				.setListener(new ArticleHideListener(this));
			}
		}
	}
	
	/**
	 * Slides the list off to the left or back in, flips listHidden, and saves the new state with
	 * the shown article.
	 */
	public void toggleList() {
		
		// measure content width
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);
		Integer contentWidth = displaymetrics.widthPixels;
		
		// The width is measured first, but nothing moves unless both layouts exist.
		if(articleLayout != null && listLayout != null) {
			
			if (listHidden) {
				// listHidden flips before the animation starts, so the header and the saved state
				// see the new value at once.
				listHidden = false;
				articleLayout.header.onListToggled();
				listLayout.setVisibility(View.VISIBLE);
				// Placed a full screen width to the left, which keeps the list off screen whatever
				// its own width.
				listLayout.setTranslationX(-contentWidth);
				
				listLayout.animate()
	    		.translationX(0f)
	    		.setDuration(activity.delayMillis / 2)
	    		.setListener(new ListSettleListener(this));
				
			} else {
				listHidden = true;
				articleLayout.header.onListToggled();
		        listLayout.animate()
	    			.translationX(-contentWidth)
	    			.setDuration(activity.delayMillis / 2)
	    			.setListener(new ListHideListener(this));
			}
			// Saved immediately rather than when the slide ends, together with the shown article's
			// entry and case word.
			app.database.updateArticleState(listId, articleLayout.article.entryId, articleLayout.article.caseWord,
					listHidden);
		}
	}
}
