/*
 * Shows a fixed list of five feed entries inside the header/footer frame supplied by HeaderFooter,
 * and opens a tapped entry's feed in an RSSLink child of the enclosing TabGroupActivity. Cached
 * top ("TB") and bottom ("BB") advertisement images, whose location is "T", become the loading
 * drawables of the pull-to-refresh list. Any image that is missing is fetched by a static
 * AsyncTask, which stores the bytes in the advertisement object and the database and then calls
 * listMode to pick which pull directions are enabled. The two language buttons flip
 * globalconstant.isEnglishLanguage, save the choice through splash1 and restyle the title. Most
 * shared state lives in static fields of globalconstant and of this class.
 */
package com.si.urbanMoon.RSS;

import android.content.Intent;
import android.graphics.BitmapFactory;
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
 * Also receives CustomMenu selections through MenuItemSelectedEvent, which moves to another
 * top-level screen.
 */
public class ViewUserProfileTabActivity extends HeaderFooter implements
		CustomMenu.OnMenuItemSelectedListener {

	private RSSAdapter rssAdapter;
	/**
	 * Static so the static download tasks and listMode can reach the list after onCreate has
	 * assigned it; it is null until then.
	 */
	static PullToRefreshListView pulltorsslist;
	/**
	 * True only while both banner drawables exist; the refresh listeners then set the opposite
	 * direction's drawable as well.
	 */
	static boolean flagModeboth = false;
	/**
	 * Positions in globalconstant.listForAdvertiseMent of the ads whose images the download tasks
	 * fetch; onCreate writes them before calling execute.
	 */
	static int headerSelectIndex,footerSelectIndex;
	private ListView rsslistview;
	/**
	 * Decoded banner images. A null value means no image yet, which listMode uses to decide the
	 * pull mode.
	 */
	static Drawable bmpheader = null,bmpfooter=null;
	private SITextView tvtitleHeader;
	private ImageButton langBtn,imgbtnback,imgbtnchangelangArabic;
	
	/**
	 * Hides itself after a selection and lays out five items per line in portrait.
	 */
	private CustomMenu mMenu;
	
	// Menu Item IDs
	public static final int MENU_ITEM_1 = 1;
	/**
	 * Matched in MenuItemSelectedEvent; that switch has no case for MENU_ITEM_5.
	 */
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lldata container comes from the layout that super.onCreate sets up, so this must run
		// after the super call.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.rss, vg);
		
		LayoutInflater inflater = getLayoutInflater();
        mMenu = new CustomMenu(this, this, inflater);
        
        mMenu.setHideOnSelect(true);
        mMenu.setItemsPerLineInPortraitOrientation(5);

		UrbanMoonApplication
		.googleAnalyticsSendScreenName("Me View");

	
		// Cleared for this screen.
		globalconstant.IsAddRequired = false;
		
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		langBtn=(ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic=(ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		// Kept invisible rather than gone, so the title bar layout keeps its space.
		imgbtnback.setVisibility(View.INVISIBLE);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		tvtitleHeader.setTextColor(resources
				.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);

		// Title font and text follow the current language flag: 0 selects the English face and
		// size, 1 the Arabic ones.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.Today));

		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.Today_ar));
		}
		
	
		//[HEADER,FOOTER downloading]
		if (globalconstant.listForAdvertiseMent != null) {
			int size = globalconstant.listForAdvertiseMent.size();
		int cnt=0;
		for (int i = 0; i < size; i++) {
			AdvertisementDetails adv_obj = globalconstant.listForAdvertiseMent
					.get(i);

			if (adv_obj.advt_Type.equalsIgnoreCase("TB")
					&& adv_obj.advt_Location.equalsIgnoreCase("T")) {

				// Cached bytes are decoded at once; an empty or too-short array instead records
				// the index and, only when the network is up, starts a background download.
				if (adv_obj.Advt_Image_Object != null&& adv_obj.Advt_Image_Object.length>=2) {
					bmpheader = new BitmapDrawable(BitmapFactory
							.decodeByteArray(adv_obj.Advt_Image_Object, 0,
									adv_obj.Advt_Image_Object.length));

				} else {
					// If several "TB" ads need downloading, each one overwrites this index. Each
					// task reads the index when it runs in the background, so it uses the value
					// stored at that moment.
					headerSelectIndex = i;
					if (globalconstant.isNetworkAvailable(getApplicationContext())) {

						new downloadHeaderImages().execute();
						
					}

				}
				// Counts matches of either kind. For example, matches at positions 0, 1 and 2 give
				// cnt = 3 after i = 2 and end the loop. Matches only at 0 and 4 give cnt = 2, so
				// the scan runs to the end.
				cnt++;
			}else if(adv_obj.advt_Type.equalsIgnoreCase("BB") && adv_obj.advt_Location.equalsIgnoreCase("T")){
				if (adv_obj.Advt_Image_Object != null&& adv_obj.Advt_Image_Object.length>=2) {
					bmpfooter = new BitmapDrawable(BitmapFactory
							.decodeByteArray(adv_obj.Advt_Image_Object, 0,
									adv_obj.Advt_Image_Object.length));
					
				} else {
					footerSelectIndex = i;
					if (globalconstant.isNetworkAvailable(getApplicationContext())) {

						new downloadFooterImages().execute();
						
					}

				}
				cnt++;
			}
			if(cnt>2) {
			break;
			}
		}
		}

		
		// To Change Language
		
		langBtn.setOnClickListener(new View.OnClickListener() {
			
			// Switches from English to Arabic. The state change runs only if English is current,
			// but the buttons are resynced from the flag in every case.
			@Override
			public void onClick(View v) {
				
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				
				if(globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");
				}

				if(globalconstant.isGoogleAnalytics)
				{					
				   googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
										
				}
				
				// Saves choice 1 through splash1.saveAppLanguage and restyles the title before
				// setLangView reads the new flag.
				if (globalconstant.isEnglishLanguage==true) {
					
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);	
					tvtitleHeader.setText(getString(R.string.Today_ar));
					
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				} 
				// setLangView resets both buttons from the flag. The list is then redrawn and the
				// main screen object held in globalconstant retitles itself.
				setLangView();
				rssAdapter.notifyDataSetChanged();
				globalconstant.mainscreen.changeTitle();
				
			}
		});
		

       // Mirror of the listener above: switches from Arabic back to English and saves choice 0.
       imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				
				
				if(globalconstant.isFlurry)
				{
					FlurryAgent.logEvent("LanguageBtnPressed");
				}

				if(globalconstant.isGoogleAnalytics)
				{					
				   googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
										
				}
				
				if (globalconstant.isEnglishLanguage==false) {
					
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
		
       
		pulltorsslist = (PullToRefreshListView) findViewById(R.id.rsslist);
		pulltorsslist.setOverScrollMode(View.OVER_SCROLL_NEVER);
		

		// Called before the tasks finish, so it uses whatever banners were decoded from cache. If
		// neither exists, no mode is set here.
		listMode();

		pulltorsslist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
     
		  @Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

				// In BOTH mode each pull sets the drawable for both directions. The refresh is
				// then completed at once, and no feed data is reloaded.
				if(flagModeboth){
					pulltorsslist.setLoadingDrawable(bmpfooter,
							PullToRefreshBase.Mode.PULL_UP_TO_REFRESH); 
				}
				
				pulltorsslist.setLoadingDrawable(bmpheader,
						PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				pulltorsslist.onRefreshComplete();

			}

		   @Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				
				// Same pattern for the upward pull: set the header drawable too when both exist,
				// set the footer drawable, then complete immediately.
				if(flagModeboth){
					pulltorsslist.setLoadingDrawable(bmpheader,
							PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				}
				
				
				pulltorsslist.setLoadingDrawable(bmpfooter,
						PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);

				pulltorsslist.onRefreshComplete();

			}
		});

		// The inner ListView receives the adapter and the item clicks. The pull-to-refresh wrapper
		// only supplies the banners.
		rsslistview = pulltorsslist.getRefreshableView();
		rsslistview.setOverScrollMode(View.OVER_SCROLL_NEVER);
		rsslistview.setDividerHeight(0);
		rsslistview.setSmoothScrollbarEnabled(false);
		rsslistview.setSelector(R.drawable.transparentselector);
		rsslistview.setBackgroundColor(getResources().getColor(
				R.color.common_bg));
		

		// Stored globally because the click handler indexes this list, and other screens may read
		// it.
		globalconstant.arrBlogs = blogData();

		rssAdapter = new RSSAdapter(this, globalconstant.arrBlogs);
		rsslistview.setAdapter(rssAdapter);
		rsslistview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(final AdapterView<?> parent,
							final View view, final int position,
							final long id) {

						if (globalconstant
								.isNetworkAvailable(getApplicationContext())) {
							
							// position is offset by one for the pull-to-refresh header row
							BlogDetails blogDetails = globalconstant.arrBlogs
									.get(position-1);

							// Logs the tapped entry's name to each analytics service that is
							// switched on.
							if(globalconstant.isFlurry)
							{
								HashMap<String, String>hashabtn=new HashMap<String, String>();
								hashabtn.put("RSS", blogDetails.tweak_Name);
								FlurryAgent.logEvent("RSS",hashabtn);
							}

							if(globalconstant.isGoogleAnalytics)
							{					
							   googleAnalyticsHashLog("RSS", "RSS", blogDetails.tweak_Name, null);
												
							}
							// The chosen index is kept globally alongside the animation flag for
							// whatever screen reads them next.
							globalconstant.flagforanimation = true;
							globalconstant.listselectedindex=position-1;
					
							// The parent is taken from globalconstant.context, which onResume sets
							// to this activity, so the cast assumes that activity is hosted in a
							// TabGroupActivity.
							Intent i=new Intent(getParent(),RSSLink.class);
							TabGroupActivity parentActivity = (TabGroupActivity)globalconstant.context.getParent();
							i.putExtra("link", blogDetails.tweak_URL);
							parentActivity.startChildActivity("RSS", i);

						} else {
							// Without a network the tap only shows a toast, with English and
							// Arabic texts given together.
							globalconstant
									.OpenToastMsg(
											getApplicationContext(),
											getResources().getString(
													R.string.network_en),
											getResources().getString(
													R.string.network_ar));
						}

					}
				});
		
	}
	
	/**
	 * Fetches the footer banner off the UI thread using the static footerSelectIndex.
	 */
	public static class downloadFooterImages extends
	AsyncTask<Void, Void, Void> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}


		@Override
		protected Void doInBackground(Void... params) {

			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent
					.get(footerSelectIndex);

			// The fetched bytes replace the ad's cached array and are written to the
			// Advt_Image_Object column of the row whose ADVT_ID equals the ad's key.
			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			
			tb_aa.Advt_Image_Object = normal;
			globalconstant.dbhelper
					.insertImageForTable(
							"TB_UM_ADVERTISEMENTS",
							"Advt_Image_Object",
							"ADVT_ID",
							normal,
							globalconstant.listForAdvertiseMent.get(footerSelectIndex).key);

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so it may touch the static list view through listMode.
			super.onPostExecute(null);
			
			byte[] normal=globalconstant.listForAdvertiseMent
			.get(footerSelectIndex).Advt_Image_Object;
		
			
			// Needs more than two bytes. A failed fetch leaves bmpfooter null, and the pull mode
			// is not changed.
			if(normal!=null && normal.length>2){
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(normal, 0, normal.length));
				bmpfooter=d;
				listMode();
			}

						
		}

	}

	/**
	 * Maps which banners exist to the pull directions: both give BOTH, header only gives
	 * pull-down, footer only gives pull-up. With neither, the mode and flagModeboth keep their
	 * previous values.
	 */
	public static void listMode() {

		
		// For example, a cached header plus a footer that finishes downloading later moves the
		// list from PULL_DOWN_TO_REFRESH to BOTH.
		if (bmpheader != null && bmpfooter != null) {
			flagModeboth = true;
			pulltorsslist.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (bmpheader != null && bmpfooter == null) {
			flagModeboth = false;
			pulltorsslist.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		} else if (bmpheader == null && bmpfooter != null) {
			flagModeboth = false;
			pulltorsslist.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		}

	}
	
	/**
	 * Fetches the header banner in the same way as the footer task, but using headerSelectIndex
	 * and bmpheader.
	 */
	public static class downloadHeaderImages extends
	AsyncTask<Void, Void, Void> {
		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}


		@Override
		protected Void doInBackground(Void... params) {

			AdvertisementDetails tb_aa = globalconstant.listForAdvertiseMent
					.get(headerSelectIndex);

			byte[] normal = globalconstant.getLogoImage(tb_aa.advt_imageURL_Android);
			tb_aa.Advt_Image_Object = normal;
			globalconstant.dbhelper
					.insertImageForTable(
							"TB_UM_ADVERTISEMENTS",
							"Advt_Image_Object",
							"ADVT_ID",
							normal,
							globalconstant.listForAdvertiseMent.get(headerSelectIndex).key);

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(null);
		
		
			byte[] normal=globalconstant.listForAdvertiseMent
			.get(headerSelectIndex).Advt_Image_Object;
		
			
			// Same more-than-two-bytes check as the footer task, after which listMode is rerun.
			if(normal!=null && normal.length>2){
				Drawable d = new BitmapDrawable(BitmapFactory.decodeByteArray(normal, 0, normal.length));
				bmpheader=d;
				listMode();
				
			}

						
		}

	}

	/**
	 * Builds five fixed entries with key and objectIndex 1 to 5. Each holds English and Arabic
	 * names, a feed URL, colour strings, image file names and a thumbnail decoded from app
	 * resources. It needs globalconstant.context to be non-null at the time of the call.
	 */
	public ArrayList<BlogDetails> blogData() {

		ArrayList<BlogDetails> arrBlog = new ArrayList<BlogDetails>();

		BlogDetails blogDetails = new BlogDetails();
		blogDetails.key = 1;
		blogDetails.objectIndex = 1;
		blogDetails.tweak_Name = "BlogOne Blog";
		blogDetails.tweak_Name_a = "مدونات BlogOne";
		blogDetails.tweak_URL = "http://www.blogone.example/feed/";
		blogDetails.titleTextColor = "#cd6499";
		blogDetails.dateTextColor = "#000";
		blogDetails.nameTextColor = "#000";
		blogDetails.tweakHeaderImage = "blogone_header.jpg";
		blogDetails.tweakFooterColor = "#dfdad6";
		blogDetails.blogCommentLink = "http://www.blogone.example";
		blogDetails.thumbImageName = "iconBlogOne.png";
		// The thumbnail is decoded from a bundled drawable, not from the name stored in
		// thumbImageName.
		blogDetails.bmp = BitmapFactory.decodeResource(
				globalconstant.context.getResources(),
				R.drawable.iconilsul6ana);
		arrBlog.add(blogDetails);

		BlogDetails blogDetails1 = new BlogDetails();
		blogDetails1.key = 2;
		blogDetails1.objectIndex = 2;
		blogDetails1.tweak_Name = "BlogTwo Blog";
		blogDetails1.tweak_Name_a = "مدونات BlogTwo";
		blogDetails1.tweak_URL = "http://www.blogtwo.example/?feed=rss2";
		blogDetails1.titleTextColor = "#0c6497";
		blogDetails1.dateTextColor = "#F60";
		blogDetails1.nameTextColor = "";
		blogDetails1.tweakHeaderImage = "blogtwo_header.jpg";
		blogDetails1.tweakFooterColor = "#1B7BB8";
		blogDetails1.blogCommentLink = "http://www.blogtwo.example";
		blogDetails1.thumbImageName = "iconBlogTwo.png";
		blogDetails1.bmp = BitmapFactory.decodeResource(
				globalconstant.context.getResources(), R.drawable.iconfrankom);
		arrBlog.add(blogDetails1);

		BlogDetails blogDetails2 = new BlogDetails();
		blogDetails2.key = 3;
		blogDetails2.objectIndex = 3;
		blogDetails2.tweak_Name = "BlogThree Blog";
		blogDetails2.tweak_Name_a = "مدونات BlogThree";
		blogDetails2.tweak_URL = "http://www.blogthree.example/feed/";
		blogDetails2.titleTextColor = "#000";
		blogDetails2.dateTextColor = "#999";
		blogDetails2.nameTextColor = "#ed008c";
		blogDetails2.tweakHeaderImage = "blogthree_header.jpg";
		blogDetails2.tweakFooterColor = "#ed008c";
		blogDetails2.blogCommentLink = "http://www.blogthree.example";
		blogDetails2.thumbImageName = "iconBlogThree.png";
		blogDetails2.bmp = BitmapFactory.decodeResource(
				globalconstant.context.getResources(), R.drawable.icon248am);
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
		blogDetails3.bmp = BitmapFactory.decodeResource(
				globalconstant.context.getResources(), R.drawable.iconaries);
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
		blogDetails4.bmp = BitmapFactory.decodeResource(
				globalconstant.context.getResources(), R.drawable.iconbrainy);
		arrBlog.add(blogDetails4);

		return arrBlog;
	}

	/**
	 * Adds nothing to the superclass; the static banners and list reference stay set after this.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * The button that is shown offers the other language: langBtn in English mode,
	 * imgbtnchangelangArabic in Arabic mode. Both buttons get the same background so either can be
	 * swapped in.
	 */
	private void setLangView()
	{
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
		}
		else
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dismisses progress dialogs that other screens may have left open, resyncs the language
	 * buttons, and makes this activity the shared context.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(globalconstant.clientlistingProgress!=null){
			globalconstant.clientlistingProgress.dismiss();
		}
		if(globalconstant.searchProgress!=null)
		{
		    globalconstant.searchProgress.dismiss();
		}
		setLangView();
		globalconstant.context = ViewUserProfileTabActivity.this;
		globalconstant.IsRSSActivity = true;
		// The redraw is posted to the list's queue so it runs after pending layout; the adapter
		// check guards against it being unset.
		if (rssAdapter != null)
			rsslistview.post(new Runnable() {
				@Override
				public void run() {
					rssAdapter.notifyDataSetChanged();
				}
			});
	}

	/**
	 * Clears the flag set in onResume so other code can tell this screen is no longer in front.
	 */
	@Override
	public void onPause() {
		super.onPause();
		globalconstant.IsRSSActivity = false;
	}
	
	/**
	 * Toggles the custom menu, anchored to the list view.
	 */
	private void doMenu()
    {
        if ( mMenu.isShowing() )
            mMenu.hide();
        else
        {
            mMenu.show( findViewById( R.id.rsslist ) );
        }
    }
    
    private void loadMenuItems()
    {

    } 
    
    /**
     * Each handled item clears every isfrom flag except its target's own, then starts that screen.
     * The transition slides one way in English and uses the other animation pair in Arabic.
     */
    @Override
    public void MenuItemSelectedEvent(CustomMenuItem selection)
    {

        int selectedId = selection.getId();
        {
            switch (selectedId)
            {
                
                case MENU_ITEM_1: // Home
                	
                
				globalconstant.isfromEvent = false;
				globalconstant.isfromParent = true;
				globalconstant.isfromFavourite = false;
				globalconstant.isfromRSS = false;
				globalconstant.isfromSearch = false;

				Intent home = new Intent(this, ParentCategory.class);
				startActivity(home);
				if(globalconstant.isEnglishLanguage)
				{
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				else
				{
					overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
				}
                
				break;

                case MENU_ITEM_2: // Events

                	// Only the Events entry also clears the promotion flag.
                	globalconstant.flagpromotion = false;
                	globalconstant.isfromEvent = true;
    				globalconstant.isfromParent = false;
    				globalconstant.isfromFavourite = false;
    				globalconstant.isfromRSS = false;
    				globalconstant.isfromSearch = false;
					Intent event = new Intent(this, EventActivity.class);
					startActivity(event);
					if(globalconstant.isEnglishLanguage)
					{
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else
					{
						overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
					}
					
                    break;

                case MENU_ITEM_3: // Favorites

                	globalconstant.isfromEvent = false;
    				globalconstant.isfromParent = false;
    				globalconstant.isfromFavourite = true;
    				globalconstant.isfromRSS = false;
    				globalconstant.isfromSearch = false;
					Intent favorites = new Intent(this, Favourite.class);
					startActivity(favorites);
					if(globalconstant.isEnglishLanguage)
					{
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else
					{
						overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
					}

                    break;

                case MENU_ITEM_4: // Search

                	globalconstant.isfromEvent = false;
    				globalconstant.isfromParent = false;
    				globalconstant.isfromFavourite = false;
    				globalconstant.isfromRSS = false;
    				globalconstant.isfromSearch = true;
					Intent search = new Intent(this, NearBy.class);
					startActivity(search);
					if(globalconstant.isEnglishLanguage)
					{
						overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					}
					else
					{
						overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
					}

                    break;

            }
        }   
    }
    
    /**
     * Starts a Flurry session when enabled and sends a screen name that differs from the one sent
     * in onCreate.
     */
    @Override
	protected void onStart()
	{
		super.onStart();
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		
        UrbanMoonApplication.googleAnalyticsSendScreenName("Blog Selection View");
	}

	/**
	 * Ends the Flurry session and stops the EasyTracker activity when each service is enabled.
	 */
	@Override
	protected void onStop() 
	{
		super.onStop();
		if(globalconstant.isFlurry)
		{
			FlurryAgent.onEndSession(this);
		}
		if(globalconstant.isGoogleAnalytics)
		{
			EasyTracker.getInstance(this.getApplicationContext()).activityStop(this);	
		}
	}
	
	/**
	 * Passes straight through to the application-level logger. A null action, label or value is
	 * used by the language buttons.
	 */
	public void googleAnalyticsHashLog(
			String cat, String action, String label, String value) {
		UrbanMoonApplication.googleAnalyticsHashLog(cat, action, label, value);
	}  
    
    /**Change font type and font size as per the selected language
	 */
	private void setFontFaceTypeToViews(int p_choice)
	{
		// Case 1 falls through into an empty default. Any other value leaves the title unchanged.
		switch(p_choice)
		{
		case 0:
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		default:break;
		}
	}
}
