package com.si.urbanMoon.facebook;

import java.io.IOException;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

/**
 * Facebook sign-in for the review and account screens: keeps the session in shared preferences
 * across screens, tells SessionEvents how a login ended, reads the user's profile and posts to the
 * user's wall.
 */
public class FacebookConnector {

	private static final String SESSION_PREFS = "facebook_session";

	private Facebook facebook;
	private Activity activity;
	private Context context;
	private String[] permissions;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.facebook = new Facebook(appId);
		this.activity = activity;
		this.context = context;
		this.permissions = permissions;
		// The session saved by an earlier login is taken up again.
		SharedPreferences session = context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
		facebook.setAccessToken(session.getString("access_token", null));
		facebook.setAccessExpires(session.getLong("access_expires", 0));
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void login() {
		facebook.authorize(activity, permissions, new DialogListener() {

			public void onComplete(Bundle values) {
				context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit()
						.putString("access_token", facebook.getAccessToken())
						.putLong("access_expires", facebook.getAccessExpires()).commit();
				SessionEvents.onLoginSuccess();
			}

			public void onFacebookError(FacebookError e) {
				SessionEvents.onLoginError(e.getMessage());
			}

			public void onError(DialogError e) {
				SessionEvents.onLoginError(e.getMessage());
			}

			public void onCancel() {
				SessionEvents.onLoginError("Login canceled");
			}
		});
	}

	public void logout() {
		try {
			facebook.logout(context);
		} catch (IOException e) {
			e.printStackTrace();
		}
		context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** The Graph answer for "me" (name, email, birthday, gender) as JSON text. */
	public String getFacebookLoginData() throws IOException {
		return facebook.request("me");
	}

	public void postMessageOnWall(String msg) throws IOException {
		Bundle parameters = new Bundle();
		parameters.putString("message", msg);
		facebook.request("me/feed", parameters, "POST");
	}
}
