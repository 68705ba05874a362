/*
 * Tab group whose first screen is UserLoginSessionMgmtActivity, started as a child under the id
 * "MeTab".
 */
package com.si.urbanMoon.TabActivity;

import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.UserLoginSessionMgmtActivity;

public class MeTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent  =new Intent(this,UserLoginSessionMgmtActivity.class);
		startChildActivity("MeTab", intent);
	}

}
