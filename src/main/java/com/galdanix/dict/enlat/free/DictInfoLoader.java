/*
 * Downloads a small XML settings file from a primary server, falling back to a backup server, and
 * applies it. The dictionary version and size numbers are kept in fields, while ad priorities,
 * weights and ids go to the default shared preferences. startFetch runs fetchDictInfo on a
 * DictInfoTask, but only when the network is available. fetchDictInfo calls parseDictInfo and then
 * asks the app's ad manager, if there is one, to reload preferences.
 */
package com.galdanix.dict.enlat.free;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * This service loads dictionary infos
 */
public class DictInfoLoader
{
	DictInfoTask task;
	MainActivity activity;
	MyApplication app;
	/**
	 * Filled by parseDictInfo and reset to 0 by fetchDictInfo on failure, so 0 also means no
	 * successful fetch yet.
	 */
	Integer dbVersion = 0;
	Integer dictDbSize = 0;
	Integer dictDbZipSize = 0;
	Integer imagesSize = 0;

	/**
	 * Constructor
	 *
	 * @param app	Host application
	 */
	public DictInfoLoader(MyApplication app)
	{
		this.app = app;
	}

	/**
	 * Downloads and parses dictionary infos, returns true on success
	 */
	public Boolean fetchDictInfo()
	{
		String result = "";
		// The URL is built from the app folder and app id string resources, and both servers use
		// the same path.
		String url = "http://www.primary-host.example/" + app.getString(R.string.appfolder) + "/" + app.getString(R.string.appid) + "/dictshortinfo.xml";

		// First try the primary server
		result = NetworkUtils.download(url);
		// A response is valid only if it is non-empty and contains both the exact UTF-8 XML
		// declaration and a closing resources tag; anything else goes to the backup server.
		if ((result.equals("")) || (!result.contains("<?xml version=\"1.0\" encoding=\"utf-8\"?>")) || (!result.contains("</resources>")))
		{
			url = "http://www.backup-host.example/" + app.getString(R.string.appfolder) + "/" + app.getString(R.string.appid) + "/dictshortinfo.xml";
			result = NetworkUtils.download(url);
		}

		// The same test runs again on whichever result is kept; if neither server returned a valid
		// file, parsing is skipped and the reset below runs.
		if ((!result.equals("")) && (result.contains("<?xml version=\"1.0\" encoding=\"utf-8\"?>")) && (result.contains("</resources>")))
		{
			try
			{
				// parseDictInfo wraps parser errors in an IllegalStateException, which the catch
				// below swallows so that control falls through to the reset.
				parseDictInfo(result);

				// Notify the ad manager that new settings were stored
				if (app.adManager != null)
				{
					// Preferences are committed inside parseDictInfo before this call, so the ad
					// manager reads the new values.
					app.adManager.loadPreferences();
				}

				return true;
			}
			catch (Exception e)
			{
			}
		}

		// Anyhow restore default values if file could not be downloaded or parsed
		dbVersion = 0;
		// The reset also runs when the ad manager reload throws, which discards numbers
		// parseDictInfo had already set; stored preferences are not rolled back.
		dictDbSize = 0;
		dictDbZipSize = 0;
		imagesSize = 0;

		return false;
	}

	/**
	 * Starts asyncronous dictionary infos loading
	 */
	public void startFetch(MainActivity activity)
	{
		this.activity = activity;

		// Without a network nothing is started, and the fields keep their current values.
		if (activity.networkUtils.isNetworkAvailable(app))
		{
			task = new DictInfoTask(this);
			// The task calls fetchDictInfo on a background thread and discards its boolean result.
			task.execute();
		}
	}

