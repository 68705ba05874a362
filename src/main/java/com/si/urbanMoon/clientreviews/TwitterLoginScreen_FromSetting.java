/*
 * Runs a registration screen opened from the settings tab: the user name comes from the launching
 * intent, while email, gender and age are entered here, checked, and posted as a form to the
 * registration URL by a background task. The layout holds an English and an Arabic copy of most
 * controls; SetText and setFontFaceTypeToViews switch visibility, hints, gravity and fonts
 * whenever the language flag in globalconstant changes, and the gender highlight is reapplied from
 * flagindex. Input travels from the submit handler to postTask through static fields, and the
 * server reply comes back in the static xmlString, which onPostExecute reads to store registration
 * data, show a message or open the account screen in the parent TabGroupActivity. Dialogs and link
 * clicks are built on globalconstant.context's parent, so onCreate and onResume point that at this
 * activity.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.AgeVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Screen activity built on HeaderFooter; its own layout is inflated into the lldata container, and
 * every other view reference below is looked up from that inflated content.
 */
public class TwitterLoginScreen_FromSetting extends HeaderFooter 
{
	ViewGroup vg;
	SITextView tvtitleHeader,tv;
	SIEditText edtusername,edtemailadd,edtpassword;
	SITextView tvgender,tvgenderar;
	SIButton btnmale,btnfemale,btnsignup,btnmalear,btnfemalear;
	SITextView tvage,tvagear;
	SITextView tvstatic1;
	Dialog customDialog=null,ageDialog=null;
	/**
	 * Gender choice: 0 means none picked yet, 1 male, 2 female. Both button rows, SetText and the
	 * submit handler read it, so it must be set before the matching setMaleValue or setFemaleValue
	 * call.
	 */
	int flagindex = 0;
	/**
	 * Static so the values captured on the UI thread by the submit handler can be read by
	 * postTask.doInBackground on its worker thread; onPostExecute reads age and gender again for
	 * analytics.
	 */
	static String uname="",email="",passwrd="",gender="",age="";
	static int appid= 0;
	/**
	 * Raw reply body from the last registration post; postforTwitter sets it to null on any
	 * failure, and onPostExecute treats null or empty as no response.
	 */
	static 	String xmlString;
	/**
	 * Index into ages chosen in the picker dialog, or -1 until a choice is made. Only the picker
	 * callback in selectAge sets it; the submit handler refuses to post while it is negative.
	 */
	int mCurrentSelectedAgeIndex =-1; 

	// Languagebutton
	// Header
	private ImageButton langBtn;
	ImageButton imgbtnsetting;
	private ImageView imgViewBackEn;
	
	LinearLayout linen,linar;
	
	// Arabic icons and textview
	private ImageButton imgbtnchangelangArabic;
	private ImageView imgViewBackAr;
	SITextView agespinner;
	SITextView agespinnerar;
	
	// age picker
	private String[] ages;
	LinearLayout llAgeContainerEn,llAgeContainerAr;
	Typeface mFontFace;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
/**
 * True between customDialog.show() and its dismissal through OK or closeCustomDialog;
 * closeCustomDialog checks it before dismissing.
 */
private boolean mIsDialogAlreadyDisplaying = false;
	

