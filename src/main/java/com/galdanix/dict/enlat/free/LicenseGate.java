/*
 * Starts a license check on construction and decides what happens when access is refused.
 * LicenseResultCallback saves the time of each allowed check. On a refusal, it shows a dialog that
 * cannot be cancelled, unless the grace period still holds. That time lives in default shared
 * preferences, which the helpers reload into app.prefs on each call. release shuts the checker
 * down.
 */
package com.galdanix.dict.enlat.free;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class LicenseGate {
		
	// placeholder salt for the license cache obfuscator
	private static final byte[] salt = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};				
	private LicenseCheckerCallback callback;
	private LicenseChecker checker;	
	private MyApplication app;
	MainActivity activity;
	
	public LicenseGate(MyApplication app, MainActivity activity) {
		
		// Any exception during setup is only logged, so the app continues without a license
		// result.
		try {
			this.app = app;
			this.activity = activity;
			
			// The policy's cached responses are encoded with the salt, the package name and this
			// device ID.
			String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID); 
			
			callback = new LicenseResultCallback(this);
			
			checker = new LicenseChecker(activity,
					new ServerManagedPolicy(this.activity, new AESObfuscator(salt, app.getPackageName(), deviceId)),
					activity.licenseKey);
			checker.checkAccess(callback);
			
		} catch(Exception e) {
			Log.i("EVO", "Problem checking license: "+e.getMessage());
		}   
		
		
	}
	
	public void release() {
		checker.onDestroy();
	}
	
	/**
	 * Returns the stored time. A missing (0), negative or future value is replaced by now and
	 * saved, so a first run or a clock moved back starts a fresh window; for example, a stored
	 * time one hour ahead becomes now.
	 */
	Long getLastCheckTime() {
		Long time = System.currentTimeMillis();
		app.prefs = PreferenceManager.getDefaultSharedPreferences(app);
		Long previous = app.prefs.getLong("lastlicensecheck", 0);
		if(previous.equals(0L) || previous > time || previous < 0) {
			saveLastCheckTime();
			previous = time;
		}
		return previous;
	}
	
	void saveLastCheckTime() {
		Long time = System.currentTimeMillis();
		app.prefs = PreferenceManager.getDefaultSharedPreferences(app);
		SharedPreferences.Editor editor = app.prefs.edit();
		editor.putLong("lastlicensecheck", time);
		editor.apply();
	}
	
	// true while the last successful check is less than 21 days old
	// or the app was installed less than 3 days ago
	boolean isInGracePeriod() {
		boolean result = true;
		Long now = System.currentTimeMillis();
		
		Long lastCheckedTime = getLastCheckTime();
		
		// 21 days is 1,814,400,000 ms; a check made 22 days ago passes this test, so the install
		// date decides.
		if (now - lastCheckedTime >= (21L * 24 * 60 * 60 * 1000)) {
			
			// the install time is only available from API 9
			if (Build.VERSION.SDK_INT < 9) {
				result = false;
			} else {
				long installTime;
				try {
					PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
					installTime = info.firstInstallTime;
				} catch (PackageManager.NameNotFoundException e) {
					// If the package info can't be read, the grace period counts as over.
					return false;
				}
				// Three days is 259,200,000 ms, so an install 2 days old keeps the result true.
				if (now - installTime >= (3L * 24 * 60 * 60 * 1000)) {
					result = false;
				}
			}
		}
		return result;
	}
	
	public void showUnlicensedDialog() {
		Dialog dialog = new Dialog(activity);
		// Not cancelable, so the dialog closes only through its buttons.
		dialog.setCancelable(false);
		dialog.setTitle(R.string.unlicensed_dialog_title);
		
		LinearLayout parent = new LinearLayout(activity);
		parent.setOrientation(LinearLayout.VERTICAL);
		TextView body = new TextView(activity);
		body.setPadding(7, 7, 7, 7);
		body.setText(R.string.unlicensed_dialog_body);
		parent.addView(body);
		
		Button buy = new Button(activity);
		buy.setText(R.string.buy_button);
		buy.setOnClickListener(new BuyClickListener(this));
		parent.addView(buy);
		
		Button quit = new Button(activity);
		quit.setText(R.string.quit_button);
		quit.setOnClickListener(new QuitClickListener(this));
		parent.addView(quit);
		
		dialog.setContentView(parent);
		dialog.show();
	}
	
}
