// Stand-in for the Crashlytics SDK's Crashlytics (not served here).
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/** Crash reporting service stand-in: logs that it was started. */
public final class Crashlytics {
	private Crashlytics() {
	}

	public static void start(Context context) {
		Log.i("Crashlytics", "start " + context.getClass().getSimpleName());
	}
}
