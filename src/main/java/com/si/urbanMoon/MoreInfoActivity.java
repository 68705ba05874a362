/*
 * Shows a "More Info" screen with the email address and social-media links of a client or event,
 * on the content area that HeaderFooter provides. The data comes from a static Typesdetails on the
 * screen that opened it, chosen by the "isFromEvent" intent extra. The layout holds an English
 * block and an Arabic block, and the global flag globalconstant.isEnglishLanguage picks which one
 * shows. Each row or icon whose value is null or empty is hidden. The two language buttons flip
 * that flag, save it through splash1, restyle the views and ask the main screen to retitle. Each
 * social icon logs analytics, stores its link in globalconstant.url, then opens the matching
 * installed app, or else starts ClientWebView as a child of the parent TabGroupActivity.
 */
package com.si.urbanMoon;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.HashMap;

public class MoreInfoActivity extends HeaderFooter 
{
	/**
	 * Kept as fields, not locals, because setFontFaceTypeToViews and setLangView use them outside
	 * onCreate. Each English view has an Arabic twin, and only the twin for the current language
	 * is visible.
	 */
	private TextView  tvtitleHeader,tvEmailTitleEn,tvEmailValueEn,tvEmailTitleAr,tvEmailValueAr,tvSocialMediaTitle,tvSocialMediaTitleAr;
	private ImageView imgViewBackEn,imgViewBackAr;
	/**
	 * langBtn is visible in English mode and imgbtnchangelangArabic in Arabic mode; setLangView
	 * keeps exactly one of them shown.
	 */
	private ImageButton langBtn,imgbtnchangelangArabic;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Must come first: lldata is looked up straight after, so the layout that HeaderFooter
		// sets must already be in place or findViewById returns null.
		super.onCreate(savedInstanceState);

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// Inflating with vg as the root attaches the email and social views to the activity, so
		// the findViewById calls below can resolve their ids.
		ViewGroup.inflate(this, R.layout.more_info_socail_email,vg);

		// This is read from the static field of the screen that opened it (an event's when
		// "isFromEvent" is set), filled before this screen starts. It is final so the click
		// listeners can capture it.
		final Typesdetails typesDetails = getIntent().getBooleanExtra("isFromEvent", false) ? EventDetailsActivity.typesdetailsMoreInfo : ClientDetailsActivity.typesdetailsMoreInfo;

		tvtitleHeader = (TextView) findViewById(R.id.tvtitle);
		tvEmailTitleEn = (TextView) findViewById(R.id.tvEmailTitleEn);
		tvEmailValueEn = (TextView) findViewById(R.id.tvEmailValueEn);
		tvEmailTitleAr = (TextView) findViewById(R.id.tvEmailTitleAr);
		tvEmailValueAr = (TextView) findViewById(R.id.tvEmailValueAr);
		tvSocialMediaTitle = (TextView) findViewById(R.id.tvSocialMediaTitle);
		tvSocialMediaTitleAr = (TextView) findViewById(R.id.tvSocialMediaTitleAr);
		
		final LinearLayout linEnglishView = (LinearLayout) findViewById(R.id.linEnglishView);
		final LinearLayout linArabicView = (LinearLayout) findViewById(R.id.linArabicView);
		
