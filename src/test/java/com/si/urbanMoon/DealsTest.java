/*
 * Checks the deals tab end to end against the test server's deal table, whose view counter is read
 * straight from the server so each screen's count can be checked. openDeals starts the tab screen,
 * taps tab 1 and keeps that tab's ActivityGroup in deals, and later lookups go through
 * AppRun.top(deals). The first test walks from the pager to a deal's details and its zoomed image.
 * The second test inserts a deal into the server and sets globalconstant.linkDealID before tapping
 * the tab, so the details open straight away.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ActivityGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Deal.DealDetailsActivity;
import com.si.urbanMoon.Deal.DealDetailsZoomImage;
import com.si.urbanMoon.custom.PagerContainer;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.globalconstant;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deals tab: the current deals paged, their view counts, and a deal's details. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {

	/**
	 * Holds the deals tab's activity group; it must be set before any AppRun.top(deals) call,
	 * which openDeals and the linked-deal test both do right after the tab tap.
	 */
	ActivityGroup deals;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every test starts from a freshly installed app.
		AppRun.install();
	}

	/** The start on a device past onboarding, then a tap on the deals tab (tab 1). */
	Activity openDeals() throws Exception {
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		AppRun.runUntil(1000, () -> false);
		// Child 1 of the tab bar is the deals tab; the earlier wait lets the tab screen finish
		// starting before the tap.
		globalconstant.tabGroup.getChildAt(1).performClick();
		deals = (ActivityGroup) tabs.getCurrentActivity();
		AppRun.runUntil(3000, () -> false);
		return AppRun.top(deals);
	}

	/** The view count the stand-in holds for a deal, as its deal listing gives it. */
	static int views(int dealId) throws Exception {
		// UDID is sent empty and DEALID carries the id; the whole body is read at once because the
		// scanner's delimiter is the start of input.
		try (InputStream in = new URL(AppRun.server.getBaseUrl() + "dealListing.php?UDID=&DEALID=" + dealId).openStream()) {
			Matcher m = Pattern.compile("DETAILS_COUNT=\"(\\d+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			// Only the first DETAILS_COUNT match counts: a body holding DETAILS_COUNT="7" gives 7,
			// and a body with no match gives -1.
			return m.find() ? Integer.parseInt(m.group(1)) : -1;
		}
	}

	static String text(Activity a, int id) {
		// Throws if the id is missing or is not a TextView, so a wrong layout fails the test at
		// once.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void dealsTabPagesTheCurrentDealsAndCountsTheirViews() throws Exception {
		// The counts are read before the app runs, so the checks compare increments rather than
		// absolute values that earlier requests may have changed.
		int before2 = views(2), before1 = views(1);
		Activity list = openDeals();
		// Deal 3 ended in 2020; the newest start comes first.
		assertEquals(Arrays.asList(2, 1), globalconstant.dealList);
		ViewPager pager = ((PagerContainer) list.findViewById(R.id.pager_container)).getViewPager();
		assertEquals(2, pager.getAdapter().getCount());
		// Pager pages carry their position as a tag, so tag 0 is the first page, the newest deal.
		assertEquals("Weekend stay with jazz", ((TextView) pager.findViewWithTag(0).findViewById(R.id.tvdealname)).getText().toString());
		// Showing deal 2's page adds one view on the server.
		assertEquals(before2 + 1, views(2));

		pager.setCurrentItem(1);
		AppRun.runUntil(2000, () -> false);
		assertEquals("20% off all coffee", ((TextView) pager.findViewWithTag(1).findViewById(R.id.tvdealname)).getText().toString());

		pager.findViewWithTag(1).performClick();
		// Waits both for the details screen and for its label to catch up: with before1 at 5, the
		// label must read "Views:7".
		AppRun.runUntil(3000, () -> AppRun.top(deals) instanceof DealDetailsActivity && text(AppRun.top(deals), R.id.tvview).equals("Views:" + (before1 + 2)));
		Activity details = AppRun.top(deals);
		assertEquals("20% off all coffee", text(details, R.id.tvdealtitle));
		// One view from the page, one from the details screen.
		assertEquals(before1 + 2, views(1));
		assertEquals("Views:" + (before1 + 2), text(details, R.id.tvview));

		// A tap on the deal's image is what opens the zoom screen.
		details.findViewById(R.id.imgdeal).performClick();
		AppRun.runUntil(1000, () -> AppRun.top(deals) instanceof DealDetailsZoomImage);
		assertEquals(DealDetailsZoomImage.class, AppRun.top(deals).getClass());
	}

	@Test
	public void linkedDealTheAppLacksIsFetchedByItsDetails() throws Exception {
		// The tab is not tapped here, because the row and the link id must be in place before the
		// deals tab starts.
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		AppRun.runUntil(1000, () -> false);

		// A deal the stand-in gains after the app's sync, then a push link to it: splash1 keeps
		// its "d" extra in globalconstant.linkDealID, and the deals tab opens its details.
		Map<String, Object> deal = new LinkedHashMap<String, Object>();
		deal.put("DEALID", 4);
		deal.put("DEAL_TITLE", "Brunch for two");
		deal.put("DEAL_TITLE_A", "فطور لشخصين");
		deal.put("DEAL_DESC", "Weekend brunch at Blue Cup.");
		deal.put("DEAL_DESC_A", "فطور نهاية الأسبوع.");
		deal.put("STARTDATE", "2025-01-01 00:00:00");
		deal.put("ENDDATE", "2030-12-31 23:59:59");
		deal.put("ACTIVE", 1);
		deal.put("ISAPPROVED", 1);
		// The new deal starts with no views.
		deal.put("DETAILS_COUNT", 0);
		deal.put("COMPANY_NAME", "Blue Cup Cafe");
		deal.put("CLIENT_ID", 1);
		deal.put("BRANCH_ID", 1);
		deal.put("VIEWIS", 1);
		// DEALID is given as the key column, matching the 4 used for the link.
		AppRun.server.insertRow("TB_UM_DEALS", "DEALID", deal);
		// The link id must equal the inserted DEALID, since it selects the deal the tab's details
		// show.
		globalconstant.linkDealID = 4;
		globalconstant.tabGroup.getChildAt(1).performClick();
		deals = (ActivityGroup) tabs.getCurrentActivity();
		// Waits for a non-empty title, because the details screen shows before the deal is
		// fetched.
		AppRun.runUntil(3000, () -> AppRun.top(deals) instanceof DealDetailsActivity && text(AppRun.top(deals), R.id.tvdealtitle).length() > 0);

		Activity details = AppRun.top(deals);
		assertEquals("Brunch for two", text(details, R.id.tvdealtitle));
		// On this screen the tvdealname view holds the deal's description, not its title.
		assertEquals("Weekend brunch at Blue Cup.", text(details, R.id.tvdealname));
		// The fetched deal is also saved to the local database, under its id.
		assertEquals("Brunch for two", globalconstant.dbhelper.getDealsForID(4).title);
	}
}
