/*
 * Tests the third tab, which lists places near the position a location service reports, grouped
 * under category headings. openTab grants or denies the location permissions, starts the tab
 * screen and taps tab 2. givePosition finds the started MyServiceGPS intent, runs the service and
 * feeds it a network fix at LAT, LNG. rows() turns the list's rows into prefixed strings so whole
 * lists can be compared at once. Tests that use positions must call openTab before givePosition.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The third tab: places near the position the location service gives, its search and the permission dialog. */
@RunWith(RobolectricTestRunner.class)
public class NearByTest {

	/** South-west of the city: Burger Point (branch 4) is 10.6 km away, out of the 10-mile (km) range. */
	static final double LAT = 29.3, LNG = 47.942;

	/**
	 * The Robolectric application, whose shadow grants permissions and records started activities
	 * and services.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void positionListsPlacesInRangeNearestFirst() throws Exception {
		NearBy nearBy = openTab(true);
		// With no fix yet, the list shows a single location-unavailable row.
		assertEquals(Arrays.asList("! Location Not Available"), rows(nearBy));

		ServiceController<MyServiceGPS> gps = givePosition();
		// Within a heading, nearer places come first (5.28 before 5.69); the out-of-range place is
		// missing.
		assertEquals(Arrays.asList("# Herbal Tea", "Leaf & Kettle 4.93 kms",
				"# Coffee Shops", "Corner Coffee 5.28 kms", "Blue Cup Cafe 5.69 kms",
				"# Hotels", "Grand Palm Hotel 3.59 kms"), rows(nearBy));
		// The service stops itself after its first fix.
		assertTrue(shadowOf(gps.get()).isStoppedBySelf());
	}

	@Test
	public void decimalCommaLanguageListsTheSamePlaces() throws Exception {
		Locale before = Locale.getDefault();
		// The locale is restored in finally, so a failing check cannot change number formats for
		// later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			NearBy nearBy = openTab(true);
			givePosition();
			// The labels use the device's decimal comma.
			assertEquals(Arrays.asList("# Herbal Tea", "Leaf & Kettle 4,93 kms",
					"# Coffee Shops", "Corner Coffee 5,28 kms", "Blue Cup Cafe 5,69 kms",
					"# Hotels", "Grand Palm Hotel 3,59 kms"), rows(nearBy));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void placeWithoutLikesShowsItsDistance() throws Exception {
		NearBy nearBy = openTab(true);
		givePosition();
		ListView lv = ((PullToRefreshListView) nearBy.findViewById(R.id.listviewsearch)).getRefreshableView();
		TextView km = null;
		// Reads the laid-out child views, so the check covers what is drawn on screen, not only
		// what the adapter builds.
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView t = lv.getChildAt(i).findViewById(R.id.tvtitle);
			if (t != null && "Leaf & Kettle".contentEquals(t.getText()))
				km = lv.getChildAt(i).findViewById(R.id.tvkm);
		}
		// Leaf & Kettle has no likes.
		assertEquals("4.93 kms", km.getText().toString());
		assertTrue(km.isShown());
	}

	@Test
	public void startedAgainListsEachPlaceOnce() throws Exception {
		openTab(true);
		givePosition();
		// Opening the tab a second time must not add the places again.
		NearBy again = openTab(true);
		AppRun.runUntil(3000, () -> rows(again).size() > 1);
		// Three headings and four places; duplicates would make the count larger.
		assertEquals(7, rows(again).size());
	}

	@Test
	public void searchFindsPlaceByName() throws Exception {
		NearBy nearBy = openTab(true);
		nearBy.findViewById(R.id.tvSearchTemp).performClick();
		((TextView) nearBy.findViewById(R.id.txtsearch)).setText("Burger");
		// Burger Point lies out of the range, but a search by name finds it with its category.
		assertTrue(AppRun.runUntil(5000, () -> rows(nearBy).equals(Arrays.asList("> Burgers", "Burger Point "))));
	}

	@Test
	public void withoutPermissionTheDialogOpensSettings() throws Exception {
		openTab(false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clears earlier starts so the next activity recorded comes from the OK button.
		shadowOf(app).clearNextStartedActivities();
		dialog.findViewById(R.id.btnDialogOK).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings screen opens for this app's own package.
		assertEquals("package:" + app.getPackageName(), settings.getData().toString());
	}

	/** Starts the app as an installed one (language chosen), lets it open the tab screen and taps the third tab. */
	NearBy openTab(boolean permitted) throws Exception {
		// Both location permissions are set before start, because the tab checks them when it
		// opens.
		if (permitted)
			shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		else
			shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		tabs.getTabWidget().getChildAt(2).performClick();
		AppRun.runUntil(1000, () -> false);
		// Tab 2's activity group has the nearby screen on top.
		return (NearBy) AppRun.top((ActivityGroup) tabs.getCurrentActivity());
	}

	/** The service splash1 started gets its first fix from the network provider. */
	ServiceController<MyServiceGPS> givePosition() throws Exception {
		Intent started;
		// Skips other started services until the GPS service's intent is found.
		while ((started = shadowOf(app).getNextStartedService()) != null
				&& !MyServiceGPS.class.getName().equals(started.getComponent().getClassName()));
		// Runs the service with flags 0 and start id 1, so it registers for location updates.
		ServiceController<MyServiceGPS> gps = Robolectric.buildService(MyServiceGPS.class, started).create().startCommand(0, 1);
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(LAT);
		loc.setLongitude(LNG);
		loc.setTime(System.currentTimeMillis());
		// The shadow location manager hands this fix to the listeners the service registered.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
		AppRun.runUntil(3000, () -> false);
		return gps;
	}

	/** The rows the list shows, as its adapter draws them: headers as "# name", places as "name distance". */
	static List<String> rows(NearBy nearBy) {
		ListView lv = ((PullToRefreshListView) nearBy.findViewById(R.id.listviewsearch)).getRefreshableView();
		List<String> rows = new ArrayList<>();
		// Returns an empty list until the list has an adapter, so wait conditions can call this
		// early.
		if (lv.getAdapter() == null)
			return rows;
		// The pull-to-refresh list wraps its adapter to add a header, so positions are read from
		// the inner adapter.
		ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View v = a.getView(i, null, lv);
			TextView h = v.findViewById(R.id.headingTV), t = v.findViewById(R.id.tvtitle);
			TextView k = v.findViewById(R.id.tvkm), g = v.findViewById(R.id.tvtitlegps);
			TextView c = v.findViewById(R.id.tvCategoryTitle_SearchResultAdapter);
			// Checks views in this order: the no-location row first, then a non-empty heading,
			// then a category row, and otherwise a place name, a space and its distance, which is
			// empty when the row has no distance view.
			rows.add(g != null ? "! " + g.getText() : h != null && h.getText().length() > 0 ? "# " + h.getText()
					: c != null ? "> " + c.getText() : t.getText() + " " + (k == null ? "" : k.getText()));
		}
		return rows;
	}
}
