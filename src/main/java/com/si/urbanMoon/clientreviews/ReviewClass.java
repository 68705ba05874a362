/*
 * Lets a registered user give the selected listing a one-to-five star rating with an optional text
 * review, then submit it to or delete it from a remote service. onCreate reads the listing and
 * user from shared globals and the local database, prefills the stars and the review box, and
 * wires the touch and click handlers. Those handlers fill static request fields, which
 * loginentryAsync reads when it posts the form through posttoserver. onPostExecute then parses the
 * reply kept in xmlString, writes new counts and averages back to the database and globals, and
 * closes the screen on success. English and Arabic share one code path: settext, fillRating and
 * setFontFaceTypeToViews switch rows, labels, fonts and sizes by globalconstant.isEnglishLanguage,
 * and openMessageDialog shows one shared status dialog at a time.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.custom.ReviewEdittext;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Runs inside HeaderFooter, whose layout must already exist because this screen's content is
 * inflated into its lldata container.
 */
@SuppressWarnings({ "deprecation", "unused", "unused" })
public class ReviewClass extends HeaderFooter {

	// English star images, numbered from the left; touching the n-th sets the rating to n.
	ImageView rat1, rat2, rat3, rat4, rat5;
	// Arabic copies of the stars, in a separate row that is shown only in Arabic; both rows feed
	// the same RATING value.
	ImageView rat1_ar, rat2_ar, rat3_ar, rat4_ar, rat5_ar;
	// True from customDialog.show() until a dismissal made through this class. It is static so the
	// auto-dismiss timer and the task's result handler, which run later, can check it before
	// calling dismiss.
	static boolean mIsDialogAlreadyDisplaying = false;

	// Containers of the two star rows; settext makes exactly one of them visible.
	LinearLayout ratingBar_layout, ratingBar_layout_ar;
	
	// One status dialog shared by all instances; openMessageDialog dismisses any visible one
	// before building the next, so at most one status message is on screen at a time.
	static Dialog customDialog = null;
	SIButton btnsubmit, btndelete;
	SITextView tvRate, tvRating1, tvRating2, tvRating3, tvRating4, tvRating5;
	SITextView tvRating1_ar, tvRating2_ar, tvRating3_ar, tvRating4_ar, tvRating5_ar;
	SITextView tvReview, tvOptional;
	ReviewEdittext etReview;
	RatingBar ratingBar;
	// Selected star count as a string "1" to "5". It is null until a star is touched or a stored
	// rating is loaded, and it is set to "" after a successful submit; submit refuses to send
	// while it is null or blank.
	String RATING;
	// Last index passed to fillRating, with -1 meaning none. settext replays it so the stars
	// survive a language switch.
	int lastselectedVote=-1;
	
	// Request parameters, written on the UI thread before the task starts and read by
	// doInBackground. Because they are static, another instance of this screen would overwrite
	// them.
	static String REGID, CLIENTID, CLIENTCATID, APP_UDID, REVIEW, LISTINGRRID;

	// Picks the action sent by the task: the delete button sets it to true, which sends "DEL"; the
	// submit button sets it to false, which sends an empty action.
	static boolean flagdelete = false;

	ImageButton imgbtnback;
	private ImageButton langBtn, imgbtnchangelangArabic;
	private SITextView tvtitleHeader;
	// Raw response body, written by posttoserver on the background thread and read by
	// onPostExecute. It is assigned only on an HTTP 200 reply; a null or empty value leads to the
	// "response not fetched" message.
	String xmlString;
	// Stored review text; a non-empty value fills the edit box and may reveal the delete button.
	String reviewfromclientdetails;
	private ImageView imgViewBackEn, imgViewBackAr;

	// Registration row cached in a static field; onCreate and the button handlers read REGID from
	// it.
	static UserRegistrationDetails useregDetails;
	// Stored rating and review for this listing and user, or null when the user has none yet.
	static RatingDetails ratingDetails;
	int selindex;
	
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass must run first so that the header and footer views, including lldata,
		// exist before findViewById is called.
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// Adds the rating layout as children of lldata; every findViewById below depends on these
		// views.
		ViewGroup.inflate(this, R.layout.ratingdemo, vg);

		mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        UrbanMoonApplication.googleAnalyticsSendScreenName("Rating and Review View");
		
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		// The header's own back button is hidden; this screen uses imgViewBackEn or imgViewBackAr
		// instead, chosen per language.
		imgbtnback.setVisibility(View.INVISIBLE);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		rat1 = (ImageView) findViewById(R.id.rat1);
		rat2 = (ImageView) findViewById(R.id.rat2);
		rat3 = (ImageView) findViewById(R.id.rat3);
		rat4 = (ImageView) findViewById(R.id.rat4);
		rat5 = (ImageView) findViewById(R.id.rat5);
		tvRating1 = (SITextView) findViewById(R.id.rattv1);
		tvRating2 = (SITextView) findViewById(R.id.rattv2);
		tvRating3 = (SITextView) findViewById(R.id.rattv3);
		tvRating4 = (SITextView) findViewById(R.id.rattv4);
		tvRating5 = (SITextView) findViewById(R.id.rattv5);
		
		rat1_ar = (ImageView) findViewById(R.id.rat1_ar);
		rat2_ar = (ImageView) findViewById(R.id.rat2_ar);
		rat3_ar = (ImageView) findViewById(R.id.rat3_ar);
		rat4_ar = (ImageView) findViewById(R.id.rat4_ar);
		rat5_ar = (ImageView) findViewById(R.id.rat5_ar);
		tvRating1_ar = (SITextView) findViewById(R.id.rattv1_ar);
		tvRating2_ar = (SITextView) findViewById(R.id.rattv2_ar);
		tvRating3_ar = (SITextView) findViewById(R.id.rattv3_ar);
		tvRating4_ar = (SITextView) findViewById(R.id.rattv4_ar);
		tvRating5_ar = (SITextView) findViewById(R.id.rattv5_ar);
		
		ratingBar_layout = (LinearLayout)findViewById(R.id.ratingBar_layout);
		ratingBar_layout_ar = (LinearLayout)findViewById(R.id.ratingBar_layout_ar);
		
		tvRate = (SITextView) findViewById(R.id.textrate);
		tvReview = (SITextView) findViewById(R.id.textreview);
		tvOptional = (SITextView) findViewById(R.id.textoptional);
		etReview = (ReviewEdittext) findViewById(R.id.editreview);
		btnsubmit = (SIButton)findViewById(R.id.btnsubmit);
		btndelete = (SIButton)findViewById(R.id.btndelete);
		// Marks the shared state as being in the review flow. globalconstant.context is pointed at
		// this screen because the dialogs and the input manager below resolve their resources
		// through it.
		globalconstant.review=true;
		globalconstant.signup=false;
		globalconstant.context=this;
		selindex=-1;
	
		// The listing comes from the one chosen earlier, held in
		// globalconstant.clientdetailsforclientlisting.
		CLIENTID = String.valueOf(globalconstant.clientdetailsforclientlisting.key);
		CLIENTCATID = String.valueOf(globalconstant.clientdetailsforclientlisting.client_cat_id).trim();
		// A category id of "0" falls back to the parent category; for example, client_cat_id 0
		// with client_cat_parent_id 12 gives CLIENTCATID "12".
		if(CLIENTCATID.equalsIgnoreCase("0")){
			CLIENTCATID = String.valueOf(globalconstant.clientdetailsforclientlisting.client_cat_parent_id);
		}
		APP_UDID = String.valueOf(splash1.getAppID());
		// Without a registration row, REGID and the stored rating are not loaded, so the stars
		// start empty.
		useregDetails = globalconstant.dbhelper.getRegistrationInfo(getApplicationContext());
		if(useregDetails != null) {
			REGID = String.valueOf(useregDetails.REGID);
			// CLIENTCATID must be numeric here, because Integer.parseInt throws
			// NumberFormatException otherwise.
			ratingDetails = globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(globalconstant.clientdetailsforclientlisting.key, 
					Integer.parseInt(CLIENTCATID), useregDetails.REGID);
			if(ratingDetails != null) {
				RATING = ratingDetails.RATING;
				reviewfromclientdetails = ratingDetails.REVIEW;
				// The stored rating must be a numeric string; "3", for example, draws three full
				// stars and sets lastselectedVote to 3.
				fillRating(Integer.parseInt(RATING));
			}
		}
		
		// The delete button appears only when a non-empty stored review exists and its ISAPPROVED
		// equals "1" (case ignored); in every other case it is gone.
		if(reviewfromclientdetails != null && reviewfromclientdetails.length()>0) {
			etReview.setText(reviewfromclientdetails);
			if(ratingDetails.ISAPPROVED != null && ratingDetails.ISAPPROVED.equalsIgnoreCase("1")) {
				btndelete.setVisibility(View.VISIBLE);
			}else {
				btndelete.setVisibility(View.GONE);
			}
		}else {
			btndelete.setVisibility(View.GONE);
		}

