package com.si.urbanMoon.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base of the header/footer screens: a screen that registers the receiver finishes when any
 * screen calls closeAllActivities(). The broadcast stays inside the app.
 */
public class AppBaseActivity extends FragmentActivity {

	private static final String ACTION_CLOSE_ALL = "com.si.urbanMoon.CLOSE_ALL_ACTIVITIES";

	private final BroadcastReceiver baseActivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	public void registerBaseActivityReceiver() {
		LocalBroadcastManager.getInstance(this).registerReceiver(baseActivityReceiver, new IntentFilter(ACTION_CLOSE_ALL));
	}

	public void unRegisterBaseActivityReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(baseActivityReceiver);
	}

	public void closeAllActivities() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_CLOSE_ALL));
	}
}
