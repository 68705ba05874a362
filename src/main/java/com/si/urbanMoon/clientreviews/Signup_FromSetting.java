/*
 * Runs the sign-up screen that the settings tab opens: it collects username, email, password,
 * gender and age, checks them on the UI thread, and posts them as a form to the registration URL.
 * The screen lays itself out in English or Arabic from globalconstant.isEnglishLanguage; SetText
 * and setFontFaceTypeToViews redo text, visibility and fonts whenever that flag changes. On
 * submit, the listener copies the fields into static strings, and postTask reads them in the
 * background, where postLike stores the raw reply in the static xmlString. onPostExecute parses
 * that reply and reports the result through openMessageDailog, which keeps at most one custom
 * dialog open. Dialogs and the terms link use globalconstant.context.getParent(), so onCreate and
 * onResume must set globalconstant.context to this activity first.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Activity hosted inside a tab group; its content is inflated into the lldata container that
 * HeaderFooter provides.
 */
public class Signup_FromSetting extends HeaderFooter {

	/**
	 * Age labels shown by the picker, built in onCreate: 53 entries from "13" to "64" plus a last
	 * "65+".
	 */
	private String ages[];
	SITextView tvstatic1, agespinner, agespinnerar;
	SIEditText edtusername, edtemailadd, edtpassword;
	SITextView tvgender, tvage, tvgenderar, tvagear,tvtitleHeader;
	SIButton btnfemale, btnmale, btnmalear, btnfemalear, btnsignup;
	/**
	 * Static so postTask and postLike can read what the submit listener copied from the form; they
	 * keep the last submitted values until the next submit.
	 */
	static String uname = "", email = "", passwrd = "", gender = "", age = "";
	static int appid;
	/**
	 * customDialog is the single message or progress dialog owned by openMessageDailog; ageDialog
	 * is the picker from selectAge, dismissed in onStop.
	 */
	Dialog customDialog = null,ageDialog=null;
	ViewGroup vg;
	/**
	 * Raw reply body from the last postLike call, or null when no 200 response was read.
	 */
	static String xmlString;

	Typeface mFontFace;
	/**
	 * Gender choice shared by both language layouts: 0 none, 1 male, 2 female; the submit listener
	 * maps it to "M", "F" or "".
	 */
	int flagindex = 0;

	LinearLayout linen, linar;

	// Language Change
	private ImageButton langBtn, imgbtnchangelangArabic;
	private ImageView imgViewBackEn, imgViewBackAr;
	ImageButton imgbtnsetting;

