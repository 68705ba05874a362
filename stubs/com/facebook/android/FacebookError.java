// Stand-in for the classic Facebook Android SDK's FacebookError (a sign-in service; see Facebook).
package com.facebook.android;

/** An error answer from Facebook. */
public class FacebookError extends RuntimeException {
	private final String type;
	private final int code;

	public FacebookError(String message) {
		this(message, null, 0);
	}

	public FacebookError(String message, String type, int code) {
		super(message);
		this.type = type;
		this.code = code;
	}

	public String getErrorType() {
		return type;
	}

	public int getErrorCode() {
		return code;
	}
}
