// Stand-in for Google Analytics v3's Tracker (the SDK jar is not served here).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

/** Analytics service stand-in: logs each hit it is sent, with the fields set on it (such as "&cd", the screen name). */
public class Tracker {
	private final String trackingId;
	private final Map<String, String> fields = new HashMap<String, String>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> all = new HashMap<String, String>(fields);
		all.putAll(hit);
		Log.i("Tracker", trackingId + " " + all);
	}
}
