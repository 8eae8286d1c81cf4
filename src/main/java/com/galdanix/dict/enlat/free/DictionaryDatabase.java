/*
 * Gives read-only access to a dictionary database and read-write access to a separate favorites
 * database. Both files are opened directly from a folder stored in the default shared preferences.
 * Every public method first goes through ensureOpen, which opens both files, records which
 * optional tables and columns exist, and creates the state table. Those schema flags then choose
 * which SQL variant each query runs. Searches turn typed words into nested prefix-range queries
 * over word index tables, while history, favorites and per-level navigation state are written to
 * the favorites file.
 */
package com.galdanix.dict.enlat.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

public class DictionaryDatabase extends SQLiteOpenHelper {

	/**
	 * dictDb is opened read-only and holds the dictionary content; favDb is opened read-write and
	 * holds history, favorites and state.
	 */
	private SQLiteDatabase dictDb, favDb;
	private static String dictDbName = "dict.db", favDbName = "fav.db";

	Context context;
	/**
	 * Set by ensureOpen only after both files open and the schema is read, cleared by close,
	 * recomputed by checkOpen; every public method tests it before touching either handle.
	 */
	private boolean opened = false;
	
	/**
	 * Filled by loadSchemaFlags: whether a wordsindex table exists, whether the dictionary table
	 * has an id column, and whether favorites has a parentid column rather than direction.
	 */
	Boolean hasWordsIndex = false;
	Boolean hasIdColumn = false;
	Boolean hasParentIdColumn = false;


	/**
	 * Calls the base class constructor and keeps the context for reading preferences
	 */
	public DictionaryDatabase(Context context) {
		super(context, dictDbName, null, 1);
		this.context = context;
	}


	/**
	 * Both callbacks are empty because no table is created or migrated through the helper;
	 * ensureOpen opens the files itself and createStateTables makes the only table it needs.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private void loadSchemaFlags() {
		
		// 	Check if dictionary has the words index table
		Cursor indexCursor = dictDb.rawQuery("SELECT name FROM sqlite_master WHERE name='wordsindex';", null);
		if (indexCursor != null) {
			hasWordsIndex = indexCursor.moveToFirst();
			indexCursor.close();
		}

		hasIdColumn = false;
		Cursor idColumnCursor = dictDb.rawQuery("PRAGMA table_info(dictionary);", null);
		if ((idColumnCursor != null) && idColumnCursor.moveToFirst()) {
			int idx = idColumnCursor.getColumnIndex("name");
			do {
				if (idColumnCursor.getString(idx).equals("id")) {
					hasIdColumn = true;
				}
			} while (idColumnCursor.moveToNext());
		}
		if (idColumnCursor != null) idColumnCursor.close();

		hasParentIdColumn = false;
		Cursor columnCursor = favDb.rawQuery("PRAGMA table_info(favorites);", null);
		if ((columnCursor != null) && columnCursor.moveToFirst()) {
			int idx = columnCursor.getColumnIndex("name");
			do {
				if (columnCursor.getString(idx).equals("parentid")) {
					hasParentIdColumn = true;
				}
			} while (columnCursor.moveToNext());
		}
		if (columnCursor != null) columnCursor.close();
		
	}
	
	/**
	 * ensureOpen sets opened before calling this, so the guard here passes instead of recursing
	 * back into ensureOpen.
	 */
	private void createStateTables() {
		
		if (!opened) {
			if (!ensureOpen()) return;
		} 
		
		favDb.execSQL("CREATE TABLE IF NOT EXISTS state (_id INTEGER PRIMARY KEY, level INTEGER, mode INTEGER, id INTEGER, " +
		  		"name TEXT, url TEXT, articleid INTEGER, articlename TEXT, articlefullscreen INTEGER, scrollpos INTEGER);", new Object[] {});
		
		favDb.execSQL("CREATE INDEX IF NOT EXISTS statelvl ON state(level);", new Object[] {});
	  	
	}

