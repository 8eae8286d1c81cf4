/*
 * Fills each home screen widget with a random dictionary entry, choosing the longest article among
 * up to 30 random rows for the direction saved in preferences. Each widget gets a next button that
 * broadcasts back to this provider, where onReceive reruns onUpdate for every widget instance.
 * Tapping the title or the article opens MainActivity with the word's id and name. When the
 * database cannot be opened or returns no rows, fallback error texts are shown.
 */
package com.galdanix.dict.enlat.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider
{
	public static String openWordAction = "OpenWord";
	public static String nextButtonAction = "NextButtonClick";
	private int resultLimit = 30;
	private DictionaryDatabase database;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		
		String action = intent.getAction();
		
		// Only the next button's custom action is handled here; standard widget broadcasts are
		// dispatched by super.onReceive.
		if (action.equals(nextButtonAction))
		{
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			int[] widgetIDs = manager.getAppWidgetIds(new ComponentName(context.getPackageName(),
														Widget.class.getName()));
			
			// Updates all widgets
			this.onUpdate(context, manager, widgetIDs);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds)
	{
		final int N = appWidgetIds.length;

		database = new DictionaryDatabase(context);
		StringDecoder stringDecoder = new StringDecoder();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The direction defaults to 0 when no widget direction was saved.
		Integer directionID = sharedPreferences.getInt("widgetDirectionInt", 0);
		
		// Loop through all widgets
		for (int i = 0; i < N; i++)
		{
			// Hook up click listeners for each widget
			int appWidgetID = appWidgetIds[i];
			RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
			
			// Set next button intent action
			Intent nextButtonIntent = new Intent(context, Widget.class);
			nextButtonIntent.setAction(nextButtonAction);
			// Every widget gets the same broadcast, because the intent carries no widget id and
			// uses request code 0.
			PendingIntent nextButtonPendingIntent = PendingIntent.getBroadcast(context, 0, nextButtonIntent, 0);
			remoteView.setOnClickPendingIntent(R.id.widget_nextButton, nextButtonPendingIntent);
			
			// These defaults stay when no row is found: id -1, title Error, and an empty article
			// that is replaced below.
			Integer wordID = -1;
			String wordWidget = "Error";
			String wordArticle = "";
			
			Boolean isReferenceDictionary = false;
			String widgetReference = context.getString(R.string.isreference).toLowerCase();
			// Only the text true, in any letter case, in the isreference resource selects
			// reference mode.
			if (widgetReference.equals("true"))
			{
				isReferenceDictionary = true;
			}
			
			try
			{
				if (database.ensureOpen())
				{
					Cursor dbCursor;
					
					// Retrieve several articles and select the longest one
					dbCursor = database.queryRandomWords(directionID, resultLimit, isReferenceDictionary);
					
					if (dbCursor != null)
					{
						if (dbCursor.moveToFirst())
						{
							int fieldID = dbCursor.getColumnIndex("_id");
							int fieldCaseword = dbCursor.getColumnIndex("caseword");
							int fieldBlob = dbCursor.getColumnIndex("descrblob");
							
							String tempArticle;
							
							do
							{
								tempArticle = stringDecoder.decode(dbCursor.getBlob(fieldBlob));
								
								// The strictly-greater test keeps the first of equally long
								// articles; for example, lengths 120, 300 and 300 pick the second
								// row.
								if (tempArticle.length() > wordArticle.length())
								{
									wordID = dbCursor.getInt(fieldID);
									wordWidget = dbCursor.getString(fieldCaseword);
									wordArticle = tempArticle;
								}
							} while (dbCursor.moveToNext());
						}

						dbCursor.close();
					}
					database.close();
				}
			}
			catch (Exception e)
			{
			}

			// Limit word length in widget
			if (wordWidget.length() > 45)
			{
				// Titles over 45 characters are cut to 40 plus an ellipsis, so a 50-character word
				// becomes 43 characters, while exactly 45 stays whole.
				wordWidget = wordWidget.substring(0, 40).concat("...");
			}

			// Show an error text when no article was found
			if (wordArticle.equals(""))
			{
				// This is also reached when an exception was swallowed above, since the article is
				// still empty.
				wordArticle = "Error while opening database. Please run the application and check if the database is installed.";
			}
			
			remoteView.setTextViewText(R.id.widget_titleTextView, wordWidget);
			remoteView.setTextViewText(R.id.widget_articleTextView, Html.fromHtml(wordArticle));
	
			Bundle bundle = new Bundle();
			bundle.putInt("itemid", wordID);
			bundle.putString("itemname", wordWidget);
			bundle.putBoolean("camefromwidget", true);
			Intent openMainActivityIntent = new Intent(context, MainActivity.class);
			openMainActivityIntent.putExtras(bundle);
			openMainActivityIntent.setAction(openWordAction);
			// Using the widget id as the request code with FLAG_UPDATE_CURRENT keeps a distinct
			// pending intent per widget, so each one opens its own word's extras.
			PendingIntent openMainActivityPendingIntent = PendingIntent.getActivity(context, appWidgetID, openMainActivityIntent,
																					PendingIntent.FLAG_UPDATE_CURRENT);
			remoteView.setOnClickPendingIntent(R.id.widget_articleTextView, openMainActivityPendingIntent);
			remoteView.setOnClickPendingIntent(R.id.widget_titleTextView, openMainActivityPendingIntent);
			
			manager.updateAppWidget(appWidgetID, remoteView);
		}
	}
}
