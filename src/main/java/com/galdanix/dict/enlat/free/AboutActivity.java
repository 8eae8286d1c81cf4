/*
 * Shows the about screen without a title bar and closes it through a listener on the back button,
 * keeping the activity and application object in public fields.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;

public class AboutActivity extends Activity {
	
	public AboutActivity activity;	
	public MyApplication app;	
	
	public ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);		
		activity = this;
		
		//get application context
		app = (MyApplication)getApplicationContext();
		
		backButton = (ImageButton)findViewById(R.id.about_backButton);
		
		String packageName = getApplication().getPackageName();
		
		Boolean isReference = false;
		
		if (packageName.contains("enswahili")) {
			isReference = true;
		}
		
		backButton.setOnClickListener(new AboutCloseListener(this));
	}
	
	
}
