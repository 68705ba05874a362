/*
 * Shows one blog article as a page of generated HTML in a WebView, placed inside the shared
 * header/footer layout. The article comes from the shared list globalconstant.listArrayParced at
 * the "selpos" intent extra. The blog's name, colours, header image and comment link come from
 * globalconstant.arrBlogs at globalconstant.listselectedindex, so both lists must be filled before
 * this screen opens. The global isEnglishLanguage flag drives the title text, font and gravity,
 * which back arrow shows and the direction of menu transitions. The language buttons flip that
 * flag, and onResume re-applies it through setLangView.
 */
package com.si.urbanMoon.RSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.adapters.RSSListDetailsAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.custom.CustomProgressDialog;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.BlogDetails;
import com.si.urbanMoon.utils.RSSDetails_Bean;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

/**
 * Receives CustomMenu selections and routes them to the other top-level screens, setting the
 * shared isfrom flags first.
 */
public class RSSDetails extends HeaderFooter implements CustomMenu.OnMenuItemSelectedListener {

	ListView rsslistview;
	RSSListDetailsAdapter rssListAdapter;
	CustomProgressDialog pg;
	String link;
	PullToRefreshListView pulltorsslist;
	/**
	 * Index into globalconstant.listArrayParced of the article to show.
	 */
	int position;
	ImageButton imgbtnback;
	SITextView tvtitleHeader;
	// CustomMenu
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	/**
	 * MenuItemSelectedEvent has no case for 5, so a selection with this id reaches default and
	 * does nothing.
	 */
	public static final int MENU_ITEM_5 = 5;
	private CustomMenu mMenu;

	//======================================= For Language Detection =========================================
	private ImageButton langBtn;
	private  ImageView imgViewBackEn;
	private ImageView imgViewBackAr;
	private ImageButton imgbtnchangelangArabic;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		globalconstant.IsAddRequired = false;
		// The detail layout is inflated into the lldata container rather than set as the content
		// view, so later lookups find both its views and those of the surrounding layout.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.rssdetails, vg);
		LayoutInflater inflater = getLayoutInflater();
		// Defaults to 0 when the extra is absent, which shows the first parsed entry.
		position = getIntent().getIntExtra("selpos", 0);

