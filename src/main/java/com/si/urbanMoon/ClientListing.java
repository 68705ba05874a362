/*
 * Shows one category's clients inside a tab group, with A-Z, around-me and popularity orders, a
 * horizontal filter strip, a letter side index, a delayed text search and banner images shown on
 * pull. Each reload goes through refreshFilterView, which opens a loading dialog and keeps at most
 * one AsyncforListFill running. That task's background step, getData, queries the database into
 * the static subsidiesList, and its UI step builds the side index with getDisplayListOnChange,
 * sets a UserListAdapter and schedules the dialog to close. Nearly all state is static, in this
 * class and in globalconstant, so the current context, list, category key and view references are
 * shared by every instance and helper task, and the latest onCreate or onResume overwrites them.
 * onResume must run before the language buttons are used, because it builds the search box layout
 * parameters they reuse. A search filter handed over through the static searchFilter is captured
 * in onCreate and put back in onResume.
 */
package com.si.urbanMoon;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.FilterItemPopupListAdapter;
import com.si.urbanMoon.adapters.GalleryAdapter;
import com.si.urbanMoon.adapters.HomeSearchAdapter;
import com.si.urbanMoon.adapters.HomeSearchAdapter_New;
import com.si.urbanMoon.adapters.UserListAdapter;
import com.si.urbanMoon.custom.HorizontalListView;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshBase.OnRefreshListener2;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.SelectedFilterVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ClientListing extends HeaderFooter{

	/**
	 * Search box margins in pixels. onResume fills them from dp values: top and bottom 5, English
	 * left 10 and right 0, Arabic left 0 and right 10. They are applied whenever the screen or the
	 * language is set up, and they stay 0 until the first onResume.
	 */
	protected static int paddingTop = 0;
	protected static int paddingBottom = 0;
	protected static int paddingLeft_en = 0;
	protected static int paddingRight_en = 0;
	protected static int paddingLeft_ar = 0;
	protected static int paddingRight_ar = 0;

	private SIEditText edtSearch;	
	private SIButton btnClear;

	private SIButton btnClear_ar;

	private ImageView imgView1;
	private ImageView imgView2;
	private ImageView imgView3;
	private ImageView imgView4;
	private ImageView imgView5;

	LinearLayout.LayoutParams para;

	/**
	 * True while the search edit box is open. It is static, so it carries across instances. The
	 * language buttons, setLangView and the clear buttons read it to decide whether the filter
	 * bar, the side indexes and the back arrows show.
	 */
	static boolean mIsSearchBoxCurrentlyVisible = false;

	private ImageButton langBtn;
	private ImageButton imgbtnchangelangArabic;
	private ImageButton ivMenu;
	private SITextView tvtitle;
	private FrameLayout btnDone;
	private FrameLayout btnDoneAr;
	private ImageView imgViewBackEn;
	private ImageView imgViewBackAr;

	PopupWindow popupWindow;

	/**
	 * Layout parameters shared by the search box in both languages. onResume builds them and later
	 * code only changes their margins, so the two language buttons, which reuse them, rely on
	 * onResume having run first.
	 */
	private RelativeLayout.LayoutParams mSearchViewLayoutParams = null;

	String catName_en;

	String catName_ar;

	int parent_key;

	int category_keysublist;

	int subcat = 0;

	boolean mIsFilterAvailable = false;

	protected Vector<Book> userVector;

	private SITextView tvtitleHeader;

	static ImageView ivTopHeaderAppImage;

	/**
	 * For each letter group made by getIndexedBooks, the index in the source list of its first
	 * client. displayListItem adds the group number and one to that index to find the list view
	 * row, because the shown list also holds one header row per group.
	 */
	protected static List<Integer> dealList = new ArrayList<Integer>();

	/**
	 * Side index groups built by getListArrayIndex from the first letters of the shown rows;
	 * element 0 of each item is the letter. In Arabic the list is thinned in place so that it
	 * holds only the letters actually drawn.
	 */
	private static ArrayList<Object[]> indexList = null;

	private ArrayList<Object[]> indexleftList = null;

	/**
	 * For each letter shown in the left index, its position in the full letter list.
	 */
	private static List<Integer> leftIndexGroupList = new ArrayList<Integer>();

	/**
	 * Row count of subsidiesList, header rows included. displayListItem never jumps past this row.
	 */
	protected static int totalListSize = 0;

	/**
	 * Last touch point on a side index, in that view's coordinates. The index touch listeners set
	 * it and ListIndexGestureListener moves it by scroll deltas; displayListItem reads it.
	 */
	protected static float sideIndexX;

	protected static float sideIndexY;

	/**
	 * Height in pixels of the right-hand (English) index, used to turn a touch into a letter.
	 * getDisplayListOnChange refreshes it and falls back to the display height when it is 0.
	 */
	protected static int sideIndexHeight;

	protected static int sideIndexleftHeight;

	/**
	 * Loading or message dialog from openMessageDialog. Only one is kept, because opening a new
	 * one first closes the old one through closeCustomAlertDialog.
	 */
	static Dialog customDialog=null;

	/**
	 * onCreate sets this to true and downloadFilterImageLogic clears it, so filter images are
	 * gathered only after the first finished load of each screen.
	 */
	static boolean flagFilter;

	/**
	 * Number of groups in indexList for the English index; displayListItem divides the index
	 * height by it.
	 */
	private static int indexListSize;

	private static int indexListleftSize;

	/**
	 * True while a dialog opened here is on screen. closeCustomAlertDialog, the OK button and the
	 * GPS dialog timer clear it, and both customDialog and customDialogGPS share it.
	 */
	static boolean mIsDialogAlreadyDisplaying = false;

	/**
	 * Dismisses the message dialog only when the flag says it is showing, then clears the flag. A
	 * second call therefore finds the flag false and does nothing.
	 */
	private static void closeCustomAlertDialog()
	{
		if(customDialog!=null)
			if(mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
	}

	/**
	 * Rows the client adapter shows, including letter or category header rows in the A-Z orders.
	 * getData replaces it on each load, and the item click listener reads it at the list position
	 * minus one.
	 */
	static ArrayList<ClientDetails> subsidiesList=new ArrayList<ClientDetails>();

	static ImageView imgfilterleft;

	static ImageView imgfilterright;

	static ImageView imgfilterAR;

	static ImageView imgfilter;

	/**
	 * True when both banner drawables exist and the list pulls both ways. The refresh listener
	 * then also restores the drawable at the opposite end.
	 */
	static boolean flagModeboth = false;

	/**
	 * True while this screen is in front: set in onCreate and onResume, cleared in onPause and
	 * onStop. refreshFilterView opens its loading dialog only while it is true.
	 */
	static boolean isboolClientList = false;

	/**
	 * Category being listed, read from the intent in onCreate. It is static, so a newer
	 * ClientListing overwrites it for the background loads and index code of any older one.
	 */
	static int category_key;

	/**
	 * Latest instance created. The static dialog code uses it for strings and to open the system
	 * settings screen.
	 */
	public static ClientListing activity;

	static Dialog customDialogGPS=null;

	/**
	 * onDestroy sets this flag and onCreate and onResume clear it. AsyncforListFill checks it in
	 * each step and cancels itself instead of touching views.
	 */
	public static boolean isAsynchCancel = false;

	private LinearLayout withoutfilter;   

	private LinearLayout withfilter; 

	/**
	 * True while downloadParentImages runs, so that downloadFilterImageLogic does not start a
	 * second download.
	 */
	static boolean flagcontinue=false;

	/**
	 * downloadFilterImageLogic sets this when some filter has no stored image and the network is
	 * up. That is what asks for a download.
	 */
	static boolean flagDownload=false;

	/**
	 * Number of filter masters for the current category. In onCreate it comes from the intent when
	 * globalconstant.flagbelow4 is set, which is the count Asynchforfilter passed along, and from
	 * the database otherwise.
	 */
	static int sizefiltermaster;

	private LinearLayout llFilterViewParentLayout;

	private LinearLayout llSearchTempViewLayout;
	static LinearLayout linImgfilter;
	static LinearLayout linImgfilterAR;

	private SITextView tvSearchTemp;

	static View viewTopSearch;

	/**
	 * Index in globalconstant.listForAdvertiseMent of the header banner whose image must be
	 * fetched. downloadHeaderClientImages reads it in both of its steps; footerSelectIndex plays
	 * the same role for the footer.
	 */
	static int headerSelectIndex;

	static int footerSelectIndex;

	/**
	 * Category colour with red, green, blue and alpha in slots 0 to 3. The filter strip background
	 * is built from it as Color.argb(colorarr[3], colorarr[0], colorarr[1], colorarr[2]).
	 */
	static int[] colorarr;

	static ViewGroup vg;

	/**
	 * Pause after the last keystroke before a search runs. Each text change cancels the pending
	 * timer, so only text left unchanged for this long is searched.
	 */
	private final long DELAY = 500; // in ms

	/**
	 * Delay timer for the search box. A cancelled java.util.Timer cannot accept new tasks, so
	 * afterTextChanged creates a fresh one each time.
	 */
	private Timer timer = new Timer();

	/**
	 * Text the next AsyncforSearchListFill will query. It is static and is read on the background
	 * thread.
	 */
	static String searchText;

	int subcategory_key;

	String clientName_en;

	String clientName_ar;

	/**
	 * Adapter over the search results. While a search is showing, the language buttons only notify
	 * this adapter instead of rebuilding the client list.
	 */
	static HomeSearchAdapter_New homesearchAdapter_new;

	/**
	 * Single-filter selection handed from a search result to the ClientListing it starts. onCreate
	 * copies it into mSearchFilter, and getData queries with it alone whenever it is not null.
	 */
	public static FilterMasterDetails searchFilter;

	/**
	 * This instance's copy of searchFilter. onResume puts it back into the static field, and
	 * onPause clears the static field only if it still holds this copy, so a handover meant for
	 * another screen is kept.
	 */
	private FilterMasterDetails mSearchFilter;

	static HomeSearchAdapter homesearchAdapter;

	/**
	 * Method overrided to initialize application setting
	 * 
	 * @see {@link #onCreate(Bundle)}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)   
	{
		super.onCreate(savedInstanceState);  
		// A new screen clears any cancel flag a previous onDestroy left set. flagFilter lets the
		// first finished load gather the filter images.
		isAsynchCancel = false;
		flagFilter=true;
		globalconstant.posselectedImage = -1; 
		
		// Search text saved by an earlier pause is dropped. onResume reopens the search box only
		// when this text is non-empty.
		globalconstant.mLastSearchInClientListingScreen = "";

		activity = ClientListing.this;
		mSearchFilter = searchFilter;

		// A position counts as known when either coordinate is non-zero, and then the GPS service
		// is stopped.
		if(globalconstant.currentLatitude!=0.0 || globalconstant.currentLongitude!=0.0)
		{
			stopService(new Intent(this,MyServiceGPS.class));			
		} 
		globalconstant.flagresumeinclient = false;
		globalconstant.IsAddRequired = false;
		globalconstant.initClientCat = this;

		// The order always starts as A-Z, so the flag check further down picks A-Z during
		// onCreate.
		globalconstant.flagAZ = true;
		globalconstant.flagAroundMe = false;
		globalconstant.flagPopularity = false;
		globalconstant.flagforhomesearch = false;

		category_key = getIntent().getIntExtra("category_key", 0);		

		// With flagbelow4 set, the opening screen has already loaded the filter masters and passed
		// only their count. Otherwise they are read here for this category.
		if(globalconstant.flagbelow4)
		{
			sizefiltermaster = getIntent().getIntExtra("sizefiltermaster", 0);
		}else
		{
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();
		}

		// Filter choices from an earlier screen are cleared, so the filter icon check in onResume
		// starts with nothing selected.
		globalconstant.selelectedFiltersList.clear();

		vg = (ViewGroup) findViewById(R.id.lldata);
		// The listing layout is inflated into the lldata container. The findViewById calls below
		// look up views from this layout or from the base screen layout.
		ViewGroup.inflate(this, R.layout.clientcategory_relative, vg);

		isboolClientList = true;

		imgfilterleft = (ImageView)findViewById(R.id.imgfilterleft);
		imgfilterright = (ImageView)findViewById(R.id.imgfilterright);
		imgfilter = (ImageView)findViewById(R.id.imgfilter);
		imgfilterAR = (ImageView)findViewById(R.id.imgfilterAR);

		globalconstant.clientlistingProgress=null;

		UrbanMoonApplication.googleAnalyticsSendScreenName("Client List View");

		globalconstant.bmpClientHeader = null;
		globalconstant.bmpClientFooter = null;

		// Picks this category's top (TB) and bottom (BB) banners at location C. An image of at
		// least 2 bytes is decoded now; otherwise its index is saved and a download task fetches
		// it when the network is up.
		if(globalconstant.listForAdvertiseMent!= null)
		{
			int advSize = globalconstant.listForAdvertiseMent.size();

			int cnt=0;

			for(int i=0;i<advSize;i++)
			{
				AdvertisementDetails adv_obj=globalconstant.listForAdvertiseMent.get(i);

				if(adv_obj.advt_Type.equalsIgnoreCase("TB") && adv_obj.advt_Location.equalsIgnoreCase("C") &&  adv_obj.category_id == category_key)
				{          
					if(adv_obj.Advt_Image_Object!=null && adv_obj.Advt_Image_Object.length>=2)						
					{
						globalconstant.bmpClientHeader = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));

					}else
					{
						headerSelectIndex = i;
						if(globalconstant.isNetworkAvailable(getApplicationContext()))
						{
							// From API 11 on, the task runs on the thread pool so it does not wait
							// behind other AsyncTasks on the serial executor.
							if (Build.VERSION.SDK_INT >= 11) new downloadHeaderClientImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else new downloadHeaderClientImages().execute();
						}
					}
					cnt=cnt+1;

				}else if(adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("C") &&  adv_obj.category_id == category_key)
				{

					if(adv_obj.Advt_Image_Object!=null && adv_obj.Advt_Image_Object.length>=2)
					{
						globalconstant.bmpClientFooter = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));

					}else
					{
						footerSelectIndex = i;
						if(globalconstant.isNetworkAvailable(getApplicationContext()))
						{
							if (Build.VERSION.SDK_INT >= 11) {
								new downloadFooterClientImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new downloadFooterClientImages().execute();
							}
						} 
					}
					cnt=cnt+1;
				}

				// The check follows each iteration, so the loop stops once three matching banners
				// have been seen.
				if(cnt>2)
				{
					break;
				} 
			}
		}        

		globalconstant.IsAddRequired = false;
		globalconstant.initClientCat = this;

		// Titles and keys for this screen come from the intent. Missing string extras stay null
		// and missing int extras default to 0.
		subcat = getIntent().getIntExtra("subcat", 0);
		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");
		subcategory_key = getIntent().getIntExtra("subcategory_key", 0);
		catName_ar = getIntent().getStringExtra("catName_ar");
		catName_en = getIntent().getStringExtra("catName_en");
		parent_key=getIntent().getIntExtra("parent_key",0);

		tvtitleHeader = (SITextView)findViewById(R.id.tvtitle);
		ivTopHeaderAppImage = (ImageView)findViewById(R.id.imgCenterTop);
		tvtitle = (SITextView)findViewById(R.id.tvsubtitle);
		ivMenu = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		

		// The header shows the text title rather than the app image or menu button.
		// showHideTopHeaderImage swaps them while searching.
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		ivTopHeaderAppImage.setVisibility(View.GONE);
		ivMenu.setVisibility(View.GONE);
		
		viewTopSearch = findViewById(R.id.viewTopSearch);
		// Tapping the gray search bar or its placeholder text opens the edit box through
		// showSearchView.
		viewTopSearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSearchView();				
			}
		});
		
		edtSearch = (SIEditText)viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout)viewTopSearch.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView)viewTopSearch.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton)viewTopSearch.findViewById(R.id.btnclear); 
		btnClear_ar = (SIButton)viewTopSearch.findViewById(R.id.btnclear_ar);

		linImgfilter = (LinearLayout)findViewById(R.id.linImgfilter);
		linImgfilterAR = (LinearLayout)findViewById(R.id.linImgfilterAR);

		// The filter buttons are hidden for the editor's pick and what's new categories and shown
		// for every other category. downloadFilterImageLogic repeats this choice after a load.
		if(globalconstant.client_EditorpicId == category_key || globalconstant.client_WhatsnewID == category_key)
		{
			linImgfilter.setVisibility(View.GONE);  
			linImgfilterAR.setVisibility(View.GONE);  
		}else
		{
			linImgfilter.setVisibility(View.VISIBLE);  
			linImgfilterAR.setVisibility(View.VISIBLE);   
		} 

		// These views are published through globalconstant, so the static loaders and adapters
		// reach this screen's widgets. The next screen to run onCreate replaces them.
		globalconstant.linfilterbuttonsViews = (LinearLayout)findViewById(R.id.linfilterbuttonsViews);
		globalconstant.linfilterbuttons = (LinearLayout)findViewById(R.id.linfilterbuttons);
		globalconstant.linfilterbuttonsAR = (LinearLayout)findViewById(R.id.linfilterbuttonsAR);
		globalconstant.linheadingLL = (LinearLayout)findViewById(R.id.headingLL);
		globalconstant.linfortvpath = (LinearLayout)findViewById(R.id.linfortvpath);
		globalconstant.btnatoz = (SIButton)findViewById(R.id.btnatoz);
		globalconstant.btnaroundme = (SIButton)findViewById(R.id.btnaroundme);
		globalconstant.btnpopularity = (SIButton)findViewById(R.id.btnpopularity);
		globalconstant.btnatozAR = (SIButton)findViewById(R.id.btnatozAR);
		globalconstant.btnaroundmeAR = (SIButton)findViewById(R.id.btnaroundmeAR);
		globalconstant.btnpopularityAR = (SIButton)findViewById(R.id.btnpopularityAR);
		globalconstant.llsideIndex = (LinearLayout)findViewById(R.id.sideIndex);
		globalconstant.llsideIndexleft = (LinearLayout)findViewById(R.id.sideIndexleft);  
		globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
		globalconstant.pullToRefreshClientListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		// The index heights are read before the list loads. getDisplayListOnChange later replaces
		// a height of 0 with the display height.
		sideIndexHeight = globalconstant.llsideIndex.getHeight();
		sideIndexleftHeight = globalconstant.llsideIndexleft.getHeight();

		// The heights are cut to 30 percent of what was measured; for example 1000 px minus 700
		// leaves 300.
		sideIndexHeight = sideIndexHeight - ((sideIndexHeight * 70) / 100);
		sideIndexleftHeight = sideIndexleftHeight - ((sideIndexleftHeight * 70) / 100);

		// Pull directions depend on which banners are already loaded. Downloads that finish later
		// call listMode again.
		listMode();

		// A pull does not reload anything. It only sets the banner drawable shown at each end and
		// ends the refresh at once.
		globalconstant.pullToRefreshClientListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				if(flagModeboth)
				{
					globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientFooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

				}
				globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientHeader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

				globalconstant.pullToRefreshClientListView.onRefreshComplete();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				if(flagModeboth)
				{
					globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientHeader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}

				globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientFooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				globalconstant.pullToRefreshClientListView.onRefreshComplete();
			}
		});


		// The inner ListView is shared globally; click handling, index jumps and adapters all work
		// on it.
		globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();
		globalconstant.tvlistHeader = (SITextView)findViewById(R.id.tv);

		// A filter strip adapter is made only when the category has filters and is neither
		// editor's pick nor what's new; otherwise it stays null, and the code below checks for
		// null before using it.
		if(sizefiltermaster>0 && (category_key != globalconstant.client_WhatsnewID && category_key != globalconstant.client_EditorpicId))
		{
			globalconstant.filterAdapter = new GalleryAdapter(ClientListing.this,sizefiltermaster);
		}else
		{
			globalconstant.filterAdapter = null;
		} 

		globalconstant.filterListview = (HorizontalListView)findViewById(R.id.horizonatallistview);

		// Marks the current order's button in both the English and Arabic filter bars.
		if(globalconstant.flagAZ)
		{
			setCurrentFilter(0);
			setCurrentFilter_Arabic(0);
		}else if(globalconstant.flagAroundMe)
		{
			setCurrentFilter(1);
			setCurrentFilter_Arabic(1);

		}else if(globalconstant.flagPopularity){
			setCurrentFilter(2);
			setCurrentFilter_Arabic(2);
		}

		globalconstant.layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

		// The category colour arrives through globalconstant from the screen that opened this one.
		colorarr=globalconstant.colorarr;

		if(globalconstant.filterListview != null && colorarr != null)
			globalconstant.filterListview.setBackgroundColor(Color.argb(colorarr[3], colorarr[0], colorarr[1], colorarr[2]));

		// Starts the first load and wires up the filter strip, the popup and the sort buttons.
		fillAdapter();

		// An argument of 0 changes nothing here. The arrows are set once AsyncforListFill calls
		// this with the real filter count.
		SwithViewRuntime(0);

		// Switches to Arabic. It stores language choice 1, moves the titles, gravity, clear
		// button, back arrow and search box margins to the right-to-left set, then rebuilds the
		// list so headers and the index use Arabic names.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if(globalconstant.isFlurry){
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);

				// The right-to-left changes are applied only when English was active, so a second
				// tap in the same state only refreshes the views below.
				if(globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);	

					if(mIsSearchBoxCurrentlyVisible)
					{					
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.VISIBLE);
					}else
					{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}

					if(globalconstant.mLastSearchInClientListingScreen.length() > -1 && mIsSearchBoxCurrentlyVisible)
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					}else
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.VISIBLE);
					}

					tvtitleHeader.setText(clientName_ar);
					tvtitle.setText(clientName_ar);
					tvtitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					globalconstant.tvlistHeader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));

					// Gives the language button a fixed size and a 30 px left margin, centred
					// vertically.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30, 0, 0, 0);
					imgbtnchangelangArabic.setLayoutParams(mParam);
					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.search_normal_arabic,0);
					edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));

					// This reuses the parameters built in onResume with the Arabic margins.
					mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar , paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
					setFontFaceTypeToViews(1);
				}

				// setLangView sets the filter bar and side index for the new language, and
				// changeTitle updates the main screen title.
				setLangView();
				globalconstant.mainscreen.changeTitle();


				// While a search is showing, only the results adapter is refreshed. Otherwise the
				// list view is looked up again, pull modes are reapplied and a reload starts under
				// the current order, so A-Z headers and the side index are rebuilt for the new
				// language.
				if(globalconstant.flagforclientlistingsearch == true && homesearchAdapter_new != null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}else
				{
					globalconstant.customListview=null;

					globalconstant.pullToRefreshClientListView = null;
					globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
					listMode();
					globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();

					if(globalconstant.flagAZ)
					{
						setCurrentFilter_Arabic(0);
						refreshFilterView(0);
					}else if(globalconstant.flagAroundMe)
					{
						setCurrentFilter_Arabic(1);
						refreshFilterView(1);

					}else if(globalconstant.flagPopularity){
						setCurrentFilter_Arabic(2);
						refreshFilterView(2);
					}
					if(globalconstant.filterAdapter!= null)globalconstant.filterAdapter.notifyDataSetChanged();
				}

			}
		});

		// Switches to English, the mirror of the Arabic button above. It stores language choice 0
		// and applies the left-to-right titles, margins and buttons before the same rebuild.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);

				if(globalconstant.isFlurry){
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);

				// The left-to-right changes are applied only when Arabic was active.
				if( !globalconstant.isEnglishLanguage )
				{
					globalconstant.isEnglishLanguage = true;

					splash1.saveAppLanguage(0);	

					if(mIsSearchBoxCurrentlyVisible)
					{					
						btnClear.setVisibility(View.VISIBLE);	
						btnClear_ar.setVisibility(View.GONE);
					}else
					{
						btnClear.setVisibility(View.GONE);
						btnClear_ar.setVisibility(View.GONE);
					}

					if(globalconstant.mLastSearchInClientListingScreen.length() > -1 && mIsSearchBoxCurrentlyVisible)
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					}else
					{
						imgViewBackEn.setVisibility(View.VISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					}

					tvtitleHeader.setText(clientName_en);
					tvtitle.setText(clientName_en);
					tvtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					globalconstant.tvlistHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic)); 
					globalconstant.tvlistHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal,0,0,0);
					edtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));

					mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en , paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);

					setFontFaceTypeToViews(0);
				}

				setLangView();
				globalconstant.mainscreen.changeTitle();


				if(globalconstant.flagforclientlistingsearch == true && homesearchAdapter_new != null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}else
				{
					globalconstant.customListview=null;
					globalconstant.pullToRefreshClientListView = null;
					globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
					listMode();
					globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();

					if(globalconstant.flagAZ)
					{
						setCurrentFilter(0);
						refreshFilterView(0);

					}else if(globalconstant.flagAroundMe)
					{
						setCurrentFilter(1);
						refreshFilterView(1);

					}else if(globalconstant.flagPopularity){
						setCurrentFilter(2);
						refreshFilterView(2);
					}

					if(globalconstant.filterAdapter!= null)globalconstant.filterAdapter.notifyDataSetChanged();
				}
			}
		});  

		// The back arrows hide the keyboard, show the tab bar again and finish this screen. Both
		// arrows do the same thing; only the side they sit on differs.
		imgViewBackEn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsSearchBoxCurrentlyVisible = false;
				
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
        		ClientListing.this.finish();
			}
		});

		imgViewBackAr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsSearchBoxCurrentlyVisible = false;
				
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
        		ClientListing.this.finish();
				
			}
		});

		// One list view serves two lists. While the search box has text it shows search results,
		// otherwise the client list. In both cases a list position is one higher than its index in
		// the backing list, hence position-1.
		globalconstant.customListview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {


				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

				if(edtSearch.getText().toString().trim().length()>0)
				{

					// Search results are stored in filter, category, client order by
					// AsyncforSearchListFill, and the instanceof checks below pick the screen to
					// open.
					Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList().get(position-1);                

					/** If item is Client Details*/
					if(ITEM != null && ITEM instanceof ClientDetails)
					{
						ClientDetails clientDetails = (ClientDetails) ITEM;

						if(clientDetails!=null)
						{     		            	
							globalconstant.colorarr=globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);

							if(clientDetails.client_cat_parent_RGBA!=null && clientDetails.client_cat_parent_RGBA.length()==4){
								globalconstant.colorarr=globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							}

							// Titles are shown as parent and client separated by " | "; for
							// example parent "Cafes" and client "Beans" give "Cafes | Beans".
							String branchName_ar = clientDetails.client_cat_parentName_ar+" | "+clientDetails.client_name_ar;
							String branchName_en = clientDetails.client_cat_parentName_en+" | "+clientDetails.client_name_en;

							if(globalconstant.isFlurry){
								HashMap<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("ClientName", clientDetails.client_name_en);
								FlurryAgent.logEvent("Searched_Client_HomePage", hashacatviewed);
							}
							
							UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_HomePage", "ClientName", clientDetails.client_name_en, null);
							
							globalconstant.clientdetailsforclientlisting = clientDetails;
							// A client with more branches opens the branch list, and any other
							// client opens the client details. The order is reset to A-Z for the
							// next screen, and the intent is started as a child of the tab group.
							if(clientDetails.hasMoreBranches==1){
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;

								globalconstant.flagforanimation = true;
								Intent branch = new Intent(globalconstant.context.getParent(),
										BranchDetailsActivity.class); 
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								branch.putExtra("client_name_ar", clientDetails.client_name_ar);
								branch.putExtra("client_name_en", clientDetails.client_name_en);
								branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
								branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
								branch.putExtra("key", clientDetails.key);
								branch.putExtra("isFromSearchList", true);

								parentActivity.startChildActivity("Home", branch);	



							}else{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;
								Intent client = new Intent(globalconstant.context.getParent(),
										ClientDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

								client.putExtra("clientName_ar", branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								client.putExtra("client_name_ar", clientDetails.client_name_ar);
								client.putExtra("client_name_en", clientDetails.client_name_en);
								client.putExtra("headerTitleEn", clientDetails.client_cat_parentName_en);
								client.putExtra("headerTitleAr", clientDetails.client_cat_parentName_ar);
								client.putExtra("category_key", clientDetails.key);
								client.putExtra("Category_Parent_ID", clientDetails.client_cat_parent_id);
								client.putExtra("isFromSearchList", true);

								parentActivity.startChildActivity("Home", client);	          		
							}  
						}  

					}  
					else if(ITEM != null && ITEM instanceof CategoryDetails)
					{
						CategoryDetails categoryDetail = (CategoryDetails) ITEM;

						if(categoryDetail !=null)
						{
							if(categoryDetail.category_name_en.equalsIgnoreCase("zain"))
							{
								String key = "Zain Category";
								globalconstant.localytics_log(null, key);	
							}

							String key = "Categories Viewed";
							Map<String, String> values = new HashMap<String, String>();
							values.put("Category Name", categoryDetail.category_name_en);
							globalconstant.localytics_log(values, key);	

							if(globalconstant.isFlurry){
								HashMap<String, String> hashacatviewed = new HashMap<String, String>();
								hashacatviewed.put("Categories Viewed", categoryDetail.category_name_en);
								FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
							}
							
							UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed", "Categories Viewed", categoryDetail.category_name_en, null);


							// A category with subcategories opens SubCategories and the event
							// category opens the event screen. Any other category opens a new
							// ClientListing, after first loading its filters in Asynchforfilter
							// when flagbelow4 is set.
							int ishasCat = categoryDetail.hasSubCategory;
							globalconstant.colorarr=globalconstant.RGBAtoARGB(categoryDetail.RGBA); 
							String catName_ar = categoryDetail.category_name_ar;
							String catName_en = categoryDetail.category_name_en;
							int parent_key = categoryDetail.parentKey;
							int category_key = categoryDetail.key;
							String rgba = categoryDetail.RGBA;
							globalconstant.colorarr=globalconstant.RGBAtoARGB(rgba); 

							if(ishasCat == 1)
							{
								globalconstant.flagAroundMe = false;
								globalconstant.flagAZ = true;
								globalconstant.flagPopularity = false;

								globalconstant.flagforanimation = true;
								Intent sub_cat_intent = new Intent(globalconstant.context.getParent(),
										SubCategories.class); 
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

								sub_cat_intent.putExtra("catName_ar", catName_ar);
								sub_cat_intent.putExtra("catName_en", catName_en);
								sub_cat_intent.putExtra("parent_key", category_key);
								sub_cat_intent.putExtra("isFromSearchList", true);

								parentActivity.startChildActivity("Home", sub_cat_intent);

							}else{

								// Event screens take their mode from the promotion and event flags
								// set here rather than from extras.
								if(category_key ==  globalconstant.client_EventId)
								{
									globalconstant.flagAroundMe = false;
									globalconstant.flagAZ = true;
									globalconstant.flagPopularity = false;
									globalconstant.flagforanimation = true;
									globalconstant.flagcatpromotion = false;
									globalconstant.flagcatevent = true;
									Intent client_cat_intent = new Intent(globalconstant.context.getParent(),
											EventActivityCategory.class); 
									TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

									parentActivity.startChildActivity("Home", client_cat_intent);

								}else
								{
									globalconstant.flagAroundMe = false;
									globalconstant.flagAZ = true;
									globalconstant.flagPopularity = false;

									globalconstant.flagforanimation = true;
									if(globalconstant.flagbelow4)
									{
										// Asynchforfilter.doInBackground reads the array in this
										// order: colour, key as text, Arabic name, English name.
										String[] data= new String[4];
										data[0] = rgba;
										data[1] = String.valueOf(category_key);
										data[2] = catName_ar;
										data[3] = catName_en;

										if(Build.VERSION.SDK_INT>=11)new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
										else 	new Asynchforfilter().execute(data);

									}else
									{
										globalconstant.mLastSearchInClientListingScreen = "";
										
										Intent client_cat_intent = new Intent(globalconstant.context.getParent(),
												ClientListing.class); 
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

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
					else if(ITEM != null && ITEM instanceof FilterItemDetails)
					{         		
						FilterItemDetails filterItem = (FilterItemDetails) ITEM;

						System.out.println("Filter Item="+filterItem);

                        // A search hit on a filter item becomes a one-filter master holding just
                        // that item, with index 0 already selected. The new screen for the item's
                        // category lists only clients matching it.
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
						filterMasterDetails.arrSelectedFilterItemObjectIndexes.add(0);

						// The global filter list is emptied so the new screen starts without other
						// filters. The single filter travels in the static searchFilter, which
						// that screen captures in onCreate.
						globalconstant.listfilterMasterDetails.clear();

						Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);
						searchFilter = filterMasterDetails;
						TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

						client_cat_intent.putExtra("category_key", filterItem.client_cat_id);
						client_cat_intent.putExtra("clientName_ar", filterItem.client_cat_name_a);
						client_cat_intent.putExtra("clientName_en", filterItem.client_cat_name);
						client_cat_intent.putExtra("isFromSearchList", true);

						parentActivity.startChildActivity("Home", client_cat_intent);

					}		               		               		
				}else
				{
					// Without search text the tap is for the client list; the row is deselected
					// before handling.
					view.setSelected(false);

					if(!globalconstant.flaglatlonnotavailbale) /** Enable click only when its not pending for GPS Location */
					{
						// In the A-Z order a position listed in arrayforTitle is a header row and
						// yields no client, so tapping it does nothing.
						ClientDetails obj = null;

						globalconstant.flagforanimation = true;		
						// For editor's pick and what's new, only the A-Z order has header rows. In
						// the other categories every order except popularity and around me checks
						// for them.
						if(globalconstant.flag_WhatsnewIDOrEditor)
						{
							if(globalconstant.flagPopularity || globalconstant.flagAroundMe )
							{
								obj = subsidiesList.get(position-1);
							}else if(globalconstant.flagAZ)
							{
								if(!globalconstant.arrayforTitle.contains(position-1)){
									obj = subsidiesList.get(position-1);
								}

							}  

						}else
						{             	
							if(globalconstant.flagPopularity || globalconstant.flagAroundMe )
							{
								obj = subsidiesList.get(position-1);
							}else
							{
								if(!globalconstant.arrayforTitle.contains(position-1)){
									obj = subsidiesList.get(position-1);
								}
							}

						}

						if(obj != null)
						{

							globalconstant.strWebViewTitleEn = obj.client_name_en;
							globalconstant.strWebViewTitleAr = obj.client_name_ar;

							String branchName_ar = clientName_ar+" | "+obj.client_name_ar;
							String branchName_en = clientName_en+" | "+obj.client_name_en;

							globalconstant.clientdetailsforclientlisting = obj;
							// The tapped client is stored globally for the next screen. In
							// editor's pick and what's new lists it also gets its category
							// transaction id for this category.
							if(globalconstant.flag_WhatsnewIDOrEditor)
							{
								globalconstant.clientdetailsforclientlisting.specificCatTranID =  globalconstant.dbhelper.getCatTranIDForClientId(obj.key,category_key);

							}

							if(obj.hasMoreBranches==1){
								globalconstant.flagforanimation = true;
								
								
    							// catName_en is read again from this screen's intent before it is
    							// passed on.
    							catName_en = getIntent().getStringExtra("catName_en");

								String client_name_ar = obj.client_name_ar;
								String client_name_en = obj.client_name_en;
								Intent branch = new Intent(globalconstant.context.getParent(),
										BranchDetailsActivity.class); 
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								branch.putExtra("rgbarr", colorarr);
								branch.putExtra("key", obj.key);
								branch.putExtra("category_key", category_key);
								branch.putExtra("client_name_ar", client_name_ar);
								branch.putExtra("client_name_en", client_name_en);
								branch.putExtra("parent_key", parent_key);
								branch.putExtra("catName_ar", catName_ar);
								branch.putExtra("catName_en", catName_en);
								branch.putExtra("clientName_ar", clientName_ar);
								branch.putExtra("clientName_en", clientName_en);
								branch.putExtra("subcategory_key", subcategory_key);

								// getExtras() returns null when the intent has no extras; the
								// exception that follows is caught, so the flag is simply not
								// forwarded.
								try {

									if(getIntent().getExtras().getBoolean("isFromSearchList") == true)
									{
										branch.putExtra("isFromSearchList", getIntent().getExtras().getBoolean("isFromSearchList"));
									}

								}catch(Exception ex){
									ex.printStackTrace();
								}
								
								parentActivity.startChildActivity("Home", branch);	
							}
							else{

								globalconstant.isFromEventDetails=false; 	 
								Intent client = new Intent(globalconstant.context.getParent(),
										ClientDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

								client.putExtra("foredtwhtsnew",obj.client_cat_parentName_en);
								client.putExtra("catName_ar", catName_ar);
								client.putExtra("catName_en", catName_en);
								client.putExtra("parent_key", parent_key);
								client.putExtra("category_key", category_key);
								client.putExtra("clientName_ar",branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								client.putExtra("client_name_en", obj.client_name_en);
								client.putExtra("client_name_ar", obj.client_name_ar);
								client.putExtra("headerTitleEn", clientName_en);
								client.putExtra("headerTitleAr", clientName_ar);

								client.putExtra("isFromClient", true);

								try {

									if(getIntent().getExtras().getBoolean("isFromSearchList") == true)
									{
										client.putExtra("isFromSearchList", getIntent().getExtras().getBoolean("isFromSearchList"));
									}

								}catch(Exception ex){
									ex.printStackTrace();
								}

								parentActivity.startChildActivity("Home", client);	          		
							}
							

							globalconstant.flagforanimation = true;
						} 
					}	
				}
			}
		});		
				
		// All four filter views, English and Arabic icons and their containers, open the same
		// filter screen.
		linImgfilter.setOnClickListener(new OnClickListener() {

			
			@Override
			public void onClick(View v) {

				gotoFiltersActivity(); 
			}
		});

		imgfilter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				gotoFiltersActivity();
			}
		});

		linImgfilterAR.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				gotoFiltersActivity();
			}
		});

		imgfilterAR.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				gotoFiltersActivity();
			}
		});
		
		// The clear buttons end the search; 1 selects the English layout and 2 the Arabic one.
		btnClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideSearchListingView(1);  
			}
		});

		btnClear_ar.setOnClickListener(new OnClickListener() {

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
		
		/**Start : new code for placing cursor at the end of text when box text fills completely Search Box*/  	        	   	        	

		edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus sets the search mode flags that onBackPressed, the language buttons and
				// the item click rely on.
				if(hasFocus)
				{     
					/** Search Box is currently focused */
					showHideTopHeaderImage(1);	
					globalconstant.flagforclientlistingsearch = true;
					mIsSearchBoxCurrentlyVisible = true;

					// The text is trimmed when the box gains focus. Setting it fires the text
					// watcher below, so existing text of 3 or more characters is searched again.
					edtSearch.setText(edtSearch.getText().toString().trim());

				}else
				{            	
					/** Search Box is in non-focused mode */
					showHideTopHeaderImage(0);
					globalconstant.flagforclientlistingsearch = false;
					mIsSearchBoxCurrentlyVisible = false;

				}

			}
		});

		// Searches wait for typing to pause. Typing "caf" schedules a query 500 ms later; typing
		// "e" within that time cancels it in onTextChanged, and only "cafe" is queried.
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (timer != null)
					timer.cancel();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				
			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Searches start at 3 characters. Shorter text shows an empty result list straight
				// away.
				if (s.length() > 2) {
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							// The timer task runs on the timer's own thread, so starting the task
							// and touching views are moved to the UI thread.
							runOnUiThread(new Runnable() {
								public void run() {
									try{

										searchText=s.toString();
										if(Build.VERSION.SDK_INT>=11)new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										else new AsyncforSearchListFill().execute();


									}catch(Exception e)
									{
										e.printStackTrace();
									} 



									globalconstant.flagforhomesearch = true;
									UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage", "UserInput", searchText, null);
									// Focus goes back to the box and the cursor to the end, so
									// results arriving do not disturb typing.
									edtSearch.requestFocus();
									globalconstant.makeCursurAtLastInSearch(edtSearch);
								}
							});
						}

					}, DELAY);
				} else
				{
					// An empty adapter clears the old results while keeping search mode; focus is
					// requested again so typing can continue.
					ArrayList<Object> emptylist = new ArrayList<Object>();
					emptylist.clear();
					homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist, null);
					globalconstant.customListview.setAdapter(homesearchAdapter_new);

					/**Start : new code for placing cursor at the end of text when box text fills completely Search Box*/
					edtSearch.requestFocus();
					edtSearch.setFocusable(true);
					edtSearch.setFocusableInTouchMode(true);
					edtSearch.requestFocus();	
					globalconstant.makeCursurAtLastInSearch(edtSearch);
					/**End : ****************************************************************************************/
				}

			}
		});

		/**End : new code for placing cursor at the end of text when box text fills completely Search Box*/      

	}

	/**
	 * Method to handle search view layout
	 * 
	 * @param p_langChoice
	 */
	private void hideSearchListingView(int p_langChoice)
	{
		// Leaves search mode in the given language layout (1 English, 2 Arabic). Both cases reset
		// the same state and differ only in which back arrow and filter bar show.
		switch (p_langChoice) {

		case 1:

			// The keyboard hides, the saved text and search flags reset, the placeholder bar
			// returns and fillAdapter reloads the client list under the current order.
			InputMethodManager imm1 = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			globalconstant.mLastSearchInClientListingScreen = "";
			edtSearch.clearFocus();
			edtSearch.setText("");
			edtSearch.setFocusable(false);
			globalconstant.flagforhomesearch = false;
			globalconstant.flagforclientlistingsearch = false;
			edtSearch.setVisibility(View.GONE);
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			globalconstant.customListview.setBackgroundColor(getResources().getColor(R.color.common_bg));

			mIsSearchBoxCurrentlyVisible = false;
			fillAdapter();
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttons.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);

			// The current language's side index is hidden here. The reload above shows it again
			// through getDisplayListOnChange when the order is A-Z.
			if(globalconstant.isEnglishLanguage)
			{
				globalconstant.llsideIndex.setVisibility(View.GONE);
			}else
			{
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			} 

			break;

		case 2:

			InputMethodManager imm2 = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			globalconstant.mLastSearchInClientListingScreen = "";
			edtSearch.clearFocus();
			edtSearch.setText("");
			edtSearch.setFocusable(false);
			globalconstant.flagforhomesearch = false;
			globalconstant.flagforclientlistingsearch = false;            		            		
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			edtSearch.setVisibility(View.GONE);
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			globalconstant.customListview.setBackgroundColor(getResources().getColor(R.color.common_bg));

			mIsSearchBoxCurrentlyVisible = false;
			fillAdapter();
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.VISIBLE);

			globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttons.setVisibility(View.GONE);
			globalconstant.linfilterbuttonsAR.setVisibility(View.VISIBLE);

			if(globalconstant.isEnglishLanguage)
			{
				globalconstant.llsideIndex.setVisibility(View.GONE);
			}else
			{
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}

			break;

		default:
			break;
		}

	}
	
	private void showSearchView() 
	{
		// Swaps the placeholder bar for the edit box and gives it focus, which fires the focus
		// listener that enters search mode.
		viewTopSearch.setBackgroundResource(R.drawable.bg_home_search_white);        	
		llSearchTempViewLayout.setVisibility(View.GONE); 

		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();

		/**---Show keyboard---*/
		InputMethodManager in = (InputMethodManager) globalconstant.contTab.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED makes the soft keyboard appear at once, using the tab context's input
		// manager.
		in.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);


		/** Set search variable to TRUE for currently visible search box */
		mIsSearchBoxCurrentlyVisible = true;

		// Only the clear button for the current language shows.
		if(globalconstant.isEnglishLanguage)
		{
			btnClear.setVisibility(View.VISIBLE);
			btnClear_ar.setVisibility(View.GONE);
		}else
		{
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.VISIBLE);
		}  

		// The filter bar and both side indexes stay hidden while searching; setLangView and
		// hideSearchListingView bring them back.
		globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
		globalconstant.linfilterbuttons.setVisibility(View.GONE);
		globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);

		globalconstant.llsideIndex.setVisibility(View.GONE);
		globalconstant.llsideIndexleft.setVisibility(View.GONE);

	}
	
	/**
	 * Method to set language view
	 */
	private void setLangView() 
	{

		// Sets the language button and the filter bar and side index for the current language.
		// While searching, all of them stay hidden whatever the language.
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);  

			// In English the right index and the English filter bar show; the Arabic branch below
			// shows the left index and the Arabic bar.
			if(mIsSearchBoxCurrentlyVisible)
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
				globalconstant.linfilterbuttons.setVisibility(View.GONE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);

				globalconstant.llsideIndex.setVisibility(View.GONE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);

			}else
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
				globalconstant.linfilterbuttons.setVisibility(View.VISIBLE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);

				globalconstant.llsideIndex.setVisibility(View.VISIBLE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}


		}else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);

			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);

			if(mIsSearchBoxCurrentlyVisible)
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
				globalconstant.linfilterbuttons.setVisibility(View.GONE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);

				globalconstant.llsideIndex.setVisibility(View.GONE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);

			}else
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
				globalconstant.linfilterbuttons.setVisibility(View.GONE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.VISIBLE);

				globalconstant.llsideIndex.setVisibility(View.GONE);
				globalconstant.llsideIndexleft.setVisibility(View.VISIBLE);
			}


		}

	}

	/**
	 * Method to display/hide top header image when user click on Search Edit box
	 * 
	 * @param p_choice
	 */
	private void showHideTopHeaderImage(int p_choice)
	{
		// 0 is the unfocused search state, which shows the title and the back arrow for the
		// current language. 1 is the focused state, which shows the app image and hides both back
		// arrows.
		switch (p_choice) {
		case 0:

			/** Search Box is in non-focused mode */
			ivTopHeaderAppImage.setVisibility(View.GONE);
			tvtitleHeader.setVisibility(View.VISIBLE);

			if(globalconstant.isEnglishLanguage)
			{
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}else
			{
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
				imgViewBackAr.bringToFront();
			}

			break;

		case 1:
			tvtitleHeader.setVisibility(View.GONE);
			ivTopHeaderAppImage.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * Method to go to the Filters Activity
	 * 
	 */
	
	private void gotoFiltersActivity()
	{
		// Opens the filter screen as a child of the tab group, passing the client list titles for
		// its header.
		Intent filtersIntent = new Intent(getParent(), FilerNewDesignActivity.class);
		filtersIntent.putExtra("headerTitleEn", clientName_en);
		filtersIntent.putExtra("headerTitleAr", clientName_ar);

		/** Make Filer activity visible */
		TabGroupActivity filerActivityParent =  ((TabGroupActivity)globalconstant.context.getParent());
		// The child is registered under its own id, not "Home", so it gets its own slot in the tab
		// group.
		filerActivityParent.startChildActivity("FilerNewDesignActivity", filtersIntent);		
	}	

	public static void SwithViewRuntime(int filtersize)
	{
		// The scroll arrows around the filter strip show when there are more than four filter
		// masters; 5 shows them and 4 hides them. The argument only gates the call: 0 does
		// nothing, and any other value rereads the count from the global list.
		if(filtersize!=0)
		{ 
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();
			if(sizefiltermaster>4)
			{  
				imgfilterleft.setVisibility(View.VISIBLE);
				imgfilterright.setVisibility(View.VISIBLE);
				imgfilterleft.bringToFront();
				imgfilterright.bringToFront();
			}else{
				imgfilterleft.setVisibility(View.GONE);
				imgfilterright.setVisibility(View.GONE);
				imgfilterleft.bringToFront();
				imgfilterright.bringToFront();
			} 
		}
	}

	public static void listMode() {

		// Chooses pull directions from the loaded banners: both with header and footer, down only
		// with just a header, up only with just a footer. With neither banner, the mode set by the
		// layout or an earlier call is kept.
		if(globalconstant.bmpClientHeader!=null && globalconstant.bmpClientFooter!=null)
		{
			flagModeboth=true;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.BOTH);

		}else if(globalconstant.bmpClientHeader!=null && globalconstant.bmpClientFooter==null)
		{
			flagModeboth=false;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

		}else if(globalconstant.bmpClientHeader==null && globalconstant.bmpClientFooter!=null)
		{
			flagModeboth=false;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		} 

	}

	@Override
	public void onBackPressed() 
	{
		// While a search is open, back closes it in the current language's layout instead of
		// leaving the screen.
		if(globalconstant.flagforclientlistingsearch)
		{
			hideSearchListingView(globalconstant.isEnglishLanguage ? 1 : 2);

		}
		else{
			
			super.onBackPressed();
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
		// Starts the analytics sessions. onStop ends the Flurry session and stops the Google
		// Analytics tracker.
		if(globalconstant.isFlurry){
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		
		 if(globalconstant.isGoogleAnalytics)
         {
			 UrbanMoonApplication.getGaTracker().send(MapBuilder
	   			      .createAppView()
	   			      .build()
	   			  );
       
         } 

	}
	
	public static boolean isLocationPermissionUnable = false;

	@Override
	public void onResume() {
		super.onResume();
		// Around me needs both fine and coarse location permission. This flag, under its own name,
		// records whether both are granted and is checked again on every resume.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			isLocationPermissionUnable = true;
		} else {
			isLocationPermissionUnable = false;
		}
		
	UrbanMoonApplication.googleAnalyticsSendScreenName("Client List View");


		// globalconstant.context now points at this screen. The static loaders, the index code and
		// the dialogs use it for views, strings and the parent tab group.
		globalconstant.context=this;
		searchFilter = mSearchFilter;

		// getDp2Px turns density-independent sizes into pixels for this screen's density.
		paddingTop = globalconstant.getDp2Px(5);
		paddingBottom = globalconstant.getDp2Px(5);
		paddingLeft_en = globalconstant.getDp2Px(10);
		paddingRight_en = globalconstant.getDp2Px(0);
		paddingLeft_ar = globalconstant.getDp2Px(0);
		paddingRight_ar = globalconstant.getDp2Px(10);

		// The search box fills its parent and is centred vertically; the margins are set below per
		// language.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		isAsynchCancel = false;
		isboolClientList = true;
		globalconstant.IsclientFilter = true;

		// A progress dialog left by the search screen is closed when this screen comes back.
		if(globalconstant.searchProgress!=null) globalconstant.searchProgress.dismiss();

		try 	{

			// A screen opened from a search result hides the search bar's parent layout and drops
			// any saved search text.
			if(getIntent().getExtras().getBoolean("isFromSearchList") == true)
			{
				globalconstant.mLastSearchInClientListingScreen = "";
				((LinearLayout)viewTopSearch.getParent()).setVisibility(View.GONE); 
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}


		if(globalconstant.isEnglishLanguage)
		{
			tvtitleHeader.setText(clientName_en);
			tvtitle.setText(clientName_en);
			tvtitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));

			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);  

			tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal,0,0,0);
			edtSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));

			mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en , paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en, 0, 0, 0);

			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);

			// Search text kept from onPause, meaning a pause without a stop, reopens the search
			// box with that text and marks search mode.
			if(globalconstant.mLastSearchInClientListingScreen.length() > 0)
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
				globalconstant.flagforclientlistingsearch = true;

				/** To remove previous search listing */
				globalconstant.mParentSearchList_New.clearSearchedResultList();

				// Setting the text triggers afterTextChanged, so text of 3 or more characters is
				// searched again after the delay.
				edtSearch.setText(globalconstant.mLastSearchInClientListingScreen);
			}else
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
				globalconstant.flagforclientlistingsearch = false;
			}

			// Fonts and sizes follow the language: 0 applies the English set, 1 the Arabic set.
			setFontFaceTypeToViews(0);

		}else
		{
			tvtitleHeader.setText(clientName_ar);
			tvtitle.setText(clientName_ar);
			tvtitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
			mParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mParam.setMargins(30, 0, 0, 0);
			imgbtnchangelangArabic.setLayoutParams(mParam);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);


			tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.search_normal_arabic,0);
			edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));

			mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar , paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);

			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);

			if(globalconstant.mLastSearchInClientListingScreen.length() > 0)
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
				globalconstant.flagforclientlistingsearch = true;

				/** To remove previous search listing */
				globalconstant.mParentSearchList_New.clearSearchedResultList();

				edtSearch.setText(globalconstant.mLastSearchInClientListingScreen);
			}else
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
				globalconstant.flagforclientlistingsearch = false;
			}

			setFontFaceTypeToViews(1);

		}        


		// A screen that set flagresumeinclient asks for a reload on return, unless the favourite,
		// RSS, event or search screen flags are set. Around me reloads only with location
		// permission.
		if(globalconstant.flagresumeinclient)
		{	globalconstant.flagresumeinclient = false;

		if(!globalconstant.IsFavouriteActivity && !globalconstant.IsRSSActivity && !globalconstant.IsEventActivity && !globalconstant.IsSearchActivity)
		{
			if(globalconstant.flagAZ) 
			{

				refreshFilterView(0);
			}

			if(globalconstant.flagPopularity)
			{

				refreshFilterView(2);
			}

			if(globalconstant.flagAroundMe)
			{ 
				if(isLocationPermissionUnable)
					refreshFilterView(1);
			}
		}

		}

		// The filter icon turns red when a one-item filter has its item (index 0) selected.
		for(int i=0;i<globalconstant.listfilterMasterDetails.size();i++){
			if(globalconstant.listfilterMasterDetails.get(i).arrFilterItems.size()==1){

				ArrayList<Integer> arrSelectedFilterItemObjectIndexes = globalconstant.listfilterMasterDetails.get(i).arrSelectedFilterItemObjectIndexes;

				if(arrSelectedFilterItemObjectIndexes.contains(0))
				{
					imgfilter.setImageResource(R.drawable.icon_filter_red);
					imgfilterAR.setImageResource(R.drawable.icon_filter_red);
					break;
				}else{
					imgfilter.setImageResource(R.drawable.icon_filter);
					imgfilterAR.setImageResource(R.drawable.icon_filter);
				}
			}
		}

		// A selected filter value with index 0 or more also turns the icon red. This loop runs
		// last, so when the list has entries its outcome decides the icon.
		for (SelectedFilterVo obj: globalconstant.selelectedFiltersList) {

			if(obj.getFiltervalueindex()>=0){
				imgfilter.setImageResource(R.drawable.icon_filter_red);
				imgfilterAR.setImageResource(R.drawable.icon_filter_red);
				break;
			}else{
				imgfilter.setImageResource(R.drawable.icon_filter);
				imgfilterAR.setImageResource(R.drawable.icon_filter);
			}
		}


		// The language views and main title are refreshed last, after the search state above has
		// been settled.
		setLangView();
		globalconstant.mainscreen.changeTitle();

	}

	@Override
	public void onPause() {

		super.onPause();

		// The keyboard is hidden, and this screen stops counting as in front for refreshFilterView
		// and the filter checks.
		globalconstant.hideKeyboard(edtSearch, ClientListing.this);
		isboolClientList = false;
		globalconstant.IsclientFilter = false;
		// The static handover is cleared only if it is still this screen's own filter, so a filter
		// just handed to a new screen survives.
		if(searchFilter == mSearchFilter)
			searchFilter = null;
		// The current search text is saved so a resume can restore it. onStop clears it again, so
		// it survives only a pause without a stop.
		globalconstant.mLastSearchInClientListingScreen = edtSearch.getText().toString().trim();  

	}

	@Override
	protected void onStop() 
	{

		super.onStop();

		// A stopped screen does not show new loading dialogs.
		isboolClientList = false;

		if(globalconstant.isFlurry){
			FlurryAgent.onEndSession(this);
		}
		
		if(globalconstant.isGoogleAnalytics){
 			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
 		}

		// Search mode is reset, so a screen that comes back after a stop starts with the plain
		// list.
		globalconstant.flagforhomesearch = false;
		globalconstant.flagforclientlistingsearch = false;
		globalconstant.mLastSearchInClientListingScreen = "";

		// Any open message dialog is closed so it does not outlive the screen.
		closeCustomAlertDialog();

	}

	@Override
	protected void onDestroy() {

		// Loads still running see the flag and cancel. The search timer is cancelled so no query
		// starts after destruction.
		isAsynchCancel = true;
		sizefiltermaster=0;
		globalconstant.initClientCat=null;
		timer.cancel();
		super.onDestroy();
	}

	/** Alert dialog for the location permission / GPS message */
	public static void openCustomGPSAlertDailog(String p_msg,boolean p_isBtn1NeedToDisplay,boolean p_isBtn2NeedToDisplay,final boolean p_isForCheckoutUB)
	{
		// Built on the tab context, 70 percent of the display wide (756 px on a 1080 px screen).
		// Unlike the message dialog, back or an outside touch can cancel it.
		customDialogGPS=new Dialog(globalconstant.contTab);
		customDialogGPS.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialogGPS.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialogGPS.setContentView(R.layout.layout_alertdialog);
		customDialogGPS.getWindow().setLayout((globalconstant.displayWidth*70)/100, LayoutParams.WRAP_CONTENT);
		customDialogGPS.setCancelable(true);
		customDialogGPS.setCanceledOnTouchOutside(true);
		customDialogGPS.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ProgressBar pbTopProgressSymbol = (ProgressBar) customDialogGPS.findViewById(R.id.pbTopProgressSymbol);
		ImageView ivTopAlertSymbol = (ImageView) customDialogGPS.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView) customDialogGPS.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialogGPS.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton) customDialogGPS.findViewById(R.id.btnDialogCancel);

		// By default it shows a spinner; the first button is hidden unless requested and the
		// second shows only when requested.
		pbTopProgressSymbol.setVisibility(View.VISIBLE);
		ivTopAlertSymbol.setVisibility(View.GONE);
		if(!p_isBtn1NeedToDisplay)   		btnDialogOK.setVisibility(View.GONE);
		if(p_isBtn2NeedToDisplay)   		btnDialogCancel.setVisibility(View.VISIBLE);

		// Permission mode shows the app icon instead of the spinner and both buttons. The first
		// button then opens this app's page in the system settings.
		if(p_isForCheckoutUB)
		{
			btnDialogOK.setText(globalconstant.isEnglishLanguage ? activity.getString(R.string.changesettings_en) : activity.getString(R.string.changesettings_ar)); 
			btnDialogCancel.setText(globalconstant.isEnglishLanguage ? activity.getString(R.string.ok) : activity.getString(R.string.ok_ar)); 

			ivTopAlertSymbol.setImageResource(R.drawable.ic_appicon);
			pbTopProgressSymbol.setVisibility(View.GONE);
			ivTopAlertSymbol.setVisibility(View.VISIBLE);

			btnDialogOK.setVisibility(View.VISIBLE);
			btnDialogCancel.setVisibility(View.VISIBLE);
		}

		// The message text goes in as given; refreshFilterView passes a fixed English permission
		// text.
		tvAlertMsg.setText(p_msg);

		if(globalconstant.isEnglishLanguage)
		{
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			btnDialogCancel.setTypeface(globalconstant.face_en);               
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

		}else
		{
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			btnDialogCancel.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		// Each button dismisses the dialog. Only in permission mode does the first one also start
		// the settings screen, as a new task.
		btnDialogOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogGPS.dismiss();

				if(p_isForCheckoutUB)
				{
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
							Uri.fromParts("package", activity.getPackageName(), null));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);	
				}
			}
		});

		btnDialogCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogGPS.dismiss();
			}
		});

		// The shared flag is set once the dialog shows, so closeCustomGPSDialogInInterval can find
		// it open.
		customDialogGPS.show();

		mIsDialogAlreadyDisplaying = true;

	}

	public static void closeCustomGPSDialogInInterval() 
	{
		// Closes the GPS dialog one second later on a one-shot Timer, which cancels itself after
		// running.
		final Timer t = new Timer();//init the timer

		t.schedule(new TimerTask(){

			@Override
			public void run() {

				if(customDialogGPS!=null && mIsDialogAlreadyDisplaying)
				{
					customDialogGPS.dismiss();
					mIsDialogAlreadyDisplaying = false;           	
				}
				t.cancel();

			}       

		} , 1000);
	}

	/**
	 * Loads the client list for one sort type: getData on a background thread, then the views on
	 * the UI thread. refreshFilterView and callLocation keep at most one running through asyncTask
	 * and hold the latest later request in pendingSortType.
	 */
	public static class AsyncforListFill extends AsyncTask<Integer, Void, Void>
	{
		protected void onPreExecute()
		{
			super.onPreExecute();

			// A destroyed screen cancels the task before any work starts.
			if(isAsynchCancel)
			{
				AsyncforListFill.this.cancel(true);

			}else
			{
				// A positive clientlistingCount means a list was shown before. Both side indexes
				// hide and the old adapter is notified, then the count resets to 0.
				if(globalconstant.clientlistingCount>0)
				{
					try
					{	LinearLayout sideIndexleft = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndexleft);                    	
						LinearLayout sideIndex = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndex);

						if(sideIndex!=null)
						{
							sideIndex.setVisibility(View.GONE);
						}
						if(sideIndexleft!=null)
						{
							sideIndexleft.setVisibility(View.GONE);
						}
						if(subsidiesList==null)  
						{
							sideIndex.setVisibility(View.GONE);
							sideIndexleft.setVisibility(View.GONE);
						} 

					} catch(Exception e)
					{
						e.printStackTrace();
					}

					// The count resets so the next load skips this step unless something sets the
					// count again.
					globalconstant.clientlistingCount = 0;
					globalconstant.userListAdapter.notifyDataSetChanged();  
				}
			}       	

		}		
		protected Void doInBackground(Integer... args) 
		{
			// Sort type 0 is A-Z, 1 around me and 2 popularity, as refreshFilterView passes it.
			// getData also branches on the global order flags.
			int sorttype=args[0];
			getData(sorttype);

			// The task also cancels if the screen was destroyed while the query ran, so
			// onPostExecute is skipped.
			if(isAsynchCancel)
			{
				AsyncforListFill.this.cancel(true);

			}

			return null;
		}       	

		@Override
		protected void onPostExecute(Void result) 
		{
			if(isAsynchCancel == true)
			{
				AsyncforListFill.this.cancel(true);

			}else
			{
				// The UI work is queued on the list view's thread; all list, index and dialog
				// changes happen inside this runnable.
				globalconstant.customListview.post(new Runnable() {  
					@Override  
					public void run() {  
						try
						{
							int size = globalconstant.listfilterMasterDetails.size();
							
							// For editor's pick and what's new, the filter arrows are left as they
							// are.
							if (!globalconstant.flag_WhatsnewIDOrEditor) {
								ClientListing.SwithViewRuntime(size);
							}
							
							// Filter images are gathered once per screen, on the first load that
							// finishes.
							if (ClientListing.flagFilter) {
								ClientListing.downloadFilterImageLogic();
							}
							if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();

							// Data exists when either the client list or the subcategory list is
							// non-empty. Otherwise a no-result message shows, but only while the
							// filter screen flag is set.
							if((globalconstant.listClientDetails!=null && globalconstant.listClientDetails.size()>0)||(globalconstant.arrSubCategoryDetails!=null && globalconstant.arrSubCategoryDetails.size()>0))
							{       	       		            	

								// The A-Z side index is built only for ordinary categories. An
								// empty row list hides both indexes instead.
								if(subsidiesList!=null && subsidiesList.size()>0)
								{	
									if(globalconstant.flagAZ && category_key != globalconstant.client_WhatsnewID && category_key != globalconstant.client_EditorpicId)
									{
										getDisplayListOnChange();
									}
								}
								else {
									// No list: both side indexes are hidden.
									LinearLayout sideIndexleft = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndexleft);
									LinearLayout sideIndex = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndex);
									sideIndex.setVisibility(View.GONE);
									sideIndexleft.setVisibility(View.GONE);
								}

								// A new adapter is made on every load with the rows, the category
								// colour and the list view, then asked to fetch featured images.
								globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, subsidiesList, colorarr, globalconstant.customListview);
								globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
								globalconstant.userListAdapter.notifyDataSetChanged();                 	
								globalconstant.userListAdapter.ForDownLoadFeaturedImage();

								// The loading dialog closes after a delay sized by the row count;
								// see closeCustomDialogInInterval.
								closeCustomDialogInInterval(subsidiesList.size());

							}else if(globalconstant.IsclientFilter)
							{
								/** Alert dialog when client record is not present on category selected */
								openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context.getParent().getString(R.string.noresultfound_en) : globalconstant.context.getParent().getString(R.string.noresultfound_ar), true);

							}  
						}
						catch (Exception e) {
							e.printStackTrace();
							// On any failure the loading dialog is still closed, using 0 rows when
							// the list is null.
							ClientListing.closeCustomDialogInInterval(ClientListing.subsidiesList == null ? 0 : ClientListing.subsidiesList.size());
						}
						// After this load, the latest request made during it starts. A tap on
						// popularity during an A-Z load sets 2, which is cleared to -1 here before
						// refreshFilterView(2) runs.
						if(pendingSortType >= 0)
						{
							int sorttype = pendingSortType;
							pendingSortType = -1;
							refreshFilterView(sorttype);
						}
					}   
				});	

			}


		}
	}

	/**
	 * Copies the stored normal and selected filter images into the global lists the strip draws
	 * from. It starts downloadParentImages when some image is missing, the network is up and no
	 * download is running. With no filters, the filter buttons hide.
	 */
	public static void downloadFilterImageLogic()
	{
		flagFilter=false;
		globalconstant.arrfilterNormalImages.clear();
		globalconstant.arrfilterSelectedImages.clear();

		// The count is reread, so filters replaced since onCreate are used.
		sizefiltermaster = globalconstant.listfilterMasterDetails.size();

		if(	sizefiltermaster>0)
		{

			if(globalconstant.client_EditorpicId == category_key || globalconstant.client_WhatsnewID == category_key)
			{  
				linImgfilter.setVisibility(View.GONE); 
				linImgfilterAR.setVisibility(View.GONE);  
			}else
			{ 
				linImgfilter.setVisibility(View.VISIBLE);  
				linImgfilterAR.setVisibility(View.VISIBLE);     
			} 

			int k=0;
			for(int i=0;i<sizefiltermaster;i++)
			{

				FilterMasterDetails tb_aa = globalconstant.listfilterMasterDetails.get(i);

				// Images of 2 or more bytes are stored; k advances only for those, so filters
				// without an image leave no gap.
				if(tb_aa.filter_image_normal!=null && tb_aa.filter_image_normal.length>1)
				{                        	
					globalconstant.arrfilterNormalImages.add(k,tb_aa.filter_image_normal); 
					globalconstant.arrfilterSelectedImages.add(k,tb_aa.filter_image_selected);

					k=k+1;
				}else
				{
					// A filter without an image asks for a download only while the network is up.
					if(globalconstant.isNetworkAvailable(globalconstant.context)) flagDownload=true;

				}
			}

			// flagcontinue stops a second download while one is already running.
			if(flagDownload==true)
			{
				if(flagcontinue==false)
				{
					try
					{	          		            		
						if (Build.VERSION.SDK_INT >= 11) new downloadParentImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new downloadParentImages().execute();            		

					}
					catch(Exception e){
						e.printStackTrace();
					} 
				}

			}
		}else
		{
			linImgfilter.setVisibility(View.GONE); 
			linImgfilterAR.setVisibility(View.GONE);  

		}
	}	

	/**
	 * Method to add category to list
	 * Retrieves data of particular Category based on Category KEY 
	 */
	public void fillAdapter()
	{ 		
		// The strip is built before the load starts, which trims its list on another thread.
		if(globalconstant.filterAdapter!=null && globalconstant.filterListview != null)
		{
			// The strip adapter is attached only when both the adapter and the strip exist.
			globalconstant.filterListview.setAdapter(globalconstant.filterAdapter);
		} 

		/**  Get filter data */
		if(globalconstant.flagAZ)
		{

			// Starts the load for the current order. The popup, the strip touch handling and the
			// sort buttons are wired below on every call, so repeated calls replace the listeners.
			refreshFilterView(0);

		}else  
			if(globalconstant.flagAroundMe)
			{

				refreshFilterView(1);

			}else if(globalconstant.flagPopularity){
				refreshFilterView(2);

			}	
		/**  Set data into ListView */
		globalconstant.llsideIndex.setOnClickListener(onClicked);
		globalconstant.llsideIndexleft.setOnClickListener(onClicked);
		// The detector turns scrolls into ListIndexGestureListener calls against this screen's
		// context.
		mGestureDetector = new GestureDetector(globalconstant.context,new ListIndexGestureListener()); 

		final View popupView = globalconstant.layoutInflater.inflate(R.layout.popup, null); 

		// The filter popup is the display width minus 20 dp wide and 330 dp high, and focusable.
		// The empty BitmapDrawable background lets an outside touch dismiss it.
		popupWindow = new PopupWindow(popupView,
				globalconstant.displayWidth-globalconstant.dpToPx(20, getApplicationContext()), globalconstant.dpToPx(330, getApplicationContext()), true);

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		imgView1 = (ImageView) popupView.findViewById(R.id.imageView1);
		imgView2 = (ImageView) popupView.findViewById(R.id.imageView2);
		imgView3 = (ImageView) popupView.findViewById(R.id.imageView3);
		imgView4 = (ImageView) popupView.findViewById(R.id.imageView4);
		btnDone = (FrameLayout) popupView.findViewById(R.id.donebtn);
		btnDoneAr = (FrameLayout) popupView.findViewById(R.id.donebtnar);

		btnDoneAr.bringToFront();
		btnDone.bringToFront();

		if(globalconstant.filterListview != null)
		{
			// Returns false so the strip still handles the touch. Only the arrow under the touched
			// quarter of the screen shows.
			globalconstant.filterListview.setOnTouchListener(new View.OnTouchListener() { 
				@Override  
				public boolean onTouch(View v, MotionEvent event) {  
					int xCoord = (int) event.getX();  

					// With a 1080 px display each quarter is 270 px, so a touch at x = 600 gives
					// 600 / 270 = 2 and shows the third arrow. Values of 4 or more match no case,
					// and the arrows stay as they were.
					int segsize = (globalconstant.displayWidth/4);

					int segnubmer = xCoord/segsize;

					switch(segnubmer)
					{
					case 0: imgView1.setVisibility(View.VISIBLE); 
					imgView2.setVisibility(View.INVISIBLE);
					imgView3.setVisibility(View.INVISIBLE);
					imgView4.setVisibility(View.INVISIBLE);
					break;
					case 1: imgView1.setVisibility(View.INVISIBLE); 
					imgView2.setVisibility(View.VISIBLE);
					imgView3.setVisibility(View.INVISIBLE);
					imgView4.setVisibility(View.INVISIBLE);
					break;
					case 2: imgView1.setVisibility(View.INVISIBLE); 
					imgView2.setVisibility(View.INVISIBLE);
					imgView3.setVisibility(View.VISIBLE);
					imgView4.setVisibility(View.INVISIBLE);
					break;
					case 3: imgView1.setVisibility(View.INVISIBLE); 
					imgView2.setVisibility(View.INVISIBLE);
					imgView3.setVisibility(View.INVISIBLE);
					imgView4.setVisibility(View.VISIBLE);
					break;
					}
					
					return false;  
				}  
			});
		}
 
		if(globalconstant.filterListview != null)
		{
			// A tap on a filter shows its selected image, fills the popup with that filter's items
			// and either opens the popup or, for a one-item filter, toggles that item at once.
			globalconstant.filterListview.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v,final int position, long id) {


					ImageView image=(ImageView)v.findViewById(R.id.imagefilter);

					try{
						// A missing image at this position throws; the exception is printed and
						// the view stays as it was.
						image.setImageBitmap(BitmapFactory.decodeByteArray(globalconstant.arrfilterSelectedImages.get(position), 0, globalconstant.arrfilterSelectedImages.get(position).length));
					}catch(Exception e)
					{
						e.printStackTrace();
					}

					ListView popUpListView = (ListView)popupView.findViewById(R.id.listview);

					// The strip position indexes the global filter master list directly, in the
					// same order the images were stored.
					ArrayList<FilterItemDetails> arrFilterItems = globalconstant.listfilterMasterDetails.get(position).arrFilterItems;
					final FilterMasterDetails filterMasterDetails =  globalconstant.listfilterMasterDetails.get(position);

					int size= arrFilterItems.size();
					globalconstant.filterItemAdapter=new FilterItemPopupListAdapter(globalconstant.context, filterMasterDetails);	

					popUpListView.setAdapter(globalconstant.filterItemAdapter);

					// Tapping the same filter again clears posselectedImage to -1; any other tap
					// stores its position.
					if(globalconstant.posselectedImage==position)
					{
						globalconstant.posselectedImage=-1;
					}else
					{
						globalconstant.posselectedImage=position;

					}

					if(globalconstant.isEnglishLanguage)
					{
						btnDoneAr.setVisibility(View.GONE);
						btnDone.setVisibility(View.VISIBLE);
					} else
					{
						btnDoneAr.setVisibility(View.VISIBLE); 
						btnDone.setVisibility(View.GONE);
					}

					// A filter with several items opens the popup under the A-Z button, raised 48
					// dp. A filter with a single item toggles that item and reloads under the
					// current order.
					if(size>1){

						popupWindow.setAnimationStyle(R.style.PopDownMenu);

						// The negative y offset of 48 dp moves the popup up over the sort bar.
						int height=-globalconstant.dpToPx(48, getApplicationContext());

						popupWindow.showAsDropDown(globalconstant.btnatoz,0,height);

						if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();
						globalconstant.userListAdapter.notifyDataSetChanged();

					}else if(size == 1)
					{ 
						// No popup is shown for one item, so no filter position stays marked.
						globalconstant.posselectedImage = -1;
						ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;

						if(arrSelectedFilterItemObjectIndexes.contains(0))
						{
							// Integer.valueOf makes remove drop the value 0 instead of the element
							// at index 0.
							arrSelectedFilterItemObjectIndexes.remove(Integer.valueOf(0));
						}else
						{
							arrSelectedFilterItemObjectIndexes.add(Integer.valueOf(0));
						}

						if(globalconstant.isFlurry){
							HashMap<String, String> hashafilter = new HashMap<String, String>();
							hashafilter.put("Filters", filterMasterDetails.filterMaster_name_en);
							FlurryAgent.logEvent("Filters", hashafilter);
						}

						UrbanMoonApplication.googleAnalyticsHashLog("Filters", "Filters", filterMasterDetails.filterMaster_name_en, null);


						if(globalconstant.flagAZ){

							refreshFilterView(0);
						}else if(globalconstant.flagPopularity){

							refreshFilterView(2);
								
						}else if(globalconstant.flagAroundMe){

							refreshFilterView(1);
						}

						if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();

						globalconstant.filterAdapter.notifyDataSetChanged();


					}



					popUpListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
					// A tap in the popup toggles that item's index in the selection and reloads
					// right away under the current order.
					popUpListView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {

							ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;

							if(arrSelectedFilterItemObjectIndexes.contains(position))
							{
								// Boxing the position makes remove drop that value rather than the
								// element at that index.
								arrSelectedFilterItemObjectIndexes.remove(Integer.valueOf(position));
							} else
							{
								arrSelectedFilterItemObjectIndexes.add(Integer.valueOf(position));

							}

							if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();
							globalconstant.filterItemAdapter.notifyDataSetChanged();

							if(globalconstant.flagAZ){

								refreshFilterView(0);
							}else if(globalconstant.flagPopularity){

								refreshFilterView(2);
							}else if(globalconstant.flagAroundMe){

								refreshFilterView(1);
							} 
							
						}

					});
				}

			});
		}

		// Each sort button marks its order only when it is not already current, then logs the
		// choice and reloads; a tap on the current order reloads it again.
		globalconstant.btnatoz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!globalconstant.flagAZ)
					setCurrentFilter(0);
				
				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "A-Z");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "A-Z", null);

				
				refreshFilterView(0);

			}
		});

		globalconstant.btnaroundme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!globalconstant.flagAroundMe)
					setCurrentFilter(1);

				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "AroundMe");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "AroundMe", null);

	
				
				refreshFilterView(1);
			}
		});

		globalconstant.btnpopularity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!globalconstant.flagPopularity)
					setCurrentFilter(2);
				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "Popularity");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "Popularity", null);

					
				refreshFilterView(2);
			}
		});

		globalconstant.btnatozAR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!globalconstant.flagAZ)
					setCurrentFilter_Arabic(0);
				
				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "A-Z");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "A-Z", null);


				refreshFilterView(0);

			}
		});

		globalconstant.btnaroundmeAR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!globalconstant.flagAroundMe)
					setCurrentFilter_Arabic(1);
				
				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "AroundMe");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "AroundMe", null);

					
				refreshFilterView(1);
			}
		});

		globalconstant.btnpopularityAR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(!globalconstant.flagPopularity)
					setCurrentFilter_Arabic(2);
				
				if(globalconstant.isFlurry){
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "Popularity");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "Popularity", null);


				refreshFilterView(2);
			}
		});


		// Either Done button closes the popup, and the dismiss listener below then refreshes the
		// strip.
		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {


				popupWindow.dismiss();

			}
		});


		btnDoneAr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {  
				popupWindow.dismiss();
			}
		});


		// Once the popup is gone, posselectedImage becomes -5 and the strip is redrawn.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {


				if(!popupWindow.isShowing())
				{

					globalconstant.posselectedImage=-5;
				}

				if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();


			}
		});



	}

	public void onWindowFocusChanged(boolean hasFocus) {


		super.onWindowFocusChanged(hasFocus);
	}

	private void setCurrentFilter(int p_filterChoice){

		// Sets the three order flags so that exactly one is true and highlights the matching
		// English button white. Choices outside 0 to 2 change nothing.
		switch (p_filterChoice) {
		case 0:
			globalconstant.btnatoz.setBackgroundColor(Color.WHITE);
			globalconstant.btnaroundme.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnpopularity.setBackgroundColor(Color.TRANSPARENT);

			globalconstant.flagAZ = true;
			globalconstant.flagPopularity = false;
			globalconstant.flagAroundMe = false;
			break;
		case 1:
			globalconstant.btnatoz.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnaroundme.setBackgroundColor(Color.WHITE);
			globalconstant.btnpopularity.setBackgroundColor(Color.TRANSPARENT);

			globalconstant.flagAZ = false;
			globalconstant.flagAroundMe = true;
			globalconstant.flagPopularity = false;
			break;
		case 2:
			globalconstant.btnatoz.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnaroundme.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnpopularity.setBackgroundColor(Color.WHITE);

			globalconstant.flagAZ = false;
			globalconstant.flagAroundMe = false;
			globalconstant.flagPopularity = true;
			break;

		default:
			break;
		}
	}

	private void setCurrentFilter_Arabic(int p_filterChoice){

		// The Arabic bar's version of setCurrentFilter: the same flags, with the Arabic buttons
		// highlighted.
		switch (p_filterChoice) {
		case 0:
			globalconstant.btnatozAR.setBackgroundColor(Color.WHITE);
			globalconstant.btnaroundmeAR.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnpopularityAR.setBackgroundColor(Color.TRANSPARENT);

			globalconstant.flagAZ = true;
			globalconstant.flagAroundMe = false;
			globalconstant.flagPopularity = false;
			break;
		case 1:
			globalconstant.btnatozAR.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnaroundmeAR.setBackgroundColor(Color.WHITE);
			globalconstant.btnpopularityAR.setBackgroundColor(Color.TRANSPARENT);

			globalconstant.flagAZ = false;
			globalconstant.flagAroundMe = true;
			globalconstant.flagPopularity = false;
			break;
		case 2:
			globalconstant.btnatozAR.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnaroundmeAR.setBackgroundColor(Color.TRANSPARENT);
			globalconstant.btnpopularityAR.setBackgroundColor(Color.WHITE);


			globalconstant.flagAZ = false;
			globalconstant.flagAroundMe = false;
			globalconstant.flagPopularity = true;
			break;

		default:
			break;
		}
	}

	/**  Empty click listener set on the side index views */
	protected View.OnClickListener onClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	public static void refreshFilterView(int p_sorttype)
	{        	
		// Starts a reload for a sort type: opens the loading dialog, then starts AsyncforListFill
		// or, for around me, goes through callLocation.
		try{

			// The loading dialog opens only while this screen is in front.
			if(isboolClientList)
			{
				// After a tab group restart the flag suppresses the dialog once and is then reset.
				if(!globalconstant.isTabGroupActivityRestartFlagForClientListingScreen)
				{
					openMessageDialog(globalconstant.isEnglishLanguage?globalconstant.context.getResources().getString(R.string.processing_loadingcontent_en):globalconstant.context.getResources().getString(R.string.processing_loadingcontent_ar),false);
				}else
				{
					globalconstant.isTabGroupActivityRestartFlagForClientListingScreen = false;
				}				
			}                        	

			// The strip is refreshed before the load so selection marks match the current filters.
			if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();	 

			// Around me warns when location permission is missing and still calls callLocation,
			// which shows a placeholder row when no position is known.
			if(p_sorttype ==1){
				if(!isLocationPermissionUnable) {
					closeCustomAlertDialog();
					openCustomGPSAlertDailog("Permission not granted.\nPlease allow location permission to application.", true, true,true);
				}
				callLocation(p_sorttype);
			}else{
				// For the other orders the no-location state is cleared, so list clicks work
				// again.
				globalconstant.flaglatlonnotavailbale = false;
				// A load that is still running is not restarted. A request made during it is
				// remembered and started once that load has finished.
				pendingSortType = p_sorttype;
				if(asyncTask==null || asyncTask.getStatus()==AsyncTask.Status.FINISHED)
				{
					pendingSortType = -1;
					asyncTask = new AsyncforListFill();
					if(Build.VERSION.SDK_INT>=11)asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,p_sorttype);
					else asyncTask.execute(p_sorttype);     
				}


			}

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	static public AsyncforListFill asyncTask = null;

	/** Sort type requested while a load was running, or -1 when none is waiting. */
	private static int pendingSortType = -1;

	/**
	 * Starts the around-me load when a position is known, with the same one-at-a-time rule as
	 * refreshFilterView.
	 */
	public static void callLocation(int p_sorttype) {

		// A position of exactly 0.0, 0.0 counts as unknown. flaglatlonnotavailbale then blocks
		// list clicks and one "GPS Not Available" row is shown, with the dialog closed after 2000
		// ms (1 record).
		if(globalconstant.currentLatitude==0.0 && globalconstant.currentLongitude==0.0){
			globalconstant.flaglatlonnotavailbale = true;
			getDisplayListOnChange();
			ArrayList<ClientDetails> AlertList = new ArrayList<ClientDetails>();
			ClientDetails obj_client = new ClientDetails();
			obj_client.titletemp_en = "GPS Not Available";
			obj_client.titletemp_ar = "\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";
			AlertList.add(obj_client);

			if(AlertList!=null && AlertList.size()>0)
			{
				globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, AlertList,colorarr,globalconstant.customListview);   
				globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
				globalconstant.userListAdapter.notifyDataSetChanged();
			}

			closeCustomDialogInInterval(AlertList.size());
		} else{
			// With a position, the no-location state clears and the request either starts now or
			// waits as pendingSortType.
			globalconstant.flaglatlonnotavailbale = false;
			pendingSortType = p_sorttype;
			if(asyncTask==null || asyncTask.getStatus()==AsyncTask.Status.FINISHED)
			{ 
				pendingSortType = -1;
				asyncTask = new AsyncforListFill();
				if(Build.VERSION.SDK_INT>=11)asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,p_sorttype);
				else asyncTask.execute(p_sorttype);     
			}     		
		}
	}

	/**
	 * List loader that mirrors getData's queries and orders but keeps featured clients in place
	 * and rebuilds the side index itself through getDisplayListOnChange.
	 */
	public static void taskinBackground(int p_sorttype)
	{
		// Editor's pick and what's new use the categorized query, and flag_WhatsnewIDOrEditor
		// tells the click listener and loaders which kind of list is showing.
		if(category_key == globalconstant.client_WhatsnewID || category_key == globalconstant.client_EditorpicId)
		{
			globalconstant.flag_WhatsnewIDOrEditor = true;

			try {   			        		

				globalconstant.listClientDetails = globalconstant.dbhelper.getCategorizedClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails); 

				if(globalconstant.listClientDetails != null)
				{  
					subsidiesList.clear(); 
					globalconstant.arrayforTitle.clear();   
					// The index is rebuilt before subsidiesList is replaced, from
					// listClientDetails just loaded.
					getDisplayListOnChange();

					if(globalconstant.flagPopularity)
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						subsidiesList = globalconstant.listClientDetails;  
						totalListSize = subsidiesList.size();

					}else if(globalconstant.flagAZ){
						globalconstant.dbhelper.manageVisibleFilters(category_key);  
						// In A-Z these categories are grouped under parent category header rows
						// instead of letters.
						subsidiesList = getParentCatName(globalconstant.listClientDetails);
						totalListSize = subsidiesList.size();

					}else if(globalconstant.flagAroundMe)  
					{
						int count = globalconstant.listClientDetails.size();

						for(int i=0;i<count;i++)
						{ 
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							// A client without coordinates, or whose distance comes back null,
							// gets 60001 so it sorts after any computed distance.
							if(clientDetails.latitude!=null && clientDetails.latitude.length() >0 && clientDetails.longitude!=null && clientDetails.longitude.length() >0)
							{  	          	     		
								Double value =  (Double) globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.valueOf(clientDetails.latitude.toString()) ,Double.valueOf(clientDetails.longitude.toString()));

								/** If distance is not found then */
								if(value != null)
								{
									clientDetails.distance = (value / 1000.0);

								}else
								{
									clientDetails.distance = 60001.0;

								}
							}else
							{
								clientDetails.distance = 60001.0;
							}        	     	                      	      	    
						}

						// Sorted by ascending distance; the Double fields compare by value.
						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2) {
								return obj_user1.distance.compareTo(obj_user2.distance);
							}
						});


						// Keeps the first row for each client key after the distance sort, so a
						// client listed more than once keeps its nearest row. Each row is checked
						// against every kept row.
						ArrayList<ClientDetails> tempClientDetails = new ArrayList<ClientDetails>();

						int listsize = globalconstant.listClientDetails.size();

						for(int i=0;i<listsize;i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							int tempListsize = tempClientDetails.size();

							boolean isFound = false;

							for(int j=0;j<tempListsize;j++)
							{
								ClientDetails clientDetailstemp = tempClientDetails.get(j);
								if(clientDetailstemp.key == clientDetails.key)
								{
									isFound = true;

								}
							}

							if(!isFound)
							{
								tempClientDetails.add(clientDetails);
							}
						}														

						/** Drop duplicate clients */
						globalconstant.listClientDetails = tempClientDetails;
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();						
						subsidiesList=globalconstant.listClientDetails; 
						totalListSize = subsidiesList.size();

					}               
				}

			} catch(Exception e)
			{
				e.printStackTrace();
			}

		}else
		{ 
			if(globalconstant.flagAZ)
			{  
				globalconstant.flag_WhatsnewIDOrEditor = false;

				try {

					globalconstant.listClientDetails.clear();

					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails);

					globalconstant.dbhelper.manageVisibleFilters(category_key);
					// Sorted by name in the current language, so headers follow the alphabet.
					Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
						public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
						{ 
							return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
						}
					}); 

					globalconstant.arrayforTitle.clear();
					subsidiesList.clear();
					// Letter header rows are inserted and dealList is rebuilt for displayListItem.
					subsidiesList = getIndexedBooks(globalconstant.listClientDetails);  
					totalListSize = subsidiesList.size();
					getDisplayListOnChange();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}else if(globalconstant.flagAroundMe)
			{			    
				globalconstant.flag_WhatsnewIDOrEditor = false;

				// The around-me branch differs from the one above only in the query category;
				// distances, sorting and duplicate removal work the same way.
				try {
					subsidiesList.clear();
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails); 

					if(globalconstant.listClientDetails != null)
					{ 

						int count = globalconstant.listClientDetails.size();

						for(int i=0;i<count;i++)
						{  	   	    	     	

							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							if(clientDetails.latitude!=null && clientDetails.latitude.length() >0 && clientDetails.longitude!=null && clientDetails.longitude.length() >0)
							{     	    	     		

								Double value =  (Double) globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()) ,Double.parseDouble(clientDetails.longitude.toString()));


								// The distance is divided by 1000 before it is stored; 2500
								// becomes 2.5.
								clientDetails.distance = (value / 1000.0); 

							}else
							{
								clientDetails.distance = 60001.0;
							} 
							
						}

						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2) {
								return obj_user1.distance.compareTo(obj_user2.distance);
							}
						});

						ArrayList<ClientDetails> tempClientDetails = new ArrayList<ClientDetails>();


						int listsize = globalconstant.listClientDetails.size();

						for(int i=0;i<listsize;i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							int tempListsize = tempClientDetails.size();

							boolean isFound = false;

							for(int j=0;j<tempListsize;j++)
							{
								ClientDetails clientDetailstemp = tempClientDetails.get(j);
								if(clientDetailstemp.key == clientDetails.key)
								{
									isFound = true;

								}
							}

							if(!isFound)
							{
								tempClientDetails.add(clientDetails);
							}
						}														

						/** Drop duplicate clients */
						globalconstant.listClientDetails = tempClientDetails;

						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();								           	             		    
						subsidiesList = globalconstant.listClientDetails;  
						getDisplayListOnChange();
						totalListSize = subsidiesList.size();

					}
				} catch(Exception e)
				{
					e.printStackTrace();
				}		      
			}else if(globalconstant.flagPopularity)
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;

				try {

					subsidiesList.clear();

					// Popularity keeps the database order as returned for this sort type.
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails); 

					if(globalconstant.listClientDetails != null)
					{  	     
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();	           	      
						subsidiesList = globalconstant.listClientDetails;  
						totalListSize = subsidiesList.size();
						getDisplayListOnChange();
					}

				} catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		}		
	}

	/**
	 * Loads rows for the current order from the database and builds subsidiesList on the
	 * background thread. Featured clients (featurelisting 1) come first, sorted by name, and the
	 * others follow.
	 */
	public static void getData(int sorttype)
	{
		// Editor's pick and what's new get a fresh list and the categorized query; the other
		// categories are handled in the else branch below.
		if(category_key == globalconstant.client_WhatsnewID || category_key == globalconstant.client_EditorpicId)
		{
			globalconstant.flag_WhatsnewIDOrEditor = true;

			try {  

				globalconstant.listClientDetails = globalconstant.dbhelper.getCategorizedClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails); 

				if(globalconstant.listClientDetails != null)
				{  
					// A new list object replaces subsidiesList, so an adapter still holding the
					// old one is not changed during the load.
					subsidiesList = new ArrayList<ClientDetails>(); 
					globalconstant.arrayforTitle.clear();     

					if(globalconstant.flagPopularity)
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);

						// Splits into featured and other clients; only the featured part is sorted
						// by name here.
						ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

						int size = globalconstant.listClientDetails.size();

						for(int i=0;i<size;i++)
						{
							ClientDetails tb_aa = globalconstant.listClientDetails.get(i);

							if(tb_aa.featurelisting == 1)
							{
								listforFeaturedList.add(tb_aa);
							}else
							{
								listforOtherList.add(tb_aa);
							}
						}

						// isFeaturelist records whether any featured client exists; the append
						// below reads it.
						if(listforFeaturedList!= null && listforFeaturedList.size() > 0)
						{
							globalconstant.isFeaturelist = true;

							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
								{ 
									return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
								}
							});	        					

						}else
						{
							globalconstant.isFeaturelist = false;
						}	      	     	

						// Featured rows go in front, followed by the rest in query order.
						if(globalconstant.isFeaturelist)
						{
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);
						}else
						{
							subsidiesList.addAll(listforOtherList);
						}

					}else if(globalconstant.flagAZ){
						// The row count is set below, once the rows have been added.
						globalconstant.dbhelper.manageVisibleFilters(category_key); 	
						totalListSize = subsidiesList.size();

						ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

						ArrayList<ClientDetails> tempClientDetails = new ArrayList<ClientDetails>();


						// Duplicate clients are dropped by key, keeping the first one found.
						int listsize = globalconstant.listClientDetails.size();

						for(int i=0;i<listsize;i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							int tempListsize = tempClientDetails.size();

							boolean isFound = false;

							for(int j=0;j<tempListsize;j++)
							{
								ClientDetails clientDetailstemp = tempClientDetails.get(j);
								if(clientDetailstemp.key == clientDetails.key)
								{
									isFound = true;

								}
							}

							if(!isFound)
							{
								tempClientDetails.add(clientDetails);
							}
						}														

						/** Drop duplicate clients */
						globalconstant.listClientDetails = tempClientDetails;


						int size = globalconstant.listClientDetails.size();

						for(int i=0;i<size;i++)
						{
							ClientDetails tb_aa = globalconstant.listClientDetails.get(i);

							if(tb_aa.featurelisting == 1)
							{
								listforFeaturedList.add(tb_aa);
							}else
							{
								listforOtherList.add(tb_aa);
							}
						}

						if(listforFeaturedList!= null && listforFeaturedList.size() > 0)
						{
							globalconstant.isFeaturelist = true;

							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
								{ 
									return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
								}
							});	        					

						}else
						{
							globalconstant.isFeaturelist = false;
						}	      	     	

						// Only the non-featured rows get parent category header rows. Featured
						// rows stay in front without a header.
						if(globalconstant.isFeaturelist)
						{	      	     		      	            	     		

							listforOtherList = getParentCatName(listforOtherList);	


							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		

						}else
						{									

							listforOtherList = getParentCatName(listforOtherList);


							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		
						}	            	

					}else if(globalconstant.flagAroundMe)  
					{

						ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

						// This name sort comes before the distance sort. Collections.sort is
						// stable, so clients at equal distance, such as all those at 60001, stay
						// in name order.
						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
							{ 
								return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
							}
						}); 


						int count = globalconstant.listClientDetails.size();

						for(int i=0;i<count;i++)
						{ 
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							if(clientDetails.latitude!=null && clientDetails.latitude.length() >0 && clientDetails.longitude!=null && clientDetails.longitude.length() >0)
							{  	          	     		
								Double value =  (Double) globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()) ,Double.parseDouble(clientDetails.longitude.toString()));

								clientDetails.distance = (value / 1000.0);

							}else
							{
								clientDetails.distance = 60001.0;
							}        	     	                      	      	    
						}

						// Distance order decides which duplicate survives below: the nearest row
						// of each client.
						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2) {
								return obj_user1.distance.compareTo(obj_user2.distance);
							}
						});


						ArrayList<ClientDetails> tempClientDetails = new ArrayList<ClientDetails>();


						int listsize = globalconstant.listClientDetails.size();

						for(int i=0;i<listsize;i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							int tempListsize = tempClientDetails.size();

							boolean isFound = false;

							for(int j=0;j<tempListsize;j++)
							{
								ClientDetails clientDetailstemp = tempClientDetails.get(j);
								if(clientDetailstemp.key == clientDetails.key)
								{
									isFound = true;

								}
							}

							if(!isFound)
							{
								tempClientDetails.add(clientDetails);
							}
						}														

						// After duplicates are removed, the rows are split again so featured
						// clients lead the distance-sorted list.
						int size = tempClientDetails.size();

						for(int i=0;i<size;i++)
						{
							ClientDetails tb_aa = tempClientDetails.get(i);

							if(tb_aa.featurelisting == 1)
							{
								listforFeaturedList.add(tb_aa);
							}else
							{
								listforOtherList.add(tb_aa);
							}
						}

						if(listforFeaturedList!= null && listforFeaturedList.size() > 0)
						{
							globalconstant.isFeaturelist = true;

							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
								{ 
									return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
								}
							});	        					

						}else
						{
							globalconstant.isFeaturelist = false;
						}	      	     	

						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();	           	            	     		      	            	     		

						// Featured clients come first, sorted by name, then the others by
						// distance.
						if(globalconstant.isFeaturelist)
						{	      	     		      	            	     		
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		

						}else
						{									
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		
						}	

						totalListSize = subsidiesList.size();

					}

				}              
			} catch(Exception e)
			{
				e.printStackTrace();
			}               
		}else
		{ 
			// Ordinary categories query with only the handed-over search filter when there is one,
			// and with the global filter list otherwise.
			if(globalconstant.flagAZ)
			{  
				globalconstant.flag_WhatsnewIDOrEditor = false;

				try {	

					// The old list is emptied before the query replaces it.
					globalconstant.listClientDetails.clear();  

					if(searchFilter != null)
					{
						ArrayList<FilterMasterDetails> listfilterMasterDetails = new ArrayList<FilterMasterDetails>();

						listfilterMasterDetails.add(searchFilter);

						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,listfilterMasterDetails);

					}else
					{
						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails);
					}

					// Featured clients are separated here too; the others keep the database order
					// for this sort type.
					ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
					ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

					for(int i=0;i < globalconstant.listClientDetails.size();i++)
					{
						ClientDetails tb_aa = globalconstant.listClientDetails.get(i);

						if(tb_aa.featurelisting == 1)
						{
							listforFeaturedList.add(tb_aa);
						}else
						{
							listforOtherList.add(tb_aa);
						}
					}

					if(listforFeaturedList != null && listforFeaturedList.size() > 0)
					{
						globalconstant.isFeaturelist = true;

						Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
							{ 
								return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
							}
						});	        					

					}else
					{
						globalconstant.isFeaturelist = false;
					}	            	  
					// A failure in the filter bookkeeping is printed and the list is still built.
					try
					{   
						globalconstant.dbhelper.manageVisibleFilters(category_key); 
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					globalconstant.arrayforTitle.clear();
					// A new list object, for the same reason as in the branches above.
					subsidiesList = new ArrayList<ClientDetails>();

					if(globalconstant.isFeaturelist)
					{
						subsidiesList.addAll(listforFeaturedList);
						subsidiesList.addAll(listforOtherList);
					}else
					{
						subsidiesList.addAll(listforOtherList);
					}

					// Letter headers are added after featured clients are moved to the front.
					// Featured rows all fall under the "_" group, which the side index draws
					// blank.
					subsidiesList = getIndexedBooks(subsidiesList); 
					totalListSize = subsidiesList.size();

					// listClientDetails becomes a copy of the shown rows, headers included, so the
					// side index built from it lines up with the list.
					globalconstant.listClientDetails = new ArrayList<ClientDetails>(subsidiesList);

				} catch(Exception e)
				{
					e.printStackTrace();
				}          	

			}else if(globalconstant.flagAroundMe)
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;

				try {
					// Around me for an ordinary category; the steps mirror the editor's pick
					// branch without the initial name sort.
					subsidiesList = new ArrayList<ClientDetails>();

					if(searchFilter != null)
					{
						ArrayList<FilterMasterDetails> listfilterMasterDetails = new ArrayList<FilterMasterDetails>();

						listfilterMasterDetails.add(searchFilter);

						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,listfilterMasterDetails);

					}else
					{
						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails);
					} 

					if(globalconstant.listClientDetails != null)
					{ 

						ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

						int count = globalconstant.listClientDetails.size();

						for(int i=0;i<count;i++)
						{ 
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							// Rows without both coordinates get 60001 and sort last.
							if(clientDetails.latitude!=null && clientDetails.latitude.length() >0 && clientDetails.longitude!=null && clientDetails.longitude.length() >0)
							{  	          	     		
								Double value =  (Double) globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()) ,Double.parseDouble(clientDetails.longitude.toString()));

								clientDetails.distance = (value / 1000.0);

							}else
							{
								clientDetails.distance = 60001.0;
							}        	     	                      	      	    
						}

						// Ascending distance, so the nearest row of each client is the one kept
						// below.
						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
							public int compare(ClientDetails obj_user1, ClientDetails obj_user2) {
								return obj_user1.distance.compareTo(obj_user2.distance);
							}
						});


						// Duplicates are removed by key in one pass over the rows already kept.
						ArrayList<ClientDetails> tempClientDetails = new ArrayList<ClientDetails>();

						int listsize = globalconstant.listClientDetails.size();

						for(int i=0;i<listsize;i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);

							int tempListsize = tempClientDetails.size();

							boolean isFound = false;

							for(int j=0;j<tempListsize;j++)
							{
								ClientDetails clientDetailstemp = tempClientDetails.get(j);
								if(clientDetailstemp.key == clientDetails.key)
								{
									isFound = true;

								}
							}

							if(!isFound)
							{
								tempClientDetails.add(clientDetails);
							}
						}														

						/** Drop duplicate clients */
						globalconstant.listClientDetails = tempClientDetails;


						int size = globalconstant.listClientDetails.size();

						for(int i=0;i<size;i++)
						{
							ClientDetails tb_aa = globalconstant.listClientDetails.get(i);

							if(tb_aa.featurelisting == 1)
							{
								listforFeaturedList.add(tb_aa);
							}else
							{
								listforOtherList.add(tb_aa);
							}
						}

						if(listforFeaturedList!= null && listforFeaturedList.size() > 0)
						{
							globalconstant.isFeaturelist = true;

							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
								{ 
									return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
								}
							});	        					

						}else
						{
							globalconstant.isFeaturelist = false;
						}	      	     	

						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();	           	            	     		      	            	     		

						if(globalconstant.isFeaturelist)
						{	      	     		      	            	     		
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		

						}else
						{									
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		
						}	

						totalListSize = subsidiesList.size();                     	     		

					}
				} catch(Exception e)
				{
					e.printStackTrace();
				}		      
			}else if(globalconstant.flagPopularity)
			{   
				// Popularity for an ordinary category keeps the query order, with featured clients
				// moved to the front.
				globalconstant.flag_WhatsnewIDOrEditor = false;

				try {
					subsidiesList = new ArrayList<ClientDetails>();

					if(searchFilter != null)
					{
						ArrayList<FilterMasterDetails> listfilterMasterDetails = new ArrayList<FilterMasterDetails>();

						listfilterMasterDetails.add(searchFilter);

						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,listfilterMasterDetails);

					}else
					{
						globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails);
					}

					// If the query returns null, subsidiesList stays the empty list made above.
					if(globalconstant.listClientDetails != null)
					{  	

						ArrayList<ClientDetails> listforFeaturedList	= new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList	= new ArrayList<ClientDetails>();

						int size = globalconstant.listClientDetails.size();

						for(int i=0;i<size;i++)
						{
							ClientDetails tb_aa = globalconstant.listClientDetails.get(i);

							if(tb_aa.featurelisting == 1)
							{
								listforFeaturedList.add(tb_aa);
							}else
							{
								listforOtherList.add(tb_aa);
							}
						}

						if(listforFeaturedList!= null && listforFeaturedList.size() > 0)
						{
							globalconstant.isFeaturelist = true;

							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								public int compare(ClientDetails obj_user1, ClientDetails obj_user2)
								{ 
									return ((globalconstant.isEnglishLanguage)?obj_user1.client_name_en.compareTo(obj_user2.client_name_en):obj_user1.client_name_ar.compareTo(obj_user2.client_name_ar));
								}
							});	        					

						}else
						{
							globalconstant.isFeaturelist = false;
						}	      	     	

						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();	           	            	     		      	            	     		

						if(globalconstant.isFeaturelist)
						{	      	     		      	            	     		
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		

						}else
						{									
							subsidiesList.addAll(listforOtherList);			    	            	     		      	            	     		
						}

					}

				} catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}        	
	}

	/**
	 * Closes the message dialog after a delay that grows with the record count: 2000 ms up to 500
	 * rows, 4000 ms above 500, 6000 ms above 1000. For example, 750 rows give 4000 ms.
	 */
	public static  void closeCustomDialogInInterval(int p_recordsCount) 
	{
		// The check for more than 100 rows keeps the 2000 ms value.
		int interval = 2000;
		if(p_recordsCount > 100)
			interval = 2000;
		if(p_recordsCount > 500)
			interval = 4000;
		if(p_recordsCount > 1000)
			interval = 6000;

		// A one-shot Timer closes the dialog from its own thread and then cancels itself.
		final Timer t = new Timer();//init the timer

		t.schedule(new TimerTask(){

			@Override
			public void run() {

				closeCustomAlertDialog();
				t.cancel();
			}

		} , interval);

	}

	/**
	 * Lets a scroll gesture move the stored index touch point and jump the list while dragging
	 * along the side index.
	 */
	private class ListIndexGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
		{

			// Scroll distances are subtracted, so the stored point follows the finger.
			sideIndexX = sideIndexX - distanceX;
			sideIndexY = sideIndexY - distanceY;

			// The list jumps only while the point stays at or beyond the index's top-left corner.
			if (sideIndexX >= 0 && sideIndexY >= 0) 
			{
				try
				{
					displayListItem();
				} catch(Exception e) 
				{
					e.printStackTrace();
				}
			}

			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	protected GestureDetector mGestureDetector;

	public static void displayListItem()
	{
		// Maps the stored touch height to a letter group and scrolls the list to that group's
		// header row.
		double pixelPerIndexItem = 0;

		if(globalconstant.isEnglishLanguage)
		{
			pixelPerIndexItem = (double) sideIndexHeight / indexListSize;

		}else
		{
			pixelPerIndexItem = (double) sideIndexleftHeight / indexListleftSize;
		}

		// Each group gets an equal slice of the index height. With 520 px and 26 groups a slice is
		// 20 px, so a touch at y = 130 selects group 6.
		int itemPosition = (int) (sideIndexY / pixelPerIndexItem);

		// In Arabic, the shown slot is mapped back to its letter group in the full index.
		if(!globalconstant.isEnglishLanguage && itemPosition >= 0 && itemPosition < leftIndexGroupList.size())
			itemPosition = leftIndexGroupList.get(itemPosition);

		PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) globalconstant.context.findViewById(R.id.customLV);
		ListView listView = pullToRefreshListView.getRefreshableView();

		// The group is clamped to dealList, so a touch below the last letter picks the last group.
		if (itemPosition < 0)
			itemPosition = 0;
		else if (itemPosition >= dealList.size())
			itemPosition = dealList.size() - 1;

		// Example: for "Apple", "Avocado", "Banana", dealList is [0, 2]. Group 1 ("B") gives 2 + 1
		// + 1 = 4, which is the row of the "B" header after the list's first row and the "A"
		// header with its two clients.
		int listLocation = dealList.get(itemPosition) + itemPosition + 1;

		// The target row never goes past totalListSize.
		if(listLocation>totalListSize)
			listLocation = totalListSize;

		// The floating section header hides while jumping; the list scroll code can show it again.
		globalconstant.linheadingLL.setVisibility(View.INVISIBLE); 

		globalconstant.tvlistHeader.setVisibility(View.INVISIBLE);
		listView.setSelection(listLocation);

		return;
	}

	private static ArrayList<ClientDetails> getIndexedBooks(ArrayList<ClientDetails> booksVector) 
	{
		// Inserts a header row before each run of clients sharing a first letter and records each
		// run's start in dealList. Featured clients share the "_" key.
		dealList.clear();

		ArrayList<ClientDetails> v = new ArrayList<ClientDetails>();

		String idx = null;
		String idx1;

		for (int i = 0; i < booksVector.size(); i++) 
		{
			ClientDetails temp = booksVector.get(i);
			// Non-featured clients are keyed by the lower-cased first character of the name in the
			// current language; an empty name would make substring throw.
			if(temp.featurelisting == 1)
			{
				idx1="_";

			}
			else if(globalconstant.isEnglishLanguage) 
			{
				idx1 = temp.client_name_en.substring(0, 1).toLowerCase();

			}else
			{
				idx1 = temp.client_name_ar.substring(0, 1).toLowerCase();
			}

			// A new header starts only when the key changes, so a sorted list gives one header per
			// letter. For "Apple", "Avocado", "Banana" the result is [A, Apple, Avocado, B,
			// Banana] with dealList [0, 2].
			if (!idx1.equalsIgnoreCase(idx)) 
			{
				ClientDetails cd = new ClientDetails();

				if(globalconstant.isEnglishLanguage)
					cd.client_name_en=idx1.toUpperCase();
				else
					cd.client_name_ar=idx1.toUpperCase();

				v.add(cd);
				idx = idx1;

				// This stores the client's index in the input, not the output, which is why
				// displayListItem adds the group number.
				dealList.add(i);
			}

			v.add(temp);
		}

		return v;
	}

	/**
	 * Method to get parent catName in index
	 * @param booksVector
	 * @return list
	 */
	private static ArrayList<ClientDetails> getParentCatName(ArrayList<ClientDetails> booksVector)
	{
		// Inserts a header row whenever the parent category name changes, compared without case.
		// Each header carries both full parent names and the upper-cased first letter of the
		// current language's name.
		ArrayList<ClientDetails> v = new ArrayList<ClientDetails>();

		String idx = null;
		String idx1;

		for (int i = 0; i < booksVector.size(); i++) 
		{
			ClientDetails temp = booksVector.get(i);

			if(globalconstant.isEnglishLanguage)
			{
				idx1 = temp.client_cat_parentName_en.toLowerCase();

			}else
			{
				idx1 = temp.client_cat_parentName_ar.toLowerCase();
			}

			if (!idx1.equalsIgnoreCase(idx)) 
			{
				ClientDetails cd = new ClientDetails();

				if(globalconstant.isEnglishLanguage)
				{
					cd.titletemp_en=temp.client_cat_parentName_en;
					cd.titletemp_ar=temp.client_cat_parentName_ar;
					cd.client_cat_parentName_en=idx1.toUpperCase().substring(0,1);

				}else
				{
					cd.titletemp_en=temp.client_cat_parentName_en;
					cd.titletemp_ar=temp.client_cat_parentName_ar;
					cd.client_cat_parentName_ar=idx1.toUpperCase().substring(0,1);
				}

				v.add(cd);
				idx = idx1;
			}

			v.add(temp);
		}

		return v;
	}

	/**
	 * Builds index entries from a list of first letters: one entry per run of equal letters, case
	 * ignored. For ["A", "A", "B"] the entries are [A, -1, -1] and [B, 0, 1]; the code shown here
	 * uses only the letter in element 0.
	 */
	private static ArrayList<Object[]> getListArrayIndex(String[] strArr) 
	{
		ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();

		int tmpPos = 0;

		String tmpLetter = "";
		String currentLetter;

		for (int j = 0; j < strArr.length; j++) 
		{
			currentLetter = strArr[j];

			if (!currentLetter.equalsIgnoreCase(tmpLetter)) 
			{
				tmpLetter = currentLetter;

				Object[] tmpIndexItem = new Object[3];

				tmpIndexItem[0] = tmpLetter;
				tmpIndexItem[1] = tmpPos - 1;
				tmpIndexItem[2] = j - 1;

				tmpPos = j + 1;

				tmpIndexList.add(tmpIndexItem);
			}
		}

		return tmpIndexList;
	}

	/**
	 * Rebuilds the side index for the current language from globalconstant.listClientDetails. It
	 * hides both indexes, shows one only for A-Z in ordinary categories, then draws letter labels
	 * into it and attaches the touch listener that jumps the list.
	 */
	public static void getDisplayListOnChange()
	{
		try
		{	               
			final LinearLayout sideIndexleft = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndexleft);                    	
			final LinearLayout sideIndex = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndex);

			sideIndexleft.setVisibility(View.GONE);
			sideIndex.setVisibility(View.GONE);

			if(globalconstant.isEnglishLanguage)
			{    		                    	

				{

					// The English index shows only for A-Z in ordinary categories, and only while
					// a GPS position is not pending.
					if(!globalconstant.flaglatlonnotavailbale && globalconstant.flagAZ && (category_key != globalconstant.client_EditorpicId && category_key != globalconstant.client_WhatsnewID))
					{
						sideIndex.setVisibility(View.VISIBLE);
					} 
				} 
				if(sideIndexleftHeight != 0)
				{
					sideIndexHeight = sideIndexleftHeight;                    			
				}else
				{                    		
					sideIndexHeight = sideIndex.getHeight();
				}        	    	

				if(sideIndexHeight == 0)
				{
					Display display = ((Activity) (globalconstant.context)).getWindowManager().getDefaultDisplay();
					sideIndexHeight = display.getHeight();
				}    	       		

				sideIndex.removeAllViews();

				if(sideIndex.getVisibility() == View.VISIBLE)
				{          	

					String[] strArr = new String[globalconstant.listClientDetails.size()];
					int j = 0;

					for (ClientDetails user: globalconstant.listClientDetails) 
					{
						if(user.featurelisting == 1)
						{
							strArr[j++] = "_";

						}else
						{
							strArr[j++] = user.client_name_en.substring(0, 1);
						}
					}

					indexList = getListArrayIndex(strArr);    		

					indexListSize = indexList.size();

					// There is room for one label per 25 px, and the count is halved until it
					// fits. With 500 px the limit is 20, so 26 groups halve to 13 and delta = 26 /
					// 13 = 2, meaning every second group is drawn.
					int indexMaxSize = (int) Math.floor(sideIndexHeight / 25);

					int tmpIndexListSize = indexListSize;

					// With a height of 0, or room for no labels, the count is not halved and delta
					// stays 1.
					if((sideIndexHeight!=0) && (indexMaxSize > 0))
					{
						if(indexMaxSize>0)
						{    			        		
							while (tmpIndexListSize >= indexMaxSize) 
							{
								try 
								{
									tmpIndexListSize = tmpIndexListSize / 2;
								} 
								catch (Exception e) 
								{
									e.printStackTrace();
									break;
								}
							}
						}    		
					}

					double delta = 0.0;
					if(tmpIndexListSize != 0)
					{
						delta = indexListSize / tmpIndexListSize;
					}

					Object[] tmpIndexItem = null;

					String tmpLetter = "";

					Typeface font = globalconstant.face_en;

					SITextView tmpTV;

					LinearLayout.LayoutParams params;
					double pos = 1;

					while (pos <= indexListSize) 
					{
						// When delta is above 1, an entry at an even position is drawn as a
						// bullet. With delta 2 the position stays odd (1, 3, 5), so only letters
						// appear; delta 3 gives 1, 4, 7, which alternates letter and bullet.
						if((int) delta>1)
						{					                	
							tmpIndexItem = indexList.get((int) pos - 1);
							tmpLetter = tmpIndexItem[0].toString();

							tmpTV = new SITextView(globalconstant.context);
							tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));
							tmpTV.setTypeface(font);
							tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_EN);

							if((int) pos % 2 ==0) 
							{
								tmpTV.setText("\u2022");
								tmpTV.setGravity(Gravity.CENTER);
								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
								tmpTV.setLayoutParams(params);
								sideIndex.addView(tmpTV);

							}else if((int) pos % 2 ==1)
							{
								// "_" marks featured clients and is drawn as a blank label.
								if(tmpLetter.equalsIgnoreCase("_"))
									tmpTV.setText(" ");
								else
									tmpTV.setText(tmpLetter);
								tmpTV.setGravity(Gravity.CENTER);
								params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
								tmpTV.setLayoutParams(params);
								sideIndex.addView(tmpTV);

							}    					   						

						}else
						{

							tmpIndexItem = indexList.get((int) pos - 1);
							tmpLetter = tmpIndexItem[0].toString();       					

							tmpTV = new SITextView(globalconstant.context);        			
							tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));
							tmpTV.setTypeface(font);
							tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_EN);
							if(tmpLetter.equalsIgnoreCase("_"))
								tmpTV.setText(" ");
							else
								tmpTV.setText(tmpLetter);
							tmpTV.setGravity(Gravity.CENTER);
							params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
							tmpTV.setLayoutParams(params);
							sideIndex.addView(tmpTV);  
						}

						// Labels all get weight 1, so they spread evenly over the index height.
						pos += delta;
					}

					// A touch stores its point, raises the index above the list and jumps;
					// returning false lets the gesture continue.
					sideIndex.setOnTouchListener(new OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) 
					{ 
						sideIndexX = event.getX(); 
						sideIndexY = event.getY(); 
						sideIndex.bringToFront(); 
						try 
						{ 
							displayListItem(); 
						} 
						catch (Exception e)
						{
							e.printStackTrace(); 
						} 
						return false; 
					}});
				}
			}else
			{

				/**Left side indexing.*/
				if(globalconstant.flagAZ && (category_key != globalconstant.client_EditorpicId && category_key != globalconstant.client_WhatsnewID))
				{
					sideIndexleft.setVisibility(View.VISIBLE);
				} 
				if(sideIndexHeight != 0)
				{
					sideIndexleftHeight = sideIndexHeight;    			
				}else
				{    		
					sideIndexleftHeight = sideIndexleft.getHeight();
				}
				if(sideIndexleftHeight == 0)
					sideIndexleftHeight = ((Activity) (globalconstant.context)).getWindowManager().getDefaultDisplay().getHeight();    	       		

				sideIndexleft.removeAllViews();

				if(sideIndexleft.getVisibility() == View.VISIBLE)
				{          	

					String[] strArr = new String[globalconstant.listClientDetails.size()];
					int j = 0;

					for (ClientDetails user: globalconstant.listClientDetails) 
					{
						if(user.featurelisting == 1)
						{
							strArr[j++] = "_";

						}else
						{
							strArr[j++] = user.client_name_ar.substring(0, 1);
						}
					}

					indexList = getListArrayIndex(strArr);    		

					indexListleftSize = indexList.size();

					// At most 25 letters stay on the Arabic index. With 30 groups the limit is 25
					// and 5 letters are removed at random.
					int printFromFixedSize = 25;

					int difference = indexListleftSize - printFromFixedSize > 0 ? printFromFixedSize : indexListleftSize;

					@SuppressWarnings("unused")
					int indexSize = 0;
					if(difference == 0)
						indexSize = (int) Math.floor(sideIndexleftHeight);
					else
						indexSize = (int) Math.floor(sideIndexleftHeight / difference);

					// A negative count, for 25 groups or fewer, skips the removal loop.
					int addtionalElementCount = indexListleftSize - printFromFixedSize;

					HashMap<Integer, String> arrInteger =  new HashMap<Integer, String>();

					int removedCount = 0;
					// The full list is copied first so that the kept letters can be mapped back to
					// their original group numbers.
					ArrayList<Object[]> fullIndexList = new ArrayList<Object[]>(indexList);

					/** Randomly drop letters so that at most the fixed count remains */
					while (removedCount < addtionalElementCount) 
					{	        		
						// The pick ranges from -1 to the original count minus 2. Picks that are
						// out of range or already used are drawn again, and each used position
						// number is recorded so it is not picked twice.
						int random = (int) Math.floor(((Math.random() * indexListleftSize))) - 1;

						if(!arrInteger.containsKey(random) && (random < indexList.size() && random >= 0))
						{
							arrInteger.put(random, indexList.get(random).toString());

							Object[] addtionalObject = indexList.get(random);
							indexList.remove(addtionalObject);
							removedCount++;
						}	        		
					}

					leftIndexGroupList.clear();
					for (Object[] keptItem : indexList)
						leftIndexGroupList.add(fullIndexList.indexOf(keptItem));

					indexListleftSize = indexList.size();
					int delta;
					indexListleftSize = indexList.size();
					indexListSize = indexList.size();
					int indexMaxSize;
					if(difference == 0)
						indexMaxSize = (int) Math.floor(sideIndexleftHeight);
					else
						indexMaxSize = (int) Math.floor(sideIndexleftHeight / difference);

					int tmpIndexListSize = indexListSize;

					// Halving works as in the English index, with the limit based on the number of
					// letters kept.
					while (tmpIndexListSize >= indexMaxSize) 
					{
						tmpIndexListSize = tmpIndexListSize / 2;
					}

					// delta is an int here, so positions step by whole entries.
					delta = 1;
					if(tmpIndexListSize != 0)
					{
						delta = indexListSize / tmpIndexListSize;
					}

					Object[] tmpIndexItem = null;

					String tmpLetter = "";

					Typeface font = globalconstant.face_ar;

					SITextView tmpTV;

					LinearLayout.LayoutParams params;

					int pos = 1;

					while (pos <= indexListleftSize) 
					{
						tmpIndexItem = indexList.get(pos - 1);
						tmpLetter = tmpIndexItem[0].toString();

						tmpTV = new SITextView(globalconstant.context);
						tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));        			            
						tmpTV.setTypeface(font);
						tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_AR);  

						if(tmpLetter.equalsIgnoreCase("_"))
							tmpTV.setText(" ");
						else
							tmpTV.setText(tmpLetter);

						params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);

						tmpTV.setLayoutParams(params);
						sideIndexleft.addView(tmpTV);  

						pos += delta;
					}

					sideIndexleft.setOnTouchListener(new OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) 
					{ 
						sideIndexX = event.getX(); 
						sideIndexY = event.getY(); 
						sideIndexleft.bringToFront(); 
						try 
						{ 
							displayListItem(); 
						} 
						catch (Exception e)
						{
							
							// If the jump fails, the Arabic index is rebuilt from the current
							// rows.
							getDisplayListOnChange();
							
						} 
						return false; 
					}});
				}  
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void SearchText()
	{

		// Runs a search on demand once there are at least 2 trimmed characters; an empty box shows
		// an empty result list, and a single character does nothing.
		String text=edtSearch.getText().toString().trim();

		if(text != null && text.length()>=2)
		{

			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			globalconstant.flagforhomesearch = true;

			searchText=text;

			try{

				if(Build.VERSION.SDK_INT>=11)new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else new AsyncforSearchListFill().execute();


			}catch(Exception e)
			{
				e.printStackTrace();
			}  

			edtSearch.requestFocus();
			edtSearch.setFocusable(true);
			edtSearch.setFocusableInTouchMode(true);
			edtSearch.requestFocus();	
			globalconstant.makeCursurAtLastInSearch(edtSearch);

			UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage", "UserInput", text, null);
		} else if(text.length() == 0)
		{
			ArrayList<Object> emptylist = new ArrayList<Object>();
			emptylist.clear();
			homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, emptylist, null);
			globalconstant.customListview.setAdapter(homesearchAdapter_new);

			edtSearch.requestFocus();
			edtSearch.setFocusable(true);
			edtSearch.setFocusableInTouchMode(true);
			edtSearch.requestFocus();	
			globalconstant.makeCursurAtLastInSearch(edtSearch);
		} 

	}  

	/**
	 * Searches filters, categories and clients for searchText and shows them in one list, in that
	 * order. The item click listener handles each row by its type.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void>
	{           
		protected void onPreExecute()
		{
			super.onPreExecute();

			// The shared result list is emptied before the query, so a click during the search
			// finds no stale rows.
			globalconstant.mParentSearchList_New.clearSearchedResultList();
		}		

		/**
		 * Each task keeps its own results, so several running at once do not mix rows; the last
		 * one to finish decides what shows.
		 */
		private ArrayList<Object> mResults = new ArrayList<Object>();

		@Override
		protected Void doInBackground(Integer... ksorttype) {

			try 
			{
				// Cleared so only this query's items remain in this task's results.
				mResults.clear();

				/** Add all filter items to master list */
				for(Object object : globalconstant.dbhelper.getFiltersListForSearchText(searchText))
				{
					mResults.add(object);
				}

				/** After filter items all category records will come */
				for(Object object : globalconstant.dbhelper.getCategoriesListForSearchText(searchText))
				{
					mResults.add(object);
				}

				/** At the end client will come */
				for(Object object : globalconstant.dbhelper.getClientsListForSearchText(searchText))
				{
					mResults.add(object);
				}           	


			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			return null;
		}       	

		@Override
		protected void onPostExecute(Void result)
		{			  			  
			// Results are copied into the shared list and get a new adapter on the UI thread; the
			// white background marks search mode.
			globalconstant.customListview.post(new Runnable() {  
				@Override  
				public void run() { 

					/** Pass array of searched list that will be added to adapter */ 
					globalconstant.mParentSearchList_New.clearSearchedResultList();
					for(Object object : mResults)
						globalconstant.mParentSearchList_New.addSearchedItem(object);

					homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context,globalconstant.mParentSearchList_New.getSearchedResultList(), null);

					globalconstant.customListview.setAdapter(homesearchAdapter_new);		            	     		            
					globalconstant.customListview.setBackgroundColor(Color.WHITE);
					homesearchAdapter_new.notifyDataSetChanged();
				}   
			});			

		}
	}

	/**
	 * Loads the filter masters for a category tapped in the search results, then opens a
	 * ClientListing for it, passing the count as sizefiltermaster.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void>
	{           

		String rgba;
		int category_key;
		int sizefiltermaster;
		String catName_ar;
		String catName_en;

		@Override
		protected Void doInBackground(String... data) {


			rgba = data[0];
			category_key =Integer.parseInt(data[1]);
			catName_ar =data[2];
			catName_en =data[3];


			// The global filter list is replaced on the background thread before the new screen
			// starts, and onCreate reads only the count when flagbelow4 is set.
			globalconstant.listfilterMasterDetails = new ArrayList<FilterMasterDetails>();  
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();

			return null;
		}       	

		protected void onPreExecute()
		{
			super.onPreExecute(); 
		}

		@Override
		protected void onPostExecute(Void result)
		{			
			super.onPostExecute(result);

			Intent client_cat_intent = new Intent(globalconstant.context.getParent(),
					ClientListing.class); 
			TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

			client_cat_intent.putExtra("rgba", rgba);
			client_cat_intent.putExtra("category_key", category_key);
			client_cat_intent.putExtra("clientName_ar", catName_ar);
			client_cat_intent.putExtra("clientName_en", catName_en);
			client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);

			parentActivity.startChildActivity("Home", client_cat_intent);	

		}
	}

	/**
	 * Fetches filter images that are not stored, saves them to the filter table and, on the UI
	 * thread, replaces the global image lists the strip draws from.
	 */
	public static class downloadParentImages extends AsyncTask<Void, Void, Void>{ 

		@Override
		protected void onPostExecute(Void result)
		{	
			super.onPostExecute(null);

			flagcontinue=false;  
			globalconstant.arrfilterNormalImages.clear();
			globalconstant.arrfilterNormalImages.addAll(mNormalImages);
			globalconstant.arrfilterSelectedImages.clear();
			globalconstant.arrfilterSelectedImages.addAll(mSelectedImages);
			if(globalconstant.filterAdapter!=null) globalconstant.filterAdapter.notifyDataSetChanged();
		}

		private ArrayList<byte[]> mNormalImages = new ArrayList<byte[]>();
		private ArrayList<byte[]> mSelectedImages = new ArrayList<byte[]>();

		@Override
		protected Void doInBackground(
				Void... params) {

			try {

				mNormalImages.clear();
				mSelectedImages.clear();

				sizefiltermaster = globalconstant.listfilterMasterDetails.size();

				for(int i=0;i<sizefiltermaster;i++)
				{


					FilterMasterDetails tb_aa = globalconstant.listfilterMasterDetails.get(i);

					if(tb_aa.filter_image_normal!=null && tb_aa.filter_image_normal.length>=2)
					{

						// add(i, ...) keeps each image at its filter's position; this works
						// because each pass adds exactly one entry to each list.
						mNormalImages.add(i,tb_aa.filter_image_normal);
						mSelectedImages.add(i,tb_aa.filter_image_selected);
					}else
					{

						byte[] normal=globalconstant.getLogoImage(tb_aa.filterMaster_imageURL_normal);
						byte[] selected=globalconstant.getLogoImage(tb_aa.filterMaster_imageURL_selected);

						// Downloaded images are written to the filter table, so later screens find
						// them stored and skip the download.
						globalconstant.dbhelper.insertImageForTable("TB_UM_FILTER", "FILTER_THUMB_NORMAL_OBJECT", "FILTER_ID", normal, tb_aa.key);
						globalconstant.dbhelper.insertImageForTable("TB_UM_FILTER", "FILTER_THUMB_SELECTED_OBJECT", "FILTER_ID", selected, tb_aa.key);

						mNormalImages.add(i,normal);
						mSelectedImages.add(i,selected);

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPreExecute()
		{		             		            		
			super.onPreExecute();

			// flagcontinue blocks a second download until onPostExecute clears it.
			flagcontinue=true; 
		}
	}

	private void setFontFaceTypeToViews(int p_choice) 
	{
		// 0 applies the English typeface and sizes; any other value applies the Arabic typeface.
		// Sizes are set only for the filter buttons of the chosen language.
		Typeface font = null;

		if(p_choice == 0)
			font = globalconstant.face_en;
		else
			font = globalconstant.face_ar;

		tvtitleHeader.setTypeface(font);
		tvtitle.setTypeface(font);
		tvSearchTemp.setTypeface(font);
		edtSearch.setTypeface(font);
		btnClear.setTypeface(font);
		btnClear_ar.setTypeface(font);
		globalconstant.btnatoz.setTypeface(font);
		globalconstant.btnaroundme.setTypeface(font);
		globalconstant.btnpopularity.setTypeface(font);     
		globalconstant.btnatozAR.setTypeface(font);
		globalconstant.btnaroundmeAR.setTypeface(font);
		globalconstant.btnpopularityAR.setTypeface(font);
		

		switch (p_choice) 
		{
		case 0:

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			globalconstant.btnatoz.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			globalconstant.btnaroundme.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			globalconstant.btnpopularity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
		
			break;

		case 1:

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvSearchTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);   			
			edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnClear_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			globalconstant.btnatozAR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			globalconstant.btnaroundmeAR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			globalconstant.btnpopularityAR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			
			break;

		default:
			break;
		}
	} 

	/**
	 * Downloads the header banner picked in onCreate, stores it on the advertisement object and in
	 * the advertisement table, then shows it on pull.
	 */
	public static class downloadHeaderClientImages extends AsyncTask<Void, Void, Void>{ 

		@Override
		protected void onPostExecute(Void result)
		{				     
			super.onPostExecute(null);	        	
			// The image the background step stored on the advertisement object is read here; more
			// than 2 bytes counts as an image.
			byte []byted=globalconstant.listForAdvertiseMent.get(headerSelectIndex).Advt_Image_Object;

			if(byted!=null && byted.length>2)
			{					            		     	        		
				Drawable d= new BitmapDrawable(BitmapFactory.decodeByteArray(byted, 0, byted.length));				

				globalconstant.bmpClientHeader=d;
				// listMode enables the pull direction for the newly available banner.
				listMode();


			}   	        	   		                                   

		}



		@Override
		protected Void doInBackground(
				Void... params) {

			AdvertisementDetails tb_aa=globalconstant.listForAdvertiseMent.get(headerSelectIndex);

			byte[] normal=globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);

			tb_aa.Advt_Image_Object = normal;			

			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal, globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);

			return null;
		}



		@Override
		protected void onPreExecute()
		{		             		            		
			super.onPreExecute();


		}
	}

	/**
	 * The footer counterpart of downloadHeaderClientImages, using footerSelectIndex.
	 */
	public static class downloadFooterClientImages extends AsyncTask<Void, Void, Void>{ 

		@Override
		protected void onPostExecute(Void result)
		{				     
			super.onPostExecute(null);	        	

			byte []byted=globalconstant.listForAdvertiseMent.get(footerSelectIndex).Advt_Image_Object;

			if(byted!=null && byted.length>2)
			{					            		     	        		
				Drawable d= new BitmapDrawable(BitmapFactory.decodeByteArray(byted, 0, byted.length));    		       		

				globalconstant.bmpClientFooter=d;

				listMode();
			}          	   		                                   

		}



		@Override
		protected Void doInBackground(
				Void... params) {

			AdvertisementDetails tb_aa=globalconstant.listForAdvertiseMent.get(footerSelectIndex);

			byte[] normal=globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);

			tb_aa.Advt_Image_Object = normal;			

			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal, globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);

			return null;
		}



		@Override
		protected void onPreExecute()
		{		             		            		
			super.onPreExecute();

		}
	}

	public static void openMessageDialog(String strmsg,boolean p_isButtonNeedToShow)
	{
		// Only one message dialog exists at a time; any earlier one is closed first.
		closeCustomAlertDialog();	

		// The dialog is built on the parent tab activity of the current context, 70 percent of the
		// display wide.
		customDialog=new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout((globalconstant.displayWidth*70)/100, LayoutParams.WRAP_CONTENT);
		// The dialog cannot be cancelled, so without the OK button only closeCustomAlertDialog
		// removes it, from the timed close or onStop.
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);

		if(!p_isButtonNeedToShow)   		btnDialogOK.setVisibility(View.GONE);

		tvAlertMsg.setText(strmsg);

		if(globalconstant.isEnglishLanguage)
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);                
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN); 

		}else
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);            	
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();   
				mIsDialogAlreadyDisplaying = false;
			}
		});

		customDialog.show();
		// The flag lets closeCustomAlertDialog and the timed close find this dialog open.
		mIsDialogAlreadyDisplaying = true;
	}

}
