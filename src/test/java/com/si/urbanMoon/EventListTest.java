/*
 * Opens the events list the way the home screen's events menu does and checks the rows it draws
 * from the data. setUp starts the tab screen and calls ParentCategory's menu handler with
 * MENU_ITEM_2. It then takes the intent that call starts, checks that it targets EventActivity and
 * starts it. rows() reads the list back through globalconstant.eventListAdapter once the list view
 * has an adapter.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events list, opened as the home screen's events menu handler opens it, read from the data. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		AppRun.runUntil(500, () -> false);
		// The current child of the tab host is a tab group, and the top of that group is the home
		// screen.
		ParentCategory home = (ParentCategory) AppRun.top((TabGroupActivity) tabs.getLocalActivityManager().getCurrentActivity());
		home.MenuItemSelectedEvent(new CustomMenuItem(ParentCategory.MENU_ITEM_2));
		// Takes the intent the menu call started within 500 ms, so the check and the launch both
		// use the app's own intent.
		Intent events = AppRun.nextIntent(500);
		assertEquals(EventActivity.class.getName(), events.getComponent().getClassName());
		AppRun.start(events);
	}

	/** The rows the list shows: section headings and event names. */
	static List<String> rows() throws InterruptedException {
		// Fails the test if no adapter is set within five seconds.
		assertTrue(AppRun.runUntil(5000, () -> globalconstant.eventlv.getAdapter() != null));
		ListAdapter adapter = globalconstant.eventListAdapter;
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as the old view makes the adapter build a fresh row, so rows off screen
			// are read too.
			View row = adapter.getView(i, null, globalconstant.eventlv);
			TextView name = row.findViewById(R.id.tvtitle);
			// Event rows carry tvtitle and section headings carry headingTV, so a row without a
			// title is read as a heading.
			rows.add((name != null ? name : (TextView) row.findViewById(R.id.headingTV)).getText().toString());
		}
		return rows;
	}

	@Test
	public void listsCurrentEvents() throws Exception {
		// One heading followed by the single current event under it.
		assertEquals(Arrays.asList("Today", "Jazz Night"), rows());
	}
}
