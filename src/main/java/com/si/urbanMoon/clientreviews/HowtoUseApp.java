/*
 * Shows a help screen explaining how to use the app, in English or Arabic, inside the
 * header/footer frame that HeaderFooter provides. onCreate inflates the screen into that frame,
 * sets fonts and the title, then calls setText to pick the HTML content, the language buttons and
 * the back image that match globalconstant.isEnglishLanguage. The two language buttons flip that
 * shared flag, store the choice through splash1.saveAppLanguage, and call setText again so the
 * text and visibility follow the new language. Lifecycle methods set and clear
 * globalconstant.IsSetting, send analytics screen names, and open and close Flurry sessions.
 */
package com.si.urbanMoon.clientreviews;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

/**
 * Activity screen for the help text, built on HeaderFooter and driven by the global language flag
 * in globalconstant.
 */
public class HowtoUseApp extends HeaderFooter{

	/**
	 * Read from the "from" intent extra; it stays -1 when the extra is absent.
	 */
	int fromsetting;
	ImageButton imgbtnback;
	private ImageButton langBtn;
	SITextView  tvtitleHeader,tvContent;
	/**
	 * Back images for each language; setText and onResume keep exactly one of them visible.
	 */
	private ImageView 	imgViewBackEn,imgViewBackAr;
	/**
	 * Shown in place of langBtn while Arabic is active; pressing it switches back to English.
	 */
	private ImageButton imgbtnchangelangArabic;
	
	/**
	 * This is rendered through Html.fromHtml, so entities such as &lsquo; and &nbsp; become
	 * characters and <u> becomes underlined text.
	 */
	String content_en="<p><u>How to use this app</u>:</p>" +
			"<p><u>Filter</u>: To filter a category, click the icons on the top of the screen and select your filters. To close the filter boxes, re-click the icon or click the &lsquo;Done&rsquo; button.&nbsp; You can select multiple filters at a time. For example, you can choose both &ldquo;Chinese&rdquo; and &ldquo;Delivery&rdquo; filters if you want to view all Chinese restaurants that deliver.</p>" +
			"<p><u>Reviews</u>:&nbsp; You can rate and review all listings on the app once you log in to your account.&nbsp; You can log in through Facebook, Twitter, or create an Urban Moon account. We ask you to login to your account before rating a listing so that our reviews are reliable and fair because you cannot review a listing more than once.</p>" +
			"<p><u>Favorites</u>: To add a listing to you Favorites page, click on the &lsquo;heart&rsquo; at the bottom of the listing you want to add.&nbsp; That listing will then appear on your Favorites page for quicker access.</p>" +
			"<p><u>Share it</u>:&nbsp; To send the details of a listing to a friend by SMS or email, click the SMS/Email icons at the bottom of the listing.</p>";
	
