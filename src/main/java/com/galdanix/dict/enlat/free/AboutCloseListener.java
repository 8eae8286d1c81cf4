package com.galdanix.dict.enlat.free;

import android.view.View;

/**
 * Listener for close button clicks
 */
class AboutCloseListener implements View.OnClickListener
{
	final AboutActivity host;

	/**
	 * Constructor
	 *
	 * @param host      Parent activity
	 */
	AboutCloseListener(AboutActivity host)
	{
		this.host = host;
	}

	/**
	 * Click handler
	 *
	 * @param v         Close button
	 */
	@Override
	public void onClick(View v)
	{
		// Ends the host activity itself, so this one listener closes the whole About screen.
		host.finish();
	}
}
