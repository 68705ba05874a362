package com.si.urbanMoon;

import android.app.Activity;
import android.os.Bundle;

import com.grppl.android.shell.CMBUMDroid.R;

/**
 * This activity only shows the twitter_login_screen layout and has no behaviour of its own.
 */
public class demo extends Activity{
	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.twitter_login_screen);
		
		
	}
}
