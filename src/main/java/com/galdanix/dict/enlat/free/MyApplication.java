package com.galdanix.dict.enlat.free;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.FileOutputStream;
import java.io.InputStream;

public class MyApplication extends Application
{
	public String dbPath;
	public DictionaryDatabase database;
	public MainActivity activity;
	public Boolean isFree;
	public Boolean isReference;
	public BannerRotator adManager;
	public DictInfoLoader dictInfoLoader;
	public SharedPreferences prefs;
	// The search field's text watcher runs the search on every change
	public Boolean instantSearch = true;


    /**
     * Copies a font from assets/fonts into private app storage in 1024-byte chunks; any failure
     * deletes the partial file and returns false.
     */
    private boolean copyFontFromAssets(Context context, String fileName)
    {
        try {
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            InputStream fis = context.getAssets().open("fonts/" + fileName);
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; 0 would also end it.
            for (int read=0; (read=fis.read(buffer)) > 0; )
                fos.write(buffer, 0, read);
            fos.close();
            fis.close();
            return true;
        }
        catch (Exception ex) {
            context.deleteFile(fileName);
            return false;
        }
    }

    @Override
    public void onCreate()
    {

        super.onCreate();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        this.database = new DictionaryDatabase(this);
        this.isReference = false;
        // Flags come from string resources compared in lower case; anything other than "true"
        // means false.
        if (getString(R.string.isreference).toLowerCase().equals("true"))
        {
            this.isReference = true;
        }
        this.isFree = false;
        if (getString(R.string.isfree).toLowerCase().equals("true"))
        {
            this.isFree = true;
        }

        // Copied only when missing; a failed copy leaves no file, so the next start copies again.
        if (!getFileStreamPath("code2000.ttf").exists())
            copyFontFromAssets(this, "code2000.ttf");

        // An empty string is used when no database path has been stored.
        dbPath = prefs.getString("dbpath", "");

        dictInfoLoader = new DictInfoLoader(this);
        adManager = new BannerRotator(this);


    }

    @Override
    public void onLowMemory()
    {
       super.onLowMemory();
       // Closes the database on low memory; MainActivity.onResume reopens it.
       if(database.checkOpen()) database.close();
    }

    @Override
    public void onTerminate()
    {
       super.onTerminate();
       if(database.checkOpen()) database.close();
    }

}
