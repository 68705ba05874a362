/*
 * Robolectric tests fill the add-a-business form, AddClientSubmit, and check what lands in the
 * shared Utils.addClientObj, on the form's views and in the test server's SERVER_ADDED_CLIENTS
 * table. setUp reaches the form through AccountSettingsTest's start and group, so the form sits in
 * the home tab group. The category chooser is not a child of that group: openChooser pauses the
 * tab screen and starts the chooser from the intent the form asked for, tap selects rows by their
 * text, and back closes the chooser screens with the back key and resumes the tab screen.
 * chooseEvent and pick fill in an event and its dates through the chooser's last row and its date
 * dialogs.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddclientForm.AddClientObj;
import com.si.urbanMoon.AddclientForm.Utils;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.draganddroppin.rescue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Add a business" from the home screen: the form, the category chooser with its event dates, the map pin. */
@RunWith(RobolectricTestRunner.class)
public class AddBusinessTest {

	/**
	 * The home tab group and the form on top of it, set anew before each test.
	 */
	TabGroupActivity home;
	AddClientSubmit form;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		home = AccountSettingsTest.group(AccountSettingsTest.start());
		// The add-a-business row opens the form inside the home tab group, which is why the top
		// screen can be cast to AddClientSubmit.
		AccountSettingsTest.click(AppRun.top(home), R.id.tvAddABusiness);
		form = (AddClientSubmit) AppRun.top(home);
	}

	/** The chooser the form's category row opens, over the tab screen. */
	Activity openChooser() throws Exception {
		// The category row asks for a new screen outside the tab group, so the started intent is
		// read and that screen is built by hand.
		form.findViewById(R.id.tvAddClientCategory).performClick();
		// The tab screen is paused as under a new full-screen activity; back resumes it.
		AccountSettingsTest.tabsScreen.pause();
		return AppRun.start(AppRun.nextIntent(1000));
	}

	/** Taps the chooser's row whose text is name. */
	static void tap(Activity chooser, String name) throws Exception {
		// Each row is built afresh with getView and no view to reuse, only to read its label; the
		// click then goes by position, so rows need not be on screen.
		ListView list = (ListView) chooser.findViewById(R.id.listforparent);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView);
			if (text != null && name.contentEquals(text.getText())) {
				// A null view and id 0 are passed, so the chooser's listener must go by position
				// alone.
				list.performItemClick(null, i, 0);
				AppRun.runUntil(200, () -> false);
				return;
			}
		}
		// An unknown label fails the test at once instead of leaving the chooser unchanged.
		throw new AssertionError("no row " + name);
	}

	/** Back to the form: the chooser's screens close and the tab screen comes back. */
	void back(Activity... screens) throws Exception {
		for (Activity a : screens) {
			// Each screen gets a full back press, down then up, in the order given, so callers
			// pass the deepest screen first, e.g. subs before parents.
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		// Resuming the tab screen once the chooser screens are gone brings the form to the front
		// again.
		AccountSettingsTest.tabsScreen.resume();
		AppRun.runUntil(200, () -> false);
	}

	@Test
	public void categoryPathAndPinComeBackIntoTheForm() throws Exception {
		((TextView) form.findViewById(R.id.edtAddClientName)).setText("Cafe Moon");
		Activity parents = openChooser();
		// Opening the chooser already copies the typed name into Utils.addClientObj, before any
		// category is chosen.
		assertEquals("Cafe Moon", Utils.addClientObj.companyname);
		tap(parents, "Food & Drink");
		Activity subs = AppRun.start(AppRun.nextIntent(1000));
		tap(subs, "Burgers");
		// On the chooser screens imgbtnchangelang is the button the test presses to confirm the
		// choice before going back.
		AccountSettingsTest.click(subs, R.id.imgbtnchangelang);
		back(subs, parents);
		// The path is kept as category ids from the top level down, while the form's row shows
		// only the last name.
		assertEquals(Arrays.asList(1, 11), Utils.addClientObj.arrforcat);
		assertEquals("Burgers", ((TextView) form.findViewById(R.id.tvAddClientCategory)).getText().toString());

		AccountSettingsTest.click(form, R.id.tvAddClientMap);
		Activity map = AppRun.top(home);
		assertTrue(map instanceof rescue);
		// The host's device has no last location: the map offers to drop the pin at its default point.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.runUntil(200, () -> false);
		// Leaving the map by its English back button returns to the same form instance in the home
		// group with the pin stored in the form's first row.
		AccountSettingsTest.click(map, R.id.imgViewBackEn);
		assertEquals(form, AppRun.top(home));
		// getLatitudeE6 counts millionths of a degree, so 51 is 0.000051 degrees, which Java
		// prints as 5.1E-5 in the map row, followed by the longitude 0.0.
		assertEquals(51, Utils.addClientObj.arrAddClientForm.get(0).geopoint.getLatitudeE6());
		assertEquals("5.1E-5, 0.0", ((TextView) form.findViewById(R.id.tvAddClientMap)).getText().toString());
	}

	@Test
	public void eventNameAndDatesLandInTheForm() throws Exception {
		chooseEvent("Jazz Night", "ليلة الجاز");

		AddClientObj client = Utils.addClientObj;
		// Events is a top-level category, so the path is the single id 4.
		assertEquals(Arrays.asList(4), client.arrforcat);
		assertEquals("Events", client.categotyname);
		assertEquals("Jazz Night", client.eventName);
		assertEquals(5, client.startCal.get(Calendar.DAY_OF_MONTH));
		assertEquals(7, client.endCal.get(Calendar.DAY_OF_MONTH));
		// The dates are written with day and month names first; startsWith allows more text after
		// the year, and the message argument shows the real text on failure.
		assertTrue(client.startDate, client.startDate.startsWith("Fri, Mar 5, 2027"));
		assertTrue(client.endDate, client.endDate.startsWith("Sun, Mar 7, 2027"));
		// The row joins the category, a newline, the event name and both dates as start - end.
		assertEquals("Events\nJazz Night " + client.startDate + " - " + client.endDate,
				((TextView) form.findViewById(R.id.tvAddClientCategory)).getText().toString());
	}

	@Test
	public void eventWithoutDatesIsNotTaken() throws Exception {
		Activity parents = openChooser();
		tap(parents, "Events");
		ListView list = (ListView) parents.findViewById(R.id.listforparent);
		// Once Events is tapped, the event fields are in the list's last row, built with getView
		// and typed into directly.
		View eventRow = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((TextView) eventRow.findViewById(R.id.edteventname)).setText("Jazz Night");
		((TextView) eventRow.findViewById(R.id.edteventname_ar)).setText("ليلة الجاز");
		AccountSettingsTest.click(parents, R.id.imgbtnchangelang);
		// With no dates picked, confirming only shows the toast and takes nothing: the category
		// name stays empty and the start calendar null.
		assertEquals("please enter all the required fields", ShadowToast.getTextOfLatestToast());
		assertEquals("", Utils.addClientObj.categotyname);
		assertNull(Utils.addClientObj.startCal);
	}

	@Test
	public void reopenedChooserAsksForAStartBeforeTheEndDate() throws Exception {
		Activity parents = openChooser();
		tap(parents, "Events");
		ListView list = (ListView) parents.findViewById(R.id.listforparent);
		// Only the start date is set, and the chooser is left by back without confirming.
		pick(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), R.id.txtstartDate, 2027, Calendar.MARCH, 5);
		back(parents);
		Activity again = openChooser();
		tap(again, "Events");
		ListView list2 = (ListView) again.findViewById(R.id.listforparent);
		View eventRow = list2.getAdapter().getView(list2.getAdapter().getCount() - 1, null, list2);
		// Asking for an end date on the new chooser gives the start-date toast, so the earlier
		// unconfirmed start date was not kept; the text, double space included, must match
		// exactly.
		eventRow.findViewById(R.id.txtendDate).performClick();
		AppRun.runUntil(200, () -> false);
		assertEquals("Please set  start date", ShadowToast.getTextOfLatestToast());
	}

	/** The text of the app's message dialog once it shows more than the spinner. */
	static String message() throws Exception {
		// The dialog first shows only a spinner; OK turning visible is taken as the server's
		// answer having arrived, and after 10 s without it the text is read as it stands.
		AppRun.runUntil(10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).getVisibility() == View.VISIBLE);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAlertMsg)).getText().toString();
	}

	@Test
	public void filledFormReachesTheServerWhoseThanksCloseIt() throws Exception {
		((TextView) form.findViewById(R.id.edtAddClientName)).setText("Cafe Moon");
		((TextView) form.findViewById(R.id.edtAddClientAddress)).setText("12 Harbour Road");
		((TextView) form.findViewById(R.id.edtAddClientTelephone)).setText("+971 4 555 0101");
		// The event is chosen first and the chooser opened again for a three-level path; the saved
		// row below shows both were kept together.
		chooseEvent("Tea Tasting", "تذوق الشاي");
		Activity parents = openChooser();
		tap(parents, "Food & Drink");
		Activity subs = AppRun.start(AppRun.nextIntent(1000));
		tap(subs, "Cafes");
		Activity subsubs = AppRun.start(AppRun.nextIntent(1000));
		tap(subsubs, "Tea Houses");
		AccountSettingsTest.click(subsubs, R.id.imgbtnchangelang);
		// Three chooser screens are closed, deepest first.
		back(subsubs, subs, parents);
		AccountSettingsTest.click(form, R.id.tvAddClientMap);
		// The same default-pin offer as in the first test is accepted, so the latitude is set.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppRun.runUntil(200, () -> false);
		AccountSettingsTest.click(AppRun.top(home), R.id.imgViewBackEn);

		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("Thank you for adding Cafe Moon. We will review it soon.", message());
		// The test server keeps what it receives in a database table; exactly one row means the
		// form posted once.
		List<Map<String, Object>> added = AppRun.server.data.rows("SELECT * FROM SERVER_ADDED_CLIENTS");
		assertEquals(1, added.size());
		Map<String, Object> row = added.get(0);
		assertEquals("Cafe Moon", row.get("COMPANYNAME"));
		// The path reaches the server as ids joined by commas, top level first.
		assertEquals("1,10,101", row.get("CATEGORY"));
		assertEquals("12 Harbour Road", row.get("ADDRESS"));
		assertEquals("+971 4 555 0101", row.get("TELEPHONE"));
		assertEquals("5.1E-5", row.get("LATITUDE"));
		assertEquals("Tea Tasting", row.get("EVENTNAME"));
		// The server gets the dates as year-month-day, unlike the day-name text on the form.
		assertTrue((String) row.get("STARTDATE"), ((String) row.get("STARTDATE")).startsWith("2027-03-05"));
		assertTrue((String) row.get("ENDDATE"), ((String) row.get("ENDDATE")).startsWith("2027-03-07"));

		// OK on the thanks dialog closes the form, after which ParentCategory is expected on top
		// of the home group.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick();
		AppRun.runUntil(200, () -> false);
		assertTrue(AppRun.top(home) instanceof ParentCategory);
	}

	@Test
	public void formWithoutANameShowsTheServersRefusal() throws Exception {
		((TextView) form.findViewById(R.id.edtAddClientWebsite)).setText("http://example.com");
		form.findViewById(R.id.btnsubmit).performClick();
		assertEquals("Please enter the name of your business", message());
		// Nothing is stored when the server refuses the form.
		assertEquals(0, AppRun.server.data.rows("SELECT * FROM SERVER_ADDED_CLIENTS").size());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick();
		// After the refusal the form stays on top, its fields still there to fix.
		assertEquals(form, AppRun.top(home));
	}

	/** Picks the Events category in the chooser with an event of that name on 5-7 March 2027, and comes back. */
	void chooseEvent(String name, String nameAr) throws Exception {
		Activity parents = openChooser();
		tap(parents, "Events");
		ListView list = (ListView) parents.findViewById(R.id.listforparent);
		View eventRow = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((TextView) eventRow.findViewById(R.id.edteventname)).setText(name);
		((TextView) eventRow.findViewById(R.id.edteventname_ar)).setText(nameAr);
		// Calendar.MARCH is 2, which fits DatePicker's months counted from 0.
		pick(eventRow, R.id.txtstartDate, 2027, Calendar.MARCH, 5);
		pick(eventRow, R.id.txtendDate, 2027, Calendar.MARCH, 7);
		// Confirms the event and its dates before leaving the chooser.
		AccountSettingsTest.click(parents, R.id.imgbtnchangelang);
		back(parents);
	}

	/** Opens the date dialog behind the row's field and sets a day in it. */
	static void pick(View row, int field, int year, int month, int day) throws Exception {
		row.findViewById(field).performClick();
		AppRun.runUntil(200, () -> false);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The first child of the dialog's content view is taken as the layout holding the
		// DatePicker first and the confirming button last.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((DatePicker) layout.getChildAt(0)).updateDate(year, month, day);
		((Button) layout.getChildAt(layout.getChildCount() - 1)).performClick();
		AppRun.runUntil(200, () -> false);
	}
}
