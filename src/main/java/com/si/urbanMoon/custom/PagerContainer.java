/*
 * Hosts a ViewPager as its first child and, as that pager's page-change listener, fills in the
 * selected page's deal image, logo, title and company name. Touches on the container are shifted
 * so the first press lands at the container's center, then handed to the pager. A selected
 * position maps through globalconstant.dealList to a deal key, whose DealDetails comes from the
 * shared hashmap_Deal cache or, failing that, from the database and is cached back. Missing images
 * are fetched by per-position AsyncTasks that save bytes to the database and the cached
 * DealDetails, then update views through the Activity given to initActivity, which must be set
 * before a page is selected.
 */
package com.si.urbanMoon.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.DealCountBean;
import com.si.urbanMoon.utils.DealCountHandler;
import com.si.urbanMoon.utils.DealDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/* A custom container that holds a ViewPager as its first child. Tracks the initial touch
 * location and dispatches all touch events to the pager, and loads the deal images,
 * logos and texts of the selected page.
 */
public class PagerContainer extends RelativeLayout implements ViewPager.OnPageChangeListener {
	
	/**
	 * Assigned in onFinishInflate from child 0, so touch handling and page callbacks rely on the
	 * container having been inflated with its pager.
	 */
	private ViewPager mPager;
	/**
	 * True while the pager is dragging or settling; onPageScrolled redraws this container only
	 * then.
	 */
	boolean mNeedsRedraw = false;
	/**
	 * Running deal-image downloads keyed by pager position, not deal key; an entry stays until its
	 * task removes it, so reselecting a page mid-download starts no second task.
	 */
	HashMap<Integer, DownloadAsynchDealImages> asynchDealHashmap = new HashMap<>();
	HashMap<Integer, DownloadAsynchLogoImages> asynchLogoHashmap = new HashMap<>();
	 /**
	  * Set by initActivity; every task posts its view updates through this activity's
	  * runOnUiThread.
	  */
	 Activity activity;
	/**
	 * Holds -1 until the first onPageSelected call.
	 */
	int currentPage = -1;
	private Point mCenter = new Point();
	private Point mInitialTouch = new Point();
	/**
	 * DealDetails of the most recently selected page.
	 */
	DealDetails dealDetails;
	/**
	 * Assigned only by the single-argument constructor; the two inflation constructors leave it
	 * null.
	 */
	Context context ;
	public PagerContainer(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Lets children draw outside their own bounds, so pager content extending past the pager
		// stays visible inside this container.
		setClipChildren(false);
	}
	
	public void initActivity( Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onFinishInflate() {
		// A missing first child makes setOnPageChangeListener throw, and a non-pager child makes
		// the cast throw; both become the IllegalStateException below.
		try {
			/* On finishing inflate, we take the pager and listen to its page changes */
			mPager = (ViewPager) getChildAt(0);
			mPager.setOnPageChangeListener(this);
		} catch (Exception e) {
			throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
		}
	}
	
	//Return the pager child
	public ViewPager getViewPager() {
		return mPager;
	}
	
	
	//Remember the center of this view
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Example: a 720x400 container gives a center of (360, 200).
		mCenter.x = w / 2;
		mCenter.y = h / 2;
	}