		// The activity is both the context and the listener, so selections arrive in
		// MenuItemSelectedEvent.
		mMenu = new CustomMenu(this, this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		loadMenuItems();
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog Detail View");
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		tvtitleHeader.setText(link);
		// Choice 0 picks the English font and size and left gravity; choice 1 picks the Arabic
		// ones and right gravity to match reading direction.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(globalconstant.arrBlogs
					.get(globalconstant.listselectedindex).tweak_Name);
			tvtitleHeader.setGravity(Gravity.LEFT);
		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(globalconstant.arrBlogs
					.get(globalconstant.listselectedindex).tweak_Name_a);
			tvtitleHeader.setGravity(Gravity.RIGHT);
		}
		((ImageButton) findViewById(R.id.imgbtnback))
		.setVisibility(View.GONE);
		StringBuffer html = new StringBuffer();
		WebView webView = (WebView) findViewById(R.id.wv);
		webView.getSettings().setSupportZoom(true);
		// SINGLE_COLUMN, together with the img{width:100%} rule in the page CSS, keeps images and
		// text within the screen width.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(Color.WHITE);
		webView.getSettings()
		.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");
		webView.getSettings().setAllowFileAccess(false);

		webView.getSettings().setJavaScriptEnabled(true);

		// get throws IndexOutOfBoundsException if "selpos" is not below the list size.
		RSSDetails_Bean rssEntry = globalconstant.listArrayParced
				.get(position);
		BlogDetails blogDetails = globalconstant.arrBlogs
				.get(globalconstant.listselectedindex);

		// Builds the page head. The title, date and name colours are spliced from blogDetails into
		// the CSS, and the header image is read from the app's assets folder by the file name in
		// tweakHeaderImage.
		html.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html,initial-scale=1.0,minimum-scale=1.0,maximum-scale=10.0; charset=utf-8\" id=\"vp\" name=\"viewport\" /><title>Untitled Document</title><style type=\"text/css\"> .titleText { font-family: Verdana, Geneva, sans-serif; font-size: 16px; color: "
				+ blogDetails.titleTextColor
				+ ";padding: 0px;} .dateText { font-family: Verdana, Geneva, sans-serif; font-size: 12px; color: "
				+ blogDetails.dateTextColor
				+ "; padding-right: 0px;padding-left: 0px;} .nameText {font-family: Verdana, Geneva, sans-serif;font-size: 12px;color: "
				+ blogDetails.nameTextColor
				+ ";padding-right: 0px;padding-left: 0px;}.bodyText { font-family: Verdana, Geneva, sans-serif; font-size: 12px; font-weight: normal; text-align: justify; padding: 0px; padding-right:0px !important;} .linkText { font-family: Verdana, Geneva, sans-serif;font-size: 12px; font-weight: normal; color: #FFF; text-decoration: none;} img{width:100%}</style></head><body style=\"margin: 0; padding: 0px;width:100%\"><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td height=\"90px\"><img src=\"file:///android_asset/"
				+ blogDetails.tweakHeaderImage
				+ "\" width=\"100%\" height=\"90px\" /></td></tr><tr><td align=\"left\" valign=\"top\">");

		// String.valueOf turns a null title into the text "null" instead of throwing, and
		// htmlEncode escapes it so characters such as < show as text.
		html.append("<span class=\"titleText\">" + TextUtils.htmlEncode(String.valueOf(rssEntry.blogTitle))
				+ "</span><br /><span class=\"dateText\">Posted by "
				+ blogDetails.tweak_Name);
		// The date is added only when non-empty; the span is closed on both paths so the markup
		// stays balanced. Example: articleDate "" gives "Posted by <name></span>".
		if (rssEntry.articleDate != null && rssEntry.articleDate.length() > 0) {
			html.append(" on " + rssEntry.articleDate + "</span>");
		} else {
			html.append("</span>");
		}

		// The encoded content is inserted as raw HTML so its own markup renders. When it is null
		// or empty, the plain description is used instead. Both paths end with a "learn more" link
		// to the escaped article URL and close the table row.
		if (rssEntry.articleContentEncoded != null
				&& rssEntry.articleContentEncoded.length() > 0) {

			html.append("<p class=\"bodyText\">"
					+ rssEntry.articleContentEncoded + "<br><a href=\""
					+ TextUtils.htmlEncode(String.valueOf(rssEntry.articleUrl)) + "\">learn more</a></p></td></tr>");
		} else {
			html.append("<p class=\"bodyText\">"
					+ rssEntry.description
					+ "<br><a href=\""
					+ TextUtils.htmlEncode(String.valueOf(rssEntry.articleUrl))
					+ "\">learn more</a></p></td></tr>");
		}
		// Footer row: tweakFooterColor fills the cell, and blogCommentLink serves as both the link
		// target and its visible text.
		html.append("<tr><td height=\"35px\" align=\"center\" valign=\"middle\" bgcolor=\""
				+ blogDetails.tweakFooterColor
				+ "\"><a href=\""
				+ blogDetails.blogCommentLink
				+ "\" class=\"linkText\">"
				+ blogDetails.blogCommentLink
				+ "</a></td></tr></table></body></html>");

		// Tests the whole generated page, so a YouTube link anywhere (content, description or
		// comment link) leaves the default client in place. The custom onPageFinished step then
		// never runs.
		if (!html.toString().contains("http://www.youtube.com")) {
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					// After each load finishes, runs script that passes the document's inner HTML
					// to a page object named HTMLOUT, then scrolls down by the content height.
					webView.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
					view.scrollBy(0, view.getContentHeight());
				}
			});
		}

		webView.loadDataWithBaseURL(null, html.toString(),
				"text/html", "UTF-8", null);

		webView.getSettings().setBuiltInZoomControls(true);
		// Wide viewport off with overview mode on lays the page out at device width instead of a
		// desktop-width viewport.
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setLoadWithOverviewMode(true);

		//==================================== This section is responsible for getting Views related to Language Detection======================
		imgViewBackEn = (ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView)findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton)findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);
		// Both language buttons start hidden. setLangView, run from onResume, also leaves them
		// hidden.
		langBtn.setVisibility(View.GONE);
		imgbtnchangelangArabic.setVisibility(View.GONE);
		// Flips the global language, logs the press to Flurry (when enabled) and Google Analytics,
		// and updates the title text, gravity and size. setLangView runs last and sets both
		// buttons to GONE again, so the visibility set at the top of the handler is overridden.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null,null,null);
				if(globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = false;
					tvtitleHeader.setText(globalconstant.arrBlogs.get(globalconstant.listselectedindex).tweak_Name_a);
					tvtitleHeader.setGravity(Gravity.RIGHT);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				}
				else
				{
					globalconstant.isEnglishLanguage = true;
					tvtitleHeader.setText(globalconstant.arrBlogs.get(globalconstant.listselectedindex).tweak_Name);
					tvtitleHeader.setGravity(Gravity.LEFT);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				}
				setLangView();
				// Requires globalconstant.mainscreen to be set by the main screen, or this line
				// throws NullPointerException.
				globalconstant.mainscreen.changeTitle();

			}
		});
		// Same toggle as langBtn; the two handlers differ only in which button they show first.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if(globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed",null,null,null);
				if(globalconstant.isEnglishLanguage)
				{
					globalconstant.isEnglishLanguage = false;
					tvtitleHeader.setText(globalconstant.arrBlogs.get(globalconstant.listselectedindex).tweak_Name_a);
					tvtitleHeader.setGravity(Gravity.RIGHT);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				}
				else
				{
					globalconstant.isEnglishLanguage = true;
					tvtitleHeader.setText(globalconstant.arrBlogs.get(globalconstant.listselectedindex).tweak_Name);
					tvtitleHeader.setGravity(Gravity.LEFT);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				}
				setLangView();
				globalconstant.mainscreen.changeTitle();

			}
		});
		// Leaving this screen clears the advertisement flag and shows the shared tab group again
		// before finishing.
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

	}
	// This function is for Change Language logic
	private void setLangView() {
		// Each language button gets the other language's icon. Only the back arrow for the current
		// reading direction is shown, and both language buttons stay GONE either way.
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Stores this activity as the shared context, but only on resume. During onCreate,
		// setFontFaceTypeToViews loads fonts through whatever context an earlier screen stored.
		globalconstant.context = this;
		globalconstant.IsRSSDetailsListActivity = true;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog Detail View");
		setLangView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared on pause, so the flag is true only while this screen is in the foreground.
		globalconstant.IsRSSDetailsListActivity = false;
	}

	//Category Menu
	private void doMenu() {
		// Toggles the menu, anchoring it to the WebView when it is shown.
		if (mMenu.isShowing()) {
			mMenu.hide();

		} else {
			mMenu.show(findViewById(R.id.wv));
		}
	}

	private void loadMenuItems() {
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Flurry sessions are opened here and closed in onStop, both only when isFlurry is set, so
		// start and end stay paired.
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);

		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(
					getApplicationContext())
					.activityStop(this);
		}
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// Each handled case clears every isfrom flag except the one for its target screen.
		// isfromRSS is set false in all four, and case 2 also clears flagpromotion. It then starts
		// the target activity and picks the slide animation pair from the current language.
		int selectedId = selection.getId();

		Intent intent;
		switch (selectedId) {

		case MENU_ITEM_1:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = true;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			intent = new Intent(this, ParentCategory.class);
			startActivity(intent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;
		case MENU_ITEM_2:
			globalconstant.flagpromotion = false;
			globalconstant.isfromEvent = true;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			intent = new Intent(this, EventActivity.class);
			startActivity(intent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;
		case MENU_ITEM_3:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = true;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			intent = new Intent(this, Favourite.class);
			startActivity(intent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;
		case MENU_ITEM_4:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;
			intent = new Intent(this, NearBy.class);
			startActivity(intent);
			if(globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
			break;

		default:
			break;
		}

	}

	//===============This function use for change the fonts on UI===========================
	private void setFontFaceTypeToViews(int p_choice) {
		// Sets the title's typeface from an asset font file and its text size in dip. Any value
		// other than 0 or 1 changes nothing.
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		}
	}
}
