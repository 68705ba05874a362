// Stand-in for the classic Facebook Android SDK's DialogError (a sign-in service; see Facebook).
package com.facebook.android;

/** A failure of the login dialog (the stand-in's authorize() never fails, so only listeners see this type). */
public class DialogError extends Throwable {
}
