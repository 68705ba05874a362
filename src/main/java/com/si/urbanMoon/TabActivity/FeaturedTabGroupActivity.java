/*
 * Tab group whose first screen is DealActivity, started as a child under the id "Events".
 */
package com.si.urbanMoon.TabActivity;

import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.Deal.DealActivity;

public class FeaturedTabGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent  =new Intent(this,DealActivity.class);
		startChildActivity("Events",intent );
	}

}
