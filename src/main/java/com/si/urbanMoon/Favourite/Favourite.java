/*
 * Shows the Favourites screen inside a tab group, as a pull-to-refresh list that joins the saved
 * favourite clients with the recent-activity records, each group under its own title row. onCreate
 * builds the header, loads any missing header and footer advertisement images and wires the
 * language toggle and row clicks. onResume and each language switch call fillAdapter, whose
 * background task rebuilds the shared favList from the database and replaces the adapter. The
 * static listmode, the download tasks and the static dialog helpers share state through static
 * fields and globalconstant rather than through method arguments.
 */
package com.si.urbanMoon.Favourite;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.BranchDetailsActivity;
import com.si.urbanMoon.ClientDetailsActivity;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.FavouriteAdapter;
import com.si.urbanMoon.custom.ActivitySwipeDetector;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshBase.Mode;
import com.si.urbanMoon.custom.PullToRefreshBase.OnRefreshListener2;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.custom.SwipeInterface;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen activity that reacts to custom-menu selections and to swipe callbacks; its layout is
 * inflated into the container provided by HeaderFooter.
 */
@TargetApi(11)
public class Favourite extends HeaderFooter implements com.si.urbanMoon.custom.CustomMenu.OnMenuItemSelectedListener,SwipeInterface{

	/*************************Custom Dialog********************************/
	static Dialog customDialog = null;
	/**
	 * Static so that the static close helpers can reach the dialog. The flag is set once
	 * openCustomAlertDailog shows the dialog and cleared when a close helper dismisses it, so a
	 * second close does nothing.
	 */
	static boolean mIsDialogAlreadyDisplaying = false;
	/*************************Custom Dialog********************************/
	ImageButton imgbtnback;
	private ImageView imgViewBackEn, imgViewBackAr;
	/**
	 * Compared against CustomMenuItem.getId() in MenuItemSelectedEvent to choose which screen to
	 * open.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;	
	
	private  ImageButton langBtn;

	/**
	 * Static so that the static listmode, which the static download tasks call, can change the
	 * pull mode of the list.
	 */
	static PullToRefreshListView pullrefreshlistview;
	private ImageButton imgbtnchangelangArabic;
	LinearLayout lineventheadingLL;
	SITextView tvheadtitle;
	ListView listView;
	SITextView tvtitleHeader;
	FavouriteAdapter favouriteAdapter;
	private CustomMenu mMenu;

	/**
	 * Row index whose section title is rewritten when the language changes, but only if
	 * globalconstant.arrayforTitle contains it.
	 */
	int visibleitem = 0;
	/**
	 * Rows handed to FavouriteAdapter: an optional title row with key 111111 followed by
	 * favourites, then an optional title row with key 222222 followed by recent records. Cleared
	 * and refilled by every FavoritesListDisplayerAsych run.
	 */
	public static ArrayList<ClientDetails> favList = new ArrayList<ClientDetails>();
	SITextView tvNoFavorites;
	
	/*Handle Swipe*/
	private int REL_SWIPE_MIN_DISTANCE;
	private int REL_SWIPE_MAX_OFF_PATH;
	private int REL_SWIPE_THRESHOLD_VELOCITY;

	/**
	 * Index into globalconstant.listForAdvertiseMent of the advertisement whose image must be
	 * downloaded; the static download tasks read these instead of taking arguments.
	 */
	static int headerSelectIndex;
	static int footerSelectIndex;
	/**
	 * True only when listmode finds both images and sets Mode.BOTH, so the refresh callbacks
	 * reassign both loading drawables.
	 */
	static boolean flagModeboth = false;

	/**
	 * Sets up the screen in order: inflate layout, menu, swipe thresholds, header texts and fonts,
	 * advertisement images, refresh list, language buttons and row clicks. The list itself is
	 * first filled from onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The favourites layout goes inside the R.id.lldata container of the shared header/footer
		// layout, so super.onCreate must run first.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.favorite, vg);
	 
		if(globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.googleAnalyticsSendScreenName("Favourites List View");
		
		LayoutInflater inflater = this.getLayoutInflater();
		globalconstant.IsFavouriteActivity = true;
		mMenu = new CustomMenu(this, this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		globalconstant.IsAddRequired = false;

		new ActivitySwipeDetector(this);

		/***************** Find the density ***************************/
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Converts a value in dp to pixels at the device density, rounding to nearest. For
		// example, at 320 dpi the minimum distance is 120 × 2 = 240 px, the off-path limit 500 px
		// and the velocity 400 px.
		REL_SWIPE_MIN_DISTANCE = (int) (120.0f * dm.densityDpi / 160.0f + 0.5);
		REL_SWIPE_MAX_OFF_PATH = (int) (250.0f * dm.densityDpi / 160.0f + 0.5);
		REL_SWIPE_THRESHOLD_VELOCITY = (int) (200.0f * dm.densityDpi / 160.0f + 0.5);
		/********************** Find the density ************************/

