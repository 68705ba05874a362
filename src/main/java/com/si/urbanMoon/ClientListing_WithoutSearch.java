/*
 * Shows one category's clients as a pull-to-refresh list that can be sorted A-Z, by distance or by
 * popularity, narrowed by filters, or replaced by a free-text search across categories, clients
 * and filters. onCreate reads the category and titles from the launching intent, loads the filter
 * masters and banner images, wires the controls, and calls fillAdapter, which starts the first
 * load through refreshFilterView. refreshFilterView runs AsyncforListFill: its background step
 * getData fills the static subsidiesList, and its post step rebuilds the UserListAdapter, the
 * filter strip and the side letter index made by getDisplayListOnChange. Most state lives in
 * static fields here and in globalconstant, so the activity, its tasks and other screens share it;
 * the three sort flags there choose the mode, and setCurrentFilter and setCurrentFilter_Arabic set
 * one while clearing the other two. Row clicks hand a chosen client or category to other screens
 * through the parent TabGroupActivity.
 */
package com.si.urbanMoon;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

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

/**
 * Extends HeaderFooter; resources, language_btn_width and language_btn_height are not declared
 * here, so they come from that superclass chain. Every executeOnExecutor call below sits behind an
 * SDK_INT >= 11 check, which the TargetApi annotation accompanies.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB) public
class ClientListing_WithoutSearch extends HeaderFooter
{
	/**
	 * Created in onResume, not here; the two language buttons call setMargins on it, so they rely
	 * on onResume having run before any click.
	 */
	private RelativeLayout.LayoutParams	mSearchViewLayoutParams = null;
	private LinearLayout.LayoutParams para;
	protected GestureDetector mGestureDetector;
	
	/**
	 * The one list-loading task. refreshFilterView starts a new one only when this is null or
	 * FINISHED, and onResume reloads only when it is not RUNNING. Being static, it outlives the
	 * activity instance that started it.
	 */
	public static AsyncforListFill asyncTask;
	/**
	 * Sort type requested while a load was running, or -1 when none is waiting.
	 */
	private static int pendingSortType = -1;
	/************************
	 * Decalartion Of Header
	 */
	private ImageButton ivMenu, langBtn, imgbtnchangelangArabic;
	
	/**
	 * Back arrows for the left-to-right and right-to-left layouts; outside search the one for the
	 * current language is visible, and showHideTopHeaderImage(1) hides both while the search field
	 * has focus.
	 */
	private ImageView imgViewBackEn, imgViewBackAr;
	
	private LinearLayout llFilterViewParentLayout;
	/**
	 * Placeholder row shown in place of edtSearch until it is tapped; showSearchView and
	 * hideSearchListingView swap the two.
	 */
	private LinearLayout llSearchTempViewLayout;
	
	/**
	 * Shown in place of the title text while the search field has focus, via
	 * showHideTopHeaderImage.
	 */
	static ImageView ivTopHeaderAppImage;
	/**
	 * Container of the search bar; its background is a grey colour while idle and a white drawable
	 * while searching.
	 */
	private static View viewTopSearch;
	/**
	 * Wrappers around the filter icons; downloadFilterImageLogic shows them when the category has
	 * at least one filter master and hides them otherwise.
	 */
	private static LinearLayout linImgfilter, linImgfilterAR;
	/**
	 * Filter icons for each language; onResume turns them red when it finds a selected filter and
	 * back to the normal icon otherwise.
	 */
	private static ImageView imgfilter, imgfilterAR;
	private SITextView tvtitle;
	private SITextView tvtitleHeader;
	private SITextView tvSearchTemp;
	private static HomeSearchAdapter	homesearchAdapter;
	/**
	 * Adapter for search results; while a search is active the language buttons only call
	 * notifyDataSetChanged on it, so the rows redraw in the new language without a reload.
	 */
	private static HomeSearchAdapter_New	homesearchAdapter_new;
	private SIEditText edtSearch;
	private SIButton btnClear, btnClear_ar;
	/**
	 * Text handed to AsyncforSearchListFill; it is set on the UI thread just before the task
	 * starts and read by its background step.
	 */
	private static String searchText;

    /**
     * Scroll hints beside the filter strip; SwithViewRuntime shows them only when there are more
     * than four filter masters, matching the four touch slots set up in fillAdapter.
     */
    private static ImageView imgfilterleft, imgfilterright;
    /**
     * Category being listed. Static because the static loaders getData, taskinBackground and
     * getDisplayListOnChange read it, so a newer instance of this activity replaces it for all of
     * them.
     */
    static int category_key;
    /**
     * Taken from the launching intent and passed on unchanged to the branch and client detail
     * screens.
     */
    int subcategory_key, parent_key;
    /**
     * Filter-items popup, rebuilt on each fillAdapter call and shown below the A-Z button when a
     * filter master with more than one item is tapped.
     */
    private PopupWindow popupWindow;
    
    String catName_ar, catName_en;
    /**
     * Titles of this list in each language; the header, the filter screen and the detail screens
     * use them, and the launching screens put the category name under these keys.
     */
    String clientName_ar, clientName_en;
    int subcat = 0;
	
	/**
	 * Search debounce: each keystroke cancels the pending timer, so a query runs only after typing
	 * has paused for this long.
	 */
	private final long DELAY = 500; // milliseconds
	/**
	 * Replaced with a new Timer for each scheduled search, because a cancelled java.util.Timer
	 * cannot schedule again; onDestroy cancels whichever one is current.
	 */
	private Timer timer = new Timer();
	/**
	 * Number of filter masters for category_key. It comes from the intent when flagbelow4 is set,
	 * from the database in onCreate otherwise, and is recounted from listfilterMasterDetails by
	 * several methods below.
	 */
	static int sizefiltermaster;
	/**
	 * Four markers in the filter popup; the filter strip's touch listener shows only the one
	 * matching the touched quarter of the screen width.
	 */
	private ImageView imgView1, imgView2, imgView3, imgView4;
	/**
	 * Done buttons for each language; either one just dismisses the popup, whose dismiss listener
	 * then resets the highlight.
	 */
	private FrameLayout btnDone, btnDoneAr;
	
	/**
	 * Container found by R.id.lldata into which onCreate inflates the clientcategory_relative
	 * layout holding this screen's views.
	 */
	static ViewGroup	vg;
	/**
	 * Positions in globalconstant.listForAdvertiseMent of the banners being downloaded; the
	 * download tasks read these to know which entry to fetch, store and decode.
	 */
	private static int footerSelectIndex, headerSelectIndex;
    /**
     * The single progress dialog; openMessageDialog closes any earlier one before building a new
     * one.
     */
    static Dialog customDialog = null;
    /**
     * Letter-index entries from getListArrayIndex, rebuilt by getDisplayListOnChange;
     * displayListItem reads them for the Arabic jump target.
     */
    private static ArrayList<Object[]> indexList = null;
    /**
     * Input positions where getIndexedBooks inserted a header row; displayListItem maps a touched
     * letter to a list row through them.
     */
    protected static List<Integer> dealList = new ArrayList<Integer>();
    /**
     * flagcontinue is true while downloadParentImages runs, so downloadFilterImageLogic does not
     * start a second one; flagDownload records that some filter master lacked an image while a
     * network was available.
     */
    private static boolean flagcontinue = false, flagDownload = false;
    
    /**
     * Whether the search field is open; the language buttons and setLangView use it to keep the
     * sort bar and side indexes hidden during search.
     */
    private static boolean mIsSearchBoxCurrentlyVisible = false;
	/**
	 * Lets closeCustomAlertDialog dismiss only a dialog that openMessageDialog showed and that has
	 * not been closed yet.
	 */
	static boolean mIsDialogAlreadyDisplaying = false;
	
	/**
	 * Rows the list adapter shows, clients plus inserted header rows. getData replaces it on each
	 * load, and the row click handler indexes it with position - 1.
	 */
	static ArrayList<ClientDetails> subsidiesList = new ArrayList<ClientDetails>();
	/**
	 * True when both banner drawables exist and the list pulls both ways; the refresh callbacks
	 * then also set the drawable for the opposite end.
	 */
	private static boolean flagModeboth = false;
	/**
	 * Set in onCreate and cleared by downloadFilterImageLogic, so the filter images are prepared
	 * only after the first load of each launch.
	 */
	private static boolean flagFilter;
	/**
	 * Set in onCreate and onResume and cleared in onPause and onStop; refreshFilterView shows its
	 * loading dialog only while it is true.
	 */
	private static boolean isboolClientList=false;
	/**
	 * When true, AsyncforListFill cancels itself in each of its steps; this class only ever
	 * assigns false to it.
	 */
	public static boolean isAsynchCancel = false;
	
	
	/**
	 * Row count of subsidiesList after a load; displayListItem clamps its jump target to it.
	 */
	protected static int totalListSize = 0;
	/**
	 * Search-field margins in pixels, computed in onResume with getDp2Px: 5 dp top and bottom, and
	 * 10 dp on the side where the text starts, left for English and right for Arabic.
	 */
	protected static int paddingTop = 0;
	protected static int paddingBottom = 0;
	
	protected static int paddingLeft_en = 0;
	protected static int paddingRight_en = 0;
	
	protected static int paddingLeft_ar = 0;
	protected static int paddingRight_ar = 0;
	/**
	 * Category colour copied from globalconstant.colorarr. onCreate passes elements 3, 0, 1 and 2
	 * to Color.argb, so element 3 is the alpha and elements 0 to 2 are red, green and blue.
	 */
	private static int[] colorarr;
	
	/**
	 * Empty click listener placed on both side indexes in fillAdapter. Setting it makes those
	 * views clickable, so they consume the whole touch sequence and their touch listeners, which
	 * return false, still receive the move events.
	 */
	protected View.OnClickListener onClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		}
	};
	
	/**
	 * Reads the category and titles from the intent, resets the shared sort and search flags to
	 * A-Z with no search, prepares the banners, the list and the filter strip, and registers the
	 * listeners. The first data load starts in fillAdapter near the end, after all list-related
	 * views have been found.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// globalconstant.context still points at the previously resumed screen here, because
		// onResume is what assigns this activity to it.
		Toast.makeText(globalconstant.context, "ClientListing_WithoutSearch onCreate()", Toast.LENGTH_SHORT).show();
		
		// onCreate, onResume and onDestroy all reset this to false, so a new launch never starts
		// with its loader cancelled.
		ClientListing_WithoutSearch.isAsynchCancel = false;
		flagFilter = true;
		// No filter master is highlighted; the filter strip toggles this between -1 and the tapped
		// position, and the popup's dismiss listener sets -5.
		globalconstant.posselectedImage = -1;
		
		// Stops the GPS service once any non-zero coordinate is known; a position of exactly 0.0,
		// 0.0 counts as no location here and in refreshFilterView.
		if (globalconstant.currentLatitude != 0.0 || globalconstant.currentLongitude != 0.0) {
			stopService(new Intent(ClientListing_WithoutSearch.this,MyServiceGPS.class));
		}
		
		globalconstant.flagresumeinclient = false;
		globalconstant.IsAddRequired = false;
		
		// Published so other screens can reach this instance; onDestroy sets it back to null. It
		// is assigned again further down.
		globalconstant.initClientCat_WithoutSearch = this;
		
		// Each launch starts sorted A-Z, so the setCurrentFilter block further down takes its A-Z
		// branch.
		globalconstant.flagAZ = true;
		globalconstant.flagAroundMe = false;
		globalconstant.flagPopularity = false;
		globalconstant.flagforhomesearch = false;
		
		// Defaults to 0 when the extra is missing, and the filter masters and client lists are
		// then queried for key 0.
		category_key = getIntent().getIntExtra("category_key", 0);
		
		// With flagbelow4 the launching screen has already loaded listfilterMasterDetails
		// (Asynchforfilter does so) and passes only its size; otherwise the masters are read from
		// the database here on the main thread.
		if (globalconstant.flagbelow4) {
			sizefiltermaster=getIntent().getIntExtra("sizefiltermaster", 0);
		} else {
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();
		}
		
		// Starts each launch with no selected filters, so the red-icon check in onResume cannot
		// find leftovers from an earlier category.
		globalconstant.selelectedFiltersList.clear();
	    
		vg = (ViewGroup) findViewById(R.id.lldata);
		
		// The inflated layout supplies every view looked up below, so this must come before the
		// findViewById calls.
		ViewGroup.inflate(ClientListing_WithoutSearch.this,R.layout.clientcategory_relative, vg);
		// Set before fillAdapter so that its first refreshFilterView shows the loading dialog.
		isboolClientList = true;

		imgfilterleft = (ImageView) findViewById(R.id.imgfilterleft);
		imgfilterright = (ImageView) findViewById(R.id.imgfilterright);
		imgfilter = (ImageView) findViewById(R.id.imgfilter);
		imgfilterAR = (ImageView) findViewById(R.id.imgfilterAR);

		// Cleared so no progress indicator from an earlier screen is reused by this one.
		globalconstant.clientlistingProgress = null;
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client List View");
		
		// Both banner drawables are cleared first, so listMode sees only this category's banners.
		globalconstant.bmpClientHeader=null;
        globalconstant.bmpClientFooter=null;

        
    	// Scans advertisements for this category's top (TB) and bottom (BB) banners at location C.
    	// A stored image of at least two bytes is decoded now; otherwise the entry's index is
    	// recorded and, with a network, a download task fetches, stores and decodes it and then
    	// calls listMode. Example: a TB banner holding 5000 bytes sets bmpClientHeader here, while
    	// a BB banner with no bytes starts downloadFooterClientImages.
    	if (globalconstant.listForAdvertiseMent != null) 
        {
            int size = globalconstant.listForAdvertiseMent.size();
            int cnt = 0;
            
            for (int i = 0; i < size; i++) 
            {
                AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent.get(i);
                if (adv_obj.advt_Type.equalsIgnoreCase("TB") && adv_obj.advt_Location.equalsIgnoreCase("C") && adv_obj.category_id == category_key) 
                {
                    if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2) 
                    {
                        globalconstant.bmpClientHeader = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0,adv_obj.Advt_Image_Object.length));
                    } 
                    else 
                    {
                        headerSelectIndex = i;
                        if (globalconstant.isNetworkAvailable(getApplicationContext())) 
                        {
                            // From API 11 plain execute() runs AsyncTasks one at a time on a
                            // single thread, so the thread-pool executor lets this download run
                            // alongside the list load; older versions only have execute().
                            if (android.os.Build.VERSION.SDK_INT >= 11) 
                            {
                                new downloadHeaderClientImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } 
                            else 
                            {
                                new downloadHeaderClientImages().execute();
                            }
                        }
                    }
                    cnt++;
                }
                else if (adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("C") && adv_obj.category_id == category_key) 
                {
                    if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2) 
                    {
                        globalconstant.bmpClientFooter = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
                    }
                    else 
                    {
                        footerSelectIndex = i;
                        if (globalconstant.isNetworkAvailable(getApplicationContext())) 
                        {
                            if (android.os.Build.VERSION.SDK_INT >= 11) 
                            {
                                new downloadFooterClientImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } 
                            else 
                            {
                                new downloadFooterClientImages().execute();
                            }
                        }
                    }
                    cnt++;
                }
                // Stops scanning once three matching banners have been counted, since cnt then
                // exceeds 2.
                if (cnt > 2) 
                {
                    break;
                }
            }
        }
        globalconstant.IsAddRequired=false;
		
		globalconstant.initClientCat_WithoutSearch = this;
		
		// Read but not used further in this class.
		subcat = getIntent().getIntExtra("subcat", 0);
		
		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");
		
		subcategory_key = getIntent().getIntExtra("subcategory_key", 0);
		
		catName_ar = getIntent().getStringExtra("catName_ar");
		catName_en = getIntent().getStringExtra("catName_en");
		
		parent_key = getIntent().getIntExtra("parent_key", 0);
		
		// tvtitle and tvtitleHeader both show the list title; onResume and the language buttons
		// set their text, gravity and font together.
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		ivTopHeaderAppImage = (ImageView) findViewById(R.id.imgCenterTop);
		tvtitle = (SITextView) findViewById(R.id.tvsubtitle);

		
		ivMenu = (ImageButton) findViewById(R.id.imgbtnback);
		
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// The header keeps the title text visible and hides the app image and the menu button on
		// this screen.
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		ivTopHeaderAppImage.setVisibility(View.GONE);
		ivMenu.setVisibility(View.GONE);
		
		// The search bar's parent layout is set to GONE, so the bar's views are found here but the
		// bar itself is hidden on this screen.
		viewTopSearch = findViewById(R.id.viewTopSearch);
		((LinearLayout)viewTopSearch.getParent()).setVisibility(View.GONE);
		edtSearch = (SIEditText) viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout) viewTopSearch.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView) viewTopSearch.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton) viewTopSearch.findViewById(R.id.btnclear);
		btnClear_ar = (SIButton) viewTopSearch.findViewById(R.id.btnclear_ar);
		
		linImgfilter = (LinearLayout) findViewById(R.id.linImgfilter);
		linImgfilterAR = (LinearLayout) findViewById(R.id.linImgfilterAR);
		
		
		// These views are stored in globalconstant so static methods and adapters can reach them;
		// a newer instance of this screen overwrites them.
		globalconstant.linfilterbuttonsViews = (LinearLayout) findViewById(R.id.linfilterbuttonsViews);
		globalconstant.linfilterbuttons = (LinearLayout) findViewById(R.id.linfilterbuttons);
		globalconstant.linfilterbuttonsAR = (LinearLayout) findViewById(R.id.linfilterbuttonsAR);

		globalconstant.linheadingLL = (LinearLayout) findViewById(R.id.headingLL);
		globalconstant.linfortvpath = (LinearLayout) findViewById(R.id.linfortvpath);
		
		globalconstant.btnatoz = (SIButton) findViewById(R.id.btnatoz);
		globalconstant.btnaroundme = (SIButton) findViewById(R.id.btnaroundme);
		
		globalconstant.btnpopularity = (SIButton) findViewById(R.id.btnpopularity);
		globalconstant.btnatozAR = (SIButton) findViewById(R.id.btnatozAR);
		globalconstant.btnaroundmeAR = (SIButton) findViewById(R.id.btnaroundmeAR);
		globalconstant.btnpopularityAR = (SIButton) findViewById(R.id.btnpopularityAR);

		globalconstant.llsideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		globalconstant.llsideIndexleft = (LinearLayout) findViewById(R.id.sideIndexleft);
		
		globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
		// Stops the overscroll glow so it does not fight the pull-to-refresh gesture.
		globalconstant.pullToRefreshClientListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		
		viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
		
		// Views have not been laid out during onCreate, so getHeight returns 0 here and
		// getDisplayListOnChange later falls back to the other index's height or the display
		// height.
		sideIndexHeight = globalconstant.llsideIndex.getHeight();
		sideIndexleftHeight = globalconstant.llsideIndexleft.getHeight();
		// Keeps 30% of the measured height with integer arithmetic: 1000 px becomes 1000 - 700 =
		// 300 px.
		sideIndexHeight = sideIndexHeight - ((sideIndexHeight * 70) / 100);
		sideIndexleftHeight = sideIndexleftHeight - ((sideIndexleftHeight * 70) / 100);
		
		// Picks the pull directions from the banners decoded synchronously above; banners still
		// downloading call listMode again when they finish.
		ClientListing_WithoutSearch.listMode();
		// Pulling does not reload data: each callback only sets the banner drawable for the end or
		// ends in use and ends the refresh at once.
		globalconstant.pullToRefreshClientListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (flagModeboth) 
				{
					globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientFooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				}
				globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientHeader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.pullToRefreshClientListView.onRefreshComplete();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (flagModeboth) {
					globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientHeader,PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
				globalconstant.pullToRefreshClientListView.setLoadingDrawable(globalconstant.bmpClientFooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				globalconstant.pullToRefreshClientListView.onRefreshComplete();
			}
		});
		
		// Row clicks, the adapters and the side-index jump all work on this inner ListView rather
		// than on the pull-to-refresh wrapper.
		globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();
		globalconstant.tvlistHeader = (SITextView) findViewById(R.id.tv);

		// The filter strip gets an adapter only when the category has filter masters and is
		// neither the what's-new nor the editor-pick category.
		if (sizefiltermaster > 0 && category_key != globalconstant.client_WhatsnewID && category_key != globalconstant.client_EditorpicId) 
		{
			globalconstant.filterAdapter = new GalleryAdapter(ClientListing_WithoutSearch.this, sizefiltermaster);
		}
		else 
		{
			globalconstant.filterAdapter = null;
		}
		globalconstant.filterListview = (HorizontalListView) findViewById(R.id.horizonatallistview);
		

		// Highlights the A-Z button in both sort bars; both bars are set so switching language
		// later shows the same mode.
		if (globalconstant.flagAZ) 
		{
			setCurrentFilter(0);
			setCurrentFilter_Arabic(0);
		}
		else if (globalconstant.flagAroundMe) 
		{
			setCurrentFilter(1);
			setCurrentFilter_Arabic(1);
		}
		else if (globalconstant.flagPopularity) 
		{
			setCurrentFilter(2);
			setCurrentFilter_Arabic(2);
		}

		globalconstant.layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		// colorarr must be set before fillAdapter, because the loader's post step passes it to the
		// new UserListAdapter.
		colorarr = globalconstant.colorarr;
		if (globalconstant.filterListview != null) 
		{
			globalconstant.filterListview.setBackgroundColor(Color.argb(colorarr[3],colorarr[0], colorarr[1], colorarr[2]));
		}
		
		// Starts the first load and wires the sort buttons and the filter popup; it needs
		// customListview, filterListview and the sort buttons found above.
		fillAdapter();
		SwithViewRuntime(0);
		
		// Switches to Arabic: saves language 1, mirrors the title, search bar and margins, swaps
		// fonts, then rebuilds the list for the current sort so headers and the letter index use
		// Arabic names. While a search is open only the search adapter redraws.
		langBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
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
					
					// 1 stands for Arabic and 0 for English, the same values
					// setFontFaceTypeToViews takes.
					splash1.saveAppLanguage(1);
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
					if (globalconstant.mLastSearchInClientListingScreen.length() > -1 && mIsSearchBoxCurrentlyVisible) 
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					} 
					else 
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.VISIBLE);
					}
					tvtitleHeader.setText(clientName_ar);
					tvtitle.setText(clientName_ar);
					tvtitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					globalconstant.tvlistHeader.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					// The language button gets a fixed size from the superclass and a 30 px left
					// margin so it sits at the left edge in the right-to-left header.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30, 0, 0, 0);
					imgbtnchangelangArabic.setLayoutParams(mParam);
					
					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar_ar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
					edtSearch.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
					
					// Uses the Arabic margins: no space on the left and 10 dp on the right, where
					// the search icon is drawn.
					mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
					
					setFontFaceTypeToViews(1);
				}
				// Called after isEnglishLanguage has changed, so it shows the buttons, sort bar
				// and side index for the new language.
				setLangView();
				globalconstant.mainscreen.changeTitle();
				
				if (globalconstant.flagforclientlistingsearch && homesearchAdapter_new!=null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}
				else
				{
					// The list and its pull mode are looked up again before reloading, because
					// refreshFilterView, the adapters and displayListItem all reach the list
					// through these shared fields.
					globalconstant.customListview = null;
		            globalconstant.pullToRefreshClientListView = null;
		            globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
		            ClientListing_WithoutSearch.listMode();
		            globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();
		            
					if (globalconstant.flagAZ) 
					{
						setCurrentFilter(0);
						setCurrentFilter_Arabic(0);
						refreshFilterView(0);
					} 
					else if (globalconstant.flagAroundMe) 
					{
						setCurrentFilter(1);
						setCurrentFilter_Arabic(1);
						refreshFilterView(1);
					} 
					else if (globalconstant.flagPopularity) 
					{
						setCurrentFilter(2);
						setCurrentFilter_Arabic(2);
						refreshFilterView(2);
					}
					
					if (globalconstant.filterAdapter != null) {
						globalconstant.filterAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		
		// Mirror of the Arabic button: switches to English, saves language 0, restores
		// left-aligned text and margins, and reloads the list so headers and the index use English
		// names.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
					if (globalconstant.mLastSearchInClientListingScreen.length() > -1 && mIsSearchBoxCurrentlyVisible) 
					{
						imgViewBackEn.setVisibility(View.INVISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					} 
					else 
					{
						imgViewBackEn.setVisibility(View.VISIBLE);
						imgViewBackAr.setVisibility(View.INVISIBLE);
					}
					
					tvtitleHeader.setText(clientName_en);
					tvtitle.setText(clientName_en);
					tvtitle.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
					globalconstant.tvlistHeader.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
					
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.tvlistHeader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					
					tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
					tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
					edtSearch.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
					edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
					
					mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
					edtSearch.setLayoutParams(mSearchViewLayoutParams);
					edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en,0, 0, 0);
					
					setFontFaceTypeToViews(0);
				}
				setLangView();
				globalconstant.mainscreen.changeTitle();
				
				if (globalconstant.flagforclientlistingsearch && homesearchAdapter_new!=null)
				{
					homesearchAdapter_new.notifyDataSetChanged();
				}
				else
				{
					globalconstant.customListview = null;
		            globalconstant.pullToRefreshClientListView = null;
		            globalconstant.pullToRefreshClientListView = (PullToRefreshListView) findViewById(R.id.customLV);
		            ClientListing_WithoutSearch.listMode();
		            globalconstant.customListview = globalconstant.pullToRefreshClientListView.getRefreshableView();
					if (globalconstant.flagAZ) 
					{
						setCurrentFilter(0);
						setCurrentFilter_Arabic(0);
						refreshFilterView(0);
					}
					else if (globalconstant.flagAroundMe) 
					{
						setCurrentFilter(1);
						setCurrentFilter_Arabic(1);
						refreshFilterView(1);
					}
					else if (globalconstant.flagPopularity) 
					{
						setCurrentFilter(2);
						setCurrentFilter_Arabic(2);
						refreshFilterView(2);
					}
					
					if (globalconstant.filterAdapter != null) {
						globalconstant.filterAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		// Closes the keyboard, clears the shared advertisement flag, shows the tab bar again and
		// finishes this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsSearchBoxCurrentlyVisible = false;
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
				
			}
		});

		imgViewBackAr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIsSearchBoxCurrentlyVisible = false;
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		// Two modes. With text in the search field, position - 1 indexes the search results and
		// opens a branch list, client details, subcategories, events or another category listing.
		// Otherwise it indexes subsidiesList, skips header rows, and opens branch or client
		// details for the tapped client.
		globalconstant.customListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

		        // The field's current text decides the mode, not the shared search flags, so a
		        // typed but unsent query still treats taps as search-result taps.
		        if (edtSearch.getText().toString().trim().length() > 0)
				{
					ClientDetails clientDetails = null;
					CategoryDetails categoryDetail = null;
					// Results are stored categories first, then clients, then filters, in the
					// order AsyncforSearchListFill adds them, so the tapped row's type follows its
					// position.
					Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList().get(position-1);
					
					if (ITEM instanceof ClientDetails) 
					{
						clientDetails = (ClientDetails) ITEM;
						if (clientDetails != null) 
						{
							globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							
							if (clientDetails.client_cat_parent_RGBA != null && clientDetails.client_cat_parent_RGBA.length() == 4) 
							{
								globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
							}
	
							// Titles of the form "parent category | client name" in both languages
							// for the next screen's header.
							String branchName_ar = clientDetails.client_cat_parentName_ar + " | " + clientDetails.client_name_ar;
							String branchName_en = clientDetails.client_cat_parentName_en + " | " + clientDetails.client_name_en;
							
							if (globalconstant.isFlurry) 
							{
		                        HashMap<String, String> hashacatviewed = new HashMap<String, String>();
		                        hashacatviewed.put("ClientName", clientDetails.client_name_en);
		                        FlurryAgent.logEvent("Searched_Client_HomePage", hashacatviewed);
							}
		                    UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_HomePage", "ClientName",clientDetails.client_name_en, null);
							
							globalconstant.clientdetailsforclientlisting=clientDetails;
							
							// A client with hasMoreBranches equal to 1 opens the branch list
							// first; any other value opens its details directly.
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
			                    
			                    branch.putExtra("client_name_ar", clientDetails.client_name_ar);
			                    branch.putExtra("client_name_en", clientDetails.client_name_en);
			                    
			                    branch.putExtra("clientName_en",clientDetails.client_cat_parentName_en);
			                    branch.putExtra("clientName_ar",clientDetails.client_cat_parentName_ar);
	
			                    branch.putExtra("key", clientDetails.key);
			                    branch.putExtra("isFromSearchList", true);
			                    
			                    parentActivity.startChildActivity("Home", branch);
							} 
							else 
							{
								globalconstant.flagAroundMe = false;
			                    globalconstant.flagAZ = true;
			                    globalconstant.flagPopularity = false;
			                    
			                    Intent client = new Intent(globalconstant.context.getParent(),ClientDetailsActivity.class);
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
					else if (ITEM instanceof CategoryDetails) 
					{
						categoryDetail = (CategoryDetails) ITEM;
						if (categoryDetail != null) 
	                    {
							
							if (categoryDetail.category_name_en.equalsIgnoreCase("zain")) 
	                        {
	                            String key = "Zain Category";
	                            globalconstant.localytics_log(null, key);
	                        }
	                        // Category views are logged through the app's logging helper, Flurry
	                        // when enabled, and Google Analytics.
	                        String key = "Categories Viewed";
	                        Map<String, String> values = new HashMap<String, String>();
	                        values.put("Category Name", categoryDetail.category_name_en);
	                        globalconstant.localytics_log(values, key);
	                        
	                        if (globalconstant.isFlurry) 
	                        {
	                            HashMap<String, String> hashacatviewed = new HashMap<String, String>();
	                            hashacatviewed.put("Categories Viewed", categoryDetail.category_name_en);
	                            FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
	                        }
	                        UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed", "Categories Viewed", categoryDetail.category_name_en, null);
							
							// These locals shadow the activity's category_key, catName and
							// parent_key fields, so choosing a search result never changes this
							// screen's own category.
							int ishasCat, category_key;
			            	String catName_ar, catName_en, rgba;
			            	int parent_key;
			                ishasCat = categoryDetail.hasSubCategory;
			                
			                globalconstant.colorarr = globalconstant.RGBAtoARGB(categoryDetail.RGBA);
				            
			                catName_ar = categoryDetail.category_name_ar;
		                    catName_en = categoryDetail.category_name_en;
		                    parent_key = categoryDetail.parentKey;
		                    category_key = categoryDetail.key;
		                    rgba = categoryDetail.RGBA;
		                    globalconstant.colorarr = globalconstant.RGBAtoARGB(rgba);
			                // A category with subcategories opens the subcategory screen;
			                // otherwise the events category opens its own screen and any other
			                // opens a new client listing.
			                if (ishasCat == 1) 
			                {
		                    	globalconstant.flagAroundMe = false;
		                    	globalconstant.flagAZ = true;
		                    	globalconstant.flagPopularity = false;
		                    	globalconstant.flagforanimation = true;
		                    	Intent sub_cat_intent = new Intent(globalconstant.context.getParent(), SubCategories.class);
		                    	TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
		                        sub_cat_intent.putExtra("catName_ar", catName_ar);
		                        sub_cat_intent.putExtra("catName_en", catName_en);
		                        sub_cat_intent.putExtra("parent_key", parent_key);
		                        sub_cat_intent.putExtra("isFromSearchList", true);
		                        parentActivity.startChildActivity("Home",sub_cat_intent);
		                    } else { 
		                        if (category_key == globalconstant.client_EventId) {
		                        	globalconstant.flagAroundMe = false;
		                            globalconstant.flagAZ = true;
		                            globalconstant.flagPopularity = false;
		                            globalconstant.flagforanimation = true;
		                            globalconstant.flagcatpromotion = false;
		                            globalconstant.flagcatevent = true;
		                            Intent client_cat_intent = new Intent(
		                            		globalconstant.context.getParent(),
		                            		EventActivityCategory.class);
		                            TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
		                            parentActivity.startChildActivity("Home",
		                                                              client_cat_intent);
		                        } else {
		                        	globalconstant.flagAroundMe = false;
		                            globalconstant.flagAZ = true;
		                            globalconstant.flagPopularity = false;
		                            globalconstant.flagforanimation = true;
		                           
		                            // With flagbelow4, Asynchforfilter loads the filter masters
		                            // off the main thread and then opens the listing; otherwise
		                            // the listing is opened now and its onCreate reads the masters
		                            // itself.
		                            if (globalconstant.flagbelow4)
		                            {
		                            	String[] data=new String[4];
		                            	data[0]=rgba;
		                            	data[1]=String.valueOf(category_key);
		                            	data[2]=catName_ar;
		                            	data[3]=catName_en;		                            	
		                            	
		                            	if (android.os.Build.VERSION.SDK_INT >= 11) 
		                            	{
		                            		new Asynchforfilter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
		                            	} 
		                            	else
		                            	{
		                            		new Asynchforfilter().execute(data);
		                            	}
		                            }
		                            else
		                            {
		                            	 Intent client_cat_intent = new Intent(globalconstant.context.getParent(),ClientListing_WithoutSearch.class);
		                            	 TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
		                            	 client_cat_intent.putExtra("rgba", rgba);
		                            	 client_cat_intent.putExtra("category_key", category_key);
		                            	 client_cat_intent.putExtra("clientName_ar", catName_ar);
		                            	 client_cat_intent.putExtra("clientName_en", catName_en);
		                            	 client_cat_intent.putExtra("isFromSearchList", true);
		                            	 parentActivity.startChildActivity("Home",client_cat_intent);
									}
		                        }
		                       
		                    }
						}
					}
					
					
				} 
		        else 
		        {
		            // Listing mode: the tapped row comes from subsidiesList.
		            view.setSelected(false);
		            // While the distance sort has no location the list holds only the GPS message
		            // row, so taps are ignored.
		            if (!globalconstant.flaglatlonnotavailbale) 
		            {
		            	ClientDetails clientDetails = null;
		            	globalconstant.flagforanimation=true;
						// A row yields a client unless its index is in arrayforTitle; for the
						// distance and popularity sorts every tapped row yields a client.
						if (globalconstant.flag_WhatsnewIDOrEditor) 
						{
							if (globalconstant.flagPopularity || globalconstant.flagAroundMe) 
							{
				                clientDetails = subsidiesList.get(position - 1);
				            } 
							else if (globalconstant.flagAZ) 
							{
								if (!globalconstant.arrayforTitle.contains(position - 1)) 
								{
									clientDetails = subsidiesList.get(position - 1);
								}
							}
						}
						else
						{
			                 if (globalconstant.flagPopularity || globalconstant.flagAroundMe) 
			                 {
			                	 clientDetails = subsidiesList.get(position - 1);
			                 }
			                 else if (!globalconstant.arrayforTitle.contains(position - 1))
			                 {
			                	 clientDetails = subsidiesList.get(position - 1);
			                 }
						}
		                // Null here means a header row was tapped, and nothing opens.
		                if (clientDetails != null) 
		                {
		                	globalconstant.strWebViewTitleEn = clientDetails.client_name_en;
		                	globalconstant.strWebViewTitleAr = clientDetails.client_name_ar;
		                	// Titles combine this list's own title with the client name, e.g.
		                	// "Cafes | Client".
		                	String branchName_ar = clientName_ar + " | " + clientDetails.client_name_ar;
							String branchName_en = clientName_en + " | " + clientDetails.client_name_en;
	
							globalconstant.clientdetailsforclientlisting=clientDetails;
							if (globalconstant.flag_WhatsnewIDOrEditor) 
		                    {
								// For what's-new and editor-pick lists, looks up the client's
								// category link for this category_key before opening details.
								globalconstant.clientdetailsforclientlisting.specificCatTranID=globalconstant.dbhelper.getCatTranIDForClientId(clientDetails.key,category_key);
							}
		                    if (clientDetails.hasMoreBranches == 1) 
		                    {
		                    	globalconstant.flagforanimation=true;
		                    	catName_en = getIntent().getStringExtra("catName_en");
								String client_name_ar = clientDetails.client_name_ar;
								String client_name_en = clientDetails.client_name_en;
								
								Intent branch = new Intent(globalconstant.context.getParent(), BranchDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								
								branch.putExtra("branchName_ar", branchName_ar);
								branch.putExtra("branchName_en", branchName_en);
								
								branch.putExtra("rgbarr", colorarr);
								branch.putExtra("key", clientDetails.key);
								
								branch.putExtra("category_key", category_key);
								
								branch.putExtra("client_name_ar", client_name_ar);
								branch.putExtra("client_name_en", client_name_en);
								
								branch.putExtra("parent_key", parent_key);
								branch.putExtra("catName_ar", catName_ar);
								branch.putExtra("catName_en", catName_en);
								
								branch.putExtra("clientName_ar", clientName_ar);
								branch.putExtra("clientName_en", clientName_en);
								
								branch.putExtra("subcategory_key", subcategory_key);
								// getExtras() returns null when the intent carries no extras; the
								// catch absorbs the resulting exception so the branch screen still
								// opens without the search marker.
								try {
									if (getIntent().getExtras().getBoolean("isFromSearchList")) 
									{
										branch.putExtra("isFromSearchList", getIntent().getExtras().getBoolean("isFromSearchList"));
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								parentActivity.startChildActivity("Home", branch);
							} 
			                else 
			                {
			                	globalconstant.isFromEventDetails=false;
								Intent client = new Intent(globalconstant.context.getParent(),ClientDetailsActivity.class);
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
		
								client.putExtra("foredtwhtsnew", clientDetails.client_cat_parentName_en);
								client.putExtra("catName_ar", catName_ar);
								client.putExtra("catName_en", catName_en);
								client.putExtra("parent_key", parent_key);
								
								client.putExtra("category_key", category_key);
								
								client.putExtra("clientName_ar", branchName_ar);
								client.putExtra("clientName_en", branchName_en);
								
								client.putExtra("client_name_en", clientDetails.client_name_en);
								client.putExtra("client_name_ar", clientDetails.client_name_ar);
								
								client.putExtra("headerTitleEn", clientName_en);
								client.putExtra("headerTitleAr", clientName_ar);
								
								try 
								{
									client.putExtra("isFromClient", true);
									if (getIntent().getExtras().getBoolean("isFromSearchList")) 
									{
										client.putExtra("isFromSearchList", getIntent().getExtras().getBoolean("isFromSearchList"));
									}
								} 
								catch (Exception e) 
								{
									e.printStackTrace();
								}
								parentActivity.startChildActivity("Home", client);
							}
		                    globalconstant.flagforanimation=true;
						}
		            }
				}
			}
		});
		
		// All four filter targets, the wrappers and icons of both languages, open the same filter
		// screen.
		linImgfilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFiltersActivity();
			}
		});

		imgfilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFiltersActivity();
			}
		});

		linImgfilterAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFiltersActivity();
			}
		});
		
		imgfilterAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFiltersActivity();
			}
		});
		
		// Clear buttons pass 1 for the English layout and 2 for the Arabic one.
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
		
		// Gaining focus switches the header to the app image and marks search active; losing it
		// restores the title and clears the marks.
		edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) 
				{
					showHideTopHeaderImage(1);
					globalconstant.flagforclientlistingsearch = true;
					mIsSearchBoxCurrentlyVisible = true;
					// Re-setting the trimmed text fires the TextWatcher, so focusing a field that
					// already holds three or more characters schedules that search again.
					edtSearch.setText(edtSearch.getText().toString().trim());
				} 
				else 
				{
					showHideTopHeaderImage(0);
					globalconstant.flagforclientlistingsearch = false;
					mIsSearchBoxCurrentlyVisible = false;
				}
			}
		});
		
		edtSearch.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change cancels the pending search so only the last pause in typing triggers
				// a query.
				if (timer != null) 
				{
					timer.cancel();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(final Editable s) {
				// Searching needs at least three characters; shorter text shows an empty result
				// list at once. Example: typing "caf" schedules a search 500 ms later, and
				// deleting back to "ca" cancels it and empties the list.
				if (s.length() > 2) 
				{
					// search only after typing has paused for DELAY
					timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							// TimerTask runs on the timer's own thread, while the AsyncTask has to
							// be started and the views touched on the main thread, hence the hop.
							runOnUiThread(new Runnable() {

								@Override
								public void run() 
								{
									try 
									{
										// Set just before the task starts, since its background
										// step reads this shared field rather than taking a
										// parameter.
										searchText = s.toString();
										if (android.os.Build.VERSION.SDK_INT >= 11) 
										{
											new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
										} 
										else 
										{
											new AsyncforSearchListFill().execute();
										}
									} 
									catch (Exception e) 
									{
										e.printStackTrace();
									}

									// Marks the home search as active and logs the query to
									// analytics once per debounced search.
									globalconstant.flagforhomesearch = true;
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
					// An empty adapter hides both old search results and the client list until
					// three characters are typed or search is closed.
					ArrayList<Object> emptylist=new ArrayList<Object>();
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

		});
	}

	/**
	 * Closes search and returns to the category list: clears the field and the shared search
	 * flags, hides the field, and reloads through fillAdapter. Choice 1 restores the English
	 * layout, 2 the Arabic one, and any other value does nothing. Both cases hide the current
	 * language's side index; the reload's getDisplayListOnChange shows it again when the A-Z
	 * conditions hold.
	 */
	private void hideSearchListingView(int p_langChoice) 
	{
		switch (p_langChoice)
		{
		case 1:
			InputMethodManager imm1 = (InputMethodManager) globalconstant.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm1.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			
			// Forgets the remembered query so a later visit opens with an empty search.
			globalconstant.mLastSearchInClientListingScreen = "";
			edtSearch.clearFocus();
			// Clearing the text fires afterTextChanged, which sets an empty search adapter on the
			// list; fillAdapter below starts the load whose post step puts the client adapter
			// back.
			edtSearch.setText("");
			// Not focusable while hidden, so the field cannot grab focus and reopen search by
			// itself; showSearchView turns focus back on.
			edtSearch.setFocusable(false);
			
			globalconstant.flagforhomesearch = false;
			globalconstant.flagforclientlistingsearch = false;
			edtSearch.setVisibility(View.GONE);
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			
			globalconstant.customListview.setBackgroundColor(getResources().getColor(R.color.common_bg));
			
			// fillAdapter also re-registers the sort and filter listeners and builds a new popup,
			// replacing those set earlier.
			fillAdapter();
			
			mIsSearchBoxCurrentlyVisible = false;
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.INVISIBLE);
			
			globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttons.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);
			if (globalconstant.isEnglishLanguage) 
			{
				globalconstant.llsideIndex.setVisibility(View.GONE);
			}
			else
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
			
			fillAdapter();
			
			mIsSearchBoxCurrentlyVisible = false;
			
			imgViewBackEn.setVisibility(View.INVISIBLE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			
			globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
			globalconstant.linfilterbuttons.setVisibility(View.GONE);
			globalconstant.linfilterbuttonsAR.setVisibility(View.VISIBLE);
			
			if (globalconstant.isEnglishLanguage) 
			{
				globalconstant.llsideIndex.setVisibility(View.GONE);
			}
			else
			{
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the search field: swaps the placeholder for the edit text, focuses it, forces the
	 * keyboard, shows the clear button for the current language, and hides the sort bars and both
	 * side indexes. requestFocus fires the focus listener, which sets the search flags and swaps
	 * the title for the app image.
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
		
		// The input manager is taken from globalconstant.contTab, the tab container's context.
		InputMethodManager inputMethodManager = (InputMethodManager) globalconstant.contTab.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
        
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
		globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
		globalconstant.linfilterbuttons.setVisibility(View.GONE);
		globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);
		
		globalconstant.llsideIndex.setVisibility(View.GONE);
		globalconstant.llsideIndexleft.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the language button, sort bar and side index for the current language: English shows
	 * langBtn and the right-hand index, Arabic shows the other button, the Arabic sort bar and the
	 * left-hand index. During search all sort bars and indexes are hidden.
	 */
	private void setLangView()
	{
		if (globalconstant.isEnglishLanguage) 
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			if (mIsSearchBoxCurrentlyVisible) 
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
				globalconstant.linfilterbuttons.setVisibility(View.GONE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);
				globalconstant.llsideIndex.setVisibility(View.GONE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}
			else
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.VISIBLE);
				globalconstant.linfilterbuttons.setVisibility(View.VISIBLE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);
				globalconstant.llsideIndex.setVisibility(View.VISIBLE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}
		}
		else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			
			if (mIsSearchBoxCurrentlyVisible) 
			{
				globalconstant.linfilterbuttonsViews.setVisibility(View.GONE);
				globalconstant.linfilterbuttons.setVisibility(View.GONE);
				globalconstant.linfilterbuttonsAR.setVisibility(View.GONE);
				globalconstant.llsideIndex.setVisibility(View.GONE);
				globalconstant.llsideIndexleft.setVisibility(View.GONE);
			}
			else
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
	 * 0 shows the title text and the back arrow for the current language; 1 shows the app image
	 * and hides both back arrows; other values do nothing.
	 */
	private void showHideTopHeaderImage(int p_visibilityChoice)
	{
		switch (p_visibilityChoice)
		{
		case 0:
			ivTopHeaderAppImage.setVisibility(View.GONE);
			tvtitleHeader.setVisibility(View.VISIBLE);
			
			if (globalconstant.isEnglishLanguage) 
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
		default:
			break;
		}
	}
	
	/**
	 * Opens the filter screen inside the tab group, passing this list's titles for its header.
	 */
	private void gotoFiltersActivity() 
	{
		Intent filtersIntent = new Intent(getParent(), FilerNewDesignActivity.class);
		
		filtersIntent.putExtra("headerTitleEn", clientName_en);
        filtersIntent.putExtra("headerTitleAr", clientName_ar);
		
		((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("FilerNewDesignActivity", filtersIntent);
	}
	
	/**
	 * Shows the filter-strip scroll arrows when more than four filter masters exist. A zero
	 * argument changes nothing; any other value only triggers a recount from
	 * listfilterMasterDetails. Example: 6 masters show both arrows, 3 hide them.
	 */
	public static void SwithViewRuntime(int filtersize)
	{
		if (filtersize!=0)
		{
			sizefiltermaster=globalconstant.listfilterMasterDetails.size();
			if (sizefiltermaster > 4) 
			{
				imgfilterleft.setVisibility(View.VISIBLE);
				imgfilterright.setVisibility(View.VISIBLE);

				// Brought to the front in both branches so the arrows stay drawn above the filter
				// strip.
				imgfilterleft.bringToFront();
				imgfilterright.bringToFront();
			}
			else
			{
				imgfilterleft.setVisibility(View.GONE);
				imgfilterright.setVisibility(View.GONE);

				imgfilterleft.bringToFront();
				imgfilterright.bringToFront();
			}
		}
	}
	
	
	/**
	 * Matches the pull directions to the banners: both present gives BOTH, header only gives pull
	 * down, footer only gives pull up. With neither it leaves the mode as it was and leaves
	 * flagModeboth unchanged.
	 */
	public static void listMode() 
	{
		if (globalconstant.bmpClientHeader != null && globalconstant.bmpClientFooter != null) 
		{
			flagModeboth = true;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.BOTH);
		} 
		else if (globalconstant.bmpClientHeader != null && globalconstant.bmpClientFooter == null) 
		{
			flagModeboth = false;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		} 
		else if (globalconstant.bmpClientHeader == null && globalconstant.bmpClientFooter != null) 
		{
			flagModeboth = false;
			globalconstant.pullToRefreshClientListView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
	}
	

	/**
	 * onStop sets flagforclientlistingsearch to true and onResume clears it, so after resuming a
	 * back press finishes unless the search box has been opened again.
	 */
	@Override
	public void onBackPressed() {
		if (globalconstant.flagforclientlistingsearch) 
		{
			// Closes search in the layout of the current language instead of leaving the screen.
			hideSearchListingView(globalconstant.isEnglishLanguage ? 1 : 2);
		} 
		else 
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Starts the Flurry session and the Google Analytics screen view when enabled; onStop ends
	 * them.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(globalconstant.isFlurry)
        {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
        }
		
		if(globalconstant.isGoogleAnalytics)
		{
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
	}
	
	/**
	 * Re-applies the language layout with search closed, resets shared flags, then reloads the
	 * list when returning from a screen that set flagresumeinclient, or when a list adapter exists
	 * and no load is running. Finally it recolours the filter icons and refreshes header controls.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		Toast.makeText(globalconstant.context, "ClientListing_WithoutSearch onResume()", Toast.LENGTH_SHORT).show();
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client List View");
		
		// Static helpers here, such as openMessageDialog, getDisplayListOnChange and
		// displayListItem, reach views through globalconstant.context, so they find this screen's
		// views only after this assignment.
		globalconstant.context = this;
		
		// Pixel values depend on screen density, so they are recomputed on each resume before the
		// layout params below use them.
		paddingTop = globalconstant.getDp2Px(5);
		paddingBottom = globalconstant.getDp2Px(5);
		
		paddingLeft_en = globalconstant.getDp2Px(10);
		paddingRight_en = globalconstant.getDp2Px(0);
		
		paddingLeft_ar = globalconstant.getDp2Px(0);
		paddingRight_ar = globalconstant.getDp2Px(10);
		
		// A new params object each resume; the language branches below set its margins and apply
		// it to the search field.
		mSearchViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		ClientListing_WithoutSearch.isAsynchCancel = false;
		ClientListing_WithoutSearch.isboolClientList=true;
		// Marks the client filter as in use while this screen is in the foreground; onPause clears
		// it.
		globalconstant.IsclientFilter = true;
		
		// Dismisses a search progress dialog left by another screen.
		if (globalconstant.searchProgress!=null)
        {
            globalconstant.searchProgress.dismiss(); 
        }
		if (globalconstant.isEnglishLanguage) 
		{
			tvtitleHeader.setText(clientName_en);
			tvtitle.setText(clientName_en);
			tvtitle.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			
			tvSearchTemp.setText(globalconstant.context.getString(R.string.searchbar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal, 0, 0, 0);
			edtSearch.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory));
			
			mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop, paddingRight_en, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en,0, 0, 0);
			// Both language branches below hide the field and show the placeholder, so every
			// resume starts with search closed.
			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
			viewTopSearch.setBackgroundColor(globalconstant.context.getResources().getColor(R.color.graylayoutbg));
			
			showHideTopHeaderImage(0);
			
			edtSearch.setVisibility(View.GONE);
			llSearchTempViewLayout.setVisibility(View.VISIBLE);
			
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.GONE);
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			// GONE here rather than INVISIBLE, so the unused arrow takes no space until a language
			// switch shows it.
			imgViewBackAr.setVisibility(View.GONE);
			
			mIsSearchBoxCurrentlyVisible = false;
			globalconstant.flagforhomesearch = false;
			// Cleared, since the search box is hidden here. See onBackPressed.
			globalconstant.flagforclientlistingsearch = false;
			
			setFontFaceTypeToViews(0);
		}
		else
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
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
			edtSearch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			edtSearch.setHint(globalconstant.context.getString(R.string.searchbynameorcategory_ar));
			
			mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop, paddingRight_ar, paddingBottom);
			edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_small_ar, 0);
			edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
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
			
			setFontFaceTypeToViews(1);
		}


		// When set by another screen, reloads the list for the current sort unless one of the
		// listed screens is active. Only one sort flag is true at a time, so at most one reload
		// starts.
		if (globalconstant.flagresumeinclient) 
		{
			globalconstant.flagresumeinclient = false;
			
			if (globalconstant.IsFavouriteActivity || 
					globalconstant.IsRSSActivity || 
					globalconstant.IsEventActivity || 
					globalconstant.IsSearchActivity)
			{
				// do nothing
			} 
			else 
			{
				if (globalconstant.flagAZ) 
				{
					refreshFilterView(0);
				}
				
				if (globalconstant.flagPopularity) 
				{
					refreshFilterView(2);
				}
				
				if (globalconstant.flagAroundMe) 
				{
					refreshFilterView(1);
				}
			}

		}
		else 
			if (globalconstant.userListAdapter != null) 
		{
			// An open search keeps its results: with text in the field nothing reloads, and the
			// filter icon and header updates below are skipped as well.
			if (edtSearch.getText().toString().trim().length() > 0) 
			{
				return;
			}
			// Reloads only when a previous load exists and is not running, so returning does not
			// start a second load on top of one in progress.
			if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.RUNNING) 
			{
				if (globalconstant.flagAZ) 
				{
					refreshFilterView(0);
				}
				
				if (globalconstant.flagAroundMe) 
				{
					refreshFilterView(1);
				}
				
				if (globalconstant.flagPopularity) 
				{
					refreshFilterView(2);
				}
			}
		}
		
		/**
		 * Filter Functionality Implementation
		 */
		for (int i = 0; i < globalconstant.listfilterMasterDetails.size(); i++) 
		{
			// Only masters with a single item act as on/off switches, selected when index 0 is in
			// their list. The first selected one turns both icons red and stops the loop. Example:
			// masters with 1, 3 and 1 items, only the last selected, end with red icons.
			int intSizeFilterItems = globalconstant.listfilterMasterDetails.get(i).arrFilterItems.size();
			if (intSizeFilterItems == 1) 
			{
				ArrayList<Integer> arrSelectedFilterItemObjectIndexes = globalconstant.listfilterMasterDetails.get(i).arrSelectedFilterItemObjectIndexes;
				if (arrSelectedFilterItemObjectIndexes.contains(0)) 
				{
					imgfilter.setImageResource(R.drawable.icon_filter_red);
					imgfilterAR.setImageResource(R.drawable.icon_filter_red);
					break;
				} 
				else 
				{
					imgfilter.setImageResource(R.drawable.icon_filter);
					imgfilterAR.setImageResource(R.drawable.icon_filter);
				}
			}
		}
		/**
		 * Filter Functionality Implementation
		 */
		for (SelectedFilterVo obj : globalconstant.selelectedFiltersList) 
		{
			// Runs after the loop above, so whenever selelectedFiltersList is non-empty it decides
			// the final icon: red at the first entry with a value index of 0 or more, normal
			// otherwise.
			if (obj.getFiltervalueindex() >= 0) 
			{
				imgfilter.setImageResource(R.drawable.icon_filter_red);
				imgfilterAR.setImageResource(R.drawable.icon_filter_red);
				break;
			} 
			else 
			{
				imgfilter.setImageResource(R.drawable.icon_filter);
				imgfilterAR.setImageResource(R.drawable.icon_filter);
			}
		}
		
		// Refreshes the language controls and the tab title for the current language after the
		// reload has been started.
		setLangView();
		globalconstant.mainscreen.changeTitle();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		Toast.makeText(globalconstant.context, "ClientListing_WithoutSearch onPause()", Toast.LENGTH_SHORT).show();
		
		// Hides the keyboard so it does not stay open over the next screen.
		globalconstant.hideKeyboard(edtSearch, ClientListing_WithoutSearch.this);

		// Cleared so a refreshFilterView triggered while away shows no loading dialog over another
		// screen.
		ClientListing_WithoutSearch.isboolClientList=false;
		globalconstant.IsclientFilter = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		Toast.makeText(globalconstant.context, "ClientListing_WithoutSearch onStop()", Toast.LENGTH_SHORT).show();
		
		ClientListing_WithoutSearch.isboolClientList=false;
		if (globalconstant.isFlurry) 
		{
			FlurryAgent.onEndSession(this);
		}
		
		if (globalconstant.isGoogleAnalytics) 
		{
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
		
		// Leaving clears the home-search mark and sets the client-listing search flag; onResume
		// clears that flag again.
		globalconstant.flagforhomesearch = false;
		globalconstant.flagforclientlistingsearch = true;
		// Closes the loading dialog so it does not remain over the next screen.
		closeCustomAlertDialog();
		
	}

	/**
	 * Resets the cancel flag and the filter count, drops the shared pointer to this instance, and
	 * cancels the search timer so a pending debounced search is discarded.
	 */
	@Override
	protected void onDestroy() {
		
		Toast.makeText(globalconstant.context, "ClientListing_WithoutSearch onDestroy()", Toast.LENGTH_SHORT).show();
		
		ClientListing_WithoutSearch.isAsynchCancel=false;
		sizefiltermaster=0;
		globalconstant.initClientCat_WithoutSearch = null;
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Shows the loading dialog while this screen is in the foreground, then starts
	 * AsyncforListFill for the sort type: 0 A-Z, 1 distance, 2 popularity. For the distance sort
	 * without a location it shows a single message row instead. Exceptions are printed and
	 * swallowed.
	 */
	public static void refreshFilterView(int p_sorttype) 
	{
		try 
		{
			if (ClientListing_WithoutSearch.isboolClientList) 
			{
				// When the tab group restart flag is set, this one call skips the dialog and
				// clears the flag.
				if (!globalconstant.isTabGroupActivityRestartFlagForClientListingScreen) 
				{
					openMessageDialog(globalconstant.isEnglishLanguage? globalconstant.context.getResources().getString(R.string.processing_loadingcontent_en)
							: globalconstant.context.getResources().getString(R.string.processing_loadingcontent_ar), false);
				} 
				else 
				{	
					globalconstant.isTabGroupActivityRestartFlagForClientListingScreen = false;
				}
			}
			if (globalconstant.filterAdapter != null) 
			{
				globalconstant.filterAdapter.notifyDataSetChanged();
			}
			// The distance sort is the only one that needs a location; both coordinates at 0.0
			// count as none.
			if (p_sorttype == 1) 
			{
				if (globalconstant.currentLatitude == 0.0 && globalconstant.currentLongitude == 0.0) 
				{
					globalconstant.flaglatlonnotavailbale = true;
					// With flaglatlonnotavailbale set, getDisplayListOnChange keeps the English
					// side index hidden.
					getDisplayListOnChange();
					
					// A one-row list carrying the English and Arabic titles of the GPS message;
					// row clicks are ignored while flaglatlonnotavailbale is set.
					ArrayList<ClientDetails> AlertList = new ArrayList<ClientDetails>();
					ClientDetails obj_client = new ClientDetails();
					obj_client.titletemp_en = "GPS Not Available";
					obj_client.titletemp_ar = "\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";
					AlertList.add(obj_client);
					
					if (AlertList != null && AlertList.size() > 0) 
					{
						globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, AlertList,colorarr, globalconstant.customListview);
						globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
						globalconstant.userListAdapter.notifyDataSetChanged();
					}
					// One record means the dialog closes after the 2000 ms minimum.
					closeCustomDialogInInterval(AlertList.size());
				} 
				else 
				{
					// Starts a load only when none exists or the previous one has FINISHED. A
					// request made while one is running is remembered and started once that load
					// has finished, so the latest sort and filter state is shown.
					pendingSortType = p_sorttype;
					if (asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED) 
					{
						// Cleared because this call itself serves the request it just recorded.
						pendingSortType = -1;
						asyncTask = new AsyncforListFill();
						if (android.os.Build.VERSION.SDK_INT >= 11) 
						{
							asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p_sorttype);
						} 
						else 
						{
							asyncTask.execute(p_sorttype);
						}
					}
				}
			} 
			else 
			{
				// A location-free sort lets row clicks work again.
				globalconstant.flaglatlonnotavailbale = false;
				pendingSortType = p_sorttype;
				if (asyncTask == null || asyncTask.getStatus() == AsyncTask.Status.FINISHED) 
				{
					pendingSortType = -1;
					asyncTask = new AsyncforListFill();
					if (android.os.Build.VERSION.SDK_INT >= 11) 
					{
						asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p_sorttype);
					} 
					else 
					{
						asyncTask.execute(p_sorttype);
					}
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Alternative loader that reuses subsidiesList per sort mode; what's-new and editor-pick lists
	 * get title rows per parent category, other categories get letter headers for A-Z. It calls
	 * getDisplayListOnChange, which touches views, so it has to run on the main thread.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void taskinBackground(int p_sorttype) 
	{
		// The what's-new and editor-pick categories are read through the categorized query, which
		// carries parent category names used for grouping.
		if (category_key == globalconstant.client_WhatsnewID|| category_key == globalconstant.client_EditorpicId) 
		{
			globalconstant.flag_WhatsnewIDOrEditor = true;
			try 
			{
				globalconstant.listClientDetails = globalconstant.dbhelper.getCategorizedClientListingForCategoryId(category_key, p_sorttype, globalconstant.listfilterMasterDetails);
				if (globalconstant.listClientDetails != null) 
				{
					// arrayforTitle is cleared here, so the row click handler treats no row of
					// this list as a title row.
					subsidiesList.clear();
					globalconstant.arrayforTitle.clear();
					getDisplayListOnChange();

					if (globalconstant.flagPopularity) 
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						// subsidiesList then is the same list object as
						// globalconstant.listClientDetails, so clearing one empties the other too.
						subsidiesList = globalconstant.listClientDetails;
						totalListSize = subsidiesList.size();
					} 
					else if (globalconstant.flagAZ) 
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						subsidiesList = getParentCatName(globalconstant.listClientDetails);
						totalListSize = subsidiesList.size();
					} 
					else if (globalconstant.flagAroundMe) 
					{
						// Each client's distance is countDistance's result divided by 1000;
						// clients without coordinates, or with a null result, get 60001.0 so they
						// sort after clients with smaller distances.
						int count = globalconstant.listClientDetails.size();
						for(int i = 0; i < count; i++)
						{
							ClientDetails clientDetails = globalconstant.listClientDetails.get(i);
							if (clientDetails.latitude != null && clientDetails.latitude.length() > 0 && clientDetails.longitude != null && clientDetails.longitude.length() > 0) 
							{
								Double value = globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.valueOf(clientDetails.latitude.toString()),Double.valueOf(clientDetails.longitude.toString()));
								if (value != null) 
								{
									clientDetails.distance = value / 1000.0;
								}
								else
								{
									clientDetails.distance = 60001.0;
								}
							} 
							else 
							{
								clientDetails.distance = 60001.0;
							}
						}
						// Ascending by distance, so the nearest client is at index 0.
						Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {

							@Override
							public int compare(ClientDetails lhs, ClientDetails rhs) {
								return lhs.distance.compareTo(rhs.distance);
							}
						});
						
						// Keeps the first row per client key, which after the sort is the nearest
						// one, and drops the later ones. The nested scan compares each row with
						// all kept rows, e.g. 300 rows take up to about 45,000 key comparisons.
						ArrayList<ClientDetails> tempClientDetails=new ArrayList<ClientDetails>();
						int listsize=globalconstant.listClientDetails.size();
						
						for (int i = 0; i < listsize; i++) 
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							int tempListsize=tempClientDetails.size();
							
							boolean isFound=false;
							for (int j = 0; j < tempListsize; j++) 
							{
								ClientDetails clientDetailstemp=tempClientDetails.get(j);
								if (clientDetailstemp.key==clientDetails.key) 
								{
									isFound=true;
								}
							}
							if (!isFound) 
							{
								tempClientDetails.add(clientDetails);
							}
						}
						globalconstant.listClientDetails=tempClientDetails;
						
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();
						subsidiesList = globalconstant.listClientDetails;
						totalListSize = subsidiesList.size();
					}
				}

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		} 
		else 
		{
			if (globalconstant.flagAZ) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					// Cleared and then replaced by the query result, so the old list object is
					// emptied before the new one arrives.
					globalconstant.listClientDetails.clear();
					
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype, globalconstant.listfilterMasterDetails);
					globalconstant.dbhelper.manageVisibleFilters(category_key);
					
					// Sorts by the name in the current language with String.compareTo, which
					// orders by UTF-16 code unit, so capitals come before lowercase letters:
					// "Zebra" sorts before "apple".
					Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {

						@Override
						public int compare(ClientDetails lhs, ClientDetails rhs) {
							if (globalconstant.isEnglishLanguage) 
							{
								return lhs.client_name_en.compareTo(rhs.client_name_en);
							} 
							else 
							{
								return lhs.client_name_ar.compareTo(rhs.client_name_ar);
							}
						}
					});
					
					globalconstant.arrayforTitle.clear();
					subsidiesList.clear();
					// Inserts a header row before each run of names sharing a first letter and
					// records their positions in dealList.
					subsidiesList = getIndexedBooks(globalconstant.listClientDetails);
					totalListSize = subsidiesList.size();
					getDisplayListOnChange();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			} 
			else if (globalconstant.flagAroundMe) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					subsidiesList.clear();
					
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails);

					if (globalconstant.listClientDetails != null) 
					{
						int count = globalconstant.listClientDetails.size();
						for(int i = 0; i < count; i++)
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							if (clientDetails.latitude != null && clientDetails.latitude.length() > 0 && clientDetails.longitude != null && clientDetails.longitude.length() > 0) 
							{
								Double value = globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()),Double.parseDouble(clientDetails.longitude.toString()));
								clientDetails.distance = value / 1000.0;
							} 
							else 
							{
								clientDetails.distance = 60001.0;
							}
						}
						Collections.sort(globalconstant.listClientDetails,new Comparator<ClientDetails>() {
									@Override
									public int compare(ClientDetails lhs,ClientDetails rhs) {
										return lhs.distance.compareTo(rhs.distance);
									}
								});

						ArrayList<ClientDetails> tempClientDetails=new ArrayList<ClientDetails>();
						int listsize=globalconstant.listClientDetails.size();
						
						for (int i = 0; i < listsize; i++) 
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							int tempListsize=tempClientDetails.size();
							
							boolean isFound=false;
							for (int j = 0; j < tempListsize; j++) 
							{
								ClientDetails clientDetailstemp=tempClientDetails.get(j);
								if (clientDetailstemp.key==clientDetails.key) 
								{
									isFound=true;
								}
							}
							if (!isFound) 
							{
								tempClientDetails.add(clientDetails);
							}
						}
						globalconstant.listClientDetails=tempClientDetails;
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();
						subsidiesList = globalconstant.listClientDetails;
						getDisplayListOnChange();
						totalListSize = subsidiesList.size();
					}

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			} 
			else if (globalconstant.flagPopularity) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					subsidiesList.clear();
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, p_sorttype,globalconstant.listfilterMasterDetails);

					if (globalconstant.listClientDetails != null) 
					{
						
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();
						subsidiesList = globalconstant.listClientDetails;
						totalListSize = subsidiesList.size();
						getDisplayListOnChange();
					}

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Runs on the AsyncTask's worker thread: reads clients of category_key with the current
	 * filters, orders them for the active sort, moves featured clients (featurelisting 1) to the
	 * front sorted by name, and stores the result in subsidiesList and listClientDetails. It
	 * touches no views. An exception is printed and leaves subsidiesList as far as it had been
	 * built.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void getData(int sorttype) 
	{
		if (category_key == globalconstant.client_WhatsnewID|| category_key == globalconstant.client_EditorpicId) 
		{
			globalconstant.flag_WhatsnewIDOrEditor = true;
			try 
			{
				// The what's-new and editor-pick categories use the categorized query; all other
				// categories use getClientListingForCategoryId further down.
				globalconstant.listClientDetails = globalconstant.dbhelper.getCategorizedClientListingForCategoryId(category_key, sorttype, globalconstant.listfilterMasterDetails);
				ArrayList<ClientDetails> listforFeaturedList = null;
				ArrayList<ClientDetails> listforOtherList = null;
				
				if (globalconstant.listClientDetails != null) 
				{
					// A fresh list is assigned rather than cleared, so the adapter built from the
					// previous list keeps its own data while this runs off the main thread.
					subsidiesList = new ArrayList<ClientDetails>();
					globalconstant.arrayforTitle.clear();

					if (globalconstant.flagPopularity) 
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						
						listforFeaturedList = new ArrayList<ClientDetails>();
		                listforOtherList = new ArrayList<ClientDetails>();
		                ClientDetails client;
		                int size = globalconstant.listClientDetails.size();

		                for (int i = 0; i < size; i++) 
		                {
		                    client = globalconstant.listClientDetails.get(i);
		                    // Splits clients into featured (featurelisting 1) and the rest,
		                    // keeping the query order within each part.
		                    if (client.featurelisting == 1) 
		                    {
		                        listforFeaturedList.add(client);
		                    } 
		                    else 
		                    {
		                        listforOtherList.add(client);
		                    }
		                }
						
		                if (!listforFeaturedList.isEmpty()) 
						{
		                	globalconstant.isFeaturelist = true;
							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						} 
		                else
		                {
		                	globalconstant.isFeaturelist = false;
						}
								
						
						
						// Popularity keeps the query order for non-featured clients, while
						// featured ones lead, sorted by name. Example: [B featured, x, A featured,
						// y] becomes [A, B, x, y].
						subsidiesList.addAll(listforFeaturedList);
						subsidiesList.addAll(listforOtherList);
						
					} 
					else if (globalconstant.flagAZ) 
					{
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						totalListSize = subsidiesList.size();
						// Drops later rows whose client key already appeared, keeping the first
						// occurrence.
						ArrayList<ClientDetails> tempClientDetails=new ArrayList<ClientDetails>();
						int listsize=globalconstant.listClientDetails.size();
						
						for (int i = 0; i < listsize; i++) 
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							int tempListsize=tempClientDetails.size();
							
							boolean isFound=false;
							for (int j = 0; j < tempListsize; j++) 
							{
								ClientDetails clientDetailstemp=tempClientDetails.get(j);
								if (clientDetailstemp.key==clientDetails.key) 
								{
									isFound=true;
								}
							}
							if (!isFound) 
							{
								tempClientDetails.add(clientDetails);
							}
						}
						globalconstant.listClientDetails=tempClientDetails;
						
						   listforFeaturedList = new ArrayList<ClientDetails>();
		                   listforOtherList = new ArrayList<ClientDetails>();

	                       ClientDetails client;
		                   int size = globalconstant.listClientDetails.size();

		                   for (int i = 0; i < size; i++) 
		                   {
		                       client = globalconstant.listClientDetails.get(i);
		                       if (client.featurelisting == 1) 
		                       {
		                            listforFeaturedList.add(client);
		                       } 
		                       else 
		                       {
		                            listforOtherList.add(client);
		                       }
		                }
		                if (!listforFeaturedList.isEmpty()) 
						{
		                	globalconstant.isFeaturelist = true;
							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						} 
		                else
		                {
		                	globalconstant.isFeaturelist = false;
						} 
		                // getParentCatName adds a title row before each run of the same parent
		                // category in the non-featured part; featured clients lead without title
		                // rows.
		                if (globalconstant.isFeaturelist) 
		                {
							listforOtherList = getParentCatName(listforOtherList);
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);
		                } 
		                else 
		                {
		                	listforOtherList = getParentCatName(listforOtherList);
							subsidiesList.addAll(listforOtherList);
						}
					} 
					else if (globalconstant.flagAroundMe) 
					{
						        listforFeaturedList = new ArrayList<ClientDetails>();
		                        listforOtherList = new ArrayList<ClientDetails>();

		                        // Sorting by name first matters because Collections.sort is
		                        // stable: after the distance sort below, clients at equal
		                        // distance, such as all those at 60001.0, stay in name order.
		                        Collections.sort(globalconstant.listClientDetails, new Comparator<ClientDetails>() {
								@Override
						        public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						
						int count = globalconstant.listClientDetails.size();
						for(int i = 0; i < count; i++)
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							if (clientDetails.latitude != null && clientDetails.latitude.length() > 0 && clientDetails.longitude != null && clientDetails.longitude.length() > 0) 
							{
								Double value = globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()),Double.parseDouble(clientDetails.longitude.toString()));
								clientDetails.distance = value / 1000.0;
							} 
							else 
							{
								clientDetails.distance = 60001.0;
							}
						}
						
						// Ascending distance; dedup below then keeps the nearest row per key.
						Collections.sort(globalconstant.listClientDetails,new Comparator<ClientDetails>() {
							@Override
							public int compare(ClientDetails lhs,ClientDetails rhs) {
								return lhs.distance.compareTo(rhs.distance);
							}
						});

						ArrayList<ClientDetails> tempClientDetails=new ArrayList<ClientDetails>();
						int listsize=globalconstant.listClientDetails.size();
						
						for (int i = 0; i < listsize; i++) 
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							int tempListsize=tempClientDetails.size();
							
							boolean isFound=false;
							for (int j = 0; j < tempListsize; j++) 
							{
								ClientDetails clientDetailstemp=tempClientDetails.get(j);
								if (clientDetailstemp.key==clientDetails.key) 
								{
									isFound=true;
								}
							}
							if (!isFound) 
							{
								tempClientDetails.add(clientDetails);
							}
						}
						
						// The featured split runs after dedup, so each client appears once in
						// either part.
						int size = tempClientDetails.size();

		                for (int i = 0; i < size; i++) 
		                {
		                	ClientDetails client = tempClientDetails.get(i);
		                    if (client.featurelisting == 1) 
		                    {
		                        listforFeaturedList.add(client);
		                    } 
		                    else 
		                    {
		                        listforOtherList.add(client);
		                    }
		                }
		                if (listforFeaturedList != null && !listforFeaturedList.isEmpty()) 
						{
		                	globalconstant.isFeaturelist = true;
							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						} 
		                else
		                {
		                	globalconstant.isFeaturelist = false;
						}
		                
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						globalconstant.arrayforTitle.clear();
		                // Featured clients lead, sorted by name; the rest keep their distance
		                // order.
		                if (globalconstant.isFeaturelist) 
		                {
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);
		                } 
		                else 
		                {
							subsidiesList.addAll(listforOtherList);
						}
		                totalListSize = subsidiesList.size();
					}
				}

			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		} 
		else 
		{
			if (globalconstant.flagAZ) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					// The empty list is replaced by the query result on the next line.
					globalconstant.listClientDetails = new ArrayList<ClientDetails>();
					
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype, globalconstant.listfilterMasterDetails);
					
					ArrayList<ClientDetails> listforFeaturedList = new ArrayList<ClientDetails>();
					ArrayList<ClientDetails> listforOtherList = new ArrayList<ClientDetails>();
					ClientDetails client;
					
					// Same featured split as above: featured clients are later sorted by name, the
					// rest keep query order.
					for (int i = 0; i < globalconstant.listClientDetails.size(); i++) 
					{
						client = globalconstant.listClientDetails.get(i);
			          	if (client.featurelisting == 1) 
			          	{
		                	listforFeaturedList.add(client);
		                } 
		                else 
		                {
		                	listforOtherList.add(client);
		                }
					}
						
					if (listforFeaturedList != null && !listforFeaturedList.isEmpty()) 
			        {
						globalconstant.isFeaturelist = true;
			        	Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
						});
					} 
			        else
			        {
						globalconstant.isFeaturelist = false;
					}
					
					// A separate try, so a failure in manageVisibleFilters is printed and the list
					// is still built.
					try 
					{
			        	globalconstant.dbhelper.manageVisibleFilters(category_key);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}

					globalconstant.arrayforTitle.clear();
					// Featured clients end up under a "_" header and the others under one header
					// per first letter; see getIndexedBooks.
					ArrayList<ClientDetails> orderedList = new ArrayList<ClientDetails>();
					if (globalconstant.isFeaturelist) 
					{
						orderedList.addAll(listforFeaturedList);
						orderedList.addAll(listforOtherList);
					} 
					else 
					{
						orderedList.addAll(listforOtherList);
				    }
					subsidiesList = getIndexedBooks(orderedList);
					totalListSize = subsidiesList.size();
					// listClientDetails now holds the header rows too, and getDisplayListOnChange
					// builds the letter index from it.
					globalconstant.listClientDetails=subsidiesList;
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			} 
			else if (globalconstant.flagAroundMe) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					// New list per load, as in the categorized branch, so the shown adapter's list
					// is not changed off the main thread.
					subsidiesList = new ArrayList<ClientDetails>();
					
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails);

					if (globalconstant.listClientDetails != null) 
					{
						
						ArrayList<ClientDetails> listforFeaturedList = new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList = new ArrayList<ClientDetails>();
						
						ClientDetails client;
						int count = globalconstant.listClientDetails.size();
						for(int i = 0; i < count; i++)
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							if (clientDetails.latitude != null && clientDetails.latitude.length() > 0 && clientDetails.longitude != null && clientDetails.longitude.length() > 0) 
							{
								Double value = globalconstant.countDistance(globalconstant.currentLatitude, globalconstant.currentLongitude, Double.parseDouble(clientDetails.latitude.toString()),Double.parseDouble(clientDetails.longitude.toString()));
								clientDetails.distance = value / 1000.0;
							} 
							else 
							{
								clientDetails.distance = 60001.0;
							}
						}
						Collections.sort(globalconstant.listClientDetails,new Comparator<ClientDetails>() {
									@Override
									public int compare(ClientDetails lhs,ClientDetails rhs) {
										return lhs.distance.compareTo(rhs.distance);
									}
								});

						ArrayList<ClientDetails> tempClientDetails=new ArrayList<ClientDetails>();
						int listsize=globalconstant.listClientDetails.size();
						
						for (int i = 0; i < listsize; i++) 
						{
							ClientDetails clientDetails=globalconstant.listClientDetails.get(i);
							int tempListsize=tempClientDetails.size();
							
							boolean isFound=false;
							for (int j = 0; j < tempListsize; j++) 
							{
								ClientDetails clientDetailstemp=tempClientDetails.get(j);
								if (clientDetailstemp.key==clientDetails.key) 
								{
									isFound=true;
								}
							}
							if (!isFound) 
							{
								tempClientDetails.add(clientDetails);
							}
						}
						globalconstant.listClientDetails=tempClientDetails;
						// Featured clients are pulled forward and sorted by name; the others keep
						// ascending distance.
						int size = tempClientDetails.size();

		                for (int i = 0; i < size; i++) 
		                {
		                	client = tempClientDetails.get(i);
		                    if (client.featurelisting == 1) 
		                    {
		                        listforFeaturedList.add(client);
		                    } 
		                    else 
		                    {
		                        //add to other list
		                        listforOtherList.add(client);
		                    }
		                }
		                
		                if (listforFeaturedList != null && !listforFeaturedList.isEmpty()) 
						{
		                	globalconstant.isFeaturelist = true;
							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						} 
		                else
		                {
		                	globalconstant.isFeaturelist = false;
						}
						
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						
						globalconstant.arrayforTitle.clear();
						
		                if (globalconstant.isFeaturelist) 
		                {
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);
		                } 
		                else 
		                {
							subsidiesList.addAll(listforOtherList);
						}
		                totalListSize = subsidiesList.size();
					}

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			} 
			else if (globalconstant.flagPopularity) 
			{
				globalconstant.flag_WhatsnewIDOrEditor = false;
				try 
				{
					// Popularity keeps the query order for non-featured clients; featured ones
					// lead, sorted by name.
					subsidiesList = new ArrayList<ClientDetails>();
					globalconstant.listClientDetails = globalconstant.dbhelper.getClientListingForCategoryId(category_key, sorttype,globalconstant.listfilterMasterDetails);

					if (globalconstant.listClientDetails != null) 
					{
						
						ArrayList<ClientDetails> listforFeaturedList = new ArrayList<ClientDetails>();
						ArrayList<ClientDetails> listforOtherList = new ArrayList<ClientDetails>();
						ClientDetails client;
						int size = globalconstant.listClientDetails.size();

		                for (int i = 0; i < size; i++) 
		                {
		                	client = globalconstant.listClientDetails.get(i);
		                    if (client.featurelisting == 1) 
		                    {
		                        listforFeaturedList.add(client);
		                    } 
		                    else 
		                    {
		                        //add to other list
		                        listforOtherList.add(client);
		                    }
		                }
		                if (listforFeaturedList != null && !listforFeaturedList.isEmpty()) 
						{
		                	globalconstant.isFeaturelist = true;
							Collections.sort(listforFeaturedList, new Comparator<ClientDetails>() {
								@Override
								public int compare(ClientDetails lhs,ClientDetails rhs) {
									if (globalconstant.isEnglishLanguage) 
									{
										return lhs.client_name_en.compareTo(rhs.client_name_en);
									} 
									else 
									{
										return lhs.client_name_ar.compareTo(rhs.client_name_ar);
									}
								}
							});
						} 
		                else
		                {
		                	globalconstant.isFeaturelist = false;
						}
						
						globalconstant.dbhelper.manageVisibleFilters(category_key);
						
						globalconstant.arrayforTitle.clear();
						
		                if (globalconstant.isFeaturelist) 
		                {
							subsidiesList.addAll(listforFeaturedList);
							subsidiesList.addAll(listforOtherList);
		                } 
		                else 
		                {
							subsidiesList.addAll(listforOtherList);
						}
					}

				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Loads the list for one sort type: onPreExecute hides the side indexes, doInBackground runs
	 * getData, and onPostExecute posts a main-thread runnable that rebuilds the adapter, filter
	 * strip and letter index, closes the dialog, and starts any sort requested meanwhile. Being
	 * static, it holds no activity reference and works only through static and globalconstant
	 * state.
	 */
	public static class AsyncforListFill extends AsyncTask<Integer, Void, Void> 
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// A cancel request is checked in each step; cancel(true) before the work starts means
			// doInBackground does not run.
			if (ClientListing_WithoutSearch.isAsynchCancel) 
			{
				cancel(true);
			} 
			else 
			{
				// A positive clientlistingCount hides both side indexes, resets the count and
				// redraws the existing adapter before the reload.
				if (globalconstant.clientlistingCount > 0) 
				{
					try 
					{
						LinearLayout sideIndexleft = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndexleft);
						LinearLayout sideIndex = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndex);
						
						if (sideIndex != null) 
						{
							sideIndex.setVisibility(View.GONE);
						}
						if (sideIndexleft != null) 
						{
							sideIndexleft.setVisibility(View.GONE);
						}
						
						if (subsidiesList == null) 
						{
							sideIndex.setVisibility(View.GONE);
							sideIndexleft.setVisibility(View.GONE);
						}
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					// The existing adapter redraws before the new data is ready.
					globalconstant.clientlistingCount = 0;
					globalconstant.userListAdapter.notifyDataSetChanged();
				}
			}
		}

		@Override
		protected Void doInBackground(Integer... args) {
			// refreshFilterView always passes exactly one argument, the sort type.
			int sorttype = args[0];
			getData(sorttype);
			
			if (ClientListing_WithoutSearch.isAsynchCancel) 
			{
				cancel(true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// When a cancel was requested the new data is loaded but never shown.
			if (ClientListing_WithoutSearch.isAsynchCancel) 
			{
				cancel(true);
			} 
			else
			{
				// The work is posted to the list view's queue, so it runs on the main thread after
				// the current message.
				globalconstant.customListview.post(new Runnable() {
					
					@Override
					public void run() 
					{
						try
						{
							int size = globalconstant.listfilterMasterDetails.size();
						
							// What's-new and editor-pick lists leave the filter-strip arrows as
							// they are.
							if (!globalconstant.flag_WhatsnewIDOrEditor) {
								ClientListing_WithoutSearch.SwithViewRuntime(size);
							}
						
							// flagFilter is true only until downloadFilterImageLogic runs once
							// after each launch.
							if (ClientListing_WithoutSearch.flagFilter) {
								ClientListing_WithoutSearch.downloadFilterImageLogic();
							}
						
							// Rebuilds the side letter index from listClientDetails before the
							// adapter is replaced.
							getDisplayListOnChange();
						
							// The adapter is rebuilt only for a non-empty list; otherwise both side indexes are hidden.
							if ((ClientListing_WithoutSearch.subsidiesList != null) && (ClientListing_WithoutSearch.subsidiesList.size() > 0)) {
								// A new adapter for the new list, with the category colour; the
								// adapter then starts loading featured images.
								globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, ClientListing_WithoutSearch.subsidiesList, ClientListing_WithoutSearch.colorarr, globalconstant.customListview);
								globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
								globalconstant.userListAdapter.ForDownLoadFeaturedImage();
						
								// The dialog closes after 2, 4 or 6 seconds depending on the row
								// count.
								ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList.size());
							}
							else {
								// An empty or missing list leaves the previous adapter in place
								// and only hides both side indexes.
								LinearLayout sideIndexleft = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndexleft);
								LinearLayout sideIndex = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndex);
								sideIndex.setVisibility(View.GONE);
								sideIndexleft.setVisibility(View.GONE);
						
								// the list may be null here
								ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList == null ? 0 : ClientListing_WithoutSearch.subsidiesList.size());
							}
						}
						catch (Exception e) {
							e.printStackTrace();
							ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList == null ? 0 : ClientListing_WithoutSearch.subsidiesList.size());
						}
						// Runs last, even after a failure, so a sort requested during this load is
						// still started; asyncTask is already FINISHED once onPostExecute has
						// returned, so refreshFilterView can start the new task.
						if (pendingSortType >= 0) {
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
  	 * Queries categories, clients and filters matching searchText off the main thread into a
  	 * private list, then on the main thread copies it into the shared search list and shows it
  	 * with a new HomeSearchAdapter_New. Inner, not static, because it reads edtSearch. Overlapping
  	 * tasks each clear and refill the shared list, so the one whose runnable runs last is shown.
  	 */
  	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void> 
	{
		/**
		 * Kept private until the post step, so the shared list the click handler reads does not
		 * change while the worker fills it.
		 */
		private final ArrayList<Object> mResults = new ArrayList<Object>();
		
        @Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// The shared list is empty from here until the results are copied in.
			globalconstant.mParentSearchList_New.clearSearchedResultList();
		}
		
		@Override
		protected Void doInBackground(Integer... sorttypes) 
		{
			try {
				// Results are added in a fixed order: categories, then clients, then filters. Row
				// position - 1 in the search click handler indexes the shared list they are copied to.
				mResults.clear();
				
				// The three queries use the same searchText read once per loop; a new query typed
				// meanwhile changes it for later loops.
				for (Object item : globalconstant.dbhelper.getCategoriesListForSearchText(searchText)) {
					mResults.add(item);
				}
				
				for (Object item : globalconstant.dbhelper.getClientsListForSearchText(searchText)) {
					mResults.add(item);
				}
				
				for (Object item : globalconstant.dbhelper.getFiltersListForSearchText(searchText)) {
					mResults.add(item);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Results are dropped when the field was emptied or cut to one character before the
			// task finished.
			if (edtSearch.getText().toString().trim().length() != 0 && edtSearch.getText().toString().trim().length() >= 2) 
			{
				globalconstant.customListview.post(new Runnable() {
					
					@Override
					public void run() 
					{
		            	// Cleared before copying, so rows from an earlier task do not mix with
		            	// this one's.
		            	globalconstant.mParentSearchList_New.clearSearchedResultList();
		            	for (Object item : mResults) {
		            		globalconstant.mParentSearchList_New.addSearchedItem(item);
		            	}
		            	// The adapter reads the shared list itself, so its row positions match
		            	// those the click handler indexes.
		            	homesearchAdapter_new = new HomeSearchAdapter_New(globalconstant.context, globalconstant.mParentSearchList_New.getSearchedResultList(), null);
						globalconstant.customListview.setAdapter(homesearchAdapter_new);
						globalconstant.customListview.setBackgroundColor(Color.WHITE);
					}
				});
			}
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			edtSearch.requestFocus();
		}
	}
  	
  	/**
  	 * Loads the filter masters for a chosen category off the main thread, then opens a new
  	 * ClientListing_WithoutSearch carrying the master count, which its onCreate uses when
  	 * flagbelow4 is set. The input is a four-element array: RGBA text, category key as text,
  	 * Arabic name, English name.
  	 */
  	public class Asynchforfilter extends AsyncTask<String, Void, Void> {
		String rgba;
		int category_key;
		String catName_ar, catName_en;
		int sizefiltermaster;
		
		@Override
		protected Void doInBackground(String... data) {
			
			rgba=data[0];
			// The key travels as text in the string array; a non-numeric value throws here on the
			// worker thread.
			category_key=Integer.parseInt(data[1]);
	        catName_ar = data[2];
            catName_en = data[3];
			// The empty list is replaced by the query result on the next line.
			globalconstant.listfilterMasterDetails = new ArrayList<FilterMasterDetails>();
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			// Counted in the background so the count and the shared master list match when the new
			// screen starts.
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
			
			// The new screen is opened from the parent of globalconstant.context, which is the
			// screen that started this task.
			Intent client_cat_intent = new Intent(globalconstant.context.getParent(),ClientListing_WithoutSearch.class);
	    	TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
        	client_cat_intent.putExtra("rgba", rgba);
        	client_cat_intent.putExtra("category_key", category_key);
        	client_cat_intent.putExtra("clientName_ar", catName_ar);
        	client_cat_intent.putExtra("clientName_en", catName_en);
        	client_cat_intent.putExtra("sizefiltermaster", sizefiltermaster);
        	parentActivity.startChildActivity("Home",client_cat_intent);
		}
	}
	
	
	
	/**
	 * Starts a load for the current sort and wires the side-index gesture detector, the filter
	 * strip, the filter popup and the sort buttons. Each call makes a new PopupWindow and new
	 * listeners, replacing the old ones; onCreate and hideSearchListingView call it.
	 */
	public void fillAdapter() {
		
		// Only one sort flag is true at a time, so at most one refresh starts here.
		if (globalconstant.flagAZ) 
		{
			refreshFilterView(0);
		} 
		else if (globalconstant.flagAroundMe) 
		{
			refreshFilterView(1);
		} 
		else if (globalconstant.flagPopularity) 
		{
			refreshFilterView(2);
		}
		
		// Makes both indexes clickable so their touch listeners keep receiving move events; see
		// onClicked.
		globalconstant.llsideIndex.setOnClickListener(onClicked);
		globalconstant.llsideIndexleft.setOnClickListener(onClicked);
		mGestureDetector = new GestureDetector(globalconstant.context, new ListIndexGestureListener());

		// The strip gets its adapter only when onCreate created one for this category.
		if (globalconstant.filterAdapter != null) 
		{
			if (globalconstant.filterListview != null) 
			{
				globalconstant.filterListview.setAdapter(globalconstant.filterAdapter);
			}
		}

		// The popup is the display width minus 20 dp wide and 330 dp tall; the last argument makes
		// it focusable so it receives key and touch events.
		final View popupView = globalconstant.layoutInflater.inflate(R.layout.popup, null);
		popupWindow = new PopupWindow(popupView,globalconstant.displayWidth - globalconstant.dpToPx(20, getApplicationContext()),globalconstant.dpToPx(330, getApplicationContext()), true); 
		// A background drawable is set so touches outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		imgView1 = (ImageView) popupView.findViewById(R.id.imageView1);
        imgView2 = (ImageView) popupView.findViewById(R.id.imageView2);
        imgView3 = (ImageView) popupView.findViewById(R.id.imageView3);
        imgView4 = (ImageView) popupView.findViewById(R.id.imageView4);

        btnDone = (FrameLayout) popupView.findViewById(R.id.donebtn);
		btnDoneAr = (FrameLayout) popupView.findViewById(R.id.donebtnar);
		
		// Both done buttons are brought to the front; the item click handler later shows only the
		// one for the current language.
		btnDoneAr.bringToFront();
		btnDone.bringToFront();

		if (globalconstant.filterListview != null) 
		{
			// Records which quarter of the strip was touched by showing the matching marker in the
			// popup before the item click opens it.
			globalconstant.filterListview.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
				    int x = (int) event.getX();
	
					// the strip shows four filters, one per quarter of the screen width
					int segsize = globalconstant.displayWidth / 4;
					// On a 1080 px wide screen segsize is 270, so a touch at x = 600 gives 600 /
					// 270 = 2 and shows the third marker; x = 1080 gives 4, which the default case
					// ignores.
					int result = x / segsize;
					
					switch (result) 
					{
					case 0:
						imgView1.setVisibility(View.VISIBLE);
						imgView2.setVisibility(View.INVISIBLE);
						imgView3.setVisibility(View.INVISIBLE);
						imgView4.setVisibility(View.INVISIBLE);
						break;
					case 1:
						imgView1.setVisibility(View.INVISIBLE);
						imgView2.setVisibility(View.VISIBLE);
						imgView3.setVisibility(View.INVISIBLE);
						imgView4.setVisibility(View.INVISIBLE);
						break;
					case 2:
						imgView1.setVisibility(View.INVISIBLE);
						imgView2.setVisibility(View.INVISIBLE);
						imgView3.setVisibility(View.VISIBLE);
						imgView4.setVisibility(View.INVISIBLE);
						break;
					case 3:
						imgView1.setVisibility(View.INVISIBLE);
						imgView2.setVisibility(View.INVISIBLE);
						imgView3.setVisibility(View.INVISIBLE);
						imgView4.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
					// Returning false lets the strip go on scrolling and delivering item clicks.
					return false;
				}
			});
		}
		
		if (globalconstant.filterListview != null) 
		{
			globalconstant.filterListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,final int position, long id) {
					// Shows the selected image for the tapped master, builds the popup list for
					// its items, and toggles posselectedImage. A master with several items opens
					// the popup; a single-item master is toggled directly, with index 0 in its
					// selection, and the list reloads.
					ImageView image = (ImageView) v.findViewById(R.id.imagefilter);
					
					try 
					{
						// Decoding errors, such as a position past the end of
						// arrfilterSelectedImages, are printed and the tap continues.
						image.setImageBitmap(BitmapFactory.decodeByteArray(globalconstant.arrfilterSelectedImages.get(position), 0, globalconstant.arrfilterSelectedImages.get(position).length));
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					ListView popUpListView = (ListView)popupView.findViewById(R.id.listview);
					ArrayList<FilterItemDetails> arrFilterItems = globalconstant.listfilterMasterDetails.get(position).arrFilterItems;
					final FilterMasterDetails filterMasterDetails = globalconstant.listfilterMasterDetails.get(position);
					
					int size=arrFilterItems.size();

					// The popup adapter is stored in globalconstant so the popup's item click can
					// redraw it.
					globalconstant.filterItemAdapter=new FilterItemPopupListAdapter(globalconstant.context, filterMasterDetails);
					popUpListView.setAdapter(globalconstant.filterItemAdapter);
					
					// Tapping the highlighted master again clears the highlight; tapping another
					// moves it.
					if (globalconstant.posselectedImage==position) 
					{
						globalconstant.posselectedImage=-1;
					} 
					else 
					{
						globalconstant.posselectedImage=position;
					}
									
					if (globalconstant.isEnglishLanguage) 
					{
						btnDoneAr.setVisibility(View.GONE);
						btnDone.setVisibility(View.VISIBLE);
					} 
					else 
					{
						btnDoneAr.setVisibility(View.VISIBLE);
						btnDone.setVisibility(View.GONE);
					}
					
					// A master with no items matches neither branch, so only the image and
					// highlight change.
					if (size > 1) 
					{
						popupWindow.setAnimationStyle(R.style.PopDownMenu);
						// A negative y offset lifts the popup by 48 dp so it covers the sort bar's
						// A-Z button it is anchored to.
						int height=-globalconstant.dpToPx(48, getApplicationContext());
						popupWindow.showAsDropDown(globalconstant.btnatoz, 0,height);
						
						if (globalconstant.filterAdapter != null) 
						{
							globalconstant.filterAdapter.notifyDataSetChanged();
						}
						globalconstant.userListAdapter.notifyDataSetChanged();
						
					} 
					else if (size == 1) 
					{
						// A switch-style master leaves nothing highlighted, since it opens no
						// popup.
						globalconstant.posselectedImage= -1;
						
						ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;
						// Integer.valueOf makes remove drop the value 0 rather than the element at
						// index 0.
						if (arrSelectedFilterItemObjectIndexes.contains(0)) 
						{
							arrSelectedFilterItemObjectIndexes.remove(Integer.valueOf(0));
						} 
						else 
						{
							arrSelectedFilterItemObjectIndexes.add(0);
						}
						
						if (globalconstant.isFlurry) 
						{
		                    HashMap<String, String> hashafilter = new HashMap<String, String>();
		                    hashafilter.put("Filters", filterMasterDetails.filterMaster_name_en);
		                    FlurryAgent.logEvent("Filters", hashafilter);
						}
	                    UrbanMoonApplication.googleAnalyticsHashLog("Filters", "Filters", filterMasterDetails.filterMaster_name_en, null);
						
						
						// Reloads with the new selection for whichever sort is active.
						if (globalconstant.flagAZ) 
						{
							refreshFilterView(0);
						} 
						else if (globalconstant.flagPopularity) 
						{
							refreshFilterView(2);
						} 
						else if (globalconstant.flagAroundMe) 
						{
							refreshFilterView(1);
						}
						
						if (globalconstant.filterAdapter != null) 
						{
							globalconstant.filterAdapter.notifyDataSetChanged();
						}
						
						globalconstant.filterAdapter.notifyDataSetChanged();
					}

					popUpListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
					// Each item tap toggles that item in the master's selection, redraws the strip
					// and the popup list, and reloads the listing at once.
					popUpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
						{
							// Integer.valueOf is needed so remove drops the value equal to
							// position: with selection [2, 0], tapping item 0 gives [2], while
							// remove(0) as an int would give [0].
							ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;
							if (arrSelectedFilterItemObjectIndexes.contains(position)) 
							{
								arrSelectedFilterItemObjectIndexes.remove(Integer.valueOf(position));
							} 
							else 
							{
								arrSelectedFilterItemObjectIndexes.add(position);
							}
							
							if (globalconstant.filterAdapter != null) 
							{
								globalconstant.filterAdapter.notifyDataSetChanged();
							}
							
							globalconstant.filterItemAdapter.notifyDataSetChanged();
								
							if (globalconstant.flagAZ) 
							{
								refreshFilterView(0);
							} 
							else if (globalconstant.flagPopularity) 
							{
								refreshFilterView(2);
							} 
							else if (globalconstant.flagAroundMe) 
							{
								refreshFilterView(1);
							}
						}
					});
				}
			});
		}
			
		// Each sort button updates the highlight and flags only when the mode changes, logs the
		// choice, and reloads even when the mode is unchanged. English buttons update only the
		// English bar; the flags are shared.
		globalconstant.btnatoz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!globalconstant.flagAZ) 
				{
					setCurrentFilter(0);
				}

				if (globalconstant.isFlurry) 
				{
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "A-Z");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "A-Z", null);
				
				refreshFilterView(0);
			}
		});

		globalconstant.btnaroundme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!globalconstant.flagAroundMe) 
				{
					setCurrentFilter(1);
				}

				if (globalconstant.isFlurry) 
				{
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "AroundMe");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "AroundMe", null);
				
				refreshFilterView(1);
			}
		});

		globalconstant.btnpopularity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!globalconstant.flagPopularity) 
				{
					setCurrentFilter(2);
				}

				if (globalconstant.isFlurry) 
				{
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "Popularity");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "Popularity", null);
				
				refreshFilterView(2);
			}
		});
		
		// Arabic sort buttons do the same through setCurrentFilter_Arabic, so only the Arabic
		// bar's highlight changes.
		globalconstant.btnatozAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
		        if (!globalconstant.flagAZ) 
		        {
					setCurrentFilter_Arabic(0);
				}

		        if (globalconstant.isFlurry) 
		        {
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "A-Z");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
		        UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "A-Z", null);
				
				refreshFilterView(0);
			}
		});

		globalconstant.btnaroundmeAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!globalconstant.flagAroundMe) 
				{
					setCurrentFilter_Arabic(1);
				}

				if (globalconstant.isFlurry) 
				{
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "AroundMe");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "AroundMe", null);
				
				refreshFilterView(1);
			}
		});

		globalconstant.btnpopularityAR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!globalconstant.flagPopularity) 
				{
					setCurrentFilter_Arabic(2);
				}

				if (globalconstant.isFlurry) 
				{
					HashMap<String, String> hashclientdorting = new HashMap<String, String>();
					hashclientdorting.put("ClientSortingOrder", "Popularity");
					FlurryAgent.logEvent("ClientSortingOrder", hashclientdorting);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("ClientSortingOrder", "ClientSortingOrder", "Popularity", null);
				
				refreshFilterView(2);
			}
		});
		
		// Dismissing only closes the popup; selections were applied and the list reloaded on each
		// item tap.
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		btnDoneAr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				// The popup is no longer showing when this runs, so posselectedImage becomes -5, a
				// value that is neither -1 nor a valid position, and the strip redraws.
				if (!popupWindow.isShowing()) 
				{
					globalconstant.posselectedImage=-5;
				}
					
				if (globalconstant.filterAdapter!=null) 
				{
					globalconstant.filterAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	
	
	/**
	 * Runs on the main thread after the first load: copies the stored normal and selected images
	 * of the filter masters into the shared lists, shows the filter icons when masters exist, and
	 * starts downloadParentImages when an image is missing and the network is up, unless one is
	 * already running. Example: three masters with images for the first and third give lists of
	 * two entries at indexes 0 and 1.
	 */
	public static void downloadFilterImageLogic() 
	{
		// Cleared first so later loads of this launch skip this method.
		flagFilter=false;
		globalconstant.arrfilterNormalImages.clear();
		globalconstant.arrfilterSelectedImages.clear();
		sizefiltermaster = globalconstant.listfilterMasterDetails.size();
		if (sizefiltermaster > 0) 
		{
			linImgfilter.setVisibility(View.VISIBLE);
			linImgfilterAR.setVisibility(View.VISIBLE);
			int k=0;
			for (int i = 0; i < sizefiltermaster; i++) 
			{
				FilterMasterDetails filterMaster = (FilterMasterDetails)globalconstant.listfilterMasterDetails.get(i);
				// An image of one byte or none counts as missing.
				if (filterMaster.filter_image_normal != null && filterMaster.filter_image_normal.length > 1) 
				{
					globalconstant.arrfilterNormalImages.add(k,filterMaster.filter_image_normal);
					globalconstant.arrfilterSelectedImages.add(k,filterMaster.filter_image_selected);
					k++;
				} 
				else 
				{
					boolean isvalidate = globalconstant.isNetworkAvailable(globalconstant.context);
					if (isvalidate) 
					{
						flagDownload = true;
					}
				}
			}
			
            // flagcontinue blocks a second download while one runs; downloadParentImages clears it
            // in onPostExecute.
            if (flagDownload && !flagcontinue) 
            {
                try 
                {
                    if (android.os.Build.VERSION.SDK_INT >= 11) 
                    {
                        new downloadParentImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } 
                    else 
                    {
                        new downloadParentImages().execute();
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
			linImgfilter.setVisibility(View.GONE);
			linImgfilterAR.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fetches the bottom banner image for footerSelectIndex off the main thread and stores it on
	 * the advertisement object and in the database, then decodes it on the main thread and calls
	 * listMode to enable pulling up. Images of two bytes or fewer are not decoded.
	 */
	public static class downloadFooterClientImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			// Reads the bytes the background step stored on the advertisement object; a failed
			// download leaves the footer drawable null.
			byte[] byted = globalconstant.listForAdvertiseMent.get(footerSelectIndex).Advt_Image_Object;
			if (byted != null && byted.length > 2) 
			{
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(byted, 0, byted.length));
				globalconstant.bmpClientFooter = d;
				listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			AdvertisementDetails advertisement = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(advertisement.advt_imageURL_Android);
			advertisement.Advt_Image_Object = normal;
			// Saves the bytes into the advertisements table row keyed by ADVT_ID, so later
			// launches decode them in onCreate without downloading.
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal, globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	/**
	 * Same as the footer task for the top banner at headerSelectIndex; on success listMode enables
	 * pulling down.
	 */
	public static class downloadHeaderClientImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			byte[] byted = globalconstant.listForAdvertiseMent.get(headerSelectIndex).Advt_Image_Object;
			if (byted != null && byted.length > 2) 
			{
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(byted, 0, byted.length));
				globalconstant.bmpClientHeader = d;
				listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// headerSelectIndex was set in onCreate before this task started; a later launch that
			// finds another banner overwrites it.
			AdvertisementDetails advertisement = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(advertisement.advt_imageURL_Android);
			advertisement.Advt_Image_Object = normal;
			globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal, globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
	/**
	 * Builds full image lists for all filter masters off the main thread, downloading and storing
	 * missing ones, then swaps them into the shared lists on the main thread. The worker fills
	 * private lists, so adapters never see a half-filled shared list. onPreExecute sets
	 * flagcontinue and onPostExecute clears it.
	 */
	public static class downloadParentImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			// Cleared on the main thread so the next downloadFilterImageLogic can start another
			// download if images are still missing.
			flagcontinue = false;
			globalconstant.arrfilterNormalImages.clear();
			globalconstant.arrfilterNormalImages.addAll(mNormalImages);
			globalconstant.arrfilterSelectedImages.clear();
			globalconstant.arrfilterSelectedImages.addAll(mSelectedImages);
			if (globalconstant.filterAdapter != null) {
				globalconstant.filterAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * Per-task lists filled by doInBackground and copied into the shared lists in
		 * onPostExecute.
		 */
		private ArrayList<byte[]> mNormalImages = new ArrayList<byte[]>();
		private ArrayList<byte[]> mSelectedImages = new ArrayList<byte[]>();

		@Override
		protected Void doInBackground(Void... params) {
			try 
			{
				mNormalImages.clear();
				mSelectedImages.clear();
				// Recounted in the background, as the master list may have changed since the task
				// started.
				sizefiltermaster = globalconstant.listfilterMasterDetails.size();

				for (int i = 0; i < sizefiltermaster; i++) 
				{
					FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(i);
					if (filterMaster.filter_image_normal != null && filterMaster.filter_image_normal.length >= 2) 
					{
						// add(i, ...) appends, since one entry per earlier master is already
						// present, so the list indexes match master positions.
						mNormalImages.add(i,filterMaster.filter_image_normal);
						mSelectedImages.add(i,filterMaster.filter_image_selected);
					} 
					else 
					{
						// Downloads both images for a master that has none stored and saves them
						// by FILTER_ID, so later launches find them in the database.
						byte[] normal = globalconstant.getLogoImage(filterMaster.filterMaster_imageURL_normal);
						byte[] selected = globalconstant.getLogoImage(filterMaster.filterMaster_imageURL_selected);
						globalconstant.dbhelper.insertImageForTable("TB_UM_FILTER","FILTER_THUMB_NORMAL_OBJECT", "FILTER_ID", normal, filterMaster.key);
						globalconstant.dbhelper.insertImageForTable("TB_UM_FILTER","FILTER_THUMB_SELECTED_OBJECT", "FILTER_ID", selected, filterMaster.key);
						mNormalImages.add(i, normal);
						mSelectedImages.add(i, selected);
					}
				}
				return null;
			} 
			catch (Exception e) 
			{
				// A failed download stops the loop; onPostExecute then publishes the images
				// collected so far.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			flagcontinue = true;
		}
	}
	
	
	/**
	 * Functions for changing the selection of current filter
	 * */
	private void setCurrentFilter(int p_filterChoice) {
		// Highlights one English sort button in white, makes the others transparent, and sets the
		// matching flag: 0 A-Z, 1 around me, 2 popularity; other values do nothing.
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
	
	/**
	 * Functions for changing the selection of current filter
	 * */ 
	private void setCurrentFilter_Arabic(int p_filterChoice) {
		// Same mapping for the Arabic sort bar; the flags are shared, so either version sets the
		// mode for both languages.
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
	
	/**
	 * Shows a non-cancellable dialog with the message, 70% of the display width wide, owned by the
	 * parent of globalconstant.context. With p_isButtonNeedToShow false the OK button is hidden,
	 * so the dialog closes only through closeCustomAlertDialog. Example: a 1080 px display gives
	 * 1080 * 70 / 100 = 756 px.
	 */
	public static void openMessageDialog(String strmsg, boolean p_isButtonNeedToShow) 
	{
		// Closes any earlier dialog first, so at most one loading dialog is open.
		closeCustomAlertDialog();
		
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.getWindow();
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content is added.
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		
		customDialog.getWindow().setLayout(globalconstant.displayWidth * 70/ 100, WindowManager.LayoutParams.WRAP_CONTENT);
		
		// Neither back nor an outside touch closes it, so it stays until a timed close or the OK
		// button.
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
		
		// Loading messages pass false and show no button.
		if (!p_isButtonNeedToShow) 
		{
			btnDialogOK.setVisibility(View.GONE);
		}
		
		tvAlertMsg.setText(strmsg);

		// Text, font and sizes follow the current language.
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

		// OK dismisses and clears the flag, so a later closeCustomAlertDialog does nothing.
		btnDialogOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});

		// The flag is set after show so closeCustomAlertDialog dismisses only a shown dialog.
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;
	}
    
    /** Method to close the Custom Alert Dialog  */
    private static void closeCustomAlertDialog() 
    {
        if (customDialog != null && mIsDialogAlreadyDisplaying) 
        {
            customDialog.dismiss();
            mIsDialogAlreadyDisplaying = false;
        }
    }

    /**
     * Closes the custom alert dialog after a delay that grows with the
     * number of records: 2 sec by default, 4 sec above 500 records and
     * 6 sec above 1000 records.
     */
    public static void closeCustomDialogInInterval(int p_recordsCount) 
    {
        int interval = 2000;

        if (p_recordsCount > 1000) 
        {
            interval = 6000;
        } 
        else if (p_recordsCount > 500) 
        {
            interval = 4000;
        } 
        else if (p_recordsCount > 100) 
        {
            interval = 2000;
        }

        // Runs on the timer's own thread; Dialog.dismiss documents that any thread may call it,
        // and cancel lets the timer thread end after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() 
            {
            	closeCustomAlertDialog();
            	timer.cancel();
            }
        }, interval);
    }
    
    /**
     * Returns a copy of the list with a header row before each run of clients sharing a lowercased
     * first letter in the current language, or the "_" key for featured clients, and records in
     * dealList each input index where a header went. Example: [Apple, avocado, Banana] gives [A,
     * Apple, avocado, B, Banana] and dealList [0, 2]. An empty name throws
     * StringIndexOutOfBoundsException.
     */
    private static ArrayList<ClientDetails> getIndexedBooks(ArrayList<ClientDetails> booksVector) 
    {
    	// Cleared here, so dealList always matches the latest list built by this method.
    	dealList.clear();
    	ArrayList<ClientDetails> indexedList = new ArrayList<ClientDetails>();
    	String previousIndex = null;
    	for (int i = 0; i < booksVector.size(); i++) 
    	{
    		ClientDetails temp = booksVector.get(i);
    		String currentIndex;
    		// Featured clients share the "_" key, so a run of them gets one header, shown with "_"
    		// as its text.
    		if (temp.featurelisting == 1) 
    		{
    			currentIndex = "_";
    		} 
    		else if (globalconstant.isEnglishLanguage) 
    		{
    			currentIndex = temp.client_name_en.substring(0, 1).toLowerCase();
    		} 
    		else 
    		{
    			currentIndex = temp.client_name_ar.substring(0, 1).toLowerCase();
    		}
    		
    		// insert a section header row whenever the leading letter changes
    		if (!currentIndex.equalsIgnoreCase(previousIndex)) 
    		{
    			ClientDetails header = new ClientDetails();
    			if (globalconstant.isEnglishLanguage) 
    			{
    				header.client_name_en = currentIndex.toUpperCase();
    			} 
    			else 
    			{
    				header.client_name_ar = currentIndex.toUpperCase();
    			}
    			// The header is a blank ClientDetails with only the name field of the current
    			// language set to the letter.
    			indexedList.add(header);
    			previousIndex = currentIndex;
    			dealList.add(Integer.valueOf(i));
    		}
    		indexedList.add(temp);
    	}
    	return indexedList;
    }
    
    /**
     * Inserts a title row before each run of clients with the same parent category name, compared
     * case-insensitively; the title row carries both full names and the uppercased first letter.
     * Only adjacent runs merge, so input grouped by parent gets one title per parent. Example:
     * parents [Food, Food, Shops] give [title Food, c1, c2, title Shops, c3].
     */
    private static ArrayList<ClientDetails> getParentCatName(ArrayList<ClientDetails> booksVector) 
    {
    	ArrayList<ClientDetails> groupedList = new ArrayList<ClientDetails>();
    	String previousName = null;
    	for (int i = 0; i < booksVector.size(); i++) 
    	{
    		ClientDetails temp = booksVector.get(i);
    		String currentName;
    		if (globalconstant.isEnglishLanguage) 
    		{
    			currentName = temp.client_cat_parentName_en.toLowerCase();
    		} 
    		else 
    		{
    			currentName = temp.client_cat_parentName_ar.toLowerCase();
    		}
    		
    		// insert a title row whenever the parent category changes
    		if (!currentName.equalsIgnoreCase(previousName)) 
    		{
    			// titletemp_* hold the full parent names in both languages, while the parent-name
    			// field of the current language holds only its first letter.
    			ClientDetails header = new ClientDetails();
    			if (globalconstant.isEnglishLanguage) 
    			{
    				header.titletemp_en = temp.client_cat_parentName_en;
    				header.titletemp_ar = temp.client_cat_parentName_ar;
    				header.client_cat_parentName_en = currentName.toUpperCase().substring(0, 1);
    			} 
    			else 
    			{
    				header.titletemp_en = temp.client_cat_parentName_en;
    				header.titletemp_ar = temp.client_cat_parentName_ar;
    				header.client_cat_parentName_ar = currentName.toUpperCase().substring(0, 1);
    			}
    			groupedList.add(header);
    			previousName = currentName;
    		}
    		groupedList.add(temp);
    	}
    	return groupedList;
    }
    
	/**
	 * Adds scroll movement to the side-index touch point and jumps the list while that point stays
	 * at non-negative coordinates; onScroll reports the previous position minus the current one,
	 * hence the subtraction.
	 */
	private class ListIndexGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
			sideIndexX = sideIndexX - distanceX;
			sideIndexY = sideIndexY - distanceY;
			if (sideIndexX >= 0 && sideIndexY >= 0) {
				try 
				{
					displayListItem();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}
	/**
	 * Touch point inside the side index, set by the index touch listeners and moved by the gesture
	 * listener.
	 */
	protected static float sideIndexX;
	protected static float sideIndexY;
	/**
	 * Usable heights of the right-hand (English) and left-hand (Arabic) indexes;
	 * getDisplayListOnChange fills them.
	 */
	protected static int sideIndexHeight;
	protected static int sideIndexleftHeight;
	/**
	 * Entry counts of the English and Arabic indexes; displayListItem divides the index height by
	 * these.
	 */
	private static int indexListSize;
	private static int indexListleftSize;
	
    /**
     * Turns the touch Y on the side index into a list row and scrolls there. Entry = Y / (height /
     * entries), clamped to dealList, and row = dealList[entry] + entry + 1. Example: height 300
     * and 10 entries give 30 px each, Y = 95 gives entry 3, and dealList[3] = 12 gives row 16. An
     * empty dealList makes get throw; both callers catch it.
     */
    public static void displayListItem() {
        double pixelPerIndexItem;
        
        // A zero entry count divides to infinity, which turns itemPosition into Integer.MAX_VALUE
        // and clamps it to the last dealList entry.
        if (globalconstant.isEnglishLanguage) 
        {
            pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
        }
        else
        {
        	pixelPerIndexItem = (double) sideIndexleftHeight / indexListleftSize;
        }
 
        int itemPosition = (int) (sideIndexY / pixelPerIndexItem);
        int displayposition;

        // The list is looked up through globalconstant.context, so this works only while that
        // points at this screen.
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) globalconstant.context.findViewById(R.id.customLV);
        ListView listView = pullToRefreshListView.getRefreshableView();

        if (itemPosition < 0) 
        {
        	itemPosition = 0;
        } 
        else if (itemPosition >= dealList.size()) 
        {
        	itemPosition = dealList.size() - 1;
        }

        displayposition = dealList.get(itemPosition);

        int listLocation = displayposition + itemPosition + 1;
        // Letters can be dropped from the Arabic index, so there the row comes from the touched
        // entry itself: element 2 is one less than the index of its header row.
        if (!globalconstant.isEnglishLanguage) 
        {
            Object[] entry = indexList.get(Math.min(itemPosition, indexList.size() - 1));
            listLocation = ((Integer) entry[2]) + 2;
        }
        // Clamped so the jump never points past the rows the last load produced.
        if (listLocation > totalListSize) {
            listLocation = totalListSize;
        }

        // The floating section heading is hidden while jumping.
        globalconstant.linheadingLL.setVisibility(View.INVISIBLE);
        globalconstant.tvlistHeader.setVisibility(View.INVISIBLE);

        listView.setSelection(listLocation);
    }
    
    /**
     * Collapses runs of equal adjacent letters, ignoring case, into one entry [letter, start - 1,
     * end - 1]. Example: ["A", "A", "B"] gives [["A", -1, -1], ["B", 0, 1]]. Element 0 of each
     * entry gives the letter, and element 2 the Arabic jump target. The input must be sorted,
     * because ["A", "B", "A"] gives
     * three entries. A null element throws.
     */
    private static ArrayList<Object[]> getListArrayIndex(String[] strArr) {
        int j = 0;
        int tmpPos = 0;
        String currentLetter;
        String tmpLetter = "";
        Object[] tmpIndexItem;
        ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();

        for (j = 0; j < strArr.length; j++) {
            currentLetter = strArr[j];
            if (!currentLetter.equalsIgnoreCase(tmpLetter)) {
                tmpLetter = currentLetter;
                tmpIndexItem = new Object[3];
                tmpIndexItem[0] = tmpLetter;
                tmpIndexItem[1] = tmpPos - 1;
                tmpIndexItem[2] = j - 1;
                tmpPos = j + 1; // assigning next position
                tmpIndexList.add(tmpIndexItem);
            }
        }
        return tmpIndexList;
    }
    
    /**
     * Rebuilds the side letter index for the current language from listClientDetails: hides both
     * indexes, shows the language's one only for A-Z on ordinary categories (in English also only
     * with a location available), fills it with letter labels thinned to fit the height, and sets
     * a touch listener that jumps the list. It touches views, so it must run on the main thread;
     * errors are printed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void getDisplayListOnChange() 
    {
        try 
        {
            final LinearLayout sideIndexleft = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndexleft);
            final LinearLayout sideIndex = (LinearLayout) globalconstant.context.findViewById(R.id.sideIndex);
    		
    		// Both start hidden; each branch below shows only its own index when the conditions
    		// hold.
    		sideIndexleft.setVisibility(View.GONE);
			sideIndex.setVisibility(View.GONE);

    		if (globalconstant.isEnglishLanguage) 
    		{
    			// When the distance sort had no location, the English index stays hidden.
    			if (!globalconstant.flaglatlonnotavailbale) 
    			{
    				if (globalconstant.flagAZ && (category_key != globalconstant.client_EditorpicId && category_key != globalconstant.client_WhatsnewID)) 
    				{
    					sideIndex.setVisibility(View.VISIBLE);
    				}

    			}
    			
    			// English takes the left index's last height when known, else its own measured
    			// height, else the full display height.
    			if (sideIndexleftHeight != 0) 
    			{
    				sideIndexHeight = sideIndexleftHeight;
    			} 
    			else 
    			{
    				sideIndexHeight = sideIndex.getHeight();
    			}
    			
    			if (sideIndexHeight == 0) 
    			{
    				Display display = globalconstant.context.getWindowManager().getDefaultDisplay();
    				sideIndexHeight = display.getHeight();
    			}
    			
    			// Old labels are removed even when the index stays hidden.
    			sideIndex.removeAllViews();
    			if (sideIndex.getVisibility() == View.VISIBLE) 
    			{
    				// One first letter per client, "_" for featured clients; getListArrayIndex
    				// collapses repeats into index entries.
    				String[] strArr = new String[globalconstant.listClientDetails.size()];

    				int j = 0;
    				if (!globalconstant.listClientDetails.isEmpty()) 
    				{
    					for (ClientDetails user : globalconstant.listClientDetails) 
                        {
                            if (user.featurelisting == 1) 
                            {
                                strArr[j++] = "_";
                            }
                            else
                            {
                                strArr[j++] = user.client_name_en.substring(0, 1);
                            }
                        }
    				}
    				
    				indexList = getListArrayIndex(strArr);
    				indexListSize = indexList.size();
    				// About 25 px per label: a 300 px index fits 300 / 25 = 12. With 26 entries
    				// the halving goes 26, 13, 6, stopping below 12, and d = 26 / 6 = 4 in integer
    				// division, so labels come from entries 1, 5, 9, up to 25.
    				int indexMaxSize = (int) Math.floor(sideIndexHeight / 25);
    				int tmpIndexListSize = indexListSize;
    				
    				if (indexMaxSize > 0 && indexMaxSize > 0) 
    				{
    					while (tmpIndexListSize >= indexMaxSize) 
        				{
    						try {
    							tmpIndexListSize = tmpIndexListSize / 2;
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
        				}
    				}
    				
    				double d;
    				if (tmpIndexListSize != 0) 
    				{
    					d = (indexListSize / tmpIndexListSize);
    				} 
    				else 
    				{
    					d = 0.0;
    				}
    				
    				String tmpLetter;
    				SITextView tmpTV;
    				
    				Typeface font = globalconstant.face_en;

                    for (double i = 1; i <= indexListSize; i += d) 
                    {
                        // When entries are skipped, odd loop positions show the letter and even
                        // ones a separator character; featured "_" shows as a blank.
                        if ((int) d > 1) 
                        {
                            tmpLetter = indexList.get((int) i - 1)[0].toString();
                            tmpTV = new SITextView(globalconstant.context);
                            tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));
                            tmpTV.setTypeface(font);
                            tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_EN);
 
                            if ((int) i % 2 == 0) 
                            {
                                tmpTV.setText("\u2022");
                                tmpTV.setGravity(Gravity.CENTER);
                                
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                                tmpTV.setLayoutParams(params);
                                sideIndex.addView(tmpTV);
                            } 
                            else if ((int) i % 2 == 1) 
                            {
                                if (tmpLetter.equalsIgnoreCase("_")) 
                                {
                                    tmpTV.setText(" ");
                                } 
                                else 
                                {
                                    tmpTV.setText(tmpLetter);
                                }

                                tmpTV.setGravity(Gravity.CENTER);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                                tmpTV.setLayoutParams(params);
                                sideIndex.addView(tmpTV);
                            }
                        } 
                        else 
                        {
                            tmpLetter = indexList.get((int) i - 1)[0].toString();
                            tmpTV = new SITextView(globalconstant.context);
                            tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));
                            tmpTV.setTypeface(font);
                            tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_EN);
 
                            if (tmpLetter.equalsIgnoreCase("_")) 
                            {
                                tmpTV.setText(" ");
                            }
                            else
                            {
                                tmpTV.setText(tmpLetter);
                            }
 
                            tmpTV.setGravity(Gravity.CENTER);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                            tmpTV.setLayoutParams(params);
                            sideIndex.addView(tmpTV);
                        }
                    }
					
    				// Each touch records the point and jumps the list; returning false lets the
    				// click listener and gesture handling still see the event.
    				sideIndex.setOnTouchListener(new View.OnTouchListener() 
    				{
						@Override
						public boolean onTouch(View v, MotionEvent event) 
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
						}
					});

    			}
    		}

    		else //Arabic
    		{   			
    			// The Arabic index does not check for a missing location, unlike the English one.
    			if (globalconstant.flagAZ && (category_key != globalconstant.client_EditorpicId && category_key != globalconstant.client_WhatsnewID)) 
    			{
    				sideIndexleft.setVisibility(View.VISIBLE);
    			}
    			
    			// Arabic takes the English index's last height when known, else its own, else the
    			// display height.
    			if (sideIndexHeight != 0) 
    			{
    				sideIndexleftHeight = sideIndexHeight;
    			} 
    			else 
    			{
    				sideIndexleftHeight = sideIndexleft.getHeight();
    			}
    			
    			if (sideIndexleftHeight == 0) 
    			{
    				Display display = globalconstant.context.getWindowManager().getDefaultDisplay();
    				sideIndexleftHeight = display.getHeight();
    			}
    			
    			// Old labels are removed even when the index stays hidden.
    			sideIndexleft.removeAllViews();
    			if (sideIndexleft.getVisibility() == View.VISIBLE) 
    			{
    				String[] strArr = new String[globalconstant.listClientDetails.size()];
    				
    				int j = 0;
    				
                    if (!globalconstant.listClientDetails.isEmpty()) 
                    {
                        for (ClientDetails user : globalconstant.listClientDetails) 
                        {
                            if (user.featurelisting == 1) 
                            {
                                strArr[j++] = "_";
                            }
                            else
                            {
                                strArr[j++] = user.client_name_ar.substring(0, 1);
                            }
                        }
                    }
					
                    // Built from Arabic first letters, so a list loaded under the other language
                    // gives letters of that language's names.
                    indexList = getListArrayIndex(strArr);
                    indexListleftSize = indexList.size();
    				
					// At most 25 entries are kept for the Arabic index; difference is the smaller
					// of the entry count and 25.
					int maxSize = 25;
					int difference;
					if ((indexListleftSize - maxSize) <= 0) 
					{
						difference = indexListleftSize;
					} 
					else 
					{
						difference = maxSize;
					}
					
					int idx = 0;
					if (difference == 0)
					{
						idx = (int) Math.floor(sideIndexleftHeight);
					} 
					else 
					{
						idx = (int) Math.floor(sideIndexleftHeight / (difference));
					}
					
					// randomly drop letters until at most maxSize remain
					int addtionalElementCount = indexListleftSize - maxSize;

					HashMap<Integer, String> arrInteger = new HashMap<Integer, String>();
					
					for (j = 0; j < addtionalElementCount;) 
					{
						// Math.random() * size floored minus 1 gives -1 up to size - 2; only
						// non-negative picks below the current list size remove an entry, and a
						// key already used is not picked again.
						int random = (int) Math.floor(Math.random() * indexListleftSize) - 1;
						if (!arrInteger.containsKey(random) && random < indexList.size() && random >= 0) 
						{
							arrInteger.put(random, indexList.get(random).toString());
							Object[] addtionalObject = indexList.get(random);
							
							// Removing shifts later entries down, so displayListItem reads the
							// Arabic jump target from the entry itself rather than its position.
							indexList.remove(addtionalObject);
							
							j++;
						}
					}
					
					indexListleftSize = indexList.size();
					indexListleftSize = indexList.size();
    				indexListSize = indexList.size();
    				int indexMaxSize;
					
					// Height per kept entry, e.g. 300 px over 25 entries is 12; the halving below
					// keeps the label count under that.
					if (difference == 0) 
					{
						indexMaxSize = (int) Math.floor(sideIndexleftHeight);
					} 
					else 
					{
						indexMaxSize = (int) Math.floor(sideIndexleftHeight / (difference));
					}
					
					int tmpIndexListSize = indexListSize;
					// Example: 25 entries with indexMaxSize 12 halve to 12 and then 6, so d = 25 /
					// 6 = 4 and labels come from entries 1, 5, 9, up to 25.
					while (tmpIndexListSize >= indexMaxSize) 
					{
						tmpIndexListSize = tmpIndexListSize / 2;
					}
					double d;
					int jLeft;
					if (tmpIndexListSize != 0) 
					{
						d = (indexListSize / tmpIndexListSize);
					} 
					else 
					{
						d = 1;
					}
					String tmpLetter;
					SITextView tmpTV;
					
					Typeface font = globalconstant.face_ar;
					
					// jLeft is an int, so += with a double narrows the sum back to an int.
					for (jLeft = 1; jLeft <= indexListleftSize; jLeft += d) 
					{
						tmpLetter = indexList.get(jLeft - 1)[0].toString();
						tmpTV = new SITextView(globalconstant.context);
						tmpTV.setTextColor(globalconstant.context.getResources().getColor(R.color.grey_light));
						tmpTV.setTypeface(font);
						tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_AR);

						if (tmpLetter.equalsIgnoreCase("_")) 
						{
                            tmpTV.setText(" ");
						} 
						else 
						{
							tmpTV.setText(tmpLetter);
						}

						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
						tmpTV.setLayoutParams(params);
						sideIndexleft.addView(tmpTV);
					}
					
					// Same touch handling as the English index, but a failed jump rebuilds the
					// index instead of only printing the error.
					sideIndexleft.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							sideIndexX = event.getX();
							sideIndexY = event.getY();
							
							sideIndexleft.bringToFront();
							
							try 
							{
							    displayListItem();
							} 
							catch (Exception e) 
							{
								
								getDisplayListOnChange();
							}
							return false;
						}
					});
				}
    		}
		} 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
	}
    
    /**
     * Searches for the trimmed field text when it has at least two characters; an empty field
     * shows an empty result list, and one character does nothing. It runs the same task and
     * logging as the debounced watcher, without the delay.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void SearchText() 
   {
		String str = "";
		str = edtSearch.getText().toString().trim();
		if (str == null || str.length() < 2) 
		{
			// Only an empty field clears the list; a single character leaves the current rows.
			if (str.length() == 0) 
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
		else 
		{
			
			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			// Marks the home search active before the task runs, as the watcher path does.
			globalconstant.flagforhomesearch = true;
			
			// Set on the main thread before the task starts, since its background step reads this
			// shared field.
			searchText = str;
			
			try 
			{
	            if (android.os.Build.VERSION.SDK_INT >= 11) 
	            {
	                new AsyncforSearchListFill().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	            } 
	            else 
	            {
	                new AsyncforSearchListFill().execute();
	            }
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
			
			// The raw query is logged once per search start.
			UrbanMoonApplication.googleAnalyticsHashLog("SearchText_HomePage", "UserInput", str, null);
		}
   }
    
	/**
	 * 0 applies the English font and sizes, 1 the Arabic ones; the font goes to both sort bars,
	 * but the text sizes only to the bar of that language.
	 */
	private void setFontFaceTypeToViews(int p_choice)
	{
		Typeface font = null;
		if (p_choice == 0) 
		{
			font = globalconstant.face_en;
		} 
		else 
		{
			font = globalconstant.face_ar;
		}
		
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
		
		// Title and search texts use the large size, the field, clear buttons and sort buttons the
		// normal size.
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
}
