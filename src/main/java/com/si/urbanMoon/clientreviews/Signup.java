/*
 * Registration screen that collects a username, email, password, gender and age, checks them and
 * posts them to the registration service. The form exists twice, an English set and an Arabic set
 * of widgets, and SetText shows one set depending on globalconstant.isEnglishLanguage and
 * re-applies the current gender and age choice to it. On submit, the click handler copies the
 * inputs into static fields, and postTask reads those fields in the background and passes them to
 * postLike. postLike writes the server body into the static xmlString, which onPostExecute parses
 * through LikeFormHandler and LikeFormBean. Messages and progress appear in a single custom dialog
 * that openMessageDailog replaces on each call.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.AgeVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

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
 * Activity placed inside a tab group: dialogs, the terms link and the review navigation all go
 * through getParent() of this activity or of globalconstant.context.
 */
public class Signup extends HeaderFooter {

	private ImageButton imgbtnchangelangArabic;
	
	private ImageButton langBtn;
	
	/**
	 * Read and trimmed only when the submit button is pressed; the language switch keeps their
	 * typed text and changes only hints, gravity and typeface.
	 */
	SIEditText edtusername, edtemailadd, edtpassword;
	
	/**
	 * Static, so they are shared by every Signup instance: the submit handler fills them on the UI
	 * thread just before postTask starts, and doInBackground reads them from its worker thread.
	 */
	static String uname, email, passwrd, gender, age;

	/**
	 * Selected gender: 0 none, 1 male, 2 female. The submit handler maps these to "", "M" and "F",
	 * and SetText re-highlights the matching button in whichever language set is visible.
	 */
	int flagindex = 0;

	// Male Female button
	SIButton btnmale, btnmalear;

	SIButton btnfemale, btnfemalear;

	/**
	 * Raw response body of the last registration post: postLike sets it to null first and assigns
	 * it only on an HTTP 200 answer.
	 */
	static String xmlString = null;

	private ImageView imgViewBackEn, imgViewBackAr;

	ImageButton imgbtnsetting;

	ViewGroup vg;

	/**
	 * Taken from splash1.getAppID() at submit time and sent as APP_UDID.
	 */
	static int appid;

	// signup button

	SIButton btnsignup;

	/**
	 * The one message or progress dialog this screen shows; openMessageDailog closes the previous
	 * one before building a new one.
	 */
	Dialog customdailog = null;

	/**
	 * Age list dialog kept so onStop can dismiss it if it is still showing.
	 */
	Dialog ageDialog = null;

	Typeface mFontFace;

	private GoogleAnalytics mGaInstance;

	private Tracker mGaTracker;
	
	SITextView tvgender, tvage, tvstatic1, tvstatictext, tvtitleHeader, agespinner;

	SITextView tvgenderar, tvagear, agespinnerar;

	/**
	 * Age labels for the list dialog, filled in onCreate; a selected position indexes straight
	 * into this array.
	 */
	private String[] ages;

	LinearLayout llAgeContainerAr, llAgeContainerEn;

	/**
	 * Position in ages of the chosen age. selectAge sets it and SetText and the submit check read
	 * it.
	 */
	int mCurrentSelectedAgeIndex = -1;

