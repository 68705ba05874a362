/*
 * Wraps a Context so callers can ask the connectivity service whether a network is up. Nothing is
 * cached; each call checks the current state.
 */
package com.si.urbanMoon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as offline, and a network that is still
		// connecting also gives false.
		return info != null && info.isConnected();
	}
}
