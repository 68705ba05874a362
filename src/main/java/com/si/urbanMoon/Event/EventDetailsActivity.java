/*
 * Shows the detail screen for the promotion or event held in globalconstant.promo_ObjforDetails as
 * a ListView of Typesdetails rows, where each row's type string tells EventDetailsAdapter and the
 * click handler what the row is. onResume points globalconstant.context at this activity, rebuilds
 * the rows with ListUpdate and attaches a fresh adapter over arrListCommon. The two language
 * buttons flip globalconstant.isEnglishLanguage, rebuild that same list in place and notify the
 * adapter. When the promotion has no stored image, ListUpdate starts downloadpromoimage, which
 * fetches and saves the bytes and later inserts an image row. Row clicks and menu choices set
 * global origin flags and open other screens, mostly through the parent TabGroupActivity.
 */
package com.si.urbanMoon.Event;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.BranchDetailsActivity;
import com.si.urbanMoon.ClientDetailsActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.MoreInfoActivity;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.EventDetailsAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.mapview.MyMap;
import com.si.urbanMoon.utils.CallVo;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.WebLinkVo;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's SimpleDateFormat warning is silenced because ListUpdate builds its formatters without an
 * explicit Locale, so weekday and month names follow the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class EventDetailsActivity extends HeaderFooter implements CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Bound in onCreate; onResume gives it a new adapter each time.
	 */
	ListView listViewEvent;
	public static String separator = System.getProperty("line.separator");
	/**
	 * Phone entries for the English and Arabic views. onCreate creates both empty, and ListUpdate
	 * replaces the list for the current language with up to two entries, one per non-empty
	 * telephone number.
	 */
	public static List<CallVo> listCallVoEn;
	public static List<CallVo> listCallVoAr;
	/**
	 * Website entries per language, rebuilt by ListUpdate with at most one entry taken from
	 * promo_ObjforDetails.website.
	 */
	public static List<WebLinkVo> listWebLinkVoEn;
	public static List<WebLinkVo> listWebLinkVoAr;
	/**
	 * Receives the promotion's email address whenever ListUpdate adds a moreinfo row; ListUpdate
	 * never clears it, so it keeps the last value set.
	 */
	public static Typesdetails typesdetailsMoreInfo;
	/**
	 * Schedule rows built by ListUpdate for promoType 1. Both lists receive the same Typesdetails
	 * objects, and neither list is part of arrListCommon.
	 */
	public static ArrayList<Typesdetails> arrListCommonEvents;
	public static ArrayList<Typesdetails> arrListCommonEventsAr;
	/**
	 * Row model shown by the list and indexed by the click handler. ListUpdate clears and refills
	 * this single instance, so an adapter that already holds it only needs notifyDataSetChanged.
	 */
	ArrayList<Typesdetails> arrListCommon = new ArrayList<Typesdetails>();
	
	private CustomMenu mMenu;
	/**
	 * Menu item ids that MenuItemSelectedEvent switches on: 1 ParentCategory, 2 EventActivity, 3
	 * Favourite, 4 NearBy, 5 RSS.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	/**
	 * Static so that the language handlers and downloadpromoimage can notify it; onResume assigns
	 * a new adapter on each call.
	 */
	static EventDetailsAdapter eventDetailsAdapter;
	SITextView tvheader,tvtitleHeader ;
	ImageButton imgbtnback;
	private ImageButton langBtn,imgbtnchangelangArabic;
	private ImageView imgViewBackEn,imgViewBackAr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the eventdetails layout into the lldata container; every findViewById below
		// relies on this having run first.
		ViewGroup vg = (ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.eventdetails, vg);
		globalconstant.IsAddRequired=false;

		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);

		// The back button is hidden here and again below, but it still gets a click listener that
		// opens ParentCategory.
		imgbtnback.setVisibility(View.INVISIBLE);
		
		LayoutInflater inflater = getLayoutInflater();
    	// Selecting an item hides the menu; each menu row holds 5 items in portrait and 8 in
    	// landscape.
    	mMenu = new CustomMenu(this,this,inflater);
        mMenu.setHideOnSelect(true);
        mMenu.setItemsPerLineInPortraitOrientation(5);
		mMenu.setItemsPerLineInLandscapeOrientation(8);

		// Fresh static lists for each new instance, so rows from an earlier detail screen are not
		// reused before ListUpdate runs in onResume.
		listCallVoEn = new ArrayList<CallVo>();
		listCallVoAr = new ArrayList<CallVo>();
		listWebLinkVoEn = new ArrayList<WebLinkVo>();
		listWebLinkVoAr = new ArrayList<WebLinkVo>();
		typesdetailsMoreInfo = new Typesdetails();
		arrListCommonEvents = new ArrayList<Typesdetails>();
		arrListCommonEventsAr = new ArrayList<Typesdetails>();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Events Details View");
		tvtitleHeader = (SITextView)findViewById(R.id.tvtitle);
		tvheader = (SITextView)findViewById(R.id.tveventlisttitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		imgbtnback.setVisibility(View.INVISIBLE);
		
		imgbtnback.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Transition pairs are mirrored by language: English uses enter/leave here, and
				// Arabic uses the right-to-left slide.
				Intent i = new Intent(globalconstant.context, ParentCategory.class);
				startActivity(i);
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				else
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
		
		// Initial header text, font and alignment follow the current language: English is
		// left-aligned and Arabic right-aligned.
		if(globalconstant.isEnglishLanguage)
		{
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.event));
			tvheader.setText(globalconstant.promo_ObjforDetails.promoName_en);
			tvheader.setGravity(Gravity.LEFT);
		}
		else
		{
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.event_ar));
			tvheader.setText(globalconstant.promo_ObjforDetails.promoName_ar);
			tvheader.setGravity(Gravity.RIGHT);
		}
		
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		// Visible while English is active (see setLangView). Despite the button's name, the
		// handler toggles whichever language is current, just as the Arabic button's handler does.
		langBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				// When user clicks language button - either English or Arabic
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				// Flurry Tracking
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				// Google Analytics Tracking
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null,null,null);
				
				if(globalconstant.isEnglishLanguage)
				{
					// load Arabic language related resources
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.event_ar));
					tvheader.setText(globalconstant.promo_ObjforDetails.promoName_ar);
					tvheader.setGravity(Gravity.RIGHT);
					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					// setLangView below resets both buttons' backgrounds and visibility to match
					// the new language, replacing the drawables set here.
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_english));

					globalconstant.isEnglishLanguage=false;
				}
				else
				{
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.event));
					tvheader.setText(globalconstant.promo_ObjforDetails.promoName_en);
					tvheader.setGravity(Gravity.LEFT);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource(R.drawable.btn_back);
					globalconstant.isEnglishLanguage=true;
				}
					
				// Order matters. The flag is flipped first so that setLangView and ListUpdate read
				// the new language, and ListUpdate refills arrListCommon in place before the
				// adapter is told to redraw.
				setLangView();
				ListUpdate();
                eventDetailsAdapter.notifyDataSetChanged();
				if(mMenu.isShowing())
					mMenu.hide();
				
				// Lets the main screen refresh its own title for the new language.
				globalconstant.mainscreen.changeTitle();
			}
		});
		
		// Visible while Arabic is active; this is the same toggle as langBtn's handler, with the
		// roles of the two buttons swapped.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				// Flurry Tracking
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				// Google Analytics Tracking
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null,null,null);
				
				if(globalconstant.isEnglishLanguage)
				{
					// load Arabic language related resources
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.event_ar));
					tvheader.setText(globalconstant.promo_ObjforDetails.promoName_ar);
					tvheader.setGravity(Gravity.RIGHT);
					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					langBtn.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_english));

					globalconstant.isEnglishLanguage=false;
				}
				else
				{
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.event));
					tvheader.setText(globalconstant.promo_ObjforDetails.promoName_en);
					tvheader.setGravity(Gravity.LEFT);
					langBtn.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource(R.drawable.btn_back);
					globalconstant.isEnglishLanguage=true;
				}
					
				setLangView();
				ListUpdate();
                eventDetailsAdapter.notifyDataSetChanged();
				if(mMenu.isShowing())
					mMenu.hide();
				
				globalconstant.mainscreen.changeTitle();
			}
		});
		
		// Both back images act the same way: they clear the advertisement flag, show the tab bar
		// again and close this screen. setLangView keeps only the image for the current language
		// visible.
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
		
		// Logs the opened event under its English name in both analytics services, whatever the
		// display language.
		if(globalconstant.isFlurry)
		{
			HashMap<String, String> hashaevent = new HashMap<String, String>();
			hashaevent.put("Category_Events", globalconstant.promo_ObjforDetails.promoName_en);
			FlurryAgent.logEvent("Category_Events",hashaevent);	
		}
		UrbanMoonApplication.googleAnalyticsHashLog("Category_Events","Category_Events",globalconstant.promo_ObjforDetails.promoName_en,null);
		
		listViewEvent = (ListView) findViewById(R.id.listeventdetails);
		// position indexes arrListCommon, the list the adapter receives in onResume, and the row's
		// type string selects the action. Rows whose type matches no branch, such as dividers,
		// title, image, address, cws, duration and story, do nothing on click.
		listViewEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Records the origin for later screens: isfromParent is set to the opposite of
				// isfromEvent, and the other three origin flags are cleared.
				if(globalconstant.isfromEvent)
				{
					globalconstant.isfromParent = false;
				}	
				else
				{
					globalconstant.isfromParent = true;
				}
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Typesdetails type_obj = arrListCommon.get(position);
		
				if(type_obj.type.equalsIgnoreCase("client"))
				{
					globalconstant.isFromEventDetails = true;
					// A null result means the client is not in the local database; in that case
					// only a toast is shown.
					globalconstant.clientdetailsforclientlisting =globalconstant.dbhelper.getClientDetailsForClientId(type_obj.client_id);
					if(globalconstant.clientdetailsforclientlisting!=null)
					{
						// hasMoreBranches equal to 1 opens the branch list keyed by the client's
						// key; any other value opens the client's detail screen directly.
						if(globalconstant.clientdetailsforclientlisting.hasMoreBranches ==1)
						{
							globalconstant.colorarr = globalconstant.RGBAtoARGB(globalconstant.clientdetailsforclientlisting.client_cat_parent_RGBA);
							String branchName_ar = globalconstant.clientdetailsforclientlisting.client_name_ar;
					    	String branchName_en = globalconstant.clientdetailsforclientlisting.client_name_en;
					    	globalconstant.clientdetailsforclientlisting=globalconstant.clientdetailsforclientlisting;
							globalconstant.flagforanimation=true;
					    	// Child screens are started through the parent TabGroupActivity's
					    	// startChildActivity, using the id Events.
					    	Intent branch = new Intent(globalconstant.context.getParent(),BranchDetailsActivity.class);
					    	branch.putExtra("branchName_ar", branchName_ar);
					    	branch.putExtra("branchName_en", branchName_en);
					    	branch.putExtra("key", globalconstant.clientdetailsforclientlisting.key);
					    	((TabGroupActivity)globalconstant.context.getParent()).startChildActivity("Events", branch);

						}
						else
						{
							// Here the colour is converted only for a non-null RGBA string of
							// length 4; otherwise globalconstant.colorarr keeps its previous
							// value.
							if(globalconstant.clientdetailsforclientlisting.client_cat_parent_RGBA!=null && globalconstant.clientdetailsforclientlisting.client_cat_parent_RGBA.length()==4)
							{
								globalconstant.colorarr=globalconstant.RGBAtoARGB(globalconstant.clientdetailsforclientlisting.client_cat_parent_RGBA);
							}
							
							globalconstant.flagforanimation=true;
						
							// Titles join the parent category and the client name; for example,
							// parent X and client Y give "X | Y".
							String branchName_ar = globalconstant.clientdetailsforclientlisting.client_cat_parentName_ar+" | "+globalconstant.clientdetailsforclientlisting.client_name_ar;
							String branchName_en = globalconstant.clientdetailsforclientlisting.client_cat_parentName_en+" | "+globalconstant.clientdetailsforclientlisting.client_name_en;
							Intent i = new Intent(globalconstant.context.getParent(),ClientDetailsActivity.class);
							i.putExtra("clientName_ar", branchName_ar);
							i.putExtra("clientName_en", branchName_en);
							i.putExtra("category_key", type_obj.client_id);
							((TabGroupActivity)globalconstant.context.getParent()).startChildActivity("Events", i);
						}
					}
					else
					{
						String toastmsg="Sorry! Could not retrive more details";
						globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg,toastmsg);
					}
				}
				else if(type_obj.type.equalsIgnoreCase("event"))
				{
					// event rows have no click action
				}
				else if(type_obj.type.equalsIgnoreCase("map"))
				{
					// Opening the map requires a network connection; otherwise the bilingual
					// network message is shown.
					if(globalconstant.isNetworkAvailable(EventDetailsActivity.this.getApplicationContext())){
						Typesdetails type_obj1 = arrListCommon.get(position);
						
						// The destination and titles go into globals. The title and subtitle
						// always use the English name and location, while the clientname extra
						// follows the current language.
						globalconstant.destLatitude = Double.valueOf(type_obj1.latitude);
						globalconstant.destLongitude = Double.valueOf(type_obj1.longitude);

						globalconstant.title = globalconstant.promo_ObjforDetails.promoName_en;
						globalconstant.subtitle = globalconstant.promo_ObjforDetails.promoLocation_en;
						globalconstant.flagforanimation=true;
						Intent map = new Intent(globalconstant.context.getParent(),MyMap.class);
						map.putExtra("clientname", globalconstant.isEnglishLanguage ? globalconstant.promo_ObjforDetails.promoName_en : globalconstant.promo_ObjforDetails.promoName_ar);
						// availablelocations holds a single "latitude,longitude" string; for
						// example, 1.5 and 2.5 give "1.5,2.5".
						map.putExtra("availablelocations", new String[] { type_obj1.latitude + "," + type_obj1.longitude });
						((TabGroupActivity)globalconstant.context.getParent()).startChildActivity("Events", map);
						
					}else{
						globalconstant.OpenToastMsg(getApplicationContext(),EventDetailsActivity.this.getResources().getString(R.string.network_en),EventDetailsActivity.this.getResources().getString(R.string.network_ar));
					}
					
				}
				else if(type_obj.type.equalsIgnoreCase("moreinfo"))
				{
					
					// Opens MoreInfoActivity flagged as coming from an event, under the child id
					// moreinfo.
					Intent map = new Intent(getParent(),MoreInfoActivity.class);
					map.putExtra("isFromEvent", true);
					((TabGroupActivity)globalconstant.context.getParent()).startChildActivity("moreinfo", map);
				}
				else if(type_obj.type.equalsIgnoreCase("phone1")||type_obj.type.equalsIgnoreCase("phone2")){
					// phone rows have no click action
				}else if(type_obj.type.equalsIgnoreCase("email")){
					// Builds a mailto URI from the row's English value and lets the user choose a
					// mail app.
					String mailTo = type_obj.value_en;
					Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailTo, null));
					globalconstant.flagforanimation=true;
				    startActivity(Intent.createChooser(email_intent,
				  	          "Send email..."));
				}else if(type_obj.type.equalsIgnoreCase("website"))
				{
					// website rows have no click action
				}
			}
		});
	}
	
	/**
	 * Appends a divider row; ListUpdate adds one after each content row.
	 */
	private void addDividerGetView() {
		Typesdetails divider_detailsTab = new Typesdetails();
		divider_detailsTab.type = "divider_getview";
		arrListCommon.add(divider_detailsTab);
	}
	
	/**
	 * Rebuilds arrListCommon for the current language from promo_ObjforDetails. The order is
	 * title, optional image, optional address, optional map, the cws row, optional duration, story
	 * and more-info rows, then the client row, each followed by a divider. It also refills that
	 * language's phone and web lists and, for promoType 1, the schedule lists.
	 */
	private  void ListUpdate() {
		arrListCommon.clear();
		Typesdetails detailsTitle = new Typesdetails(); 
		detailsTitle.type = "detailsTitle";
		arrListCommon.add(detailsTitle);
		addDividerGetView();
		
		// An image of more than 2 bytes counts as present. It is inserted at index 1, right after
		// the title and ahead of the title's divider, and its own divider is appended, giving
		// title, image, divider, divider. Without an image, each call starts a download, and
		// onPostExecute adds the row later.
		if(globalconstant.promo_ObjforDetails.promo_image!=null && globalconstant.promo_ObjforDetails.promo_image.length >2)
		{
			globalconstant.promo_image_bytearr=globalconstant.promo_ObjforDetails.promo_image;
				
			Typesdetails imgdetails = new Typesdetails();
			imgdetails.type = "image";
			arrListCommon.add(1,imgdetails);
			addDividerGetView();	
		}
		else
		{
			new downloadpromoimage().execute();
		}
		// Only promoType 1 gets schedule rows, and they go into the two event lists, not into
		// arrListCommon. Both lists are replaced only here, so for other types they keep their
		// earlier contents.
		if(globalconstant.promo_ObjforDetails.promoType==1)
		{
			arrListCommonEvents = new ArrayList<Typesdetails>();
			arrListCommonEventsAr = new ArrayList<Typesdetails>();
			
			int size=globalconstant.promo_ObjforDetails.arrPromoSchedule.size();
			for(int i=0;i<size;i++)
			{
				Typesdetails type_event = new Typesdetails();
				type_event.type = "event";

				PromoSchedule promo_obj = globalconstant.promo_ObjforDetails.arrPromoSchedule.get(i);
				type_event.id = String.valueOf(promo_obj.promo_id);
				// Formatters are created per schedule. Start and end times are parsed with the
				// full date-time pattern, so they must be full date-time strings even though only
				// hour and minute are shown.
				SimpleDateFormat inputFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat formatter    = new SimpleDateFormat("EEEE, MMM d,yyyy");
				
				Date sdate = null;
				Date edate = null;
				
				Date stime = null;
				Date etime = null;
				SimpleDateFormat sameDate=new SimpleDateFormat("EEEE, MMM dd,yyyy");
				SimpleDateFormat differentDate=new SimpleDateFormat("MMM dd,yyyy");

				// The HH pattern counts hours from 0 to 23, so a time of 00:15 is shown as 00:15.
				SimpleDateFormat HRstime24Formate = new SimpleDateFormat("HH:mm");
				try
				{
					sdate = inputFormat.parse(promo_obj.start_date.toString());
					type_event.startDate = sdate;
					edate = inputFormat.parse(promo_obj.end_date.toString()); 
					type_event.endDate = edate;

					stime = inputFormat.parse(promo_obj.start_time.toString());
					etime = inputFormat.parse(promo_obj.end_time.toString());
					
				}
				catch (ParseException e)
				{
					// A schedule with any unparsable value is skipped entirely, so there can be
					// fewer rows than schedules.
					e.printStackTrace();
					continue;
				}
				
				// The same-day test compares the formatted day strings. For example, 09:00 to
				// 17:30 within one day gives the weekday date and "09:00 - 17:30", while different
				// days give "start - end" dates without weekdays and the same time range.
				String startDate = formatter.format(sdate);
				String endDate   =  formatter.format(edate);
				
				if(startDate.equalsIgnoreCase(endDate))
				{
					String startDateNew = sameDate.format(sdate);
					String startEndTime = HRstime24Formate.format(stime)+" - "+HRstime24Formate.format(etime);
					type_event.eventTitleDate = startDateNew;
					type_event.eventTitleTime = startEndTime;
				}
				else
				{
					String startDateNew = differentDate.format(sdate);
					String endDateNew = differentDate.format(edate);
					String bothDateStartEnd =startDateNew+" - "+endDateNew; 
					String startEndTime = HRstime24Formate.format(stime)+" - "+HRstime24Formate.format(etime);
					type_event.eventTitleDate = bothDateStartEnd;
					type_event.eventTitleTime = startEndTime;
				}
				
				type_event.startDate = sdate;
				type_event.endDate = edate;
				arrListCommonEvents.add(type_event);
				arrListCommonEventsAr.add(type_event);
			}
		}
		
		// The English and Arabic branches build the same kinds of rows. The Arabic branch fills
		// value_ar, labels phone and web entries with the Arabic promo name and uses Arabic row
		// labels.
		if(globalconstant.isEnglishLanguage)
		{
			Typesdetails type_address = new Typesdetails();
			StringBuffer strbfr = new StringBuffer();
			// Address HTML is the first comma-separated part in bold, a line break, then the whole
			// address; for example, "X, Y" gives "<strong>X</strong><br>X, Y". Both parts need a
			// non-empty location and a non-null address, and without them no address row is added.
			if(globalconstant.promo_ObjforDetails.promoLocation_en!=null && globalconstant.promo_ObjforDetails.promoLocation_en.length()>0 && globalconstant.promo_ObjforDetails.promoAddress_en!=null){
				strbfr.append("<strong>"+globalconstant.promo_ObjforDetails.promoAddress_en.toString().split(",")[0]+"</strong><br>");
			}
			if(globalconstant.promo_ObjforDetails.promoLocation_en!=null && globalconstant.promo_ObjforDetails.promoLocation_en.length()>0 && globalconstant.promo_ObjforDetails.promoAddress_en!=null){
				strbfr.append(globalconstant.promo_ObjforDetails.promoAddress_en);
			}
			if(strbfr.length()>0){
				type_address.value_en = strbfr.toString();
				type_address.type = "address";
				arrListCommon.add(type_address);
				addDividerGetView();
			}
			
			Typesdetails type_map = new Typesdetails();
			// A map row needs both coordinates, and this branch drops it when the latitude text is
			// exactly "0.0".
			if(globalconstant.promo_ObjforDetails.latitude!=null && globalconstant.promo_ObjforDetails.longitude!=null &&
					!globalconstant.promo_ObjforDetails.latitude.toString().equalsIgnoreCase("0.0"))
			{
				type_map.type = "map";
				type_map.latitude = globalconstant.promo_ObjforDetails.latitude;
				type_map.longitude = globalconstant.promo_ObjforDetails.longitude;
				arrListCommon.add(type_map);
				addDividerGetView();
			}
			
			listCallVoEn = new ArrayList<CallVo>();
			// Up to two phone entries are added in number order, each labelled with the English
			// promo name.
			if(globalconstant.promo_ObjforDetails.telephonenumber1!=null && globalconstant.promo_ObjforDetails.telephonenumber1.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.telephonenumber1;
				CallVo callVo = new CallVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_en;
				callVo.value = value_en;
				listCallVoEn.add(callVo);
			}
			if(globalconstant.promo_ObjforDetails.telephonenumber2!=null && globalconstant.promo_ObjforDetails.telephonenumber2.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.telephonenumber2;
				CallVo callVo = new CallVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_en;
				callVo.value = value_en;
				listCallVoEn.add(callVo);
			}
			
			listWebLinkVoEn = new ArrayList<WebLinkVo>();
			if(globalconstant.promo_ObjforDetails.website!=null && globalconstant.promo_ObjforDetails.website.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.website;
				WebLinkVo callVo = new WebLinkVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_en;
				callVo.value = value_en;
				listWebLinkVoEn.add(callVo);
			}
			
			// The cws row is added regardless of what the phone and website lists hold.
			Typesdetails cws=new Typesdetails() ;
			cws.type="cws";
			arrListCommon.add(cws);
			addDividerGetView();
			
			Typesdetails type_duration = new Typesdetails();
			if(globalconstant.promo_ObjforDetails.promoDutation_Desc_en!=null && globalconstant.promo_ObjforDetails.promoDutation_Desc_en.length()>0){
				type_duration.value_en = globalconstant.promo_ObjforDetails.promoDutation_Desc_en;
				type_duration.type = "duration";
				arrListCommon.add(type_duration);
				addDividerGetView();
			}
			
			Typesdetails type_story = new Typesdetails();
			if(globalconstant.promo_ObjforDetails.promoStory_en!=null && globalconstant.promo_ObjforDetails.promoStory_en.length()>0){
				type_story.value_en = globalconstant.promo_ObjforDetails.promoStory_en;
				type_story.type = "story";
				arrListCommon.add(type_story);
				addDividerGetView();
			}
			Typesdetails type_email = new Typesdetails();
			// A non-empty email adds a More Info row and copies the address into
			// typesdetailsMoreInfo.
			if(globalconstant.promo_ObjforDetails.email_id!=null && globalconstant.promo_ObjforDetails.email_id.length()>0){
				type_email.name = "More Info";
				type_email.value_en = globalconstant.promo_ObjforDetails.email_id;
				typesdetailsMoreInfo.emailMoreInfo = type_email.value_en;
				type_email.type = "moreinfo";
				arrListCommon.add(type_email);
				addDividerGetView();
			}
			// The client link is left out when this screen was reached from a client's details, or
			// when client_id is 0.
			if(globalconstant.isFromClientDetails)
			{
			}
			else
			{
				if(globalconstant.promo_ObjforDetails.client_id!=0)
				{
					Typesdetails type_client = new Typesdetails();
					type_client.type = "client";
					type_client.client_id=globalconstant.promo_ObjforDetails.client_id;
					type_client.value_en = "For More Details";
					arrListCommon.add(type_client);
					addDividerGetView();
				}
			}
			
			
		}
		else
		{
			Typesdetails type_address = new Typesdetails();
			StringBuffer strbfr = new StringBuffer();
			// The bold, trimmed first part needs a non-empty location, while the "<br>" and the
			// full address need only a non-empty address; so without a location the text starts
			// with "<br>".
			if(globalconstant.promo_ObjforDetails.promoLocation_ar!=null && globalconstant.promo_ObjforDetails.promoLocation_ar.length()>0 && globalconstant.promo_ObjforDetails.promoAddress_ar!=null){
					strbfr.append("<strong>"+globalconstant.promo_ObjforDetails.promoAddress_ar.toString().split(",")[0].toString().trim()+"</strong>");
			}
			if(globalconstant.promo_ObjforDetails.promoAddress_ar!=null && globalconstant.promo_ObjforDetails.promoAddress_ar.length()>0){
				strbfr.append("<br>"+globalconstant.promo_ObjforDetails.promoAddress_ar);
			}
			if(strbfr.length()>0){
				type_address.value_ar = strbfr.toString();
				type_address.type = "address";
				arrListCommon.add(type_address);
				addDividerGetView();
			}
			
			Typesdetails type_map = new Typesdetails();
			// In this branch the map row is dropped when the longitude text is exactly "0.0".
			if(globalconstant.promo_ObjforDetails.latitude!=null && globalconstant.promo_ObjforDetails.longitude!=null &&
					!globalconstant.promo_ObjforDetails.longitude.toString().equalsIgnoreCase("0.0"))
			{
				type_map.type = "map";
				type_map.latitude = globalconstant.promo_ObjforDetails.latitude;
				type_map.longitude = globalconstant.promo_ObjforDetails.longitude;
				arrListCommon.add(type_map);
				addDividerGetView();
			}
			
			listCallVoAr = new ArrayList<CallVo>();
			if(globalconstant.promo_ObjforDetails.telephonenumber1!=null && globalconstant.promo_ObjforDetails.telephonenumber1.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.telephonenumber1;
				CallVo callVo = new CallVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_ar;
				callVo.value = value_en;
				listCallVoAr.add(callVo);
			}
			if(globalconstant.promo_ObjforDetails.telephonenumber2!=null && globalconstant.promo_ObjforDetails.telephonenumber2.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.telephonenumber2;
				CallVo callVo = new CallVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_ar;
				callVo.value = value_en;
				listCallVoAr.add(callVo);
			}
			
			listWebLinkVoAr = new ArrayList<WebLinkVo>();
			if(globalconstant.promo_ObjforDetails.website!=null && globalconstant.promo_ObjforDetails.website.length()>0)
			{
				String value_en = globalconstant.promo_ObjforDetails.website;
				WebLinkVo callVo = new WebLinkVo();
				callVo.name = globalconstant.promo_ObjforDetails.promoName_ar;
				callVo.value = value_en;
				listWebLinkVoAr.add(callVo);
			}
			
			Typesdetails cws=new Typesdetails() ;
			cws.type="cws";
			arrListCommon.add(cws);
			addDividerGetView();
			Typesdetails type_duration = new Typesdetails();
			if(globalconstant.promo_ObjforDetails.promoDutation_Desc_ar!=null && globalconstant.promo_ObjforDetails.promoDutation_Desc_ar.length()>0){
				type_duration.value_ar = globalconstant.promo_ObjforDetails.promoDutation_Desc_ar;
				type_duration.type = "duration";
				arrListCommon.add(type_duration);
				addDividerGetView();
			}
			
			Typesdetails type_story = new Typesdetails();
			if(globalconstant.promo_ObjforDetails.promoStory_ar!=null && globalconstant.promo_ObjforDetails.promoStory_ar.length()>0){
				type_story.value_ar = globalconstant.promo_ObjforDetails.promoStory_ar;
				type_story.type = "story";
				arrListCommon.add(type_story);
				addDividerGetView();
			}
			Typesdetails type_email = new Typesdetails();
			if(globalconstant.promo_ObjforDetails.email_id!=null && globalconstant.promo_ObjforDetails.email_id.length()>0){
				type_email.name = "المزيد من المعلومات";
				type_email.value_ar = globalconstant.promo_ObjforDetails.email_id;
				typesdetailsMoreInfo.emailMoreInfo = type_email.value_ar;
				type_email.type = "moreinfo";
				arrListCommon.add(type_email);
				addDividerGetView();
			}
			if(globalconstant.isFromClientDetails)
			{
			}
			else
			{
				if(globalconstant.promo_ObjforDetails.client_id!=0)
				{
					Typesdetails type_client = new Typesdetails();
					type_client.type = "client";
					type_client.client_id=globalconstant.promo_ObjforDetails.client_id;
					type_client.value_ar = "لمزيد من المعلومات";
					arrListCommon.add(type_client);
					addDividerGetView();
				}
			}
			
			
		}
		
	}
			
	/**
	 * Toggles the custom menu, anchoring it to the event list when showing it.
	 */
	private void doMenu() {
        if (mMenu.isShowing())
           mMenu.hide();
        else
	       mMenu.show(findViewById(R.id.listeventdetails));
	}

	

	/**
	 * Only the button offering the other language is visible: English shows langBtn and the
	 * English back image, and Arabic shows imgbtnchangelangArabic and the Arabic back image. Both
	 * buttons get the same icon: the Arabic icon in English mode and the English icon in Arabic
	 * mode.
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
	
	@Override
	public void onResume()
	{
		super.onResume();

		UrbanMoonApplication.googleAnalyticsSendScreenName("Events Details View");
		// Click handlers and setFontFaceTypeToViews resolve the tab parent and the assets through
		// globalconstant.context, so it must point here while this screen is in front.
		globalconstant.context = EventDetailsActivity.this;

		// Set while this screen is visible; onStop clears it.
		globalconstant.IseventDetails = true;
		
		// flagforanimation, set by forward navigation from this and other screens, swaps the
		// transition pair; it is not cleared here.
		if(globalconstant.flagforanimation)
		{
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
		}
		else if(globalconstant.isEnglishLanguage)
			overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
		else
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

		
		setLangView();
		if(globalconstant.isEnglishLanguage)
		{
			tvheader.setText(globalconstant.promo_ObjforDetails.promoName_en);
			tvtitleHeader.setTextSize(globalconstant.TEXT_SIZE_TITLE_ENGLISH);
			tvtitleHeader.setTypeface(globalconstant.face_en);
		}
		else
		{
			tvheader.setText(globalconstant.promo_ObjforDetails.promoName_ar);
			tvtitleHeader.setTextSize(globalconstant.TEXT_SIZE_TITLE_ARABIC);
			tvtitleHeader.setTypeface(globalconstant.face_ar);
		}
		if(mMenu.isShowing())
			mMenu.hide();
		
		// Rebuilds the rows and binds a new adapter on every resume, so changes other screens make
		// to promo_ObjforDetails or to the language appear on return.
		ListUpdate();
        eventDetailsAdapter = new EventDetailsAdapter(EventDetailsActivity.this,arrListCommon,deviceWidth);
		listViewEvent.setAdapter(eventDetailsAdapter);
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		int selectedId = selection.getId();
		switch (selectedId) {
	    case MENU_ITEM_1:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = true;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Intent home = new Intent(this, ParentCategory.class);
				startActivity(home);   
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				else
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				break;
			}
		case MENU_ITEM_2:
			{
				globalconstant.isfromEvent = true;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Intent event = new Intent(this, EventActivity.class);
				startActivity(event);
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				else
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				break;
			}
		case MENU_ITEM_3:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = true;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Intent favorites = new Intent(this, Favourite.class);
				startActivity(favorites);
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				else
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				break;
			}
		case MENU_ITEM_4:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = true;
				Intent search = new Intent(this, NearBy.class);
				startActivity(search);
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				else
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				break;
			}
		case MENU_ITEM_5:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = true;
				globalconstant.isfromSearch = false;
				Intent rss = new Intent(this, RSS.class);
				startActivity(rss);
				if(globalconstant.isEnglishLanguage)
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				else
					overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
				break;
			}
		}
	}
	@Override
    protected void onStart()
    {
    	super.onStart();
        // Analytics are started here only when each service is enabled; the Flurry session is
        // closed in onStop.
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
    	globalconstant.IseventDetails = false;
        if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
       
    }

    // 0 selects the English font and sizes, 1 the Arabic ones
    private void setFontFaceTypeToViews(int p_choice)
    {
    	Typeface font;
		
		// Fonts are loaded from assets through globalconstant.context on every call. Any value
		// other than 0 picks the Arabic font, but only 0 and 1 change the text size.
		if(p_choice ==0)
			font = Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf");
		else
			font = Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf");
    	
		tvtitleHeader.setTypeface(font);
		tvheader.setTypeface(font);


		switch (p_choice) {
		case 0:
			
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
        	break;
		}
    }
    
    /**
     * Fetches the promotion image off the UI thread when ListUpdate found none, and saves it so
     * that later rebuilds take the synchronous image branch.
     */
    public class downloadpromoimage extends AsyncTask<Void, Void, Void>
  	{
  		@Override
  		protected void onPreExecute() 
  		{
  			super.onPreExecute();
  		}

		@Override
  		protected Void doInBackground(Void... params) 
  		{
  	      byte[] normal = null;
  	      // Cleared first, so a missing URL or a failed fetch leaves no stale image bytes.
  	      globalconstant.promo_image_bytearr=null;
  	      String imgurl=globalconstant.promo_ObjforDetails.client_imageURL_Android;
  	      if(imgurl!=null && imgurl.length()>0)
  	      {
  	    	  normal = globalconstant.getLogoImage(imgurl);
  	    	  // Uses the same more-than-2-bytes rule as ListUpdate. The bytes are stored in the
  	    	  // promos table under the promotion's key and in promo_image, which the next
  	    	  // ListUpdate checks.
  	    	  if(normal!=null && normal.length>2 ) 
  	    	  {
  	    		globalconstant.dbhelper.insertImageForTable("TB_UM_PROMOS"," PROMO_BLOB" ,"PROMO_ID",normal, globalconstant.promo_ObjforDetails.key);
  	    		globalconstant.promo_image_bytearr=normal;
  	    		globalconstant.promo_ObjforDetails.promo_image=normal;
  	    	  }
  	      }
  		  return null;
  		 }
  
  		@Override
  		protected void onPostExecute(Void result) 
  		{
  			super.onPostExecute(null);
  			Typesdetails imgdetails = new Typesdetails();
  			imgdetails.type = "image";
  			// Runs on the UI thread, after onResume has set eventDetailsAdapter. The image row is
  			// added only when bytes were fetched and no image row is present yet. It shifts every
  			// later row down by one, and its divider goes to the end of the list.
  			if(globalconstant.promo_ObjforDetails.promo_image!=null && globalconstant.promo_ObjforDetails.promo_image.length>2
  					&& !"image".equals(arrListCommon.get(1).type))
  			{
  				arrListCommon.add(1,imgdetails);
  				addDividerGetView();
  				eventDetailsAdapter.notifyDataSetChanged();
  			}
  		}
  	}
	
}