	/**
	 * Shown when isEnglishLanguage is false; it holds the same four sections, with the English
	 * section names wrapped in LTR spans inside RTL paragraphs.
	 */
	String content_ar="<p dir=\"RTL\"><u>كيف تستخدم هذا التطبيق:</u><br>"+
							 "<p dir=\"RTL\"><u> الفلتر </u><u><span dir=\"LTR\">- Filter</span></u>: لفلترة أية فئة، اضغط على الأيقونات الموجودة في أعلى الشاشة واختر الفلاتر المرغوبة. لإغلاق خانات الفلاتر، اضغط مرةً أخرى على الأيقونة أو اضغط أيقونة &quot;تم&quot;. يمكنك اختيار فلاتر متعددة في نفس الوقت وعلى سبيل المثال، تستطيع اختيار &quot;المطاعم الصينية&quot; و &quot;التوصيل&quot; إذا ما أردتم البحث عن المطاعم الصينية التي توفر خدمة التوصيل.<p dir=\"RTL\"><u> التقاييم </u><u><span dir=\"LTR\">- Reviews</span></u>: تستطيعون تقييم أي من الجهات أو المشاريع المعروضة في التطبيق فور دخولكم لحسابكم الشخصي. تستطيعون الدخول عن طريق حساب الفيس بوك أو تويتر أو إنشاء حساب لدى <span dir=\"LTR\">Urban Moon</span>. نطلب منكم الدخول في حسابكم قبل إرسال التقييمات حتى تكون المشاركات موثوق بها وعادلة لأنه لا يمكن تقييم نفس الجهة أكثر من مرة.<p dir=\"RTL\"><u> المواد المفضلة </u><u><span dir=\"LTR\">- Favorites</span></u>: لإضافة قائمة إلى صفحتك المفضلة، اضغط على زر القلب في ادنى الصفحة التي تود إضافتها. ستظهر تلك القائمة على صفحة المواد المفضلة لك &quot;<span dir=\"LTR\">Favorites</span>&quot; وذلك لسرعة الدخول إليها.<p dir=\"RTL\"><u> أرسلها </u><u><span dir=\"LTR\">- Share it</span></u>: لإرسال تفاصيل أية قائمة إلى صديق من خلال الرسائل القصيرة أو البريد الإلكتروني، اضغط على أيقون &quot;<span dir=\"LTR\">SMS/Email</span>&quot; أسفل القائمة.";
		
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen's own layout goes into the lldata container found after super.onCreate, and
		// every later lookup of tvContent and the back images depends on this inflation.
		ViewGroup vg =(ViewGroup)findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.howtouseapp, vg);
		 // setFontFaceTypeToViews loads fonts through globalconstant.context.getAssets(), so this
		 // assignment must come before any call to it.
		 globalconstant.context=this;
		((RelativeLayout)findViewById(R.id.linTopTitle)).setBackgroundColor(resources.getColor(R.color.common_bg));
		((SITextView)findViewById(R.id.tvtitle)).setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader=(SITextView)findViewById(R.id.tvtitle);
		tvtitleHeader.setVisibility(View.VISIBLE);
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("How to Use View");
		
		imgbtnback = (ImageButton)findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);
		
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		tvContent = (SITextView)findViewById(R.id.tvContent_HowtoUseApp);
		// Set true while this screen is in front; onPause sets it back to false.
		globalconstant.IsSetting=true;
		fromsetting = getIntent().getIntExtra("from", -1);
		
		// Needs langBtn, imgbtnchangelangArabic, tvContent and both back images already looked up,
		// or it would dereference null fields.
		setText();
		
		// Lets tvContent scroll its own text when the help content is longer than the view.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The font code passed matches saveAppLanguage's: 0 for English and 1 for Arabic.
		if(globalconstant.isEnglishLanguage)
		{ 	setFontFaceTypeToViews(0); 
			tvtitleHeader.setText( getString(R.string.howtouse_en));  
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
		}
		else
		{  
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText( getString(R.string.howtouse_ar));  
			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
		}
		
		// langBtn is the visible button in English mode, so pressing it moves the screen to
		// Arabic.
		langBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{	
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				//Flurry Data Collected
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				
				if(globalconstant.isGoogleAnalytics)
				 UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
						
						
					// The switch happens only when English is active; otherwise the click only
					// hides and shows the buttons and reapplies setText.
					if(globalconstant.isEnglishLanguage)	
				 	{	globalconstant.isEnglishLanguage=false;
					 	splash1.saveAppLanguage(1);
					 	setFontFaceTypeToViews(1);
					 	imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					 	globalconstant.isEnglishLanguage=false;
					 	tvtitleHeader.setText( getString(R.string.howtouse_ar));
				 	}
					// setText reads the updated flag, swaps the content to content_ar, and resets
					// button backgrounds and visibility to the Arabic state.
					setText();
			}
		});
		
		// Mirror of langBtn: it switches the flag, stored language, fonts and title to English.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{	
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				//Flurry Data Collected
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				
				if(globalconstant.isGoogleAnalytics)
				 UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
						
					 if(!globalconstant.isEnglishLanguage)	
					 {	globalconstant.isEnglishLanguage=false;
					 	splash1.saveAppLanguage(0);
					 	setFontFaceTypeToViews(0);
					 	tvtitleHeader.setText( getString(R.string.howtouse_en));
					 	langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					 	// The flag is set to true only after the fonts and title are changed, so
					 	// the setText call below shows content_en.
					 	globalconstant.isEnglishLanguage=true;
					 }
					 setText();
			}
		});
		
		
		
		// The same imgbtnback view is looked up again and set to GONE, which replaces the
		// INVISIBLE set earlier and frees its layout space.
		ImageView imgBack = (ImageView)findViewById(R.id.imgbtnback);
		imgBack.setVisibility(View.GONE);
		
		// Closing the screen clears isAdvertisement and makes the shared tabGroup visible again
		// before finish.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}

		});
	// Same action as the English back image; only the image that matches the current language is
	// visible.
	imgViewBackAr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
	}

	/**
	 * Chooses content and controls from isEnglishLanguage: in English langBtn and imgViewBackEn
	 * are visible, and in Arabic imgbtnchangelangArabic and imgViewBackAr are visible. Both
	 * buttons get the drawable for the language the user can switch to.
	 */
	private void setText(){
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		    tvContent.setText(Html.fromHtml(content_en));
		}
		else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		    tvContent.setText(Html.fromHtml(content_ar));

		}
	}
	
	/**
	 * Clears the IsSetting flag that onCreate set.
	 */
	public void onPause() {
		globalconstant.IsSetting=false;
		super.onPause();
	}
	
	@Override
	protected void onStart() {
		// Starts the Flurry session that onStop ends; both steps depend on isFlurry.
		super.onStart();
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession( this, globalconstant.flurryAPIKey );
		UrbanMoonApplication.googleAnalyticsSendScreenName("How to Use View");
	}
	
	/**
	 * Reapplies only the button and back-image state from setText, not the text, because the
	 * language flag is global and may have changed while this screen was in the background.
	 */
	@Override
	public void onResume()
	{
		UrbanMoonApplication.googleAnalyticsSendScreenName("How to Use View");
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
		
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// The tracker is stopped only when isGoogleAnalytics is set, and the Flurry session
		// started in onStart is ended here.
		super.onStop();
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession( this );
		if(globalconstant.isGoogleAnalytics)
		 EasyTracker.getInstance(getApplicationContext()).activityStop(this);
	}
		//Sets fonts to the relevant TextViews according to the application's language
		private void setFontFaceTypeToViews(int p_choice)
		{
			// Picks the font file and dip sizes for the title and content; values other than 0 or
			// 1 change nothing. Each call loads a new Typeface from the assets.
			switch (p_choice)
			{
				case 0:		//English
					tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"helvetica_new_design.ttf"));
					tvContent.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"helvetica_new_design.ttf"));
		
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
					tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
					
					break;
				case 1:		//Arabic
					tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"majalla.ttf"));
					tvContent.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"majalla.ttf"));
					
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
					tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
					
					break;
			}
		}
}
