/*
 * Shows the branches of one client: it reads the branch list from the database for the client key
 * passed in the intent, and fills a list view with it. It also draws a static map thumbnail of
 * those branches. A background task loads the branches and, when the current location is known,
 * gives each one a distance from it. The task's result step then sorts the list on the UI thread
 * and starts a second task that builds the thumbnail. The list, the adapter, the client key, the
 * map views and the bitmap are static, so every instance of this screen shares them and the newest
 * load replaces them. Header titles, fonts and the language buttons follow
 * globalconstant.isEnglishLanguage, which the language buttons change and onResume applies again.
 */
package com.si.urbanMoon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.model.LatLng;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.Services.MyServiceGPS;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.BranchDetailsAdpater;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.mapview.MyMap;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Collections;

public class BranchDetailsActivity extends HeaderFooter implements CustomMenu.OnMenuItemSelectedListener, View.OnClickListener{

	/**
	 * Ids compared against CustomMenuItem.getId() in MenuItemSelectedEvent to choose which screen
	 * to open.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;


	private CustomMenu mMenu;
	/**
	 * Stays null until the first load task finishes, which is why the language handlers and
	 * onResume check it before notifying.
	 */
	static BranchDetailsAdpater branchDetailsAdpater;
	/**
	 * Shared by the load task, the list click handler and the map click handler; the load task
	 * replaces the whole reference rather than filling it.
	 */
	static ArrayList<BranchDetails> brArrayList = new ArrayList<BranchDetails>();
	int[] colorarr;
	static ListView listView;
	Context context;
	/**
	 * Client id read from the "key" extra (0 when absent) and used by the background query; being
	 * static, the last instance created decides it.
	 */
	static int key;
	
	int subcategory_key,parent_key;

	String branchName_ar,branchName_en,clientName_ar,clientName_en,catName_ar,catName_en;
	
	private ImageButton langBtn,imgbtnback,imgbtnchangelangArabic;
	
	SITextView tvtitleHeader,tvtitle;
	private String headername_en;
	/**
	 * The "" defaults are overwritten in onCreate; a missing extra becomes the text "null"
	 * followed by the suffix, because Java string concatenation turns null into "null".
	 */
	private String headername_ar,client_name_ar = "",client_name_en = "";
	private ImageView imgViewBackEn,imgViewBackAr;
	private static ImageView ivMapImage,ivMarker;
	
	int widthOfImage,heightOfImage;
	/**
	 * Written on the thumbnail task's worker thread and read in its onPostExecute; it keeps
	 * whatever an earlier load produced if a later one throws.
	 */
	static Bitmap bitmapMap=null;
	private static ProgressBar pbMap; 
	
	LinearLayout linlayouttitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fix counts as known when either coordinate is non-zero; only then is the GPS service
		// stopped, so it keeps running while both are still 0.
		if(globalconstant.currentLatitude!=0 || globalconstant.currentLongitude!=0)
		{
			stopService(new Intent(this, MyServiceGPS.class));
		}

		// The branch listing layout is inflated into the lldata container, and every findViewById
		// below relies on that layout being present.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this,R.layout.branchlisting, vg);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client Branches View");
		context=BranchDetailsActivity.this;
		LayoutInflater inflater = this.getLayoutInflater();
		mMenu = new CustomMenu(this,this,inflater);
		mMenu.setHideOnSelect(true);

		/** Items per line in Portrait orientation. */
		mMenu.setItemsPerLineInPortraitOrientation(5);

		/** Items per line in Landscape orientation. */
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		
		// These branch-name fields are only assigned; the headers use headername_* and the
		// client_name_* fields.
		branchName_ar = getIntent().getStringExtra("branchName_ar") + " | لفروع  ";
		branchName_en = getIntent().getStringExtra("branchName_en") + " | Branches  ";
		key = getIntent().getIntExtra("key", 0);
		headername_ar = getIntent().getStringExtra("branchName_ar");
		headername_en = getIntent().getStringExtra("branchName_en");
		client_name_ar = getIntent().getStringExtra("client_name_ar");
		client_name_en = getIntent().getStringExtra("client_name_en");

		// Fixed suffixes give the subtitle text for each language, for example "Client A" becomes
		// "Client A | Branches  " in English.
		client_name_ar = client_name_ar + " | لفروع  ";
		client_name_en = client_name_en + " | Branches  ";

		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");

