/*
 * Shows the sub-categories of one parent category inside the HeaderFooter frame, together with a
 * search bar that can swap the list for mixed search results. onCreate reads the parent key from
 * the intent and loads rows from globalconstant.dbhelper into the shared globalconstant list and
 * adapter through fillAdapter. Static AsyncTasks fetch missing advertisement and category images,
 * persist them to the database and refresh the list. A debounced TextWatcher starts
 * AsyncforSearchListFill, and item clicks open child screens through the TabGroupActivity parent.
 * Much of the state lives in static fields here or in globalconstant, so onResume re-points that
 * shared state at this screen, and onPause saves the query that onResume may restore.
 */
package com.si.urbanMoon;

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
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.HomeSearchAdapter;
import com.si.urbanMoon.adapters.HomeSearchAdapter_New;
import com.si.urbanMoon.adapters.SubCategoryAdapter;
import com.si.urbanMoon.custom.CustomProgressDialog;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.AdvertisementDetails;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for one level of the category tree. Many fields are static so that listMode, the static
 * download tasks and openMessageDialog can reach them without an instance, which also means every
 * open SubCategories instance shares them.
 */
@TargetApi(11)
public class SubCategories extends HeaderFooter {
	
	/**
	 * langBtn is visible while English is active and imgbtnchangelangArabic while Arabic is
	 * active; pressing the visible one switches the language and swaps which of the two is shown.
	 */
	private ImageButton ivMenu,langBtn,imgbtnchangelangArabic;
	private SITextView tvheader,tvtitleHeader;
	
	//Search View
	private SITextView tvSearchTemp;
	/**
	 * App image that replaces the text title while the search box has focus (see
	 * showHideTopHeaderImage).
	 */
	private ImageView ivTopHeaderAppImage;
	/**
	 * Collapsed search placeholder; it is shown while edtSearch is GONE and hidden when
	 * showSearchView expands the box.
	 */
	private LinearLayout llSearchTempViewLayout;
	private SIEditText edtSearch;
	private SIButton btnClear,btnClear_ar;
	private ImageView imgViewBackEn,imgViewBackAr;
	/**
	 * Stays null until onResume builds it; the language handlers call setMargins on it, which
	 * works because onResume always runs before any click can reach them.
	 */
	private RelativeLayout.LayoutParams mSearchViewLayoutParams = null;
	/**
	 * Root of the search bar; its parent layout is hidden in onResume when this screen was opened
	 * from a search result.
	 */
	static View viewTopSearch;
	
	/**
	 * Key of the category whose children are listed; read from the "parent_key" extra, defaulting
	 * to 0, and copied into globalconstant.subParentkey in onCreate and onResume.
	 */
	int parent_key;
	
	/**
	 * True only when both the header and the footer advertisement drawables exist; set by listMode
	 * and read by the pull-to-refresh listener.
	 */
	static boolean flagModeboth = false;
	/**
	 * Set while a downloadSubCatImages task is running, so that fillAdapter does not start a
	 * second one.
	 */
	static boolean flagcontinue = false;
	/**
	 * Set by fillAdapter when some row has no stored image and a network is available; it makes
	 * fillAdapter start downloadSubCatImages.
	 */
	static boolean flagDownload = false;
	/**
	 * Positions in globalconstant.listForAdvertiseMent that the header and footer download tasks
	 * read in both doInBackground and onPostExecute.
	 */
	static int headerSelectIndex,footerSelectIndex;
	
	/**
	 * Whether the expanded search box is open; the language handlers use it to decide which clear
	 * button and back arrows to show.
	 */
	static boolean mIsSearchBoxCurrentlyVisible = false;
	
	String catName_ar;
	String catName_en;
	
	static HomeSearchAdapter homesearchAdapter;
	/**
	 * Adapter over the current search results; it is replaced on every finished search and on
	 * every query shorter than three characters.
	 */
	static HomeSearchAdapter_New homesearchAdapter_new;
	/**
	 * Row count from the last fillAdapter call.
	 */
	static int size;
	
	/**
	 * Debounce timer for search input: each edit cancels it and afterTextChanged schedules a fresh
	 * one.
	 */
	private Timer timer = new Timer();
	/**
	 * Wait in milliseconds between the last keystroke and the start of a search.
	 */
	private final long DELAY = 500;
	/**
	 * Query captured on the UI thread just before AsyncforSearchListFill starts; its background
	 * thread reads it from here.
	 */
	static String searchText;
	
	//Dimension
	static int paddingTop=0,paddingBottom=0,paddingLeft_en=0,paddingRight_en=0,paddingLeft_ar=0,paddingRight_ar=0;
	
	
	/**
	 * Copy of globalconstant.colorarr; index 3 is used as alpha and indexes 0, 1 and 2 as red,
	 * green and blue.
	 */
	int colorarr[];
	
	public SubCategories() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The HeaderFooter base sets up the frame layout, which must exist before lldata can be
		// looked up below.
		super.onCreate(savedInstanceState);
		
		// This screen's own layout is inflated as a child of the frame's lldata container instead
		// of replacing the content view.
		ViewGroup vg = (ViewGroup)SubCategories.this.findViewById(R.id.lldata);
	    ViewGroup.inflate(this, R.layout.subcategory_list, vg);
		
		// Resets shared screen flags that other screens may have left set.
		globalconstant.IsAddRequired=false;	
		globalconstant.flagforanimation=true;
		globalconstant.flagforhomesearch = false;
		
		RelativeLayout linTopTitle=(RelativeLayout)findViewById(R.id.linTopTitle);
		
