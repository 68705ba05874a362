/*
 * Shows one deal's details inside a tab group, in English or Arabic. onCreate takes the deal from
 * the local database by globalconstant.linkDealID, or from globalconstant.deal_obj. If the
 * database has no row for that id, AsynchforUpdateDeals fetches it from the server first.
 * inintDealDetails then sets up the views and listeners and starts the background tasks, and
 * settext fills in the text. All of these read and write the static deal_details:
 * DownloadAsynchImages fills in missing deal and logo images, and AsynchforPostviewCount posts a
 * view and shows and stores the view count. A language switch flips
 * globalconstant.isEnglishLanguage and redraws through setLangView and settext, and one shared
 * progress dialog covers the background loads.
 */
package com.si.urbanMoon.Deal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.ClientDetailsActivity;
import com.si.urbanMoon.ClientWebView;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.DealCountBean;
import com.si.urbanMoon.utils.DealCountHandler;
import com.si.urbanMoon.utils.DealDetails;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.UpdateBean;
import com.si.urbanMoon.utils.UpdateHandlerForDeal;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

/**
 * Runs as a child screen of a TabGroupActivity, so views, dialogs and child screens are built on
 * getParent() or globalconstant.context.getParent() rather than on this activity alone.
 */
public class DealDetailsActivity extends HeaderFooter {

	/**
	 * Static, so it is shared by every instance of this screen and by the inner tasks. onCreate
	 * replaces it on each open and sets it to null while a linked deal is still being fetched from
	 * the server.
	 */
	private static DealDetails deal_details;
	/**
	 * Height in pixels for the deal image: 70% of the display height, set in onCreate. For
	 * example, a display height of 1280 gives 1280 * 70 / 100 = 896.
	 */
	private int height;
	
	/**
	 * Checked before DownloadAsynchImages is started, and set back to false when that task
	 * finishes.
	 */
	private boolean flagImagedownloadAsync = false;
	/**
	 * Set in inintDealDetails when either the deal bitmap or the logo bitmap is missing; it
	 * decides whether the images are downloaded.
	 */
	private boolean isAsynchRequiredForDealImage=false;

	private SITextView tvtitleHeader, tvimgviewcontactinfo, tvexpries, tvview, tvadded,  tvdealname;
	private SIBoldTextView tvcompanyname, tvcompanynamear, tvdealtitle;
	private ImageView imgdeal, imgViewBackEn, imgViewBackAr;
	private ImageButton langBtn,imgbtnchangelangArabic;
	private LinearLayout lldata,lin;
	private LinearLayout llDealBottomLayout;
	private ImageView  imglogo,imglogoar;
	private RelativeLayout relen,relar;
	private Activity activity;
	
	/**
	 * The language the text was last drawn in. onResume compares it with
	 * globalconstant.isEnglishLanguage to tell whether another screen changed the language
	 * meanwhile.
	 */
	boolean localLanguage;
	/**
	 * Together with the next two flags, records which of the views, added and expires labels are
	 * shown. When all three are false, the lintvdetails row is removed from the layout.
	 */
	private boolean isViewData1=false;
	private boolean isViewData2=false;
	private boolean isViewData3=false;

	private ViewTreeObserver vto;
	/**
	 * True when the deal was already at hand in onCreate, so inintDealDetails draws the text
	 * itself. False when the deal comes from AsynchforUpdateDeals, whose UI callback calls settext
	 * after inintDealDetails.
	 */
	private boolean flagisUpdate;

