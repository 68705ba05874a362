package com.si.urbanMoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.clientreviews.Copyright;
import com.si.urbanMoon.clientreviews.HowtoUseApp;
import com.si.urbanMoon.clientreviews.LoginScreen_FromSetting;
import com.si.urbanMoon.clientreviews.MyAccount;
import com.si.urbanMoon.clientreviews.Termofservices;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

/**
 * Settings screen behind the home screen's gear, the "Setting" child of the tab group. Its rows open
 * the account (MyAccount for a registered user, else LoginScreen_FromSetting, both with ScreenFrom
 * "Setting"), AutoUpdate, HowtoUseApp, Termofservices and Copyright in the same group. While it
 * exists it is globalconstant.objSetting and its bar is globalconstant.progressBarSetting, on which
 * the content sync shows its progress.
 */
public class Setting extends HeaderFooter {

	private SITextView tvtitleHeader, tvAccount, tvAutoUpdate, tvHowToUse, tvTerms, tvCopyright;
	private SITextView[] rows;
	private ImageView imgViewBackEn, imgViewBackAr;
	private ImageButton langBtn, imgbtnchangelangArabic;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		LayoutInflater.from(this).inflate(R.layout.setting, vg);
		globalconstant.context = this;

		findViewById(R.id.imgbtnback).setVisibility(View.GONE);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setVisibility(View.VISIBLE);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		tvAccount = (SITextView) findViewById(R.id.tvSettingAccount);
		tvAutoUpdate = (SITextView) findViewById(R.id.tvSettingAutoUpdate);
		tvHowToUse = (SITextView) findViewById(R.id.tvSettingHowToUse);
		tvTerms = (SITextView) findViewById(R.id.tvSettingTerms);
		tvCopyright = (SITextView) findViewById(R.id.tvSettingCopyright);
		rows = new SITextView[] { tvAccount, tvAutoUpdate, tvHowToUse, tvTerms, tvCopyright };

		progressBar = (ProgressBar) findViewById(R.id.pbSetting);
		globalconstant.objSetting = this;
		globalconstant.progressBarSetting = progressBar;

		// Each row opens its screen as the next "Setting" child of the same tab group.
		View.OnClickListener rowClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				if (v == tvAccount) {
					intent = new Intent(getParent(), isRegistered() ? MyAccount.class : LoginScreen_FromSetting.class);
					intent.putExtra("ScreenFrom", "Setting");
				} else if (v == tvAutoUpdate) {
					intent = new Intent(getParent(), AutoUpdate.class);
				} else if (v == tvHowToUse) {
					intent = new Intent(getParent(), HowtoUseApp.class);
					intent.putExtra("from", 1);
				} else if (v == tvTerms) {
					intent = new Intent(getParent(), Termofservices.class);
				} else {
					intent = new Intent(getParent(), Copyright.class);
					intent.putExtra("from", 1);
				}
				((TabGroupActivity) getParent()).startChildActivity("Setting", intent);
			}
		};
		for (SITextView row : rows)
			row.setOnClickListener(rowClick);

		// Both language buttons swap the language; only the one for the current language shows.
		View.OnClickListener languageClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (globalconstant.isFlurry)
					FlurryAgent.logEvent("LanguageBtnPressed");
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				globalconstant.isEnglishLanguage = !globalconstant.isEnglishLanguage;
				splash1.saveAppLanguage(globalconstant.isEnglishLanguage ? 0 : 1);
				setText();
				globalconstant.mainscreen.changeTitle();
			}
		};
		langBtn.setOnClickListener(languageClick);
		imgbtnchangelangArabic.setOnClickListener(languageClick);

		View.OnClickListener backClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		};
		imgViewBackEn.setOnClickListener(backClick);
		imgViewBackAr.setOnClickListener(backClick);
	}

	/** A user is registered while the pref MyObject holds one. */
	private boolean isRegistered() {
		return globalconstant.dbhelper.getRegistrationInfo(getApplicationContext()) != null;
	}

	/**
	 * Texts, fonts and header buttons for the current language. The account row reads "My account"
	 * for a registered user and "Log in" otherwise, so it is redrawn on every resume.
	 */
	private void setText() {
		boolean english = globalconstant.isEnglishLanguage;
		langBtn.setBackgroundResource(R.drawable.language_arabic);
		imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
		langBtn.setVisibility(english ? View.VISIBLE : View.GONE);
		imgbtnchangelangArabic.setVisibility(english ? View.GONE : View.VISIBLE);
		imgViewBackEn.setVisibility(english ? View.VISIBLE : View.GONE);
		imgViewBackAr.setVisibility(english ? View.GONE : View.VISIBLE);

		tvtitleHeader.setTypeface(english ? globalconstant.face_en : globalconstant.face_ar);
		tvtitleHeader.setText(english ? R.string.setting_en : R.string.setting_ar);
		if (isRegistered())
			tvAccount.setText(english ? R.string.myaccount_en : R.string.myaccount_ar);
		else
			tvAccount.setText(english ? R.string.login_en : R.string.login_ar);
		tvAutoUpdate.setText(english ? R.string.automatic_updates_en : R.string.automatic_updates_ar);
		tvHowToUse.setText(english ? R.string.howtouse_en : R.string.howtouse_ar);
		tvTerms.setText(english ? R.string.termsandservices_en : R.string.termsandservices_ar);
		tvCopyright.setText(english ? R.string.copyright_en : R.string.copyright_ar);
		for (SITextView row : rows) {
			row.setTypeface(english ? globalconstant.face_en : globalconstant.face_ar);
			row.setGravity((english ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		globalconstant.context = this;
		setText();
	}

	@Override
	protected void onDestroy() {
		// The sync tests objSetting before it touches the bar.
		globalconstant.objSetting = null;
		super.onDestroy();
	}

	/**
	 * The sync has read its data and now writes it into the database, which has no percentage: the
	 * bar runs without one. Called from the sync's worker thread.
	 */
	public void SettingProgressBar() {
		runOnUiThread(new Runnable() {

			public void run() {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setIndeterminate(true);
			}
		});
	}

	/**
	 * Shows (true) or hides the bar for the download's percentage. Called with each percentage from
	 * the download's worker thread.
	 */
	public void SettingProgressBarVisible(final boolean visible) {
		runOnUiThread(new Runnable() {

			public void run() {
				progressBar.setIndeterminate(false);
				progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * Shows the bar, with a percentage unless indeterminate. Called on the UI thread while the sync
	 * reads its data file.
	 */
	public void SettingProgressBarVis(boolean indeterminate) {
		progressBar.setIndeterminate(indeterminate);
		progressBar.setVisibility(View.VISIBLE);
	}

	/** Hides the bar when the download or the update is over. */
	public void SettingProgressBarGone() {
		runOnUiThread(new Runnable() {

			public void run() {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
