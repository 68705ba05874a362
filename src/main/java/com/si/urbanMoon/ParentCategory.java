/*
 * Runs the app's home screen: a three-column grid of top-level categories read from the local
 * database, and a search bar that swaps the grid for a one-column list of matching filters,
 * categories and clients. Typed text is debounced by a Timer and searched on a background
 * AsyncTask. The results are published on the UI thread only if the search text has not changed in
 * the meantime. Taps in the grid or the result list set shared flags in globalconstant, then open
 * subcategory, event, listing or client screens through the parent TabGroupActivity. Most view
 * references and state are static. onPause saves the search text, and resumeCode restores search
 * mode, the language layout and any pending link target.
 */
package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddclientForm.AddClientObj;
import com.si.urbanMoon.AddclientForm.Utils;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.HomeSearchAdapter_New;
import com.si.urbanMoon.adapters.ParentCategoryAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.TipOfTheDay;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.utils.syncBean;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * View references and much of the state are static so that the static helpers setSearchListHide,
 * openMessageDialog and closeCustomDialogInInterval can reach them without an instance. They refer
 * to the views of the most recently created ParentCategory.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ParentCategory extends HeaderFooter implements
		CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Result list shown in place of the category grid while search mode is on. showSearchView
	 * makes it visible; setSearchListHide, the clear buttons and onBackPressed hide it again.
	 */
	public static ListView listviewHome;

	/**
	 * Ids matched against CustomMenuItem.getId() in MenuItemSelectedEvent. Menu.FIRST is 1, so
	 * they run from 1 to 5, and only items 2 to 5 have a case there.
	 */
	public static final int MENU_ITEM_1 = Menu.FIRST;
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;
	public static final int MENU_ITEM_3 = Menu.FIRST + 2;
	public static final int MENU_ITEM_4 = Menu.FIRST + 3;
	public static final int MENU_ITEM_5 = Menu.FIRST + 4;

	// Menu Items
	static final int MENU_MANUAL_REFRESH = 0;
	static final int MENU_DISABLE_SCROLL = Menu.FIRST;
	static final int MENU_SET_MODE = Menu.FIRST + 1;
	SITextView txtView;
	/**
	 * langBtn and imgbtnchangelangArabic are shown one at a time and swap visibility on each tap.
	 * imgbtnsetting and imgSettingsArabic are the settings buttons for the English and Arabic
	 * layouts.
	 */
	ImageButton langBtn, imgbtnsetting, imgbtnchangelangArabic,
			imgSettingsArabic;

	/**
	 * Adapter currently bound to listviewHome. It is rebuilt for every published search result and
	 * for empty text, and stays null until the first of those. That is why the language buttons
	 * and resumeCode test it before calling notifyDataSetChanged.
	 */
	static HomeSearchAdapter_New homesearchAdapter_new;
	/**
	 * Assigned in onCreate. saveLanguageDailogFlag writes through it, so that static method needs
	 * an instance to have been created first.
	 */
	public static SharedPreferences sharedPref;
	/**
	 * Single shared message dialog. openMessageDialog dismisses whatever it holds before building
	 * a new one. onStop and closeCustomDialogInInterval dismiss it only while
	 * mIsDialogAlreadyDisplaying is true.
	 */
	static Dialog customDialog = null;
	/**
	 * Container of the search bar; a tap anywhere on it opens search mode. Its background is a
	 * gray color in grid mode and a white drawable in search mode.
	 */
	static View viewTopSearch;
	private static SIEditText edtSearch;
	private static SIButton btnClear;
	/**
	 * Taken from globalconstant.context in onCreate and used by the grid's touch listener to close
	 * the keyboard.
	 */
	static InputMethodManager imm;
	static int size;
	/**
	 * Position in globalconstant.listForAdvertiseMent of the home FP advertisement whose image
	 * must still be fetched. downloadImages reads it in both its background and post-execute
	 * steps, so both steps refer to the same advertisement only while it is unchanged.
	 */
	static int imgIndex;
	/**
	 * True from downloadParentImages.onPreExecute until its onPostExecute. fillAdapter checks it
	 * so a second download task is not started while one is running.
	 */
	static boolean flagcontinue = false;
	/**
	 * Set by fillAdapter when some category has no stored image blob and the network is available.
	 * Together with flagcontinue it decides whether downloadParentImages starts.
	 */
	static boolean flagDownload = false;
	/**
	 * tvAddABusiness is hidden in search mode and shown again in grid mode. tvSearchTemp is the
	 * tappable placeholder text shown instead of the edit field while search is closed.
	 */
	static SITextView tvAddABusiness, tvSearchTemp;
	/**
	 * Holds the placeholder. This container and edtSearch are toggled opposite to each other
	 * whenever search opens or closes.
	 */
	private static LinearLayout llTempSearchViewContainerLayout;
	/**
	 * True while the edit field is in search mode. After a switch, the language buttons read it to
	 * choose which clear button to reveal: English btnClear or Arabic btnClear_ar.
	 */
	static boolean mIsSearchBoxCurrentlyVisible = false;
	/**
	 * Pixel margins for the search field, filled from dp values in onCreate. English puts 10 dp on
	 * the left and none on the right, and Arabic the reverse, matching the side where the small
	 * search icon is drawn. Top and bottom are 5 dp each.
	 */
	static int paddingTop = 0, paddingBottom = 0, paddingLeft_en = 0,paddingRight_en=0, paddingLeft_ar = 0,paddingRight_ar=0;
	/**
	 * Set when the home FP advertisement had no usable image and a download was started.
	 * downloadImages applies the fetched image to parentLLforAdd only while this is true.
	 */
	static boolean IsHomeFP = false;
	/**
	 * True while this screen is in front: set in onCreate and onResume, cleared in onPause and
	 * onStop. Asynchforfilter shows and closes its loading dialog only when it is true.
	 */
	static boolean isboolParentList = false;
	private static SIButton btnClear_ar;
	SIButton btnOk;
	ArrayList<ClientDetails> searchList;
	String searchText;
	/**
	 * Latest tip loaded by tipOfDailog; set to null when loading throws.
	 */
	static TipOfTheDay tipOfTheDay = new TipOfTheDay();
	/**
	 * Handlers that post the delayed add and remove steps of the grid animation built in
	 * fillAdapter. Keeping rAdd and rRemove as fields lets fillAdapter(false) cancel them with
	 * removeCallbacks.
	 */
	Handler handlerAdd = new Handler();
	Handler handlerRemove = new Handler();
	Runnable rAdd = null;
	Runnable rRemove = null;
	/**
	 * Column counts: three for the category grid, one while search results are shown. Each path in
	 * this class that leaves search mode sets the grid back to intNumColumnsHome.
	 */
	private static int intNumColumnsHome = 3;
	private static int intNumColumnsHomeSearch = 1;
	/**
	 * True from customDialog.show() until one of this class's dismiss paths runs. It keeps those
	 * paths from dismissing a dialog that is not showing.
	 */
	static boolean mIsDialogAlreadyDisplaying= false;
	LinearLayout linAdd;

	/**
	 * Custom options menu created in onCreate with five items per line in portrait. doMenu shows
	 * and hides it, and choices come back through MenuItemSelectedEvent.
	 */
	private CustomMenu mMenu;

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalconstant.flagforanimation = true;

		// parent_list is inflated into the lldata container before any lookup, so the views it
		// contributes can be found by the findViewById calls that follow.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(ParentCategory.this, R.layout.parent_list, vg);

		listviewHome = (ListView) findViewById(R.id.listviewHome);

		ImageView imgCenterTop = (ImageView) findViewById(R.id.imgCenterTop);
		
		imgCenterTop.setVisibility(View.VISIBLE);

		isboolParentList = true;
		syncbean = new syncBean();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Home Page View");
		// When the sync data holds a non-empty message in English or Arabic,
		// globalconstant.linkDialog is called. With both messages null or empty it is skipped.
		if ((syncBean.getMESSAGE_EN() != null && syncBean.getMESSAGE_EN()
				.length() > 0)
				|| (syncBean.getMESSAGE_AR() != null && syncBean
						.getMESSAGE_AR().length() > 0))
			globalconstant.linkDialog();
		// Published so other code can reach this instance.
		globalconstant.initParentCat = ParentCategory.this;
		ParentCategory.sharedPref = getSharedPreferences(
				"urbanmoon_shared_pref", Context.MODE_PRIVATE);
		globalconstant.flagforForcedClose = false;
		globalconstant.flagforhomesearch = false;
		globalconstant.IsParentCategory = true;
		// saveLanguageDailogFlag writes this key as true once the user has picked a language in
		// openLanguageDailog. Only when it is already true does startup go straight to the tip of
		// the day.
		Boolean isAlreadyDisplayed = sharedPref.getBoolean(
				"Languages_7.1.6", false);

		// The Boolean is auto-unboxed. When the key is absent, getBoolean returns the false
		// default and no tip is scheduled here.
		if (isAlreadyDisplayed == true)
			tipOfDailog();
		
		// stop GPS Service
		if ((globalconstant.currentLatitude != 0d)
				|| (globalconstant.currentLongitude != 0d)) {
			// GPS is stopped once either coordinate is non-zero, which counts as having a
			// location. A reading of exactly 0,0 keeps the service running.
			stopService(new Intent(ParentCategory.this, MyServiceGPS.class));
		}

		// get latest advertisement
		globalconstant.parentLLforAdd = (LinearLayout) findViewById(R.id.parentLLforAdd);
		// Finds the first advertisement whose type is FP and location is H, ignoring case, and
		// stops there through the break. With at least two stored image bytes, the image is
		// decoded and used as the background of parentLLforAdd. Otherwise its index is kept and,
		// when online, downloadImages fetches it. Example: if entry 3 is the first FP/H ad without
		// image bytes, imgIndex becomes 3 and IsHomeFP becomes true.
		if (globalconstant.listForAdvertiseMent != null) {
			int size = globalconstant.listForAdvertiseMent.size();
			for (int i = 0; i < size; i++) {
				AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
						.get(i);
				if ((adv_obj.advt_Type).equalsIgnoreCase("FP")
						&& (adv_obj.advt_Location)
								.equalsIgnoreCase("H")) {
					if (adv_obj.Advt_Image_Object != null
							&& adv_obj.Advt_Image_Object.length >= 2) {
						Drawable d = new BitmapDrawable(
								BitmapFactory.decodeByteArray(
										adv_obj.Advt_Image_Object, 0,
										adv_obj.Advt_Image_Object.length));
						if (d != null) {
							globalconstant.parentLLforAdd
									.setBackgroundDrawable(d);
						}
					} else {
						imgIndex = i;
						IsHomeFP = true;
						if (globalconstant
								.isNetworkAvailable(getApplicationContext())) {
							// Starting with Honeycomb, AsyncTask.execute runs tasks one at a time
							// on a shared serial executor. executeOnExecutor with
							// THREAD_POOL_EXECUTOR lets this download run alongside other tasks;
							// older versions fall back to execute.
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
								new downloadImages()
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new downloadImages().execute();
							}
						}
					}
					break;
				}
			}
		}
		LayoutInflater inflater = getLayoutInflater();
		// setHideOnSelect closes the menu as soon as a choice is made.
		mMenu = new CustomMenu(this, this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		// The category grid, stored globally. It is aliased as actualParentListView further down,
		// and from then on both names refer to the same GridView.
		globalconstant.parentListView = (GridView) findViewById(R.id.pull_refresh_list);

		globalconstant.parentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		viewTopSearch = findViewById(R.id.viewTopSearch);

		edtSearch = (SIEditText) viewTopSearch.findViewById(R.id.editsearch);
		llTempSearchViewContainerLayout = (LinearLayout) viewTopSearch
				.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView) viewTopSearch
				.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton) viewTopSearch.findViewById(R.id.btnclear);
		btnClear_ar = (SIButton) viewTopSearch.findViewById(R.id.btnclear_ar);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		imgSettingsArabic = (ImageButton) findViewById(R.id.imgSettingsArabic);

		tvAddABusiness = (SITextView) findViewById(R.id.tvAddABusiness);
		// The input method manager kept here is reused by the grid touch listener, so keyboard
		// hiding does not look it up on every touch.
		imm = (InputMethodManager) globalconstant.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// getDp2Px turns dp into device pixels, so the margins scale with screen density.
		paddingTop = globalconstant.getDp2Px(5);
		paddingBottom = globalconstant.getDp2Px(5);
		paddingLeft_en = globalconstant.getDp2Px(10);
		paddingRight_en = globalconstant.getDp2Px(0);
		paddingLeft_ar = globalconstant.getDp2Px(0);
		paddingRight_ar = globalconstant.getDp2Px(10);
		
		// One LayoutParams object is shared by all language paths. Each switch calls setMargins on
		// it and reapplies it to edtSearch, so its margins reflect the last language applied.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// The screen starts in grid mode: placeholder visible, edit field and both clear buttons
		// hidden, and the English language button showing.
		llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
		tvSearchTemp.setVisibility(View.VISIBLE);
		edtSearch.setVisibility(View.GONE);
		btnClear.setVisibility(View.GONE);
		btnClear_ar.setVisibility(View.GONE);
		langBtn.setVisibility(View.VISIBLE);
		imgbtnchangelangArabic.setVisibility(View.GONE);

		imgbtnsetting.setBackgroundResource(R.drawable.settingbutton);
		imgSettingsArabic.setBackgroundResource(R.drawable.settingbutton);
		viewTopSearch
				.setBackgroundColor(globalconstant.context.getResources()
						.getColor(R.color.graylayoutbg));
		// Language-specific setup. English uses face_en, left gravity, the search icon on the left
		// and the English margins; the else branch mirrors this for Arabic with right gravity and
		// the icon on the right.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvAddABusiness.setText(Html
					.fromHtml(getString(R.string.add_a_business_en)));
			if (globalconstant.flagforhomesearch) {
				btnClear.setVisibility(View.VISIBLE);
				btnClear_ar.setVisibility(View.GONE);
			}
			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.language_arabic));
			// The language button is sized from language_btn_width and language_btn_height and
			// centered vertically. The Arabic path also adds a 30 pixel left margin.
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
					language_btn_width, language_btn_height);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			imgbtnchangelangArabic.setLayoutParams(mParam);
			tvSearchTemp.setText(globalconstant.context
					.getString(R.string.searchbar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.search_normal, 0);

			edtSearch.setGravity(Gravity.CENTER_VERTICAL
                    | Gravity.LEFT);
			edtSearch.setHint(globalconstant.context
					.getString(R.string.searchbynameorcategory));
			
			mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);

			edtSearch.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_search_small_en, 0, 0, 0);
		} else {
			setFontFaceTypeToViews(1);
			tvAddABusiness.setText(Html
					.fromHtml(getString(R.string.add_a_business_ar)));
			if (globalconstant.flagforhomesearch) {
				btnClear_ar.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
			}
			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.language_arabic));
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
					language_btn_width, language_btn_height);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mParam.setMargins(30, 0, 0, 0);
			imgbtnchangelangArabic.setLayoutParams(mParam);

			tvSearchTemp.setText(globalconstant.context
					.getString(R.string.searchbar_ar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.search_normal_arabic, 0);
			edtSearch.setGravity(Gravity.CENTER_VERTICAL
                    | Gravity.RIGHT);
			edtSearch.setHint(globalconstant.context
					.getString(R.string.searchbynameorcategory_ar));
			mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_search_small_ar, 0);

		}

		// Starts a new business submission. A fresh AddClientObj is stored in Utils and the shared
		// category selection list is emptied before AddClientSubmit opens inside the tab group, so
		// no earlier entry carries over.
		tvAddABusiness.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AddClientObj addClientObj = new AddClientObj();
				Utils.addClientObj = addClientObj;
				Utils.arrforcategory.clear();
				Intent i = new Intent(ParentCategory.this.getParent(),
						AddClientSubmit.class);

				TabGroupActivity parentActivity = (TabGroupActivity) ParentCategory.this
						.getParent();
				parentActivity.startChildActivity("Setting", i);
			}
		});

		// While the field has focus, the settings button of the current language is hidden. Losing
		// focus shows the right settings button again and clears both search flags.
		edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {

					if (globalconstant.isEnglishLanguage)
						imgbtnsetting.setVisibility(View.INVISIBLE);
					else
						imgSettingsArabic.setVisibility(View.INVISIBLE);
					globalconstant.flagforhomesearch = true;
					mIsSearchBoxCurrentlyVisible = true;
				} else {
					if (globalconstant.isEnglishLanguage) {
						imgbtnsetting.setVisibility(View.VISIBLE);
						imgSettingsArabic.setVisibility(View.INVISIBLE);
					} else {
						imgbtnsetting.setVisibility(View.INVISIBLE);
						imgSettingsArabic.setVisibility(View.VISIBLE);
					}
					globalconstant.flagforhomesearch = false;
					mIsSearchBoxCurrentlyVisible = false;
				}

			}
		});
		// Debounces typing. onTextChanged cancels the pending timer, and afterTextChanged
		// schedules a new one only when the text is longer than two characters, so a search starts
		// 500 ms after the last keystroke. Example: typing a four-letter word quickly creates a
		// timer at three letters that the fourth keystroke cancels, and one search for the full
		// word runs after the pause. Shorter text clears the results at once.
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Cancelling stops the previously scheduled search. A cancelled Timer cannot
				// schedule again, which is why afterTextChanged creates a new one each time.
				if (timer != null) {
					timer.cancel();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(final Editable s) {
				if (s.length() > 2) {
					timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {

							// The TimerTask runs on the Timer's own thread, so reading the text,
							// starting the AsyncTask and touching views are moved onto the UI
							// thread.
							ParentCategory.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									try {
										// AsyncforSearchListFill copies searchText as its query
										// and compares against it again when its results arrive.
										// Setting it here marks this text as the current search.
										searchText = s.toString();

										if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
											new AsyncforSearchListFill()
													.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										} else {
											new AsyncforSearchListFill()
													.execute();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									globalconstant.flagforhomesearch = true;
									UrbanMoonApplication
											.googleAnalyticsHashLog(
													"SearchText_HomePage",
													"UserInput", searchText,
													null);
									edtSearch.requestFocus();
									globalconstant
											.makeCursurAtLastInSearch(edtSearch);
								}
							});
						}
					}, DELAY);
				} else {

					// Text of two characters or fewer puts an empty result adapter on both the
					// grid and the result list, and keeps focus with the cursor at the end.
					ArrayList<Object> emptylist = new ArrayList<Object>();
					emptylist.clear();
					homesearchAdapter_new = new HomeSearchAdapter_New(
							globalconstant.context, emptylist, null);

					globalconstant.actualParentListView
							.setAdapter(homesearchAdapter_new);

					listviewHome.setAdapter(homesearchAdapter_new);
					edtSearch.requestFocus();
					edtSearch.setFocusable(true);
					edtSearch.setFocusableInTouchMode(true);
					edtSearch.requestFocus();
					globalconstant.makeCursurAtLastInSearch(edtSearch);

				}
			}
		});
		// Leaves search mode in the English layout: result list hidden, grid back with three
		// columns, keyboard closed. The saved search text is cleared so resumeCode will not reopen
		// search.
		btnClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				listviewHome.setVisibility(View.GONE);
				globalconstant.actualParentListView
						.setVisibility(View.VISIBLE);

				tvAddABusiness.setVisibility(View.VISIBLE);
				globalconstant.parentListView
						.setNumColumns(intNumColumnsHome);
				InputMethodManager imm2 = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.mLastSearchInHomeScreen = "";
				// clearFocus runs before the text is emptied, so the focus listener restores the
				// settings button and clears the search flags first.
				edtSearch.clearFocus();
				// Emptying the text fires the TextWatcher, which binds an empty result adapter to
				// the grid. parentCategoryAdapter is set on the grid after this, further down, to
				// put the categories back.
				edtSearch.setText("");
				edtSearch.setFocusable(false);
				globalconstant.flagforhomesearch = false;
				edtSearch.setVisibility(View.GONE);

				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				tvSearchTemp.setVisibility(View.VISIBLE);

				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);

				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));

				globalconstant.actualParentListView
						.setBackgroundColor(getResources().getColor(
								R.color.common_bg));
				globalconstant.actualParentListView
						.setAdapter(globalconstant.parentCategoryAdapter);
				globalconstant.actualParentListView.invalidate();
				mIsSearchBoxCurrentlyVisible = false;
			}
		});

		// Same steps as btnClear, for the Arabic layout. Here the saved search text is cleared and
		// focus dropped before the views change.
		btnClear_ar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.mLastSearchInHomeScreen = "";
				edtSearch.clearFocus();
				listviewHome.setVisibility(View.GONE);
				globalconstant.actualParentListView
						.setVisibility(View.VISIBLE);

				tvAddABusiness.setVisibility(View.VISIBLE);
				globalconstant.parentListView
						.setNumColumns(intNumColumnsHome);
				InputMethodManager imm2 = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm2.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				edtSearch.setText("");
				edtSearch.setFocusable(false);
				globalconstant.flagforhomesearch = false;
				edtSearch.setVisibility(View.GONE);

				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				tvSearchTemp.setVisibility(View.VISIBLE);

				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);

				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));

				globalconstant.actualParentListView
						.setBackgroundColor(getResources().getColor(
								R.color.common_bg));
				globalconstant.actualParentListView
						.setAdapter(globalconstant.parentCategoryAdapter);
				globalconstant.actualParentListView.invalidate();
				mIsSearchBoxCurrentlyVisible = false;
			}
		});

		// Both the placeholder text and the whole search bar open search mode.
		tvSearchTemp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});

		viewTopSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});

		// Opens Setting inside the tab group under the id Setting, after logging Page_AboutUs to
		// Flurry when enabled and to Google Analytics. IsSetting stays true until onResume here
		// clears it.
		imgbtnsetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.toptodownanimation = true;
				globalconstant.IsSetting = true;
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("Page_AboutUs");

				UrbanMoonApplication.googleAnalyticsHashLog("Page_AboutUs",
						null, null, null);
				Intent i = new Intent(ParentCategory.this.getParent(),
						Setting.class);
				TabGroupActivity parentActivity = (TabGroupActivity) ParentCategory.this
						.getParent();
				parentActivity.startChildActivity("Setting", i);
			}
		});
		// Arabic-layout twin of the settings handler above, with the same steps.
		imgSettingsArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.toptodownanimation = true;
				globalconstant.IsSetting = true;
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("Page_AboutUs");
				UrbanMoonApplication.googleAnalyticsHashLog("Page_AboutUs",
						null, null, null);
				Intent i = new Intent(ParentCategory.this.getParent(),
						Setting.class);
				TabGroupActivity parentActivity = (TabGroupActivity) ParentCategory.this
						.getParent();
				parentActivity.startChildActivity("Setting", i);
			}
		});

		// Switches from English to Arabic. It saves choice 1 with splash1.saveAppLanguage, applies
		// the Arabic font and texts, and shows btnClear_ar only if search is open. When the
		// language is already Arabic, only the two language buttons swap and the tap is logged.
		// Both adapters are then notified so their rows redraw, and the title is refreshed.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					if (mIsSearchBoxCurrentlyVisible) {
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.VISIBLE);
						imgbtnsetting.setVisibility(View.INVISIBLE);
					} else {
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}
					// Outside search mode, with flagforhomesearch false, the Arabic settings
					// button replaces the English one.
					if (!globalconstant.flagforhomesearch) {
						imgbtnsetting.setVisibility(View.GONE);
						imgSettingsArabic.setVisibility(View.VISIBLE);
					}
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_english));
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
							language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30, 0, 0, 0);
					imgbtnchangelangArabic.setLayoutParams(mParam);

					tvAddABusiness.setText(Html
							.fromHtml(getString(R.string.add_a_business_ar)));
					tvSearchTemp
							.setText(globalconstant.context
									.getString(R.string.searchbar_ar));
					tvSearchTemp
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.search_normal_arabic, 0);

					edtSearch.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.RIGHT);
					edtSearch.setHint(globalconstant.context
							.getString(R.string.searchbynameorcategory_ar));
					// The shared layout params get the Arabic margins, 0 on the left and 10 dp on
					// the right, before being reapplied.
					mSearchViewLayoutParams.setMargins(paddingLeft_ar,
							paddingTop, paddingRight_ar, paddingBottom);

					edtSearch.setLayoutParams(mSearchViewLayoutParams);

					edtSearch
							.setCompoundDrawablesWithIntrinsicBounds(0, 0,
									R.drawable.ic_search_small_ar, 0);
				}
				// notifyDataSetChanged makes the existing rows redraw with the newly selected
				// language.
				if (homesearchAdapter_new != null)
					homesearchAdapter_new.notifyDataSetChanged();
				globalconstant.parentCategoryAdapter.notifyDataSetChanged();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Switches from Arabic back to English, saving choice 0 and mirroring langBtn. When the
		// language is already English, only the visible language button changes and the tap is
		// logged.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);
				if (globalconstant.isEnglishLanguage) {

				} else {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);

					if (!globalconstant.flagforhomesearch) {
						imgbtnsetting.setVisibility(View.VISIBLE);
						imgSettingsArabic.setVisibility(View.GONE);
					}
					tvAddABusiness.setText(Html
							.fromHtml(getString(R.string.add_a_business_en)));
					langBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					// The English clear button appears only when search is open; otherwise both
					// clear buttons stay hidden.
					if (mIsSearchBoxCurrentlyVisible) {
						btnClear.setVisibility(View.VISIBLE);
						btnClear_ar.setVisibility(View.GONE);
						imgSettingsArabic.setVisibility(View.INVISIBLE);
					} else {
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);

					}
					edtSearch.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
					edtSearch.setHint(globalconstant.context
							.getString(R.string.searchbynameorcategory));
					mSearchViewLayoutParams.setMargins(paddingLeft_en,
							paddingTop, paddingRight_en, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch
							.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.ic_search_small_en, 0, 0, 0);
					tvSearchTemp.setText(globalconstant.context
							.getString(R.string.searchbar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.search_normal, 0, 0, 0);

				}
				if (homesearchAdapter_new != null)
					homesearchAdapter_new.notifyDataSetChanged();
				globalconstant.parentCategoryAdapter.notifyDataSetChanged();
				globalconstant.mainscreen.changeTitle();
			}
		});
		// From here both names hold the same grid. The listeners set up above only read
		// actualParentListView when they fire, which is after this assignment.
		globalconstant.actualParentListView = globalconstant.parentListView;

		// Spacing depends on the exact screen width in pixels. Widths 480, 720 and 1080 get 10
		// horizontal and 25 vertical; 540 gets 10 and 20; any other width gets 20 and 80. Example:
		// deviceWidth 540 yields spacing 10 by 20.
		if (deviceWidth == 1080 || deviceWidth == 480 || deviceWidth == 720
				|| deviceWidth == 540) {
			globalconstant.actualParentListView.setHorizontalSpacing(10);
			globalconstant.actualParentListView
					.setVerticalSpacing((deviceWidth == 540) ? 20 : 25);
		} else {
			globalconstant.actualParentListView.setHorizontalSpacing(20);
			globalconstant.actualParentListView.setVerticalSpacing(80);
		}
		globalconstant.parentListView.setNumColumns(intNumColumnsHome);
		// FOCUS_BEFORE_DESCENDANTS lets the grid take focus ahead of its item views.
		globalconstant.parentListView
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		globalconstant.actualParentListView
				.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

		// The scrolling cache is off and the cache color hint is fully transparent, so the
		// common_bg background shows while scrolling.
		globalconstant.actualParentListView.setScrollingCacheEnabled(false);
		globalconstant.actualParentListView.setCacheColorHint(Color
				.parseColor("#00000000"));

		globalconstant.actualParentListView
				.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		globalconstant.actualParentListView
				.setBackgroundColor(getResources().getColor(R.color.common_bg));

		// The first load uses the non-animated path of fillAdapter, which also decodes stored
		// category images right away.
		fillAdapter(false);

	}

	/**
	 * Enters search mode: white search bar, result list in place of the grid, and a focused edit
	 * field in place of the placeholder. The keyboard is forced open through the input method
	 * manager of globalconstant.contTab. The shared flags are set before the language-specific
	 * clear button, margins and icon are applied.
	 */
	private void showSearchView() {
		viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
		listviewHome.setVisibility(View.VISIBLE);
		globalconstant.actualParentListView.setVisibility(View.GONE);
		tvAddABusiness.setVisibility(View.GONE);
		llTempSearchViewContainerLayout.setVisibility(View.GONE);
		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) globalconstant.contTab
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager
				.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);

		globalconstant.flagforhomesearch = true;
		mIsSearchBoxCurrentlyVisible = true;

		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			btnClear.setVisibility(View.VISIBLE);
			mSearchViewLayoutParams.setMargins(paddingLeft_en,
					paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_search_small_en, 0, 0, 0);
		} else {
			setFontFaceTypeToViews(1);
			btnClear_ar.setVisibility(View.VISIBLE);
			mSearchViewLayoutParams.setMargins(paddingLeft_ar,
					paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_search_small_ar, 0);
		}

	}

	/**
	 * While the result list is on screen, Back closes search instead of leaving. isShown is true
	 * only when the list and all its ancestors are visible.
	 */
	@Override
	public void onBackPressed() {
		if (listviewHome != null && listviewHome.isShown())
			setSearchListHide();
		else
			super.onBackPressed();
	}

	/**
	 * This Method hide the Search Listview View in Home Screen
	 */
	public static void setSearchListHide() {
		// Runs the same restoring steps as the clear buttons, but is callable without an instance.
		// It does not clear mLastSearchInHomeScreen, so the next onPause overwrites it with the
		// now empty field text.
		listviewHome.setVisibility(View.GONE);
		globalconstant.actualParentListView
				.setVisibility(View.VISIBLE);

		tvAddABusiness.setVisibility(View.VISIBLE);
		globalconstant.parentListView
				.setNumColumns(intNumColumnsHome);
		InputMethodManager imm = (InputMethodManager) globalconstant.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		// As with the clear buttons, emptying the text binds an empty adapter to the grid through
		// the TextWatcher, and the category adapter is set back afterwards.
		edtSearch.setText("");
		edtSearch.setFocusable(false);
		globalconstant.flagforhomesearch = false;
		edtSearch.setVisibility(View.GONE);

		llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
		tvSearchTemp.setVisibility(View.VISIBLE);

		btnClear.setVisibility(View.GONE);
		btnClear_ar.setVisibility(View.GONE);

		viewTopSearch.setBackgroundColor(globalconstant.context
				.getResources().getColor(R.color.graylayoutbg));

		globalconstant.actualParentListView
				.setAdapter(globalconstant.parentCategoryAdapter);
		globalconstant.actualParentListView.invalidate();
		mIsSearchBoxCurrentlyVisible = false;
	}

	/**
	 * Opens the target of a pending link, checked in this order: client id, promotion id, deal id;
	 * only the first positive one is handled. resumeCode calls it 100 ms after resume. The client
	 * and promotion ids are reset to zero after launching, so the next resume does not open the
	 * same screen again.
	 */
	public void ClientCalled() {

		// An unknown client id launches nothing and leaves the link ids as they are.
		if (globalconstant.linkCLIENT > 0) {

			final ClientDetails clientDetails = globalconstant.dbhelper
					.getClientDetailsForClientId(globalconstant.linkCLIENT);
			if (clientDetails != null) {
				globalconstant.clientdetailsforclientlisting = clientDetails;
				globalconstant.colorarr = globalconstant
						.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
				// A client with more branches, or a link that names a branch, opens
				// ClientDetailsActivity on that branch. Names are built as parent category |
				// client | branch, so parent Food, client Alpha and branch Mall give Food | Alpha
				// | Mall.
				if (clientDetails.hasMoreBranches == 1
						|| globalconstant.linkBRANCH > 0) {
					int branchKey;
					branchKey = globalconstant.linkBRANCH;
					BranchDetails branchDetails = globalconstant.dbhelper
							.getBranchForClientidAndBranchId(
									globalconstant.linkCLIENT, branchKey);

					globalconstant.brachcontactforclientlisting = branchDetails;
					String branchName_ar = clientDetails.client_cat_parentName_ar
							+ " | " + clientDetails.client_name_ar + " | "
							+ branchDetails.branch_name_ar;
					String branchName_en = clientDetails.client_cat_parentName_en
							+ " | " + clientDetails.client_name_en + " | "
							+ branchDetails.branch_name_en;

					// When the visit came from an advertisement, the ad name is logged with C=
					// client and B= branch, in the Flurry event when enabled and in the Google
					// Analytics log.
					if (globalconstant.ObjForAdvertiseMent != null) {
						if (globalconstant.isFlurry) {
							Map<String, String> params = new HashMap<String, String>();
							params.put(
									globalconstant.ObjForAdvertiseMent.advt_Name,
									"C=" + clientDetails.client_name_en
											+ " B="
											+ branchDetails.branch_name_en);
							FlurryAgent.logEvent("Advertisement", params);
						}

						UrbanMoonApplication.googleAnalyticsHashLog(
								"Advertisement",
								globalconstant.ObjForAdvertiseMent.advt_Name,
								"C=" + clientDetails.client_name_en + " B="
										+ branchDetails.branch_name_en, null);
					}

					globalconstant.flagforanimation = true;
					Intent i = new Intent(ParentCategory.this.getParent(),
							ClientDetailsActivity.class);
					TabGroupActivity parentActivity = (TabGroupActivity) ParentCategory.this
							.getParent();
					i.putExtra("foredtwhtsnew",
							clientDetails.client_cat_parentName_en);
					i.putExtra("clientName_ar", branchName_ar);
					i.putExtra("clientName_en", branchName_en);
					i.putExtra("client_name_ar", clientDetails.client_name_ar);
					i.putExtra("client_name_en", clientDetails.client_name_en);
					i.putExtra("headerTitleEn",
							clientDetails.client_cat_parentName_en);
					i.putExtra("headerTitleAr",
							clientDetails.client_cat_parentName_ar);
					// The branch key travels as a string extra, together with fromBranch set to 1.
					i.putExtra("branch", String.valueOf(branchDetails.key));
					i.putExtra("fromBranch", 1);
					parentActivity.startChildActivity("Home", i);
					globalconstant.linkBRANCH = 0;
					globalconstant.linkCLIENT = 0;
				} else {

					// Without branches the names have two parts, parent category | client.
					String branchName_ar = clientDetails.client_cat_parentName_ar
							+ " | " + clientDetails.client_name_ar;
					String branchName_en = clientDetails.client_cat_parentName_en
							+ " | " + clientDetails.client_name_en;

					globalconstant.isFromEventDetails = false;
					if (globalconstant.ObjForAdvertiseMent != null) {
						if (globalconstant.isFlurry) {
							Map<String, String> params = new HashMap<String, String>();
							params.put(
									globalconstant.ObjForAdvertiseMent.advt_Name,
									"C=" + clientDetails.client_name_en);
							FlurryAgent.logEvent("Advertisement", params);
						}

						UrbanMoonApplication.googleAnalyticsHashLog(
								"Advertisement",
								globalconstant.ObjForAdvertiseMent.advt_Name,
								"C=" + clientDetails.client_name_en, null);

					}
					Intent i = new Intent(ParentCategory.this.getParent(),
							ClientDetailsActivity.class);
					TabGroupActivity parentActivity = (TabGroupActivity) ParentCategory.this
							.getParent();
					i.putExtra("foredtwhtsnew",
							clientDetails.client_cat_parentName_en);
					i.putExtra("clientName_ar", branchName_ar);
					i.putExtra("clientName_en", branchName_en);
					i.putExtra("client_name_ar", clientDetails.client_name_ar);
					i.putExtra("client_name_en", clientDetails.client_name_en);
					i.putExtra("headerTitleEn",
							clientDetails.client_cat_parentName_en);
					i.putExtra("headerTitleAr",
							clientDetails.client_cat_parentName_ar);
					parentActivity.startChildActivity("Home", i);
					globalconstant.linkBRANCH = 0;
					globalconstant.linkCLIENT = 0;
				}

				globalconstant.flagforanimation = true;

			}

		} else if (globalconstant.linkPROMO > 0) {
			// A promotion link opens EventDetailsActivity in the Events tab stack only when a
			// valid promotion with a positive key is found. The origin flags say it came from this
			// home screen, and promo_ObjforDetails holds the object for the details screen.
			PromotionDetails getValidPromotionsForPromotionId = globalconstant.dbhelper
					.getValidPromotionsForPromotionId(globalconstant.linkPROMO);
			if (getValidPromotionsForPromotionId != null
					&& getValidPromotionsForPromotionId.key > 0) {

				globalconstant.isFromClientDetails = false;
				globalconstant.isfromParent = true;
				globalconstant.isfromEvent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				globalconstant.flagforanimation = true;
				PromotionDetails promo_Obj = getValidPromotionsForPromotionId;
				globalconstant.promo_ObjforDetails = promo_Obj;
				if (globalconstant.ObjForAdvertiseMent != null) {
					if (globalconstant.isFlurry) {

						Map<String, String> params = new HashMap<String, String>();
						params.put(
								globalconstant.ObjForAdvertiseMent.advt_Name,
								"P=" + promo_Obj.promoName_en);
						FlurryAgent.logEvent("Advertisement", params);
					}
					UrbanMoonApplication.googleAnalyticsHashLog("Advertisement",
							globalconstant.ObjForAdvertiseMent.advt_Name, "P="
									+ promo_Obj.promoName_en, null);
				}

				Intent i = new Intent(this.getParent(),
						EventDetailsActivity.class);

				TabGroupActivity parentActivity = ((TabGroupActivity) this
						.getParent());
				parentActivity.startChildActivity("Events", i);
				globalconstant.linkPROMO = 0;
			}
		} else if (globalconstant.linkDealID > 0) {
			try {
				globalconstant.tabHost.setCurrentTab(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * On the Back key the main screen and the tab bar are made visible again. True is returned for
	 * every key code.
	 */
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			globalconstant.mainscreen.setvisibilityVisible();
			globalconstant.tabGroup.setVisibility(View.VISIBLE);
		}
		return true;
	}

	/**
	 * The current debounce timer. It is replaced on each keystroke that schedules a search and
	 * cancelled in onDestroy, so a pending search does not fire afterwards.
	 */
	private Timer timer = new Timer();
	/**
	 * Debounce delay in milliseconds between the last keystroke and the search.
	 */
	private final long DELAY = 500;


	/**
	 * Searches for the trimmed field text when it has at least two characters, unlike the
	 * TextWatcher's more-than-two rule, so two letters are searched here but not while typing.
	 * Empty text shows an empty adapter, and a single character changes nothing. The grid is set
	 * to one column at the start and back to three before returning.
	 */
	public void searchData() {
		searchText = edtSearch.getText().toString().trim();
		// branchContacts is emptied before each search.
		globalconstant.branchContacts.clear();
		globalconstant.parentListView.setNumColumns(intNumColumnsHomeSearch);
		globalconstant.flagforhomesearch = true;
		try {
			if (searchText != null && searchText.length() >= 2) {

				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);

				globalconstant.flagforhomesearch = true;

				try {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
						new AsyncforSearchListFill()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncforSearchListFill().execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				edtSearch.requestFocus();
				edtSearch.setFocusable(true);
				edtSearch.setFocusableInTouchMode(true);
				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);
				UrbanMoonApplication.googleAnalyticsHashLog("SearchTextPage",
						"UserInput", searchText, null);

			} else if (searchText.length() == 0) {
				ArrayList<Object> emptylist = new ArrayList<Object>();
				emptylist.clear();
				homesearchAdapter_new = new HomeSearchAdapter_New(
						globalconstant.context, emptylist, null);

				globalconstant.actualParentListView
						.setAdapter(homesearchAdapter_new);
				listviewHome.setAdapter(homesearchAdapter_new);
				edtSearch.requestFocus();
				edtSearch.setFocusable(true);
				edtSearch.setFocusableInTouchMode(true);
				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		globalconstant.parentListView.setNumColumns(intNumColumnsHome);
	}

	/**
	 * Works like searchData, with a two-character minimum. Shorter text, including a single
	 * character, binds an empty adapter to the result list only. On the search path the grid's
	 * column count is set to one and left there.
	 */
	public void SearchText() {
		String text = edtSearch.getText().toString().trim();

		if (text != null && text.length() >= 2) {
			globalconstant.parentListView
					.setNumColumns(intNumColumnsHomeSearch);
			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			globalconstant.flagforhomesearch = true;
			searchText = text;
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					new AsyncforSearchListFill()
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncforSearchListFill().execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			UrbanMoonApplication.googleAnalyticsHashLog("SearchTextPage",
					"UserInput", text, null);
		} else {
			ArrayList<Object> searchListtest = new ArrayList<Object>();
			searchListtest.clear();
			homesearchAdapter_new = new HomeSearchAdapter_New(
					ParentCategory.this, searchListtest, null);
			listviewHome.setAdapter(homesearchAdapter_new);
			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
		}
	}

	/**
	 * Clears ClientListing.searchFilter so a filter picked from the result list does not apply to
	 * the next listing opened. Progress dialogs left by the listing or search screens are
	 * dismissed before resumeCode rebuilds the layout.
	 */
	@Override
	public void onResume() {
		super.onResume();

		ClientListing.searchFilter = null;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Home Page View");
		isboolParentList = true;
		// Clears the flag set by the settings buttons once the screen is back in front.
		if (globalconstant.IsSetting)
			globalconstant.IsSetting = false;
		if (globalconstant.clientlistingProgress != null)
			globalconstant.clientlistingProgress.dismiss();
		if (globalconstant.searchProgress != null)
			globalconstant.searchProgress.dismiss();
		resumeCode();
	}

	/**
	 * Restores the screen on each resume. globalconstant.context is pointed at this activity
	 * because the click handlers navigate through globalconstant.context.getParent(). Search mode
	 * is reopened when onPause saved non-empty text. The language-specific views are then set and
	 * the adapters refreshed, and ClientCalled runs 100 ms later.
	 */
	public void resumeCode() {
		// ADJUST_PAN pans the window for the keyboard instead of resizing the layout.
		globalconstant.conActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The origin flags mark home as the source for the screens opened next.
		globalconstant.isfromFavourite = false;
		globalconstant.isfromRSS = false;
		globalconstant.isfromSearch = false;
		globalconstant.isfromEvent = false;
		globalconstant.isfromParent = true;
		globalconstant.context = this;
		globalconstant.IsParentCategory = true;

		if (globalconstant.isEnglishLanguage) {
			// Show/Hide EditText for English language
			if (globalconstant.mLastSearchInHomeScreen.length() > 0) {
				// Restoring the saved text through setText fires the TextWatcher. Text longer than
				// two characters therefore runs the search again 500 ms later and rebuilds the
				// result list.
				edtSearch.setText(globalconstant.mLastSearchInHomeScreen);

				llTempSearchViewContainerLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);

				btnClear.setVisibility(View.VISIBLE);
				btnClear_ar.setVisibility(View.GONE);

				mIsSearchBoxCurrentlyVisible = true;
				globalconstant.flagforhomesearch = true;
				imgbtnsetting.setVisibility(View.INVISIBLE);

				listviewHome.setVisibility(View.VISIBLE);
				globalconstant.actualParentListView.setVisibility(View.GONE);
			} else {
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagforhomesearch = false;

				listviewHome.setVisibility(View.GONE);
				globalconstant.actualParentListView.setVisibility(View.VISIBLE);
			}

			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			// These run after the branch above, so the English settings button ends visible even
			// when search was reopened.
			imgbtnsetting.setVisibility(View.VISIBLE);
			imgSettingsArabic.setVisibility(View.GONE);
			tvAddABusiness.setText(Html
					.fromHtml(getString(R.string.add_a_business_en)));
			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_arabic));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.language_arabic));
			// In English the Arabic-language button uses wrap-content size, not the fixed language
			// button size used elsewhere.
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			imgbtnchangelangArabic.setLayoutParams(mParam);

			tvSearchTemp.setText(globalconstant.context
					.getString(R.string.searchbar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.search_normal, 0, 0, 0);
			edtSearch.setGravity(Gravity.CENTER_VERTICAL
                    | Gravity.LEFT);
			edtSearch.setHint(globalconstant.context
					.getString(R.string.searchbynameorcategory));
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_search_small_en, 0, 0, 0);

			mSearchViewLayoutParams.setMargins(paddingLeft_en,
					paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);

			setFontFaceTypeToViews(0);
		} else {
			// Show/Hide EditText for Arabic language
			if (globalconstant.mLastSearchInHomeScreen.length() > 0) {
				edtSearch.setText(globalconstant.mLastSearchInHomeScreen);

				llTempSearchViewContainerLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);

				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.VISIBLE);

				mIsSearchBoxCurrentlyVisible = true;
				globalconstant.flagforhomesearch = true;
				imgbtnsetting.setVisibility(View.INVISIBLE);

				listviewHome.setVisibility(View.VISIBLE);
				globalconstant.actualParentListView.setVisibility(View.GONE);
			} else {
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagforhomesearch = false;

				listviewHome.setVisibility(View.GONE);
				globalconstant.actualParentListView.setVisibility(View.VISIBLE);
			}
			// The Arabic layout shows the other language button and the Arabic settings button.
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgbtnsetting.setVisibility(View.GONE);
			imgSettingsArabic.setVisibility(View.VISIBLE);
			tvAddABusiness.setText(Html
					.fromHtml(getString(R.string.add_a_business_ar)));
			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.language_english));
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
					language_btn_width, language_btn_height);

			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mParam.setMargins(30, 0, 0, 0);
			imgbtnchangelangArabic.setLayoutParams(mParam);

			tvSearchTemp.setText(globalconstant.context
					.getString(R.string.searchbar_ar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.search_normal_arabic, 0);
			edtSearch.setGravity(Gravity.CENTER_VERTICAL
                    | Gravity.RIGHT);
			edtSearch.setHint(globalconstant.context
					.getString(R.string.searchbynameorcategory_ar));
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_search_small_ar, 0);

			mSearchViewLayoutParams.setMargins(paddingLeft_ar,
					paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);

			setFontFaceTypeToViews(1);

		}
		// The result adapter is refreshed 200 ms later and the category adapter on the grid's next
		// message, both after the layout changes above.
		if (homesearchAdapter_new != null) {
			Runnable r = new Runnable() {
				public void run() {
					homesearchAdapter_new.notifyDataSetChanged();
				}
			};
			new Handler().postDelayed(r, 200);
		}
		if (globalconstant.parentCategoryAdapter != null) {
			globalconstant.actualParentListView.post(new Runnable() {
				public void run() {
					globalconstant.parentCategoryAdapter.notifyDataSetChanged();
				}
			});
		}
		
		// ClientCalled is delayed 100 ms so a pending link opens its screen after this resume has
		// finished.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				ClientCalled();

			}
		}, 100);
		
		globalconstant.mainscreen.changeTitle();
		
	}

	/**
	 * When Flurry is enabled, a session starts with globalconstant.flurryAPIKey and ends in
	 * onStop. With Google Analytics enabled, an app view hit is sent.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// Start Flurry Analytics

		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(ParentCategory.this, globalconstant.flurryAPIKey);
		}

		if (globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());

	}

	/**
	 * Closes the keyboard and clears the home flags. The trimmed search text is saved so
	 * resumeCode can reopen search with it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		globalconstant.hideKeyboard(edtSearch, this);
		isboolParentList = false;
		globalconstant.IsParentCategory = false;
		globalconstant.mLastSearchInHomeScreen = edtSearch.getText().toString()
				.trim();
	}

	/**
	 * Ends the Flurry session started in onStart and dismisses the shared dialog if it is showing,
	 * so it is closed when the screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		isboolParentList = false;
		globalconstant.isSplash2Initial = false;
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(ParentCategory.this);

		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}

	/**
	 * Requests garbage collection and cancels the current debounce timer before the base class
	 * tears down.
	 */
	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		timer.cancel();
		super.onDestroy();

	}

	/**
	 * Created in onCreate before any language path uses it; null before that.
	 */
	private RelativeLayout.LayoutParams mSearchViewLayoutParams = null;

	/**
	 * Reloads the parent categories from the database and binds a new ParentCategoryAdapter to the
	 * grid. Stored image blobs longer than one byte are collected into arrParentImages. A missing
	 * image while online starts downloadParentImages, unless one is running. flag true also plays
	 * the animation below; flag false cancels that animation and decodes each stored blob into the
	 * row's bitmap at once.
	 */
	public void fillAdapter(boolean flag) {
		if (flag) {
			globalconstant.updateAdapterFlag = false;
			// The old list is emptied before the reference is replaced by the fresh query result.
			globalconstant.listParentCategory.clear();

			globalconstant.listParentCategory = globalconstant.dbhelper
					.getParentCategories();

			// size is static and must stay equal to the list length, so it is reassigned here
			// each time the list is reloaded. downloadParentImages copies the rows instead.
			size = globalconstant.listParentCategory.size();
			if (size > 0) {
				CategoryDetails tb_aa;
				int k = 0;
				for (int i = 0; i < size; i++) {
					tb_aa = globalconstant.listParentCategory.get(i);
					if (tb_aa.catImage_blob != null
							&& tb_aa.catImage_blob.length > 1) {
						// add(k, …) inserts at position k and shifts later entries, so rows with
						// images fill positions 0, 1, 2 and on in list order. Example: rows with
						// image, without image, with image put the two blobs at 0 and 1.
						globalconstant.arrParentImages.add(k, tb_aa.catImage_blob);
						k++;
					} else if (globalconstant
							.isNetworkAvailable(globalconstant.context)) {
						flagDownload = true;
					}
				}
				// A download starts only when some row lacked an image while online and no
				// download is already running.
				if (flagDownload && !flagcontinue)
					try {
						new downloadParentImages().execute();
					} catch (Exception e) {
						e.printStackTrace();

					}
			}

			globalconstant.parentCategoryAdapter = new ParentCategoryAdapter(
					this,
					globalconstant.listParentCategory);

			globalconstant.actualParentListView
					.setAdapter(globalconstant.parentCategoryAdapter);

			// After one second, an empty CategoryDetails is inserted at index 0 and
			// updateAdapterFlag is set, which shifts every category one cell. The third visible
			// child then animates with toptodown for 500 ms.
			rAdd = new Runnable() {
				public void run() {
					globalconstant.updateAdapterFlag = true;
					globalconstant.listParentCategory.add(0,
							new CategoryDetails());
					globalconstant.parentCategoryAdapter
							.notifyDataSetChanged();
					Animation anim = AnimationUtils.loadAnimation(
							ParentCategory.this, R.anim.toptodown);
					anim.setDuration(500);
					try {
						// With fewer than three visible children, getChildAt returns null. The
						// resulting exception is caught and printed, and only the animation is
						// skipped.
						globalconstant.actualParentListView.getChildAt(2)
								.startAnimation(anim);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			handlerAdd.postDelayed(rAdd, 1000);
			// Three seconds after the insert the empty row is removed again, but only while
			// updateAdapterFlag is still set. Nothing is removed if the flag was cleared in the
			// meantime, for example by fillAdapter(true) clearing it at its start.
			rRemove = new Runnable() {
				public void run() {
					if (globalconstant.updateAdapterFlag) {
						globalconstant.updateAdapterFlag = false;
						globalconstant.listParentCategory.remove(0);
						globalconstant.parentCategoryAdapter
								.notifyDataSetChanged();
					}
				}
			};
			handlerRemove.postDelayed(rRemove, 4000);

		} else {
			// The non-animated path cancels pending animation steps first, so they cannot insert
			// into or remove from the list loaded below.
			handlerAdd.removeCallbacks(rAdd);
			handlerRemove.removeCallbacks(rRemove);
			globalconstant.listParentCategory.clear();
			globalconstant.listParentCategory = globalconstant.dbhelper
					.getParentCategories();

			size = globalconstant.listParentCategory.size();
			if (size > 0) {
				CategoryDetails tb_aa;
				int k = 0;

				for (int i = 0; i < size; i++) {
					tb_aa = globalconstant.listParentCategory.get(i);
					if (tb_aa.catImage_blob != null
							&& tb_aa.catImage_blob.length > 1) {
						globalconstant.arrParentImages.add(k, tb_aa.catImage_blob);
						// Decoding runs here on the calling thread, once per stored blob, so the
						// adapter can draw these rows without waiting for the download task.
						Bitmap bmp = BitmapFactory.decodeByteArray(
								tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length);
						globalconstant.listParentCategory.get(i).bitmap = bmp;
						k++;
					} else if (globalconstant
							.isNetworkAvailable(globalconstant.context)) {
						flagDownload = true;
					}
				}
				if (flagDownload && !flagcontinue)
					try {
						new downloadParentImages().execute();
					} catch (Exception e) {

					}
			}

			globalconstant.parentCategoryAdapter = new ParentCategoryAdapter(
					this,
					globalconstant.listParentCategory);

			globalconstant.actualParentListView
					.setAdapter(globalconstant.parentCategoryAdapter);
			// When search is active, the result adapter is put back on the result list.
			if (globalconstant.flagforhomesearch) {
				listviewHome.setAdapter(homesearchAdapter_new);
			}

		}

		// Touching the grid closes the keyboard. Returning false leaves the touch to the grid for
		// scrolling and taps.
		globalconstant.actualParentListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				imm.hideSoftInputFromWindow(
						globalconstant.actualParentListView.getWindowToken(), 0);
				return false;
			}
		});

		// Handles taps in the result list. position indexes the result list of
		// mParentSearchList_New, the same list AsyncforSearchListFill builds the result adapter
		// from, so rows and items line up. Clients open branch or client details, categories open
		// subcategories, events or a listing, and filter items open a listing filtered by that
		// item.
		listviewHome.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				globalconstant.isFromEventDetails = false;
				globalconstant.isfromParent = true;
				globalconstant.toptodownanimation = false;

				Object ITEM = globalconstant.mParentSearchList_New
						.getSearchedResultList().get(position);

				if (ITEM instanceof ClientDetails) {

					ClientDetails clientDetails = ((ClientDetails) ITEM);

					if (clientDetails != null) {
						// colorarr gets the parent category color, converted from RGBA to ARGB,
						// for the next screen.
						globalconstant.colorarr = globalconstant
								.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
						if (clientDetails.client_cat_parent_RGBA != null
								&& clientDetails.client_cat_parent_RGBA
										.length() == 4) {
							globalconstant.colorarr = globalconstant
									.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
						}

						// Names combine parent category and client, as in Food | Alpha.
						String branchName_ar = clientDetails.client_cat_parentName_ar
								+ " | " + clientDetails.client_name_ar;
						String branchName_en = clientDetails.client_cat_parentName_en
								+ " | " + clientDetails.client_name_en;
						if (globalconstant.isFlurry) {
							Map<String, String> hashacatviewed = new HashMap<String, String>();
							hashacatviewed.put("ClientName",
									clientDetails.client_name_en);
							// put above values in the log

							FlurryAgent.logEvent("Searched_Client_HomePage",
									hashacatviewed);
						}
						UrbanMoonApplication.googleAnalyticsHashLog(
								"Searched_Client_HomePage", "ClientName",
								clientDetails.client_name_en, null);
						globalconstant.clientdetailsforclientlisting = new ClientDetails();
						globalconstant.clientdetailsforclientlisting = clientDetails;
						// A client with hasMoreBranches equal to 1 goes to BranchDetailsActivity
						// with its key. There, clientName_en and clientName_ar carry only the
						// parent category name, while for ClientDetailsActivity below they carry
						// the combined name.
						if (clientDetails.hasMoreBranches == 1) {

							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;
							Intent i = new Intent(
									globalconstant.context.getParent(),
									BranchDetailsActivity.class);
							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							i.putExtra("branchName_ar", branchName_ar);
							i.putExtra("branchName_en", branchName_en);
							i.putExtra("client_name_ar",
									clientDetails.client_name_ar);
							i.putExtra("client_name_en",
									clientDetails.client_name_en);
							i.putExtra("clientName_en",
									clientDetails.client_cat_parentName_en);
							i.putExtra("clientName_ar",
									clientDetails.client_cat_parentName_ar);
							i.putExtra("key", clientDetails.key);
							i.putExtra("isFromSearchList", true);
							parentActivity.startChildActivity("Home", i);
						} else {

							
							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							// Single-branch clients open ClientDetailsActivity, where category_key
							// receives the client's own key.
							Intent i = new Intent(
									globalconstant.context.getParent(),
									ClientDetailsActivity.class);
							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							i.putExtra("clientName_ar", branchName_ar);
							i.putExtra("clientName_en", branchName_en);
							i.putExtra("client_name_ar",
									clientDetails.client_name_ar);
							i.putExtra("client_name_en",
									clientDetails.client_name_en);
							i.putExtra("headerTitleEn",
									clientDetails.client_cat_parentName_en);
							i.putExtra("headerTitleAr",
									clientDetails.client_cat_parentName_ar);
							i.putExtra("category_key", clientDetails.key);
							i.putExtra("Category_Parent_ID",
									clientDetails.client_cat_parent_id);
							i.putExtra("isFromSearchList", true);
							parentActivity.startChildActivity("Home", i);
						}
					}
				} else if (ITEM instanceof CategoryDetails) {
					CategoryDetails categoryDetail = ((CategoryDetails) ITEM);

					// Log the current category viewed.
					if (categoryDetail != null) {
						// One specific category name gets an extra localytics_log event before the
						// general Categories Viewed event.
						if (categoryDetail.category_name_en
								.equalsIgnoreCase("zain")) {
							String localyticsConstCategoryName = "Zain Category";
							globalconstant.localytics_log(null,
									localyticsConstCategoryName);
						}

						String localyticsConstCategoryName = "Categories Viewed";
						HashMap<String, String> localyticsCategoryNameValue = new HashMap<String, String>();
						localyticsCategoryNameValue.put("Category Name",
								categoryDetail.category_name_en);
						globalconstant
								.localytics_log(localyticsCategoryNameValue,
										localyticsConstCategoryName);

						if (globalconstant.isFlurry) {
							Map<String, String> hashacatviewed = new HashMap<String, String>();
							hashacatviewed.put("Categories Viewed",
									categoryDetail.category_name_en);
							// put above values in the log
							FlurryAgent.logEvent("Categories Viewed",
									hashacatviewed);
						}
						UrbanMoonApplication.googleAnalyticsHashLog(
								"Categories Viewed", "Categories Viewed",
								categoryDetail.category_name_en, null);

						// Routing for a category works as follows. hasSubCategory 1 opens
						// SubCategories with the category's own key as parent_key. A key equal to
						// client_EventId opens EventActivityCategory with the event flags set.
						// Anything else opens ClientListing, going through Asynchforfilter first
						// when flagbelow4 is set.
						int ishasCat = categoryDetail.hasSubCategory;

						globalconstant.colorarr = globalconstant
								.RGBAtoARGB(categoryDetail.RGBA);
						String catName_ar = categoryDetail.category_name_ar;
						String catName_en = categoryDetail.category_name_en;
						int parent_key = categoryDetail.parentKey;
						int category_key = categoryDetail.key;

						String rgba = categoryDetail.RGBA;
						globalconstant.colorarr = globalconstant
								.RGBAtoARGB(rgba);
						if (ishasCat == 1) {
							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;

							Intent sub_cat_intent = new Intent(
									globalconstant.context.getParent(),
									SubCategories.class);

							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							sub_cat_intent.putExtra("catName_ar", catName_ar);
							sub_cat_intent.putExtra("catName_en", catName_en);
							sub_cat_intent.putExtra("parent_key", category_key);

							sub_cat_intent.putExtra("isFromSearchList", true);
							parentActivity.startChildActivity("Home",
									sub_cat_intent);

						} else if (category_key == globalconstant.client_EventId) {
							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;
							globalconstant.flagcatpromotion = false;
							globalconstant.flagcatevent = true;
							Intent client_cat_intent = new Intent(
									globalconstant.context.getParent(),
									EventActivityCategory.class);

							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							parentActivity.startChildActivity("Home",
									client_cat_intent);

						} else {

							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;

							if (globalconstant.flagbelow4) {
								// The order rgba, key as text, Arabic name, English name is the
								// order Asynchforfilter.doInBackground reads by index 0 to 3.
								String data[] = { rgba,
										String.valueOf(category_key),
										catName_ar, catName_en };
								if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
									new Asynchforfilter()
											.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
													data);
								} else {
									new Asynchforfilter().execute(data);
								}
							} else {
								Intent client_cat_intent = new Intent(
										globalconstant.context.getParent(),
										ClientListing.class);

								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								client_cat_intent.putExtra("rgba", rgba);
								client_cat_intent.putExtra("category_key",
										category_key);
								client_cat_intent.putExtra("clientName_ar",
										catName_ar);
								client_cat_intent.putExtra("clientName_en",
										catName_en);
								client_cat_intent
										.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Home",
										client_cat_intent);
							}
						}
					}

				} else if (ITEM instanceof FilterItemDetails) {
					// Client based on Filter

					FilterItemDetails filterItem = ((FilterItemDetails) ITEM);
					System.out.println("Filter Item=" + filterItem);

					// Builds a filter master holding just this item. Its key is the item's filter
					// id, the single item sits at objectIndex 0, and
					// arrSelectedFilterItemObjectIndexes holds 0, marking that one item as
					// selected.
					FilterMasterDetails filterMasterDetails = new FilterMasterDetails();
					filterMasterDetails.key = filterItem.filterItem_filterId;
					filterMasterDetails.filterMaster_name_ar = filterItem.filter_name_ar;
					filterMasterDetails.filterMaster_name_en = filterItem.filter_name_en;
					filterMasterDetails.displayOrder = -1;
					filterMasterDetails.objectIndex = -1;

					FilterItemDetails filterItemDetails = new FilterItemDetails();
					filterItemDetails.key = filterItem.key;
					filterItemDetails.objectIndex = 0;
					filterItemDetails.isFound = false;
					filterItemDetails.filterItem_filterId = -1;
					filterItemDetails.displayOrder = -1;
					filterItemDetails.filterItem_name_en = filterItem.filterItem_name_en;
					filterItemDetails.filterItem_name_ar = filterItem.filterItem_name_ar;

					filterMasterDetails.arrFilterItems.add(filterItemDetails);
					filterMasterDetails.arrSelectedFilterItemObjectIndexes
							.add(0);

					// The shared filter list is emptied and the filter is handed over through the
					// static ClientListing.searchFilter, which onResume here sets back to null.
					globalconstant.listfilterMasterDetails.clear();

					Intent client_cat_intent = new Intent(
							globalconstant.context.getParent(),
							ClientListing.class);

					ClientListing.searchFilter = filterMasterDetails;

					TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
							.getParent();

					// on filter item click the category of that item is opened in client listing
					client_cat_intent.putExtra("category_key",
							filterItem.client_cat_id);
					client_cat_intent.putExtra("clientName_ar",
							filterItem.client_cat_name_a);
					client_cat_intent.putExtra("clientName_en",
							filterItem.client_cat_name);
					client_cat_intent.putExtra("isFromSearchList", true);
					parentActivity.startChildActivity("Home", client_cat_intent);

				}

			}
		});

		// Handles taps in the grid. With non-empty trimmed search text, the position is looked up
		// in the search result list and routed as in the result list. Otherwise it indexes
		// listParentCategory, which includes the empty row the animation inserts at index 0 while
		// it is present.
		globalconstant.actualParentListView.setOnItemClickListener(new OnItemClickListener() {

			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// The search bar's gray grid-mode background is restored first.
				viewTopSearch
						.setBackgroundColor(globalconstant.context
								.getResources().getColor(R.color.graylayoutbg));
				globalconstant.isFromEventDetails = false;
				globalconstant.isfromParent = true;
				globalconstant.toptodownanimation = false;
				if (edtSearch.getText().toString().trim().length() > 0) {

					Object ITEM = globalconstant.mParentSearchList_New
							.getSearchedResultList().get(position);

					if (ITEM instanceof ClientDetails) {

						ClientDetails clientDetails = ((ClientDetails) ITEM);

						if (clientDetails != null) {
							globalconstant.colorarr = globalconstant
									.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							if (clientDetails.client_cat_parent_RGBA != null
									&& clientDetails.client_cat_parent_RGBA
											.length() == 4) {
								globalconstant.colorarr = globalconstant
										.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							}

							String branchName_ar = clientDetails.client_cat_parentName_ar
									+ " | " + clientDetails.client_name_ar;
							String branchName_en = clientDetails.client_cat_parentName_en
									+ " | " + clientDetails.client_name_en;
							if (globalconstant.isFlurry) {
								Map<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("ClientName",
										clientDetails.client_name_en);
								// put above values in the log

								FlurryAgent.logEvent("Searched_Client_HomePage",
										hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog(
									"Searched_Client_HomePage", "ClientName",
									clientDetails.client_name_en, null);
							globalconstant.clientdetailsforclientlisting = new ClientDetails();
							globalconstant.clientdetailsforclientlisting = clientDetails;
							if (clientDetails.hasMoreBranches == 1) {

								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								Intent i = new Intent(
										globalconstant.context.getParent(),
										BranchDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								i.putExtra("branchName_ar", branchName_ar);
								i.putExtra("branchName_en", branchName_en);
								i.putExtra("client_name_ar",
										clientDetails.client_name_ar);
								i.putExtra("client_name_en",
										clientDetails.client_name_en);
								i.putExtra("clientName_en",
										clientDetails.client_cat_parentName_en);
								i.putExtra("clientName_ar",
										clientDetails.client_cat_parentName_ar);
								i.putExtra("key", clientDetails.key);
								i.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Home", i);
							} else {

								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								Intent i = new Intent(
										globalconstant.context.getParent(),
										ClientDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								i.putExtra("clientName_ar", branchName_ar);
								i.putExtra("clientName_en", branchName_en);
								i.putExtra("client_name_ar",
										clientDetails.client_name_ar);
								i.putExtra("client_name_en",
										clientDetails.client_name_en);
								i.putExtra("headerTitleEn",
										clientDetails.client_cat_parentName_en);
								i.putExtra("headerTitleAr",
										clientDetails.client_cat_parentName_ar);
								i.putExtra("category_key", clientDetails.key);
								i.putExtra("Category_Parent_ID",
										clientDetails.client_cat_parent_id);
								i.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Home", i);
							}
						}
					} else if (ITEM instanceof CategoryDetails) {
						CategoryDetails categoryDetail = ((CategoryDetails) ITEM);

						// Log the current category viewed.
						if (categoryDetail != null) {
							if (categoryDetail.category_name_en
									.equalsIgnoreCase("zain")) {
								String localyticsConstCategoryName = "Zain Category";
								globalconstant.localytics_log(null,
										localyticsConstCategoryName);
							}

							String localyticsConstCategoryName = "Categories Viewed";
							HashMap<String, String> localyticsCategoryNameValue = new HashMap<String, String>();
							localyticsCategoryNameValue.put("Category Name",
									categoryDetail.category_name_en);
							globalconstant
									.localytics_log(
											localyticsCategoryNameValue,
											localyticsConstCategoryName);

							if (globalconstant.isFlurry) {
								Map<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("Categories Viewed",
										categoryDetail.category_name_en);
								// put above values in the log
								FlurryAgent.logEvent("Categories Viewed",
										hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog(
									"Categories Viewed", "Categories Viewed",
									categoryDetail.category_name_en, null);

							int ishasCat = categoryDetail.hasSubCategory;

							globalconstant.colorarr = globalconstant
									.RGBAtoARGB(categoryDetail.RGBA);
							String catName_ar = categoryDetail.category_name_ar;
							String catName_en = categoryDetail.category_name_en;
							int parent_key = categoryDetail.parentKey;
							int category_key = categoryDetail.key;

							String rgba = categoryDetail.RGBA;
							globalconstant.colorarr = globalconstant
									.RGBAtoARGB(rgba);
							if (ishasCat == 1) {
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;

								Intent sub_cat_intent = new Intent(
										globalconstant.context.getParent(),
										SubCategories.class);

								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								sub_cat_intent.putExtra("catName_ar", catName_ar);
								sub_cat_intent.putExtra("catName_en", catName_en);
								sub_cat_intent.putExtra("parent_key", category_key);

								sub_cat_intent.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Home",
										sub_cat_intent);

							} else if (category_key == globalconstant.client_EventId) {
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								globalconstant.flagcatpromotion = false;
								globalconstant.flagcatevent = true;
								Intent client_cat_intent = new Intent(
										globalconstant.context.getParent(),
										EventActivityCategory.class);

								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								parentActivity.startChildActivity("Home",
										client_cat_intent);

							} else {

								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;

								if (globalconstant.flagbelow4) {
									String data[] = { rgba,
											String.valueOf(category_key),
											catName_ar, catName_en };
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
										new Asynchforfilter()
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
														data);
									} else {
										new Asynchforfilter().execute(data);
									}
								} else {
									Intent client_cat_intent = new Intent(
											globalconstant.context.getParent(),
											ClientListing.class);

									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
											.getParent();
									client_cat_intent.putExtra("rgba", rgba);
									client_cat_intent.putExtra("category_key",
											category_key);
									client_cat_intent.putExtra("clientName_ar",
											catName_ar);
									client_cat_intent.putExtra("clientName_en",
											catName_en);
									client_cat_intent
											.putExtra("isFromSearchList", true);
									parentActivity.startChildActivity("Home",
											client_cat_intent);
								}
							}
						}

					} else if (ITEM instanceof FilterItemDetails) {
						// Client based on Filter

						FilterItemDetails filterItem = ((FilterItemDetails) ITEM);
						System.out.println("Filter Item=" + filterItem);

					}

				} else {

					// Category path from the plain grid; analytics events are sent the same way as
					// for search results.
					CategoryDetails tb_aa = globalconstant.listParentCategory
							.get(position);
					if (tb_aa != null) {

						// Log the current category viewed.
						if (tb_aa.category_name_en.equalsIgnoreCase("zain")) {
							String localyticsConstCategoryName = "Zain Category";
							globalconstant.localytics_log(null,
									localyticsConstCategoryName);
						}
						String localyticsConstCategoryName = "Categories Viewed";
						HashMap<String, String> localyticsCategoryNameValue = new HashMap<String, String>();
						localyticsCategoryNameValue.put("Category Name",
								tb_aa.category_name_en);
						globalconstant.localytics_log(
								localyticsCategoryNameValue,
								localyticsConstCategoryName);

						if (globalconstant.isFlurry) {
							Map<String, String> hashacatviewed = new HashMap<String, String>();
							hashacatviewed.put("Categories Viewed",
									tb_aa.category_name_en);
							// put above values in the log
							FlurryAgent.logEvent("Categories Viewed",
									hashacatviewed);
						}
						UrbanMoonApplication.googleAnalyticsHashLog(
								"Categories Viewed", "Categories Viewed",
								tb_aa.category_name_en, null);

						int ishasCat = tb_aa.hasSubCategory;

						globalconstant.colorarr = globalconstant
								.RGBAtoARGB(tb_aa.RGBA);
						String catName_ar = tb_aa.category_name_ar;
						String catName_en = tb_aa.category_name_en;
						int parent_key = tb_aa.parentKey;
						int category_key = tb_aa.key;

						String rgba = tb_aa.RGBA;
						globalconstant.colorarr = globalconstant
								.RGBAtoARGB(rgba);
						if (ishasCat == 1) {
							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;

							Intent sub_cat_intent = new Intent(
									globalconstant.context.getParent(),
									SubCategories.class);

							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							sub_cat_intent.putExtra("catName_ar", catName_ar);
							sub_cat_intent.putExtra("catName_en", catName_en);
							// Unlike the search-result paths, which pass the category's own key,
							// this passes tb_aa.parentKey as parent_key, and isFromSearchList is
							// false.
							sub_cat_intent.putExtra("parent_key", parent_key);

							sub_cat_intent.putExtra("isFromSearchList", false);
							parentActivity.startChildActivity("Home",
									sub_cat_intent);

						} else if (category_key == globalconstant.client_EventId) {
							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;
							globalconstant.flagcatpromotion = false;
							globalconstant.flagcatevent = true;
							Intent client_cat_intent = new Intent(
									globalconstant.context.getParent(),
									EventActivityCategory.class);

							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							parentActivity.startChildActivity("Home",
									client_cat_intent);

						} else {

							globalconstant.flagAroundMe = false;
							globalconstant.flagAZ = true;
							globalconstant.flagPopularity = false;
							globalconstant.flagforanimation = true;

							if (globalconstant.flagbelow4) {
								String data[] = { rgba,
										String.valueOf(category_key),
										catName_ar, catName_en };
								if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
									new Asynchforfilter()
											.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
													data);
								} else {
									new Asynchforfilter().execute(data);
								}
							} else {
								Intent client_cat_intent = new Intent(
										globalconstant.context.getParent(),
										ClientListing.class);

								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								client_cat_intent.putExtra("rgba", rgba);
								client_cat_intent.putExtra("category_key",
										category_key);
								client_cat_intent.putExtra("clientName_ar",
										catName_ar);
								client_cat_intent.putExtra("clientName_en",
										catName_en);
								client_cat_intent
										.putExtra("isFromSearchList", false);
								parentActivity.startChildActivity("Home",
										client_cat_intent);
							}
						}
					}

				}

			}
		});

	}

	/**
	 * Background search over three tables. onPreExecute captures the current searchText.
	 * doInBackground appends filter, category and client matches in that order. onPostExecute
	 * publishes them only if the search text is unchanged.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void> {
		private String query;
		private final List<Object> results = new ArrayList<Object>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Each task collects into its own list. The shared list is replaced on the UI thread
			// in onPostExecute, so results from an earlier search never mix in.
			query = searchText;

		}

		@Override
		protected Void doInBackground(Integer... params) {
			try {
				// Search List for Filter
				List filtersList = globalconstant.dbhelper
						.getFiltersListForSearchText(query);
				// Filters go first, then categories, then clients, which is the order rows appear
				// in the result list. If a query throws, the matches gathered before it are kept.
				for (Object object : filtersList) {
					results.add(object);
				}

				// Search List for Category
				List categoryList = globalconstant.dbhelper
						.getCategoriesListForSearchText(query);
				for (Object object : categoryList) {
					results.add(object);
				}

				// Search List for Client
				List clientsList = globalconstant.dbhelper
						.getClientsListForSearchText(query);
				for (Object object : clientsList) {
					results.add(object);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {

			// Publishing is posted to the grid's message queue on the UI thread.
			globalconstant.actualParentListView.post(new Runnable() {
				public void run() {
					// Results of a search whose text has since changed are dropped.
					if (query != null && !query.equals(searchText)) {
						// Example: a three-letter search still running when a fourth letter is
						// typed finds searchText changed and drops its results, while the
						// four-letter search publishes. A null query is never dropped.
						return;
					}
					// The shared result list is cleared and refilled, then a new adapter over it
					// is bound, so position lookups in the click listeners use these results.
					globalconstant.mParentSearchList_New.clearSearchedResultList();
					for (Object object : results) {
						globalconstant.mParentSearchList_New.addSearchedItem(object);
					}
					homesearchAdapter_new = new HomeSearchAdapter_New(
							globalconstant.context,
							globalconstant.mParentSearchList_New
									.getSearchedResultList(),
							null);

					listviewHome.setAdapter(homesearchAdapter_new);

					homesearchAdapter_new.notifyDataSetChanged();
					// The grid background turns white for search mode.
					globalconstant.actualParentListView.setBackgroundColor(Color.WHITE);
				}
			});

		}

	}

	/**
	 * Loads the filter masters of a category in the background, then opens ClientListing with the
	 * category and the number of filter masters. Its input is the four-string array built by the
	 * click listeners.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void> {
		String catName_ar;
		String catName_en;
		int category_key;
		String rgba;
		int sizefiltermaster;

		@Override
		protected Void doInBackground(String... data) {
			rgba = data[0];
			// The key arrives as text and is parsed back. It was produced with String.valueOf, so
			// it round-trips.
			category_key = Integer.parseInt(data[1]);
			catName_ar = data[2];
			catName_en = data[3];
			// The result is stored in globalconstant.listfilterMasterDetails from the background
			// thread; only its size is passed in the intent.
			globalconstant.listfilterMasterDetails = new ArrayList<>();
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper
					.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A loading dialog with no buttons is shown only while this screen is in front. Having
			// no button, it also closes itself after 2 seconds.
			if (isboolParentList) {
				openMessageDialog(
						globalconstant.isEnglishLanguage ? globalconstant.context
								.getResources().getString(
										R.string.processing_loadingcontent_en)
								: globalconstant.context.getResources()
										.getString(
												R.string.processing_loadingcontent_ar),
						false, false, false, false);
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (isboolParentList) {
				// Dismisses the dialog one second later. If the 2-second auto-dismiss already ran,
				// the flag check there makes this do nothing.
				closeCustomDialogInInterval();
			}
			Intent client_cat_intent = new Intent(
					globalconstant.context.getParent(), ClientListing.class);
			TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
					.getParent();
			client_cat_intent.putExtra("rgba", rgba);
			client_cat_intent.putExtra("category_key", category_key);
			client_cat_intent.putExtra("clientName_ar", catName_ar);
			client_cat_intent.putExtra("clientName_en", catName_en);
			client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);
			parentActivity.startChildActivity("Home", client_cat_intent);
		}
	}

	/**
	 * Asks the user to pick English or Arabic in a non-cancellable dialog on
	 * globalconstant.contTab. English saves choice 0. Arabic saves 1, sets isEnglishLanguage false
	 * and reruns resumeCode to relayout. Both mark the choice as made with saveLanguageDailogFlag
	 * and then show the tip of the day.
	 */
	public void openLanguageDailog() {

		// This local dialog shadows the static customDialog, so mIsDialogAlreadyDisplaying is not
		// set and onStop does not dismiss it.
		final Dialog customDialog = new Dialog(globalconstant.contTab);
		Window w = customDialog.getWindow();
		w.requestFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// Width is 70 percent of the display width, multiplied before the integer division: a
		// 1080-pixel display gives 756 pixels. Height wraps the content.
		customDialog.getWindow().setLayout(70 * globalconstant.displayWidth
				/ 100, LinearLayout.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		final ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog
				.findViewById(R.id.pbTopProgressSymbol);
		final ImageView ivTopAlertSymbol = (ImageView) customDialog
				.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton) customDialog
				.findViewById(R.id.btnDialogCancel);
		pbTopProgressSymbol.setVisibility(View.GONE);
		ivTopAlertSymbol.setVisibility(View.VISIBLE);
		btnDialogOK.setVisibility(View.VISIBLE);
		btnDialogCancel.setVisibility(View.VISIBLE);
		tvAlertMsg
				.setText(globalconstant.isEnglishLanguage ? getString(R.string.str_pleaseselectyourlanguage_en)
						: getString(R.string.str_pleaseselectyourlanguage_ar));

		btnDialogOK.setText(globalconstant.context.getResources().getString(
				R.string.english_text));
		btnDialogCancel.setText(globalconstant.context.getResources()
				.getString(R.string.arabic_ar));
		// Each button uses the font of its own language whatever the current language is. Only the
		// message uses the current language's font and size.
		if (globalconstant.isEnglishLanguage) {
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			btnDialogCancel.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		} else {

			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_en);
			btnDialogCancel.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				customDialog.dismiss();
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageAlert",
						"English", null, null);
				splash1.saveAppLanguage(0);
				if (globalconstant.isFlurry) {
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("LanguageAlert", "English");
					FlurryAgent.logEvent("LanguageAlert", hash);
				}
				saveLanguageDailogFlag(true);
				tipOfDailog();
			}

		});

		btnDialogCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageAlert",
						"Arabic", null, null);
				if (globalconstant.isFlurry) {
					HashMap<String, String> hash = new HashMap<String, String>();
					hash.put("LanguageAlert", "Arabic");
					FlurryAgent.logEvent("LanguageAlert", hash);
				}
				splash1.saveAppLanguage(1);
				globalconstant.isEnglishLanguage = false;
				saveLanguageDailogFlag(true);
				resumeCode();
				tipOfDailog();

			}

		});

		customDialog.show();

	}

	/**
	 * Dismisses the shared dialog one second later on a Timer thread. The task cancels its own
	 * Timer so the thread ends, and it skips the dismiss when the dialog is no longer marked as
	 * showing.
	 */
	public static void closeCustomDialogInInterval() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();

				if (customDialog != null && mIsDialogAlreadyDisplaying) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
				}
			}
		}, 1000);
	}

	/**
	 * Downloads the image of the home FP advertisement at imgIndex and stores the bytes on the
	 * advertisement and in the TB_UM_ADVERTISEMENTS table. It then shows the image as the
	 * parentLLforAdd background.
	 */
	public static class downloadImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			AdvertisementDetails tb_aa;
			tb_aa = globalconstant.listForAdvertiseMent.get(imgIndex);
			new globalconstant();
			// getLogoImage fetches the bytes from the advertisement's Android image URL. The
			// result is written to the object and the database whether or not it holds an image.
			byte[] dbytes = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);

			tb_aa.Advt_Image_Object = dbytes;

			globalconstant.dbhelper.insertImageForTable(
					"TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
					"ADVT_ID", dbytes,
					(globalconstant.listForAdvertiseMent.get(imgIndex)).key);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			byte[] dbytes;
			dbytes = (globalconstant.listForAdvertiseMent.get(imgIndex)).Advt_Image_Object;
			// More than two bytes are required here, while onCreate accepts two or more. With
			// IsHomeFP false the image is stored but not shown.
			if (dbytes != null && dbytes.length > 2 && IsHomeFP) {
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(
						dbytes, 0, dbytes.length));

				globalconstant.parentLLforAdd.setBackgroundDrawable(d);
			}
		}

	}

	/**
	 * Fetches missing category images. onPreExecute copies the list and sets flagcontinue. The
	 * background loop decodes stored blobs, or downloads, stores and decodes missing ones.
	 * onPostExecute clears flagcontinue and refreshes the category adapter so the new bitmaps
	 * appear.
	 */
	public static class downloadParentImages extends AsyncTask<Void, Void, Void> {
		private ArrayList<CategoryDetails> rows;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The copy holds the same row objects, so bitmaps set on them are seen by an adapter
			// built over those rows.
			rows = new ArrayList<CategoryDetails>(globalconstant.listParentCategory);
			flagcontinue = true;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {

				CategoryDetails tb_aa;
				// arrParentImages is emptied at the start of the download.
				globalconstant.arrParentImages.clear();
				for (int i = 0; i < rows.size(); i++) {
					tb_aa = rows.get(i);
					// Rows with two or more blob bytes are decoded from the stored bytes. A
					// failing decode is printed, and the row keeps its previous bitmap.
					if (tb_aa.catImage_blob != null
							&& tb_aa.catImage_blob.length >= 2) {
						try {
							Bitmap bmp = BitmapFactory.decodeByteArray(
									tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length);
							tb_aa.bitmap = bmp;
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Other rows are downloaded from catImage_url_normal. A result longer than
						// two bytes is decoded, saved to TB_UM_CATEGORIES keyed by CLIENT_CAT_ID,
						// and kept on the row so later loads skip the download.
						byte[] dbytes = globalconstant
								.getLogoImage(tb_aa.catImage_url_normal);
						if (dbytes != null && dbytes.length > 2) {
							try {
								Bitmap bmp = BitmapFactory.decodeByteArray(dbytes,
										0, dbytes.length);
								tb_aa.bitmap = bmp;
								globalconstant.dbhelper.insertImageForTable(
										"TB_UM_CATEGORIES",
										"CAT_IMAGE_OBJECT",
										"CLIENT_CAT_ID", dbytes, tb_aa.key);
								tb_aa.catImage_blob = dbytes;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			flagcontinue = false;

			// This refresh runs on the UI thread, so rows built before the download redraw with
			// the fetched bitmaps.
			globalconstant.parentCategoryAdapter.notifyDataSetChanged();

		}

	}

	private void loadMenuItems() {
	}

	/**
	 * Menu items 2 to 5 open the event, favourite, nearby and RSS screens as separate activities,
	 * set the matching origin flag, and finish this screen. Other ids do nothing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		int selectedId = selection.getId();
		globalconstant.toptodownanimation = false;
		switch (selectedId) {
		case MENU_ITEM_2:
			globalconstant.flagpromotion = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;

			Intent sub_cat_intent = new Intent(ParentCategory.this,
					EventActivity.class);

			// overridePendingTransition comes right after startActivity so it applies to this
			// switch. English slides in from the right; Arabic uses the enter and leave
			// animations.
			startActivity(sub_cat_intent);
			globalconstant.isfromParent = false;
			globalconstant.isfromEvent = true;
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				
			} else {				
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			finish();

			break;

		case MENU_ITEM_3:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = true;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent sub_fav_intent = new Intent(ParentCategory.this,
					Favourite.class);
			startActivity(sub_fav_intent);

			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else 			{				
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			finish();

			break;
		case MENU_ITEM_4:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;
			Intent searchNearby = new Intent(ParentCategory.this,
					NearBy.class);
			startActivity(searchNearby);
			if (globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			else				
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			finish();
			break;

		case MENU_ITEM_5:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = true;
			globalconstant.isfromSearch = false;

			Intent sub_rss_intent = new Intent(ParentCategory.this, RSS.class);

			startActivity(sub_rss_intent);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {				
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Toggles the custom menu, anchored to the grid when shown.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.pull_refresh_list));
		}

	}

	/**
	 * Loads the tip of the day and shows it 2 seconds later as a message without buttons, which
	 * closes itself 2 seconds after that. This happens only when the tip has text and
	 * IsAddRequired, IsParentCategory and not isC2DMLink all hold. English uses tip and
	 * tipHandler; Arabic uses tip_a and a new Handler. The conditions are checked when the tip is
	 * scheduled, not when it appears.
	 */
	public void tipOfDailog() {
		try {
			tipOfTheDay = globalconstant.dbhelper.getTipOfTheDay();
		} catch (Exception e) {
			e.printStackTrace();
			tipOfTheDay = null;
		}
		if (globalconstant.isEnglishLanguage) {
			if (tipOfTheDay != null && tipOfTheDay.tip != null
					&& tipOfTheDay.tip.trim().length() > 0
					&& globalconstant.IsAddRequired
					&& globalconstant.IsParentCategory
					&& !globalconstant.isC2DMLink) {
				tipHandler.postDelayed(new Runnable() {

					public void run() {
						openMessageDialog(tipOfTheDay.tip, false, false, false,
								false);

					}
				}, 2000);

			}
		} else {
			if (tipOfTheDay != null && tipOfTheDay.tip_a != null) {
				if (tipOfTheDay.tip_a.trim().length() > 0
						&& globalconstant.IsAddRequired
						&& globalconstant.IsParentCategory
						&& !globalconstant.isC2DMLink) {
					new Handler().postDelayed(new Runnable() {

						public void run() {
							openMessageDialog(tipOfTheDay.tip_a, false, false,
									false, false);
						}
					}, 2000);

				}
			}
		}
	}

	/**
	 * Posts the delayed English tip from tipOfDailog.
	 */
	private Handler tipHandler = new Handler();
	private syncBean syncbean = null;

	/**
	 * Displays a Message with a "OK" button, this dialog will disappear if
	 * the user hits the button OR, when no OK button is shown, automatically
	 * after 2 seconds
	 * 
	 * @param strmsg
	 *            :String - message need to be displayed
	 * @param p_isButtonNeedToShow
	 *            :boolean - need ok button or not
	 * @param p_isSecondButtonNeedToShow
	 *            :boolean - need cancel button or not
	 * @param p_isForLoadingContent
	 *            :boolean - need progress symbol, to intidcate the user for
	 *            "processing the request"
	 * @param p_forLanguangeSetAtStart
	 *            :boolean - inform to the user; it asks for to select a
	 *            language while app launch
	 */
	public static void openMessageDialog(String strmsg,
			boolean p_isButtonNeedToShow, boolean p_isSecondButtonNeedToShow,
			boolean p_isForLoadingContent, boolean p_forLanguangeSetAtStart) {

		// Replaces any message that is showing: the previous dialog is dismissed before the new
		// one is built on globalconstant.context.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		customDialog = new Dialog(globalconstant.context);
		Window w = customDialog.getWindow();
		w.requestFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// 70 percent of displayWidth in pixels; for example, 720 gives 504.
		customDialog.getWindow().setLayout(70 * globalconstant.displayWidth
				/ 100, LinearLayout.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		final ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog
				.findViewById(R.id.pbTopProgressSymbol);
		final ImageView ivTopAlertSymbol = (ImageView) customDialog
				.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton) customDialog
				.findViewById(R.id.btnDialogCancel);

		// Loading content shows the progress symbol; otherwise the alert icon is shown.
		if (p_isForLoadingContent) {
			pbTopProgressSymbol.setVisibility(View.VISIBLE);
			ivTopAlertSymbol.setVisibility(View.GONE);

		} else {
			pbTopProgressSymbol.setVisibility(View.GONE);
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
		}
		// Without an OK button the dialog closes itself after 2 seconds. timedDialog remembers
		// which dialog this timer belongs to.
		if (!p_isButtonNeedToShow) {
			btnDialogOK.setVisibility(View.GONE);
			final Dialog timedDialog = customDialog;
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					// Only the dialog this timer was set for is dismissed; a newer one stays.
					if (customDialog != null && customDialog == timedDialog && mIsDialogAlreadyDisplaying) {
						customDialog.dismiss();
						mIsDialogAlreadyDisplaying = false;
					}

				}
			};
			timer.schedule(task, 2000);
		} else
			btnDialogOK.setVisibility(View.VISIBLE);
		if (p_isSecondButtonNeedToShow)
			btnDialogCancel.setVisibility(View.VISIBLE);
		else
			btnDialogCancel.setVisibility(View.GONE);
		tvAlertMsg.setText(strmsg);
		// For language selection the two buttons read English and Arabic; otherwise the OK button
		// reads ok in the current language. All texts use the current language's font and sizes.
		if (globalconstant.isEnglishLanguage) {
			if (p_forLanguangeSetAtStart) {
				btnDialogOK.setText(globalconstant.context.getResources()
						.getString(R.string.english_text));
				btnDialogCancel.setText(globalconstant.context.getResources()
						.getString(R.string.arabic_ar));
			} else {
				btnDialogOK.setText(globalconstant.context.getResources()
						.getString(R.string.ok));
			}
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			btnDialogCancel.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {
			if (p_forLanguangeSetAtStart) {
				btnDialogOK.setText(globalconstant.context.getResources()
						.getString(R.string.english_text));
				btnDialogCancel.setText(globalconstant.context.getResources()
						.getString(R.string.arabic_ar));
			} else {
				btnDialogOK.setText(globalconstant.context.getResources()
						.getString(R.string.ok_ar));
			}

			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			btnDialogCancel.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		// Either button closes the dialog and clears the showing flag.
		btnDialogOK.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});

		btnDialogCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});
		customDialog.show();
		// The flag is set after show, and every dismiss of the shared dialog in this class clears
		// it.
		mIsDialogAlreadyDisplaying = true;
	}

	/**
	 * Writes the key that onCreate reads to decide whether the language choice has already been
	 * made; commit writes synchronously.
	 */
	public static void saveLanguageDailogFlag(boolean flag) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("Languages_7.1.6", flag);
		editor.commit();
	}

	/**
	 * 0 applies the English font and sizes. Any other value gets the Arabic font, but sizes are
	 * set only for 1, so another value keeps the previous sizes.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		Typeface font;
		if (p_choice == 0) {
			font = globalconstant.face_en;
		} else {
			font = globalconstant.face_ar;
		}
		tvAddABusiness.setTypeface(font);
		tvSearchTemp.setTypeface(font);
		edtSearch.setTypeface(font);
		btnClear.setTypeface(font);
		btnClear_ar.setTypeface(font);

		switch (p_choice) {
		case 0:
			tvAddABusiness.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			break;
		case 1:
			tvAddABusiness.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			break;
		}

	}
}
