/*
 * Robolectric tests open a place's screens the way a click in a listing does and check what they
 * show and do: the details rows, the branch list and its map, the web site screen, sharing by
 * message, the favourites tab and the more-info links. Each test starts from a fresh install and
 * the tab screen AppRun.startTabs reaches through splash1. openFromListing reads the client from
 * the local database, stores it in globalconstant.clientdetailsforclientlisting, builds an intent
 * with the extras the screens read and starts it as a child of the current tab group. top waits
 * for a details screen to fill its adapter, after which row and texts read its rows.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.mapview.MyMap;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A place's details, branches, map, web site, sharing and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailsTest {

	/**
	 * The tab screen of the current test, started in setUp.
	 */
	UrbanmoonTabsScreen tabs;

	/** A later start: splash1 goes straight to the tab screen, which is then started. */
	@Before
	public void setUp() throws Exception {
		AppRun.install();
		// startTabs waits up to 20 s for splash1's intent and starts the screen it names.
		tabs = AppRun.startTabs();
	}

	TabGroupActivity group() {
		// The selected tab's embedded activity, cast to the group whose stack holds the screens
		// that tab opens.
		return (TabGroupActivity) tabs.getLocalActivityManager().getCurrentActivity();
	}

	/** A client of a category's listing, as ClientListing loads it. */
	static ClientDetails fromListing(int category, String name) {
		// The filter list is stored in globalconstant before the listing query, which takes it as
		// an argument, so the state matches a real listing.
		globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category);
		for (ClientDetails c : globalconstant.dbhelper.getClientListingForCategoryId(category, 2, globalconstant.listfilterMasterDetails))
			if (name.equals(c.client_name_en))
				return c;
		// Only the English client name is matched; no match fails the test with the name as
		// message.
		throw new AssertionError(name);
	}

	/** Starts a screen as the top child of the current tab group, as the program's clicks do. */
	Activity child(Intent intent) throws InterruptedException {
		SystemClock.sleep(1);
		// Every child is started under the id Home, whatever tab is current.
		group().startChildActivity("Home", intent);
		return top();
	}

	/** The top screen of the current tab group, once a details screen has built its rows in the background. */
	Activity top() throws InterruptedException {
		final Activity a = group().getCurrentActivity();
		if (a instanceof ClientDetailsActivity)
			AppRun.runUntil(5000, () -> ((ClientDetailsActivity) a).clientdetailsAdapter.getCount() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** ClientListing's click on a client: its branches when it has several, else its details. */
	Activity openFromListing(int category, String catName, String name) throws InterruptedException {
		ClientDetails obj = fromListing(category, name);
		globalconstant.clientdetailsforclientlisting = obj;
		// hasMoreBranches equal to 1 sends the click to the branch list; any other value opens the
		// details straight away, e.g. Burger Point in category 11.
		boolean branches = obj.hasMoreBranches == 1;
		Intent i = new Intent(group(), branches ? BranchDetailsActivity.class : ClientDetailsActivity.class);
		// Titles are the category, a bar, then the client name, e.g. Burgers | Burger Point, which
		// the details title later shows.
		i.putExtra("clientName_en", catName + " | " + obj.client_name_en);
		i.putExtra("clientName_ar", catName + " | " + obj.client_name_ar);
		i.putExtra("client_name_en", obj.client_name_en);
		i.putExtra("client_name_ar", obj.client_name_ar);
		i.putExtra("category_key", category);
		if (branches) {
			i.putExtra("branchName_en", catName + " | " + obj.client_name_en);
			i.putExtra("branchName_ar", catName + " | " + obj.client_name_ar);
			// The branch list gets the client key to find its branches; the details screen gets
			// header titles and isFromClient instead.
			i.putExtra("key", obj.key);
		} else {
			i.putExtra("headerTitleEn", catName);
			i.putExtra("headerTitleAr", catName);
			i.putExtra("isFromClient", true);
		}
		return child(i);
	}

	/** The row of the given type on the details screen, as its list builds it. */
	static View row(Activity details, String type) {
		ClientDetailsActivity d = (ClientDetailsActivity) details;
		// Rows come from arrListCommon by type, and the first matching one is built through the
		// adapter; null means the screen has no row of that type, which the last test relies on.
		for (int i = 0; i < d.arrListCommon.size(); i++)
			if (d.arrListCommon.get(i).type.equals(type))
				return d.clientdetailsAdapter.getView(i, null, d.listView);
		return null;
	}

	/** The texts a view shows, its own and its children's. */
	static String texts(View v) {
		StringBuilder b = new StringBuilder();
		// A view that is not VISIBLE counts as empty with its whole subtree, so only what is shown
		// is reported.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** Taps the entry with this text in the last dialog shown. */
	static void pick(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog lists its choices as children of linCallView, each labelled by a tvCallView,
		// and the click goes on that label.
		ViewGroup lin = (ViewGroup) d.findViewById(R.id.linCallView);
		for (int i = 0; i < lin.getChildCount(); i++) {
			TextView tv = (TextView) lin.getChildAt(i).findViewById(R.id.tvCallView);
			if (text.contentEquals(tv.getText())) {
				tv.performClick();
				return;
			}
		}
		throw new AssertionError(text);
	}

	@Test
	public void opensPlaceFromListing() throws Exception {
		Activity details = openFromListing(11, "Burgers", "Burger Point");
		assertTrue(details instanceof ClientDetailsActivity);
		assertEquals("Burgers | Burger Point", ((TextView) details.findViewById(R.id.tvclientlisttitle)).getText().toString());
		assertTrue(texts(row(details, "address")).contains("Gulf Road"));
		assertTrue(texts(row(details, "workinghours")).contains("Daily 12:00-2:00"));
		// Opening a place also puts it first in the recent records the database keeps.
		assertEquals("Burger Point", globalconstant.dbhelper.getLastTenRecords().get(0).client_name_en);
	}

	@Test
	public void placeWithBranchesListsThemAndOpensOne() throws Exception {
		Activity branches = openFromListing(100, "Coffee Shops", "Blue Cup Cafe");
		assertTrue(branches instanceof BranchDetailsActivity);
		ListView list = (ListView) branches.findViewById(R.id.branchdetailsLV);
		// The branch list's adapter is set some time after the screen starts, so the test waits up
		// to 5 s before reading rows.
		AppRun.runUntil(5000, () -> list.getAdapter() != null);
		String names = rows(list);
		// Three branches, one line each, as rows joins them.
		assertEquals(3, names.split("\n").length);
		assertTrue(names, names.contains("Blue Cup Hawally"));
		// The row to click is found by its line in the joined text, since rows keeps the adapter's
		// order.
		int hawally = 0;
		while (!names.split("\n")[hawally].startsWith("Blue Cup Hawally"))
			hawally++;
		list.performItemClick(null, hawally, 0);
		Activity details = top();
		assertTrue(details instanceof ClientDetailsActivity);
		assertTrue(texts(row(details, "address")).contains("Tunis Street"));
	}

	@Test
	public void mapOfBranchesHasAMarkerEach() throws Exception {
		// the current location, as MyServiceGPS sets it once the device has a fix
		globalconstant.currentLatitude = 29.37;
		globalconstant.currentLongitude = 47.98;
		Activity branches = openFromListing(100, "Coffee Shops", "Blue Cup Cafe");
		View map = branches.findViewById(R.id.ivMapImage_BranchListing);
		// The map image's listener is set some time after the screen starts, so
		// hasOnClickListeners is polled for up to 5 s before the click.
		AppRun.runUntil(5000, map::hasOnClickListeners);
		map.performClick();
		Activity mapScreen = top();
		assertTrue(mapScreen instanceof MyMap);
		com.google.android.gms.maps.GoogleMap gm = ((com.google.android.gms.maps.SupportMapFragment) ((MyMap) mapScreen)
				.getSupportFragmentManager().findFragmentById(R.id.mapview)).getMap();
		// Three markers, one for each of the three branches the previous test lists.
		assertEquals(3, gm.getMarkers().size());
		mapScreen.findViewById(R.id.tvDirectionLabel_En_test).performClick();
		// The directions label opens a dialog whose visible text must mention directions.
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("directions"));
	}

	/** The texts of a list's rows, one row a line. */
	static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			b.append(texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
		return b.toString();
	}

	/** A horizontal swipe of dx pixels across a row. */
	static void swipe(View v, float dx) {
		long t = SystemClock.uptimeMillis();
		// Down at x 200 and up 100 ms later at 200 + dx on the same y, so a dx of -300 swipes 300
		// pixels left.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 10, 0));
	}

	@Test
	public void heartAddsToFavouritesAndSwipeRemoves() throws Exception {
		Activity details = openFromListing(11, "Burgers", "Burger Point");
		row(details, "cwsf").findViewById(R.id.imgFav).performClick();
		// The favourites map holds 1 at key 2 after the heart and 0 after the delete, so removal
		// keeps the key with 0 rather than dropping it.
		assertEquals(Integer.valueOf(1), globalconstant.dbhelper.getFavoutireHashmap().get(2));
		// Clicking the tab at index 3 switches tabs, and top then reads that tab's top screen.
		globalconstant.tabGroup.getChildAt(3).performClick();
		Activity fav = top();
		// The pull-to-refresh view wraps the real ListView, reached through getRefreshableView.
		ListView list = ((PullToRefreshListView) fav.findViewById(R.id.listviewfavorite)).getRefreshableView();
		AppRun.runUntil(5000, () -> list.getAdapter() != null);
		String r = rows(list);
		// Row 0 gives an empty line, row 1 the heading and row 2 the place, so position 2 is the
		// one swiped and later clicked.
		assertTrue(r, r.startsWith("\nMy favourites\nBurger Point"));
		View burger = list.getAdapter().getView(2, null, list);
		swipe(burger, -300);
		burger.findViewById(R.id.btndeletefav).performClick();
		// Once deleted, the place shows under Recent activity at the same position, as it was
		// opened before, so clicking position 2 still opens it.
		assertTrue(rows(list).startsWith("\nRecent activity\nBurger Point"));
		assertEquals(Integer.valueOf(0), globalconstant.dbhelper.getFavoutireHashmap().get(2));
		list.performItemClick(null, 2, 0);
		Activity opened = top();
		assertTrue(opened instanceof ClientDetailsActivity);
		assertEquals("Burgers | Burger Point", ((TextView) opened.findViewById(R.id.tvclientlisttitle)).getText().toString());
	}

	@Test
	public void shareByMessageHasTheContacts() throws Exception {
		Activity details = openFromListing(11, "Burgers", "Burger Point");
		row(details, "cwsf").findViewById(R.id.imgForward).performClick();
		pick("Message");
		// The messaging screen is not started; the intent it would get is read from the
		// application's shadow.
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		String body = sms.getStringExtra("sms_body");
		// The body lists the name, phone, address lines and a map link built from the place's
		// coordinates.
		assertTrue(body, body.startsWith("Burger Point\nPhone:22220004\nGulf Road\nSharq\nMap: http://maps.google.com/?q= 29.3837,47.9948"));
	}

	@Test
	public void webSiteRowOpensTheSite() throws Exception {
		Activity details = openFromListing(11, "Burgers", "Burger Point");
		row(details, "cwsf").findViewById(R.id.imgWWW).performClick();
		Activity web = top();
		assertTrue(web instanceof ClientWebView);
		// The web screen must have loaded the place's own web site.
		assertEquals("https://www.example.com/burgerpoint", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void backKeyOnTheSiteReturnsToThePlaceWithTheTabBar() throws Exception {
		Activity details = openFromListing(11, "Burgers", "Burger Point");
		row(details, "cwsf").findViewById(R.id.imgWWW).performClick();
		Activity web = top();
		assertTrue(web instanceof ClientWebView);
		// The tab bar is hidden while the site shows and must be visible again once back returns
		// to the very same details instance.
		assertEquals(View.GONE, globalconstant.tabGroup.getVisibility());
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertSame(details, top());
		assertEquals(View.VISIBLE, globalconstant.tabGroup.getVisibility());
	}

	@Test
	public void placeWithoutWebSiteHasNoWebButton() throws Exception {
		Activity details = openFromListing(100, "Coffee Shops", "Corner Coffee");
		// Corner Coffee has no web site, so its web block is GONE.
		assertEquals(View.GONE, row(details, "cwsf").findViewById(R.id.llWebLayout).getVisibility());
	}

	@Test
	public void moreInfoShowsEmailAndOnlyTheLinksThePlaceHas() throws Exception {
		Activity details = openFromListing(3, "Hotels", "Grand Palm Hotel");
		ClientDetailsActivity d = (ClientDetailsActivity) details;
		// The moreinfo row is clicked by its position in arrListCommon, just as a tap in the list
		// would.
		for (int i = 0; i < d.arrListCommon.size(); i++)
			if (d.arrListCommon.get(i).type.equals("moreinfo"))
				d.listView.performItemClick(null, i, 0);
		Activity more = top();
		assertTrue(more instanceof MoreInfoActivity);
		assertEquals("stay@grandpalm.example", ((TextView) more.findViewById(R.id.tvEmailValueEn)).getText().toString());
		// Links the place lacks are hidden; the Facebook one opens its page in the web screen.
		assertEquals(View.GONE, more.findViewById(R.id.imgtwtlike).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.imginstagram).getVisibility());
		more.findViewById(R.id.imgfblike).performClick();
		Activity web = top();
		assertTrue(web instanceof ClientWebView);
		assertEquals("https://www.facebook.com/grandpalmhotel", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void placeWithoutBranchOpensWithoutContactRows() throws Exception {
		// Corner Coffee's only branch withdrawn, as a sync would leave it
		ContentValues inactive = new ContentValues();
		inactive.put("ACTIVE", 0);
		// The app's database file is opened directly in the fresh app folder and branch 7 marked
		// inactive before the listing query runs.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(AppRun.APP_DIR, "databases/urbanmoon_7.1.9_kems.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.update("TB_UM_CLIENT_BRANCHES", inactive, "BRANCH_ID = ?", new String[] { "7" });
		db.close();
		Activity details = openFromListing(100, "Coffee Shops", "Corner Coffee");
		assertEquals("Coffee Shops | Corner Coffee", ((TextView) details.findViewById(R.id.tvclientlisttitle)).getText().toString());
		// With no active branch the address and contact rows are missing altogether, while the
		// description row remains.
		assertEquals(null, row(details, "address"));
		assertEquals(null, row(details, "cwsf"));
		assertTrue(texts(row(details, "desc")).contains("Quick coffee"));
	}
}