	/* Now we can pass all of the events to the pager */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Only a press records the start point; later moves reuse it.
			mInitialTouch.x = (int) ev.getX();
			mInitialTouch.y = (int) ev.getY();
			break;
		}
		// Example: center (360,200) and press at (100,50) give an offset of (260,150), so the
		// press reaches the pager at its center and a move to (130,50) arrives at (390,200),
		// keeping the drag distance.
		ev.offsetLocation(mCenter.x - mInitialTouch.x, mCenter.y - mInitialTouch.y);
		return mPager.dispatchTouchEvent(ev);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Redraws during scrolling so content drawn outside the pager's bounds follows the pages.
		if (mNeedsRedraw)
			invalidate();
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE);
	}
	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// Position indexes dealList; the resulting key is looked up in the cache, with the
		// database as fallback whose result is cached for later selections.
		int key = globalconstant.dealList.get(position);
		dealDetails = globalconstant.hashmap_Deal.get(key);
		if(dealDetails == null){
			dealDetails = globalconstant.dbhelper.getDealsForID(key);
			globalconstant.hashmap_Deal.put(key, dealDetails);
		}
		try {
			// A view count is posted on every selection, including revisits of the same page;
			// failures while starting the task are ignored.
			new AsynchforPostviewCount().execute(globalconstant.dealList.get(position));
		} catch (Exception e) {
		}
		// Without image bytes a download starts unless one is already recorded for this position;
		// with bytes, they are decoded once and the bitmap and drawable are kept on DealDetails
		// for reuse.
		if(dealDetails.dealImage == null)
		{

			DownloadAsynchDealImages downloadAsynchImages = asynchDealHashmap.get(position);
			if(downloadAsynchImages == null){
				downloadAsynchImages = new DownloadAsynchDealImages();
				asynchDealHashmap.put(position, downloadAsynchImages);
				downloadAsynchImages.execute(position);
			}

		}else{
			// Page views are found by a tag equal to their position; if none exists yet, the
			// resulting exception is caught and the image is left unset.
			View view =	mPager.findViewWithTag(position);

			try {
				ImageView imgdeal = (ImageView)view.findViewById(R.id.imgdeal);
				if(dealDetails.dealbmpdrawable == null){
					Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.dealImage, 0, dealDetails.dealImage.length);
					dealDetails.dealbmp = bmp;
					dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
				}
				imgdeal.setImageDrawable(dealDetails.dealbmpdrawable);

			} catch (Exception e) {
			}


		}
		// The logo follows the same scheme, tracked in its own task map.
		if(dealDetails.logoImage == null)
		{

			DownloadAsynchLogoImages downloadAsynchImages = asynchLogoHashmap.get(position);
			if(downloadAsynchImages == null){
				downloadAsynchImages = new DownloadAsynchLogoImages();
				asynchLogoHashmap.put(position, downloadAsynchImages);
				downloadAsynchImages.execute(position);
			}

		}else{
			View view =	mPager.findViewWithTag(position);
			try {
				ImageView imglogo = (ImageView)view.findViewById(R.id.imglogo);
				if(dealDetails.logobmpdrawable == null){
					Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.logoImage, 0, dealDetails.logoImage.length);
					dealDetails.logobmp = bmp;
					dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
				}
				imglogo.setImageDrawable(dealDetails.logobmpdrawable);
			} catch (Exception e) {
			}
		}
		// Text is chosen by isEnglishLanguage, with "**" turned into a line break, so
		// "Half**Price" shows on two lines; a null or empty title keeps the old text while the
		// company name is always set.
		View view =	mPager.findViewWithTag(position);
		try {
			TextView tvtitle = (TextView)view.findViewById(R.id.tvdealname);
			TextView tvcompanyname = (TextView)view.findViewById(R.id.tvdetail);
			if(globalconstant.isEnglishLanguage){
				if(dealDetails.title != null && dealDetails.title.length()>0)
					tvtitle.setText(dealDetails.title.replace("**", "\n"));
				tvcompanyname.setText(dealDetails.companyName);
			}else{
				if(dealDetails.title_A != null && dealDetails.title_A.length()>0)
					tvtitle.setText(dealDetails.title_A.replace("**", "\n"));
				tvcompanyname.setText(dealDetails.companyName_A);
			} 
		} catch (Exception e) {
		}
	}
	
	/**
	 * Called from AsynchforPostviewCount on a background thread; posts ACTION=ADD, DEALID and UDID
	 * as a UTF-8 form, feeds a non-empty reply to DealCountHandler, then writes a DealCountBean's
	 * DETAILS_COUNT into this deal's details_count column.
	 */
	public void postViewCount(int dealID){
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_updateDeals);

		// The capacity of 2 is only an initial size; the list grows to hold the three pairs.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("ACTION", "ADD"));
		nameValuePairs.add(new BasicNameValuePair("DEALID", String.valueOf(dealID)));

		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));
		try {
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
			httppost.setEntity(form);
			Log.d( "myapp", "works till here. 2" );
			// Execute HTTP Post Request
			try {
				// Request and parsing failures are printed and skip the database update.
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				String xmlString = EntityUtils.toString(r_entity);
				if (xmlString != null && xmlString.length() > 0) {
					DealCountHandler dealCountHandler = new DealCountHandler();
					dealCountHandler.getdealFlag(xmlString);
					DealCountBean counBean = new DealCountBean();
					String sqlStmt ="Update TB_UM_DEALS set details_count= "+counBean.getDETAILS_COUNT()+" where dealid="+dealID;
					globalconstant.dbhelper.executeStatement(sqlStmt);
					System.err.println("count in pagechanged= "+counBean.getDETAILS_COUNT());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, releasing the client's connections after success or failure.
			httpclient.getConnectionManager().shutdown();
		}
	}
	/**
	 * Takes the deal key, not the pager position, as its single parameter.
	 */
	public class AsynchforPostviewCount extends AsyncTask<Integer, Void, Void>
	{
		@Override
		protected Void doInBackground(Integer... params) {
			postViewCount(params[0]);
			return null;
		}
	}
	
	/**
	 * Fetches one page's logo; the parameter is the pager position, matching the key used in
	 * asynchLogoHashmap.
	 */
	public class DownloadAsynchLogoImages extends AsyncTask<Integer, Void, Void>{
		View view ; 
		DealDetails dealDetails;
		@Override
		protected Void doInBackground(final Integer... params) {
			final int position = params[0];
			// The page view is captured here and later updated on the UI thread; a missing view
			// makes that update fail silently.
			view =	mPager.findViewWithTag(position);
			final int key = globalconstant.dealList.get(position);
			dealDetails = globalconstant.hashmap_Deal.get(key);
			if(dealDetails == null){
				dealDetails = globalconstant.dbhelper.getDealsForID(key);
				globalconstant.hashmap_Deal.put(key, dealDetails);
			}
			// Downloads only when no logo bytes exist and a non-empty URL is set; a result of two
			// bytes or fewer counts as no image.
			if(dealDetails.logoImage==null && dealDetails.logo_image_android_URL!= null && dealDetails.logo_image_android_URL.length()>0)
			{
				final byte[] dealImage = globalconstant.getLogoImage(dealDetails.logo_image_android_URL) ;
				if(dealImage != null && dealImage.length > 2)
				{
					// Saves the bytes in the deal row's C_IMAGE_BLOB column, then on the cached
					// DealDetails so later selections decode them without downloading.
					globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "C_IMAGE_BLOB", "DEALID", dealImage, key);
					dealDetails.logoImage = dealImage;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								ImageView imglogo = (ImageView)view.findViewById(R.id.imglogo);
								Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);
								dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
								dealDetails.logobmp = bmp;
								imglogo.setImageDrawable(dealDetails.logobmpdrawable);
							}catch(Exception e)
							{}
						}
					});
				}
			}
			// Removed whether or not a download happened, letting a later selection retry.
			asynchLogoHashmap.remove(position);
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(Void result) {
			 
			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches one page's deal image, showing the page's progress bar during the download.
	 */
	public class DownloadAsynchDealImages extends AsyncTask<Integer, Void, Void>
	{
		View view ; 
		DealDetails dealDetails;
		int position;
		@Override
		protected void onPreExecute() { 
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {

			// Hides the progress bar after every run, even when no download happened; a missing
			// view is ignored.
			activity.runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					try{
						ProgressBar pbr = (ProgressBar)view.findViewById(R.id.progressBardealitems);
						pbr.setVisibility(View.GONE);
					}catch(Exception e)
					{}
				} 
			}); 
			super.onPostExecute(result);
		}
		@Override
		protected Void doInBackground(Integer... params) {
			System.out.println("PagerContainer.DownloadAsynchDealImages.doInBackground()===");
			final byte[] dealImage;
			position = params[0];
			view =	mPager.findViewWithTag(position);
			final int key = globalconstant.dealList.get(position);
			dealDetails = globalconstant.hashmap_Deal.get(key);
			if(dealDetails == null){
				dealDetails = globalconstant.dbhelper.getDealsForID(key);
				globalconstant.hashmap_Deal.put(key, dealDetails);
			}
			if(dealDetails.dealImage==null && dealDetails.deal_image_android_URL!= null && dealDetails.deal_image_android_URL.length()>0)
			{
				// The bar is shown only when a download is about to start.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try{
							ProgressBar pbr = (ProgressBar)view.findViewById(R.id.progressBardealitems);
							pbr.setVisibility(View.VISIBLE);
						}catch(Exception e)
						{}
					}
				});
				dealImage = globalconstant.getLogoImage(dealDetails.deal_image_android_URL) ;
				// Results of two bytes or fewer are discarded, leaving the image unset and letting
				// a later selection retry.
				if(dealImage != null && dealImage.length > 2)
				{
					// The deal image goes to the D_IMAGE_BLOB column, separate from the logo
					// column.
					globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "D_IMAGE_BLOB", "DEALID", dealImage, key);
					dealDetails.dealImage = dealImage;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								ImageView imgdeal = (ImageView)view.findViewById(R.id.imgdeal);
								Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);
								dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
								dealDetails.dealbmp = bmp;
								imgdeal.setImageDrawable(dealDetails.dealbmpdrawable);
							}catch(Exception e)
							{}
						}
					});
				}
			}  
			// Removal is posted to the UI thread, the thread onPageSelected uses to check and add
			// map entries.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					asynchDealHashmap.remove(position);
				}
			});
			return null;
		}
	}
	 
	
}
