// Stand-in for the classic Facebook Android SDK's Facebook (a sign-in service; signs in a local test user).
package com.facebook.android;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Signs in a local test user at once and answers the Graph requests made for that user. The user
 * is read from the system properties facebook.user.id, .name, .email, .birthday and .gender.
 */
public class Facebook {
	private static final long EXPIRES_IN = 60L * 24 * 3600;

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private int posts;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Grants the permissions without a dialog and reports the new token to the listener. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		setAccessToken(appId + "|" + user().get("id") + "|" + System.currentTimeMillis());
		setAccessExpires(System.currentTimeMillis() + EXPIRES_IN * 1000);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(EXPIRES_IN));
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String logout(Context context) throws IOException {
		Bundle b = new Bundle();
		b.putString("method", "auth.expireSession");
		return request(b);
	}

	/** Old REST call: only auth.expireSession, which ends the session. */
	public String request(Bundle parameters) throws IOException {
		String method = parameters.getString("method");
		if (!"auth.expireSession".equals(method))
			return error("GraphMethodException", "Unsupported method " + method);
		boolean valid = isSessionValid();
		setAccessToken(null);
		setAccessExpires(0);
		return String.valueOf(valid);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	/** Answers "me" with the test user and a POST to "me/feed" with the new post's id. */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		Log.i("Facebook", httpMethod + " " + graphPath + " " + parameters);
		if (!isSessionValid())
			return error("OAuthException", "An active access token must be used to query information about the current user.");
		Map<String, Object> user = user();
		if ("me".equals(graphPath) && "GET".equals(httpMethod))
			return new JSONObject(user).toString();
		if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)) {
			Map<String, Object> post = new HashMap<String, Object>();
			post.put("id", user.get("id") + "_" + (++posts));
			return new JSONObject(post).toString();
		}
		return error("GraphMethodException", "Unsupported " + httpMethod + " request: " + graphPath);
	}

	private static Map<String, Object> user() {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("id", System.getProperty("facebook.user.id", "100001"));
		user.put("name", System.getProperty("facebook.user.name", "Test User"));
		user.put("email", System.getProperty("facebook.user.email", "test.user@example.com"));
		user.put("birthday", System.getProperty("facebook.user.birthday", "01/01/1990"));
		user.put("gender", System.getProperty("facebook.user.gender", "male"));
		return user;
	}

	private static String error(String type, String message) {
		Map<String, Object> error = new HashMap<String, Object>();
		error.put("type", type);
		error.put("message", message);
		Map<String, Object> answer = new HashMap<String, Object>();
		answer.put("error", new JSONObject(error));
		return new JSONObject(answer).toString();
	}

	/** Told how an authorize() ended. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
