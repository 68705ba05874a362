/*
 * Builds the blog-selection screen: a bilingual title bar, a language toggle, and a
 * pull-to-refresh list of five fixed feed entries whose tap opens the feed link in a child
 * activity of the tab group. Advertisement images for the list's pull header and footer come from
 * the shared advertisement list. They are either decoded from cached bytes during onCreate or
 * fetched by the static download tasks. Those tasks publish into the static bmpheader and
 * bmpfooter fields and then call listMode to choose the pull direction. Much state lives in
 * globalconstant (language flag, current context, blog list, screen flags), so the order of
 * onCreate, onResume and onPause matters.
 */
package com.si.urbanMoon.RSS;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.RSSAdapter;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.custom.PullToRefreshBase;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.BlogDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A tab child screen built on HeaderFooter; it also receives selections from its CustomMenu
 * through MenuItemSelectedEvent.
 */
public class RSS extends HeaderFooter implements CustomMenu.OnMenuItemSelectedListener {
	
	private ImageButton imgbtnback;
	private ListView rsslistview;
	private RSSAdapter rssAdapter;
	private CustomMenu mMenu;
	public final static int MENU_ITEM_1 = 1;
	public final static int MENU_ITEM_2 = 2;
	public final static int MENU_ITEM_3 = 3;
	public final static int MENU_ITEM_4 = 4;
	public final static int MENU_ITEM_5 = 5;
	// language change
		private SITextView tvtitleHeader;
		/**
		 * Only one of these two buttons is visible at a time. The visible one switches to the
		 * other language, and setLangView restores that pairing from the language flag.
		 */
		private ImageButton langBtn, imgbtnchangelangArabic;
		
		// pulltoRefreshData
			
				static int headerSelectIndex, footerSelectIndex;
				/**
				 * True only when both advertisement drawables exist and the list is in BOTH mode;
				 * the refresh callbacks then also reapply the drawable on the opposite side.
				 */
				static boolean flagModeboth = false;
				/**
				 * Static so the static download tasks and the static listMode can update them
				 * without holding a reference to the activity.
				 */
				static Drawable bmpheader = null;
				static Drawable bmpfooter = null;
				/**
				 * Static handle to the list, read by listMode; onDestroy clears it only when it
				 * still belongs to the instance being destroyed.
				 */
				static PullToRefreshListView  pulltorsslist;
				
				
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// The rss layout is inflated into the lldata container of the base screen rather than set
		// as the whole content view, so every view looked up below comes from that combined tree.
		ViewGroup.inflate(this, R.layout.rss, vg);
		LayoutInflater inflater = getLayoutInflater();
		mMenu = new CustomMenu(this, this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);

		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog Selection View");

