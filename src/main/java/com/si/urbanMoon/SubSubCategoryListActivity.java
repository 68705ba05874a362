/*
 * Shows the child categories stored under one category key and lets the user search the local
 * database for filters, categories and clients from the same list. onCreate reads the key and
 * names from the launching intent and points shared globalconstant fields at this screen's list
 * view and adapter. fillAdapter then loads the rows, decodes stored images and, when some are
 * missing, starts downloadSubCatImages. Typing a query of three or more characters starts
 * AsyncforSearchListFill after a 500 ms pause, and its results replace the category list until the
 * query is cleared. A tap on a row or a result opens the next screen through the parent
 * TabGroupActivity, sometimes after Asynchforfilter loads filter data behind a message dialog.
 * onPause and onStop save the trimmed query in a global, and onResume restores the search view and
 * language from that saved state.
 */
package com.si.urbanMoon;

import static android.os.Build.VERSION.SDK_INT;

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
 * The screen's content view is set by the superclass's onCreate, since this class never calls
 * setContentView and finds lldata right after super.onCreate. It inflates its own list layout into
 * that container. The language buttons, back images, search box, list adapters and message dialog
 * of this screen are all declared below.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SubSubCategoryListActivity extends HeaderFooter {

	/**
	 * langBtn shows while the language is English and switches to Arabic; imgbtnchangelangArabic
	 * shows while it is Arabic and switches back. setLangView keeps exactly one of the two
	 * visible.
	 */
	private ImageButton langBtn, imgbtnchangelangArabic;
	ImageButton ivMenu;

	/**
	 * tvtitleHeader shows the sub-category name in the current language. tvheader sits in the
	 * header view inflated from subcategory_list_header and shows the client name.
	 */
	SITextView tvheader, tvtitleHeader;

	/**
	 * Static, so each new instance's onCreate overwrites it, and the reference is shared by every
	 * instance.
	 */
	static View viewTopSearch;
	/**
	 * One clear button per language. Shown code makes at most one of them visible at a time, and
	 * only while the search field is open.
	 */
	private SIButton btnClear, btnClear_ar;
	/**
	 * The English back image sits on the left and the Arabic one on the right. Tapping either
	 * closes this screen. ivTopHeaderAppImage takes the title's place while searching.
	 */
	private ImageView imgViewBackEn, imgViewBackAr, ivTopHeaderAppImage;

	/**
	 * Filled from the launching intent. The catSubName pair titles the header, and the clientName
	 * pair fills tvheader.
	 */
	String clientName_en, clientName_ar,
			catSubNameEn, catSubNameAr = "";

	/**
	 * The live query. A tap on a list row checks whether its trimmed text is empty to decide
	 * whether the position refers to a search result or to a category row.
	 */
	private SIEditText edtSearch;
	static HomeSearchAdapter homesearchAdapter;
	/**
	 * Adapter for search results. It is replaced after every completed search and every time the
	 * query drops to two characters or fewer.
	 */
	static HomeSearchAdapter_New homesearchAdapter_new;

	/**
	 * AsyncforSearchListFill reads the query from this field instead of from a task parameter, so
	 * each task searches the value set just before it was started.
	 */
	static String searchText;

	/**
	 * subcategory_key is this screen's own category key. onResume copies it back into
	 * globalconstant.subsubcategory_key. Asynchforfilter also writes parent_key from its data
	 * array.
	 */
	int parent_key, subcategory_key;
	/**
	 * Holds the placeholder hint shown while the editable search field is hidden.
	 */
	private LinearLayout llSearchTempViewLayout;
	SITextView tvSearchTemp;

	/**
	 * Passed unchanged into ClientListing extras and into slots 0 and 1 of the Asynchforfilter
	 * data array when a category row is tapped.
	 */
	String catName_ar, catName_en = "";

    /**
     * Search field margins in pixels, computed in onResume from screen density. The leading side
     * gets 10 dp and top and bottom get 5 dp. At density 2.0 that is 10 px top and bottom, plus 20
     * px on the left for English or 20 px on the right for Arabic.
     */
    int paddingTop = 0, paddingBottom = 0, paddingLeft_en = 0,
            paddingRight_en = 0, paddingLeft_ar = 0, paddingRight_ar = 0;
    
    /**
     * Created in onResume and reused by both language click handlers, which only change its
     * margins. onResume always runs before any click can reach them.
     */
    private RelativeLayout.LayoutParams mSearchViewLayoutParams = null;
    
	/**
	 * One message dialog shared by all instances. openMessageDialog dismisses any dialog still
	 * showing before it builds a new one.
	 */
	private static Dialog customDialog = null;
	/**
	 * Debounce timer for search. A fresh Timer is created for each scheduled search because a
	 * cancelled Timer cannot take new tasks.
	 */
	private Timer timer = new Timer();
	private final long DELAY = 500;
	

	/**
	 * Four ints read as argb(colorarr[3], colorarr[0], colorarr[1], colorarr[2]), so index 3 is
	 * alpha and 0 to 2 are red, green and blue.
	 */
	int[] colorarr;
	
	/**
	 * flagModeboth is set by listMode when both loading bitmaps exist. flagcontinue is true while
	 * downloadSubCatImages runs and blocks a second download. flagDownload turns true when a row
	 * has no stored image and the network is up; no shown code sets it back to false.
	 */
	static boolean flagModeboth = false, flagcontinue = false , flagDownload = false;
    /**
     * Row count from the last fillAdapter call.
     */
    static int size;

	/**
	 * mIsSearchBoxCurrentlyVisible decides which clear button and back image the language toggles
	 * show. mIsDialogAlreadyDisplaying tracks whether customDialog is up, so it is dismissed at
	 * most once.
	 */
	static boolean mIsSearchBoxCurrentlyVisible = false,
			mIsDialogAlreadyDisplaying = false;

	/**
	 * The steps run in this order: the base layout, the list inflated into lldata, the intent
	 * extras, the global list view, cleared search state, the pull mode, the listeners, and then
	 * fillAdapter. fillAdapter must come after actualsubsubCategoryListListView is assigned,
	 * because it sets the adapter on that view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UrbanMoonApplication
				.googleAnalyticsSendScreenName("Home Page View");

		globalconstant.IsAddRequired = false;

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.subcategory_list, vg);
		// Registers this instance globally; onDestroy sets the reference back to null.
		globalconstant.initSubSubCatList = this;
		// Either coordinate being nonzero counts as a known position, so the location service is
		// stopped. While both are exactly 0.0 it keeps running.
		if (globalconstant.currentLatitude != 0.0
				|| globalconstant.currentLongitude != 0.0)
			stopService(new Intent(this, MyServiceGPS.class));

		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));

		colorarr = globalconstant.colorarr;

		LinearLayout listHeaderView = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.subcategory_list_header, null);
		// Header background built from the shared colour array, with alpha taken from index 3.
		listHeaderView.setBackgroundColor(Color.argb(colorarr[3], colorarr[0],
				colorarr[1], colorarr[2]));

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		ivTopHeaderAppImage = (ImageView) findViewById(R.id.imgCenterTop);
		tvheader = (SITextView) listHeaderView.findViewById(R.id.tvheader);
		ivMenu = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton)findViewById(R.id.imgbtnchangelang);
	    imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);
	    
		// The title is shown, and the centre app image and menu button are hidden until a search
		// starts.
		tvtitleHeader.setVisibility(View.VISIBLE);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));

		ivTopHeaderAppImage.setVisibility(View.GONE);

		ivMenu.setVisibility(View.GONE);

		// Every search widget is looked up inside viewTopSearch, so the ids only need to be unique
		// within that bar.
		viewTopSearch = findViewById(R.id.viewTopSearch);
		edtSearch = (SIEditText) viewTopSearch.findViewById(R.id.editsearch);
		llSearchTempViewLayout = (LinearLayout) viewTopSearch
				.findViewById(R.id.llSearchTempView);
		tvSearchTemp = (SITextView) viewTopSearch
				.findViewById(R.id.tvSearchTemp);
		btnClear = (SIButton) viewTopSearch.findViewById(R.id.btnclear);
		btnClear_ar = (SIButton) viewTopSearch.findViewById(R.id.btnclear_ar);
		viewTopSearch.setBackgroundColor(globalconstant.context.getResources()
				.getColor(R.color.graylayoutbg));
		globalconstant.IsAddRequired = false;
		// Resets the shared sort choice to A-Z, with the around-me and popularity sorts off.
		globalconstant.flagAroundMe = false;
		globalconstant.flagAZ = true;
		globalconstant.flagPopularity = false;
		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");
		getIntent().getStringExtra("catNameEn");
		catSubNameEn = getIntent().getStringExtra("catSubNameEn");
		getIntent().getStringExtra("catNameAr");
		catSubNameAr = getIntent().getStringExtra("catSubNameAr");
		// Falls back to 0 when the extra is missing. The global copy is the key fillAdapter
		// queries with.
		subcategory_key = getIntent().getIntExtra("category_key", 0);
		globalconstant.subsubcategory_key = subcategory_key;
		catName_ar = getIntent().getStringExtra("catName_ar");
		catName_en = getIntent().getStringExtra("catName_en");
		parent_key = getIntent().getIntExtra("parent_key", 0);

		// onResume compares this global with this screen's own view to detect that another
		// instance of the screen took it over.
		globalconstant.subsubCategoryListListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_sub_list);
		// The search state of the previous screen and of this screen is cleared so this screen
		// starts with the plain category list.
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesScreen = "";
		globalconstant.mLastSearchInSubCategoriesSubScreen = "";
		// Sets the pull mode before the refresh listener reads flagModeboth.
		listMode();

	
		  // Switches from English to Arabic. The swap of the two language buttons happens before
		  // the guard, and setLangView below re-syncs them with the flag in either case.
		  langBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry){
		    		FlurryAgent.logEvent("LanguageBtnPressed");
		    	}
		    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				// Only acts when the current language is English. It then stores language code 1,
				// the code paired with Arabic here; code 0 goes with English below.
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					// While searching, the right-side clear button matches Arabic; otherwise both
					// stay hidden.
					if(mIsSearchBoxCurrentlyVisible){
						btnClear.setVisibility(View.GONE);
                        btnClear_ar.setVisibility(View.VISIBLE);
                    }else{
                        btnClear.setVisibility(View.GONE);
                        btnClear_ar.setVisibility(View.GONE);
                    }
					// While the search box is visible both back images are hidden; otherwise only
					// the right-side Arabic back image shows.
					if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > -1
		                    && mIsSearchBoxCurrentlyVisible){
		                    imgViewBackEn.setVisibility(View.INVISIBLE);
		                    imgViewBackAr.setVisibility(View.INVISIBLE);
		                }else{
		                	imgViewBackEn.setVisibility(View.INVISIBLE);
		                	imgViewBackAr.setVisibility(View.VISIBLE);
		                }
					tvtitleHeader.setText(catSubNameAr);
					tvheader.setText(clientName_ar);
					tvheader.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(
		                    R.drawable.language_english));
					// The Arabic-mode button gets the shared button size, vertical centring and a
					// 30 px left margin.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(
		                    language_btn_width, language_btn_height);
		            mParam.addRule(RelativeLayout.CENTER_VERTICAL);
		            mParam.setMargins(30, 0, 0, 0);
		            imgbtnchangelangArabic.setLayoutParams(mParam);
		            tvSearchTemp.setText(globalconstant.context
		                    .getString(R.string.searchbar_ar));
		            tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
		            edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		            edtSearch
		                    .setHint(globalconstant.context
		                            .getString(R.string.searchbynameorcategory_ar));
		            // Moves the 10 dp leading margin to the right side for Arabic text.
		            mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop,
		                    paddingRight_ar, paddingBottom);
		            edtSearch.setLayoutParams(mSearchViewLayoutParams);
		            edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
		                    R.drawable.ic_search_small_ar, 0);

					setFontFaceTypeToViews(1);
				}

				// Runs after the guard, so the button drawables and visibility always end up
				// matching isEnglishLanguage.
				setLangView();
				
				// Redraws whichever adapter is on screen: the search results while a query is
				// typed and a result adapter exists, otherwise the category list and the title.
				if(edtSearch.getText().toString().length() > 0 && homesearchAdapter_new != null){
					homesearchAdapter_new.notifyDataSetChanged();
				}else{
					if (globalconstant.subsubCategoryListAdapter != null) {
						globalconstant.subsubCategoryListAdapter
								.notifyDataSetChanged();
					}
					globalconstant.mainscreen.changeTitle();
				}
				
				
			}
		});
		  
		  // Mirror of the handler above: it switches from Arabic to English and stores language
		  // code 0.
		  imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					langBtn.setVisibility(View.VISIBLE);
					imgbtnchangelangArabic.setVisibility(View.GONE);
					if (globalconstant.isFlurry){
			    		FlurryAgent.logEvent("LanguageBtnPressed");
			    	}
			    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
					if (!globalconstant.isEnglishLanguage) {
						globalconstant.isEnglishLanguage = true;
						splash1.saveAppLanguage(0);
						if(mIsSearchBoxCurrentlyVisible){
							btnClear.setVisibility(View.VISIBLE);
                            btnClear_ar.setVisibility(View.GONE);
                        }else{
                            btnClear.setVisibility(View.GONE);
                            btnClear_ar.setVisibility(View.GONE);
                        }
						// While the search box is visible both back images are hidden; otherwise
						// only the left-side English back image shows.
						if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > -1
			                    && mIsSearchBoxCurrentlyVisible){
			                    imgViewBackEn.setVisibility(View.INVISIBLE);
			                    imgViewBackAr.setVisibility(View.INVISIBLE);
			                }else{
			                	imgViewBackEn.setVisibility(View.VISIBLE);
			        			imgViewBackAr.setVisibility(View.INVISIBLE);
			                }
						tvtitleHeader.setText(catSubNameEn);
						tvheader.setText(clientName_en);
						tvheader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						langBtn.setBackgroundDrawable(getResources().getDrawable(
			                    R.drawable.language_arabic));
			            tvSearchTemp.setText(globalconstant.context
			                    .getString(R.string.searchbar));
			            tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal ,0, 0, 0);
			            edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			            edtSearch
			                    .setHint(globalconstant.context
			                            .getString(R.string.searchbynameorcategory));
			            // Puts the 10 dp leading margin back on the left for English.
			            mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop,
			                    paddingRight_en, paddingBottom);
			            edtSearch.setLayoutParams(mSearchViewLayoutParams);
			            edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en,
			                    0, 0, 0);
						setFontFaceTypeToViews(0);
					}

					setLangView();
					
					if(edtSearch.getText().toString().length() > 0 && homesearchAdapter_new != null){
						homesearchAdapter_new.notifyDataSetChanged();
					}else{
						if (globalconstant.subsubCategoryListAdapter != null) {
	                        globalconstant.subsubCategoryListAdapter
	                                .notifyDataSetChanged();
	                    }
	                    globalconstant.mainscreen.changeTitle();
					}
					
					
					
				}
			});
	    
		// Tapping anywhere on the bar opens the editable search field.
		viewTopSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearchView();
			}
		});

		// Back: hides the keyboard, clears the advertisement flag, shows the tab bar again and
		// closes this screen. The Arabic back image below does the same.
		imgViewBackEn.setOnClickListener(new OnClickListener() {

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

		imgViewBackAr.setOnClickListener(new OnClickListener() {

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

		// Pulling does not reload any data. Each pull only re-sets the loading drawables and ends
		// the refresh at once; in BOTH mode the drawable for the other direction is reset as well.
		globalconstant.subsubCategoryListListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (flagModeboth) {
							globalconstant.subsubCategoryListListView
									.setLoadingDrawable(
											globalconstant.bmpFooter,
											PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
						}
						globalconstant.subsubCategoryListListView
								.setLoadingDrawable(globalconstant.bmpHeader,
										PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						globalconstant.subsubCategoryListListView
								.onRefreshComplete();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (flagModeboth) {
							globalconstant.subsubCategoryListListView
									.setLoadingDrawable(
											globalconstant.bmpHeader,
											PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						}
						globalconstant.subsubCategoryListListView
								.setLoadingDrawable(globalconstant.bmpFooter,
										PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
						globalconstant.subsubCategoryListListView
								.onRefreshComplete();
					}
				});

		// The inner ListView. Adapters and the row click listener are attached to it rather than
		// to the pull wrapper.
		globalconstant.actualsubsubCategoryListListView = globalconstant.subsubCategoryListListView
				.getRefreshableView();

		fillAdapter();

		// Closes the search. setText("") fires the text watcher, which installs an empty result
		// adapter, so the category adapter must be set after it, as it is a few lines below.
		btnClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				// Clearing the saved query stops onResume from reopening the search view.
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
				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));

				// A new adapter over the current category list replaces whatever search adapter is
				// showing.
				globalconstant.subsubCategoryListAdapter = new SubCategoryListAdapter(
						activity, globalconstant.listsubsubCategoryList);
				globalconstant.actualsubsubCategoryListListView
						.setAdapter(globalconstant.subsubCategoryListAdapter);
				globalconstant.actualsubsubCategoryListListView.invalidate();
				mIsSearchBoxCurrentlyVisible = false;
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}
		});
		
		// Arabic counterpart of btnClear; it ends with the right-side Arabic back image visible.
		btnClear_ar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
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
				viewTopSearch.setBackgroundColor(globalconstant.context
						.getResources().getColor(R.color.graylayoutbg));

				globalconstant.subsubCategoryListAdapter = new SubCategoryListAdapter(
						activity, globalconstant.listsubsubCategoryList);
				globalconstant.actualsubsubCategoryListListView
						.setAdapter(globalconstant.subsubCategoryListAdapter);
				globalconstant.actualsubsubCategoryListListView.invalidate();
				mIsSearchBoxCurrentlyVisible = false;
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			}
		});

		tvSearchTemp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showSearchView();
			}
		});

		// Gaining focus switches the header to search mode. Re-setting the trimmed text fires the
		// watcher, so "  cafe " becomes "cafe" and, being longer than two characters, schedules a
		// search.
		edtSearch.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == true) {
					showHideTopHeaderImage(1);
					globalconstant.flagforsubcategorysearch2 = true;
					mIsSearchBoxCurrentlyVisible = true;

					edtSearch.setText(edtSearch.getText().toString().trim());

				} else {
					showHideTopHeaderImage(0);
					globalconstant.flagforsubcategorysearch2 = false;
					mIsSearchBoxCurrentlyVisible = false;
				}
			}
		});

		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence sequence, int arg1, int arg2,
					int arg3) {
				// Every keystroke cancels the pending search, so only the task scheduled after the
				// last change runs.
				if (timer != null) {
					timer.cancel();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(final Editable s) {

				// Three or more characters start a search; "caf" searches, while "ca" or an empty
				// box shows an empty result list instead.
				if (s.length() > 2) {
					// the search runs only once typing has paused for DELAY ms
					timer = new Timer();
					// The TimerTask runs on the timer's own thread, so all view and AsyncTask work
					// is moved to the UI thread.
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							SubSubCategoryListActivity.this
									.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											try {
												searchText = s.toString();
												// From Honeycomb on, the thread pool keeps the
												// search from queuing behind other AsyncTasks on the
												// serial default executor.
												if (SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													new AsyncforSearchListFill()
															.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
												} else {
													new AsyncforSearchListFill()
															.execute();

												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Set after the task starts, so an item tap made
											// before results arrive already treats the list as a
											// search list.
											globalconstant.flagforhomesearch = true;
											globalconstant.flagforsubcategorysearch2 = true;
											UrbanMoonApplication
													.googleAnalyticsHashLog(
															"SearchText_HomePage",
															"UserInput",
															searchText,
															null);
											edtSearch.requestFocus();
											globalconstant
													.makeCursurAtLastInSearch(edtSearch);

										}
									});

						}
					}, DELAY);

				} else {
					// Short queries show an empty result adapter, not the category list; only a
					// clear button brings the categories back.
					ArrayList<Object> emptylist = new ArrayList<Object>();
					emptylist.clear();
					homesearchAdapter_new = new HomeSearchAdapter_New(
							globalconstant.context, emptylist, null);
					globalconstant.actualsubsubCategoryListListView.setAdapter(homesearchAdapter_new);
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
	 * Replaces the placeholder with the editable field, forces the soft keyboard open and shows
	 * the clear button that matches the current language.
	 */
	private void showSearchView() {
		viewTopSearch
				.setBackgroundResource(R.drawable.bg_home_search_white);
		llSearchTempViewLayout.setVisibility(View.GONE);
		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setFocusable(true);
		edtSearch.setFocusableInTouchMode(true);
		edtSearch.setCursorVisible(true);
		edtSearch.requestFocus();
		InputMethodManager imm = (InputMethodManager) globalconstant.contTab
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
		mIsSearchBoxCurrentlyVisible = true;
		if (globalconstant.isEnglishLanguage) {
			btnClear.setVisibility(View.VISIBLE);
			btnClear_ar.setVisibility(View.GONE);
		} else {
			btnClear.setVisibility(View.GONE);
			btnClear_ar.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Gives both language buttons the drawable of the language to switch to and shows only the one
	 * for the current language.
	 */
	private void setLangView() {
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Search on demand with a lower threshold than the watcher: two trimmed characters are enough.
	 * An input of " a " trims to one character and neither branch acts, while an empty input shows
	 * the empty result list.
	 */
	public void SearchText() {

		String search = edtSearch.getText().toString().trim();
		if (search != null && search.length() >= 2) {
			edtSearch.requestFocus();
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			globalconstant.flagforhomesearch = true;
			globalconstant.flagforsubcategorysearch2 = true;
			searchText = search;
			try {
				// Same executor choice as the watcher, so manual and typed searches run the same
				// way.
				if (SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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
			UrbanMoonApplication.googleAnalyticsHashLog(
					"SearchText_HomePage", "UserInput", search, null);
		} else {
			if (search.length() == 0) {
				ArrayList<Object> emptylist = new ArrayList<Object>();
				emptylist.clear();
				homesearchAdapter_new = new HomeSearchAdapter_New(
						globalconstant.context, emptylist, null);
				globalconstant.actualsubsubCategoryListListView.setAdapter(homesearchAdapter_new);
				edtSearch.requestFocus();
				edtSearch.setFocusable(true);
				edtSearch.setFocusableInTouchMode(true);
				edtSearch.requestFocus();
				globalconstant.makeCursurAtLastInSearch(edtSearch);

			}
		}
	}

	/**
	 * Chooses the pull direction from the loading bitmaps that exist. When neither exists, both
	 * the mode and flagModeboth keep their previous values.
	 */
	public void listMode() {
		if (globalconstant.bmpHeader != null && globalconstant.bmpFooter != null) {
			flagModeboth = true;
			globalconstant.subsubCategoryListListView
					.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (globalconstant.bmpHeader != null
				&& globalconstant.bmpFooter == null) {
			flagModeboth = false;
			globalconstant.subsubCategoryListListView
					.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		} else if (globalconstant.bmpHeader == null
				&& globalconstant.bmpFooter != null) {
			flagModeboth = false;
			globalconstant.subsubCategoryListListView
					.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}

	}

	/*****
	 * Method for fill the Sub category adapter.
	 ****/
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public void fillAdapter() {
        globalconstant.listsubsubCategoryList.clear();
        globalconstant.listsubsubCategoryList = globalconstant.dbhelper.getSubCategoriesForParentKey(globalconstant.subsubcategory_key);

        size = globalconstant.listsubsubCategoryList.size();
        if (size > 0) {
            // k counts the rows that have stored bytes and is also where each blob is inserted in
            // the shared image list. For rows [blob, none, blob], k goes 0, 1, 1, 2, with inserts
            // at 0 and 1.
            for (int i = 0, k = 0; i < size; i++) {
            	CategoryDetails tb_aa = globalconstant.listsubsubCategoryList.get(i);
                // A blob longer than one byte is decoded now, so the adapter can draw it without
                // waiting on the network.
                if (tb_aa.catImage_blob != null && tb_aa.catImage_blob.length > 1) {
                    // Keep the stored image bytes in the image list
                    globalconstant.arrsubsubCategoryListImages.add(k, tb_aa.catImage_blob);
                    //Need to get decoded Bitmap from SQLite DB Blob format
                    Bitmap bmp = BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length);
                    globalconstant.listsubsubCategoryList.get(i).bitmap = bmp;
                    //Increment our K counter
                    k++;
                } else {
                    // A missing image only requests a download when a network is available.
                    if (globalconstant.isNetworkAvailable(globalconstant.context)) {
                        flagDownload = true;
                    }
                }
            }

            if (flagDownload) {

                // flagcontinue stays true while a download runs, so a second fillAdapter call does
                // not start another.
                if (!flagcontinue) {
                    try{
                    new downloadSubCatImages().execute();
                    }
                    catch (Exception e) {
                    	e.printStackTrace();
					}
                }
            }

        }

        // The adapter is built after decoding, so rows with stored images already have their
        // bitmaps.
        globalconstant.subsubCategoryListAdapter = new SubCategoryListAdapter(this, globalconstant.listsubsubCategoryList);
        globalconstant.actualsubsubCategoryListListView.setAdapter(globalconstant.subsubCategoryListAdapter);

        // pos - 1 maps the clicked position to a list index: position 1 picks element 0 of either
        // the search results or the category rows.
        globalconstant.actualsubsubCategoryListListView
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View clickedView, int pos,
                                            long arg3) {
                    	// A non-empty trimmed query means the list shows search results, which
                    	// hold filters, categories and clients in one list.
                    	if (edtSearch.getText().toString().trim().length() > 0) {
							Object ITEM = globalconstant.mParentSearchList_New.getSearchedResultList()
									.get(pos - 1);

							if (ITEM instanceof ClientDetails) {
								ClientDetails clientDetails = (ClientDetails) ITEM;
								if (clientDetails != null) {
									globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
									if(clientDetails.client_cat_parent_RGBA!=null && clientDetails.client_cat_parent_RGBA.length()==4)
									 {
										 globalconstant.colorarr = globalconstant.RGBAtoARGB(clientDetails.client_cat_parent_RGBA);
									 }

									// Joins the parent category name and the client name: "Food"
									// and "Cafe" give "Food | Cafe".
									String branchName_ar = clientDetails.client_cat_parentName_ar
											+ " | " + clientDetails.client_name_ar;
									String branchName_en = clientDetails.client_cat_parentName_en
											+ " | " + clientDetails.client_name_en;
									
									if (globalconstant.isFlurry) {
										HashMap<String, String> hashacatviewed = new HashMap<String, String>();
										hashacatviewed.put("ClientName", clientDetails.client_name_en);
										FlurryAgent.logEvent("Searched_Client_HomePage", hashacatviewed);
									}

									UrbanMoonApplication.googleAnalyticsHashLog("Searched_Client_HomePage", "ClientName", clientDetails.client_name_en, null);

									globalconstant.clientdetailsforclientlisting = clientDetails;

									// A client with hasMoreBranches equal to 1 opens the branch
									// list; any other value opens its details directly. Both open
									// inside the Home tab through the parent TabGroupActivity.
									if (clientDetails.hasMoreBranches == 1) {
										globalconstant.flagAroundMe = false;
										globalconstant.flagAZ = true;
										globalconstant.flagPopularity = false;
										globalconstant.flagforanimation = true;
										// Show branch listing for the client
										Intent branch = new Intent(
												globalconstant.context
														.getParent(),
												BranchDetailsActivity.class);
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
												.getParent();

										branch.putExtra("branchName_ar", branchName_ar);
										branch.putExtra("branchName_en", branchName_en);

										branch.putExtra("client_name_ar", clientDetails.client_name_ar);
										branch.putExtra("client_name_en", clientDetails.client_name_en);

										// For branches, the clientName extras carry the parent
										// category name; in the details branch below they carry
										// the joined name.
										branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
										branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);

										branch.putExtra("key", clientDetails.key);
										parentActivity.startChildActivity(
												"Home", branch);
									} else {
										globalconstant.flagAroundMe = false;
										globalconstant.flagAZ = true;
										globalconstant.flagPopularity = false;
										// Show location details for client
										// having no branch details.
										Intent client = new Intent(
												globalconstant.context
														.getParent(),
												ClientDetailsActivity.class);
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
												.getParent();

										client.putExtra("clientName_ar",branchName_ar);
										client.putExtra("clientName_en",branchName_en);

										client.putExtra("client_name_ar",clientDetails.client_name_ar);
										client.putExtra("client_name_en",clientDetails.client_name_en);
										
										client.putExtra("headerTitleEn",clientDetails.client_cat_parentName_en);
										client.putExtra("headerTitleAr",clientDetails.client_cat_parentName_ar);

										// category_key here carries the client's own key, and
										// Category_Parent_ID its parent category.
										client.putExtra("category_key",clientDetails.key);
										client.putExtra("Category_Parent_ID",clientDetails.client_cat_parent_id);

										parentActivity.startChildActivity("Home", client);
									}
								}
							} else if (ITEM instanceof CategoryDetails) {
								CategoryDetails categoryDetail = (CategoryDetails) ITEM;
								if (categoryDetail != null) {
									
									// Logs an extra analytics event when the English name matches
									// one fixed value, compared without case.
									if (categoryDetail.category_name_en
											.equalsIgnoreCase("zain")) {
										String key = "Zain Category";

										globalconstant.localytics_log(null, key);
									}

									String key = "Categories Viewed";
									Map<String, String> values = new HashMap<String, String>();
									values.put("Category Name",
											categoryDetail.category_name_en);
									globalconstant.localytics_log(values, key);
									if (globalconstant.isFlurry) {

										HashMap<String, String> hashacatviewed = new HashMap<String, String>();

										hashacatviewed.put("Categories Viewed",
												categoryDetail.category_name_en);
										FlurryAgent.logEvent("Categories Viewed",
												hashacatviewed);
									}
									UrbanMoonApplication
											.googleAnalyticsHashLog(
													"Categories Viewed",
													"Categories Viewed",
													categoryDetail.category_name_en,
													null);

									// Routing: hasSubCategory equal to 1 opens SubCategories with
									// this key as parent_key. Otherwise, the event category id
									// opens EventActivityCategory, flagbelow4 loads filters first
									// through Asynchforfilter, and any other case opens
									// ClientListing directly.
									int ishasCat = categoryDetail.hasSubCategory;
									globalconstant.colorarr = globalconstant.RGBAtoARGB(categoryDetail.RGBA);
									String catName_ar = categoryDetail.category_name_ar;
									String catName_en = categoryDetail.category_name_en;
									int parent_key = categoryDetail.parentKey;
									int category_key = categoryDetail.key;
									String rgba = categoryDetail.RGBA;
									globalconstant.colorarr = globalconstant.RGBAtoARGB(rgba);
									if (ishasCat == 1) {
										// Show sub category listing
										globalconstant.flagAroundMe = false;
										globalconstant.flagAZ = true;
										globalconstant.flagPopularity = false;
										globalconstant.flagforanimation = true;

										Intent sub_cat_intent = new Intent(
												globalconstant.context
														.getParent(),
												SubCategories.class);
										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
												.getParent();
										sub_cat_intent.putExtra("catName_ar",
												catName_ar);
										sub_cat_intent.putExtra("catName_en",
												catName_en);
										sub_cat_intent.putExtra("parent_key",
												category_key);
										parentActivity.startChildActivity(
												"Home", sub_cat_intent);
									}else {
										if (category_key == globalconstant.client_EventId) {
											globalconstant.flagAroundMe = false;
											globalconstant.flagAZ = true;
											globalconstant.flagPopularity = false;
											globalconstant.flagforanimation = true;
											/* for client category Event/Promotion */
											globalconstant.flagcatpromotion = false;
											globalconstant.flagcatevent = true;
											Intent client_cat_intent = new Intent(
													globalconstant.context
															.getParent(),
													EventActivityCategory.class);
											TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
													.getParent();
											parentActivity.startChildActivity(
													"Home",
													client_cat_intent);
										} else {
											// Show client/category listing
											globalconstant.flagAroundMe = false;
											globalconstant.flagAZ = true;
											globalconstant.flagPopularity = false;
											globalconstant.flagforanimation = true;
											if (globalconstant.flagbelow4) {
												
												// Layout read by Asynchforfilter: 0 and 1 are
												// category names, 2 the parent key as text, 3 and 4
												// the names for the next screen and 5 the category
												// key. Search results fill both name pairs with the
												// same names.
												String[] data = { catName_ar, catName_en, String.valueOf(parent_key), catName_ar, catName_en, String.valueOf(category_key) };
												
												if (SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
													new Asynchforfilter()
															.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,data);
												} else {
													new Asynchforfilter()
															.execute(data);
												}
											} else {
												Intent client_cat_intent = new Intent(
														globalconstant.context
																.getParent(),
														ClientListing.class);
												TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
														.getParent();
												client_cat_intent.putExtra(
														"rgba", rgba);
												client_cat_intent.putExtra(
														"category_key",
														category_key);
												client_cat_intent.putExtra(
														"clientName_ar",
														catName_ar);
												client_cat_intent.putExtra(
														"clientName_en",
														catName_en);
												parentActivity.startChildActivity(
														"Home",
														client_cat_intent);
											}
										}
									}
								}
							} else if(ITEM instanceof FilterItemDetails){ 
								FilterItemDetails filterItem = (FilterItemDetails) ITEM;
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
								
								filterMasterDetails.arrSelectedFilterItemObjectIndexes.add(0);
								
								// Previous filter selections are dropped so only the searched
								// filter applies.
								globalconstant.listfilterMasterDetails.clear();
								Intent client_cat_intent = new Intent(
										globalconstant.context.getParent(),
										ClientListing.class);

								// This static handoff must be set before the child screen starts,
								// because the filter travels here and not in the intent.
								ClientListing.searchFilter = filterMasterDetails;

								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								client_cat_intent.putExtra("category_key",
										filterItem.client_cat_id);
								client_cat_intent.putExtra("clientName_ar",
										filterItem.client_cat_name_a);
								client_cat_intent.putExtra("clientName_en",
										filterItem.client_cat_name);
								client_cat_intent.putExtra("isFromSearchList",
										true);
								parentActivity.startChildActivity("Home",
										client_cat_intent);
							}

							// Any search-result tap closes the keyboard before the next screen
							// shows.
							InputMethodManager imm = (InputMethodManager) globalconstant.context
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									edtSearch.getWindowToken(), 0);
						} else {
                            // Without a query, the position indexes the category rows. The sort
                            // flags are reset before the lookup, so they change even when the
                            // lookup fails.
                            globalconstant.flagAroundMe = false;
                            globalconstant.flagAZ = true;
                            globalconstant.flagPopularity = false;
                            globalconstant.flagforanimation = true;
                            // A position with no matching row, such as 0, throws inside this try,
                            // and the tap only prints a stack trace.
                            try {

                                CategoryDetails tb_aa = globalconstant.listsubsubCategoryList
                                        .get(pos - 1);
                               try{
                            	   // A colour conversion failure is caught here on its own, so
                            	   // navigation still goes on with the previous colours.
                            	   globalconstant.colorarr = globalconstant.RGBAtoARGB(tb_aa.RGBA);
									 if(tb_aa.RGBA!=null && tb_aa.RGBA.length()==4)
									 {
										 globalconstant.colorarr = globalconstant.RGBAtoARGB(tb_aa.RGBA);
									 }
								 }
								 catch (Exception e) {
								     e.printStackTrace();
								 }
                                int category_key = tb_aa.key;
                                String clientNamel_en = tb_aa.category_name_en;
                                String clientNamel_ar = tb_aa.category_name_ar;
                                if (globalconstant.isFlurry) {
                                	HashMap<String, String> hashacatviewed = new HashMap<String, String>();
                                	hashacatviewed.put("Categories Viewed", tb_aa.category_name_en);
                                    FlurryAgent.logEvent("Categories Viewed", hashacatviewed);
                                }
                                UrbanMoonApplication.googleAnalyticsHashLog("Categories Viewed", "Categories Viewed",tb_aa.category_name_en, null);
                                String key = "Categories Viewed";
                                Map<String, String> values = new HashMap<String, String>();
                                values.put("Category Name",
                                        tb_aa.category_name_en);
                                globalconstant.localytics_log(values, key);
                                // Logs an extra analytics event when the lower-cased English name
                                // contains one fixed text.
                                if (tb_aa.category_name_en.toLowerCase().contains("zain")) {
                                    String keyZain = "Zain Subcategory";
                                    Map<String, String> valuesZain = new HashMap<String, String>();
                                    valuesZain.put("Zain Sub category name", tb_aa.category_name_en);
                                    globalconstant.localytics_log(valuesZain, keyZain);
                                }

                                // When flagbelow4 is set, the filter masters for the tapped
                                // category are loaded first and Asynchforfilter opens the same
                                // screen afterwards.
                                if (globalconstant.flagbelow4) {
                                	String[] data = new String[6];
                                	data[0] = catName_ar;
                                	data[1] = catName_en;
                                	data[2] = String.valueOf(parent_key);
                                	data[3] = clientNamel_ar;
                                	data[4] = clientNamel_en;
                                	data[5] = String.valueOf(category_key);
                                	
                                    if (SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                        new Asynchforfilter().executeOnExecutor(
                                        		AsyncTask.THREAD_POOL_EXECUTOR, data);
                                    } else {
                                        new Asynchforfilter().execute(data);
                                    }
                                } else {
                                    Intent client_cat_intent = new Intent(
                                            globalconstant.context.getParent(),
                                            ClientListing.class);
                                    TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
                                            .getParent();
                                    client_cat_intent.putExtra("catName_ar",
                                            catName_ar);
                                    client_cat_intent.putExtra("catName_en",
                                            catName_en);
                                    client_cat_intent.putExtra("parent_key",
                                            parent_key);
                                    client_cat_intent.putExtra("clientName_ar",
                                            clientNamel_ar);
                                    client_cat_intent.putExtra("clientName_en",
                                            clientNamel_en);
                                    // subcat 2 and the global key go to ClientListing. The global
                                    // equals this screen's key because onResume restores it.
                                    client_cat_intent.putExtra("subcategory_key",
                                            globalconstant.subsubcategory_key);
                                    client_cat_intent.putExtra("subcat", 2);
                                    client_cat_intent.putExtra("category_key",
                                            category_key);
                                    parentActivity.startChildActivity("Home",
                                            client_cat_intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                       
                    }
                });
    }

	/**
	 * 0 restores the normal header, with the title and the back image on the current language's
	 * side. 1 is search mode: the app image shows and both back images become invisible but keep
	 * their space. Other values do nothing.
	 */
	private void showHideTopHeaderImage(int p_visibilityChoice) {
		switch (p_visibilityChoice) {
		case 0:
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
	 * Starts the analytics sessions that onStop ends, and records a screen view when Google
	 * Analytics is on.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		if (globalconstant.isGoogleAnalytics) {
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());
		}
	}

	/**
	 * Sets globalconstant.context to this first, because the rest of this method and the click
	 * handlers resolve resources and the parent activity through it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		globalconstant.context = this;
		globalconstant.IssubCategoryList = true;
		// A screen of this kind opened above this one points the shared key, views and list at
		// its own. Back here, they point at this screen again, the query that opened it is dropped
		// and its list is filled anew.
		if (globalconstant.subsubCategoryListListView != findViewById(R.id.pull_refresh_sub_list)) {
			globalconstant.subsubcategory_key = subcategory_key;
			edtSearch.setText("");
			globalconstant.subsubCategoryListListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_sub_list);
			globalconstant.actualsubsubCategoryListListView = globalconstant.subsubCategoryListListView.getRefreshableView();
			fillAdapter();
		}
		// At density 3.0 this gives 15 px top and bottom and 30 px on the leading side.
		float density = globalconstant.context.getResources().getDisplayMetrics().density;
        paddingTop = (int) (5 * density);
        paddingBottom = (int) (5 * density);
        paddingLeft_en = (int) (10 * density);
        paddingRight_en = (int) (0 * density);
        paddingLeft_ar = (int) (0 * density);
        paddingRight_ar = (int) (10 * density);
        
        // Fills the parent both ways and is centred vertically. The language toggles reuse it and
        // only change its margins.
        mSearchViewLayoutParams = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(catSubNameEn);
			tvheader.setText(clientName_en);
			tvheader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_arabic));
			 imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(
		                R.drawable.language_arabic));
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			tvSearchTemp.setText(globalconstant.context
					.getString(R.string.searchbar));
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_normal,0, 0, 0);
			edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			edtSearch
					.setHint(globalconstant.context
							.getString(R.string.searchbynameorcategory));
			mSearchViewLayoutParams.setMargins(paddingLeft_en, paddingTop,
                    paddingRight_en, paddingBottom);
            edtSearch.setLayoutParams(mSearchViewLayoutParams);
            edtSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_en,
					0, 0, 0);
            edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
            // A saved query reopens the search view. The final setText fires the watcher, so a
            // saved "pizza" is searched again after 500 ms, while "pi" shows the empty list.
            if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > 0){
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
				// Old results are dropped before the query is restored, so a tap before the new
				// search finishes finds no stale entries.
				globalconstant.mParentSearchList_New.clearSearchedResultList();
                edtSearch.setText(globalconstant.mLastSearchInSubCategoriesSubScreen);
            }else{
                // With no saved query, the placeholder bar and the English back image return.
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
			
			setFontFaceTypeToViews(0);
		} else {
			
			// Arabic mirror of the branch above, with right-aligned text and the Arabic drawables.
			tvtitleHeader.setText(catSubNameAr);
			tvheader.setText(clientName_ar);
			tvheader.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

			langBtn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.language_english));
			 imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(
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
			tvSearchTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_normal_arabic, 0);
			
			edtSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			edtSearch
					.setHint(globalconstant.context
							.getString(R.string.searchbynameorcategory_ar));
			mSearchViewLayoutParams.setMargins(paddingLeft_ar, paddingTop,
                    paddingRight_ar, paddingBottom);
            edtSearch.setLayoutParams(mSearchViewLayoutParams);
			edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.ic_search_small_ar, 0);
			 edtSearch.setBackgroundResource(R.color.shape_searchbox_active);
			 // In the Arabic search state the right-side back image stays visible, while the
			 // English branch hides both.
			 if(globalconstant.mLastSearchInSubCategoriesSubScreen.length() > 0){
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
             }else{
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
			setFontFaceTypeToViews(1);
		}
		// Posted to the list's message queue, so the refresh runs after onResume returns.
		if (globalconstant.subsubCategoryListAdapter != null) {
			globalconstant.actualsubsubCategoryListListView.post(new Runnable() {
				@Override
				public void run() {
					globalconstant.subsubCategoryListAdapter.notifyDataSetChanged();
				}
			});
		}

		globalconstant.mainscreen.changeTitle();
	}

	/**
	 * Saves the trimmed query so the next onResume can restore it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		globalconstant.IssubCategoryList = false;
		globalconstant.hideKeyboard(edtSearch, this);
		globalconstant.mLastSearchInSubCategoriesSubScreen = edtSearch
				.getText().toString().trim();
	}

	/**
	 * Ends the analytics session, drops the shared search results, saves the query again and
	 * dismisses an open dialog so it does not stay up after the screen.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}
		globalconstant.flagforhomesearch = false;
		globalconstant.mParentSearchList_New.clearSearchedResultList();
		globalconstant.mLastSearchInSubCategoriesSubScreen = edtSearch
				.getText().toString().trim();
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

	}

	/**
	 * Cancelling the timer keeps a pending search from running after the screen is gone. The
	 * global reference is cleared before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {

		globalconstant.initSubSubCatList = null;
		if (timer != null) {
			timer.cancel();
		}

		super.onDestroy();

	}

	/**
	 * Shows one message dialog at a time, owned by the parent of globalconstant.context. Its width
	 * is 70 percent of displayWidth: 1080 px gives 756 px. Without the OK button, it closes only
	 * by back, an outside touch or a dismiss in code, as Asynchforfilter does.
	 */
	public static void openMessageDialog(String strmsg,
			boolean p_isButtonNeedToShow) {

		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);

		customDialog.getWindow().setLayout(
				(globalconstant.displayWidth * 70) / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		// Hides OK when the caller asks for no button, as the loading dialog does.
		if(!p_isButtonNeedToShow){
			btnDialogOK.setVisibility(View.GONE);
		}
		tvAlertMsg.setText(strmsg);

		// Text, font and size follow the current language.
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

		btnDialogOK.setOnClickListener(new OnClickListener() {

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
	 * 0 applies the English font and sizes, 1 the Arabic ones, and other values do nothing. The
	 * titles and placeholder get the large size; the field and clear buttons get the normal size.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvheader.setTypeface(globalconstant.face_en);
			tvSearchTemp.setTypeface(globalconstant.face_en);
			edtSearch.setTypeface(globalconstant.face_en);
			btnClear.setTypeface(globalconstant.face_en);
			btnClear_ar.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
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
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvheader.setTypeface(globalconstant.face_ar);
			tvSearchTemp.setTypeface(globalconstant.face_ar);
			edtSearch.setTypeface(globalconstant.face_ar);
			btnClear.setTypeface(globalconstant.face_ar);
			btnClear_ar.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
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
		default:
			break;
		}
	}

	/**
	 * Searches the database for searchText. Filters, categories and clients are collected in that
	 * order into a private list, then copied into the shared result list on the UI thread. An
	 * exception in the background keeps whatever was collected before it.
	 */
	public class AsyncforSearchListFill extends AsyncTask<Integer, Void, Void> {
		/**
		 * Private to each task, so overlapping searches do not mix results until one posts its
		 * own.
		 */
		private final ArrayList<Object> mResults = new ArrayList<Object>();

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Emptied before the query runs, so a tap during the search finds no old results.
			globalconstant.mParentSearchList_New.clearSearchedResultList();

		}

		@Override
		protected Void doInBackground(Integer... sortType) {
			try {

				mResults.clear();

				/* adding filter items to search list */
				for (Object ITEM : globalconstant.dbhelper
						.getFiltersListForSearchText(searchText)) {
					mResults.add(ITEM);
				}

				/* adding categories to search list */
				for (Object ITEM : globalconstant.dbhelper
						.getCategoriesListForSearchText(searchText)) {
					mResults.add(ITEM);
				}

				/* adding clients to search list */
				for (Object ITEM : globalconstant.dbhelper
						.getClientsListForSearchText(searchText)) {
					mResults.add(ITEM);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Results are shown only if the box still holds at least two trimmed characters, so a
			// query cleared meanwhile keeps its empty list.
			if (edtSearch.getText().toString().trim().length() != 0
					&& edtSearch.getText().toString().trim().length() >= 2) {

				 // Rebuilds the shared result list and a new adapter over it. Row taps index that
				 // same list with pos - 1.
				 globalconstant.actualsubsubCategoryListListView.post(new Runnable() {
					@Override
					public void run() {
						globalconstant.mParentSearchList_New.clearSearchedResultList();
						for (Object ITEM : mResults)
							globalconstant.mParentSearchList_New.addSearchedItem(ITEM);
						homesearchAdapter_new = new HomeSearchAdapter_New(
								globalconstant.context,
								globalconstant.mParentSearchList_New
										.getSearchedResultList(), null);
						globalconstant.actualsubsubCategoryListListView.setAdapter(homesearchAdapter_new);
						homesearchAdapter_new.notifyDataSetChanged();
						globalconstant.actualsubsubCategoryListListView.setBackgroundColor(Color.WHITE);
					}
				});

			}

			// Runs whether or not results were shown, keeping the cursor at the end of the query.
			globalconstant.makeCursurAtLastInSearch(edtSearch);
			edtSearch.requestFocus();
		}

	}

	/**
	 * Shows a loading dialog, loads the filter masters for the category on a worker thread and
	 * then opens ClientListing with their count. The dialog is always dismissed before the child
	 * screen starts.
	 */
	public class Asynchforfilter extends AsyncTask<String, Void, Void > 
	{
	
		/**
		 * Hold the parsed data array so onPostExecute can build the intent after the background
		 * work ends.
		 */
		String catName_ar, catName_en, clientNamel_ar, clientNamel_en;
		int category_key;
		int sizefiltermaster;
		@Override
		protected Void doInBackground(String... data) 
		{
			catName_ar = data[0];
			catName_en = data[1];
			// Writes the activity's own parent_key field, as this inner class declares none. Slots
			// 2 and 5 come from String.valueOf of ints, so parseInt reads them back.
			parent_key = Integer.parseInt(data[2]);
			clientNamel_ar = data[3];
			clientNamel_en = data[4];
			category_key = Integer.parseInt(data[5]);
			
			// Replaces the shared filter master list; its size goes to ClientListing as
			// sizefiltermaster.
			globalconstant.listfilterMasterDetails = globalconstant.dbhelper.getFilterMasterListingForCategoryId(category_key);
			sizefiltermaster = globalconstant.listfilterMasterDetails.size();
			return null;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Shows the loading message without an OK button.
			openMessageDialog( globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString( R.string.processing_loadingcontent_en) : globalconstant.context.getResources().getString( R.string.processing_loadingcontent_ar),false);
		}
		
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			// Closes the loading dialog before the next screen opens.
			if (customDialog != null && mIsDialogAlreadyDisplaying)
            {
                customDialog.dismiss();
                mIsDialogAlreadyDisplaying = false;
            }
			Intent client_cat_intent = new Intent(globalconstant.context.getParent(), ClientListing.class);
			TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
			client_cat_intent.putExtra("catName_ar",catName_ar);
			client_cat_intent.putExtra("catName_en",catName_en);
			client_cat_intent.putExtra("parent_key",parent_key);
			client_cat_intent.putExtra("clientName_ar",clientNamel_ar);
			client_cat_intent.putExtra("clientName_en",clientNamel_en);
			client_cat_intent.putExtra("subcategory_key",globalconstant.subsubcategory_key);
			client_cat_intent.putExtra("subcat", 2);
			client_cat_intent.putExtra("category_key",category_key);
			client_cat_intent.putExtra("sizefiltermaster",sizefiltermaster);
			parentActivity.startChildActivity("Home", client_cat_intent);
					
		}
		
		
		
	}

	/**
	 * Fills in missing category images. onPreExecute copies the row list and sets flagcontinue.
	 * The worker decodes stored bytes or downloads from the row's URL and saves the bytes to the
	 * database. onPostExecute clears the flag and redraws the list.
	 */
	public static class downloadSubCatImages extends
			AsyncTask<Void, Void, Void> {
		/**
		 * A shallow copy: the CategoryDetails objects are the ones the adapter shows, so bitmaps
		 * set here appear after the redraw.
		 */
		private ArrayList<CategoryDetails> rows;

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			// Clearing the flag lets the next fillAdapter start a download again.
			flagcontinue = false;
			globalconstant.subsubCategoryListAdapter
					.notifyDataSetChanged();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Clears the shared image list filled by fillAdapter.
			globalconstant.arrsubsubCategoryListImages.clear();

			// Loops over the rows copied in onPreExecute, so a later fillAdapter does not change
			// them while this runs.
			for (int i = 0; i < rows.size(); i++) {
				CategoryDetails tb_aa = rows.get(i);
				// Rows with stored bytes are decoded again; a length of 2 or more matches the
				// length above 1 that fillAdapter uses.
				if (tb_aa.catImage_blob != null
						&& tb_aa.catImage_blob.length >= 2) {
					Bitmap bmp = BitmapFactory.decodeByteArray(
							tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length);
					tb_aa.bitmap = bmp;
				} else {
					byte[] normal = null;
					// Downloads only when a URL is present, and skips the row when no bytes come
					// back.
					if (tb_aa.catImage_url_normal != null) {
						normal = globalconstant.getLogoImage(tb_aa.catImage_url_normal);
						if (normal != null) {
							Bitmap bmp = BitmapFactory.decodeByteArray(normal,
									0, normal.length);
							tb_aa.bitmap = bmp;
							// Saving the bytes lets the next fillAdapter decode this image from
							// the database without the network.
							globalconstant.dbhelper.insertImageForTable(
                                    "TB_UM_CATEGORIES",
                                    "CAT_IMAGE_OBJECT",
                                    "CLIENT_CAT_ID",
                                    normal, tb_aa.key);
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The copy is taken on the UI thread, so a later fillAdapter that replaces the global
			// list does not change the rows this task loops over.
			rows = new ArrayList<CategoryDetails>(globalconstant.listsubsubCategoryList);
			flagcontinue = true;
		}

	}
}
