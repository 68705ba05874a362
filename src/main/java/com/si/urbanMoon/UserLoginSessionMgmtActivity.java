package com.si.urbanMoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.clientreviews.LoginScreen_FromSetting;
import com.si.urbanMoon.clientreviews.MyAccount;
import com.si.urbanMoon.utils.globalconstant;

/**
 * First screen of the Me tab, which shows nothing itself. On each tap of the tab callActivity() puts
 * the page for the session above it: MyAccount when a user is registered (the pref MyObject), else
 * LoginScreen_FromSetting, as the "MeTab" child with ScreenFrom "MeTab".
 */
public class UserLoginSessionMgmtActivity extends Activity {

	/** The running instance, for the static callActivity(). */
	private static UserLoginSessionMgmtActivity current;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
	}

	/**
	 * Runs after the tab has been selected, which has created this screen. Any screen left on the
	 * tab is closed first, so the page always matches the session.
	 */
	public static void callActivity() {
		TabGroupActivity parentActivity = (TabGroupActivity) current.getParent();
		parentActivity.cancleHometwiseclick();

		Intent intent;
		if (globalconstant.dbhelper.getRegistrationInfo(current.getApplicationContext()) != null)
			intent = new Intent(parentActivity, MyAccount.class);
		else
			intent = new Intent(parentActivity, LoginScreen_FromSetting.class);
		intent.putExtra("ScreenFrom", "MeTab");
		parentActivity.startChildActivity("MeTab", intent);
	}
}
