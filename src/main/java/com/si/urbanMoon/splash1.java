/*
 * Launch screen that resets the shared static state in globalconstant, reopens the three database
 * helpers, loads fonts and screen sizes, and then chooses the next screen. With a network, it
 * starts DownloadAdvertisementTask together with a 4-second timeout (splashRunnable), and
 * whichever of the two runs first on the UI thread leaves the screen. Without a network, a
 * 4-second runnable reads the stored advertisements and leaves the screen. Leaving goes to Splash2
 * when a full-page image ad is ready, and otherwise to the tabs or language screen. When updates
 * are wanted, the ad task's completion starts a chain: WebServiceAsyncTask checks sync and
 * downloads dataFile, UpdateDataAsynchforData parses it into the temp database, and ExchangeDB
 * swaps the databases and restores favourites. The static preference helpers all use sharedPref,
 * which is only assigned in onCreate.
 */
package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.localytics.android.Localytics;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.after_splash.LanguageActivity;
import com.si.urbanMoon.c2dm.WidgetsWindow;
import com.si.urbanMoon.custom.ObjectSerializer;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.dataBase.databasehelper;
import com.si.urbanMoon.dataBase.databasehelperCountry;
import com.si.urbanMoon.dataBase.databasehelper_temp;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.UpdateBean;
import com.si.urbanMoon.utils.UpdateHandler;
import com.si.urbanMoon.utils.UpdateHandlerForAdvertisement;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.utils.syncBean;
import com.si.urbanMoon.utils.syncHandler;
import com.si.urbanMoon.valueobject.ParentSearchContainerVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import wei.mark.standout.StandOutWindow;

/**
 * NewApi lint is suppressed because executeOnExecutor (API 11) is called throughout, and each call
 * sits behind an SDK_INT >= 11 check with execute() as the fallback.
 */
@SuppressLint("NewApi")
@TargetApi(11)
public class splash1 extends MainBaseActivity 
{
	static int i = 0;

	/**
	 * Assigned in onCreate. Every static save/get helper below dereferences it, so they can only
	 * be used after an instance of this activity has run onCreate.
	 */
	public static SharedPreferences sharedPref;

	/**
	 * Set to true by WebServiceAsyncTask when the server asks for a sync, and by
	 * UpdateDataAsynchforData after parsing. Set to false when no sync is needed.
	 * WebServiceAsyncTask.onPostExecute reads it to decide whether to parse, and ExchangeDB reads
	 * it to decide whether to restore favourites.
	 */
	boolean updateFlag;

	/**
	 * Offline path: handler posts runnable after 4000 ms, and that runnable picks the next screen
	 * from advertisements already in the database.
	 */
	Handler handler;
	Runnable runnable;

	/**
	 * Online path: splashHandler posts splashRunnable as a timeout, which leaves the screen if the
	 * advertisement task has not finished first.
	 */
	Handler splashHandler;
	Runnable splashRunnable;

	/**
	 * Cleared by the back key. When it is false, the advertisement task's onPostExecute neither
	 * starts the sync chain nor navigates.
	 */
	boolean appisRunning = true;
	/**
	 * True once a full-page ("FP", location "I") ad with image bytes has been found. It then
	 * selects Splash2 as the next screen, unless isC2DMLink is set.
	 */
	boolean isSplash2 = false;
	/**
	 * True from DownloadAdvertisementTask.onPreExecute until the end of its onPostExecute.
	 * onRestart only starts a new advertisement task while this is false.
	 */
	boolean isAsynchForAdvertisement = false;
	/**
	 * Cleared in onStop and set again in onStart, onResume and onRestart. The advertisement task
	 * only navigates while it is true, so a task that finishes while the activity is stopped does
	 * not open a screen.
	 */
	boolean isAdvertisementIntent = false;
	/**
	 * True while the sync/update chain is running, from WebServiceAsyncTask.onPreExecute until
	 * ExchangeDB finishes or no sync is needed. It keeps the advertisement task from executing
	 * webServiceTask a second time.
	 */
	boolean isApprunningForAsynch = false;

	/**
	 * updateHandler is created by WebServiceAsyncTask and later used by UpdateDataAsynchforData to
	 * parse dataFile, so the sync task must have run before the parse task.
	 */
	UpdateHandler updateHandler;
	syncBean syncbean;
	UpdateBean updateBean;
	String updateurl;
	/**
	 * The stored update preference. 0 means automatic updates are wanted, and this is also the
	 * value when nothing has been saved.
	 */
	int updateReq;

	/**
	 * Stays true until splashRunnable runs. The advertisement task navigates only while it is true
	 * and removes the pending timeout first, so the two do not both leave the screen.
	 */
	boolean isSplashTimeout = true;

	/**
	 * An AsyncTask instance can execute only once, which is why onRestart replaces this with a new
	 * instance before running it again.
	 */
	public DownloadAdvertisementTask downLoadAdvertisementTask;
	/**
	 * The downloaded update XML. WebServiceAsyncTask writes it and UpdateDataAsynchforData reads
	 * it.
	 */
	File dataFile = null;
	int dispwidth;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Crash reporting starts before the rest of the setup work in this method.
		Crashlytics.start(splash1.this);
		String libraryVersion = Localytics.getLibraryVersion();
		System.out.println("Localytics Version=" + libraryVersion);
		setContentView(R.layout.splash);