		globalconstant.IsAddRequired = false;
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		langBtn=(ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic=(ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		
		imgbtnback.setVisibility(View.INVISIBLE);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		// Font and title follow the shared language flag; in setFontFaceTypeToViews, choice 0 is
		// the English face and size and choice 1 is the Arabic ones.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.Today));
		}
		else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.Today_ar));
		}
		
		((ImageView) findViewById(R.id.imgbtnback)).setVisibility(View.GONE);

		// set Advertise
	
		 if (globalconstant.listForAdvertiseMent != null && globalconstant.listForAdvertiseMent.size() > 0){
			// Scans the shared advertisement list for ads of type TB or BB at location T, which
			// become the list's pull header and pull footer images.
			int size = globalconstant.listForAdvertiseMent.size();
			int cnt=0;
			for (int i = 0; i < size; i++) {
				AdvertisementDetails  adv_obj = globalconstant.listForAdvertiseMent.get(i);
				if (adv_obj.advt_Type.equalsIgnoreCase("TB") && adv_obj.advt_Location.equalsIgnoreCase("T")) {

					// Cached bytes of at least two in length are decoded at once. Otherwise the
					// index is saved in the static field that the download task reads, and the
					// fetch starts only when a network is available.
					if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2) {
						bmpheader = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));
					} else {
						headerSelectIndex = i;
						if (globalconstant.isNetworkAvailable(getApplicationContext())) {
							new downloadHeaderImages().execute();
						}
					}
					cnt++;
				}
				else if (adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("T")) {
					if (adv_obj.Advt_Image_Object != null && adv_obj.Advt_Image_Object.length >= 2) {
						bmpfooter = new BitmapDrawable(BitmapFactory.decodeByteArray(adv_obj.Advt_Image_Object, 0, adv_obj.Advt_Image_Object.length));

					} else {
						footerSelectIndex = i;
						if (globalconstant.isNetworkAvailable(getApplicationContext())) {
							new downloadFooterImages().execute();
						}
					}
					cnt++;
				}

				// cnt counts matches of both kinds together, so the scan stops after the third
				// match. For example, with matches at indexes 0, 4 and 7 the loop breaks at 7. A
				// later match of the same kind replaces the earlier drawable or index.
				if (cnt >2) {
					break;
				}
			}
		}

		// Switches the screen to Arabic. The button pair is swapped first, and the language change
		// runs only if the current language is English.
		langBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
	

				if (globalconstant.isGoogleAnalytics) 
					googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				

				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// Saves choice 1 through splash1.saveAppLanguage so the choice outlasts this
					// screen, then applies the Arabic font and title.
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.Today_ar));
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				}
				// setLangView re-derives both button backgrounds from the new flag. The adapter
				// refresh lets rows redraw in the new language, and the main screen title follows.
				setLangView();

				rssAdapter.notifyDataSetChanged();
				
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Mirror of the handler above: switches back to English, saving choice 0, and applies the
		// English font and title only when the current language is not English.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
			
				if (globalconstant.isGoogleAnalytics) 
					googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.Today));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
			setLangView();
		
				rssAdapter.notifyDataSetChanged();
				

				globalconstant.mainscreen.changeTitle();
			}
		});

		
		// pull to refresh list for RSS
		
	
				pulltorsslist = (PullToRefreshListView) findViewById(R.id.rsslist);
				// Overscroll effects are turned off on the wrapper here and on its inner ListView
				// below.
				pulltorsslist.setOverScrollMode(View.OVER_SCROLL_NEVER);
		      // Must run after pulltorsslist is assigned, because listMode returns at once while
		      // it is null. It uses the drawables decoded from cache above, and each download task
		      // calls it again when its image arrives.
		      listMode();
				
				
					// No data is reloaded. Each callback sets the advertisement drawable on the
					// pulled side, and also on the other side in BOTH mode, then ends the refresh
					// at once, so a pull only reveals the ad image.
					pulltorsslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

						
						if (flagModeboth) {
							pulltorsslist.setLoadingDrawable(bmpfooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
						}

						pulltorsslist.setLoadingDrawable(bmpheader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
										
						pulltorsslist.onRefreshComplete();

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

						

						if (flagModeboth) {
							pulltorsslist.setLoadingDrawable(bmpheader, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
						}

						pulltorsslist.setLoadingDrawable(bmpfooter, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
										
						pulltorsslist.onRefreshComplete();
					}
				});

				// The refreshable view is the plain ListView inside the pull wrapper; the adapter,
				// styling and click handling attach to it.
				rsslistview = pulltorsslist.getRefreshableView();
				rsslistview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		rsslistview.setDividerHeight(0);
		rsslistview.setSmoothScrollbarEnabled(false);
		rsslistview.setSelector(R.drawable.transparentselector); // set transparent selector for listview
		// Background colour is set after the transparent selector so the list shows the common
		// background.
		rsslistview.setBackgroundColor(getResources().getColor(R.color.common_bg)); // after having transparent selector for listview, background color can seen

		// The list is stored globally because the click handler reads entries from
		// globalconstant.arrBlogs, not from the adapter.
		globalconstant.arrBlogs = blogData();

		rssAdapter = new RSSAdapter(this, globalconstant.arrBlogs);
		rsslistview.setAdapter(rssAdapter);

		rsslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// if internet enabled
				if (globalconstant.isNetworkAvailable(getApplicationContext())) 
				{
					// position is offset by one for the list header
					BlogDetails blogDetails = globalconstant.arrBlogs.get(position-1);

					// Analytics events carry the tapped entry's name, through Flurry and Google
					// Analytics, each behind its own global switch.
					if (globalconstant.isFlurry) 
					{
						HashMap<String, String> hashabtn = new HashMap<String, String>();
						hashabtn.put("RSS", blogDetails.tweak_Name);
						FlurryAgent.logEvent("RSS", hashabtn);
					}
				
					if (globalconstant.isGoogleAnalytics) 
					{
						googleAnalyticsHashLog("RSS", "RSS", blogDetails.tweak_Name, null);
					}
					
					globalconstant.flagforanimation=true;
					// Stores the same zero-based index as the entry lookup; tapping the first
					// entry at position 1 stores 0.
					globalconstant.listselectedindex=position-1;
					// The intent uses this screen's parent as context and is launched through the
					// TabGroupActivity parent of globalconstant.context, which onResume sets to
					// this screen, so RSSLink opens inside the tab group under the id RSS.
					Intent i = new Intent(RSS.this.getParent(), RSSLink.class);

					TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

					i.putExtra("link", blogDetails.tweak_URL);
					// intent activity of the RSS link

					parentActivity.startChildActivity("RSS", i);
					
					
				} 
				else 
				{
					// Without a network, no screen change happens; a toast is shown with both the
					// English and the Arabic message.
					globalconstant.OpenToastMsg(getApplicationContext(),
							getResources().getString(R.string.network_en), getResources()
									.getString(R.string.network_ar));
				}
			}
		});
		

	}
	/**
	 * Picks the pull direction from whichever advertisement drawables exist. When both are null,
	 * or no list is shown, the mode and flagModeboth are left as they were.
	 */
	public static void listMode() {

		if (pulltorsslist == null) {
			return;
		}
		// Both images present gives BOTH; only a header gives pull-down; only a footer gives
		// pull-up. flagModeboth is cleared in the single-image cases so the callbacks stop
		// touching the missing side.
		if (bmpheader != null && bmpfooter != null) {
			flagModeboth = true;
			pulltorsslist.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			if (bmpheader != null && bmpfooter == null) {
				flagModeboth = false;
				pulltorsslist.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
			} else {
				if (bmpheader == null && bmpfooter != null) {
					flagModeboth = false;
					pulltorsslist.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
				}

			}

		}

	}


	/**
	 * Returns five fixed entries with key and objectIndex running 1 to 5. Each has English and
	 * Arabic names, a feed URL, colours, asset names and a thumbnail. Thumbnails are decoded
	 * through globalconstant.context, so that field must hold a live context; this screen only
	 * assigns it in onResume, after onCreate has called this method.
	 */
	public ArrayList<BlogDetails> blogData() {

		ArrayList<BlogDetails> arrBlog = new ArrayList<BlogDetails>();

		BlogDetails blogDetails = new BlogDetails();

		blogDetails.key = 1;
		blogDetails.objectIndex = 1;
		blogDetails.tweak_Name = "ilSul6ana Blog";
		blogDetails.tweak_Name_a = "مدونات ilSul6ana";
		blogDetails.tweak_URL = "http://www.ilsul6ana.com/feed/";
		blogDetails.titleTextColor = "#cd6499";
		blogDetails.dateTextColor = "#000";
		blogDetails.nameTextColor = "#000";
		blogDetails.tweakHeaderImage = "ilsul6ana_header.jpg";
		blogDetails.tweakFooterColor = "#dfdad6";
		blogDetails.blogCommentLink = "http://www.ilsul6ana.com";
		blogDetails.thumbImageName = "iconILSuL6ana.png";
		blogDetails.bmp = BitmapFactory.decodeResource((globalconstant.context).getResources(), R.drawable.iconilsul6ana);
		arrBlog.add(blogDetails);

		BlogDetails blogDetails1 = new BlogDetails();
		blogDetails1.key = 2;
		blogDetails1.objectIndex = 2;
		blogDetails1.tweak_Name = "Frankom Blog";
		blogDetails1.tweak_Name_a = "مدونات Frankom";
		blogDetails1.tweak_URL = "http://www.frankom.com/?feed=rss2";
		blogDetails1.titleTextColor = "#0c6497";
		blogDetails1.dateTextColor = "#F60";
		blogDetails1.nameTextColor = "";
		blogDetails1.tweakHeaderImage = "frankom_header.jpg";
		blogDetails1.tweakFooterColor = "#1B7BB8";
		blogDetails1.blogCommentLink = "http://www.frankom.com";
		blogDetails1.thumbImageName = "iconFrankom.png";
		blogDetails1.bmp = BitmapFactory.decodeResource((globalconstant.context).getResources(), R.drawable.iconfrankom);
		arrBlog.add(blogDetails1);

		BlogDetails blogDetails2 = new BlogDetails();
		blogDetails2.key = 3;
		blogDetails2.objectIndex = 3;
		blogDetails2.tweak_Name = "248am Blog";
		blogDetails2.tweak_Name_a = "مدونات 248am";
		blogDetails2.tweak_URL = "http://www.248am.com/feed/";
		blogDetails2.titleTextColor = "#000";
		blogDetails2.dateTextColor = "#999";
		blogDetails2.nameTextColor = "#ed008c";
		blogDetails2.tweakHeaderImage = "248am_header.jpg";
		blogDetails2.tweakFooterColor = "#ed008c";
		blogDetails2.blogCommentLink = "http://www.248am.com";
		blogDetails2.thumbImageName = "icon248am.png";
		blogDetails2.bmp = BitmapFactory.decodeResource((globalconstant.context).getResources(), R.drawable.icon248am);
		arrBlog.add(blogDetails2);

		BlogDetails blogDetails3 = new BlogDetails();
		blogDetails3.key = 4;
		blogDetails3.objectIndex = 4;
		blogDetails3.tweak_Name = "Horoscopes";
		blogDetails3.tweak_Name_a = "ابراج";
		blogDetails3.tweak_URL = "http://www.astrology.com/horoscopes/daily-horoscope.rss";
		blogDetails3.titleTextColor = "#7348ac";
		blogDetails3.dateTextColor = "#999";
		blogDetails3.nameTextColor = "";
		blogDetails3.tweakHeaderImage = "astrology_header.jpg";
		blogDetails3.tweakFooterColor = "#f47197";
		blogDetails3.blogCommentLink = "http://www.astrology.com";
		blogDetails3.thumbImageName = "iconAries";
		blogDetails3.bmp = BitmapFactory.decodeResource((globalconstant.context).getResources(), R.drawable.iconaries);
		arrBlog.add(blogDetails3);

		BlogDetails blogDetails4 = new BlogDetails();
		blogDetails4.key = 5;
		blogDetails4.objectIndex = 5;
		blogDetails4.tweak_Name = "Quote of the Day";
		blogDetails4.tweak_Name_a = "حكمة اليوم";
		blogDetails4.tweak_URL = "http://feeds.feedburner.com/brainyquote/QUOTEBR";
		blogDetails4.titleTextColor = "#000";
		blogDetails4.dateTextColor = "#F60";
		blogDetails4.nameTextColor = "#03C";
		blogDetails4.tweakHeaderImage = "brainy_header.jpg";
		blogDetails4.tweakFooterColor = "#666666";
		blogDetails4.blogCommentLink = "http://www.brainyquote.com";
		blogDetails4.thumbImageName = "iconBrainy.png";
		blogDetails4.bmp = BitmapFactory.decodeResource((globalconstant.context).getResources(), R.drawable.iconbrainy);
		arrBlog.add(blogDetails4);
		return arrBlog;
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Statics are reset only if the shared list is still this instance's list. That way a
		// newer instance that has already replaced pulltorsslist keeps its drawables and mode.
		if (pulltorsslist != null && pulltorsslist.getRefreshableView() == rsslistview) {
			pulltorsslist = null;
			bmpheader = null;
			bmpfooter = null;
			flagModeboth = false;
		}
	}
	
	
	/**
	 * Both buttons get the icon of the language they switch to: the Arabic icon while English is
	 * active, the English icon otherwise. Only the matching button stays visible.
	 */
	private void setLangView() {
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			
			
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
		
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
		
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Dismisses progress dialogs that other screens may have left open in shared fields.
		if (globalconstant.clientlistingProgress != null)
			globalconstant.clientlistingProgress.dismiss();

		if (globalconstant.searchProgress != null)
			globalconstant.searchProgress.dismiss();

		setLangView();

		// Makes this screen the shared context used by font loading, blogData and the tab-group
		// lookup in the click handler. The RSS flag stays true only between onResume and onPause.
		globalconstant.context = this;
		globalconstant.IsRSSActivity = true;

		if (rssAdapter != null) {
			// Posting defers the redraw to the list's message queue, so rows rebind after pending
			// layout work, for example after a language change on another screen.
			rsslistview.post(new Runnable() {
				@Override
				public void run() {
					rssAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		globalconstant.IsRSSActivity = false;
	}

	/*---------------------------------------------menu items inclusion start----------------------------------------------*/
	private void doMenu() {
		// Toggles the custom menu, anchored on the list view.
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.rsslist));
		}
	}

	private void loadMenuItems() {
	}
	
	
	/**
	 * Each handled item sets exactly one of the five isfrom flags to true, with isfromRSS always
	 * false. It then starts the target screen and picks the slide animation by language.
	 * MENU_ITEM_5 has no case, so selecting it does nothing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		
		int selectedId = selection.getId();

		switch (selectedId)
		{
			case MENU_ITEM_1:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = true;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;

				Intent home = new Intent(this, ParentCategory.class);
				startActivity(home);
				
				if (globalconstant.isEnglishLanguage) {
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}

			}
			break;
			
		case MENU_ITEM_2:
        {
				// The promotion flag is cleared only on the way to the events screen.
				globalconstant.flagpromotion = false;
				
				globalconstant.isfromEvent = true;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Intent event = new Intent(this, EventActivity.class);
				startActivity(event);
				
				if (globalconstant.isEnglishLanguage) {
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}
                        
				break;
			}
		case MENU_ITEM_3:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = true;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;
				Intent favorites = new Intent(this, Favourite.class);
				startActivity(favorites);
				
				if (globalconstant.isEnglishLanguage) {
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				} else {		
					overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}

				break;
			}
			
			case MENU_ITEM_4:
			{
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = false;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = true;
				Intent search = new Intent(this, NearBy.class);
				startActivity(search);
								
				if (globalconstant.isEnglishLanguage) {
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} else {
					overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}
			}
        break;
}
}
	
	/*---------------------------------------------menu items inclusion end----------------------------------------------*/

	
	@Override
	protected void onStart() {

		super.onStart();

		// Starts a Flurry session with the shared key, paired with onEndSession in onStop, and
		// sends the screen name again on every start.
		if (globalconstant.isFlurry) {

			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}

		UrbanMoonApplication.googleAnalyticsSendScreenName("Blog Selection View");

	}

	@Override
	protected void onStop() {

		super.onStop();
		if (globalconstant.isFlurry) {

			FlurryAgent.onEndSession(this);
		}

		// When Google Analytics is on, the EasyTracker activity session is stopped once the screen
		// leaves view.
		if (globalconstant.isGoogleAnalytics) {
			// stop the session after the screen is out of user scope

			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}

	}


		/**
		 * Thin pass-through so listeners in this class can log events through the application's
		 * shared helper.
		 */
		public void googleAnalyticsHashLog(String cat,String action,String label, String value) {
			UrbanMoonApplication.googleAnalyticsHashLog(cat, action, label, value);
			
		}

	/**
	 * Loads the title typeface from the assets of globalconstant.context. Choice 0 selects
	 * English, choice 1 selects Arabic, and any other value leaves the title unchanged.
	 */
	private void setFontFaceTypeToViews(int p_choice) {

		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;

		case 1:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			break;

		}

	}
	/**
	 * Fetches the footer advertisement image for the ad at footerSelectIndex. The class is static,
	 * so it reaches state only through the static fields and globalconstant, never through an
	 * activity instance.
	 */
	public static class downloadFooterImages extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);

			Drawable d=null;
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte [] ba=tb_aa.Advt_Image_Object;
			// The image is decoded only when more than two bytes came back. Otherwise bmpfooter
			// stays as it was and the list mode is not changed.
			if (ba != null){
				
					if (ba.length>2){
					 d = new BitmapDrawable(BitmapFactory.decodeByteArray(ba, 0, ba.length));
					bmpfooter = d;
					// Runs on the UI thread after the download, so listMode can safely switch the
					// list to pull-up or BOTH.
					listMode();
				}
			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs on a worker thread. The fetched bytes are stored on the ad object, where
			// onPostExecute reads them, and written to the advertisement table under the ad's key.
			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(footerSelectIndex);
			byte[] normal=globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
            tb_aa.Advt_Image_Object=normal;
            globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",
            		normal, globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);

            return null;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}
		/**
		 * Header counterpart of downloadFooterImages, driven by headerSelectIndex and publishing
		 * into bmpheader.
		 */
		public static class downloadHeaderImages extends AsyncTask<Void, Void, Void> {

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(null);

				Drawable d=null;
				AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
				
				byte [] ba=tb_aa.Advt_Image_Object;
				if (ba != null){
				
					// More than two bytes are required before decoding; with fewer, the header
					// image and the list mode stay unchanged.
					if (ba.length>2){
						  d = new BitmapDrawable(BitmapFactory.decodeByteArray(ba, 0, ba.length));
						bmpheader = d;
					
					// Re-evaluates the pull mode now that a header image exists, for example
					// moving from pull-up to BOTH when the footer is already present.
					listMode();
				}
				
			}
				
			}
				
				
			
			@Override
			protected Void doInBackground(Void... params) {

				// Reads the index that onCreate stored just before calling execute, fetches the
				// bytes off the UI thread, keeps them on the ad object and saves them to the
				// advertisement table.
				AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent.get(headerSelectIndex);
				byte[] normal=globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
	            tb_aa.Advt_Image_Object=normal;
	            globalconstant.dbhelper.insertImageForTable("TB_UM_ADVERTISEMENTS", "Advt_Image_Object", "ADVT_ID",
	            		normal, globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);
		
				return null;

			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

		}
	
}
