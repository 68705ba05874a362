/*
 * Shows the event list screen inside a tab group and fills it from the database on a background
 * task. onCreate inflates the list layout, publishes its views and adapters through static
 * globalconstant fields, prepares header and footer banner images, and calls fillAdapter, which
 * leads to refreshview and AsynchforEventList. That task shows a loading dialog, runs refreshnew
 * off the UI thread to query, sort and group rows via getIndexedBooks, then builds a fresh
 * EventListAdapter and dismisses the dialog. The banner drawables live in static fields that
 * listMode turns into a pull-to-refresh mode, and the download tasks call listMode again when
 * their images arrive.
 */
package com.si.urbanMoon.Event;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.EventFilterAdapter;
import com.si.urbanMoon.adapters.EventListAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomProgressDialog;
import com.si.urbanMoon.custom.HorizontalListView;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class EventActivity extends HeaderFooter {
	/**
	 * Loading image for pull-up; null until a BB banner for location E is decoded. It is static so
	 * the download task can set it without an activity instance.
	 */
	static Drawable bmpEventFooter;
	/**
	 * Index into listForAdvertiseMent of the footer banner that downloadFooterEventImages fetches
	 * and later decodes.
	 */
	static int footerSelectIndex;
	static Drawable bmpEventHeader ;
	static int headerSelectIndex;
	
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	ImageButton imgbtnback ; 
	ImageButton langBtn ; 
	static CustomProgressDialog pg ;
	/**
	 * Index set by refreshview and read by refreshnew on the background thread as the second query
	 * argument.
	 */
	static int refindex ;

	/**
	 * Stored as R, G, B, A: fillAdapter passes argb(colorcode[3], colorcode[0], colorcode[1],
	 * colorcode[2]), so alpha 255 and RGB (48, 165, 48).
	 */
	int colorcode[] = {48,165,48,255};

	/**
	 * One shared message dialog; mIsDialogAlreadyDisplaying records whether it is showing, so the
	 * dialog is dismissed only while that flag is set.
	 */
	static Dialog customDialog = null;
	private CustomMenu mMenu;
	
	/**
	 * Passed to EventFilterAdapter; the filter click handler in refreshnew acts on positions 0 and
	 * 1.
	 */
	int sizefiltermaster = 2 ;
	static int scrollposition = 0;
	
	/**
	 * True only while both banner drawables exist; the refresh callbacks then reapply the opposite
	 * banner too.
	 */
	static boolean flagModeboth = false;
	static boolean mIsDialogAlreadyDisplaying = false;
	
	
	/** Tag for Google Analytics Request */
	private Tracker mGaTracker;
	
	/** Google Analytics */
	private GoogleAnalytics mGaInstance;
	
	

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event list layout is inflated into the lldata container so that the findViewById
		// lookups below can find its views.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.eventlist, vg);
		
		// Registers this instance globally; onDestroy clears it.
		globalconstant.initEventCat = this;
		mGaInstance = GoogleAnalytics.getInstance(EventActivity.this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		

		getLayoutInflater();
		globalconstant.IsAddRequired = false;

		// Views and adapters go into globalconstant statics so that static methods such as
		// listMode, refreshnew and the tasks can reach them without an instance.
		globalconstant.filtereventListview = (HorizontalListView) findViewById(R.id.horizonataleventlistview);
		
		globalconstant.eventfilterAdapter = new EventFilterAdapter(this,
				sizefiltermaster);
		globalconstant.filtereventListview
				.setAdapter(globalconstant.eventfilterAdapter);
		
		//  for event heading data at the top 
		
		globalconstant.lineventheadingLL = (LinearLayout)findViewById(R.id.headingLL);
		globalconstant.tveventlistHeader = (TextView)findViewById(R.id.tvheadtitle);
		
		
		// CUSTOM LIST
		
		globalconstant.customeventLV = (PullToRefreshListView) findViewById(R.id.customeventLV);
		globalconstant.customeventLV.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		
		// Applies whatever banner drawables the static fields already hold; it runs again after
		// the banner loop below. With neither drawable set, the mode is left as it was.
		listMode();
		
		// pulling only shows the advertisement banners; the list is not reloaded
		globalconstant.customeventLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// The refresh completes at once, so a pull only reveals the banner and nothing is
			// reloaded.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(flagModeboth)
					globalconstant.customeventLV.setLoadingDrawable(bmpEventFooter ,PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				if(bmpEventHeader != null)
					globalconstant.customeventLV.setLoadingDrawable(bmpEventHeader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				globalconstant.customeventLV.onRefreshComplete();
				
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(flagModeboth)
					globalconstant.customeventLV.setLoadingDrawable(bmpEventHeader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				if(bmpEventFooter != null)
					globalconstant.customeventLV.setLoadingDrawable(bmpEventFooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				globalconstant.customeventLV.onRefreshComplete();
			}
		});
		
		
		// Built on the tab context in globalconstant.contTab rather than on this activity.
		pg = CustomProgressDialog.createDialog(globalconstant.contTab, "", "");
		pg.setCancelable(false);
		
		// eventlv is the inner ListView. Its click positions are one ahead of
		// listPromotionwithpinheader, so the handler subtracts 1.
		globalconstant.eventlv = globalconstant.customeventLV.getRefreshableView();
		globalconstant.eventlv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		globalconstant.eventlv.setSelector(R.drawable.transparentselector);
		globalconstant.eventlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				// Rows whose index is in arrforEventTitle are not opened. Otherwise a tap at
				// position 3, for example, opens entry 2 of the list.
				if (!globalconstant.arrforEventTitle.contains(position-1)) {
					globalconstant.isFromClientDetails = false;
					// isfromEvent is set only when the screen was not reached from the parent
					// path.
					if(globalconstant.isfromParent)
						globalconstant.isfromEvent = false;
					else
						globalconstant.isfromEvent = true;
					globalconstant.isfromFavourite = false;
					globalconstant.isfromRSS = false;
					globalconstant.isfromSearch = false;
					globalconstant.flagforanimation = true;
					PromotionDetails promo_Obj = globalconstant.listPromotionwithpinheader
							.get(position-1);
					// The details screen reads the selected row from promo_ObjforDetails and is
					// pushed as a child of the "Events" tab group.
					globalconstant.promo_ObjforDetails = promo_Obj;
					Intent i = new Intent(EventActivity.this.getParent(),
							EventDetailsActivity.class);
					((TabGroupActivity) globalconstant.context.getParent())
							.startChildActivity("Events", i);
				}
			}
		});

		// header and footer advertisement banners for events
		if(globalconstant.listForAdvertiseMent!=null)
		{	int cnt = 0 ; int size = globalconstant.listForAdvertiseMent.size();
		for (int i = 0; i < size; i++) {
			AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent.get(i);
			// TB entries feed the header banner and BB entries the footer banner, both only for
			// location E.
			if(adv_obj.advt_Type.equalsIgnoreCase("TB") && adv_obj.advt_Location.equalsIgnoreCase("E"))
			{
				// Stored bytes of length 2 or more are decoded at once. Otherwise the index is
				// remembered and the image is downloaded, but only when the network is available.
				if(adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length>= 2)
				{
					
					Bitmap bitMapHeader = BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length);
					bmpEventHeader = new BitmapDrawable(bitMapHeader);
					
				}else{
					headerSelectIndex = i;
					if(globalconstant.isNetworkAvailable(getApplicationContext()))
				      new downloadHeaderEventImages().execute();
				}
				cnt++;
			}
			else if(adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("E"))
			{
				if(adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2)
				{
					Bitmap bitMapHeader = BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length);
					bmpEventFooter = new BitmapDrawable(bitMapHeader);
				}else{
					footerSelectIndex = i;
					if(globalconstant .isNetworkAvailable(getApplicationContext()))
					new downloadFooterEventImages().execute();
				}
				cnt++;
			}
			// cnt counts matching banners, and the loop stops once it exceeds 2. For example, TB,
			// BB, TB gives cnt 3 and ends the scan.
			if ( cnt > 2 ) {
				break;
			}
		}
		}  

		
		// Applies any drawables decoded in the loop. Banners still downloading call listMode
		// themselves when they finish.
		listMode();
		
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		// The back button is hidden on this root screen.
		imgbtnback.setVisibility(View.INVISIBLE);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		// if current language is English 
		if(globalconstant.isEnglishLanguage){
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
		}else{ // if current language is Arabic 
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		}
		
		langBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");

				// Sends a hit whose event category key "&ec" carries the button name.
				if (globalconstant.isGoogleAnalytics) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("&ec", "LanguageBtnPressed");
					mGaTracker.send(map);
				}
				// Swaps the back and language icons and flips the language flag. The header text,
				// both adapters and the main title are then refreshed so the visible text follows
				// the new language.
				if(globalconstant.isEnglishLanguage){
					imgbtnback.setBackgroundResource( R.drawable.btn_back_ar);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
    	        
				}else{
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource( R.drawable.btn_back);
					globalconstant.isEnglishLanguage = true;
				}
				HeaderSet(scrollposition);
				if(globalconstant.eventListAdapter != null)
					globalconstant.eventListAdapter.notifyDataSetChanged();
				
				if(globalconstant.eventfilterAdapter !=null)
					globalconstant.eventfilterAdapter.notifyDataSetChanged();
				
				globalconstant.mainscreen.changeTitle();
			}
		});
				
					// Starts the first load with the events-only filter.
					fillAdapter();
		
				
	}
	
	/**
	 * Picks the pull direction from which banners exist: both gives BOTH, header only gives
	 * pull-down, footer only gives pull-up. With neither, the mode and flagModeboth keep their
	 * previous values.
	 */
	public static void listMode(){
		if(bmpEventHeader != null && bmpEventFooter != null){
			flagModeboth = true;
			globalconstant.customeventLV.setMode(PullToRefreshBase.Mode.BOTH);
		}else if(bmpEventHeader != null && bmpEventFooter == null){
			flagModeboth = false;
			globalconstant.customeventLV.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		}else if(bmpEventHeader == null && bmpEventFooter != null){
			flagModeboth = false;
			globalconstant.customeventLV.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}
	}

	@SuppressWarnings("deprecation")
	public void fillAdapter() {

		globalconstant.filtereventListview.setBackgroundColor(Color.argb(
				colorcode[3], colorcode[0], colorcode[1], colorcode[2]));

		// Both lists are emptied and flagevent is set, so the filter starts with events selected;
		// refreshview(0) then loads the matching index.
		globalconstant.listPromotionwithpinheader.clear();
		globalconstant.listfilterEventMasterDetails.clear();

		globalconstant.flagevent = true;
		refreshview(0);
	}

	// method for giving the name of the header on event list view
	
	@SuppressWarnings("deprecation")
	public void HeaderSet(int val) {
		if (globalconstant.isEnglishLanguage) {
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

	@Override

	protected void onStart() {
		super.onStart();
		// Analytics sessions start here and are closed in onStop, each only when its flag is on.
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		
		if(globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
		
		

	}

	@Override

	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		
		if(globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
	}

	
	// event database ref
	public static void refreshview(int index) {
		refindex = index;
		globalconstant.arrforEventTitle.clear();
		globalconstant.listPromotionwithpinheader.clear();
		if(globalconstant.eventListAdapter != null)
			globalconstant.eventListAdapter.notifyDataSetChanged();
		
		
		try{
			new AsynchforEventList().execute();
		}catch(Exception e){
		}
		
	}

	
	
	
	/**
	 * Runs inside AsynchforEventList.doInBackground and queries with client id -1 and refindex. It
	 * also reinstalls the filter click listener on every load.
	 */
	public static void refreshnew() {
		ArrayList<PromotionDetails> listPromotion ;
		listPromotion = globalconstant.dbhelper.getValidPromotionsForClientId(-1,refindex);
		
		
		globalconstant.filtereventListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Position 0 toggles the events flag and position 1 toggles the promotions flag.
				if(position == 0){ 
					if(globalconstant.flagevent == true)
						globalconstant.flagevent = false;
					else	
						globalconstant.flagevent = true;
				}
				if(position == 1){
					if(globalconstant.flagpromotion == true)
						globalconstant.flagpromotion = false;
					else	
						globalconstant.flagpromotion = true;	
				}
				
				// Both flags on loads index 2, both off loads 3, events only loads 0 and
				// promotions only loads 1. For example, with events on, tapping position 1 turns
				// both on and calls refreshview(2).
				if((globalconstant.flagpromotion && globalconstant.flagevent) ){
					refreshview(2);
				}else if(!globalconstant.flagpromotion && !globalconstant.flagevent){
					refreshview(3);
				}else if(globalconstant.flagevent &&!globalconstant.flagpromotion){
					refreshview(0);
				}else if(globalconstant.flagpromotion ){
					refreshview(1);
				}
				globalconstant.eventfilterAdapter.notifyDataSetChanged();
			}

			
		});

		int size = listPromotion .size();

		// sorting time range
		Collections.sort(listPromotion, new Comparator<PromotionDetails>() {
			@Override
			public int compare(PromotionDetails lhs, PromotionDetails rhs) {
				return lhs.timeRange.compareTo(rhs.timeRange);
			}
		});

		globalconstant.listPromotionwithpinheader.clear();
		// Replaces the list reference; onPostExecute builds its adapter on this new list.
		globalconstant.listPromotionwithpinheader = getIndexedBooks(listPromotion);

	}

	// menu click

	private void doMenu() {
		// Toggles the custom menu, anchoring it to the header title view when shown.
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.tvheadtitle));
		}
	}

	
	
	@Override
	protected void onDestroy() {
		// The global reference is cleared before the base teardown.
		globalconstant.initEventCat = null; 
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// Later dialogs and adapters use globalconstant.context, so it is reset to this screen on
		// every resume.
		globalconstant.context = this;
		globalconstant.IsEventActivity = true;
		
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
		}else{
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		}
		
		
		// These notifications are posted to each view's queue so they run after pending layout;
		// the filter adapter is also notified directly below.
		if(globalconstant.eventListAdapter != null)
			globalconstant.eventlv.post( new Runnable() {

			    public void run() {
			    	globalconstant.eventListAdapter.notifyDataSetChanged();
			    }
			});
		
		if(globalconstant.eventfilterAdapter != null)
			globalconstant.filtereventListview.post( new Runnable() {

			    public void run() {
			    	globalconstant.eventfilterAdapter.notifyDataSetChanged();
			    }
			});
		
		if(globalconstant.eventfilterAdapter != null)
			globalconstant.eventfilterAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks this screen as no longer in front.
		globalconstant.IsEventActivity = false;
	}

	// inserts a title entry before each new group of time ranges
	private static ArrayList<PromotionDetails> getIndexedBooks(
			ArrayList<PromotionDetails> booksVector) {

		ArrayList<PromotionDetails> v = new ArrayList<PromotionDetails>();
		String idx1, idx2 = null;
		for (int i = 0; i < booksVector.size(); i++) {
			PromotionDetails temp = booksVector.get(i);
			idx1 = String.valueOf(temp.timeRange).substring(0, 1)
					.toLowerCase();
			if (!idx1.equalsIgnoreCase(idx2)) {
				PromotionDetails cd = new PromotionDetails();
				cd.titletemp = idx1.toUpperCase();
				v.add(cd);
				idx2 = idx1;
			}
			v.add(temp);
		}

		return v;
	}

	// for dialog loading message :)
	public static void openMessageDialog(String strmsg,
			boolean p_isButtonNeedToShow) {
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);

		customDialog.getWindow().setLayout(
				(globalconstant.displayWidth * 70) / 100,
				WindowManager.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);

		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		if (!p_isButtonNeedToShow)
			btnDialogOK.setVisibility(View.GONE);

		tvAlertMsg.setText(strmsg);

		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {

			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}
		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();

				mIsDialogAlreadyDisplaying = false;

			}
		});
		customDialog.show();

		mIsDialogAlreadyDisplaying = true;
	}

	/**
	 * Loads the event rows. onPreExecute shows the loading message without a button,
	 * doInBackground runs refreshnew and swallows any exception, and onPostExecute installs a new
	 * adapter over the result and closes the dialog.
	 */
	public static class AsynchforEventList extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				refreshnew();
			}catch(Exception e){
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDialog(
					(globalconstant.isEnglishLanguage ? globalconstant.context
							.getResources()
							.getString(
									R.string.
									processing_loadingcontent_en)
							: globalconstant.context.getResources()
									.getString(
											R.string.
											processing_loadingcontent_ar)), false);

		
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);

			// A fresh adapter is created because refreshnew replaced the list object that the old
			// adapter held.
			globalconstant.eventListAdapter = new EventListAdapter( globalconstant.context, globalconstant.listPromotionwithpinheader);
			globalconstant.eventlv.setAdapter(globalconstant.eventListAdapter);
			globalconstant.eventListAdapter.notifyDataSetChanged();
			if (customDialog != null && mIsDialogAlreadyDisplaying) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		 

		}

	}
	
	/**
	 * Fetches the footer banner bytes from its Android image URL, stores them on the advertisement
	 * entry and in the TB_UM_ADVERTISEMENTS table under the entry's key. On the UI thread, bytes
	 * longer than 2 are decoded into the footer drawable and the pull mode is recomputed.
	 */
	public static class downloadFooterEventImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			
			byte[] dbyte =globalconstant.listForAdvertiseMent.get(footerSelectIndex).Advt_Image_Object ;
			if(dbyte!= null && dbyte.length>2){
				Bitmap bitMapHeader = BitmapFactory.decodeByteArray(dbyte, 0, dbyte.length);
				Drawable d = new BitmapDrawable(bitMapHeader);
				bmpEventFooter = d;
				listMode();
				
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			tb_aa.Advt_Image_Object = normal;
			
			globalconstant.dbhelper.insertImageForTable(
					"TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
					"ADVT_ID", normal,
					globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}
	/**
	 * Same flow as the footer task, for the entry at headerSelectIndex, setting the pull-down
	 * drawable.
	 */
	public static class downloadHeaderEventImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			
			byte[] dbyte = globalconstant.listForAdvertiseMent.get(headerSelectIndex).Advt_Image_Object ;
			if(dbyte!= null && dbyte.length>2){
				Bitmap bitMapHeader = BitmapFactory.decodeByteArray(dbyte, 0, dbyte.length);
				Drawable d = new BitmapDrawable(bitMapHeader);
				bmpEventHeader = d;
				listMode();
			}
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			tb_aa.Advt_Image_Object = normal;
			globalconstant.dbhelper.insertImageForTable(
					"TB_UM_ADVERTISEMENTS", "Advt_Image_Object",
					"ADVT_ID", normal,
					globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}

}
