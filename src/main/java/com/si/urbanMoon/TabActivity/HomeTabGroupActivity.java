/*
 * Tab group whose first screen is the ParentCategory activity, started as a child under the id
 * "Home".
 */
package com.si.urbanMoon.TabActivity;

import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.ParentCategory;

public class HomeTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, ParentCategory.class);
		startChildActivity("Home", intent);

	}

}
