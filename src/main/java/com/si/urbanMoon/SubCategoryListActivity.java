/*
 * Shows the subcategories of one category key, read from the database helper, in a pull-to-refresh
 * list inside a tab host, with a search bar that can swap that list for mixed search results. Most
 * state is shared through static fields on globalconstant: the list view, its adapter, the
 * category key, the search flags and the last search text. onCreate reads the Intent extras, wires
 * the listeners and loads the list. onResume re-points the shared views, lays out the header for
 * the current language and reopens a search that onPause or onStop saved. Typing three or more
 * characters starts a 500 ms timer whose task runs AsyncforSearchListFill. A tap on a row opens a
 * child screen through the parent TabGroupActivity.
 */
package com.si.urbanMoon;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.HomeSearchAdapter;
import com.si.urbanMoon.adapters.HomeSearchAdapter_New;
import com.si.urbanMoon.adapters.SubCategoryListAdapter;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshBase.Mode;
import com.si.urbanMoon.custom.PullToRefreshBase.OnRefreshListener2;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * executeOnExecutor and THREAD_POOL_EXECUTOR need API 11; each executeOnExecutor call here checks
 * SDK_INT first and falls back to execute().
 */
@TargetApi(11)
public class SubCategoryListActivity extends HeaderFooter
{
	// Choices for setFontFaceTypeToViews
	private static final int FONT_TYPE_ENGLISH = 0;
	private static final int FONT_TYPE_ARABIC = 1;

	/**
	 * Only one dialog exists for all instances: openMessageDialog dismisses the previous one
	 * first, and mIsDialogAlreadyDisplaying records whether it is showing, so onStop and
	 * Asynchforfilter dismiss it only when it is.
	 */
	private static Dialog customDialog = null;
	private SIEditText edtSearch; // Which our Search Text will get typed.
	/**
	 * Placeholder row shown instead of edtSearch while the search box is closed; showSearchView
	 * and the clear buttons swap the two.
	 */
	private LinearLayout llSearchTempViewLayout;
	SITextView tvSearchTemp;

	/**
	 * btnClear serves English and btnClear_ar serves Arabic; each branch that shows one hides the
	 * other, and both hide while the search box is closed.
	 */
	private SIButton btnClear, btnClear_ar;
	SITextView tvtitleHeader;
	private ImageView ivTopHeaderAppImage;

	static HomeSearchAdapter	homesearchAdapter;
	/**
	 * Adapter for search results. A new one is built on each search and on short input; the
	 * language handlers check it for null before refreshing it.
	 */
	static HomeSearchAdapter_New	homesearchAdapter_new;
	/**
	 * Static so that the timer task, SearchText and the background query share one query string;
	 * AsyncforSearchListFill reads it on its worker thread.
	 */
	static String			searchText;
	/**
	 * Number of rows fillAdapter loaded for the current key.
	 */
	static int			size;
	/**
	 * True only when listMode found both a header and a footer bitmap; the refresh callbacks then
	 * re-apply the drawable for the opposite end as well.
	 */
	static boolean			flagModeboth			= false;
	/**
	 * True while a downloadSubCatImages task runs; fillAdapter starts no new download while it is
	 * set.
	 */
	static boolean			flagcontinue			= false;
	/**
	 * Set by fillAdapter when a row lacks an image blob and the network is up; together with
	 * flagcontinue it decides whether a download task starts.
	 */
	static boolean			flagDownload			= false;
	private ImageView		imgViewBackEn, imgViewBackAr;
	static View			viewTopSearch;
	/**
	 * Built in onResume. The language buttons reuse it to move the search field's margins to the
	 * reading side, so they rely on onResume having run.
	 */
	private RelativeLayout.LayoutParams	mSearchViewLayoutParams	= null;
	// ------------------------------------------------------------------------------------------------------

	static boolean	mIsSearchBoxCurrentlyVisible	= false;
	static boolean	mIsDialogAlreadyDisplaying	= false;
	
	
	/**
	 * Names from the launching Intent. catSubName* fill the title, clientName* fill the list
	 * header, and catName* are passed on to child screens.
	 */
	String catName_ar, clientName_ar, clientName_en, catName_en = "", catSubNameEn, catSubNameAr = "";
	/**
	 * Colour in the layout Color.argb reads below: index 3 is alpha, and indexes 0 to 2 are red,
	 * green and blue.
	 */
	int[]	colorarr;
	private ImageButton langBtn,imgbtnchangelangArabic;
	ImageButton	ivMenu;
	SITextView tvheader;
	/**
	 * parent_key comes from the Intent. subcategory_key is this screen's category key, and it is
	 * copied into globalconstant.subcategory_key, which fillAdapter reads.
	 */
	int parent_key, subcategory_key;
	/**
	 * Search field margins in pixels, computed in onResume from dp; the _en pair puts the gap on
	 * the left, the _ar pair on the right.
	 */
	int	paddingTop	= 0, paddingBottom	= 0,	paddingLeft_en	= 0, paddingRight_en	= 0,	paddingLeft_ar	= 0,paddingRight_ar = 0;
	
