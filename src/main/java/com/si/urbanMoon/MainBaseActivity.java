/*
 * Base activity that hides the action bar, colours the status bar white and registers for
 * Localytics push when it is created. It opens a Localytics session on each resume and closes it
 * on each pause, uploading both times.
 */
package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.localytics.android.Localytics;

import java.util.Map;

@SuppressLint("NewApi")
public class MainBaseActivity extends AppCompatActivity {

	String ios_key = "YOUR_LOCALYTICS_APP_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Localytics.registerPush("YOUR_PUSH_SENDER_ID");

		getSupportActionBar().hide();

		setHeaderColor(Color.parseColor("#FFFFFF"));
	}

	@SuppressLint("NewApi")
	public void setHeaderColor(int color) {
		// setStatusBarColor exists only from API 21, and the colour shows only with the
		// draws-system-bar-backgrounds flag set.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    getWindow().setStatusBarColor(color);
		}
	}

	/**
	 * Tags nothing when the attribute map is null.
	 */
	public static void localytics_log(Map hashmap, String key) {
		if (hashmap != null) {
			Localytics.tagEvent(key, hashmap);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Localytics.openSession();
		Localytics.upload();
	}

	@Override
	public void onPause() {
		Localytics.closeSession();
		Localytics.upload();
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one, not the one
		// that started the activity.
		setIntent(intent);
	}

}