		// resources is inherited from HeaderFooter.
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		
		//Initialize Controls
		tvtitleHeader=(SITextView)findViewById(R.id.tvtitle);
		ivTopHeaderAppImage=(ImageView)findViewById(R.id.imgCenterTop);
		ivMenu=(ImageButton)findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		langBtn=(ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic=(ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		
		// Sends the screen name to Google Analytics.
		UrbanMoonApplication.googleAnalyticsSendScreenName("Home Page View");
		LayoutInflater inflater = getLayoutInflater();
		// Stops the GPS service once either coordinate is non-zero; with latitude 0 and longitude
		// 0 the service is left running.
		if (globalconstant.currentLatitude != 0 || globalconstant.currentLongitude != 0){
			stopService(new Intent(this,MyServiceGPS.class));
		}
		
		// Scans the advertisements for the header ("TB") and footer ("BB") entries with location
		// "H". Stored bytes are decoded directly; otherwise the index is recorded and a download
		// task is started if a network is available.
		if(globalconstant.listForAdvertiseMent!=null)
		{
			int cnt=0;
			int size = globalconstant.listForAdvertiseMent.size();
			
			for (int i=0;i<size;i++) {
				
				AdvertisementDetails adv_obj=globalconstant.listForAdvertiseMent.get(i);
				
				// Both string comparisons ignore case, so "tb" and "h" also match.
				if ((adv_obj.advt_Type.equalsIgnoreCase("TB")) && (adv_obj.advt_Location.equalsIgnoreCase("H"))) {
					
					// At least 2 bytes counts as a stored image here, while the download tasks
					// only accept more than 2 bytes after fetching.
					if((adv_obj.Advt_Image_Object!=null) && (adv_obj.Advt_Image_Object.length>=2))
					{
						globalconstant.bmpHeader=new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
					}
					else
					{
						// The index is stored in a static field before the task starts, and the
						// task reads whatever value is in that field at the moment it runs.
						headerSelectIndex=i;
						if(globalconstant.isNetworkAvailable(getApplicationContext())==true){
							try {
								new downloadHeaderImages().execute();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// cnt counts header and footer matches only; other advertisement types do not
					// add to it.
					cnt++;
				}else if ((adv_obj.advt_Type.equalsIgnoreCase("BB")) && (adv_obj.advt_Location.equalsIgnoreCase("H"))) {
					if((adv_obj.Advt_Image_Object!=null) && (adv_obj.Advt_Image_Object.length>=2))
					{
						globalconstant.bmpFooter=new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
					}
					else
					{
						footerSelectIndex=i;
						if(globalconstant.isNetworkAvailable(getApplicationContext())==true){
							try {
								new downloadFooterImages().execute();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					cnt++;
				}
				// Ends the scan at the third match; with matches at i=1, 4 and 7 the loop stops
				// right after i=7.
				if(cnt>2)
					break;
			}
		}
		
		// Clears any leftover search state so that this screen opens on its plain list; onResume
		// only restores a non-empty saved query.
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesScreen="";
		globalconstant.IsAddRequired=false;
		globalconstant.flagAroundMe=false;
		// The A-Z sort flag is turned on and the around-me and popularity flags are turned off.
		globalconstant.flagAZ=true;
		globalconstant.flagPopularity=false;
		
		//Get Values from Intent
		catName_ar=getIntent().getStringExtra("catName_ar");
		catName_en=getIntent().getStringExtra("catName_en");
		// Falls back to 0 when the intent carries no "parent_key" extra.
		parent_key=getIntent().getIntExtra("parent_key", 0);
		
		// fillAdapter queries by globalconstant.subParentkey, so this must be set before
		// fillAdapter runs below.
		globalconstant.subParentkey=parent_key;
		
		//Set Title
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		ivTopHeaderAppImage.setVisibility(View.GONE);
		
		// The menu button is not used on this screen.
		ivMenu.setVisibility(View.GONE);
		
		//Initialize Search View
		viewTopSearch = findViewById(R.id.viewTopSearch);
		
		// The search widgets are looked up inside viewTopSearch rather than in the whole layout.
		edtSearch = (SIEditText)viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout)viewTopSearch.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView)viewTopSearch.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton)viewTopSearch.findViewById(R.id.btnclear);
		btnClear_ar = (SIButton)viewTopSearch.findViewById(R.id.btnclear_ar);
		// Shared reference to the pull-to-refresh list; listMode, fillAdapter and the search task
		// all reach the list only through globalconstant.
		globalconstant.subCategoryListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_sub_list);
		
		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		
		viewTopSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});
		
		// Picks the pull mode from the advertisement drawables that are known at this point; the
		// download tasks call listMode again once their images arrive.
		listMode();
		
		// A pull does not reload any data: the listener only re-applies the advertisement
		// drawables as loading images and completes at once, so the gesture just reveals the
		// banner.
		globalconstant.subCategoryListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// In BOTH mode the drawable for the opposite direction is re-applied as well, so
				// each end keeps its own image.
				if(flagModeboth)
					globalconstant.subCategoryListView.setLoadingDrawable(globalconstant.bmpFooter,PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				globalconstant.subCategoryListView.setLoadingDrawable(globalconstant.bmpHeader,PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.subCategoryListView.onRefreshComplete();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if(flagModeboth)
					globalconstant.subCategoryListView.setLoadingDrawable(globalconstant.bmpHeader,PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.subCategoryListView.setLoadingDrawable(globalconstant.bmpFooter,PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				globalconstant.subCategoryListView.onRefreshComplete();
			}
		});
		// Header view for the list; its background is tinted from the category colour and its
		// title text is set per language.
		LinearLayout listHeaderView = (LinearLayout) inflater.inflate(R.layout.subcategory_list_header, null);
		colorarr=globalconstant.colorarr;
		try{
			// Color.argb takes alpha first, so colorarr {200,100,50,255} gives
			// argb(255,200,100,50); a null or too-short colorarr throws and is caught below.
			listHeaderView.setBackgroundColor(Color.argb( colorarr[3], colorarr[0], colorarr[1], colorarr[2]));
		}catch(Exception e){
			e.printStackTrace();
		}
		
		tvheader = (SITextView)listHeaderView.findViewById(R.id.tvheader);
		// Disabled and not clickable so the header row does not react to taps.
		listHeaderView.setClickable(false);
		listHeaderView.setEnabled(false);
		
		// Switches from English to Arabic: it swaps the button visibility, logs the event, then
		// re-lays out the title, search bar and fonts for right-to-left text.
		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					langBtn.setVisibility(View.GONE);
					imgbtnchangelangArabic.setVisibility(View.VISIBLE);
					
					//Switch Language
					if(globalconstant.isFlurry)
						FlurryAgent.logEvent("LanguageBtnPressed");
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null,null);

					// Acts only while English is active; passes 1 to splash1.saveAppLanguage.
					if(globalconstant.isEnglishLanguage)
					{
						globalconstant.isEnglishLanguage = false;
						//Save LanguageStatus to Preference
						splash1.saveAppLanguage(1);
						
						// A clear button is shown only while the expanded search box is open, and
						// only the Arabic one.
						if(mIsSearchBoxCurrentlyVisible)
						{
							btnClear.setVisibility(View.GONE);
							btnClear_ar.setVisibility(View.VISIBLE);
						}
						else
						{
							btnClear.setVisibility(View.GONE);
							btnClear_ar.setVisibility(View.GONE);
						}
						
						// While the search box is open both back arrows are hidden; otherwise only
						// the Arabic one shows.
						if((globalconstant.mLastSearchInSubCategoriesScreen.length() > -1) && (mIsSearchBoxCurrentlyVisible))
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
						else
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.VISIBLE);
						}
						
						tvtitleHeader.setText(catName_ar);
						tvheader.setText(catName_ar);
						tvheader.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
						imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));

						// Resizes the Arabic language button with the inherited size fields and a
						// 30-pixel left margin.
						RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
						mParam.addRule(RelativeLayout.CENTER_VERTICAL);
						mParam.setMargins(30, 0, 0, 0);
						imgbtnchangelangArabic.setLayoutParams(mParam);
						tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
						
						tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
						edtSearch.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
						
						edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
						
						// Arabic layout uses the right-hand padding (10dp) instead of the left, as
						// computed in onResume.
						mSearchViewLayoutParams.setMargins(paddingLeft_ar	, paddingTop, paddingRight_ar, paddingBottom);
						edtSearch.setLayoutParams(mSearchViewLayoutParams);
						
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
						// 1 selects the Arabic font and the Arabic text sizes.
						setFontFaceTypeToViews(1);

					}
					// Re-syncs both language buttons from isEnglishLanguage, which decides their
					// final visibility.
					setLangView();
					// With a query in the box the search adapter is redrawn; otherwise the
					// sub-category adapter is redrawn and the main title is refreshed.
					if ( edtSearch.getText().toString().length() > 0 && homesearchAdapter_new!=null)	{
						homesearchAdapter_new.notifyDataSetChanged();
					}
					else
					{
						if (globalconstant.subCategoryAdapter != null) {
							globalconstant.subCategoryAdapter.notifyDataSetChanged();
						}
						globalconstant.mainscreen.changeTitle();
					}
				}
			});
		
		// Mirror of the handler above: it switches from Arabic to English, passes 0 to
		// splash1.saveAppLanguage and restores the left-to-right layout.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {


			@Override
				public void onClick(View v) {
					langBtn.setVisibility(View.VISIBLE);
					imgbtnchangelangArabic.setVisibility(View.GONE);

					
					//Switch Language
					if(globalconstant.isFlurry)
						FlurryAgent.logEvent("LanguageBtnPressed");
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null,null);

					// Acts only while Arabic is active.
					if(globalconstant.isEnglishLanguage==false)
					{
						globalconstant.isEnglishLanguage = true;
						//Save LanguageStatus to Preference
						splash1.saveAppLanguage(0);
						
						if(mIsSearchBoxCurrentlyVisible)
						{
							btnClear.setVisibility(View.VISIBLE);
							btnClear_ar.setVisibility(View.GONE);
						}
						else
						{
							btnClear.setVisibility(View.GONE);
							btnClear_ar.setVisibility(View.GONE);
						}
						
						// While the search box is open both back arrows are hidden; otherwise only
						// the English one shows.
						if((globalconstant.mLastSearchInSubCategoriesScreen.length() > -1) && (mIsSearchBoxCurrentlyVisible))
						{
							imgViewBackEn.setVisibility(View.INVISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
						else
						{
							imgViewBackEn.setVisibility(View.VISIBLE);
							imgViewBackAr.setVisibility(View.INVISIBLE);
						}
						tvtitleHeader.setText(catName_en);
						tvheader.setText(catName_en);
						tvheader.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
						langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
						tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
						
						tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
						edtSearch.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
						
						edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
						
						mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
						edtSearch.setLayoutParams(mSearchViewLayoutParams);
						
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
						setFontFaceTypeToViews(0);
					}
					setLangView();
					if ( edtSearch.getText().toString().length() > 0 && homesearchAdapter_new!=null)	{
						homesearchAdapter_new.notifyDataSetChanged();
					}
					else
					{
						if (globalconstant.subCategoryAdapter != null) {
							globalconstant.subCategoryAdapter.notifyDataSetChanged();
						}
						globalconstant.mainscreen.changeTitle();
					}
				}
			});
		
		// Back arrow: it closes the search state, hides the keyboard, shows the tab bar again and
		// finishes this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mIsSearchBoxCurrentlyVisible=false;
				
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService
						(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		        
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				//Go Back to Home Screen
		        finish();
			}
		});
		
		// Same as the English back arrow; the two differ only in which side of the header they sit
		// on.
		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mIsSearchBoxCurrentlyVisible=false;
				
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService
						(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		        
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				//Go Back to Home Screen
		        finish();
			}
		});
		
		// The inner list view must be known before fillAdapter sets its adapter and click
		// listener.
		globalconstant.actualsubCategoryListView = globalconstant.subCategoryListView.getRefreshableView();
		
		
		fillAdapter();
		
		// 1 restores the English back arrow after closing the search; btnClear_ar below passes 2
		// for the Arabic one.
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSearchListingView(1);
			}
		});
		
		btnClear_ar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideSearchListingView(2);
			}
		});

		tvSearchTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});

		// Gaining focus shows the header image and marks the search as active. Trimming the text
		// through setText fires the TextWatcher again, so a trimmed query of three or more
		// characters is searched again.
		edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					showHideTopHeaderImage(1);
					globalconstant.flagforsubcategorysearch=true;
					mIsSearchBoxCurrentlyVisible=true;
					edtSearch.setText(edtSearch.getText().toString().trim());
					
				}
				else
				{
					showHideTopHeaderImage(0);
					globalconstant.flagforsubcategorysearch=false;
					mIsSearchBoxCurrentlyVisible=false;
				}
			}
		});
		
		// Debounced search: onTextChanged cancels any pending timer, and afterTextChanged
		// schedules a search 500 ms later when the text has more than two characters. For example,
		// "caf" is searched after 500 ms, while "ca" shows an empty list.
		edtSearch.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(final Editable s) {
				
				if( s.length()>2 ){
					// A new Timer is needed because a cancelled java.util.Timer rejects any
					// further schedule calls.
					timer = new Timer();
					timer.schedule(new TimerTask() { 
						@Override
						public void run() {
							// TimerTask runs on the Timer's own thread, so the work is moved to
							// the UI thread before touching views or starting the AsyncTask.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										// Reads the Editable when the timer fires, so the latest
										// text is searched.
										searchText=s.toString();
										// From API 11 the thread pool is used, so overlapping
										// searches run side by side instead of queuing on the
										// serial executor.
										if (android.os.Build.VERSION.SDK_INT >= 11) {
										new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										} else {
											new AsyncforSearchListFill().execute();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									globalconstant.flagforhomesearch=true;
									globalconstant.flagforsubcategorysearch=true;
									UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage","UserInput",searchText,null);
									edtSearch.requestFocus();
									globalconstant.makeCursurAtLastInSearch(edtSearch);
									
								}
							});
						}
					}, DELAY);
				}
				else 
				{
					// Queries of zero to two characters get an empty adapter, so neither the
					// sub-categories nor stale results show.
					ArrayList<Object> emptylist = new ArrayList<Object>();
					emptylist.clear();
					homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist,null);
					globalconstant.actualsubCategoryListView.setAdapter(homesearchAdapter_new);
					
					edtSearch.requestFocus();
					edtSearch.setFocusable(true);
					edtSearch.setFocusableInTouchMode(true);
					edtSearch.requestFocus();
					globalconstant.makeCursurAtLastInSearch(edtSearch);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every change cancels the pending search; only the last edit within a 500 ms gap
				// reaches the database.
				if (timer != null) {
        			timer.cancel();
        		}
			}
		});
	}
	
	@Override
	protected void onStart() {
		// Starts a Flurry session and sends an app-view hit when those services are switched on.
		super.onStart();
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession(SubCategories.this,globalconstant.flurryAPIKey);
		if(globalconstant.isGoogleAnalytics)
			  UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build()); 
	}
	
	@Override
	protected void onStop() {
		// onStop runs after onPause, so the query that onPause just saved is wiped here; only a
		// pause that never reaches onStop keeps it for onResume.
		super.onStop();
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(SubCategories.this);
		
		globalconstant.flagforhomesearch=false;
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesScreen="";
		
		// Dismisses the shared message dialog if it is showing and clears its flag.
		if(customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying=false;
		} 
	}
	
	@Override
	protected void onDestroy() {
		globalconstant.initSubCat = null;
		super.onDestroy();
	}
	
	//show top header image when edit box is focused, the title otherwise.
	private void showHideTopHeaderImage(int p_visibilityChoice) {
		// 0 shows the text title with the back arrow for the current language; 1 shows the app
		// image and hides both arrows; any other value changes nothing.
		switch (p_visibilityChoice) {
		case 0:
			//Show TextView Header.
			ivTopHeaderAppImage.setVisibility(View.GONE);
			tvtitleHeader.setVisibility(View.VISIBLE);
			
			if(globalconstant.isEnglishLanguage){
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}
			else{
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			//Show Top Header Image
			tvtitleHeader.setVisibility(View.GONE);
			ivTopHeaderAppImage.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	//showSearchView
	private void showSearchView() {
		// Expands the search bar: it hides the placeholder, makes the edit box focusable and
		// focused, forces the keyboard open and shows the clear button for the current language.
		viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
		llSearchTempViewLayout.setVisibility(View.GONE);
		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();
		// Uses globalconstant.contTab for the input-method service here, while the hide paths use
		// globalconstant.context.
		InputMethodManager imgr = (InputMethodManager)globalconstant.contTab.getSystemService
				(Context.INPUT_METHOD_SERVICE);
	    imgr.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
	    mIsSearchBoxCurrentlyVisible=true;
	    
	    if(globalconstant.isEnglishLanguage)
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
	
	//hideSearchListingView
	private void hideSearchListingView(int p_langChoice) {
		// 1 ends with the English back arrow visible and 2 with the Arabic one; the rest of both
		// cases is the same.
		switch (p_langChoice) {
		case 1:
			InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService
					(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			globalconstant.mLastSearchInSubCategoriesScreen="";
			edtSearch.clearFocus();
			// setText("") fires the TextWatcher at once: the pending timer is cancelled and the
			// empty adapter is installed, and only then does the code below put the sub-category
			// adapter back, so this order matters.
			edtSearch.setText("");
			// The box stays unfocusable until showSearchView makes it focusable again.
			edtSearch.setFocusable(false);
			globalconstant.flagforhomesearch=false;
			globalconstant.flagforsubcategorysearch=false;
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			edtSearch.setVisibility(View.GONE);
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			globalconstant.actualsubCategoryListView.setBackgroundColor(getResources().getColor(R.color.common_bg));
			// Puts the sub-category adapter back after the TextWatcher has installed the empty
			// one.
			globalconstant.actualsubCategoryListView.setAdapter(globalconstant.subCategoryAdapter);
			globalconstant.actualsubCategoryListView.invalidate();
			mIsSearchBoxCurrentlyVisible=false;
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			break;
		case 2:
			InputMethodManager imm1 = (InputMethodManager) globalconstant.context.getSystemService
					(Context.INPUT_METHOD_SERVICE);
	        imm1.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			globalconstant.mLastSearchInSubCategoriesScreen="";
			edtSearch.clearFocus();
			edtSearch.setText("");
			edtSearch.setFocusable(false);
			globalconstant.flagforhomesearch=false;
			globalconstant.flagforsubcategorysearch=false;
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			edtSearch.setVisibility(View.GONE);
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			globalconstant.actualsubCategoryListView.setBackgroundColor(getResources().getColor(R.color.common_bg));
			globalconstant.actualsubCategoryListView.setAdapter(globalconstant.subCategoryAdapter);
			globalconstant.actualsubCategoryListView.invalidate();
			mIsSearchBoxCurrentlyVisible=false;
			
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the pull direction from which advertisement drawables exist: both gives BOTH, header
	 * only gives pull-down, and footer only gives pull-up. With neither, the mode and flagModeboth
	 * are left as they were.
	 */
	public static  void listMode(){
		if(globalconstant.bmpHeader!=null && globalconstant.bmpFooter!=null)
		{
			flagModeboth=true;
			globalconstant.subCategoryListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
		else if(globalconstant.bmpHeader!=null && globalconstant.bmpFooter == null){
			flagModeboth = false;
			globalconstant.subCategoryListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		}
		else if(globalconstant.bmpHeader==null && globalconstant.bmpFooter != null){
			flagModeboth = false;
			globalconstant.subCategoryListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
	}
	
	/**
	 * Reloads the children of globalconstant.subParentkey from the database into the shared list
	 * and decodes every stored image blob into the row's bitmap. It starts downloadSubCatImages
	 * when rows lack images, then installs a fresh adapter and the click listener.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void fillAdapter() {
		globalconstant.listsubCategory.clear();
		globalconstant.listsubCategory = globalconstant.dbhelper.getSubCategoriesForParentKey(globalconstant.subParentkey);
		size = globalconstant.listsubCategory.size();
		if(size>0)
		{
			int k=0;
			for (int i=0;i<size;i++) {
				// Blobs longer than one byte are appended to arrsubCategoryImages in row order;
				// with rows blob, none, blob the blobs land at positions 0 and 1.
				CategoryDetails subCategory = globalconstant.listsubCategory.get(i);
				if(((subCategory.catImage_blob!=null) && (subCategory.catImage_blob.length>1)))
				{
					globalconstant.arrsubCategoryImages.add(k, subCategory.catImage_blob);
					Bitmap bmp = BitmapFactory.decodeByteArray(subCategory.catImage_blob , 0, subCategory.catImage_blob .length);
					globalconstant.listsubCategory.get(i).bitmap = bmp;
					k++;
				}else{
					if(globalconstant.isNetworkAvailable(globalconstant.context))
						flagDownload=true;
				}
			}
			// The download starts only when it is needed and none is already running.
			if(flagDownload){
				if(!flagcontinue){
					try {
						new downloadSubCatImages().execute();
					} catch (Exception e) {
					}
				}
			}
		}
		globalconstant.subCategoryAdapter = new SubCategoryAdapter(this, globalconstant.listsubCategory);
		globalconstant.actualsubCategoryListView.setAdapter(globalconstant.subCategoryAdapter);
		// The same list view shows either search results or sub-categories, so the click handler
		// branches on whether the search box holds text.
		globalconstant.actualsubCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try{
					
					// With a non-blank query the row indexes the shared search results, shifted by
					// one so that position 1 maps to result 0; any exception in either branch is
					// caught at the bottom.
					if(edtSearch.getText().toString().trim().length()>0)
					{
	
						Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList().get(position-1);
						
						// Results are a mix of ClientDetails, CategoryDetails and
						// FilterItemDetails, and each type opens a different screen.
						if(ITEM instanceof ClientDetails)
						{
							ClientDetails clientDetails = (ClientDetails)ITEM; 
							if (clientDetails != null) {
								// The tint colour for the next screen comes from the RGBA of the
								// client's parent category.
								globalconstant.colorarr=globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
								if (clientDetails.client_cat_parent_RGBA != null && clientDetails.client_cat_parent_RGBA.length() == 4) {
									globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
								}
								// Titles take the form "Parent | Client", for example "Cafes |
								// Alpha".
								String branchName_ar = clientDetails.client_cat_parentName_ar + " | " + clientDetails.client_name_ar;
								String branchName_en = clientDetails.client_cat_parentName_en + " | " + clientDetails.client_name_en;
								if(globalconstant.isFlurry)
									{
										HashMap<String,String> hashacatviewed=new HashMap<String, String>();
										hashacatviewed.put("ClientName", clientDetails.client_name_en); //Capture ClientName
										FlurryAgent.logEvent("Searched_Client_HomePage",hashacatviewed);
									}
								UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_HomePage","ClientName",clientDetails.client_name_en,null);
								globalconstant.clientdetailsforclientlisting = clientDetails;	
								// hasMoreBranches == 1 opens the branch list; any other value
								// opens the client details directly.
								if ((clientDetails.hasMoreBranches == 1)) { //Display the Branch List 
									globalconstant.flagAroundMe=false;
									globalconstant.flagAZ=true;
									globalconstant.flagPopularity=false;
									globalconstant.flagforanimation=true;

									Intent branch = new Intent(globalconstant.context.getParent(), BranchDetailsActivity.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									branch.putExtra("branchName_ar", branchName_ar);
									branch.putExtra("branchName_en", branchName_en);
									branch.putExtra("client_name_ar", clientDetails.client_name_ar);
									branch.putExtra("client_name_en", clientDetails.client_name_en);
									branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
									branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
									branch.putExtra("key", clientDetails.key);
									branch.putExtra("isFromSearchList",true);
									// Child screens are pushed through the TabGroupActivity parent
									// under the "Home" id.
									parentActivity.startChildActivity("Home", branch);
								} else { //Display the Branch Details
									globalconstant.flagAroundMe=false;
									globalconstant.flagAZ=true;
									globalconstant.flagPopularity=false;
									
									Intent client = new Intent(globalconstant.context.getParent(),ClientDetailsActivity.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									client.putExtra("clientName_ar", branchName_ar);
									client.putExtra("clientName_en", branchName_en);
									client.putExtra("client_name_ar", clientDetails.client_name_ar);
									client.putExtra("client_name_en", clientDetails.client_name_en);
									client.putExtra("headerTitleEn",clientDetails.client_cat_parentName_en);
									client.putExtra("headerTitleAr",clientDetails.client_cat_parentName_ar);
									client.putExtra("category_key",clientDetails.key);		
									client.putExtra("Category_Parent_ID",clientDetails.client_cat_parent_id);
									client.putExtra("isFromSearchList",true);
									parentActivity.startChildActivity("Home", client);
								}
							}
						}
						else if(ITEM instanceof CategoryDetails)
						{
							CategoryDetails categoryDetail = (CategoryDetails)ITEM; 
							if(categoryDetail != null)
							{

								// An extra analytics event is logged when the English name equals
								// this literal, ignoring case.
								if(categoryDetail.category_name_en.equalsIgnoreCase("zain")) {
									String key = "Zain Category";
									globalconstant.localytics_log(null,key);
								}
								String key="Categories Viewed";
								Map<String, String> values = new HashMap<String, String>();
								values.put("Category Name",categoryDetail.category_name_en );
								globalconstant.localytics_log(values,key);		
								
								if(globalconstant.isFlurry)
								{		
									HashMap<String,String> hashacatviewed=new HashMap<String, String>();
									hashacatviewed.put("Categories Viewed", categoryDetail.category_name_en);
									FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
								}
								UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed", "Categories Viewed", categoryDetail.category_name_en,null);
								
								int ishasCat = categoryDetail.hasSubCategory;
								globalconstant.colorarr=globalconstant.RGBAtoARGB(categoryDetail.RGBA);
								String catName_ar = categoryDetail.category_name_ar;
								String catName_en = categoryDetail.category_name_en;
								int parent_key = categoryDetail.parentKey;
								int category_key = categoryDetail.key;
								String rgba=categoryDetail.RGBA;
								globalconstant.colorarr=globalconstant.RGBAtoARGB(rgba);
								// A category with children opens another SubCategories instance
								// keyed by this category, and that instance points the shared list
								// view and adapter at itself; onResume here re-points them when
								// the user comes back.
								if (ishasCat == 1) {
									globalconstant.flagAroundMe=false;
									globalconstant.flagAZ=true;
									globalconstant.flagPopularity=false;
									globalconstant.flagforanimation=true;

									Intent sub_cat_intent = new Intent(globalconstant.context.getParent(),SubCategories.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									
									sub_cat_intent.putExtra("catName_ar", catName_ar);
									sub_cat_intent.putExtra("catName_en", catName_en);
									sub_cat_intent.putExtra("parent_key", category_key);
									sub_cat_intent.putExtra("isFromSearchList",true);
									parentActivity.startChildActivity("Home", sub_cat_intent);
								} else if (category_key == globalconstant.client_EventId) {
									globalconstant.flagAroundMe=false;
									globalconstant.flagAZ=true;
									globalconstant.flagPopularity=false;
									
									globalconstant.flagforanimation=true;
									
									globalconstant.flagcatpromotion=false;
									globalconstant.flagcatevent=true;
									
									Intent client_cat_intent = new Intent(globalconstant.	context.getParent(),
											EventActivityCategory.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									parentActivity.startChildActivity("Home", client_cat_intent);
								} else {
									globalconstant.flagAroundMe=false;
									globalconstant.flagAZ=true;
									globalconstant.flagPopularity=false;
									globalconstant.flagforanimation = true;
									// With flagbelow4 the filter masters are loaded first by
									// Asynchforfilter, which then opens ClientListing itself;
									// otherwise ClientListing is opened directly.
									if(globalconstant.flagbelow4)
									{
										//Asynchforfilter expects key, arabic name, english name
										String data[] = new String[3];
										data[0]=String.valueOf(category_key);
										data[1]=catName_ar;
										data[2]=catName_en;
										if (android.os.Build.VERSION.SDK_INT >= 11) {
										new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
												data);
										} else {
											new Asynchforfilter().execute(data);
										}
									}
									else{
										Intent client_cat_intent = new Intent(globalconstant.context
												.getParent(), ClientListing.class);
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
												.getParent();
										client_cat_intent.putExtra("rgba", rgba);
										client_cat_intent.putExtra("category_key",
												category_key);
										client_cat_intent.putExtra("clientName_ar", catName_ar);
										client_cat_intent.putExtra("clientName_en", catName_en);
										client_cat_intent.putExtra("isFromSearchList",true);
	
										parentActivity.startChildActivity("Home",
												client_cat_intent);
									}
	
								}
							}
						}
						else if(ITEM instanceof FilterItemDetails)
						{
							// Builds a one-item FilterMasterDetails with that item preselected at
							// index 0 and hands it to ClientListing through its static
							// searchFilter field; -1 marks order and index values that are not
							// used.
							FilterItemDetails filterItem = (FilterItemDetails)ITEM; 
							System.out.println("Filter Item="+filterItem);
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
							filterMasterDetails.arrSelectedFilterItemObjectIndexes.add(Integer.valueOf(0));
							// Clears the shared filter master list before ClientListing opens.
							globalconstant.listfilterMasterDetails.clear();
							
							Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);
							ClientListing.searchFilter = filterMasterDetails;
							TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
									.getParent();
							client_cat_intent.putExtra("category_key",filterItem.client_cat_id);
							client_cat_intent.putExtra("clientName_ar", filterItem.client_cat_name_a);
							client_cat_intent.putExtra("clientName_en", filterItem.client_cat_name);
							client_cat_intent.putExtra("isFromSearchList",true);
							parentActivity.startChildActivity("Home",client_cat_intent);
						}
						
						// The keyboard is hidden after any click on a search result.
						InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService
								(Context.INPUT_METHOD_SERVICE);
				        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
					}
					else
					{
						// Without a query, row position-1 indexes the sub-category list in the
						// same way as the search branch.
						CategoryDetails subCategory = globalconstant.listsubCategory.get(position-1);
						
						if(subCategory!=null)
						{
							int subcategory_key = subCategory.key;
							String clientName_en = subCategory.category_name_en;
							String clientName_ar= subCategory.category_name_ar;
							
							// RGBAtoARGB failures are caught so that a malformed colour does not
							// block navigation.
							try{
								globalconstant.colorarr=globalconstant.RGBAtoARGB(subCategory.RGBA);
								if(subCategory.RGBA!=null && subCategory.RGBA.length()==4){
									globalconstant.colorarr=globalconstant.RGBAtoARGB(subCategory.RGBA);
								}
								
							}catch(Exception e){
								e.printStackTrace();
							}
							if(globalconstant.isFlurry)
							{
								HashMap<String,String> hashacatviewed=new HashMap<String, String>();
								hashacatviewed.put("Categories Viewed", subCategory.category_name_en);
								FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed","Categories Viewed",subCategory.category_name_en,null);							
							String key="Categories Viewed";
							Map<String, String> values = new HashMap<String, String>();
							values.put("Category Name",subCategory.category_name_en);
							globalconstant.localytics_log(values,key);	
							// Here the match is a case-insensitive "contains", while the search
							// branch compares the whole name.
							if(subCategory.category_name_en.toLowerCase().contains("zain")) {
								String keyZain = "Zain Subcategory";
								Map<String, String> valuesZain = new HashMap<String, String>();
								valuesZain.put("Zain Sub category name",subCategory.category_name_en );
								globalconstant.localytics_log(valuesZain,keyZain);
							}
							
							// A sub-category with children opens SubCategoryListActivity, passing
							// both this screen's names and the sub-category's names.
							if(subCategory.hasSubCategory==1)
							{
								globalconstant.flagforanimation=true;
								
								Intent SubcatList = new Intent(globalconstant.context.getParent(),SubCategoryListActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								
								SubcatList.putExtra("category_key", subcategory_key);
								SubcatList.putExtra("clientName_ar", clientName_ar);
								SubcatList.putExtra("clientName_en", clientName_en);
								SubcatList.putExtra("catNameEn",catName_en);
								SubcatList.putExtra("catSubNameEn",subCategory.category_name_en);
								SubcatList.putExtra("catNameAr",catName_ar);
								SubcatList.putExtra("catSubNameAr",subCategory.category_name_ar);
								SubcatList.putExtra("catName_ar", catName_ar);
								SubcatList.putExtra("catName_en", catName_en);
								// isFromSearchList is forwarded only when true; getExtras()
								// returns null for an intent with no extras, and the resulting
								// exception is caught so the flag is simply not forwarded.
								try {
									if (getIntent().getExtras().getBoolean("isFromSearchList")) {
										SubcatList.putExtra("isFromSearchList", getIntent()
												.getExtras().getBoolean("isFromSearchList"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								parentActivity.startChildActivity("Home", SubcatList);
							}
							else
							{
								// Same filter-first or direct choice as in the search branch, but
								// ClientListing also receives this screen's names and subcat=1.
								if(globalconstant.flagbelow4)
								{
									String data[] = new String[3];
									data[0]=String.valueOf(subcategory_key);
									data[1]=clientName_ar;
									data[2]=clientName_en;
									if (android.os.Build.VERSION.SDK_INT >= 11) {
									new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
											data);
									} else {
										new Asynchforfilter().execute(data);
									}
								}
								else{
									Intent client_cat_intent = new Intent(globalconstant.context.getParent(),ClientListing.class);
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
									client_cat_intent.putExtra("category_key", subcategory_key);
									client_cat_intent.putExtra("clientName_ar", clientName_ar);
									client_cat_intent.putExtra("clientName_en", clientName_en);
									client_cat_intent.putExtra("catName_ar", SubCategories.this.catName_ar);
									client_cat_intent.putExtra("catName_en", SubCategories.this.catName_en);
									
									client_cat_intent.putExtra("subcat",1);
									try {
										if (getIntent().getExtras().getBoolean("isFromSearchList")) {
											client_cat_intent.putExtra("isFromSearchList", getIntent()
													.getExtras().getBoolean("isFromSearchList"));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									parentActivity.startChildActivity("Home", client_cat_intent);
									
								}
							}
						}
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * Sets both language buttons from isEnglishLanguage: each shows the icon of the other
	 * language, and only the button for the active language is visible.
	 */
	private void setLangView()
	{
		if(globalconstant.isEnglishLanguage)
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
	 * Fetches the header advertisement image from advt_imageURL_Android in the background, stores
	 * the bytes on the advertisement and in TB_UM_ADVERTISEMENTS keyed by ADVT_ID, then on the UI
	 * thread turns them into bmpHeader and calls listMode to enable the pull.
	 */
	public static class downloadHeaderImages extends AsyncTask<Void,Void,Void> {
		@Override
		protected void onPostExecute( Void result) {
			super.onPostExecute(null);
			byte[] imageBytes;
			Drawable drawable;
			AdvertisementDetails advertisement;
			
			// Reads the static index again, so a change to headerSelectIndex between the two
			// phases makes this phase use a different advertisement.
			advertisement = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
			imageBytes=advertisement.Advt_Image_Object;
			
			// Results of two bytes or fewer are ignored, which leaves bmpHeader and the pull mode
			// unchanged.
			if((imageBytes != null) && (imageBytes.length>2)){
				drawable = new BitmapDrawable(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
				globalconstant.bmpHeader=drawable;
				listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			AdvertisementDetails advertisement;
			byte[] logoBytes;
			
			advertisement =globalconstant. listForAdvertiseMent.get(headerSelectIndex);
			logoBytes = globalconstant.getLogoImage((advertisement.advt_imageURL_Android));
			advertisement.Advt_Image_Object=logoBytes;
			// Persisting the bytes lets a later onCreate decode them directly instead of
			// downloading them again.
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
					"ADVT_ID", logoBytes, globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	/**
	 * Same as downloadHeaderImages but for the footer index and bmpFooter, which enables pull-up
	 * through listMode.
	 */
	public static class downloadFooterImages extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			byte[] imageBytes;
			Drawable drawable;
			AdvertisementDetails advertisement;

			advertisement = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			imageBytes = advertisement.Advt_Image_Object;
			if ((imageBytes != null) && (imageBytes.length > 2)) {
				drawable = new BitmapDrawable(BitmapFactory.decodeByteArray(imageBytes,
						0, imageBytes.length));
				globalconstant.bmpFooter = drawable;
				SubCategories.listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			AdvertisementDetails advertisement;
			byte[] logoBytes;

			advertisement = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			logoBytes = globalconstant.getLogoImage((advertisement.advt_imageURL_Android));
			advertisement.Advt_Image_Object = logoBytes;
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
					"ADVT_ID", logoBytes, globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	 
	/**
	 * Downloads missing sub-category images. onPreExecute copies the shared list on the UI thread,
	 * so the background loop walks its own list; the CategoryDetails objects are still shared, so
	 * bitmaps set here appear once onPostExecute notifies the adapter.
	 */
	public static class downloadSubCatImages extends AsyncTask<Void,Void,Void>{
		private ArrayList<CategoryDetails> rows;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			rows = new ArrayList<CategoryDetails>(globalconstant.listsubCategory);
			// Blocks fillAdapter from starting another download until onPostExecute clears the
			// flag.
			flagcontinue=true;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			flagcontinue=false;
			// Assumes the shared adapter exists, which fillAdapter ensures before it starts this
			// task.
			globalconstant.subCategoryAdapter.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				
				// Empties the shared image byte list, which fillAdapter filled.
				globalconstant.arrsubCategoryImages.clear();
				
				int size = rows.size();
				byte[] normal;
				
				for (int i=0;i<size;i++) {
					CategoryDetails subCategory = rows.get(i);
					// Rows with stored bytes are decoded again; the rest are downloaded from
					// catImage_url_normal, decoded and saved to TB_UM_CATEGORIES keyed by
					// CLIENT_CAT_ID. A null or empty download leaves that row without a bitmap.
					if(((subCategory.catImage_blob!=null) && (subCategory.catImage_blob.length>=2)))
					{
						Bitmap bmp = BitmapFactory.decodeByteArray(subCategory.catImage_blob , 0, subCategory.catImage_blob .length);
						subCategory.bitmap = bmp;
					}
					else{
						normal = globalconstant.getLogoImage(subCategory.catImage_url_normal);
						
						if(normal!=null && normal.length>0){
							Bitmap bmp = BitmapFactory.decodeByteArray(normal , 0, normal .length);
							subCategory.bitmap = bmp;
							globalconstant.dbhelper.insertImageForTable("TB_UM_CATEGORIES", "CAT_IMAGE_OBJECT", "CLIENT_CAT_ID", normal, subCategory.key );
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
	}


	
	/**
	 * While a search is active, Back closes it in the current language instead of leaving the
	 * screen.
	 */
	public void onBackPressed()
	{
		if(globalconstant.flagforsubcategorysearch)
		{
			if(globalconstant.isEnglishLanguage)
				hideSearchListingView(1);
			else
				hideSearchListingView(2);
		}
		else
			super.onBackPressed();
	}
	
	/**
	 * Dialog state is static and shared by every caller, including Asynchforfilter and onStop.
	 */
	static boolean mIsDialogAlreadyDisplaying =false;
	private static Dialog customDialog = null;
	
	/**
	 * Shows a message dialog attached to the parent of globalconstant.context, after dismissing
	 * any dialog that is already open. Its width is 70% of displayWidth, so 1080 pixels gives 756.
	 * Without the OK button it closes only by cancelling, touching outside or a dismiss call in
	 * code.
	 */
	public static void openMessageDialog(String strmsg,boolean p_isButtonNeedToShow) 
	{
		if(customDialog !=null && mIsDialogAlreadyDisplaying==true)
		{
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying=false;
		}
		
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(globalconstant.displayWidth * 70 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations =
	        R.style.PauseDialogAnimation;
		
		SITextView tvAlertMsg = (SITextView)customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton)customDialog.findViewById(R.id.btnDialogOK);
		if(!p_isButtonNeedToShow)
		{
			btnDialogOK.setVisibility(View.GONE);
		}
		
		tvAlertMsg.setText(strmsg);
		if(globalconstant.isEnglishLanguage)
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			//Set Font Type and Size.
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
		}
		else
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			//Set Font Type and Size.
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
		}
		
		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying=false;
			}
		});
		customDialog.show();
		mIsDialogAlreadyDisplaying=true;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Other screens and the static helpers build intents and dialogs from
		// globalconstant.context, so it must point at this screen again whenever it becomes
		// visible.
		globalconstant.context = this;
		globalconstant.IssubCategory=true;
		// A sub-category screen opened above this one points the shared key, views and list at
		// its own. Back here, they point at this screen again, the query that opened it is dropped
		// and its list is filled anew.
		if (globalconstant.subCategoryListView != findViewById(R.id.pull_refresh_sub_list)) {
			globalconstant.subParentkey=parent_key;
			edtSearch.setText("");
			globalconstant.subCategoryListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_sub_list);
			globalconstant.actualsubCategoryListView = globalconstant.subCategoryListView.getRefreshableView();
			fillAdapter();
		}
		
		// Search-box margins are converted from dp on every resume: English gets 10dp on the left,
		// Arabic 10dp on the right, and both get 5dp at the top and bottom.
		paddingTop=globalconstant.getDp2Px(5);
		paddingBottom=globalconstant.getDp2Px(5);

		paddingLeft_en=globalconstant.getDp2Px(10);
		paddingRight_en=globalconstant.getDp2Px(0);

		paddingLeft_ar=globalconstant.getDp2Px(0);
		paddingRight_ar=globalconstant.getDp2Px(10);

		// A fresh params object replaces the one the language handlers adjust, so both always act
		// on the current instance.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		
		// Clears old results; restoring the saved query below triggers a new search if the query
		// is long enough.
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		if(globalconstant.isEnglishLanguage)
		{
			tvtitleHeader.setText(catName_en);
			tvheader.setText(catName_en);
			tvheader.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));

			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));

			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
			edtSearch.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
			mSearchViewLayoutParams.setMargins(paddingLeft_en	, paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
			
			// A non-empty saved query reopens the expanded search. Putting it back with setText
			// fires the TextWatcher, so a query of three or more characters is searched again
			// after 500 ms, while a shorter one shows an empty list.
			if(globalconstant.mLastSearchInSubCategoriesScreen.length()>0)
			{
				viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
				
				showHideTopHeaderImage(1);
				
				llSearchTempViewLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);
				
				btnClear.setVisibility(View.VISIBLE);
				btnClear_ar.setVisibility(View.GONE);
				
				imgViewBackEn.setVisibility(View.GONE);
				imgViewBackAr.setVisibility(View.GONE);
				
				mIsSearchBoxCurrentlyVisible=true;
				
				globalconstant.flagforhomesearch=true;
				globalconstant.flagforsubcategorysearch=true;
				
				edtSearch.setText(globalconstant.mLastSearchInSubCategoriesScreen);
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
				
				mIsSearchBoxCurrentlyVisible=false;
				
				globalconstant.flagforhomesearch=false;
				globalconstant.flagforsubcategorysearch=false;
			}
			
			setFontFaceTypeToViews(0);
		}
		else
		{
			tvtitleHeader.setText(catName_ar);
			tvheader.setText(catName_ar);
			tvheader.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			
			// Same resizing of the Arabic language button as in the language switch handler.
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mParam.setMargins(30, 0, 0, 0);
			imgbtnchangelangArabic.setLayoutParams(mParam);
			
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
			
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
			edtSearch.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
			mSearchViewLayoutParams.setMargins(paddingLeft_ar	, paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
			
			if(globalconstant.mLastSearchInSubCategoriesScreen.length()>0)
			{
				viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);
				
				showHideTopHeaderImage(1);
				
				llSearchTempViewLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);
				
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.VISIBLE);
				
				imgViewBackEn.setVisibility(View.GONE);
				imgViewBackAr.setVisibility(View.GONE);
				
				mIsSearchBoxCurrentlyVisible=true;
				
				globalconstant.flagforhomesearch=true;
				globalconstant.flagforsubcategorysearch=true;
				
				edtSearch.setText(globalconstant.mLastSearchInSubCategoriesScreen);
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
				
				mIsSearchBoxCurrentlyVisible=false;
				
				globalconstant.flagforhomesearch=false;
				globalconstant.flagforsubcategorysearch=false;
			}
			setFontFaceTypeToViews(1);
		}		
		
		// The redraw is posted to the list view's queue, so it runs after onResume has returned.
		if (globalconstant.subCategoryAdapter != null) {
			globalconstant.actualsubCategoryListView.post(new Runnable() {

				@Override
				public void run() {
					globalconstant.subCategoryAdapter.notifyDataSetChanged();
				}
			});
		}
		try {
			// When opened from a search result, the whole search bar container is hidden. A
			// missing extras bundle, or a parent that is not a LinearLayout, throws and is caught,
			// leaving the bar visible.
			if (getIntent().getExtras().getBoolean("isFromSearchList")) {
				((LinearLayout) viewTopSearch.getParent()).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Refreshes the main screen title for the current language.
		globalconstant.mainscreen.changeTitle();
		}
	
	@Override
	public void onPause() {
		// Hides the keyboard, cancels any pending search, clears the sub-category flag and saves
		// the trimmed query for onResume.
		super.onPause();
		globalconstant.hideKeyboard(edtSearch,this);
		timer.cancel();
		globalconstant.IssubCategory=false;
		
		globalconstant.mLastSearchInSubCategoriesScreen=edtSearch.getText().toString().trim();
	}

	/**
	 * Takes {key, Arabic name, English name}, loads the filter masters for that key into the
	 * shared list in the background, then opens ClientListing with the key, the names, subcat=1
	 * and the number of filter masters found. It is an inner class because it uses the instance's
	 * context indirectly and the static dialog.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void> {			
		int subcategory_key;
		String clientName_ar,clientName_en;
		int sizefiltermaster ;
		
		CustomProgressDialog pg= CustomProgressDialog.createDialog(globalconstant.contTab,"",""); 
		
		@Override
		protected Void doInBackground(String... data) {
			
			// The key always comes from String.valueOf(int) at the call sites, so parseInt gets a
			// numeric string.
			subcategory_key = Integer.parseInt(data[0]);
			clientName_ar=data[1];
			clientName_en=data[2];
			
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(subcategory_key);
			sizefiltermaster=globalconstant.listfilterMasterDetails.size();
			return null;	
		}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Shows the loading message in the current language with no OK button;
				// onPostExecute dismisses it.
				openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString(
						R.string.processing_loadingcontent_en) : globalconstant.context.getResources().
						getString(R.string.processing_loadingcontent_ar),false);
			}
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);	
				// Dismisses the dialog only if it is still showing, since the user may already
				// have cancelled it.
				if(customDialog !=null && mIsDialogAlreadyDisplaying==true)
				{
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying=false;
				}
				Intent client_cat_intent = new Intent(globalconstant.context.getParent(),
						ClientListing.class);
				TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
				client_cat_intent.putExtra("category_key", subcategory_key);
				client_cat_intent.putExtra("clientName_ar", clientName_ar);
				client_cat_intent.putExtra("clientName_en", clientName_en);
				client_cat_intent.putExtra("subcat",1);
				client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);

				parentActivity.startChildActivity("Home", client_cat_intent);
			}	
		}

	/**
	 * Runs one search for searchText. Filters, categories and clients are queried in that order
	 * into this task's own list, which then replaces the shared result list and a new adapter on
	 * the UI thread.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void> {
		
		private final ArrayList<Object> mResults = new ArrayList<Object>();
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The background query fills this task's own list, which is copied into the shared
			// list on the UI thread. The adapter reads the shared list directly.
			globalconstant.mParentSearchList_New.clearSearchedResultList();
		}
		
		@Override
		protected Void doInBackground(Integer... sortType) {
			try {
				ArrayList<?> list = null;
				// Each task collects into its own list, so overlapping searches never mix results;
				// whichever finishes last decides what is shown.
				mResults.clear();
				
				//Filters
				list = globalconstant.dbhelper.getFiltersListForSearchText(searchText);
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Object modelObject = iterator.next();
					mResults.add(modelObject);
				}
				
				
				//Categories
				list = globalconstant.dbhelper.getCategoriesListForSearchText(searchText);
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Object modelObject = iterator.next();
					mResults.add(modelObject);
				}
				
				//Clients
				list = globalconstant.dbhelper.getClientsListForSearchText(searchText);
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					Object modelObject = iterator.next();
					mResults.add(modelObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The check uses the box's current text rather than searchText, so clearing the box
			// while the query runs discards the results.
			if(edtSearch.getText().toString().trim().length()==0){
				
			}
			else if(edtSearch.getText().toString().trim().length() >= 2)
			{
				globalconstant.actualsubCategoryListView.post(new Runnable() {
					
					@Override
					public void run() {
						globalconstant.mParentSearchList_New.clearSearchedResultList();
						for (Object modelObject : mResults) {
							globalconstant.mParentSearchList_New.addSearchedItem(modelObject);
						}
						homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, globalconstant.mParentSearchList_New.getSearchedResultList(),null);
						globalconstant.actualsubCategoryListView.setAdapter(homesearchAdapter_new);
						homesearchAdapter_new.notifyDataSetChanged();
						// A white background sets search results apart from the common_bg colour
						// used for the sub-category list.
						globalconstant.actualsubCategoryListView.setBackgroundColor(Color.WHITE);
					}
				});
			}
			// The cursor is moved to the end and focus returned to the box whether or not results
			// were shown.
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			edtSearch.requestFocus();
		}
	}
	
	/**
	 * 0 selects the English font and sizes; any other value selects the Arabic font, but text
	 * sizes change only for 0 or 1, so a value of 2 would switch the font and keep the old sizes.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		Typeface font = null;
		
		switch (p_choice) {
		case 0:
			font = globalconstant.face_en;
			break;
		default:
			font = globalconstant.face_ar;
			break;
		}
		
		tvtitleHeader.setTypeface(font);
		tvheader.setTypeface(font);
		tvSearchTemp.setTypeface(font);
		edtSearch.setTypeface(font);
		btnClear.setTypeface(font);
		btnClear_ar.setTypeface(font);
		
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			// The edit box and the clear buttons use the normal size, while the title, list header
			// and placeholder use the large size.
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			break;
		case 1:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			break;
		}
	}
}
