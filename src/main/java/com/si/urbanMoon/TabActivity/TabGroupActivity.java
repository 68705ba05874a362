/*
 * Hosts a tab's screens as child activities inside one ActivityGroup and keeps a back stack of
 * their LocalActivityManager ids in mIdList. startChildActivity pushes and shows a child, while
 * finishFromChild, onBackPressed, closeActivity and cancleHometwiseclick pop entries and re-show
 * the one beneath, opening an exit dialog at the root. When the group restarts after a stop,
 * onRestart shows a full-screen splash popup and, once per stop, loads a full-page advertisement
 * from the database or the server. The advertisement download then chains background tasks that
 * check for a data sync, download an update file, parse it into a temporary database and exchange
 * the databases. Popup views, handlers and advertisement data live in static fields shared by the
 * static popup methods and the tasks, with much of the remaining state in globalconstant.
 */
package com.si.urbanMoon.TabActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.localytics.android.Localytics;
import com.si.urbanMoon.AddClientSubmit;
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.Deal.DealActivity;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.Setting;
import com.si.urbanMoon.UserLoginSessionMgmtActivity;
import com.si.urbanMoon.clientreviews.LoginScreen;
import com.si.urbanMoon.clientreviews.LoginScreen_FromSetting;
import com.si.urbanMoon.clientreviews.MyAccount;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.UpdateBean;
import com.si.urbanMoon.utils.UpdateHandlerForAdvertisement;
import com.si.urbanMoon.utils.UpdateHandler;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.utils.syncBean;
import com.si.urbanMoon.utils.syncHandler;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Tab container that swaps its content view to the decor window of whichever child it starts or
 * re-shows; the static members assume that onCreate of some instance has already created the
 * handlers.
 */
@SuppressLint("NewApi")
public class TabGroupActivity extends ActivityGroup {

	/**
	 * Back stack of child ids, oldest first; the last entry is the child most recently pushed.
	 * Entries get the millisecond clock appended, so pushing the same screen name twice yields two
	 * distinct ids.
	 */
	public ArrayList<String> mIdList;
	public static AlertDialog.Builder alertDialogBuilder;
	syncBean syncbean;
	UpdateBean updateBean;
	UpdateHandler updateHandler;
	/**
	 * Shared by the inner tasks: WebServiceAsyncTask sets it when the server reports a pending
	 * sync, UpdateDataAsynchforData sets it from the parsed response code, and each following task
	 * reads it to decide whether to chain the next step.
	 */
	boolean updateFlag;
	/**
	 * Download address for the update file, built from the sync response's app id, customer log id
	 * and version id.
	 */
	String updateurl;

