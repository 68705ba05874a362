package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 4-7 in the Home tab: browse the categories to a listing, search, sort and filter the
 * places, on the shipped data. A phone-sized screen: the listing's A-Z side index needs room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlacesTest {

	@Before
	public void setUp() throws Exception {
		AppRun.install();
	}

	/** A later start: splash1 goes straight to the tab screen, whose first tab is Home. */
	static ActivityGroup home() throws Exception {
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		// The home grid shows a placeholder cell between 1 s and 4 s.
		AppRun.runUntil(5000, () -> false);
		assertTrue(AppRun.top(group) instanceof ParentCategory);
		return group;
	}

	@Test
	public void browseFromHomeGridToListing() throws Exception {
		ActivityGroup g = home();
		open(g, "Food & Drink", SubCategories.class);
		open(g, "Cafes", SubCategoryListActivity.class);
		Activity teas = open(g, "Tea Houses", SubSubCategoryListActivity.class);
		// The listing builds its filter strip while its load, on its own thread, drops the filters
		// no place there has (here all): each tap opens it, the strip as the load left it.
		for (int i = 0; i < 6; i++) {
			if (i > 0)
				back(g, teas);
			Activity listing = open(g, "Herbal Tea", ClientListing.class);
			assertEquals(Arrays.asList("Leaf & Kettle"), titles(listing));
			assertEquals(0, ((ViewGroup) listing.findViewById(R.id.horizonatallistview)).getChildCount());
		}

		Intent details = open(g, "Leaf & Kettle", ClientDetailsActivity.class).getIntent();
		assertEquals("Leaf & Kettle", details.getStringExtra("client_name_en"));
		assertEquals("Herbal Tea", details.getStringExtra("headerTitleEn"));
		assertEquals(4, globalconstant.clientdetailsforclientlisting.key);
	}

	@Test
	public void specialCategoriesOpenTheirOwnScreens() throws Exception {
		ActivityGroup g = home();
		Activity home = AppRun.top(g);
		Activity whatsNew = open(g, "What's New", ClientListing.class);
		assertEquals(Arrays.asList("Blue Cup Cafe"), titles(whatsNew));
		assertEquals(View.GONE, whatsNew.findViewById(R.id.linImgfilter).getVisibility());
		back(g, home);
		assertEquals(Arrays.asList("Burger Point"), titles(open(g, "Editor's Pick", ClientListing.class)));
		back(g, home);
		open(g, "Events", EventActivityCategory.class);
	}

	@Test
	public void placeWithSeveralBranchesOpensItsBranches() throws Exception {
		ActivityGroup g = coffeeShops();
		Intent branches = open(g, "Blue Cup Cafe", BranchDetailsActivity.class).getIntent();
		assertEquals(1, branches.getIntExtra("key", 0));
		assertEquals(100, branches.getIntExtra("category_key", 0));
	}

	@Test
	public void searchForPartOfANameListsThePlaceAndOpensIt() throws Exception {
		ActivityGroup g = home();
		Activity home = AppRun.top(g);
		ListView results = type(home, "Corn");
		AppRun.runUntil(5000, () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("Corner Coffee"), texts(results));

		Intent details = open(g, "Corner Coffee", ClientDetailsActivity.class).getIntent();
		assertEquals("Corner Coffee", details.getStringExtra("client_name_en"));
		assertEquals("Coffee Shops", details.getStringExtra("headerTitleEn"));
		assertEquals(5, globalconstant.clientdetailsforclientlisting.key);
	}

	@Test
	public void foundFilterValueOpensItsCategoryFiltered() throws Exception {
		// The run's first listing: no listing has loaded the shared filter list yet.
		ActivityGroup g = home();
		ListView results = type(AppRun.top(g), "Budg");
		AppRun.runUntil(5000, () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("Corner Coffee"), titles(open(g, "Budget - Coffee Shops", ClientListing.class)));
	}

	@Test
	public void foundCategoryListsItsOwnSubCategories() throws Exception {
		// Cafes and Tea Houses are below the top level. Found on each screen that searches, each
		// lists its own sub-categories.
		List<String> cafes = Arrays.asList("Coffee Shops", "Tea Houses"), teas = Arrays.asList("Herbal Tea");
		ActivityGroup g = home();
		assertEquals(teas, found(g, "Tea Houses"));
		assertEquals(cafes, found(g, "Cafes"));
		open(g, "Coffee Shops", ClientListing.class);
		assertEquals(teas, found(g, "Tea Houses"));
		found(g, "Food & Drink");
		Activity cafesList = open(g, "Cafes", SubCategoryListActivity.class);
		assertEquals(teas, found(g, "Tea Houses"));
		// The next sub-category list would open with this one's search.
		back(g, cafesList);
		cafesList.findViewById(R.id.btnclear).performClick();
		open(g, "Tea Houses", SubSubCategoryListActivity.class);
		assertEquals(cafes, found(g, "Cafes"));
	}

	@Test
	public void subCategoryScreenKeepsItsOwnRowsWhenAnotherOneWasOpenedAboveIt() throws Exception {
		// Each of the three kinds of sub-category screen, with one of its kind opened above it
		// through a search. Back on each, its rows are its own and a tap opens its own category.
		ActivityGroup g = home();
		Activity food = open(g, "Food & Drink", SubCategories.class);
		Activity cafes = open(g, "Cafes", SubCategoryListActivity.class);
		Activity teas = open(g, "Tea Houses", SubSubCategoryListActivity.class);
		assertEquals(Arrays.asList("Burgers", "Cafes"), found(g, "Food & Drink"));
		Activity food2 = AppRun.top(g), cafes2 = open(g, "Cafes", SubCategoryListActivity.class);
		open(g, "Tea Houses", SubSubCategoryListActivity.class);
		back(g, cafes2);
		back(g, food2);
		back(g, teas);
		assertEquals(Arrays.asList("Herbal Tea"), rowTexts(teas, R.id.textView));
		open(g, "Herbal Tea", ClientListing.class);
		back(g, teas);
		back(g, cafes);
		assertEquals(Arrays.asList("Coffee Shops", "Tea Houses"), rowTexts(cafes, R.id.textView));
		open(g, "Tea Houses", SubSubCategoryListActivity.class);
		back(g, cafes);
		back(g, food);
		assertEquals(Arrays.asList("Burgers", "Cafes"), rowTexts(food, R.id.textView));
		assertEquals(Arrays.asList("Burger Point"), titles(open(g, "Burgers", ClientListing.class)));
	}

	@Test
	public void searchStartsAtThreeTypedCharacters() throws Exception {
		ActivityGroup g = home();
		ListView results = type(AppRun.top(g), "Co");
		AppRun.runUntil(4000, () -> false);
		assertEquals(0, results.getAdapter().getCount());

		((TextView) AppRun.top(g).findViewById(R.id.editsearch)).setText("Cor");
		AppRun.runUntil(5000, () -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("Corner Coffee"), texts(results));
	}

	@Test
	public void categoryFoundOnASubCategoryScreenOpensItsListing() throws Exception {
		ActivityGroup g = home();
		open(g, "Food & Drink", SubCategories.class);
		Activity cafes = open(g, "Cafes", SubCategoryListActivity.class);
		cafes.findViewById(R.id.viewTopSearch).performClick();
		((TextView) cafes.findViewById(R.id.editsearch)).setText("Herb");
		AppRun.runUntil(5000, () -> find(cafes.getWindow().getDecorView(), "Herbal Tea") != null);

		Activity listing = open(g, "Herbal Tea", ClientListing.class);
		assertEquals(1010, listing.getIntent().getIntExtra("category_key", 0));
		assertEquals(Arrays.asList("Leaf & Kettle"), titles(listing));
	}

	@Test
	public void subCategoryRowsShowTheirCategorysImage() throws Exception {
		// The images come from the server on the screen's own thread. English shows each at the
		// row's left, Arabic at its right.
		ActivityGroup g = home();
		open(g, "Food & Drink", SubCategories.class);
		Activity cafes = open(g, "Cafes", SubCategoryListActivity.class);
		assertTrue(AppRun.runUntil(5000, () -> showsImages(cafes, R.id.imagearrow)));
		cafes.findViewById(R.id.imgbtnchangelang).performClick();
		assertTrue(showsImages(cafes, R.id.imgthumb));
	}

	/** Whether every row shows a picture in its view with that id. */
	static boolean showsImages(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(R.id.pull_refresh_sub_list).findViewById(android.R.id.list);
		int end = list.getCount() - list.getFooterViewsCount();
		for (int p = list.getHeaderViewsCount(); p < end; p++) {
			ImageView image = (ImageView) list.getAdapter().getView(p, null, list).findViewById(id);
			if (image.getVisibility() != View.VISIBLE || image.getDrawable() == null)
				return false;
		}
		return end > list.getHeaderViewsCount();
	}

	@Test
	public void sortAToZAndByPopularity() throws Exception {
		// Blue Cup Cafe is featured in Coffee Shops, so it leads either way. A-Z orders the rest by
		// name under letter rows and the side index; popularity by rating (Daily Grind's 4 over
		// Corner Coffee's none) without them.
		ActivityGroup g = coffeeShops();
		Activity list = AppRun.top(g);
		View sideIndex = list.findViewById(R.id.sideIndex);
		List<String> aToZ = Arrays.asList("Blue Cup Cafe", "Corner Coffee", "Daily Grind");
		assertEquals(aToZ, titles(list));
		assertEquals(Arrays.asList("C", "D"), headings(list));
		assertEquals(View.VISIBLE, sideIndex.getVisibility());
		assertTrue(find(sideIndex, "C") != null && find(sideIndex, "D") != null);

		list.findViewById(R.id.btnpopularity).performClick();
		AppRun.runUntil(3000, () -> headings(list).isEmpty());
		assertEquals(Arrays.asList("Blue Cup Cafe", "Daily Grind", "Corner Coffee"), titles(list));
		assertEquals(Arrays.asList(), headings(list));
		assertEquals(View.GONE, sideIndex.getVisibility());

		list.findViewById(R.id.btnatoz).performClick();
		AppRun.runUntil(3000, () -> !headings(list).isEmpty());
		assertEquals(aToZ, titles(list));
		assertEquals(Arrays.asList("C", "D"), headings(list));
		assertEquals(View.VISIBLE, sideIndex.getVisibility());
	}

	@Test
	public void sideIndexTouchOnALetterSelectsItsRow() throws Exception {
		// Coffee Shops in A-Z: the featured place's blank entry, then C and D.
		Activity list = AppRun.top(coffeeShops());
		View sideIndex = list.findViewById(R.id.sideIndex);
		View d = find(sideIndex, "D");
		long t = SystemClock.uptimeMillis();
		sideIndex.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, d.getX() + d.getWidth() / 2f, d.getY() + d.getHeight() / 2f, 0));
		ListView rows = (ListView) list.findViewById(R.id.customLV).findViewById(android.R.id.list);
		AppRun.runUntil(1000, () -> rows.getSelectedView() != null);
		View row = rows.getSelectedView();
		assertEquals(View.VISIBLE, row.findViewById(R.id.headingLL).getVisibility());
		assertEquals("D", ((TextView) row.findViewById(R.id.headingTV)).getText().toString());
	}

	@Test
	public void aroundMeShowsDistancesFromThePositionMyServiceGpsGives() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ActivityGroup g = home();
		Intent gps = shadowOf(app).getNextStartedService();
		while (!gps.getComponent().getClassName().equals(MyServiceGPS.class.getName()))
			gps = shadowOf(app).getNextStartedService();
		Robolectric.buildService(MyServiceGPS.class, gps).create().startCommand(0, 1);
		Activity list = AppRun.top(browseToCoffeeShops(g));

		list.findViewById(R.id.btnaroundme).performClick();
		AppRun.runUntil(1000, () -> false);
		assertTrue(shows(list, "GPS Not Available"));

		// At Corner Coffee's only branch. Blue Cup Cafe (featured, so first) has three branches and
		// the query keeps one of them; Daily Grind is furthest.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(29.3697);
		here.setLongitude(47.9783);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		AppRun.runUntil(3000, () -> titles(list).size() == 3);
		assertEquals(Arrays.asList("Blue Cup Cafe", "Corner Coffee", "Daily Grind"), titles(list));
		assertEquals("0.00 km", distances(list).get(1));
		assertTrue(distances(list).get(0).matches("\\d+\\.\\d\\d km"));
	}

	@Test
	public void listingLoadsItsCategorysTopAdvert() throws Exception {
		coffeeShops();
		assertTrue(AppRun.runUntil(3000, () -> globalconstant.bmpClientHeader != null));
	}

	@Test
	public void filterValueLeavesOnlyMatchingPlaces() throws Exception {
		ActivityGroup g = coffeeShops();
		Activity list = AppRun.top(g);
		list.findViewById(R.id.imgfilter).performClick();
		AppRun.runUntil(2000, () -> AppRun.top(g) instanceof FilerNewDesignActivity);
		Activity filters = AppRun.top(g);
		click(filters.getWindow().getDecorView(), "Price");
		AppRun.runUntil(2000, () -> AppRun.top(g) instanceof FilterListingNewDesignActivity);
		assertEquals(0, AppRun.top(g).getIntent().getIntExtra("filterByNewDesignIndex", -1));

		tap(AppRun.top(g), "Budget");
		AppRun.runUntil(2000, () -> AppRun.top(g) == filters);
		assertEquals("Budget", ((TextView) filters.findViewById(R.id.tvFilterValue_En)).getText().toString());
		filters.findViewById(R.id.btnDone).performClick();
		AppRun.runUntil(3000, () -> AppRun.top(g) == list && titles(list).size() == 1);
		assertEquals(Arrays.asList("Corner Coffee"), titles(list));
	}

	static ActivityGroup coffeeShops() throws Exception {
		return browseToCoffeeShops(home());
	}

	static ActivityGroup browseToCoffeeShops(ActivityGroup g) throws Exception {
		open(g, "Food & Drink", SubCategories.class);
		open(g, "Cafes", SubCategoryListActivity.class);
		open(g, "Coffee Shops", ClientListing.class);
		return g;
	}

	/** Taps the row showing text and waits for the screen it opens in the tab (a listing, for its load). */
	static Activity open(ActivityGroup g, String text, Class<? extends Activity> next) throws Exception {
		tap(AppRun.top(g), text);
		AppRun.runUntil(5000, () -> next.isInstance(AppRun.top(g)) && (next != ClientListing.class
				|| ((ListView) AppRun.top(g).findViewById(R.id.customLV).findViewById(android.R.id.list)).getAdapter() != null));
		assertEquals(next, AppRun.top(g).getClass());
		return AppRun.top(g);
	}

	static void back(ActivityGroup g, Activity to) throws Exception {
		AppRun.top(g).finish();
		AppRun.runUntil(2000, () -> AppRun.top(g) == to);
		assertEquals(to, AppRun.top(g));
	}

	/** Opens the screen's search box and types text into it; returns the result list. */
	static ListView type(Activity screen, String text) {
		screen.findViewById(R.id.viewTopSearch).performClick();
		((TextView) screen.findViewById(R.id.editsearch)).setText(text);
		return (ListView) screen.findViewById(R.id.listviewHome);
	}

	/** Searches the top screen for a category, opens the result and returns the sub-categories it lists. */
	static List<String> found(ActivityGroup g, String name) throws Exception {
		Activity screen = AppRun.top(g);
		type(screen, name);
		AppRun.runUntil(5000, () -> rowTexts(screen, R.id.tvCategoryTitle_SearchResultAdapter).contains(name));
		return rowTexts(open(g, name, SubCategories.class), R.id.textView);
	}

	/** The texts of the views with that id in the rows a screen shows. */
	static List<String> rowTexts(Activity screen, int id) {
		List<String> out = new ArrayList<String>();
		for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), new ArrayList<AdapterView<?>>()))
			for (int p = 0; p < list.getCount(); p++) {
				View text = list.getAdapter().getView(p, null, list).findViewById(id);
				if (text != null)
					out.add(((TextView) text).getText().toString());
			}
		return out;
	}

	/** Names of the places a listing shows, in order. */
	static List<String> titles(Activity listing) {
		return texts((ListView) listing.findViewById(R.id.customLV).findViewById(android.R.id.list));
	}

	static boolean shows(Activity listing, String text) {
		ListView list = (ListView) listing.findViewById(R.id.customLV).findViewById(android.R.id.list);
		for (int p = 0; p < list.getAdapter().getCount(); p++)
			if (find(list.getAdapter().getView(p, null, list), text) != null)
				return true;
		return false;
	}

	/** The distance labels of a listing's places, in order. */
	static List<String> distances(Activity listing) {
		ListView list = (ListView) listing.findViewById(R.id.customLV).findViewById(android.R.id.list);
		List<String> out = new ArrayList<String>();
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			View km = list.getAdapter().getView(p, null, list).findViewById(R.id.tvkm);
			if (km != null)
				out.add(((TextView) km).getText().toString());
		}
		return out;
	}

	/** The letter rows an A-Z listing shows. */
	static List<String> headings(Activity listing) {
		ListView list = (ListView) listing.findViewById(R.id.customLV).findViewById(android.R.id.list);
		List<String> out = new ArrayList<String>();
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			View row = list.getAdapter().getView(p, null, list);
			View heading = row.findViewById(R.id.headingLL);
			if (heading != null && heading.getVisibility() == View.VISIBLE)
				out.add(((TextView) row.findViewById(R.id.headingTV)).getText().toString());
		}
		return out;
	}

	static List<String> texts(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			View title = list.getAdapter().getView(p, null, list).findViewById(R.id.tvtitle);
			if (title instanceof TextView && ((TextView) title).getText().length() > 0)
				out.add(((TextView) title).getText().toString());
		}
		return out;
	}

	static void tap(Activity screen, String text) {
		for (AdapterView<?> list : lists(screen.getWindow().getDecorView(), new ArrayList<AdapterView<?>>()))
			for (int p = 0; p < list.getCount(); p++) {
				View row = list.getAdapter().getView(p, null, list);
				if (find(row, text) != null) {
					list.performItemClick(row, p, list.getItemIdAtPosition(p));
					return;
				}
			}
		throw new AssertionError("no row " + text + " on " + screen);
	}

	static void click(View root, String text) {
		View v = find(root, text);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	static List<AdapterView<?>> lists(View v, List<AdapterView<?>> out) {
		if (v instanceof AdapterView && v.isShown())
			out.add((AdapterView<?>) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				lists(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
