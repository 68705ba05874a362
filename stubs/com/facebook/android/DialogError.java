// Stand-in for the classic Facebook Android SDK's DialogError (a sign-in service; see Facebook).
package com.facebook.android;

/** A failure of the login dialog (the stand-in's authorize() never fails, so only listeners see this type). */
public class DialogError extends Throwable {
	private final int errorCode;
	private final String failingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		this.errorCode = errorCode;
		this.failingUrl = failingUrl;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getFailingUrl() {
		return failingUrl;
	}
}