	// add for popup add
	static PopupWindow pw;
	/**
	 * Cleared by runnableSplash when the splash popup times out.
	 */
	static boolean splashBoolean = true;
	static LinearLayout lin;
	static RelativeLayout relsplash, relforaddsplash, relBanner;
	static AdvertisementDetails adv_obj;
	/**
	 * handler runs r, which closes the advertisement popup; handlerSplash runs runnableSplash,
	 * which closes the splash popup. Both are created in onCreate, so the static popup methods
	 * need an instance to have been created first.
	 */
	static Handler handler, handlerSplash;
	static Runnable r, runnableSplash;
	static TextView tv;
	/**
	 * Image address read by the image-loading tasks in AdvertisementView; it is static, so a later
	 * call overwrites it for any task that has not yet run.
	 */
	static String advURLTest = "";
	public static LayoutInflater inflater;
	static SITextView tvEnter;
	/**
	 * Gates the once-per-stop work in onRestart: onStop sets it true, onRestart sets it false
	 * after showing the popup and starting the advertisement load, and tapping the banner also
	 * sets it false.
	 */
	private static boolean ismultipleTimeOpenAdd = true;
	static PopupWindow progressPopupview;
	public static ProgressBar progressBar1;
	public static ProgressDialog progressDialog;
	/**
	 * Link targets copied from the current advertisement by AdvertisementView and read later by
	 * its click listener; an empty or null value means that target is absent.
	 */
	static String CLIENT, BRANCH, PROMO, weburl;
	/**
	 * True between onRestart and onStop.
	 */
	static boolean stopforaddreapeat = false;
	/**
	 * Advertisement whose image is still to be fetched; downloadImages reads it, so it must be set
	 * before that task starts.
	 */
	static AdvertisementDetails adv_object;
	static ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These statics are overwritten by every new instance, so the most recently created group
		// supplies the shared inflater and handlers.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tv = new TextView(this);
		handler = new Handler();
		handlerSplash = new Handler();
		// The list is not initialised where it is declared, so it is created here before any child
		// can be pushed.
		if (mIdList == null)
			mIdList = new ArrayList<String>();
	}

	/** Destroys a child activity and removes it from the stack of activities. */
	@Override
	public void finishFromChild(Activity child) {

		// Called by the framework when a child calls finish(). With only the root left (index
		// below 1) the group either closes itself when a forced close is flagged or asks the user
		// to exit; otherwise the top child is destroyed and the one beneath is shown. Example: for
		// [A, B, C], index 2 destroys C and removes it, then index 1 brings back B.
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.size() - 1;
		if (index < 1) {

			if (globalconstant.flagforForcedClose) {
				finish();
			} else
				openExitAlertDialog();

		} else {

			// finish=true ends the child; its id must also leave mIdList so the list keeps
			// matching the manager's records.
			manager.destroyActivity(mIdList.get(index), true);
			mIdList.remove(index);

			if (--index != -1) {
				String lastId = mIdList.get(index);
				// Restarting under the existing id with that entry's own intent lets the manager
				// bring back the already created activity instead of building a new one.
				Intent lastIntent = manager.getActivity(lastId).getIntent();
				Window newWindow = manager.startActivity(lastId, lastIntent);

				// After returning to a deal list that was opened from a deal link, its adapter is
				// refilled once and linkDealID is reset so later returns skip this.
				if (manager.getCurrentActivity().getClass()
						.equals(DealActivity.class)
						&& globalconstant.initsDealCat != null
						&& globalconstant.linkDealID > 0) {
					globalconstant.initsDealCat.fillAdapter();
					globalconstant.linkDealID = 0;
				}

				// replacing currently displayed shell
				if (newWindow != null) {
					View view = newWindow.getDecorView();
					// Replacing the group's content view with the child's decor view is what makes
					// the child visible.
					setContentView(view);
				}
			}
		}
	}

	// Starts a new child activity
	@SuppressLint("NewApi")
	public void startChildActivity(String Id, Intent intent) {
		Window window;
		LocalActivityManager manager = getLocalActivityManager();
		// The caller's Id followed by the current millisecond time, so ids never repeat within the
		// manager even when the same Id is pushed again.
		String s = Id + System.currentTimeMillis();
		try {
			window = manager.startActivity(s, intent);

			if (window != null) {
				// The id is pushed only when the manager produced a window, so a failed start
				// leaves the stack unchanged; any exception is printed and swallowed.
				mIdList.add(s);
				View view = window.getDecorView();
				if (manager.getCurrentActivity().getClass()
						.equals(Setting.class)) {
				} else if (manager.getCurrentActivity().getClass()
						.equals(AddClientSubmit.class)) {
				}
				setContentView(view);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Pops children until only the root is left, re-showing each new top as it goes. The loop runs
	 * at most the initial size times and stops once index drops below 1; e.g. [A, B, C] takes two
	 * pops to reach A and breaks on the third pass.
	 */
	public void cancleHometwiseclick() {
		try {
			int size = mIdList.size();

			for (int i = 0; i < size; i++) {
				LocalActivityManager manager = getLocalActivityManager();

				System.out.println("test-" + manager.getCurrentActivity());

				int index = mIdList.size() - 1;
				if (index < 1)
					break;
				final Window oldWindow = manager.getCurrentActivity()
						.getWindow();

				if (oldWindow != null) {
					oldWindow.getDecorView();
				}
				// Same order as finishFromChild: destroy the top, drop its id, then restart the
				// entry beneath.
				manager.destroyActivity(mIdList.get(index), true);
				mIdList.remove(index);

				if (--index != -1) {
					String lastId = mIdList.get(index);
					Intent lastIntent = manager.getActivity(lastId)
							.getIntent();
					Window newWindow = manager
							.startActivity(lastId, lastIntent);
					if (newWindow != null) {
						View view = newWindow.getDecorView();
						setContentView(view);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// New Activity close functionality
	public void closeActivity() {
		// Pops one child without the exit dialog that finishFromChild shows at the root; with a
		// single entry (index 0) nothing happens.
		LocalActivityManager manager = getLocalActivityManager();

		Window activeWindow;
		int index = mIdList.size() - 1;
		if (index == 0)

			return;

		else {
			Animation animation = null;
			boolean animate = false;
			final Window oldWindow = manager.getCurrentActivity().getWindow();
			if (oldWindow != null) {
				View v = oldWindow.getDecorView();
				if (animate) {
					v.startAnimation(animation);
				}
			}
			// Destroy, remove and re-show follow the same order as finishFromChild, so mIdList and
			// the manager stay in step.
			manager.destroyActivity(mIdList.get(index), true);
			mIdList.remove(index);
			index--;
			if (index != -1) {
				String lastId = mIdList.get(index);
				Intent lastIntent = manager.getActivity(lastId).getIntent();
				activeWindow = manager.startActivity(lastId, lastIntent);
				if (activeWindow != null) {
					try {
						View v = activeWindow.getDecorView();
						setContentView(v);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Back is handled on key up: the tab bar is made visible again and the press is routed to
	 * onBackPressed; returning true stops the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				globalconstant.tabGroup.setVisibility(View.VISIBLE);

				onBackPressed();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Back on key down is consumed so the framework does not also act on it; only during sign-up
	 * does it finish the current screen and push LoginScreen on that screen's parent group.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				if (globalconstant.signup) {
					// globalconstant.context is the current child screen; its parent is expected
					// to be a TabGroupActivity, otherwise the cast fails and the exception is
					// printed.
					globalconstant.context.finish();
					Intent map = new Intent(globalconstant.context
							.getParent(), LoginScreen.class);
					(
							(TabGroupActivity) globalconstant.context
									.getParent())
							.startChildActivity(
									"Home", map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Asks whether to leave the app. When a home search is open, the search list is hidden instead
	 * and no dialog appears.
	 */
	public void openExitAlertDialog() {

		try {

			if (globalconstant.flagforhomesearch) {
				ParentCategory.setSearchListHide();
			} else {
				// The shared database helper is closed before the dialog is shown, whichever
				// button the user later picks.
				globalconstant.dbhelper.close();
				final Dialog customDialog = new Dialog(
						globalconstant.contTab);
				customDialog.getWindow();

				customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				customDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				customDialog.setContentView(R.layout.layout_alertdialog);
				// The dialog takes 70 percent of the screen width, e.g. 1080 px gives 1080 * 70 /
				// 100 = 756 px, with its height fitting the content.
				customDialog.getWindow().setLayout(
						globalconstant.displayWidth * 70 / 100,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				customDialog.setCancelable(true);
				customDialog.setCanceledOnTouchOutside(true);
				customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				// Kept globally so onStop can dismiss it if the group is stopped while it is
				// showing.
				globalconstant.globalAlertDialog = customDialog;

				final ImageView ivTopAlertSymbol = (ImageView) customDialog
						.findViewById(R.id.ivTopAlertSymbol);
				final ProgressBar pbTopProgressSymbol = ((ProgressBar) customDialog
						.findViewById(R.id.pbTopProgressSymbol));
				SITextView tvAlertMsg = ((SITextView) customDialog
						.findViewById(R.id.tvAlertMsg));
				SIButton btnDialogYes = (SIButton) customDialog
						.findViewById(R.id.btnDialogOK);
				SIButton btnDialogNo = (SIButton) customDialog
						.findViewById(R.id.btnDialogCancel);
				ivTopAlertSymbol.setVisibility(View.VISIBLE);
				pbTopProgressSymbol.setVisibility(View.GONE);
				btnDialogNo.setVisibility(View.VISIBLE);

				// Message, button labels, typefaces and text sizes all follow isEnglishLanguage,
				// using the _ar resources otherwise.
				tvAlertMsg
						.setText(globalconstant.isEnglishLanguage ? globalconstant.contTab
								.getString(R.string.App_Message) : globalconstant.contTab
								.getString(R.string.App_Message_ar));

				if (globalconstant.isEnglishLanguage) {

					btnDialogYes.setText(globalconstant.context.getResources()
							.getString(R.string.App_btn_yes));
					btnDialogNo.setText(globalconstant.context.getResources()
							.getString(R.string.App_btn_NO));

					tvAlertMsg.setTypeface(globalconstant.face_en);
					btnDialogYes.setTypeface(globalconstant.face_en);
					btnDialogNo.setTypeface(globalconstant.face_en);

					tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_EN);
					btnDialogYes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);
					btnDialogNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);

				} else {

					btnDialogYes.setText(globalconstant.context.getResources()
							.getString(R.string.App_btn_yes_ar));
					btnDialogNo.setText(globalconstant.context.getResources()
							.getString(R.string.App_btn_NO_ar));

					tvAlertMsg.setTypeface(globalconstant.face_ar);
					btnDialogYes.setTypeface(globalconstant.face_ar);
					btnDialogNo.setTypeface(globalconstant.face_ar);

					tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_AR);
					btnDialogYes.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);
					btnDialogNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);

				}

				btnDialogYes.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						// Yes clears sync and deep-link state, cancels the two background tasks
						// held in globalconstant and ends the process with System.exit(0); it
						// expects both task references to be set.
						customDialog.dismiss();
						globalconstant.flagforasync = false;
						globalconstant.mNotificationHelperforupdate
								.completed();
						globalconstant.isC2DMLink = false;
						globalconstant.linkCLIENT = -1;
						globalconstant.linkBRANCH = -1;
						globalconstant.linkPROMO = -1;
						globalconstant.linkDealID = -1;
						globalconstant.dic_data.clear();

						globalconstant.webServiceTask.cancel(true);
						globalconstant.updateDataAsynchforData.cancel(true);
						System.exit(0);

					}
				});

				btnDialogNo.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						customDialog.dismiss();

					}
				});

				customDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Records the stack size, then chooses between finishing the top child and asking to exit.
	 * With two or more entries, a UserLoginSessionMgmtActivity directly beneath the top triggers
	 * the exit dialog instead of returning to it. With one entry, login, settings-login and
	 * account screens trigger the dialog and any other root is finished, which reaches
	 * finishFromChild. An empty stack does nothing.
	 */
	@Override
	public void onBackPressed() {
		try {
			int length = mIdList.size();
			globalconstant.currentActivityStackCount = length;

			if (length >= 1) {
				Activity currentActivity = getLocalActivityManager()
						.getActivity(mIdList.get(length - 1));
				if (length >= 2) {
					if (getLocalActivityManager().getActivity(
							mIdList.get(length - 2)) instanceof UserLoginSessionMgmtActivity) {
						openExitAlertDialog();
					} else {
						// Finishing the child goes through finishFromChild, which pops it and
						// shows the previous entry.
						currentActivity.finish();
					}
				} else
					if ((currentActivity instanceof UserLoginSessionMgmtActivity)
						|| (currentActivity instanceof LoginScreen_FromSetting)
						|| (currentActivity instanceof MyAccount)) {
					openExitAlertDialog();
				} else {

					currentActivity.finish();
				}
				// Screens flagged clientweb hide the tab bar, so it is shown again on leaving.
				if (globalconstant.clientweb)
					globalconstant.tabGroup.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the activity of the last id, which is the child most recently pushed; on an empty
	 * stack get(-1) throws, the exception is caught and null is returned.
	 */
	public Activity getPreviousActivityInStack() {
		Activity previousActivity = null;
		try {
			previousActivity = getLocalActivityManager().getActivity(
					mIdList.get(mIdList.size() - 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return previousActivity;
	}

	/**
	 * Clearing flagforasync makes running background tasks skip their later steps, since each
	 * checks that flag; the ids are then dropped and the group itself finishes.
	 */
	public void finishAll() {
		// Force all sub activities which are part of the tab group to close and

		globalconstant.flagforasync = false;
		// return to parent class
		mIdList.clear();
		finish();
	}

	/**
	 * Starts Flurry and Google Analytics sessions when enabled; onStop ends them.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// For Flurry
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);

		if (globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);

	}

	/**
	 * Runs each time the group returns from being stopped. Every restart logs an app-open event,
	 * closes leftover progress dialogs and logs connectivity; the GPS service, splash popup and
	 * advertisement load run only when ismultipleTimeOpenAdd has been re-armed by onStop.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// this is for client Screen: flag the restart of the tab group
		if ((globalconstant.context instanceof ClientListing)) {
			globalconstant.isTabGroupActivityRestartFlagForClientListingScreen = true;
		}

		HashMap<String, String> hashs = new HashMap<String, String>();
		hashs.put("Appopen", "Appopen");
		FlurryAgent.logEvent("Appopen", hashs);
		UrbanMoonApplication.googleAnalyticsHashLog("Appopen", "Appopen",
				"Appopen", null);
		Localytics.tagEvent("Appopen", hashs);
		if (globalconstant.clientlistingProgress != null) {
			globalconstant.clientlistingProgress.dismiss();
		}

		// for progress dialog
		if (globalconstant.searchProgress != null) {
			globalconstant.searchProgress.dismiss();
		}

		// for Network Connected for Flurry
		if (globalconstant.isNetworkAvailable(getApplicationContext())) {
			HashMap<String, String> hash = new HashMap<String, String>();
			hash.put("Value", "Yes");
			FlurryAgent.logEvent("isConntectedToInternet", hash);
			UrbanMoonApplication.googleAnalyticsHashLog(
					"isConntectedToInternet", "Value", "Yes", null);
		} else {
			HashMap<String, String> hash = new HashMap<String, String>();
			hash.put("Value", "No");
			FlurryAgent.logEvent("isConntectedToInternet", hash);
			UrbanMoonApplication.googleAnalyticsHashLog(
					"isConntectedToInternet", "Value", "No", null);
		}
		if (ismultipleTimeOpenAdd) {
			startService(new Intent(this, MyServiceGPS.class));
		}
		stopforaddreapeat = true;

		if (ismultipleTimeOpenAdd) {
			SplashAdvertisementView();
			// While an update download or parse is running in the background, the advertisement
			// refresh and its follow-on sync are skipped so the chain does not start a second
			// time.
			if (!globalconstant.flagforAdvertisementPopupBackground) {
				if ((globalconstant.isnetWork)) {
					// Resets sync progress and clears any pending deep link before a new server
					// round starts.
					globalconstant.updatemaxtotalrows = 0;
					globalconstant.dic_data.clear();
					globalconstant.progress = 0;

					globalconstant.isC2DMLink = false;
					globalconstant.linkCLIENT = -1;
					globalconstant.linkBRANCH = -1;
					globalconstant.linkPROMO = -1;
					globalconstant.linkDealID = -1;

					// From API 11 tasks default to a serial executor; the thread pool lets the
					// advertisement download run alongside other tasks. The empty String[][] fills
					// the varargs parameter.
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new DownloadAdvertisementTask()
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										new String[0][]);
					} else {
						new DownloadAdvertisementTask()
								.execute(new String[0][]);
					}

				} else {
					// Offline, the advertisement comes from the database alone.
					AdvertisementCheck();
				}

				if (globalconstant.isDealActivity
						&& globalconstant.initsDealCat != null) 
					globalconstant.initsDealCat.refreshTab();
			}

			// Disarmed until the next onStop.
			ismultipleTimeOpenAdd = false;
			
		}
		
		if(globalconstant.initsDealCat!=null)
			globalconstant.initsDealCat.refreshTab();
			

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes dialogs the app keeps globally so none stays open over a stopped group.
		if (globalconstant.globalAlertDialog != null
				&& globalconstant.globalAlertDialog.isShowing()) {
			globalconstant.globalAlertDialog.dismiss();
		}
		if (globalconstant.forgotpasswordDialog != null
				&& globalconstant.forgotpasswordDialog.isShowing()) {
			globalconstant.forgotpasswordDialog.dismiss();
		}

		globalconstant.isAppRestarting = true;
		globalconstant.fav_need2showloadingdialog = false;

		// Only for the add calling part
		ismultipleTimeOpenAdd = true;

		// Cancels the pending auto-close of the advertisement popup and closes it; this runs only
		// when handler, runnable and popup all exist.
		if (handler != null && r != null && pw != null) {
			handler.removeCallbacks(r);
			pw.dismiss();
		}
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		if (globalconstant.isGoogleAnalytics) 
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		
		// Re-allows AdvertisementCheck to show a stored advertisement on the next restart.
		globalconstant.isAdvertisement = true;
		stopforaddreapeat = false;

	}

	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		try {
			// Marks both notifications complete so none stays in progress once the group is gone;
			// a missing helper is caught and printed.
			globalconstant.mNotificationHelper.completed();
			globalconstant.mNotificationHelperforupdate.completed();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	/*
	 * for displaying the splash popup on Splash2 Screen on Starting time
	 */
	public static void SplashAdvertisementView() {
		//load splash image 
		
		LayoutInflater mInflater = (LayoutInflater) globalconstant.contTab
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Builds and shows the full-screen splash popup from advertisementsplash, using
		// globalconstant.contTab as context. The loading layer relsplash is put on top and the
		// content layer lin hidden until AdvertisementView swaps them. Unless AdvertisementView
		// removes runnableSplash first, the popup closes itself after 4000 ms.
		View dialog = mInflater.inflate(R.layout.advertisementsplash, null);

		relsplash = (RelativeLayout) dialog.findViewById(R.id.relsplash);
		relforaddsplash = (RelativeLayout) dialog
				.findViewById(R.id.relforaddsplash);
		relBanner = (RelativeLayout) dialog.findViewById(R.id.relBanner);
		tvEnter = ((SITextView) dialog.findViewById(R.id.tvEnter_Splash2Temp));

		relsplash.bringToFront();
		lin = (LinearLayout) dialog.findViewById(R.id.lin);
		lin.setVisibility(View.GONE);

		if (globalconstant.isEnglishLanguage) {
			tvEnter.setText(globalconstant.contTab
					.getString(R.string.str_enter_en));
			tvEnter.setTypeface(globalconstant.face_en);
			tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {
			tvEnter.setText(globalconstant.contTab
					.getString(R.string.str_enter_ar));
			tvEnter.setTypeface(globalconstant.face_ar);
			tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		// Height is the display height minus the title bar, e.g. 1920 - 75 = 1845 px; the last
		// argument makes the popup focusable so it takes key and touch input.
		pw = new PopupWindow(dialog, LayoutParams.MATCH_PARENT,
				globalconstant.displayheight - globalconstant.titleBarHeight,
				true);
		pw.update();
		pw.setOutsideTouchable(false);
		if (pw.isShowing()) {
			pw.dismiss();
		}
		runnableSplash = new Runnable() {
			public void run() {
				splashBoolean = false;
				
				pw.dismiss();
			}
		};

		// Anchored to the bottom, so the popup covers everything below the title bar.
		pw.showAtLocation(dialog, Gravity.BOTTOM, 0, 0);
		handlerSplash.postDelayed(runnableSplash, 4000);

	}

	/*********************************************************************
	 * This method is for showing the Advertisement pop.
	 */
	public static void AdvertisementView() {
		// Shows the advertisement in the open splash popup when the list is non-empty, otherwise
		// closes the popup. Removing runnableSplash keeps the popup open past the splash timeout;
		// it is then closed by r after 4000 ms, by a banner tap or by a click on the
		// advertisement.
		try {
			if (globalconstant.listForAdvertiseMent != null
					&& globalconstant.listForAdvertiseMent.size() > 0) {

				relsplash.setVisibility(View.VISIBLE);
				lin.setVisibility(View.GONE);
				handlerSplash.removeCallbacks(runnableSplash);

				// ObjForAdvertiseMent is set by AdvertisementCheck or DownloadAdvertisementTask
				// before this method is called from them.
				adv_obj = globalconstant.ObjForAdvertiseMent;
				CLIENT = adv_obj.client_id;
				BRANCH = adv_obj.branch_id;
				PROMO = adv_obj.promo_id;
				weburl = adv_obj.websitelink;

				if (globalconstant.isFlurry) {
					HashMap<String, String> hashacatviewed = new HashMap<String, String>();
					hashacatviewed.put(" Advertisement Name",
							adv_obj.advt_Name);
					FlurryAgent.logEvent("Advertisement Viewed", hashacatviewed);
				}
				// for Localytics
				String key = "Full Page Ad Views";
				Map<String, String> values = new HashMap<String, String>();
				values.put("Advertisement Name", adv_obj.advt_Name);
				globalconstant.localytics_log(values,key);
				// for Google Analytics
				UrbanMoonApplication.googleAnalyticsHashLog(
						"Advertisement Viewed", " Advertisement Name",
						adv_obj.advt_Name, null);

				// The banner acts as a close control and also prevents a further popup until the
				// next onStop.
				relBanner.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						pw.dismiss();
						ismultipleTimeOpenAdd = false;
					}
				});

				advURLTest = "";

				// Image source order: the retina URL, then the Android URL, then the cached bytes
				// in imgbyteforSplash2. The URL branches load on a background task and fall back
				// to the cached bytes when the download returns null.
				if (adv_obj.advt_Image_retina_URL != null
						&& adv_obj.advt_Image_retina_URL.length() > 0) {
					advURLTest = adv_obj.advt_Image_retina_URL;

					advURLTest = adv_obj.advt_Image_retina_URL;
					// Each load appears twice because executeOnExecutor with the thread pool
					// exists only from API 11; older versions use execute().
					if (Build.VERSION.SDK_INT >= 11)
						new AsyncTask<Void, Void, Void>() {

							byte[] normal = null;

							protected Void doInBackground(Void... params) {
								normal = globalconstant
										.getLogoImage(advURLTest);
								return null;
							}

							@SuppressWarnings("deprecation")
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								// Decoding and setting the background happen in onPostExecute on
								// the main thread; only then is the loading layer swapped for the
								// content layer.
								if (normal != null) {
									Drawable d = new BitmapDrawable(
											BitmapFactory.decodeByteArray(
													normal, 0, normal.length));
									relforaddsplash.setBackgroundDrawable(d);
								} else {
									// Cached bytes are used only when longer than one byte.
									if (globalconstant.imgbyteforSplash2 != null
											&& globalconstant.imgbyteforSplash2.length > 1) {
										Drawable d = new BitmapDrawable(
												BitmapFactory
														.decodeByteArray(
																globalconstant.imgbyteforSplash2,
																0,
																globalconstant.imgbyteforSplash2.length));
										relforaddsplash.setBackgroundDrawable(d);
									}
								}
								relsplash.setVisibility(View.GONE);
								lin.setVisibility(View.VISIBLE);

							};
						}.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[] {});
					else
						new AsyncTask<Void, Void, Void>() {

							byte[] normal = null;

							protected Void doInBackground(Void... params) {
								normal = globalconstant
										.getLogoImage(advURLTest);
								return null;
							}

							@SuppressWarnings("deprecation")
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								if (normal != null) {
									Drawable d = new BitmapDrawable(
											BitmapFactory.decodeByteArray(
													normal, 0, normal.length));
									relforaddsplash.setBackgroundDrawable(d);
								} else {
									if (globalconstant.imgbyteforSplash2 != null
											&& globalconstant.imgbyteforSplash2.length > 1) {
										Drawable d = new BitmapDrawable(
												BitmapFactory
														.decodeByteArray(
																globalconstant.imgbyteforSplash2,
																0,
																globalconstant.imgbyteforSplash2.length));
										relforaddsplash.setBackgroundDrawable(d);
									}
								}
								relsplash.setVisibility(View.GONE);
								lin.setVisibility(View.VISIBLE);

							};
						}.execute();

				} else if (adv_obj.advt_imageURL_Android != null
						&& adv_obj.advt_imageURL_Android.length() > 0) {
					advURLTest = adv_obj.advt_imageURL_Android;
					if (Build.VERSION.SDK_INT >= 11)
						new AsyncTask<Void, Void, Void>() {

							byte[] normal = null;

							protected Void doInBackground(Void... params) {
								normal = globalconstant
										.getLogoImage(advURLTest);
								return null;
							}

							@SuppressWarnings("deprecation")
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								if (normal != null) {
									Drawable d = new BitmapDrawable(
											BitmapFactory.decodeByteArray(
													normal, 0, normal.length));
									relforaddsplash.setBackgroundDrawable(d);
								} else {

									if (globalconstant.imgbyteforSplash2 != null
											&& globalconstant.imgbyteforSplash2.length > 1) {
										Drawable d = new BitmapDrawable(
												BitmapFactory
														.decodeByteArray(
																globalconstant.imgbyteforSplash2,
																0,
																globalconstant.imgbyteforSplash2.length));
										relforaddsplash.setBackgroundDrawable(d);
									}
								}
								relsplash.setVisibility(View.GONE);
								lin.setVisibility(View.VISIBLE);

							};
						}.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[] {});
					else
						new AsyncTask<Void, Void, Void>() {

							byte[] normal = null;

							protected Void doInBackground(Void... params) {
								normal = globalconstant
										.getLogoImage(advURLTest);
								return null;
							}

							@SuppressWarnings("deprecation")
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								if (normal != null) {
									Drawable d = new BitmapDrawable(
											BitmapFactory.decodeByteArray(
													normal, 0, normal.length));
									relforaddsplash.setBackgroundDrawable(d);
								} else {

									if (globalconstant.imgbyteforSplash2 != null
											&& globalconstant.imgbyteforSplash2.length > 1) {
										Drawable d = new BitmapDrawable(
												BitmapFactory
														.decodeByteArray(
																globalconstant.imgbyteforSplash2,
																0,
																globalconstant.imgbyteforSplash2.length));
										relforaddsplash.setBackgroundDrawable(d);
									}
								}
								relsplash.setVisibility(View.GONE);
								lin.setVisibility(View.VISIBLE);

							};
						}.execute();
				} else {
					// Without an image URL the cached bytes are shown directly and the content
					// layer is revealed without waiting.
					if (globalconstant.imgbyteforSplash2 != null
							&& globalconstant.imgbyteforSplash2.length > 1) {
						Drawable d = new BitmapDrawable(
								BitmapFactory.decodeByteArray(
										globalconstant.imgbyteforSplash2, 0,
										globalconstant.imgbyteforSplash2.length));
						relforaddsplash.setBackgroundDrawable(d);
					}
					relsplash.setVisibility(View.GONE);
					lin.setVisibility(View.VISIBLE);
				}

				// Clicks are wired only when the advertisement points somewhere: a website,
				// client, branch or promotion.
				if ((CLIENT != null && CLIENT.length() > 0)
						|| (BRANCH != null && BRANCH.length() > 0)
						|| (PROMO != null && PROMO.length() > 0)
						|| (weburl != null && weburl.length() > 0)) {
					relforaddsplash.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {
							// A website link takes precedence: the popup closes and the URL opens
							// in an external viewer, and the id fields are ignored.
							if (weburl != null && weburl.length() > 0) {
								if (globalconstant.isFlurry) {
									HashMap<String, String> hash = new HashMap<String, String>();
									hash.put("Advt_FP", adv_obj.advt_Name);
									FlurryAgent.logEvent("Advt_FP", hash);
								}
								// for Localytics
								
								String key = "Full Page Ad Clicks";
								Map<String, String> values = new HashMap<String, String>();
								values.put("Advertisement Name",
										adv_obj.advt_Name);
								globalconstant.localytics_log(values,key);
								// for Google Analytics
								if (globalconstant.isGoogleAnalytics) {
									UrbanMoonApplication.googleAnalyticsHashLog(
											"Advt_FP", "Advt_FP",
											adv_obj.advt_Name, null);
								}

								handler.removeCallbacks(r);
								pw.dismiss();
								Intent intent = new Intent(
										android.content.Intent.ACTION_VIEW,
										Uri.parse(weburl));
								globalconstant.contTab.startActivity(intent);

							} else {
								// Otherwise each non-empty id is parsed as an integer into the
								// deep-link fields and isC2DMLink is set for the tabs screen to
								// consume.
								if (CLIENT != null && CLIENT.length() > 0) {
									globalconstant.isC2DMLink = true;
									globalconstant.linkCLIENT = Integer
											.parseInt(CLIENT);
								}
								if (BRANCH != null && BRANCH.length() > 0) {
									globalconstant.isC2DMLink = true;
									globalconstant.linkBRANCH = Integer
											.parseInt(BRANCH);
								}
								if (PROMO != null && PROMO.length() > 0) {
									globalconstant.isC2DMLink = true;
									globalconstant.linkPROMO = Integer
											.parseInt(PROMO);
								}

								handler.removeCallbacks(r);
								// Navigation happens only when ClientCalled finds the target in
								// the local database; the current screen's tab group is finished,
								// cached category list views are dropped and a fresh tabs screen
								// is started.
								boolean flaghasValue = ClientCalled();
								if (flaghasValue) {
									handler.removeCallbacks(r);
									pw.dismiss();

									TabGroupActivity parentActivity;
									parentActivity = (TabGroupActivity) globalconstant.context
											.getParent();
									parentActivity.finishAll();

									globalconstant.parentCategoryAdapter = null;
									globalconstant.actualParentListView = null;
									globalconstant.parentListView = null;

									Intent main = new Intent(
											globalconstant.context,
											UrbanmoonTabsScreen.class);
									globalconstant.contTab.startActivity(main);

								}
							}
						}
					});
				}

				// Hide the popup after 4 seconds
				r = new Runnable() {
					public void run() {

						pw.dismiss();
					}
				};

				handler.postDelayed(r, 4000);

			}

			else {

				// With no advertisements the splash popup is closed at once.
				if (pw != null) {
					pw.dismiss();
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*********************************************************
	 * Method : For calling Add to client screen
	 **********************************************************/
	public static boolean ClientCalled() {

		// Decides whether the pending deep link has a local target. A positive linkCLIENT is
		// checked first and yields true whenever the client row exists, also storing it and its
		// colour for the client screen; otherwise a positive linkPROMO yields true when a
		// promotion with a positive key is found. Example: linkCLIENT -1 and linkPROMO 12 with
		// promotion 12 present returns true.
		boolean flaghasValue = false;

		if (globalconstant.linkCLIENT > 0) {

			ClientDetails clientDetails = globalconstant.dbhelper
					.getClientDetailsForClientId(globalconstant.linkCLIENT);
			// if client != null means that client is present in database
			if (clientDetails != null) {

				globalconstant.clientdetailsforclientlisting = clientDetails;
				globalconstant.colorarr = globalconstant
						.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);

				if ((clientDetails.hasMoreBranches == 1)
						|| globalconstant.linkBRANCH > 0) {
					flaghasValue = true;
				} else {
					flaghasValue = true;
				}

			}

		} else if (globalconstant.linkPROMO > 0) {

			PromotionDetails getValidPromotionsForPromotionId = globalconstant.dbhelper
					.getValidPromotionsForPromotionId(globalconstant.linkPROMO);

			if (getValidPromotionsForPromotionId != null
					&& getValidPromotionsForPromotionId.key > 0) {
				flaghasValue = true;
			}
		} else
			flaghasValue = false;

		return flaghasValue;
	}

	/*********************************************************
	 * ADvertisement check from Database
	 **********************************************************/
	public static void AdvertisementCheck() {
		// Picks the advertisement from the database without a server round. The first entry whose
		// type is FP and location is I (case-insensitive) is used and the scan stops there; if
		// none matches, nothing changes and the splash popup closes on its own timeout.
		try {
			// This is for Full page Advertisement
			// TB_UM_ADVERTISEMENTS

			globalconstant.imgbyteforSplash2 = null;
			globalconstant.listForAdvertiseMent = globalconstant.dbhelper
					.getListOfAdvertisements();
			if (globalconstant.listForAdvertiseMent != null
					&& globalconstant.listForAdvertiseMent.size() > 0) {
				int size = globalconstant.listForAdvertiseMent.size();

				for (int i = 0; i < size; i++) {

					AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
							.get(i);

					if (adv_obj.advt_Type.equalsIgnoreCase("FP")
							&& adv_obj.advt_Location.equalsIgnoreCase("I")) {

						// An image already stored (at least 2 bytes) is shown right away, but only
						// once per stop, since isAdvertisement is cleared here and reset in
						// onStop.
						if (adv_obj.Advt_Image_Object != null
								&& adv_obj.Advt_Image_Object.length >= 2) {

							globalconstant.imgbyteforSplash2 = adv_obj.Advt_Image_Object;

							globalconstant.ObjForAdvertiseMent = adv_obj;
							if (globalconstant.isAdvertisement) {
								globalconstant.isAdvertisement = false;
								AdvertisementView();
							}
							return;
						}

						// Without a stored image, downloadImages fetches it when online; offline
						// the popup is closed because there is nothing to show.
						adv_object = adv_obj;
						globalconstant.ObjForAdvertiseMent = adv_obj;
						try {
							if ((globalconstant.isnetWork)) {
								if (android.os.Build.VERSION.SDK_INT >= 11) {
									new downloadImages()
											.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									new downloadImages().execute();
								}
							} else {
								if (pw != null)
									pw.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						return; // return at first record only
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes advertisement data from the server and prepares the image, then on the main thread
	 * shows the advertisement and starts the sync check. Being an inner class, it needs a running
	 * group instance.
	 */
	public class DownloadAdvertisementTask extends
			AsyncTask<String[], Void, Void> {

		/**
		 * True only once image bytes for the chosen advertisement are available.
		 */
		boolean addAvailable = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks background work as active; the later tasks check this flag before doing their
			// remaining steps.
			globalconstant.flagforasync = true;
		}

		@Override
		protected Void doInBackground(String[]... arg0) {

			// fetch current database version from DB
			globalconstant.version_List = globalconstant.dbhelper.getCurrentDatabaseVersion();

			if (globalconstant.version_List != null) {
				UpdateHandlerForAdvertisement updateHandlerForAdvertisement = new UpdateHandlerForAdvertisement();
				// fetch add with UDID and version
				String advertisementLink = globalconstant.URL_Advertisement
						+ (globalconstant.version_List.get(1).versionNumber)
						+ "&UDID=" + globalconstant.device_id;

				if ((globalconstant.isnetWork)) { 
					updateHandlerForAdvertisement.getupdateFlag(advertisementLink);

					// on the basis of response code, code will update the
					// previous records in database and update it
					if (UpdateBean.getRESPONSE_CODE() != null
							&& UpdateBean.getRESPONSE_CODE().equalsIgnoreCase(
									"0")) {
						globalconstant.dbhelper.updateDataAdvertisement();
						globalconstant.dbhelper
								.updateVersionForAdvertisement(UpdateBean
										.getVERSIONID());
					}
				}

				// Same selection rule as AdvertisementCheck, but a missing image is downloaded
				// here in the background and saved before the result is reported.
				try {
					globalconstant.listForAdvertiseMent = globalconstant.dbhelper
							.getListOfAdvertisements();
					if (globalconstant.listForAdvertiseMent != null) {
						int size = globalconstant.listForAdvertiseMent.size();

						for (int i = 0; i < size; i++) {
							AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
									.get(i);

							if (adv_obj.advt_Type.equalsIgnoreCase("FP")
									&& adv_obj.advt_Location
											.equalsIgnoreCase("I")) {

								if (adv_obj.Advt_Image_Object != null
										&& adv_obj.Advt_Image_Object.length >= 2) {

									globalconstant.imgbyteforSplash2 = adv_obj.Advt_Image_Object;

									globalconstant.ObjForAdvertiseMent = adv_obj;
									addAvailable = true;
									return null;
								}

								adv_object = adv_obj;
								globalconstant.ObjForAdvertiseMent = adv_obj;
								if ((globalconstant.isnetWork)) {
									byte[] normal = globalconstant
											.getLogoImage(adv_object.advt_imageURL_Android);
									// A download counts only when longer than 2 bytes; the bytes
									// are stored in the advertisement's row and cached for the
									// popup.
									if (normal != null && normal.length > 2) {

										globalconstant.dbhelper
												.insertImageForTable(
														"TB_UM_ADVERTISEMENTS",
														"Advt_Image_Object",
														"ADVT_ID", normal,
														adv_object.key);

										globalconstant.imgbyteforSplash2 = normal;
										addAvailable = true;
										return null;
									} else {
										
										addAvailable = false;
									}
								}

								// Only the first matching advertisement is considered, even when
								// its image could not be obtained.
								return null; // return at first record only
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);

			// Either shows the advertisement or closes the splash popup.
			if (addAvailable) {
				AdvertisementView();
			} else {
				if (pw != null)
					pw.dismiss();
			}
			// The sync check starts only after the advertisement step, when an update is wanted
			// and the network is up.
			if (globalconstant.isupdatewant
					&& (globalconstant.isnetWork)) {

				if (android.os.Build.VERSION.SDK_INT >= 11) {
					new WebServiceAsyncTask()
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new WebServiceAsyncTask().execute();
				}
			}
		}

	}

	/**
	 * Final step of the update chain: exchangeDB runs in the background, then the current screen
	 * is refreshed on the main thread.
	 */
	public class ExchangeDB extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				globalconstant.dbhelper_temp.exchangeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				globalconstant.dbhelper_temp.refreshCurrentScreenView();

				// Skipped when flagforasync was cleared, e.g. by finishAll or the exit dialog.
				if (globalconstant.flagforasync) {
					globalconstant.flagforAdvertisementPopupBackground = false;
					
					// A successful update completes the notification and saves the local time as
					// the last update, formatted as full month name, two-digit day, year and
					// 24-hour time.
					if (updateFlag) {
						globalconstant.mNotificationHelperforupdate
								.completed();
						globalconstant.openErorr();
						Calendar cal = Calendar.getInstance();
						Date currentLocalTime = cal.getTime();
						SimpleDateFormat date = new SimpleDateFormat(
								"MMMM dd, yyyy HH:mm");
						String localTime = date.format(currentLocalTime);
						splash1.saveLastUpdatedDate(localTime);
					}else{
						globalconstant.openErorr();
					}
					globalconstant.isCopySynchData = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Applies a downloaded update file: reads it once to report progress, parses it with
	 * updateHandler into the temporary database, and on response code "0" applies data, images and
	 * version. updateHandler is created by WebServiceAsyncTask, so this task must run after it.
	 */
	public class UpdateDataAsynchforData extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			// for create notification
			globalconstant.mNotificationHelperforupdate.createNotification();
			// set boolean flag to hide splash screen advertisemnt pop up
			globalconstant.flagforAdvertisementPopupBackground = true;
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (globalconstant.flagforasync) {
				globalconstant.flagforAdvertisementPopupBackground = true;
				try {
					// The file written by WebServiceAsyncTask is opened twice: the first stream is
					// consumed by the progress loop, the second is handed to the parser.
					File yourFile = new File(
							"/data/data/com.grppl.android.shell.CMBUMDroid/databases/updatedfile.xml");
					InputStream input = new BufferedInputStream(
							new FileInputStream(yourFile), 8086);
					final InputStream inputfile = new BufferedInputStream(
							new FileInputStream(yourFile), 8086);

					if (globalconstant.objSetting != null) {
						globalconstant.context.runOnUiThread(new Runnable() {

							public void run() {

								globalconstant.progressBarSetting.setProgress(0);
								globalconstant.progressBarSetting.setMax(100);

							}
						});

					}

					try {
						byte data[] = new byte[1024];
						float total = 0;
						int count;
						int lenghtOfFile = (int) yourFile.length();
						int previous = -1;
						while ((count = input.read(data)) != -1) {

							total += count;

							// Percent of the file read so far; e.g. 2048 of 5000 bytes gives (2048
							// * 100) / 5000 = 40.96, truncated to 40. The UI is posted only when
							// the whole percent changes.
							final int progress = (int) ((total * 100) / lenghtOfFile);

							if (progress != previous) {
								previous = progress;

								if (globalconstant.objSetting != null) {
									globalconstant.context
											.runOnUiThread(new Runnable() {

												public void run() {
													// Progress is pushed onto the main thread, since
													// views cannot be touched from doInBackground.
													globalconstant.objSetting
															.SettingProgressBarVis(false);
													globalconstant.progressBarSetting
															.setProgress(progress);

												}
											});

								}
							}

						}

						if (globalconstant.objSetting != null) {
							globalconstant.objSetting.SettingProgressBar();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (globalconstant.objSetting != null) {
						globalconstant.objSetting.SettingProgressBar();
					}

					try {
						updateHandler.getupdateFlag(inputfile);
						globalconstant.dbhelper_temp.exchangeTempDatabase();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Both streams are closed even if parsing or the exchange fails.
						closeQuietly(input);
						closeQuietly(inputfile);
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				try {
					// for completion of notification
					globalconstant.mNotificationHelper.completed();

					// Code "0" marks success: updateFlag is set and data, images and, while
					// flagforasync holds, the version are written. An empty or null code clears
					// updateFlag; any other code leaves it as it was.
					if (UpdateBean.getRESPONSE_CODE() != null
							&& UpdateBean.getRESPONSE_CODE().length() > 0) {
						if (UpdateBean.getRESPONSE_CODE() != null
								&& UpdateBean.getRESPONSE_CODE()
										.equalsIgnoreCase("0")) {
							updateFlag = true;
							globalconstant.dbhelper_temp.updateData();
							globalconstant.dbhelper_temp.updateImages();
							if (globalconstant.flagforasync)
								globalconstant.dbhelper_temp.updateVersion(
										UpdateBean.getVERSIONID());
						}
					} else {
						updateFlag = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (globalconstant.flagforasync) {

				globalconstant.flagforAdvertisementPopupBackground = false;

				// Success chains ExchangeDB.
				if (updateFlag) {

					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new ExchangeDB().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
					} else {
						new ExchangeDB().execute();
					}

				}
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Asks the server whether a sync is pending and, if so, downloads the update file to the app's
	 * databases folder, reporting progress in a notification. onPostExecute starts
	 * UpdateDataAsynchforData when flagforasync and updateFlag are both set.
	 */
	public class WebServiceAsyncTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalconstant.flagforasync = true;
			globalconstant.flagforAdvertisementPopupBackground = true;
		}

		@Override
		protected Void doInBackground(Void... params) {

			globalconstant.flagforAdvertisementPopupBackground = true;

			// Nothing is done while advertisement data is being copied.
			if (!globalconstant.iscopyingAdvertisement) {

				globalconstant.version_List = globalconstant.dbhelper
						.getversion();
				// Synch Webservice url

				if (globalconstant.version_List != null) {

					globalconstant.dbhelper.updateForceclose("0");

					updateHandler = new UpdateHandler();
					updateBean = new UpdateBean();

					syncHandler synchandler;
					String syncstr = "";

					synchandler = new syncHandler();

					int AppID = splash1.getAppID();

					// A saved app id above 0 is sent as APPUDID; otherwise the device id is sent
					// as UDID.
					if (AppID > 0) {
						syncstr = globalconstant.URL_checkUpdates
								+ (globalconstant.version_List.get(0).versionNumber)
								+ "&APPUDID=" + AppID;
					} else {
						syncstr = globalconstant.URL_checkUpdates
								+ (globalconstant.version_List.get(0).versionNumber)
								+ "&UDID=" + globalconstant.device_id;
					}

					System.out.println("um- synch request....."
							+ (syncstr));
					if ((globalconstant.isnetWork)) {
						synchandler.getsyncFlag(syncstr, getApplicationContext());
						syncbean = new syncBean();

						// The reply is read back through syncBean's static getters; an app id in
						// it is saved for later requests.
						if (syncBean.getAPP_UDID() != null
								&& syncBean.getAPP_UDID().length() > 0) {
							splash1.saveAppID(Integer.parseInt(syncBean
									.getAPP_UDID()));
						}

						// SYNCFLAG "1" means an update is ready; any other value clears
						// updateFlag.
						if (String.valueOf(syncBean.getSYNCFLAG())
								.equalsIgnoreCase("1")) {
							updateFlag = true;
							updateHandler = new UpdateHandler();
							updateBean = new UpdateBean();

							updateurl = globalconstant.URL_downloadUpdates
									+ "&APPUDID=" + syncBean.getAPP_UDID()
									+ "&CUSTLOGID="
									+ syncBean.getCUST_LOG_ID()
									+ "&CurrentVersionID="
									+ syncBean.getVERSIONID();

							if ((globalconstant.isnetWork)) {
								InputStream input = null;
								OutputStream output = null;
								try {
									URL url = new URL(updateurl);

									URLConnection conection = url
											.openConnection();

									// Requesting identity encoding asks the server not to compress
									// the body, so the reported content length can serve as the
									// progress total.
									conection.setRequestProperty(
											"Accept-Encoding", "identity");
									conection.connect();

									if (globalconstant.flagforasync) {
										// this will be useful so that you can
										// show a typical 0-100% progress bar
										int lenghtOfFile = conection
												.getContentLength();
										// download the file
										if (lenghtOfFile > 0) {

											// The body is read through url.openStream(), a second
											// request separate from the connection used for the
											// length.
											input = new BufferedInputStream(
													url.openStream(), 8192);

											File updatedFile = null;

											try {
												updatedFile = new File(
														"/data/data/com.grppl.android.shell.CMBUMDroid/databases/updatedfile.xml");
												// Any previous update file is deleted first; the
												// result is only printed.
												if (updatedFile.delete()) {
													System.out
															.println("um-delete XML temp file.yes...");
												} else {
													System.out
															.println("um-delete XML temp file..No..");
												}
											} catch (Exception e) {
												e.printStackTrace();
											}

											output = new FileOutputStream(
													"/data/data/com.grppl.android.shell.CMBUMDroid/databases/updatedfile.xml");

											byte data[] = new byte[1024];
											float total = 0;
											int count;
											int previous = -1;
											globalconstant.mNotificationHelper
													.createNotification();
											while ((count = input.read(data)) != -1) {

												// Once flagforasync is cleared, chunks stop being
												// written, though reading continues until the stream
												// ends.
												if (globalconstant.flagforasync) {
													total += count;
													// Same percent formula as the parse step; the
													// notification updates only when the whole percent
													// changes.
													final int progress = (int) ((total * 100) / lenghtOfFile);

													if (progress != previous) {
														previous = progress;
														// for updation of notification
														globalconstant.mNotificationHelper
																.progressUpdate(progress);
													}

													// writing data to file
													output.write(data, 0, count);
												}

											}

											// for completion of notification
											globalconstant.mNotificationHelper
													.completed();
											// flushing output
											output.flush();

											// closing streams
											output.close();
											input.close();
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									closeQuietly(output);
									closeQuietly(input);
								}
							}
						} else {
							updateFlag = false;
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Background work is over, so a later restart may show the advertisement popup and
			// start the chain again.
			globalconstant.flagforAdvertisementPopupBackground = false;

			if (globalconstant.flagforasync) {

				if (updateFlag) {

					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new UpdateDataAsynchforData().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
					} else {
						new UpdateDataAsynchforData().execute();
					}

				}

			}
			// linkDialog runs only when a tab context exists.
			if (globalconstant.contTab != null)
				globalconstant.linkDialog();

			// openErorr is shown when no update was found.
			if(!updateFlag)
				globalconstant.openErorr();
			
		}
	}

	/**
	 * Closes a stream, ignoring null and printing any failure, so finally blocks can call it on
	 * streams that were never opened or already closed.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the image for adv_object set by AdvertisementCheck; being static, it reaches only
	 * the static fields.
	 */
	private static class downloadImages extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			// Without an image the popup is closed; otherwise the advertisement is shown.
			if (globalconstant.imgbyteforSplash2 == null) {
				if (pw != null)
					pw.dismiss();
			} else
				AdvertisementView();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			byte[] normal = globalconstant
					.getLogoImage(adv_object.advt_imageURL_Android);
			// Bytes longer than 2 are stored in the database, on the advertisement object and in
			// the popup cache.
			if (normal != null && normal.length > 2) {
				globalconstant.dbhelper.insertImageForTable(
						"TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
						"ADVT_ID", normal, adv_object.key);
				adv_object.Advt_Image_Object = normal;
				globalconstant.imgbyteforSplash2 = normal;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

}
