package com.si.urbanMoon.clientreviews;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

public class Copyright extends HeaderFooter {

	private ImageButton imgbtnback; 
	private SITextView tvContent;
	private SITextView tvDevelopedBy;
	private SITextView tvtitleHeader;
	private ImageView imgViewBackEn,imgViewBackAr;
	/**
	 * Only one of these two toggle buttons is visible at a time: langBtn in English and
	 * imgbtnchangelangArabic in Arabic, as set by setText.
	 */
	private ImageButton langBtn,imgbtnchangelangArabic;
	int fromsetting;
	
	/**
	 * These HTML snippets go through Html.fromHtml in setText, so the <p> and <u> tags are
	 * rendered as markup rather than shown; the <u> underlines the developer name.
	 */
	String content_en = "<p>"+ "Copyright 2011 - 2016 by Sample Brand, a division of Sample Holdings Co. All "+
			"rights reserved."	+ "</p>";

	String developedby_en = "<p>" + "Developed by: <u>Demo Software Works</u>";


	String content_ar = "<p>"+ "Copyright 2011-2016 by Sample Brand, قسم تابع لشركة Sample Holdings. "+ "جميع الحقوق"	+" محفوظة";

	String developedby_ar = "<p>"+ "<u>Demo Software Works</u> : المبرمج";

	/** Called when the activity is first created. */ 	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// The layout is inflated into the lldata container, which the findViewById calls below
		// look up by id, so those calls must come after this inflate.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.copyright, vg);
		globalconstant.context = this;
		/* Reference variables to interface TextView objects */
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvContent = (SITextView) findViewById(R.id.tvContent_Copyright);
		tvDevelopedBy = (SITextView) findViewById(R.id.tvDevelopedBy_Copyright);

		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Copyright View");

		imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);

		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		globalconstant.IsSetting = true;
		fromsetting = getIntent().getIntExtra("from", -1);
		// This setText call sets the text before the fonts are applied; setFontFaceTypeToViews
		// then overrides the text sizes, and the final setText call at the end of onCreate
		// restores them.
		setText();
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
	
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.copyright_en));
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.copyright_ar));
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		}

		// langBtn shows only in English, so a tap normally switches to Arabic. If the flag is
		// already Arabic, only setText and the title refresh run.
		langBtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {	
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if(globalconstant.isFlurry){
					FlurryAgent.logEvent("LanguageBtnPressed");
				}	
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null, null, null);
				}
				// If is English language
				if( globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// 1 is stored for Arabic here and 0 for English in the other handler, the same
					// codes that setFontFaceTypeToViews takes.
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					tvtitleHeader.setText(getString(R.string.copyright_ar));
				} 
				// setText also swaps which toggle button and which back arrow are visible,
				// overriding the visibility changes made at the start of this handler.
				setText();
				// Refreshes the shared main screen title.
				globalconstant.mainscreen.changeTitle();
			}			
		});
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if(globalconstant.isFlurry){
					FlurryAgent.logEvent("LanguageBtnPressed");
				}	
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null, null, null);
				}
				if( !globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.copyright_en));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
				} 
				setText();
				globalconstant.mainscreen.changeTitle();
			}			
		});

		// The button is looked up again and set to GONE, replacing the earlier INVISIBLE, so it
		// stays hidden and also takes no layout space.
		imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.GONE);

		// Each language has its own back arrow, and both do the same thing: clear the
		// advertisement flag, show the shared tab bar again and close this screen.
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
		// This second setText call runs after setFontFaceTypeToViews. The content ends at 18 dip
		// in English or 25 dip in Arabic, and the credit line at the TXT_LARGE size, instead of
		// the TXT_SMALL and TXT_NORMAL sizes.
		setText();	
	}

	/**
	 * Picks the strings, text alignment (left in English, right in Arabic), text sizes, toggle
	 * button and back arrow from isEnglishLanguage. It does not change typefaces, so the click
	 * handlers call setFontFaceTypeToViews before it.
	 */
	private void setText() {
		// If is English language 
		if( globalconstant.isEnglishLanguage ) {
			langBtn.setBackgroundResource( R.drawable.language_arabic );
			imgbtnchangelangArabic.setBackgroundResource( R.drawable.language_arabic );
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			tvContent.setGravity(Gravity.LEFT|Gravity.CENTER);
			tvContent.setText( Html.fromHtml(content_en) );
			tvDevelopedBy.setText( Html.fromHtml(developedby_en) );
			// The fixed 18 dip here, and 25 dip for Arabic, replace the TXT_SMALL size applied by
			// setFontFaceTypeToViews whenever setText runs after it.
			tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			tvDevelopedBy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			langBtn.setBackgroundResource( R.drawable.language_english );
			imgbtnchangelangArabic.setBackgroundResource( R.drawable.language_english );
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			tvContent.setGravity(Gravity.RIGHT|Gravity.CENTER);
			tvContent.setText( Html.fromHtml(content_ar) );
			tvDevelopedBy.setText( Html.fromHtml(developedby_ar) );
			tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			tvDevelopedBy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
	}

	@Override
	public void onPause() {
		// Clears the flag that onCreate set, so it is true only while this screen is running
		// between onCreate and onPause.
		globalconstant.IsSetting = false;
		super.onPause();
	}

	@Override 
	protected void onStart(){
		super.onStart();	

		if( globalconstant.isFlurry ) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		UrbanMoonApplication.googleAnalyticsSendScreenName("Copyright View");
	}
	@Override
	public void onResume() {
		// The language may have changed on another screen while this one was paused, so the
		// buttons and text are rebuilt from the current flag before super.onResume runs.
		UrbanMoonApplication.googleAnalyticsSendScreenName("Copyright View");
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource( R.drawable.language_arabic );
			imgbtnchangelangArabic.setBackgroundResource( R.drawable.language_arabic );
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE); 
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource( R.drawable.language_english );
			imgbtnchangelangArabic.setBackgroundResource( R.drawable.language_english );
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE); 
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}
		
		setText();
		super.onResume();
	}

	@Override	
	protected void onStop() {
		super.onStop();		
		// Ends the Flurry session that onStart opens. Both calls depend on the same isFlurry flag,
		// so starts and ends stay paired.
		if( globalconstant.isFlurry ) {
			FlurryAgent.onEndSession(this);
		}
		if( globalconstant.isGoogleAnalytics ) {
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
	}

	/**
	 * Takes 0 for English or 1 for Arabic and sets the typeface and base text size of the title,
	 * content and credit views. Any other value leaves the views unchanged.
	 */
	private void setFontFaceTypeToViews(int p_choice) {

		switch (p_choice) {
		case 0: // English
			tvtitleHeader.setTypeface(globalconstant.face_en );
			tvContent.setTypeface(globalconstant.face_en );
			tvDevelopedBy.setTypeface(globalconstant.face_en );
				
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN );
			tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN );
			tvDevelopedBy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN );			
			break;

		case 1: //Arabic
			tvtitleHeader.setTypeface(globalconstant.face_ar );
			tvContent.setTypeface(globalconstant.face_ar );
			tvDevelopedBy.setTypeface(globalconstant.face_ar );
		
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR );
			tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR );
			tvDevelopedBy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR );
			break;
		}
	}
}
