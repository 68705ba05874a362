package com.si.urbanMoon.facebook;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of the Facebook sign-in. FacebookConnector reports how each login ended to every
 * registered AuthListener; they stay registered until removed.
 */
public class SessionEvents {

	private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static void removeAllAuthListener() {
		authListeners.clear();
	}

	// Nothing registers a LogoutListener, so MyAccount's removal of its own has nothing to do.
	public static void removeLogoutListener(LogoutListener listener) {
	}

	// A listener may add or remove listeners while it is told, so a copy is walked.
	static void onLoginSuccess() {
		for (AuthListener listener : new ArrayList<AuthListener>(authListeners)) {
			listener.onAuthSucceed();
		}
	}

	static void onLoginError(String error) {
		for (AuthListener listener : new ArrayList<AuthListener>(authListeners)) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}

	public interface LogoutListener {
		void onLogoutBegin();

		void onLogoutFinish();
	}
}
