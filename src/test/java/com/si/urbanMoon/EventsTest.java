/*
 * Drives the Events category of the home grid: its promotion list, filters and search, each
 * promotion's details, and the screens those details open. openEvents finds the category whose key
 * equals globalconstant.client_EventId, taps it and waits until rows show. tap and tapRow then
 * move down one level at a time. Every lookup goes through AppRun.top(home), so openEvents must
 * run first in each test. shown() reads names from the list's adapter rather than from drawn
 * views.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.mapview.MyMap;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.globalconstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Events and promotions from the home grid's Events category, their details and add to calendar. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * The home tab's activity group, set by openEvents and used to find the top screen after each
	 * tap.
	 */
	ActivityGroup home;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
	}

	/** The start on a device past onboarding, then a tap on the Events category of the home grid. */
	Activity openEvents() throws Exception {
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		home = (ActivityGroup) tabs.getCurrentActivity();
		// Waits until the home grid is on top, so the category list is ready to be read.
		AppRun.runUntil(1000, () -> AppRun.top(home) instanceof ParentCategory);
		int events = -1;
		// Keeps the index of the last category whose key matches the events id; that index is the
		// row tapped next.
		for (int i = 0; i < globalconstant.listParentCategory.size(); i++)
			if (globalconstant.listParentCategory.get(i).key == globalconstant.client_EventId)
				events = i;
		globalconstant.actualParentListView.performItemClick(null, events, 0);
		// Waits for the events screen and at least one promotion row, because the list fills in
		// after the screen opens.
		AppRun.runUntil(3000, () -> AppRun.top(home) instanceof EventActivityCategory && shown().size() > 0);
		return AppRun.top(home);
	}

	/** The names of the promotions the events list shows, headers left out. */
	static List<String> shown() {
		List<String> names = new ArrayList<String>();
		// Null-safe while the events list or its adapter does not exist yet, so the wait
		// conditions can call it early.
		ListAdapter a = globalconstant.eventcatlv == null ? null : globalconstant.eventcatlv.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (a.getItem(i) instanceof PromotionDetails && ((PromotionDetails) a.getItem(i)).titletemp == null)
				names.add(((PromotionDetails) a.getItem(i)).promoName_en);
		return names;
	}

	/** Taps the row of the named promotion and returns the details screen. */
	Activity tap(String name) throws Exception {
		ListAdapter a = globalconstant.eventcatlv.getAdapter();
		// Every row with a matching English name is tapped, so names must be unique for a single
		// click.
		for (int i = 0; i < a.getCount(); i++)
			if (a.getItem(i) instanceof PromotionDetails && name.equals(((PromotionDetails) a.getItem(i)).promoName_en))
				globalconstant.eventcatlv.performItemClick(null, i, 0);
		AppRun.runUntil(2000, () -> AppRun.top(home) instanceof EventDetailsActivity);
		return AppRun.top(home);
	}

	/** Taps the details row of the given type and returns the screen it opens. */
	Activity tapRow(Activity details, String type) throws Exception {
		// The details list's entries are read from the activity's arrListCommon field; an entry's
		// index is its row position in the list.
		List<Typesdetails> types = ReflectionHelpers.getField(details, "arrListCommon");
		for (int i = 0; i < types.size(); i++)
			if (types.get(i).type.equals(type))
				((ListView) details.findViewById(R.id.listeventdetails)).performItemClick(null, i, 0);
		// Waits until some other screen replaces the details, whichever screen the row opens.
		AppRun.runUntil(1000, () -> AppRun.top(home) != details);
		return AppRun.top(home);
	}

	@Test
	public void eventsListTheCurrentPromotionsAndOpenTheirPlace() throws Exception {
		openEvents();
		// Latte Art Class ran in 2020 only.
		assertEquals(Arrays.asList("Two for One Coffee", "Jazz Night"), shown());

		Activity details = tap("Jazz Night");
		assertEquals("Jazz Night", ((TextView) details.findViewById(R.id.tveventlisttitle)).getText().toString());
		ListView rows = (ListView) details.findViewById(R.id.listeventdetails);
		// The first details row shows the event's place in tvEventDeII.
		TextView place = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvEventDeII);
		assertEquals("Grand Palm Ballroom", place.getText().toString());

		// The "For More Details" row opens the event's place, client 3 (one branch).
		List<Typesdetails> types = ReflectionHelpers.getField(details, "arrListCommon");
		for (int i = 0; i < types.size(); i++)
			if (types.get(i).type.equals("client"))
				rows.performItemClick(null, i, 0);
		AppRun.runUntil(2000, () -> AppRun.top(home) instanceof ClientDetailsActivity);
		Activity client = AppRun.top(home);
		assertTrue(client instanceof ClientDetailsActivity);
		// The place screen gets the client's id in the category_key extra.
		assertEquals(3, client.getIntent().getIntExtra("category_key", 0));

		// The place's promotion row leads back to the event.
		AppRun.runUntil(3000, () -> {
			List<Typesdetails> built = ReflectionHelpers.getField(client, "arrListCommon");
			return built != null && built.stream().anyMatch(t -> "promo".equals(t.type));
		});
		List<Typesdetails> clientRows = ReflectionHelpers.getField(client, "arrListCommon");
		ListView clientList = ReflectionHelpers.getField(client, "listView");
		for (int i = 0; i < clientRows.size(); i++)
			if (clientRows.get(i).type.equals("promo"))
				clientList.performItemClick(null, i, 0);
		// Waits until the details screen has laid out its title view, so the title can be read.
		AppRun.runUntil(2000, () -> AppRun.top(home) instanceof EventDetailsActivity && AppRun.top(home).findViewById(R.id.tveventlisttitle) != null);
		assertEquals("Jazz Night", ((TextView) AppRun.top(home).findViewById(R.id.tveventlisttitle)).getText().toString());
	}

	@Test
	public void promotionsToggleAndSearchNarrowTheList() throws Exception {
		Activity events = openEvents();
		// The first tap keeps only promotions of one kind, here a single entry; the second tap
		// brings both back.
		events.findViewById(R.id.linPromotisons).performClick();
		AppRun.runUntil(2000, () -> shown().size() == 1);
		assertEquals(Arrays.asList("Jazz Night"), shown());
		events.findViewById(R.id.linPromotisons).performClick();
		AppRun.runUntil(2000, () -> shown().size() == 2);

		((TextView) events.findViewById(R.id.editsearch)).setText("Coffee");
		AppRun.runUntil(3000, () -> shown().size() == 1);
		assertEquals(Arrays.asList("Two for One Coffee"), shown());
	}

	@Test
	public void searchTypedInTheBoxShowsTheFoundEvents() throws Exception {
		Activity events = openEvents();
		// Tapping the placeholder opens the search box before typing.
		events.findViewById(R.id.tvSearchTemp).performClick();
		TextView box = (TextView) events.findViewById(R.id.editsearch);
		for (char c : "jazz".toCharArray())
			box.append(String.valueOf(c));
		assertTrue(AppRun.runUntil(5000, () -> shown().equals(Arrays.asList("Jazz Night"))));
	}

	@Test
	public void mapOfAnEventMarksItsPlace() throws Exception {
		openEvents();
		Activity map = tapRow(tap("Jazz Night"), "map");
		assertTrue(map instanceof MyMap);
		assertEquals("Jazz Night", ((TextView) map.findViewById(R.id.tvtitle)).getText().toString());
		// The map shows exactly one marker, for the event's place.
		assertEquals(1, ((SupportMapFragment) ((MyMap) map).getSupportFragmentManager().findFragmentById(R.id.mapview)).getMap().getMarkers().size());
	}

	@Test
	public void moreInfoOfAnEventShowsTheEventsEmail() throws Exception {
		openEvents();
		Activity more = tapRow(tap("Jazz Night"), "moreinfo");
		assertTrue(more instanceof MoreInfoActivity);
		// The more-info screen shows the email held in the event's data.
		assertEquals("stay@grandpalm.example", ((TextView) more.findViewById(R.id.tvEmailValueEn)).getText().toString());
	}

	@Test
	public void addToCalendarSendsTheScheduleOfTheEvent() throws Exception {
		openEvents();
		Activity details = tap("Jazz Night");
		ListView rows = (ListView) details.findViewById(R.id.listeventdetails);
		// The calendar button sits on the first details row; it is clicked on a freshly built view
		// of that row.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnAddCalender).performClick();
		AppRun.runUntil(1000, () -> AppRun.top(home) instanceof AddToCalenderActivity);
		ListView schedule = (ListView) AppRun.top(home).findViewById(R.id.listviewCalender);
		// The event has two schedule entries to choose from.
		assertEquals(2, schedule.getCount());

		schedule.performItemClick(null, 0, 0);
		// Choosing an entry opens a dialog, and its OK button sends the calendar intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick();
		Intent insert = AppRun.nextIntent(1000);
		// The expected times are parsed in the JVM's default time zone, so they compare as
		// milliseconds since the epoch.
		SimpleDateFormat at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		assertEquals(Intent.ACTION_EDIT, insert.getAction());
		assertEquals("vnd.android.cursor.item/event", insert.getType());
		assertEquals(at.parse("2025-01-01 19:00:00").getTime(), insert.getLongExtra("beginTime", 0));
		assertEquals(at.parse("2030-12-31 23:00:00").getTime(), insert.getLongExtra("endTime", 0));
		assertEquals("Jazz Night", insert.getStringExtra("title"));
		// The description begins with the event's own text and may carry more after it.
		assertTrue(insert.getStringExtra("description").startsWith("Live jazz in the ballroom."));
	}

	@Test
	public void shortSearchTextLeftInTheBoxShowsNoLoadingDialogOnReturn() throws Exception {
		Activity events = openEvents();
		events.findViewById(R.id.viewTopSearch).performClick();
		((TextView) events.findViewById(R.id.editsearch)).setText("Ja");
		globalconstant.tabGroup.getChildAt(1).performClick();
		AppRun.runUntil(500, () -> false);
		// Going to tab 1 and back to tab 0 brings the events screen back with the text still in
		// the box.
		globalconstant.tabGroup.getChildAt(0).performClick();
		AppRun.runUntil(1000, () -> false);
		assertEquals("Ja", ((TextView) events.findViewById(R.id.editsearch)).getText().toString());
		Dialog latest = ShadowDialog.getLatestDialog();
		// The latest dialog may be null or dismissed; either way passes.
		assertFalse("a loading dialog stays open", latest != null && latest.isShowing());
	}

	@Test
	public void placeOfAnEventShowsItsHalfPointAverageRating() throws Exception {
		openEvents();
		// This promotion's client row opens a branch list rather than a single place.
		Activity branches = tapRow(tap("Two for One Coffee"), "client");
		assertTrue(branches instanceof BranchDetailsActivity);
		ListView list = (ListView) branches.findViewById(R.id.branchdetailsLV);
		AppRun.runUntil(5000, () -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		// Waits until the place screen's adapter holds rows, because the rows are built after the
		// screen opens.
		AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ClientDetailsActivity
				&& ((ClientDetailsActivity) AppRun.top(home)).clientdetailsAdapter.getCount() > 0);
		ClientDetailsActivity place = (ClientDetailsActivity) AppRun.top(home);
		View rating = null;
		for (int i = 0; i < place.arrListCommon.size(); i++)
			if (place.arrListCommon.get(i).type.equals("like"))
				rating = place.clientdetailsAdapter.getView(i, null, place.listView);
		// Blue Cup Cafe's stored average is 4.5: four full circles and a half one.
		assertEquals("red_circle_full", circle(rating, R.id.rat4));
		assertEquals("red_circle_half", circle(rating, R.id.rat5));
	}

	/** The drawable a rating circle of a details row shows, by name. */
	static String circle(View row, int id) {
		// The drawable is mapped back to the resource it was created from; its entry name tells
		// which circle image is shown.
		int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
		return row.getResources().getResourceEntryName(res);
	}
}
