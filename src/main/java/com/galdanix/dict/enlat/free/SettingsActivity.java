/*
 * Shows the settings screen: it reads stored values through AppSettings and puts them into a
 * font-size seekbar with a sample line, three checkboxes, widget-direction radio buttons and theme
 * buttons. Every change is handed to its own listener class, constructed with this activity.
 * Reference builds hide the context-search checkbox and the widget-direction section. All initial
 * values are set before any listener is attached, and the theme is applied through ThemeManager
 * once the views have been found.
 */
package com.galdanix.dict.enlat.free;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SettingsActivity extends Activity
{

	MyApplication app;
	

	/**
	 * Loaded from the bundled font asset; the sample text uses it only while the embedded-font
	 * setting is on.
	 */
	Typeface codeTypeface;

	// all layouts
	RelativeLayout topLayout, motherLayout;
	// mother of the contentlayout
	LinearLayout mainLayout, contentLayout;
	// the shadow
	View shadowView;
	// textviews
	TextView headerTextView, fontSizeTitleView, fontSampleView, themeTitleView;
	// checkbox, seekbar and theme buttons
	CheckBox contextSearchBox, embFontBox, articleNearListBox;
	/**
	 * Its progress from 0 to 100 maps linearly onto minFontSize to maxFontSize.
	 */
	SeekBar fontSizeSeekBar;
	ImageButton backButton;
	/**
	 * Twenty-five theme buttons, each wired in onCreate to its own listener class, numbered 1 to
	 * 25 in the order they are declared here.
	 */
	Button blackThemeButton, darkblueThemeButton, oldgreenThemeButton,
			greyThemeButton, oldorangeThemeButton, oldpinkThemeButton,
			darkpurpleThemeButton, whiteThemeButton, amberThemeButton,
				blueThemeButton, bluegreyThemeButton, brownThemeButton,
			cyanThemeButton, deeporangeThemeButton, deeppurpleThemeButton,
			greenThemeButton, indigoThemeButton, lightblueThemeButton,
			lightgreenThemeButton, limeThemeButton, pinkThemeButton,
			purpleThemeButton, redThemeButton, tealThemeButton, yellowThemeButton;

	// widget configuration RadioButtons
	LinearLayout widgetDirLayout;
	TextView widgetDirTextView;
	RadioButton radioBoth, radio1, radio2;

	// contains appsettings and saves them when needed
	AppSettings appSettings;

	/**
	 * Built on this activity's own AppSettings instance, separate from the one MainActivity
	 * creates.
	 */
	ThemeManager themeManager;

	// font size range covered by the seekbar
    Float minFontSize = 10f;
	/**
	 * Both bounds are Float, so the progress formula in onCreate computes in floating point before
	 * rounding.
	 */
	Float maxFontSize = 40f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_settings) ;
		
		codeTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/code2000.ttf");
		
		blackThemeButton = (Button) findViewById(R.id.settings_themeButtonBlack);
		darkblueThemeButton = (Button) findViewById(R.id.settings_themeButtonDarkblue);
		oldgreenThemeButton = (Button) findViewById(R.id.settings_themeButtonOldgreen);
		greyThemeButton = (Button) findViewById(R.id.settings_themeButtonGrey);
		oldorangeThemeButton = (Button) findViewById(R.id.settings_themeButtonOldorange);
		oldpinkThemeButton = (Button) findViewById(R.id.settings_themeButtonOldpink);
		darkpurpleThemeButton = (Button) findViewById(R.id.settings_themeButtonDarkpurple);
		whiteThemeButton = (Button) findViewById(R.id.settings_themeButtonWhite);
		amberThemeButton = (Button) findViewById(R.id.settings_themeButtonAmber);
		blueThemeButton = (Button) findViewById(R.id.settings_themeButtonBlue);
		bluegreyThemeButton = (Button) findViewById(R.id.settings_themeButtonBluegrey);
		brownThemeButton = (Button) findViewById(R.id.settings_themeButtonBrown);
		cyanThemeButton = (Button) findViewById(R.id.settings_themeButtonCyan);
		deeporangeThemeButton = (Button) findViewById(R.id.settings_themeButtonDeeporange);
		deeppurpleThemeButton = (Button) findViewById(R.id.settings_themeButtonDeeppurple);
		greenThemeButton = (Button) findViewById(R.id.settings_themeButtonGreen);
		indigoThemeButton = (Button) findViewById(R.id.settings_themeButtonIndigo);
		lightblueThemeButton = (Button) findViewById(R.id.settings_themeButtonLightblue);
		lightgreenThemeButton = (Button) findViewById(R.id.settings_themeButtonLightgreen);
		limeThemeButton = (Button) findViewById(R.id.settings_themeButtonLime);
		pinkThemeButton = (Button) findViewById(R.id.settings_themeButtonPink);
		purpleThemeButton = (Button) findViewById(R.id.settings_themeButtonPurple);
		redThemeButton = (Button) findViewById(R.id.settings_themeButtonRed);
		tealThemeButton = (Button) findViewById(R.id.settings_themeButtonTeal);
		yellowThemeButton = (Button) findViewById(R.id.settings_themeButtonYellow);

		topLayout = (RelativeLayout) findViewById(R.id.settings_topLayout);
		mainLayout = (LinearLayout) findViewById(R.id.settings_mainLayout);
		contentLayout =(LinearLayout) findViewById(R.id.settings_contentLayout);
		motherLayout = (RelativeLayout) findViewById(R.id.settings_motherLayout);
		shadowView = findViewById(R.id.settings_shadowView);
		headerTextView = (TextView) findViewById(R.id.settings_headerTextView);
		fontSizeTitleView = (TextView) findViewById(R.id.settings_fontSizeTitleTextView);
		fontSampleView = (TextView) findViewById(R.id.settings_fontSizeSampleTextView);
		themeTitleView = (TextView) findViewById(R.id.settings_themeTitleTextView);
		contextSearchBox = (CheckBox) findViewById(R.id.settings_cotextSearchCheckBox);
		embFontBox = (CheckBox) findViewById(R.id.settings_embFontCheckBox);
		articleNearListBox = (CheckBox) findViewById(R.id.settings_articleNearListCheckBox);
		fontSizeSeekBar = (SeekBar) findViewById(R.id.settings_fontSizeSeekBar);
		backButton = (ImageButton) findViewById(R.id.settings_backButton);
		widgetDirLayout = (LinearLayout) findViewById(R.id.settings_widgetDirLayout);
		widgetDirTextView =(TextView) findViewById(R.id.settings_widgetDirTextView);
		radioBoth = (RadioButton) findViewById(R.id.settings_widgetRadioButtonBoth);
		radio1 = (RadioButton) findViewById(R.id.settings_widgetRadioButton1);
		radio2 = (RadioButton) findViewById(R.id.settings_widgetRadioButton2);

		// app and appSettings are assigned only after all view lookups, since nothing above reads
		// them.
		app = (MyApplication) this.getApplicationContext();
		appSettings = new AppSettings(app);

		// The theme manager is attached right after it is built, before the stored values are
		// written into the views.
		themeManager = new ThemeManager(appSettings);

		// finish theme changes
		themeManager.attach(this);

		// set settings for the first display
		fontSampleView.setTextSize(appSettings.fontSize);
		// The label shows the size rounded to a whole number; for example, a font size of 16.6
		// gives the sample string followed by " - 17".
		Integer displayedFontSize = Math.round(appSettings.fontSize);
		fontSampleView.setText(getString(R.string.sampletext) + " - "
				+ displayedFontSize.toString());
		// Inverse of the seekbar mapping: progress = round((fontSize - 10) / 30 * 100). So 16
		// gives 20 and 25 gives 50, with fractions kept until the final Math.round.
		Integer progressNumber = Math
				.round((appSettings.fontSize - minFontSize)
						/ (maxFontSize - minFontSize) * 100);
		// The seekbar listener is attached further down, so this initial setProgress reports no
		// change to it.
		fontSizeSeekBar.setProgress(progressNumber);
		embFontBox.setChecked(appSettings.useEmbeddedFont);
		// In reference builds the checkbox is hidden without its checked state being set.
		if (app.isReference) contextSearchBox.setVisibility(View.GONE);
		else {
            contextSearchBox.setVisibility(View.VISIBLE);
            contextSearchBox.setChecked(appSettings.contextWordSearch);
        }
		articleNearListBox.setChecked(appSettings.showArticleNearList);

		// The sample line previews the chosen font: the bundled typeface when the embedded font is
		// on, the system default otherwise.
		if (appSettings.useEmbeddedFont) {
			fontSampleView.setTypeface(codeTypeface);
		} else {
			fontSampleView.setTypeface(Typeface.DEFAULT);
		}

		// the widget dir settings - only used in normal mode
		if (app.isReference)
        {
			// Reference builds hide the whole widget-direction section and leave its radio buttons
			// unchecked.
			widgetDirLayout.setVisibility(View.GONE);
		}
        else
        {
			widgetDirLayout.setVisibility(View.VISIBLE);
			// The two labels pair the direction locale strings in opposite orders.
			radio1.setText(getString(R.string.direction1locale) + " - " + getString(R.string.direction2locale));
			radio2.setText(getString(R.string.direction2locale) + " - " + getString(R.string.direction1locale));

			// Integer equals picks radio1 for a stored 1 and radio2 for a stored 2; any other
			// value, 0 included, checks radioBoth.
			if (appSettings.widgetDirection.equals(1))
            {
				radio1.setChecked(true);
			}
            else if (appSettings.widgetDirection.equals(2))
            {
				radio2.setChecked(true);
			}
            else
            {
				radioBoth.setChecked(true);
			}
		}

		// start listening
		fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
		backButton.setOnClickListener(new SettingsCloseClickListener(this));
		// Each direction radio button has its own listener class rather than one shared group
		// listener.
		radioBoth.setOnClickListener(new SettingsModeBothListener(this));
		radio1.setOnClickListener(new SettingsModeOneListener(this));
		radio2.setOnClickListener(new SettingsModeTwoListener(this));
		// The context-search checkbox gets its listener even in reference builds, where it is
		// hidden.
		articleNearListBox.setOnClickListener(new SettingsNearListToggleListener(this));
		contextSearchBox.setOnClickListener(new SettingsContextSearchListener(this));
		embFontBox.setOnClickListener(new SettingsFontToggleListener(this));
		// Listener class numbers follow the button order above, from 1 for black to 25 for yellow.
		blackThemeButton.setOnClickListener(new ThemeOption1ClickListener(this));
		darkblueThemeButton.setOnClickListener(new ThemeOption2ClickListener(this));
		oldgreenThemeButton.setOnClickListener(new ThemeOption3ClickListener(this));
		greyThemeButton.setOnClickListener(new ThemeOption4ClickListener(this));
		oldorangeThemeButton.setOnClickListener(new ThemeOption5ClickListener(this));
		oldpinkThemeButton.setOnClickListener(new ThemeOption6ClickListener(this));
		darkpurpleThemeButton.setOnClickListener(new ThemeOption7ClickListener(this));
		whiteThemeButton.setOnClickListener(new ThemeOption8ClickListener(this));
		amberThemeButton.setOnClickListener(new ThemeOption9ClickListener(this));
		blueThemeButton.setOnClickListener(new ThemeOption10ClickListener(this));
		bluegreyThemeButton.setOnClickListener(new ThemeOption11ClickListener(this));
		brownThemeButton.setOnClickListener(new ThemeOption12ClickListener(this));
		cyanThemeButton.setOnClickListener(new ThemeOption13ClickListener(this));
		deeporangeThemeButton.setOnClickListener(new ThemeOption14ClickListener(this));
		deeppurpleThemeButton.setOnClickListener(new ThemeOption15ClickListener(this));
		greenThemeButton.setOnClickListener(new ThemeOption16ClickListener(this));
		indigoThemeButton.setOnClickListener(new ThemeOption17ClickListener(this));
		lightblueThemeButton.setOnClickListener(new ThemeOption18ClickListener(this));
		lightgreenThemeButton.setOnClickListener(new ThemeOption19ClickListener(this));
		limeThemeButton.setOnClickListener(new ThemeOption20ClickListener(this));
		pinkThemeButton.setOnClickListener(new ThemeOption21ClickListener(this));
		purpleThemeButton.setOnClickListener(new ThemeOption22ClickListener(this));
		redThemeButton.setOnClickListener(new ThemeOption23ClickListener(this));
		tealThemeButton.setOnClickListener(new ThemeOption24ClickListener(this));
		yellowThemeButton.setOnClickListener(new ThemeOption25ClickListener(this));


	}
}
