/*
 * Shows the details of one client inside a tab group. onCreate reads the intent extras and the
 * client held in globalconstant, loads its branch, contacts, websites, promotions and first
 * reviews from globalconstant.dbhelper, and picks the list view and adapter. updateListData is the
 * one place that builds arrListCommon, a flat list of Typesdetails rows tagged by a type string,
 * which ClientdetailsAdapter shows. onResume, the two language buttons and pull-to-refresh each
 * rebuild that list for the current tempReviewCount. When globalconstant.flagbelow4 is set, the
 * rebuild runs in an AsyncTask and a timed message dialog is shown meanwhile. Sharing to Facebook
 * and Twitter runs on background threads, and openMessageDialog reports the results.
 */
package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.Twitter.TwitterApp;
import com.si.urbanMoon.Twitter.TwitterUtils;
import com.si.urbanMoon.adapters.ClientdetailsAdapter;
import com.si.urbanMoon.custom.ClientDetailsPullToRefreshBase;
import com.si.urbanMoon.custom.ClientDetailsPullToRefreshListView;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.facebook.FacebookConnector;
import com.si.urbanMoon.facebook.SessionEvents;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.mapview.MyMap;
import com.si.urbanMoon.utils.BranchContact;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.CallVo;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.WebLinkVo;
import com.si.urbanMoon.utils.WebsiteDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Runs as a child of a tab group: child screens are started through the TabGroupActivity at
 * globalconstant.context.getParent(), and dialogs are built on that parent, so
 * globalconstant.context must point at this activity (onResume sets it) before either is used.
 */
@SuppressLint("NewApi")
public class ClientDetailsActivity extends HeaderFooter
{
	
	/**
	 * App id and permission handed to FacebookConnector in onCreate; the permission goes in as a
	 * one-element requested-permission array.
	 */
	private final static String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private static final String FACEBOOK_PERMISSION = "publish_stream";
	
	/**
	 * Consumer key and secret handed to TwitterApp in onCreate; hasAccessToken, authorize and
	 * updateStatus below all go through that single TwitterApp instance.
	 */
	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_SECRET_KEY";
	
	/**
	 * Static call and web-link lists, one pair per language. onCreate replaces all four with empty
	 * lists, and each updateListData call replaces only the pair for the current language, so the
	 * other language's lists keep what the last build in that language put there.
	 */
	public static List<CallVo> listCallVoEn, listCallVoAr;
	public static List<WebLinkVo> listWebLinkVoEn, listWebLinkVoAr;

	/**
	 * The one message dialog, shared by every instance through this static field;
	 * openMessageDialog dismisses the previous one while mIsDialogAlreadyDisplaying says it is
	 * still up, and the async tasks close it when they finish.
	 */
	static Dialog customDialog = null;
	/**
	 * Registration read by checkRatingExist and left here; addTopRatingViewForRateItAgain reads it
	 * right after calling checkRatingExist to choose REGID or 0 as the rating owner.
	 */
	private static UserRegistrationDetails useregDetails = null;

	ListView listView;
	private ImageView  imgViewBackAr,imgViewBackEn;
	SIBoldTextView tvheader;
	SITextView tvtitleHeader;
	ImageButton imgbtnback;
	private ImageButton langBtn,imgbtnchangelangArabic;
	private SharedPreferences prefs;
	private OAuthConsumer consumer;
	private OAuthProvider provider;
	Handler handler;
	private TwitterApp mTwitter;
	private CustomMenu mMenu;

	/**
	 * The moreinfo row from the latest updateListData call, with the branch email copied into
	 * emailMoreInfo; it is the very object added to arrListCommon.
	 */
	public static Typesdetails typesdetailsMoreInfo;
	/**
	 * Consecutive menu ids starting at Menu.FIRST, so MENU_ITEM_5 equals Menu.FIRST + 4.
	 */
	public static final int MENU_ITEM_1 = Menu.FIRST;
	public static final int MENU_ITEM_2 = Menu.FIRST + 1;
	public static final int MENU_ITEM_3 = Menu.FIRST + 2;
	public static final int MENU_ITEM_4 = Menu.FIRST + 3;
	public static final int MENU_ITEM_5 = Menu.FIRST + 4;
	private String LISTINGRRID, REVIEW, RATING, REGID, APP_UDID;

	int position, fromBranch, imageurlsize, parent_key, key, subcategory_key,
			width_en, width_ar;
	ClientdetailsAdapter clientdetailsAdapter ;
	/**
	 * Contacts of the chosen branch; onCreate replaces this list only when a branch is found, so
	 * it stays empty when branchDetails is null.
	 */
	ArrayList<BranchContact> branchContacts = new ArrayList<BranchContact>();
	ArrayList<PromotionDetails> promoSchedules = new ArrayList<PromotionDetails>();
	BranchDetails branchDetails = new BranchDetails();
	List commonlist = new ArrayList();
	String branch, clientName_ar, clientName_en, headerTitleEn = "",headerTitleAr = "", catName_en, catName_ar, client_name_en = "",client_name_ar = "",foredtwhtsnew;
	String Cat_name, Client_name;
	boolean isFromClient;
	ArrayList<HashMap<Integer, String>> common_list = new ArrayList<HashMap<Integer, String>>();
	ArrayList<WebsiteDetails> websiteDetails;
	float size;
	/**
	 * Row model for the list: one Typesdetails per row, whose type string decides what a click
	 * does. While the pull-to-refresh list is in use, list positions run one ahead of indices
	 * here, and the item click handler corrects for that.
	 */
	ArrayList<Typesdetails> arrListCommon = new ArrayList<Typesdetails>();
	/**
	 * Mirrors globalconstant.isEnglishLanguage; set in onCreate, in onResume and after each
	 * language switch.
	 */
	boolean localLanguage;
	/**
	 * True until the first pull-to-refresh completes, so the review analytics events in
	 * RefreshListViewByPull are sent once per screen instance.
	 */
	boolean firstPool = true;

	/**
	 * Header colour from globalconstant: indices 0 to 2 are red, green and blue, and index 3 is
	 * alpha, as passed to Color.argb in onCreate.
	 */
	int[] colorarr;
	Uri pathrefresh = Uri.parse("android.resource://com.grppl.android.shell.CMBUMDroid_Black/raw/refresh");
	Uri pathpull = Uri.parse("android.resource://com.grppl.android.shell.CMBUMDroid_Black/raw/pull");
	ClientDetailsPullToRefreshListView pullToRefreshListView;
	Runnable runnable;
	Ringtone r;
	ArrayList<ClientDetails> reviewDetails = new ArrayList<ClientDetails>();
	/**
	 * Number of reviews loaded now. It starts as the size of the first query, which is passed 5,
	 * and each pull-to-refresh asks for 20 more; onResume reloads with this count so pulled-in
	 * reviews stay on screen.
	 */
	int tempReviewCount;
	
	/**
	 * Buffers reused by getFileterList_ar and getFileterList_en; created on first use and emptied
	 * with setLength(0) on later calls.
	 */
	StringBuffer filterString_ar = null, filterString_en = null;
	/**
	 * Filter master keys treated as yes/no filters, filled on the first call of arrYesNo.
	 */
	ArrayList<String> listYesNo = null;
	/**
	 * True while customDialog is showing; set by openMessageDialog and cleared wherever that
	 * dialog is dismissed, so the timer and the tasks dismiss only a dialog that is still up.
	 */
	boolean mIsDialogAlreadyDisplaying = false;


	/**
	 * Facebook helper created in onCreate; postMessegeOnWall checks its session and logs in
	 * through it.
	 */
	private FacebookConnector facebookConnector;
	