	/**
	 * Order matters here: subCategoryListListView must be set before listMode and the refresh
	 * listener use it, and actualsubCategoryListListView must be set before fillAdapter, because
	 * all of them read the shared fields and not locals.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		UrbanMoonApplication.googleAnalyticsSendScreenName("Home Page View");
		globalconstant.IsAddRequired = false;

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);

		ViewGroup.inflate(this, R.layout.subcategory_list, vg);
		// Publishes this instance through a static field; onDestroy sets it back to null.
		globalconstant.initSubCatList = this;

		// Once either coordinate is non-zero a location is already known, so the GPS service is
		// stopped.
		if (globalconstant.currentLatitude != 0 || globalconstant.currentLongitude != 0)
		{
			Intent intent = new Intent(this, MyServiceGPS.class);
			stopService(intent);
		}

		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));

		colorarr = globalconstant.colorarr;
		LinearLayout listHeaderView = (LinearLayout) getLayoutInflater().inflate(R.layout.subcategory_list_header, null);
		listHeaderView.setBackgroundColor(Color.argb(colorarr[3], colorarr[0], colorarr[1], colorarr[2]));
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		ivTopHeaderAppImage = (ImageView) findViewById(R.id.imgCenterTop);
		tvheader = (SITextView) listHeaderView.findViewById(R.id.tvheader);
		ivMenu = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
	 
		// The title text shows, and the centre app image and the menu button hide;
		// showHideTopHeaderImage swaps the first two while a search is open.
		tvtitleHeader.setVisibility(View.VISIBLE);
	 	tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		ivTopHeaderAppImage.setVisibility(View.GONE);
		ivMenu.setVisibility(View.GONE);
		viewTopSearch = findViewById(R.id.viewTopSearch);

		edtSearch = (SIEditText) viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout) viewTopSearch.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView) viewTopSearch.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton) viewTopSearch.findViewById(R.id.btnclear);

		btnClear_ar = (SIButton) viewTopSearch.findViewById(R.id.btnclear_ar);
		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		
		
		// Sort flags: alphabetical on, around-me and popularity off. Each click path sets the same
		// trio again before it opens a child screen.
		globalconstant.IsAddRequired = false;
		globalconstant.flagAroundMe = false;
		globalconstant.flagAZ = true;
		globalconstant.flagPopularity = false;

		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");

		getIntent().getStringExtra("catNameEn");
		catSubNameEn = getIntent().getStringExtra("catSubNameEn");

		getIntent().getStringExtra("catNameAr");
		catSubNameAr = getIntent().getStringExtra("catSubNameAr");
		// A missing extra gives key 0. The key is stored globally because fillAdapter and
		// Asynchforfilter read globalconstant.subcategory_key rather than this field.
		subcategory_key = getIntent().getIntExtra("category_key", 0);
		globalconstant.subcategory_key = subcategory_key;
		catName_ar = getIntent().getStringExtra("catName_ar");
		catName_en = getIntent().getStringExtra("catName_en");
		parent_key = getIntent().getIntExtra("parent_key", 0);
		globalconstant.subCategoryListListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_sub_list);
		// Clears results left from another screen's search, and this screen's own saved search, so
		// it starts with the plain list.
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesScreen = "";
		globalconstant.mLastSearchInSubCategoriesSubScreen = "";
		
		listMode();

		// langBtn is the button shown in English. Clicking it switches the app to Arabic and saves
		// choice 1, then lays out the header, search bar and fonts for right-to-left text.
		// setLangView then works out which language button to show from the new flag.
		langBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if (globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if (globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					// Only the Arabic clear button shows, and only while the search box is open.
					if (mIsSearchBoxCurrentlyVisible)
					{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.VISIBLE);
					}
					else
					{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}
					
					// While the search box is open both back arrows hide, as in
					// showHideTopHeaderImage(1); otherwise the Arabic arrow shows on its side.
					if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > -1 && mIsSearchBoxCurrentlyVisible)
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
					else
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.VISIBLE);
						}
					
					tvtitleHeader.setText(catSubNameAr);
					tvheader.setText(clientName_ar);
					tvheader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					
					// In Arabic the language button gets a fixed 30-pixel left margin and is
					// centred vertically.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30,0,0,0);
					imgbtnchangelangArabic.setLayoutParams(mParam);

					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
					edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
					// The margins move to the right side for right-to-left text.
					mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
					setFontFaceTypeToViews(FONT_TYPE_ARABIC);
				}
				setLangView();
				// With a query typed, only the search results adapter is redrawn in the new
				// language; otherwise the subcategory adapter and the main screen title are.
				if (edtSearch.getText().toString().length() > 0 && homesearchAdapter_new != null)
					homesearchAdapter_new.notifyDataSetChanged();
				else
				{
					if (globalconstant.subCategoryListAdapter != null)
						globalconstant.subCategoryListAdapter.notifyDataSetChanged();
					globalconstant.mainscreen.changeTitle();
				}
			}
		});

		// Mirror of the handler above: this button shows in Arabic, switches the app to English,
		// saves choice 0 and restores the left-to-right layout.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				if (globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if (!globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					if (mIsSearchBoxCurrentlyVisible)
					{
						btnClear.setVisibility(View.VISIBLE);
						btnClear_ar.setVisibility(View.GONE);
					}
					else
					{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}
					
					if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > -1 && mIsSearchBoxCurrentlyVisible)
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
					else
						{
							imgViewBackEn.setVisibility(View.VISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
					
					tvtitleHeader.setText(catSubNameEn);
					tvheader.setText(clientName_en);
					tvheader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
					edtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
					mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
					setFontFaceTypeToViews(FONT_TYPE_ENGLISH);
				}
				setLangView();

				if (edtSearch.getText().toString().length() > 0 && homesearchAdapter_new != null)
					homesearchAdapter_new.notifyDataSetChanged();
				else
				{
					if (globalconstant.subCategoryListAdapter != null)
						globalconstant.subCategoryListAdapter.notifyDataSetChanged();
					globalconstant.mainscreen.changeTitle();
				}
			}
		});

		// Tapping the grey bar or its placeholder text opens the search box.
		viewTopSearch.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSearchView();
			}
		});
		
		// Both back arrows do the same thing: hide the keyboard, clear the advertisement flag,
		// show the tab bar again and close this screen.
		imgViewBackEn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) globalconstant.context .getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		imgViewBackAr.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) globalconstant.context .getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		// A pull never reloads data. Each callback re-applies the loading bitmaps and completes
		// the refresh at once, so the gesture only shows the header or footer image.
		globalconstant.subCategoryListListView.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				
				if(flagModeboth)globalconstant.subCategoryListListView.setLoadingDrawable(globalconstant.bmpFooter, Mode.PULL_UP_TO_REFRESH);
				globalconstant.subCategoryListListView.setLoadingDrawable(globalconstant.bmpHeader, Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.subCategoryListListView.onRefreshComplete();			
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{

				if(flagModeboth)globalconstant.subCategoryListListView.setLoadingDrawable(globalconstant.bmpHeader, Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.subCategoryListListView.setLoadingDrawable(globalconstant.bmpFooter, Mode.PULL_UP_TO_REFRESH);
				globalconstant.subCategoryListListView.onRefreshComplete();				
			}
		});
		
		// The ListView inside the pull-to-refresh wrapper; fillAdapter and the search code set
		// adapters on it, so it must be assigned before them.
		globalconstant.actualsubCategoryListListView = globalconstant.subCategoryListListView.getRefreshableView();
		fillAdapter();

		// Closes the search and returns to the plain list. setText("") fires the TextWatcher,
		// which cancels any pending search, sets an empty results adapter and refocuses the field.
		// The steps after it undo that: they make the field unfocusable and put back a fresh
		// subcategory adapter. They must therefore come after setText.
		btnClear.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) globalconstant.context .getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				
				globalconstant.mLastSearchInSubCategoriesSubScreen = "";
				edtSearch.clearFocus();
				edtSearch.setText("");
				edtSearch.setFocusable(false);
				
				globalconstant.flagforhomesearch = false;
				globalconstant.flagforsubcategorysearch2 = false;
				edtSearch.setVisibility(View.GONE);
				llSearchTempViewLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
				// A new adapter over the full subcategory list replaces whatever results adapter
				// the search had set.
				globalconstant.subCategoryListAdapter = new SubCategoryListAdapter(activity, globalconstant.listsubCategoryList);
				globalconstant.actualsubCategoryListListView.setAdapter(globalconstant.subCategoryListAdapter);
				globalconstant.actualsubCategoryListListView.invalidate();
				mIsSearchBoxCurrentlyVisible = false;
				// Closing in English leaves the English back arrow visible.
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}
		});

		// Same steps as btnClear, but it ends with the Arabic back arrow visible.
		btnClear_ar.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager imm = (InputMethodManager) globalconstant.context .getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

				globalconstant.mLastSearchInSubCategoriesSubScreen = "";
				edtSearch.clearFocus();
				edtSearch.setText("");
				edtSearch.setFocusable(false);
				
				globalconstant.flagforhomesearch = false;
				globalconstant.flagforsubcategorysearch2 = false;
				llSearchTempViewLayout.setVisibility(View.VISIBLE);
				edtSearch.setVisibility(View.GONE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
				globalconstant.subCategoryListAdapter = new SubCategoryListAdapter(activity, globalconstant.listsubCategoryList);
				globalconstant.actualsubCategoryListListView.setAdapter(globalconstant.subCategoryListAdapter);
				globalconstant.actualsubCategoryListListView.invalidate();
				
				mIsSearchBoxCurrentlyVisible = false;
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			}
		});
		
		tvSearchTemp.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showSearchView();
			}
		});
		
		// Focus drives the header: gaining it shows the app image and hides the title and arrows,
		// losing it restores them. Setting the trimmed text again on focus fires the TextWatcher,
		// so a query of three or more characters is searched again after the delay.
		edtSearch.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showHideTopHeaderImage(1);
					globalconstant.flagforsubcategorysearch2 = true;
					mIsSearchBoxCurrentlyVisible = true;
					edtSearch.setText(edtSearch.getText().toString().trim());
				}
				else
				{
					showHideTopHeaderImage(0);
					globalconstant.flagforsubcategorysearch2 = false;
					mIsSearchBoxCurrentlyVisible = false;
				}
			}
		});
		
		// Debounced search. onTextChanged cancels the pending timer and afterTextChanged schedules
		// a new one, so only the last edit within DELAY starts a query. Typing c, a, f, e quickly:
		// "c" and "ca" show an empty list, "caf" schedules a search, and "e" cancels it and
		// schedules one for "cafe" 500 ms later.
		edtSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// A Timer can't schedule again once cancelled, which is why afterTextChanged
				// creates a new one each time.
				if (timer != null)
				{
					timer.cancel();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}

			@Override
			public void afterTextChanged(final Editable s)
			{
				// Three or more characters start a search; two or fewer show an empty result list
				// rather than the subcategories.
				if (s.length() > 2)
				{
					timer = new Timer();
					timer.schedule(new TimerTask()
					{
						@Override
						public void run()
						{
							// The timer fires on its own thread, so the work is posted to the UI
							// thread, where the view calls and the AsyncTask start must happen.
							runOnUiThread(new Runnable()
							{
								public void run()
								{
									try
									{
										// s is read when the timer fires, so the query is the
										// field's text at that moment.
										searchText = s.toString();
										if (android.os.Build.VERSION.SDK_INT >= 11) // TARGET
																					// HONEYCOMB
											new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										else
											new AsyncforSearchListFill().execute();
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}

									// These flags mark a search as active; the clear buttons and
									// onResume reset both of them.
									globalconstant.flagforhomesearch=true;
									globalconstant.flagforsubcategorysearch2 = true;
									
									UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage", "UserInput", searchText, null);
									edtSearch.requestFocus();
									globalconstant.makeCursurAtLastInSearch(edtSearch);
								}
							});
						}
					}, DELAY);
				}
				else
				{
					ArrayList<Object> emptylist = new ArrayList<Object>();
					emptylist.clear();
					homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist,null);
					globalconstant.actualsubCategoryListListView.setAdapter(homesearchAdapter_new);
					edtSearch.requestFocus();
					edtSearch.setFocusable(true);
					edtSearch.setFocusableInTouchMode(true);
					edtSearch.requestFocus();
					globalconstant.makeCursurAtLastInSearch(edtSearch);
				}
			}
		});
		
	}

	/**
	 * Swaps the placeholder row for the editable field, focuses it and forces the soft keyboard
	 * open, using the tab host's context to get the input service. The clear button for the
	 * current language appears with it.
	 */
	private void showSearchView()
	{
		viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
		llSearchTempViewLayout.setVisibility(View.GONE);
		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();
		InputMethodManager imm = (InputMethodManager) globalconstant.contTab.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
		mIsSearchBoxCurrentlyVisible = true;

		if (globalconstant.isEnglishLanguage)
		{
			btnClear.setVisibility(View.VISIBLE);
			btnClear_ar.setVisibility(View.GONE);
		}
		else
		{
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Works out the language button from isEnglishLanguage. In English, langBtn shows with the
	 * Arabic image; in Arabic, imgbtnchangelangArabic shows with the English image. Both buttons
	 * get the same image, so whichever one shows is correct.
	 */
	private void setLangView()
	{
		if (globalconstant.isEnglishLanguage) 
			{
				langBtn.setBackgroundResource(R.drawable.language_arabic);
				imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
			}
		else
		 	{
				langBtn.setBackgroundResource(R.drawable.language_english);
				imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			}
	}
	
	/**
	 * Runs a search at once, without the timer. Trimmed text of two or more characters starts
	 * AsyncforSearchListFill and logs the query. An empty field sets an empty results adapter, and
	 * a single character changes nothing.
	 */
	public void SearchText()
	{
		String text = edtSearch.getText().toString().trim();
		if (text == null || text.length()<2) 
			{
				if (text.length() == 0) 
					{
						ArrayList<Object> emptylist = new ArrayList<Object>();
						emptylist.clear();
						homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist,null);
						globalconstant.actualsubCategoryListListView.setAdapter(homesearchAdapter_new);
						edtSearch.requestFocus();
						edtSearch.setFocusable(true);
						edtSearch.setFocusableInTouchMode(true);
						edtSearch.requestFocus();
						globalconstant.makeCursurAtLastInSearch(edtSearch);
					}
			} 
		else
			{
				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);
				globalconstant.flagforhomesearch=true;
				globalconstant.flagforsubcategorysearch2 = true;
				searchText = text;
				try  
					{
						if (android.os.Build.VERSION.SDK_INT >= 11) 	//TARGET HONEYCOMB
							new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							new AsyncforSearchListFill().execute();
					} 
				catch (Exception e)
					{
						e.printStackTrace();
					}
				edtSearch.requestFocus();
				edtSearch.setFocusable(true);
				edtSearch.setFocusableInTouchMode(true);
				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);
				UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage", "UserInput", text, null);
			}
	}

	/**
	 * Chooses the pull directions from the shared loading bitmaps: both present gives BOTH, only
	 * the header gives pull-down, only the footer gives pull-up. With neither bitmap, the mode and
	 * flagModeboth keep the values they already had.
	 */
	public void listMode()
	{
		
		if(globalconstant.bmpHeader!=null && globalconstant.bmpFooter!=null)
		{
			flagModeboth=true;
			globalconstant.subCategoryListListView.setMode(Mode.BOTH);
		}
		else if(globalconstant.bmpHeader!=null && globalconstant.bmpFooter==null)
		{
			flagModeboth=false;
			globalconstant.subCategoryListListView.setMode(Mode.PULL_DOWN_TO_REFRESH);
		}
		else if(globalconstant.bmpHeader==null && globalconstant.bmpFooter!=null)
		{
			flagModeboth=false;
			globalconstant.subCategoryListListView.setMode(Mode.PULL_UP_TO_REFRESH);
		}
		
		
	}

	/**
	 * Loads the rows for globalconstant.subcategory_key and decodes any stored image into the
	 * row's bitmap. It starts a background download when a row lacks an image, then sets a new
	 * adapter and the click listener. Callers must set the shared key first, as onCreate and
	 * onResume do.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void fillAdapter()
	{
		int k = 0;
		// Emptying the old list object first also empties it for any adapter still holding it,
		// before the field points at the newly loaded list.
		globalconstant.listsubCategoryList.clear();
		globalconstant.listsubCategoryList = globalconstant.dbhelper .getSubCategoriesForParentKey(globalconstant.subcategory_key);
		size = globalconstant.listsubCategoryList.size();

		if (size > 0)
		{
			// k counts only rows that have a blob, so images pack into arrsubCategoryListImages
			// with no gaps. With blobs in rows 0 and 2 but not in row 1, row 2's image goes to
			// index 1.
			for (int i = 0; i < size; i++)
			{
				CategoryDetails tb_aa = globalconstant.listsubCategoryList.get(i);
				// A blob of one byte or none counts as missing; the download task uses the same
				// rule (length >= 2).
				if (tb_aa.catImage_blob != null && tb_aa.catImage_blob.length >1)
				{
					globalconstant.arrsubCategoryListImages.add(k,tb_aa.catImage_blob);
					Bitmap bmp = BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0,tb_aa.catImage_blob.length);
					globalconstant.listsubCategoryList.get(i).bitmap = bmp;
					k++;
				}
				else
				{
					if (globalconstant.isNetworkAvailable(globalconstant.context))
						flagDownload = true;
				}
			}
			
			// No download starts while one is running; downloadSubCatImages sets flagcontinue in
			// onPreExecute and clears it in onPostExecute.
			if (flagDownload && !flagcontinue)
			{
				try
				{
						new downloadSubCatImages().execute();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		globalconstant.subCategoryListAdapter = new SubCategoryListAdapter(this,globalconstant.listsubCategoryList);
		globalconstant.actualsubCategoryListListView.setAdapter(globalconstant.subCategoryListAdapter);
		
		// What a tap opens depends on the search field: with text in it, the tapped row is a
		// search result; otherwise it is a subcategory row.
		globalconstant.actualsubCategoryListListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				// Search results sit in mParentSearchList_New in the order filters, categories,
				// clients, the order AsyncforSearchListFill adds them, so position-1 indexes that
				// list.
				if (edtSearch.getText().toString().trim().length() > 0)
				{
					// The list position is offset by one for the list header
					Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList().get(position-1);
					String branchName_ar,branchName_en;
					
					// A client opens its branch list when hasMoreBranches is 1, and its details
					// screen otherwise. Both screens get the parent category name and the client
					// name joined with " | ", e.g. "Food | Cafe".
					if (ITEM instanceof ClientDetails)
					{
						ClientDetails clientDetails = (ClientDetails) ITEM;
						if (clientDetails != null)
						{
							// The next screen's header colour comes from the client's parent
							// category RGBA.
							globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							if( clientDetails.client_cat_parent_RGBA!=null && clientDetails.client_cat_parent_RGBA.length() == 4)
								globalconstant.colorarr = globalconstant.RGBAtoARGB( clientDetails.client_cat_parent_RGBA);
							
							branchName_ar = clientDetails.client_cat_parentName_ar + " | " + clientDetails.client_name_ar;
							branchName_en = clientDetails.client_cat_parentName_en + " | " + clientDetails.client_name_en;
							
							if (globalconstant.isFlurry)
							{
								HashMap<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("ClientName", clientDetails.client_name_en);
								FlurryAgent.logEvent("Searched_Client_HomePage", hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_HomePage", "ClientName", clientDetails.client_name_en,null);

							globalconstant.clientdetailsforclientlisting = clientDetails;
							
							if (clientDetails.hasMoreBranches == 1)
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								Intent branch = new Intent(globalconstant.context.getParent(), BranchDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								branch.putExtra("client_name_ar",clientDetails.client_name_ar);
								branch.putExtra("client_name_en",clientDetails.client_name_en);
								branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
								branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
								branch.putExtra("key", clientDetails.key);
								// Child screens start through the parent TabGroupActivity under
								// "Home", so they stay inside the tab host; onResume makes
								// globalconstant.context this activity.
								parentActivity.startChildActivity("Home", branch);
							}
							else
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								Intent client = new Intent(globalconstant.context.getParent(), ClientDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								client.putExtra("clientName_ar", branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								client.putExtra("client_name_ar",clientDetails.client_name_ar);
								client.putExtra("client_name_en",clientDetails.client_name_en);
								client.putExtra("headerTitleEn", clientDetails.client_cat_parentName_en);
								client.putExtra("headerTitleAr", clientDetails.client_cat_parentName_ar);
								client.putExtra("category_key", clientDetails.key);
								client.putExtra("Category_Parent_ID",clientDetails.client_cat_parent_id);
		
								parentActivity.startChildActivity("Home", client);
		
							}
						}
					}
					else if (ITEM instanceof CategoryDetails)
					{
						// The checks run in this order. hasSubCategory 1 opens the subcategory
						// screen; a key equal to client_EventId opens the events screen. Any other
						// category opens its client listing, loading filters first through
						// Asynchforfilter when flagbelow4 is set.
						CategoryDetails categoryDetail = (CategoryDetails) ITEM;
						if(categoryDetail != null)
						{
							// An exact, case-insensitive name match logs an extra event; the plain
							// list path below matches with contains instead.
							if (categoryDetail.category_name_en.equalsIgnoreCase("zain"))
							{
								String key = "Zain Category";
								globalconstant.localytics_log(null, key);
							}
		
							String key = "Categories Viewed";
							Map<String, String> values = new HashMap<String, String>();
							values.put("Category Name", categoryDetail.category_name_en);
							globalconstant.localytics_log(values, key);
		
							if (globalconstant.isFlurry)
							{
								HashMap<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("Categories Viewed",categoryDetail.category_name_en);
								FlurryAgent.logEvent("Categories Viewed",hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed","Categories Viewed",categoryDetail.category_name_en,null);
		
							int ishasCat = categoryDetail.hasSubCategory;
							globalconstant.colorarr = globalconstant.RGBAtoARGB(categoryDetail.RGBA);
							String catName_ar = categoryDetail.category_name_ar;
							String catName_en = categoryDetail.category_name_en;
							int parent_key = categoryDetail.parentKey;
							int category_key = categoryDetail.key;
							String rgba = categoryDetail.RGBA;
							globalconstant.colorarr = globalconstant.RGBAtoARGB(rgba);
		
							if (ishasCat == 1)
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								Intent sub_cat_intent = new Intent(globalconstant.context.getParent(),SubCategories.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								sub_cat_intent.putExtra("catName_ar", catName_ar);
								sub_cat_intent.putExtra("catName_en", catName_en);
								// SubCategories receives this category's own key as its
								// parent_key.
								sub_cat_intent.putExtra("parent_key", category_key);
								parentActivity.startChildActivity("Home", sub_cat_intent);
							}
							else if (category_key == globalconstant.client_EventId)
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								globalconstant.flagcatpromotion = false;
								globalconstant.flagcatevent = true;
								Intent client_cat_intent = new Intent(globalconstant.context.getParent(),EventActivityCategory.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								parentActivity.startChildActivity("Home", client_cat_intent);
							}
							else
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								globalconstant.flagforanimation = true;
								if (globalconstant.flagbelow4)
								{
									// Asynchforfilter reads this array by position: 0 and 1 are
									// category names, 2 is the parent key, 3 and 4 are client
									// names, 5 is the category key. The numbers travel as strings
									// and are parsed back.
									String[] data = {catName_ar,catName_en,String.valueOf(parent_key),catName_ar,catName_en,String.valueOf(category_key)};
									if (android.os.Build.VERSION.SDK_INT >= 11) 	//TARGET HONEYCOMB
										new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,data);
									else
										new Asynchforfilter().execute(data);
								}
								else
								{
									Intent client_cat_intent = new Intent( globalconstant.context.getParent(), ClientListing.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									client_cat_intent.putExtra("rgba", rgba);
									client_cat_intent.putExtra("category_key",category_key);
									client_cat_intent.putExtra("clientName_ar",catName_ar);
									client_cat_intent.putExtra("clientName_en",catName_en);
									parentActivity.startChildActivity("Home", client_cat_intent);
								}
							}
						}
					}
					else if (ITEM instanceof FilterItemDetails)
					{
						// A filter result becomes a one-item filter master with that item selected
						// at index 0. It reaches ClientListing through that class's static
						// searchFilter field rather than the Intent, and the shared filter list is
						// cleared first.
						FilterItemDetails filterItem = (FilterItemDetails) ITEM;
						System.out.println("Filter Item="+filterItem);
						FilterMasterDetails filterMasterDetails = new FilterMasterDetails();
						filterMasterDetails.key = filterItem.filterItem_filterId;
						filterMasterDetails.filterMaster_name_ar = filterItem.filter_name_ar;
						filterMasterDetails.filterMaster_name_en = filterItem.filter_name_en;
						filterMasterDetails.displayOrder =-1;
						filterMasterDetails.objectIndex =-1;
						
						FilterItemDetails filterItemDetails = new FilterItemDetails();
						filterItemDetails.key = filterItem.key;
						filterItemDetails.objectIndex = 0;
						filterItemDetails.isFound = false;
						filterItemDetails.filterItem_filterId = -1;
						filterItemDetails.displayOrder = -1;
						filterItemDetails.filterItem_name_en = filterItem.filterItem_name_en;
						filterItemDetails.filterItem_name_ar = filterItem.filterItem_name_ar;
						
						filterMasterDetails.arrFilterItems.add(filterItemDetails);
						filterMasterDetails.arrSelectedFilterItemObjectIndexes.add(0);
						globalconstant.listfilterMasterDetails.clear();
						
						Intent client_cat_intent = new Intent(globalconstant.context.getParent(),ClientListing.class);
						ClientListing.searchFilter = filterMasterDetails;
						TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
						client_cat_intent.putExtra("category_key",filterItem.client_cat_id);
						client_cat_intent.putExtra("clientName_ar",filterItem.client_cat_name_a);
						client_cat_intent.putExtra("clientName_en",filterItem.client_cat_name);
						client_cat_intent.putExtra("isFromSearchList", true);
						
						parentActivity.startChildActivity("Home", client_cat_intent);
					}
					// After any search-result tap, the keyboard is hidden.
					InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				}
				else
				{
					// Plain list path: the same sort flags are set before any child screen opens.
					globalconstant.flagAroundMe = false;
					globalconstant.flagAZ = true;
					globalconstant.flagPopularity = false;
					globalconstant.flagforanimation = true;
					
					try
					{
						// Position 0 gives index -1 here; the exception this throws is caught
						// below and the tap does nothing.
						CategoryDetails tb_aa = globalconstant.listsubCategoryList.get(position-1);
	
						//case 1 will work for categories those have subsubcategories ..
						if (tb_aa != null)
						{
							int subcategory_key = tb_aa.key;
	
							String clientName_en = tb_aa.category_name_en;
							String clientName_ar = tb_aa.category_name_ar;
							try
							{
								globalconstant.colorarr = globalconstant.RGBAtoARGB(tb_aa.RGBA);
								if (tb_aa.RGBA != null && tb_aa.RGBA.length() == 4)
									globalconstant.colorarr = globalconstant.RGBAtoARGB(tb_aa.RGBA);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
	
							if (globalconstant.isFlurry)
							{
								HashMap<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("Categories Viewed",tb_aa.category_name_en);
								FlurryAgent.logEvent("Categories Viewed",hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed","Categories Viewed",tb_aa.category_name_en,null);
	
							String key = "Categories Viewed";
							Map<String, String> values = new HashMap<String, String>();
							values.put("Category Name", tb_aa.category_name_en);
							globalconstant.localytics_log(values, key);
							
							// Names that contain the matched word, in any case, log an extra
							// event.
							if ((tb_aa.category_name_en.toLowerCase()).contains("zain"))
							{
								String keyZain = "Zain Subcategory";
								Map<String, String> valuesZain = new HashMap<String, String>();
								valuesZain.put("Zain Sub category name",tb_aa.category_name_en);
								globalconstant.localytics_log(valuesZain, keyZain);
							}
	
							// Rows with deeper levels open SubSubCategoryListActivity with the
							// row's key and names, plus this screen's category names.
							if (tb_aa.hasSubCategory == 1)
							{
								globalconstant.flagforanimation = true;
								Intent SubcatList = new Intent( globalconstant.context.getParent(), SubSubCategoryListActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context .getParent();
								SubcatList.putExtra("category_key", subcategory_key);
								SubcatList.putExtra("clientName_ar", clientName_ar);
								SubcatList.putExtra("clientName_en", clientName_en);
								SubcatList.putExtra("catNameEn", catName_en);
								SubcatList.putExtra("catSubNameEn", tb_aa.category_name_en);
								SubcatList.putExtra("catNameAr", catName_ar);
								SubcatList.putExtra("catSubNameAr", tb_aa.category_name_ar);
								SubcatList.putExtra("catName_ar", catName_ar);
								SubcatList.putExtra("catName_en", catName_en);
								// isFromSearchList is passed on only when this screen received it
								// as true; an exception while reading the extras is printed and
								// the screen still opens.
								try
									{
										if (getIntent().getExtras().getBoolean("isFromSearchList")) 
											SubcatList.putExtra("isFromSearchList",getIntent().getExtras().getBoolean("isFromSearchList"));
									}
								catch (Exception e)
									{
										e.printStackTrace();
									}
								parentActivity.startChildActivity("Home", SubcatList);
							}
							else
							{
								// Rows with no deeper levels open the client listing: through
								// Asynchforfilter when flagbelow4 is set, which sends subcat 2, or
								// directly with subcat 1.
								if (globalconstant.flagbelow4)
									{
										// Here positions 0 and 1 hold this screen's category
										// names, and positions 3 and 4 hold the tapped row's
										// names.
										String[] data = { catName_ar, catName_en, String.valueOf(parent_key), clientName_ar, clientName_en, String.valueOf(subcategory_key) };
										if (android.os.Build.VERSION.SDK_INT >= 11) 	//TARGET HONEYCOMB
											new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,data);
										else
											new Asynchforfilter().execute(data);
									}
								else
									{
										Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context .getParent();
										client_cat_intent.putExtra("category_key",subcategory_key);
										client_cat_intent.putExtra("clientName_ar", clientName_ar);
										client_cat_intent.putExtra("clientName_en",clientName_en);
										client_cat_intent.putExtra("catName_ar",catName_ar);
										client_cat_intent.putExtra("catName_en",catName_en);
										client_cat_intent.putExtra("subcat", 1);
										try
											{
												if (getIntent().getExtras().getBoolean("isFromSearchList"))
													{
														client_cat_intent.putExtra("isFromSearchList",getIntent().getExtras().getBoolean("isFromSearchList"));
													}
												}
										catch (Exception e)
											{
												e.printStackTrace();
											}
										parentActivity.startChildActivity("Home",client_cat_intent);
									}
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * @param - int p_visibilityChoice
	 * 					- 1 : To hide the title and back buttons and show the top header image
	 * 					- 0 : To Restore TopHeader
	 * */
	/*******************************************************************************************************/
	private void showHideTopHeaderImage(int p_visibilityChoice)
	{
		// Any value other than 0 or 1 changes nothing. Choice 0 shows the back arrow for the
		// current language and hides the other one.
		switch (p_visibilityChoice) 
			{
				case 0:
					ivTopHeaderAppImage.setVisibility(View.GONE);
					tvtitleHeader.setVisibility(View.VISIBLE);
					if(globalconstant.isEnglishLanguage)
						{
							imgViewBackEn.setVisibility(View.VISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
					else
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.VISIBLE);
						}	
					break;
				case 1:
					tvtitleHeader.setVisibility(View.GONE);
					ivTopHeaderAppImage.setVisibility(View.VISIBLE);
					imgViewBackEn.setVisibility(View.INVISIBLE);
					imgViewBackAr.setVisibility(View.INVISIBLE);
					break;
			default:break;
		}
	}

	
	/**
	 * Opens the Flurry session that onStop ends and sends a Google Analytics screen view, each
	 * only when its flag is set.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		
		if (globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
	}

	
	/**
	 * Runs each time the screen returns. It makes this activity the shared context, which the
	 * click paths and the dialog reach through getParent(). It then lays out the header and search
	 * bar for the current language and reopens a saved search.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		globalconstant.context = this;
		globalconstant.IssubCategoryList = true;
		// A screen of this kind opened above this one points the shared key, views and list at
		// its own. Back here, they point at this screen again, the query that opened it is dropped
		// and its list is filled anew.
		if (globalconstant.subCategoryListListView != findViewById(R.id.pull_refresh_sub_list)) {
			globalconstant.subcategory_key = subcategory_key;
			// Clearing the text fires the TextWatcher, which cancels any pending search from
			// before.
			edtSearch.setText("");
			globalconstant.subCategoryListListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_sub_list);
			globalconstant.actualsubCategoryListListView = globalconstant.subCategoryListListView.getRefreshableView();
			fillAdapter();
		}

		// Margins are given in dp and scaled to pixels: at density 2.0, 5 dp gives 10 px and 10 dp
		// gives 20 px; the int cast truncates any fraction.
		float density = globalconstant.context.getResources().getDisplayMetrics().density;

		paddingTop	= (int) (5 * density); 			//Constant.5
		paddingBottom	= (int) (5 * density); 		//Constant.5
		paddingLeft_en	= (int) (10 * density); 	//Constant.10
		paddingRight_en	= (int) (0 * density); 		//Constant.0
		paddingLeft_ar	= (int) (0 * density); 		//Constant.0
		paddingRight_ar = (int) (10 * density); 	//Constant.10
		
		// A new params object is built on each resume; the language handlers change only its
		// margins.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	    mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	    
		if (globalconstant.isEnglishLanguage)
			{
				tvtitleHeader.setText(catSubNameEn);
				tvheader.setText(clientName_en);
				tvheader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
				imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);

				tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
		        tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
				edtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				edtSearch.setHint(globalconstant.context.getString( R.string.searchbynameorcategory));
				mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
				edtSearch.setLayoutParams(mSearchViewLayoutParams);
				edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
				edtSearch.setBackgroundResource(R.color.shape_searchbox_active);

				// A search saved by onPause or onStop reopens: the box shows, and setting the
				// saved text fires the TextWatcher, which searches again after DELAY when the text
				// has three or more characters. The shared results are cleared before that.
				if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > 0)
				{
					viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
					showHideTopHeaderImage(1);
			        llSearchTempViewLayout.setVisibility(View.GONE);
			        edtSearch.setVisibility(View.VISIBLE);
			        btnClear.setVisibility(View.VISIBLE);
		    		btnClear_ar.setVisibility(View.GONE);
		    		imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.GONE);
		    		mIsSearchBoxCurrentlyVisible = true;
		    		globalconstant.flagforhomesearch = true;
		    		globalconstant.flagforsubcategorysearch2 = true;
		    		globalconstant.mParentSearchList_New.clearSearchedResultList();
		    		edtSearch.setText(globalconstant.mLastSearchInSubCategoriesSubScreen);
				}
				else
				{
		    		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		    		showHideTopHeaderImage(0);
			        edtSearch.setVisibility(View.GONE);
			        llSearchTempViewLayout.setVisibility(View.VISIBLE);
			        btnClear.setVisibility(View.GONE);
		    		btnClear_ar.setVisibility(View.GONE);
		    		imgViewBackEn.setVisibility(View.VISIBLE);
					imgViewBackAr.setVisibility(View.GONE);
		    		mIsSearchBoxCurrentlyVisible = false;
		    		globalconstant.flagforhomesearch = false;
					globalconstant.flagforsubcategorysearch2 = false;
				}
				setFontFaceTypeToViews(FONT_TYPE_ENGLISH);
			}
		else
			{
				tvtitleHeader.setText(catSubNameAr);
				tvheader.setText(clientName_ar);
				tvheader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
				imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
				
				RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
				mParam.addRule(RelativeLayout.CENTER_VERTICAL);
				mParam.setMargins(30,0,0,0);
				imgbtnchangelangArabic.setLayoutParams(mParam);
				
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
		        tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
				edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				edtSearch.setHint(globalconstant.context.getString( R.string.searchbynameorcategory_ar));
				mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
				edtSearch.setLayoutParams(mSearchViewLayoutParams);
				edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
				edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
				
				if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > 0)
				{
					viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
					showHideTopHeaderImage(1);
			        llSearchTempViewLayout.setVisibility(View.GONE);
			        edtSearch.setVisibility(View.VISIBLE);
			        btnClear.setVisibility(View.GONE);
		    		btnClear_ar.setVisibility(View.VISIBLE);
		    		imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.VISIBLE);
		    		mIsSearchBoxCurrentlyVisible = true;
		    		globalconstant.flagforhomesearch = true;
		    		globalconstant.flagforsubcategorysearch2 = true;
		    		globalconstant.mParentSearchList_New.clearSearchedResultList();
		    		edtSearch.setText(globalconstant.mLastSearchInSubCategoriesSubScreen);
				}
				else
				{
		    		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		    		showHideTopHeaderImage(0);
			        edtSearch.setVisibility(View.GONE);
			        llSearchTempViewLayout.setVisibility(View.VISIBLE);
			        btnClear.setVisibility(View.GONE);
		    		btnClear_ar.setVisibility(View.GONE);
		    		imgViewBackEn.setVisibility(View.GONE);
					imgViewBackAr.setVisibility(View.VISIBLE);
		    		mIsSearchBoxCurrentlyVisible = false;
		    		globalconstant.flagforhomesearch = false;
		    		globalconstant.flagforsubcategorysearch2 = false;
				}
				setFontFaceTypeToViews(FONT_TYPE_ARABIC);
			}
		
		// Posting defers the refresh until the list view's message queue runs, after the changes
		// above.
		if (globalconstant.subCategoryListAdapter != null)
			globalconstant.actualsubCategoryListListView.post(new Runnable()
			{
				@Override
				public void run()
				{
					globalconstant.subCategoryListAdapter.notifyDataSetChanged();
				}
			});
		
		globalconstant.mainscreen.changeTitle();
	}

	/**
	 * Saves the trimmed search text so that onResume can reopen it; IssubCategoryList goes false
	 * while this screen is paused.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		globalconstant.IssubCategoryList = false;
		globalconstant.hideKeyboard(edtSearch, this);
		globalconstant.mLastSearchInSubCategoriesSubScreen = edtSearch.getText().toString().trim();
	}

	/**
	 * Clears the shared results and the home search flag, saves the text again, and dismisses the
	 * dialog if it is showing.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		
		globalconstant.flagforhomesearch = false;
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesSubScreen = edtSearch.getText().toString().trim();
		
		if((customDialog != null) && mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
	}
	
	/**
	 * Cancelling the timer stops a scheduled search from running after this screen is gone.
	 */
	@Override
	protected void onDestroy() 
	{
	    globalconstant.initSubCatList = null;
	    if (timer != null)
	    	timer.cancel();
	    super.onDestroy();
	}
	
	/**
	* @param  - Message to display and boolean which to know whether we have to display button or not.
	* @return - void
	* */
	/*******************************************************************************************************/
	public static void openMessageDialog(String strmsg, boolean p_isButtonNeedToShow)
	{
		// Static, and built on the parent of globalconstant.context, so the inner tasks can call
		// it; any dialog already showing is closed first.
		if( (customDialog != null) && mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 	//Hide Title
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 	/** HERE TRANSPARENT COLOR MAKE YOU CUSOMIZE IT */
		customDialog.setContentView(R.layout.layout_alertdialog); 				/** PASS VIEW HERE VIEW CAN BE RESOURCE,BITMAP ON INFLATE */
		// The width is 70 percent of displayWidth with integer division, so 1080 gives 756.
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, LayoutParams.WRAP_CONTENT); 	/* SETUP LAYOUT WIDTH AND HEIGHT */
		// The dialog can still be closed with back or an outside tap, even without the OK button.
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; 	// DEFINE Enter/Exit ANIMATION IN XML
		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
		
		// Without the button, the dialog serves as a loading notice, as in Asynchforfilter.
		if (!p_isButtonNeedToShow)
			btnDialogOK.setVisibility(View.GONE);

		tvAlertMsg.setText(strmsg);
		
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
		btnDialogOK.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
					{
						customDialog.dismiss();
						mIsDialogAlreadyDisplaying = false;
					}
			});
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;
	}
	
	  /**
	   * Applies one language's typeface and sizes to the title, header, placeholder, field and
	   * both clear buttons: title, header and placeholder get the large size, the field and
	   * buttons the normal size. Any other value changes nothing.
	   */
	  private void setFontFaceTypeToViews(int p_choice)
		{
			switch (p_choice)
				{
					case FONT_TYPE_ARABIC:
						tvtitleHeader.setTypeface(globalconstant.face_ar);
						tvheader.setTypeface(globalconstant.face_ar);
						tvSearchTemp.setTypeface(globalconstant.face_ar);
						edtSearch.setTypeface(globalconstant.face_ar);
						btnClear.setTypeface(globalconstant.face_ar);
						btnClear_ar.setTypeface(globalconstant.face_ar);
						tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
						tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
						tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);						
						edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);						
						btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);						
						btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);						
						break;
					case FONT_TYPE_ENGLISH:
						tvtitleHeader.setTypeface(globalconstant.face_en);
						tvheader.setTypeface(globalconstant.face_en);
						tvSearchTemp.setTypeface(globalconstant.face_en);
						edtSearch.setTypeface(globalconstant.face_en);
						btnClear.setTypeface(globalconstant.face_en);
						btnClear_ar.setTypeface(globalconstant.face_en);
						tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
						tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
						tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
						edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);						
						btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);							
						btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);							
						break;
			    }
		}
	  
	/**
	 * Queries the database for the static searchText on a worker thread and shows the combined
	 * results on the UI thread.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void>
	{
		private final ArrayList<Object> mResults = new ArrayList<Object>();
       @Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Results are cleared on the UI thread before the task starts. The background query
			// collects into this task's own list, which is copied in on the UI thread.
			globalconstant.mParentSearchList_New.clearSearchedResultList();
		}
		@Override
		protected Void doInBackground(Integer... ksorttype)
		{
			try
				{
					// The order here fixes the order of rows: filters, then categories and
					// subcategories, then clients. If one query throws, the results gathered
					// before it are still shown.
					mResults.clear();

					// Filters
					for (Object obj : globalconstant.dbhelper.getFiltersListForSearchText(searchText))
						mResults.add(obj);
					
					//Categories , Subcategories
					for (Object obj : globalconstant.dbhelper.getCategoriesListForSearchText(searchText))
						mResults.add(obj);
					
					// Clients
					for (Object obj : globalconstant.dbhelper.getClientsListForSearchText(searchText))
						mResults.add(obj);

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

			// Results show only if the field still holds two or more characters, so a task that
			// finishes after the field is cleared leaves the current list alone.
			if (edtSearch.getText().toString().trim().length() != 0
					&& edtSearch.getText().toString().trim().length() >= 2) 
				{
					globalconstant.actualsubCategoryListListView.post(new Runnable()
					{
						@Override
						public void run()
						{
							// The shared list is rebuilt on the UI thread and a new adapter is set
							// over it, so the list and the click handler see the same items.
							globalconstant.mParentSearchList_New.clearSearchedResultList();
							for (Object obj : mResults)
								globalconstant.mParentSearchList_New.addSearchedItem(obj);
							homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context,globalconstant.mParentSearchList_New.getSearchedResultList(), null);
							globalconstant.actualsubCategoryListListView.setAdapter(homesearchAdapter_new);
							homesearchAdapter_new.notifyDataSetChanged();
							globalconstant.actualsubCategoryListListView.setBackgroundColor(Color.WHITE);
						}
					});
				}
			// Focus and the cursor return to the end of the field whether or not results were
			// shown.
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			edtSearch.requestFocus();
		}
	}
	/**
	 * Milliseconds the TextWatcher waits after the last edit before it searches.
	 */
	private final long DELAY = 500;
	/**
	 * Replaced on every scheduled search; cancelled on each edit and in onDestroy.
	 */
	private Timer timer = new Timer();
	
	/**
	 * Loads the filter list for a category while a loading dialog shows, then opens ClientListing
	 * with the number of filters found.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void>
	{
		String	catName_ar,catName_en,clientNamel_ar,clientNamel_en;
		int	sizefiltermaster,category_key ;
		@Override
		protected Void doInBackground(String... data)
		{
			catName_ar		= data[0];
			catName_en		=data[1];
			// This task has no parent_key field, so this line writes the enclosing activity's
			// parent_key.
			parent_key		=Integer.parseInt(data[2]);
			clientNamel_ar	=data[3];
			clientNamel_en	=data[4];
			category_key	=Integer.parseInt(data[5]);
			// The filter list is stored globally; only its size goes into the Intent.
			globalconstant.listfilterMasterDetails =	globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster =	globalconstant.listfilterMasterDetails.size();
			return null;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A loading message in the current language, shown without the OK button.
			openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString(R.string.processing_loadingcontent_en):globalconstant.context.getResources().getString(R.string.processing_loadingcontent_ar), false);
		}
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			if(customDialog != null && mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
			Intent client_cat_intent = new Intent( globalconstant.context.getParent(), ClientListing.class);
			TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context .getParent();
			client_cat_intent.putExtra("catName_ar", catName_ar);
			client_cat_intent.putExtra("catName_en", catName_en);
			client_cat_intent.putExtra("parent_key", parent_key);
			client_cat_intent.putExtra("clientName_ar", clientNamel_ar);
			client_cat_intent.putExtra("clientName_en", clientNamel_en);
			// subcategory_key here is the shared key, which onCreate or onResume set to this
			// screen's key.
			client_cat_intent.putExtra("subcategory_key", globalconstant.subcategory_key);
			client_cat_intent.putExtra("subcat", 2);
			client_cat_intent.putExtra("category_key",category_key);
			client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);
			parentActivity.startChildActivity("Home", client_cat_intent);
		}
	}
	
	/**
	 * Static task. It copies the static listsubCategoryList that fillAdapter set, so it must
	 * start only after fillAdapter has filled it. flagcontinue stays true from onPreExecute
	 * to onPostExecute, which keeps fillAdapter from starting a second download.
	 */
	public static class downloadSubCatImages extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Snapshot taken in onPreExecute. It holds the same CategoryDetails objects as the shown
		 * list, so bitmaps set here appear once notifyDataSetChanged runs.
		 */
		private ArrayList<CategoryDetails> rows;

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(null);
			flagcontinue = false;
			// Redraws the list so the rows show the bitmaps set in the background.
			globalconstant.subCategoryListAdapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			globalconstant.arrsubCategoryListImages.clear();

			for (int i = 0; i < rows.size(); i++)
			{
				CategoryDetails tb_aa = rows.get(i);
				if (tb_aa.catImage_blob != null && tb_aa.catImage_blob.length >= 2)
				{
					Bitmap bmp = BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length);
					tb_aa.bitmap = bmp;
				}
				else if( null != tb_aa.catImage_url_normal)
				{
					// Rows with no usable blob but with a URL are fetched; a null result leaves
					// the row without a bitmap.
					byte[] normal = globalconstant.getLogoImage(tb_aa.catImage_url_normal);
					/**
					 * 1. Get BLOB object
					 * 1.1. Insert BLOB Object in the Table
					 * 2. Bitmap for the BlOB object
					 * 2.1. Insert Bitmap in List*/
					
					if (normal != null)
					{
						//Bitmap
						Bitmap bmp = BitmapFactory.decodeByteArray(normal, 0,normal.length);
						// Storing the bytes in the table lets the next fillAdapter decode the
						// image without the network.
						tb_aa.bitmap = bmp;
						
						//BlOB Insertion
						globalconstant.dbhelper.insertImageForTable("TB_UM_CATEGORIES", "CAT_IMAGE_OBJECT", "CLIENT_CAT_ID", normal,tb_aa.key);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Copying on the UI thread gives doInBackground a list that a later clear in
			// fillAdapter can't empty.
			rows = new ArrayList<CategoryDetails>(globalconstant.listsubCategoryList);
			flagcontinue = true;
		}
	}

}
