/*
 * Base activity that shows the headerfooter layout and caches values for subclasses: the screen
 * width in pixels, the Resources object, a reference to itself, and the language button size from
 * dimension resources. Subclasses can read these protected fields once super.onCreate has run. The
 * helper methods wrap short toasts, view padding and error-level logging.
 */
package com.si.urbanMoon.mainActivity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.custom.AppBaseActivity;

public   class HeaderFooter extends AppBaseActivity {
	protected int deviceWidth = 0;
	protected Resources resources;
	protected FragmentActivity activity;

	protected int language_btn_width, language_btn_height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headerfooter);
		resources = getResources();
		activity = this;
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		deviceWidth = displaymetrics.widthPixels;
		
		// getDimension returns a float in pixels, and the cast drops the fraction, so 48.7 becomes
		// 48.
		language_btn_width = (int)getResources().getDimension(R.dimen.language_btn_width);
		language_btn_height = (int)getResources().getDimension(R.dimen.language_btn_height);
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity is set to this again, so subclasses see this instance even if the field was
		// changed after onCreate.
		activity = this;
	}
		
	protected void setToast(String toast) {
		Toast.makeText(getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
	}

	protected void setPaddingByView(final View view, final int left, final int top, final int right, final int bottom) {
		view.setPadding(left, top, right, bottom);
	}
	
	protected void setLog(String logMessage ){
		Log.e("#urbanMoon#", logMessage);
	}
}
