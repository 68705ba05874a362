/*
 * Shows the automatic-updates settings screen inside the HeaderFooter content area, where the user
 * turns content updates on or off and switches between English and Arabic. The on/off choice is
 * read from and written to splash1 as an update ID (0 for on, 1 for off) and is kept in
 * flagforupdate. The language lives in globalconstant.isEnglishLanguage and is saved through
 * splash1.saveAppLanguage. setText is the shared repaint path: it picks texts, alignment, fonts
 * and visible buttons for the current language, then repaints both toggle pairs from
 * flagforupdate, so it must run after any language or flag change. Flurry and Google Analytics
 * events are logged on each toggle and language press, and Flurry sessions are opened in onStart
 * and closed in onStop.
 */
package com.si.urbanMoon;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.HashMap;

public class AutoUpdate extends HeaderFooter {

	// GoogleAnalytics
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	ImageButton imgbtnback;
	/**
	 * Static, so the last value read from splash1.getUpdateID is shared by every instance; 0 means
	 * updates on, and any other value means off.
	 */
	static int updateReq;
	SIButton btnoffen, btnonen, btnoffar, btnonar;
	LinearLayout lllanguage, lllanguagear;
	/**
	 * On/off state the toggles show; setText repaints both button pairs from it, so it must be set
	 * before setText runs after a toggle or a language change.
	 */
	boolean flagforupdate;
	private ImageView imgViewBackEn, imgViewBackAr;
	private ImageButton langBtn, imgbtnchangelangArabic;
	SITextView tvterm, tvlastupdated, tvupdate, tvupdatear;
	private SITextView tvtitleHeader;
	int fromsetting;
	
	
	/**
	 * English explanation, rendered through Html.fromHtml in setText so that the p and u tags
	 * become paragraphs and underlining.
	 */
	String autoUpdatetextEn = "<p><u>Automatic Updates</u>:</p><p>The app udpates your content automatically when you open the app if there are updates available."
			+ "If you are roaming and want to use this app without reciveing automatic updates, you may turn this feautre off in your iPhone Settings."
			+ " We highly recommend that you leave this feature on so that your content is always up to date. Turning it off will mean no new info or updates will be added to your app."
			+ "</p>";
	
	/**
	 * Arabic explanation, set in setText as plain text without HTML parsing and right-aligned.
	 */
	String autoUpdatetextAr = "\u0647\u0630\u0627 \u0627\u0644\u062A\u0637\u0628\u064A\u0642"
			+ " \u064A\u0642\u0648\u0645 \u0628\u062A\u062D\u062F\u064A\u062B"
			+ " \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0628\u0634\u0643\u0644"
			+ " \u062A\u0644\u0642\u0627\u0626\u064A \u062D\u064A\u0646 \u0641\u062A\u062D\u0647 "
			+ "\u0648\u062A\u0648\u0627\u062C\u062F \u0628\u064A\u0627\u0646\u0627\u062A "
			+ "\u062C\u062F\u064A\u062F\u0629 \u0639\u0644\u0649 \u0627\u0644\u0634\u0628\u0643\u0629. "
			+ "\u0641\u0625\u0630\u0627 \u0643\u0646\u062A\u0645 \u0639\u0644\u0649 \u0645\u062A\u0635\u0644\u064A\u0646"
			+ " \u0639\u0644\u0649 \u0634\u0628\u0643\u0629 \u0627\u0644\u062A\u062C\u0648\u0627\u0644 \u0645\u062B\u0644\u0627 \u0648\u062A\u0631\u064A\u062F\u0648\u0646 \u0627\u0633\u062A\u062E\u062F\u0627\u0645 \u0627\u0644\u062A\u0637\u0628\u064A\u0642 \u0628\u062F\u0648\u0646 \u0627\u0644\u062A\u062D\u062F\u064A\u062B \u0627\u0644\u062A\u0644\u0642\u0627\u0626\u064A\u060C \u062A\u0633\u062A\u0637\u064A\u0639\u0648\u0646 \u0625\u063A\u0644\u0627\u0642 \u0647\u0630\u0647 \u0627\u0644\u062E\u0627\u0635\u064A\u0629. "
			+ "\u0646\u062D\u0646 \u0646\u0646\u0635\u062D \u0628\u062A\u0634\u063A\u064A\u0644 \u0647\u0630\u0647 \u0627\u0644\u062E\u0627\u0635\u064A\u0629 \u0628\u0634\u0643\u0644 \u0645\u0633\u062A\u0645\u0631 \u062D\u062A\u0649 \u062A\u0643\u0648\u0646 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0639\u0646\u062F\u0643\u0645 \u062D\u062F\u064A\u062B\u0629. "
			+ "\u0625\u063A\u0644\u0627\u0642 \u0647\u0630\u0647 \u0627\u0644\u062E\u0627\u0635\u064A\u0629 \u064A\u0639\u0646\u064A \u0639\u062F\u0645 \u0627\u0644\u062D\u0635\u0648\u0644 \u0639\u0644\u0649 \u0627\u0644\u062A\u062D\u062F\u064A\u062B\u0627\u062A \u0648\u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062A \u0627\u0644\u062C\u062F\u064A\u062F\u0629 \u0641\u064A \u0627\u0644\u062A\u0637\u0628\u064A\u0642 \u0644\u062F\u064A\u0643\u0645."
			+ "";
	
	
	/**
	 * Rebuilt on each setText call from a language-specific label plus splash1.getLastUpdatedDate,
	 * then passed through Html.fromHtml.
	 */
	String lastUpdatedDate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen's own layout is inflated into the lldata container from HeaderFooter's
		// layout, so super.onCreate must run first for findViewById to find it.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		LayoutInflater inny = LayoutInflater.from(this);
		inny.inflate(R.layout.autoupdate, vg);