		/****** Get Localyiics Preference ****/
		try
		{
			// Analytics profile values are copied from preferences into globals, with -1 as the
			// age when none is stored. Any exception is swallowed, so startup continues with the
			// globals unchanged.
			globalconstant.localyticsCountryIDValue = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), globalconstant.localyticsCountryID, "");
			globalconstant.localyticsCountryNameValue = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), globalconstant.localyticsCountryName, "");
			globalconstant.localyticsMaleFemaleValue = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), globalconstant.localyticsMaleFemale, "");
			globalconstant.localyticsAgeValue = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), globalconstant.localyticsAge, -1);
		}
		catch (Exception e)
		{
		}

		try
		{
			// Closes any floating WidgetsWindow windows that the StandOut library still has open.
			StandOutWindow.closeAll(getApplicationContext(), WidgetsWindow.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// globalconstant.context is the activity that openMessageDialog and the background tasks
		// use for dialogs and runOnUiThread. onResume sets it again to this activity.
		globalconstant.context = splash1.this;
		globalconstant.resources = this.getResources();
		UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().set("&cd", "").build());
		dataFile = new File("/data/data/com.grppl.android.shell.CMBUMDroid/databases/updatedfile.xml");

		globalconstant.titleBarHeight = getStatusBarHeight();
		isAdvertisementIntent = true;

		// Both typeface pairs are loaded once into globals. openMessageDialog and other screens
		// choose the _en or _ar pair from isEnglishLanguage.
		globalconstant.facebold_en = Typeface.createFromAsset(getAssets(), "fonts/helveticaneuebold.ttf");
		globalconstant.face_en = Typeface.createFromAsset(getAssets(), "helvetica_new_design.ttf");
		globalconstant.facebold_ar = Typeface.createFromAsset(getAssets(), "majallab.ttf");
		globalconstant.face_ar = Typeface.createFromAsset(getAssets(), "majalla.ttf");

		globalconstant.connectionDetector = new ConnectionDetector(this);
		globalconstant.splash_obj = this;

		// VALUE OBJECT FOR HOLDING PARTIAL DATA//
		globalconstant.mParentSearchList_New = new ParentSearchContainerVo();

		// Resets the run state left over from an earlier launch. flagforasync = false keeps the
		// download and parse loops from working until a task's onPreExecute sets it again.
		appisRunning = true;
		globalconstant.contTab = null;

		globalconstant.flagforasync = false;
		globalconstant.dic_data.clear();
		globalconstant.progress = 0;

		// Dismisses any progress dialog still held in the global from a previous screen.
		if (globalconstant.pDialog != null)
		{
			globalconstant.pDialog.dismiss();
		}

		// All eight link/sys ids are reset to 0. Only an intent whose "c2dm" extra equals
		// "callmethod" (case ignored) fills the link ids from the b, p, c and d extras, each with
		// a default of 0.
		String c2dmmethod = getIntent().getStringExtra("c2dm");
		globalconstant.linkBRANCH = 0;
		globalconstant.linkPROMO = 0;
		globalconstant.linkCLIENT = 0;
		globalconstant.linkDealID = 0;
		globalconstant.sysBRANCH = 0;
		globalconstant.sysPROMO = 0;
		globalconstant.sysCLIENT = 0;
		globalconstant.sysDealID = 0;
		if (c2dmmethod != null && c2dmmethod.equalsIgnoreCase("callmethod"))
		{
			globalconstant.linkBRANCH = getIntent().getIntExtra("b", 0);
			globalconstant.linkPROMO = getIntent().getIntExtra("p", 0);
			globalconstant.linkCLIENT = getIntent().getIntExtra("c", 0);
			globalconstant.linkDealID = getIntent().getIntExtra("d", 0);
		}

		globalconstant.flagevent = true;
		globalconstant.flagpromotion = false;

		// added for Live Update
		globalconstant.mNotificationHelper = new NotificationHelper(this);
		// mNotificationHelper reports download progress in WebServiceAsyncTask, and
		// mNotificationHelperforupdate reports the parse/update stage in UpdateDataAsynchforData.
		globalconstant.mNotificationHelperforupdate = new NotificationHelperforUpdate(this);
		globalconstant.IsAddRequired = true;

		Intent intent = new Intent(splash1.this, MyServiceGPS.class);
		startService(intent);

		// Screen size in pixels is kept in globals, and openMessageDialog sizes its dialog from
		// displayWidth.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		dispwidth = metrics.widthPixels;
		globalconstant.displayWidth = dispwidth;
		globalconstant.displayheight = metrics.heightPixels;
		globalconstant.flagforhomesearch = false;
		sharedPref = getSharedPreferences("urbanmoon_shared_pref", Context.MODE_PRIVATE);

		// handling popup w-h on bottomsheet
		int widthFromSetting = getNotificationWidth();

		// The popup size is only computed when no positive value is stored, so the first stored
		// value is kept on later launches. For example, a width of 1080 gives (int)(1080 * 0.7777)
		// = 839, and a height of 1920 gives (int)(1920 * 0.625) = 1200.
		if (widthFromSetting <= 0)
		{
			saveNotificationWidth((int) (dispwidth * 0.7777));
		}

		int height = getNotificationHeight();
		if (height <= 0)
		{
			saveNotificationHeight((int) ((globalconstant.displayheight * 0.625)));
		}

		// For each of the three helpers, an existing one is closed when its database is open and
		// then replaced by a new helper built with this activity. The else branches create the
		// helper for the first time.
		if (globalconstant.dbhelper != null)
		{
			if (globalconstant.dbhelper.myDataBase != null)
				globalconstant.dbhelper.close();

			globalconstant.dbhelper = null;
			globalconstant.dbhelper = new databasehelper(splash1.this);
		}
		else
			globalconstant.dbhelper = new databasehelper(splash1.this);

		if (globalconstant.dbhelperCountry != null)
		{
			if (globalconstant.dbhelperCountry.myDataBase != null)
				globalconstant.dbhelperCountry.close();

			globalconstant.dbhelperCountry = null;
			globalconstant.dbhelperCountry = new databasehelperCountry(splash1.this);
		}
		else
			globalconstant.dbhelperCountry = new databasehelperCountry(splash1.this);

		if (globalconstant.dbhelper_temp != null)
		{
			if (globalconstant.dbhelper_temp.myDataBase != null)
				globalconstant.dbhelper_temp.close();

			globalconstant.dbhelper_temp = null;
			globalconstant.dbhelper_temp = new databasehelper_temp(splash1.this);
		}
		else
			globalconstant.dbhelper_temp = new databasehelper_temp(splash1.this);

		
		// UPDATE DATA

		if (downLoadAdvertisementTask == null)
			downLoadAdvertisementTask = new DownloadAdvertisementTask();
		

		try
		{
			// Both branches make a fresh task. This is needed because an AsyncTask that has
			// already executed cannot be executed again.
			if (globalconstant.updateDataAsynchforData == null)
				globalconstant.updateDataAsynchforData = new UpdateDataAsynchforData();
			else
			{
				globalconstant.updateDataAsynchforData = null;
				globalconstant.updateDataAsynchforData = new UpdateDataAsynchforData();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		

		try
		{
			// An earlier sync task is asked to cancel, interrupting its thread, before a new
			// instance replaces it.
			if (globalconstant.webServiceTask == null)
				globalconstant.webServiceTask = new WebServiceAsyncTask();

			else
			{
				globalconstant.webServiceTask.cancel(true);
				globalconstant.webServiceTask = null;
				globalconstant.webServiceTask = new WebServiceAsyncTask();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			// Delete attempts cascade: the next file is tried only when the previous delete
			// returns false, for example because that file does not exist. So at most one of the
			// three files is removed per launch.
			File oldDB = new File("/data/data/com.grppl.android.shell.CMBUMDroid/databases/urbanmoon_users_6.0.sqlite");
			if (oldDB.delete())
			{
			}
			else
			{
				oldDB = new File("/data/data/com.grppl.android.shell.CMBUMDroid/databases/urbanmoon_users_5.2.sqlite");
				if (oldDB.delete());
				else
				{
					oldDB = new File("/data/data/com.grppl.android.shell.CMBUMDroid/databases/urbanmoon_7.0_kems.sqlite");
					if (oldDB.delete());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		String valcompare = Build.VERSION.RELEASE;

		// result is 0 on API 14 or higher and -1 below it, so flagbelow4 is true only on API
		// levels below 14.
		int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? 0 : -1;

		if (result >= 0)
		{
			globalconstant.flagbelow4 = false;
		}
		else
		{
			globalconstant.flagbelow4 = true;
		}

		// c2dm

		if (globalconstant.isNetworkAvailable(getApplicationContext()))
		{
			// A delay of 0 still queues the runnable until after onCreate returns. registerGCM is
			// started only while the posttokengcm preference has not been saved, and its
			// background work only writes a log line.
			new Handler().postDelayed(new Runnable()
			{
				public void run()
				{
					if (!getflagforreg())
					{
						try
						{
							if (Build.VERSION.SDK_INT >= 11)
							{
								new registerGCM().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
							else
								new registerGCM().execute();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}, 0);
		}

		// A stored language of 1 selects the non-English mode. Any other value, including the
		// default 0, selects English.
		if (getAppLanguage() == 1)
			globalconstant.isEnglishLanguage = false;
		else
			globalconstant.isEnglishLanguage = true;

		globalconstant.isnetWork = globalconstant.connectionDetector.isConnectingToInternet();
		globalconstant.device_id = Settings.Secure.getString(splash1.this.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Logged as "YES" when the stored update id is 0 and "NO" otherwise, through
		// flurryLogforUpdate.
		updateReq = getUpdateID();

		if (updateReq == 0)
		{
			globalconstant.isupdatewant = true;
			flurryLogforUpdate("YES");
		}
		else
		{
			globalconstant.isupdatewant = false;
			flurryLogforUpdate("NO");
		}

		/**********************************************************************************************************************/
		try
		{
			// Failures while creating either database are only printed, so startup goes on to read
			// version_List from the main helper.
			globalconstant.dbhelper.createDataBase();
			globalconstant.dbhelperCountry.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		/**********************************************************************************************************************/

		globalconstant.version_List = null;
		// Index 0 of this list feeds the sync URL and index 1 feeds the advertisement URL. Both
		// tasks only check that the list is not null before reading those indexes.
		globalconstant.version_List = globalconstant.dbhelper.getversion();

		splashHandler = new Handler();
		
		// Leaves the splash screen when the timeout is reached before the advertisement task finishes
		splashRunnable = new Runnable()
		{			
			@Override
			public void run()
			{
				// Clearing this first makes the advertisement task's onPostExecute skip its own
				// navigation if it finishes later.
				isSplashTimeout = false;
				// LanguageActivity is shown until the isLanguageActivity flag is set
				boolean isLanguageActivity = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), "isLanguageActivity", false);
				Intent MainTabIntent;
				if (isLanguageActivity)
					MainTabIntent = new Intent(splash1.this, UrbanmoonTabsScreen.class);
				else
					MainTabIntent = new Intent(splash1.this, LanguageActivity.class);
				startActivity(MainTabIntent);
				finish();
			}
		};
	

		handler = new Handler();

		// Offline choice: reads the stored ads and stops at the first ad with type "FP" and
		// location "I". It takes Splash2 only when that ad already has at least 2 image bytes, and
		// nothing is downloaded here.
		runnable = new Runnable()
		{
			public void run()
			{
				try
				{
					// **Get Splash2 Image Here Also Added for Asynch Task
					// thread finishing early than timeout
					globalconstant.listForAdvertiseMent = globalconstant.dbhelper.getListOfAdvertisements();
					if (globalconstant.listForAdvertiseMent != null)
					{
						if (globalconstant.listForAdvertiseMent != null)
						{
							int size = globalconstant.listForAdvertiseMent.size();
							for (int i = 0; i < size; i++)
							{
								AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent.get(i);
								// The loop breaks on the first FP/I ad whether or not it has an
								// image. Without an image, the ad is still stored in
								// ObjForAdvertiseMent, but isSplash2 stays false.
								if (adv_obj.advt_Type.equalsIgnoreCase("FP"))
								{
									if (adv_obj.advt_Location.equalsIgnoreCase("I"))
									{
										// Means image is not blank
										if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2)
										{
											globalconstant.imgbyteforSplash2 = adv_obj.Advt_Image_Object;
											globalconstant.ObjForAdvertiseMent = adv_obj;
											isSplash2 = true;
											break;
										}
										else
										{
											globalconstant.ObjForAdvertiseMent = adv_obj;
											break;
										}
									}
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// When isC2DMLink is set, the ad screen is skipped and the language or tabs screen
				// opens directly.
				if (isSplash2 && !globalconstant.isC2DMLink)
				{
					Intent MainSplash2Intent = new Intent(splash1.this, Splash2.class);
					startActivity(MainSplash2Intent);
					finish();
				}
				else
				{
					// LanguageActivity is shown until the isLanguageActivity flag is set
					boolean isLanguageActivity = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), "isLanguageActivity", false);
					Intent MainTabIntent;
					if (isLanguageActivity)
						MainTabIntent = new Intent(splash1.this, UrbanmoonTabsScreen.class);
					else
						MainTabIntent = new Intent(splash1.this, LanguageActivity.class);
					startActivity(MainTabIntent);
					finish();
				}
			}
		};

		// Online, the 4000 ms timeout and the advertisement task race each other. Offline, only
		// the 4000 ms runnable is posted. The status test passes for every state except RUNNING,
		// and here the task was just created, so it is PENDING.
		if (globalconstant.isnetWork)
		{
			splashHandler.postDelayed(splashRunnable, 4000);
			if (downLoadAdvertisementTask.getStatus() != AsyncTask.Status.RUNNING || downLoadAdvertisementTask.getStatus() == AsyncTask.Status.FINISHED)
			{
				if (Build.VERSION.SDK_INT >= 11)
					downLoadAdvertisementTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[][] {});
				else
					downLoadAdvertisementTask.execute(new String[][] {});
			}
		}
		else
			handler.postDelayed(runnable, 4000);

		// The same "Appopen" event is sent to Flurry, Google Analytics and Localytics.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Appopen", "Appopen");
		FlurryAgent.logEvent("Appopen", map);
		UrbanMoonApplication.googleAnalyticsHashLog("Appopen", "Appopen", "Appopen", null);
		Localytics.tagEvent("Appopen", map);
	}

	/**
	 * Stores the id that the sync server returned. While getAppID returns 0 (never saved), the
	 * sync URL uses the device id form instead.
	 */
	public static void saveAppID(int AppID)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("APPID", AppID);
		// commit() writes synchronously, so the value is on disk when this returns. The same
		// applies to every save helper below.
		editor.commit();
	}

	public static int getAppID()
	{
		int AppID = sharedPref.getInt("APPID", 0);
		return AppID;
	}

	public static void saveAppLanguage(int language)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("APPLNGS", language);
		editor.commit();
	}

	/**
	 * Defaults to 0, which onCreate treats as English.
	 */
	public static int getAppLanguage()
	{
		return sharedPref.getInt("APPLNGS", 0);
	}

	public static void saveUpdateID(int updateID)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("APPUPD", updateID);
		editor.commit();
	}

	public static int getUpdateID()
	{
		// Defaults to 0, which onCreate treats as "updates wanted".
		return sharedPref.getInt("APPUPD", 0);
	}

	public static void saveNotification(int saveID)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("Notification", saveID);
		editor.commit();
	}

	public static int getNotification()
	{
		return sharedPref.getInt("Notification", 0);
	}

	// <C2DM>//
	public static void saveflagforreg()
	{
		// Once this is true, onCreate no longer starts registerGCM.
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("posttokengcm", true);
		editor.commit();
	}

	public static boolean getflagforreg()
	{

		return sharedPref.getBoolean("posttokengcm", false);

	}

	/**
	 * ExchangeDB stores the device's local time here in "MMMM dd, yyyy HH:mm" format after an
	 * update. getLastUpdatedDate returns "" if nothing has been saved.
	 */
	public static void saveLastUpdatedDate(String date)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("date", date);
		editor.commit();
	}

	public static String getLastUpdatedDate()

	{

		String date = sharedPref.getString("date", "");
		return date;

	}

	public static void saveGCMToken(String token)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("token", token);
		editor.commit();
	}

	public static String getGCMToken()
	{
		String token = sharedPref.getString("token", "");
		return token;

	}

	/**
	 * The stored height and width start at 0. onCreate writes a computed value only while the
	 * stored one is 0 or less.
	 */
	public static void saveNotificationHeight(int height)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("height", height);
		editor.commit();
	}

	public static int getNotificationHeight()
	{
		int height = sharedPref.getInt("height", 0);
		return height;

	}

	// handling popup w-h on bottomsheet
	public static void saveNotificationWidth(int width)
	{
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("width", width);
		editor.commit();
	}

	public static int getNotificationWidth()
	{
		int width = sharedPref.getInt("width", 0);
		return width;

	}

	/********************************* FOR AUTOUPDATE *******************************************************************/
	public void flurryLogforUpdate(String value)
	{

		// Flurry gets the event only when isFlurry is set, while Google Analytics always gets it.
		if (globalconstant.isFlurry)
		{
			HashMap<String, String> hash = new HashMap<String, String>();
			hash.put("Value", value);

			FlurryAgent.logEvent("Automatic Updates", hash);

		}

		UrbanMoonApplication.googleAnalyticsHashLog("Automatic Updates", "Value", value, null);
	}

	/********************************* END FOR AUTOUPDATE *******************************************************************/
	

	public int getStatusBarHeight()
	{
		// Reads the platform's status_bar_height dimension in pixels, and returns 0 when the
		// resource id lookup fails.
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/********************************************************************/
	

	//To get hashmap of favourites
	public HashMap<Integer, Integer> getFavoutireHashmap()
	{
		// When the key is missing, the fallback is a serialized empty map, so deserialising yields
		// an empty map. On IOException the empty map created first is returned.
		HashMap<Integer, Integer> list = new HashMap<Integer, Integer>();
		try
		{
			 list = (HashMap<Integer, Integer>) ObjectSerializer.deserialize(
					sharedPref.getString("favoritehashmap", ObjectSerializer.serialize(new HashMap<Integer, Integer>())));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * A single static dialog shared by every call, with a flag saying whether it is currently
	 * shown, so each new message replaces the previous one.
	 */
	static Dialog			customDialog			= null;
	static boolean			mIsDialogAlreadyDisplaying	= false;

	/**
	 * Static, so it builds the dialog on globalconstant.context, which must already be a live
	 * activity. That activity is also used for runOnUiThread in the auto-dismiss path.
	 */
	public static void openMessageDialog(String strmsg, final boolean p_isButtonNeedToShow)
	{
		// Closes the dialog that is still showing before the static field is pointed at a new one.
		if (customDialog != null && mIsDialogAlreadyDisplaying)
		{
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

		customDialog = new Dialog(globalconstant.context);
		customDialog.requestWindowFeature(customDialog.getWindow().FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);

		// The width is 70% of the screen. For example, a displayWidth of 1080 gives 756 pixels,
		// and the height wraps the content.
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, LayoutParams.WRAP_CONTENT);
		// Back presses and outside touches are ignored, so only the OK button or the two-second
		// timer closes it.
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		final SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);

		if (!p_isButtonNeedToShow)
		{
			btnDialogOK.setVisibility(View.GONE);

			// Without a button the dialog closes itself after two seconds
			final Dialog shownDialog = customDialog;
			// Calling timer.cancel() inside its own task ends the Timer thread after this single
			// run.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask()
			{
				public void run()
				{
					timer.cancel();
					// TimerTask runs on a background thread, so the dismiss is posted to the UI
					// thread of globalconstant.context. The check skips it if this dialog is
					// no longer the one marked as showing.
					globalconstant.context.runOnUiThread(new Runnable()
					{
						public void run()
						{
							if (customDialog == shownDialog && mIsDialogAlreadyDisplaying)
							{
								customDialog.dismiss();
								mIsDialogAlreadyDisplaying = false;
							}
						}
					});
				}
			}, 2000);

		}

		tvAlertMsg.setText(strmsg);

		// The button text, typefaces and text sizes all follow isEnglishLanguage: the _en font and
		// sizes for English, and the _ar ones otherwise.
		if (globalconstant.isEnglishLanguage)
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));

			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		}
		else
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));

			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

		}

		btnDialogOK.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});

		// Showing Alert Message
		customDialog.show();
		// Set after show() so that the timer and the next call see this dialog as the one on
		// screen.
		mIsDialogAlreadyDisplaying = true;
	}

	/******************
	 * <Added for advertisement>
	 ********/
	@TargetApi(11)
	public class DownloadAdvertisementTask extends AsyncTask<String[], Void, Void>
	{
		/**
		 * flagforasync = true enables the sync and parse tasks, whose background work checks this
		 * flag before doing anything.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			isAsynchForAdvertisement = true;
			isAdvertisementIntent = true;
			globalconstant.flagforasync = true;
		}

		@Override
		protected Void doInBackground(String[]... params)
		{
			// Without a version list nothing is fetched. doInBackground returns and onPostExecute
			// still navigates.
			if (globalconstant.version_List != null)
			{
				// The ad request URL is URL_Advertisement followed by the version number at index
				// 1 and "&UDID=" plus the device id.
				String advertisementLink = globalconstant.URL_Advertisement + globalconstant.version_List.get(1).versionNumber + "&UDID=" + globalconstant.device_id;
				System.out.println("advertisementLink=" + advertisementLink);
				UpdateHandlerForAdvertisement updateHandlerForAdvertisement = new UpdateHandlerForAdvertisement();
				UpdateBean updateBean = new UpdateBean();
				if (globalconstant.isNetworkAvailable(splash1.this.getApplicationContext()))
				{
					// A response code of "0" refreshes the stored advertisements and records the
					// new ad version before the list is read back below.
					updateHandlerForAdvertisement.getupdateFlag(advertisementLink);
					// Means there is some update here
					if (updateBean.getRESPONSE_CODE() != null && updateBean.getRESPONSE_CODE().equalsIgnoreCase("0"))
					{
						// CODE WRITE HERE FOR UPDATE DATABASE .....
						globalconstant.dbhelper.updateDataAdvertisement();
						globalconstant.dbhelper.updateVersionForAdvertisement(updateBean.getVERSIONID());
					}
				}
				//Code write here for download image and show Splash2 if Splash2 image is valid
				try
				{
					// Same FP/I selection as the offline runnable. When the first match has no
					// stored image and the network is up, the image is downloaded from
					// advt_imageURL_Android. It is saved into TB_UM_ADVERTISEMENTS by ADVT_ID and
					// used for Splash2 only if it is longer than 2 bytes.
					globalconstant.listForAdvertiseMent = globalconstant.dbhelper.getListOfAdvertisements();
					if (globalconstant.listForAdvertiseMent != null)
					{
						for (int i = 0; i < globalconstant.listForAdvertiseMent.size(); i++)
						{
							AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent.get(i);
							if (adv_obj.advt_Type.equalsIgnoreCase("FP"))
							{
								if (adv_obj.advt_Location.equalsIgnoreCase("I"))
								{
									// Means image is not blank
									if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2)
									{
										globalconstant.imgbyteforSplash2 = adv_obj.Advt_Image_Object;
										globalconstant.ObjForAdvertiseMent = adv_obj;
										isSplash2 = true;
										break;
									}
									else
									{
										globalconstant.ObjForAdvertiseMent = adv_obj;
										if (globalconstant.isnetWork)
										{
											byte[] bitmapdata = globalconstant.getLogoImage(adv_obj.advt_imageURL_Android);
											if (bitmapdata != null && bitmapdata.length > 2)
											{
												globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", bitmapdata, adv_obj.key);
												isSplash2 = true;
												globalconstant.imgbyteforSplash2 = bitmapdata;
												break;
											}
											else
											{
												isSplash2 = false;
												break;
											}
										}
										else
											break;
									}
								}
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(null);
			// After a back press, appisRunning is false, so neither the sync chain nor any
			// navigation is started.
			if (appisRunning)
			{
				/*************************** WEB SERVICE FOR CHECK SYNC AND UPDATE ********************************/

				if (globalconstant.isupdatewant)
				{
					// The sync task is started only when updates are wanted, the network is up and
					// no chain is running. If execute throws, for example because that task
					// instance already ran, the running flag is cleared.
					if (globalconstant.isNetworkAvailable(splash1.this.getApplicationContext()))
					{
						try
						{
							if (!isApprunningForAsynch)
							{
								if (Build.VERSION.SDK_INT >= 11)
									globalconstant.webServiceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else
									globalconstant.webServiceTask.execute();
							}
						}
						catch (Exception e)
						{
							isApprunningForAsynch = false;
						}
					}
				}

				if (isSplashTimeout)
				{
					// This runs only before the timeout has fired, and removes the pending
					// timeout. Navigation also requires isAdvertisementIntent, which onStop
					// clears, so nothing opens while the activity is stopped.
					splashHandler.removeCallbacks(splashRunnable);

					// **This if block and else is called only if Timeout Thread
					// is not reach at its limit.
					if (isAdvertisementIntent)
					{
						if (isSplash2 && !globalconstant.isC2DMLink)
						{
							Intent MainSplash2Intent = new Intent(splash1.this, Splash2.class);
							startActivity(MainSplash2Intent);
							finish();
						}
						else
						{
							// LanguageActivity is shown until the isLanguageActivity flag is set
							boolean isLanguageActivity = SharedPrefrenceUtil.getPrefrence(splash1.this.getApplicationContext(), "isLanguageActivity", false);
							Intent MainTabIntent;
							if (isLanguageActivity)
								MainTabIntent = new Intent(splash1.this, UrbanmoonTabsScreen.class);
							else
								MainTabIntent = new Intent(splash1.this, LanguageActivity.class);
							startActivity(MainTabIntent);
							finish();
						}
					}

				}
			}

			// Cleared last, so that onRestart can start a new advertisement task afterwards.
			isAsynchForAdvertisement = false;
		}
	}

	// The synced data is written into the temp database, so exchange it afterwards
	public class ExchangeDB extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Swaps the temp database holding the synced data into place, on the background
				// thread. Failures are only printed.
				globalconstant.dbhelper_temp.exchangeDB();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The sync chain ends here, which lets the advertisement task start another sync
			// later.
			isApprunningForAsynch = false;

			globalconstant.dbhelper_temp.refreshCurrentScreenView();

			// Skipped after a back press, because the back key clears flagforasync.
			if (globalconstant.flagforasync)
			{
				// <addded for advertisement popup on light background>
				globalconstant.flagforAdvertisementPopupBackground = false;

				// After a real update, the update notification is completed, the update time is
				// saved, and saved favourites are written back into the new data. openErorr is
				// called in both branches.
				if (updateFlag)
				{
					globalconstant.mNotificationHelperforupdate.completed();
					globalconstant.openErorr();

					Calendar cal = Calendar.getInstance();
					Date currentLocalTime = cal.getTime();
					SimpleDateFormat date = new SimpleDateFormat("MMMM dd, yyyy HH:mm");

					String localTime = date.format(currentLocalTime);
					saveLastUpdatedDate(localTime);
					// Mark the saved favourites again in the updated database
					HashMap<Integer, Integer> hashMap = getFavoutireHashmap();
					StringBuffer alreadyFavList = new StringBuffer();
					StringBuffer tobeAddedFav = new StringBuffer();
					// Only entries whose value is 1 are collected as comma-separated client ids.
					// For example, {12=1, 40=0, 7=1} gives "12,7," in HashMap order, and the
					// trailing comma is trimmed to "12,7".
					for (Map.Entry<Integer, Integer> entry : hashMap.entrySet())
					{
						if (entry.getValue() == 1)
						{
							alreadyFavList.append(String.valueOf(entry.getKey()) + ",");
							tobeAddedFav.append(String.valueOf(entry.getKey()) + ",");
						}
					}

					// A single id already leaves at least 2 characters, such as "5,", so any
					// collected id passes this check. An empty map skips the SQL entirely.
					if (alreadyFavList.length() > 1)
					{
						alreadyFavList.replace(alreadyFavList.length() - 1, alreadyFavList.length(), "");
						tobeAddedFav.replace(tobeAddedFav.length() - 1, tobeAddedFav.length(), "");
						// For add back already added favs
						String sqlStr = "update TB_UM_CLIENT set " + "isFavorite" + " =1 where " + "client_id" + " in (" + tobeAddedFav + ")";
						// The trimmed list becomes an IN clause, for example "update TB_UM_CLIENT
						// set isFavorite =1 where client_id in (12,7)".
						globalconstant.dbhelper.executeStatement(sqlStr);
					}
				}
				else
				{
					globalconstant.openErorr();
				}
				// Clears the copy-in-progress flag that WebServiceAsyncTask.onPreExecute set.
				globalconstant.isCopySynchData = false;
			}
		}
	}

	// **************************************************************************************************************************//*
	/** live updates **/

	@TargetApi(11)
	public class UpdateDataAsynchforData extends AsyncTask<Void, Integer, Void>
	{

		// ***********************************************************************************************************************//*
		// Show the update notification before the background work starts
		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();

			// The update notification is shown on the UI thread before parsing starts.
			globalconstant.mNotificationHelperforupdate.createNotification();
			// //<addded for advertisement popup on light background>
			globalconstant.flagforAdvertisementPopupBackground = true;

		}

		// ***********************************************************************************************************************//*
		// Parse the downloaded update file in the background
		@Override
		protected Void doInBackground(Void... dummy)
		{
			// Does nothing when flagforasync is false, for example after a back press.
			// onPostExecute still starts ExchangeDB either way.
			if (globalconstant.flagforasync)
			{

				try
				{
					globalconstant.flagforAdvertisementPopupBackground = true;
					try
					{
						// Creating an empty file when none exists keeps the FileInputStream
						// constructors from throwing FileNotFoundException.
						if (!dataFile.exists())
						{
							dataFile.createNewFile();
						}
						// Two streams are opened on the same file. Only inputfile is handed to the
						// parser, and both are closed in the finally block below.
						BufferedInputStream filereader = new BufferedInputStream(
								new FileInputStream(dataFile), 8086);

						InputStream inputfile = new BufferedInputStream(
								new FileInputStream(dataFile), 8086);

						// The progress bar is reset to 0 of 10 through runOnUiThread, because this
						// code runs on a background thread and the bar is a view.
						if (globalconstant.objSetting != null)
						{
							globalconstant.context.runOnUiThread(new Runnable()
							{
								public void run()
								{
									globalconstant.progressBarSetting.setProgress(0);
									globalconstant.progressBarSetting.setMax(10);
								}
							});
						}
						try
						{
							int length = (int) dataFile.length();
							if (globalconstant.objSetting != null)
							{
								globalconstant.objSetting.SettingProgressBar();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						if (globalconstant.objSetting != null)
						{
							globalconstant.objSetting.SettingProgressBar();
						}
						try
						{

							// updateHandler comes from WebServiceAsyncTask. If it was never set,
							// the exception is caught here and the update notification is
							// completed.
							updateHandler.getupdateFlag(inputfile);
							globalconstant.dbhelper_temp.exchangeTempDatabase();

						}
						catch (Exception e)
						{
							globalconstant.mNotificationHelperforupdate.completed();
							e.printStackTrace();
						}
						finally
						{
							try
							{
								filereader.close();
								inputfile.close();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
					}
					catch (FileNotFoundException e)
					{
						globalconstant.mNotificationHelperforupdate.completed();
						e.printStackTrace();

					}
					// Set to true whether or not parsing succeeded.
					updateFlag = true;

					// A response code of "0" applies the parsed data and images to the temp
					// database. The version is stored only while flagforasync is still true.
					String resCode = UpdateBean.getRESPONSE_CODE();
					if (resCode != null && resCode.length() > 0)
					{
						if (resCode.equalsIgnoreCase("0"))
						{
							globalconstant.dbhelper_temp.updateData();
							globalconstant.dbhelper_temp.updateImages();
							if (globalconstant.flagforasync)
							{
								globalconstant.dbhelper_temp.updateVersion(UpdateBean
										.getVERSIONID());
							}
						}
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
					globalconstant.mNotificationHelperforupdate.completed();

				}
			}

			return null;
		}

		/**
		 * ExchangeDB is always started from here, even when doInBackground skipped all of its
		 * work.
		 */
		protected void onPostExecute(Void dummy)
		{

			try
			{
				if (Build.VERSION.SDK_INT >= 11)
					new ExchangeDB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new ExchangeDB().execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			super.onPostExecute(dummy);
		}
	}

	@TargetApi(11)
	/************
	 * Web service for update and check sync
	 ************/
	public class WebServiceAsyncTask extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * Marks the chain as running, enables the work loops, and raises isCopySynchData, which
		 * ExchangeDB or this task's onPostExecute clears again.
		 */
		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			isApprunningForAsynch = true;
			globalconstant.flagforasync = true;
			// <addded for advertisement popup on light background>
			globalconstant.flagforAdvertisementPopupBackground = true;
			globalconstant.isCopySynchData = true;
		}

		// ************************************************************************************************************************
		// Downloading file in background thread
		@Override
		protected Void doInBackground(Void... dummy)
		{

			// Nothing runs while an advertisement copy is in progress or flagforasync is false.
			// onPostExecute then acts on whatever updateFlag already holds.
			if (!(globalconstant.iscopyingAdvertisement))
			{
				if (globalconstant.flagforasync)
				{
					// ==========ADDED HERE FOR ADVERTISEMENT POPUP ON LIGHT
					// BACKGROUND==========
					globalconstant.flagforAdvertisementPopupBackground = true;

					// ========WEB-SERVICE STARTS HERE FOR SYNC AND UPDATE======

					if (globalconstant.version_List != null)
					{
						globalconstant.dbhelper.updateForceclose("0");
						updateHandler = new UpdateHandler();
						updateBean = new UpdateBean();

						String syncstr;

						syncHandler synchandler = new syncHandler();

						// The sync URL uses "&APPUDID=" plus the stored id when that id is
						// positive, for example 57 gives "...&APPUDID=57". Otherwise it uses
						// "&UDID=" plus the device id, in both cases after the version at index 0.
						int AppID = getAppID();

						StringBuffer synUrl = new StringBuffer();

						if (AppID > 0)
							synUrl.append(globalconstant.URL_checkUpdates).append(globalconstant.version_List.get(0).versionNumber).append("&APPUDID=").append(AppID);
						else
							synUrl.append(globalconstant.URL_checkUpdates).append(globalconstant.version_List.get(0).versionNumber).append("&UDID=").append(globalconstant.device_id);

						syncstr = synUrl.toString();

						System.out.println("Check Sycnh url=" + syncstr);

						if (globalconstant.isNetworkAvailable(splash1.this.getApplicationContext()))
						{
							// first call web service for sync
							synchandler.getsyncFlag(syncstr, splash1.this.getApplicationContext());
							syncbean = new syncBean();

							// Save AppID On Shared PRefrence

							if (syncBean.getAPP_UDID() != null && syncBean.getAPP_UDID().length() > 0)
							{
								// A returned app id is stored, so later launches build the sync
								// URL with APPUDID. It is also set as the Flurry user id.
								splash1.saveAppID(Integer.parseInt(syncBean.getAPP_UDID()));
								FlurryAgent.setUserId(String.valueOf(syncBean.getAPP_UDID()));
							}

							// Only a SYNCFLAG of "1" leads to a download. Any other value clears
							// the running flag and updateFlag, so onPostExecute calls openErorr
							// instead of parsing.
							if (String.valueOf(syncBean.getSYNCFLAG()).equalsIgnoreCase("1"))
							{
								// update process starts here
								updateHandler = new UpdateHandler();
								updateBean = new UpdateBean();

								StringBuffer updUrl = new StringBuffer();
								// The download URL passes the app id, customer log id and current
								// version id from the sync response.
								updUrl.append(globalconstant.URL_downloadUpdates).append("&APPUDID=").append(syncBean.getAPP_UDID()).append("&CUSTLOGID=").append(syncBean.getCUST_LOG_ID()).append("&CurrentVersionID=")
										.append(syncBean.getVERSIONID());

								updateurl = updUrl.toString();
								System.out.println("url for update==" + updateurl);

								if (globalconstant.flagforasync)
								{
									// updateFlag is set before the download, so even a failed or
									// empty download still leads onPostExecute to start the parse
									// task.
									updateFlag = true;
									try
									{

										URL url = new URL(updateurl);
										URLConnection conection = url.openConnection();
										// Asking for identity encoding makes getContentLength
										// report the real byte count rather than a compressed
										// size.
										conection.setRequestProperty("Accept-Encoding", "identity");

										// getting file length
										conection.connect();
										int lenghtOfFile = conection.getContentLength();

										// This Means GetFileSize is with proper size
										if (lenghtOfFile > 0)
										{
											try
											{
												// The file is deleted and recreated empty, so the
												// download never appends to an older update.
												if (dataFile != null && dataFile.exists())
												{
													dataFile.delete();
													dataFile.createNewFile();
												}
												else
												{
													dataFile.createNewFile();
												}
												InputStream input = new BufferedInputStream(conection.getInputStream(), 8192);
												OutputStream output = new FileOutputStream(dataFile);
												try
												{
												byte[] data = new byte[1024];
												float total = 0;
												int count;
												int flagForprogress = -1;

												try
												{
													globalconstant.mNotificationHelper.createNotification();
												}
												catch (Exception e)
												{
													e.printStackTrace();
												}

												// Reads 1024-byte chunks until the end of the
												// stream, stopping early when the back key clears
												// flagforasync.
												while ((count = input.read(data)) != -1)
												{
													if (!globalconstant.flagforasync)
													{
														break;
													}

													total += count;
													// Percent of the reported length. For example, 51200
													// of 102400 bytes gives 50. The notification is
													// touched only when this integer changes, so at most
													// 101 updates are made.
													int progress = (int) (total * 100 / lenghtOfFile);

													if (progress != flagForprogress)
													{
														if (!globalconstant.flagforasync)
														{
															// Returning here still runs the finally block that
															// closes both streams.
															return null;
														}
														else
														{
															flagForprogress = progress;
															// progressbar
															// progress

															globalconstant.mNotificationHelper.progressUpdate(progress);
														}
													}

													// writing data to file
													output.write(data, 0, count);
												}

												globalconstant.mNotificationHelper.completed();
												output.flush();
												}
												finally
												{
													output.close();
													input.close();
												}

											}

											catch (Exception e)
											{
												e.printStackTrace();
											}
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();

									}
								}
							}

							else
							{

								isApprunningForAsynch = false;
								updateFlag = false;
							}
						}
					}
				}
			}
			return null;
		}

		// ************************************************************************************************************************//*
		// After the sync check, start parsing the update or report the result
		@Override
		protected void onPostExecute(final Void dummy)
		{

			// Runs on the UI thread after the sync check or download.
			super.onPostExecute(dummy);

			try
			{
				// <addded for advertisement popup on light background>
				globalconstant.flagforAdvertisementPopupBackground = false;
				if (globalconstant.flagforasync)
				{
					// Parsing starts only when an update is expected and the network is still up.
					// A failure to execute the parse task completes the update notification.
					if (globalconstant.flagforasync && updateFlag)
					{
						globalconstant.mNotificationHelper.completed();
						if (globalconstant.isNetworkAvailable(splash1.this.getApplicationContext()))
						{
							try
							{
								if (Build.VERSION.SDK_INT >= 11)
									globalconstant.updateDataAsynchforData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else
									globalconstant.updateDataAsynchforData.execute();
							}
							catch (Exception e)
							{
								globalconstant.mNotificationHelperforupdate.completed();
								e.printStackTrace();
							}
						}
					}
					else
						isApprunningForAsynch = false;
					// contTab is reset to null in onCreate, so linkDialog runs only once some
					// other screen has set it.
					if (globalconstant.contTab != null)
					{
						globalconstant.linkDialog();
					}
					// When no update is pending, the copy flag is cleared and openErorr is called
					// here, because ExchangeDB will not run.
					if (!updateFlag)
					{
						globalconstant.isCopySynchData = false;
						globalconstant.openErorr();
					}
				}
				else
					isApprunningForAsynch = false;
			}
			catch (Exception e)
			{
				globalconstant.mNotificationHelperforupdate.completed();
				e.printStackTrace();
			}

		}
	}

	// **************************************************************************************************************************//*
	public class registerGCM extends AsyncTask<Void, Void, Void>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		/**
		 * Only writes a log line. No registration request is made here.
		 */
		protected Void doInBackground(Void... dummy)
		{
			Log.d("C2DM", "um- GCM registration process");

			return null;
		}

		protected void onPostExecute(Void dummy)
		{
			super.onPostExecute(null);
		}
	}

	// **************************************************************************************************************************//*
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back cancels both pending navigation runnables and both tasks, and clears flagforasync
		// so that the download and parse loops stop. It also closes both notifications before
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			handler.removeCallbacks(runnable);
			splashHandler.removeCallbacks(splashRunnable);
			appisRunning = false;
			globalconstant.webServiceTask.cancel(true);
			globalconstant.updateDataAsynchforData.cancel(true);
			globalconstant.flagforasync = false;
			if (globalconstant.mNotificationHelper != null)
				globalconstant.mNotificationHelper.completed();
			if (globalconstant.mNotificationHelperforupdate != null)
				globalconstant.mNotificationHelperforupdate.completed();

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each return to the foreground re-enables navigation, and points globalconstant.context
		// back at this activity for dialogs and UI posts.
		isAdvertisementIntent = true;
		globalconstant.context = splash1.this;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		isAdvertisementIntent = true;

		// Each start logs an app view, and when Flurry is on it opens a session and logs whether
		// the network is reachable, mirrored to Google Analytics.
		if (globalconstant.isGoogleAnalytics)
		{
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}

		if (globalconstant.isFlurry)
		{
			FlurryAgent.setCaptureUncaughtExceptions(false);

			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
			FlurryAgent.getAgentVersion();
			FlurryAgent.setVersionName("7.2");

			if (globalconstant.isNetworkAvailable(splash1.this.getApplicationContext()))
			{
				HashMap<String, String> hash = new HashMap<String, String>();
				hash.put("Value", "Yes");
				FlurryAgent.logEvent("um-isConntectedToInternet", hash);
				UrbanMoonApplication.googleAnalyticsHashLog("isConntectedToInternet", "Value", "Yes", null);
			}
			else
			{
				HashMap<String, String> hash = new HashMap<String, String>();
				hash.put("Value", "No");
				FlurryAgent.logEvent("um-isConntectedToInternet", hash);
				UrbanMoonApplication.googleAnalyticsHashLog("isConntectedToInternet", "Value", "No", null);
			}

		}

	}

	@Override
	protected void onStop()
	{
		// Removes the timeout and blocks navigation from the advertisement task while the activity
		// is not visible.
		splashHandler.removeCallbacks(splashRunnable);
		isAdvertisementIntent = false;// added here for handling the
		// advertisement process
		if (globalconstant.isFlurry)
		{
			FlurryAgent.onEndSession(this);
		}

		super.onStop();

	}

	@Override
	protected void onRestart()
	{
		// On return, a shorter 3000 ms timeout is posted again. A new advertisement task is
		// started when the previous one has already finished, because its instance cannot be
		// executed twice.
		super.onRestart();
		isAdvertisementIntent = true;// added here for handling the
		// advertisement process
		splashHandler.postDelayed(splashRunnable, 3000);

		if (!isAsynchForAdvertisement)
		{
			downLoadAdvertisementTask = new DownloadAdvertisementTask();
			if (Build.VERSION.SDK_INT >= 11)
				downLoadAdvertisementTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[][] {});
			else
				downLoadAdvertisementTask.execute(new String[][] {});
		}
	}

	@Override
	protected void onDestroy()
	{
		// Requests garbage collection and completes both notifications. An exception from either
		// helper is only printed, so super.onDestroy still runs.
		System.gc();
		Runtime.getRuntime().gc();
		try
		{
			globalconstant.mNotificationHelper.completed();
			globalconstant.mNotificationHelperforupdate.completed();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