		// The Arabic social-media title is set from a literal in code, while the Arabic email
		// title comes from a string resource.
		tvSocialMediaTitleAr.setText("وسائل التواصل الاجتماعي");
		tvEmailTitleAr.setText(getString(R.string.email));
		
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);

		// Sets up the start state from the global flag. setFontFaceTypeToViews takes 0 for English
		// and 1 for Arabic, matching the codes that the language buttons pass to saveAppLanguage.
		if(globalconstant.isEnglishLanguage)
		{
			setFontFaceTypeToViews(0);
			linEnglishView.setVisibility(View.VISIBLE);
			linArabicView.setVisibility(View.GONE);
			tvtitleHeader.setText("More Info");
		}
		else
		{
			setFontFaceTypeToViews(1);
			linEnglishView.setVisibility(View.GONE);
			linArabicView.setVisibility(View.VISIBLE);
			tvtitleHeader.setText(getString(R.string.more_info_ar));
		}
		
		LinearLayout linEmailTitleEn = (LinearLayout) findViewById(R.id.linEmailTitleEn);
		RelativeLayout relEmailTitleAr = (RelativeLayout) findViewById(R.id.relEmailTitleAr);
		
		// With a null or empty email, both language copies of the email row are hidden and their
		// text is cleared, so no stale value is left behind.
		if(typesDetails.emailMoreInfo!=null && typesDetails.emailMoreInfo.length()>0)
		{
			tvEmailValueEn.setText(typesDetails.emailMoreInfo);
			tvEmailValueAr.setText(typesDetails.emailMoreInfo);

			relEmailTitleAr.setVisibility(View.VISIBLE);
			linEmailTitleEn.setVisibility(View.VISIBLE);
		}
		else
		{
			tvEmailValueAr.setText("");
			tvEmailValueEn.setText("");
			
			relEmailTitleAr.setVisibility(View.GONE);
			linEmailTitleEn.setVisibility(View.GONE);
		}

		ImageView btnBack = (ImageView) findViewById(R.id.imgbtnback);

		// The header's own back button is hidden; the in-page arrows imgViewBackEn and
		// imgViewBackAr handle going back instead.
		btnBack.setVisibility(View.GONE);

		ImageView imginstagram = (ImageView) findViewById(R.id.imginstagram);
		ImageView imginstagramAr = (ImageView) findViewById(R.id.imginstagramAr);
		
		ImageView imgtwtlike = (ImageView) findViewById(R.id.imgtwtlike);
		ImageView imgtwtlikeAr = (ImageView) findViewById(R.id.imgtwtlikeAr);
		
		ImageView imgfblike = (ImageView) findViewById(R.id.imgfblike);
		ImageView imgfblikeAr = (ImageView) findViewById(R.id.imgfblikeAr);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		
		// Must run after langBtn, imgbtnchangelangArabic and both back arrows are assigned,
		// because setLangView dereferences all four.
		setLangView();

		langBtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// This button is shown in English mode, so pressing it switches to Arabic. The two
				// buttons swap before the check; if the flag is already false, only setLangView
				// runs to bring them back in line.
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				if(globalconstant.isFlurry){ 
					FlurryAgent.logEvent("LanguageBtnPressed"); 
				}
				
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null,null);
				if(globalconstant.isEnglishLanguage)
				{
					// Saves code 1 (Arabic) before the global flag changes, so the choice persists
					// beyond this screen.
					splash1.saveAppLanguage(1);

					globalconstant.isEnglishLanguage = false;
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					
					tvtitleHeader.setText(getString(R.string.more_info_ar));

					linEnglishView.setVisibility(View.GONE);
					linArabicView.setVisibility(View.VISIBLE);
					
					setFontFaceTypeToViews(1);
				}
				setLangView();
				// Lets the main screen update its own title for the new language.
				globalconstant.mainscreen.changeTitle();
			}
		});

		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				if(globalconstant.isFlurry){ 
					FlurryAgent.logEvent("LanguageBtnPressed"); 
				}
				
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null,null);
				// Mirror of the Arabic switch above: it saves code 0, sets the flag to English,
				// shows the English block and applies the English fonts.
				if(!globalconstant.isEnglishLanguage)
				{
					splash1.saveAppLanguage(0);
					globalconstant.isEnglishLanguage = true;
					linEnglishView.setVisibility(View.VISIBLE);
					linArabicView.setVisibility(View.GONE);
					
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					tvtitleHeader.setText("More Info");
					
					setFontFaceTypeToViews(0);
				}
				setLangView();
				globalconstant.mainscreen.changeTitle();
			}
		});

		imgViewBackEn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Clears the advertisement flag and shows the shared tab bar again before
				// finishing, so the previous screen comes back with its tabs visible.
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				 finish();
			}
		});

		imgViewBackAr.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				 finish();
			}
		});
		
		// Each icon pair is shown only when its link is non-empty. A GONE view takes no clicks, so
		// the handlers below run only when their link is set.
		if(typesDetails.instlink !=null && typesDetails.instlink.length()>0)
		{
			imginstagram.setVisibility(View.VISIBLE);
			imginstagramAr.setVisibility(View.VISIBLE);
		}
		else
		{
			imginstagram.setVisibility(View.GONE);
			imginstagramAr.setVisibility(View.GONE);
		}

		if(typesDetails.fblink !=null && typesDetails.fblink.length()>0)
		{
			imgfblike.setVisibility(View.VISIBLE);
			imgfblikeAr.setVisibility(View.VISIBLE);
		}
		else
		{
			imgfblike.setVisibility(View.GONE);
			imgfblikeAr.setVisibility(View.GONE);
		}

		if(typesDetails.twlink !=null && typesDetails.twlink.length()>0)
		{
			imgtwtlike.setVisibility(View.VISIBLE);
			imgtwtlikeAr.setVisibility(View.VISIBLE);
		}
		else
		{
			imgtwtlike.setVisibility(View.GONE);
			imgtwtlikeAr.setVisibility(View.GONE);
		}

		imgfblike.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					// The logged value is the English name in
					// globalconstant.clientdetailsforclientlisting; the same map and key shape is
					// used for all six icons.
					hashaAllcall.put("Facebook", globalconstant.clientdetailsforclientlisting.client_name_en);					
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Facebook", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.fblink;
				globalconstant.flagforanimation = false;

				try 
				{
					// getApplicationInfo throws NameNotFoundException when the Facebook app is not
					// installed; that exception is the install check and leads to the web-view
					// fallback.
					getPackageManager().getApplicationInfo("com.facebook.katana", 0);

					// The facewebmodal form passes the full stored link as href, so the app opens
					// that page directly.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + globalconstant.url)));
				}
				catch (PackageManager.NameNotFoundException e1) 
				{
					// The fallback is started through the parent TabGroupActivity under "Home", so
					// the web view opens inside the tab host and not as a separate activity.
					Intent fb = new Intent(activity.getParent(), ClientWebView.class);
					((TabGroupActivity) activity.getParent()).startChildActivity("Home", fb);
				}
			}
		});

		// Arabic-layout twin of the Facebook icon; it behaves the same way.
		imgfblikeAr.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					hashaAllcall.put("Facebook", globalconstant.clientdetailsforclientlisting.client_name_en);				
					
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Facebook", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.fblink;
				globalconstant.flagforanimation = false;

				try 
				{
					getPackageManager().getApplicationInfo("com.facebook.katana", 0);

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + globalconstant.url)));
				}
				catch (PackageManager.NameNotFoundException e1) 
				{
					Intent fb = new Intent(activity.getParent(), ClientWebView.class);
					((TabGroupActivity) activity.getParent()).startChildActivity("Home", fb);
				}
			}
		});

		imgtwtlike.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					hashaAllcall.put("Twitter", globalconstant.clientdetailsforclientlisting.client_name_en);										
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Twitter", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.twlink;
				globalconstant.flagforanimation = false;
				
				String twitterId = globalconstant.url;
				
				if(twitterId.contains("twitter.com/"))
				{
					twitterId = twitterId.split("twitter.com/")[1];
					// drop a trailing slash from the screen name
					if(twitterId.endsWith("/"))
						twitterId = twitterId.substring(0, twitterId.length()-1);
				}
				else
				{
					// A link without "twitter.com/" is used whole as the screen name, so a stored
					// value of "acme" works as is.
					twitterId = globalconstant.url;
				}
				
				try 
				{
					getPackageManager().getApplicationInfo("com.twitter.android", 0);

					startActivity(new Intent(
							Intent.ACTION_VIEW, 
							Uri.parse("twitter://user?screen_name=" + twitterId)
							));
				}
				catch (PackageManager.NameNotFoundException e1) 
				{
					// Without the Twitter app, the same in-tab ClientWebView fallback is used as
					// for Facebook.
					Intent fb = new Intent(activity.getParent(), ClientWebView.class);
					((TabGroupActivity) activity.getParent()).startChildActivity("Home", fb);
				}
			}
		});

		// Arabic-layout twin of the Twitter icon, with the same screen-name parsing.
		imgtwtlikeAr.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					hashaAllcall.put("Twitter", globalconstant.clientdetailsforclientlisting.client_name_en);										
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Twitter", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.twlink;
				globalconstant.flagforanimation = false;
				
				String twitterId = globalconstant.url;
				
				if(twitterId.contains("twitter.com/"))
				{
					twitterId = twitterId.split("twitter.com/")[1];
					// drop a trailing slash from the screen name
					if(twitterId.endsWith("/"))
						twitterId = twitterId.substring(0, twitterId.length()-1);
				}
				else
				{
					twitterId = globalconstant.url;
				}
				
				try 
				{
					getPackageManager().getApplicationInfo("com.twitter.android", 0);

					startActivity(new Intent(
							Intent.ACTION_VIEW, 
							Uri.parse("twitter://user?screen_name=" + twitterId)
							));
				}
				catch (PackageManager.NameNotFoundException e1) 
				{
					Intent fb = new Intent(activity.getParent(), ClientWebView.class);
					((TabGroupActivity) activity.getParent()).startChildActivity("Home", fb);
				}
			}
		});

		imginstagram.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					hashaAllcall.put("Instagram", globalconstant.clientdetailsforclientlisting.client_name_en);										
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Instagram", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.instlink;
				
				// The full link is passed on; setInstagramApp removes the URL prefix itself.
				setInstagramApp(globalconstant.url);
			}
		});

		// Arabic-layout twin of the Instagram icon.
		imginstagramAr.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				if(globalconstant.isFlurry){
					HashMap<String , String> hashaAllcall = new HashMap<String, String>();
					hashaAllcall.put("Instagram", globalconstant.clientdetailsforclientlisting.client_name_en);										
					FlurryDetails flurryDetails = new FlurryDetails();
					flurryDetails.flurrykey = "FollowLink"; 
					flurryDetails.hashmap = hashaAllcall;
					FlurryLogFromAdapter(flurryDetails);
				}
				
				if(globalconstant.isGoogleAnalytics){
					UrbanMoonApplication.googleAnalyticsHashLog("FollowLink", "Instagram", globalconstant.clientdetailsforclientlisting.client_name_en,null);
				}
				
				globalconstant.url = typesDetails.instlink;
				
				setInstagramApp(globalconstant.url);
			}
		});
	}
	
	/**
	 * With no map it logs the bare event name; every caller in this class passes a map, so the
	 * parameterised overload is the one used.
	 */
	private void FlurryLogFromAdapter( FlurryDetails flurryDetails)
	{
		if(flurryDetails.hashmap == null)
			FlurryAgent.logEvent(flurryDetails.flurrykey); 
		else
			FlurryAgent.logEvent(flurryDetails.flurrykey , flurryDetails.hashmap);
	}

	public void setInstagramApp(String userName) 
	{
		try 
		{
			if(userName.contains("http://www.instagram.com/"))
			{
				userName = userName.replace("http://www.instagram.com/", "");
			}
			else if (userName.contains("http://instagram.com/")) 
			{
				userName = userName.replace("http://instagram.com/", "");
			}
			// getLaunchIntentForPackage returns null when Instagram is not installed, so the next
			// line throws. The broad catch below turns that, or a failed start, into the web-view
			// fallback.
			Intent instagram = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
			// Sends the URL straight to Instagram's URL handler activity instead of its launcher
			// entry, so the profile opens directly.
			instagram.setComponent(new ComponentName("com.instagram.android", "com.instagram.android.activity.UrlHandlerActivity"));
			instagram.setData(Uri.parse("http://instagram.com/_u/"+ userName));
			instagram.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(instagram);
		} 
		catch (Exception e) 
		{
			// The fallback ClientWebView is built on the application context with
			// FLAG_ACTIVITY_NEW_TASK and then started as a child of the tab group, like the other
			// fallbacks.
			Intent intent = new Intent(getApplicationContext(), ClientWebView.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			globalconstant.flagforanimation = false;
			((TabGroupActivity) activity.getParent()).startChildActivity("Home", intent);
		}
	}
	
	/**
	 * Both buttons get the icon of the language a press switches to: in English mode they show the
	 * Arabic icon, and the reverse in Arabic mode. Only one button and one back arrow are visible
	 * at a time.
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
	 * 0 picks the English typefaces and sizes, and 1 the Arabic ones. Any other value gets the
	 * Arabic typefaces through the else branch but no size change, because it falls to the default
	 * case.
	 */
	private void setFontFaceTypeToViews(int p_choice)
	{
		Typeface font_bold;
		Typeface font;
		
		if(p_choice == 0){
			font_bold = globalconstant.facebold_en;
			font = globalconstant.face_en;
		}
		else{
			font_bold = globalconstant.facebold_ar;
			font = globalconstant.face_ar;
		}
		
		// Typefaces go on both language copies, but the sizes below change only the header and the
		// copies for the chosen language.
		tvtitleHeader.setTypeface(font);
		tvEmailTitleEn.setTypeface(font_bold);
		tvEmailTitleAr.setTypeface(font_bold);
		tvSocialMediaTitle.setTypeface(font_bold);
		tvSocialMediaTitleAr.setTypeface(font_bold);
		tvEmailValueEn.setTypeface(font);
		tvEmailValueAr.setTypeface(font);
		
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvEmailTitleEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvEmailValueEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvSocialMediaTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvEmailTitleAr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvEmailValueAr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvSocialMediaTitleAr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;

		default:
			break;
		}
	}
}