	/**
	 * Builds the screen once per instance: resets global flags, reads the extras, resolves the
	 * branch and contacts, loads websites, promotions and the first reviews, picks the list view
	 * and adapter, and wires buttons and the row click handler. The rows themselves are built in
	 * onResume, which always follows onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Runs before any findViewById, since the container R.id.lldata is looked up right after
		// it and this screen's layout is inflated into it.
		super.onCreate(savedInstanceState);
		// The global review and sign-up flags are cleared each time this screen opens.
		globalconstant.review = false;
		globalconstant.signup = false;

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// Inflated with the parent activity as context, the same parent used later for dialogs and
		// child screens.
		View.inflate(getParent(), R.layout.clientdetails, vg);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client Details View");
		
		// One Twitter and one Facebook helper per instance; prefs is the default preference store
		// later handed to TwitterUtils.sendTweet.
		mTwitter = new TwitterApp(this, twitter_consumer_key, twitter_secret_key);
		facebookConnector = new FacebookConnector(FACEBOOK_APPID, this, this,new String[] { FACEBOOK_PERMISSION });
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		getLayoutInflater();
		handler = new Handler();

		// Fresh, empty call and link lists, so entries from a client shown earlier do not carry
		// over.
		listCallVoEn = new ArrayList<CallVo>();
		listCallVoAr = new ArrayList<CallVo>();

		listWebLinkVoEn = new ArrayList<WebLinkVo>();
		listWebLinkVoAr = new ArrayList<WebLinkVo>();

		typesdetailsMoreInfo = new Typesdetails();

		// Missing extras come back as null for strings, 0 for ints and false for the boolean;
		// headerTitleEn and headerTitleAr lose their "" defaults and become null when their extras
		// are absent.
		branch = getIntent().getStringExtra("branch");
		clientName_ar = getIntent().getStringExtra("clientName_ar");
		clientName_en = getIntent().getStringExtra("clientName_en");
		subcategory_key = getIntent().getIntExtra("category_key", 0);
		fromBranch = getIntent().getIntExtra("fromBranch", 0);
		isFromClient = getIntent().getBooleanExtra("isFromClient", false);
		catName_en = getIntent().getStringExtra("catName_en");
		catName_ar = getIntent().getStringExtra("catName_ar");
		parent_key = getIntent().getIntExtra("parent_key", 0);
		client_name_en = getIntent().getStringExtra("client_name_en");
		client_name_ar = getIntent().getStringExtra("client_name_ar");
		foredtwhtsnew = getIntent().getStringExtra("foredtwhtsnew");
		headerTitleEn = getIntent().getStringExtra("headerTitleEn");
		headerTitleAr = getIntent().getStringExtra("headerTitleAr");
		
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvheader = (SIBoldTextView) findViewById(R.id.tvclientlisttitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// Header title, client name, alignment, font and size follow the current language:
		// left-aligned English or right-aligned Arabic.
		if (globalconstant.isEnglishLanguage)
		{
			tvtitleHeader.setText(headerTitleEn);
			tvheader.setText(clientName_en);
			tvheader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvheader.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

			localLanguage = true;
		}
		else
		{
			tvtitleHeader.setText(headerTitleAr);
			tvheader.setText(clientName_ar);

			tvheader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvheader.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

			localLanguage = false;
		}
		tvtitleHeader.setVisibility(View.VISIBLE);
		imgbtnback.setVisibility(View.INVISIBLE);

		// The English client name is a "|"-separated path whose tail holds the category and
		// client. Without fromBranch 1 they are the last two tokens: "A|Food|Cafe" has 3 tokens,
		// so TempCatCount is 1 and TempClientCount is 2, giving Cat_name "Food" and Client_name
		// "Cafe".
		if (fromBranch == 1)
		{
			// With fromBranch 1 the pair sits one token earlier: "A|Food|Cafe|Mall" has 4 tokens,
			// giving indices 1 and 2, so Cat_name is "Food", Client_name "Cafe", and "Mall" is
			// skipped.
			int TempIndex = 0, TempCatCount = 0, TempClientCount = 0;
			try
			{
				// A null clientName_en makes the StringTokenizer constructor throw; the catch only
				// logs it, leaving Cat_name and Client_name null for the analytics calls below.
				StringTokenizer tokens = new StringTokenizer(clientName_en, "|");
				// countTokens is read before any nextToken call, so it counts every token in the
				// string.
				TempCatCount = tokens.countTokens() - 3;
				TempClientCount = tokens.countTokens() - 2;

				// Each branch calls nextToken exactly once, keeping TempIndex equal to the
				// position of the token just read.
				while (tokens.hasMoreTokens())
				{
					if (TempIndex == TempCatCount)
					{
						Cat_name = tokens.nextToken();
					}
					else if (TempIndex == TempClientCount)
					{
						Client_name = tokens.nextToken();
					}
					else
						tokens.nextToken();

					TempIndex++;
				}
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
		else
		{
			int TempIndex = 0, TempCatCount = 0, TempClientCount = 0;
			try
			{
				StringTokenizer tokens = new StringTokenizer(clientName_en, "|");
				TempCatCount = tokens.countTokens() - 2;
				TempClientCount = tokens.countTokens() - 1;
				while (tokens.hasMoreTokens())
				{
					if (TempIndex == TempCatCount)
					{
						Cat_name = tokens.nextToken();
					}
					else if (TempIndex == TempClientCount)
					{
						Client_name = tokens.nextToken();
					}
					else
						tokens.nextToken();
					TempIndex++;
				}
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
		}
		
		// When the what's-new or editor flag is set, the category logged below comes from the
		// foredtwhtsnew extra instead of the parsed name.
		if(globalconstant.flag_WhatsnewIDOrEditor){
			Cat_name = foredtwhtsnew;//From what's new id...
		}
		
		// Category and client views go to Flurry only when it is enabled, and to Google Analytics
		// through UrbanMoonApplication every time.
		if(globalconstant.isFlurry){
			HashMap<String, String> hashamapCat = new HashMap<String, String>();
			hashamapCat.put("Category_"+Cat_name, Client_name);
			FlurryAgent.logEvent("Category_"+Cat_name,hashamapCat);
			
			HashMap<String, String> hashamapClient = new HashMap<String, String>();
			hashamapClient.put("Clients Viewed", Client_name);
			FlurryAgent.logEvent("Clients Viewed",hashamapClient);
		}
		UrbanMoonApplication.googleAnalyticsHashLog("Category_"+Cat_name, "Category_"+Cat_name, Client_name, null);
		UrbanMoonApplication.googleAnalyticsHashLog("Clients Viewed", "Clients Viewed", Client_name, null);

		// Path header background: the global colour array when set, else the black colour
		// resource.
		LinearLayout listHeaderView = (LinearLayout) findViewById(R.id.linfortvpath);
		colorarr = globalconstant.colorarr;
		if (colorarr != null)
		{
			listHeaderView.setBackgroundColor(Color.argb(colorarr[3],
					colorarr[0], colorarr[1], colorarr[2]));
		}
		else
		{
			listHeaderView.setBackgroundColor(globalconstant.resources
					.getColor(R.color.black));
		}

	    // The client is the one held in globalconstant.clientdetailsforclientlisting; its image is
	    // reloaded from the database by key, and its key is passed to
	    // addClientInArchiveForClientId on every open.
	    key = globalconstant.clientdetailsforclientlisting.key;
	    globalconstant.clientdetailsforclientlisting.client_image = globalconstant.dbhelper.getImageForClient(key);
	    
	    globalconstant.dbhelper.addClientInArchiveForClientId(key);
	    
		// Branch choice: a non-empty branch extra means the global branch object is used as is;
		// otherwise the database picks the client's default branch, with the global filter list
		// only when isFromClient is set and an empty list otherwise.
		if(branch != null && branch.length() > 0)
			branchDetails = globalconstant.brachcontactforclientlisting;
		else
		{
			if(isFromClient)
				branchDetails = globalconstant.dbhelper.getDefaultBranchForClientid(key, globalconstant.listfilterMasterDetails);
			else{
				ArrayList<FilterMasterDetails> tempArr = new ArrayList<FilterMasterDetails>();
				branchDetails = globalconstant.dbhelper.getDefaultBranchForClientid(key, tempArr);
			}
		}

		// The chosen branch and its contacts are written to globalconstant; without a branch,
		// branch_id becomes 0 and the global contacts are cleared so none from an earlier client
		// remain.
		if(branchDetails != null)
		{
			globalconstant.branchDetails = branchDetails;
			globalconstant.clientdetailsforclientlisting.branch_id = branchDetails.key;
			branchContacts = globalconstant.dbhelper.getBranchContactsForBranchId(branchDetails.key);
			globalconstant.branchContacts = branchContacts;
		}
		else
		{
			globalconstant.clientdetailsforclientlisting.branch_id = 0;
			globalconstant.branchDetails = null;
			globalconstant.branchContacts.clear();
		}
		
		// Creates the TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN table when the database lacks it; a
		// failure here is only logged and the screen still opens.
		try {
			boolean temp_TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN_TABLE_exist = globalconstant.dbhelper.isTableExist("TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN");
			if(!temp_TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN_TABLE_exist){
				globalconstant.dbhelper.createRatingWithoutUserLogin_IfNotExist();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Websites and promotions for this client; promoSchedules is later indexed by the
		// evposition of each promo row, so its order matters.
		websiteDetails = globalconstant.dbhelper.getClientWebsitesForClientId(key);
		promoSchedules = globalconstant.dbhelper.getValidPromotionsForClientId(key,2);
		
		// The first review query is passed 5; tempReviewCount is the size of what comes back, also
		// published as globalconstant.reviewcount, and 0 selects the plain list below.
		int clientID = globalconstant.clientdetailsforclientlisting.key;
		reviewDetails = globalconstant.dbhelper.getListforreview(5, clientID);
		tempReviewCount = reviewDetails.size();
		globalconstant.reviewcount = tempReviewCount;
		
		clientdetailsAdapter = null;

		arrListCommon = null;
		arrListCommon = new ArrayList<Typesdetails>();
        
		pullToRefreshListView = null;
		listView = null;
		pullToRefreshListView = (ClientDetailsPullToRefreshListView) findViewById(R.id.pulllistclientdetails);
		// With reviews, the pull-to-refresh list is used in pull-up mode, which triggers
		// RefreshListViewByPull to load more; without any, the plain ListView is shown and the
		// pull view hidden. The click handler repeats this tempReviewCount test to map positions.
		if(tempReviewCount > 0){
			pullToRefreshListView.setMode(ClientDetailsPullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
			listView = pullToRefreshListView.getRefreshableView();
			pullToRefreshListView.setVisibility(View.VISIBLE);
		}else{
			listView = (ListView) findViewById(R.id.listclientdetails);
			listView.setVisibility(View.VISIBLE);
			pullToRefreshListView.setVisibility(View.GONE);
		}
        
		// With flagbelow4 the adapter starts with its own empty list and a processing message is
		// shown; the rows arrive later through updateArray from Asynchforfiltertext. Otherwise it
		// is given arrListCommon, which onResume fills before calling notifyDataSetChanged.
		if (globalconstant.flagbelow4)
		{
			String language = null;

			if (globalconstant.isEnglishLanguage)
				language = globalconstant.context.getResources().getString(R.string.processing_sendingrequest_en);
			else
				language = globalconstant.context.getResources().getString(R.string.processing_sendingrequest_ar);

			openMessageDialog(language, "1", false);
			
			clientdetailsAdapter = new ClientdetailsAdapter(ClientDetailsActivity.this, new ArrayList<Typesdetails>(),this.client_name_en,this.client_name_ar,this.headerTitleEn,this.headerTitleAr,this.deviceWidth);
		}
		else
		{
			clientdetailsAdapter = new ClientdetailsAdapter(ClientDetailsActivity.this, arrListCommon,this.client_name_en,this.client_name_ar,this.headerTitleEn,this.headerTitleAr,this.deviceWidth);
		}
		
		// Built-in dividers are turned off; separators come from the divider_getview rows added by
		// updateListData.
		int temp = 0;
		listView.setDividerHeight(temp);
		listView.setAdapter(clientdetailsAdapter);

		// Switches from English to Arabic. Language, saved setting and header change only when
		// English is current; setLangView then syncs the buttons and the rows are rebuilt in the
		// new language, through AsynchforfiltertextLanguage 100 ms later when flagbelow4 is set,
		// or inline on the UI thread otherwise.
		langBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View v)
			{
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				globalconstant.flagresumeinclient = true; // Used to resume client
														// details if something
														// is going on.
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if (globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = false;
					// Persists the choice: 1 here for Arabic, 0 in the English handler below.
					splash1.saveAppLanguage(1);
					tvheader.setText(clientName_ar);
					tvtitleHeader.setText(headerTitleAr);
					tvheader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					tvtitleHeader.setTypeface(globalconstant.face_ar);
					tvheader.setTypeface(globalconstant.face_ar);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
					tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				}

				setLangView();

				if (globalconstant.isEnglishLanguage)
					localLanguage = true;
				else
					localLanguage = false;

				if (globalconstant.flagbelow4)
				{
					clientdetailsAdapter.clearAdapter();
					// The adapter is cleared first, then the rebuild is posted 100 ms later
					// through a new Handler on the UI thread, carrying the current review count.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							Integer[] data = new Integer[1];
							data[0] = tempReviewCount;

							// From API 11 AsyncTask runs tasks one at a time unless given
							// THREAD_POOL_EXECUTOR, so the pool is chosen explicitly; older
							// releases only offer execute.
							if (Build.VERSION.SDK_INT >= 11)
							{
								AsynchforfiltertextLanguage asynchforfiltertextLanguage = new AsynchforfiltertextLanguage();
								asynchforfiltertextLanguage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
							}
							else
							{
								new AsynchforfiltertextLanguage().execute(data);
							}				
						}
					}, 100L);
				}
				else
				{
					updateListData(tempReviewCount);
					clientdetailsAdapter.notifyDataSetChanged();
				}
				// The main screen's changeTitle is called after every switch, whichever path
				// rebuilt the rows.
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Switches from Arabic back to English, mirroring the handler above: state changes only
		// when Arabic is current, then the buttons are synced and the rows rebuilt.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener()
		{
			
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View v)
			{
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				globalconstant.flagresumeinclient = true; // Used to resume client
														// details if something
														// is going on.

				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if (!globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					tvheader.setText(clientName_en);
					tvtitleHeader.setText(headerTitleEn);
					tvheader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource(R.drawable.btn_back);
					tvtitleHeader.setTypeface(globalconstant.face_en);
					tvheader.setTypeface(globalconstant.face_en);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
					tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				}

				setLangView();

				if (globalconstant.isEnglishLanguage)
					localLanguage = true;
				else
					localLanguage = false;

				if (globalconstant.flagbelow4)
				{
					clientdetailsAdapter.clearAdapter();
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							Integer[] data = new Integer[1];
							data[0] = tempReviewCount;

							if (Build.VERSION.SDK_INT >= 11)
							{
								AsynchforfiltertextLanguage asynchforfiltertextLanguage = new AsynchforfiltertextLanguage();
								asynchforfiltertextLanguage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
							}
							else
							{
								new AsynchforfiltertextLanguage().execute(data);
							}				
						}
					}, 100L);
				}
				else
				{
					updateListData(tempReviewCount);
					clientdetailsAdapter.notifyDataSetChanged();
				}
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Both back images do the same thing: clear the advertisement flag, show the tab bar again
		// and finish this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				
				finish();
			}
		});
		
		imgViewBackAr.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				
				finish();
			}
		});
		
		// A pull starts RefreshListViewByPull, which loads 20 more reviews and then calls
		// onRefreshComplete.
		pullToRefreshListView.setOnRefreshListener(new ClientDetailsPullToRefreshBase.OnRefreshListener<ListView>(){

			@Override
			public void onRefresh(ClientDetailsPullToRefreshBase<ListView> refreshView) {

				if( Build.VERSION.SDK_INT >= 11){
					new RefreshListViewByPull().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}else{
					new RefreshListViewByPull().execute();
				}
			}
		});
		
		// A click first saves the client's sticky value, then acts on the clicked row by its type.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				globalconstant.dbhelper.updateStickyForClientId(globalconstant.clientdetailsforclientlisting.key, 
						globalconstant.clientdetailsforclientlisting.sticky);

				Typesdetails tb_aa;
				// While the pull-to-refresh list is in use, positions are one ahead of
				// arrListCommon, so position 1 is index 0; the plain list maps positions directly.
				if(tempReviewCount > 0)
				{
					tb_aa = arrListCommon.get(position-1);
				}
				else
				{
					tb_aa = arrListCommon.get(position);
				}

				// Only moreinfo, promo, email and map rows act here; the other listed types do
				// nothing on a click.
				if (tb_aa.type.equalsIgnoreCase("image"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("moreinfo"))
				{
					// The more-info screen is opened as a child of the tab group parent under the
					// id moreinfo.
					Intent map = new Intent(getParent(), MoreInfoActivity.class);
					((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("moreinfo", map);
				}
				else if (tb_aa.type.equalsIgnoreCase("promo"))
				{
					globalconstant.isFromClientDetails = true;
					// evposition is the promotion's index in promoSchedules, set when the row was
					// built, so that list must not change between building the rows and the click.
					PromotionDetails promo_Obj = promoSchedules.get(tb_aa.evposition);
					if (promo_Obj != null)
					{
						globalconstant.promo_ObjforDetails = promo_Obj;
						Intent map = new Intent(
							getParent(),
							EventDetailsActivity.class);

						((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("Clientdetails", map);
					}
				}
				else if (tb_aa.type.equalsIgnoreCase("desc"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("contact"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("email"))
				{
					// Email rows keep the address in value_en; a mailto intent is offered through
					// a chooser titled Send email.
					String mailTo = tb_aa.value_en;
					Intent email_intent = new Intent(
							android.content.Intent.ACTION_SENDTO, Uri
									.fromParts("mailto", mailTo, null));

					globalconstant.flagforanimation = true;
					startActivity(Intent.createChooser(email_intent,
							"Send email..."));
				}
				else if (tb_aa.type.equalsIgnoreCase("map"))
				{
					// Map rows need a network connection; without one, the network message appears
					// in the timed dialog.
					if (globalconstant.isNetworkAvailable(getApplicationContext()))
					{
						if(globalconstant.isFlurry)
							FlurryAgent.logEvent("Map");
						UrbanMoonApplication.googleAnalyticsHashLog("Map", null, null, null);
						
						// The stored strings are parsed into the global destination, and a
						// one-element "lat,lon" array goes to MyMap. Example: "25.20" and "55.3"
						// parse to 25.2 and 55.3, so the array holds "25.2,55.3".
						globalconstant.destLatitude = Double.valueOf(tb_aa.latitude);
						globalconstant.destLongitude = Double.valueOf(tb_aa.longitude);
						
						// The map title is always the English client name; the subtitle is the
						// first address line of branchDetails.
						globalconstant.title = globalconstant.clientdetailsforclientlisting.client_name_en;
						globalconstant.subtitle = branchDetails.branch_add_1_en;

						globalconstant.flagforanimation = true;
						String availablelocations[] = 
						{
								Double.valueOf(tb_aa.latitude) + "," + Double.valueOf(tb_aa.longitude)
						};
						
						Intent mapIntent = new Intent(
								getParent(),
								MyMap.class);
						
						// The name passed to the map comes from the clientName_en or clientName_ar
						// extra, by the current language.
						mapIntent.putExtra(
							"clientname",
							globalconstant.isEnglishLanguage ? getIntent()
											.getStringExtra("clientName_en")
											: getIntent().getStringExtra(
													"clientName_ar"));
						mapIntent.putExtra("availablelocations",
								availablelocations);
						((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("Home", mapIntent);
					}
					else
					{
						openMessageDialog(
							globalconstant.isEnglishLanguage ? globalconstant.resources.getString(R.string.network_en) : globalconstant.resources.getString(R.string.network_ar),
							"1",
							false);
					}
				}
				else if (tb_aa.type.equalsIgnoreCase("workinghours"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("note"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("likelayout"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("website"))
				{}
				else if (tb_aa.type.equalsIgnoreCase("address"))
				{}
			}
		});
	}
	
	/**
	 * Sends a like as a UTF-8 form POST to URL_LikeSubmission with APPUDID, CUSTLOGID, CLIENTID
	 * and VAL, on the calling thread. An HTTP 200 reads the body into a string and finishes the
	 * activity; any other status closes the response stream and throws an IOException that the
	 * catch logs, as it does every other network error. The finally block shuts the connection
	 * manager down in every case.
	 */
	public void postLike(String appid, String custlogid, String clientID, String val) 
	{
	    // Create a new HttpClient and Post Header
	    HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_LikeSubmission);
	    