	//Google Analytics
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	/**
	 * Sets up the screen and picks the deal to show. It calls inintDealDetails only if a deal is
	 * already available; otherwise AsynchforUpdateDeals calls it once the deal has been fetched.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// The deal layout is inflated into the lldata container that the HeaderFooter layout
		// provides, using the parent tab activity as the context.
		ViewGroup.inflate(getParent(), R.layout.dealdetails, vg);
		//Google Analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal Details View");
		
		Runtime rt = Runtime.getRuntime(); 
		@SuppressWarnings("unused")
		long maxMemory = rt.maxMemory();
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);

		lldata = (LinearLayout) findViewById(R.id.lldata);
		lin = (LinearLayout) findViewById(R.id.lin);
		vto = lldata.getViewTreeObserver();
		
		imgdeal = (ImageView) findViewById(R.id.imgdeal);
		imglogo = (ImageView) findViewById(R.id.imglogo);
		imglogoar = (ImageView) findViewById(R.id.imglogoar);
		relen = (RelativeLayout) findViewById(R.id.relen);
		relar = (RelativeLayout) findViewById(R.id.relar);

		llDealBottomLayout = (LinearLayout) findViewById(R.id.llDealBottomLayout);


		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));

		globalconstant.isDealActivity = false;
		// Many later steps depend on this global being set before they run, including the dialogs,
		// the font loading and the website branch of ClientCalled. onResume sets it again, because
		// other screens overwrite it.
		globalconstant.context = this;

		activity = this;

		if (globalconstant.isEnglishLanguage) {
			localLanguage = true;
		} else {
			localLanguage = false;
		}

		// A positive linkDealID means the screen was opened for a given deal id rather than with a
		// prepared deal object, so the deal is looked up in the local database.
		if(globalconstant.linkDealID>0){
			DealDetails dealDetails = globalconstant.dbhelper
					.getDealsForID(globalconstant.linkDealID);
				
				// The deal is not stored locally yet. The screen stays empty until
				// AsynchforUpdateDeals saves the deal and its UI callback calls inintDealDetails;
				// that task also resets linkDealID after using it.
				if(dealDetails==null){
					deal_details=null;
					new AsynchforUpdateDeals().execute(globalconstant.linkDealID);
					flagisUpdate=false;
				}else{
					flagisUpdate=true;
					deal_details=dealDetails;
					globalconstant.deal_obj=deal_details;
					// The image bytes cached in the database are decoded now, so inintDealDetails
					// can show them without going to the network; an empty or null blob leaves the
					// bitmap unset.
					if(deal_details.dealImage!=null&&deal_details.dealImage.length>0)
						deal_details.dealbmp = BitmapFactory.decodeByteArray(deal_details.dealImage,0, deal_details.dealImage.length);

					if(deal_details.logoImage!=null&&deal_details.logoImage.length>0)
						deal_details.logobmp = BitmapFactory.decodeByteArray(deal_details.logoImage,0, deal_details.logoImage.length);

					// The link id is cleared only once the deal has been found, so later openings
					// fall back to globalconstant.deal_obj.
					globalconstant.linkDealID=0;
				}
				
		}else{
			
		// No link id: the calling screen has already put the deal to show in
		// globalconstant.deal_obj.
		deal_details = globalconstant.deal_obj;
		flagisUpdate=true;
		}
		// The same imgbtnback view is looked up twice. The second call leaves it INVISIBLE, so it
		// still takes up its space in the header.
		ImageView imgburgmenu = (ImageView) findViewById(R.id.imgbtnback);
		imgburgmenu.setVisibility(View.GONE);
		ImageButton btnHomePage = (ImageButton) findViewById(R.id.imgbtnback);
		btnHomePage.setVisibility(View.INVISIBLE);

		tvdealtitle = (SIBoldTextView) findViewById(R.id.tvdealtitle);
		tvdealname = (SITextView) findViewById(R.id.tvdealname);
		tvexpries = (SITextView) findViewById(R.id.tvexpries);
		tvview = (SITextView) findViewById(R.id.tvview);
		tvadded = (SITextView) findViewById(R.id.tvadded);
		tvcompanyname = (SIBoldTextView) findViewById(R.id.tvcompanyname);
		tvcompanynamear = (SIBoldTextView) findViewById(R.id.tvcompanynamear);
		tvimgviewcontactinfo = (SITextView) findViewById(R.id.imgviewcontactinfo);

		height = (globalconstant.displayheight * 70) / 100;

		// The bottom block is 90% of the display width and centred. For example, a width of 720
		// gives 648 pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				globalconstant.displayWidth * 90 / 100,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
		layoutParams.gravity = Gravity.CENTER;
		llDealBottomLayout.setLayoutParams(layoutParams);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		if (deal_details != null)
			inintDealDetails();
			
	}
	/**
	 * Needs deal_details to be non-null. It sets up visibility, all click listeners, the text, the
	 * images and the two network tasks. It is called once from onCreate or from the
	 * AsynchforUpdateDeals callback, depending on where the deal came from.
	 */
	public void inintDealDetails(){
		// Each of viewIs, startvIs and endvIs shows its label only when it equals 1. Any other
		// value keeps the label INVISIBLE, so the row keeps its layout space.
		if (deal_details.viewIs == 1) {
			isViewData1 = true;
			tvview.setVisibility(View.VISIBLE);
		} else {
			isViewData1 = false;
			tvview.setVisibility(View.INVISIBLE);
		}
		
		if (deal_details.startvIs == 1) {
			isViewData2 = true;
			tvadded.setVisibility(View.VISIBLE);
		} else {
			isViewData2 = false;
			tvadded.setVisibility(View.INVISIBLE);
		}
		if (deal_details.endvIs == 1) {
			isViewData3 = true;
			tvexpries.setVisibility(View.VISIBLE);
		} else {
			isViewData3 = false;
			tvexpries.setVisibility(View.INVISIBLE);
		}

		if (isViewData1 == false && isViewData2 == false && isViewData3 == false)
			((LinearLayout) findViewById(R.id.lintvdetails)).setVisibility(View.GONE);
		else
			((LinearLayout) findViewById(R.id.lintvdetails)).setVisibility(View.VISIBLE);
		// The contact link is shown when at least one target exists. ClientCalled tries the
		// targets in the order client, then promotion, then website.
		if (deal_details.client_id > 0 || deal_details.branch_id > 0
				|| deal_details.promo_id > 0
				|| (deal_details.website != null && deal_details.website.length() > 0))
			tvimgviewcontactinfo.setVisibility(View.VISIBLE);
		else
			tvimgviewcontactinfo.setVisibility(View.GONE);
		tvimgviewcontactinfo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ClientCalled();
			}
		});
		// Switches from English to Arabic. The block inside runs only if the app is currently
		// English. The language is saved as 1, and the global flag is flipped before settext, so
		// settext then draws everything in Arabic.
		langBtn.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if (globalconstant.isFlurry)
					FlurryAgent
							.logEvent("LanguageBtnPressed");

				if (globalconstant.isGoogleAnalytics)
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null,null,null);

				if(globalconstant.isEnglishLanguage == true)
				{
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.featured_en));
					String dealtitle=deal_details.title_A.toString().trim();
					if (dealtitle != null && dealtitle.length()> 0)
						tvdealtitle.setText(dealtitle);
					
					tvdealname.setGravity(Gravity.RIGHT);
					tvimgviewcontactinfo
							.setText(getString(R.string.view_contact_info_ar));
					tvcompanynamear.setText(deal_details.companyName_A);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				}
				// After the flag changes, the buttons are swapped, the main screen title is
				// refreshed and localLanguage is synced. settext then redraws all the text,
				// replacing the title set just above.
				setLangView();
				Runtime.getRuntime().maxMemory();
				globalconstant.mainscreen.changeTitle();
				if (globalconstant.isEnglishLanguage) {
					localLanguage = true;
				} else {
					localLanguage = false;
				}

				if (deal_details != null)
					settext();
			}
		});

		// Mirror of the English-to-Arabic button. It switches to English, saves the language as 0
		// and redraws in the same order.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);


				if (globalconstant.isFlurry)
					FlurryAgent
							.logEvent("LanguageBtnPressed");

				if (globalconstant.isGoogleAnalytics)
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null,null,null);

				if (globalconstant.isEnglishLanguage == false) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.featured_ar));

					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));

					globalconstant.isEnglishLanguage = true;
				}
				setLangView();
				Runtime.getRuntime().maxMemory();
				globalconstant.mainscreen.changeTitle();
				if (globalconstant.isEnglishLanguage) {
					localLanguage = true;
				} else {
					localLanguage = false;
				}

				if (deal_details != null)
					settext();
			}
		});

		// Both back arrows clear isAdvertisement, show the tab bar again and close this screen;
		// only one arrow is visible at a time, chosen by setLangView.
		imgViewBackEn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		imgViewBackAr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		// In the fetched-deal path this is skipped, because the AsynchforUpdateDeals callback
		// calls settext right after this method.
		if(flagisUpdate)
		settext();
		
		// A cached deal image is shown at 90% of the display width and the height worked out in
		// onCreate, so its size is fixed no matter the bitmap's own size.
		if (deal_details.dealbmp != null) {
			imgdeal.setImageBitmap(deal_details.dealbmp);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					globalconstant.displayWidth * 90 / 100, height);

			layoutParams.gravity = Gravity.CENTER;
			imgdeal.setLayoutParams(layoutParams);
		}else
			isAsynchRequiredForDealImage=true;	
			// The logo check always runs, whatever happened with the deal image. A missing deal
			// bitmap or a missing logo bitmap is enough to ask for a download.
			if (deal_details.logobmp != null) {
			imglogo.setImageBitmap(deal_details.logobmp);
			imglogoar.setImageBitmap(deal_details.logobmp);
			}else
				isAsynchRequiredForDealImage=true;
				
		// The download starts only when there is a network connection and the flag shows no
		// download in progress.
		if(isAsynchRequiredForDealImage){
			if (!flagImagedownloadAsync && globalconstant.isNetworkAvailable(getApplicationContext()))
				new DownloadAsynchImages().execute();
		}
		// A view is posted to the server each time the details are set up while a network
		// connection is available. AsynchforPostviewCount then shows the returned count.
		if (deal_details != null && globalconstant.isNetworkAvailable(this)) {
			new AsynchforPostviewCount().execute(deal_details.key);
		}
		// Tapping the image opens DealDetailsZoomImage as another child of the same tab group,
		// under the id DealDetails.
		imgdeal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getParent(), DealDetailsZoomImage.class);
				((TabGroupActivity) getParent()).startChildActivity("DealDetails",	i);
			}
		});
	}
	
	
	/**
	 * Starts a Flurry session and sends a Google Analytics app view, each only when its global
	 * switch is on.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		if (globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
	}
	
	/**
	 * Ends the Flurry session opened in onStart, then asks the runtime to collect garbage.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);

		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Opens the first contact target the deal has, checked in this order: client, then promotion,
	 * then website. With a client_id whose client is not in the database, nothing happens, and the
	 * promotion and website are not tried.
	 */
	public void ClientCalled() {

			if (deal_details.client_id > 0) {
				ClientDetails cd = globalconstant.dbhelper
						.getClientDetailsForClientId(deal_details.client_id);
				if (cd != null) {
					globalconstant.strWebViewTitleEn = cd.client_name_en;
					globalconstant.strWebViewTitleAr = cd.client_name_ar;
					globalconstant.clientdetailsforclientlisting = cd;
					String str = cd.client_cat_parent_RGBA;
					// The client's parent category colour is stored as RGBA text and converted for
					// later screens through globalconstant.colorarr.
					globalconstant.colorarr = globalconstant.RGBAtoARGB(str);
					String title_ar = "", title_en = "";
					// The branch path is taken when the client has several branches or the deal
					// names a branch. It builds titles such as "Dining | Cafe A | Main" from the
					// category, client and branch names.
					if (cd.hasMoreBranches == 1
							|| deal_details.branch_id > 0) {
						BranchDetails bd = globalconstant.dbhelper
								.getBranchForClientidAndBranchId(
										deal_details.client_id,
										deal_details.branch_id);
						globalconstant.brachcontactforclientlisting = bd;
						
						title_ar = cd.client_cat_parentName_ar + " | " + cd.client_name_ar + " | " + bd.branch_name_ar;
						title_en = cd.client_cat_parentName_en + " | " + cd.client_name_en + " | " + bd.branch_name_en;
						
						globalconstant.flagforanimation = true;
						if (globalconstant.isFlurry) {
							HashMap<String, String> params = new HashMap<String, String>();
							// Flurry parameters are keyed by the deal title, with the value
							// "C=<client> B=<branch>". The Google Analytics call below sends the
							// same text.
							params.put(deal_details.title,"C="
											+ cd.client_name_en + " B="
											+ bd.branch_name_en);
							FlurryAgent.logEvent("Deal Details View Contact", params);
						}

						if (globalconstant.isGoogleAnalytics)
							
							UrbanMoonApplication.googleAnalyticsHashLog("Deal Details View Contact",deal_details.title,"C="+ cd.client_name_en + " B="+ bd.branch_name_en,null);

						Intent i = new Intent(getParent(),
								ClientDetailsActivity.class);

						TabGroupActivity parentActivity = (TabGroupActivity) getParent();
						i.putExtra("foredtwhtsnew", cd.client_cat_parentName_en);
						i.putExtra("clientName_ar", title_ar);
						i.putExtra("clientName_en", title_en);
						// The branch path passes fromBranch=1 with the combined titles. The
						// single-client path passes the separate client names and header titles
						// instead.
						i.putExtra("fromBranch", 1);
						parentActivity
								.startChildActivity("Home", i);
						
					} else {
						globalconstant.isFromEventDetails = false;
						// Without a branch the title has two parts, for example "Dining | Cafe A".
						title_ar = cd.client_cat_parentName_ar + " | " + cd.client_name_ar;
						title_en = cd.client_cat_parentName_en + " | " + cd.client_name_en;
						
						if (globalconstant.isFlurry) {

							HashMap<String, String> params = new HashMap<String, String>();
							params.put(deal_details.title,"C=" + cd.client_name_en);
							FlurryAgent.logEvent("Deal Details View Contact", params);
						}

						if (globalconstant.isGoogleAnalytics)
							
							UrbanMoonApplication.googleAnalyticsHashLog("Deal Details View Contact",deal_details.title,"C=" + cd.client_name_en,null);

						Intent i = new Intent(getParent(),
								ClientDetailsActivity.class);

						TabGroupActivity parentActivity = (TabGroupActivity) getParent();

						i.putExtra("foredtwhtsnew", cd.client_cat_parentName_en);
						i.putExtra("clientName_ar", title_ar);
						i.putExtra("clientName_en", title_en);
						i.putExtra("client_name_ar", cd.client_name_ar);
						i.putExtra("client_name_en", cd.client_name_en);
						i.putExtra("headerTitleEn", cd.client_cat_parentName_en);
						i.putExtra("headerTitleAr", cd.client_cat_parentName_ar);
						parentActivity
								.startChildActivity("Home", i);
					}
					globalconstant.flagforanimation = true;
				}
			}
			
			else if (deal_details.promo_id > 0) {
				
				// Only a promotion returned by getValidPromotionsForPromotionId with a positive
				// key is opened. Otherwise the tap does nothing.
				PromotionDetails obj=globalconstant.dbhelper.getValidPromotionsForPromotionId(deal_details.promo_id);
				if (obj != null && obj.key > 0 ) {


					// The origin flags are reset so that, of these, only isfromParent is true, and
					// the promotion is handed over through globalconstant.promo_ObjforDetails.
					globalconstant.isFromClientDetails = false;
					globalconstant.isfromParent = true;
					globalconstant.isfromEvent = false;
					globalconstant.isfromFavourite = false;
					globalconstant.isfromRSS = false;
					globalconstant.isfromSearch = false;
					globalconstant.flagforanimation = true;
					globalconstant.promo_ObjforDetails = obj;
					if (globalconstant.isFlurry) {
						HashMap<String, String> params = new HashMap<String, String>();

						params.put(deal_details.title, "E="
								+ obj.promoName_en);

						FlurryAgent
								.logEvent("Deal Details View Contact",
										params);
					}

					if (globalconstant.isGoogleAnalytics)
						
						UrbanMoonApplication.googleAnalyticsHashLog("Deal Details View Contact",deal_details.title,"E=" + obj.promoName_en,null);

					Intent i = new Intent(getParent(),
							EventDetailsActivity.class);
					((TabGroupActivity) getParent()).startChildActivity(
							"Events", i);
				}
			} else if (deal_details.website != null
					&& deal_details.website.length() > 0) {

				// The website branch passes the address through globalconstant.url and starts
				// ClientWebView from globalconstant.context's parent. It also sets
				// flagforanimation to false, unlike the other two branches.
				Intent maps = new Intent(globalconstant.context.getParent(),
						ClientWebView.class);
				globalconstant.url = deal_details.website;

				if (globalconstant.isFlurry) {
					HashMap<String, String> params = new HashMap<String, String>();

					params.put(deal_details.title, "W="
							+ deal_details.website);

					FlurryAgent
							.logEvent("Deal Details View Contact",
									params);
				}

				if (globalconstant.isGoogleAnalytics)
					
					UrbanMoonApplication.googleAnalyticsHashLog("Deal Details View Contact",deal_details.title,"W=" + deal_details.website,null);

				globalconstant.flagforanimation = false;

				((TabGroupActivity) globalconstant.context.getParent())
						.startChildActivity(
								"Home",
								maps);
			}
	}

	/**
	 * Matches the language and back buttons to the current language. English shows langBtn and the
	 * English back arrow; Arabic shows imgbtnchangelangArabic and the Arabic back arrow. Both
	 * buttons always get the same icon.
	 */
	private void setLangView() {
		if (globalconstant.isEnglishLanguage == true) {

			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {

			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Runs each time the screen comes back. It takes back globalconstant.context, shows the tab
	 * bar and redraws the text only if the language changed while another screen was in front.
	 */
	@Override
	public void onResume() {
		globalconstant.context = this;

		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal Details View");
		
		globalconstant.tabGroup.setVisibility(View.VISIBLE);
		setLangView();

		if (localLanguage != globalconstant.isEnglishLanguage) {
			if (globalconstant.isEnglishLanguage) {
				localLanguage = true;
			} else {
				localLanguage = false;
			}
			settext();
		}
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		globalconstant.forRefreshDeal = false;
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Returns true at the first code point in the range U+0600 to U+06E0. For example, "Sale 50%"
	 * gives false, and any Arabic letter gives true. An empty string gives false. The loop steps
	 * with Character.charCount, so surrogate pairs are skipped as one code point.
	 */
	public boolean isProbablyArabic(String s) {
		for (int i = 0; i < s.length();) {
			int c = s.codePointAt(i);
			if (c >= 0x0600 && c <= 0x06E0)
				return true;
			i += Character.charCount(c);
		}
		return false;
	}

	/**
	 * Redraws all the text for the current language. Dates are read as yyyy-MM-dd HH:mm:ss and
	 * shown as dd-MM-yy. If a date fails to parse, the exception is caught and that label shows
	 * "null" after its prefix, while a start date parsed before the failure is still shown.
	 */
	public void settext() {
		if (deal_details != null) {
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy");

			Date sdate, edate;
			String startdate = null, enddate = null;
			try {
				sdate = inputFormat.parse(deal_details.startDate);
				startdate = formatter.format(sdate);
				edate = inputFormat.parse(deal_details.endDate);
				enddate = formatter.format(edate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			boolean isArbic;
			if (globalconstant.isEnglishLanguage) {
				setFontFaceTypeToViews(0);
				tvtitleHeader.setText(getString(R.string.featured_en));
				tvimgviewcontactinfo
						.setText(getString(R.string.view_contact_info_en));
				relar.setVisibility(View.GONE);
				relen.setVisibility(View.VISIBLE);
				tvcompanyname.setText(deal_details.companyName);
				tvadded.setText("Added:" + startdate);
				tvexpries.setText("Expires:" + enddate);

			} else {

				setFontFaceTypeToViews(1);
				tvtitleHeader.setText(getString(R.string.featured_ar));
				tvimgviewcontactinfo
						.setText(getString(R.string.view_contact_info_ar));
				relen.setVisibility(View.GONE);
				relar.setVisibility(View.VISIBLE);
				tvcompanynamear.setText(deal_details.companyName_A);

				tvadded.setText("أضيف :" + startdate);
				tvexpries.setText("ينتهي :" + enddate);

			}
			
			// The title text that gets tested depends on the language: English tests title and
			// Arabic tests title_A. If Arabic script is found, title_A is shown in the Arabic bold
			// face, even when the app language is English. Any "**" markers are removed before
			// display.
			if (globalconstant.isEnglishLanguage) {
				isArbic = isProbablyArabic(deal_details.title);
				} else {
					isArbic = isProbablyArabic(deal_details.title_A);
					}
					
			
			if (isArbic) {
				if (deal_details.title_A != null
						&& deal_details.title_A.length() > 0) {
					tvdealtitle.setText(deal_details.title_A.replace("**", ""));
					tvdealtitle.setTypeface(globalconstant.facebold_ar);
				}
					// The size is set even when the chosen title is empty, in which case the view
					// keeps its old text.
					tvdealtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			} else {
				if (deal_details.title != null && deal_details.title.length() > 0) {
					tvdealtitle.setText(deal_details.title.replace("**", ""));
					tvdealtitle.setTypeface(globalconstant.facebold_en);
				}
					tvdealtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			}
			// The description uses the same language test as the title. The chosen text has its
			// <div> tags removed and is shown as HTML. An empty result hides the view, and nothing
			// in this class makes it visible again.
			if (globalconstant.isEnglishLanguage) {
				isArbic = isProbablyArabic(deal_details.desc);
				} else {
				isArbic = isProbablyArabic(deal_details.desc_A);
			}
			if (isArbic == true) {
				String desc_A = deal_details.desc_A.replace("<div>", "");
				String desc2_A = desc_A.replace("</div>", "");
				tvdealname.setGravity(Gravity.RIGHT);
				if (desc2_A != null && desc2_A.length() > 0)
					tvdealname.setText(Html.fromHtml(desc2_A));
				else
					tvdealname.setVisibility(View.GONE);
				tvdealname.setTypeface(globalconstant.face_ar);
					tvdealname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			} else {
				String desc = deal_details.desc.replace("<div>", "");
				String desc2 = desc.replace("</div>", "");
				if (desc2 != null && desc2.length() > 0)
					tvdealname.setText(Html.fromHtml(desc2));
				else
					tvdealname.setVisibility(View.GONE);
				tvdealname.setGravity(Gravity.LEFT);
				tvdealname.setTypeface(globalconstant.face_en);
					tvdealname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
				
			}
			
			// The view count comes from deal_details.viewCount, which AsynchforPostviewCount may
			// have updated from the server. The label prefix follows the language.
			if (deal_details.viewIs == 1)
				tvview.setVisibility(View.VISIBLE);
			else
				tvview.setVisibility(View.INVISIBLE);

			if (globalconstant.isEnglishLanguage) {
				tvview.setText("Views:" + deal_details.viewCount);
			} else {
				tvview.setText("المشاهدات :" + deal_details.viewCount);
			}
		}
	}

	/**
	 * Posts the view on a background thread through postViewCount. On the UI thread it then shows
	 * the count and writes it to TB_UM_DEALS. Any exception in that UI step blanks the label.
	 */
	public class AsynchforPostviewCount extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			postViewCount(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				final String viewCounter = String
						.valueOf(deal_details.viewCount);
				if (deal_details.viewIs == 1)
					tvview.setVisibility(View.VISIBLE);
				else
					tvview.setVisibility(View.INVISIBLE);
				if (globalconstant.isEnglishLanguage) {
					tvview.setText("Views:" + viewCounter);
				} else {
					tvview.setText("المشاهدات :" + viewCounter);
				}
				// The statement is built from two int fields, so only numbers are joined into the
				// SQL text.
				String sqlStmt = "Update TB_UM_DEALS set details_count= "
						+ deal_details.viewCount + " where dealid="
						+ deal_details.key;

				globalconstant.dbhelper.executeStatement(sqlStmt);
			} catch (Exception e) {
				tvview.setText("");
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Downloads missing deal and logo images on a background thread. Each image is saved to the
	 * database, decoded and put on deal_details, and the result is shown when the task ends. A
	 * progress dialog covers the download.
	 */
	public class DownloadAsynchImages extends AsyncTask<Integer, Void, Void> {
		int position;
		DealDetails dealDetails;
		View view;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String str = null;
			if (globalconstant.isEnglishLanguage == true) {
				str = globalconstant.context.getResources().getString(
						R.string.processing_loadingcontent_en);
			} else {
				str = globalconstant.context.getResources().getString(
						R.string.processing_loadingcontent_ar);
			}
			// The dialog has no button, so it closes itself after three seconds if
			// closeCustomDialog has not closed it first.
			openMessageDialog(str, "1", false);
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// URLs, cached blobs, decoded bitmaps and drawables all belong to deal_details, the
			// deal shown on this screen.
			dealDetails = deal_details;

			if (dealDetails != null) {
				int deal_id = deal_details.key;
				// An image is fetched only when its drawable is still null and its URL is not
				// empty. A download of two bytes or fewer is treated as a failure and changes
				// nothing.
				if (dealDetails.dealbmpdrawable == null && dealDetails.deal_image_android_URL != null && dealDetails.deal_image_android_URL.length() > 0) {
					byte[] b = getLogoImage(dealDetails.deal_image_android_URL);
					if (b != null && b.length > 2) {
						// The bytes are saved into the D_IMAGE_BLOB column of the deal's row,
						// keyed by DEALID, so the next opening can decode them in onCreate without
						// going to the network.
						globalconstant.dbhelper.insertImageForTable(
								"TB_UM_DEALS", "D_IMAGE_BLOB", "DEALID", b,
								deal_id);

						dealDetails.dealImage = b;
						Bitmap bmp = BitmapFactory.decodeByteArray(b, 0,
								b.length);

						deal_details.dealbmp = bmp;
						deal_details.dealbmpdrawable = new BitmapDrawable(
								deal_details.dealbmp);


					}
				}
				if (dealDetails.logobmpdrawable == null && dealDetails.logo_image_android_URL != null && dealDetails.logo_image_android_URL.length() > 0) {
					byte[] b = getLogoImage(dealDetails.logo_image_android_URL);
					if (b != null && b.length > 2) {
						// The logo bytes go into the C_IMAGE_BLOB column of the same deal row.
						globalconstant.dbhelper.insertImageForTable(
								"TB_UM_DEALS", "C_IMAGE_BLOB", "DEALID", b,
								deal_id);
						dealDetails.logoImage = b;
						deal_details.logobmp = BitmapFactory.decodeByteArray(b,
								0, b.length);

						deal_details.logobmpdrawable = new BitmapDrawable(
								deal_details.logobmp);

					
					}
				}
			}
			return null;
		}

		/**
		 * The image and logos are set from the drawables the background step left on deal_details.
		 * The deal image gets the same 90%-wide, fixed-height layout as in inintDealDetails. If no
		 * logo was downloaded, a null logo drawable clears the logo backgrounds.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			flagImagedownloadAsync = false;
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					if (deal_details != null) {
						if (deal_details.dealbmpdrawable != null) {

							imgdeal.setImageBitmap(deal_details.dealbmp);

							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									globalconstant.displayWidth * 90 / 100,
									height);

							layoutParams.gravity = Gravity.CENTER;
							imgdeal.setLayoutParams(layoutParams);
						}

						imglogo.setBackgroundDrawable(deal_details.logobmpdrawable);
						imglogoar.setBackgroundDrawable(deal_details.logobmpdrawable);
					}
					closeCustomDialog();
				}
			});
		}

	}

	/**
	 * Reads the whole response body one byte at a time into a growing buffer that starts at 500
	 * bytes. It returns null on any exception, and always closes the stream and disconnects an
	 * HTTP connection before it returns. It is static and touches no screen state, so the
	 * background task can call it.
	 */
	public static byte[] getLogoImage(String url) {
		URLConnection ucon = null;
		InputStream is = null;
		try {
			URL imageUrl = new URL(url);
			ucon = imageUrl.openConnection();

			is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			ByteArrayBuffer baf = new ByteArrayBuffer(500);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			return baf.toByteArray();
		} catch (Exception e) {
			Log.d("ImageManager", "Error: " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Log.d("ImageManager", "Error: " + e.toString());
				}
			}
			if (ucon instanceof HttpURLConnection)
				((HttpURLConnection) ucon).disconnect();
		}
		return null;
	}

	/**
	 * Scales the bitmap to exactly the given size, even if that changes its shape. For example,
	 * 400x200 to 200x200 uses scales of 0.5 and 1.0. It returns null if Bitmap.createBitmap
	 * throws.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = null;
		try {
			resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
					matrix, false);
		} catch (Exception e) {

		}
		// "RECREATE" THE NEW BITMAP
		return resizedBitmap;
	}


	/**
	 * The one dialog this screen shows. mIsDialogAlreadyDisplaying is true from show() until
	 * something dismisses it.
	 */
	private Dialog customDialog = null;
	private boolean mIsDialogAlreadyDisplaying = false;

	/**
	 * Any dialog still open is dismissed before a new one is built, so only one dialog is ever
	 * shown. The dialog is 70% of the display width. Without a button it closes itself after 3000
	 * ms; with a button, OK closes it and also finishes the screen when rescode contains "0".
	 */
	public void openMessageDialog(String strmsg, final String rescode,boolean p_isButtonNeedToShow) {

		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

		customDialog = new Dialog(globalconstant.context.getParent());

		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(globalconstant.displayWidth * 70 / 100,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);

		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		final SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		
		if (!p_isButtonNeedToShow) {
			btnDialogOK.setVisibility(View.GONE);
			// The timer keeps a reference to the dialog it was started for. The check before
			// dismissing means a timer from an older dialog cannot close a newer dialog that
			// replaced it.
			final Dialog timedDialog = customDialog;
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (customDialog != null && customDialog == timedDialog && mIsDialogAlreadyDisplaying) {
								customDialog.dismiss();
								mIsDialogAlreadyDisplaying = false;
							}

						}
					});
				}
			}, 3000);
		}
		
		
		tvAlertMsg.setText(strmsg);

		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok));
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
				if (rescode.contains("0")) {
					finish();
				}
			}

		});
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;
	}

	/**
	 * Closes whichever dialog is current after one second. The check and the dismiss run on the
	 * Timer's own thread.
	 */
	private void closeCustomDialog() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				if (customDialog != null && mIsDialogAlreadyDisplaying) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
				}
			}
		}, 1000);
	}

	/**
	 * Choice 0 loads the English fonts and sizes and choice 1 the Arabic ones; any other value
	 * changes nothing. Each call creates new typefaces from the assets. tvcompanyname always gets
	 * Helvetica bold and tvcompanynamear always gets Majalla bold, whatever the language.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvdealtitle.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"fonts/helveticaneuebold.ttf"));
			tvdealname.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvimgviewcontactinfo.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvcompanyname.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"fonts/helveticaneuebold.ttf"));
			tvcompanynamear.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majallab.ttf"));
			tvview.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvexpries.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvadded.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));

			// The main texts get the large size for the language, and the three detail labels
			// below get the small size.
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvdealtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvdealname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvimgviewcontactinfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvcompanyname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvcompanynamear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);

			tvview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvexpries.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvadded.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);

			break;
		
		
		case 1:

			tvtitleHeader.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvdealtitle.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majallab.ttf"));
			tvdealname.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majallab.ttf"));
			tvimgviewcontactinfo.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvcompanyname.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"fonts/helveticaneuebold.ttf"));
			tvcompanynamear.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majallab.ttf"));
			tvview.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvexpries.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvadded.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvdealtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvdealname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvimgviewcontactinfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvcompanyname.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvcompanynamear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);

			tvview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvexpries.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvadded.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sends the form fields ACTION=ADD, DEALID and UDID, encoded as UTF-8, to URL_updateDeals, and
	 * runs on the AsynchforPostviewCount background thread. deal_details.viewCount is changed only
	 * when the response is non-empty and a non-empty count can be read. Parsing and network errors
	 * are caught, and the connection manager is shut down in every case.
	 */
	public void postViewCount(int dealID) {
		
		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(globalconstant.URL_updateDeals);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("ACTION", "ADD"));
		nameValuePairs.add(new BasicNameValuePair("DEALID", String
				.valueOf(dealID)));
		nameValuePairs.add(new BasicNameValuePair("UDID",
				globalconstant.device_id));

		try {

			UrlEncodedFormEntity form = new UrlEncodedFormEntity(
					nameValuePairs, "UTF-8");
			httppost.setEntity(form);
			Log.d("myapp", "works till here. 2");
			try {
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				String xmlString = EntityUtils.toString(r_entity);
				if(xmlString!=null && xmlString.length()>0){
					DealCountHandler obj = new DealCountHandler();
					obj.getdealFlag(xmlString);
					// The count is read from a DealCountBean after DealCountHandler has parsed the
					// response, and is turned into an int with Integer.parseInt.
					DealCountBean details = new DealCountBean();
					System.err.println("count in View= "+ details.getDETAILS_COUNT());
					if(details.getDETAILS_COUNT()!=null && details.getDETAILS_COUNT().length()>0)
					deal_details.viewCount=Integer.parseInt(details.getDETAILS_COUNT());
					}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * A plain view that records its latest width and height in onSizeChanged and draws nothing
	 * more than the base View does.
	 */
	class MyCustomView extends View {

		  int viewWidth = 0;
		  int viewHeight = 0;

		  public MyCustomView(Context context) {
		   super(context);
		  }

		  @Override
		  protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		   super.onSizeChanged(xNew, yNew, xOld, yOld);
		   viewWidth = xNew;
		   viewHeight = yNew;
		  }

		  @Override
		  protected void onDraw(Canvas canvas) {
		   super.onDraw(canvas);
		  }

		}
	
	/**
	 * Fetches a linked deal that is not in the local database. It shows the progress dialog, asks
	 * the server to send the deal and its images to the database, then reads the deal back and
	 * sets up the screen.
	 */
	public class AsynchforUpdateDeals extends AsyncTask<Integer,Void,Void>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String str = null;
			if (globalconstant.isEnglishLanguage == true) {
				str = globalconstant.context.getResources().getString(
						R.string.processing_loadingcontent_en);

			} else {
				str = globalconstant.context.getResources().getString(
						R.string.processing_loadingcontent_ar);
			}
			openMessageDialog(str, "1", false);
		}
		@Override
		protected Void doInBackground(Integer... params) {
			UpdateHandlerForDeal SaxHandler = new UpdateHandlerForDeal();
			// The query is built by joining the device id and the deal id onto
			// URL_updateDealsListing. The deal id is the linkDealID passed in from onCreate.
			String url = globalconstant.URL_updateDealsListing + "UDID="+ globalconstant.device_id+"&DEALID="+params[0];
			SaxHandler.getupdateFlag(url);
			// A response code of "0", in any letter case, is the only case in which the local deal
			// table and its images are updated.
			if(UpdateBean.getRESPONSE_CODE()!=null && UpdateBean.getRESPONSE_CODE().equalsIgnoreCase("0")){
				globalconstant.dbhelper.updateDeal();
				globalconstant.dbhelper.updateDealImages();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// globalconstant.linkDealID is read before it is cleared. If the deal still cannot be
			// found, the dialog closes and the screen stays without deal details.
			DealDetails dealDetails = globalconstant.dbhelper.getDealsForID(globalconstant.linkDealID);
			globalconstant.linkDealID=0;
			closeCustomDialog();
			if (dealDetails != null) {
				
				
				deal_details = dealDetails;
				// Also published as globalconstant.deal_obj, because DealDetailsZoomImage shows
				// the image from there.
				globalconstant.deal_obj=deal_details;
				
				activity.runOnUiThread(
						new Runnable() {
							
							@Override
							public void run() {
								inintDealDetails();


								if (globalconstant.deal_obj != null)
									settext();
								}
							});
							
						
			}
		}
	}
	
	
}
