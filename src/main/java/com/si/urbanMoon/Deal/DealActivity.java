/*
 * Shows the deals stored in the local database as swipeable pages, with a row of indicator dots, a
 * loading dialog and an English/Arabic switch. onCreate reads the deal IDs into
 * globalconstant.dealList and sets DealCount, which MyPagerAdapter reports as its page count. Each
 * page is tagged with its position. updateView and DownloadAsynchImages find a page by that tag
 * and fill it from globalconstant.hashmap_Deal, falling back to the database. Missing images are
 * downloaded in the background, written back to the database and kept on the DealDetails object. A
 * language change rebuilds every page, and localLanguage records which language the pages were
 * last built for.
 */
package com.si.urbanMoon.Deal;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.custom.PagerContainer;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.DealCountHandler;
import com.si.urbanMoon.utils.DealDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * This Class is use to show deals in pager.
 *
 */
@TargetApi(11)
public class DealActivity extends HeaderFooter {

	/**
	 * Taken from the PagerContainer in onCreate; pages are later located in it through
	 * findViewWithTag.
	 */
	private ViewPager pager;
	/**
	 * Replaced with a fresh instance in the runnable posted from onCreate, which is the instance
	 * actually attached to the pager.
	 */
	private MyPagerAdapter adapter;
	private ImageButton imgbtnback;
	private ImageButton langBtn;
	private ImageButton imgbtnchangelangArabic;
	/**
	 * Language the pages were last built for (true for English); onResumeUpdate and refreshTab
	 * compare it with globalconstant.isEnglishLanguage to decide whether the pages must be
	 * rebuilt.
	 */
	private boolean localLanguage;
	/**
	 * Stays true until instantiateItem for position 0 starts the first DownloadAsynchImages; after
	 * that, instantiateItem fills the current page itself through updateView.
	 */
	private boolean isUpdateFirstItem = true;

	/**
	 * Number of deal IDs last read from the database; getCount, the indicator dots and the child
	 * view tag offsets all use it, so it must be updated before notifyDataSetChanged is called.
	 */
	private int DealCount = 0;
	/**
	 * Shared by updateView and the download tasks it starts; each call to updateView overwrites
	 * it.
	 */
	private DealDetails dealDetails;
	private PagerContainer mContainer;
	private SITextView tvtitleHeader;
	private LinearLayout linCirclePageIndicator;
	private HorizontalScrollView hsCirclePageIndicator;
	private LayoutInflater inflater;

