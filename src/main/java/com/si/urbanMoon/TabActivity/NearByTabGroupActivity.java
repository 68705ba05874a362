/*
 * Tab group whose first screen is the NearBy activity, started as a child under the id
 * "Searchnearby".
 */
package com.si.urbanMoon.TabActivity;

import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.Search.NearBy;

public class NearByTabGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, NearBy.class);
		startChildActivity("Searchnearby", intent);
	}

}
