/*
 * Shows clients near the current location, grouped under category title rows, and switches to a
 * database text search once the user types more than two characters. onCreate wires the views and
 * listeners. onResume either restores the last query or loads the nearby list through
 * AsyncforSearchListFill, fillList, getValueFromDB and getParentCatName, and the task's
 * onPostExecute binds the result. Typing passes through a 500 ms Timer debounce to
 * AsyncforTextSearch, which fills globalconstant.mParentSearchList_New; the item click handler
 * reads that same list back by position. Most state is shared through static fields of
 * globalconstant (language, coordinates, flags, last query), and one static dialog is shared by
 * the dialog helpers.
 */
package com.si.urbanMoon.Search;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.BranchDetailsActivity;
import com.si.urbanMoon.ClientDetailsActivity;
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.EventActivityCategory;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.SubCategories;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.HomeSearchAdapter_New;
import com.si.urbanMoon.adapters.SearchAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshBase.Mode;
import com.si.urbanMoon.custom.PullToRefreshBase.OnRefreshListener2;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity runs inside a TabGroupActivity. Item taps cast getParent() to TabGroupActivity and
 * call startChildActivity, so the screen has to be hosted as a child of that group.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NearBy extends HeaderFooter {
	SIEditText edtSearch;
	/**
	 * Consecutive ids counted up from Menu.FIRST, so MENU_ITEM_5 equals Menu.FIRST + 4.
	 */
	public static final int MENU_ITEM_1 = Menu.FIRST;
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;
	public static final int MENU_ITEM_3 = Menu.FIRST + 2;
	public static final int MENU_ITEM_4 = Menu.FIRST + 3;
	public static final int MENU_ITEM_5 = Menu.FIRST + 4;
	/**
	 * Rebuilt each time the list is rebound. It holds either the grouped nearby clients or a
	 * one-row list carrying the "Location Not Available" entry.
	 */
	SearchAdapter nearbylistadapter;
	int visibleitem=0;
	/**
	 * The query that AsyncforTextSearch reads on its background thread, so it is set before the
	 * task starts. The focus listener also checks its length (two or fewer characters) to decide
	 * whether to blank the list.
	 */
	String searchtext="";
	SIButton  btnClear,btnClear_ar;
	PullToRefreshListView pullrefreshlistview;
	ListView listView;
	/**
	 * True only when both the header and the footer ad drawables exist. The refresh callbacks then
	 * reset the loading drawable at both ends, not just the pulled one.
	 */
	boolean flagModeboth=false;
	public boolean isboolSearchList = false;
	SITextView tvSearchTempTV,tvtitleHeader;
	ImageView ivTopHeaderAppImage;
	int headerSelectIndex,footerSelectIndex;
	ImageButton imgbtnback;
	private ImageButton imgbtnchangelangArabic;
	/**
	 * Chooses which clear button (English or Arabic) becomes visible after a language switch. Only
	 * showSearchview and onResume set it true; the clear buttons and onResume set it false.
	 */
	public boolean mIsSearchBoxCurrentlyVisible = false;
	/**
	 * Static, so the static dialog helpers can reach it. Each open replaces the reference, so only
	 * the newest dialog can be closed through closeCustomDialog.
	 */
	static Dialog customDialog=null;
	/**
	 * The nearby list with title rows interleaved. The click handler indexes it with position - 1,
	 * so it must be the same list the adapter shows.
	 */
	ArrayList<ClientDetails> subsidiesList= new ArrayList<ClientDetails>();
	private ImageButton langBtn;
	/**
	 * Guards every dismiss: closeCustomDialog and the timers dismiss only while this is true, and
	 * they reset it afterwards.
	 */
	private static boolean mIsDialogAlreadyDisplaying = false;
	/**
	 * Replaced on every getParentCatName call and returned from it, so after a nearby fill
	 * subsidiesList refers to this same list object.
	 */
	static ArrayList<ClientDetails> groupedClients = new ArrayList<ClientDetails>();

	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;	
	private LinearLayout llTempSearchViewContainerLayout;

	ArrayList<ClientDetails> subfinallist;
	static HomeSearchAdapter_New homesearchAdapter_new;
	private LinearLayout linheadingLL;
	private CustomMenu mMenu;
	private RelativeLayout.LayoutParams mSearchViewLayoutParams=null;

	/**
	 * Pixel paddings computed in onCreate. English pads the search box on the left and Arabic on
	 * the right, while top and bottom are shared.
	 */
	int paddingTop=0, paddingBottom=0, paddingLeft_en=0, paddingRight_en=0, paddingLeft_ar=0, paddingRight_ar=0;

	/**
	 * The debounce timer. A cancelled Timer cannot be rescheduled, so every keystroke cancels it
	 * and afterTextChanged creates a new one. onDestroy cancels the last one.
	 */
	private Timer timer = new Timer();
	/**
	 * Debounce delay in milliseconds: a search starts only after 500 ms with no further text
	 * change.
	 */
	private final long DELAY = 500;


	public NearBy()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class's layout must already be present, because the search layout is inflated
		// into its lldata container. Registering this activity in globalconstant.context lets the
		// static helpers and adapters use it.
		super.onCreate(savedInstanceState);		
		globalconstant.context=this;
		ViewGroup vg = (ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.search, vg);

		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		UrbanMoonApplication.googleAnalyticsSendScreenName("Nearby View");

		isboolSearchList	=true;
		globalconstant.IsAddRequired=false;
		globalconstant.initsSearchCat = this;
		globalconstant.isAppRestarting = false;
		globalconstant.nearby_need2showloadingdialog = true;
		// A coordinate pair of exactly (0, 0) is treated as "no fix" throughout this screen. The
		// GPS service is stopped only when at least one coordinate is nonzero, for example (25.2,
		// 0) stops it but (0, 0) leaves it running.
		if((globalconstant.currentLatitude != 0.0) || (globalconstant.currentLongitude !=0.0)){
			stopService(new Intent(this,MyServiceGPS.class));
		}
		edtSearch = (SIEditText)findViewById(R.id.txtsearch);
		llTempSearchViewContainerLayout=(LinearLayout)findViewById(R.id.linTempSearchTop);


		tvSearchTempTV = (SITextView)findViewById(R.id.tvSearchTemp);


		btnClear=(SIButton) findViewById(R.id.btnclear);
		btnClear_ar = (SIButton)findViewById(R.id.btnclear_ar);
		pullrefreshlistview = (PullToRefreshListView)findViewById(R.id.listviewsearch);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		ivTopHeaderAppImage = (ImageView)findViewById(R.id.imgCenterTop);
		langBtn = (ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);

		// dp sizes converted once to pixels for the margins applied later to the search box.
		paddingTop = globalconstant.getDp2Px(5);
		paddingBottom = globalconstant.getDp2Px(5);
		paddingLeft_en = globalconstant.getDp2Px(10);
		paddingRight_en = globalconstant.getDp2Px(0);
		paddingLeft_ar = globalconstant.getDp2Px(0);
		paddingRight_ar = globalconstant.getDp2Px(10);

		// One LayoutParams object is shared by the language handlers and onResume. Each path
		// rewrites its margins and reassigns it to the search box.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle)); 
		tvtitleHeader.setVisibility(View.VISIBLE);
		imgbtnback.setVisibility(View.INVISIBLE);
		ivTopHeaderAppImage.setVisibility(View.GONE);



		// Scans the ads for a header entry (type TB, location S) and a footer entry (type BB,
		// location S). Image bytes already cached (two or more bytes) are decoded at once;
		// otherwise the index is remembered and a download starts if the network is up. The loop
		// stops once more than two matches are counted, that is after the third match, and a later
		// match of the same kind overwrites the earlier index or drawable.
		if(globalconstant.listForAdvertiseMent!=null){
			int cnt = 0;
			int size=globalconstant.listForAdvertiseMent.size();
			for(int i = 0; i < size;i++){
				AdvertisementDetails adv_obj=globalconstant.listForAdvertiseMent.get(i);
				if(adv_obj.advt_Type.equalsIgnoreCase("TB") && adv_obj.advt_Location.equalsIgnoreCase("S")){
					if(adv_obj.Advt_Image_Object!=null && adv_obj.Advt_Image_Object.length >= 2){
						globalconstant.bmpSearchHeader = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
					}else{
						// Both the background and the post-execute steps of downloadHeaderImages
						// read this index, so it must stay unchanged while that task runs.
						headerSelectIndex=i;
						if(globalconstant.isNetworkAvailable(getApplicationContext()))
							new downloadHeaderImages().execute();
					}
					cnt++;
				}else if(adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("S")){
					if(adv_obj.Advt_Image_Object!=null && adv_obj.Advt_Image_Object.length >= 2){
						globalconstant.bmpSearchFooter = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
					}else{
						footerSelectIndex=i;
						if(globalconstant.isNetworkAvailable(getApplicationContext()))
							new downloadFooterImages().execute();
					}
					cnt++;
				}
				if (cnt > 2)
					break;
			}
		}

		// Sets the pull mode from whichever ad drawables are already decoded. The download tasks
		// call listMode again once their image arrives.
		listMode();

		// The inner ListView receives the adapter and the click listener. Its row 0 is the
		// pull-to-refresh header, which is why clicks subtract one from the position.
		listView = pullrefreshlistview.getRefreshableView();

		pullrefreshlistview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		linheadingLL = (LinearLayout)findViewById(R.id.headingLL);

		// Switches from English to Arabic and stores choice 1. The body acts only while English is
		// active, but setLangView runs either way and re-syncs both language buttons.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if(globalconstant.isEnglishLanguage){
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					if(mIsSearchBoxCurrentlyVisible){
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.VISIBLE);
					}
					else{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}
					tvtitleHeader.setText(getString(R.string.search_ar));
					tvSearchTempTV.setText(globalconstant.context.getString(R.string.searchbar_ar));

					tvSearchTempTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
					edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));

					mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);

					// With text present the English icon sits on the left; with an empty box the
					// Arabic icon sits on the right.
					if(edtSearch.getText().toString().length() > 0)
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
					else
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_search_small_ar, 0);

					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;					
					setFontFaceTypeToViews(1);
				}

				setLangView();
				// Suppresses the loading dialog in AsyncforSearchListFill until onResume sets this
				// back to true.
				globalconstant.nearby_need2showloadingdialog = false;
				if(nearbylistadapter!=null){
					nearbylistadapter.notifyDataSetChanged();
				}

				if(homesearchAdapter_new!=null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}
				// Refreshes the title of the shared main screen, so globalconstant.mainscreen must
				// be set before this button is tapped.
				globalconstant.mainscreen.changeTitle();
			}
		});
		// Switches back to English and stores choice 0. Both icon branches set the same English
		// icon, so the search box always shows it on the left.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);

				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if(!globalconstant.isEnglishLanguage){
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);

					tvtitleHeader.setText(getString(R.string.search));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
					if(mIsSearchBoxCurrentlyVisible){
						btnClear.setVisibility(View.VISIBLE);
						btnClear_ar.setVisibility(View.GONE);
					}else{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}

					tvSearchTempTV.setText(globalconstant.context.getString(R.string.searchbar));			

					tvSearchTempTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
					edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));

					mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					if(edtSearch.getText().toString().length() > 0)
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
					else
						edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);
				}				

				setLangView();
				globalconstant.nearby_need2showloadingdialog = false;
				if(nearbylistadapter!=null){
					nearbylistadapter.notifyDataSetChanged();
				}

				if(homesearchAdapter_new!=null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}
				globalconstant.mainscreen.changeTitle();
			}
		});

		// A pull loads no data. Each callback only re-applies the ad drawables as loading images
		// and ends the refresh at once, so the gesture just reveals the ad. In BOTH mode the
		// drawable at the other end is reset too.
		pullrefreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(flagModeboth){
					pullrefreshlistview.setLoadingDrawable(globalconstant.bmpSearchFooter,Mode.PULL_UP_TO_REFRESH);
				}
				pullrefreshlistview.setLoadingDrawable(globalconstant.bmpSearchHeader,Mode.PULL_DOWN_TO_REFRESH);
				pullrefreshlistview.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(flagModeboth){
					pullrefreshlistview.setLoadingDrawable(globalconstant.bmpSearchHeader,Mode.PULL_DOWN_TO_REFRESH);
				}
				pullrefreshlistview.setLoadingDrawable(globalconstant.bmpSearchFooter,Mode.PULL_UP_TO_REFRESH);
				pullrefreshlistview.onRefreshComplete();
			}
		});


		// Hides the keyboard and empties the saved query so onResume will not restore it. It then
		// swaps the box back to the placeholder and makes the box non-focusable until
		// showSearchview runs again. Setting the text to "" fires the TextWatcher with an empty
		// Editable, which cancels any pending search and takes the short-text branch.
		btnClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.mLastSearchInNearByScreen="";
				searchtext="";
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				edtSearch.setText("");
				edtSearch.clearFocus();
				edtSearch.setFocusable(false);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagforheadersearch=false;
				globalconstant.flagfornearbysearch=false;
			}
		});

		// Same steps as the English clear button, but it hides the Arabic clear button.
		btnClear_ar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.mLastSearchInNearByScreen="";
				searchtext="";
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear_ar.setVisibility(View.GONE);
				edtSearch.setText("");
				edtSearch.clearFocus();
				edtSearch.setFocusable(false);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagforheadersearch=false;
				globalconstant.flagfornearbysearch=false;
			}
		});

		// Marks the next screen as opened from search. It then picks the data source by the box's
		// content: with text it uses the shared text-search results, otherwise the nearby list.
		// Both are indexed with position - 1 because of the refresh header.
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				globalconstant.isfromEvent=false;
				globalconstant.isfromParent=false;
				globalconstant.isfromFavourite =false;
				globalconstant.isfromRSS=false;
				globalconstant.isfromSearch=true;
				ClientDetails clientDetails = null;
				// position - 1 skips the pull-to-refresh header row
				if(edtSearch.getText().toString().trim().length() > 0){
					// AsyncforTextSearch adds results in the order categories, clients, filters.
					// Only ClientDetails and CategoryDetails rows open a screen; a tap on any
					// other type does nothing.
					Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList().get(position-1);
					if(ITEM instanceof ClientDetails)
					{
						clientDetails = (ClientDetails)ITEM;
						if(clientDetails != null){
							globalconstant.strWebViewTitleEn = clientDetails.client_name_en;
							globalconstant.strWebViewTitleAr = clientDetails.client_name_ar;

							// The RGBA string must have at least four characters before it is
							// converted into the shared color.
							if(clientDetails.client_cat_parent_RGBA!=null &&clientDetails.client_cat_parent_RGBA.length()>=4)
								globalconstant.colorarr=globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);

							// Builds a "parent | client" label, for example "Food" and "Cafe" give
							// "Food | Cafe".
							String branchName_ar=clientDetails.client_cat_parentName_ar+" | "+clientDetails.client_name_ar;
							String branchName_en=clientDetails.client_cat_parentName_en+" | "+clientDetails.client_name_en;
							globalconstant.clientdetailsforclientlisting = clientDetails;
							UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_NearByPage", "ClientName", clientDetails.client_name_en, null);

							// A client with hasMoreBranches == 1 opens BranchDetailsActivity and
							// passes its key as "key". Any other value opens
							// ClientDetailsActivity, with the same key passed as "category_key".
							// Both start under the "Search" tab id.
							if(clientDetails.hasMoreBranches==1){
								globalconstant.flagforanimation = true;
								Intent branch = new Intent(NearBy.this.getParent(), BranchDetailsActivity.class);				
								TabGroupActivity parentActivity = (TabGroupActivity)NearBy.this.getParent();
								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								branch.putExtra("client_name_ar", clientDetails.client_name_ar);
								branch.putExtra("client_name_en", clientDetails.client_name_en);
								branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
								branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
								branch.putExtra("key", clientDetails.key);
								branch.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Search", branch);	
							}else{
								Intent client = new Intent(NearBy.this.getParent(), ClientDetailsActivity.class);				
								TabGroupActivity parentActivity = (TabGroupActivity)NearBy.this.getParent();
								client.putExtra("clientName_ar", branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								client.putExtra("client_name_ar", clientDetails.client_name_ar);
								client.putExtra("client_name_en", clientDetails.client_name_en);
								client.putExtra("headerTitleEn", clientDetails.client_cat_parentName_en);
								client.putExtra("headerTitleAr", clientDetails.client_cat_parentName_ar);
								client.putExtra("category_key", clientDetails.key);
								client.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Search", client);	
							}
						}
					}
					else if(ITEM instanceof CategoryDetails)
					{
						CategoryDetails categoryDetail = (CategoryDetails)ITEM;
						if(categoryDetail != null){
							String cname = null ;
							// A category whose English name matches the one fixed name, in any
							// case, logs one extra event before the common "Categories Viewed"
							// event.
							if(categoryDetail.category_name_en.equalsIgnoreCase("zain")){
								cname = "Zain Category"; 
								globalconstant.localytics_log(null, cname);
							}
							cname = "Categories Viewed"; 
							Map<String,String> values = new HashMap<String, String>();
							values.put("Category Name", categoryDetail.category_name_en);
							globalconstant.localytics_log(values, cname);

							if(globalconstant.isFlurry){
								HashMap<String, String> hashacatviewed =  new HashMap<String, String>();												
								hashacatviewed.put("Categories Viewed", categoryDetail.category_name_en);									
								FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
							}
							UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed", "Categories Viewed", categoryDetail.category_name_en, null);
							// Choose the next screen. hasSubCategory == 1 opens SubCategories.
							// Otherwise the event category id opens EventActivityCategory.
							// Otherwise, with flagbelow4 set, Asynchforfilter loads filter data
							// before ClientListing opens; without it, ClientListing opens at once.
							// All of these start under the "Home" tab id.
							int ishasCat = categoryDetail.hasSubCategory;
							globalconstant.colorarr = globalconstant.RGBAtoARGB(categoryDetail.RGBA);
							String catName_ar = categoryDetail.category_name_ar;
							String catName_en = categoryDetail.category_name_en;
							int parent_key = categoryDetail.parentKey;
							int category_key = categoryDetail.key;
							String rgba =  categoryDetail.RGBA;
							globalconstant.colorarr=globalconstant.RGBAtoARGB(rgba);
							if(ishasCat == 1){
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity=false;
								globalconstant.flagforanimation = true;
								Intent sub_cat_intent = new Intent(globalconstant.context.getParent(), SubCategories.class);			
								TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
								sub_cat_intent.putExtra("catName_ar", catName_ar);
								sub_cat_intent.putExtra("catName_en", catName_en);
								sub_cat_intent.putExtra("parent_key", parent_key);
								sub_cat_intent.putExtra("isFromSearchList", true);
								parentActivity.startChildActivity("Home", sub_cat_intent);
							}else{
								if(category_key == globalconstant.client_EventId)
								{

									globalconstant.flagAroundMe = false;
									globalconstant.flagAZ = true;
									globalconstant.flagPopularity=false;
									globalconstant.flagforanimation = true;
									globalconstant.flagcatpromotion= false;
									globalconstant.flagcatevent=true;
									Intent client_cat_intent = new Intent(globalconstant.context.getParent(), EventActivityCategory.class);			
									TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();						
									parentActivity.startChildActivity("Home", client_cat_intent);

								}else{

									globalconstant.flagAroundMe = false;
									globalconstant.flagAZ = true;
									globalconstant.flagPopularity = false;
									globalconstant.flagforanimation = true;								
									if(globalconstant.flagbelow4){											
										// Asynchforfilter reads these by position, so the order
										// must stay: rgba, key as text, Arabic name, English name.
										String[] data = { rgba,String.valueOf(category_key),catName_ar,catName_en };	
										// On API 11 and later, THREAD_POOL_EXECUTOR lets the task
										// run alongside other tasks instead of queuing behind them
										// on the default serial executor.
										if (android.os.Build.VERSION.SDK_INT >= 11)
											new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
										else
											new Asynchforfilter().execute(data);
									}else{
										Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);			
										TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
										client_cat_intent.putExtra("rgba", rgba);
										client_cat_intent.putExtra("category_key", category_key);
										client_cat_intent.putExtra("clientName_ar", catName_ar);
										client_cat_intent.putExtra("clientName_en", catName_en);
										client_cat_intent.putExtra("isFromSearchList", true);
										parentActivity.startChildActivity("Home", client_cat_intent);
									}
								}
							}
						}
					}
				}else{
					// Positions listed in globalconstant.arrayforTitle are skipped. When the list
					// shows only the "Location Not Available" row, subsidiesList may be empty and
					// get(0) throws. The catch then leaves clientDetails null, so the tap does
					// nothing.
					if(!globalconstant.arrayforTitle.contains(position-1))
					{
						try{
							clientDetails = subsidiesList.get(position-1);
						}catch (Exception e) {
							e.printStackTrace();
						}
						if(clientDetails != null){

							if(clientDetails.client_cat_parent_RGBA!=null &&clientDetails.client_cat_parent_RGBA.length()>=4)
								globalconstant.colorarr=globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							globalconstant.strWebViewTitleEn = clientDetails.client_name_en;
							globalconstant.strWebViewTitleAr = clientDetails.client_name_ar;

							String branchName_ar=clientDetails.client_cat_parentName_ar+" | "+clientDetails.client_name_ar;
							String branchName_en=clientDetails.client_cat_parentName_en+" | "+clientDetails.client_name_en;

							globalconstant.clientdetailsforclientlisting = clientDetails;
							// Same branch or client routing as in the text-search path, but
							// without the isFromSearchList extra.
							if(clientDetails.hasMoreBranches==1){
								globalconstant.flagforanimation = true;
								Intent branch = new Intent(NearBy.this.getParent(), BranchDetailsActivity.class);				
								TabGroupActivity parentActivity = (TabGroupActivity)NearBy.this.getParent();
								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								branch.putExtra("client_name_ar", clientDetails.client_name_ar);
								branch.putExtra("client_name_en", clientDetails.client_name_en);
								branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
								branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
								branch.putExtra("key", clientDetails.key);
								parentActivity.startChildActivity("Search", branch);	
							}else{
								Intent client = new Intent(globalconstant.context, ClientDetailsActivity.class);				
								TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
								client.putExtra("clientName_ar", branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								client.putExtra("client_name_ar", clientDetails.client_name_ar);
								client.putExtra("client_name_en", clientDetails.client_name_en);
								client.putExtra("headerTitleEn", clientDetails.client_cat_parentName_en);
								client.putExtra("headerTitleAr", clientDetails.client_cat_parentName_ar);
								client.putExtra("category_key", clientDetails.key);
								parentActivity.startChildActivity("Search", client);	
							}
						}
					}
				}
			}
		});

		// On focus the title gives way to the app image and the nearby-search flag is set. If the
		// current query has two or fewer characters, an empty adapter blanks the list while the
		// user starts typing. Losing focus restores the title and clears the flag.
		edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showHideTopHeaderImage(1);
					tvtitleHeader.setVisibility(View.GONE);

					ivTopHeaderAppImage.setVisibility(View.VISIBLE);
					globalconstant.flagfornearbysearch=true;					
					try {
						if (searchtext!=null && searchtext.length()<=2) {
							ArrayList<Object> emptylist= new ArrayList<Object>();
							emptylist.clear();
							homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist, null);
							listView.setAdapter(homesearchAdapter_new);	
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else{
					showHideTopHeaderImage(0);
					tvtitleHeader.setVisibility(View.VISIBLE);
					ivTopHeaderAppImage.setVisibility(View.GONE);
					globalconstant.flagfornearbysearch=false;
				}
			}
		});

		// The debounce: onTextChanged cancels any scheduled search, and afterTextChanged schedules
		// a new one only for text longer than two characters.
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) 
			{
				if(timer != null){
					timer.cancel();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(final Editable s) {

				// Needs at least three characters. For example, "caf" starts a search 500 ms after
				// the last keystroke, while "ca" takes the else branch.
				if(s.length() > 2)
				{
					// Debounce: run the search only after typing pauses
					timer = new Timer();
					timer.schedule(new TimerTask() 
					{
						@Override
						public void run() {
							// TimerTask runs on the timer's own thread. Starting the AsyncTask and
							// touching views have to happen on the UI thread, so the work is
							// posted there.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										globalconstant.arrayforTitle.clear();
										// The Editable is read when the timer fires, so the search
										// uses the latest text rather than the text from when it
										// was scheduled.
										searchtext = s.toString();
										if (android.os.Build.VERSION.SDK_INT >= 11)
											new AsyncforTextSearch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										else
											new AsyncforTextSearch().execute();
									} catch (Exception e) {
										e.printStackTrace();
									}
									globalconstant.flagforhomesearch=true;
									globalconstant.flaglatlonnotavailbale=false;										
									UrbanMoonApplication.googleAnalyticsHashLog("SearchText_NearByPage", "UserInput", searchtext, null);
									// Keeps the box focused with the cursor at the end, so typing
									// can go on after the list is rebound.
									edtSearch.requestFocus();
									globalconstant.makeCursurAtLastInSearch(edtSearch);
								}
							});
						}
					}, DELAY);
				}else{
					((InputMethodManager) globalconstant.contTab
							.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edtSearch,
									InputMethodManager.SHOW_IMPLICIT);

					// Short text while the box is focused shows an empty list. Otherwise the
					// nearby list comes back, or the single "Location Not Available" row (with its
					// Arabic text) when both coordinates are exactly zero.
					if (globalconstant.flagfornearbysearch) {
						ArrayList<Object> emptylist= new ArrayList<Object>();
						emptylist.clear();
						homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist, null);
						listView.setAdapter(homesearchAdapter_new);
					} else {
						globalconstant.flagfornearbysearch=false;
						if ((globalconstant.currentLatitude == 0 && globalconstant.currentLongitude == 0)) {
							globalconstant.flaglatlonnotavailbale=true;
							ArrayList<ClientDetails> AlertList= new ArrayList<ClientDetails>();
							ClientDetails obj_client= new ClientDetails();
							obj_client.titletemp_en="Location Not Available";
							obj_client.titletemp_ar="\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";															
							AlertList.add( obj_client);
							nearbylistadapter = new SearchAdapter(globalconstant.context, AlertList, null);				
							listView.setAdapter(nearbylistadapter);
						} else {
							globalconstant.flaglatlonnotavailbale=false;
							nearbylistadapter = new SearchAdapter(NearBy.this, subsidiesList, null);			
							listView.setAdapter(nearbylistadapter);	
						}
					}
				}
			}
		});

		// Tapping the placeholder bar swaps it for the editable search box.
		tvSearchTempTV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {	
				showSearchview();
			}
		});

	}

	/**
	 * Choice 0 shows the title and hides the app image, choice 1 does the reverse, and any other
	 * value changes nothing.
	 */
	private void showHideTopHeaderImage(int p_visibilityChoice) {
		switch (p_visibilityChoice) {
		case 0:
			ivTopHeaderAppImage.setVisibility(View.GONE);
			tvtitleHeader.setVisibility(View.VISIBLE);			
			break;

		case 1:
			tvtitleHeader.setVisibility(View.GONE);
			ivTopHeaderAppImage.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Undoes what the clear buttons did (hidden, non-focusable box). It forces the keyboard open,
	 * shows the clear button for the current language and records that the box is visible.
	 */
	private void showSearchview() {
		edtSearch.setVisibility(View.VISIBLE);
		llTempSearchViewContainerLayout.setVisibility(View.GONE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();		
		((InputMethodManager) globalconstant.contTab
				.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
		if(globalconstant.isEnglishLanguage){
			btnClear.setVisibility(View.VISIBLE);
		}
		else{
			btnClear_ar.setVisibility(View.VISIBLE);
		}
		mIsSearchBoxCurrentlyVisible = true;
	}

	/**
	 * Without a fix it shows the "Location Not Available" row. Otherwise it runs a text search for
	 * the current searchtext when flagforheadersearch is set, or a fresh nearby fill when it is
	 * not.
	 */
	public void fillAdapter() {
		if ((globalconstant.currentLatitude == 0 && globalconstant.currentLongitude == 0)) {
			globalconstant.flaglatlonnotavailbale=true;
			ArrayList<ClientDetails> AlertList= new ArrayList<ClientDetails>();
			ClientDetails obj_client= new ClientDetails();
			obj_client.titletemp_en="Location Not Available";
			obj_client.titletemp_ar="\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";															
			AlertList.add( obj_client);
			nearbylistadapter = new SearchAdapter(globalconstant.context, AlertList, null);				
			listView.setAdapter(nearbylistadapter);
		} else {
			globalconstant.flaglatlonnotavailbale=false;
		if (globalconstant.flagforheadersearch) {
			if (android.os.Build.VERSION.SDK_INT >= 11)
				new AsyncforTextSearch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new AsyncforTextSearch().execute();		
		} else {
			if (android.os.Build.VERSION.SDK_INT >= 11)
				new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new AsyncforSearchListFill().execute();
		}
	}
	}

	/**
	 * Both ad drawables present gives BOTH, only the header gives pull-down, and only the footer
	 * gives pull-up. With neither present the mode is left as it was and flagModeboth keeps its
	 * value.
	 */
	public void listMode(){
		if(globalconstant.bmpSearchHeader != null && globalconstant.bmpSearchFooter != null){
			flagModeboth=true;
			pullrefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		}else if(globalconstant.bmpSearchHeader != null && globalconstant.bmpSearchFooter == null){
			flagModeboth=false;
			pullrefreshlistview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		}else if(globalconstant.bmpSearchHeader == null && globalconstant.bmpSearchFooter != null){ 
			flagModeboth=false;
			pullrefreshlistview.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
	}

	/**
	 * Runs on the background thread of AsyncforSearchListFill. subsidiesList is first replaced by a
	 * new empty list, then by the database list when one is given, so a null result leaves it empty.
	 */
	public void fillList() {
		// The title-position list is emptied before the nearby list is rebuilt.
		globalconstant.arrayforTitle.clear();
		subsidiesList = new ArrayList<ClientDetails>();
		try {
			ArrayList<ClientDetails> list = getValueFromDB("");
			if(list != null)
				subsidiesList = list ;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Builds the grouped nearby list. It reads clients matching the text, keeps those within the
	 * radius, drops duplicate keys, sorts by group and then by distance, and inserts the title
	 * rows. It returns null when the query gives nothing.
	 */
	public ArrayList<ClientDetails> getValueFromDB(String text) {
		// Formatting with US symbols always writes '.' as the decimal separator, so parseDouble
		// can read the result back on any device locale. For example 25.1234567 becomes
		// "25.123457", which parses to 25.123457.
		DecimalFormat df = new DecimalFormat("##.000000", new DecimalFormatSymbols(Locale.US));

		Double currentLat,currentLng;
		currentLat = Double.parseDouble(df.format(globalconstant.currentLatitude));
		currentLng = Double.parseDouble(df.format(globalconstant.currentLongitude));

		ArrayList<ClientDetails> arrClientDetails = globalconstant.dbhelper.getClientListingInNearBy(text);
		// A null or empty query result returns null, and fillList then keeps its empty list.
		if (arrClientDetails != null && arrClientDetails.size() > 0) {
			int count = arrClientDetails.size();
			ClientDetails clientDetails;
			ArrayList arr = new ArrayList<ClientDetails>();
			int i;
			// Keep only clients within the nearby radius, distance in miles
			for (i = 0; i < count; i++) {
				clientDetails = arrClientDetails.get(i);
				if (clientDetails.latitude != null
						&& clientDetails.latitude.length() > 0
						&& clientDetails.longitude != null
						&& clientDetails.longitude.length() > 0) {
					// countDistance's result is divided by 1000 and then multiplied by 0.621371.
					// The limit is NEARBY_MILES times the same factor, so in effect the kilometre
					// value is compared with NEARBY_MILES. For example, with NEARBY_MILES 5, a
					// client 4 km away gives 2.485 ≤ 3.107 and is kept with distance 2.485.
					Double kms = globalconstant.countDistance(currentLat, currentLng,
							Double.valueOf(clientDetails.latitude.toString()),
							Double.valueOf(clientDetails.longitude.toString())) / 1000;
					double miles = (kms * 0.621371);
					if (miles <= (globalconstant.NEARBY_MILES * 0.621371)) {
						clientDetails.distance = (kms * 0.621371);
						arr.add(clientDetails);
					}
				} else {
					// Clients without coordinates get the distance 60001 but are never added to
					// arr, so they never appear in the nearby list.
					clientDetails.distance = 60001.0;
				}
			}
			// Removes duplicate keys and keeps the first occurrence. For example keys 7, 3, 7
			// become 7, 3. Each item is checked against every kept item.
			final ArrayList<ClientDetails> arrClientDetailstemp = new ArrayList<ClientDetails>();
			int listsize = arr.size();		
			for (i = 0; i < listsize; i++) {								
				clientDetails = (ClientDetails) arr.get(i);				
				int tempListsize = arrClientDetailstemp.size();
				boolean isFound = false;
				for (int j = 0; j < tempListsize; j++) {
					ClientDetails clientDetailstemp = arrClientDetailstemp
							.get(j);
					if (clientDetailstemp.key == clientDetails.key) {
						isFound = true;
					}
				}
				if (!isFound) {
					arrClientDetailstemp.add(clientDetails);
				}
			}

			// Clients are sorted before the title rows are inserted. Groups keep the order in which
			// their parent name first appears.
			final HashMap<String, Integer> groupOrder = new HashMap<String, Integer>();
			// Group names are lower-cased, so "Food" and "FOOD" fall into one group. The first
			// group seen gets index 0, the next new one 1, and so on.
			for (ClientDetails c : arrClientDetailstemp) {
				String parent = c.client_cat_parentName_en.toLowerCase();
				if (!groupOrder.containsKey(parent))
					groupOrder.put(parent, groupOrder.size());
			}

			// Example: with Food seen first and Shops second, the entries Food 2.0, Shops 0.5,
			// Food 1.0 sort to Food 1.0, Food 2.0, Shops 0.5. getParentCatName then adds a title
			// row before Food 1.0 and another before Shops 0.5.
			Collections.sort(arrClientDetailstemp, new Comparator<ClientDetails>() {

				@Override
				public int compare(ClientDetails arr0, ClientDetails arr1) {
					// Clients are ordered by group first, then nearest first inside a group.
					int res = groupOrder.get(arr0.client_cat_parentName_en.toLowerCase())
							.compareTo(groupOrder.get(arr1.client_cat_parentName_en.toLowerCase()));
					if (res == 0)
						res = arr0.distance.compareTo(arr1.distance);

					return res;
				}
			});			
			// The returned list is the static groupedClients.
			return getParentCatName(arrClientDetailstemp);
		}
		return null;
	}

	/**
	 * Builds a dialog on contTab that can be cancelled, sized to 70% of the display width (1080 px
	 * gives 756). By default a spinner shows, OK hides unless the first flag is set, and Cancel
	 * shows only when the second flag is set. The settings variant swaps the spinner for the app
	 * icon and shows both buttons, and its OK opens this app's system settings page.
	 */
	public void openCustomAlertDailog(String p_msg,boolean p_isBtn1NeedToDisplay,boolean p_isBtn2NeedToDisplay,final boolean p_isForCheckoutUB) {
		customDialog = new Dialog(globalconstant.contTab);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(globalconstant.displayWidth *70/100 , ViewGroup.LayoutParams.WRAP_CONTENT);

		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ProgressBar pbTopProgressSymbol = (ProgressBar)customDialog.findViewById(R.id.pbTopProgressSymbol);
		ImageView ivTopAlertSymbol = (ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView)customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton)customDialog.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton)customDialog.findViewById(R.id.btnDialogCancel);

		pbTopProgressSymbol.setVisibility(View.VISIBLE);
		ivTopAlertSymbol.setVisibility(View.GONE);
		if(!p_isBtn1NeedToDisplay)
			btnDialogOK.setVisibility(View.GONE);
		if(p_isBtn2NeedToDisplay)
			btnDialogCancel.setVisibility(View.VISIBLE);
		
		if(p_isForCheckoutUB){
			btnDialogOK.setText(globalconstant.isEnglishLanguage ? getString(R.string.changesettings_en) : getString(R.string.changesettings_ar));
			btnDialogCancel.setText(globalconstant.isEnglishLanguage ? getString(R.string.ok) : getString(R.string.ok_ar));
			ivTopAlertSymbol.setImageResource(R.drawable.ic_appicon);
			pbTopProgressSymbol.setVisibility(View.GONE);
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			btnDialogOK.setVisibility(View.VISIBLE);
			btnDialogCancel.setVisibility(View.VISIBLE);
		}
		
		tvAlertMsg.setText(p_msg);
		if(globalconstant.isEnglishLanguage){
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			btnDialogCancel.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
		}
		else{
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			btnDialogCancel.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if(p_isForCheckoutUB){
					// Opens the system details page for this package, where location permission
					// can be granted. NEW_TASK is added because the settings screen runs outside
					// this app's task.
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
							Uri.fromParts("package", activity.getPackageName(), null));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});

		btnDialogCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		customDialog.show();
		// Set after show() so closeCustomDialog and the interval close can dismiss this dialog.
		mIsDialogAlreadyDisplaying = true;

	}

	/**
	 * Dismisses the shared dialog about one second later. timer.cancel() inside run ends the timer
	 * thread after this single run. Nothing happens if no dialog is marked as showing.
	 */
	public static void closeCustomDialogInInterval(){
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				if((customDialog != null)&&(mIsDialogAlreadyDisplaying)){
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying=false;
				}
			}
		}, 1000);
	}


	/**
	 * Closes any tracked dialog first, then builds the new one on the parent of
	 * globalconstant.context; nothing is shown when that context is null. It cannot be cancelled
	 * by back or an outside touch, so a loading dialog stays until closeCustomDialog is called. A
	 * plain message closes itself after 2 seconds.
	 */
	public static void openMessageDialog(String strmsg,boolean p_isButton1NeedToShow,boolean p_isButton2NeedToShow,boolean p_isForLoadingContent) {
		closeCustomDialog();
		if(globalconstant.context!=null){
			customDialog = new Dialog(globalconstant.context.getParent());
			customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
			customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			customDialog.setContentView(R.layout.layout_alertdialog);
			customDialog.getWindow().setLayout(globalconstant.displayWidth *70/100 , ViewGroup.LayoutParams.WRAP_CONTENT);

			customDialog.setCancelable(false);
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			ProgressBar pbTopProgressSymbol = (ProgressBar)customDialog.findViewById(R.id.pbTopProgressSymbol);
			ImageView ivTopAlertSymbol = (ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);
			SITextView tvAlertMsg = (SITextView)customDialog.findViewById(R.id.tvAlertMsg);
			SIButton btnDialogOK = (SIButton)customDialog.findViewById(R.id.btnDialogOK);
			SIButton btnDialogCancel = (SIButton)customDialog.findViewById(R.id.btnDialogCancel);

			if(p_isForLoadingContent){
				pbTopProgressSymbol.setVisibility(View.VISIBLE);
				ivTopAlertSymbol.setVisibility(View.GONE);
			}else{
				pbTopProgressSymbol.setVisibility(View.GONE);
				ivTopAlertSymbol.setVisibility(View.VISIBLE);
			}

			if(p_isButton1NeedToShow)
				btnDialogOK.setVisibility(View.VISIBLE);
			else
				btnDialogOK.setVisibility(View.GONE);

			if(p_isButton2NeedToShow)
				btnDialogCancel.setVisibility(View.VISIBLE);
			else
				btnDialogCancel.setVisibility(View.GONE);

			tvAlertMsg.setText(strmsg);

			// Plain messages close themselves after two seconds
			if(!p_isForLoadingContent){
				// The close has to go through runOnUiThread because TimerTask runs on a background
				// thread.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						timer.cancel();
						globalconstant.context.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								closeCustomDialog();
							}
						});

					}

				}, 2000);
			}

			// Only the OK button receives localized text, font and size; the Cancel button keeps
			// the layout's own settings.
			if(globalconstant.isEnglishLanguage){
				btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
				tvAlertMsg.setTypeface(globalconstant.face_en);
				btnDialogOK.setTypeface(globalconstant.face_en);
				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
				btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			}
			else{
				btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
				tvAlertMsg.setTypeface(globalconstant.face_ar);
				btnDialogOK.setTypeface(globalconstant.face_ar);
				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
				btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			}

			btnDialogOK.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying=false;
				}
			});

			btnDialogCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying=false;
				}
			});

			customDialog.show();
			mIsDialogAlreadyDisplaying = true;
		}
	}

	/**
	 * Does nothing unless the tracked dialog is marked as showing, so extra calls, such as in
	 * onStop after onPostExecute has already closed it, are harmless.
	 */
	static void closeCustomDialog(){
		if((customDialog != null)&&(mIsDialogAlreadyDisplaying)){
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying=false;
		}
	}

	/**
	 * Distances here are in kilometres, with no radius filter. Each client gets 60001 when there
	 * is no fix or no coordinates. Any exception, including a null query result reaching size(),
	 * is caught and null is returned.
	 */
	public ArrayList<ClientDetails> getValueFromDBforsearch(String text) {
		ArrayList<ClientDetails> arrClientDetails = null;
		ArrayList<ClientDetails> arrClientDetailstemp1 =null;;
		try {
			arrClientDetails = globalconstant.dbhelper.getClientListingInNearBy(text);
			ClientDetails clientDetails;
			Double value,valueinkm;
			int count = arrClientDetails.size();
			int i;
			for (i = 0; i < count; i++) {
				clientDetails = arrClientDetails.get(i);
				if ((globalconstant.currentLatitude != 0 && globalconstant.currentLongitude != 0)) {
					if (clientDetails.latitude != null && clientDetails.latitude.length() > 0
							&& clientDetails.longitude != null && clientDetails.longitude.length() > 0) {
						value = globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude,
								Double.parseDouble(clientDetails.latitude.toString()),
								Double.parseDouble(clientDetails.longitude.toString()));
						valueinkm = value / 1000;
						clientDetails.distance = valueinkm;
					} else {
						clientDetails.distance = 60001.0;
					}
				} else {
					clientDetails.distance = 60001.0;
				}
			}

			final ArrayList<ClientDetails> arrClientDetailstemp = new ArrayList<ClientDetails>();
			int listsize = arrClientDetails.size();
			// Items with the same parent name (ignoring case) are ordered by distance; items with
			// different names compare as equal.
			Collections.sort(arrClientDetails, new Comparator<ClientDetails>() {
				@Override
				public int compare(ClientDetails arr0, ClientDetails arr1) {
					if (arr0.client_cat_parentName_en
							.equalsIgnoreCase(arr1.client_cat_parentName_en)) {
						return (arr0.distance.compareTo(arr1.distance));
					}
					return 0;
				}
			});
			for (i = 0; i < listsize; i++) {
				clientDetails = arrClientDetails.get(i);
				int tempListsize = arrClientDetailstemp.size();
				boolean isFound = false;
				// The same first-occurrence key deduplication as in getValueFromDB, except this
				// loop stops at the first match.
				for (int j = 0; j < tempListsize; j++) {
					ClientDetails clientDetailstemp = arrClientDetailstemp.get(j);
					if (clientDetailstemp.key == clientDetails.key) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					arrClientDetailstemp.add(clientDetails);
				}
			}
			String texts=null;
			texts = edtSearch.getText().toString().trim();

			// The choice depends on the length of the text argument, not on the box content. "ab"
			// returns the flat list without titles, while "a" or "" returns the grouped list.
			if (texts != null && text.length() >= 2) {
				arrClientDetailstemp1 = arrClientDetailstemp;

			} else {
				arrClientDetailstemp1 = getParentCatName(arrClientDetailstemp);
			}
			return arrClientDetailstemp1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Runs a text search when the trimmed text has at least two characters. Empty text clears the
	 * header-search flag and shows either an empty focused list with no fix or the stored nearby
	 * list otherwise. Exactly one character does nothing.
	 */
	public void SearchText() {
		globalconstant.arrayforTitle.clear();
		String text=edtSearch.getText().toString().trim();
		if (text != null && text.length() >= 2 )
		{	
			globalconstant.flaglatlonnotavailbale=false;
			searchtext=text;
			UrbanMoonApplication.googleAnalyticsHashLog("SearchText_NearByPage", "UserInput", text, null);
			if (android.os.Build.VERSION.SDK_INT >= 11)
				new AsyncforTextSearch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new AsyncforTextSearch().execute();
		}
		else if(text.length() == 0){
			((InputMethodManager) globalconstant.contTab
					.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edtSearch,
							InputMethodManager.SHOW_IMPLICIT);
			globalconstant.flagforheadersearch=false;
			if ((globalconstant.currentLatitude == 0 && globalconstant.currentLongitude == 0)) {	
				globalconstant.flaglatlonnotavailbale=true;
				ArrayList<Object> emptylist= new ArrayList<Object>();
				emptylist.clear();
				homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist, null);			
				listView.setAdapter(homesearchAdapter_new);
				listView.setAdapter(homesearchAdapter_new);
				edtSearch.requestFocus();
				edtSearch.setFocusable(true);
				edtSearch.setFocusableInTouchMode(true);
				edtSearch.requestFocus();

				globalconstant.makeCursurAtLastInSearch(edtSearch);
			}else{
				nearbylistadapter = new SearchAdapter(this, subsidiesList, null);			
				listView.setAdapter(nearbylistadapter);
			}
		}
	}

	/**
	 * Starts an analytics session when enabled and sends an app-view hit when Google Analytics is
	 * enabled.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		if(globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());		
	}

	/**
	 * Makes this activity the shared context again and closes a leftover listing progress dialog.
	 * It allows the loading dialog once more and applies the language. A saved query is written
	 * back into the box, which fires the TextWatcher, so a saved query of three or more characters
	 * searches again after 500 ms.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Nearby View");
		globalconstant.context=this;
		if(globalconstant.clientlistingProgress!=null)
			globalconstant.clientlistingProgress.dismiss();
		isboolSearchList = true;

		globalconstant.nearby_need2showloadingdialog = true;

		globalconstant.context = this;
		globalconstant.IsSearchActivity=true;

		globalconstant.conActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setLangView();
		if(globalconstant.isEnglishLanguage){
			setFontFaceTypeToViews(0);
			// mLastSearchInNearByScreen must be non-null, because its length is read directly.
			if(globalconstant.mLastSearchInNearByScreen.length() > 0){
				edtSearch.setText(globalconstant.mLastSearchInNearByScreen);
				llTempSearchViewContainerLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.VISIBLE);
				btnClear_ar.setVisibility(View.GONE);
				mIsSearchBoxCurrentlyVisible = true;
				globalconstant.flagfornearbysearch=true;
				edtSearch.clearFocus();
			}
			else{
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagfornearbysearch=false;
				edtSearch.clearFocus();
			}

			tvtitleHeader.setText(getString(R.string.search));
			tvSearchTempTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0,0, 0);
			tvSearchTempTV.setText(globalconstant.context.getString(R.string.searchbar));

			edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
			mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);

		}else{
			setFontFaceTypeToViews(1);
			if(globalconstant.mLastSearchInNearByScreen.length() > 0){
				edtSearch.setText(globalconstant.mLastSearchInNearByScreen);
				llTempSearchViewContainerLayout.setVisibility(View.GONE);
				edtSearch.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.VISIBLE);
				mIsSearchBoxCurrentlyVisible = true;
				globalconstant.flagfornearbysearch=true;
			}
			else{
				edtSearch.setVisibility(View.GONE);
				llTempSearchViewContainerLayout.setVisibility(View.VISIBLE);
				btnClear.setVisibility(View.GONE);
				btnClear_ar.setVisibility(View.GONE);
				mIsSearchBoxCurrentlyVisible = false;
				globalconstant.flagfornearbysearch=false;
			}
			tvtitleHeader.setText(getString(R.string.search_ar));
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));

			// In Arabic the Arabic language button gets its configured size with a fixed 30 px
			// left margin, centred vertically.
			RelativeLayout.LayoutParams mParam=new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);			
			mParam.setMargins(30, 0, 0, 0);
			imgbtnchangelangArabic.setLayoutParams(mParam);
			tvSearchTempTV.setText(globalconstant.context.getString(R.string.searchbar_ar));
			tvSearchTempTV.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_normal_arabic,0);
			edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
			mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_search_small_ar, 0);

		}
		// Without a saved query the nearby list loads. On Android M and later both fine and coarse
		// location permissions must be granted; otherwise the settings dialog is offered. Older
		// versions skip the check. In both cases a (0, 0) position shows the "Location Not
		// Available" row instead.
		if(globalconstant.mLastSearchInNearByScreen.length()<=0) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
					if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) 
							== PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) 
							== PackageManager.PERMISSION_GRANTED) {
						if ((globalconstant.currentLatitude == 0 && globalconstant.currentLongitude == 0)) {
							globalconstant.flaglatlonnotavailbale=true;
							ArrayList<ClientDetails> AlertList= new ArrayList<ClientDetails>();
							ClientDetails obj_client= new ClientDetails();
							obj_client.titletemp_en="Location Not Available";
							obj_client.titletemp_ar="\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";															
							AlertList.add( obj_client);
							nearbylistadapter = new SearchAdapter(globalconstant.context, AlertList, null);				
							listView.setAdapter(nearbylistadapter);
						} else {
							globalconstant.flaglatlonnotavailbale=false;
							if (android.os.Build.VERSION.SDK_INT >= 11) {
								new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new AsyncforSearchListFill().execute();
							}
						}

					} else {
						openCustomAlertDailog("Permission not granted."
								+ "\nPlease allow location permission to application."
								, true, true, true);

					}
				else
					if ((globalconstant.currentLatitude == 0 && globalconstant.currentLongitude == 0)) {
						globalconstant.flaglatlonnotavailbale=true;
						ArrayList<ClientDetails> AlertList= new ArrayList<ClientDetails>();
						ClientDetails obj_client= new ClientDetails();
						obj_client.titletemp_en="Location Not Available";
						obj_client.titletemp_ar="\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";															
						AlertList.add( obj_client);
						nearbylistadapter = new SearchAdapter(globalconstant.context, AlertList, null);				
						listView.setAdapter(nearbylistadapter);
					} else {
						globalconstant.flaglatlonnotavailbale=false;
						if (android.os.Build.VERSION.SDK_INT >= 11) {
							new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncforSearchListFill().execute();
						}
					}

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (nearbylistadapter != null) {
				nearbylistadapter.notifyDataSetChanged();
			}
		} else if (!globalconstant.mLastSearchInNearByScreen.equalsIgnoreCase("")) {
			// With a saved query only the existing search adapter is refreshed; the new search
			// itself comes from the TextWatcher after setText.
			if (homesearchAdapter_new != null
					&& globalconstant.mLastSearchInNearByScreen.length() > 0)
			{
				homesearchAdapter_new.notifyDataSetChanged();
			}
		}
		globalconstant.mainscreen.changeTitle();
	}

	@Override
	public void onPause() {
		super.onPause();
		globalconstant.hideKeyboard(edtSearch,this);
		isboolSearchList = false;
		globalconstant.IsSearchActivity = false;
		// The trimmed query is saved here and again in onStop, so onResume can restore the box.
		globalconstant.mLastSearchInNearByScreen = edtSearch.getText().toString().trim();
	}

	@Override 
	protected void onStop() {
		super.onStop();
		isboolSearchList = false;
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		globalconstant.mLastSearchInNearByScreen = edtSearch.getText().toString().trim();
		closeCustomDialog();
	}

	/**
	 * Cancelling the timer keeps a pending debounced search from starting after the activity is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		globalconstant.initsSearchCat = null;
		timer.cancel();
		super.onDestroy();
	}	

	/**
	 * Toggles the custom menu: it hides the menu when it is showing, otherwise shows it anchored
	 * to the view with id tv.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.tv));
		}
	}

	private void loadMenuItems() {
	}

	// Inserts a section title row before each new parent category
	private static ArrayList<ClientDetails> getParentCatName(
			ArrayList<ClientDetails> booksVector) {
		// Needs the input sorted so that each group is contiguous, or a group would get more than
		// one title. idx2 starts as null, so the first item always gets a title. A title row is a
		// new ClientDetails carrying the group names, with both parent-name fields set to the
		// upper-cased first letter ("food" gives "F"), so an empty parent name makes substring
		// throw.
		String idx1 = null, idx2 = null;
		groupedClients = new ArrayList<ClientDetails>();
		for (int i = 0; i < booksVector.size(); i++) {
			ClientDetails temp = booksVector.get(i);
			idx1 = temp.client_cat_parentName_en.toLowerCase();
			if (!idx1.equalsIgnoreCase(idx2)) {
				ClientDetails cd = new ClientDetails();
				cd.titletemp_en = temp.client_cat_parentName_en;
				cd.titletemp_ar = temp.client_cat_parentName_ar;
				cd.client_cat_parentName_en = idx1.toUpperCase().substring(0, 1);
				cd.client_cat_parentName_ar = idx1.toUpperCase().substring(0, 1);
				groupedClients.add(cd);
				idx2 = idx1;
			}
			groupedClients.add(temp);
		}
		return groupedClients;
	}

	/**
	 * In English only langBtn shows, with the Arabic image; in Arabic only the other button shows,
	 * with the English image.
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
	 * Choice 0 applies the English typeface and sizes, choice 1 the Arabic ones, and other values
	 * change nothing.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvSearchTempTV.setTypeface(globalconstant.face_en);
			edtSearch.setTypeface(globalconstant.face_en);
			btnClear.setTypeface(globalconstant.face_en);
			btnClear_ar.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvSearchTempTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			break;
		case 1:
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvSearchTempTV.setTypeface(globalconstant.face_ar);
			edtSearch.setTypeface(globalconstant.face_ar);
			btnClear.setTypeface(globalconstant.face_ar);
			btnClear_ar.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvSearchTempTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			break;

		default:
			break;
		}
	}

	/**
	 * onPreExecute clears the shared result list. The background step collects categories, then
	 * clients, then filters into the task's own list. onPostExecute copies them into the shared
	 * list on the UI thread and binds a new adapter. The click handler depends on that order and
	 * on the shared list matching the adapter.
	 */
	public class AsyncforTextSearch extends AsyncTask<Integer, Void, Void> {
		private final ArrayList<Object> mResults = new ArrayList<Object>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			globalconstant.mParentSearchList_New.clearSearchedResultList();
		}

		@Override
		protected Void doInBackground(Integer... ksorttype) {
			// If a query throws, the results collected so far are still shown.
			try {
				for (Object obj : globalconstant.dbhelper.getCategoriesListForSearchText(searchtext)) {
					mResults.add(obj);
				}

				for (Object obj : globalconstant.dbhelper.getClientsListForSearchText(searchtext)) {
					mResults.add(obj);
				}

				for (Object obj : globalconstant.dbhelper.getFiltersListForSearchText(searchtext)) {
					mResults.add(obj);
				}

				return null;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listView.post(new Runnable() {				
				@Override
				public void run() {
					// Cleared again before the copy, so when searches overlap the last one to post
					// decides what the list shows.
					globalconstant.mParentSearchList_New.clearSearchedResultList();
					for (Object obj : mResults)
						globalconstant.mParentSearchList_New.addSearchedItem(obj);
					homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, globalconstant.mParentSearchList_New.getSearchedResultList(), null);			
					listView.setAdapter(homesearchAdapter_new);
					listView.setBackgroundColor(Color.WHITE);	
				}
			});
		}
	}

	/**
	 * Loads the nearby list with an optional non-cancellable loading dialog. The dialog is skipped
	 * while the app is restarting or after a language switch has suppressed it.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if(!globalconstant.isAppRestarting && globalconstant.nearby_need2showloadingdialog){
				openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString(R.string.processing_loadingcontent_en) : 
					globalconstant.context.getResources().getString(R.string.processing_loadingcontent_ar),
					false, false, true);
			}

		}

		@Override
		protected Void doInBackground(Integer... ksorttype) {
			fillList();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			listView.post(new Runnable() {
				
				@Override
				public void run() {
					// fillList always leaves subsidiesList non-null, so this path binds the list,
					// resets the restart flag and closes the loading dialog.
					if (subsidiesList != null) {
						nearbylistadapter = new SearchAdapter(globalconstant.context, subsidiesList, null);			
						listView.setAdapter(nearbylistadapter);			
						nearbylistadapter.notifyDataSetChanged();
						globalconstant.isAppRestarting = false;

						closeCustomDialog();
					} else {
						closeCustomDialog();

					}
					
				}
			});
		}
	}

	/**
	 * Reads its parameters from the data array, loads the category's filter master list into
	 * globalconstant and then opens ClientListing with that list's size. This is done without the
	 * isFromSearchList extra.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void>{
		String rgba,catName_ar,catName_en;
		int category_key,sizefiltermaster;
		@Override
		protected Void doInBackground(String... data) {
			rgba=data[0];
			// data[1] has to be the key written as a decimal integer, or parseInt throws and the
			// background step fails.
			category_key = Integer.parseInt(data[1]);
			catName_ar = data[2];
			catName_en = data[3];
			globalconstant.listfilterMasterDetails = new ArrayList<>();
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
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
			Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);			
			TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
			client_cat_intent.putExtra("rgba", rgba);
			client_cat_intent.putExtra("category_key", category_key);
			client_cat_intent.putExtra("clientName_ar", catName_ar);
			client_cat_intent.putExtra("clientName_en", catName_en);
			client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);
			parentActivity.startChildActivity("Home", client_cat_intent);
		}
	}

	/**
	 * Fetches the header ad image from its URL on a background thread, keeps the bytes on the ad
	 * object and stores them in the advertisements table. Afterwards it decodes them when there
	 * are more than two bytes and re-runs listMode so pull-down can show the ad.
	 */
	public class downloadHeaderImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(null);
			byte[] bytes = globalconstant.listForAdvertiseMent.get(headerSelectIndex).Advt_Image_Object;
			if(bytes!=null && bytes.length > 2){
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));		
				globalconstant.bmpSearchHeader = d;
				listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			tb_aa.Advt_Image_Object = normal;
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",  normal, globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);
			return null;
		}		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}

	/**
	 * The same steps as the header download, for the footer ad at footerSelectIndex, feeding
	 * bmpSearchFooter and pull-up mode.
	 */
	public class downloadFooterImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(null);
			byte[] bytes = globalconstant.listForAdvertiseMent.get(footerSelectIndex).Advt_Image_Object;
			if(bytes!=null && bytes.length > 2){
			Drawable	d = new BitmapDrawable(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			globalconstant.bmpSearchFooter = d;
			listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			tb_aa.Advt_Image_Object = normal;
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",  normal, globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}
}