	/**
	 * Outer containers of the English and Arabic gender rows; SetText shows exactly one of them.
	 */
	LinearLayout linen, linar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration layout is inflated into the lldata group, so every findViewById below
		// finds views from layout_newregister.
		vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.layout_newregister, vg);
		registerBaseActivityReceiver();

		// Shared handle to this screen. openMessageDailog and the terms link take getParent() from
		// it, and onResume sets it again after other screens have replaced it.
		globalconstant.context = this;

		// With no stored AgeVo, SetText's fallback finds nothing to prefill, so a fresh visit
		// starts with no age shown.
		UrbanMoonApplication.getInstance().setAgeVo(null);

		// Global marker that the registration screen is open: cleared in onDestroy and set again
		// in onResume.
		globalconstant.signup = true;

		mGaInstance = GoogleAnalytics.getInstance(this);

		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");

		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);

		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);

		edtemailadd = (SIEditText) findViewById(R.id.edtemailadd);

		edtusername = (SIEditText) findViewById(R.id.edtusername);

		edtpassword = (SIEditText) findViewById(R.id.edtpassword);

		btnmale = (SIButton) findViewById(R.id.btnmale);

		linen = (LinearLayout) findViewById(R.id.linen);

		linar = (LinearLayout) findViewById(R.id.linar);

		llAgeContainerEn = (LinearLayout) findViewById(R.id.llAgeContainerEn);
		llAgeContainerAr = (LinearLayout) findViewById(R.id.llAgeContainerAr);

		btnfemale = (SIButton) findViewById(R.id.btnfemale);

		btnsignup = (SIButton) findViewById(R.id.btnsignup);

		agespinner = (SITextView) findViewById(R.id.agespinner);

		tvgender = (SITextView) findViewById(R.id.tvgender);

		tvgenderar = (SITextView) findViewById(R.id.tvgenderar);

		tvage = (SITextView) findViewById(R.id.tvage);

		tvagear = (SITextView) findViewById(R.id.tvagear);

		agespinnerar = (SITextView) findViewById(R.id.agespinnerar);

		tvstatic1 = (SITextView) findViewById(R.id.tvstatic1);

		btnmalear = (SIButton) findViewById(R.id.btnmalear);

		btnfemalear = (SIButton) findViewById(R.id.btnfemalear);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// set Visibility

		imgbtnsetting.setVisibility(View.INVISIBLE);

		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));

		tvtitleHeader.setVisibility(View.VISIBLE);

		// 53 labels from 13 upward with the last one open-ended: i = 0 gives "13", i = 51 gives
		// "64", and i = 52, the last slot, gives "65+".
		ages = new String[53];
		for (int i = 0; i < ages.length; i++) {
			if (i < (ages.length - 1))
				ages[i] = i + 13 + "";
			else
				ages[i] = i + 13 + "+";
		}

		// 0 selects the English typeface and sizes, 1 the Arabic ones.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
		} else {
			setFontFaceTypeToViews(1);
		}

		// Both gender pairs start unselected. SetText then picks the visible language set and,
		// with flagindex still 0, leaves the buttons in that reset state.
		setMaleAndFemaleDefaultValue();
		setMaleAndFemaleDefaultValueAr();
		SetText();

		// The two language buttons mirror each other: only one is visible, and each click hides
		// the pressed one, shows the other and flips the language.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				/********** Flurry Integration **********/
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				/********** Google Analytics Integration **********/
				if (globalconstant.isGoogleAnalytics) {
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}
				// The branch tests the language before the flip, so if the screen is currently in
				// English it switches to the Arabic fonts and title and then stores false.
				if (globalconstant.isEnglishLanguage) {
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.register_ar));
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				} else {
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.register_en));
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
				// SetText runs after the flag has been flipped, so it rebuilds the texts and
				// visibility for the new language and keeps the chosen gender and age.
				SetText();
				// Lets the main screen refresh its own title for the new language.
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Same toggle as the other language button, with the drawable change applied to langBtn
		// because that is the button that becomes visible.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				/********** Flurry Integration **********/
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				/********** Google Analytics Integration **********/
				if (globalconstant.isGoogleAnalytics) {
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}
				if (globalconstant.isEnglishLanguage) {
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.register_ar));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				} else {
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.register_en));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
				SetText();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// add a click listener to the button for returning from this activity

		imgViewBackEn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before closing, clears the advertisement flag and makes the tab bar visible
				// again.
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		// Arabic back button

		imgViewBackAr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});

		// male and female selection

		btnmale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The English and Arabic gender buttons set the same flag, so a choice made in one
				// language survives a language switch through SetText.
				flagindex = 1;
				setMaleValue();
			}
		});

		btnfemale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				setFemaleValue();
			}
		});

		// male and female selection arabic

		btnmalear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 1;
				setMaleValueAr();
			}
		});

		btnfemalear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				setFemaleValueAr();
			}
		});

		// Both age labels open the same list dialog, which writes the choice into both labels.
		tvage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAge();
			}
		});

		tvagear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAge();
			}
		});

		// signup button

		btnsignup.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Input is trimmed first, so an entry made only of spaces counts as empty in the
				// checks below.
				uname = edtusername.getText().toString().trim();
				email = edtemailadd.getText().toString().trim();
				passwrd = edtpassword.getText().toString().trim();
				appid = splash1.getAppID();
				// The age is read from the label of the visible language; selectAge and SetText
				// give both labels the same text.
				if(globalconstant.isEnglishLanguage)
					age = tvage.getText().toString();
				else
					age = tvagear.getText().toString();
				// Worked mapping: flagindex 2 gives gender "F", and flagindex 0 gives "", which
				// the gender check below rejects.
				switch (flagindex) {
				case 0:
					gender = "";
					break;
				case 1:
					gender = "M";
					break;
				case 2:
					gender = "F";
					break;
				}

				// Checks run in this order, and the first failure shows its message with response
				// code 1, so OK only closes the dialog: network, username, email present, email
				// format, password, gender, age. Only input that passes every check reaches
				// postTask.
				if (globalconstant.isNetworkAvailable(getApplicationContext())) {

					if (uname != null && uname.length() > 0) {

						if (email != null && email.length() > 0) {
							if (!isEmailValid(email)) {
								openMessageDailog(globalconstant.isEnglishLanguage ? 
										getResources().getString(R.string.alert_useremailinvalid_en) : 
											getResources().getString(R.string.alert_useremailinvalid_ar), 1, false, false, false);
							} else if (passwrd != null && passwrd.length() > 0) {
								if (gender.length() >  0) {
									// index 0 is the first age in the list, -1 means nothing picked
									if (mCurrentSelectedAgeIndex >= 0) {
										// A new task object is created for each submit because an
										// AsyncTask instance can be executed only once.
										new postTask().execute();
									}else {
										openMessageDailog(globalconstant.isEnglishLanguage ? 
												getResources().getString(R.string.alert_agenotselected_en)
												: getResources().getString(R.string.alert_agenotselected_ar),
													1,
													false, false, false);

									}
								 }
								 else {

									openMessageDailog(globalconstant.isEnglishLanguage ? 
											getResources().getString(R.string.alert_gendernotselected_en)
											: getResources().getString(R.string.alert_gendernotselected_ar),
												1,
												false, false, false);

								}
							} else {
								openMessageDailog(globalconstant.isEnglishLanguage ? 
										getResources().getString(R.string.alert_passwordempty_en)
										: getResources().getString(R.string.alert_passwordempty_ar), 1,
											false, false, false);
							}

						} else {
							openMessageDailog(globalconstant.isEnglishLanguage ? 
									getResources().getString(R.string.alert_useremailempty_en)
									: getResources().getString(R.string.alert_useremailempty_ar), 1,
										false, false, false);
						}
					} else {
						openMessageDailog(globalconstant.isEnglishLanguage ? 
								getResources().getString(R.string.alert_usernameempty_en)
								: getResources().getString(R.string.alert_usernameempty_ar), 1,
									false, false, false);
					}
				} else {

					openMessageDailog(globalconstant.isEnglishLanguage ? 
							getResources().getString(R.string.network_en)
							: getResources().getString(R.string.network_ar), 1,
								false, false, false);
				}

			}
		});

	}

	/**
	 * Puts the English gender pair in its unselected look: no selected drawable and the shared
	 * text colour.
	 */
	private void setMaleAndFemaleDefaultValue() {
		// A transparent color removes any selected-state drawable from both buttons.
		btnfemale.setBackgroundColor(Color.TRANSPARENT);

		btnmale.setBackgroundColor(Color.TRANSPARENT);

		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));

		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Shows the ages array as a list in an AlertDialog built on the parent activity's context,
	 * with a custom title styled for the current language.
	 */
	private void selectAge() {
		// create alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		TextView titlView = new TextView(getParent());
		titlView.setBackgroundColor(getResources().getColor(R.color.eng_arabic));
		titlView.setPadding(20, 20, 20, 20);
		titlView.setGravity(Gravity.CENTER);
		titlView.setTextColor(Color.WHITE);

		if (globalconstant.isEnglishLanguage) {
			titlView.setText(getString(R.string.str_pickagelabel_en));
			titlView.setTypeface(globalconstant.face_en);
			titlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			titlView.setText(getString(R.string.str_pickagelabel_ar));
			titlView.setTypeface(globalconstant.face_ar);
			titlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
		builder.setCustomTitle(titlView);

		// add the ages to the builder
		builder.setAdapter(new ArrayAdapter<String>(getParent(), R.layout.layout_ageselection, R.id.tvAge, ages), new DialogInterface.OnClickListener() {
			// which is the tapped position in ages, for example 0 for "13". Both labels are
			// written so the choice stays visible after a language switch.
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mCurrentSelectedAgeIndex = which;
				tvage.setText(ages[mCurrentSelectedAgeIndex]);
				tvagear.setText(ages[mCurrentSelectedAgeIndex]);
			}
		});

		ageDialog = builder.create();
		ageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		ageDialog.setCancelable(true);
		ageDialog.setCanceledOnTouchOutside(true);
		ageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		ageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// lp starts as a copy of the dialog's current attributes, so only the size changes: 70% of
		// the display width and 50% of its height, for example 504 by 640 on a 720 by 1280
		// display.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(ageDialog.getWindow().getAttributes());
		lp.width = (globalconstant.displayWidth * 70) / 100;
		lp.height = (globalconstant.displayheight * 50) / 100;

		ageDialog.show();
		ageDialog.getWindow().setAttributes(lp);
	}

	/**
	 * Arabic counterpart of the English reset, used once in onCreate.
	 */
	private void setMaleAndFemaleDefaultValueAr() {
		btnfemalear.setBackgroundColor(Color.TRANSPARENT);

		btnmalear.setBackgroundColor(Color.TRANSPARENT);

		btnfemalear.setTextColor(getResources().getColor(R.color.eng_arabic));

		btnmalear.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Highlights the English male button, using a selected drawable that depends on the current
	 * language, and returns the female button to its unselected look.
	 */
	private void setMaleValue() {

		if (globalconstant.isEnglishLanguage) {
			btnmale.setBackgroundResource(R.drawable.lang_eng_selected);
		} else {
			btnmale.setBackgroundResource(R.drawable.lang_arabic_selected);
		}

		btnfemale.setBackgroundColor(Color.TRANSPARENT);

		btnmale.setTextColor(getResources().getColor(R.color.white));

		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));

	}

	private void setMaleValueAr() {

		if (globalconstant.isEnglishLanguage) {
			btnmalear.setBackgroundResource(R.drawable.lang_eng_selected);
		} else {
			btnmalear.setBackgroundResource(R.drawable.lang_arabic_selected);
		}

		btnfemalear.setBackgroundColor(Color.TRANSPARENT);

		btnmalear.setTextColor(getResources().getColor(R.color.white));

		btnfemalear.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Mirror of setMaleValue. In English the female button takes the drawable that the male button
	 * takes in Arabic, and the reverse.
	 */
	private void setFemaleValue() {

		if (globalconstant.isEnglishLanguage) {
			btnfemale.setBackgroundResource(R.drawable.lang_arabic_selected);
		} else {
			btnfemale.setBackgroundResource(R.drawable.lang_eng_selected);
		}

		btnmale.setBackgroundColor(Color.TRANSPARENT);

		btnfemale.setTextColor(getResources().getColor(R.color.white));

		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	private void setFemaleValueAr() {

		if (globalconstant.isEnglishLanguage) {
			btnfemalear.setBackgroundResource(R.drawable.lang_arabic_selected);
		} else {
			btnfemalear.setBackgroundResource(R.drawable.lang_eng_selected);
		}

		btnmalear.setBackgroundColor(Color.TRANSPARENT);

		btnfemalear.setTextColor(getResources().getColor(R.color.white));

		btnmalear.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Rebuilds every language-dependent part of the form: which button and container set is
	 * visible, gravity, hints and texts, the terms line, the gender highlight and the age label.
	 * It is called from onCreate, from both language buttons and from onResume, so it must depend
	 * only on the current fields.
	 */
	public void SetText() {

		if (globalconstant.isEnglishLanguage) {

			// Both language buttons get the same drawable; the visibility lines below decide which
			// one is on screen.
			langBtn.setBackgroundResource(R.drawable.language_arabic);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);

			langBtn.setVisibility(View.VISIBLE);

			imgbtnchangelangArabic.setVisibility(View.GONE);

			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			agespinner.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			agespinner.setText(getString(R.string.Age_en));

			llAgeContainerEn.setVisibility(View.VISIBLE);
			llAgeContainerAr.setVisibility(View.GONE);
			linen.setVisibility(View.VISIBLE);
			linar.setVisibility(View.GONE);
			// Re-applies the chosen gender to the set being shown. flagindex 0 leaves both buttons
			// in the unselected state set in onCreate.
			if (flagindex == 1) {
				setMaleValue();
			} else if (flagindex == 2) {
				setFemaleValue();
			}
		} else {

			langBtn.setBackgroundResource(R.drawable.language_english);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);

			langBtn.setVisibility(View.GONE);

			imgbtnchangelangArabic.setVisibility(View.VISIBLE);

			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);

			agespinner.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			agespinner.setText(getString(R.string.Age_ar));

			llAgeContainerEn.setVisibility(View.GONE);
			llAgeContainerAr.setVisibility(View.VISIBLE);
			linen.setVisibility(View.GONE);
			linar.setVisibility(View.VISIBLE);
			if (flagindex == 1) {
				setMaleValueAr();
			} else if (flagindex == 2) {
				setFemaleValueAr();
			}
		}

		// Without an age picked here, the age is taken from the application-wide AgeVo selection
		// for the current language; a pick made here overrides that source.
		if (mCurrentSelectedAgeIndex < 0) {
			AgeVo mageVo = UrbanMoonApplication.getInstance().getAgeVo();
			if (mageVo != null) {
				String age = "";
				if (globalconstant.isEnglishLanguage) {
					age = UrbanMoonApplication.getInstance().getGetAgeVoSelectionEnglish().ageValue;
				} else {
					age = UrbanMoonApplication.getInstance().getGetAgeVoSelectionArabic().ageValue;
				}
				tvage.setText(age);
				tvagear.setText(age);
				/* Save Selected age in shared preference */
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "RegisterAgeValue", age);

			}
		} else {
			tvage.setText(ages[mCurrentSelectedAgeIndex]);
			tvagear.setText(ages[mCurrentSelectedAgeIndex]);
		}
		if (globalconstant.isEnglishLanguage) {

			edtusername.setHint("*Username");
			edtusername.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			edtemailadd.setHint("*Email Address");
			edtemailadd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			edtpassword.setHint("*Password");
			edtpassword.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			tvgender.setText("Gender:");

			agespinner.setText("Age");

			tvstatic1.setText(Html.fromHtml("By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>."));

			tvstatic1.setGravity(Gravity.LEFT | Gravity.TOP);

			// setTextViewHTML swaps the anchor's URL span for a click handler, so tapping "Terms
			// of Service" opens the in-app terms screen instead of following the href.
			setTextViewHTML(tvstatic1, "By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>.");

			btnsignup.setText(getString(R.string.submit_en)

			);
		}

		else {

			// Arabic hints and fields are right-aligned to read right to left.
			edtusername.setHint("*\u0625\u0633\u0645 \u0627\u0644\u0645\u0633\u062A\u062E\u062F\u0645");
			edtusername.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			edtemailadd.setHint("*\u0627\u0644\u0628\u0631\u064A\u062F \u0627\u0644\u0625\u0644\u0643\u062A\u0631\u0648\u0646\u064A");
			edtemailadd.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			edtpassword.setHint("*\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631");
			edtpassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			tvgender.setHint(":\u0627\u0644\u062C\u0646\u0633");
			agespinnerar.setHint("\u0627\u0644\u0639\u0645\u0631");

			tvstatic1.setText(Html.fromHtml("</a>\u0639\u0646\u062F \u0627\u0644\u0636\u063A\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0641\u064A \u0627\u0644\u0623\u0633\u0641\u0644\u060C \u062A\u0624\u0643\u062F \u0645\u0648\u0627\u0641\u0642\u062A\u0643 \u0644\u0634\u0631\u0648\u0637 \u0648\u0623</u><\u062D\u0643\u0627\u0645 \u0625\u0631\u0628\u0627<a href=\"\"><u> \u0645\u0648\u0646."));

			tvstatic1.setGravity(Gravity.RIGHT | Gravity.TOP);
			// Same link handling as the English line, applied to the Arabic text.
			setTextViewHTML(tvstatic1, "</a>\u0639\u0646\u062F \u0627\u0644\u0636\u063A\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0641\u064A \u0627\u0644\u0623\u0633\u0641\u0644\u060C \u062A\u0624\u0643\u062F \u0645\u0648\u0627\u0641\u0642\u062A\u0643 \u0644\u0634\u0631\u0648\u0637 \u0648\u0623\u062D\u0643\u0627\u0645 \u0625\u0631\u0628\u0627\u0646</u><a href=\"\"><u> \u0645\u0648\u0646.");
			btnsignup.setText(getString(R.string.submit_ar));
		}

	} // end of settext

	/**
	 * Html.fromHtml gives spans that cannot be changed, so the text is copied into a
	 * SpannableStringBuilder, each URLSpan is replaced there, and LinkMovementMethod is set so
	 * taps reach the ClickableSpans.
	 */
	protected void setTextViewHTML(SITextView text, String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * The new ClickableSpan takes the same start, end and flags as the URLSpan it replaces, so the
	 * underlined range does not move. A tap starts Termofservices as a "Setting" child of the
	 * TabGroupActivity that hosts the current screen.
	 */
	protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				Intent termsofserviceIntent = new Intent(globalconstant.context.getParent(), Termofservices.class);
				((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("Setting", termsofserviceIntent);
			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		// Removing the original span keeps a tap from also firing the URLSpan's own link handling.
		strBuilder.removeSpan(span);
	}

	public static boolean isEmailValid(String email)
    {
        boolean isValid = false;

        String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches())
        {
            isValid = true;
        }
        return isValid;
    }

	/**
	 * Shows a wheel popup for picking the age.
	 */
	@SuppressLint("WrongViewCast")
	public void showMenuPopup(Activity activity) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.picker_age_menu, (ViewGroup) activity.findViewById(R.id.chng_bg_popup_menu));
		// Creating the PopupWindow
		final PopupWindow popup = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setAnimationStyle(R.style.Animation_InOut);
		popup.update();
		popup.setOutsideTouchable(false);
		// Displaying the popup at the specified location, + offsets.
		popup.showAtLocation((ViewGroup) activity.findViewById(R.id.signuplin), Gravity.BOTTOM, 0, 0);

		SITextView popuptexttitle = (SITextView) view.findViewById(R.id.texttitle);
		if (globalconstant.isEnglishLanguage) {
			popuptexttitle.setText("Pick Age");
		} else {
			popuptexttitle.setText(getResources().getString(R.string.pickage));
		}

		final WheelView country = (WheelView) view.findViewById(R.id.ageWheel);
		country.setVisibleItems(5);
		final ArrayList<String> ageList = new ArrayList<String>();
		// Builds the same 53 labels as the ages array: 13 to 64, then "65+" when i reaches 65.
		for (int i = 13; i < 66; i++) {
			if (i == 65) {
				ageList.add("65+");
			} else {
				ageList.add(String.valueOf(i));
			}
		}
		country.setViewAdapter(new CountryAdapter(this, ageList));
		String str = agespinner.getText().toString();

		// An empty agespinner gets "13", the wheel's first entry, so the label matches
		// setCurrentItem(0) below.
		if (str != null && str.length() > 0) {

		} else
			agespinner.setText("13");

		agespinner.setTextSize(20);
		agespinner.setBackgroundDrawable(null);
		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				agespinner.setText(ageList.get(newValue));
			}
		});
		country.setCurrentItem(0);

		SIButton cancel = (SIButton) view.findViewById(R.id.btnDone);
		if (globalconstant.isEnglishLanguage) {
			cancel.setText("Done");
		} else {
			cancel.setText("\u062A\u0645");
		}
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
	}

	/**
	 * Wheel adapter for the age list
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		private ArrayList<String> ageList = new ArrayList<String>();

		protected CountryAdapter(Context context, ArrayList<String> ageList) {
			super(context, R.layout.picker_list_item, 0);
			this.ageList = ageList;
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return ageList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return ageList.get(index);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * @param strmsg
	 * @param responceCode
	 *            2 - finish the activity on OK, otherwise only close
	 * 
	 */

	private boolean mIsDialogAlreadyDisplaying = false;

	/**
	 * Shows the screen's single message dialog on the parent of globalconstant.context, 70% of the
	 * display wide. The three flags choose a progress bar or an alert icon and whether each button
	 * is shown. OK dismisses the dialog and, when responceCode is 2, also finishes this activity;
	 * other codes only close it.
	 */
	public void openMessageDailog(String strmsg, int responceCode, boolean isBtn1Need2Show, boolean isBtn2Need2Show, boolean isProgressBarNeed2Show) {

		closeCustomDialog();

		customdailog = new Dialog(globalconstant.context.getParent());
		customdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customdailog.setContentView(R.layout.layout_alertdialog);
		customdailog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, LayoutParams.WRAP_CONTENT);
		// Because the dialog can be cancelled, one shown with no buttons, such as the progress
		// dialog, can still be closed by the back key or an outside touch.
		customdailog.setCancelable(true);
		customdailog.setCanceledOnTouchOutside(true);
		customdailog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// Initialize Views
		ImageView ivTopAlertSymbol = (ImageView) customdailog.findViewById(R.id.ivTopAlertSymbol);
		ProgressBar pbTopProgressSymbol = (ProgressBar) customdailog.findViewById(R.id.pbTopProgressSymbol);
		SITextView tvAlertMsg = (SITextView) customdailog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customdailog.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton) customdailog.findViewById(R.id.btnDialogCancel);

		// Check For our Needs
		if (isProgressBarNeed2Show) {
			// Show Progress Bar instead of message symbol Image
			ivTopAlertSymbol.setVisibility(View.GONE);
			pbTopProgressSymbol.setVisibility(View.VISIBLE);
		} else {
			// Show Message Symbol image instead of Progress Bar
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			pbTopProgressSymbol.setVisibility(View.GONE);
		}

		if (isBtn1Need2Show) {
			btnDialogOK.setVisibility(View.VISIBLE);
		} else {
			btnDialogOK.setVisibility(View.GONE);
		}
		if (isBtn2Need2Show) {
			btnDialogCancel.setVisibility(View.VISIBLE);
		} else {
			btnDialogCancel.setVisibility(View.GONE);
		}

		// Set Message
		tvAlertMsg.setText(strmsg);

		if (globalconstant.isEnglishLanguage) {
			// OK
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			// Set Type Face
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			// Set Text Size
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			// OK
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			// Set Type Face
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			// Set Text Size
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customdailog.dismiss();
				mIsDialogAlreadyDisplaying = false;
				if (responceCode == 2) {
					finish();
				}
			}
		});

		customdailog.show();
		// The flag lets closeCustomDialog know a dialog is up, so the next call or onStop can
		// dismiss it.
		mIsDialogAlreadyDisplaying = true;
	}

	/**
	 * Checked if the dialog Already displayed
	 */
	private void closeCustomDialog() {
		if (customdailog != null) {
			if (customdailog != null && mIsDialogAlreadyDisplaying) {
				customdailog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		}
	}

	// Dialog box for on display message //

	public void openTipOftheDailog(String strmsg, int responceCode) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);

		// set title
		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		// set icon of dailog
		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));

		alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab, strmsg));

		// set dailog deatilas

		alertDialogBuilder.setCancelable(false);

		if (globalconstant.isEnglishLanguage)

		{
			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()

			{
				public void onClick(DialogInterface dialog, int id)

				{
					if (responceCode == 1) {
						dialog.cancel();
					} else if (responceCode == 2) {
						TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
						parentActivity.closeActivity();
						parentActivity.closeActivity();
						Intent review = new Intent(globalconstant.context.getParent(), ReviewClass.class);
						((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("Review", review);
					}
				}
			});

		}

		else

		{
			alertDialogBuilder.setPositiveButton(globalconstant.context.getResources().getString(R.string.ok_ar),
					new DialogInterface.OnClickListener()

					{

						public void onClick(DialogInterface dialog, int id)

						{
							if (responceCode == 1) {
								dialog.cancel();
							} else if (responceCode == 2) {
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								parentActivity.closeActivity();
								parentActivity.closeActivity();
								Intent review = new Intent(globalconstant.context.getParent(), ReviewClass.class);
								((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("Review", review);

							}
						}
					});
		}

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				// The font and size helper runs in onShow because an AlertDialog's buttons exist
				// only once the dialog is shown.
				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
			}
		});
		alertDialog.show();
	}

	/**
	 * FLURRY INTEGRATION
	 */
	@Override
	protected void onStart() {
		// Starts the Flurry session that onStop ends, and sends the screen name each time the
		// screen becomes visible.
		super.onStart();
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession((this), globalconstant.flurryAPIKey);
		}
		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(this);
		}
		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
		// Dialogs are closed when the screen stops, so none stays attached to a window that is no
		// longer visible.
		if (ageDialog != null && ageDialog.isShowing()) {
			ageDialog.dismiss();
		}
		closeCustomDialog();
	}

	// Posts the registration to the server

	/**
	 * 
	 * Registers the user and stores the server response in xmlString
	 * 
	 * @param APP_UDID
	 *            : id of the app
	 * @param USERNAME
	 *            : Name of the user
	 * @param EMAIL
	 *            : email add of the user
	 * @param GENDER
	 *            : gender of the user
	 * @param AGE
	 *            : age of the user
	 * @param PASSWORD
	 *            : password of the user
	 * @param clientID
	 *            : client id will the key for the client switching
	 * @param versionNumber
	 *            : current version id
	 */

	public void postLike(String APP_UDID, String USERNAME, String EMAIL, String GENDER, String AGE, String PASSWORD, String clientID, String versionNumber) {

		String URL = globalconstant.URL_UserRegistration + "?" + "USERNAME=" + USERNAME + "&" + "EMAIL=" + EMAIL + "&" + "GENDER=" + GENDER + "&" + "AGE=" + AGE + "&" + "APP_UDID=" + APP_UDID + "&" + "TYPE=\"UM\"" + "&" + "UDID=" + globalconstant.device_id + "&"
				+ "PASSWORD" + PASSWORD + "&" + "clientid=" + clientID + "&" + "CurrentVersionID" + versionNumber + "&" + "LANGUAGE=1";

		// Cleared before the request so a result from an earlier post can never be taken for this
		// one.
		xmlString = null;
		HttpClient httpClient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));
		// The open-ended label is sent as a number: "65+" becomes "65", and any other label such
		// as "30" is sent unchanged.
		if(AGE != null && AGE.equalsIgnoreCase("65+")) {
			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		}else {
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		}
		nameValuePairs.add(new BasicNameValuePair("TYPE", "UM"));
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", PASSWORD));
		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));
		nameValuePairs.add(new BasicNameValuePair("CurrentVersionID", versionNumber));
		// LANGUAGE tells the server which language the user is using: 1 for English, 2 otherwise.
		if (globalconstant.isEnglishLanguage) {
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE", "1"));
		} else {
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE", "2"));
		}
		UrlEncodedFormEntity form;
		try {
			form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);

			httppost.setEntity(form);

			try {

				HttpResponse response = httpClient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					xmlString = out.toString();
				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Runs one registration. onPreExecute shows a progress dialog with code 0 and no buttons,
	 * doInBackground posts the static form fields, and onPostExecute replaces the dialog with the
	 * result.
	 */
	public class postTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDailog(globalconstant.isEnglishLanguage ? getString(R.string.processing_registernewuser_en) : getString(R.string.processing_registernewuser_ar), 0, false, false, true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				// Sends "0" when no version list is loaded; otherwise it sends the first entry's
				// versionNumber.
				String versionnumber = "0";
				if (globalconstant.version_List != null)
					versionnumber = String.valueOf(globalconstant.version_List.get(0).versionNumber);
				postLike(String.valueOf(appid), uname, email, gender, age, passwrd, String.valueOf(globalconstant.clientdetailsforclientlisting.key), versionnumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();

			// xmlString is static, cleared at the start of each post and written only on an HTTP 200 answer. A null or empty value
			// here is shown to the user as a network error.
			if (xmlString != null && xmlString.length() > 0) {
				// The raw body goes to getsyncFlag, and then LikeFormBean's static getters are
				// read for the result fields.
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				// RESPONSE_CODE 1 shows the server's message in the current language, 0 means the
				// account was created, and any other code falls through both branches.
				int checkapp = Integer.parseInt(LikeFormBean.getRESPONSE_CODE());
				String errormsg = LikeFormBean.getRESPONSE_MESSAGE();
				int foredclose = 0;
				// Optional fields that the response does not include stay at 0.
				if (LikeFormBean.getFORCEDCLOSED() != null)
					foredclose = Integer.parseInt(LikeFormBean.getFORCEDCLOSED());

				int regid = 0;
				if (LikeFormBean.getREGID() != null) {
					regid = Integer.parseInt(LikeFormBean.getREGID());
				}
				int canreview = 0;
				if (LikeFormBean.getMYREVIEW() != null)
					canreview = Integer.parseInt(LikeFormBean.getMYREVIEW());
				if (checkapp == 1) {

					openMessageDailog(globalconstant.isEnglishLanguage ? LikeFormBean.getRESPONSE_MESSAGE() : LikeFormBean.getRESPONSE_MESSAGE_AR(), 1, false, false, false);

				} else if (checkapp == 0) {

					// Clears the application-wide age selections so other screens no longer show
					// the age used for this registration.
					UrbanMoonApplication.getInstance().setAgeVo(null);
					UrbanMoonApplication.getInstance().setGetAgeVoSelectionEnglish(null);
					UrbanMoonApplication.getInstance().setGetAgeVoSelectionArabic(null);

					// Success message with code 2 and a visible OK button, so pressing OK finishes
					// this screen.
					openMessageDailog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.registeralert_en) : getResources().getString(R.string.registeralert_ar), 2, true, false, false);

					if (gender != null) {
						// Flurry gender codes: 0 for "M", 1 for "F".
						if (gender.equalsIgnoreCase("M")) {
							FlurryAgent.setGender((byte) 0);
						}
						if (gender.equalsIgnoreCase("F")) {
							FlurryAgent.setGender((byte) 1);
						}
					}

					if (globalconstant.isFlurry) {
						{
							HashMap<String, String> hashalanbtn = new HashMap<String, String>();
							hashalanbtn.put("UM", uname);
							FlurryAgent.logEvent("SignUp", hashalanbtn);
						}
					}

					if (globalconstant.isGoogleAnalytics) {
						UrbanMoonApplication.googleAnalyticsHashLog("SignUp", "UM", uname, null);
					}
				}
			} else {
				// A null or empty body, meaning a failed request, is reported as a network
				// problem.
				openMessageDailog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.network_en) : getResources().getString(R.string.network_ar), 1,
						false, false, false);

			}
		}
	}

	@Override
	public void onDestroy() {

		// Undoes the setup done in onCreate: unregisters the receiver, clears the signup flag and
		// drops any stored age selection.
		unRegisterBaseActivityReceiver();
		globalconstant.signup = false;
		UrbanMoonApplication.getInstance().setAgeVo(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// SetText runs again because the language may have been switched on another screen while
		// this one was in the background.
		super.onResume();
		SetText();
		globalconstant.signup = true;
		// globalconstant.context is shared, so it is pointed back at this screen on every resume,
		// before any dialog needs its parent.
		globalconstant.context = this;

		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(getString(R.string.register_en));
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			tvtitleHeader.setText(getString(R.string.register_ar));
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");
	}

	/**
	 * 0 selects the English typeface and sizes; any other value selects the Arabic typeface. Sizes
	 * change only for 0 and 1. Gender buttons use the normal text size and every other view uses
	 * the large one.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		if (p_choice == 0) {
			mFontFace = globalconstant.face_en;
		} else {
			mFontFace = globalconstant.face_ar;
		}
		tvtitleHeader.setTypeface(mFontFace);

		edtusername.setTypeface(mFontFace);
		edtemailadd.setTypeface(mFontFace);
		edtpassword.setTypeface(mFontFace);
		tvgender.setTypeface(mFontFace);
		tvgenderar.setTypeface(mFontFace);
		btnmale.setTypeface(mFontFace);
		btnmalear.setTypeface(mFontFace);
		btnfemale.setTypeface(mFontFace);
		btnfemalear.setTypeface(mFontFace);
		tvage.setTypeface(mFontFace);
		tvagear.setTypeface(mFontFace);
		agespinner.setTypeface(mFontFace);
		agespinnerar.setTypeface(mFontFace);
		tvstatic1.setTypeface(mFontFace);
		btnsignup.setTypeface(mFontFace);

		switch (p_choice) {
		case 0: // ENG
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvgender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvgenderar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnmale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnmalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnfemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnfemalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			tvage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvagear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			agespinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			agespinnerar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1: // ARABIC
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvgender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvgenderar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnmale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnmalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnfemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnfemalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			tvage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvagear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			agespinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			agespinnerar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		}
	}
}
