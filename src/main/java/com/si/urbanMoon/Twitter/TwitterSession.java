/*
 * Keeps the sign-in under fixed keys in the app's default shared preferences. TwitterApp writes it
 * there after OAuth, and TwitterUtils reads the same keys back to sign a tweet. The token and its
 * secret are stored under signpost's standard OAuth key names.
 */
package com.si.urbanMoon.Twitter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;

/**
 * Keeps the Twitter sign-in (consumer, access token and user name) in the default shared
 * preferences, where TwitterUtils reads it. resetAccessToken() is the logout.
 */
public class TwitterSession {

	static final String CONSUMER_KEY = "twitter_consumer_key";
	static final String CONSUMER_SECRET = "twitter_consumer_secret";
	static final String USERNAME = "twitter_username";

	/**
	 * Package-visible, so TwitterApp and TwitterUtils read the keys directly.
	 */
	final SharedPreferences sharedPref;

	public TwitterSession(Context context) {
		sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	void storeAccessToken(OAuthConsumer consumer, String username) {
		// All five values go into one editor, and commit() writes them together before it returns.
		sharedPref.edit().putString(CONSUMER_KEY, consumer.getConsumerKey())
				.putString(CONSUMER_SECRET, consumer.getConsumerSecret())
				.putString(OAuth.OAUTH_TOKEN, consumer.getToken())
				.putString(OAuth.OAUTH_TOKEN_SECRET, consumer.getTokenSecret())
				.putString(USERNAME, username).commit();
	}

	public void resetAccessToken() {
		// Removes the same five keys. hasAccessToken then reports false, and TwitterUtils would
		// fall back to empty strings.
		sharedPref.edit().remove(CONSUMER_KEY).remove(CONSUMER_SECRET).remove(OAuth.OAUTH_TOKEN)
				.remove(OAuth.OAUTH_TOKEN_SECRET).remove(USERNAME).commit();
	}
}