		{
			/*********************Screen Subview1********************************/
			globalconstant.isAppRestarting = false;
			// Asks the first list fill to show the loading dialog; the language buttons clear this
			// flag before they reload.
			globalconstant.fav_need2showloadingdialog = true;	

			/*Changing Header's titlebar background*/
			RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
			linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));

			tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
			tvNoFavorites = (SITextView) findViewById(R.id.tvNoFavorites_Favorites);

			lineventheadingLL = (LinearLayout) findViewById(R.id.headingLL);

			tvheadtitle = (SITextView) findViewById(R.id.tvheadtitle);

			/*Changing Header's title color*/
			tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));

			/*Visible header's title*/
			tvtitleHeader.setVisibility(View.VISIBLE);
			// setFontFaceTypeToViews takes 0 for the English fonts and sizes and 1 for the Arabic
			// ones, and it must run after tvtitleHeader and tvheadtitle are found above.
			if (globalconstant.isEnglishLanguage) {
				/*Set Header's Font*/
				setFontFaceTypeToViews(0);
				tvtitleHeader.setText(getString(R.string.fav));
			}
			else {
				/*Set Header's Font*/
				setFontFaceTypeToViews(1);
				tvtitleHeader.setText(getString(R.string.fav_ar));
			}

			imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
			imgbtnback.setVisibility(View.GONE);
			((ImageView) findViewById(R.id.imgViewBackEn)).setVisibility(View.GONE);
			loadMenuItems();	
			imgbtnback.setVisibility(View.INVISIBLE);
		}
		
		// Scans the advertisements for type "TB" or "BB" with location "F". A stored image is
		// decoded into the header or footer drawable at once; otherwise the index is saved and, if
		// the network is up, a background download is started.
		if (globalconstant.listForAdvertiseMent != null) {
			int size = globalconstant.listForAdvertiseMent.size();
			int cnt = 0;
			for ( int i = 0; i < size ; i++ )
			{
				AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent.get( i );
				if ( adv_obj.advt_Type.equalsIgnoreCase( "TB" ) &&
						adv_obj.advt_Location.equalsIgnoreCase( "F" ) ) {
					// A byte array of fewer than 2 bytes counts as having no image and leads to a
					// download.
					if ( adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2 )
					{
						globalconstant.bmpFavHeader = new BitmapDrawable( BitmapFactory.decodeByteArray( adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length ) );
					}
					else
					{		headerSelectIndex=i;
						if ( globalconstant.isNetworkAvailable( getApplicationContext() ) )
						{
							// From Honeycomb onward, execute runs tasks one at a time, so the
							// thread pool executor is asked for to let downloads run in parallel;
							// older versions use plain execute.
							if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )				
								new downloadHeaderImages().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
							else
								new downloadHeaderImages().execute( new Void[0] );						
						}

					}
					cnt++;
				}
				else if ( adv_obj.advt_Type.equalsIgnoreCase( "BB" ) &&
						adv_obj.advt_Location.equalsIgnoreCase( "F" ) ) 
				{
					if ( adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2 )
					{
						globalconstant.bmpFavFooter = new BitmapDrawable( BitmapFactory.decodeByteArray( adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length ) );
					}
					else
					{	footerSelectIndex=i;
						if ( globalconstant.isNetworkAvailable( getApplicationContext() ) )
						{
							if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )				
								new downloadFooterImages().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
							else
								new downloadFooterImages().execute( new Void[0] );
						}
					}
					cnt++;
				}
				// Each "TB" or "BB" match adds one, so the scan stops right after the third match;
				// for matches at indexes 0, 3 and 5, cnt becomes 3 at index 5 and the loop ends.
				if ( cnt > 2 )
					break;
			}
		}
		pullrefreshlistview=(PullToRefreshListView)findViewById(R.id.listviewfavorite);
		// Sets the pull mode from whichever drawables were decoded above; drawables still
		// downloading call listmode again when they finish.
		listmode();
		// Pulling reloads no data: each callback only reapplies the current header or footer
		// drawable as the loading image and ends the refresh at once.
		pullrefreshlistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {	
				// In BOTH mode the other direction's drawable is reapplied too, since a download
				// may have replaced it since the last pull.
				if(flagModeboth)
					pullrefreshlistview.setLoadingDrawable(globalconstant.bmpFavFooter,Mode.PULL_UP_TO_REFRESH); 
				pullrefreshlistview.setLoadingDrawable(globalconstant.bmpFavHeader,Mode.PULL_DOWN_TO_REFRESH); 
				pullrefreshlistview.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(flagModeboth)
					pullrefreshlistview.setLoadingDrawable(globalconstant.bmpFavHeader,Mode.PULL_DOWN_TO_REFRESH); 
				pullrefreshlistview.setLoadingDrawable(globalconstant.bmpFavFooter,Mode.PULL_UP_TO_REFRESH); 
				pullrefreshlistview.onRefreshComplete();
			}
		});
		listView = pullrefreshlistview.getRefreshableView();	

		/* Button change language background*/
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// Switches from English to Arabic: saves language 1, applies the Arabic fonts and title,
		// then swaps the buttons, rewrites the section title and reloads the list without a
		// loading dialog.
		langBtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) 
			{	
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if(globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");	 
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if(globalconstant.isEnglishLanguage) 
				{
					// The language change happens only when English is current, so a repeated tap
					// does not save the language again.
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					globalconstant.isEnglishLanguage = false;
					tvtitleHeader.setText(getString(R.string.fav_ar));
				}
				// The title row at visibleitem is set to the new language, left-aligned for
				// English and right-aligned for Arabic.
				if (globalconstant.arrayforTitle.contains(visibleitem))
				{
					if(globalconstant.isEnglishLanguage)
					{
						tvheadtitle.setText(favList.get(visibleitem).titletemp_en);
						tvheadtitle.setGravity(Gravity.LEFT);
					}
					else
					{
						tvheadtitle.setText(favList.get(visibleitem).titletemp_ar);
						tvheadtitle.setGravity(Gravity.RIGHT);
					}
				}
				setLangView();
				// Cleared so the reload triggered by a language change does not show the loading
				// dialog; onResume sets it back to true.
				globalconstant.fav_need2showloadingdialog = false;
				fillAdapter();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Mirror of the handler above: switches from Arabic to English, saves language 0 and
		// applies the English fonts before the list reloads.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if(globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");	 
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if(!globalconstant.isEnglishLanguage)
				{					
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					globalconstant.isEnglishLanguage = true;
					tvtitleHeader.setText(getString(R.string.fav));
				}
				setLangView();	
				if (globalconstant.arrayforTitle.contains(visibleitem))
				{
					if(globalconstant.isEnglishLanguage)
					{
						tvheadtitle.setText(favList.get(visibleitem).titletemp_en);
						tvheadtitle.setGravity(Gravity.LEFT);
					}
					else
					{
						tvheadtitle.setText(favList.get(visibleitem).titletemp_ar);
						tvheadtitle.setGravity(Gravity.RIGHT);
					}
				}
				globalconstant.fav_need2showloadingdialog = false;
				fillAdapter();
				globalconstant.mainscreen.changeTitle();
			}	
		});

		/* Initialize Item Click Listener for displaying client details of corresponding client selected by user */
		listView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// Row positions start one higher than favList indexes, so position 1 reads
				// favList[0].
				ClientDetails clientDetails = favList.get(position - 1);
				if(clientDetails != null) {
					/* Skip the section header rows */
					if ( clientDetails.key != 111111 && clientDetails.key != 222222 )
					{
						globalconstant.strWebViewTitleEn=clientDetails.client_name_en;
						globalconstant.strWebViewTitleAr=clientDetails.client_name_ar;

						globalconstant.colorarr = globalconstant.RGBAtoARGB( clientDetails.client_cat_parent_RGBA );
						if ( clientDetails.client_cat_parent_RGBA != null && clientDetails.client_cat_parent_RGBA.length() == 4 ) {
							globalconstant.colorarr = globalconstant.RGBAtoARGB( clientDetails.client_cat_parent_RGBA );
						}

						// The label is built as parent category name, " | ", client name, in both
						// languages.
						String branchName_ar = clientDetails.client_cat_parentName_ar + " | " + clientDetails.client_name_ar;
						String branchName_en = clientDetails.client_cat_parentName_en + " | " + clientDetails.client_name_en;

						globalconstant.clientdetailsforclientlisting = clientDetails;
						// A client with more branches opens the branch list, keyed by "key"; any
						// other opens client details, keyed by "category_key". Both are pushed
						// into the tab group under the id "Favourite".
						if (clientDetails.hasMoreBranches == 1) {
							globalconstant.flagforanimation = true;
							Intent branch = new Intent( getParent(), BranchDetailsActivity.class);
							// The tab group is found through globalconstant.context, which
							// onResume sets to this screen.
							TabGroupActivity parentActivity=(TabGroupActivity)globalconstant.context.getParent();
							branch.putExtra("branchName_ar", branchName_ar);
							branch.putExtra("branchName_en", branchName_en);
							branch.putExtra("client_name_ar", clientDetails.client_name_ar);
							branch.putExtra("client_name_en", clientDetails.client_name_en);
							branch.putExtra("clientName_en", clientDetails.client_cat_parentName_en);
							branch.putExtra("clientName_ar", clientDetails.client_cat_parentName_ar);
							branch.putExtra("key", clientDetails.key);
							parentActivity.startChildActivity("Favourite",branch);
						} else {

							Intent client = new Intent( getParent(), ClientDetailsActivity.class);	
							TabGroupActivity parentActivity=(TabGroupActivity)globalconstant.context.getParent();
							client.putExtra("clientName_ar", branchName_ar);
							client.putExtra("clientName_en", branchName_en);
							client.putExtra("client_name_ar", clientDetails.client_name_ar);
							client.putExtra("client_name_en", clientDetails.client_name_en);
							client.putExtra("headerTitleEn", clientDetails.client_cat_parentName_en);
							client.putExtra("headerTitleAr", clientDetails.client_cat_parentName_ar);
							client.putExtra("category_key", clientDetails.key);
							parentActivity.startChildActivity("Favourite",client);

						}
					}
				}
			}
		});
	}
	/*Fill ArrayList Methods */
	public void fillAdapter() {
		// Same executor choice as the advertisement downloads, so the list load is not queued
		// behind them on Honeycomb and later.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )				
			new FavoritesListDisplayerAsych().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
		else
			new FavoritesListDisplayerAsych().execute( new Void[0] );
	}

	/* Set Lang view */
	private void setLangView(){
		// Shows whichever button switches to the other language: langBtn while English is current,
		// imgbtnchangelangArabic while Arabic is current. Both get the image of the target
		// language.
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource( R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);

		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);

		}		
	}
	/* OnResume() */
	@Override
	public void onResume() {

		super.onResume();

		// Dismisses progress dialogs that another screen may have left open before handing over to
		// this one.
		if(globalconstant.clientlistingProgress != null)globalconstant.clientlistingProgress.dismiss();
		if(globalconstant.searchProgress != null) globalconstant.searchProgress.dismiss();
		// Read later by the row-click handler to reach the tab group, and used here to apply the
		// transition.
		globalconstant.context = this;
		globalconstant.IsFavouriteActivity = true;

		// When flagforanimation is true, English uses the right-to-left slide and Arabic uses
		// animation_enter/leave; when it is false, the pair is swapped.
		if( globalconstant.flagforanimation ) { 

			if( globalconstant.isEnglishLanguage ) { 
				globalconstant.context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left); 
			} else { 
				globalconstant.context.overridePendingTransition( R.anim.animation_enter, R.anim.animation_leave );
			}
		} else {
			if(globalconstant.isEnglishLanguage) {
				globalconstant.context.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			} else {
				globalconstant.context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left); 
			}
		}
		setLangView();
		// Each return to the screen reloads favourites and recent records with the loading dialog,
		// so changes made on other screens appear.
		globalconstant.fav_need2showloadingdialog = true;
		fillAdapter();
	}
	/* List mode */
	public  static void listmode(){
		// BOTH when both drawables exist, pull down when only the header exists, pull up when only
		// the footer exists; when neither exists the mode is left unchanged.
		if(globalconstant.bmpFavHeader!=null &&globalconstant.bmpFavFooter!=null)
		{
			flagModeboth=true;
			pullrefreshlistview.setMode(Mode.BOTH);	
		}
		else if(globalconstant.bmpFavHeader!=null &&globalconstant.bmpFavFooter==null)
		{
			flagModeboth=false;
			pullrefreshlistview.setMode(Mode.PULL_DOWN_TO_REFRESH);
		}
		else if(globalconstant.bmpFavHeader==null && globalconstant.bmpFavFooter!=null)
		{
			flagModeboth=false;
			pullrefreshlistview.setMode(Mode.PULL_UP_TO_REFRESH);
		}

	}
	/* OnPause() */
	@Override
	public void onPause() {
		super.onPause();
		// Cleared so other code can tell this screen is no longer in front; onCreate and onResume
		// set it.
		globalconstant.IsFavouriteActivity = false;
	}

	private void doMenu() 
	{
		// Toggles the custom menu, anchored to the favourites list view when it is shown.
		if (mMenu.isShowing()) 
		{
			mMenu.hide();
		} 
		else 
		{
			mMenu.show(findViewById(R.id.listviewfavorite));
		}

	}
	/*This for the menu screen*/
	private void loadMenuItems() 
	{
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		int selectedId = selection.getId();
		Intent myIntent;
		// The section title indexes belong to this list, so they are cleared before leaving for
		// another screen.
		globalconstant.arrayforTitle.clear();
		switch (selectedId) {
		// Each handled item sets exactly one isfrom* flag to true before starting its activity.
		// English slides right-to-left; Arabic uses animation_enter/leave.
		case MENU_ITEM_1:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = true;
			globalconstant.isfromFavourite=false;
			globalconstant.isfromRSS=false;
			globalconstant.isfromSearch = false;

			myIntent = new Intent(this, ParentCategory.class);
			this.startActivity(myIntent);
			if ( globalconstant.isEnglishLanguage ) {
				overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_left );
			} else {
				overridePendingTransition( R.anim.animation_enter, R.anim.animation_leave );
			}
			break; 
		// Events also clear flagpromotion before the event screen opens.
		case MENU_ITEM_2:

			globalconstant.flagpromotion = false;
			globalconstant.isfromEvent = true;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite=false;
			globalconstant.isfromRSS=false;
			globalconstant.isfromSearch = false;
			myIntent = new Intent(this, EventActivity.class);
			startActivity(myIntent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;

		case MENU_ITEM_4:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;

			myIntent = new Intent(this, NearBy.class);
			startActivity(myIntent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;

		case MENU_ITEM_5:	

			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = true;
			globalconstant.isfromSearch = false;

			myIntent = new Intent(this, RSS.class);
			startActivity(myIntent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave); 
			break; 
		} 
	}
	/*Flurry and Google analytics tracking system : start*/
	@Override
	protected void onStart()
	{
		super.onStart();
		if(globalconstant.isFlurry)
		{
			
			// Each onStart opens a Flurry session that the matching onStop closes.
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
			
		}
		if(globalconstant.isGoogleAnalytics)
		{
			// Sends a screen view to Google Analytics on each start when that tracking is turned
			// on.
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
		
		
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onEndSession(this);
		}
	}
	/*Flurry and Google analytics tracking system : end*/

	/*Handle Swipe*/
	@Override
	public void left2right(View v) {
	}

	@Override
	public void right2left(View v) {
	}

	@Override
	public void top2bottom(View v) {
	}

	@Override
	public void bottom2top(View v) {
	}

	@Override
	public void onClicked(View v) {
	}
	

	/**
	 * Shows a progress-style message dialog: the spinner is shown, the alert icon is hidden, and
	 * either button only dismisses the dialog. It cannot be cancelled by back or by an outside
	 * touch.
	 */
	public void openCustomAlertDailog(String p_msg, boolean p_isBtn1NeedToDisplay, boolean p_isBtn2NeedToDisplay )
	{
		// Built on globalconstant.contTab instead of this activity, and stored in the static field
		// so the static close helpers can dismiss it.
		customDialog = new Dialog(globalconstant.contTab);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// The width is 70% of the display width, for example 1080 px gives 756 px; the height
		// wraps the content.
		customDialog.getWindow().setLayout((globalconstant.displayWidth*70)/100, LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;


		ProgressBar pbTopProgressSymbol = (ProgressBar)customDialog.findViewById(R.id.pbTopProgressSymbol);
		ImageView ivTopAlertSymbol = (ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView)customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton)customDialog.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton)customDialog.findViewById(R.id.btnDialogCancel);

		pbTopProgressSymbol.setVisibility(View.VISIBLE);
		ivTopAlertSymbol.setVisibility(View.GONE);

		// A false first flag hides OK and a true second flag shows Cancel; the list loader passes
		// false for both, leaving only the message and spinner.
		if ( !p_isBtn1NeedToDisplay )
		{
			btnDialogOK.setVisibility(View.GONE);
		}
		if ( p_isBtn2NeedToDisplay )
		{
			btnDialogCancel.setVisibility(View.VISIBLE);
		}

		tvAlertMsg.setText( p_msg );
		if ( globalconstant.isEnglishLanguage )
		{
			tvAlertMsg.setTypeface( globalconstant.face_en );
			btnDialogOK.setTypeface( globalconstant.face_en );
			btnDialogCancel.setTypeface( globalconstant.face_en );

			tvAlertMsg.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN );
			btnDialogOK.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN );
			btnDialogCancel.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN );
		}
		else
		{
			tvAlertMsg.setTypeface( globalconstant.face_ar );
			btnDialogOK.setTypeface( globalconstant.face_ar );
			btnDialogCancel.setTypeface( globalconstant.face_ar );

			tvAlertMsg.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR );
			btnDialogOK.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR );
			btnDialogCancel.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR );
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		btnDialogCancel.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		customDialog.show();
		// Marks the dialog as open so closeCustomDialog and closeCustomDialogInInterval will
		// dismiss it.
		mIsDialogAlreadyDisplaying = true;
	}
	public static void closeCustomDialogInInterval()
	{
		// Dismisses the dialog after 2000 ms on the timer's own thread, then cancels the timer so
		// it fires only once.
		final Timer mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run()
			{
				if ( customDialog != null && mIsDialogAlreadyDisplaying )
				{
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
				}
				mTimer.cancel();
			}
		}, 2000 );
	}
	public static void closeCustomDialog()
	{
		// Does nothing unless the dialog exists and is marked as showing, so repeated calls are
		// harmless.
		if ( customDialog != null && mIsDialogAlreadyDisplaying )
		{
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}
	private void setFontFaceTypeToViews( int p_choice )
	{
		// 0 applies the English typeface and sizes, 1 the Arabic ones; any other value changes
		// nothing.
		switch ( p_choice )
		{
		case 0:
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvheadtitle.setTypeface( globalconstant.face_en );

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);		
			tvheadtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);			
			break;
		case 1:
			tvtitleHeader.setTypeface( globalconstant.face_ar);
			tvheadtitle.setTypeface(globalconstant.face_ar );

			tvtitleHeader.setTextSize( TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR );
			tvheadtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR );
			break;
		}
	}
	/*******************************************************************************/
	/** Class 		:	FavoritesListDisplayerAsych
	 * 
	 * 	Description	: 	This Asynchronous class for filling the Favourite data. 
	 */	



	class FavoritesListDisplayerAsych extends AsyncTask<Void, Void, ArrayList<ClientDetails> > 
	{
		/**
		 * Shows the loading dialog when asked and not restarting, then empties favList and the
		 * title indexes and refreshes the old adapter so it does not show stale rows.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			if ( !globalconstant.isAppRestarting && globalconstant.fav_need2showloadingdialog ) {
				// Display loading dialog
				String contentLoadingMsg = globalconstant.isEnglishLanguage ? getString( R.string.processing_loadingcontent_en ) : getString( R.string.processing_loadingcontent_ar );
				openCustomAlertDailog( contentLoadingMsg, false, false);
			}
			globalconstant.arrayforTitle.clear();
			favList.clear();
			if ( favouriteAdapter != null )
				favouriteAdapter.notifyDataSetChanged();

		}

		@Override
		protected ArrayList<ClientDetails> doInBackground(Void... args) {

			// The favourite clients are read from the database off the main thread.
			return globalconstant.dbhelper.getFavClients();
		}

		@Override
		protected void onPostExecute(ArrayList<ClientDetails> result) 
		{
			try 
			{
				// The favourites count is recorded for use outside this screen before the rows are
				// built.
				globalconstant.favCount = result.size();
				if (result!=null) 
				{
					
					/*If favourites available then add the My favorites header*/
					if ( result != null && result.size() > 0) 
					{
						// Title row for the favourites section; key 111111 makes the row-click
						// handler ignore it.
						ClientDetails clientObj = new ClientDetails();
						clientObj.titletemp_en = getString( R.string.str_myfavorite_en );
						clientObj.titletemp_ar = getString( R.string.str_myfavorite_ar );
						clientObj.key = 111111;
						
						favList.add( clientObj );
						favList.addAll(result);
					}

				}

				// The recent records are read on the main thread here, after the favourites, so
				// their section always follows the favourites section.
				ArrayList<ClientDetails> recentActivitiesList = globalconstant.dbhelper.getLastTenRecords();
				if ( recentActivitiesList != null && recentActivitiesList.size() > 0 ) 
				{
					ClientDetails clientObj = new ClientDetails();
					// The title shows the count, for example "(7)" for seven recent records.
					clientObj.titletemp_en = getString( R.string.str_recentactivity_en ) + " (" + recentActivitiesList.size() + ")";
					clientObj.titletemp_ar = getString( R.string.str_recentactivity_ar ) + " (" + recentActivitiesList.size() + ") ";
					clientObj.key = 222222;
					favList.add( clientObj );
					favList.addAll(recentActivitiesList);
				}
				// A new adapter is set only when there is at least one row; when both queries
				// return nothing, the old adapter keeps the list emptied in onPreExecute.
				if ( favList.size() > 0 ) 
				{
					favouriteAdapter = new FavouriteAdapter(Favourite.this, favList );
					listView.setAdapter(favouriteAdapter);
				} 
			}
			catch ( Exception e ) {
				e.printStackTrace();
			} finally {
				// Runs even when building the rows throws, so the loading dialog is always closed
				// and the restart flag cleared.
				closeCustomDialog();
				globalconstant.isAppRestarting = false;
			}

		}
	}
	/*****************************************************************************/
	public static class downloadFooterImages extends AsyncTask<Void, Void, Void> {

		/**Before starting background thread*/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**Downloading the image in background and storing it in the database*/
		@Override
		protected Void doInBackground(Void... arg0) {

			 
			// Downloads the footer image for the saved index, keeps the bytes on the advertisement
			// object and stores them in the advertisements table under the advertisement's key, so
			// later screens find the image without a download.
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte[] normal = globalconstant.getLogoImage( tb_aa.advt_imageURL_Android );
			tb_aa.Advt_Image_Object = normal;

			globalconstant.dbhelper.insertImageForTable( "TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal,  globalconstant.listForAdvertiseMent.get(  footerSelectIndex ).key );
			return null;
		}

		/**After completing background task*/
		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(null);

			byte[] byted = globalconstant.listForAdvertiseMent.get(  footerSelectIndex ).Advt_Image_Object;

			// Only more than 2 bytes are decoded; then the footer drawable is set and listmode
			// updates the pull mode.
			if ( byted != null && byted.length > 2 ) {

				Drawable d = new BitmapDrawable(  BitmapFactory.decodeByteArray( byted, 0, byted.length ) );
				globalconstant.bmpFavFooter = d;
				listmode();
			}
		}
	}
	/*****************************************************************************/
	public static class downloadHeaderImages extends AsyncTask<Void, Void, Void> {

		/**Before starting background thread*/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**Downloading the image in background and storing it in the database*/
		@Override
		protected Void doInBackground(Void... arg0) {

			

			// Same steps as the footer download, using headerSelectIndex and filling the header
			// drawable.
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(  headerSelectIndex );
			byte[] normal = globalconstant.getLogoImage( tb_aa.advt_imageURL_Android );
			tb_aa.Advt_Image_Object = normal;

			globalconstant.dbhelper.insertImageForTable( "TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID", normal,  globalconstant.listForAdvertiseMent.get(  headerSelectIndex  ).key );
			return null;
		}

		/**After completing background task*/
		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute( null );
			byte[] byted = globalconstant.listForAdvertiseMent.get(  headerSelectIndex ).Advt_Image_Object;
			// Any non-empty byte array is decoded into the header drawable, and listmode then
			// enables pull-down.
			if ( byted != null && byted.length > 0 ) {

				Drawable d = new BitmapDrawable(  BitmapFactory.decodeByteArray( byted, 0, byted.length ) );
				globalconstant.bmpFavHeader = d;
				listmode();
			}
		}

	}
	/*****************************************************************************/
}
