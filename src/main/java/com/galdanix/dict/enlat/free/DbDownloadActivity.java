/*
 * Ensures the dictionary database and the favorites database are installed before opening the main
 * screen. On each resume it reads the stored folder, checks that dict.db opens and that fav.db is
 * present and at least as large as the bundled copy, and copies fav.db from assets when needed; if
 * anything is missing it starts a prepare task instead. It also measures free space, downloads the
 * zipped database with resume support and unpacks it. downloadFile and unzipDatabase report
 * progress through downloadTask and stop once that task is cancelled.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DbDownloadActivity extends Activity {
	
	MyApplication app;
	
	/**
	 * Name of the dictionary file in dbPath, and the entry name unzipDatabase must find in the
	 * archive.
	 */
	static String dictDbName = "dict.db";
	private static String favDbName = "fav.db";
		
	private static String databasesDir = "/databases";
	
	private static String androidDataDir = "/Android/data/";
	/**
	 * App data directory, the parent of the files directory, set in onCreate; the phone install
	 * path is built under it.
	 */
	private String dataDir;
	
	/**
	 * Folder holding dict.db and fav.db, read from the "dbpath" preference on resume; an empty
	 * value sends the screen straight to the prepare task.
	 */
	String dbPath = "";
	int progress = 0;
	
	/**
	 * Byte counter shared by downloadFile, where it counts zip bytes including any already on
	 * disk, and unzipDatabase, where it restarts at 0 and counts unpacked bytes.
	 */
	long bytesDownloaded = 0;
	
	//check dict.db and fav.db
	Boolean dbFound = false;
	Boolean favFound = false;
	
	Boolean initialized = false;
	
	// true while a download task runs, so the install button cancels it
	Boolean downloading = false;
	// true while the downloaded zip is being unpacked
	Boolean unzipping = false;
	// true once the server has offered a database
	Boolean dbAvailable = false;
	// result of the last install task: 0 success, negative on failure
	Integer resultCode = 0;
	
	ProgressBar progressBar;
	
	TextView downloadingText, freePhoneMemText, freeSdCardText, 
		mbFreePhoneMemText, mbFreeSdCardText, 
		dbInstallToText, downloadVolText, wifiRecommendText;
	
	Button installButton;
	
	DictInfoLoader installer;
	DbDownloadTask downloadTask;
	
	ProgressBar loaderProgressBar;
	
	/**
	 * Returns the app's external files folder when storage is mounted writable, has room and the
	 * folder exists or can be made; otherwise it returns an empty string and shows the
	 * card-not-available text. The free figure shown is the usable space in MB, rounded to two
	 * decimals.
	 */
	final String getExternalInstallPath(DictInfoLoader installer) {
		String externalInstallPath = "";	
						
		boolean externalStorageAvailable = false;
		boolean externalStorageWriteable = false;
		
		String state = Environment.getExternalStorageState();
		long usableSpace = 0;
		Float mbScSpace = 0f;
		
		if (Environment.MEDIA_MOUNTED.equals(state)) {
		    // We can read and write the media
		    externalStorageAvailable = externalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
		    // We can only read the media
		    externalStorageAvailable = true;
		    externalStorageWriteable = false;
		} else {
		    // Something else is wrong. It may be one of many other states, but all we need
		    //  to know is we can neither read nor write
		    externalStorageAvailable = externalStorageWriteable = false;
		}
		
		if (externalStorageAvailable && externalStorageWriteable) {
			try {
				// getExternalFilesDir can return null when storage is unavailable; the catch turns
				// that and any other failure into an empty path.
				usableSpace = getExternalFilesDir(null).getUsableSpace();
				
			} catch (Exception e) {
				return "";
			}

			// Example: 1234567 bytes is 1.1773748 MB; times 100 is 117.73748, rounded to 118,
			// divided by 100 gives 1.18.
			mbScSpace = (float)usableSpace / (float)1024 / (float)1024;
			mbScSpace = Math.round(mbScSpace * (float)100) / (float)100;
			// Needs room for the database, the zip and the images together plus an 8 KB margin,
			// since the zip and the unpacked files coexist until the zip is deleted.
			Boolean enoughSpace = ((installer.dictDbSize + installer.dictDbZipSize + installer.imagesSize + 8*1024) <= usableSpace);
			
			if (!enoughSpace) {
				mbFreeSdCardText.setVisibility(View.GONE);
				freeSdCardText.setVisibility(View.VISIBLE);
				freeSdCardText.setText(getString(R.string.cardmemnotavailable));
			} else {			
				
				mbFreeSdCardText.setText(mbScSpace.toString() + " " + getString(R.string.mbfree));
				mbFreeSdCardText.setVisibility(View.VISIBLE);
				freeSdCardText.setVisibility(View.VISIBLE);
				
				File folder;
				try {
					externalInstallPath = getExternalFilesDir(null).getAbsolutePath();
				} catch (Exception e) {
					return "";
				}
								
				folder = new File(externalInstallPath);
				Boolean folderExists = true;
				// mkdirs creates any missing parents; a false result means the folder could not be
				// made, so the path is cleared.
				if (!folder.isDirectory()) {					
					folderExists = folder.mkdirs();
				}
				
				if (!folderExists) {
					mbFreeSdCardText.setVisibility(View.GONE);
					freeSdCardText.setVisibility(View.VISIBLE);
					freeSdCardText.setText(getString(R.string.cardmemnotavailable));
					externalInstallPath = "";
				}
			}
		
		} else {
			mbFreeSdCardText.setVisibility(View.GONE);
			freeSdCardText.setVisibility(View.VISIBLE);
			freeSdCardText.setText(getString(R.string.cardmemnotavailable));
		}
		
		return externalInstallPath;
	}
			
	/**
	 * Same check for internal storage, with a 100000-byte margin; space is measured on the
	 * partition of the app's data directory, where the dictionary goes.
	 */
	final String getPhoneInstallPath(DictInfoLoader installer) {
		String phoneInstallPath = "";
		
		// dataDir is set in onCreate, so this must not run before it.
		long usableSpace = new File(dataDir).getUsableSpace();
    	Float mbPhoneSpace = (float)usableSpace / (float)1024 / (float)1024;
    	mbPhoneSpace = Math.round(mbPhoneSpace * (float)100) / (float)100;
    	
    	Boolean enoughSpace = ((installer.dictDbSize + installer.dictDbZipSize + installer.imagesSize + 100000) <= usableSpace);
    	
    	if (!enoughSpace) {   		
    		freePhoneMemText.setVisibility(View.GONE);
    		mbFreePhoneMemText.setVisibility(View.VISIBLE);
    		mbFreePhoneMemText.setText(getString(R.string.phonememnotavailable));    		
    	} else {
    		freePhoneMemText.setVisibility(View.VISIBLE);
    		
    		mbFreePhoneMemText.setText(mbPhoneSpace.toString() + " " + getString(R.string.mbfree));
    		mbFreePhoneMemText.setVisibility(View.VISIBLE);
    		
    		File folder;
    		
    		// Phone installs go into the databases folder under the app data directory.
    		phoneInstallPath = dataDir + databasesDir;
    		
    		Boolean folderExists = true;
    		folder = new File(phoneInstallPath);
			if (!folder.isDirectory()) {					
				folderExists = folder.mkdirs();
			}
			if (!folderExists) {
				freePhoneMemText.setVisibility(View.GONE);
				mbFreePhoneMemText.setVisibility(View.VISIBLE);
				mbFreePhoneMemText.setText(getString(R.string.phonememnotavailable));
				phoneInstallPath = "";
			}
    	}
    	
    	return phoneInstallPath;
	}
	
	/**
	 * Posts the info view, loads the dictionary details into installer on the calling thread, then
	 * posts the download options; runOnUiThread lets it be called from a worker thread. It returns
	 * true in every case.
	 */
	final Boolean startInstall() {
		runOnUiThread(new ShowDbInfoRunnable(this));
				
		installer = new DictInfoLoader(app);
		installer.fetchDictInfo();
		
    	runOnUiThread(new DownloadOptionsRunnable(this));
    	return true;
	}
	
	/*
	 * check if the database file is exist and not corrupted
	 */
	private boolean dictDbExists() {
		
		// A missing file reads as length 0, and an empty file is rejected too; the file counts
		// only if SQLite can open it read-write, and that handle is closed right away.
		boolean dbExists = false;
		
	    String myPath = dbPath + "/" + dictDbName;
	    File dbFile = new File (myPath);
	    long size = dbFile.length();
	    
	    if(dbFile.exists()){
	    	if (size != 0) {
	    		SQLiteDatabase checkDb = null;
	        	try {
		    		checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		    	} catch (SQLiteException e) {
		    		return dbExists; 
		    	}
	        	if (checkDb != null) {
	        		checkDb.close();
	        	}
	        	dbExists = true;
	    	}		    	
	    }
	    return dbExists;
	}
	
	/*
	 * check if the database file is exist and not corrupted
	 */
	final boolean favDbExists() {
		
		boolean favExists = false;
		
	    String myPath = dbPath + "/" + favDbName;
	    
	    File file = new File(myPath);
	    long favFileSize = file.length();
	    long assetFileSize;
	    
	    try {
			InputStream inputStream = getAssets().open(favDbName);	
			assetFileSize = inputStream.available();
			inputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			return favExists;
		}
	    
	    if(file.exists()) {
	    	
	    	// An installed copy smaller than the bundled asset is deleted and reported missing so
	    	// it gets copied again; if the asset cannot be opened, the method has already returned
	    	// false.
	    	if (favFileSize < assetFileSize) {
		    	file.delete();
		    } else {
		    	SQLiteDatabase checkDb = null;
		    	try {
		    		checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		    	} catch (SQLiteException e) {
		    		return favExists;
		    	}
		    	if (checkDb != null) {
		    		checkDb.close();
		    	}
		    	favExists = true;
		    }
	    }
	    return favExists;
	}
	
	/**
	 * Replaces fav.db in dbPath with the bundled copy in 1 KB chunks and returns true only when
	 * every step succeeds; on any exception it closes what was opened and returns false.
	 */
	final boolean copyFavDbFromAssets() {
		
		boolean result = false;
		InputStream stream = null;
		OutputStream output = null;
		
		try {
	        stream = getAssets().open(favDbName);
	 
	        String outFileName = dbPath + "/" + favDbName;              
	        // now create a new empty "outputstream" aimed at our local database path
	        new File(outFileName).delete();
	        output = new FileOutputStream(outFileName);
	 
	        // transfer bytes from the input file to the output file
	        byte[] buffer = new byte[1024];
	        int length;                                                         
	        while ((length = stream.read(buffer))>0){
	            output.write(buffer, 0, length);
	        }
	 
	        // Close and clear the streams
	        output.flush();
	        output.close();
	        stream.close();
	        
	        return true;
	    }                   
	    catch(Exception e) {
	        try { if (output != null) output.close(); if (stream != null) stream.close(); } catch (IOException x) { }
	        return result;
	    }		
	}

    /*
     * opening main activity
     */
    public void openMainActivity() {
        // finish removes this screen, so Back from the main screen does not return to it.
        Intent main = new Intent(app, MainActivity.class);
        startActivity(main);
        finish();
    }
	
	
	/**
	 * Downloads the zip with resume support; success means the server's length plus the bytes
	 * already on disk that a partial reply continues equals the expected zip size.
	 */
	public boolean downloadFile(String remoteUrl, String saveTo, DictInfoLoader di) {
		// Small 256-byte reads give frequent progress updates and cancel checks.
		int BUFFER_SIZE = 256;
		boolean isSuccess = false;
		OutputStream fos = null;
		InputStream is = null;
		BufferedOutputStream bos = null;
		
		try {
			URL url = new URL(remoteUrl);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setConnectTimeout(5 * 1000);
						
			// bytesDownloaded becomes the size already on disk, or stays 0 for a new file, and
			// sets where the Range starts.
			bytesDownloaded = 0;
			File f = new File(saveTo);
			if (f.exists()) {
				bytesDownloaded = f.length();
				int fileSize = di.dictDbZipSize;
				
				// A file already at the expected zip size counts as complete, and the method
				// returns true without sending a request.
				if (bytesDownloaded == fileSize) {
					return true;
				} else {
					String resume = "bytes=" + f.length() + "-";
					c.setRequestProperty("Range", resume);
				}
			} else {
				// With no file on disk, the request asks for bytes=0-, which is the whole file as
				// a range.
				String resume = "bytes=" + bytesDownloaded + "-";
			    c.setRequestProperty("Range", resume);
			}
			
			c.setDoInput(true);
			c.setDoOutput(true);
			
			c.connect();
			
			// A server that ignores the range resends the whole file, which then overwrites.
			if (c.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) bytesDownloaded = 0;
			// Example: expected zip 10,000,000 bytes, 4,000,000 on disk, Range bytes=4000000-; a
			// 206 reply with length 6,000,000 sums to 10,000,000, so it is accepted and appended.
			// A 200 reply resets the offset to 0, so its length must be the full 10,000,000, and
			// the file is overwritten. An unknown length (-1) never matches, so nothing is
			// written.
			int fileSize = c.getContentLength() + (int)bytesDownloaded;
			
			isSuccess = (fileSize == di.dictDbZipSize);
					
			if (isSuccess) {
				if (c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
					if (bytesDownloaded == 0) {
						// A partial reply starting at 0 means there was no earlier file, so
						// writing starts from scratch.
						fos = new FileOutputStream(saveTo, false);
					} else {						
						fos = new FileOutputStream(saveTo, true);
					}					
					
				} else {
					fos = new FileOutputStream(saveTo, false);
				}  			
				is = new BufferedInputStream(c.getInputStream());			
				bos = new BufferedOutputStream(fos);
	
				
				if (!downloadTask.isCancelled()) {
					byte[] buffer = new byte[BUFFER_SIZE];			
					int bytesRead;
					
					Integer progress;
					
					while ((bytesRead = is.read(buffer)) > 0) {
						if (!downloadTask.isCancelled()) {
							bos.write(buffer, 0, bytesRead);
							bytesDownloaded = bytesDownloaded + bytesRead;
							// Percent of the expected zip size: 2,500,000 of 10,000,000 bytes
							// gives 100 / 4 = 25.
							progress = (int) Math.round( 100 / ((double)di.dictDbZipSize/ bytesDownloaded) );
							if (!downloadTask.isCancelled()) {
								downloadTask.updateProgress(progress);
							}
						} else {
							// On cancellation the streams are closed and false is returned; the
							// bytes written so far stay in the file for a later resume.
							bos.flush();
							bos.close();
							fos.flush();
							fos.close();
							is.close();
							return false;
						}
					}
					
					if (downloadTask.isCancelled()) {
						bos.flush();
						bos.close();
						fos.flush();
						fos.close();
						is.close();
						return false;
					}
					
				} else {
					bos.flush();
					bos.close();
					fos.flush();
					fos.close();
					is.close();
					
					return false;
				}
								
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				
				// Success needs the whole stream to have been read and no cancellation at the end.
				isSuccess = !downloadTask.isCancelled(); 
			}

		} 
	    catch (IOException e) {
	    	isSuccess = false;
	    	// Closing keeps what arrived in the file, so that the next mirror resumes after it.
	    	try { if (bos != null) bos.close(); else if (fos != null) fos.close(); if (is != null) is.close(); } catch (IOException x) { }
	    }
		return isSuccess;
	}
	
	/**
	 * Builds the output path for an archive entry and throws IOException if its canonical form
	 * lies outside saveTo, so an entry such as "../x" cannot write beyond the target folder. The
	 * second test accepts an entry that resolves to saveTo itself. The returned path is the plain
	 * joined form, not the canonical one.
	 */
	private static String entryPath(String saveTo, String entryName) throws IOException {
		String path = saveTo + "/" + entryName;
		String basePath = new File(saveTo + "/").getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		String targetPath = new File(path).getCanonicalPath();
		if (!targetPath.startsWith(basePath) && !(targetPath + File.separator).equals(basePath)) {
			throw new IOException("Entry is outside of the target dir: " + entryName);
		}
		return path;
	}
	
	/**
	 * Unpacks every entry of the zip into saveTo, creating folders as needed, and reports progress
	 * against the database size plus the images size. It returns true only if an entry named
	 * exactly dict.db was seen. After a full pass without cancellation the zip is deleted, and it
	 * is deleted on any exception too.
	 */
	public boolean unzipDatabase (String zippedArchive, String saveTo, DictInfoLoader di) {
		
		int BUFFER = 8192;
		ZipInputStream zis = null;
		BufferedOutputStream bos = null;
		try {
			FileInputStream fis = new FileInputStream(zippedArchive);
			BufferedInputStream bis = new BufferedInputStream(fis);
			zis = new ZipInputStream(bis);
			Boolean dbFound = false;
			
			ZipEntry ze;
			bytesDownloaded = 0;
			int size = 0;
			byte[] buffer = new byte[BUFFER];
			
			if (!downloadTask.isCancelled()) {
				while ((ze = zis.getNextEntry()) != null) {
					if (!downloadTask.isCancelled()) { 
						String fileName = ze.getName();
						// Only a top-level entry matches, since the name must equal dict.db with
						// no folder prefix.
						if (fileName.equals(dictDbName)) {
							dbFound = true;
						}	
						if (!ze.isDirectory()) {
							String absoluteFilename = entryPath(saveTo, ze.getName());
													
							// Scans back to the last '/', which is always present because
							// entryPath joins with one, to get the parent folder to create.
							Integer slashPosition = absoluteFilename.length()-1; 
							while (absoluteFilename.charAt(slashPosition) != '/') {
								slashPosition -= 1;
							}
								
							String folderPath = absoluteFilename.substring(0, slashPosition);
							File folder = new File(folderPath);
							if (!folder.exists()) {
								folder.mkdirs();
							}
							
							FileOutputStream fout = new FileOutputStream(absoluteFilename);
							bos = new BufferedOutputStream(fout);
							
							while ((size = zis.read(buffer)) > 0) {
								if (!downloadTask.isCancelled()) {	
									bos.write(buffer, 0, size);
									bytesDownloaded = bytesDownloaded + size;
									
									// Example: 30,000,000 bytes of database and 10,000,000 of
									// images, with 10,000,000 written, gives 100 / 4 = 25.
									Integer progress = (int) Math.round( 100 / ((double)(di.dictDbSize + di.imagesSize) / bytesDownloaded) );
									if (downloadTask.isCancelled()) {
										bos.flush();
										bos.close();
										fout.flush();
										fout.close();
										zis.close();
										
										return false;
									}
									downloadTask.updateProgress(progress);
								} else {
									bos.flush();
									bos.close();
									fout.flush();
									fout.close();
									zis.close();
									
									return false;
								}
							}
							if (downloadTask.isCancelled()) {
								bos.flush();
								bos.close();
								fout.flush();
								fout.close();
								zis.close();
								
								return false;
							}
							bos.flush();
							bos.close();
							fout.flush();
							fout.close();					
						} else {
							String folderPath = entryPath(saveTo, ze.getName());
							File file = new File(folderPath);
							if (!file.exists()) {
								file.mkdirs();
							}
						}
						zis.closeEntry();
					} else {
						// Stopping mid-archive on cancel keeps the zip, since it is deleted only
						// when the task is not cancelled.
						break;
					}
				}
				zis.close();
				bis.close();
				fis.close();
				if (!downloadTask.isCancelled()) {
					File file = new File(zippedArchive);
					file.delete();
				}
			} else {
				if (zis != null) {
					zis.close();
				}
				return false;
			}
					
			return dbFound;
			
		} catch(Exception e) {
			// A failed unpack deletes the zip, so a later attempt downloads it afresh instead of
			// reusing it.
			try { if (bos != null) bos.close(); if (zis != null) zis.close(); } catch (IOException x) { }
			File file = new File(zippedArchive);
			file.delete();
		
			return false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    	
        setContentView(R.layout.activity_db_download);
        
        app = (MyApplication) getApplicationContext();
        
    	dataDir = getBaseContext().getFilesDir().getParentFile().getPath();
        
        downloadingText = (TextView)findViewById(R.id.db_download_DownloadingTextView);
        freePhoneMemText = (TextView)findViewById(R.id.db_download_FreePhoneMemTextView);
        freeSdCardText = (TextView)findViewById(R.id.db_download_FreeSdCardTextView);
        mbFreePhoneMemText = (TextView)findViewById(R.id.db_download_MBFreePhoneMemTextView);
        mbFreeSdCardText = (TextView)findViewById(R.id.db_download_MBFreeSdCardTextView);
        dbInstallToText = (TextView)findViewById(R.id.db_download_DbInstallToTextView);
        downloadVolText = (TextView)findViewById(R.id.db_download_DownloadVolTextView);
        progressBar = (ProgressBar)findViewById(R.id.db_download_progressBar);
        installButton = (Button)findViewById(R.id.db_download_InstallButton);
        
        wifiRecommendText = (TextView)findViewById(R.id.db_download_recommendWiFiTextView);
        
        loaderProgressBar = (ProgressBar)findViewById(R.id.db_download_progressBarLoader);
        
        // All space and progress views start hidden until the install flow fills them in.
        downloadingText.setText("");
        freePhoneMemText.setVisibility(View.GONE);
        freeSdCardText.setVisibility(View.GONE);
        mbFreePhoneMemText.setVisibility(View.GONE);
        mbFreeSdCardText.setVisibility(View.GONE);
        dbInstallToText.setVisibility(View.GONE);
        downloadVolText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        installButton.setOnClickListener(new DownloadToggleListener(this));
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
 	
    	// initialized is never set in this class, so these checks run on every resume unless set
    	// elsewhere; a running download keeps its folder and screen.
    	if (!initialized && !downloading) {
    		// dbPath is read from preferences on each pass, so a folder saved by an earlier
    		// install is checked again.
    		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        	dbPath = sPrefs.getString("dbpath", "");
        	
        	NetworkUtils nu = new NetworkUtils();
        	Integer networkStatus = nu.getNetworkState(getBaseContext());
    		
        	// Status 0 shows the no-connection text, 1 shows the hint to switch to Wi-Fi, and any
        	// other value hides the hint.
        	if (networkStatus == 0) {
        		wifiRecommendText.setText(getString(R.string.no_internet_connection));
        		wifiRecommendText.setVisibility(View.VISIBLE);
        	} else if (networkStatus == 1) {
        		wifiRecommendText.setText(getString(R.string.installswitchwifi));
        		wifiRecommendText.setVisibility(View.VISIBLE);
        	} else {
        		wifiRecommendText.setVisibility(View.GONE);
        		
        	}
                	
        	// The task is created on each pass but started only when something is missing or
        	// fails.
        	DbPrepareTask prepareTask = new DbPrepareTask(this);
        	
        	
	    	if (!dbPath.equals("")) {
	    		boolean dbFound = dictDbExists();
	    		boolean favFound = favDbExists();
	    		
	    		
	    		// The main screen opens only with a working dict.db and a fav.db that exists or
	    		// could be copied from assets; every other case, including an exception, starts
	    		// the prepare task.
	    		if (dbFound) {
	    			try {
	    				if (favFound) {
	    					openMainActivity();
	    				}
	    				else {			
	    					if (!copyFavDbFromAssets()) {
	    						prepareTask.execute();
	    					} else {
	    						openMainActivity();
	    					}
	    				}
	    			} catch (Exception e) {
	    				prepareTask.execute();
	    			}
	    		} else {			
	    			prepareTask.execute();
	    		}
	    	} else { 
	    		prepareTask.execute();
	    	}
    	}
    } 
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
        
}
