// Stand-in for the classic Facebook Android SDK's Util (a sign-in service; see Facebook).
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for Facebook answers. */
public final class Util {
	private Util() {
	}

	/** Parses a Graph answer; an "error" object in it is raised as a FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");
			throw new FacebookError(error.getString("message"));
		}
		return json;
	}
}
