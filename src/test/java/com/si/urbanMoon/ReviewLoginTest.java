package com.si.urbanMoon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.clientreviews.LoginScreen;
import com.si.urbanMoon.clientreviews.ReviewClass;
import com.si.urbanMoon.clientreviews.Signup;
import com.si.urbanMoon.clientreviews.Termofservices;
import com.si.urbanMoon.clientreviews.TwitterLoginScreen;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rating and reviewing a place; log in, sign up, Facebook and Twitter sign-in (jobs 11-13). */
@RunWith(RobolectricTestRunner.class)
public class ReviewLoginTest {

	/**
	 * The Home tab's group, set in setUp; screens are pushed into it with startChildActivity and
	 * read back with AppRun.top.
	 */
	TabGroupActivity home;

	/** A later start (language chosen): splash1 opens the tab screen; Home is the first tab. */
	@Before
	public void setUp() throws Exception {
		AppRun.install();
		TabActivity tabs = AppRun.startTabs();
		home = (TabGroupActivity) tabs.getCurrentActivity();
		// The start syncs to the stand-in's data version (1); the sync swaps the database file
		// when it ends, so the screens are used after that.
		assertTrue(AppRun.runUntil(30000, () -> globalconstant.dbhelper.getversion().get(0).versionNumber == AppRun.server.data.version(1)));
	}

