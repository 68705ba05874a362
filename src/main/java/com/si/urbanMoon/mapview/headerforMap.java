/*
 * Map activity that inflates its layout on creation and caches its resources and itself for
 * subclasses.
 */
package com.si.urbanMoon.mapview;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.custom.AppBaseMapActivity;

public class headerforMap extends AppBaseMapActivity
{
	/**
	 * Both fields stay null until onCreate has run.
	 */
	protected Resources resources;
	protected FragmentActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headerfooterforclient);
		resources = getResources();
		activity = this;
	}
	
}
