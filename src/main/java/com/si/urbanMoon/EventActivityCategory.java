package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.EventFilterCategoryAdapter;
import com.si.urbanMoon.adapters.EventListCategoryAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.custom.HorizontalListView;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields used here but not declared here, such as resources, language_btn_width and
 * language_btn_height, come from the HeaderFooter hierarchy; the class also receives popup menu
 * selections through MenuItemSelectedEvent.
 */
@SuppressLint("DefaultLocale")
@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
public class EventActivityCategory extends HeaderFooter implements
		CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Indexes into globalconstant.listForAdvertiseMent of the header and footer ads whose image
	 * bytes had to be downloaded. The download tasks read these fields when they run, not when
	 * they are started, so a later matching ad without bytes overwrites the index used by a task
	 * started earlier.
	 */
	int headerSelectIndex, footerSelectIndex;
	/**
	 * Drawables used as the loading images of the pull-to-refresh list; listMode picks the pull
	 * mode from which of the two are non-null.
	 */
	Drawable bmpEventFooter, bmpEventHeader;
	/**
	 * Last index given to refreshview; refreshOnFirstTime reads it on the background thread as the
	 * second argument to getValidPromotionsForClientId.
	 */
	int refindex;
	private SITextView tvEvents, tvPromotions, tvtitleHeader;
	private ImageButton langBtn, imgbtnchangelangArabic;
	ImageButton imgbtnback;
	private ImageView imgViewBackEn, imgViewBackAr;
	private SIButton btnClear, btnClear_ar;
	private CustomMenu mMenu;
	InputMethodManager imm;
	private SIEditText edtSearch;
	private LinearLayout llSearchTempViewLayout;
	private SITextView tvSearchTemp;
	View viewTopSearch;

	/**
	 * Set true by showSearchView, by the search box gaining focus, and by onResume when saved text
	 * exists; set false by the clear buttons and on focus loss. The language buttons read it to
	 * choose which clear button and back image to show.
	 */
	boolean mIsSearchBoxCurrentlyVisible = false;
	private ImageView ivTopHeaderAppImage;

	/**
	 * Ids compared with CustomMenuItem.getId() in MenuItemSelectedEvent; each selects one target
	 * screen.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	private LinearLayout llEventsAndPromotionsContainerLayout;

	/**
	 * Colour components in r, g, b, a order; fillAdapter reorders them for Color.argb, so index 3
	 * (255) becomes alpha and the bar is painted opaque with r=48, g=165, b=48.
	 */
	int[] colorcode = { 48, 165, 48, 255 };

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	private int mCurrentSearchedInputCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This class never calls setContentView, so the lookup of R.id.lldata below depends on the
		// content view being set by the time super.onCreate returns.
		super.onCreate(savedInstanceState);

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// The eventlist layout is added inside the lldata container, so the later findViewById
		// calls find views from both layouts.
		ViewGroup.inflate(EventActivityCategory.this, R.layout.eventlist, vg);

		// Get tracker.
		mGaInstance = GoogleAnalytics
				.getInstance(EventActivityCategory.this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(
				R.string.ga_trackingId));

		// globalconstant.context is only set to this activity in onResume, so at this point it
		// still holds the context stored before this screen was created.
		imm = (InputMethodManager) globalconstant.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		UrbanMoonApplication
				.googleAnalyticsSendScreenName("Events and Promotion List View");

		// Starts empty so downloadEventImages finds nothing to do if it runs before the first list
		// load completes.
		listSearchMain = new ArrayList<PromotionDetails>();

		viewTopSearch = findViewById(R.id.viewTopSearch);
		edtSearch = (SIEditText) viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout) viewTopSearch
				.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView) viewTopSearch
				.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton) viewTopSearch.findViewById(R.id.btnclear);
		btnClear_ar = (SIButton) viewTopSearch.findViewById(R.id.btnclear_ar);

		viewTopSearch.setBackgroundColor(globalconstant.context
				.getResources().getColor(R.color.graylayoutbg));
		// The search bar starts collapsed: the placeholder row is shown and the edit box is hidden
		// until showSearchView swaps them.
		edtSearch.setVisibility(View.GONE);
		llSearchTempViewLayout.setVisibility(View.VISIBLE);
		tvSearchTemp.setVisibility(View.VISIBLE);

		globalconstant.IsAddRequired = false;

		// filterlistview
		globalconstant.filtercateventListview = (HorizontalListView) findViewById(R.id.horizonataleventlistview);
		// sizefiltermaster is still 2 from its field initialiser here; the item listener installed
		// by refreshOnFirstTime acts on positions 0 (events) and 1 (promotions) of this filter
		// bar.
		globalconstant.eventcatfilterAdapter = new EventFilterCategoryAdapter(
				EventActivityCategory.this, sizefiltermaster);
		globalconstant.filtercateventListview
				.setAdapter(globalconstant.eventcatfilterAdapter);

		globalconstant.customcateventLV = (PullToRefreshListView) findViewById(R.id.customeventLV);
		globalconstant.lineventheadingLL = (LinearLayout) findViewById(R.id.headingLL);
		globalconstant.tveventlistHeader = (SITextView) findViewById(R.id.tvheadtitle);

		// Cleared so the first onResume after creation takes its no-search branch and shows the
		// collapsed search bar.
		globalconstant.mLastSearchInEventsListScreen = "";
		// Both ad drawables are still null at this call, so listMode matches none of its branches
		// and leaves the list mode unchanged.
		listMode();
		// Neither pull direction reloads data: each one sets the loading drawables and calls
		// onRefreshComplete at once, so a pull only shows the ad image and snaps back.
		globalconstant.customcateventLV
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// flagModeboth is true only when both images exist, and in that case the
						// drawable of the other direction is set too.
						if (flagModeboth) {
							globalconstant.customcateventLV
									.setLoadingDrawable(bmpEventFooter,
											PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
						}
						globalconstant.customcateventLV
								.setLoadingDrawable(bmpEventHeader,
										PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

						globalconstant.customcateventLV.onRefreshComplete();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (flagModeboth) {
							globalconstant.customcateventLV
									.setLoadingDrawable(bmpEventHeader,
											PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						}
						globalconstant.customcateventLV
								.setLoadingDrawable(bmpEventFooter,
										PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
						globalconstant.customcateventLV.onRefreshComplete();

					}
				});

		// eventcatlv is the inner ListView of the pull-to-refresh wrapper. The click listener
		// below subtracts one from every position before indexing the data, which implies one
		// leading row ahead of the data rows.
		globalconstant.eventcatlv = globalconstant.customcateventLV.getRefreshableView();
		globalconstant.eventcatlv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		globalconstant.eventcatlv.setSelector(R.drawable.transparentselector);

		// Event list header and footer advertisements
		if (globalconstant.listForAdvertiseMent != null) {
			int size = globalconstant.listForAdvertiseMent.size();
			int cnt = 0;
			for (int i = 0; i < size; i++) {
				AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
						.get(i);
				// Bytes already present (at least two of them) are decoded right away. Otherwise
				// the index is stored and a download is started, but only while the network is
				// available, so offline the image stays null.
				if (adv_obj.advt_Type.equalsIgnoreCase("TB")
						&& adv_obj.advt_Location.equalsIgnoreCase("E")) {
					// header
					if (adv_obj.Advt_Image_Object != null
							&& adv_obj.Advt_Image_Object.length >= 2) {

						Drawable myDrawable = new BitmapDrawable(
								BitmapFactory
										.decodeByteArray(
												adv_obj.Advt_Image_Object,
												0,
												adv_obj.Advt_Image_Object.length));

						bmpEventHeader = myDrawable;
					} else {
						headerSelectIndex = i;
						if (globalconstant
								.isNetworkAvailable(getApplicationContext())) {
							// On API 11 and above executeOnExecutor with THREAD_POOL_EXECUTOR lets
							// the download run alongside other AsyncTasks instead of queuing on
							// the serial default executor.
							if (android.os.Build.VERSION.SDK_INT >= 11) {
								new downloadHeaderEventImages().executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new downloadHeaderEventImages().execute();
							}

						}

					}
					// cnt counts matches of either kind, and the loop ends once cnt exceeds 2,
					// after the third match. For example, with ads [TB/E, BB/E, TB/E, BB/E] the
					// loop stops after index 2 and the fourth entry is never examined.
					cnt++;

				} else if (adv_obj.advt_Type.equalsIgnoreCase("BB")
						&& adv_obj.advt_Location.equalsIgnoreCase("E")) {
					// footer
					if (adv_obj.Advt_Image_Object != null
							&& adv_obj.Advt_Image_Object.length >= 2) {

						Drawable myDrawable = new BitmapDrawable(
								BitmapFactory
										.decodeByteArray(
												adv_obj.Advt_Image_Object,
												0,
												adv_obj.Advt_Image_Object.length));

						bmpEventFooter = myDrawable;

					} else {
						footerSelectIndex = i;
						if (globalconstant
								.isNetworkAvailable(getApplicationContext())) {
							if (android.os.Build.VERSION.SDK_INT >= 11) {
								new downloadFooterEventImages().executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new downloadFooterEventImages().execute();
							}

						}

					}
					cnt++;

				}
				if (cnt > 2) {
					break;
				}
			}

		}
		// Run again now that cached ad images may have been decoded: header only gives
		// PULL_DOWN_TO_REFRESH, footer only gives PULL_UP_TO_REFRESH, both give BOTH. The download
		// tasks call it once more when their images arrive.
		listMode();
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		ivTopHeaderAppImage = (ImageView) findViewById(R.id.imgCenterTop);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		ivTopHeaderAppImage.setVisibility(View.GONE);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.GONE);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		LinearLayout linEvents = (LinearLayout) findViewById(R.id.linEvents);
		LinearLayout linPromotisons = (LinearLayout) findViewById(R.id.linPromotisons);
		llEventsAndPromotionsContainerLayout = (LinearLayout) findViewById(R.id.linEventsAndPromotions);

		tvEvents = (SITextView) findViewById(R.id.tvEvents);
		tvPromotions = (SITextView) findViewById(R.id.tvPromotions);

		// setEventFirstTimeCall flips flagcatevent, so starting from false it becomes true; with
		// flagcatpromotion true both flags hold and the first load is refreshview(2).
		globalconstant.flagcatevent = false;
		globalconstant.flagcatpromotion = true;

		setEventFirstTimeCall();

		// Taps have two modes. With search text the row comes from homesearchAdapter_new;
		// otherwise it comes from listcatPromotionwithpinheader, and positions listed in
		// arrforEventTitle are ignored so tapping them does nothing. The chosen row goes to the
		// detail screen through globalconstant.promo_ObjforDetails, not through the Intent.
		globalconstant.eventcatlv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						try {
							if (edtSearch.getText().toString().trim().length() > 0) {
								// fromSearch makes the next onResume skip its rebuild once, so the
								// search box and results are left as they are when the user comes
								// back from the detail screen.
								fromSearch = true;
								globalconstant.isFromClientDetails = false;
								// isfromEvent is set only when the screen was not reached from the
								// parent category screen.
								if (globalconstant.isfromParent) {
									globalconstant.isfromEvent = false;
								} else {
									globalconstant.isfromEvent = true;
								}
								globalconstant.isfromFavourite = false;
								globalconstant.isfromRSS = false;
								globalconstant.isfromSearch = false;
								globalconstant.flagforanimation = true;

								PromotionDetails promo_Obj = homesearchAdapter_new
										.getItem(position - 1);
								globalconstant.promo_ObjforDetails = new PromotionDetails();
								globalconstant.promo_ObjforDetails = promo_Obj;

								imm.hideSoftInputFromWindow(
										edtSearch.getWindowToken(), 0);
								// The detail screen is started through the TabGroupActivity parent
								// so it opens inside the "Events" tab. If the parent is not a
								// TabGroupActivity, the cast throws and the catch below swallows
								// the tap.
								Intent i = new Intent(getParent(),
										EventDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								parentActivity
										.startChildActivity("Events", i);
							} else {
								// check with header
								if (!globalconstant.arrforEventTitle
										.contains((position - 1))) {
									globalconstant.isFromClientDetails = false;
									if (globalconstant.isfromParent) {
										globalconstant.isfromEvent = false;
									} else {
										globalconstant.isfromEvent = true;
									}
									globalconstant.isfromFavourite = false;
									globalconstant.isfromRSS = false;
									globalconstant.isfromSearch = false;
									globalconstant.flagforanimation = true;

									PromotionDetails promo_Obj = globalconstant.listcatPromotionwithpinheader
											.get(position - 1);
									globalconstant.promo_ObjforDetails = new PromotionDetails();
									globalconstant.promo_ObjforDetails = promo_Obj;

									Intent i = new Intent(getParent(),
											EventDetailsActivity.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
											.getParent();
									parentActivity
											.startChildActivity("Events", i);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

		// Switches the screen to Arabic. The language-specific work runs only when English is
		// current; the view refresh after the if block runs on every tap.
		langBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);

				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// 1 is stored here and 0 by the English button, the same 0/1 mapping that
					// setFontFaceTypeToViews uses for English and Arabic.
					splash1.saveAppLanguage(1);

					if (mIsSearchBoxCurrentlyVisible) {
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.VISIBLE);
					} else {
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}

					// The branch turns on mIsSearchBoxCurrentlyVisible: while searching both back
					// images are hidden, otherwise only the Arabic one is shown.
					if (globalconstant.mLastSearchInEventsListScreen.length() > -1
							&& mIsSearchBoxCurrentlyVisible) {
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					} else {
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.VISIBLE);
					}

					tvtitleHeader
							.setText(EventActivityCategory.this
									.getString(R.string.event_ar));
					tvEvents.setText(EventActivityCategory.this
							.getString(R.string.event_ar));
					tvPromotions.setText(EventActivityCategory.this
							.getString(R.string.Promotions_ar));

					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					imgbtnchangelangArabic.setBackgroundDrawable(EventActivityCategory.this
							.getResources().getDrawable(
									R.drawable.language_english));

					// The language button gets new layout params: the inherited button size,
					// vertical centring and a 30 px left margin.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
							language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30, 0, 0, 0);
					imgbtnchangelangArabic.setLayoutParams(mParam);

					tvSearchTemp
							.setText(globalconstant.context
									.getString(R.string.searchbar_ar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.search_normal_arabic, 0);

					edtSearch
							.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context
							.getString(R.string.searchbynameorcategory_ar));

					// mSearchViewLayoutParams is created in onResume, which runs before any tap.
					// The Arabic margins swap sides: 0 left and 10 dp right, against 10 dp left
					// and 0 right for English.
					mSearchViewLayoutParams.setMargins(paddingLeft_ar,
							paddingTop, paddingRight_ar, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.ic_search_small_ar, 0);

					setFontFaceTypeToViews(1);
				}

				// The order matters: the language flag has already been switched above, so these
				// helpers and HeaderSet draw texts, icons and gravity for the new language.
				setLangView();
				setEventsView();
				setPromotionsView();
				// scrollposition picks the header string; 0 selects the Today text.
				HeaderSet(scrollposition);
				globalconstant.mainscreen.changeTitle();

				// Only the adapter currently on screen needs redrawing: the search result adapter
				// while text is present, otherwise the main list and filter adapters, so their
				// rows pick up the new language.
				if (edtSearch.getText().toString().length() > 0
						&& homesearchAdapter_new != null) {
					homesearchAdapter_new.notifyDataSetChanged();
				} else {
					if (globalconstant.eventcatListAdapter != null) {
						globalconstant.eventcatListAdapter
								.notifyDataSetChanged();
					}
					if (globalconstant.eventcatfilterAdapter != null) {
						globalconstant.eventcatfilterAdapter
								.notifyDataSetChanged();
					}
				}

			}
		});

		// Mirror of the Arabic button: switches to English, stores 0 and restores left-to-right
		// gravity, icons and margins before the shared refresh.
		imgbtnchangelangArabic
				.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						langBtn.setVisibility(View.VISIBLE);
						imgbtnchangelangArabic.setVisibility(View.GONE);

						if (globalconstant.isFlurry) {
							FlurryAgent.logEvent("LanguageBtnPressed");
						}
						UrbanMoonApplication.googleAnalyticsHashLog(
								"LanguageBtnPressed", null, null, null);

						if (!globalconstant.isEnglishLanguage) {
							globalconstant.isEnglishLanguage = true;
							splash1.saveAppLanguage(0);

							if (mIsSearchBoxCurrentlyVisible) {
								btnClear.setVisibility(View.VISIBLE);
								btnClear_ar.setVisibility(View.GONE);
							} else {
								btnClear.setVisibility(View.GONE);
								btnClear_ar.setVisibility(View.GONE);
							}

							if (globalconstant.mLastSearchInEventsListScreen
									.length() > -1
									&& mIsSearchBoxCurrentlyVisible) {
								imgViewBackEn.setVisibility(View.INVISIBLE);
								imgViewBackAr.setVisibility(View.INVISIBLE);
							} else {
								imgViewBackEn.setVisibility(View.VISIBLE);
								imgViewBackAr.setVisibility(View.INVISIBLE);
							}

							tvtitleHeader
									.setText(EventActivityCategory.this
											.getString(R.string.event));
							tvEvents.setText(EventActivityCategory.this
									.getString(R.string.event));
							tvPromotions
									.setText(EventActivityCategory.this
											.getString(R.string.Promotions));
							langBtn.setBackgroundDrawable(EventActivityCategory.this
									.getResources().getDrawable(
											R.drawable.language_arabic));

							imgbtnback
									.setBackgroundResource(R.drawable.btn_back);

							tvSearchTemp
									.setText(globalconstant.context
											.getString(R.string.searchbar));
							tvSearchTemp
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.search_normal, 0, 0, 0);

							edtSearch
									.setGravity(Gravity.LEFT
											| Gravity.CENTER_VERTICAL);
							edtSearch
									.setHint(globalconstant.context
											.getString(R.string.searchbynameorcategory));

							mSearchViewLayoutParams.setMargins(paddingLeft_en,
									paddingTop, paddingRight_en, paddingBottom);
							edtSearch.setLayoutParams(mSearchViewLayoutParams);
							edtSearch
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.ic_search_small_en, 0,
											0, 0);

							setFontFaceTypeToViews(0);
						}

						setLangView();
						setEventsView();
						setPromotionsView();
						HeaderSet(scrollposition);
						globalconstant.mainscreen.changeTitle();

						if (edtSearch.getText().toString().length() > 0
								&& homesearchAdapter_new != null) {
							homesearchAdapter_new.notifyDataSetChanged();
						} else {
							if (globalconstant.eventcatListAdapter != null) {
								globalconstant.eventcatListAdapter
										.notifyDataSetChanged();
							}
							if (globalconstant.eventcatfilterAdapter != null) {
								globalconstant.eventcatfilterAdapter
										.notifyDataSetChanged();
							}
						}

					}
				});

		// Both back images do the same thing: hide the keyboard, show the tab bar again and close
		// this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		linEvents.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				setEventFirstTimeCall();

			}
		});

		linPromotisons.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Toggles the promotions flag and then picks the refresh index from both flags:
				// both true gives 2, both false gives 3, events only gives 0, promotions only
				// gives 1. For example, with events on, turning promotions off calls
				// refreshview(0).
				if (globalconstant.flagcatpromotion) {
					globalconstant.flagcatpromotion = false;
				} else {
					globalconstant.flagcatpromotion = true;
				}

				setPromotionsView();

				if ((globalconstant.flagcatpromotion && globalconstant.flagcatevent)) {
					refreshview(2);
				} else if ((globalconstant.flagcatpromotion == false && globalconstant.flagcatevent == false)) {
					refreshview(3);
				} else if ((globalconstant.flagcatevent && globalconstant.flagcatpromotion == false)) {
					refreshview(0);
				} else if ((globalconstant.flagcatpromotion)) {
					refreshview(1);
				}

				// Redraws the filter bar so its entries reflect the new flag state.
				globalconstant.eventcatfilterAdapter.notifyDataSetChanged();

			}
		});

		// Resets the search: hides the keyboard, clears the saved and typed text, collapses the
		// bar and puts back an adapter over the full grouped list. The English back image is shown
		// afterwards.
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

				globalconstant.mLastSearchInEventsListScreen = "";

				edtSearch.setText("");
				edtSearch.clearFocus();
				// clearFocus fires the focus listener's false branch; setFocusable(false) keeps
				// the box from taking focus again until showSearchView makes it focusable.
				edtSearch.setFocusable(false);
				globalconstant.flagforhomesearch = false;
				globalconstant.flagforevntslistsearch = false;
				edtSearch.setVisibility(View.GONE);
				llSearchTempViewLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);

				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));
				// The adapter gets a fresh copy of the shared list, so refreshview clearing
				// listcatPromotionwithpinheader later does not empty the rows on screen.
				listSearchMain = new ArrayList<PromotionDetails>();
				listSearchMain
						.addAll(globalconstant.listcatPromotionwithpinheader);

				globalconstant.eventcatListAdapter = new EventListCategoryAdapter(
						globalconstant.context, listSearchMain);
				globalconstant.eventcatlv
						.setAdapter(globalconstant.eventcatListAdapter);

				mIsSearchBoxCurrentlyVisible = false;
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
				llEventsAndPromotionsContainerLayout.setVisibility(View.VISIBLE);

			}
		});

		// Same reset as btnClear, ending with the Arabic back image shown instead of the English
		// one.
		btnClear_ar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

				globalconstant.mLastSearchInEventsListScreen = "";

				edtSearch.setText("");
				edtSearch.clearFocus();
				edtSearch.setFocusable(false);
				globalconstant.flagforhomesearch = false;
				globalconstant.flagforevntslistsearch = false;
				llSearchTempViewLayout.setVisibility(View.VISIBLE);
				edtSearch.setVisibility(View.GONE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);

				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));

				listSearchMain = new ArrayList<PromotionDetails>();
				listSearchMain
						.addAll(globalconstant.listcatPromotionwithpinheader);

				globalconstant.eventcatListAdapter = new EventListCategoryAdapter(
						globalconstant.context, listSearchMain);
				globalconstant.eventcatlv
						.setAdapter(globalconstant.eventcatListAdapter);

				mIsSearchBoxCurrentlyVisible = false;

				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
				llEventsAndPromotionsContainerLayout.setVisibility(View.VISIBLE);

			}
		});

		// Tapping either the placeholder text or the whole bar expands the search box.
		tvSearchTemp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showSearchView();
			}
		});

		viewTopSearch.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showSearchView();
			}
		});

		// On focus gain the header switches to the app image and the search flags are set. Writing
		// back the trimmed text fires the text watcher again, so a trimmed text longer than two
		// characters schedules a new search.
		edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					showHideTopHeaderImage(1);
					globalconstant.flagforevntslistsearch = true;
					mIsSearchBoxCurrentlyVisible = true;
					edtSearch.setText(edtSearch.getText().toString().trim());

				} else {
					showHideTopHeaderImage(0);
					globalconstant.flagforevntslistsearch = false;
					mIsSearchBoxCurrentlyVisible = false;
				}

			}
		});



		// Debounce: every change cancels the pending timer, and only text longer than two
		// characters schedules a search, DELAY (500 ms) after the last change. Typing "caf" then
		// "e" within 500 ms cancels the "caf" search, and only "cafe" is searched.
		edtSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (timer != null) {
					timer.cancel();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(final Editable s) {
				if (s.length() > 2) {
					// A cancelled java.util.Timer cannot be scheduled again, so each change
					// creates a new one.
					timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							// TimerTask runs on the timer's own thread; the work is moved to the
							// UI thread because it touches views and starts an AsyncTask.
							runOnUiThread(new Runnable() {
								public void run() {

									try {
										searchText = s.toString();
										if (android.os.Build.VERSION.SDK_INT >= 11) {
											new AsyncforSearchListFill().executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
										} else {
											new AsyncforSearchListFill().execute();
										}

										// The main adapter is also filtered locally. If it is
										// still null, the exception is caught and the flags,
										// analytics and focus steps below still run.
										globalconstant.eventcatListAdapter
												.filter(searchText);

									} catch (Exception e) {

										e.printStackTrace();
									}

									globalconstant.flagforhomesearch = true;
									globalconstant.flagforevntslistsearch = true;

									UrbanMoonApplication
											.googleAnalyticsHashLog(
													"SearchText_EventPage",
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
					// Two characters or fewer show an empty result list; for example, after
					// deleting "cafe" back to "ca" the list is blank. homesearchAdapter_new then
					// points at this empty adapter, which the click listener uses while text
					// remains.
					ArrayList<PromotionDetails> emptyList = new ArrayList<PromotionDetails>();
					emptyList.clear();
					homesearchAdapter_new = new EventListCategoryAdapter(EventActivityCategory.this, emptyList);
					globalconstant.eventcatlv.setAdapter(homesearchAdapter_new);
					homesearchAdapter_new.notifyDataSetChanged();
					
					edtSearch.requestFocus();
					globalconstant
					.makeCursurAtLastInSearch(edtSearch);
					
				}
			}

		});

	}

	/**
	 * Choice 0 shows the title and the back image for the current language; choice 1 shows the app
	 * image and hides both back images. Any other value changes nothing.
	 */
	private void showHideTopHeaderImage(int p_visibilityChoice) {

		switch (p_visibilityChoice) {

		case 0: {

			// Search box not focused: show the title and the back button.
			ivTopHeaderAppImage.setVisibility(View.GONE);
			tvtitleHeader.setVisibility(View.VISIBLE);

			if (globalconstant.isEnglishLanguage) {
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);

			} else {
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			}

			break;
		}

		case 1: {

			tvtitleHeader.setVisibility(View.GONE);
			ivTopHeaderAppImage.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			break;
		}

		default: {
			break;
		}

		}
	}

	/**
	 * Expands the search bar: white background, visible editable box with focus and forced
	 * keyboard, the clear button for the current language, and the events/promotions toggle row
	 * hidden.
	 */
	private void showSearchView() {

		viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
		llSearchTempViewLayout.setVisibility(View.GONE);

		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();
		InputMethodManager manager = (InputMethodManager) globalconstant.contTab
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);

		mIsSearchBoxCurrentlyVisible = true;

		if (globalconstant.isEnglishLanguage) {
			btnClear.setVisibility(View.VISIBLE);
			btnClear_ar.setVisibility(View.GONE);
		} else {
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.VISIBLE);
		}

		llEventsAndPromotionsContainerLayout.setVisibility(View.GONE);
	}

	/**
	 * Static so that the static downloadEventImages task can read listSearchMain. searchText is
	 * written on the UI thread and read by AsyncforSearchListFill on its background thread.
	 */
	private static ArrayList<PromotionDetails> listSearchMain;
	static EventListCategoryAdapter homesearchAdapter_new;
	static String searchText;

	/**
	 * Runs the same search as the text watcher at once, without the 500 ms delay. It uses whatever
	 * searchText already holds and does not read edtSearch.
	 */
	public void SearchText() {
		edtSearch.requestFocus();
		globalconstant.makeCursurAtLastInSearch(edtSearch);

		globalconstant.flagforhomesearch = true;
		globalconstant.flagforevntslistsearch = true;
		try {
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				new AsyncforSearchListFill().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new AsyncforSearchListFill().execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		UrbanMoonApplication.googleAnalyticsHashLog("SearchText_EventPage",
				"UserInput", searchText, null);

		edtSearch.requestFocus();
		globalconstant.makeCursurAtLastInSearch(edtSearch);
	}

	/**
	 * Flips the events flag, redraws its label and reloads with the same flag-to-index mapping as
	 * the promotions toggle; the events row click calls it too, not only onCreate.
	 */
	private void setEventFirstTimeCall() {

		if (globalconstant.flagcatevent) {
			globalconstant.flagcatevent = false;
		} else {
			globalconstant.flagcatevent = true;
		}

		setEventsView();

		if ((globalconstant.flagcatevent && globalconstant.flagcatpromotion)) {
			refreshview(2);
		} else if ((globalconstant.flagcatevent == false && globalconstant.flagcatpromotion == false)) {
			refreshview(3);
		} else if ((globalconstant.flagcatevent && globalconstant.flagcatpromotion == false)) {
			refreshview(0);
		} else if ((globalconstant.flagcatpromotion)) {
			refreshview(1);
		}

		globalconstant.eventcatfilterAdapter.notifyDataSetChanged();

	}

	/**
	 * Shows exactly one of the two language buttons, both carrying the icon of the other language:
	 * the Arabic icon while English is active and the English icon while Arabic is active.
	 */
	private void setLangView() {

		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);

		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Draws the events toggle: the highlight colour and check icon when flagcatevent is true, grey
	 * and the uncheck icon otherwise. The icon goes on the right for English and on the left for
	 * Arabic.
	 */
	private void setEventsView() {

		if (globalconstant.isEnglishLanguage) {
			if (globalconstant.flagcatevent) {
				tvEvents.setTextColor(resources.getColor(R.color.eng_arabic));
				tvEvents.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_cuisine_check, 0);
			} else {
				tvEvents.setTextColor(resources.getColor(R.color.grey_dark));
				tvEvents.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_cuisine_uncheck, 0);
			}
		} else {
			if (globalconstant.flagcatevent) {
				tvEvents.setTextColor(resources.getColor(R.color.eng_arabic));
				tvEvents.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_cuisine_check, 0, 0, 0);
			} else {
				tvEvents.setTextColor(resources.getColor(R.color.grey_dark));
				tvEvents.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_cuisine_uncheck, 0, 0, 0);
			}
		}

		// intDrawPadding is 25 px of space between the label text and its icon.
		tvEvents.setCompoundDrawablePadding(intDrawPadding);
	}

	/**
	 * Same layout as setEventsView with the states swapped: a true flagcatpromotion draws grey
	 * with the uncheck icon, and false draws the highlight colour with the check icon.
	 */
	private void setPromotionsView() {

		if (globalconstant.isEnglishLanguage) {
			if (globalconstant.flagcatpromotion) {
				tvPromotions.setTextColor(resources.getColor(R.color.grey_dark));
				tvPromotions.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_cuisine_uncheck, 0);
			} else {
				tvPromotions.setTextColor(resources
						.getColor(R.color.eng_arabic));
				tvPromotions.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.icon_cuisine_check, 0);
			}
		} else {
			if (globalconstant.flagcatpromotion) {
				tvPromotions.setTextColor(resources.getColor(R.color.grey_dark));
				tvPromotions.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_cuisine_uncheck, 0, 0, 0);
			} else {
				tvPromotions.setTextColor(resources
						.getColor(R.color.eng_arabic));
				tvPromotions.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_cuisine_check, 0, 0, 0);
			}
		}

		tvPromotions.setCompoundDrawablePadding(intDrawPadding);
	}

	/**
	 * True while a downloadEventImages task runs; AsynchforEventList does not start another one
	 * while it is set.
	 */
	static boolean flagcontinue = false;

	/**
	 * For each row in listSearchMain without image bytes (null or fewer than two) but with an
	 * image URL, fetches the bytes and writes them to TB_UM_PROMOS keyed by the row's key. The
	 * bytes go only to the database, not into the list objects, and the first exception ends the
	 * loop for the remaining rows.
	 */
	public static class downloadEventImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {

				int sizefiltermaster = listSearchMain.size();

				for (int i = 0; i < sizefiltermaster; i++) {

					PromotionDetails promotion = listSearchMain.get(i);
					if (promotion.promo_image == null
							|| promotion.promo_image.length < 2) {
						if (promotion.client_imageURL_Android != null
								&& promotion.client_imageURL_Android.length() > 0) {
							byte[] logoImage = globalconstant
									.getLogoImage(promotion.client_imageURL_Android);
							globalconstant.dbhelper.insertImageForTable(
									"TB_UM_PROMOS", " PROMO_BLOB", "PROMO_ID",
									logoImage, promotion.key);
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			flagcontinue = true;

		}

		@Override
		protected void onPostExecute(Void result) {
			// Clears the running flag on the UI thread so the next list load may start a new
			// download, then redraws the filter bar.
			super.onPostExecute(null);
			flagcontinue = false;
			if (globalconstant.eventcatfilterAdapter != null) {
				globalconstant.eventcatfilterAdapter.notifyDataSetChanged();
			}

		}

	}

	static boolean mIsDialogAlreadyDisplaying = false;
	static Dialog customDialog = null;

	/**
	 * Closes the loading dialog after a delay that grows with the row count: up to 100 rows waits
	 * 500 ms, 101 to 500 waits 2000 ms, 501 to 1000 waits 3000 ms, and more waits 5000 ms. For
	 * example, 250 rows close it after 2000 ms.
	 */
	public static void closeCustomDialogInInterval(int p_recordsCount) {

		int interval = 500;

		if (p_recordsCount > 1000) {
			interval = 5000;
		} else if (p_recordsCount > 500) {
			interval = 3000;
		} else if (p_recordsCount > 100) {
			interval = 2000;
		}

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The timer runs a single task, so it is cancelled inside that task to end its
				// thread.
				timer.cancel();

				// It acts on whichever dialog the static fields refer to when the delay ends.
				if ((customDialog != null) && (mIsDialogAlreadyDisplaying)) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
				}
			}
		}, interval);

	}

	/**
	 * Non-static because onPostExecute writes bmpEventHeader and calls listMode. The fetched bytes
	 * go both into the ad object, which onPostExecute reads back, and into TB_UM_ADVERTISEMENTS
	 * keyed by the ad's key.
	 */
	public class downloadHeaderEventImages extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
					.get(headerSelectIndex);
			String imageUrl = adv_obj.advt_imageURL_Android;
			byte[] logoImage = globalconstant.getLogoImage(imageUrl);
			adv_obj.Advt_Image_Object = logoImage;

			globalconstant.dbhelper.insertImageForTable(
					"TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",
					logoImage,
					((AdvertisementDetails) (globalconstant.listForAdvertiseMent
							.get(headerSelectIndex))).key);

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			byte[] bMapArray = globalconstant.listForAdvertiseMent
					.get(headerSelectIndex).Advt_Image_Object;

			// With no usable bytes the task ends here, so the header image stays null and the pull
			// mode is not changed.
			if ((bMapArray == null) || (bMapArray.length <= 2)) {
				return;
			}
			Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0,
					bMapArray.length);

			Drawable myDrawable = new BitmapDrawable(bMap);

			bmpEventHeader = myDrawable;
			listMode();
		}
	}

	/**
	 * Footer counterpart of downloadHeaderEventImages, using footerSelectIndex and setting
	 * bmpEventFooter.
	 */
	public class downloadFooterEventImages extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
					.get(footerSelectIndex);
			String imageUrl = adv_obj.advt_imageURL_Android;
			byte[] logoImage = globalconstant.getLogoImage(imageUrl);
			adv_obj.Advt_Image_Object = logoImage;

			globalconstant.dbhelper.insertImageForTable(
					"TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",
					logoImage,
					((AdvertisementDetails) (globalconstant.listForAdvertiseMent
							.get(footerSelectIndex))).key);

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			byte[] bMapArray = globalconstant.listForAdvertiseMent
					.get(footerSelectIndex).Advt_Image_Object;

			if ((bMapArray == null) || (bMapArray.length <= 2)) {
				return;
			}
			Bitmap bMap = BitmapFactory.decodeByteArray(bMapArray, 0,
					bMapArray.length);

			Drawable myDrawable = new BitmapDrawable(bMap);

			bmpEventFooter = myDrawable;
			listMode();
		}
	}

	/**
	 * Runs a database search for the current searchText in the background and replaces the list
	 * adapter with the result. The result list is created in onPreExecute and replaced by the
	 * query result in doInBackground.
	 */
	public class AsyncforSearchListFill extends
			AsyncTask<Integer, Void, Void> {

		ArrayList<PromotionDetails> arrPromotionSearchResult;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			arrPromotionSearchResult = new ArrayList<PromotionDetails>();
		}

		@Override
		protected Void doInBackground(Integer... ksorttype) {

			// searchText is read when this step runs. Its arguments (-1, 2, searchText) are passed
			// to the helper unchanged.
			arrPromotionSearchResult = globalconstant.dbhelper
					.getValidPromotionsForClientIdAndSearchText(-1,
							2, searchText);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Posted to this screen's list view so the adapter swap runs on the UI thread in a
			// later message. After the swap, the loading dialog is closed with a delay based on the
			// result count.
			globalconstant.eventcatlv.post(new Runnable() {
				public void run() {

					// homesearchAdapter_new is the adapter the click listener reads while text is
					// present, so taps map to these search results.
					homesearchAdapter_new = new EventListCategoryAdapter(
							globalconstant.context, arrPromotionSearchResult);
					globalconstant.eventcatlv
							.setAdapter(homesearchAdapter_new);
					homesearchAdapter_new.notifyDataSetChanged();
					globalconstant.actualParentListView
							.setBackgroundColor(Color.WHITE);

					globalconstant.makeCursurAtLastInSearch(edtSearch);

					closeCustomDialogInInterval(arrPromotionSearchResult.size());
				}
			});
		}

	}

	/**
	 * sizefiltermaster sizes the filter bar adapter built in onCreate; scrollposition is the index
	 * passed to HeaderSet.
	 */
	int sizefiltermaster = 2, scrollposition = 0;

	/**
	 * Expects four strings in this order: colour string, numeric category key, Arabic name and
	 * English name. Fewer strings or a non-numeric key throw inside doInBackground. It loads the
	 * filter list for the category into globalconstant.listfilterMasterDetails and then opens
	 * ClientListing in the "Home" tab with those values.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void> {
		/**
		 * This task's own sizefiltermaster hides the activity field of the same name; only this
		 * copy is sent as the extra.
		 */
		int category_key, sizefiltermaster;
		String catName_ar, catName_en;
		String rgba;

		@Override
		protected Void doInBackground(String... data) {

			rgba = data[0];
			category_key = Integer.parseInt(data[1]);
			catName_ar = data[2];
			catName_en = data[3];

			globalconstant.listfilterMasterDetails = new ArrayList<>();
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper
					.getFilterMasterListingForCategoryId(category_key);

			sizefiltermaster = globalconstant.listfilterMasterDetails.size();

			return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Intent client_cat_intent = new Intent(globalconstant.context.getParent(),
					ClientListing.class);
			TabGroupActivity fca = (TabGroupActivity) globalconstant.context.getParent();
			client_cat_intent.putExtra("rgba", rgba);
			client_cat_intent.putExtra("category_key", category_key);
			client_cat_intent.putExtra("clientName_ar", catName_ar);
			client_cat_intent.putExtra("clientName_en", catName_en);
			client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);

			fca.startChildActivity("Home", client_cat_intent);
		}

	}

	/**
	 * True only while listMode has put the list in BOTH mode; the refresh listener reads it.
	 */
	boolean flagModeboth = false;

	/**
	 * Header and footer both present give BOTH, header only gives PULL_DOWN_TO_REFRESH, footer
	 * only gives PULL_UP_TO_REFRESH. When both are null, no branch runs and the current mode
	 * stays.
	 */
	public void listMode() {
		if (bmpEventHeader != null && bmpEventFooter != null) {
			flagModeboth = true;
			globalconstant.customcateventLV
					.setMode(PullToRefreshBase.Mode.BOTH);
		} else if ((bmpEventHeader != null && bmpEventFooter == null)) {
			flagModeboth = false;
			globalconstant.customcateventLV
					.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		} else if (bmpEventHeader == null && bmpEventFooter != null) {
			flagModeboth = false;
			globalconstant.customcateventLV
					.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
	}

	/**
	 * Paints the filter bar, empties the shared lists, forces the events flag on and reloads with
	 * index 0 whatever the promotions flag holds.
	 */
	public void fillAdapter() {
		globalconstant.filtercateventListview.setBackgroundColor(Color.argb(
				colorcode[3], colorcode[0], colorcode[1], colorcode[2]));

		globalconstant.listcatPromotionwithpinheader.clear();
		globalconstant.listfilterEventMasterDetails.clear();

		globalconstant.flagcatevent = true;

		refreshview(0);

	}

	/**
	 * Loads the grouped list in four steps: a non-cancellable loading dialog without a button, the
	 * query in refreshOnFirstTime, an adapter installed over a copy of the result, and a timed
	 * close of the dialog.
	 */
	public class AsynchforEventList extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context
					.getResources().getString(
							R.string.processing_loadingcontent_en) : globalconstant.context
							.getResources().getString(
									R.string.processing_loadingcontent_ar), false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			refreshOnFirstTime();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);

			// A copy is made so the adapter's rows do not change when the shared list is cleared
			// by the next refreshview.
			listSearchMain = new ArrayList<PromotionDetails>();
			listSearchMain
					.addAll(globalconstant.listcatPromotionwithpinheader);

			globalconstant.eventcatListAdapter = new EventListCategoryAdapter(
					globalconstant.context, listSearchMain);
			globalconstant.eventcatlv
					.setAdapter(globalconstant.eventcatListAdapter);
			globalconstant.eventcatListAdapter.notifyDataSetChanged();

			// Started with plain execute(), so on API 11 and above it queues on the serial default
			// executor rather than the thread pool.
			if (!flagcontinue) {
				new downloadEventImages().execute();
			}

			// The row count used for the delay includes the inserted header rows.
			closeCustomDialogInInterval(listSearchMain.size());

		}
	}

	/**
	 * Values 0 to 4 pick the Today, This week, This month, This year and Later on strings, in
	 * English with left gravity or in Arabic with right gravity. Other values change only the font
	 * and gravity and keep the old text.
	 */
	public void HeaderSet(int val) {

		if (globalconstant.isEnglishLanguage) {
			globalconstant.tveventlistHeader.setGravity(Gravity.LEFT);
			globalconstant.tveventlistHeader.setTypeface(globalconstant.facebold_en);
			switch (val) {
			case 0:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Today));
				break;
			case 1:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thisweek));
				break;
			case 2:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thismonth));
				break;
			case 3:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thisyear));
				break;
			case 4:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.LaterOn));
				break;
			default:
				break;
			}
		} else {
			globalconstant.tveventlistHeader.setGravity(Gravity.RIGHT
					| Gravity.CENTER_HORIZONTAL);
			globalconstant.tveventlistHeader.setTypeface(globalconstant.facebold_ar);
			switch (val) {
			case 0:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Today_ar));
				break;
			case 1:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thisweek_ar));
				break;
			case 2:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thismonth_ar));
				break;
			case 3:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.Thisyear_ar));
				break;
			case 4:
				globalconstant.tveventlistHeader.setText(globalconstant.context
						.getString(R.string.LaterOn_ar));
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Stores the index for the background query, clears the header positions and the shared
	 * grouped list at once, and starts a new load on the thread pool. Rapid toggles can start
	 * loads that overlap, and each one reads refindex when its background step runs.
	 */
	public void refreshview(int index) {

		refindex = index;
		globalconstant.arrforEventTitle.clear();

		globalconstant.listcatPromotionwithpinheader.clear();

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			new AsynchforEventList().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new AsynchforEventList().execute();
		}

	}


	/**
	 * Runs on AsynchforEventList's background thread. It fetches the rows for refindex, sorts them
	 * ascending by timeRange, replaces the shared list with the grouped version, and installs the
	 * filter bar's click listener.
	 */
	public void refreshOnFirstTime() {
		ArrayList<PromotionDetails> listPromotion = globalconstant.dbhelper
				.getValidPromotionsForClientId(-1, refindex);
		listPromotion.size();

		Collections.sort(listPromotion, new Comparator<PromotionDetails>() {
			public int compare(PromotionDetails v1, PromotionDetails v2) {
				return v1.timeRange.compareTo(v2.timeRange);
			}
		});

		globalconstant.listcatPromotionwithpinheader.clear();
		// The cleared list is replaced, not refilled: the field now points to the new list that
		// getIndexedBooks builds.
		globalconstant.listcatPromotionwithpinheader = getIndexedBooks(listPromotion);

		globalconstant.filtercateventListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int positon, long arg3) {
						// Position 0 toggles events and position 1 toggles promotions. Any other
						// position only reloads with the current flags, using the same mapping as
						// the toggle rows.
						if (positon == 0) {
							if (globalconstant.flagcatevent) {
								globalconstant.flagcatevent = false;
							} else {
								globalconstant.flagcatevent = true;
							}
						}
						if (positon == 1) {
							if (globalconstant.flagcatpromotion) {
								globalconstant.flagcatpromotion = false;
							} else {
								globalconstant.flagcatpromotion = true;
							}

						}

						if ((globalconstant.flagcatpromotion && globalconstant.flagcatevent)) {
							refreshview(2);
						} else if ((globalconstant.flagcatpromotion == false && globalconstant.flagcatevent == false)) {
							refreshview(3);
						} else if ((globalconstant.flagcatevent && globalconstant.flagcatpromotion == false)) {
							refreshview(0);
						} else if ((globalconstant.flagcatpromotion)) {
							refreshview(1);
						}

						globalconstant.eventcatfilterAdapter
								.notifyDataSetChanged();

					}
				});
	}

	/**
	 * Inserts a blank PromotionDetails header whose titletemp is the upper-cased first character
	 * of timeRange whenever that character differs from the previous row's. For example, rows
	 * "x1", "x2", "y1" give [X, x1, x2, Y, y1]; a character that appears again after a different
	 * one gets a new header. An empty timeRange makes substring throw.
	 */
	private static ArrayList<PromotionDetails> getIndexedBooks(
			ArrayList<PromotionDetails> booksVector) {

		ArrayList<PromotionDetails> indexed = new ArrayList<PromotionDetails>();
		String idx2 = null;

		for (int i = 0; i < booksVector.size(); i++) {

			PromotionDetails temp = booksVector.get(i);
			String idx1 = String.valueOf(temp.timeRange).substring(0, 1)
					.toLowerCase();
			if (!idx1.equalsIgnoreCase(idx2)) {

				// Make a dummy object to be the indexed object so that it shows
				// up as the header

				PromotionDetails header = new PromotionDetails();
				header.titletemp = idx1.toUpperCase();
				indexed.add(header);
				idx2 = idx1;
			}

			indexed.add(temp);
		}

		return indexed;

	}

	/**
	 * Shows the shared message dialog after dismissing any dialog already tracked, so at most one
	 * is tracked through customDialog. When p_isButtonNeedToShow is false, the dialog cannot be
	 * cancelled and has no OK button, so only closeCustomDialogInInterval or onStop closes it.
	 */
	public static void openMessageDialog(String strmsg,
			boolean p_isButtonNeedToShow) {

		if ((customDialog != null) && (mIsDialogAlreadyDisplaying)) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.getWindow();
		// requestWindowFeature has to come before setContentView, or the window rejects the
		// feature request.
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// The dialog is 70% of the display width; for example, a 1080 px display gives 756 px.
		customDialog.getWindow().setLayout(globalconstant.displayWidth * 70 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		// set the animations to use on showing and hiding the dialog
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);

		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);

		if (!p_isButtonNeedToShow) {
			btnDialogOK.setVisibility(View.GONE);
		}

		tvAlertMsg.setText(strmsg);
		if (globalconstant.isEnglishLanguage) {

			btnDialogOK.setText(globalconstant.context.getResources().getString(
					R.string.ok));
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

		} else {
			btnDialogOK.setText(globalconstant.context.getResources().getString(
					R.string.ok_ar));
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;

	}

	/**
	 * Toggles the popup menu, anchored to the list header title view.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.tvheadtitle));
		}
	}

	private void loadMenuItems() {

	}

	/**
	 * Each item sets exactly one of the isfrom* flags and starts its screen. English uses the
	 * slide-right/slide-left animation pair, and Arabic uses the other pair.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		int selectedId = selection.getId();

		switch (selectedId) {

		case MENU_ITEM_1: {

			// Home.
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = true;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;

			Intent home = new Intent(EventActivityCategory.this,
					ParentCategory.class);

			startActivity(home);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		}

		case MENU_ITEM_2: {
			// Event
			if (globalconstant.isfromParent) {
				globalconstant.isfromEvent = true;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;

				Intent event = new Intent(EventActivityCategory.this,
						EventActivityCategory.class);

				startActivity(event);
				if (globalconstant.isEnglishLanguage) {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} else {
					overridePendingTransition(R.anim.animation_enter,
							R.anim.animation_leave);
				}
			}
			break;
		}

		case MENU_ITEM_3: {
			// Fav.

			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = true;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;

			Intent favorites = new Intent(EventActivityCategory.this,
					Favourite.class);

			startActivity(favorites);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		}

		case MENU_ITEM_4: {
			// Search.

			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;

			Intent search = new Intent(EventActivityCategory.this, NearBy.class);

			startActivity(search);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		}

		case MENU_ITEM_5: {

			// RSS.
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = true;
			globalconstant.isfromSearch = false;

			Intent rss = new Intent(EventActivityCategory.this, RSS.class);

			startActivity(rss);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		}
		}

	}

	/**
	 * Opens the Flurry session ended in onStop and sends a Google Analytics screen view, each only
	 * when its global switch is on.
	 */
	protected void onStart() {
		super.onStart();
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}

		if (globalconstant.isGoogleAnalytics) {
			// Send a screen view.
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());
		}

	}

	/**
	 * The padding fields hold 0 until onResume converts dp values to pixels, and
	 * mSearchViewLayoutParams stays null until then.
	 */
	private int intDrawPadding = 25;
	private int paddingTop = 0, paddingBottom = 0, paddingLeft_en = 0,
			paddingRight_en = 0, paddingLeft_ar = 0, paddingRight_ar = 0;
	private RelativeLayout.LayoutParams mSearchViewLayoutParams = null;

	boolean fromSearch = false;
	/**
	 * Starts as an unscheduled Timer so onTextChanged and onDestroy can cancel it before any
	 * search has been scheduled.
	 */
	private Timer timer = new Timer();
	private final long DELAY = 500; // milliseconds

	/**
	 * When returning from a detail screen opened from search results (fromSearch), everything
	 * below is skipped once. Otherwise this activity is stored as the shared context again, the
	 * language-dependent views are rebuilt, and the search state saved by onPause or onStop is
	 * restored.
	 */
	@Override
	public void onResume() {
		super.onResume();

		UrbanMoonApplication
				.googleAnalyticsSendScreenName("Events and Promotion List View");

		if (fromSearch) {
			fromSearch = false;
		} else {
			globalconstant.context = this;
			globalconstant.IsEventcatActivity = true;

			paddingTop = globalconstant.getDp2Px(5);
			paddingBottom = globalconstant.getDp2Px(5);
			paddingLeft_en = globalconstant.getDp2Px(10);
			paddingRight_en = globalconstant.getDp2Px(0);
			paddingLeft_ar = globalconstant.getDp2Px(0);
			paddingRight_ar = globalconstant.getDp2Px(10);

			mSearchViewLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			mSearchViewLayoutParams
					.addRule(RelativeLayout.CENTER_VERTICAL);

			setEventsView();
			setPromotionsView();
			setLangView();

			if (globalconstant.isEnglishLanguage) {
				tvtitleHeader.setText(EventActivityCategory.this
						.getString(R.string.event));
				tvEvents.setText(EventActivityCategory.this
						.getString(R.string.event));
				tvPromotions.setText(EventActivityCategory.this
						.getString(R.string.Promotions));

				langBtn.setBackgroundDrawable(EventActivityCategory.this
						.getResources().getDrawable(R.drawable.language_arabic));

				imgbtnchangelangArabic.setBackgroundDrawable(EventActivityCategory.this
						.getResources().getDrawable(
								R.drawable.language_english));

				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);

				tvSearchTemp.setText(globalconstant.context
						.getString(R.string.searchbar));
				tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.search_normal, 0, 0, 0);

				edtSearch
						.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				edtSearch.setHint(globalconstant.context
						.getString(R.string.searchbynameorcategory));

				mSearchViewLayoutParams.setMargins(paddingLeft_en,
						paddingTop, paddingRight_en, paddingBottom);
				edtSearch.setLayoutParams(mSearchViewLayoutParams);
				edtSearch.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_search_small_en, 0,
						0, 0);

				edtSearch
						.setBackgroundResource(R.color.shape_searchbox_active);

				// If text exists then open the Search View.
				if (globalconstant.mLastSearchInEventsListScreen.length() > 0) {
					viewTopSearch
							.setBackgroundResource(R.drawable.bg_home_search_white);
					showHideTopHeaderImage(1);

					// The loading dialog opens only when the saved text is longer than two
					// characters, the same threshold the watcher uses. setText below then fires
					// the watcher, which schedules the search whose result closes the dialog. For
					// example, "cafe" gives the dialog, a search after 500 ms, and a close 500 ms
					// after up to 100 results.
					if (globalconstant.mLastSearchInEventsListScreen.length() > 2)
					openMessageDialog(
							globalconstant.isEnglishLanguage ? globalconstant.context
									.getResources()
									.getString(
											R.string.processing_loadingcontent_en)
									: globalconstant.context.getResources()
											.getString(
													R.string.processing_loadingcontent_ar),
							false);

					edtSearch
							.setText(globalconstant.mLastSearchInEventsListScreen);
					llSearchTempViewLayout.setVisibility(View.GONE);
					edtSearch.setVisibility(View.VISIBLE);

					btnClear.setVisibility(View.VISIBLE);
					btnClear_ar.setVisibility(View.GONE);
					imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.GONE);

					mIsSearchBoxCurrentlyVisible = true;
					globalconstant.flagforhomesearch = true;
					globalconstant.flagforevntslistsearch = true;
				} else {
					// If empty search text then close the Search View.

					viewTopSearch.setBackgroundColor(globalconstant.context
							.getResources().getColor(R.color.graylayoutbg));
					showHideTopHeaderImage(0);
					edtSearch.setVisibility(View.GONE);
					llSearchTempViewLayout.setVisibility(View.VISIBLE);
					btnClear.setVisibility(View.GONE);
					btnClear_ar.setVisibility(View.GONE);
					imgViewBackEn.setVisibility(View.VISIBLE);
					imgViewBackAr.setVisibility(View.GONE);
					mIsSearchBoxCurrentlyVisible = false;
					globalconstant.flagforhomesearch = false;
					globalconstant.flagforevntslistsearch = false;
				}

				setFontFaceTypeToViews(0);

			} else {
				tvtitleHeader.setText(EventActivityCategory.this
						.getString(R.string.event_ar));
				tvEvents.setText(EventActivityCategory.this
						.getString(R.string.event_ar));
				tvPromotions.setText(EventActivityCategory.this
						.getString(R.string.Promotions_ar));

				langBtn.setBackgroundDrawable(EventActivityCategory.this
						.getResources().getDrawable(
								R.drawable.language_english));

				imgbtnchangelangArabic.setBackgroundDrawable(EventActivityCategory.this
						.getResources().getDrawable(
								R.drawable.language_english));

				RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
						language_btn_width, language_btn_height);
				mParam.addRule(RelativeLayout.CENTER_VERTICAL);
				mParam.setMargins(30, 0, 0, 0);
				imgbtnchangelangArabic.setLayoutParams(mParam);

				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				tvSearchTemp.setText(globalconstant.context
						.getString(R.string.searchbar_ar));
				tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.search_normal_arabic, 0);

				edtSearch.setGravity(Gravity.RIGHT
						| Gravity.CENTER_VERTICAL);
				edtSearch
						.setHint(globalconstant.context
								.getString(R.string.searchbynameorcategory_ar));

				mSearchViewLayoutParams.setMargins(paddingLeft_ar,
						paddingTop, paddingRight_ar, paddingBottom);
				edtSearch.setLayoutParams(mSearchViewLayoutParams);
				edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_search_small_ar, 0);

				edtSearch
						.setBackgroundResource(R.color.shape_searchbox_active);

				// If search text exists then show search view.
				if (globalconstant.mLastSearchInEventsListScreen.length() > 0) {
					viewTopSearch
							.setBackgroundResource(R.drawable.bg_home_search_white);
					showHideTopHeaderImage(1);

					if (globalconstant.mLastSearchInEventsListScreen.length() > 2)
					openMessageDialog(
							globalconstant.isEnglishLanguage ? globalconstant.context
									.getResources()
									.getString(
											R.string.processing_loadingcontent_en)
									: globalconstant.context.getResources()
											.getString(
													R.string.processing_loadingcontent_ar),
							false);

					edtSearch
							.setText(globalconstant.mLastSearchInEventsListScreen);
					llSearchTempViewLayout.setVisibility(View.GONE);
					edtSearch.setVisibility(View.VISIBLE);

					btnClear.setVisibility(View.GONE);
					btnClear_ar.setVisibility(View.VISIBLE);
					imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.GONE);

					mIsSearchBoxCurrentlyVisible = true;
					globalconstant.flagforhomesearch = true;
					globalconstant.flagforevntslistsearch = true;

				} else {
					// If search text does not exists then view top header image
					// in place of search box .

					viewTopSearch.setBackgroundColor(globalconstant.context
							.getResources().getColor(R.color.graylayoutbg));
					showHideTopHeaderImage(0);
					edtSearch.setVisibility(View.GONE);

					llSearchTempViewLayout.setVisibility(View.VISIBLE);
					btnClear.setVisibility(View.GONE);
					btnClear_ar.setVisibility(View.GONE);

					imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.VISIBLE);
					mIsSearchBoxCurrentlyVisible = false;
					globalconstant.flagforhomesearch = false;
					globalconstant.flagforevntslistsearch = false;
				}

				setFontFaceTypeToViews(1);
			}

			// With no search text the main list and filter adapters are redrawn so their rows use
			// the current language; with text the search results stay as they are.
			if (edtSearch.getText().toString().length() <= 0) {
				if (globalconstant.eventcatListAdapter != null) {
					globalconstant.eventcatListAdapter
							.notifyDataSetChanged();
				}
			}

			if (edtSearch.getText().toString().length() <= 0) {
				if (globalconstant.eventcatfilterAdapter != null) {
					globalconstant.eventcatfilterAdapter
							.notifyDataSetChanged();
				}
			}

			globalconstant.mainscreen.changeTitle();
		}
	}

	/**
	 * Hides the keyboard, marks this screen inactive and saves the trimmed search text for the
	 * next onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		globalconstant.hideKeyboard(edtSearch, EventActivityCategory.this);
		globalconstant.IsEventcatActivity = false;
		globalconstant.mLastSearchInEventsListScreen = edtSearch.getText()
				.toString().trim();

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}
		globalconstant.flagforhomesearch = false;
		
		// Saved again here, and any tracked loading dialog is closed so it does not stay open on
		// another screen.
		globalconstant.mLastSearchInEventsListScreen = edtSearch.getText().toString().trim();
		
		if ((customDialog != null) && (mIsDialogAlreadyDisplaying)) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}

	/**
	 * Cancels only the latest search timer, so no pending search fires after the screen is gone.
	 */
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 0 applies the English font and sizes, and any other value applies the Arabic font. Sizes are
	 * set only for 0 and 1, so other values change the font alone.
	 */
	private void setFontFaceTypeToViews(int p_choice) {

		Typeface font = null;

		if (p_choice == 0) {
			font = globalconstant.face_en;

		} else {
			font = globalconstant.face_ar;
		}

		tvtitleHeader.setTypeface(font);
		tvEvents.setTypeface(font);
		tvPromotions.setTypeface(font);
		tvSearchTemp.setTypeface(font);
		edtSearch.setTypeface(font);

		btnClear.setTypeface(font);
		btnClear_ar.setTypeface(font);

		switch (p_choice) {

		case 0: {
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvEvents.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			tvPromotions.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			break;
		}

		case 1: {
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvEvents.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			tvPromotions.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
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

		default:
			break;

		}
	}
}