	/** Opens a place's details as the listing of a category does for a client with one branch. */
	Activity openDetails(int category, int client) throws Exception {
		// The filter list goes into the shared field and into the listing query for the category,
		// with offset 0.
		globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category);
		// When several clients share the key the last one wins; when none has it, the field keeps
		// its earlier value, possibly null, and the extras below are taken from that.
		for (ClientDetails c : globalconstant.dbhelper.getClientListingForCategoryId(category, 0, globalconstant.listfilterMasterDetails))
			if (c.key == client)
				globalconstant.clientdetailsforclientlisting = c;
		ClientDetails c = globalconstant.clientdetailsforclientlisting;
		Intent i = new Intent(home, ClientDetailsActivity.class);
		i.putExtra("category_key", category);
		// The title extras join the parent category name and the client name with " | ", so a
		// client named X under category Y gives "Y | X".
		i.putExtra("clientName_en", c.client_cat_parentName_en + " | " + c.client_name_en);
		i.putExtra("clientName_ar", c.client_cat_parentName_ar + " | " + c.client_name_ar);
		i.putExtra("client_name_en", c.client_name_en);
		i.putExtra("client_name_ar", c.client_name_ar);
		i.putExtra("headerTitleEn", c.client_cat_parentName_en);
		i.putExtra("headerTitleAr", c.client_cat_parentName_ar);
		i.putExtra("isFromClient", true);
		home.startChildActivity("Home", i);
		// Waits both for the details screen and for its list to have rows, since inList and the
		// assertions need those rows.
		assertTrue(AppRun.runUntil(3000, () -> AppRun.top(home) instanceof ClientDetailsActivity
				&& ((ClientDetailsActivity) AppRun.top(home)).listView.getChildCount() > 0));
		return AppRun.top(home);
	}

	/**
	 * Lets 500 ms pass first, so a screen started by the previous click is already on top.
	 */
	Activity top() throws InterruptedException {
		AppRun.runUntil(500, () -> false);
		return AppRun.top(home);
	}

	static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so this also checks the view
		// is wired.
		assertTrue(a.findViewById(id).performClick());
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The message the app's own alert dialog shows. */
	static String message() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null when no dialog has been shown; otherwise the text of the tvAlertMsg view in the
		// latest dialog.
		return d == null ? null : ((TextView) d.findViewById(R.id.tvAlertMsg)).getText().toString();
	}

	/**
	 * Each row is a map from column name to value.
	 */
	List<Map<String, Object>> server(String sql, Object... args) {
		return AppRun.server.data.rows(sql, args);
	}

	/** The write-review button of the details screen; without a login it leads to LoginScreen. */
	Activity loginFromDetails() throws Exception {
		// Client 2 in category 11; other tests later check server rows for CLIENTID = 2 made from
		// this screen.
		Activity details = openDetails(11, 2);
		inList(details, R.id.btnWriteReview_RatingView).performClick();
		Activity login = top();
		assertTrue(login instanceof LoginScreen);
		return login;
	}

	@Test
	public void ratingWithoutLoginIsRecordedAndShown() throws Exception {
		Activity details = openDetails(3, 3);
		// The third rating circle; the server row below must have RATING = 3.
		inList(details, R.id.ivRating3).performClick();
		assertTrue(AppRun.runUntil(5000, () -> !server("SELECT * FROM SERVER_RATINGS_WITHOUTLOGIN WHERE CLIENTID = 3 AND RATING = 3").isEmpty()));
		AppRun.runUntil(500, () -> false);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_thankswanttoaddreview_en),
				((TextView) details.findViewById(R.id.tvTapACircleToRateTitle)).getText().toString());
		// Opened again, the place shows the new count.
		Activity again = openDetails(3, 3);
		// The count is read from the server after the rating, and the reopened screen's label must
		// start with that number followed by " Rating".
		Object count = server("SELECT RATINGCOUNT FROM TB_UM_CLIENT WHERE CLIENT_ID = 3").get(0).get("RATINGCOUNT");
		assertTrue(((TextView) again.findViewById(R.id.tvratings)).getText().toString().startsWith(count + " Rating"));
		// The rating kept on the device (TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN) offers "Rate it" again.
		assertEquals(View.VISIBLE, again.findViewById(R.id.btnlike).getVisibility());
	}

	@Test
	public void ratingWhenLoggedInIsSentWithTheUser() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.btnfacebooklogin);
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ReviewClass));
		// The REGID of the Facebook user just created; the logged-in rating must carry it.
		Object regid = server("SELECT REGID FROM SERVER_USERS WHERE TYPE = 'FB'").get(0).get("REGID");
		// Snapshot taken before rating; equality afterwards shows the logged-in rating added no
		// anonymous row for client 4.
		List<Map<String, Object>> anonymous = server("SELECT * FROM SERVER_RATINGS_WITHOUTLOGIN WHERE CLIENTID = 4");
		Activity details = openDetails(1010, 4);
		inList(details, R.id.ivRating2).performClick();
		assertTrue(AppRun.runUntil(5000, () -> !server("SELECT * FROM TB_UM_LISTINGRATINGREVIEW WHERE CLIENTID = 4 AND REGID = ? AND RATING = 2 AND ACTIVE = 1", regid).isEmpty()));
		assertEquals(anonymous, server("SELECT * FROM SERVER_RATINGS_WITHOUTLOGIN WHERE CLIENTID = 4"));
	}

	@Test
	public void signUpThenLogIn() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.btnsignup);
		Activity signup = top();
		assertTrue(signup instanceof Signup);
		// The terms link opens Termofservices in the tab; back returns to the form.
		Spanned terms = (Spanned) ((TextView) signup.findViewById(R.id.tvstatic1)).getText();
		// Calls the first clickable span's onClick, as a tap on the terms link would.
		terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(signup.findViewById(R.id.tvstatic1));
		assertTrue(top() instanceof Termofservices);
		// Finishing the top screen acts as back, returning to the sign-up form.
		AppRun.top(home).finish();
		assertSame(signup, top());
		type(signup, R.id.edtusername, "Mona");
		type(signup, R.id.edtemailadd, "mona@example.com");
		type(signup, R.id.edtpassword, "secret1");
		click(signup, R.id.btnfemale);
		click(signup, R.id.tvage);
		AlertDialog ages = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = ages.getListView();
		// Picks the sixth entry of the age list, with position and id both 5.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		click(signup, R.id.btnsignup);
		assertTrue(AppRun.runUntil(5000, () -> !server("SELECT * FROM SERVER_USERS WHERE EMAIL_ADD = 'mona@example.com' AND PASSWORD = 'secret1' AND TYPE = 'UM'").isEmpty()));
		// Gives the "registered" dialog time to appear before its OK button is pressed.
		AppRun.runUntil(1000, () -> false);
		// OK on "registered" closes the form and the login screen is back.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick());
		assertSame(login, top());

		type(login, R.id.edtemailid, "mona@example.com");
		type(login, R.id.edtpassword, "wrong");
		click(login, R.id.btnlogin);
		assertTrue(AppRun.runUntil(3000, () -> "Wrong e-mail or password".equals(message())));
		// The failed login leaves the login screen on top.
		assertSame(login, AppRun.top(home));

		type(login, R.id.edtpassword, "secret1");
		click(login, R.id.btnlogin);
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ReviewClass));
		// A successful login keeps the registration on the device.
		assertNotNull(globalconstant.dbhelper.getRegistrationInfo(login));
	}

	@Test
	public void unverifiedLoginOffersToSendTheMailAgain() throws Exception {
		AppRun.server.data.exec("INSERT INTO SERVER_USERS(USERNAME, EMAIL_ADD, TYPE, PASSWORD, VERIFIED) VALUES ('Sara', 'sara@example.com', 'UM', 'secret2', 0)");
		Activity login = loginFromDetails();
		type(login, R.id.edtemailid, "sara@example.com");
		type(login, R.id.edtpassword, "secret2");
		click(login, R.id.btnlogin);
		assertTrue(AppRun.runUntil(3000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		assertTrue(AppRun.runUntil(5000, () -> "The e-mail has been sent again".equals(message())));
		assertEquals(1, ((Number) server("SELECT MAILS_AGAIN FROM SERVER_USERS WHERE EMAIL_ADD = 'sara@example.com'").get(0).get("MAILS_AGAIN")).intValue());
		assertSame(login, AppRun.top(home));
	}

	@Test
	public void emptyEmailIsRefusedByTheApp() throws Exception {
		Activity login = loginFromDetails();
		type(login, R.id.edtpassword, "secret1");
		click(login, R.id.btnlogin);
		AppRun.runUntil(500, () -> false);
		// The expected text is the app's own string resource for an empty e-mail field.
		assertEquals(login.getString(R.string.alert_useremailempty_en), message());
	}

	@Test
	public void forgotPasswordShowsTheServersAnswer() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.tvforgotpwd);
		Dialog forgot = ShadowDialog.getLatestDialog();
		((TextView) forgot.findViewById(R.id.edttext)).setText("nobody@example.com");
		// Send the address to the server; an unknown address gets the "not registered" answer.
		assertTrue(forgot.findViewById(R.id.btnmailme).performClick());
		assertTrue(AppRun.runUntil(5000, () -> "This e-mail is not registered".equals(message())));
	}

	@Test
	public void wrongPasswordAfterForgotPasswordWithTheServerDownDoesNotLogIn() throws Exception {
		// A verified account this time, so the forgot-password request succeeds.
		AppRun.server.data.exec("INSERT INTO SERVER_USERS(USERNAME, EMAIL_ADD, TYPE, PASSWORD, VERIFIED) VALUES ('Sara', 'sara@example.com', 'UM', 'secret2', 1)");
		Activity login = loginFromDetails();
		click(login, R.id.tvforgotpwd);
		Dialog forgot = ShadowDialog.getLatestDialog();
		((TextView) forgot.findViewById(R.id.edttext)).setText("sara@example.com");
		assertTrue(forgot.findViewById(R.id.btnmailme).performClick());
		assertTrue(AppRun.runUntil(5000, () -> "Your password has been sent to your e-mail".equals(message())));

		// With the server stopped, the login below cannot reach it.
		AppRun.server.stop();
		type(login, R.id.edtemailid, "sara@example.com");
		type(login, R.id.edtpassword, "wrong");
		click(login, R.id.btnlogin);
		String network = login.getString(R.string.network_en);
		// The wait ends early on either outcome; the assertions after it decide which one
		// happened.
		AppRun.runUntil(5000, () -> network.equals(message()) || AppRun.top(home) instanceof ReviewClass);
		assertSame("the login screen stays open", login, AppRun.top(home));
		// Nothing was stored on the device for the failed login.
		assertNull(globalconstant.dbhelper.getRegistrationInfo(login));
		assertEquals(network, message());
	}

	@Test
	public void facebookSignInRegistersTheUser() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.btnfacebooklogin);
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ReviewClass));
		// Exactly one Facebook row with that address shows the sign-in registered the user once.
		assertEquals(1, server("SELECT * FROM SERVER_USERS WHERE TYPE = 'FB' AND EMAIL_ADD = 'test.user@example.com'").size());
		assertEquals("FB", globalconstant.dbhelper.getRegistrationInfo(login).TYPE);
	}

	@Test
	public void twitterSignInOfANewUser() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.btntwitterlogin);
		// The first tap runs the OAuth steps; once the token is kept, a tap sends the sign-in.
		assertTrue(AppRun.runUntil(5000, () -> LoginScreen.mTwitter.hasAccessToken()));
		click(login, R.id.btntwitterlogin);
		// Once signed in through Twitter, the app asks for the missing details on
		// TwitterLoginScreen.
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof TwitterLoginScreen));
		Activity tw = AppRun.top(home);
		type(tw, R.id.edtemailadd, "tweeter@example.com");
		click(tw, R.id.btnmale);
		click(tw, R.id.agespinner);
		// The age picker opens as a popup window; tapping its wheel's third child makes the server
		// record AGE '15', as the query below checks.
		ViewGroup wheel = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ageWheel);
		wheel.getChildAt(2).performClick();
		click(tw, R.id.btnsignup);
		assertTrue(AppRun.runUntil(5000, () -> !server("SELECT * FROM SERVER_USERS WHERE TYPE = 'TW' AND USERNAME = ? AND AGE = '15'", stubserver.AppServer.TWITTER_USER).isEmpty()));
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ReviewClass));
		// The app keeps the new account (as TYPE "UM", as all its Twitter sign-up screens write it).
		assertEquals(((Number) server("SELECT REGID FROM SERVER_USERS WHERE TYPE = 'TW'").get(0).get("REGID")).intValue(),
				globalconstant.dbhelper.getRegistrationInfo(tw).REGID);
	}

	/** A sign-in reply with FORCEDCLOSED=1 keeps the user but blocks writing until the app restarts. */
	@Test
	public void forcedCloseBlocksWriting() throws Exception {
		Activity login = loginFromDetails();
		AppRun.server.forceClose = true;
		click(login, R.id.btnfacebooklogin);
		assertTrue(AppRun.runUntil(5000, () -> globalconstant.dbhelper.getRegistrationInfo(login) != null));
		AppRun.runUntil(500, () -> false);
		// With the flag, the login screen stays on top instead of moving on to the review screen.
		assertSame(login, AppRun.top(home));
		// The flag is kept on the device as ForceCloseNo 1 in the database version row.
		assertEquals(1, globalconstant.dbhelper.getCurrentDatabaseVersion().get(0).ForceCloseNo);
		Activity details = openDetails(11, 2);
		inList(details, R.id.btnwritereview).performClick();
		// Writing is refused: the details screen stays on top and an alert dialog is shown
		// instead.
		assertSame(details, top());
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void reviewIsStoredListedAndDeleted() throws Exception {
		Activity login = loginFromDetails();
		click(login, R.id.btnfacebooklogin);
		assertTrue(AppRun.runUntil(5000, () -> AppRun.top(home) instanceof ReviewClass));
		Activity review = AppRun.top(home);
		// A down touch on the fourth rating view sets the rating to 4, the value the server row
		// must have.
		review.findViewById(R.id.rat4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		type(review, R.id.editreview, "Great burgers");
		click(review, R.id.btnsubmit);
		// CLIENTID is 2 because loginFromDetails opened the details of client 2.
		assertTrue(AppRun.runUntil(5000, () -> !server("SELECT * FROM TB_UM_LISTINGRATINGREVIEW WHERE CLIENTID = 2 AND RATING = 4 AND REVIEW = 'Great burgers' AND ACTIVE = 1").isEmpty()));
		AppRun.runUntil(1000, () -> false);

		Activity details = openDetails(11, 2);
		// The stored review now shows in the place's details list.
		assertEquals("Great burgers", ((TextView) inList(details, R.id.tvreviews)).getText().toString());
		inList(details, R.id.btnwritereview).performClick();
		review = top();
		assertTrue(review instanceof ReviewClass);
		click(review, R.id.btndelete);
		// Deleting marks the server row inactive, so no ACTIVE = 1 row remains for client 2.
		assertTrue(AppRun.runUntil(5000, () -> server("SELECT * FROM TB_UM_LISTINGRATINGREVIEW WHERE CLIENTID = 2 AND ACTIVE = 1").isEmpty()));
		AppRun.runUntil(1000, () -> false);
		// After deletion no row of the reopened details has a review text view.
		assertNull(inList(openDetails(11, 2), R.id.tvreviews));
	}

	/** A view of the details list, scrolling the list to it as a user would; null when no row has it. */
	static View inList(Activity details, int id) throws InterruptedException {
		ListView list = ((ClientDetailsActivity) details).listView;
		for (int pos = 0; pos < list.getCount(); pos++) {
			// findViewById only sees rows the list has laid out, so each position is selected and
			// given 100 ms to appear before searching; a long list costs up to 100 ms per row.
			list.setSelection(pos);
			AppRun.runUntil(100, () -> false);
			View v = list.findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}
}
