/*
 * Shows a full-screen advertisement image for four seconds and then moves on to the next screen.
 * The advertisement data and image bytes come from globalconstant. onResume schedules runn on
 * handler. Tapping Enter, tapping the ad, pressing back or reaching onStop cancels that timer, so
 * the screen is left only once. Tapping the ad either opens its web link or stores numeric client,
 * branch and promo ids in globalconstant before continuing. callNextScreen chooses the
 * demographics, language or tabs screen from saved preferences, and views and clicks are logged to
 * Flurry, Google Analytics and Localytics.
 */
package com.si.urbanMoon;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.after_splash.AboutYouActivity;
import com.si.urbanMoon.after_splash.LanguageActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.utils.syncBean;
import com.si.urbanMoon.views.SITextView;

import java.util.HashMap;
import java.util.Map;

public class Splash2 extends  MainBaseActivity  {
	

	SITextView tvEnter;
	ImageView imageview;
	Handler handler;
	Runnable runn ;
	RelativeLayout linforaddsplash;
	String downloadImageurl,weburl,CLIENT,BRANCH,PROMO;
	static int size;
	static boolean flagcontinue = false;
	AdvertisementDetails adv_obj;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		setContentView(R.layout.splash2);
		// Shared activity reference that timer tasks such as ParentCategoryDismissTask use to
		// reach the UI thread; onResume sets it again after returning from another screen.
		globalconstant.context=this;
		
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Full Page Advertisement View");
		tvEnter=(SITextView)findViewById(R.id.tvEnter);
		tvEnter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removing the pending auto-advance stops callNextScreen from starting a second
				// activity when the four-second timer fires later.
				handler.removeCallbacks(runn);
				callNextScreen();
				
			}
		}); 
		linforaddsplash=(RelativeLayout)findViewById(R.id.linforaddsplash);
		 // globalconstant.ObjForAdvertiseMent must already be set when this activity starts,
		 // because its fields are read here without a null check.
		 adv_obj=globalconstant.ObjForAdvertiseMent;
		
		CLIENT=adv_obj.client_id;
		BRANCH=adv_obj.branch_id;
		PROMO=adv_obj.promo_id;
		weburl=adv_obj.websitelink;
		

		if(globalconstant.isFlurry)
		{
			Map<String, String> hashacatviewed = new HashMap<String, String>();
			hashacatviewed.put(" Advertisement Name", adv_obj.advt_Name);
			FlurryAgent.logEvent("Advertisement Viewed",hashacatviewed);
		}
		
			
		UrbanMoonApplication.googleAnalyticsHashLog("Advertisement Viewed","Advertisement Name", adv_obj.advt_Name, null);
		
		String valueToHash = "Advertisement Name";
		String eventName = "Full Page Ad Views";
		
		Map<String,String> attributes = new HashMap<String, String>();
		attributes.put(valueToHash, adv_obj.advt_Name);
		globalconstant.localytics_log(attributes, eventName);
		
		globalconstant.toptodownanimation=true;
		// The ad image is decoded from the byte array in globalconstant.imgbyteforSplash2, which
		// must be non-null before onCreate runs.
		Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(globalconstant.imgbyteforSplash2, 0, globalconstant.imgbyteforSplash2.length));
		linforaddsplash.setBackgroundDrawable(d);		
		// The ad is clickable only when at least one of the client, branch or promo ids or the web
		// link is non-empty; otherwise only Enter or the timer leave the screen.
		if((CLIENT!=null && CLIENT.length()>0)||(BRANCH!=null && BRANCH.length()>0)||(PROMO!=null && PROMO.length()>0)||(weburl!=null && weburl.length()>0))
		{
			linforaddsplash.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {													
									// A non-empty web link wins over the ids: the browser opens
									// and the ids are not stored.
									if(weburl!=null && weburl.length()>0)
									{	
											if(globalconstant.isFlurry)
											{
													Map<String, String> hash = new HashMap<String, String>();
													hash.put(adv_obj.advt_Name, "W="+weburl);
													FlurryAgent.logEvent("Advertisement",hash);
												
											}																						
										String valueToHash = "Advertisement Name";
										String eventName = "Full Page Ad Clicks";
										
										Map<String,String> attributes = new HashMap<String, String>();
										attributes.put(valueToHash, adv_obj.advt_Name);
										globalconstant.localytics_log(attributes, eventName);
										
										UrbanMoonApplication.googleAnalyticsHashLog("Advertisement",adv_obj.advt_Name,"W="+weburl, null);
									
										handler.removeCallbacks(runn);
										Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
										startActivity(myIntent);
										finish();
										
									}
									else
									{
										// Each non-empty id must be a numeric string, because
										// Integer.parseInt throws on anything else. Any id that is
										// present sets isC2DMLink so later screens can follow the
										// link.
										if(CLIENT!=null && CLIENT.length()>0)
										{
											globalconstant.isC2DMLink=true;
											globalconstant.linkCLIENT=Integer.parseInt(CLIENT);
										}
										if(BRANCH!=null && BRANCH.length()>0)
										{
											globalconstant.isC2DMLink=true;
											globalconstant.linkBRANCH=Integer.parseInt(BRANCH);
										
										}										
										if(PROMO!=null && PROMO.length()>0)
										{
											globalconstant.isC2DMLink=true;
											globalconstant.linkPROMO=Integer.parseInt(PROMO);
									
										}
										handler.removeCallbacks(runn);
										
										
										// This path skips the demographics check in
										// callNextScreen. It goes to the tabs screen if the
										// language was already chosen, otherwise to
										// LanguageActivity.
										boolean isLanguageActivity = SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
												"isLanguageActivity", false);
										
										Intent main;
										if (isLanguageActivity) {
											main = new Intent(Splash2.this, UrbanmoonTabsScreen.class);
										} else {
											main = new Intent(Splash2.this, LanguageActivity.class);
										}
										startActivity(main);
										finish();
									}
													
				
				}
			});

	}
		// The timer objects are created after the click listeners but before onResume, the first
		// place that posts runn.
		handler = new Handler();
		runn =new Runnable() {
			
			@Override
			public void run() {
				// IsAddRequired is set only when the timer expires, not when the user taps Enter
				// or the ad.
				globalconstant.IsAddRequired=true;	
				callNextScreen();			
			}
		};
		
		
	
		

		if(globalconstant.isEnglishLanguage)
		{
			tvEnter.setText(getString(R.string.str_enter_en));
			tvEnter.setTypeface(globalconstant.face_en);
			tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		}
		else
		{
			tvEnter.setText(getString(R.string.str_enter_ar));
			tvEnter.setTypeface(globalconstant.face_ar);
			tvEnter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
			
	}
	public void callNextScreen() {
		
		// The default is true, so the demographics screen can appear only when getSHOWDEMOGRAPHICS
		// gives "1".
		boolean isDemographicFilled = true;
		boolean isLanguageActivity = SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
				"isLanguageActivity", false);
		
		syncBean objBean = new syncBean();
		if (objBean != null) {
			String showdemographics = String.valueOf(objBean
					.getSHOWDEMOGRAPHICS());
			if (showdemographics.equalsIgnoreCase("1")) {

				try {
					
					
					// If any read throws, the remaining reads are skipped and those globals keep
					// their earlier values.
					globalconstant.localyticsCountryIDValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsCountryID, "");
					globalconstant.localyticsCountryNameValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsCountryName, "");
					globalconstant.localyticsMaleFemaleValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsMaleFemale, "");
					globalconstant.localyticsAgeValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsAge, -1);
				
				} catch (Exception e) {
					
				}
				// A profile counts as filled only with a non-empty country name, an age of at
				// least 0 and a non-empty gender; the country ID is not checked. For example, an
				// age still at the default of -1 sends the user to AboutYouActivity.
				if (globalconstant.localyticsCountryNameValue != null && globalconstant.localyticsCountryNameValue.length() > 0 && globalconstant.localyticsAgeValue >=0 && globalconstant.localyticsMaleFemaleValue != null && globalconstant.localyticsMaleFemaleValue.length() > 0){
					isDemographicFilled = true;
				}else{
					isDemographicFilled = false;
				}

			}
		}
		
		Intent main;
		if (isDemographicFilled) {

			if (isLanguageActivity) {
				main = new Intent(this, UrbanmoonTabsScreen.class);
			} else {
				main = new Intent(this, LanguageActivity.class);
			}

		} else {
			main = new Intent(this, AboutYouActivity.class);
		}
		
		// finish removes the ad from the back stack, so pressing back on the next screen does not
		// return here.
		startActivity(main);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		if (globalconstant.isGoogleAnalytics) 
		{	 		
		 	UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The timer is cancelled while the activity is hidden and posted again in onResume, so it
		// never navigates from behind another screen.
		handler.removeCallbacks(runn);
		// isSplash2Initial is true only between onResume and onStop.
		globalconstant.isSplash2Initial=false;
		
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onEndSession(this);
		}
		
		
		if(globalconstant.isGoogleAnalytics)
		{
		}
		
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back clears flagforasync, so a running progressUpdate in either notification helper
		// calls completed instead of drawing more progress, and both download notifications are
		// cancelled. super.onKeyDown still runs afterwards.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			handler.removeCallbacks(runn);
			globalconstant.flagforasync=false;
			
			 if(globalconstant.mNotificationHelper!=null)
			 {
				 globalconstant.mNotificationHelper.completed();
			 }
			 if(globalconstant.mNotificationHelperforupdate!=null)
			 {
				 globalconstant.mNotificationHelperforupdate.completed();
			 }
			
			finish();
			
			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	@Override
	public void onResume() {
		// The flag is set before super.onResume, so it is already true while this screen is in the
		// foreground.
		globalconstant.isSplash2Initial=true;
		globalconstant.context=this;
		super.onResume();
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Full Page Advertisement View"); 
		// Removing the callback before posting keeps repeated resumes from queuing two runs; each
		// resume restarts the full 4000 ms wait.
		handler.removeCallbacks(runn);
		handler.postDelayed(runn,4000);
	}
	
	/**
	 * Sends the C2DM registration request from a background thread, passing a broadcast
	 * PendingIntent as the app identity together with a sender id.
	 */
	public class registerGCM extends AsyncTask<Void, Void, Void>
	{
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			Intent registrationIntent = new Intent(
					"com.google.android.c2dm.intent.REGISTER");
			Log.i("C2DM","start registration process");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(
					Splash2.this, 0, new Intent(), 0));
			registrationIntent.putExtra("sender", "YOUR_GCM_SENDER_ID");
			startService(registrationIntent);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
		}
	
	}

@Override
protected void onDestroy() {
	System.gc();
	Runtime.getRuntime().gc();
	// Either helper may be null, and the catch absorbs the resulting exception. If the first call
	// throws, the second helper's completed is skipped.
	try {
		globalconstant.mNotificationHelper.completed();
		globalconstant.mNotificationHelperforupdate.completed();
	} catch (Exception e) {
		e.printStackTrace();
	}
super.onDestroy();
}
}