		// Retrieve the shared instance of GoogleAnalytics.
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		UrbanMoonApplication.googleAnalyticsSendScreenName("Automatic Update Page View");
		// Registers this activity as the global context for code that reads
		// globalconstant.context.
		globalconstant.context = this;
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);

		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(getResources().getColor(R.color.common_bg));

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(getResources().getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);

		btnoffen = (SIButton) findViewById(R.id.btnoffen);
		btnonen = (SIButton) findViewById(R.id.btnonen);

		btnoffar = (SIButton) findViewById(R.id.btnoffar);
		btnonar = (SIButton) findViewById(R.id.btnonar);

		lllanguage = (LinearLayout) findViewById(R.id.lllanguage);
		lllanguagear = (LinearLayout) findViewById(R.id.lllanguagear);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);


		tvterm = (SITextView) findViewById(R.id.tvtermofservices);
		tvlastupdated = (SITextView) findViewById(R.id.tvlastupdated);
		tvupdate = (SITextView) findViewById(R.id.textViewupdate);
		tvupdatear = (SITextView) findViewById(R.id.textViewupdatear);

		// Marks the settings screen as active; onPause clears the flag again.
		globalconstant.IsSetting = true;
		// Runs while flagforupdate still holds its default false, so the toggles are first painted
		// as off; the block below repaints them from the stored update ID.
		setText();

		// Scroll text
		tvterm.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Uses the same id as imgbtnback, so the header back button ends up GONE and takes no
		// space; imgViewBackEn and imgViewBackAr serve as the back controls instead.
		ImageButton imgBtn = (ImageButton) findViewById(R.id.imgbtnback);
		imgBtn.setVisibility(View.GONE);

		// If reading the update ID or painting throws, the trace is printed and the screen keeps
		// the off state painted by setText.
		try {
			updateReq = splash1.getUpdateID();
			
			
			// Example: a stored ID of 0 sets isupdatewant to true and highlights both On buttons,
			// while a stored 1, or any other nonzero value, highlights both Off buttons. Both
			// language pairs are painted so that whichever pair is shown matches.
			if (updateReq == 0) {
				globalconstant.isupdatewant = true;
				flagforupdate = true;
				setEngLangOnSelected();
				setArabicLangOnSelected();
			} else {
				globalconstant.isupdatewant = false;
				flagforupdate = false;
				setEngLangOffSelected();
				setArabicLangOffSelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Switches from English to Arabic. If the language is already Arabic, only the visibility
		// swap, the logging and the setText repaint happen, and setText then restores the buttons
		// for the current language.
		langBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -----Google Analytis Code start-----
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				// -----Google Analytis Code end-----

				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// Saves 1 for Arabic; the other handler saves 0 for English, the same codes
					// passed to setFontFaceTypeToViews.
					splash1.saveAppLanguage(1);
					imgbtnchangelangArabic
							.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;

					tvtitleHeader
							.setText(getString(R.string.automatic_updates_ar));

					setFontFaceTypeToViews(1);
				} 

				// setText redoes texts, fonts and toggle colours for the new language, and
				// changeTitle lets the main screen update its own title.
				setText();
				globalconstant.mainscreen.changeTitle();

			}
		});

		// Mirror of the handler above: it switches Arabic back to English, saves 0 and applies
		// English fonts.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -----Google Analytis Code start-----
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				// -----Google Analytis Code end-----
				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
					tvtitleHeader.setText(getString(R.string.automatic_updates_en));
					setFontFaceTypeToViews(0);
				} 

				setText();
				globalconstant.mainscreen.changeTitle();

			}

		});

		// Both back images clear isAdvertisement, make the global tab bar visible again and close
		// this activity.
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

		// Each toggle button sets flagforupdate, repaints only its own language pair and saves the
		// update ID (1 for off, 0 for on), the same codes onCreate reads. The other language pair
		// is brought into line on the next setText call.
		btnoffen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flagforupdate = false;
				setEngLangOffSelected();
				splash1.saveUpdateID(1);

				// Flurry Log
				flurryLog("No");
			}
		});

		btnonen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flagforupdate = true;
				setEngLangOnSelected();
				splash1.saveUpdateID(0);

				// Flurry Log
				flurryLog("Yes");
			}
		});

		btnoffar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flagforupdate = false;
				setArabicLangOffSelected();

				splash1.saveUpdateID(1);

				// Flurry Log
				flurryLog("No");
			}
		});

		btnonar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flagforupdate = true;
				setArabicLangOnSelected();

				splash1.saveUpdateID(0);

				// Flurry Log
				flurryLog("Yes");
			}
		});

	}

	/**
	 * Logs the choice as "Yes" or "No" under the "Automatic Updates" event. It goes to Flurry only
	 * when isFlurry is set, and this method always passes it to the Google Analytics helper.
	 */
	public void flurryLog(String value) {

		if (globalconstant.isFlurry) {
			HashMap<String, String> hash = new HashMap<String, String>();

			hash.put("Value", value);

			FlurryAgent.logEvent("Automatic Updates", hash);
		}

		// -----Google Analytis Code start-----
		UrbanMoonApplication.googleAnalyticsHashLog("Automatic Updates",
				"Value", value, null);
		// -----Google Analytis Code end-----
	}

	/**
	 * In English mode langBtn is shown with the Arabic icon, offering the other language; in
	 * Arabic mode imgbtnchangelangArabic is shown with the English icon. The matching back image
	 * is shown in each mode.
	 */
	private void setText() {
		if (globalconstant.isEnglishLanguage) {

			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_arabic);

			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_english);

			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}

		// The English branch shows the HTML terms left-aligned and fills tvupdate; the Arabic
		// branch shows plain terms right-aligned and fills tvupdatear. Both branches hide both
		// language rows.
		if (globalconstant.isEnglishLanguage) {

			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.automatic_updates_en));

			lllanguagear.setVisibility(View.GONE);
			lllanguage.setVisibility(View.GONE);
			tvterm.setText(Html.fromHtml(autoUpdatetextEn));
			
			tvterm.setGravity(Gravity.LEFT);

			tvupdate.setText("Automatic Updates");
			tvupdate.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			lastUpdatedDate = "Last Content Updated: "
					+ splash1.getLastUpdatedDate();
			tvlastupdated.setText(Html.fromHtml(lastUpdatedDate));
			tvlastupdated.setGravity(Gravity.LEFT);
		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.automatic_updates_ar));

			lllanguagear.setVisibility(View.GONE);
			lllanguage.setVisibility(View.GONE);

			tvterm.setText(autoUpdatetextAr);

			tvterm.setGravity(Gravity.RIGHT);
			tvupdatear.setText("\u0627\u0644\u062A\u062D\u062F\u064A\u062B \u0627\u0644\u062A\u0644\u0642\u0627\u0626\u064A");

			tvupdatear.setGravity(Gravity.RIGHT);

			lastUpdatedDate = "\u0622\u062E\u0631 \u062A\u062D\u062F\u064A\u062B \u0644\u0644\u062A\u0637\u0628\u064A\u0642: "
					+ splash1.getLastUpdatedDate();
			tvlastupdated.setText(Html.fromHtml(lastUpdatedDate));
			tvlastupdated
					.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}

		// Toggles are repainted last so that a language switch or a resume keeps the on/off state
		// chosen on this screen.
		if (flagforupdate) {
			setEngLangOnSelected();
			setArabicLangOnSelected();

		} else {
			setEngLangOffSelected();
			setArabicLangOffSelected();
		}

	}

	@Override
	public void onPause() {

		// Pairs with the flag set in onCreate, so other code sees the settings screen as inactive
		// while it is paused.
		globalconstant.IsSetting = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		// Runs before super.onResume, and also after onCreate's own call on first launch. This
		// makes the screen pick up a language change made elsewhere and a fresh last-updated date
		// each time it returns.
		setText();
		// -----Google Analytis Code start-----
		UrbanMoonApplication.googleAnalyticsSendScreenName("Automatic Update Page View");
		// -----Google Analytis Code end-----
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session opened here is closed in onStop, and both are guarded by the same
		// isFlurry flag.
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}

		// -----Google Analytis Code start-----
		if (globalconstant.isGoogleAnalytics) {

			// Sends an app-view hit through the application's shared tracker, only when Google
			// Analytics is enabled.
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());
		}
		// -----Google Analytis Code end-----

	};

	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}

	};

	/**
	 * Highlights On in the English pair: the chosen button gets a drawable and white text, and the
	 * other uses the eng_arabic text colour. The three methods below follow the same pattern for
	 * the other states.
	 */
	private void setEngLangOnSelected() {

		btnonen.setBackgroundResource(R.drawable.lang_eng_selected);
		// A transparent color clears the unselected button's background.
		btnoffen.setBackgroundColor(Color.TRANSPARENT);

		btnonen.setTextColor(getResources().getColor(R.color.white));
		btnoffen.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	private void setEngLangOffSelected() {

		btnoffen.setBackgroundResource(R.drawable.lang_arabic_selected);
		btnonen.setBackgroundColor(Color.TRANSPARENT);

		btnoffen.setTextColor(getResources().getColor(R.color.white));
		btnonen.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	private void setArabicLangOnSelected() {

		btnonar.setBackgroundResource(R.drawable.lang_arabic_selected);
		btnoffar.setBackgroundColor(Color.TRANSPARENT);

		btnonar.setTextColor(getResources().getColor(R.color.white));
		btnoffar.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	private void setArabicLangOffSelected() {

		btnoffar.setBackgroundResource(R.drawable.lang_eng_selected);
		btnonar.setBackgroundColor(Color.TRANSPARENT);

		btnoffar.setTextColor(getResources().getColor(R.color.white));
		btnonar.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * This will set font face type in view according to the passed integer
	 * parameter Pass 0 for English Pass 1 for Arabic
	 */
	private void setFontFaceTypeToViews(int p_choice) {

		// Any value other than 0 or 1 falls to default and leaves the views unchanged; tvupdate
		// and tvupdatear are not restyled here.
		switch (p_choice) {

		case 0:
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvterm.setTypeface(globalconstant.face_en);
			tvlastupdated.setTypeface(globalconstant.face_en);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvlastupdated.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

			break;

		case 1:

			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvterm.setTypeface(globalconstant.face_ar);
			tvlastupdated.setTypeface(globalconstant.face_ar);

			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvterm.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvlastupdated.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);

			break;

		default:
			break;
		}

	}

}
