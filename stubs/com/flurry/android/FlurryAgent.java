// Stand-in for the Flurry Analytics SDK's FlurryAgent (the served 12.x lacks onStartSession(Context, String)).
package com.flurry.android;

import java.util.Map;

import android.content.Context;
import android.util.Log;

/** Analytics service stand-in: logs the sessions, events and user data it is given. */
public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "start session " + context.getClass().getSimpleName() + " key=" + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "end session " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "event " + eventId + " " + parameters);
	}

	public static void setAge(int age) {
		Log.i(TAG, "age " + age);
	}

	public static void setGender(byte gender) {
		Log.i(TAG, "gender " + gender);
	}

	public static void setUserId(String userId) {
		Log.i(TAG, "user id " + userId);
	}

	public static void setVersionName(String versionName) {
		Log.i(TAG, "version name " + versionName);
	}

	public static void setCaptureUncaughtExceptions(boolean capture) {
		Log.i(TAG, "capture uncaught exceptions " + capture);
	}

	/** The version of this stand-in. */
	public static int getAgentVersion() {
		return 1;
	}
}