	/**
	 * Method that parses dictionary infos from xml
	 */
	public void parseDictInfo(String updates)
	{
		String strParseDbVersion="";
		String strParseDictDbSize="";
		String strParseDictDbZipSize="";
		String strParseImagesSize="";
		String strParseMopubPriority="";
		String strParseMMediaPriority="";
		String strParseAdmobPriority="";
		String strParseInmobiPriority="";
		String strParseMopubWeight="";
		String strParseMMediaWeight="";
		String strParseAdmobWeight="";
		String strParseInmobiWeight="";
		String strParseMobFoxWeight="";
		String strParseMopubId320 = "";
		String strParseMopubId728 = "";
		String strParseAdmobId = "";
		String strParseInmobiId = "";
		String strParseInmobiDevId = "";
		String strParseMMediaId = "";
		String strParseMobFoxId = "";
		String settingName = "";
		Boolean inResources = false;
		Boolean inString = false;

		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(updates));

			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				switch (eventType)
				{
					// Document start
					case XmlPullParser.START_DOCUMENT:
						break;

					// Found start tag
					case XmlPullParser.START_TAG:
						String strName = xpp.getName().toLowerCase();

						if (strName.equals("resources"))
						{
							inResources = true;
						}

						if ((inResources) && (strName.equals("string")))
						{
							inString = true;
						}

						// Retrieve tags value of the tag with name (settingName)
						for (int index = 0; xpp.getAttributeCount() > index; index++)
						{
							// The name attribute is read from any start tag, not only from string
							// tags, and attribute names are matched case-sensitively.
							if (xpp.getAttributeName(index).equals("name"))
							{
								settingName = xpp.getAttributeValue(index);
							}
						}

						break;

					// End tag
					case XmlPullParser.END_TAG:
						strName = xpp.getName().toLowerCase();

						if (inResources)
						{
							if (strName.equals("resources"))
							{
								inResources = false;
							}

							if (strName.equals("string"))
							{
								inString = false;
							}
						}

						// Clearing the name on every end tag stops later text from being assigned
						// to the previous setting.
						settingName = "";

						break;

					// Text between tags
					case XmlPullParser.TEXT:
						// Example: a string tag named dictdbsize with text 12345 stores 12345 in
						// the matching string; a setting that appears twice keeps its last value.
						String settingValue = xpp.getText();
						if (inString)
						{
							if (settingName.equals("dbversion"))
								strParseDbVersion = settingValue;

							if (settingName.equals("dictdbsize"))
								strParseDictDbSize = settingValue;

							if (settingName.equals("dictdbzipsize"))
								strParseDictDbZipSize = settingValue;

							if (settingName.equals("imagessize"))
								strParseImagesSize = settingValue;

							if (settingName.equals("mopubpriority"))
								strParseMopubPriority = settingValue;

							if (settingName.equals("mmediapriority"))
								strParseMMediaPriority = settingValue;

							if (settingName.equals("admobpriority"))
								strParseAdmobPriority = settingValue;

							if (settingName.equals("inmobipriority"))
								strParseInmobiPriority = settingValue;

							if (settingName.equals("mopubweight"))
								strParseMopubWeight = settingValue;

							if (settingName.equals("mmediaweight"))
								strParseMMediaWeight = settingValue;

							if (settingName.equals("admobweight"))
								strParseAdmobWeight = settingValue;

							if (settingName.equals("inmobiweight"))
								strParseInmobiWeight = settingValue;

							if (settingName.equals("mobfoxweight"))
								strParseMobFoxWeight = settingValue;

							if (settingName.equals("mopubid320android"))
								strParseMopubId320 = settingValue;

							if (settingName.equals("mopubid728android"))
								strParseMopubId728 = settingValue;

							if (settingName.equals("admobidandroid"))
								strParseAdmobId = settingValue;

							if (settingName.equals("inmobiplacementidandroid"))
								strParseInmobiId = settingValue;

							if (settingName.equals("inmobidevidandroid"))
								strParseInmobiDevId = settingValue;

							if (settingName.equals("mmediaidandroid"))
								strParseMMediaId = settingValue;

							if (settingName.equals("mobfoxidandroid"))
								strParseMobFoxId = settingValue;						}
						break;

					default:
						break;
				}
				eventType = xpp.next();
			}
		}
		catch (Exception e)
		{
			// Nothing is stored from a file that does not parse; fetchDictInfo restores the defaults
			throw new IllegalStateException(e);
		}

		// Only values that are present and parse are written, so any key missing from the file
		// keeps the value already stored.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();

		// The text is not trimmed, so a value with surrounding whitespace, or a non-number, makes
		// parseInt throw; the catch skips it and the field keeps its earlier value.
		if (strParseDbVersion.equals("") == false)
		{
			try
			{
				dbVersion = Integer.parseInt(strParseDbVersion);
			}
			catch (Exception e)
			{
			}
		}

		if (strParseDictDbSize.equals("") == false)
		{
			try
			{
				dictDbSize = Integer.parseInt(strParseDictDbSize);
			}
			catch (Exception e)
			{
			}
		}

		if (strParseDictDbZipSize.equals("") == false)
		{
			try
			{
				dictDbZipSize = Integer.parseInt(strParseDictDbZipSize);
			}
			catch (Exception e)
			{
			}
		}

		if (strParseImagesSize.equals("") == false)
		{
			try
			{
				imagesSize = Integer.parseInt(strParseImagesSize);
			}
			catch (Exception e)
			{
			}
		}

		// Priorities and weights are stored as ints, and a number that does not parse leaves the
		// previously stored preference untouched.
		if (strParseMopubPriority.equals("") == false)
		{
			try
			{
				editor.putInt("MopubPriority", Integer.parseInt(strParseMopubPriority));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseAdmobPriority.equals("") == false)
		{
			try
			{
				editor.putInt("AdmobPriority", Integer.parseInt(strParseAdmobPriority));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseInmobiPriority.equals("") == false)
		{
			try
			{
				editor.putInt("InmobiPriority", Integer.parseInt(strParseInmobiPriority));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseMMediaPriority.equals("") == false)
		{
			try
			{
				editor.putInt("MMediaPriority", Integer.parseInt(strParseMMediaPriority));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseMopubWeight.equals("") == false)
		{
			try
			{
				editor.putInt("MopubWeight", Integer.parseInt(strParseMopubWeight));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseAdmobWeight.equals("") == false)
		{
			try
			{
				editor.putInt("AdmobWeight", Integer.parseInt(strParseAdmobWeight));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseInmobiWeight.equals("") == false)
		{
			try
			{
				editor.putInt("InmobiWeight", Integer.parseInt(strParseInmobiWeight));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseMMediaWeight.equals("") == false)
		{
			try
			{
				editor.putInt("MMediaWeight", Integer.parseInt(strParseMMediaWeight));
			}
			catch (Exception e)
			{
			}
		}

		if (strParseMobFoxWeight.equals("") == false)
		{
			try
			{
				editor.putInt("MobFoxWeight", Integer.parseInt(strParseMobFoxWeight));
			}
			catch (Exception e)
			{
			}
		}

		// Ids are stored as strings without any format check, and an empty tag never clears a
		// stored id.
		if (strParseAdmobId.equals("") == false)
			editor.putString("AdmobID", strParseAdmobId);

		if (strParseInmobiId.equals("") == false)
			editor.putString("InmobiPlacementID", strParseInmobiId);

		if (strParseInmobiDevId.equals("") == false)
			editor.putString("InmobiDevID", strParseInmobiDevId);

		if (strParseMMediaId.equals("") == false)
			editor.putString("MMediaID", strParseMMediaId);

		if (strParseMopubId320.equals("") == false)
			editor.putString("MopubID320", strParseMopubId320);

		if (strParseMopubId728.equals("") == false)
			editor.putString("MopubID728", strParseMopubId728);

		if (strParseMobFoxId.equals("") == false)
			editor.putString("MobFoxID", strParseMobFoxId);

		// commit writes synchronously on the calling thread, which is the background task when the
		// fetch starts from startFetch.
		editor.commit();
	}
}
