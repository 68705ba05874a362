/*
 * Robolectric tests drive the app from splash1 into the tab screen and then through settings
 * flows: the auto-update switch and what the next start does, logging in and out from Settings or
 * the tab at index 4, Twitter sign-up, the language switch and the server's start alert. Each test
 * first gets a fresh app folder and restarted server through AppRun.install. start() records the
 * tab screen's controller in the static tabsScreen, which AddBusinessTest also uses. group picks
 * the current tab's activity group, so each step clicks a view, runs the looper and checks which
 * screen AppRun.top now finds on that group.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.clientreviews.HowtoUseApp;
import com.si.urbanMoon.clientreviews.LoginScreen_FromSetting;
import com.si.urbanMoon.clientreviews.MyAccount;
import com.si.urbanMoon.clientreviews.TwitterLoginScreen_FromSetting;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.utils.syncBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Settings behind the gear, the Me tab's login session, the language switch and the server's alert. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	/**
	 * Runs before each test, so every test begins with an empty app folder, a restarted server and
	 * globalconstant's statics reset, and relies on nothing an earlier test left.
	 */
	@Before
	public void setUp() throws Exception {
		AppRun.install();
	}

	/** The tab screen of the last start, to pause and resume it as other screens come and go. */
	static ActivityController<UrbanmoonTabsScreen> tabsScreen;

	/** A start as splash1 makes it once the language is chosen: splash, sync, then the tab screen. */
	static UrbanmoonTabsScreen start() throws Exception {
		// The first-run language choice is taken as done, so the test can expect the tab screen as
		// splash1's next intent.
		SharedPrefrenceUtil.setPrefrence(RuntimeEnvironment.getApplication(), "isLanguageActivity", true);
		Robolectric.buildActivity(splash1.class).setup();
		// Waits up to 10 s of app time for the intent splash1 starts after its sync; nextIntent
		// gives null if none comes, and the next line then fails with a NullPointerException
		// rather than an assertion.
		Intent next = AppRun.nextIntent(10000);
		assertEquals(UrbanmoonTabsScreen.class.getName(), next.getComponent().getClassName());
		// The tab screen is built from splash1's own intent, so it gets whatever extras splash1
		// put on it; the controller is kept so other code can pause and resume it.
		tabsScreen = Robolectric.buildActivity(UrbanmoonTabsScreen.class, next).setup();
		// A condition that is never true makes runUntil use the full 500 ms, five 100 ms slices,
		// so the tabs' start-up work settles before the test touches them.
		AppRun.runUntil(500, () -> false);
		return tabsScreen.get();
	}

	/**
	 * The tab host keeps each tab as an embedded activity keyed by its tag; the cast expects the
	 * current tab's activity to be a TabGroupActivity, whose child stack holds the screens that
	 * tab opened.
	 */
	static TabGroupActivity group(UrbanmoonTabsScreen tabs) {
		return (TabGroupActivity) tabs.getLocalActivityManager().getActivity(tabs.getTabHost().getCurrentTabTag());
	}

	/**
	 * After the click, 200 ms of looper time lets any screen the click starts reach the top of its
	 * group before the caller looks.
	 */
	static void click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		AppRun.runUntil(200, () -> false);
	}

	@Test
	public void gearOpensAutoUpdateWhoseSwitchTurnsTheSyncOffForTheNextStart() throws Exception {
		TabGroupActivity home = group(start());
		// The customer log id the first start got; the test takes an unchanged id after the second
		// start as the sign that start did no new sync.
		String firstCheck = syncBean.getCUST_LOG_ID();
		assertNotNull(firstCheck);
		// On the home screen imgbtnback is the gear that leads to Setting, as the next assertion
		// checks.
		click(AppRun.top(home), R.id.imgbtnback);
		Activity setting = AppRun.top(home);
		assertTrue(setting instanceof Setting);
		click(setting, R.id.tvSettingAutoUpdate);
		Activity autoUpdate = AppRun.top(home);
		assertTrue(autoUpdate instanceof AutoUpdate);
		// Turning updates off is stored as update id 1; the next test shows on as 0.
		click(autoUpdate, R.id.btnoffen);
		assertEquals(1, splash1.getUpdateID());

		// A second start within the same test keeps the saved preferences, since install is not
		// called again.
		start();
		assertFalse(globalconstant.isupdatewant);
		assertEquals(firstCheck, syncBean.getCUST_LOG_ID());
	}

	@Test
	public void autoUpdateShowsItsSwitchWhoseOnTurnsTheUpdatesBackOn() throws Exception {
		TabGroupActivity home = group(start());
		// Storing 1 before AutoUpdate opens means the 0 read after the on button can only come
		// from that click.
		splash1.saveUpdateID(1);
		click(AppRun.top(home), R.id.imgbtnback);
		click(AppRun.top(home), R.id.tvSettingAutoUpdate);
		Activity autoUpdate = AppRun.top(home);
		// isShown needs the view and every parent visible, so both buttons must really be on
		// screen.
		assertTrue(autoUpdate.findViewById(R.id.btnonen).isShown());
		assertTrue(autoUpdate.findViewById(R.id.btnoffen).isShown());
		click(autoUpdate, R.id.btnonen);
		assertEquals(0, splash1.getUpdateID());
	}

	@Test
	public void myAccountFromSettingsShowsTheUsersNameAndEmailInEnglish() throws Exception {
		TabGroupActivity home = group(start());
		// The account must exist on the server before the login form asks for it; register fails
		// the test on any reply but 200.
		register("ann@example.com", "secret", "ann");
		click(AppRun.top(home), R.id.imgbtnback);
		click(AppRun.top(home), R.id.tvSettingAccount);
		Activity login = AppRun.top(home);
		((TextView) login.findViewById(R.id.edtemailid)).setText("ann@example.com");
		((TextView) login.findViewById(R.id.edtpassword)).setText("secret");
		// The login goes to the server in the background, so the test polls up to 10 s for
		// MyAccount instead of relying on a fixed 200 ms.
		login.findViewById(R.id.btnlogin).performClick();
		assertTrue(AppRun.runUntil(10000, () -> AppRun.top(home) instanceof MyAccount));
		TextView name = AppRun.top(home).findViewById(R.id.tvuname);
		TextView email = AppRun.top(home).findViewById(R.id.tvemail);
		assertTrue(name.isShown() && email.isShown());
		assertEquals("ann", name.getText().toString());
		assertEquals("ann@example.com", email.getText().toString());
	}

	@Test
	public void meTabShowsLoginThenMyAccountAndLogoutReturnsToLogin() throws Exception {
		UrbanmoonTabsScreen tabs = start();
		register("ann@example.com", "secret", "ann");
		// globalconstant.tabGroup holds the tab buttons; clicking the child at index 4 switches
		// the current tab, so group(tabs) below returns that tab's own group.
		globalconstant.tabGroup.getChildAt(4).performClick();
		AppRun.runUntil(200, () -> false);
		TabGroupActivity me = group(tabs);
		Activity login = AppRun.top(me);
		assertTrue(login instanceof LoginScreen_FromSetting);

		((TextView) login.findViewById(R.id.edtemailid)).setText("ann@example.com");
		((TextView) login.findViewById(R.id.edtpassword)).setText("secret");
		login.findViewById(R.id.btnlogin).performClick();
		assertTrue(AppRun.runUntil(10000, () -> AppRun.top(me) instanceof MyAccount));
		Activity account = AppRun.top(me);
		assertEquals("ann", ((TextView) account.findViewById(R.id.tvuname)).getText().toString());

		click(account, R.id.tvlogout);
		// The logout confirmation is a custom dialog, reached through the latest dialog
		// Robolectric recorded.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK).performClick();
		// MyAccount moves on 6 s after the logout, on a timer of its own.
		assertTrue(AppRun.runUntil(60000, () -> AppRun.top(me) instanceof LoginScreen_FromSetting));
		// Logging out must also clear the stored registration, so the database helper finds none.
		assertEquals(null, globalconstant.dbhelper.getRegistrationInfo(tabs));
	}

	@Test
	public void twitterSignUpOnTheMeTabEndsOnMyAccount() throws Exception {
		UrbanmoonTabsScreen tabs = start();
		globalconstant.tabGroup.getChildAt(4).performClick();
		AppRun.runUntil(200, () -> false);
		TabGroupActivity me = group(tabs);
		Activity login = AppRun.top(me);
		// The first tap signs in with the service, the next one asks the server, which knows no such user.
		login.findViewById(R.id.btntwitterlogin).performClick();
		// The second tap is held until globalconstant.flagtwitter turns true, up to 10 s, which
		// marks the service sign-in as done.
		assertTrue(AppRun.runUntil(10000, () -> globalconstant.flagtwitter));
		login.findViewById(R.id.btntwitterlogin).performClick();
		assertTrue(AppRun.runUntil(10000, () -> AppRun.top(me) instanceof TwitterLoginScreen_FromSetting));

		Activity signup = AppRun.top(me);
		((TextView) signup.findViewById(R.id.edtemailadd)).setText("tw@example.com");
		click(signup, R.id.btnmale);
		click(signup, R.id.tvage);
		// clickOnItem(2) chooses the third entry of the age dialog tvage opened, so the form has
		// an e-mail, a gender and an age before btnsignup.
		org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		click(signup, R.id.btnsignup);
		// It opens MyAccount with no ScreenFrom.
		assertTrue(AppRun.runUntil(10000, () -> AppRun.top(me) instanceof MyAccount));
		// The name shown is the user the test server answers for a Twitter sign-in, not anything
		// typed on the form.
		assertEquals(stubserver.AppServer.TWITTER_USER,
				((TextView) AppRun.top(me).findViewById(R.id.tvuname)).getText().toString());
	}

	@Test
	public void arabicChosenOnTheHomeScreenStaysOnTheNextScreen() throws Exception {
		TabGroupActivity home = group(start());
		// The change-language button stores 1 for Arabic; a later test shows 0 for English.
		click(AppRun.top(home), R.id.imgbtnchangelang);
		assertEquals(1, splash1.getAppLanguage());
		// The Arabic home layout has its own settings button, and the Setting screen it opens must
		// show the Arabic title and the Arabic back arrow.
		click(AppRun.top(home), R.id.imgSettingsArabic);
		Activity setting = AppRun.top(home);
		assertTrue(setting instanceof Setting);
		assertEquals(setting.getString(R.string.setting_ar), ((TextView) setting.findViewById(R.id.tvtitle)).getText().toString());
		assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.imgViewBackAr).getVisibility());
	}

	@Test
	public void englishChosenOnHowToUseInArabicIsKeptForTheNextStart() throws Exception {
		TabGroupActivity home = group(start());
		click(AppRun.top(home), R.id.imgbtnchangelang);
		click(AppRun.top(home), R.id.imgSettingsArabic);
		click(AppRun.top(home), R.id.tvSettingHowToUse);
		Activity howTo = AppRun.top(home);
		assertTrue(howTo instanceof HowtoUseApp);
		// Switching back to English must reach both the running app's global flag and splash1's
		// stored language, which a later start reads.
		click(howTo, R.id.imgbtnchangelangArabic);
		assertTrue(globalconstant.isEnglishLanguage);
		assertEquals(0, splash1.getAppLanguage());
	}

	@Test
	public void serverAlertShowsItsMessageAtTheStart() throws Exception {
		// Set on the server before start so the sync at splash picks it up; the English text is
		// what the dialog is expected to show.
		AppRun.server.setAlert("Please update the app", "حدّث التطبيق", "");
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		// getView returns the custom view set on the alert, which the test expects to be the
		// message TextView itself.
		TextView message = (TextView) org.robolectric.Shadows.shadowOf(dialog).getView();
		assertEquals("Please update the app", message.getText().toString());
	}

	/** Registers an e-mail account on the server stand-in, as the sign-up form does. */
	static void register(String email, String password, String name) throws Exception {
		// Posts to the registration URL the app itself uses, which AppRun points at the test
		// server through the app.server property.
		HttpURLConnection c = (HttpURLConnection) new URL(globalconstant.URL_UserRegistration).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The fields go form-encoded as UTF-8 bytes under the names the sign-up form posts.
			out.write(("TYPE=UM&EMAIL=" + email + "&PASSWORD=" + password + "&USERNAME=" + name).getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
		// Reading one byte checks that the reply has a body; -1 would mean it came back empty.
		assertNotEquals(-1, c.getInputStream().read());
	}
}