		subcategory_key = getIntent().getIntExtra("subcategory_key", 0);
		catName_ar = getIntent().getStringExtra("catName_ar");
		catName_en = getIntent().getStringExtra("catName_en");
		parent_key = getIntent().getIntExtra("parent_key", 0);
		colorarr=globalconstant.colorarr;
		linlayouttitle=(LinearLayout)findViewById(R.id.linfortvpath);
		linlayouttitle.setBackgroundColor(resources.getColor(R.color.res_index_bg));
		
		RelativeLayout linTopTitle=(RelativeLayout)findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitle=(SITextView)findViewById(R.id.tvsubtitle);
		ivMapImage = (ImageView)findViewById(R.id.ivMapImage_BranchListing);
		ivMarker = (ImageView)findViewById(R.id.imgViewMarker);

		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);
		imgViewBackEn=(ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr=(ImageView)findViewById(R.id.imgViewBackAr);
		langBtn=(ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic=(ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		pbMap=(ProgressBar)findViewById(R.id.progress_BranchListing);

		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		
		tvtitle.setTextColor(resources.getColor(R.color.headertitle));
		tvtitle.setVisibility(View.GONE);

		// The thumbnail spans the full display width and 35% of its height, for example 1920 px
		// tall gives (1920*35)/100 = 672 px, using integer division.
		widthOfImage = globalconstant.displayWidth;
		heightOfImage = (globalconstant.displayheight* 35)/100;

		// The existing params object is changed directly, so the new size applies when the view is
		// next laid out.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivMapImage.getLayoutParams();
		layoutParams.width = widthOfImage;
		layoutParams.height = heightOfImage;

		// Chooses the header texts, the subtitle alignment and the font set for the current
		// language; onResume repeats the same choice.
		if(globalconstant.isEnglishLanguage)	
		{
			tvtitleHeader.setText(clientName_en);
			
			tvtitle.setText(client_name_en);
			tvtitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			setFontFaceTypeToViews(0);
		}
		else
		{
			tvtitleHeader.setText(clientName_ar);

			tvtitle.setText(client_name_ar);
			tvtitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			setFontFaceTypeToViews(1);
		}

		// The button is hidden, but its listener is still set and would go to ParentCategory and
		// finish this screen if it were made visible.
		imgbtnback.setVisibility(View.INVISIBLE);
		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(globalconstant.context, ParentCategory.class);
				startActivity(i);
				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				else{
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				finish();
			}
		});

		// The change happens only when the app is currently English: it switches to Arabic, saves
		// choice 1 and updates the titles and fonts. setLangView, the adapter refresh and the main
		// screen title update run in either case.
		langBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				// Set before the language changes; other screens read it and this screen does not.
				globalconstant.flagresumeinclient=true;
				
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
		    		
		    	
		    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if(globalconstant.isEnglishLanguage){
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					tvtitle.setText(client_name_ar);
					tvtitleHeader.setText(clientName_ar);
					tvtitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
					
					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					setFontFaceTypeToViews(1);
				}
				setLangView();
				if (branchDetailsAdpater != null)
					branchDetailsAdpater.notifyDataSetChanged();
				globalconstant.mainscreen.changeTitle();
			}
		});


		// Mirror of the handler above: only when the app is currently Arabic does it switch to
		// English, save choice 0 and restore the English titles, fonts and back drawable.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				globalconstant.flagresumeinclient=true;
				
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
		    		
		    	
		    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if(!globalconstant.isEnglishLanguage){
					globalconstant.isEnglishLanguage=true;
					splash1.saveAppLanguage(0);
					tvtitle.setText(client_name_en);
					tvtitleHeader.setText(clientName_en);
					tvtitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
					
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource(R.drawable.btn_back);
					setFontFaceTypeToViews(0);
				}

				setLangView();
				if (branchDetailsAdpater != null)
					branchDetailsAdpater.notifyDataSetChanged();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Both back images show the shared tab group again and close this screen; setLangView
		// makes only the one for the current language visible.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		imgViewBackAr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		// Started before listView is assigned below, which still works because onPostExecute is
		// delivered on the main thread and cannot run until onCreate has returned.
		new AsyncforBranchList().execute();
		
		
		listView=(ListView)findViewById(R.id.branchdetailsLV);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				globalconstant.flagforanimation = true;
				// The position matches brArrayList because the adapter is built from that same
				// list after it is sorted in place.
				BranchDetails branchObject = brArrayList.get(position);
				globalconstant.brachcontactforclientlisting = branchObject;

				
				String headername_ar_branchcontact = headername_ar;
				String headername_en_branchcontact = headername_en;

				// Appends the branch name to the header only when it is non-empty, for example
				// "Client A" with branch "Main" gives "Client A | Main", while an empty name
				// leaves "Client A".
				if(branchObject.branch_name_ar!=null && branchObject.branch_name_ar.length()>0)
				{
					headername_ar_branchcontact = headername_ar + " | "+branchObject.branch_name_ar;
				}
				
				if(branchObject.branch_name_en!=null && branchObject.branch_name_en.length()>0)
				{
					headername_en_branchcontact = headername_en + " | "+branchObject.branch_name_en;
				}

				// The detail screen opens inside the tab group that hosts globalconstant.context,
				// under the "Home" id, so it stays within the tab rather than starting as a
				// separate activity.
				Intent i = new Intent(globalconstant.context.getParent(), ClientDetailsActivity.class);
				TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
				i.putExtra("branch", "branch");
				i.putExtra("client_name_en",client_name_en);
				i.putExtra("client_name_ar", client_name_ar);
				i.putExtra("headerTitleEn", clientName_en);
				i.putExtra("headerTitleAr", clientName_ar);

				i.putExtra("clientName_ar", headername_ar_branchcontact);
				i.putExtra("clientName_en", headername_en_branchcontact);
				i.putExtra("fromBranch", 1);
				parentActivity.startChildActivity("Home", i);
				
			}
			
		});	
		
	
	}
	
	@Override
	public void onClick(View v) {
		
		// Only the map thumbnail is handled, and it gets this listener only after a bitmap has
		// loaded.
		switch(v.getId())
		{
			case R.id.ivMapImage_BranchListing:
			{
				UrbanMoonApplication.googleAnalyticsHashLog("Map", null, null, null);
				
				String[] locations;
				
				// The array has one slot per branch, and a slot is filled only when the branch has
				// both coordinates and the current location is non-zero. Other slots stay null.
				int availablelocations = brArrayList.size();

				if(availablelocations > 0)
				{
					locations = new String[brArrayList.size()];
					
					for(int i=0 ; i < availablelocations ; i++)
					{
						BranchDetails branchDetails = brArrayList.get(i);
						
						if(branchDetails.latitude != null && branchDetails.latitude.length()>0 && branchDetails.longitude != null && branchDetails.longitude.length()>0 && globalconstant.currentLatitude!=0 && globalconstant.currentLongitude!=0)
						{
							locations[i] = branchDetails.latitude+","+branchDetails.longitude;
						}
					}
					
				}
				else
				{
					// With no branches the map is given one location, the current position, for
					// example "0.0,0.0" when no fix is known.
					locations = new String[1];
					locations[0] = globalconstant.currentLatitude+","+globalconstant.currentLongitude;
				}
				
				// The destination and titles come from the first entry of the sorted list, when there is one.
				if(availablelocations > 0)
				{
					globalconstant.destLatitude = Double.valueOf(brArrayList.get(0).latitude);
					globalconstant.destLongitude = Double.valueOf(brArrayList.get(0).longitude);
					globalconstant.title=globalconstant.isEnglishLanguage?brArrayList.get(0).branch_name_en:brArrayList.get(0).branch_name_ar;
					globalconstant.subtitle=globalconstant.isEnglishLanguage?brArrayList.get(0).branch_name_en:brArrayList.get(0).branch_name_ar;
				}

				globalconstant.flagforanimation = true;
				Intent i = new Intent( getParent(), MyMap.class);
				// The client name comes straight from the intent extra for the current language,
				// not from the suffixed subtitle.
				i.putExtra("clientname", globalconstant.isEnglishLanguage ?getIntent().getStringExtra("clientName_en"): getIntent().getStringExtra("clientName_ar"));
				i.putExtra("availablelocations",locations);
				TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
				parentActivity.startChildActivity("Home", i);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Great-circle distance from the spherical law of cosines, in statute miles: the central angle
	 * in degrees times 60 nautical miles per degree times 1.1515. For two points on the equator
	 * one degree of longitude apart, theta=1, the angle is 1 degree and the result is 60*1.1515 =
	 * 69.09.
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2) {
	    double theta = lon1 - lon2;
	    double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
	    // Math.acos returns NaN when rounding pushes the sum slightly above 1, which can happen
	    // for identical points.
	    dist = Math.acos(dist);
	    dist = rad2deg(dist);
	    dist = dist * 60 * 1.1515;
	    
	    return (dist);
	}


	/**
	 * Degree-to-radian conversion used because Math.sin and Math.cos take radians; rad2deg below
	 * reverses it.
	 */
	private double deg2rad(double deg) {
	    return (deg * Math.PI / 180.0);
	}


	private double rad2deg(double rad) {
	    return (rad * 180.0 / Math.PI);
	}
	
	/**
	 * Loads and measures the branches off the UI thread; the Integer parameter passed to
	 * doInBackground is not read.
	 */
	public class AsyncforBranchList extends AsyncTask<Integer, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			
		}
		
		@Override
		protected Void doInBackground(Integer... ksorttype) {
			
			// Replaces the shared static list with the database result. Everything below and the
			// click handlers read this same list; the map thumbnail task reads a copy of it.
			brArrayList = globalconstant.dbhelper.getBranchesForClientID(key,globalconstant.listfilterMasterDetails);
			try {	
				// The query may return null. The loop is then skipped, but onPostExecute still
				// copies and sorts the list.
				if (brArrayList != null) {
					
					for(int i=0; i<brArrayList.size(); i++){
						BranchDetails branchDetails = brArrayList.get(i);
						// Distance is set only when the branch has both coordinate strings and
						// both current coordinates are non-zero. Otherwise the branch keeps the
						// distance value it already had.
						if(branchDetails.latitude != null && branchDetails.latitude.length()>0 && branchDetails.longitude != null && branchDetails.longitude.length()>0 && globalconstant.currentLatitude!=0 && globalconstant.currentLongitude!=0)
						{
							// A coordinate that is not a number throws here. That branch keeps its
							// existing distance and the loop goes on with the next branch.
							try {
								double latitude= Double.parseDouble(branchDetails.latitude);
								double longitude= Double.parseDouble(branchDetails.longitude);
								
								double distance = distance(latitude, longitude, globalconstant.currentLatitude, globalconstant.currentLongitude);
								
								branchDetails.distance = distance;
							} catch (NumberFormatException e) {
							}
						}
					}
					
				}

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void resultClients) {
			
			// The sort and the adapter swap run on the list view's UI thread, so the adapter and
			// the click handlers see the same sorted order.
			listView.post(new Runnable() {

				@Override
				public void run() {
					Collections.sort(brArrayList);
					branchDetailsAdpater = new BranchDetailsAdpater(globalconstant.context, brArrayList);
					listView.setAdapter(branchDetailsAdpater);
				}

			});
			
			// The copy is taken before the posted sort runs, so it holds the database order, which
			// does not matter for the thumbnail.
			final ArrayList<BranchDetails> branchSnapshot = new ArrayList<BranchDetails>(brArrayList);
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					// Hidden again only when a bitmap arrives; if building it fails, the spinner
					// stays visible.
					pbMap.setVisibility(ProgressBar.VISIBLE);
				}
				
				@Override
				protected Void doInBackground(Void... arg0) {

					try
					{
						ArrayList<LatLng> branchLocations = null;
						
						if(branchSnapshot.size()>0)
						{
							
							branchLocations = new ArrayList<LatLng>();
							
							for(int i=0; i<branchSnapshot.size(); i++)
							{
								// Each branch coordinate is parsed with no emptiness check, so one
								// branch without coordinates throws. The catch below then skips
								// the bitmap call for the whole set.
								LatLng latLng =new LatLng(Double.parseDouble(branchSnapshot.get(i).latitude), Double.parseDouble(branchSnapshot.get(i).longitude));
								
								branchLocations.add(latLng);
							}
						}
						else
						{
							// No branches: show the current location instead
							branchLocations = new ArrayList<LatLng>();
							LatLng latLng = new LatLng(globalconstant.currentLatitude, globalconstant.currentLongitude);
							
							
							branchLocations.add(latLng);
						}
						
						// The bitmap is as wide as the image view, and its height is the view
						// height less the value globalconstant.dpToPx returns for 120.
						bitmapMap = UrbanMoonApplication.getGoogleMapThumbnailWithMulipleLocations(branchLocations,widthOfImage, 
								heightOfImage - globalconstant.dpToPx(120, BranchDetailsActivity.this.getApplicationContext()));
						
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
					super.onPostExecute(null); 
					// With no bitmap, the thumbnail stays empty and unclickable, so the map screen
					// cannot be opened from here.
					if(bitmapMap != null)
					{
						pbMap.setVisibility(ProgressBar.GONE);
						ivMapImage.setImageBitmap(bitmapMap);
						ivMapImage.setOnClickListener(BranchDetailsActivity.this);
					}
				};
			}.execute();
		}
	}	



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Toggles the custom menu, anchoring it to the subtitle view when it opens.
	 */
	private void doMenu() {
		if(mMenu.isShowing()){
			mMenu.hide();
		}
		else{
			mMenu.show(findViewById(R.id.tvsubtitle));
		}

	}
	
	private void loadMenuItems() {
	}

	/**
	 * Makes only the language toggle and back image for the other language visible. Both toggle
	 * buttons get the same drawable, so whichever one shows offers the other language.
	 */
	private void setLangView()
	{
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		}
		else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);

			
		}
	}

	/**
	 * Applies the texts, alignment and fonts for the language again, since it may have changed
	 * while this screen was in the background. It raises IsBranchDetails, which onStop clears.
	 */
	@Override
	public void onResume(){
		super.onResume();
		globalconstant.IsBranchDetails = true;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client Branches View");
		setLangView();
		
		if(globalconstant.isEnglishLanguage)	
		{
			tvtitle.setText(client_name_en);
			tvtitleHeader.setText(clientName_en);
			tvtitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			setFontFaceTypeToViews(0);
		}
		else
		{
			tvtitle.setText(client_name_ar);
			tvtitleHeader.setText(clientName_ar);
			tvtitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			setFontFaceTypeToViews(1);
		}
		
		// The refresh is posted to the list view so it runs on the UI thread after pending layout
		// work, letting rows redraw in the current language.
		if (branchDetailsAdpater != null){
			listView.post(new Runnable() {

				@Override
				public void run() {
					branchDetailsAdpater.notifyDataSetChanged();
				}

			});
		}
	}
	
	/**
	 * Flurry and Google Analytics are each guarded by their own global switch, and the Flurry
	 * session opened here is closed in onStop under the same switch.
	 */
	@Override
	protected void onStart() 
	{
      super.onStart();

  	  if(globalconstant.isFlurry)
  			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
			
  	  if(globalconstant.isGoogleAnalytics)
  	  {
  		  UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build()); 
  	  }
	}
		

	@Override
	protected void onStop() 
	{
		super.onStop();

		globalconstant.IsBranchDetails = false;
		
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Each case sets exactly one of the isfrom* flags to true and the others to false before
	 * opening its screen. MENU_ITEM_2 also clears flagpromotion. English uses the slide_in_right
	 * pair and Arabic uses the animation_enter pair, the reverse of the hidden back button.
	 * Unknown ids do nothing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		switch(selection.getId()){
			case MENU_ITEM_1: {
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = true;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				
				Intent i = new Intent(BranchDetailsActivity.this, ParentCategory.class);
				startActivity(i);
				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				else{
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				
				break;
			}
			case MENU_ITEM_2: {
				globalconstant.flagpromotion = false;
				globalconstant.isfromEvent = true;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				
				
				Intent i = new Intent(BranchDetailsActivity.this, EventActivity.class);
				startActivity(i);

				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				else{
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				break;
			}
			case MENU_ITEM_3: {
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = true;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				
				
				Intent i = new Intent(BranchDetailsActivity.this, Favourite.class);
				startActivity(i);

				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				else{
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				
				break;
			}
			case MENU_ITEM_4: {
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = true;
				
				Intent i = new Intent(BranchDetailsActivity.this, NearBy.class);
				startActivity(i);

				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				else{
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				
				break;
			}
			case MENU_ITEM_5: {
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = true;
				globalconstant.isfromSearch = false;
				
				
				Intent i = new Intent(BranchDetailsActivity.this, RSS.class);
				startActivity(i);

				if(globalconstant.isEnglishLanguage){
					overridePendingTransition( R.anim.slide_in_right,	R.anim.slide_out_left );
				}
				else{
					overridePendingTransition( R.anim.animation_enter,	R.anim.animation_leave );
				}
				break;
			}
			default:
				break;
		}
	}
	
	
	/**
	 * Choice 0 selects the English face and size. Any other value selects the Arabic face, but
	 * only 1 also sets the Arabic size, so another value changes the face and leaves the size as
	 * it was.
	 */
	private void setFontFaceTypeToViews(int p_choice)
	{
		Typeface font = p_choice == 0 ? globalconstant.face_en : globalconstant.face_ar;
		tvtitleHeader.setTypeface(font);
		tvtitle.setTypeface(font);
		
		switch(p_choice)
		{
			case 0 : 
			{
				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				break;
			}
			case 1 : 
			{
				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				break;
			}
			default:
				break;
		}
	}
}
