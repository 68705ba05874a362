/*
 * Drives the app's start under Robolectric and checks where it leads and what it stores. Tests
 * follow the intents each screen starts through AppRun.nextIntent. Some seed or change rows on the
 * test server before splash1 runs, then wait with AppRun.runUntil for the sync to reach the local
 * database, reading it back through categoryName. State is shared through statics of
 * globalconstant and through shared preferences, which several tests seed first. Setting
 * isLanguageActivity to true makes the splash lead straight to the tab screen.
 */
package com.si.urbanMoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.after_splash.AboutYouActivity;
import com.si.urbanMoon.after_splash.AgeActivity;
import com.si.urbanMoon.after_splash.LanguageActivity;
import com.si.urbanMoon.after_splash.NationalityActivity;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: splash, sync, advert, onboarding and the tab screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Application context, used to read and seed shared preferences and to read started activities
	 * from its shadow.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		AppRun.install();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void firstStartGoesThroughLanguageAndAboutYouToTheTabs() throws Exception {
		// The splash is only set up and not kept; the test follows the intent it starts, which on
		// a first start is the language screen.
		Robolectric.buildActivity(splash1.class).setup();
		Intent next = AppRun.nextIntent(10000);
		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
		Activity language = AppRun.start(next);
		language.findViewById(R.id.rltTitleEnglish).performClick();

		next = AppRun.nextIntent(1000);
		assertEquals(AboutYouActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<AboutYouActivity> about = Robolectric.buildActivity(AboutYouActivity.class, next).setup();
		// Each picker takes row 0, and the values stored for those rows are checked below as KW
		// and age 0.
		pickFirst(about, R.id.rltNationality, NationalityActivity.class);
		pickFirst(about, R.id.rltAge, AgeActivity.class);
		about.get().findViewById(R.id.btnMale).performClick();
		about.get().findViewById(R.id.tvDone).performClick();

		next = AppRun.nextIntent(1000);
		assertEquals(UrbanmoonTabsScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(language.isFinishing());
		assertTrue(SharedPrefrenceUtil.getPrefrence(app, "isLanguageActivity", false));
		assertEquals("en", SharedPrefrenceUtil.getPrefrence(app, "localyticsLanguage", ""));
		assertEquals("KW", SharedPrefrenceUtil.getPrefrence(app, globalconstant.localyticsCountryID, ""));
		// The default -1 would show that no age was stored; 0 is the value of the first age row.
		assertEquals(0, SharedPrefrenceUtil.getPrefrence(app, globalconstant.localyticsAge, -1));
		assertEquals("Male", SharedPrefrenceUtil.getPrefrence(app, globalconstant.localyticsMaleFemale, ""));
	}

	/** Opens a picker from About you, takes its first row and brings About you back. */
	void pickFirst(ActivityController<AboutYouActivity> about, int row, Class<? extends Activity> picker) throws Exception {
		about.get().findViewById(row).performClick();
		Intent intent = AppRun.nextIntent(1000);
		assertEquals(picker.getName(), intent.getComponent().getClassName());
		// About you is paused and stopped while the picker covers it and restarted afterwards, as
		// on a device.
		about.pause().stop();
		Activity a = AppRun.start(intent);
		shadowOf((ListView) a.findViewById(R.id.listview)).performItemClick(0);
		// Choosing a row finishes the picker, which returns control to About you.
		assertTrue(a.isFinishing());
		about.restart().start().resume();
	}

	@Test
	public void laterStartOpensTheHomeTabWithTheCategoryGrid() throws Exception {
		UrbanmoonTabsScreen tabs = AppRun.startTabs();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		// The current tab's activity is a group, and its top child is the home screen.
		Activity home = AppRun.top((ActivityGroup) tabs.getCurrentActivity());
		assertEquals(ParentCategory.class, home.getClass());
		GridView grid = (GridView) home.findViewById(R.id.pull_refresh_list);
		assertEquals(5, grid.getAdapter().getCount());
		assertTrue(home.findViewById(R.id.tvSearchTemp).isShown());
		// The home banner is the FP/H advert, its picture fetched from the server.
		assertTrue(AppRun.runUntil(5000, () -> home.findViewById(R.id.parentLLforAdd).getBackground() instanceof BitmapDrawable));
	}

	@Test
	public void startBringsARowChangedOnTheServer() throws Exception {
		// Category 3 is renamed on the server before the splash starts, so only the start's sync
		// can bring the new name into the local database.
		AppRun.server.updateRow("TB_UM_CATEGORIES", "CLIENT_CAT_ID", 3, "CLIENT_CAT_NAME", "Hotels and Resorts");
		Robolectric.buildActivity(splash1.class).setup();
		assertTrue(AppRun.runUntil(20000, () -> "Hotels and Resorts".equals(categoryName(3))));
		// Waits up to 5 s for isCopySynchData to clear before comparing the local version with the
		// server's; a delta of 0 demands an exact match.
		AppRun.runUntil(5000, () -> !globalconstant.isCopySynchData);
		assertEquals(AppRun.server.data.version(1), globalconstant.dbhelper.getversion().get(0).versionNumber, 0);
	}

	@Test
	public void startBringsANewRowWhoseNameHasAQuote() throws Exception {
		Map<String, Object> cat = new HashMap<String, Object>();
		cat.put("CLIENT_CAT_ID", 12);
		// An apostrophe ends a quoted literal in SQL, so this checks that the name is stored
		// whole.
		cat.put("CLIENT_CAT_NAME", "Chef's Table");
		cat.put("CLIENT_PARENT_CAT_ID", 1);
		cat.put("ACTIVE", 1);
		AppRun.server.insertRow("TB_UM_CATEGORIES", "CLIENT_CAT_ID", cat);
		Robolectric.buildActivity(splash1.class).setup();
		assertTrue(AppRun.runUntil(20000, () -> "Chef's Table".equals(categoryName(12))));
	}

	@Test
	public void backFromTheBackgroundTheTabScreenSyncsAgain() throws Exception {
		SharedPrefrenceUtil.setPrefrence(app, "isLanguageActivity", true);
		Robolectric.buildActivity(splash1.class).setup();
		Intent next = AppRun.nextIntent(10000);
		ActivityController<UrbanmoonTabsScreen> tabs = Robolectric.buildActivity(UrbanmoonTabsScreen.class, next).setup();
		// The first sync must finish before the server changes, so the new name can only come from
		// the sync after returning.
		assertTrue(AppRun.runUntil(10000, () -> globalconstant.webServiceTask.getStatus() == AsyncTask.Status.FINISHED
				&& !globalconstant.isCopySynchData));
		AppRun.server.updateRow("TB_UM_CATEGORIES", "CLIENT_CAT_ID", 4, "CLIENT_CAT_NAME", "Happenings");
		// Pause, stop, restart, start and resume mimic leaving the app and coming back.
		tabs.pause().stop().restart().start().resume();
		assertTrue(AppRun.runUntil(20000, () -> "Happenings".equals(categoryName(4))));
	}

	String categoryName(int id) {
		// The id is bound as a parameter; a null result means no row has that id.
		Cursor c = globalconstant.dbhelper.myDataBase.rawQuery("SELECT CLIENT_CAT_NAME FROM TB_UM_CATEGORIES WHERE CLIENT_CAT_ID = ?",
				new String[] { String.valueOf(id) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// The cursor is closed even when reading it fails.
			c.close();
		}
	}

	@Test
	public void fullPageAdvertShowsBeforeTheTabs() throws Exception {
		// A full-page advert row of type FP at location I, active and approved, pointing at client
		// 3 and branch 5.
		Map<String, Object> ad = new HashMap<String, Object>();
		ad.put("ADVT_ID", 3);
		ad.put("ADVT_NAME", "Grand Palm opening");
		ad.put("ADVT_TYPE", "FP");
		ad.put("ADVT_LOCATION", "I");
		ad.put("ACTIVE", 1);
		ad.put("ISAPPROVED", 1);
		ad.put("ADVT_IMAGE_ANDROID", "images/advert_3.png");
		ad.put("CLIENT_ID", 3);
		ad.put("BRANCH_ID", 5);
		AppRun.server.insertRow("TB_UM_ADVERTISEMENTS", "ADVT_ID", ad);
		// Seeds a returning user whose language, country, age and gender are already set.
		SharedPrefrenceUtil.setPrefrence(app, "isLanguageActivity", true);
		SharedPrefrenceUtil.setPrefrence(app, globalconstant.localyticsCountryName, "Kuwait");
		SharedPrefrenceUtil.setPrefrence(app, globalconstant.localyticsAge, 1);
		SharedPrefrenceUtil.setPrefrence(app, globalconstant.localyticsMaleFemale, "Female");
		Robolectric.buildActivity(splash1.class).setup();
		// The looper's clock stays put, so the advert task, not the 4 s timeout, leaves the splash.
		Intent next = null;
		// Runs up to 500 rounds of 20 ms, about 10 s. Each round idles the main looper without
		// moving its clock and checks for a started activity.
		for (int i = 0; i < 500 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
			Thread.sleep(20);
		}
		assertEquals(Splash2.class.getName(), next.getComponent().getClassName());

		Activity splash2 = AppRun.start(next);
		// Splash2 shows the advert picture as this layout's background, so a bitmap there shows
		// the image was loaded and decoded.
		BitmapDrawable image = (BitmapDrawable) splash2.findViewById(R.id.linforaddsplash).getBackground();
		assertNotNull(image.getBitmap());
		// Splash2 then moves on to the tab screen within 5 s.
		next = AppRun.nextIntent(5000);
		assertEquals(UrbanmoonTabsScreen.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void tappingTheAdvertFollowsItsLinkIdsOrItsWebLink() throws Exception {
		SharedPrefrenceUtil.setPrefrence(app, "isLanguageActivity", true);
		// A 4 by 4 PNG encoded in memory becomes the advert image that Splash2 reads from
		// globalconstant, so nothing is fetched.
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		globalconstant.imgbyteforSplash2 = png.toByteArray();
		AdvertisementDetails ad = new AdvertisementDetails();
		ad.advt_Name = "Grand Palm opening";
		ad.client_id = "3";
		ad.branch_id = "5";
		// With no promo id and no web link, the tap goes by client and branch, turning 3 and 5
		// into the int link fields, and opens the tab screen.
		ad.promo_id = "";
		ad.websitelink = "";
		globalconstant.ObjForAdvertiseMent = ad;
		Activity splash2 = AppRun.start(new Intent(app, Splash2.class));
		splash2.findViewById(R.id.linforaddsplash).performClick();
		assertTrue(globalconstant.isC2DMLink);
		assertEquals(3, globalconstant.linkCLIENT);
		assertEquals(5, globalconstant.linkBRANCH);
		assertEquals(UrbanmoonTabsScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// With a web link set, the same tap opens the link with ACTION_VIEW and finishes the
		// splash instead.
		ad.websitelink = "http://127.0.0.1/opening";
		splash2 = AppRun.start(new Intent(app, Splash2.class));
		splash2.findViewById(R.id.linforaddsplash).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://127.0.0.1/opening", web.getDataString());
		assertTrue(splash2.isFinishing());
		// The 4 s timer was cancelled, so no second screen follows.
		assertEquals(null, AppRun.nextIntent(5000));
	}
}
