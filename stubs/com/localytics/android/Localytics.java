// Stand-in for the Localytics SDK's Localytics (not served here).
package com.localytics.android;

import java.util.Map;

import android.util.Log;

/** Analytics service stand-in: logs the sessions, events and push registration it is given. */
public final class Localytics {
	private static final String TAG = "Localytics";

	private Localytics() {
	}

	public static void openSession() {
		Log.i(TAG, "open session");
	}

	public static void closeSession() {
		Log.i(TAG, "close session");
	}

	public static void upload() {
		Log.i(TAG, "upload");
	}

	public static void tagEvent(String event, Map<String, String> attributes) {
		Log.i(TAG, "event " + event + " " + attributes);
	}

	public static void registerPush(String senderId) {
		Log.i(TAG, "register push " + senderId);
	}

	/** The version of this stand-in. */
	public static String getLibraryVersion() {
		return "stand-in 1";
	}
}
