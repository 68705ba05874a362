// Stand-in for the classic Facebook Android SDK's AsyncFacebookRunner (a sign-in service; see Facebook).
package com.facebook.android;

/** The background runner of Facebook requests; the code only creates one. */
public class AsyncFacebookRunner {
	public AsyncFacebookRunner(Facebook fb) {
	}
}
