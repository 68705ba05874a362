/*
 * Builds the app's five-tab main screen and shares its tab host, tab widget and activity through
 * static fields of globalconstant. setTabs needs those fields before it runs, because addTab reads
 * them, and the click listeners can only be attached once addTab has created indicators 0 to 4.
 * Each listener sets globalconstant flags, switches tab and may log to Flurry or Google Analytics.
 * Static per-tab counters decide when a repeated tap calls cleanTabStack.
 */
package com.si.urbanMoon.mainActivity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.FavouritesTabGroupActivity;
import com.si.urbanMoon.TabActivity.FeaturedTabGroupActivity;
import com.si.urbanMoon.TabActivity.HomeTabGroupActivity;
import com.si.urbanMoon.TabActivity.MeTabGroupActivity;
import com.si.urbanMoon.TabActivity.NearByTabGroupActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.UserLoginSessionMgmtActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.globalconstant;

public class UrbanmoonTabsScreen extends TabActivity {

	TabWidget tbwidget;
	/**
	 * Per-tab tap counters are static, so they keep their values across instances in the same
	 * process. Each tab resets only its own counter, so every tap after a tab's first one calls
	 * cleanTabStack. For example, ihome goes from 0 to 1 on the first tap; on the second tap it is
	 * 1, so the stack is cleaned, ihome is reset to 0 and then incremented back to 1.
	 */
	static int ihome = 0;
	static int ievent = 0;
	static int ifav = 0;
	static int isearch = 0;
	static int irss = 0;
	static int previousTab = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Send the screen name to Google Analytics
		UrbanMoonApplication.googleAnalyticsSendScreenName("");
		
