package com.si.urbanMoon.c2dm;

import com.grppl.android.shell.CMBUMDroid.R;

import wei.mark.standout.StandOutWindow;

/**
 * Base of the app's StandOut windows: gives the window framework the app's icon, so a window
 * class only supplies its name, view and size.
 */
public abstract class MultiWindow extends StandOutWindow {

	@Override
	public int getAppIcon() {
		return R.drawable.ic_appicon;
	}
}