	/**
	 * Builds the screen, fills the age list, restores saved gender and age, and wires every click
	 * handler. Order matters: views are looked up only after inflation, and fonts and default
	 * button colours are applied before SetText reapplies any existing gender highlight.
	 */
	@SuppressLint("CutPasteId")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout is inflated into lldata on the next line, so the findViewById calls that
		// follow only find this screen's views after it.
		vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.twitter_login_screen_new,vg);
		registerBaseActivityReceiver();
		// openMessageDailog and the terms-of-service link build on
		// globalconstant.context.getParent(), so it must point at this activity before any dialog
		// can appear.
		globalconstant.context=this;
		// Clears any previous age selection held by the application, so SetText does not copy a
		// stale age into the fields.
		UrbanMoonApplication.getInstance().setAgeVo(null);
		mGaInstance = GoogleAnalytics.getInstance(this);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Twitter Registration View");
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tv=(SITextView)findViewById(R.id.tv);
		edtusername=(SIEditText)findViewById(R.id.edtusername);
		edtemailadd=(SIEditText)findViewById(R.id.edtemailadd);
		edtpassword=(SIEditText)findViewById(R.id.edtpassword);
		tvgender=(SITextView)findViewById(R.id.tvgender);
		tvgenderar=(SITextView)findViewById(R.id.tvgenderar);
		agespinner=(SITextView)findViewById(R.id.agespinner);
		agespinnerar=(SITextView)findViewById(R.id.agespinnerar);
		tvage=(SITextView)findViewById(R.id.tvage);
		tvagear=(SITextView)findViewById(R.id.tvagear);
		tvstatic1=(SITextView)findViewById(R.id.tvstatic1);
		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		linen = (LinearLayout) findViewById(R.id.linen);
		linar = (LinearLayout) findViewById(R.id.linar);
		btnmale=(SIButton)findViewById(R.id.btnmale);
		btnfemale=(SIButton)findViewById(R.id.btnfemale);
		
		btnmalear=(SIButton)findViewById(R.id.btnmalear);
		btnfemalear=(SIButton)findViewById(R.id.btnfemalear);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		btnsignup=(SIButton)findViewById(R.id.btnsignup);
		
		llAgeContainerEn= (LinearLayout)findViewById(R.id.llAgeContainerEn);
		llAgeContainerAr = (LinearLayout)findViewById(R.id.llAgeContainerAr);

		imgbtnsetting.setVisibility(View.INVISIBLE);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		// Set on create and cleared in onPause; other code reads this shared flag.
		globalconstant.IsSetting = true;

		// Age picker data
		ages = new String[53];
		// Fills 53 labels starting at 13: index 0 gives "13", index 51 gives "64", and the last
		// index 52 gives "65+", the only label with a suffix.
		for (int i =0;i<ages.length;i++) {
			if(i<(ages.length-1)) 
				ages[i] = (i+13)+"";
			else
				ages[i] = (i+13)+"+";
		}
		
		// Typeface choice 0 is English and 1 is Arabic, matching setFontFaceTypeToViews.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
		}else{
			setFontFaceTypeToViews(1);
		}
		
		
		
		// Both rows start unselected; SetText then highlights one only if flagindex is already 1
		// or 2.
		setMaleAndFemaleDefaultValue();
		setMaleAndFemaleDefaultValueAr();
		SetText();

		btnmale.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				flagindex = 1;
				setMaleValue();
			}
		});
		btnfemale.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				flagindex = 2;
				setFemaleValue();
			}
		});
		// Arabic
		btnmalear.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				flagindex = 1;
				setMaleValueAr();
			}
		});
		btnfemalear.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				flagindex = 2;
				setFemaleValueAr();
			}
		});
		// age picker implementation
		tvage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectAge();
			}
		});
		tvagear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectAge();
			}
		});
		
		// Restores values saved in preferences, with -1 and an empty string as defaults when
		// nothing was stored. Any exception is swallowed, leaving the previous global values in
		// place.
		try {
			globalconstant.localyticsAgeValue=SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
					globalconstant.localyticsAge, -1);
			globalconstant.localyticsMaleFemaleValue=SharedPrefrenceUtil.getPrefrence(getApplicationContext(),
					globalconstant.localyticsMaleFemale, "");
		} catch (Exception e) {
			
		}
		
		// A stored index of zero or more picks its label from globalconstant.mAge. This only fills
		// the text views; mCurrentSelectedAgeIndex stays -1, so submitting still requires a pick
		// from the dialog.
		if(globalconstant.localyticsAgeValue>=0)
		{
			String age=globalconstant.mAge[globalconstant.localyticsAgeValue];
			tvage.setText(age);
			tvagear.setText(age);
		}
		if (globalconstant.localyticsMaleFemaleValue!=null && globalconstant.localyticsMaleFemaleValue.length()>0) {
			// Any non-empty stored value other than "Male", compared without case, selects female.
			// Both rows are updated so switching language keeps the same choice.
			if(globalconstant.localyticsMaleFemaleValue.equalsIgnoreCase("Male"))
			{
				flagindex = 1;
				setMaleValue();
				setMaleValueAr();
			}
			else
			{
				flagindex = 2;
				setFemaleValue();
				setFemaleValueAr();
			}
		}
		  
		btnsignup.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// Checks run in order: network, email present, email format, gender, then age.
				// Only the first failing check shows a message, and the post starts only when all
				// pass.
				if (globalconstant.isNetworkAvailable(TwitterLoginScreen_FromSetting.this)) 
				{
					// The user name is taken from the intent extra "username", not from the
					// edtusername field, and the password is always sent empty from here.
					uname = getIntent().getStringExtra("username");
					email = edtemailadd.getText().toString().trim();
					passwrd="";
					appid = splash1.getAppID();
					// Age is read from whichever text view the current language shows; both hold
					// the same label after a pick, e.g. "65+" for the last entry.
					if(globalconstant.isEnglishLanguage)
						age=tvage.getText().toString();
					else
						age=tvagear.getText().toString();
					// flagindex 1 maps to "M" and 2 to "F"; 0, when neither gender button was
					// pressed, leaves gender empty.
					gender = (flagindex == 1) ? "M" : (flagindex == 2) ? "F" : "";
					
					if(email != null && email.length() >0){
						if (!isEmailValid(email)) 
							openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.alert_useremailinvalid_en):getResources().getString(R.string.alert_useremailinvalid_ar), 1,false,false,false);
						else if( gender.length()<=0)
							openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.alert_gendernotselected_en):getResources().getString(R.string.alert_gendernotselected_ar), 1,false,false,false);
						else if(mCurrentSelectedAgeIndex<0)
							openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.alert_agenotselected_en):getResources().getString(R.string.alert_agenotselected_ar), 1,false,false,false);
						else{
							// Runs postforTwitter off the UI thread; onPreExecute shows the
							// progress dialog first.
							new postTask().execute();
						}
					}
					else
						openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.alert_useremailempty_en):getResources().getString(R.string.alert_useremailempty_ar), 1,false,false,false);
				}
				else
					openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.network_en):getResources().getString(R.string.network_ar), 1,false,false,false);
			}
		});

     // The shared header back button is hidden; the language-specific back images below make the
     // tab bar visible again and close this screen.
     ImageView imagevback=(ImageView)findViewById(R.id.imgbtnback);
     imagevback.setVisibility(View.GONE);
     imgViewBackEn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			 }
		});
     imgViewBackAr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			 }
		});
		 

     //language button
     langBtn.setOnClickListener(new OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// Switches to Arabic only while English is active; in either case SetText re-lays out
			// the rows and the main screen title is refreshed.
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			if (globalconstant.isFlurry)
				FlurryAgent.logEvent("LanguageBtnPressed");
			if (globalconstant.isGoogleAnalytics) {
				HashMap<String, String> tempStoredPairs = new HashMap<String, String>();
				tempStoredPairs.put("&ec", "LanguageBtnPressed");
				mGaTracker.send(tempStoredPairs);
				UrbanMoonApplication.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);
			}
			
			if (globalconstant.isEnglishLanguage) {
				globalconstant.isEnglishLanguage = false;
				// Language code 1 is stored for Arabic and 0 for English, matching the other
				// button.
				splash1.saveAppLanguage(1);
				tvtitleHeader.setText(getString(R.string.register_ar));
				imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
				setFontFaceTypeToViews(1);
			}
			SetText();
			globalconstant.mainscreen.changeTitle();
		}
	});
     
     
 	//language button
	imgbtnchangelangArabic.setOnClickListener(new OnClickListener()

	 {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// Mirror of the language button above: switches to English only while Arabic is
			// active, then refreshes the same views.
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			if (globalconstant.isFlurry)
				FlurryAgent.logEvent("LanguageBtnPressed");
			if (globalconstant.isGoogleAnalytics) {
				HashMap<String, String> tempStoredPairs = new HashMap<String, String>();
				tempStoredPairs.put("&ec", "LanguageBtnPressed");
				mGaTracker.send(tempStoredPairs);
				UrbanMoonApplication.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);
			}
			
			if (!globalconstant.isEnglishLanguage) {
				globalconstant.isEnglishLanguage = true;
				splash1.saveAppLanguage(0);
				tvtitleHeader.setText(getString(R.string.register_en));
				langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
				setFontFaceTypeToViews(0);
			}
			SetText();
			globalconstant.mainscreen.changeTitle();
			
		}
	});


	}
	/**
	 * Shows the ages list as a dialog built on the parent activity, with a language-specific
	 * title. Picking an item records its index and writes its label into both age views; the
	 * dialog is sized to 70% by 50% of the display.
	 */
	private void selectAge() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		
		TextView title = new TextView(getParent());
		title.setBackgroundColor(getResources().getColor(R.color.eng_arabic));
		title.setPadding(20, 20, 20, 20);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		if (globalconstant.isEnglishLanguage) {
			title.setText(getString(R.string.str_pickagelabel_en));
			title.setTypeface(globalconstant.face_en);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			title.setText(getString(R.string.str_pickagelabel_ar));
			title.setTypeface(globalconstant.face_ar);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
		
		builder.setCustomTitle(title);
		
		//Build adapter
		ArrayAdapter<String> agelist = new ArrayAdapter<String>(getParent(),R.layout.layout_ageselection,R.id.tvAge,ages);
		// which is the list position, so position 0 stores "13" and position 52 stores "65+" in
		// both views.
		builder.setAdapter(agelist, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mCurrentSelectedAgeIndex=which;
				tvage.setText(ages[mCurrentSelectedAgeIndex]);
				tvagear.setText(ages[mCurrentSelectedAgeIndex]);
			}
		});
		ageDialog = builder.create();
		ageDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_forgotpasswordbg));
		ageDialog.setCancelable(true);
		ageDialog.setCanceledOnTouchOutside(true);
		//Override dialog animation
		ageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		// Copying the current attributes keeps the animation set above while only width and height
		// are overridden; e.g. a 1080 px wide display gives 1080*70/100 = 756 px.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(ageDialog.getWindow().getAttributes());
		lp.width = globalconstant.displayWidth * 70/100;
		lp.height = globalconstant.displayheight * 50/100;
		ageDialog.show();
		ageDialog.getWindow().setAttributes(lp);
	}

	/**
	 * Clears the highlight on the English row: no background, both labels in the base colour.
	 */
	private void setMaleAndFemaleDefaultValue() 
	{
		btnfemale.setBackgroundColor(Color.TRANSPARENT);
		btnmale.setBackgroundColor(Color.TRANSPARENT);
		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));
		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));
		
	}
	/**
	 * Same reset for the Arabic row.
	 */
	private void setMaleAndFemaleDefaultValueAr() 
	{
		btnfemalear.setBackgroundColor(Color.TRANSPARENT);
		btnmalear.setBackgroundColor(Color.TRANSPARENT);
		btnfemalear.setTextColor(getResources().getColor(R.color.eng_arabic));
		btnmalear.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Highlights male on the English row with the drawable of the active language and clears
	 * female; call after setting flagindex to 1.
	 */
	private void setMaleValue() 
	{
		if (globalconstant.isEnglishLanguage) {
			btnmale.setBackgroundResource(R.drawable.lang_eng_selected);
		}else{
			btnmale.setBackgroundResource(R.drawable.lang_arabic_selected);
		}
		
		btnfemale.setBackgroundColor(Color.TRANSPARENT);
		btnmale.setTextColor(getResources().getColor(R.color.white));
		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Arabic-row version of setMaleValue, with the same drawable choice by language.
	 */
	private void setMaleValueAr() 
	{
		if (globalconstant.isEnglishLanguage) {
			btnmalear.setBackgroundResource(R.drawable.lang_eng_selected);
		}else{
			btnmalear.setBackgroundResource(R.drawable.lang_arabic_selected);
		}
		btnfemalear.setBackgroundColor(Color.TRANSPARENT);
		btnmalear.setTextColor(getResources().getColor(R.color.white));
		btnfemalear.setTextColor(getResources().getColor(R.color.eng_arabic));
	}
	/**
	 * Highlights female and clears male; the female button takes the opposite drawable to the one
	 * male gets in the same language.
	 */
	private void setFemaleValue() 
	{
		if (globalconstant.isEnglishLanguage) {
			btnfemale.setBackgroundResource(R.drawable.lang_arabic_selected);
		}else{
			btnfemale.setBackgroundResource(R.drawable.lang_eng_selected);
		}
		btnmale.setBackgroundColor(Color.TRANSPARENT);
		btnfemale.setTextColor(getResources().getColor(R.color.white));
		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));
		
	}
	/**
	 * Arabic-row version of setFemaleValue.
	 */
	private void setFemaleValueAr() 
	{
		if (globalconstant.isEnglishLanguage) {
			btnfemalear.setBackgroundResource(R.drawable.lang_arabic_selected);
		}else{
			btnfemalear.setBackgroundResource(R.drawable.lang_eng_selected);
		}
		btnmalear.setBackgroundColor(Color.TRANSPARENT);
		btnfemalear.setTextColor(getResources().getColor(R.color.white));
		btnmalear.setTextColor(getResources().getColor(R.color.eng_arabic));
		
	}
	
	
	// Set images and text view according to selected language(English and
		// Arabic)
		public void SetText() {
			// English shows the English row, back image and age container and hides the Arabic
			// ones; the else branch does the reverse. The gender highlight is redrawn on the
			// visible row from flagindex.
			if (globalconstant.isEnglishLanguage) {
				langBtn.setBackgroundResource(R.drawable.language_arabic);
				imgbtnchangelangArabic
						.setBackgroundResource(R.drawable.language_arabic);
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.GONE);
				agespinner.setText(getString(R.string.Age_en));
				agespinner.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				llAgeContainerEn.setVisibility(View.VISIBLE);
				llAgeContainerAr.setVisibility(View.GONE);
				linar.setVisibility(View.GONE);
				linen.setVisibility(View.VISIBLE);
				if (flagindex == 1) {
					setMaleValue();
				} else if (flagindex == 2) {
					setFemaleValue();
				}
				
			} else {
				langBtn.setBackgroundResource(R.drawable.language_english);
				imgbtnchangelangArabic
						.setBackgroundResource(R.drawable.language_english);
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				imgViewBackEn.setVisibility(View.GONE);
				imgViewBackAr.setVisibility(View.VISIBLE);
				agespinner.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				agespinner.setText(getString(R.string.Age_ar));
				llAgeContainerEn.setVisibility(View.GONE);
				llAgeContainerAr.setVisibility(View.VISIBLE);
				linar.setVisibility(View.VISIBLE);
				linen.setVisibility(View.GONE);
				if (flagindex == 1) {
					setMaleValueAr();
				} else if (flagindex == 2) {
					setFemaleValueAr();
				}
				 
			}
			
			// setting age value
			if (mCurrentSelectedAgeIndex<0) {
				// With no picker choice yet, the age text comes from the application's AgeVo,
				// using its English or Arabic selection, and is stored under "RegisterAgeValue".
				// onCreate clears AgeVo, so this runs only if something sets it while the screen
				// is open.
				AgeVo getAgeVo = UrbanMoonApplication.getInstance().getAgeVo();
				if (getAgeVo!=null) {
					String strAgeValue = "";
					if (globalconstant.isEnglishLanguage) {
						strAgeValue = UrbanMoonApplication.getInstance().getGetAgeVoSelectionEnglish().ageValue;
					}else {
						strAgeValue = UrbanMoonApplication.getInstance().getGetAgeVoSelectionArabic().ageValue;
					}
					tvage.setText(strAgeValue);
					tvagear.setText(strAgeValue);
					SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "RegisterAgeValue", strAgeValue);
				}
			}else{
				// A picker choice always wins over AgeVo, so a language switch keeps the chosen
				// label.
				tvage.setText(ages[mCurrentSelectedAgeIndex]);
				tvagear.setText(ages[mCurrentSelectedAgeIndex]);
			}
			// Hints and texts are set in code per language, and field gravity follows reading
			// direction: left for English, right for Arabic.
			if (globalconstant.isEnglishLanguage) {
				tv.setText("Just one more step and you're done");
				edtusername.setHint("*Username");
				edtusername.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				edtemailadd.setHint("*Email Address");
				edtemailadd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				edtpassword.setHint("*Password");
				edtpassword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				tvgender.setHint("Gender:");
				tvage.setHint("Age");
				
			// text view for "bY clicking" ...
				tvstatic1.setText(Html.fromHtml("By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>."));
				// The plain setText above is replaced by setTextViewHTML on the next line, which
				// swaps the link span for one that opens the terms screen.
				tvstatic1.setGravity(Gravity.TOP | Gravity.LEFT
						| Gravity.CENTER_HORIZONTAL);
				setTextViewHTML(tvstatic1,"By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>.");
				btnsignup.setText(getString(R.string.submit_en));
				
			} else {
				
				tv.setText("الخطوة الأخيرة");
				edtusername.setHint("*إسم المستخدم ");
				edtusername.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				edtemailadd.setHint("*البريد الإلكتروني ");
				edtemailadd.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				edtpassword.setHint("كلمة السر *");
				edtpassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				tvgender.setHint(" :الجنس");
				tvage.setHint("العمر");
				
			// text view for "عند الضغط" ...
				tvstatic1.setText(Html.fromHtml("</a>عند الضغط على الزر في الأسفل، تؤكد موافقتك لشروط وأ</u><حكام إربا<a href=\"\"><u> مون."));
				tvstatic1.setGravity(Gravity.TOP | Gravity.RIGHT
						| Gravity.CENTER_HORIZONTAL);
				// The Arabic branch passes its own markup to setTextViewHTML, so only the spans
				// parsed from that string become clickable.
				setTextViewHTML(tvstatic1,"</a>عند الضغط على الزر في الأسفل، تؤكد موافقتك لشروط وأحكام إربان</u><a href=\"\"><u> مون.");
				btnsignup.setText(getString(R.string.submit_ar));

			}

		}

	/**
	 * Parses the HTML, then replaces each URLSpan with a click handler that stays in the app.
	 * LinkMovementMethod is needed for the TextView to deliver taps to those spans; with an empty
	 * href the default span would have no target.
	 */
	protected void setTextViewHTML(SITextView text, String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
		for(URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}
	/**
	 * The replacement span keeps the original start, end and flags so the same characters stay
	 * underlined and clickable. Its click opens Termofservices as a child of the parent
	 * TabGroupActivity under the "Setting" id.
	 */
	protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				Intent termsofserviceIntent = new Intent(globalconstant.context.getParent(), Termofservices.class);
				((TabGroupActivity)globalconstant.context.getParent()).startChildActivity("Setting",termsofserviceIntent);
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	/**
	 * Accepts, ignoring case, a local part of word characters, dots, plus and minus, then "@", one
	 * or more groups of word characters or hyphens each ending in a dot, and a final run of at
	 * least two letters. A domain without a dot, or ending in a digit, fails.
	 */
	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Shows a bottom popup with a wheel of ages 13 to 64 plus "65+", 53 items in all. Each wheel
	 * change writes the item's label into agespinner; Done only dismisses the popup.
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("WrongViewCast")
	public void showMenuPopup(Activity activity) {
		// Instantiate the popup.xml layout file
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.picker_age_menu,
				(ViewGroup) activity.findViewById(R.id.chng_bg_popup_menu));

		final PopupWindow popup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

		popup.setAnimationStyle(R.style.Animation_InOut);
		popup.update();
		popup.setOutsideTouchable(false);
		popup.showAtLocation((ViewGroup) activity.findViewById(R.id.signuplin),
				Gravity.BOTTOM, 0, 0);

		SITextView popuptexttitle = (SITextView) popupView
				.findViewById(R.id.texttitle);

		if (globalconstant.isEnglishLanguage) {
			popuptexttitle.setText("Pick Age");
		} else {
			popuptexttitle.setText(getResources().getString(R.string.pickage));
		}
		final WheelView country = (WheelView) popupView
				.findViewById(R.id.ageWheel);
		country.setVisibleItems(5);
		final ArrayList<String> ageList = new ArrayList<String>();
		// Loop stops at 65: i == 65 adds "65+", every lower value its number, so index n holds age
		// 13 + n.
		for (int i = 13; i < 66; i++) {
			if (i == 65) {
				ageList.add("65+");
			}else {
				ageList.add(String.valueOf(i));
			}
		}
		country.setViewAdapter(new CountryAdapter(this, ageList));
		String text = agespinner.getText().toString();
		// An empty agespinner gets "13" first, the label of wheel item 0, where the wheel is set
		// below.
		if (text == null || text.length() <= 0)
			agespinner.setText("13");

		agespinner.setBackgroundDrawable(null);
		country.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.err.println("Old Value..." + oldValue + "...."
						+ "New Value..." + "" + newValue);
				agespinner.setText(ageList.get(newValue));

			}
		});

		country.setCurrentItem(0);

		final SIButton cancel = (SIButton) popupView.findViewById(R.id.btnDone);
		if (globalconstant.isEnglishLanguage) {
			cancel.setText("Done");
		} else {
			cancel.setText("تم");
		}
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				popup.dismiss();

			}
		});

	}

	/**
	 * Runs on the postTask worker thread. A 200 body goes into the static xmlString. Any other
	 * status, or a network error, is printed and clears xmlString. The link string
	 * is built only for logging; the request itself is a form POST.
	 */
	public void postforTwitter(String APP_UDID,String USERNAME,String EMAIL,String GENDER,String AGE,String PASSWORD) 
	{
		// The request sends eight form fields with TYPE "TW"; PASSWORD is sent as a single space
		// whatever the PASSWORD argument holds.
		String link = globalconstant.URL_UserRegistration + "&USERNAME="+ USERNAME + "&EMAIL=" + EMAIL
				+ "&GENDER=" + GENDER + "&AGE="	+ AGE + "&APP_UDID="+ APP_UDID + "&TYPE=TW&UDID="	+ globalconstant.device_id;

		System.err.println("Final Link..." + link);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));
		// The "65+" label becomes "65" so the server receives a plain number; every other label,
		// or null, is sent as is.
		if (AGE!=null && AGE.equalsIgnoreCase("65+")) {
			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		}else
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		nameValuePairs.add(new BasicNameValuePair("TYPE", "TW"));
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", " "));
		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));

		try {
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
			httppost.setEntity(form);

			Log.d("myapp", "works till here. 2");
			try {
				// A 200 reply is copied whole into xmlString; any other status closes the body and
				// throws, which the catch below turns into xmlString = null.
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == 200) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					xmlString = out.toString();
				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (Exception e) {
				e.printStackTrace();
				xmlString = null;
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections whether the post succeeded or failed.
			httpclient.getConnectionManager().shutdown();
		}
	}
	/**
	 * Non-cancelable alert on globalconstant.contTab asking the user to reopen the app. OK ends
	 * the process; Cancel only closes the alert.
	 */
	public void openForcedCloseDailog() 
	{

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);

		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		// Icon and message of the alert dialog
		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon)).setMessage("Please close and open your application for viewing your reviews")
		// Setting Positive "OK" Button

		.setPositiveButton("OK", new DialogInterface.OnClickListener() 

		{
	
			public void onClick(DialogInterface dialog, int id) 
			{
				// Cancel Alert Dialog
				dialog.cancel();
				// Ends the whole process, not just this activity.
				System.exit(0);

			}
		})
		// Setting Negative "Cancel" Button
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener()

						{

							public void onClick(DialogInterface dialog, int id) 
							{
								dialog.cancel();
							}
						});

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() 
		{
			@Override
			public void onShow(DialogInterface dialog) 
			{
				globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		}); 
		alertDialog.show();

	}
	/**
	 * Customized alert Dialog with animation
	 * 
	 * @param strmsg
	 * @param responceCode
	 * @param isBtn1Need2Show
	 * @param isBtn2Need2Show
	 * @param isProgressBarNeed2Show
	 */
	public void openMessageDailog(String strmsg,final int responceCode,boolean isBtn1Need2Show,boolean isBtn2Need2Show,boolean isProgressBarNeed2Show)
	{
		// Any dialog already shown is dismissed first, so the progress dialog from postTask is
		// replaced by the result message rather than stacked under it.
		closeCustomDialog();
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// Width is 70% of the display width with the multiply done first, e.g. 720*70/100 = 504
		// px; height wraps content.
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70/100), LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ImageView ivTopAlertSymbol = (ImageView) customDialog.findViewById(R.id.ivTopAlertSymbol);// Alert/failure image view
		ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog.findViewById(R.id.pbTopProgressSymbol);// processing/loading progress bar view
		SITextView tvAlertMsg =  (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel =(SIButton) customDialog.findViewById(R.id.btnDialogCancel);
		
		if (isProgressBarNeed2Show) {
			ivTopAlertSymbol.setVisibility(View.GONE);
			pbTopProgressSymbol.setVisibility(View.VISIBLE);
		}
		else{
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			pbTopProgressSymbol.setVisibility(View.GONE);
		}
		
		if (isBtn1Need2Show) {
			btnDialogOK.setVisibility(View.VISIBLE);
		}else{
			btnDialogOK.setVisibility(View.GONE);
		}
		
		
		if (isBtn2Need2Show) {
			btnDialogCancel.setVisibility(View.VISIBLE);
		}else{
			btnDialogCancel.setVisibility(View.GONE);
		}
		
		//Set App specific msg
		tvAlertMsg.setText(strmsg);
		
		
		//Set font
		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			
		}else{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying=false;
				
				// Code 2 closes this screen when OK is pressed; every call in this activity passes
				// 0 or 1, which only dismiss.
				if (responceCode==2) {
					
					finish();
				}
			}
		});
		
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;
	}
	
	/**
	 * Dismisses the custom alert dialog if it is displayed
	 */
	private void closeCustomDialog() 
	{
		// Relies on the flag rather than isShowing(); the flag is reset on OK and here.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}
	
	/**
	 * Alert with a text view message and one OK button labelled by language. Code 1 only
	 * dismisses; code 2 closes two activities from the parent tab group and then starts MyAccount
	 * under the "Setting" id.
	 */
	public void openTipOftheDailog(String strmsg,final int responceCode ) 
	{

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);

		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		// Icon Of Alert Dialog
		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));
		// TextView
		alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.context, strmsg));
		// When Language is English
		if (globalconstant.isEnglishLanguage) 
		{
			// Setting Positive "OK" Button
			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					if (responceCode==1) {
						
						dialog.dismiss();
					}
					else if(responceCode ==2){
						
						Intent i=new Intent(globalconstant.context.getParent(),MyAccount.class);
						TabGroupActivity parentActivity = ((TabGroupActivity)globalconstant.context.getParent()); 
						// Two closeActivity calls remove two child screens before the account
						// screen is pushed.
						parentActivity.closeActivity();
						parentActivity.closeActivity();
						parentActivity.startChildActivity("Setting",i);

					}
				}

			});
		} else {
			alertDialogBuilder.setPositiveButton(globalconstant.context.getResources().getString(R.string.ok_ar),
							new DialogInterface.OnClickListener() {
	
								public void onClick(DialogInterface dialog,
										int id) {
									
									if (responceCode==1) {
										
										dialog.dismiss();
									}
									else if(responceCode ==2){
										
										Intent i=new Intent(globalconstant.context.getParent(),MyAccount.class);
										TabGroupActivity parentActivity = ((TabGroupActivity)globalconstant.context.getParent()); 
										parentActivity.closeActivity();
										parentActivity.closeActivity();
										parentActivity.startChildActivity("Setting",i);

									}
								}
							});
		}

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() 
		{
			@Override
			public void onShow(DialogInterface dialog) 
			{

				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);

			}
		});
		alertDialog.show();

	}
	/**
	 * Starts the analytics sessions only when their global switches are on; onStop ends them under
	 * the same checks.
	 */
	@Override
	protected void onStart() 
	{
		super.onStart();
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		if(globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		if(globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
        // Dismisses both dialogs when the screen leaves view so none stays attached to a stopped
        // activity.
        if (ageDialog != null && ageDialog.isShowing()) {
			ageDialog.dismiss();
		}
		closeCustomDialog();
	}
	
	
	/**
	 * Posts the same registration form with TYPE "UM", the given password, the client id, version
	 * number and LANGUAGE. A 200 body goes into xmlString; on failure xmlString keeps its earlier
	 * value.
	 */
	public void postLike(String APP_UDID,String USERNAME,String EMAIL,String GENDER,String AGE,String PASSWORD,String clientID,String versionNumber) 
	{
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));
		// "65+" is sent as "65", as in postforTwitter.
		if (AGE!=null && AGE.equalsIgnoreCase("65+")) {
			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		}else
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
	
		nameValuePairs.add(new BasicNameValuePair("TYPE", "UM"));
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", PASSWORD));
		nameValuePairs.add(new BasicNameValuePair("UDID",globalconstant.device_id));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID",clientID));
		nameValuePairs.add(new BasicNameValuePair("CurrentVersionID",versionNumber));
		// LANGUAGE is "1" while English is active and "2" otherwise.
		if(globalconstant.isEnglishLanguage){
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE","1"));
		}else{
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE","2"));	
		}

		
		// Built only for the log line below; the request body comes from nameValuePairs.
		String link = globalconstant.URL_UserRegistration + 
				"&USERNAME="+ USERNAME + 
				"&EMAIL=" + EMAIL+ 
				"&GENDER=" + GENDER + 
				"&AGE=" + AGE +
				"&APP_UDID="+ APP_UDID + 
				"&TYPE=\"UM\"&UDID="+ globalconstant.device_id + 
				"&clientid="+clientID+
				"&CurrentVersionID"+versionNumber;
        if(globalconstant.isEnglishLanguage)
        	link+="&LANGUAGE=1";
		else
			link+="&LANGUAGE=2";
			
		System.err.println("Final Link..." + link);
		
		try {
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
			httppost.setEntity(form);

			Log.d("myapp", "works till here. 2");
			try {
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == 200) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					xmlString = out.toString();
				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	// AsyncTask posting the Twitter registration
		public class postTask extends AsyncTask<Void, Void, Void>
		{
			/**
			 * Shows the progress variant of openMessageDailog, with no buttons and the spinner in
			 * place of the alert image.
			 */
			@Override
			protected void onPreExecute() 
			{
				super.onPreExecute();
				
				// Display progress
				openMessageDailog(globalconstant.isEnglishLanguage ? getString(R.string.processing_registernewuser_en): getString(R.string.processing_registernewuser_ar), 0,false,false,true);
			}

			@Override
			protected Void doInBackground(Void... arg0) 
			{
				// Reads the static fields filled by the submit handler just before execute();
				// passes the app id as text.
				postforTwitter(String.valueOf(appid),uname,email,gender,age,passwrd);
				return null;
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(Void result) 
			{
				super.onPreExecute(); 
				try 
				{
					// A null or empty reply skips parsing and shows the fetch-error message.
					if (xmlString!=null && xmlString.length() >0) 
					{
						// Create Object For LikeFormHandler
						LikeFormHandler likeFormHandler =new LikeFormHandler(); 

						// sync Flag
						likeFormHandler.getsyncFlag(xmlString);

						LikeFormBean bean = new LikeFormBean();
						System.err.println("Responce code=="+ bean.getRESPONSE_CODE()
								+ "\n Response Message.."+ bean.getRESPONSE_MESSAGE()
								+ "\n Like count" + bean.getTOTAL_LIKES()
								+ "...MYREVIEWFORCLIENT.."	+ bean.getMYREVIEWFORCLIENT() 
								+"..REGID.." +bean.getREGID()
								+ "...FORCEDCLOSED.." + bean.getFORCEDCLOSED());
						String responce_msg = bean.getRESPONSE_MESSAGE();
						int responseCode = 0;
						int force_close = -1;
						int regID = 0;
						int MYREVIEW = 0;
						int ACTIVE = 0;
						// RESPONSE_CODE must be present and numeric; null or non-numeric text
						// throws into the catch below, which shows the fetch-error message. The
						// optional fields keep their defaults when null, e.g. force_close stays
						// -1.
						responseCode = Integer.parseInt(bean.getRESPONSE_CODE());
						
						if (bean.getFORCEDCLOSED() != null)
							force_close = Integer.parseInt(bean.getFORCEDCLOSED());
						if (bean.getREGID() != null)
							regID = Integer.parseInt(bean.getREGID());
						if (bean.getMYREVIEW() != null)
							MYREVIEW = Integer.parseInt(bean.getMYREVIEW());
						if (bean.getACTIVE() != null)
							ACTIVE = Integer.parseInt(bean.getACTIVE());
						
						// Checked in this order: code 1 shows the server message in the current
						// language; otherwise FORCEDCLOSED 1 stores the forced-close state and
						// asks for a restart; otherwise code 0 is success. Any other combination
						// does nothing here.
						if (responseCode == 1) 
						{ 
							
								if(globalconstant.isEnglishLanguage)
									openMessageDailog(bean.getRESPONSE_MESSAGE(), 1,false,false,false);
								else
									openMessageDailog(bean.getRESPONSE_MESSAGE_AR(), 1,false,false,false);
						} 
						else if (force_close == 1) 
						{ // Forced Response Code
							// The forced-close flag is saved and, when a nonzero REGID came back,
							// the registration row is stored before the restart prompt.
							globalconstant.dbhelper.updateForceclose("1");
							
							if(regID!=0)
							{
								globalconstant.dbhelper.InsertRegistrationInfo(bean.getREGID(),bean.getUSERNAME(),bean.getEMAIL_ADD(),bean.getGENDER(),bean.getAGE(),String.valueOf(splash1.getAppID()),"UM","",bean.getMYRATING(),bean.getMYREVIEW(),TwitterLoginScreen_FromSetting.this.getApplicationContext()); // Insert
							}
							openForcedCloseDailog();
							
							
						} 
						else if (responseCode == 0) 
						{ // Success Response Code
							// A nonzero REGID is required before the registration row is inserted;
							// the row is stored with type "UM".
							if(regID!=0)
							{
								globalconstant.dbhelper.InsertRegistrationInfo(bean.getREGID(),bean.getUSERNAME(),bean.getEMAIL_ADD(),bean.getGENDER(),bean.getAGE(),String.valueOf(splash1.getAppID()),"UM","",bean.getMYRATING(),bean.getMYREVIEW(),TwitterLoginScreen_FromSetting.this.getApplicationContext()); // Insert
							}
							
							if(globalconstant.isEnglishLanguage)
							{
								String toastmsg = bean.getRESPONSE_MESSAGE();
								globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
							}else{
								String toastmsg = bean.getRESPONSE_MESSAGE_AR();
								globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
							}
							
							// Age labels are passed as numbers, with "65+" sent as 65; gender "M"
							// maps to 0 and "F" to 1.
							if (age!=null && age.length()>0) {
								if (age.equalsIgnoreCase("65+")) {
									FlurryAgent.setAge(65);
								}else{
									FlurryAgent.setAge(Integer.parseInt(age));
								}
							}
							if(gender!=null){
								if (gender.equalsIgnoreCase("M")) {
									FlurryAgent.setGender((byte) 0);
								}	
								if (gender.equalsIgnoreCase("F")) {
									FlurryAgent.setGender((byte) 1);
								}	
							}
							if (globalconstant.isFlurry) {
								HashMap<String, String> hashalanbtn = new HashMap<String, String>();
								hashalanbtn.put("TW", uname);
							   FlurryAgent.logEvent("SignUp",hashalanbtn);
							}
							if (globalconstant.isGoogleAnalytics) {
								UrbanMoonApplication.googleAnalyticsHashLog("SignUp", "TW", uname,
										null);
							}

							// Closes this screen, then opens MyAccount inside the parent
							// TabGroupActivity under the "Setting" id.
							globalconstant.context.finish();
							Intent i=new Intent(globalconstant.context.getParent(),MyAccount.class);
							TabGroupActivity parentActivity = ((TabGroupActivity)globalconstant.context.getParent()); 
							parentActivity.startChildActivity("Setting",i);
						}
					}
					else
					{
						openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.error_responsenotfetched_en):getResources().getString(R.string.error_responsenotfetched_ar), 1,false,false,false);
					}
				}
				catch (Exception e)
				{
					
					e.printStackTrace();
					// Parsing or dialog errors end with the same fetch-error message as an empty
					// reply.
					openMessageDailog(globalconstant.isEnglishLanguage?getResources().getString(R.string.error_responsenotfetched_en):getResources().getString(R.string.error_responsenotfetched_ar), 1,false,false,false);
					return;
				}
			}
		}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate and clears AgeVo, so the next
		// registration screen starts without an age.
		unRegisterBaseActivityReceiver();
		UrbanMoonApplication.getInstance().setAgeVo(null);
		super.onDestroy();
	}
	
	
	@Override
	public void onPause() {
		// Clears the settings flag that onCreate set.
		globalconstant.IsSetting = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-runs SetText so a language change made on another screen is applied on return, and
		// points globalconstant.context back at this activity for the dialogs and link clicks.
		SetText();
		globalconstant.context = this;
		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(getString(R.string.register_en));
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			tvtitleHeader.setText(getString(R.string.register_ar));
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");
	}

	// Set Font TypeFace
	private void setFontFaceTypeToViews(int p_choice) {
		// 0 picks the English typeface and sizes; 1 the Arabic ones. Any other value still gets
		// the Arabic typeface but hits the default case, leaving text sizes unchanged.
		if (p_choice==0) {
			mFontFace=globalconstant.face_en;
		}
		else{
			mFontFace=globalconstant.face_ar;
		}
		
		tv.setTypeface(mFontFace);
		tvtitleHeader.setTypeface(mFontFace);
		edtusername.setTypeface(mFontFace);
		edtemailadd.setTypeface(mFontFace);
		edtpassword.setTypeface(mFontFace);
		tvgender.setTypeface(mFontFace);
		tvgenderar.setTypeface(mFontFace);
		btnmale.setTypeface(mFontFace);
		btnmalear.setTypeface(mFontFace);
		btnfemale.setTypeface(mFontFace);
		btnfemalear.setTypeface(mFontFace);
		tvage.setTypeface(mFontFace);
		tvagear.setTypeface(mFontFace);
		agespinner.setTypeface(mFontFace);
		agespinnerar.setTypeface(mFontFace);
		tvstatic1.setTypeface(mFontFace);
		btnsignup.setTypeface(mFontFace);
		
		switch (p_choice) {
		case 0:
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvgender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvgenderar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnmale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnmalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnfemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnfemalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			tvage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvagear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			agespinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			agespinnerar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvgender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvgenderar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnmale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnmalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnfemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnfemalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			tvage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvagear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			agespinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			agespinnerar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;

		default:
			break;
		}
		}
	
	

	/**
	 * Wheel adapter for age values
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		// Age values
		ArrayList<String> ageList = new ArrayList<String>();

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context,
				ArrayList<String> o_ageList) {
			// Item layout is picker_list_item; the text view inside it is named afterwards through
			// setItemTextResource, and items come from the supplied list.
			super(context, R.layout.picker_list_item, 0);
			this.ageList = o_ageList;
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// Wheel length and item text both come from ageList, so position n shows
			// ageList.get(n).
			return ageList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return ageList.get(index);
		}
	}

}
