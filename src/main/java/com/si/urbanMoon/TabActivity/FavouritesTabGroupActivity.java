/*
 * Tab group whose first screen is the Favourite activity, started as a child under the id
 * "Favourite".
 */
package com.si.urbanMoon.TabActivity;

import android.content.Intent;
import android.os.Bundle;

import com.si.urbanMoon.Favourite.Favourite;

public class FavouritesTabGroupActivity extends TabGroupActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, Favourite.class);
		startChildActivity("Favourite", intent);
	}

}