		// LISTINGRRID identifies the existing review record and is "0" when there is none. This
		// line reads useregDetails.REGID, so it requires a registration row.
		ClientDetails ratingList=globalconstant.dbhelper.getRatingDetails(globalconstant.clientdetailsforclientlisting.key, useregDetails.REGID);
		if(ratingList != null) {
			LISTINGRRID=ratingList.LISTINGRRID;
		}else {
			LISTINGRRID = "0";
		}
		// Applies the current language's labels, fonts and visible star row, then repaints the
		// loaded rating on that row.
		settext();
		
		// Each star sets RATING and repaints. The handler runs for every event of a gesture, which
		// just sets the same value again, and returning false leaves the event unconsumed.
		rat1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "1";
				fillRating(1);
				return false;
			}
		});
		rat2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "2";
				fillRating(2);
				return false;
			}
		});
		rat3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "3";
				fillRating(3);
				return false;
			}
		});
		rat4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "4";
				fillRating(4);
				return false;
			}
		});
		rat5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "5";
				fillRating(5);
				return false;
			}
		});
		
		// The Arabic stars map the same way: rat1_ar always means 1, whatever its position in the
		// row.
		rat1_ar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "1";
				fillRating(1);
				return false;
			}
		});
		rat2_ar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "2";
				fillRating(2);
				return false;
			}
		});
		rat3_ar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "3";
				fillRating(3);
				return false;
			}
		});
		rat4_ar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "4";
				fillRating(4);
				return false;
			}
		});
		rat5_ar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				RATING = "5";
				fillRating(5);
				return false;
			}
		});
		
		// Posting the Runnable defers the keyboard toggle and the focus request until the current
		// touch has been handled. Returning false still lets the edit box handle the touch itself.
		etReview.setOnTouchListener(new View.OnTouchListener() {
		       @Override
		       public boolean onTouch(final View v, final MotionEvent event) {
		           etReview.post(new Runnable() {
		               @Override
		               public void run() {
		            	   InputMethodManager imm = (InputMethodManager) globalconstant.context.getApplicationContext().
								getSystemService(Context.INPUT_METHOD_SERVICE); 
		            	   imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		            	   etReview.requestFocus();
		               }
		           });
		           return false;
		       }

		   });
		
		// Submit re-reads LISTINGRRID so the request targets the record currently in the database,
		// captures the review, requires a rating and a network, and only then starts the task.
		btnsubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flagdelete = false;
				ClientDetails ratingList=globalconstant.dbhelper.getRatingDetails(globalconstant.clientdetailsforclientlisting.key, useregDetails.REGID);
				if(ratingList != null) {
					LISTINGRRID=ratingList.LISTINGRRID;
				}else {
					LISTINGRRID = "0";
				}
				REVIEW = etReview.getText().toString().trim();
				// Each pair of consecutive spaces is removed entirely: "a  b" becomes "ab", while
				// "a   b" becomes "a b".
				REVIEW = REVIEW.replace("  ", "");
				if(RATING != null && RATING.trim().length()>0) {
					if(globalconstant.isNetworkAvailable(getApplicationContext())){
						// Below API 11 execute() is used; from API 11 the task goes to the thread
						// pool executor rather than the default serial queue.
						if(Build.VERSION.SDK_INT < 11) {
							new loginentryAsync().execute();
						}else {
							new loginentryAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
					else
						openMessageDialog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.network_en) : getResources().getString(R.string.network_ar), "1",false);
				}else {
					// Rescode "1" and no button: the message closes itself after three seconds and
					// never finishes the screen.
					openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.resources.getString(R.string.alert_ratingemptyforsubmit_en) : globalconstant.resources.getString(R.string.alert_ratingemptyforsubmit_ar), "1",false);
				}
			}
		});
		
		// Delete follows the same path with flagdelete set to true. Here the review is not
		// space-collapsed, RATING is not trimmed before the check, and nothing is shown when no
		// rating exists.
		btndelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				flagdelete = true;
				ClientDetails ratingList=globalconstant.dbhelper.getRatingDetails(globalconstant.clientdetailsforclientlisting.key, useregDetails.REGID);
				if(ratingList != null) {
					LISTINGRRID=ratingList.LISTINGRRID;
				}else {
					LISTINGRRID = "0";
				}
				REVIEW = etReview.getText().toString().trim();
				if(RATING != null && RATING.length()>0) {
					if(globalconstant.isNetworkAvailable(getApplicationContext())){
						if(Build.VERSION.SDK_INT < 11) {
							new loginentryAsync().execute();
						}else {
							new loginentryAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
					else
						openMessageDialog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.network_en) : getResources().getString(R.string.network_ar), "1",false);
				}
			}
		});
		
		// Switches to Arabic: saves choice 1, applies Arabic fonts and swaps the language buttons;
		// settext then relabels everything. An analytics event is logged when enabled.
		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
                imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				if(globalconstant.isFlurry) {
    				FlurryAgent.logEvent("LanguageBtnPressed");
    			}
				
				if(globalconstant.isGoogleAnalytics) {
    				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
    			}
				
				if(globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				}
				settext();
			}
		});
		
		// Mirror of the handler above: switches to English, saves choice 0 and applies English
		// fonts before settext.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
                imgbtnchangelangArabic.setVisibility(View.GONE);
				if(globalconstant.isFlurry) {
    				FlurryAgent.logEvent("LanguageBtnPressed");
    			}
				
				if(globalconstant.isGoogleAnalytics) {
    				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
    			}
				if(!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
				settext();
			}
		});
		
		// Both back arrows make the tab group visible again and close this screen.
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
	}
	
	@Override
	public void onResume() {
		// The language flag is global, so it is re-read each time the screen returns; context is
		// reset to this screen so the shared dialogs attach to it.
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Rating and Review View");
		globalconstant.context=this;
		if(globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.rating_and_review_en));
		}else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.rating_and_review_ar));
		}
		if(globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		}else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}
	}
	
	// Records index, then on the row of the active language marks stars 1 to index as full and the
	// rest as blank; index 3, for example, gives three full and two blank. The other row is not
	// touched, and an index outside 1 to 5, such as -1, changes only lastselectedVote.
	public void fillRating(int index) {
		lastselectedVote = index;
		switch (index) {
		case 1:
			if(globalconstant.isEnglishLanguage) {
				rat1.setImageResource(R.drawable.rat_full);
				rat2.setImageResource(R.drawable.rat_blank);
				rat3.setImageResource(R.drawable.rat_blank);
				rat4.setImageResource(R.drawable.rat_blank);
				rat5.setImageResource(R.drawable.rat_blank);
			}else {
				rat1_ar.setImageResource(R.drawable.rat_full);
				rat2_ar.setImageResource(R.drawable.rat_blank);
				rat3_ar.setImageResource(R.drawable.rat_blank);
				rat4_ar.setImageResource(R.drawable.rat_blank);
				rat5_ar.setImageResource(R.drawable.rat_blank);
			}
			break;
		case 2:
			if(globalconstant.isEnglishLanguage) {
				rat1.setImageResource(R.drawable.rat_full);
				rat2.setImageResource(R.drawable.rat_full);
				rat3.setImageResource(R.drawable.rat_blank);
				rat4.setImageResource(R.drawable.rat_blank);
				rat5.setImageResource(R.drawable.rat_blank);
			}else {
				rat1_ar.setImageResource(R.drawable.rat_full);
				rat2_ar.setImageResource(R.drawable.rat_full);
				rat3_ar.setImageResource(R.drawable.rat_blank);
				rat4_ar.setImageResource(R.drawable.rat_blank);
				rat5_ar.setImageResource(R.drawable.rat_blank);
			}
			break;
		case 3:
			if(globalconstant.isEnglishLanguage) {
				rat1.setImageResource(R.drawable.rat_full);
				rat2.setImageResource(R.drawable.rat_full);
				rat3.setImageResource(R.drawable.rat_full);
				rat4.setImageResource(R.drawable.rat_blank);
				rat5.setImageResource(R.drawable.rat_blank);
			}else {
				rat1_ar.setImageResource(R.drawable.rat_full);
				rat2_ar.setImageResource(R.drawable.rat_full);
				rat3_ar.setImageResource(R.drawable.rat_full);
				rat4_ar.setImageResource(R.drawable.rat_blank);
				rat5_ar.setImageResource(R.drawable.rat_blank);
			}
			break;
		case 4:
			if(globalconstant.isEnglishLanguage) {
				rat1.setImageResource(R.drawable.rat_full);
				rat2.setImageResource(R.drawable.rat_full);
				rat3.setImageResource(R.drawable.rat_full);
				rat4.setImageResource(R.drawable.rat_full);
				rat5.setImageResource(R.drawable.rat_blank);
			}else {
				rat1_ar.setImageResource(R.drawable.rat_full);
				rat2_ar.setImageResource(R.drawable.rat_full);
				rat3_ar.setImageResource(R.drawable.rat_full);
				rat4_ar.setImageResource(R.drawable.rat_full);
				rat5_ar.setImageResource(R.drawable.rat_blank);
			}
			break;
		case 5:
			if(globalconstant.isEnglishLanguage) {
				rat1.setImageResource(R.drawable.rat_full);
				rat2.setImageResource(R.drawable.rat_full);
				rat3.setImageResource(R.drawable.rat_full);
				rat4.setImageResource(R.drawable.rat_full);
				rat5.setImageResource(R.drawable.rat_full);
			}else {
				rat1_ar.setImageResource(R.drawable.rat_full);
				rat2_ar.setImageResource(R.drawable.rat_full);
				rat3_ar.setImageResource(R.drawable.rat_full);
				rat4_ar.setImageResource(R.drawable.rat_full);
				rat5_ar.setImageResource(R.drawable.rat_full);
			}
			break;
		default:
			break;
		}
	}
	// Applies the current language in two passes. The first sets fonts, the language buttons and
	// the back arrows; the second sets the visible star row, all labels and the review alignment,
	// which is left for English and right for Arabic.
	public void settext() {
		
		if(globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		}else {
			setFontFaceTypeToViews(1);
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}
		
		if(globalconstant.isEnglishLanguage) {
			ratingBar_layout.setVisibility(View.VISIBLE);
			ratingBar_layout_ar.setVisibility(View.GONE);
			tvtitleHeader.setText(getString(R.string.rating_and_review_en));
			tvRate.setText(getString(R.string.str_rate_en));
			tvRating1.setText(getString(R.string.str_verypoor_en));
			tvRating2.setText(getString(R.string.str_poor_en));
			tvRating3.setText(getString(R.string.str_average_en));
			tvRating4.setText(getString(R.string.str_good_en));
			tvRating5.setText(getString(R.string.str_excellent_en));
			tvReview.setText(getString(R.string.review_en));
			tvOptional.setText(getString(R.string.str_optional_en));
			btnsubmit.setText(getString(R.string.submit_en));
			btndelete.setText(getString(R.string.delete_en));
			etReview.setGravity(Gravity.TOP | Gravity.LEFT);
		}
		else {
			ratingBar_layout.setVisibility(View.GONE);
			ratingBar_layout_ar.setVisibility(View.VISIBLE);
			tvtitleHeader.setText(getString(R.string.rating_and_review_ar));
			tvRate.setText(getString(R.string.str_rate_ar));

			tvRating1.setText(getString(R.string.str_verypoor_ar));
			tvRating2.setText(getString(R.string.str_poor_en));
			tvRating3.setText(getString(R.string.str_average_ar));
			tvRating4.setText(getString(R.string.str_good_ar));
			tvRating5.setText(getString(R.string.str_excellent_ar));
			tvReview.setText(getString(R.string.review_ar));
			tvOptional.setText(getString(R.string.str_optional_ar));
			btnsubmit.setText(getString(R.string.submit_ar));
			btndelete.setText(getString(R.string.delete_ar));
			etReview.setGravity(Gravity.RIGHT | Gravity.TOP);
		}
		// fillRating paints only the active row, so this replay is what keeps the newly visible
		// row showing the same rating after a switch.
		fillRating(lastselectedVote);
	}
	
	// Starts the Flurry and Google Analytics sessions when enabled; onStop ends the same ones, so
	// the two must stay paired.
	protected void onStart() {
		super.onStart();
		if(globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		if(globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
			UrbanMoonApplication.googleAnalyticsSendScreenName("Rating and Review View");
		}
	}

	protected void onStop() {
		super.onStop();
		if(globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}
		if(globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
	}
	
	// Builds a non-cancelable alert on globalconstant.contTab. OK closes it and finishes the
	// screen when responsecode contains "0", which "10" also does.
	public void openTipOftheDailog(String strmsg,final String responsecode){
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));
		alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab, strmsg));

		if(globalconstant.isEnglishLanguage){
			alertDialogBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					if(responsecode.contains("0")){
						finish();
					}
				}
			});
		}else{
			alertDialogBuilder.setPositiveButton(globalconstant.context.getResources().getString(R.string.ok_ar),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					if(responsecode.contains("0")){
						finish();
					}
				}
			});
		}
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Button styling is applied in onShow because an AlertDialog's buttons exist only
				// once it is shown.
				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
			}
		});
		alertDialog.show();
	}

	// Runs the network call off the UI thread. onPreExecute shows a processing message,
	// doInBackground posts using the static fields, and onPostExecute reads xmlString back on the
	// UI thread.
	public class loginentryAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The processing message has no button; it closes after three seconds or is replaced
			// by the next openMessageDialog call.
			openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.context.getResources().getString(R.string.processing_en) : globalconstant.context.getResources().getString(R.string.processing_ar),"1",false);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// An action of "DEL" asks for a delete; an empty action submits the rating and review.
			if (flagdelete) {
				posttoserver("DEL", LISTINGRRID, REGID,CLIENTID, CLIENTCATID, RATING, REVIEW, APP_UDID, globalconstant.device_id);
			} else {
				posttoserver("", LISTINGRRID, REGID,CLIENTID, CLIENTCATID, RATING, REVIEW, APP_UDID, globalconstant.device_id);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();
			// A non-empty body is parsed by LikeFormHandler into LikeFormBean, whose values are
			// read below through static getters and fields.
			if(xmlString != null && xmlString.length()>0) {
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean reviewformbean = new LikeFormBean();
				
				
				Integer.parseInt(LikeFormBean.getRESPONSE_CODE());
				// RESPONSE_CODE must be present and numeric, or parseInt throws; 0 means success.
				int responseCode = Integer.parseInt(LikeFormBean.getRESPONSE_CODE());
				String response_message = LikeFormBean.getRESPONSE_MESSAGE();
				String response_message_ar = LikeFormBean.getRESPONSE_MESSAGE_AR();
				int ratingCountReviewsCount = 0, ratingCountCount=0;
				
				if(LikeFormBean.getFORCEDCLOSED()!= null) {
					Integer.parseInt(LikeFormBean.getFORCEDCLOSED());
				}
				if(LikeFormBean.getREGID()!= null) {
					Integer.parseInt(LikeFormBean.getREGID());
				}
				// The user's own review and rating counts stay 0 when the reply omits them.
				if(LikeFormBean.getMYREVIEW() != null) {
					ratingCountReviewsCount = Integer.parseInt(LikeFormBean.getMYREVIEW());
				}
				if(LikeFormBean.getMYRATING()!= null) {
					ratingCountCount = Integer.parseInt(LikeFormBean.getMYRATING());
				}
				if(LikeFormBean.getMYRATINGAVG() != null) {
					Math.round(Double.valueOf((LikeFormBean.getMYRATINGAVG())));
				}
				if(LikeFormBean.getRATINGCOUNT() != null) {
					Integer.parseInt(LikeFormBean.getRATINGCOUNT());
				}
				
				// On success the reply's review record is stored locally, the user's counts and
				// the listing's totals are updated, the status dialog is closed and the screen
				// finishes.
				if(responseCode == 0){
					globalconstant.dbhelper.InsertLISTINGRATINGREVIEW(false, LikeFormBean.getLISTINGRRID(), String.valueOf(REGID), String.valueOf(splash1.getAppID()), 
							CLIENTID, CLIENTCATID, RATING, LikeFormBean.getREVIEW(), LikeFormBean.getMAPPROVEDBY(), LikeFormBean.getACTIVE(), 
							LikeFormBean.getAPPROVEDDATE(), globalconstant.USERNAME, globalconstant.EMAIL_ID);
					
					// The registration row is read again and rewritten with every field turned
					// into a string, plus the new rating and review counts.
					UserRegistrationDetails userRegistrationDetails = globalconstant.dbhelper.getRegistrationInfo(getApplicationContext());
					userRegistrationDetails.ratingCount = ratingCountCount;
					userRegistrationDetails.reviewCount = ratingCountReviewsCount;
					globalconstant.dbhelper.InsertRegistrationInfo(String.valueOf(userRegistrationDetails.REGID), String.valueOf(userRegistrationDetails.USERNAME) , 
							String.valueOf(userRegistrationDetails.EMAIL_ADD), String.valueOf(userRegistrationDetails.GENDER) , String.valueOf(userRegistrationDetails.AGE), 
							String.valueOf(userRegistrationDetails.APP_UDID) , String.valueOf(userRegistrationDetails.TYPE) , String.valueOf(userRegistrationDetails.PASSWORDS), 
							String.valueOf(userRegistrationDetails.ratingCount), String.valueOf(userRegistrationDetails.reviewCount), getApplicationContext());
					
					globalconstant.clientdetailsforclientlisting.ACTIVE = (LikeFormBean.getACTIVE());
					// RATINGAVG and RATINGCOUNT must be present and numeric; the count is rounded,
					// so "7.0" gives 7.
					globalconstant.clientdetailsforclientlisting.ratingavg = Float.parseFloat(LikeFormBean.RATINGAVG);
					globalconstant.clientdetailsforclientlisting.rating = Math.round(Float.parseFloat(LikeFormBean.RATINGCOUNT));
					globalconstant.dbhelper.updateRatingAction(LikeFormBean.RATINGCOUNT, LikeFormBean.RATINGAVG, CLIENTID);
					// Closes the processing message before the screen finishes.
					if(customDialog!=null && mIsDialogAlreadyDisplaying){
						customDialog.dismiss();
						mIsDialogAlreadyDisplaying=false;
					}
					// Clears the selected rating before the screen is finished.
					RATING = "";
					finish();
				}else {
					// Shows the server's message in the current language with an OK button; the
					// message is also passed as the rescode, so OK finishes the screen if the text
					// contains "0".
					if(globalconstant.isEnglishLanguage){
						openMessageDialog(response_message,response_message,true);
					}else{
						openMessageDialog(response_message_ar, response_message_ar,true);
					}
				}
				
			}else {
				// With no body there is an OK button, and rescode "1" means it only closes the
				// dialog.
				openMessageDialog(globalconstant.isEnglishLanguage ? globalconstant.resources.getString(R.string.error_responsenotfetched_en) : globalconstant.resources.getString(R.string.error_responsenotfetched_ar), "1",true);
			}
		}

	}
	
	// Runs on the background thread and POSTs ACTION, LISTINGRRID, REGID, CLIENTID, RATING,
	// REVIEW, APP_UDID and UDID as a form to URL_UserListingReview. Its only output is xmlString.
	public void posttoserver(String ACTION, String LISTINGRRID, String REGID, String CLIENTID, String CLIENTCATID, 
			String  RATING, String REVIEW, String APP_UDID, String UDID) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserListingReview);
		 
		// This query-string form is built only for the log line below; the request itself carries
		// the values in the form body.
		String link = globalconstant.URL_UserListingReview + "ACTION=" + ACTION + "&LISTINGRRID=" + LISTINGRRID +
				 "&REGID=" + REGID + "&CLIENTID=" + CLIENTID + "&RATING=" +
				 RATING + "&REVIEW=" + REVIEW + "&APP_UDID=" + APP_UDID + "&UDID=" + UDID;
		
		System.out.println("um-ratingreview request = "+link);		 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		// Your request parameters
		nameValuePairs.add(new BasicNameValuePair("ACTION",ACTION));
		nameValuePairs.add(new BasicNameValuePair("LISTINGRRID", LISTINGRRID));
		nameValuePairs.add(new BasicNameValuePair("REGID",REGID));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", CLIENTID));
		nameValuePairs.add(new BasicNameValuePair("RATING", RATING));
		nameValuePairs.add(new BasicNameValuePair("REVIEW", REVIEW));
		nameValuePairs.add(new BasicNameValuePair("APP_UDID",APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("UDID", UDID));
		
			try {
				// UTF-8 form encoding lets Arabic review text reach the server intact.
				UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
				httppost.setEntity(form);
				HttpResponse response;
				try {
					response = httpclient.execute(httppost);
					StatusLine statusLine = response.getStatusLine();
					// Only status 200 reads the body. Any other status closes the content stream
					// and throws IOException, which the catch below only prints.
					if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						response.getEntity().writeTo(out);
						out.close();

	
		// The body is turned into a String with the platform charset, re-encoded and decoded as
		// UTF-8; on Android, whose default charset is UTF-8, this gives the body read as UTF-8.
		byte[] B = out.toString().getBytes();
		xmlString = new String(B, HTTP.UTF_8);
		System.out.println("Review="+xmlString);
	} else {
		// Closes the connection.
		response.getEntity().getContent().close();
		throw new IOException(statusLine.getReasonPhrase());
	}
} catch (Exception e) {
	// A failure while executing or reading leaves xmlString as it was, and onPostExecute decides
	// from that value.
	e.printStackTrace();

}

} catch (UnsupportedEncodingException e) {
// Thrown only if the form cannot be encoded in UTF-8.
e.printStackTrace();
}
}
	
	// Replaces any visible status dialog with a new one built on the parent of
	// globalconstant.context. When no button is wanted, the dialog closes itself; otherwise OK
	// closes it and finishes the screen when rescode contains "0".
	public void openMessageDialog(String strmsg, final String rescode,boolean p_isButtonNeedToShow) {
		if(customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    
		customDialog.setContentView(R.layout.layout_alertdialog);
		// The width is 70 percent of displayWidth, so a width of 1080 gives 756.
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70)/100, ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
		
		// Without a button, a one-shot Timer fires after 3000 ms and cancels itself. It moves the
		// dismissal to the UI thread, and dismisses whichever dialog customDialog holds at that
		// moment.
		if(!p_isButtonNeedToShow){
			btnDialogOK.setVisibility(View.GONE);
			// without a button, the dialog closes itself after three seconds
			final Timer timer = new Timer();
			timer.schedule( 
			        new TimerTask() {
			            @Override
			            public void run() {
			            	timer.cancel();
			            	activity.runOnUiThread(new Runnable() {
			    				
			    				@Override
			    				public void run() {
			    					if(customDialog!=null && mIsDialogAlreadyDisplaying){
			    						customDialog.dismiss();
			    						mIsDialogAlreadyDisplaying=false;
			    					}

			    				}
			    			});
			            }
			        }, 3000);
		} 
		
		tvAlertMsg.setText(strmsg);
		
		// Text, font and sizes follow the language active when the dialog is built.
		if(globalconstant.isEnglishLanguage){
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"helvetica_new_design.ttf"));				
			btnDialogOK.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"helvetica_new_design.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
		}else{
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"majalla.ttf"));				
			btnDialogOK.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),"majalla.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
		}
		
		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
				if (rescode.contains("0")) {
					finish();
				}
			}
		});
		customDialog.show();
		// Set after show so that the timer and the result handler know a dialog is on screen.
		mIsDialogAlreadyDisplaying = true;
	}
	
	// Choice 0 applies the English standard font and any other value the Arabic one. Sizes change
	// only for 0 or 1, so other values switch the font but keep the sizes. The typefaces are
	// loaded from assets on every call.
	private void setFontFaceTypeToViews(int p_choice) {
		Typeface font;
		if(p_choice == 0) {
			Typeface tfLeftPane_TitleEn = Typeface.createFromAsset(globalconstant.context.getAssets(),"fonts/helveticaneuebold.ttf");
			Typeface tfWithStandardEn = Typeface.createFromAsset(globalconstant.context.getAssets(),"helvetica_new_design.ttf");
			font = tfWithStandardEn;
		} else {
			Typeface tfLeftPane_TitleAr = Typeface.createFromAsset(globalconstant.context.getAssets(),"majallab.ttf");
			Typeface tfWithStandardAr = Typeface.createFromAsset(globalconstant.context.getAssets(),"majalla.ttf");
			font = tfWithStandardAr;
		}
		
		tvtitleHeader.setTypeface(font);
		tvRate.setTypeface(font);
		tvRating1.setTypeface(font);
		tvRating2.setTypeface(font);
		tvRating3.setTypeface(font);
		tvRating4.setTypeface(font);
		tvRating5.setTypeface(font);
		// The Arabic row labels get the same font and size as the English ones, so they match
		// whichever language is active.
		tvRating1_ar.setTypeface(font);
		tvRating2_ar.setTypeface(font);
		tvRating3_ar.setTypeface(font);
		tvRating4_ar.setTypeface(font);
		tvRating5_ar.setTypeface(font);
		tvReview.setTypeface(font);
		tvOptional.setTypeface(font);
		etReview.setTypeface(font);
		btnsubmit.setTypeface(font);
		btndelete.setTypeface(font);
		
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvRating1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating1_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating2_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating3_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating4_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvRating5_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_EN);
			tvReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvOptional.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			etReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnsubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			btndelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvRating1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating1_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating2_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating3_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating4_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvRating5_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_SMALL_AR);
			tvReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			tvOptional.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			etReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			btnsubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			btndelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			break;
		default:
			break;
		}
	}
}
