// Stands in for the publisher's dictionary build behind the dictionary server: it makes the sample
// dictionary that DictionaryServer serves from the word list words.txt beside this file.
// dict.db has the schema DictionaryDatabase queries, its articles in the blob format StringDecoder
// reads; images/ holds one picture; dict.db.zip packs both; dictshortinfo.xml gives the version,
// the true sizes and the ad settings DictInfoLoader stores for the stand-in ad networks.
// It uses android.database.sqlite, so it runs inside Robolectric.
package dictserver;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SampleDictionary {

	/** Version the sample is published under: <appfolder>/<appid>/<DB_VERSION>/dict.db.zip */
	public static final int DB_VERSION = 1;

	/** Folder holding words.txt and the picture, relative to the project folder */
	public static File dataFolder = new File("stubs/dictserver");

	static final String IMAGE = "roma.png";

	/** Ad settings for the stand-in networks, as DictInfoLoader names them */
	static final String[][] AD_SETTINGS = {
			{ "admobpriority", "1" }, { "mopubpriority", "2" }, { "inmobipriority", "3" }, { "mmediapriority", "4" },
			{ "admobweight", "10" }, { "mopubweight", "2" }, { "inmobiweight", "2" }, { "mmediaweight", "1" }, { "mobfoxweight", "1" },
			{ "admobidandroid", "sample-admob-banner" }, { "mopubid320android", "sample-mopub-320" },
			{ "mopubid728android", "sample-mopub-728" }, { "inmobiplacementidandroid", "1000000001" },
			{ "inmobidevidandroid", "sample-inmobi-account" }, { "mmediaidandroid", "sample-mmedia-placement" },
			{ "mobfoxidandroid", "sample-mobfox-inventory" } };

	/** Writes dict.db, images/, dict.db.zip and dictshortinfo.xml into dir */
	public static void build(File dir) throws IOException {
		File images = new File(dir, "images");
		images.mkdirs();
		File image = new File(images, IMAGE);
		Files.copy(new File(dataFolder, IMAGE).toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);

		File db = new File(dir, "dict.db");
		db.delete();
		writeDatabase(db);

		File zip = new File(dir, "dict.db.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : new String[] { "dict.db", "images/" + IMAGE }) {
				out.putNextEntry(new ZipEntry(name));
				Files.copy(new File(dir, name).toPath(), out);
				out.closeEntry();
			}
		}

		StringBuilder info = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		String[][] sizes = { { "dbversion", String.valueOf(DB_VERSION) }, { "dictdbsize", String.valueOf(db.length()) },
				{ "dictdbzipsize", String.valueOf(zip.length()) }, { "imagessize", String.valueOf(image.length()) } };
		for (String[][] settings : new String[][][] { sizes, AD_SETTINGS }) {
			for (String[] setting : settings) {
				info.append("    <string name=\"").append(setting[0]).append("\">").append(setting[1]).append("</string>\n");
			}
		}
		info.append("</resources>\n");
		Files.write(new File(dir, "dictshortinfo.xml").toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Puts a built dictionary where DictionaryServer serves it for each host (all of HOSTS when none
	 * is given): root/host/appFolder/appId/dictshortinfo.xml and .../DB_VERSION/dict.db.zip
	 */
	public static void publish(File dir, File root, String appFolder, String appId, String... hosts) throws IOException {
		for (String host : hosts.length == 0 ? DictionaryServer.HOSTS : hosts) {
			File app = new File(root, host + "/" + appFolder + "/" + appId);
			new File(app, String.valueOf(DB_VERSION)).mkdirs();
			Files.copy(new File(dir, "dictshortinfo.xml").toPath(), new File(app, "dictshortinfo.xml").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			Files.copy(new File(dir, "dict.db.zip").toPath(), new File(app, DB_VERSION + "/dict.db.zip").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Fills dictionary(_id, word, caseword, descrblob, direction) from words.txt, and words +
	 * wordsindex with each word of a headword pointing at its article
	 */
	static void writeDatabase(File file) throws IOException {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			db.execSQL("CREATE TABLE dictionary (_id INTEGER PRIMARY KEY, word TEXT, caseword TEXT, descrblob BLOB, direction INTEGER)");
			db.execSQL("CREATE INDEX dictionary_word ON dictionary (word)");
			db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT UNIQUE)");
			db.execSQL("CREATE TABLE wordsindex (wordid INTEGER, articleid INTEGER)");
			SQLiteStatement article = db.compileStatement("INSERT INTO dictionary (word, caseword, descrblob, direction) VALUES (?, ?, ?, ?)");
			SQLiteStatement word = db.compileStatement("INSERT OR IGNORE INTO words (word) VALUES (?)");
			SQLiteStatement wordId = db.compileStatement("SELECT _id FROM words WHERE word = ?");
			SQLiteStatement index = db.compileStatement("INSERT INTO wordsindex (wordid, articleid) VALUES (?, ?)");

			db.beginTransaction();
			for (String line : Files.readAllLines(new File(dataFolder, "words.txt").toPath(), StandardCharsets.UTF_8)) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				// direction, headword, article
				String[] fields = line.split("\t", 3);
				article.bindString(1, fields[1].toLowerCase(Locale.ROOT));
				article.bindString(2, fields[1]);
				article.bindBlob(3, encode(fields[2]));
				article.bindLong(4, Long.parseLong(fields[0]));
				long articleId = article.executeInsert();

				for (String token : fields[1].toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}'-]+")) {
					if (token.isEmpty()) {
						continue;
					}
					word.bindString(1, token);
					word.executeInsert();
					wordId.bindString(1, token);
					index.bindLong(1, wordId.simpleQueryForLong());
					index.bindLong(2, articleId);
					index.executeInsert();
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			db.close();
		}
	}

	/**
	 * Makes the blob StringDecoder reads: each chunk of up to 1000 bytes of UTF-8 gets 24 zero
	 * bytes after it, and that block is turned one byte to the right (its last byte goes first)
	 */
	public static byte[] encode(String text) {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int pos = 0;
		do {
			int length = Math.min(1000, data.length - pos);
			byte[] block = new byte[length + 24];
			// block[0] is the last padding byte, then the chunk, then the other 23 padding bytes
			System.arraycopy(data, pos, block, 1, length);
			out.write(block, 0, block.length);
			pos += length;
		} while (pos < data.length);
		return out.toByteArray();
	}
}