	    // Add your data
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
	    nameValuePairs.add(new BasicNameValuePair("APPUDID", appid));
	    nameValuePairs.add(new BasicNameValuePair("CUSTLOGID", custlogid));
	    nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));
	    nameValuePairs.add(new BasicNameValuePair("VAL", val));
	    
	    try{
	        UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	        httppost.setEntity(form);
	        
	        try 
	        {
	        	// Execute HTTP Post Request
	        	HttpResponse response = httpclient.execute(httppost);
	        	
	        	StatusLine statusLine = response.getStatusLine();
	        	if (statusLine.getStatusCode() == HttpStatus.SC_OK) 
	        	{
	        		ByteArrayOutputStream out = new ByteArrayOutputStream();
	        		response.getEntity().writeTo(out);
	        		out.close();
	        		String _responseString = out.toString();
	        		
	        		finish();	        		
	        	} 
	        	else
	        	{
	        		//Closes the connection.
	        		response.getEntity().getContent().close();
	        		throw new IOException(statusLine.getReasonPhrase());
	        	}
	        
	        } 
	        catch (Exception e) 
	        {
	        	e.printStackTrace();
	        } 
	    }catch(UnsupportedEncodingException e){
	        e.printStackTrace();
	    }finally{
	        httpclient.getConnectionManager().shutdown();
	    }        
	}
	
	/**
	 * Appends a separator row whose only set field is the type divider_getview; updateListData
	 * adds one after most sections.
	 */
	private void addDividerGetView(){
		Typesdetails typesdetailsDivider = new Typesdetails();
		typesdetailsDivider.type = "divider_getview";
		arrListCommon.add(typesdetailsDivider);
	}
	
	/**
	 * Tells whether a rating is already stored for this client and category. A registered user is
	 * matched by REGID, anyone else by 0. Any exception yields false, and the registration read
	 * here is left in useregDetails.
	 */
	public boolean checkRatingExist(){

		boolean flag = false;
		try {
			useregDetails = globalconstant.dbhelper.getRegistrationInfo(activity);
			if(useregDetails != null){
				int cateGroupId = globalconstant.clientdetailsforclientlisting.client_cat_id;
				int ClientId = globalconstant.clientdetailsforclientlisting.key;
				flag = globalconstant.dbhelper.checkClientRatingsDetailsExist(ClientId, cateGroupId, useregDetails.REGID);
			}else{
				int cateGroupId = globalconstant.clientdetailsforclientlisting.client_cat_id;
				int ClientId = globalconstant.clientdetailsforclientlisting.key;				
				flag = globalconstant.dbhelper.checkClientRatingsDetailsExist(ClientId, cateGroupId, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return flag;
	}
	
	//Called from updateListData()...
	public void addTopRatingViewInListAtStart(){
		// Puts an empty rating row (rating 0) at index 0 unless the category group is excluded or
		// a rating is already stored. The group is client_cat_parent_id when above 0, else
		// client_cat_id; for example, parent 0 with category 21 gives group 21, which is excluded.
		int clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
		if(clientCatGrpID <= 0)
			clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_id;
		
		Typesdetails type_topratingview ;
		//Rating isn't shown for these category groups...
		if(clientCatGrpID == 2 || clientCatGrpID == 21 || clientCatGrpID == 50 || clientCatGrpID == 13 || clientCatGrpID == 25 || clientCatGrpID == 51 || clientCatGrpID == 52 || clientCatGrpID == 53 || clientCatGrpID == 47 || clientCatGrpID == 48 || clientCatGrpID == 62)
			return;
		
		// If rating value found in database then don't add rating item to list...
		if(checkRatingExist()){
			return;
		}
		
		type_topratingview = new Typesdetails();
		type_topratingview.type = "topratingview";
		type_topratingview.rating = 0;
		arrListCommon.add(0, type_topratingview);
		
	}
	
	//When user want to give rate again...
	public void addTopRatingViewForRateItAgain(){
		// Used to rate again: outside the excluded groups, inserts a rating row at index 0
		// carrying the stored rating, or 0 when none is stored or its text is empty; RATING "4"
		// gives 4. Unlike the start-up version, it adds the row even when a rating exists, then
		// hands the list to the adapter when there is one and redraws the rows.
		int clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
		if(clientCatGrpID <= 0)
			clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_id;

		Typesdetails type_topratingview ;
		//Rating isn't shown for these category groups...
		if(clientCatGrpID != 2 && clientCatGrpID != 21 && clientCatGrpID != 50 && clientCatGrpID != 13 && clientCatGrpID != 25 && clientCatGrpID != 51 && clientCatGrpID != 52 && clientCatGrpID != 53 && clientCatGrpID != 47 && clientCatGrpID != 48 && clientCatGrpID != 62)
		{
			type_topratingview = new Typesdetails();
			type_topratingview.type = "topratingview";
			if(checkRatingExist()){//Rating given so update rating value...
				RatingDetails ratingDetails = null;
				int ClientId = globalconstant.clientdetailsforclientlisting.key;
				int cateGroupId = globalconstant.clientdetailsforclientlisting.client_cat_id;	
				// useregDetails was refreshed by the checkRatingExist call just above, so the
				// owner is REGID or 0 as in that method.
				if(useregDetails != null)
					ratingDetails = globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(ClientId, cateGroupId, useregDetails.REGID);
				else
					ratingDetails = globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(ClientId, cateGroupId, 0);
				String Rating = "0";
				if(ratingDetails.RATING.length() > 0)
					Rating = ratingDetails.RATING;
				type_topratingview.rating = Integer.parseInt(Rating);
			}else{
				type_topratingview.rating = 0;
			}
			arrListCommon.add(0, type_topratingview);
		}

		if (clientdetailsAdapter != null)
        {
			clientdetailsAdapter.updateArray(arrListCommon);
        	clientdetailsAdapter.notifyDataSetChanged();
        	listView.invalidateViews();
        }
	}
	
	/**
	 * Rebuilds arrListCommon in a fixed order: optional rating row, like row, filter summary,
	 * image, address, map, cwsf row, working hours, description, promotions, more info,
	 * write-review row, then one row per loaded review, with separators between. Texts are taken
	 * in the current language only. With flagbelow4 it runs on an AsyncTask worker thread, and in
	 * that mode the client image is downloaded inline.
	 */
	public void updateListData(final int reviewcount)
	{
		arrListCommon.clear();

		// A failure in the rating check only drops the rating row; the rest of the list is still
		// built.
		try{
		addTopRatingViewInListAtStart();//Add rating bar for client though user not able to give rating value...
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		// Image Type
		Typesdetails type_image = new Typesdetails();

		// The global image list is emptied and refilled: the stored image when the client has
		// non-empty bytes, otherwise a download.
		globalconstant.imagearrayforclientListing.clear();
		if (globalconstant.clientdetailsforclientlisting != null)
		{
			if ((null != globalconstant.clientdetailsforclientlisting.client_image) && (globalconstant.clientdetailsforclientlisting.client_image.length > 0))
			{
				globalconstant.imagearrayforclientListing.add(globalconstant.clientdetailsforclientlisting.client_image);
			}
			else
			{
				try
				{
					// Downloads only when globalconstant.isnetWork is set. With flagbelow4 the
					// download, database insert and assignment to client_image happen inline;
					// otherwise downloadSubCatImages does the same in the background. An image is
					// kept only when more than two bytes come back.
					if (globalconstant.isnetWork && null != globalconstant.clientdetailsforclientlisting)
					{
						if (globalconstant.flagbelow4)
						{
							globalconstant.imagearrayforclientListing.clear();

							ClientDetails _ClientDetails = globalconstant.clientdetailsforclientlisting;

							try 
							{
								if((null != _ClientDetails.client_imageURL_Android) && (_ClientDetails.client_imageURL_Android.length() > 0))
								{
									byte[] imageBytes = globalconstant.getLogoImage(_ClientDetails.client_imageURL_Android);
									if((null != imageBytes) && (imageBytes.length > 2))
									{
										globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT", "CLIENT_IMAGE_OBJECT", "CLIENT_ID", imageBytes, _ClientDetails.key);
										globalconstant.imagearrayforclientListing.add(imageBytes);
										
										_ClientDetails.client_image = imageBytes;
									}
								}
							}
							catch(Exception e)
							{e.printStackTrace();}
						}
						else
						{
							if (Build.VERSION.SDK_INT >= 11)
								new downloadSubCatImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else
								new downloadSubCatImages().execute();
						}
					}
				}
				catch (Exception e)
				{e.printStackTrace();}

			}
		}

		// Like Type
		Typesdetails type_likebtn = new Typesdetails();
		// The like row carries the client's rating, average rating and like count, the count as
		// text, so 12 becomes "12".
		type_likebtn.name = "like";
		type_likebtn.type = "like";
		int rating = globalconstant.clientdetailsforclientlisting.rating;
		type_likebtn.rating = rating;
		type_likebtn.ratingavg=globalconstant.clientdetailsforclientlisting.ratingavg;
		type_likebtn.value_en = String.valueOf(globalconstant.clientdetailsforclientlisting.client_count_like);
		arrListCommon.add(type_likebtn);

		// Filter Items
		if (globalconstant.isEnglishLanguage)
		{
			// Visible filter names are joined with " | ", so "Wifi" and "Parking" give "Wifi |
			// Parking", stored in value_en here and in value_ar in the Arabic branch; there is no
			// row when the client has no visible filters.
			ClientDetails _clientDetails = globalconstant.clientdetailsforclientlisting;
			if(null != _clientDetails.arrVisibleFilters && _clientDetails.arrVisibleFilters.size()>0)
			{
				Typesdetails typesfilteren = new Typesdetails();
				
				typesfilteren.type = "filter";
				
				StringBuffer sbvisible = new StringBuffer();
				for(int i = 0; i<_clientDetails.arrVisibleFilters.size(); i++)
				{
					FilterItemDetails filterItemDetails = _clientDetails.arrVisibleFilters.get(i);
					if(i != 0)
						sbvisible.append(" | "+filterItemDetails.filterItem_name_en);
					else
						sbvisible.append(filterItemDetails.filterItem_name_en);
				}
				typesfilteren.value_en = sbvisible.toString();
				arrListCommon.add(typesfilteren);

				//Add divider...
		    	addDividerGetView();
			}
		}
		else
		{
			ClientDetails _clientDetails = globalconstant.clientdetailsforclientlisting;
			if(null != _clientDetails.arrVisibleFilters && _clientDetails.arrVisibleFilters.size()>0)
			{
				Typesdetails typesfilten = new Typesdetails();
				
				typesfilten.type = "filter";
				
				StringBuffer sbvisible = new StringBuffer();
				for(int i = 0; i<_clientDetails.arrVisibleFilters.size(); i++)
				{
					FilterItemDetails filterItemDetails = _clientDetails.arrVisibleFilters.get(i);
					if(i != 0)
						sbvisible.append(" | "+filterItemDetails.filterItem_name_ar);
					else
						sbvisible.append(filterItemDetails.filterItem_name_ar);
				}
				typesfilten.value_ar = sbvisible.toString();
				arrListCommon.add(typesfilten);

				//Add divider...
		    	addDividerGetView();
			}
		}

		// The image row is created near the top but added here, after the filter summary; only its
		// type is set, and the image bytes were placed in
		// globalconstant.imagearrayforclientListing above.
		type_image.type = "image";
		arrListCommon.add(type_image);
		
		//Add divider...
    	addDividerGetView();
		
		// Address
		int listArrSize;
		if (globalconstant.isEnglishLanguage)
		{
			// Address HTML: the first line wrapped in strong tags and followed by a break, then
			// the second line with each "**" turned into a break. "Tower 1" and "Floor 2**Gate B"
			// give "<strong>Tower 1</strong><br>Floor 2<br>Gate B". The row is skipped when both
			// lines are empty.
			if (branchDetails != null)
			{
				String Address1 = branchDetails.branch_add_1_en;
				String Address2 = branchDetails.branch_add_2_en;

				StringBuffer sbadd_en = new StringBuffer();
				
				if(Address1 != null && Address1.length() > 0)
					sbadd_en.append("<strong>" + Address1 + "</strong><br>");
				
				if(Address2 != null && Address2.length() > 0)
					sbadd_en.append(Address2.replace("**", "<br>"));

				if(sbadd_en.length() > 0)
				{
					Typesdetails typeAddress = new Typesdetails();
					typeAddress.type = "address";
					typeAddress.value_en = sbadd_en.toString();
					arrListCommon.add(typeAddress);
					
					//Add divider...
					addDividerGetView();
				}
				
				// Coordinates start as "0.0"; a null latitude or longitude makes toString throw,
				// which is logged and leaves "0.0". The map row is added only when neither value
				// is empty or "0.0", so "25.2" and "55.3" pass while a branch stored at "0.0" gets
				// no map.
				String lat = "0.0", lon = "0.0";
				try
				{
					if(branchDetails.latitude.toString() != null)
						lat = branchDetails.latitude.toString();
					if(branchDetails.longitude.toString() != null)
						lon = branchDetails.longitude.toString();
				}
				catch (Exception e)
				{e.printStackTrace();}
				
				if (lat != null && lat.length() > 0 && lon != null&& lon.length() > 0 && !lat.equalsIgnoreCase("0.0") && !lon.equalsIgnoreCase("0.0"))
				{
					commonlist.add("Map");
					Typesdetails typelat = new Typesdetails();
					typelat.name = "map";
					typelat.latitude = lat;
					typelat.longitude = lon;
					typelat.type = "map";
					arrListCommon.add(typelat);
					//Add divider...
					addDividerGetView();
				}

				// Contacts div
				if (branchContacts != null)
				{
					// Contacts with a non-empty number go into listCallVoEn as name and number
					// pairs; they do not become list rows, and contacts without a number are left
					// out.
					listCallVoEn = new ArrayList<CallVo>();
					int contsize = branchContacts.size();
					for (int i = 0; i < contsize; i++)
					{
						Typesdetails typecontact = new Typesdetails();

						typecontact.name = branchContacts.get(i).contact_name_en;
						if(null!=branchContacts.get(i).contact_num && branchContacts.get(i).contact_num.length()>0)
						{
							typecontact.value_en = branchContacts.get(i).contact_num;
							typecontact.type = "contact";

							commonlist.add(branchContacts.get(i).contact_num);

							CallVo callVo = new CallVo();
							callVo.name = typecontact.name;
							callVo.value = typecontact.value_en;
							listCallVoEn.add(callVo);
						}
					}
				}

				// Website details
				if (websiteDetails != null)
				{
					// Each website with a non-empty URL becomes a WebLinkVo of display name and
					// URL, the name being "" when absent; websites do not become list rows.
					listWebLinkVoEn = new ArrayList<WebLinkVo>();

					int websitesize = websiteDetails.size();
					for (int i = 0; i < websitesize; i++)
					{
						StringBuffer strbuffer = new StringBuffer();
						Typesdetails typewebsite = new Typesdetails();

						if(null!=websiteDetails.get(i).website_name && websiteDetails.get(i).website_name.length()>0)
						{
							String TempStr = websiteDetails.get(i).website_name;
							strbuffer.append(TempStr);
						}
						
						if(null!=websiteDetails.get(i).website_url && websiteDetails.get(i).website_url.length()>0)
						{
							typewebsite.link = websiteDetails.get(i).website_url;
							typewebsite.type = "website";
							typewebsite.name = "website";
							typewebsite.value_en = strbuffer.toString();
							
							WebLinkVo callVo = new WebLinkVo();
							callVo.name = typewebsite.value_en;
							callVo.value = typewebsite.link;
							listWebLinkVoEn.add(callVo);
						}
					}
				}
				
				// The cwsf row and its separator are always added when a branch exists, whether or
				// not any contact or website was collected.
				Typesdetails typesdetailsCWSF = new Typesdetails();
				typesdetailsCWSF.name = "Call WWW Share Fav";
				typesdetailsCWSF.type = "cwsf";
				arrListCommon.add(typesdetailsCWSF);

				//Add divider...
    	    	addDividerGetView();
		    	
				// Working Hours
				String workinghours_en = branchDetails.workingHours_en;

				// Working hours use "**" as a line separator, replaced by newlines, so "Sun-Thu
				// 9-5**Fri off" shows as two lines; the row is skipped when the text is empty.
				Typesdetails typelat = new Typesdetails();
				typelat.name = "workinghours";
				typelat.type = "workinghours";
				if (workinghours_en != null && workinghours_en.length() > 0)
				{
					String Temp = workinghours_en.replace("**", "\n");
					typelat.value_en = Temp;
					arrListCommon.add(typelat);
					//Add divider...
    				addDividerGetView();
				}
			}
		}
		else
		{
			// Arabic build of the same branch sections from the _ar fields; contact numbers and
			// website names still go into value_en.
			if (branchDetails != null)
			{
				String Address1_ar = branchDetails.branch_add_1_ar;
				String Address2_ar = branchDetails.branch_add_2_ar;

				StringBuffer sbadd_ar = new StringBuffer();
				
				if(Address1_ar != null && Address1_ar.length() > 0)
					sbadd_ar.append("<strong>" + Address1_ar + "</strong><br>");
				
				if(Address2_ar != null && Address2_ar.length() > 0)
					sbadd_ar.append(Address2_ar.replace("**", "<br>"));

				if(sbadd_ar.length() > 0)
				{
					Typesdetails typeAddress = new Typesdetails();
					typeAddress.type = "address";
					typeAddress.value_ar = sbadd_ar.toString();
					arrListCommon.add(typeAddress);
					
					//Add divider...
					addDividerGetView();
				}
				
				try
				{
					// Here coordinates start as "", so a missing value keeps the map row out; the
					// whole block sits in a try, so a failure only drops the map row.
					String lat = "", lon = "";
					if (branchDetails.latitude != null && branchDetails.latitude.toString().length() > 0)
					{
						lat = branchDetails.latitude.toString();
					}

					if (branchDetails.latitude != null
							&& branchDetails.latitude.toString().length() > 0)
					{
						lon = branchDetails.longitude.toString();						
					}
					if (lat != null && lat.length() > 0 && lon != null&& lon.length() > 0 && !lat.equalsIgnoreCase("0.0") && !lon.equalsIgnoreCase("0.0"))
					{
						commonlist.add("Map");
						Typesdetails typelat = new Typesdetails();
						typelat.name = "map";
						typelat.latitude = lat;
						typelat.longitude = lon;
						typelat.type = "map";
						arrListCommon.add(typelat);
						//Add divider...
						addDividerGetView();
					}
				}
				catch (Exception e)
				{e.printStackTrace();}

				// Contacts div
				if (branchContacts != null)
				{
					// As in English mode, entries with an empty number are skipped.
					listCallVoAr = new ArrayList<CallVo>();
					listArrSize = branchContacts.size();
					for (int i = 0; i < listArrSize; i++)
					{
						Typesdetails typecontact = new Typesdetails();

						typecontact.name = branchContacts.get(i).contact_name_ar;
						if(null!=branchContacts.get(i).contact_num && branchContacts.get(i).contact_num.length()>0)
						{
							typecontact.value_en = branchContacts.get(i).contact_num;
							typecontact.type = "contact";

							commonlist.add(branchContacts.get(i).contact_num);

							CallVo callVo = new CallVo();
							callVo.name = typecontact.name;
							callVo.value = typecontact.value_en;
							listCallVoAr.add(callVo);
						}
					}
				}

				// Website details
				if (websiteDetails != null)
				{
					listWebLinkVoAr = new ArrayList<WebLinkVo>();

					int websitesize = websiteDetails.size();
					for (int i = 0; i < websitesize; i++)
					{
						StringBuffer strbuffer = new StringBuffer();
						Typesdetails typewebsite = new Typesdetails();

						if(null!=websiteDetails.get(i).website_name && websiteDetails.get(i).website_name.length()>0)
						{
							String TempStr = websiteDetails.get(i).website_name;
							strbuffer.append(TempStr);
						}
						
						if(null!=websiteDetails.get(i).website_url && websiteDetails.get(i).website_url.length()>0)
						{
							typewebsite.link = websiteDetails.get(i).website_url;
							typewebsite.type = "website";
							typewebsite.name = "website";
							typewebsite.value_en = strbuffer.toString();
							WebLinkVo callVo = new WebLinkVo();
							callVo.name = typewebsite.value_en;
							callVo.value = typewebsite.link;
							listWebLinkVoAr.add(callVo);
						}
					}
				}
				
				Typesdetails typesdetailsCWSF = new Typesdetails();
				typesdetailsCWSF.name = "Call WWW Share Fav ar";
				typesdetailsCWSF.type = "cwsf";
				arrListCommon.add(typesdetailsCWSF);
				
				//Add divider...
				addDividerGetView();

				// Working Hours
				String workingHours_ar = branchDetails.workingHours_ar;

				Typesdetails typelat = new Typesdetails();
				typelat.name = "workinghours";
				typelat.type = "workinghours";
				if (workingHours_ar != null && workingHours_ar.length() > 0)
				{
					String Temp = workingHours_ar.replace("**", "\n");
					typelat.value_ar = Temp;
					arrListCommon.add(typelat);
					
					//Add divider...
					addDividerGetView();
				}
			}
		}

		if (globalconstant.isEnglishLanguage)
		{
			String description = globalconstant.clientdetailsforclientlisting.client_detail_en;
			if (description != null && description.length() > 0)
			{
				Typesdetails typedetails = new Typesdetails();
				typedetails.type = "desc";
				typedetails.name = "description";
				typedetails.value_en = description;

				arrListCommon.add(typedetails);
				
				//Add divider...
				addDividerGetView();
			}

			// Each valid promotion becomes one row whose evposition is its index i in
			// promoSchedules, which the click handler uses to find it again. Duration gets a
			// "Duration: " prefix, the location label is set only when a location exists, and one
			// separator follows the whole group.
			if(promoSchedules!=null)
			{
				listArrSize = promoSchedules.size();
				if (listArrSize > 0)
				{
					for(int i = 0; i<listArrSize; i++)
					{
						PromotionDetails obj_Promo = promoSchedules.get(i);
						Typesdetails type_promo = new Typesdetails();

						type_promo.promotype = obj_Promo.promoType;
						type_promo.evposition = i ;
						type_promo.type = "promo";

						type_promo.evtvtitle = obj_Promo.promoName_en;//Set Title
						
						if (obj_Promo.promoDutation_Desc_en != null
								&& obj_Promo.promoDutation_Desc_en.length() > 0)
						{
							type_promo.evtvduration = "Duration: "
									+ obj_Promo.promoDutation_Desc_en;
						}
						else
							type_promo.evtvduration = null;
						
						if (obj_Promo.promoLocation_en != null
								&& obj_Promo.promoLocation_en.length() > 0)
						{
							type_promo.evtvlocationdetails = obj_Promo.promoLocation_en;
							type_promo.evtvlocation = "Location : ";
						}
						else
						{
							type_promo.evtvlocationdetails = null;
							type_promo.evtvlocation = null;
						}
						
						arrListCommon.add(type_promo);
					}
					
					//Add divider...
	    			addDividerGetView();
				}
			}
		}
		else
		{
			// Arabic description and promotions with the same structure, reading the _ar fields
			// and using the Arabic duration prefix.
			String description_ar = globalconstant.clientdetailsforclientlisting.client_detail_ar;
			if (description_ar != null && description_ar.length() > 0)
			{
				Typesdetails typedetails = new Typesdetails();
				typedetails.type = "desc";
				typedetails.name = "description";
				typedetails.value_ar = description_ar;
				
				arrListCommon.add(typedetails);
				
				//Add divider...
				addDividerGetView();
			}
			
			if(promoSchedules!=null)
			{
				listArrSize = promoSchedules.size();
				if (listArrSize > 0)
				{
					for(int i = 0; i<listArrSize; i++)
					{
						PromotionDetails obj_Promo = promoSchedules.get(i);
						Typesdetails type_promo = new Typesdetails();

						type_promo.promotype = obj_Promo.promoType;
						type_promo.evposition = i;
						type_promo.type = "promo";
						
						type_promo.evtvtitle = obj_Promo.promoName_ar; // Set Title

						if (obj_Promo.promoDutation_Desc_ar != null
								&& obj_Promo.promoDutation_Desc_ar.length() > 0)
						{
							type_promo.evtvduration = "لموقع : "
									+ obj_Promo.promoDutation_Desc_ar;
						}
						else
						{
							type_promo.evtvduration = null;
						}

						if (obj_Promo.promoLocation_ar != null
								&& obj_Promo.promoLocation_ar.length() > 0)
						{
							type_promo.evtvlocationdetails = obj_Promo.promoLocation_ar;
							// In Arabic the location label is "" rather than null when a location
							// exists, so only a missing location leaves both location fields null.
							type_promo.evtvlocation = "";
						}
						else
						{
							type_promo.evtvlocationdetails = null;
							type_promo.evtvlocation = null;
						}

						arrListCommon.add(type_promo);
					}
					//Add divider...
					addDividerGetView();
				}
			}
		}
		
		//More Info
		boolean isSocialMediaAvailable = false, isEmailAvailable = false;
		// The more-info row collects the Facebook, Twitter and Instagram links; any non-empty link
		// marks social media as available.
		Typesdetails typemoreinfo = new Typesdetails();
		
		if (globalconstant.clientdetailsforclientlisting.facebooklink != null
				&& globalconstant.clientdetailsforclientlisting.facebooklink.length() > 0)
		{
			typemoreinfo.fblink = globalconstant.clientdetailsforclientlisting.facebooklink;
			isSocialMediaAvailable = true;
		}

		if (globalconstant.clientdetailsforclientlisting.twitterlink != null
				&& globalconstant.clientdetailsforclientlisting.twitterlink.length() > 0)
		{
			typemoreinfo.twlink = globalconstant.clientdetailsforclientlisting.twitterlink;
			isSocialMediaAvailable = true;
		}
		
		if(globalconstant.clientdetailsforclientlisting.instagramlink != null
				&& globalconstant.clientdetailsforclientlisting.instagramlink.length() > 0)
		{
			typemoreinfo.instlink = globalconstant.clientdetailsforclientlisting.instagramlink;
			isSocialMediaAvailable = true;
		}

		// Label and summary follow the language. A Facebook link plus a branch email gives "Social
		// Media, Email"; an email alone gives "Email"; links alone give "Social Media".
		typemoreinfo.type = "moreinfo";
		String moreinfo_details = "";
		if(globalconstant.isEnglishLanguage)
		{
			typemoreinfo.name = "More Info";
			if(isSocialMediaAvailable)
				moreinfo_details = "Social Media";
		}
		else
		{
			typemoreinfo.name = "مزيد من المعلومات";
			if(isSocialMediaAvailable)
				moreinfo_details = "وسائل الاعلام الاجتماعية";
		}
		
		// typesdetailsMoreInfo ends up as the same object as typemoreinfo, so setting
		// emailMoreInfo below also changes the row.
		typesdetailsMoreInfo = new Typesdetails();
		typesdetailsMoreInfo = typemoreinfo;
		
		if(branchDetails != null)
		{
			String emailcontact = branchDetails.emailAddress;
			if (emailcontact != null && emailcontact.length() > 0)
			{
				commonlist.add(emailcontact);
				Typesdetails typeemail = new Typesdetails();
				typeemail.name = "email";
				typeemail.value_en = emailcontact;
				typeemail.type = "email";
				
				typesdetailsMoreInfo.emailMoreInfo = typeemail.value_en;
				
				if(globalconstant.isEnglishLanguage)
				{
					String Temp = (isSocialMediaAvailable == true) ? ", Email" : "Email";
					
					moreinfo_details += Temp;
					
					typemoreinfo.value_en = moreinfo_details;
				}
				else
				{
					String Temp = (isSocialMediaAvailable == true) ? ", البريد الإلكتروني" : "البريد الإلكتروني";
					
					moreinfo_details += Temp;
					
					typemoreinfo.value_ar = moreinfo_details;
				}
				isEmailAvailable = true;
			}
		}
		// The summary is set again so it is present even when no email was found, such as "Social
		// Media" or "".
		if(globalconstant.isEnglishLanguage)
			typemoreinfo.value_en = moreinfo_details;
		else
			typemoreinfo.value_ar = moreinfo_details;
		// The row is added only when there is at least one link or an email.
		if(isSocialMediaAvailable || isEmailAvailable)
		     arrListCommon.add(typemoreinfo);

		Typesdetails typelike = new Typesdetails();
		typelike.name = "likelayout";
		typelike.type = "likelayout";
		
		// The counter on the write-review row comes from the database, not from the size of
		// reviewDetails.
		int reviewCount = 0;
		//Update reviews and tips counter...
		reviewCount = globalconstant.dbhelper.getReviewCountforClient(globalconstant.clientdetailsforclientlisting.key);
		
		int clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
		if(clientCatGrpID <= 0)
			clientCatGrpID = globalconstant.clientdetailsforclientlisting.client_cat_id;
		
		// The excluded category groups get no write-review row and no separators around it; the
		// empty statement does nothing for them.
		if(clientCatGrpID == 2 || clientCatGrpID == 21 || clientCatGrpID == 50 || clientCatGrpID == 13 || clientCatGrpID == 25 || clientCatGrpID == 51 || clientCatGrpID == 52 || clientCatGrpID == 53 || clientCatGrpID == 47 || clientCatGrpID == 48 || clientCatGrpID == 62)
			;
		else{
			
			//Add divider...
	    	addDividerGetView();
			
			Typesdetails typewrite = new Typesdetails();
			typewrite.name = "writereview";
			typewrite.type = "writereview";
			typewrite.reviewcount = reviewCount;
			arrListCommon.add(typewrite);
			
			//Add divider...
	    	addDividerGetView();
		}
		
		// REVIEW
		listArrSize = reviewDetails != null ? reviewDetails.size() : 0;
		// One review row per loaded review, copying user name, text, approval date, days and
		// rating, each followed by a separator.
		if (listArrSize >0)
		{
			for (int i = 0; i < listArrSize;)
			{
				Typesdetails typenote = new Typesdetails();
				ClientDetails tb_aa = reviewDetails.get(i);

				typenote.type = "review";
				typenote.USERNAME = tb_aa.USERNAME;
				typenote.REVIEW = tb_aa.REVIEW;
				typenote.APPROVEDDATE = tb_aa.APPROVEDDATE;
				typenote.days = tb_aa.days;
				typenote.rating = tb_aa.rating;
				arrListCommon.add(typenote);
				
				//Add divider...
				addDividerGetView();
				i++;
			}
		}
	}

	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	
	/**
	 * Share dialog: shows the text in an editable field with buttons for Facebook, Twitter and
	 * close. For Twitter, a stored access token posts right away, a missing one starts
	 * authorization, and no network shows the network message; each button dismisses the dialog.
	 */
	void shareDialog(final String text)
	{
		final Dialog dialog = new Dialog(this);
		dialog.getWindow();
		// The no-title feature must be requested before setContentView, otherwise Android throws
		// when the feature is requested.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.maindialog);
		dialog.setCancelable(true);

		EditText edtname = (EditText) dialog.findViewById(R.id.edttext);
		edtname.setText(text);

		ImageView imgbtnclose = (ImageView) dialog.findViewById(R.id.imgbtnclose);
		imgbtnclose.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		Button buttonfb = (Button) dialog.findViewById(R.id.btnfb);
		buttonfb.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				postMessegeOnWall(text);
				dialog.dismiss();
			}
		});

		Button buttontwt = (Button) dialog.findViewById(R.id.btntwt);
		buttontwt.setOnClickListener(new View.OnClickListener()
		{
			/**
			 * Button for twitter click..
			 */
			
			public void onClick(View v)
			{
				// If the user has already authorized with the consumer key & secret,
				// hasAccessToken() returns true and the tweet can be posted;
				// otherwise authorize() lets the user authorize this app.
				if(globalconstant.isNetworkAvailable(getApplicationContext())){
					if (mTwitter.hasAccessToken())
					{
						postToTwitter(text);
					}
					else
						mTwitter.authorize();
				}
				else{
					toastmsg();
				}
				
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	
	/**
	 * Shows one language button and one back image for the current language; both buttons get the
	 * icon of the other language, so the Arabic icon appears while English is active.
	 */
	private void setLangView()
	{
		if (globalconstant.isEnglishLanguage)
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
	 * Lets the adapter log a Flurry event, with parameters when flurryDetails.hashmap is set and
	 * without them otherwise.
	 */
	public void FlurryLogFromAdapter(FlurryDetails flurryDetails){
		if(flurryDetails.hashmap == null){
			FlurryAgent.logEvent(flurryDetails.flurrykey);
		}else{
			FlurryAgent.logEvent(flurryDetails.flurrykey, flurryDetails.hashmap);
		}
	}
	
	/**
	 * Makes this activity the global context, which openMessageDialog and the click handler go
	 * through, refreshes the header for the current language, reloads the reviews and rebuilds the
	 * rows.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onResume()
	{
		super.onResume();

		globalconstant.context = this;
		globalconstant.IsclientDetails = true;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Client Details View");

		setLangView();

		if (globalconstant.isEnglishLanguage)
		{
			tvtitleHeader.setText(headerTitleEn);// Set Title
			tvheader.setText(clientName_en);
			tvheader.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvheader.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

			localLanguage = true;
		}
		else
		{
			tvtitleHeader.setText(headerTitleAr);// Set Title
			tvheader.setText(clientName_ar);

			tvheader.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvheader.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

			localLanguage = false;
		}
		// Reloading with tempReviewCount keeps the count reached by pulls; after a pull that found
		// 12 reviews, 12 is passed again.
		reviewDetails = globalconstant.dbhelper.getListforreview(tempReviewCount, globalconstant.clientdetailsforclientlisting.key);
		
		// With flagbelow4 the rebuild runs in Asynchforfiltertext; runOnUiThread runs the runnable
		// at once because onResume is already on the UI thread, where AsyncTask expects to be
		// started. Otherwise the rows are built inline and the adapter refreshed.
		if (globalconstant.flagbelow4)
		{
			runnable = new Runnable()
			{
				// Once resumed from activity fetch list and load it in new
				// thread...
				public void run()
				{
					Integer[] data = new Integer[1];
					data[0] = reviewDetails.size();
					
					if (Build.VERSION.SDK_INT >= 11)
					{
						Asynchforfiltertext asynchforfiltertext = new Asynchforfiltertext();
						asynchforfiltertext.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
					}
					else
					{
						new Asynchforfiltertext().execute(data);
					}
				}
			};

			globalconstant.context.runOnUiThread(runnable);
		}
		else
		{
			updateListData(reviewDetails.size());//Generate common list...
			if (clientdetailsAdapter != null)
        	{
	        	clientdetailsAdapter.notifyDataSetChanged();
	        	listView.invalidateViews();
	        }
		}
		
		globalconstant.mainscreen.changeTitle();
	}


	/**
	 * Ends the Flurry session opened in onStart and clears IsclientDetails.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		if(globalconstant.isFlurry){
			FlurryAgent.onEndSession(this);
		}
		globalconstant.IsclientDetails = false;
	}

	/**
	 * Opens a Flurry session with the global API key when Flurry is on, and sends an app-view hit
	 * to the Google Analytics tracker when that is on.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		if(globalconstant.isFlurry){
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		if(globalconstant.isGoogleAnalytics){
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
	}

	/**
	 * Back shows the tab bar again and returns true, so super.onKeyDown is not called for it;
	 * other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//Show the tab group again after back button is pressed...
			globalconstant.tabGroup.setVisibility(View.VISIBLE);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * The menu key saves the client's sticky value, as row clicks do, and is consumed; other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			globalconstant.dbhelper.updateStickyForClientId(
				globalconstant.clientdetailsforclientlisting.key,
				globalconstant.clientdetailsforclientlisting.sticky);
			
			return true;
		}
		else
			return super.onKeyUp(keyCode, event);
	}

	// /////////////////////////////////////////////////////////
	// Texting Methods like FB, Twit

	public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent)
	{
	    // Returns true for every key code; back also shows the tab bar again.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	//Show the tab group again after back button is pressed...
			globalconstant.tabGroup.setVisibility(View.VISIBLE);
		}
	    
	    return true;
	}
	
	/**
	 * Without a valid Facebook session, an auth listener that posts and shows the success message
	 * is registered and login starts; a failed login does nothing. With a session the post starts
	 * at once. Either way the success message appears when the posting thread starts, not when the
	 * post completes.
	 */
	public void postMessegeOnWall(final String msg)
	{

		if (!facebookConnector.getFacebook().isSessionValid())
		{
			SessionEvents.AuthListener listener = new SessionEvents.AuthListener()
			{
				public void onAuthSucceed()
				{
					postMessageInThread(msg);
					String message = null;
					if (globalconstant.isEnglishLanguage)
						message = getResources().getString(
								R.string.str_postsentsuccessfully_en);
					else
						message = getResources().getString(
								R.string.str_postsentsuccessfully_ar);

					openMessageDialog(message, "1", false);
				}

				public void onAuthFail(String error)
				{}
			};
			SessionEvents.addAuthListener(listener);
			facebookConnector.login();

			return;
		}
		else
		{

			postMessageInThread(msg);

			String message = null;
			if (globalconstant.isEnglishLanguage)
				message = getResources().getString(
						R.string.str_postsentsuccessfully_en);
			else
				message = getResources().getString(
						R.string.str_postsentsuccessfully_ar);

			openMessageDialog(message, "1", false);
		}

	}

	/**
	 * Posts on a new thread; any exception is swallowed, so a failed post shows no message.
	 */
	private void postMessageInThread(final String msg)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				try
				{
					facebookConnector.postMessageOnWall(msg);
				}
				catch (Exception ex)
				{}
			}
		};
		t.start();
	}

	// /////////////////////////////////////////////////////
	// Twitter Methods

	public void sendTweet(final String msg)
	{

		// Sends through TwitterUtils with the stored preferences on a new thread; a failure is
		// printed, and both outcomes post an empty runnable to the UI thread.
		Thread t = new Thread()
		{
			public void run()
			{

				try
				{
					TwitterUtils.sendTweet(prefs, msg);

					runOnUiThread(new Runnable()
					{
						
						public void run()
						{
						}
					});

				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					runOnUiThread(new Runnable()
					{
						
						public void run()
						{
						}
					});

				}
			}
		};
		t.start();

	}

	/**
	 * Shows the network-unavailable text in the timed message dialog, in the current language.
	 */
	public void toastmsg()
	{
		String message = null;
		if (globalconstant.isEnglishLanguage)
			message = getResources().getString(R.string.network_en);
		else
			message = getResources().getString(R.string.network_ar);

		openMessageDialog(message, "1", false);
	}

	/**
	 * Posts the fixed text "Testing" when an access token is stored; otherwise starts Twitter
	 * authorization.
	 */
	public void isAuth()
	{
		if (mTwitter.hasAccessToken())
		{
			String msg = "Testing";
			postToTwitter(msg);
		}
		else
			mTwitter.authorize();
	}

	//Shows whether posting the tweet succeeded.
	private Handler mHandler = new Handler()
	{
		// The handler is created with the activity on the UI thread, so this runs there; what 0
		// reports a sent tweet and any other value the already-posted text.
		public void handleMessage(Message msg)
		{
			String message = null;
			if (msg.what == 0)
				message = "Tweet sent.";
			else
				message = "Tweet has already been posted. Please try again later.";

			openMessageDialog(message, "1", false);
		}
	};

	/**
	 * Calls updateStatus on a new thread and reports 0 for success or 1 for any exception to
	 * mHandler, which shows the result on the UI thread.
	 */
	private void postToTwitter(final String review)
	{
		new Thread()
		{
			public void run()
			{
				int what = 0;
				try
				{
					mTwitter.updateStatus(review);
				}
				catch (Exception e)
				{
					what = 1;
				}
				mHandler.sendMessage(mHandler.obtainMessage(what));
			}
		}.start();
	}

	/**
	 * Builds an HTML summary of the client's filters in Arabic names, ordered by displayOrder.
	 * Each filter starts with its bold name and " : "; several items are joined with ", " and end
	 * in a break; one item on a yes/no filter shows " Yes" and four non-breaking spaces, otherwise
	 * the item and " <br>"; no items show " No" or " None <br>". Returns null when the database
	 * returns no map.
	 */
	private String getFileterList_ar()
	{
		HashMap<Integer, FilterMasterDetails> _filterVisibility =  globalconstant.dbhelper.getFilterTextForCatTranId(
				globalconstant.clientdetailsforclientlisting.client_CatTran_id, 
				globalconstant.clientdetailsforclientlisting.key, 
				globalconstant.clientdetailsforclientlisting.branch_id, 
				globalconstant.clientdetailsforclientlisting.specificCatTranID);

		if(!globalconstant.isEnglishLanguage)
		{
			if(filterString_ar == null)
			{
				filterString_ar = new StringBuffer();
			}
			else
			{
				filterString_ar.setLength(0);
			}

			if(_filterVisibility == null)
			{
				return null;
			}

			int TempCount = 0;
			boolean prevBool = false;

			TempCount = _filterVisibility.size();
			ArrayList<FilterMasterDetails> arrofFielterMaster = new ArrayList<FilterMasterDetails>(_filterVisibility.values());
			// Ascending displayOrder; Collections.sort is stable, so filters with equal order keep
			// the map's iteration order.
			Collections.sort(arrofFielterMaster, new Comparator<FilterMasterDetails>(){
				@Override
				public int compare(FilterMasterDetails lhs, FilterMasterDetails rhs) {
					return lhs.displayOrder < rhs.displayOrder ? -1 : (lhs.displayOrder == rhs.displayOrder ? 0 : 1);
				}});
			
			int sizeofarr = arrofFielterMaster.size();
			for(int f = 0; f<sizeofarr; f++)
			{
				FilterMasterDetails filterMasterDetails = arrofFielterMaster.get(f);
				int i = 0;
				Integer key = filterMasterDetails.key;
				int count = filterMasterDetails.arrFilterItems.size();
				boolean isBoolean = arrYesNo(key);
				// A break is added only when a yes/no filter is followed by a normal one, so
				// consecutive yes/no filters share a line. A yes/no filter with one item, then
				// "Cuisine" with A and B, gives "<b>Wifi : </b>
				// Yes&nbsp;&nbsp;&nbsp;&nbsp;<br><b>Cuisine : </b>A, B<br>".
				if(prevBool == true && isBoolean == false)
					filterString_ar.append("<br>");
				prevBool = isBoolean;
				filterString_ar.append("<b>"+filterMasterDetails.filterMaster_name_ar+" : "+"</b>");
				
				if(count > 1)
				{
					for(FilterItemDetails filterItems:filterMasterDetails.arrFilterItems)
					{
						if(i == count-1)
							filterString_ar.append(filterItems.filterItem_name_ar+"<br>");
						else
							filterString_ar.append(filterItems.filterItem_name_ar+", ");
						i++;
					}
				}
				else if (count == 1)
				{
					FilterItemDetails filterItems = filterMasterDetails.arrFilterItems.get(0);
					if(isBoolean)
						filterString_ar.append(" Yes&nbsp;&nbsp;&nbsp;&nbsp;");
					else
						filterString_ar.append(filterItems.filterItem_name_ar+" <br>");
				}
				else{
					if(isBoolean)
						filterString_ar.append(" No&nbsp;&nbsp;&nbsp;&nbsp;");
					else
						filterString_ar.append(" None <br>");
				}
				filterString_ar.append("");
			}			
		}
		// The last four characters are compared with "<br>", and on a match the string is cut at
		// LengthofString - 4, dropping five characters; "...</b>Mall <br>" becomes "...</b>Mall".
		String OutputString = filterString_ar.toString();
		int LengthofString = OutputString.length()-1;
		String hasBr = OutputString.substring(LengthofString-3, LengthofString+1);
		if(hasBr != null && hasBr.length() > 0 && hasBr.equalsIgnoreCase("<br>"))
			OutputString = OutputString.substring(0, LengthofString-4);
		
		return OutputString;
	}

	/**
	 * English counterpart of getFileterList_ar, same layout and trimming with the _en names; its
	 * buffer is only rebuilt while English is the current language.
	 */
	private String getFileterList_en()
	{
		HashMap<Integer, FilterMasterDetails> _filterVisibility =  globalconstant.dbhelper.getFilterTextForCatTranId(
				globalconstant.clientdetailsforclientlisting.client_CatTran_id,
				globalconstant.clientdetailsforclientlisting.key,
				globalconstant.clientdetailsforclientlisting.branch_id,
				globalconstant.clientdetailsforclientlisting.specificCatTranID);
		
		if(globalconstant.isEnglishLanguage)
		{
			if(filterString_en == null)
			{
				filterString_en = new StringBuffer();
			}
			else
			{
				filterString_en.setLength(0);
			}
			
			if(_filterVisibility == null)
			{
				return null;
			}
			
			int TempCount = 0;
			boolean prevBool = false;
	
			TempCount = _filterVisibility.size();
			ArrayList<FilterMasterDetails> arrofFielterMaster = new ArrayList<FilterMasterDetails>(_filterVisibility.values());
			Collections.sort(arrofFielterMaster, new Comparator<FilterMasterDetails>(){
				@Override
				public int compare(FilterMasterDetails lhs, FilterMasterDetails rhs) {
					return lhs.displayOrder < rhs.displayOrder ? -1 : (lhs.displayOrder == rhs.displayOrder ? 0 : 1);
				}});
			
			int sizeofarr = arrofFielterMaster.size();
			for(int f = 0; f<sizeofarr; f++)
			{
				FilterMasterDetails filterMasterDetails = arrofFielterMaster.get(f);
				int i = 0;
				Integer key = filterMasterDetails.key;
				int count = filterMasterDetails.arrFilterItems.size();
				boolean isBoolean = arrYesNo(key);
				if(prevBool == true && isBoolean == false)
					filterString_en.append("<br>");
				prevBool = isBoolean;
				filterString_en.append("<b>"+filterMasterDetails.filterMaster_name_en+" : "+"</b>");
				
				if(count > 1)
				{
					for(FilterItemDetails filterItems:filterMasterDetails.arrFilterItems)
					{
						if(i == count-1)
							filterString_en.append(filterItems.filterItem_name_en+"<br>");
						else
							filterString_en.append(filterItems.filterItem_name_en+", ");
						i++;
					}
				}
				else if (count == 1)
				{
					FilterItemDetails filterItems = filterMasterDetails.arrFilterItems.get(0);
					if(isBoolean)
						filterString_en.append(" Yes&nbsp;&nbsp;&nbsp;&nbsp;");
					else
						filterString_en.append(filterItems.filterItem_name_en+" <br>");
				}
				else{
					if(isBoolean)
						filterString_en.append(" No&nbsp;&nbsp;&nbsp;&nbsp;");
					else
						filterString_en.append(" None <br>");
				}

				filterString_en.append("");
			}
		}
		String OutputString = filterString_en.toString();
		int LengthofString = OutputString.length()-1;
		String hasBr = OutputString.substring(LengthofString-3, LengthofString+1);
		if(hasBr != null && hasBr.length() > 0 && hasBr.equalsIgnoreCase("<br>"))
			OutputString = OutputString.substring(0, LengthofString-4);
		
		return OutputString;
	}
	
	/**
	 * True when the key, as a decimal string, is in listYesNo; 2 gives true and 3 false. The list
	 * is built once per instance on the first call.
	 */
	private boolean arrYesNo(int key){
		
		boolean isTrue=false;
		if(listYesNo == null){
			listYesNo=new ArrayList<String>();
			listYesNo.addAll(Arrays.asList("2","8","9","10","11","12","13","14","15","16","17","18","19"));
		}
		if(listYesNo.contains(String.valueOf(key)))
		{
			isTrue=true;
		}
		return isTrue;
	}

	/**
	 * Shows strmsg in the shared dialog after dismissing one still on screen. It is built on the
	 * parent of globalconstant.context and sized to 70 percent of the display width, so 1080 px
	 * gives 756. Without a button it closes itself after 3 seconds; with one, OK closes it. Fonts
	 * and sizes follow the current language.
	 */
	public void openMessageDialog(String strmsg, final String rescode, boolean p_isButtonNeedToShow)
	{

		if(customDialog != null && mIsDialogAlreadyDisplaying)
		{
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		
		customDialog = new Dialog(globalconstant.context.getParent());

		customDialog.getWindow();
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);

		// Set width & height of dialog
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = ((SITextView) customDialog.findViewById(R.id.tvAlertMsg));
		SIButton btnDialogOK = ((SIButton) customDialog.findViewById(R.id.btnDialogOK));

		if(!p_isButtonNeedToShow)
		{
			btnDialogOK.setVisibility(View.GONE);
			
			// Dismiss the dialog automatically after 3 seconds
			final Dialog timedDialog = customDialog;
			// The timer compares against the dialog captured here, so a timer from an earlier
			// message never closes a newer one; it cancels itself so its thread ends, and posts
			// the dismissal to the UI thread.
			final Timer timer = new Timer();
  		  	TimerTask task = new TimerTask()
		    {
		    	
		    	public void run()
		    	{
		    		timer.cancel();
		    		ClientDetailsActivity.this.activity.runOnUiThread(new Runnable()
		    	    {
		    			
		    			public void run()
		    			{
		    				if(customDialog != null && customDialog == timedDialog && mIsDialogAlreadyDisplaying)
		    				{
		    					customDialog.dismiss();
		    					mIsDialogAlreadyDisplaying = false;
		    				}
		    			}
		    		});
		    	}
		    };

		    timer.schedule(task, 3 * 1000);
		}

		tvAlertMsg.setText(strmsg);
		if (globalconstant.isEnglishLanguage)
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));

			tvAlertMsg.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		}
		else
		{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));

			tvAlertMsg.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;

				// OK finishes the activity when rescode contains "0", so "0" or "10" finish and
				// "1" does not.
				if (rescode.contains("0"))
				{
					finish();
				}
			}
		});

		customDialog.show();
		// Set after show, so the flag describes the dialog now on screen.
		mIsDialogAlreadyDisplaying = true;
	}
	
	/**
	 * Background form of the inline download in updateListData: fetches the logo from
	 * client_imageURL_Android, stores it in the database and on the client, then notifies the
	 * adapter on the UI thread.
	 */
	public class downloadSubCatImages extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try 
			{
				globalconstant.imagearrayforclientListing.clear();

				ClientDetails _ClientDetails = globalconstant.clientdetailsforclientlisting;

				if((null != _ClientDetails.client_imageURL_Android) && (_ClientDetails.client_imageURL_Android.length() > 0))
				{
					byte[] imageBytes = globalconstant.getLogoImage(_ClientDetails.client_imageURL_Android);
					if((null != imageBytes) && (imageBytes.length > 2))
					{
						globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT", "CLIENT_IMAGE_OBJECT", "CLIENT_ID", imageBytes, _ClientDetails.key);
						globalconstant.imagearrayforclientListing.add(imageBytes);

						_ClientDetails.client_image = imageBytes;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
			if(clientdetailsAdapter != null){
				clientdetailsAdapter.notifyDataSetChanged();	//Just notify that adapter data has been changed
			}
		}
		
	}
	
	/**
	 * Rebuild used by onResume when flagbelow4 is set. onPreExecute clears the rows and shows the
	 * processing message on the UI thread, doInBackground runs updateListData on a worker thread,
	 * and onPostExecute hands arrListCommon to the adapter through updateArray and closes the
	 * message if it is still up.
	 */
	public class Asynchforfiltertext extends AsyncTask<Integer, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			arrListCommon.clear();
			String language = null;

			if (globalconstant.isEnglishLanguage) {
			language = globalconstant.context.getResources().getString(R.string.processing_sendingrequest_en);
			}
			else {
				language = globalconstant.context.getResources()
						.getString(R.string.processing_sendingrequest_ar);
			}

			openMessageDialog(language, "1", false);
		}

		@Override
		protected Void doInBackground(Integer... data)
		{
			arrListCommon.clear();
			int size = data[0];
			updateListData(size);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			clientdetailsAdapter.updateArray(arrListCommon);
			
			if(customDialog != null && mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		}
	}
	
	/**
	 * Same rebuild after a language switch or a pull that found new reviews, with the
	 * loading-content message and without clearing rows before the background step.
	 */
	public class AsynchforfiltertextLanguage extends AsyncTask<Integer, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			String language = null;

			if (globalconstant.isEnglishLanguage) {
			language = globalconstant.context.getResources()
					.getString(
							R.string.processing_loadingcontent_en);
			}
			else {
				language = globalconstant.context.getResources()
						.getString(
								R.string.processing_loadingcontent_ar);
			}
			
			openMessageDialog(language, "1", false);
		}

		@Override
		protected Void doInBackground(Integer... data)
		{
			arrListCommon.clear();
			int size = data[0];
			updateListData(size);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			clientdetailsAdapter.updateArray(arrListCommon);
			
			if(customDialog != null && mIsDialogAlreadyDisplaying)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		}
	}
	
	/**
	 * Pull-to-refresh task: the background step only waits 500 ms, and the reload runs in
	 * onPostExecute on the UI thread.
	 */
	private class RefreshListViewByPull extends AsyncTask<Void, Void, String[]> {
		int chkReviewCount;
		
		@Override
	    protected void onPreExecute() {
			super.onPreExecute();
	    }
		
		@Override
	    protected String[] doInBackground(Void... params) {
	        
			try {
	            // Short delay before refreshing.
	            Thread.sleep(500);
	        } catch (InterruptedException e) {
	        }
	        
			return null;
	    }
		
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	    @Override
	    protected void onPostExecute(String[] result) {
	        super.onPostExecute(result);
	        
	        // Asks for 20 more reviews than are loaded and rebuilds only if the count changed.
	        // With 5 loaded, tempReviewCount goes to 25; if that query returns 12 rows, 12 differs
	        // from 5, so tempReviewCount becomes 12 and the rows are rebuilt.
	        int clientID = globalconstant.clientdetailsforclientlisting.key;
	        chkReviewCount = tempReviewCount;
	        tempReviewCount = tempReviewCount + 20;
			reviewDetails = globalconstant.dbhelper.getListforreview(tempReviewCount, clientID);
			
			if(chkReviewCount != reviewDetails.size()){//To check if ReviewDetails array size is the same..
				tempReviewCount = reviewDetails.size();
				globalconstant.reviewcount = tempReviewCount;
				if (globalconstant.flagbelow4)
				{
					clientdetailsAdapter.clearAdapter();
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							Integer[] data = new Integer[1];
							data[0] = tempReviewCount;

							if (Build.VERSION.SDK_INT >= 11)
							{
								AsynchforfiltertextLanguage asynchforfiltertextLanguage = new AsynchforfiltertextLanguage();
								asynchforfiltertextLanguage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
							}
							else
							{
								new AsynchforfiltertextLanguage().execute(data);
							}				
						}
					}, 100L);
				}
				else{
					updateListData(tempReviewCount);
					clientdetailsAdapter.notifyDataSetChanged();
				}
			}
			// The refresh state is always ended, whether or not new reviews arrived.
			pullToRefreshListView.onRefreshComplete();
			// Review analytics are sent only for the first pull on this screen, using the category
			// and client names parsed in onCreate.
			if(firstPool){
				if(globalconstant.isFlurry){
					HashMap<String, String> hashamapClient = new HashMap<String, String>();
					hashamapClient.put("Client Name", Client_name);
					FlurryAgent.logEvent("Review All",hashamapClient);
	
					HashMap<String, String> hashamapCat = new HashMap<String, String>();
					hashamapCat.put(Cat_name, Client_name);
					FlurryAgent.logEvent("Review_Categorized",hashamapCat);
				}
				UrbanMoonApplication.googleAnalyticsHashLog("Review All", "Client Name", Client_name, null);
				UrbanMoonApplication.googleAnalyticsHashLog("Review_Categorized", Client_name, Cat_name, null);
			}
			firstPool = false;
	    }
	}
}