		// These assignments must come before setTabs, since addTab builds intents and indicators
		// from contTab, tabHost and tabGroup.
		globalconstant.tabGroupActivity = new TabGroupActivity();
		globalconstant.tabHost = getTabHost();
		globalconstant.contTab = this;
		globalconstant.conActivity = this;
		globalconstant.mainscreen = this;
		globalconstant.tabGroup = getTabWidget();
		tbwidget = getTabWidget();
		setTabs();
		setTabColor(globalconstant.tabHost);
		// setOnClickListener replaces the listener that TabWidget attached when the tab was added,
		// so each handler calls setCurrentTab with its own index. Home only sets IsParentCategory
		// and clears IsRSSActivity, and leaves the other Is flags as they were.
		globalconstant.tabGroup.getChildAt(0).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						globalconstant.IsParentCategory = true;
						globalconstant.IsRSSActivity = false;
						if (ihome > 0) {
							cleanTabStack();
							ihome = 0;
						}
						ihome++;
						globalconstant.tabHost.setCurrentTab(0);
						globalconstant.isAdvertisement = false;
					}
				});
		globalconstant.tabGroup.getChildAt(1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						globalconstant.IsEventActivity = true;
						globalconstant.IsRSSActivity = false;
						globalconstant.IsSearchActivity = false;
						globalconstant.IsFavouriteActivity = false;
						if (ievent > 0) {
							cleanTabStack();
							ievent = 0;
						}
						ievent++;
						globalconstant.tabHost.setCurrentTab(1);
						// refreshTab runs after the switch to tab 1, and initsDealCat must already
						// be set or this tap throws. Flurry logging depends on isFlurry, but the
						// Google Analytics call below is not checked against a flag here.
						globalconstant.initsDealCat.refreshTab();
						if(globalconstant.isFlurry)
							FlurryAgent.logEvent("Page_Deals");
						UrbanMoonApplication.googleAnalyticsHashLog("Page_Deals", null, null, null);
						globalconstant.isAdvertisement = false;
					}
				});
		globalconstant.tabGroup.getChildAt(2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						globalconstant.IsSearchActivity = true;
						globalconstant.IsRSSActivity = false;
						globalconstant.IsEventActivity = false;
						globalconstant.IsFavouriteActivity = false;
						if (isearch > 0) {
							cleanTabStack();
							isearch = 0;
						}
						isearch++;
						globalconstant.tabHost.setCurrentTab(2);
						globalconstant.isAdvertisement = false;
						if(globalconstant.isFlurry)
							FlurryAgent.logEvent("Page_SearchNearby");
						UrbanMoonApplication.googleAnalyticsHashLog("Page_SearchNearby", null, null, null);
					}
				});
		globalconstant.tabGroup.getChildAt(3).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						globalconstant.IsFavouriteActivity = true;
						globalconstant.IsRSSActivity = false;
						globalconstant.IsSearchActivity = false;
						globalconstant.IsEventActivity = false;

						if (ifav > 0) {
							cleanTabStack();
							ifav = 0;
						}
						ifav++;
						globalconstant.tabHost.setCurrentTab(3);
						globalconstant.isAdvertisement = false;
						if(globalconstant.isFlurry)
							FlurryAgent.logEvent("Page_Favorites");
						UrbanMoonApplication.googleAnalyticsHashLog("Page_Favorites", null, null, null);
					}
				});
		globalconstant.tabGroup.getChildAt(4).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						globalconstant.IsRSSActivity = true;
						globalconstant.IsSearchActivity = false;
						globalconstant.IsEventActivity = false;
						globalconstant.IsFavouriteActivity = false;
						if (irss > 0) {
							cleanTabStack();
							irss = 0;
						}
						irss++;
						globalconstant.tabHost.setCurrentTab(4);
						// After switching to tab 4, the static callActivity is invoked; this tab
						// sends no analytics event from here.
						UserLoginSessionMgmtActivity.callActivity();
						globalconstant.isAdvertisement = false;
					}
				});

	}

	/**
	 * Removes the divider drawable between the host widget's indicators; each loop pass sets the
	 * same null value.
	 */
	public void setTabColor(TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabhost.getTabWidget().setDividerDrawable(null);
		}
	}

	/**
	 * Asks the TabGroupActivity that is the parent of globalconstant.context to run
	 * cancleHometwiseclick, and does nothing when the context is null. A failed cast, a null
	 * parent or any exception from the call is caught and printed, so the calling tap still goes
	 * on to switch tabs.
	 */
	public void cleanTabStack() {
		TabGroupActivity parentActivity;
		try {
			if (globalconstant.context != null) {
				parentActivity = ((TabGroupActivity) globalconstant.context
						.getParent());
				parentActivity.cancleHometwiseclick();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setvisibilityGone() {
		globalconstant.tabGroup.setVisibility(View.GONE);
	}

	/**
	 * Toggles the tab bar: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
	 */
	public void setvisibilityVisible() {

		if (globalconstant.tabGroup.getVisibility() == View.VISIBLE) {
			globalconstant.tabGroup.setVisibility(View.GONE);
		} else {
			globalconstant.tabGroup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The fixed add order sets the child indices 0 to 4 that the onCreate listeners and
	 * changeTitle rely on. isEnglishLanguage picks the plain or the _ar strings and drawables, but
	 * each position maps to the same activity class either way.
	 */
	public void setTabs() {
		if (globalconstant.isEnglishLanguage) {
			addTab(getString(R.string.home), R.drawable.tab_home_en, HomeTabGroupActivity.class);
			addTab(getString(R.string.event), R.drawable.tab_featured, FeaturedTabGroupActivity.class);
			addTab(getString(R.string.search), R.drawable.tab_search, NearByTabGroupActivity.class);
			addTab(getString(R.string.fav), R.drawable.tab_fav, FavouritesTabGroupActivity.class);
			addTab(getString(R.string.rss), R.drawable.tab_today, MeTabGroupActivity.class);
		} else {
			addTab(getString(R.string.home_ar), R.drawable.tab_home_ar,
					HomeTabGroupActivity.class);
			addTab(getString(R.string.event_ar), R.drawable.tab_featured_ar,
					FeaturedTabGroupActivity.class);
			addTab(getString(R.string.search_ar), R.drawable.tab_search_ar,
					NearByTabGroupActivity.class);
			addTab(getString(R.string.fav_ar), R.drawable.tab_fav_ar,
					FavouritesTabGroupActivity.class);
			addTab(getString(R.string.rss_ar), R.drawable.tab_today_ar,
					MeTabGroupActivity.class);
		}
	}

	/**
	 * Changes only the icons of the existing indicators to match isEnglishLanguage; labels, tags
	 * and content stay the same. It finds icons by the same id addTab uses, so it must run after
	 * setTabs.
	 */
	public void changeTitle() {
		if (globalconstant.isEnglishLanguage) {
			ImageView title1 = (ImageView) globalconstant.tabGroup.getChildAt(0).findViewById(
					com.facebook.R.id.icon);
			ImageView title2 = (ImageView) globalconstant.tabGroup.getChildAt(1).findViewById(
					com.facebook.R.id.icon);

			ImageView title3 = (ImageView) globalconstant.tabGroup.getChildAt(2).findViewById(
					com.facebook.R.id.icon);

			ImageView title4 = (ImageView) globalconstant.tabGroup.getChildAt(3).findViewById(
					com.facebook.R.id.icon);

			ImageView title5 = (ImageView) globalconstant.tabGroup.getChildAt(4).findViewById(
					com.facebook.R.id.icon);

			title1.setImageResource(R.drawable.tab_home_en);
			title2.setImageResource(R.drawable.tab_featured);
			title3.setImageResource(R.drawable.tab_search);
			title4.setImageResource(R.drawable.tab_fav);
			title5.setImageResource(R.drawable.tab_today);
		} else {
			ImageView title1 = (ImageView) globalconstant.tabGroup.getChildAt(0).findViewById(
					com.facebook.R.id.icon);
			ImageView title2 = (ImageView) globalconstant.tabGroup.getChildAt(1).findViewById(
					com.facebook.R.id.icon);

			ImageView title3 = (ImageView) globalconstant.tabGroup.getChildAt(2).findViewById(
					com.facebook.R.id.icon);

			ImageView title4 = (ImageView) globalconstant.tabGroup.getChildAt(3).findViewById(
					com.facebook.R.id.icon);

			ImageView title5 = (ImageView) globalconstant.tabGroup.getChildAt(4).findViewById(
					com.facebook.R.id.icon);

			title1.setImageResource(R.drawable.tab_home_ar);
			title2.setImageResource(R.drawable.tab_featured_ar);
			title3.setImageResource(R.drawable.tab_search_ar);
			title4.setImageResource(R.drawable.tab_fav_ar);
			title5.setImageResource(R.drawable.tab_today_ar);
		}

	}
	
	/**
	 * labelId is the label text, not a resource id; it forms the spec tag and drives the
	 * search-tab match below. The tab's content is activity class c, started through an intent
	 * built on contTab.
	 */
	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(globalconstant.contTab, c);
		TabHost.TabSpec spec = globalconstant.tabHost.newTabSpec("tab" + labelId);

		// tabGroup is passed only to supply layout parameters; attachToRoot is false because the
		// host attaches the indicator when the spec is added.
		View tabIndicator = LayoutInflater.from(globalconstant.contTab).inflate(
				R.layout.tab_indicator, globalconstant.tabGroup, false);

		ImageView icon = (ImageView) tabIndicator.findViewById(com.facebook.R.id.icon);
		// The icon's direct parent must be a LinearLayout in tab_indicator, or this cast throws.
		LinearLayout layoutPadding = (LinearLayout)icon.getParent();
		icon.setImageResource(drawableId);
		
		// The search tab gets a smaller bottom padding than the others
		if(labelId.equalsIgnoreCase(getString(R.string.search))
				|| labelId.equalsIgnoreCase(getString(R.string.search_ar))){
			// The match is against R.string.search or R.string.search_ar, ignoring case. All tabs
			// get the same left, top and right padding.
			layoutPadding.setPadding(globalconstant.getDp2Px(5), globalconstant.getDp2Px(7), globalconstant.getDp2Px(5), globalconstant.getDp2Px(1));
		}else{
			layoutPadding.setPadding(globalconstant.getDp2Px(5), globalconstant.getDp2Px(7), globalconstant.getDp2Px(5), globalconstant.getDp2Px(3));
		}
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		globalconstant.tabHost.addTab(spec);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both gc calls are hints the VM may ignore. A Flurry session starts here when isFlurry is
		// set and is ended in onStop under the same flag; a Google Analytics app view is sent on
		// every start while isGoogleAnalytics is set.
		System.gc();
		Runtime.getRuntime().gc();
		if(globalconstant.isFlurry)
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		if (globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Garbage collection is requested before the base onDestroy runs, again only as a hint.
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
	}

}