	// Analytics
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	LinearLayout llAgeContainerEn,llAgeContainerAr;
	/**
	 * True between customDialog.show() and a dismiss through the OK button or closeCustomDialog;
	 * closeCustomDialog reads it.
	 */
	private boolean mIsDialogAlreadyDisplaying = false;

	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// HeaderFooter's onCreate must run first, because lldata only exists after it sets up the
		// frame.
		super.onCreate(savedInstanceState);
		vg = (ViewGroup) this.findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.layout_newregister, vg);
		registerBaseActivityReceiver();
		// Publishes this activity globally; the dialogs and the terms-of-service link build on
		// globalconstant.context.getParent().
		globalconstant.context = this;
		// Clears any age held in the application singleton, so SetText below does not fill tvage
		// from an earlier visit.
		UrbanMoonApplication.getInstance().setAgeVo(null);

		// Analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		edtusername = (SIEditText) findViewById(R.id.edtusername);
		edtemailadd = (SIEditText) findViewById(R.id.edtemailadd);
		edtpassword = (SIEditText) findViewById(R.id.edtpassword);
		tvgender = (SITextView) findViewById(R.id.tvgender);
		tvgenderar = (SITextView) findViewById(R.id.tvgenderar);

		agespinner = (SITextView) findViewById(R.id.agespinner);

		agespinnerar = (SITextView) findViewById(R.id.agespinnerar);
		tvage = (SITextView) findViewById(R.id.tvage);
		tvagear = (SITextView) findViewById(R.id.tvagear);

		tvstatic1 = (SITextView) findViewById(R.id.tvstatic1);

		// Language Change
		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		linen = (LinearLayout) findViewById(R.id.linen);
		linar = (LinearLayout) findViewById(R.id.linar);
		btnmale = (SIButton) findViewById(R.id.btnmale);
		btnfemale = (SIButton) findViewById(R.id.btnfemale);
		btnmalear = (SIButton) findViewById(R.id.btnmalear);
		btnfemalear = (SIButton) findViewById(R.id.btnfemalear);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton)findViewById(R.id.imgbtnchangelangArabic);

		btnsignup = (SIButton) findViewById(R.id.btnsignup);
		
		llAgeContainerEn = (LinearLayout) findViewById(R.id.llAgeContainerEn);
		llAgeContainerAr = (LinearLayout) findViewById(R.id.llAgeContainerAr);

		imgbtnsetting.setVisibility(View.INVISIBLE);

		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);
		globalconstant.IsSetting = true;

		// Index i maps to age i + 13, so index 0 is "13", index 51 is "64", and index 52, the
		// last, is "65+".
		ages = new String[53];
		for (int i = 0; i < ages.length; i++) {
			if (i < ages.length - 1)
				ages[i] = i + 13 + "";
			else
				ages[i] = i + 13 + "+";
		}

		// setFontFaceTypeToViews takes 0 for English and 1 for Arabic.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
		} else {
			setFontFaceTypeToViews(1);
		}

		// Both gender rows start unselected; SetText then shows the row for the current language
		// and restyles it if flagindex is already 1 or 2.
		setMaleAndFemaleDefaultValue();
		setMaleAndFemaleDefaultValueAr();
		SetText();

		// Male Selected
		btnmale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The English and Arabic gender buttons share flagindex, so a choice made in one
				// layout survives a language switch.
				flagindex = 1;
				setMaleValue();
			}
		});

		// Female Selected
		btnfemale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				setFemaleValue();
			}
		});
		
		// Male Selected
		btnmalear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 1;
				setMaleValueAr();
			}
		});

		// Female Selected
		btnfemalear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				setFemaleValueAr();
			}
		});
		
		// tvage and tvagear (set below) both open the same picker, which writes its choice to both
		// labels.
		tvage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectAge();
			}
		});
		
		

		// Restores age and gender saved elsewhere under the localytics keys; a failing read is
		// ignored and the globals keep their previous values.
		try{
			globalconstant.localyticsAgeValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsAge, -1);
			globalconstant.localyticsMaleFemaleValue = SharedPrefrenceUtil.getPrefrence(getApplicationContext(), globalconstant.localyticsMaleFemale, "");
		} catch(Exception e){}
		
		// The age value is an index into globalconstant.mAge, with -1 meaning none saved. This
		// only sets the labels and leaves mCurrentSelectedAgeIndex unchanged.
		if(globalconstant.localyticsAgeValue >= 0){
			String age = globalconstant.mAge[globalconstant.localyticsAgeValue];
			tvage.setText(age);
			tvagear.setText(age);	
		}
		
		// A saved "Male" (any case) selects male in both layouts; any other non-empty value
		// selects female.
		if(globalconstant.localyticsMaleFemaleValue != null && globalconstant.localyticsMaleFemaleValue.length() > 0){
			
			if(globalconstant.localyticsMaleFemaleValue.equalsIgnoreCase("Male")){
				
				flagindex = 1;
				setMaleValue();
				setMaleValueAr();
				
			}else{
				
				flagindex = 2;
				setFemaleValue();
				setFemaleValueAr();
			}
			
		}
		
		// Open Age Selection PopUp Arabic
		tvagear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectAge();
			}
		});

		// SignUp
		btnsignup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no network, only the network alert shows and nothing is read from the form.
				if (globalconstant.isNetworkAvailable(Signup_FromSetting.this)) {

					uname = edtusername.getText().toString().trim();

					email = edtemailadd.getText().toString().trim();

					passwrd = edtpassword.getText().toString().trim();

					appid = splash1.getAppID();
					// The age is read from the label of the layout on screen; postLike later turns
					// "65+" into "65".
					age = globalconstant.isEnglishLanguage ? tvage.getText().toString() : tvagear.getText().toString();
					// For example, flagindex 2 gives "F", and flagindex 0 gives "", which triggers
					// the gender alert below.
					gender = (flagindex == 1) ? "M" : (flagindex == 2) ? "F" : "";

					// The checks run in this order and stop at the first failure: username, email
					// present, email format, password, gender, age. Each failure shows its own
					// message with response code 1, which closes the dialog and leaves the form
					// open.
					if (uname != null && uname.length() > 0) {
						if (email != null && email.length() > 0) {
							if (isEmailValid(email)) {
								if (passwrd != null && passwrd.length() > 0) {

									if (gender.length() > 0) {
										// Both halves test the same index, so in either language
										// the age must have been picked through selectAge during
										// this activity's life; age text restored from preferences
										// or from the singleton does not pass.
										if ((!globalconstant.isEnglishLanguage && (mCurrentSelectedAgeIndex >= 0)) || (globalconstant.isEnglishLanguage && (mCurrentSelectedAgeIndex >= 0))) {
											
											// postTask shows a progress dialog, posts in the
											// background and handles the reply on the UI thread.
											new postTask().execute();
										} else {
											openMessageDailog(
													globalconstant.isEnglishLanguage ? getResources()
															.getString(
																	R.string.alert_agenotselected_en)
															: getResources()
																	.getString(
																			R.string.alert_agenotselected_ar),
													1, false, false, false);
										}
									} else {
										openMessageDailog(
												globalconstant.isEnglishLanguage ? getResources()
														.getString(
																R.string.alert_gendernotselected_en)
														: getResources()
																.getString(
																		R.string.alert_gendernotselected_ar),
												1, false, false, false);
									}
								} else {
									openMessageDailog(
											globalconstant.isEnglishLanguage ? getResources()
													.getString(
															R.string.alert_passwordempty_en)
													: getResources()
															.getString(
																	R.string.alert_passwordempty_ar),
											1, false, false, false);
								}
							} else {
								openMessageDailog(
										globalconstant.isEnglishLanguage ? getResources()
												.getString(
														R.string.alert_useremailinvalid_en)
												: getResources()
														.getString(
																R.string.alert_useremailinvalid_ar),
										1, false, false, false);
							}

						} else {
							openMessageDailog(
									globalconstant.isEnglishLanguage ? getResources()
											.getString(
													R.string.alert_useremailempty_en)
											: getResources()
													.getString(
															R.string.alert_useremailempty_ar),
									1, false, false, false);
						}

					} else {
						openMessageDailog(
								globalconstant.isEnglishLanguage ? getResources()
										.getString(
												R.string.alert_usernameempty_en)
										: getResources()
												.getString(
														R.string.alert_usernameempty_ar),
								1, false, false, false);
					}

				} else {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? getResources()
									.getString(R.string.network_en)
									: getResources().getString(
											R.string.network_ar), 1, false, false, false);
				}

			}
		});

		// Overrides the INVISIBLE set earlier, so the button takes no space in the header.
		imgbtnsetting.setVisibility(View.GONE);

		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Back in either language restores the tab bar and finishes the screen; the
				// English and Arabic arrows are the same action.
				globalconstant.isAdvertisement = false;

				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				Signup_FromSetting.this.finish();
			}
		});

		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				globalconstant.isAdvertisement = false;

				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				Signup_FromSetting.this.finish();
			}
		});

		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// langBtn is only visible in English, so this handler switches to Arabic.
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				
				// Analytics
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("&ec", "LanguageBtnPressed");
					mGaTracker.send(map);

					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}

				// English to Arabic
				if (globalconstant.isEnglishLanguage) {

					// Saves the language through splash1 with 1 for Arabic, so the choice outlasts
					// this screen.
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);

					tvtitleHeader.setText(getString(R.string.register_ar));

					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					setFontFaceTypeToViews(1);

				}

				// SetText re-lays the whole form for the new language; changeTitle lets the main
				// screen update its own title.
				SetText();
				globalconstant.mainscreen.changeTitle();
			}
		});
		
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				// Analytics
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("&ec", "LanguageBtnPressed");
					mGaTracker.send(map);

					UrbanMoonApplication.googleAnalyticsHashLog(
							"LanguageBtnPressed", null, null, null);
				}

				// Arabic to English
				if (!globalconstant.isEnglishLanguage) {

					globalconstant.isEnglishLanguage = true;
					// 0 is the saved code for English.
					splash1.saveAppLanguage(0);

					tvtitleHeader.setText(getString(R.string.register_en));

					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					setFontFaceTypeToViews(0);
				}

				SetText();
				globalconstant.mainscreen.changeTitle();
			}
		});

	} // onCreate

	
	// select age
	int mCurrentSelectedAgeIndex = -1;
	/**
	 * Shows the ages list in an AlertDialog. A tap stores its position in mCurrentSelectedAgeIndex
	 * (-1 until the first pick), which the submit check and SetText depend on. The builder and
	 * title use getParent(), the hosting tab activity, as the other dialogs here do.
	 */
	private void selectAge() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		
		TextView title = new TextView(getParent());
		title.setBackgroundColor(getResources().getColor(R.color.eng_arabic));
		title.setPadding(20, 20, 20, 20);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);

		if (globalconstant.isEnglishLanguage) {
			title.setText(getString(R.string.str_pickagelabel_en));
			title.setTypeface(globalconstant.face_en);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {
			title.setText(getString(R.string.str_pickagelabel_ar));
			title.setTypeface(globalconstant.face_ar);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
		
		builder.setCustomTitle(title);
		// Each row uses layout_ageselection with its text in tvAge, so item position equals the
		// index into ages.
		ArrayAdapter<String> adb = new ArrayAdapter<String>(getParent(),	R.layout.layout_ageselection, R.id.tvAge, ages);
		builder.setAdapter(adb, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// For example, the last row gives index 52 and the label "65+".
				mCurrentSelectedAgeIndex = which;
				tvage.setText(ages[mCurrentSelectedAgeIndex]);
				tvagear.setText(ages[mCurrentSelectedAgeIndex]);
			}
		});
		ageDialog = builder.create();
		ageDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_forgotpasswordbg));
		ageDialog.setCancelable(true);
		ageDialog.setCanceledOnTouchOutside(true);
		// The dialog opens with the same animation style as the message dialogs.
		ageDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// Set the screen width and height for dialog
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(ageDialog.getWindow().getAttributes());
		// The dialog takes 70% of the screen width and 50% of its height; for a 1080x1920 display
		// that is 756x960.
		lp.width = (globalconstant.displayWidth * 70) / 100;
		lp.height = (globalconstant.displayheight * 50) / 100;

		// The size is applied after show(), to the window that is now displayed.
		ageDialog.show();
		ageDialog.getWindow().setAttributes(lp);

	}

	// Set By Default Male Female Value English
	private void setMaleAndFemaleDefaultValue() {

		// Background Null
		btnfemale.setBackgroundColor(Color.TRANSPARENT);
		btnmale.setBackgroundColor(Color.TRANSPARENT);

		// Normal Male and female font Color
		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));
		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));

	}

	// Set By Default Male Female Value Arabic
	private void setMaleAndFemaleDefaultValueAr() {

		// Background Null
		btnfemalear.setBackgroundColor(Color.TRANSPARENT);
		btnmalear.setBackgroundColor(Color.TRANSPARENT);

		// Normal Male and female font Color
		btnfemalear.setTextColor(getResources().getColor(R.color.eng_arabic));
		btnmalear.setTextColor(getResources().getColor(R.color.eng_arabic));

	}

	// Set Male Value
	private void setMaleValue() {
		// The selected background follows the current language's drawable. Only the English pair
		// of buttons is styled here; setMaleValueAr styles the Arabic pair.
		if (globalconstant.isEnglishLanguage) {
			btnmale.setBackgroundResource(R.drawable.lang_eng_selected);
		} else {
			btnmale.setBackgroundResource(R.drawable.lang_arabic_selected);
		}
		btnfemale.setBackgroundColor(Color.TRANSPARENT);
		btnmale.setTextColor(getResources().getColor(R.color.white));
		btnfemale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}
	
	
	// Set Male Value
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

	// Set Female Value
	private void setFemaleValue() {
		// In the same language this uses the opposite drawable to setMaleValue.
		if (globalconstant.isEnglishLanguage) {
			btnfemale.setBackgroundResource(R.drawable.lang_arabic_selected);
		} else {
			btnfemale.setBackgroundResource(R.drawable.lang_eng_selected);
		}
		
		btnmale.setBackgroundColor(Color.TRANSPARENT);
		btnfemale.setTextColor(getResources().getColor(R.color.white));
		btnmale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	
	// Set Female Value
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
	 * Re-applies every language-dependent part of the form: which row, back arrow and language
	 * button are visible, gravity, hints, the terms text and the submit label. onCreate, onResume
	 * and both language buttons call it.
	 */
	public void SetText() {

		// English shows linen and llAgeContainerEn and hides the Arabic ones; the else branch does
		// the reverse.
		if (globalconstant.isEnglishLanguage) {
			
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
			
			agespinner.setText(getString(R.string.Age_en));
			agespinner.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			llAgeContainerEn.setVisibility(View.VISIBLE);
			llAgeContainerAr.setVisibility(View.GONE);
			
			linar.setVisibility(View.GONE);
			linen.setVisibility(View.VISIBLE);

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
			
			agespinner.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			agespinner.setText(getString(R.string.Age_ar));
			
			llAgeContainerEn.setVisibility(View.GONE);
			llAgeContainerAr.setVisibility(View.VISIBLE);
			
			linar.setVisibility(View.VISIBLE);
			linen.setVisibility(View.GONE);

			if (flagindex == 1) {
				setMaleValueAr();
			} else if (flagindex == 2) {
				setFemaleValueAr();
			}

		}
		
		// Age text
		if (mCurrentSelectedAgeIndex < 0) {
			// With no age picked here, the label falls back to the age held in the application
			// singleton, with the English or Arabic selection chosen by language.
			AgeVo getAgeVo = UrbanMoonApplication.getInstance().getAgeVo();

			if (getAgeVo != null) {

				String strAgeValue;

				if (globalconstant.isEnglishLanguage) {
					strAgeValue = UrbanMoonApplication.getInstance().getGetAgeVoSelectionEnglish().ageValue;
				} else {
					strAgeValue = UrbanMoonApplication.getInstance().getGetAgeVoSelectionArabic().ageValue;
				}

				tvage.setText(strAgeValue);
				tvagear.setText(strAgeValue);
				// The restored age is also saved under "RegisterAgeValue".
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "RegisterAgeValue", strAgeValue);
			}

		}else{
			// A picked age wins over the singleton, and the same label goes to both languages.
			tvage.setText(ages[mCurrentSelectedAgeIndex]);
			tvagear.setText(ages[mCurrentSelectedAgeIndex]);
		}


		if (globalconstant.isEnglishLanguage) {
			
			edtusername.setHint("*Username");
			edtusername.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			edtemailadd.setHint("*Email Address");
			edtemailadd.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			edtpassword.setHint("*Password");
			edtpassword.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			
			tvgender.setHint("Gender:");
			tvage.setHint("Age");

			tvstatic1.setText(Html.fromHtml("By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>."));
			tvstatic1.setGravity(Gravity.LEFT|Gravity.TOP);

			// The HTML's single anchor becomes a clickable span that opens the terms screen rather
			// than following its empty href.
			setTextViewHTML(tvstatic1, "By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>.");

			btnsignup.setText(getString(R.string.submit_en));

		} else {

			edtusername.setHint("*\u0625\u0633\u0645 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 ");
			edtusername.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			edtemailadd.setHint("*\u0627\u0644\u0628\u0631\u064a\u062f \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a ");
			edtemailadd.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			edtpassword.setHint("\u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631 *");
			edtpassword.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			tvgender.setHint(" :\u0627\u0644\u062c\u0646\u0633");
			tvage.setHint("\u0627\u0644\u0639\u0645\u0631");

			tvstatic1.setText(Html.fromHtml("</a>\u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0641\u064a \u0627\u0644\u0623\u0633\u0641\u0644\u060c \u062a\u0624\u0643\u062f \u0645\u0648\u0627\u0641\u0642\u062a\u0643 \u0644\u0634\u0631\u0648\u0637 \u0648\u0623</u><\u062d\u0643\u0627\u0645 \u0625\u0631\u0628\u0627<a href=\"\"><u> \u0645\u0648\u0646."));
			tvstatic1.setGravity(Gravity.RIGHT|Gravity.TOP);


			setTextViewHTML(tvstatic1, "</a>\u0639\u0646\u062f \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0632\u0631 \u0641\u064a \u0627\u0644\u0623\u0633\u0641\u0644\u060c \u062a\u0624\u0643\u062f \u0645\u0648\u0627\u0641\u0642\u062a\u0643 \u0644\u0634\u0631\u0648\u0637 \u0648\u0623\u062d\u0643\u0627\u0645 \u0625\u0631\u0628\u0627\u0646</u><a href=\"\"><u> \u0645\u0648\u0646.");

			btnsignup.setText(getString(R.string.submit_ar));
		}

	}

	/**
	 * Parses the HTML, swaps each URLSpan for the screen's own click handler, and sets the result
	 * on the view. The LinkMovementMethod is needed for the view to pass taps to the clickable
	 * spans.
	 */
	protected void setTextViewHTML(SITextView text, String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);

		// getSpans returns a copy, so makeLinkClickable can remove spans from strBuilder while
		// this loop runs.
		for (URLSpan span : urls) {

			makeLinkClickable(strBuilder, span);

		}
		text.setText(strBuilder);
		text.setMovementMethod(LinkMovementMethod.getInstance());

	}

	/**
	 * Puts a ClickableSpan over the same range and with the same flags as the given URLSpan, then
	 * removes the URLSpan so that only the new handler reacts to a tap.
	 */
	protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);

		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			@Override
			public void onClick(View view) {

				// The terms screen opens as a child activity of the hosting TabGroupActivity under
				// the "Setting" id, which keeps it inside the tab; the cast requires the parent to
				// be a TabGroupActivity.
				Intent termsofserviceIntent = new Intent(globalconstant.context.getParent(), Termofservices.class);
				TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
				parentActivity.startChildActivity("Setting", termsofserviceIntent);

			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		// Removal comes after setSpan, because start and end were read from the URLSpan.
		strBuilder.removeSpan(span);
	}

	/**
	 * Returns true only when the whole string matches the pattern; a null email would throw from
	 * the matcher.
	 */
	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		// Accepts word characters, dots, plus and minus before "@", then one or more labels each
		// ending in a dot, then at least two letters in any case. A final label of one letter, or
		// a domain with no dot, fails.
		String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	@SuppressLint("WrongViewCast")
	public void showMenuPopup(Activity activity) {

		// Shows a bottom popup with a wheel of ages that writes the current choice into
		// agespinner; the popup is anchored to the signuplin view of the given activity.
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.picker_age_menu, (ViewGroup) activity.findViewById(R.id.chng_bg_popup_menu));

		// The popup is full width, wraps its content, and is focusable; touches outside do not
		// dismiss it, so Done is the way to close it.
		final PopupWindow popup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setAnimationStyle(R.style.Animation_InOut);
		popup.update();
		popup.setOutsideTouchable(false);
		popup.showAtLocation((ViewGroup) activity.findViewById(R.id.signuplin), Gravity.BOTTOM, 0, 0);

		SITextView popuptexttitle = (SITextView) popView.findViewById(R.id.texttitle);

		if (globalconstant.isEnglishLanguage) {
			popuptexttitle.setText("Pick Age");
		} else {
			popuptexttitle.setText(getResources().getString(R.string.pickage));
		}

		final WheelView country = (WheelView) popView.findViewById(R.id.ageWheel);

		country.setVisibleItems(5);

		final ArrayList<String> ageList = new ArrayList<String>();

		// Builds the same 53 labels as ages: 13 to 64 as numbers, then "65+" for i == 65.
		for (int i = 13; i < 66; i++) {

			if (i == 65) {
				ageList.add("65+");
			} else {
				ageList.add(String.valueOf(i));
			}
		}

		country.setViewAdapter(new CountryAdapter(this, ageList));

		// An empty agespinner starts as "13", which matches item 0 of the wheel.
		String txt = agespinner.getText().toString();
		if (txt == null || txt.length() <= 0)
			agespinner.setText("13");

		agespinner.setBackgroundDrawable(null);

		// Each wheel change writes the label at the new position into agespinner, so the label
		// follows the wheel.
		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.err.println("Old Value..." + oldValue + "....New Value..." + newValue);
				agespinner.setText(ageList.get(newValue));
			}
		});
		country.setCurrentItem(0);

		// The Done button only dismisses the popup; the chosen value is already in agespinner.
		SIButton cancel = (SIButton) popView.findViewById(R.id.btnDone);

		if (globalconstant.isEnglishLanguage) {
			cancel.setText("Done");
		} else {
			cancel.setText("\u062a\u0645");
		}

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});

	}

	/**
	 * Adapter for the age wheel
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> ageList = new ArrayList<String>();

		/**
		 * Wheel adapter over the given list; each item is inflated from picker_list_item with its
		 * text in country_name, and getItemText returns the list entry at that index.
		 */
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

	public void openForcedCloseDailog() {

		// Non-cancelable dialog built on globalconstant.contTab, with OK and Cancel buttons.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);

		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon)).setMessage("Please close and open your application for viewing your reviews").setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Perform Action on ButtonClick
				dialog.cancel();
				// OK ends the whole process, not just this activity.
				System.exit(0);
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {

				dialog.cancel();
			}
		});

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// The button text size and Arabic font are applied in onShow, once the buttons
				// exist.
				globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		});

		alertDialog.show();

	}
	
	/**
	 * Shows the single custom message dialog: any previous one is closed first, the flags choose
	 * the OK button, the Cancel button and a progress spinner instead of the alert icon, and the
	 * text and font follow the current language. responceCode 2 makes OK finish this activity;
	 * other codes only close the dialog.
	 */
	public void openMessageDailog(String strmsg, final int responceCode, boolean isBtn1Need2Show, boolean isBtn2Need2Show, boolean isProgressBarNeed2Show) {
		
		// When the reply arrives, this is also what closes the progress dialog that postTask
		// opened.
		closeCustomDialog();
		
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		customDialog.setContentView(R.layout.layout_alertdialog);
		// 70% of the display width; for a 1080-pixel display that is 756, with height wrapping the
		// content.
		customDialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100,	ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ImageView 		ivTopAlertSymbol 	= (ImageView) 	 	customDialog.findViewById(R.id.ivTopAlertSymbol);
		ProgressBar		pbTopProgressSymbol	= (ProgressBar)		customDialog.findViewById(R.id.pbTopProgressSymbol);
		SITextView 		tvAlertMsg 		 	= (SITextView) 		customDialog.findViewById(R.id.tvAlertMsg);
		SIButton 			btnDialogOK 	 	= (SIButton) 		customDialog.findViewById(R.id.btnDialogOK);
		SIButton 			btnDialogCancel 	= (SIButton) 		customDialog.findViewById(R.id.btnDialogCancel);

		// The progress form (true) shows a spinner in place of the alert icon; postTask uses it
		// with no buttons while the request runs.
		if(isProgressBarNeed2Show){
			ivTopAlertSymbol.setVisibility(View.GONE);
			pbTopProgressSymbol.setVisibility(View.VISIBLE);
		}else{
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			pbTopProgressSymbol.setVisibility(View.GONE);
		}
		
		if(isBtn1Need2Show){
			btnDialogOK.setVisibility(View.VISIBLE);
		}else{
			btnDialogOK.setVisibility(View.GONE);
		}
		
		if(isBtn2Need2Show){
			btnDialogCancel.setVisibility(View.VISIBLE);
		}else{
			btnDialogCancel.setVisibility(View.GONE);
		}
		
		tvAlertMsg.setText(strmsg);
		
		if (globalconstant.isEnglishLanguage) {
			
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok));
			
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			
		} else {
			
			btnDialogOK.setText(globalconstant.context.getResources().getString(R.string.ok_ar));
			
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			
		}
		
		// Only OK has a click handler here.
		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
				
				// if responseCode == 2, then signup success and so activity must be finish 
				if(responceCode == 2){
					finish();
				}
			}
		});
		
	    // The flag is set after show(), so closeCustomDialog dismisses only a dialog that was
	    // shown.
	    customDialog.show();
	    mIsDialogAlreadyDisplaying = true;
	}

	/**
	 * Dismisses customDialog only while the flag says it is showing, then clears the flag; it does
	 * nothing if no dialog was ever built.
	 */
	private void closeCustomDialog() {
		// Close alert dialog if it is already opened
		if(customDialog != null && mIsDialogAlreadyDisplaying){
			
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
	}

	public void openTipOftheDailog(String strmsg, final int responceCode) {

		// Non-cancelable dialog whose message view comes from globalconstant.getTextView; only the
		// positive button's label depends on the language.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);

		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));

		alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.context, strmsg));

		if (globalconstant.isEnglishLanguage) {
			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Perform Action on ButtonClick

					if (responceCode == 1) {
						// Code 1 closes the dialog; code 2 swaps screens in the tab group; any
						// other code leaves the positive button with no extra action.
						dialog.dismiss();
					} else if (responceCode == 2) {

						Intent i = new Intent(globalconstant.context.getParent(), MyAccount.class);

						TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

						// Two child activities are closed before MyAccount is started under
						// "Setting", so it replaces two levels of the tab's stack.
						parentActivity.closeActivity();
						
						parentActivity.closeActivity();

						parentActivity.startChildActivity("Setting", i);
					}

				}
			});

		} else {
			alertDialogBuilder.setPositiveButton(globalconstant.context.getResources().getString(R.string.ok_ar), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Perform Action on ButtonClick

					if (responceCode == 1) {
						dialog.dismiss();
					} else if (responceCode == 2) {

						Intent i = new Intent(globalconstant.context.getParent(), MyAccount.class);

						TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();

						parentActivity.closeActivity();
						parentActivity.closeActivity();
						parentActivity.startChildActivity("Setting", i);

					}
				}
			});
		}

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// As in openForcedCloseDailog, button styling waits until the dialog is showing.
				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);

			}
		});

		alertDialog.show();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The Flurry session and EasyTracker follow this activity's start and stop, each gated by
		// its own global flag.
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(Signup_FromSetting.this,	globalconstant.flurryAPIKey);

		if (globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);

		if (globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		
		
		// Both dialogs are closed when the activity stops, so none stays attached to the hosting
		// window after this screen leaves the foreground.
		if(ageDialog!=null){
			if(ageDialog.isShowing()){
				ageDialog.dismiss();
			}
		}
		
		closeCustomDialog();
		
	}

	/**
	 * Runs the registration request off the UI thread: a progress dialog first, postLike in the
	 * background, then parsing and the result dialog. It reads the static form values set just
	 * before execute().
	 */
	public class postTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Response code 0 with no buttons and a spinner, so the dialog only closes when
			// onPostExecute opens the next one or the user taps outside it.
			openMessageDailog(globalconstant.isEnglishLanguage ? getString(R.string.processing_registernewuser_en) : getString(R.string.processing_registernewuser_ar), 0, false, false, true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// The first entry of version_List supplies the version sent with the request; with no
			// list, "0" is sent.
			String versionnumber = "0";

			if (globalconstant.version_List != null)
				versionnumber = String.valueOf(globalconstant.version_List.get(0).versionNumber);

			// The client id is always sent as an empty string from here.
			postLike(String.valueOf(appid), uname, email, gender, age, passwrd, "", versionnumber);

			return null;
		}

		@Override
		protected void onPostExecute(Void resultstring) {
			super.onPreExecute();
			try {

				// xmlString is static and is written only by postLike, which clears it before the
				// request and sets it only on an HTTP 200 response. Any other status, or an
				// exception, leaves it null.
				if (xmlString != null && xmlString.length() > 0) {

					// The handler parses xmlString, and the fields below are then read through a
					// new LikeFormBean.
					LikeFormHandler likeFormHandler = new LikeFormHandler();

					likeFormHandler.getsyncFlag(xmlString);

					int responseCode = 0, dataVerflag = 0, registerId = 0, myView = 0;
					@SuppressWarnings("unused")
					String strMessage = "";

					LikeFormBean likeFormBean = new LikeFormBean();

					// A missing or non-numeric RESPONSE_CODE throws NumberFormatException, which
					// the catch below turns into the not-fetched message. The same applies to the
					// three optional fields, which are parsed only when present. Code 1 shows the
					// server's message in the current language and code 0 is success; any other
					// code opens no new dialog, so the progress dialog stays up.
					responseCode = Integer.parseInt(likeFormBean.getRESPONSE_CODE());

					strMessage = likeFormBean.getRESPONSE_MESSAGE();

					if (likeFormBean.getFORCEDCLOSED() != null)
						dataVerflag = Integer.parseInt(likeFormBean.getFORCEDCLOSED());

					if (likeFormBean.getREGID() != null)
						registerId = Integer.parseInt(likeFormBean.getREGID());

					if (likeFormBean.getMYREVIEW() != null)
						myView = Integer.parseInt(likeFormBean.getMYREVIEW());

					if (responseCode == 1) {
						// Response Fault: show the server message
						openMessageDailog(	globalconstant.isEnglishLanguage ? likeFormBean.getRESPONSE_MESSAGE() : likeFormBean.getRESPONSE_MESSAGE_AR(), 1, false, false, false);
						

					} else if (responseCode == 0) {

						// Response Success
						
						// Clear age vo data from Singleton
						UrbanMoonApplication.getInstance().setAgeVo(null);
						// On success, both language selections of the saved age are cleared along
						// with the AgeVo.
						UrbanMoonApplication.getInstance().setGetAgeVoSelectionEnglish(null);
						UrbanMoonApplication.getInstance().setGetAgeVoSelectionArabic(null);
						

						// Code 2 with an OK button: tapping OK finishes this screen.
						openMessageDailog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.registeralert_en) : getResources().getString(R.string.registeralert_ar), 2, true, false, false);
						

						// Pass the registered gender to Flurry
						if (gender != null) {
							// The gender is passed to Flurry even when isFlurry is false: "M" as 0
							// and "F" as 1, and an empty gender sets nothing.
							if (gender.equalsIgnoreCase("M"))
								FlurryAgent.setGender((byte) 0);
							if (gender.equalsIgnoreCase("F"))
								FlurryAgent.setGender((byte) 1);
						}

						// Analytics
						if (globalconstant.isFlurry) {
							HashMap<String, String> hashalanbtn = new HashMap<String, String>();
							hashalanbtn.put("UM", uname);

							// Flurry
							FlurryAgent.logEvent("SignUp", hashalanbtn);
						}
						
						if (globalconstant.isGoogleAnalytics) {
							UrbanMoonApplication.googleAnalyticsHashLog("SignUp", "UM", uname, null);
						}

					}

				} else {

					// Reached when postLike read no 200 body: the request failed, was not sent, or
					// returned another status.
					openMessageDailog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.error_responsenotfetched_en) : getResources().getString(R.string.error_responsenotfetched_ar), 1, false, false, false);

				}

			} catch (Exception e) {
				e.printStackTrace();
				openMessageDailog(globalconstant.isEnglishLanguage ? getResources().getString(R.string.error_responsenotfetched_en) : getResources().getString(R.string.error_responsenotfetched_ar), 1, false, false, false);
				
			}
		}
	}

	/**
	 * Posts the registration form to globalconstant.URL_UserRegistration and leaves the reply body
	 * in xmlString. It writes no other state and returns nothing; failures are only printed, so
	 * callers detect them by xmlString being null.
	 */
	public void postLike(String APP_UDID, String USERNAME, String EMAIL, String GENDER, String AGE, String PASSWORD, String clientID, String versionNumber) {

		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);

		// Eleven fields are added below; the initial capacity of 10 only sizes the list, which
		// grows as needed.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);

		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));

		// The top picker label "65+" is sent as the number 65; every other age label is already
		// numeric and is sent as is.
		if (AGE != null && AGE.equalsIgnoreCase("65+")) {

			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		} else {
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		}

		nameValuePairs.add(new BasicNameValuePair("TYPE", "UM"));
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", PASSWORD));

		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));

		nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));

		nameValuePairs.add(new BasicNameValuePair("CurrentVersionID", versionNumber));

		// LANGUAGE is 1 for English and 2 for Arabic.
		if (globalconstant.isEnglishLanguage) {
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE", "1"));

		} else {
			nameValuePairs.add(new BasicNameValuePair("LANGUAGE", "2"));

		}

		// Link for logging only; the password is masked
		String link = globalconstant.URL_UserRegistration + "&USERNAME=" + USERNAME + "&EMAIL=" + EMAIL + "&GENDER=" + GENDER + "&AGE=" + AGE
				+ "&APP_UDID=" + APP_UDID + "&TYPE=" + "\"UM\"" + "&UDID=" + globalconstant.device_id + "&PASSWORD=" + "****" + "&clientid=" + clientID + "&CurrentVersionID"
				+ versionNumber;

		if (globalconstant.isEnglishLanguage) {
			link = link + "&LANGUAGE=1";
		} else {
			link = link + "&LANGUAGE=2";
		}

		System.err.println("Final Link..." + link);

		try {

			// The form is URL-encoded as UTF-8, so the Arabic text and symbols in the fields go
			// through as percent escapes.
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);

			httppost.setEntity(form);
			Log.d("myapp", "works till here. 2");
			// Cleared before the request, so a failed call cannot leave the previous reply for
			// onPostExecute to parse.
			xmlString = null;

			try {
				HttpResponse response = httpclient.execute(httppost);

				StatusLine statusLine = response.getStatusLine();

				// On a non-200 status the content stream is closed and an IOException is thrown.
				// The catch below only prints it, so postLike returns normally and onPostExecute
				// sees a null xmlString and shows the error message.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					// ByteArrayOutputStream.toString() decodes the body with the platform default
					// charset.
					xmlString = out.toString();
				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including exceptions, and releases the connections of this
			// client, which postLike creates for each call.
			httpclient.getConnectionManager().shutdown();
		}

	}

	@Override
	protected void onDestroy() {
		
		// Unregisters the receiver that onCreate registered, and clears the singleton age so a
		// later sign-up screen starts with none.
		unRegisterBaseActivityReceiver();
		
		UrbanMoonApplication.getInstance().setAgeVo(null);
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Only onCreate sets IsSetting to true.
		globalconstant.IsSetting = false;
		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
		
		// Re-applies the layout on each return, since the language may have changed on another
		// screen while this one was paused.
		SetText();
		
		// Reclaimed because other screens also write globalconstant.context, and this screen's
		// dialogs and terms link use its parent.
		globalconstant.context = Signup_FromSetting.this;
		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(getString(R.string.register_en));
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			tvtitleHeader.setText(getString(R.string.register_ar));
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
		
		// Analytics
		UrbanMoonApplication.googleAnalyticsSendScreenName("Registration View");
	}

	// Font change Language vise
	private void setFontFaceTypeToViews(int p_choice) {
		// English
		if (p_choice == 0) {
			// 0 selects the English typeface, and any other value the Arabic one.
			mFontFace = globalconstant.face_en;
		} else {
			// arabic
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

		// Size

		switch (p_choice) {
		// Sizes are set only for 0 and 1; any other value changes the fonts but leaves the sizes
		// unchanged.
		case 0:
			// English
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvgender.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvgenderar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			btnmale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnmalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnfemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			btnfemalear.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			tvage.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvagear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			agespinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			agespinnerar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;

		case 1:
			// arabic
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			edtusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
			edtemailadd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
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
			tvstatic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		}
	}

}