	public Cursor queryStructureChildren(Integer parentId) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		// Ids above 100000000 are reduced by that amount, e.g. 100000042 lists the children of 42.
		if (parentId > 100000000) parentId = parentId - 100000000;

		// A parent of 0 means the root: children of the row with parentid 0 are listed, and -1,
		// returned when no root exists, matches no rows.
		if (parentId.equals(0)) {
			Integer rootId = getRootStructureId();
			ret = dictDb.rawQuery("SELECT * FROM structure WHERE parentid=? ORDER BY ordernum, name ASC LIMIT 150", new String[] { rootId.toString() });
		}
		else {
			ret = dictDb.rawQuery("SELECT * FROM structure WHERE parentid=? ORDER BY ordernum, name ASC LIMIT 150", new String[] { parentId.toString() });
		}

		return ret;
	}

	public Cursor queryStructureById(Integer structure_id) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		if (structure_id > 100000000) structure_id = structure_id - 100000000;

		if (hasIdColumn) ret = dictDb.rawQuery("SELECT _id, parentid, casename, name, id, editiondt FROM structure WHERE (structure._id = ?) LIMIT 1", new String[] { structure_id.toString() });
		else ret = dictDb.rawQuery("SELECT _id, parentid, casename, name FROM structure WHERE (structure._id = ?) LIMIT 1", new String[] { structure_id.toString() });

		return ret;
	}

	/**
	 * Returns the _id of the first structure row with parentid 0, or -1 when there is none or the
	 * files cannot be opened.
	 */
	public Integer getRootStructureId() {

		Integer ret = -1;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		Cursor cursor = dictDb.rawQuery("SELECT _id FROM structure WHERE parentid=0 LIMIT 1", null);

		if (cursor.moveToFirst()) ret = cursor.getInt(cursor.getColumnIndex("_id"));
		cursor.close();

		return ret;
	}

	public Cursor queryDictionaryEntries(Integer parentId) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		if (parentId > 100000000) parentId = parentId - 100000000;

		// Resolves the root the same way getRootStructureId does, -1 when there is none.
		if (parentId.equals(0)) {
			Cursor cursor = dictDb.rawQuery("SELECT _id FROM structure WHERE parentid=0 LIMIT 1", null);
			Integer rootId = -1;
			if (cursor.moveToFirst()) rootId = cursor.getInt(cursor.getColumnIndex("_id"));
			cursor.close();

			ret = dictDb.rawQuery("SELECT * FROM dictionary WHERE parentid = ? ORDER BY ordernum, word ASC LIMIT 150", new String[] { rootId.toString() });
		}
		else {
			ret = dictDb.rawQuery("SELECT * FROM dictionary WHERE parentid = ? ORDER BY ordernum, word ASC LIMIT 150", new String[] { parentId.toString() });
		}

		return ret;
	}

	public Cursor queryWordById(Integer dict_id, MyApplication app) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		try {
			// Columns follow the schema: id and editiondt when the id column exists, parentid when
			// app.isReference, otherwise direction. A failing query is swallowed and null is
			// returned.
			if (hasIdColumn) 
				ret = dictDb.rawQuery("SELECT _id, word, caseword, descrblob, parentid, id, editiondt FROM dictionary WHERE _id = ? LIMIT 1", 
					new String[] { dict_id.toString() });
			else if (app.isReference) 
				ret = dictDb.rawQuery("SELECT _id, word, caseword, descrblob, parentid FROM dictionary WHERE _id = ? LIMIT 1", 
					new String[] { dict_id.toString() });
			else 
				ret = dictDb.rawQuery("SELECT _id, word, caseword, descrblob, direction FROM dictionary WHERE _id = ? LIMIT 1", 
					new String[] { dict_id.toString() });
		} catch (Exception e) {
		}

		return ret;
	}

	public Cursor queryRandomWords(Integer parentId, Integer amount, Boolean isMulti) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		try {
			if (isMulti) {
				// Picks a random start from min(_id) up to max(_id) minus amount, then returns up
				// to amount rows with _id at or above it; with min 1, max 1000 and amount 10 the
				// start lies in 1..989.
				ret = dictDb.rawQuery("SELECT _id, caseword, parentid, descrblob FROM dictionary WHERE (_id >= (SELECT min(_id) FROM dictionary) + (abs(random()) % ((SELECT max(_id) FROM dictionary) - ? - (SELECT min(_id) FROM dictionary)))) LIMIT ?", 
				 		new String[] {  amount.toString(), amount.toString() });
			}
			else {
				// A positive parentId acts as a direction value limiting both the id bounds and
				// the rows; the six parameters follow the placeholder order.
				if (parentId > 0) 
					ret = dictDb.rawQuery("SELECT _id, caseword, descrblob FROM dictionary WHERE direction=? AND (_id >= (SELECT min(_id) FROM dictionary WHERE direction = ?) + (abs(random()) % ((SELECT max(_id) FROM dictionary WHERE direction=?) - ? - (SELECT min(_id) FROM dictionary WHERE direction=?)))) LIMIT ?", 
				 		new String[] { parentId.toString(), parentId.toString(), parentId.toString(), amount.toString(), parentId.toString(), amount.toString() });
				else 
					ret = dictDb.rawQuery("SELECT _id, caseword, descrblob FROM dictionary WHERE (_id >= (SELECT min(_id) FROM dictionary) + (abs(random()) % ((SELECT max(_id) FROM dictionary) - ? - (SELECT min(_id) FROM dictionary)))) LIMIT ?", 
				 		new String[] { amount.toString(), amount.toString() });
			}
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	public Cursor searchStructure(String searchWords) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		// Each space-separated token is reduced to letters, digits, hyphens and apostrophes and
		// lowercased; tokens shorter than two characters are skipped.
		StringTokenizer strTokenizer = new StringTokenizer(searchWords, " ");
		StringBuilder query = new StringBuilder(500);
		StringBuilder queryEnd = new StringBuilder(500);
		Character currentChar;
		ArrayList<String> arrList = new ArrayList<String>();

		while (strTokenizer.hasMoreTokens()) {
			StringBuilder tempWord = new StringBuilder(100);
			String token = strTokenizer.nextToken();

			// Keep only allowed characters
			for (int i = 0; i < token.length(); ++i) {
				currentChar = token.charAt(i);

				if (Character.isLetter(currentChar) || Character.isDigit(currentChar) || (currentChar == '-') || (currentChar == '\'')) 
					tempWord.append(currentChar.toString().toLowerCase());				
			}

			String word = tempWord.toString();
			if (word.equals("") || word.length() <= 1) continue;

			arrList.add(tempWord.toString());

			tempWord.append('\uffff');
			arrList.add(tempWord.toString());

			query.append("SELECT DISTINCT structure._id AS _id, structure.casename AS casename, structure.name AS name, structure.ordernum AS ordernum " +
					"FROM (");

			queryEnd.append(") AS structure, structwordsindex, " +
					"(SELECT * FROM structwords " +
					"WHERE ((structwords.word >= ?) AND (structwords.word < ?)) LIMIT 100) AS structwords " +
					"WHERE (structure._id = structwordsindex.structid) AND (structwords._id = structwordsindex.wordid) " +
					"ORDER BY structure.name ASC LIMIT 100");
		}

		String fullQuery = query.toString().concat("structure").concat(queryEnd.toString());

		// With no usable token nothing was appended, so null is returned without querying.
		if (!query.toString().equals("")) {
			String searchArrays[] = new String[arrList.size()];
			searchArrays = arrList.toArray(searchArrays);

			ret = dictDb.rawQuery(fullQuery, searchArrays);
		}

		return ret;
	}

	public Cursor searchArticles(String searchWords, Integer parentId, Boolean searchRoot) {

		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		if (parentId > 100000000) parentId = parentId - 100000000;

		// searchRoot drops any parent filter; otherwise a positive parentId is inlined as a
		// parentid condition on every layer, but only when the id column exists.
		String listStr = "";
		if (searchRoot) listStr = "";
		else if ((hasIdColumn) && (parentId > 0)) listStr = "AND (dictionary.parentid = " + parentId.toString() + ") ";

		StringTokenizer strTokenizer = new StringTokenizer(searchWords, " ");
		StringBuilder query = new StringBuilder(500);
		StringBuilder queryEnd = new StringBuilder(500);
		Character currentChar;
		ArrayList<String> arrList = new ArrayList<String>();

		while (strTokenizer.hasMoreTokens()) {
			StringBuilder tempWord = new StringBuilder(100);
			String token = strTokenizer.nextToken();

			// Keep only allowed characters
			for (int i = 0; i < token.length(); ++i) {
				currentChar = token.charAt(i);

				if (Character.isLetter(currentChar) || Character.isDigit(currentChar) || (currentChar == '-') || (currentChar == '\'')) 
					tempWord.append(currentChar.toString().toLowerCase());				
			}

			String word = tempWord.toString();
			// Unlike searchStructure, single-character tokens are kept here.
			if (word.equals("") || word.length() < 1) continue;

			arrList.add(tempWord.toString());

			tempWord.append('\uffff');
			arrList.add(tempWord.toString());

			if (searchRoot) {
				query.append("SELECT DISTINCT dictionary._id AS _id, dictionary.caseword AS caseword, dictionary.word AS word " +
					"FROM (");
			} else if (hasIdColumn) {
				query.append("SELECT DISTINCT dictionary._id AS _id, dictionary.caseword AS caseword, dictionary.word AS word, dictionary.parentid AS parentid " +
					"FROM ("); 
			} else {
				query.append("SELECT DISTINCT dictionary._id AS _id, dictionary.caseword AS caseword, dictionary.word AS word, dictionary.parentid AS parentid " +
						 "FROM ("); 
			}

			// Same nesting as searchStructure, joined through wordsindex and words, so every token
			// must match the same article.
			queryEnd.append(") AS dictionary, wordsindex, " +
					"(SELECT * FROM words " +
					"WHERE ((words.word >= ?) AND (words.word < ?)) LIMIT 100) AS words " +
					"WHERE (words._id = wordsindex.wordid) AND (dictionary._id = wordsindex.articleid) " + listStr + 
					"ORDER BY dictionary.word ASC LIMIT 100");
		}

		String fullQuery = query.toString().concat("dictionary").concat(queryEnd.toString());

		if (!query.toString().equals("")) {
			String searchArrays[] = new String[arrList.size()];
			searchArrays = arrList.toArray(searchArrays);
			
			ret = dictDb.rawQuery(fullQuery, searchArrays);
		}

		return ret;
	}

	public Cursor queryWordsByPrefix(String word, Integer direction) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		String lWord = word.toLowerCase(Locale.getDefault());

		// Direction 0 searches all rows; any other value first takes up to 10000 prefix matches
		// and only then filters by direction, so matches beyond that inner limit are not returned.
		if (direction.equals(0)) 
				ret = dictDb.rawQuery("SELECT dictionary._id, dictionary.caseword FROM dictionary " + 
					"WHERE (dictionary.word >= ?) AND (dictionary.word < ?) ORDER BY dictionary.word LIMIT 150",
					new String[] { lWord, lWord + '\uFFFF' });
		else 
			ret = dictDb.rawQuery("SELECT dictionary._id, dictionary.caseword FROM " + 
				"(SELECT dictionary._id, dictionary.word, dictionary.caseword, dictionary.direction FROM dictionary " + 
				"WHERE (dictionary.word >= ?) AND (dictionary.word < ?) LIMIT 10000) AS dictionary " + 
				"WHERE (dictionary.direction = ?) ORDER BY dictionary.word LIMIT 150",
				new String[] { lWord, lWord + '\uFFFF', direction.toString() });

		return ret;
	}

	public Cursor findArticleId(String word) {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		try {
			ret = dictDb.rawQuery("SELECT _id FROM dictionary WHERE word = ? LIMIT 1",
					new String[] { word });
		} catch (Exception e) {}

		return ret;
	}

	public void addHistory(ArticleEntry article, MyApplication app) {
		Integer dict_id = article.entryId;
		String word = article.word;
		String caseword = article.caseWord;
		Integer parentId = article.parentId;

		if (!opened) {
			if (!ensureOpen()) return;
		} 

		// An existing row for this dict_id only gets a new updatetime; otherwise a row is
		// inserted, with parentId stored in parentid or, when that column is absent, in direction.
		Cursor cursor = favDb.rawQuery("SELECT _id FROM history WHERE dict_id = ? ORDER BY caseword LIMIT 1", 
				new String[] { dict_id.toString() });

		Long updateTime = System.currentTimeMillis();

		if (cursor.moveToFirst()) {
			favDb.execSQL("UPDATE history SET updatetime = ? WHERE dict_id = ?", new Object[] { updateTime, dict_id });
		}
		else {
			if (hasParentIdColumn) favDb.execSQL("INSERT INTO history (word, caseword, parentid, dict_id, updatetime) VALUES (?, ?, ?, ?, ?)", 
					new Object[] { word, caseword, parentId, dict_id, updateTime });
			else favDb.execSQL("INSERT INTO history (word, caseword, direction, dict_id, updatetime) VALUES (?, ?, ?, ?, ?)", 
					new Object[] { word, caseword, parentId, dict_id, updateTime });
		}

		cursor.close();
	}

	public Cursor queryHistory() {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 
		
		ret = favDb.rawQuery("SELECT * FROM history ORDER BY updatetime DESC LIMIT 600", null);

		return ret;
	}

	public void clearHistory()
	{
		if (!opened) {
			if (!ensureOpen()) return;
		} 

		favDb.execSQL("DELETE FROM history", new Object[] {});

		// VACUUM after the delete shrinks the file on disk.
		favDb.execSQL("VACUUM", new Object[] {});
	}

	public void addFavorite(ArticleEntry article, MyApplication app) {
		if (!opened) {
			if (!ensureOpen()) return;
		} 

		Integer dict_id = article.entryId;
		String word = article.word;
		String caseword = article.caseWord;
		Integer parentId = article.parentId;

		// Same update-or-insert as addHistory, keyed by dict_id; the update targets the found _id.
		Cursor cursor = favDb.rawQuery("SELECT _id FROM favorites WHERE dict_id = ? LIMIT 1", new String[] { dict_id.toString() });
		Long updateTime = System.currentTimeMillis();

		Integer favId;
		if (cursor.moveToFirst()) {
			favId = cursor.getInt(cursor.getColumnIndex("_id"));
			favDb.execSQL("UPDATE favorites SET updatetime=? WHERE _id=?", new Object[] { updateTime, favId });
		}
		else {
			if (hasParentIdColumn) favDb.execSQL("INSERT INTO favorites (word, caseword, parentid, dict_id, updatetime) VALUES (?, ?, ?, ?, ?)", 
					new Object[] { word, caseword, parentId, dict_id, updateTime });
			else favDb.execSQL("INSERT INTO favorites (word, caseword, direction, dict_id, updatetime) VALUES (?, ?, ?, ?, ?)", 
					new Object[] { word, caseword, parentId, dict_id, updateTime });
		}

		cursor.close();
	}

	public void removeFavorite(Integer dict_id) {
		if (!opened) {
			if (!ensureOpen()) return;
		} 

		favDb.execSQL("DELETE FROM favorites WHERE dict_id = ?", new String[] { dict_id.toString() });
	}

	public Boolean isFavorite(Integer dict_id) {
		Boolean ret = false;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		Cursor cursor = favDb.rawQuery("SELECT _id FROM favorites WHERE dict_id = ? LIMIT 1", new String[] { dict_id.toString() });

		if (cursor.moveToFirst()) ret = true;
		cursor.close();

		return ret;
	}

	public Cursor queryFavorites() {
		Cursor ret = null;

		if (!opened) {
			if (!ensureOpen()) return ret;
		} 

		ret = favDb.rawQuery("SELECT * FROM favorites ORDER BY word ASC LIMIT 600", null);

		return ret;
	}

	public void clearFavorites()
	{
		if (!opened) {
			if (!ensureOpen()) return;
		} 

		favDb.execSQL("DELETE FROM favorites", new Object[] {});

		favDb.execSQL("VACUUM", new Object[] {});
	}

	public void saveState(Integer level, Integer mode, Integer id, String name, String url) {

		if (!opened) {
			if (!ensureOpen()) return; 
		}

		// Deleting this level and every deeper one before inserting keeps one row per level, e.g.
		// saving level 2 removes levels 2 and up; article fields start as -1, empty, 0 and 0.
		favDb.execSQL("DELETE FROM state WHERE level >= ?", new Object[] { level.toString() });
		favDb.execSQL("INSERT INTO state (level, mode, id, name, url, articleid, articlename, articlefullscreen, scrollpos) " +
				"VALUES (?, ?, ?, ?, ?, -1, \"\", 0, 0)", 
				new Object[] { level.toString(), mode.toString(), id.toString(), name, url } );
	}

	public void updateArticleState(Integer level, Integer articleId, String articleName, Boolean articleFullscreen) {

		if (!opened) {
			if (!ensureOpen()) return; 
		}

		Integer artmode = 0;
		if (articleFullscreen) artmode = 1;

		// Fills the article fields of the row saveState wrote for this level, storing fullscreen
		// as 1 or 0; with no such row nothing changes.
		favDb.execSQL("UPDATE state SET articleid = ?, articlename = ?, articlefullscreen = ? WHERE level = ?", 
				new Object[] { articleId.toString(), articleName, artmode, level.toString() });
	}

	public void updateScrollPos(Integer level, Integer scrollPos) {

		if (!opened) {
			if (!ensureOpen()) return; 
		}

		favDb.execSQL("UPDATE state SET scrollpos = ? WHERE level = ?", 
				new Object[] { scrollPos.toString(), level.toString() });

	}

	@Override
	public synchronized void close() {

		try {
			
			// Closing both handles and clearing opened makes the next call reopen through
			// ensureOpen; errors during close are ignored.
			if (dictDb != null) dictDb.close();
			if (favDb != null) favDb.close();

			opened = false;

			super.close();

		} catch (Exception e) {}
	}

	/**
	 * Reads dbpath from the default preferences. On any failure opened stays false and the
	 * favorites handle is closed, so the return value tells whether both files are usable.
	 */
	public boolean ensureOpen() {
		if (!opened) {
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
				
				String defPath = prefs.getString("dbpath", ""); 

				favDb = SQLiteDatabase.openDatabase(defPath + "/" + favDbName, null, SQLiteDatabase.OPEN_READWRITE);
				dictDb = SQLiteDatabase.openDatabase(defPath + "/" + dictDbName, null, SQLiteDatabase.OPEN_READONLY);

				loadSchemaFlags();

				opened = true;
				
				createStateTables();

			} catch(Exception e) {
				opened = false; 
				if (favDb != null) favDb.close();
			}
		}

		return opened;
	}

	/**
	 * Recomputes opened from the live handles, false if either is missing or closed, so later
	 * calls reopen through ensureOpen.
	 */
	public boolean checkOpen()
	{
		if ((dictDb != null) && (favDb != null)) {
			opened = dictDb.isOpen() && favDb.isOpen();
		}
		else opened = false;
		
		return opened;
	}

}
