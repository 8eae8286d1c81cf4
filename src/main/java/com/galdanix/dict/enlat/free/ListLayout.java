package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A list page: the header and the rows the page type asks for. Page 0 lists the words that start
 * with the search text, or in a reference dictionary the sections and articles that match it;
 * a section page lists what lies under the section; pages 1 and 2 list favorites and history.
 */
public class ListLayout extends LinearLayout {
	
	/**
	 * When the field is empty, a reference dictionary lists what lies under this entry's id.
	 */
	public ArticleEntry entry;
	public HeaderLayout header;
	public ListView listView;
	ListRowAdapter adapter;
	
	/**
	 * Parallel lists, one row at the same index. Structure ids are raised by 100000000.
	 */
	public ArrayList<String> words = new ArrayList<String>();
	public ArrayList<Integer> entryIds = new ArrayList<Integer>();
	/**
	 * -1 means no row is marked.
	 */
	public Integer selectedPosition = -1;
	
	TabsPagerAdapter pagerAdapter;
	ArticleListFragment fragment;
	MainActivity activity;
	MyApplication app;
	
	public ListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	/**
	 * Must run after the layout is inflated and the entry is set, because the header reads it.
	 */
	public void initialize(MyApplication app, TabsPagerAdapter pagerAdapter, MainActivity activity,
			ArticleListFragment fragment) {
		
		this.app = app;
		this.pagerAdapter = pagerAdapter;
		this.activity = activity;
		this.fragment = fragment;
		
		listView = (ListView) findViewById(R.id.list_listView);
		
		//create header
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with no parent, so its layout params come from addView rather than from the
		// layout file.
		header = (HeaderLayout) inflater.inflate(R.layout.layout_header, null, false);
		header.initialize(pagerAdapter, activity, app, fragment, entry);
		
		// Index 0 places the header above the list.
		addView(header, 0);
		
		// The adapter holds this same words list, so refresh only refills it and calls
		// notifyDataSetChanged.
		adapter = new ListRowAdapter(app, activity, this, R.layout.row, words);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listView.setOnTouchListener(new ListTouchListener(this));
		
		setBackgroundColor(getResources().getColor(activity.themeManager.background));
		// Runs after the adapter is set, because refresh notifies it.
		refresh();
	}
	
	/**
	 * Reloads the rows. The selected position is kept.
	 */
	public void refresh() {
		
		words.clear();
		entryIds.clear();
		
		// Each type has its own if; a type other than 0, 1 or 2 leaves the list empty.
		Integer type = fragment.layoutType;
		
		if (type.equals(0)) {
			String text = header.searchField.getText().toString();
			
			if (app.isReference) {
				if (text.length() > 0) {
					// Sections come first. Their ids are raised to keep them apart from article
					// ids: section 5 becomes 100000005.
					addRows(app.database.searchStructure(text), "_id", "casename", 100000000);
					addRows(app.database.searchArticles(text, 0, true), "_id", "caseword", 0);
				} else {
					// Under the section of this page, or the root
					addRows(app.database.queryStructureChildren(entry.entryId), "_id", "casename", 100000000);
					addRows(app.database.queryDictionaryEntries(entry.entryId), "_id", "caseword", 0);
				}
			} else {
				// An empty field lists nothing.
				if (text.length() > 0) {
					addRows(app.database.queryWordsByPrefix(text, header.direction), "_id", "caseword", 0);
				}
			}
		}
		
		// Favorites and history keep the dictionary's id in dict_id.
		if (type.equals(1)) {
			addRows(app.database.queryFavorites(), "dict_id", "caseword", 0);
		}
		
		if (type.equals(2)) {
			addRows(app.database.queryHistory(), "dict_id", "caseword", 0);
		}
		
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Adds the rows of a query, raising their ids by the offset, and closes it. A null cursor
	 * adds nothing.
	 */
	final void addRows(Cursor cursor, String idColumn, String wordColumn, Integer offset) {
		if (cursor == null) return;
		
		if (cursor.moveToFirst()) {
			// getColumnIndex gives -1 for a column the query lacks, so the column names must match
			// the query.
			int idIndex = cursor.getColumnIndex(idColumn);
			int wordIndex = cursor.getColumnIndex(wordColumn);
			do {
				// The sum is an int, so with the 100000000 offset a raw id must not exceed
				// 2047483647.
				entryIds.add(cursor.getInt(idIndex) + offset);
				words.add(cursor.getString(wordIndex));
			} while (cursor.moveToNext());
		}
		// Closed here even when it holds no rows, so callers must not use the cursor afterwards.
		cursor.close();
	}
	
	/*
	 * called when history is changed; only the history page reloads
	 */
	public void updateList() {
		if (fragment.layoutType.equals(2)) {
			refresh();
		}
	}
	
	/*
	 * called when the pager moves to another page
	 */
	public void pause() {
		header.reset();
	}
	
	/*
	 * called when theme is changed
	 */
	public void onThemeChanged() {
		Log.i("EVO THEME", "ListLayout themeChanged");
		// The header is redrawn first, then the background and the rows with the new theme
		// colours.
		header.recreate();
		setBackgroundColor(getResources().getColor(activity.themeManager.background));
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Marks the row of the article shown beside the list.
	 */
	public void setSelectedListPosition(Integer position) {
		selectedPosition = position;
		// Redraws every row, so the old mark goes and the new one shows.
		adapter.notifyDataSetChanged();
	}
}
