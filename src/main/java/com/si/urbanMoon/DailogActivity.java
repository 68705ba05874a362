package com.si.urbanMoon;

import android.app.Activity;
import android.os.Bundle;

import com.grppl.android.shell.CMBUMDroid.R;

/**
 * Only shows the sample layout and reads no extras.
 */
public class DailogActivity extends Activity 
{
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample);
		
	}
	

}
