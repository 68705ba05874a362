package com.si.urbanMoon.Twitter;

import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;

import com.si.urbanMoon.utils.globalconstant;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.basic.DefaultOAuthProvider;

/**
 * Twitter sign-in for the review and login screens. authorize() runs the OAuth 1.0a flow off the
 * UI thread and keeps the access token in TwitterSession; updateStatus() tweets with it.
 */
public class TwitterApp {

	/** Base of the Twitter endpoints; it points at the server stand-in on loopback. */
	public static String OAUTH_BASE = globalconstant.SERVER + "twitter/";
	private static final String REQUEST_TOKEN_PATH = "oauth/request_token";
	private static final String AUTHORIZE_PATH = "oauth/authorize";
	private static final String ACCESS_TOKEN_PATH = "oauth/access_token";
	public static final String STATUS_UPDATE_PATH = "1.1/statuses/update.json";
	private static final String CALLBACK_URL = "twitterapp://connect";

	private TwitterSession session;
	private OAuthConsumer consumer;

	public TwitterApp(Activity context, String consumerKey, String secretKey) {
		session = new TwitterSession(context);
		consumer = new DefaultOAuthConsumer(consumerKey, secretKey);
	}

	public boolean hasAccessToken() {
		return session.sharedPref.getString(OAuth.OAUTH_TOKEN, null) != null;
	}

	/**
	 * Gets a request token, has the user approve it on the authorize page, which sends the browser
	 * on to the callback with the verifier, and trades it for the access token.
	 */
	public void authorize() {
		new Thread() {
			public void run() {
				try {
					OAuthProvider provider = new DefaultOAuthProvider(OAUTH_BASE + REQUEST_TOKEN_PATH,
							OAUTH_BASE + ACCESS_TOKEN_PATH, OAUTH_BASE + AUTHORIZE_PATH);
					String authUrl = provider.retrieveRequestToken(consumer, CALLBACK_URL);
					HttpURLConnection conn = (HttpURLConnection) new URL(authUrl).openConnection();
					conn.setInstanceFollowRedirects(false);
					String callback = conn.getHeaderField("Location");
					conn.disconnect();
					String verifier = OAuth.decodeForm(callback.substring(callback.indexOf('?') + 1))
							.getFirst(OAuth.OAUTH_VERIFIER);
					provider.retrieveAccessToken(consumer, verifier);
					session.storeAccessToken(consumer, provider.getResponseParameters().getFirst("screen_name"));
					globalconstant.flagtwitter = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void updateStatus(String status) throws Exception {
		TwitterUtils.sendTweet(session.sharedPref, status);
	}

	public String getLoginname() {
		return session.sharedPref.getString(TwitterSession.USERNAME, null);
	}
}