	/**
	 * Loading or message dialog built by openMessageDialog; a new one replaces the old on each
	 * call.
	 */
	private Dialog customDialog = null;
	/**
	 * True only between show() and a dismiss made through this class, so dismiss is not repeated
	 * on a dialog that is already closed.
	 */
	private boolean mIsDialogAlreadyDisplaying = false;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The deal layout is inflated into the lldata container, so the views looked up below come
		// from it or from the surrounding header.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.dealactivity, vg);
		inflater = getLayoutInflater();

		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);

		hsCirclePageIndicator = (HorizontalScrollView) findViewById(R.id.hsCirclePageIndicator);
		linCirclePageIndicator = (LinearLayout) findViewById(R.id.linCirclePageIndicator);

		isUpdateFirstItem = true;
		globalconstant.isDealActivity = true;
		// globalconstant.context is read again by openMessageDialog and
		// DownloadAsynchImages.onPreExecute for string resources and the dialog's parent.
		globalconstant.context = this;
		globalconstant.initsDealCat = this;
		mContainer = (PagerContainer) findViewById(R.id.pager_container);
		mContainer.initActivity(DealActivity.this);

		pager = mContainer.getViewPager();
		pager.setClipToPadding(false);
		adapter = new MyPagerAdapter();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal View");

		// The ID list must be loaded before DealCount is set, because DealCount drives the
		// adapter's page count.
		globalconstant.dealList = globalconstant.dbhelper.getDealIDs();
		globalconstant.forRefreshDeal = true;
		DealCount = globalconstant.dealList.size();

		if (DealCount > 0) {
			// The view count is posted for the first deal only when no linked deal ID is set; when
			// one is set, DealCalled in onResume opens that deal's details instead.
			if (globalconstant.linkDealID <= 0) {
				// From API 11, plain execute runs tasks one after another, so the thread pool
				// executor lets this request run alongside other tasks; older versions take the
				// else branch.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					new AsynchforPostviewCount().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							globalconstant.dealList.get(0));
				} else {
					new AsynchforPostviewCount().execute(globalconstant.dealList.get(0));
				}
			}
			// With no deals, the pager and dots are hidden instead, and the posted runnable skips
			// the dots.
			mContainer.setVisibility(View.VISIBLE);
			pager.setVisibility(View.VISIBLE);
			hsCirclePageIndicator.setVisibility(View.VISIBLE);
			hsCirclePageIndicator.scrollTo(5, hsCirclePageIndicator.getScrollY());
		} else {
			mContainer.setVisibility(View.GONE);
			pager.setVisibility(View.GONE);
			hsCirclePageIndicator.setVisibility(View.GONE);
		}

		// set Language
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// Records the language the first build of the pages will use.
		if (globalconstant.isEnglishLanguage) {
			// english
			localLanguage = true;
		} else {
			// arbic
			localLanguage = false;
		}
		// Switches to Arabic: the state is changed only when English is current, saved as 1 (the
		// same code setFontFaceTypeToViews uses for Arabic), and the header is restyled.
		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.featured_ar));
					imgbtnback.setBackgroundResource(R.drawable.btn_back_ar);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				}
				// setLangView must run after the flag changes so the right button shows;
				// ChangeLanguage then reloads the current page and brings localLanguage in line.
				setLangView();
				ChangeLanguage();
				globalconstant.mainscreen.changeTitle();

			}
		});

		// Mirror of the handler above for switching back to English, saved as 0.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.featured_en));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					imgbtnback.setBackgroundResource(R.drawable.btn_back);
					globalconstant.isEnglishLanguage = true;
				}
				setLangView();
				ChangeLanguage();
				globalconstant.mainscreen.changeTitle();
			}

		});


		// Attaching the adapter is deferred to a later pass of the UI thread; the offscreen limit
		// equal to the page count keeps every page alive, so findViewWithTag can reach any
		// position.
		pager.post(new Runnable() {
			@Override
			public void run() {
				adapter = new MyPagerAdapter();
				pager.setAdapter(adapter);
				pager.setOffscreenPageLimit(adapter.getCount());
				pager.setCurrentItem(0);
				if (DealCount > 0) {
					addCircleIndicator(0, true);
				}
				pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int currentPage) {

						// Redraws all the dots so that only the newly selected page's dot is
						// highlighted.
						addCircleIndicator(currentPage, false);

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {}

					@Override
					public void onPageScrollStateChanged(int arg0) {}
				});
			}
		});
	}

	/**
	 * Reloads the current deal page and stores the current language.
	 */
	public void ChangeLanguage() {
		// Starts the image task for the current page, then notifyDataSetChanged recreates every
		// page in the current language, because getItemPosition returns POSITION_NONE; the task's
		// onPostExecute runs later on the UI thread and so finds the new page.
		int count = adapter.getCount();
		if (count > 0) {
			Integer i = pager.getCurrentItem();
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				new DownloadAsynchImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, i);
			} else {
				new DownloadAsynchImages().execute(i);
			}
			try {
				pager.getAdapter().notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// Updated after the rebuild so later calls to onResumeUpdate and refreshTab see no
		// difference in language.
		if (globalconstant.isEnglishLanguage) {
			localLanguage = true;
		} else {
			localLanguage = false;
		}
	}

	/**
	 * Refresh pager on resume if language is changed
	 */
	public void onResumeUpdate() {
		// Rebuilds the pages only when the language changed since the last build; unlike
		// ChangeLanguage, it starts no image task.
		int count = adapter.getCount();
		if (count > 0) {
			if (localLanguage != globalconstant.isEnglishLanguage) {
				Integer i = pager.getCurrentItem();
				try {
					pager.getAdapter().notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				if (globalconstant.isEnglishLanguage) {
					localLanguage = true;
				} else {
					localLanguage = false;
				}
			}
		}
	}

	/**
	 * uses to refresh deal list as per the new data
	 */
	public void fillAdapter() {

		// Clearing the cache forces deal details to be read again from the database when pages are
		// filled.
		globalconstant.hashmap_Deal.clear();
		globalconstant.dealList = globalconstant.dbhelper.getDealIDs();
		DealCount = globalconstant.dealList.size();
		if (DealCount > 0) {
			try {
				pager.getAdapter().notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			pager.setOffscreenPageLimit(adapter.getCount());
			// Position 0: the image task is queued at 200 ms, before the animated scroll to the
			// first page at 400 ms; the task finds the page by tag, whichever page is current.
			final Integer i = 0;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pager.setCurrentItem(i, true);
				}
			}, 400);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new DownloadAsynchImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, i);
					} else {
						new DownloadAsynchImages().execute(i);
					}
				}
			}, 200);

			// set local language
			if (globalconstant.isEnglishLanguage) {
				// english
				localLanguage = true;
			} else {
				// arbic
				localLanguage = false;
			}
			// The pager is shown again here in case an earlier call with no deals had hidden it.
			mContainer.setVisibility(View.VISIBLE);
			pager.setVisibility(View.VISIBLE);
		} else {
			mContainer.setVisibility(View.GONE);
			pager.setVisibility(View.GONE);
		}

	}

	/**
	 * Refreshes the deal pager; the deals are reloaded if the language has changed.
	 */
	public void refreshTab() {

		// The whole body is wrapped, so any failure is only printed and the tab stays as it was.
		try {
			// Same language: just jump to the first page without animation. Otherwise the cache
			// and ID list are reloaded and the pages rebuilt, even when the new count is zero.
			if (localLanguage == globalconstant.isEnglishLanguage) {
				// set current item
				pager.setCurrentItem(0, false);
			} else {
				globalconstant.hashmap_Deal.clear();
				globalconstant.dealList = globalconstant.dbhelper.getDealIDs();
				DealCount = globalconstant.dealList.size();
				try {
					pager.getAdapter().notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (DealCount > 0) {

					pager.setOffscreenPageLimit(adapter.getCount());
					// The jump to page 0 is delayed by 200 ms so it runs after the pager has
					// handled the rebuild above.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								// set current item
								pager.setCurrentItem(0, false);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}, 200);

					if (globalconstant.isEnglishLanguage) {
						// english
						localLanguage = true;
					} else {
						// arbic
						localLanguage = false;
					}
				}
			}

			// Either branch ends with localLanguage matching the current language.
			if (globalconstant.isEnglishLanguage) {
				// english
				localLanguage = true;
			} else {
				// arbic
				localLanguage = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the deal page at the given position with its images and texts.
	 *
	 * @param i
	 *            : position of the deal
	 */
	private void updateView(final int i) {
		// Pages carry their position as tag, so a position that is not instantiated yields null
		// and nothing is filled; the dealList lookup still runs first, so i must be a valid index.
		final View view = pager.findViewWithTag(i);
		final int key = globalconstant.dealList.get(i);
		// Cached details are preferred; on a miss the database is read and the result cached for
		// later fills and for the page click handler.
		dealDetails = globalconstant.hashmap_Deal.get(key);

		if (view != null) {
			if (dealDetails == null) {
				dealDetails = globalconstant.dbhelper.getDealsForID(key);
				globalconstant.hashmap_Deal.put(key, dealDetails);
			}

			// When the image bytes are missing, they are downloaded only if a URL is set; if both
			// are missing, the image view keeps what the layout gives it.
			if (dealDetails.dealImage == null) {
				if (dealDetails.deal_image_android_URL != null && dealDetails.deal_image_android_URL.length() > 0) {

					new AsyncTask<Void, Void, Void>() {
						byte[] dealImage = null;

						@Override
						protected void onPreExecute() {
							super.onPreExecute();
						}

						@Override
						protected Void doInBackground(Void... params) {

							dealImage = globalconstant.getLogoImage(dealDetails.deal_image_android_URL);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);

							// Responses of two bytes or fewer are ignored: nothing is saved and
							// dealImage stays null, so the next fill tries the download again.
							if (dealImage != null && dealImage.length > 2) {
								// save in DB
								globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "D_IMAGE_BLOB", "DEALID",
										dealImage, key);
								dealDetails.dealImage = dealImage;

								try {
									final ImageView imgdeal = (ImageView) view.findViewById(R.id.imgdeal);
									Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);

									dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
									dealDetails.dealbmp = bmp;
									imgdeal.setImageBitmap(bmp);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

						}
					}.execute();
				}
			} else {

				try {
					ImageView imgdeal = (ImageView) view.findViewById(R.id.imgdeal);
					Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.dealImage, 0, dealDetails.dealImage.length);

					dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
					dealDetails.dealbmp = bmp;
					imgdeal.setImageBitmap(bmp);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Same flow for the company logo, stored in the C_IMAGE_BLOB column instead of
			// D_IMAGE_BLOB.
			if (dealDetails.logoImage == null) {
				if (dealDetails.logo_image_android_URL != null && dealDetails.logo_image_android_URL.length() > 0) {

					new AsyncTask<Void, Void, Void>() {
						byte[] dealImage = null;
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
						}

						@Override
						protected Void doInBackground(Void... params) {

							dealImage = globalconstant.getLogoImage(dealDetails.logo_image_android_URL);

							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);

							if (dealImage != null && dealImage.length > 2) {
								// save in DB
								globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "C_IMAGE_BLOB", "DEALID",
										dealImage, key);
								dealDetails.logoImage = dealImage;

								try {
									final ImageView imglogo = (ImageView) view.findViewById(R.id.imglogo);
									Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);

									dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
									dealDetails.logobmp = bmp;
									imglogo.setImageBitmap(bmp);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					}.execute();
				}
			} else {
				try {

					ImageView imglogo = (ImageView) view.findViewById(R.id.imglogo);
					Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.logoImage, 0, dealDetails.logoImage.length);

					dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
					dealDetails.logobmp = bmp;
					imglogo.setImageBitmap(bmp);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			try {
				TextView tvtitle = (TextView) view.findViewById(R.id.tvdealname);
				TextView tvcompanyname = (TextView) view.findViewById(R.id.tvdetail);

				// update data
				if (globalconstant.isEnglishLanguage) {

					if (dealDetails.title != null && dealDetails.title.length() > 0) {
						// A "**" in a title becomes a line break, so "Buy one**Get one" shows on
						// two lines; an empty title leaves the text as it was, while the company
						// name is always set.
						tvtitle.setText(dealDetails.title.replace("**", "\n"));
					}
					tvcompanyname.setText(dealDetails.companyName);
				} else {
					if (dealDetails.title_A != null && dealDetails.title_A.length() > 0) {
						tvtitle.setText(dealDetails.title_A.replace("**", "\n"));
					}
					tvcompanyname.setText(dealDetails.companyName_A);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Closes the loading dialog once the texts are set, even if image downloads started
			// above are still running.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						closeCustomDialog();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

		}
	}

	/**
	 * This method will set the post view count on server
	 */
	private void postViewCount(int dealId) {

		// Runs on the background thread of AsynchforPostviewCount and sends the form fields
		// ACTION=ADD, DEALID and UDID, UTF-8 encoded.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_updateDeals);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("ACTION", "ADD"));
		nameValuePairs.add(new BasicNameValuePair("DEALID", String.valueOf(dealId)));
		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));

		try {
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);

			try {
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();
				String xmlString = EntityUtils.toString(r_entity);
				System.out.println("um-response..." + xmlString);
				// A non-empty response body is handed to DealCountHandler; network and parse
				// failures are only printed.
				if (xmlString != null && xmlString.length() > 0) {
					DealCountHandler dealCountHandler = new DealCountHandler();
					dealCountHandler.getdealFlag(xmlString);
				}
			} catch (Exception e) {
				e.printStackTrace();	
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down on every path, including the encoding failure.
			httpclient.getConnectionManager().shutdown();
		}

	}

	/**
	 * This is Adapter for View pager.
	 */			
	private class MyPagerAdapter extends PagerAdapter {

		private DealDetails deal_Details;

		@Override
		public int getCount() {
			// The count is read straight from DealCount, so the adapter holds no list of its own.
			return DealCount;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its own view, as returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which
			// is how a language change swaps in the other layout.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int pos) {
			View view = null;

			int key = globalconstant.dealList.get(pos);
			deal_Details = null;
			if (globalconstant.hashmap_Deal.containsKey(key)) {
				deal_Details = globalconstant.hashmap_Deal.get(key);
			}

			// check view exists in ViewPager
			view = container.findViewWithTag(pos);
			if (globalconstant.isEnglishLanguage) {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.deallistitem, container, false);
					view.setTag(pos);
					((ViewPager) container).addView(view);
				}
			} else {
				if (view == null) {
					view = getLayoutInflater().inflate(R.layout.deallistitem_ar, container, false);
					view.setTag(pos);
					((ViewPager) container).addView(view);
				}
			}

			SIBoldTextView tvDealName = (SIBoldTextView) view.findViewById(R.id.tvdealname);
			SIBoldTextView tvDealDetails = (SIBoldTextView) view.findViewById(R.id.tvdetail);
			ImageView imgdeal = (ImageView) view.findViewById(R.id.imgdeal);
			ImageView imglogo = (ImageView) view.findViewById(R.id.imglogo);
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBardealitems);
			// Child tags start at DealCount + 1, above every page tag (0 to DealCount - 1), so
			// finding a page by position never matches a child; with 3 deals, page 0's children
			// get tags 4 to 8.
			imgdeal.setTag(DealCount + 1 + pos);
			imglogo.setTag(DealCount + 2 + pos);
			progressBar.setTag(DealCount + 3 + pos);
			tvDealName.setTag(DealCount + 4 + pos);
			tvDealDetails.setTag(DealCount + 5 + pos);
			if (globalconstant.isEnglishLanguage) {
				tvDealName.setTypeface(globalconstant.facebold_en);
				tvDealDetails.setTypeface(globalconstant.facebold_en);
				tvDealName.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_EN);
				tvDealDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_EN);
			} else {
				tvDealName.setTypeface(globalconstant.facebold_ar);
				tvDealDetails.setTypeface(globalconstant.facebold_ar);
				tvDealName.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_AR);
				tvDealDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_AR);
			}

			// The click reads the list and cache at tap time; a deal whose details are not yet
			// cached by a fill opens nothing.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (globalconstant.dealList != null && globalconstant.dealList.size() > 0) {
						int key = globalconstant.dealList.get(pos);
						if (globalconstant.hashmap_Deal != null && globalconstant.hashmap_Deal.size() > 0) {

							globalconstant.deal_obj = globalconstant.hashmap_Deal.get(key);
							if (globalconstant.deal_obj != null) {

								if (globalconstant.isFlurry) {
									HashMap<String, String> hash = new HashMap<String, String>();
									hash.put("Deal Title", globalconstant.deal_obj.title);
									FlurryAgent.logEvent("Deal List", hash);
								}

								UrbanMoonApplication.googleAnalyticsHashLog("Deal List", "Deal Title",
										globalconstant.deal_obj.title, null);

								// The selected deal is passed through globalconstant.deal_obj, and
								// the details screen is started inside the parent tab group under
								// "Deal".
								Intent i = new Intent(getParent(), DealDetailsActivity.class);
								((TabGroupActivity) DealActivity.this.getParent()).startChildActivity("Deal", i);
							}
						}
					}
				}
			});

			// The first time page 0 is created, the image task is started once and the flag is
			// cleared.
			if (pos == 0) {
				final Integer i = 0;
				if (isUpdateFirstItem) {
					if (android.os.Build.VERSION.SDK_INT >= 11) {
						new DownloadAsynchImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, i);
					} else {
						new DownloadAsynchImages().execute(i);
					}
					isUpdateFirstItem = false;
				}
			}

			// From then on, only the page that is current at this moment is filled here; on the
			// first pass this also fills page 0 at once, beside the task just started.
			if (!isUpdateFirstItem) {
				int currentPosition=pager.getCurrentItem();
				if (currentPosition==pos) {
					updateView(currentPosition);
			      }
			}

			return view;
		}

	}// end of pager Adapter .

	/**
	 * This Asynch task posts the view count of a deal to the server.
	 */
	private class AsynchforPostviewCount extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			// Only the first argument is used, as the deal ID.
			postViewCount(params[0]);
			return null;
		}
	}

	/**
	 * This Asynch task for downloading Deal images in backgroundthread.
	 */
	private class DownloadAsynchImages extends AsyncTask<Integer, Void, Void> {
		//View for Deal
		View view;
		int position;
		// object for Deal Details
		DealDetails dealDetails;
		// get dealID
		int key;

		@Override
		protected void onPreExecute() {
			String strmsg = globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString(
					R.string.processing_loadingcontent_en) : globalconstant.context.getResources()
					.getString(R.string.processing_loadingcontent_ar);

			// The loading dialog has no button, so it closes through its 3-second timer, a touch,
			// or a closeCustomDialog call below.
			openMessageDialog(strmsg, "1", false);
		}

		@Override
		protected Void doInBackground(Integer... params) {

			position = params[0];
			// The page itself is looked up on the UI thread in onPostExecute. If it is not attached
			// then, view stays null, onPostExecute does nothing, and the loading dialog then closes
			// only through its 3-second timer or a touch.
			key = globalconstant.dealList.get(position);
			// Only the cache is read here; the database fallback happens in onPostExecute on the
			// UI thread.
			dealDetails = globalconstant.hashmap_Deal.get(key);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			view = pager.findViewWithTag(position);
			if (view != null) {
				if (dealDetails == null) {
					dealDetails = globalconstant.dbhelper.getDealsForID(key);
					globalconstant.hashmap_Deal.put(key, dealDetails);
				}

				// Same fill as updateView, except each image branch also closes the loading dialog
				// once it has set or failed to set its image.
				if (dealDetails.dealImage == null) {
					if (dealDetails.deal_image_android_URL != null
							&& dealDetails.deal_image_android_URL.length() > 0) {

						new AsyncTask<Void, Void, Void>() {
							byte[] dealImage = null;
							@Override
							protected void onPreExecute() {
								super.onPreExecute();
							}

							@Override
							protected Void doInBackground(Void... params) {
								dealImage = globalconstant.getLogoImage(dealDetails.deal_image_android_URL);
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								// Downloaded bytes are kept on the DealDetails object, so later
								// fills of a recreated page decode them without downloading again.
								if (dealImage != null && dealImage.length > 2) {
									// save in DB
									globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "D_IMAGE_BLOB",
											"DEALID", dealImage, key);
									dealDetails.dealImage = dealImage;
									try {
										final ImageView imgdeal = (ImageView) view.findViewById(R.id.imgdeal);
										Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);

										dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
										dealDetails.dealbmp = bmp;
										imgdeal.setImageBitmap(bmp);
										closeCustomDialog();
									} catch (Exception ex) {
										ex.printStackTrace();
										closeCustomDialog();
									}
								}

							}
						}.execute();
					}
				} else {
					try {
						ImageView imgdeal = (ImageView) view.findViewById(R.id.imgdeal);
						Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.dealImage, 0, dealDetails.dealImage.length);
						dealDetails.dealbmpdrawable = new BitmapDrawable(bmp);
						dealDetails.dealbmp = bmp;
						imgdeal.setImageBitmap(bmp);
						closeCustomDialog();
					} catch (Exception ex) {
						ex.printStackTrace();
						closeCustomDialog();
					}
				}

				if (dealDetails.logoImage == null) {
					if (dealDetails.logo_image_android_URL != null
							&& dealDetails.logo_image_android_URL.length() > 0) {

						new AsyncTask<Void, Void, Void>() {
							byte[] dealImage = null;
							@Override
							protected void onPreExecute() {
								super.onPreExecute();
							}

							@Override
							protected Void doInBackground(Void... params) {
								dealImage = globalconstant.getLogoImage(dealDetails.logo_image_android_URL);
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								super.onPostExecute(result);

								if (dealImage != null && dealImage.length > 2) {
									// save in DB
									globalconstant.dbhelper.insertImageForTable("TB_UM_DEALS", "C_IMAGE_BLOB",
											"DEALID", dealImage, key);
									dealDetails.logoImage = dealImage;

									try {
										final ImageView imglogo = (ImageView) view.findViewById(R.id.imglogo);
										Bitmap bmp = BitmapFactory.decodeByteArray(dealImage, 0, dealImage.length);

										dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
										dealDetails.logobmp = bmp;
										imglogo.setImageBitmap(bmp);
										closeCustomDialog();
									} catch (Exception ex) {
										ex.printStackTrace();
										closeCustomDialog();
									}
								}
							}
						}.execute();
					}
				} else {
					try {
						ImageView imglogo = (ImageView) view.findViewById(R.id.imglogo);
						Bitmap bmp = BitmapFactory.decodeByteArray(dealDetails.logoImage, 0, dealDetails.logoImage.length);

						dealDetails.logobmpdrawable = new BitmapDrawable(bmp);
						dealDetails.logobmp = bmp;
						imglogo.setImageBitmap(bmp);
					} catch (Exception ex) {
						ex.printStackTrace();
						closeCustomDialog();
					}
				}

				try {
					TextView tvtitle = (TextView) view.findViewById(R.id.tvdealname);
					TextView tvcompanyname = (TextView) view.findViewById(R.id.tvdetail);

					// update data
					if (globalconstant.isEnglishLanguage) {

						if (dealDetails.title != null && dealDetails.title.length() > 0) {
							tvtitle.setText(dealDetails.title.replace("**", "\n"));
						}
						tvcompanyname.setText(dealDetails.companyName);
					} else {
						if (dealDetails.title_A != null && dealDetails.title_A.length() > 0) {
							tvtitle.setText(dealDetails.title_A.replace("**", "\n"));
						}
						tvcompanyname.setText(dealDetails.companyName_A);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Closes the dialog once the texts are set; the image downloads may still be in
				// progress.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							closeCustomDialog();
						} catch (Exception ex) {
							ex.printStackTrace();
							closeCustomDialog();	
						}
					}
				});

				// update view
				int count = adapter.getCount();
				if (count > 0) {
					try {
						pager.getAdapter().notifyDataSetChanged();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}

			super.onPostExecute(result);
		}
	}

	@Override
	protected void onRestart() {
		// Sets the deal-screen flag again when the activity returns from being stopped.
		globalconstant.isDealActivity = true;
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal View");
		globalconstant.context = this;
		// Closes progress dialogs that other screens left in globalconstant.
		if (globalconstant.clientlistingProgress != null) {
			globalconstant.clientlistingProgress.dismiss();
		}
		if (globalconstant.searchProgress != null) {
			globalconstant.searchProgress.dismiss();
		}

		if (globalconstant.isEnglishLanguage) {
			// english
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.featured_en));
		} else {
			// arbic
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.featured_ar));
		}
		setLangView();

		// Order: rebuild if the language changed, open a linked deal if one is set, then
		// ChangeLanguage reloads the current page's images and rebuilds the pages whenever any
		// exist.
		onResumeUpdate();
		DealCalled();
		ChangeLanguage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only requests a garbage collection; the runtime may ignore it.
		System.gc();
		Runtime.getRuntime().gc();
	}


	/**
	 * Show selected deal details
	 */
	private void DealCalled() {
		// A linked deal is read straight from the database, skipping the cache, and its details
		// are opened in the tab group.
		if (globalconstant.linkDealID > 0) {
			DealDetails dealDetails = globalconstant.dbhelper.getDealsForID(globalconstant.linkDealID);
			globalconstant.deal_obj = dealDetails;
			Intent i = new Intent(getParent(), DealDetailsActivity.class);
			((TabGroupActivity) DealActivity.this.getParent()).startChildActivity("Deal", i);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session started here is ended in onStop.
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		if (globalconstant.isGoogleAnalytics) {
			UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A dialog still showing is dismissed when the screen stops, and the flag is cleared to
		// match.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}
		System.gc();
		Runtime.getRuntime().gc();
	}

	@SuppressLint("InflateParams")
	private void addCircleIndicator(int intIndex, boolean firstTime) {
		// All dots are rebuilt on each call; with 4 deals and index 2, the third dot gets the
		// selected shape and the other three the plain one.
		linCirclePageIndicator.removeAllViews();
		for (int i = 0; i < DealCount; i++) {
			View view = inflater.inflate(R.layout.row_circle_indicator, null);
			TextView tvCircle = (TextView) view.findViewById(R.id.tvCirclePageIndicator);
			if (i == intIndex) {
				tvCircle.setBackgroundResource(R.drawable.featured_circle_indicator_shape_selected);
			} else {
				tvCircle.setBackgroundResource(R.drawable.featured_circle_indicator_shape);
			}
			linCirclePageIndicator.addView(view);
		}
	}

	/**
	 * showdialog for loading and message
	 *
	 * @param strmsg
	 *            message
	 * @param rescode
	 *            response code
	 * @param p_isButtonNeedToShow
	 *            true if button has to show
	 * 
	 */
	public void openMessageDialog(final String strmsg, final String rescode, final boolean p_isButtonNeedToShow) {

		// close already displayed dialog
		if (this.customDialog != null && mIsDialogAlreadyDisplaying) {
			// Any dialog still showing is dismissed first, so at most one of these dialogs is open
			// at a time.
			this.customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}

		if (globalconstant.context != null) {
			// The dialog is built on the parent of globalconstant.context rather than on this
			// activity.
			this.customDialog = new Dialog(globalconstant.context.getParent());
			this.customDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			this.customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			this.customDialog.setContentView(R.layout.layout_alertdialog);
			// Width is 70% of the display width, so 1080 pixels gives 756; the height wraps the
			// content.
			this.customDialog.getWindow().setLayout((70 * globalconstant.displayWidth) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.customDialog.setCancelable(true);
			this.customDialog.setCanceledOnTouchOutside(true);
			this.customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

			final SITextView tvAlertMsg = (SITextView) this.customDialog.findViewById(R.id.tvAlertMsg);
			final SIButton btnDialogOK = (SIButton) this.customDialog.findViewById(R.id.btnDialogOK);
			// Without a button, a one-shot timer closes the dialog after 3000 ms; the timer
			// cancels itself and moves the dismissal to the UI thread.
			if (!p_isButtonNeedToShow) {
				btnDialogOK.setVisibility(View.GONE);
				final Dialog timedDialog = this.customDialog;
				final Timer timer = new Timer();
				TimerTask timerTaskObj = new TimerTask() {
					public void run() {
						timer.cancel();
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// The timer closes only the dialog it was started for, so an old
								// timer cannot close a newer dialog opened in the meantime.
								if (customDialog != null && customDialog == timedDialog && mIsDialogAlreadyDisplaying) {
									customDialog.dismiss();
									mIsDialogAlreadyDisplaying = false;
								}
							}
						});
					}
				};
				timer.schedule(timerTaskObj, 3000);
			}

			tvAlertMsg.setText(strmsg);
			if (globalconstant.isEnglishLanguage) {
				// English
				btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));

				tvAlertMsg.setTypeface(globalconstant.face_en);
				btnDialogOK.setTypeface(globalconstant.face_en);

				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_NORMAL_EN);
				btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_EN);
			} else {
				// Arabic
				btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));

				tvAlertMsg.setTypeface(globalconstant.face_ar);
				btnDialogOK.setTypeface(globalconstant.face_ar);

				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_NORMAL_AR);
				btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_AR);
			}

			btnDialogOK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
					// Any response code containing "0" (such as "0" or "10") also finishes the
					// activity; the loading dialog passes "1" and so never does.
					if (rescode.contains("0")) {
						finish();
					}
				}
			});

			customDialog.show();
			// Set after show so that closeCustomDialog and the timer know there is something to
			// dismiss.
			mIsDialogAlreadyDisplaying = true;
		}
	}

	private void closeCustomDialog() {
		// After the first call the flag is false, so further calls do nothing until a new dialog
		// is shown.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}
	/**
	 * Sets the header font: 0 for English, otherwise Arabic.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		// Only the header title is restyled; the deal pages get their fonts in instantiateItem.
		if (p_choice == 0) { // English
			tvtitleHeader.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_EN);
		} else {

			tvtitleHeader.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, globalconstant.TXT_LARGE_AR);
		}
	}

	/**
	 * Set correct language buttons.
	 */
	private void setLangView() {
		// Both buttons get the same icon, showing the language to switch to; in English the Arabic
		// switch is shown, in Arabic the English one.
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

}
