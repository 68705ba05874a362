/*
 * Shows the items of an RSS feed, whose URL arrives in the "link" intent extra, as a list inside a
 * tab group. onCreate puts the rsslist layout into the header/footer frame and sets the title and
 * fonts from the blog entry at globalconstant.listselectedindex. It then starts Downloadurl, which
 * shows a self-closing loading dialog through openMessageDialog, refills
 * globalconstant.listArrayParced on a worker thread through RSSHandler, and binds that list to the
 * ListView. Tapping a row opens RSSDetails as a child of the tab group. Much state is shared
 * through static fields of globalconstant: the language flag, the current context, and the
 * navigation flags that MenuItemSelectedEvent sets.
 */
package com.si.urbanMoon.RSS;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.RSSListDetailsAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.RSSHandler;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.Timer;
import java.util.TimerTask;

public class RSSLink extends HeaderFooter implements
		CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Feed URL from the intent; doInBackground passes it to RSSHandler. onCreate also shows it
	 * briefly as the header text, but both language branches then replace it with the blog name.
	 */
	String link;
	PullToRefreshListView pulltorsslist;
	RSSListDetailsAdapter rssListAdapter;
	ListView rsslistview;
	ImageButton imgbtnback;
	/**
	 * Static so that the auto-close timer, the OK button and Downloadurl.onPostExecute all act on
	 * the one dialog that openMessageDialog last built.
	 */
	static Dialog customDialog = null;
	/**
	 * True between show() and dismiss(); every dismiss path checks it first, so a dialog is
	 * dismissed at most once per showing.
	 */
	static boolean mIsDialogAlreadyDisplaying = false;
	SITextView tvheadrsstitle;
	/**
	 * Menu ids compared in MenuItemSelectedEvent, where ids 1 to 4 each lead to a screen.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;

	private ImageButton langBtn;
	private ImageButton imgbtnchangelangArabic;
	SITextView tvtitleHeader;
	private CustomMenu mMenu;
	private ImageView imgViewBackEn;
	private ImageView imgViewBackAr;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// super.onCreate must run first, since it sets up the layout that holds lldata, the area
		// this screen's list layout is inflated into.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.rsslist, vg);

		LayoutInflater inflater = getLayoutInflater();
		globalconstant.IsAddRequired = false;
		mMenu = new CustomMenu(RSSLink.this, RSSLink.this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog List View");

		// Read before Downloadurl starts, because doInBackground fetches this URL.
		link = getIntent().getStringExtra("link");
		loadMenuItems();

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);
		rsslistview = (ListView) findViewById(R.id.lvrss);
		tvheadrsstitle = (SITextView) findViewById(R.id.tvheadrsstitle);
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		// Same id as imgbtnback, so hiding this view later removes the back button from layout,
		// not just from sight.
		ImageButton imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);

		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		tvtitleHeader.setText(link);

		// globalconstant.listselectedindex must be a valid index into arrBlogs. English uses the
		// English name, font choice 0 and a right-hand scrollbar; Arabic uses tweak_Name_a, choice
		// 1 and a left-hand scrollbar to suit right-to-left text.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(globalconstant.arrBlogs
					.get(globalconstant.listselectedindex).tweak_Name);
			rsslistview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);

		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(globalconstant.arrBlogs
					.get(globalconstant.listselectedindex).tweak_Name_a);
			rsslistview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

		}

		imgbtnsetting.setVisibility(View.GONE);

		// The row position goes to RSSDetails as "selpos". The intent is started through the
		// TabGroupActivity that is the parent of globalconstant.context, which onResume sets to
		// this activity, so the detail screen opens inside the same tab under the id "RSS".
		rsslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent(RSSLink.this.getParent(),
						RSSDetails.class);
				TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
						.getParent();
				i.putExtra("selpos", position);
				parentActivity.startChildActivity("RSS", i);

			}
		});

		// execute() runs onPreExecute at once on this thread, before onResume sets
		// globalconstant.context to this activity, so the loading dialog is built from whatever
		// context that field holds at this point.
		new Downloadurl().execute();

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// Both language buttons start hidden, and setLangView, run from onResume and from both
		// handlers, hides them again.
		langBtn.setVisibility(View.GONE);
		imgbtnchangelangArabic.setVisibility(View.GONE);
		// Switches English to Arabic: it stores the choice with saveAppLanguage(1) and updates the
		// title text, size and scrollbar side. The adapter is refreshed so the rows redraw in the
		// new language, and the main screen retitles itself. If the language is already Arabic,
		// only the button visibility, logging and refresh happen.
		langBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication
						.googleAnalyticsHashLog(
								"LanguageBtnPressed",
								null, null, null);
				if (globalconstant.isEnglishLanguage) {

					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					tvtitleHeader.setText(globalconstant.arrBlogs
							.get(globalconstant.listselectedindex).tweak_Name_a);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);
					globalconstant.isEnglishLanguage = false;
					rsslistview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
				}
				if (rssListAdapter != null)
					rssListAdapter.notifyDataSetChanged();
				setLangView();
				globalconstant.mainscreen.changeTitle();

			}
		});
		
		// Mirror of the handler above for Arabic to English: it stores 0 and uses the English
		// name, size and right-hand scrollbar.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication
						.googleAnalyticsHashLog(
								"LanguageBtnPressed",
								null, null, null);
				if (globalconstant.isEnglishLanguage == false) {

					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					tvtitleHeader.setText(globalconstant.arrBlogs
							.get(globalconstant.listselectedindex).tweak_Name);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);
					globalconstant.isEnglishLanguage = true;
					rsslistview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
				}
				if (rssListAdapter != null)
					rssListAdapter.notifyDataSetChanged();
				setLangView();
				globalconstant.mainscreen.changeTitle();

			}
		});
		
		// There is one back image per language, and setLangView shows only the one that matches.
		// Either image clears isAdvertisement, shows the tab bar again and closes this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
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
	 * Any dialog still showing is dismissed first, so only one message is up at a time. The new
	 * dialog is built on the parent of globalconstant.context. With p_isButtonNeedToShow false,
	 * the OK button is hidden and a timer closes the dialog.
	 */
	public static void openMessageDialog(String strmsg,
			boolean p_isButtonNeedToShow) {

		if (customDialog != null && mIsDialogAlreadyDisplaying == true) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

		customDialog = new Dialog(globalconstant.context.getParent());

		final Dialog customDialog2 = customDialog;

		customDialog2.getWindow();
		customDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog2.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog2.setContentView(R.layout.layout_alertdialog);
		// Width is 70 percent of the screen width in integer arithmetic, for example 1080 * 70 /
		// 100 = 756 pixels. Height fits the content.
		customDialog2.getWindow().setLayout(
				globalconstant.displayWidth * 70 / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		customDialog2.setCancelable(true);
		customDialog2.setCanceledOnTouchOutside(true);
		customDialog2.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		SITextView tvAlertMsg = (SITextView) customDialog2
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog2
				.findViewById(R.id.btnDialogOK);

		if (p_isButtonNeedToShow == false) {
			btnDialogOK.setVisibility(View.GONE);
			// Without an OK button the dialog closes itself after three seconds
			final Timer timer = new Timer();
			// The task runs on the Timer's own thread. It cancels that Timer so the thread ends,
			// then posts the dismiss to the UI thread, where dialogs must be handled. It checks
			// the static fields when it fires, so it closes whichever dialog customDialog holds at
			// that moment.
			timer.schedule(new TimerTask() {
				public void run() {
					timer.cancel();
					globalconstant.context.runOnUiThread(new Runnable() {
						public void run() {
							if (customDialog != null
									&& mIsDialogAlreadyDisplaying == true) {

								customDialog.dismiss();
								mIsDialogAlreadyDisplaying = false;
							}

						}
					});
				};
			}, 3000);
		}

		tvAlertMsg.setText(strmsg);

		// Font asset, OK text and sizes follow the current language. Helvetica is used for English
		// and Majalla for Arabic.
		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));

			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {

			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);

		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();

				mIsDialogAlreadyDisplaying = false;

			}
		});

		// The flag is set only after show(), and the timer, the OK button and onPostExecute all
		// require it before they dismiss.
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;

	}

	/**
	 * Shows the back image for the current language. Each language button's background shows the
	 * other language to switch to. Whatever the branch, the method ends with both language buttons
	 * hidden.
	 */
	private void setLangView() {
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
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
		}
		langBtn.setVisibility(View.GONE);
		imgbtnchangelangArabic.setVisibility(View.GONE);
	}
	
	/**
	 * The Flurry session opened here is closed in onStop. A Google Analytics app view is sent only
	 * when that flag is on.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);

		if (globalconstant.isGoogleAnalytics) {
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(RSSLink.this);
	}
	
	/**
	 * Makes this activity the shared globalconstant.context, which openMessageDialog, Downloadurl
	 * and the row click all read. IsRSSListActivity stays true only until onPause clears it.
	 */
	public void onResume() {
		super.onResume();

		globalconstant.context = this;
		globalconstant.IsRSSListActivity = true;

		if (rssListAdapter != null) {

			// The refresh is posted to the list's message queue, so it runs after the views
			// resumed in this pass, and it picks up a language change made on another screen.
			rsslistview.post(new Runnable() {
				public void run() {
					rssListAdapter.notifyDataSetChanged();
				}
			});

		}
		
		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog List View");
		setLangView();
	}

	public void onPause() {
		super.onPause();

		globalconstant.IsRSSListActivity = false;

	}

	/**
	 * Toggles the custom menu, anchored to the feed list view.
	 */
	private void doMenu() {

		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.lvrss));
		}
	}

	private void loadMenuItems() {
	}

	/**
	 * Each handled id sets exactly one of the isfrom* flags true and the rest false, starts that
	 * screen, and picks a slide animation by language direction. Id 2 also clears flagpromotion.
	 * Other ids do nothing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		int selectedId = selection.getId();

		switch (selectedId) {

		case MENU_ITEM_1:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = true;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent home = new Intent(RSSLink.this, ParentCategory.class);
			startActivity(home);
			if (globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			break;
		case MENU_ITEM_2:
			globalconstant.flagpromotion = false;
			globalconstant.isfromEvent = true;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent event = new Intent(RSSLink.this, EventActivity.class);
			startActivity(event);
			if (globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			break;
		case MENU_ITEM_3:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = true;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent favorites = new Intent(RSSLink.this, Favourite.class);
			startActivity(favorites);
			if (globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			break;
		case MENU_ITEM_4:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;
			Intent search = new Intent(RSSLink.this, NearBy.class);
			startActivity(search);
			if (globalconstant.isEnglishLanguage)
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			else
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			break;

		}
	}

	/**
	 * Lifecycle: onPreExecute shows the loading message, doInBackground fetches and parses on a
	 * worker thread, and onPostExecute binds the results on the UI thread.
	 */
	public class Downloadurl extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String temp = "";
			if (globalconstant.isEnglishLanguage) {
				temp = globalconstant.context.getResources().getString(R.string.processing_loadingcontent_en);
			} else {
				temp = globalconstant.context.getResources().getString(R.string.processing_loadingcontent_ar);
			}
			openMessageDialog(temp, false);

		}

		@Override
		protected Void doInBackground(Void... params) {

			// The shared list is emptied before parsing. onPostExecute binds that same list, so
			// the rows shown are whatever it holds after getRSSFeed returns.
			globalconstant.listArrayParced.clear();
			RSSHandler rssHandler = new RSSHandler();
			rssHandler.getRSSFeed(link);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);

			// A new adapter is made on every run, and the language buttons and onResume refresh
			// this field.
			rssListAdapter = new RSSListDetailsAdapter(globalconstant.context,
					globalconstant.listArrayParced);
			rsslistview.setAdapter(rssListAdapter);

			// The timer may already have closed the loading dialog after three seconds, so it is
			// dismissed only if still showing.
			if (customDialog != null && mIsDialogAlreadyDisplaying) {

				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}

		}

	}
	
	/**
	 * Choice 0 applies the English font and large English size to both title views, and 1 the
	 * Arabic ones. Any other value leaves them unchanged. Each call loads the font asset again.
	 */
	private void setFontFaceTypeToViews(int p_choice)
	{
		switch(p_choice)
		{
		case 0:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));
			tvheadrsstitle.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvheadrsstitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));
			tvheadrsstitle.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvheadrsstitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		}
	}
}
