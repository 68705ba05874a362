package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AlarmSetting.AlarmBroadCastReceiver;
import com.si.urbanMoon.Deal.DealDetailsActivity;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.c2dm.C2DMMessageReceiver;
import com.si.urbanMoon.c2dm.CustomLocalyticsNotification;
import com.si.urbanMoon.c2dm.WidgetsWindow;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Push messages, their overlay window and deep links, the token registration and the alarm. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * Each test that uses this action also names the receiver class with setClass, so the
	 * broadcast goes to that receiver directly.
	 */
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	/**
	 * Both fields are set again in setUp before every test.
	 */
	Application app;
	NotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Set before any test starts splash1, so every start in this class sees the preference as
		// true.
		SharedPrefrenceUtil.setPrefrence(app, "isLanguageActivity", true);
	}

	@Test
	public void messageWithPlaceOpensItsDetailsAfterTheStart() throws Exception {
		// The place comes as the string "3" under "c"; the details opened later must be those of
		// "Grand Palm Hotel".
		app.sendBroadcast(new Intent(RECEIVE).setClass(app, C2DMMessageReceiver.class).putExtra("payload", "Jazz tonight").putExtra("c", "3"));
		// A condition that is always false makes runUntil run the full 1500 ms, giving the
		// receiver time to post its notification.
		AppRun.runUntil(1500, () -> false);
		// The intent saved in the notification's PendingIntent is what a tap would launch;
		// starting splash1 with it stands in for that tap.
		Intent open = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();

		ActivityGroup home = startFrom(open);
		assertTrue(AppRun.runUntil(2000, () -> AppRun.top(home) instanceof ClientDetailsActivity));
		assertEquals("Grand Palm Hotel", AppRun.top(home).getIntent().getStringExtra("client_name_en"));
	}

	@Test
	public void linksToBranchPromotionAndDealOpenTheirScreens() throws Exception {
		// Every case below copies this base intent with new Intent(link), so extras from one case
		// never reach the next.
		Intent link = new Intent(app, splash1.class).putExtra("c2dm", "callmethod");
		ActivityGroup tab = startFrom(new Intent(link).putExtra("c", 1).putExtra("b", 2));
		assertTrue(AppRun.runUntil(2000, () -> AppRun.top(tab) instanceof ClientDetailsActivity));
		// The branch is given as the int 2 and arrives on the details screen as the string "2".
		assertEquals("2", AppRun.top(tab).getIntent().getStringExtra("branch"));

		ActivityGroup events = startFrom(new Intent(link).putExtra("p", 1));
		assertTrue(AppRun.runUntil(2000, () -> AppRun.top(events) instanceof EventDetailsActivity));
		assertEquals(1, globalconstant.promo_ObjforDetails.key);

		startFrom(new Intent(link).putExtra("d", 1));
		// The deal link switches to tab 1, so the screen is looked up through mainscreen's current
		// activity, not through the group startFrom returned.
		assertTrue(AppRun.runUntil(2000, () -> globalconstant.tabHost.getCurrentTab() == 1
				&& AppRun.top((ActivityGroup) globalconstant.mainscreen.getCurrentActivity()) instanceof DealDetailsActivity));
		assertEquals(1, globalconstant.deal_obj.key);
	}

	/** The start from splash1 with the given intent, up to the tab screen; gives the tab group shown first. */
	ActivityGroup startFrom(Intent open) throws Exception {
		// setup() takes splash1 through create, start and resume; AppRun.nextIntent then waits up
		// to 20000 ms for the intent splash1 starts next, which is started as the tab screen.
		Robolectric.buildActivity(splash1.class, open).setup();
		UrbanmoonTabsScreen tabs = AppRun.start(AppRun.nextIntent(20000));
		return (ActivityGroup) tabs.getCurrentActivity();
	}

	@Test
	public void imageMessageShowsTheOverlayWhoseViewCountsTheDealAndOpensTheApp() throws Exception {
		app.sendBroadcast(new Intent(RECEIVE).setClass(app, CustomLocalyticsNotification.class)
				.putExtra("message", "Deal of the day").putExtra("d", "1").putExtra("i", "7"));
		AppRun.runUntil(1500, () -> false);
		Intent show = null, started;
		// getNextStartedService returns null once the queue is empty, so after this loop show
		// holds the last service started.
		while ((started = shadowOf(app).getNextStartedService()) != null)
			show = started;
		assertEquals("wei.mark.standout.SHOW", show.getAction());
		// The service is built from that intent and given startCommand with flags 0 and start id
		// 1, as the system would deliver it.
		WidgetsWindow window = Robolectric.buildService(WidgetsWindow.class, show).create().startCommand(0, 1).get();
		ShadowWindowManagerImpl windows = Shadow.extract(window.getSystemService(Context.WINDOW_SERVICE));
		// The overlay is taken as the last view added to the window manager.
		View overlay = windows.getViews().get(windows.getViews().size() - 1);
		assertEquals("Deal of the day", ((TextView) overlay.findViewById(R.id.textviewformsg)).getText().toString());
		ImageView image = overlay.findViewById(R.id.imgviewadd);
		// The image arrives after the window is shown, so the test waits for a drawable.
		assertTrue(AppRun.runUntil(3000, () -> image.getDrawable() != null));

		// Baseline taken before the tap; the last assertion expects exactly one more view.
		long views = dealViews();
		// Cleared so the next started activity read below is the one the button starts.
		shadowOf(app).clearNextStartedActivities();
		overlay.findViewById(R.id.btnview).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(splash1.class.getName(), open.getComponent().getClassName());
		// The deal arrived as the string "1" in the message but is passed on as the int 1.
		assertEquals(1, open.getIntExtra("d", 0));
		assertEquals("callmethod", open.getStringExtra("c2dm"));
		assertTrue(AppRun.runUntil(3000, () -> views + 1 == dealViews()));
	}

	@Test
	public void registrationSendsTheTokenAndKeepsIt() throws Exception {
		// Fixes the device id so the server row can be found by UDID "device-1".
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		Robolectric.buildActivity(splash1.class).setup();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "token-1"));
		assertTrue(AppRun.runUntil(3000, () -> "token-1".equals(
				record("SELECT TOKEN FROM SERVER_DEVICES WHERE UDID = ?", "device-1"))));
		assertTrue(AppRun.runUntil(1000, () -> "token-1".equals(
				app.getSharedPreferences("urbanmoon_shared_pref", Context.MODE_PRIVATE).getString("token", null))));
	}

	/**
	 * Read as Number and widened to long, since the column type the query returns is not fixed
	 * here.
	 */
	static long dealViews() {
		return ((Number) record("SELECT DETAILS_COUNT FROM TB_UM_DEALS WHERE DEALID = ?", 1)).longValue();
	}

	/** What the server stand-in recorded. */
	static Object record(String sql, Object... args) {
		// Callers compare the result to a string or cast it to Number, so it is a single value.
		return AppRun.server.data.one(sql, args);
	}

	@Test
	public void alarmPostsItsNotification() throws Exception {
		Activity splash = Robolectric.buildActivity(splash1.class).setup().get();
		new AlarmBroadCastReceiver().SetAlarm(splash);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Sends the scheduled alarm's PendingIntent at once instead of moving the clock to its
		// trigger time.
		alarms.getNextScheduledAlarm().operation.send();
		AppRun.runUntil(500, () -> false);
		Notification n = shadowOf(notifications).getNotification(0);
		assertNotNull(n);
		// The expected payload, two spaces included, is matched exactly.
		assertEquals("Test  Alarm", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("payload"));
	}
}
