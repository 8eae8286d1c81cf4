package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar above each page. On page 0 it holds the search field with its clear and direction
 * buttons; over favorites and history the page title with the clear button; over a section the
 * title; over an article the word, the favorite star, the speaker and, beside a list, the buttons
 * that move the list.
 */
public class HeaderLayout extends LinearLayout {
	
	MainActivity activity;
	MyApplication app;
	TabsPagerAdapter pager;
	ArticleListFragment page;
	/**
	 * set and recreate redraw from this entry, so it must never be null once initialize has run.
	 */
	ArticleEntry current;
	
	public EditText searchField;
	ImageView searchIcon;
	ImageButton clearTextButton;
	Button directionButton;
	TextView titleText;
	ImageButton clearButton;
	ImageButton favoriteButton;
	ImageButton speakButton;
	ImageButton listButton;
	ImageButton searchButton;
	// the button that ScaleInAnimatorListener scales in after showButton
	View scaleView;
	
	/**
	 * Search direction: 0 both, 1 and 2 one direction each. Kept in the "dictdirection" preference.
	 */
	Integer direction = 0;
	String lastSearch = "";
	Boolean ignoreTextChange = false;
	/**
	 * Set by the star's own tap, so the next favorites refresh leaves the icon to its animation.
	 */
	Boolean favoriteToggled = false;
	Boolean wasFavorite = false;
	
	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/**
	 * Must run after the layout is inflated. The entry tells the page type: its mode is the type
	 * the page was made with, 3 for an article.
	 */
	public void initialize(TabsPagerAdapter pager, MainActivity activity, MyApplication app,
			ArticleListFragment page, ArticleEntry entry) {
		
		this.pager = pager;
		this.activity = activity;
		this.app = app;
		this.page = page;
		// Set before recreate, which ends in set(current) and reads the entry's mode.
		this.current = entry;
		
		searchIcon = (ImageView) findViewById(R.id.header_searchIcon);
		searchField = (EditText) findViewById(R.id.header_searchField);
		clearTextButton = (ImageButton) findViewById(R.id.header_clearTextButton);
		directionButton = (Button) findViewById(R.id.header_directionButton);
		titleText = (TextView) findViewById(R.id.header_titleText);
		clearButton = (ImageButton) findViewById(R.id.header_clearButton);
		favoriteButton = (ImageButton) findViewById(R.id.header_favoriteButton);
		speakButton = (ImageButton) findViewById(R.id.header_speakButton);
		listButton = (ImageButton) findViewById(R.id.header_listButton);
		searchButton = (ImageButton) findViewById(R.id.header_searchButton);
		scaleView = searchButton;
		
		// Read before recreate, whose call to set shows it on the direction button.
		direction = app.prefs.getInt("dictdirection", 0);
		
		setOnClickListener(new HeaderClickListener(this));
		searchIcon.setOnClickListener(new HideKeyboardClickListener(this));
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		clearTextButton.setOnClickListener(new ClearTextClickListener(this));
		directionButton.setOnClickListener(new DirectionClickListener(this));
		clearButton.setOnClickListener(new ClearListClickListener(this));
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		speakButton.setOnClickListener(new HeaderSpeakClickListener(this));
		listButton.setOnClickListener(new ListButtonClickListener(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		
		recreate();
	}
	
	final Boolean isSearch() {
		// Mode 0 alone is not enough: only the page whose listId is 0 shows the search field.
		return current.mode.equals(0) && page.listId.equals(0);
	}
	
	// an article beside the list of its page
	final Boolean isSideArticle() {
		// A null listLayout means the article fills the page and there is no list to move.
		return current.mode.equals(3) && page.listLayout != null;
	}
	
	final void show(View view, Boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Shows the entry: its word or the page title, and the views of the page type.
	 */
	public void set(ArticleEntry entry) {
		current = entry;
		
		Boolean search = isSearch();
		Boolean article = current.mode.equals(3);
		
		show(searchIcon, search);
		show(searchField, search);
		show(clearTextButton, search);
		// Reference dictionaries have no direction to choose, so the button stays hidden there.
		show(directionButton, search && !app.isReference);
		show(titleText, !search);
		// The clear button shows over favorites (1) and history (2) only.
		show(clearButton, current.mode.equals(1) || current.mode.equals(2));
		show(favoriteButton, article);
		show(speakButton, article);
		show(listButton, isSideArticle());
		
		titleText.setText(current.caseWord);
		// 180 degrees turns the chevron round while the list is hidden, and 0 puts it back.
		listButton.setRotation(page.listHidden ? 180f : 0f);
		showButton();
		updateDirection();
		// showFavorite queries the database, so only article headers make that query.
		if (article) {
			showFavorite();
		}
	}
	
	/**
	 * Shows the search button over an article beside the list while the list is slid away.
	 */
	public void showButton() {
		show(searchButton, isSideArticle() && page.listHidden);
	}
	
	/**
	 * Filled star for a favorite, outline otherwise, white on dark themes.
	 */
	final void showFavorite() {
		if (app.database.isFavorite(current.entryId)) {
			if (activity.themeManager.darkTheme) {
				favoriteButton.setImageResource(R.drawable.ic_favorite_white_36dp);
			} else {
				favoriteButton.setImageResource(R.drawable.ic_favorite_black_36dp);
			}
		} else {
			if (activity.themeManager.darkTheme) {
				favoriteButton.setImageResource(R.drawable.ic_favorite_outline_white_36dp);
			} else {
				favoriteButton.setImageResource(R.drawable.ic_favorite_outline_black_36dp);
			}
		}
	}
	
	/**
	 * Shows the stored state again. On page 0 the search field then takes the focus and the
	 * keyboard.
	 */
	public void refresh() {
		// Read again before set, so a direction stored since the last read is what the button
		// shows.
		direction = app.prefs.getInt("dictdirection", 0);
		set(current);
		
		if (isSearch()) {
			searchField.requestFocus();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchField, 0);
		}
	}
	
	/*
	 * called when theme, font or font size is changed
	 */
	public void recreate() {
		ThemeManager theme = activity.themeManager;
		// theme.textColor is a resource id; this is the colour it resolves to.
		int textColor = getResources().getColor(theme.textColor);
		
		setBackgroundColor(getResources().getColor(theme.defaultBackground));
		titleText.setTextColor(textColor);
		searchField.setTextColor(textColor);
		directionButton.setTextColor(textColor);
		
		// Only the title and the search field change font; the direction button keeps its own.
		if (activity.appSettings.useEmbeddedFont) {
			titleText.setTypeface(activity.codeTypeface);
			searchField.setTypeface(activity.codeTypeface);
		} else {
			titleText.setTypeface(Typeface.DEFAULT);
			searchField.setTypeface(Typeface.DEFAULT);
		}
		
		if (theme.darkTheme) {
			searchIcon.setImageResource(R.drawable.ic_search_white_24dp);
			clearTextButton.setImageResource(R.drawable.ic_clear_white_24dp);
			clearButton.setImageResource(R.drawable.ic_clear_white_24dp);
			speakButton.setImageResource(R.drawable.ic_volume_up_white_36dp);
			listButton.setImageResource(R.drawable.ic_chevron_right_white_24dp);
			searchButton.setImageResource(R.drawable.ic_search_white_24dp);
		} else {
			searchIcon.setImageResource(R.drawable.ic_search_black_24dp);
			clearTextButton.setImageResource(R.drawable.ic_clear_black_24dp);
			clearButton.setImageResource(R.drawable.ic_clear_black_24dp);
			speakButton.setImageResource(R.drawable.ic_volume_up_black_36dp);
			listButton.setImageResource(R.drawable.ic_chevron_right_black_24dp);
			searchButton.setImageResource(R.drawable.ic_search_black_24dp);
		}
		
		set(current);
	}
	
	/*
	 * called when favorites are changed
	 */
	public void refreshFavorites() {
		// Skips exactly one refresh and clears the flag, so later changes made elsewhere redraw
		// the star again.
		if (favoriteToggled) {
			favoriteToggled = false;
		} else if (current.mode.equals(3)) {
			showFavorite();
		}
	}
	
	/**
	 * Puts the header at rest: the search field gives up the keyboard and the focus, and the
	 * buttons show the list as it stands.
	 */
	public void reset() {
		// The keyboard is hidden only when the field holds the focus; otherwise the focus is left
		// as it is.
		if (searchField.hasFocus()) {
			activity.hideKeyboard();
			searchField.clearFocus();
		}
		listButton.setRotation(page.listHidden ? 180f : 0f);
		showButton();
	}
	
	/**
	 * Called when the list beside the article slides away or back: the list button turns round,
	 * then the search button comes or goes.
	 */
	public void onListToggled() {
		// The turn lasts 150 ms, and each call sets a new ScaleInAnimatorListener on the animator
		// in place of the last.
		listButton.animate()
			.rotation(page.listHidden ? 180f : 0f)
			.setDuration(150)
			.setListener(new ScaleInAnimatorListener(this));
	}
	
	/**
	 * Shows the direction on its button: both languages, or from one to the other.
	 */
	public void updateDirection() {
		String first = activity.getString(R.string.direction1locale);
		String second = activity.getString(R.string.direction2locale);
		
		// direction is an Integer, and == against an int literal unboxes it, so values compare by
		// number. Any value other than 1 or 2 shows both ways.
		if (direction == 1) {
			// An arrow from the first language to the second.
			directionButton.setText(first + " \u2192 " + second);
		} else if (direction == 2) {
			directionButton.setText(second + " \u2192 " + first);
		} else {
			// A two-way arrow for both directions.
			directionButton.setText(first + " \u21c4 " + second);
		}
	}
	
	/**
	 * The search starts over with the emptied field, which empties the list.
	 */
	public void onTextCleared() {
		lastSearch = "";
		page.listLayout.refresh();
	}
}
