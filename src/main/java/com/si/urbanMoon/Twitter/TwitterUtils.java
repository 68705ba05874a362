package com.si.urbanMoon.Twitter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.SharedPreferences;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;

/**
 * Posts a tweet with the sign-in that TwitterSession stored in the given preferences.
 */
public class TwitterUtils {

	/** Throws when the status is refused, as Twitter refuses a repeated one. */
	public static void sendTweet(SharedPreferences prefs, String msg) throws Exception {
		OAuthConsumer consumer = new DefaultOAuthConsumer(prefs.getString(TwitterSession.CONSUMER_KEY, ""),
				prefs.getString(TwitterSession.CONSUMER_SECRET, ""));
		consumer.setTokenWithSecret(prefs.getString(OAuth.OAUTH_TOKEN, ""), prefs.getString(OAuth.OAUTH_TOKEN_SECRET, ""));
		// The status goes in the query so that it is part of the signature.
		HttpURLConnection conn = (HttpURLConnection) new URL(TwitterApp.OAUTH_BASE + TwitterApp.STATUS_UPDATE_PATH
				+ "?status=" + OAuth.percentEncode(msg)).openConnection();
		conn.setRequestMethod("POST");
		consumer.sign(conn);
		int code = conn.getResponseCode();
		conn.disconnect();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("Tweet refused: HTTP " + code);
		}
	}
}
