// Stand-in for the classic Facebook Android SDK's FacebookError (a sign-in service; see Facebook).
package com.facebook.android;

/** An error answer from Facebook. */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
