/*
 * Completes a sign-up that starts from a Twitter login by collecting an email address and an
 * optional gender and age, then posting them as a form to the registration URL on a background
 * task. The layout is inflated into the HeaderFooter container, and the language button flips
 * globalconstant.isEnglishLanguage and rebuilds every label through setText. The sign-up click
 * copies the inputs into static fields, and postTask.doInBackground hands them to postforTwitter.
 * That method leaves the response body in the static xmlString, which onPostExecute reads to show
 * an error, raise a forced-close dialog, or store the registration and open MyAccount inside the
 * parent TabGroupActivity. Dialogs, link clicks and navigation all go through
 * globalconstant.context, so onCreate and onResume point it at this activity first.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.Twitter.TwitterSession;
import com.si.urbanMoon.custom.CustomProgressDialog;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
 * Screen shown inside a TabGroupActivity. Navigation is done by casting the parent to
 * TabGroupActivity and starting child activities under the "Setting" tag, so it must not be
 * launched as a top-level activity.
 */
public class TwitterLoginScreen_FromSetting_New extends HeaderFooter {

	Button btnsignup;
	ImageButton imgbtnsetting;

	/**
	 * The sign-up click writes these inputs and postTask reads them later on its background and
	 * UI-thread callbacks. Being static, they keep the last submitted values until the next
	 * sign-up overwrites them.
	 */
	static String uname;
	static String email;
	static String passwrd;
	static String age;
	static String gender;
	TwitterSession twitterSession;
	EditText edtemailadd;
	Button btnmale, btnfemale, btnfemalear, btnmalear;
	LinearLayout linar, linen;
	SITextView agespinner;

	ImageButton langBtn;

	/**
	 * Raw response body written by postforTwitter. It is null after a failed request, and
	 * onPostExecute treats null or empty as a network error.
	 */
	static String xmlString;
	/**
	 * Application id taken from splash1 at sign-up time and sent as APP_UDID.
	 */
	static int appid;

	SITextView tvage;
	SITextView tv, tvfemalear, tvagear, tvmalear, tvgenderar, tvgender,
			tvfemale, tvmale, tvinfo;

	SITextView tvstatic1;

	/**
	 * 0 means no gender was chosen and maps to an empty GENDER value. setText reads this to redraw
	 * whichever pair of gender buttons is visible.
	 */
	int flagindex = 0; // 1 for male & 2 for female

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata); // get Reference
																// of your
																// container
																// where you
																// want to
																// inflate this
																// xml
		ViewGroup.inflate(getParent(),
				R.layout.twitter_login_screen_new, vg); // inflate the view from
														// xml

		registerBaseActivityReceiver();
		// Set before any listener runs, because the popup, the dialogs and the terms link all
		// resolve their context and parent through this global.
		globalconstant.context = this;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Twitter Registration View");
		// get all the view from xml...
		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnsetting.setVisibility(View.INVISIBLE);
		twitterSession = new TwitterSession(this);
		// Reset any stored Twitter access token...
		globalconstant.flagtwitter = false;
		// Clears any stored Twitter token as soon as the screen opens, so returning to Twitter
		// login requires a fresh authorisation.
		twitterSession.resetAccessToken();

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		globalconstant.IsSetting = false;
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(globalconstant.isFlurry)
				{
			FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if(globalconstant.isGoogleAnalytics )
				{
					Map<String, String> hitParameters = new HashMap<String, String>();
					hitParameters.put("&ec", "LanguageBtnPressed");
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}
				// The button always shows the language you would switch to: after switching to
				// Arabic it displays the English icon, matching the mapping applied at start-up
				// and in onResume.
				if (globalconstant.isEnglishLanguage) {
					langBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				} else {
					langBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}

				// Rebuilds hints, sizes and the visible layout for the new language, and redraws
				// the gender buttons from flagindex so a choice survives the switch.
				setText();

			}
		});
		// Arabic icon while English is active and the reverse, the same convention the toggle
		// listener keeps.
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
		edtemailadd = (EditText) findViewById(R.id.edtemailadd);
		btnmale = (Button) findViewById(R.id.btnmale);
		btnfemale = (Button) findViewById(R.id.btnfemale);
		btnsignup = (Button) findViewById(R.id.btnsignup);
		agespinner = (SITextView) findViewById(R.id.agespinner);
		tvgenderar = (SITextView) findViewById(R.id.tvgenderar);
		tvfemalear = (SITextView) findViewById(R.id.tvfemalear);
		tvmalear = (SITextView) findViewById(R.id.tvmalear);
		tvage = (SITextView) findViewById(R.id.tvage);
		tvagear = (SITextView) findViewById(R.id.tvagear);

		tvinfo = (SITextView) findViewById(R.id.tvinfo);
		tvgender = (SITextView) findViewById(R.id.tvgender);
		tvmale = (SITextView) findViewById(R.id.tvmale);
		tvfemale = (SITextView) findViewById(R.id.tvfemale);
		tvstatic1 = (SITextView) findViewById(R.id.tvstatic1);

		btnmalear = (Button) findViewById(R.id.btnmalear);
		btnfemalear = (Button) findViewById(R.id.btnfemalear);

		linen = (LinearLayout) findViewById(R.id.linen);
		linar = (LinearLayout) findViewById(R.id.linar);

		tv = (SITextView) findViewById(R.id.tv);

		// Male is selected by default...
		btnmale.setBackgroundResource(R.drawable.gendar_full);
		btnfemale.setBackgroundResource(R.drawable.gendar_blank);
		btnmale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 1;
				btnmale.setBackgroundResource(R.drawable.gendar_full);
				btnfemale.setBackgroundResource(R.drawable.gendar_blank);

			}
		});
		btnfemale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				btnfemale.setBackgroundResource(R.drawable.gendar_full);
				btnmale.setBackgroundResource(R.drawable.gendar_blank);

			}
		});
		
		// The Arabic-layout buttons write the same flagindex as the English ones, so one gender
		// choice applies to whichever layout is visible.
		btnmalear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 1;
				btnmalear.setBackgroundResource(R.drawable.gendar_full);
				btnfemalear.setBackgroundResource(R.drawable.gendar_blank);

			}
		});
		btnfemalear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flagindex = 2;
				btnfemalear.setBackgroundResource(R.drawable.gendar_full);
				btnmalear.setBackgroundResource(R.drawable.gendar_blank);

			}
		});

		List<String> list = new ArrayList<String>();
		for (int i = 13; i < 79; i++) {
			list.add(String.valueOf(i));
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				globalconstant.context,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// age picker work...
		agespinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the soft keyboard, which the email field may have opened, so it does not
				// cover the picker anchored at the bottom of the screen.
				InputMethodManager imm = (InputMethodManager) globalconstant.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(agespinner
						.getWindowToken(), 0);

				showMenuPopup(globalconstant.context);
			}
		});

		btnsignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The username comes from the extra of the intent that opened this screen, not
				// from any field here. It is null if the extra is missing.
				uname = getIntent().getStringExtra("username");
				email = edtemailadd.getText().toString().trim();
				// No password is collected on this path. postforTwitter sends a single space as
				// PASSWORD anyway.
				passwrd = "";
				appid = splash1.getAppID();
				// The age text is empty until the picker has been opened at least once. An empty
				// age is sent as-is, and the analytics step later skips it.
				age = agespinner.getText().toString();
				// Translates flagindex into the server's gender codes: 0 gives "", 1 gives "M", 2
				// gives "F".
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

				// Validation happens before any network work. Each failure shows a dialog and
				// returns, so postTask is never started with an empty or malformed email.
				if (email == null || email.length() <= 0) {
					if (globalconstant.isEnglishLanguage) {
						openTipOftheDailog("Please fill in all the mandatory fields");
					} else {
						openTipOftheDailog(getResources().getString(
								R.string.signup_allfieldmadotary));
					}
					return;
				} else {
					final boolean emailCheck = isEmailValid(email);
					if (emailCheck == false) {
						if (globalconstant.isEnglishLanguage) {
							openTipOftheDailog("Please enter a valid email address");
						} else {
							openTipOftheDailog("الرجاء إدخال بريد إلكتروني فعّال");
						}
						return;
					}
				}

				// Must run after the static fields above are assigned, because doInBackground and
				// onPostExecute read them rather than receiving arguments.
				new postTask().execute();

			}
		});

		setText();
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public void showMenuPopup(Activity act) {

		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.picker_age_menu,
				(ViewGroup) act.findViewById(R.id.chng_bg_popup_menu));

		// Passing true makes the popup focusable, so it takes input and the Back key until it is
		// dismissed.
		final PopupWindow popup = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popup.setAnimationStyle(R.style.Animation_InOut);
		popup.update();
		popup.setOutsideTouchable(false);

		popup.showAtLocation(
				(ViewGroup) act.findViewById(R.id.signuplin),
				Gravity.BOTTOM, 0, 0);

		TextView popuptexttitle = (TextView) layout
				.findViewById(R.id.texttitle);

		if (globalconstant.isEnglishLanguage) {
			popuptexttitle.setText("Pick Age");
		} else {
			popuptexttitle.setText(getResources().getString(R.string.pickage));
		}

		final WheelView country = (WheelView) layout
				.findViewById(R.id.ageWheel);
		country.setVisibleItems(5);

		final ArrayList<String> ageList = new ArrayList<String>();

		// Builds 53 entries: "13" to "64" at indexes 0 to 51, and "65+" at index 52.
		// postforTwitter and onPostExecute map "65+" back to 65.
		for (int i = 13; i < 66; i++) {
			if (i == 65) {
				ageList.add("65+");
			} else {
				ageList.add(String.valueOf(i));
			}
		}

		// An empty field is filled with "13" so the text agrees with index 0, which the wheel is
		// set to below. A non-empty field keeps its earlier value.
		final String text = agespinner.getText().toString();
		if (text != null && text.length() > 0) {
		} else {
			agespinner.setText("13");
		}

		agespinner.setTextSize(20);
		agespinner.setBackgroundDrawable(null);

		country.setViewAdapter(new CountryAdapter(this, ageList));
		country.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				System.err
						.println("Old Value..." + oldValue + "....New Value..."
								+ newValue);
				// newValue is an index into ageList. For example, index 5 writes "18" and index 52
				// writes "65+".
				agespinner.setText(ageList.get(newValue));
			}
		});
		country.setCurrentItem(0);

		// Despite the variable name, this is the Done button. The age has already been written by
		// the change listener, so dismissing is all that remains.
		Button cancel = (Button) layout.findViewById(R.id.btnDone);
		if (globalconstant.isEnglishLanguage) {
			cancel.setText("Done");
		} else {
			cancel.setText("تم");
		}

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				popup.dismiss();
			}
		});

	}

	/**
	 * Wheel adapter that renders each age string into the country_name text view of
	 * picker_list_item. Its item count and text come entirely from the list passed in.
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		// Age values
		ArrayList<String> ageList = new ArrayList<String>();

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context, ArrayList<String> ageList) {
			super(context, R.layout.picker_list_item, NO_RESOURCE);
			// Keeps a reference to the caller's list rather than a copy, so the adapter and the
			// change listener index the same entries.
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

	/**
	 * Switches between the English (linen) and Arabic (linar) layouts. It swaps the matching label
	 * visibility, hints, gravity, text sizes and sign-up button artwork. It runs once from
	 * onCreate and again on every language toggle.
	 */
	private void setText() {

		if (globalconstant.isEnglishLanguage) {

			linar.setVisibility(View.GONE);
			linen.setVisibility(View.VISIBLE);
			tvgenderar.setVisibility(View.INVISIBLE);
			tv.setText("Just one more step and you're done");
			edtemailadd.setTypeface(null);
			edtemailadd.setHint("*Email Address");
			edtemailadd.setTypeface(null);
			edtemailadd.setGravity(Gravity.LEFT);
			tvgender.setHint("Gender");
			tvgender.setVisibility(View.VISIBLE);
			tvfemale.setHint("Female");
			tvmale.setHint("Male");

			tvage.setHint("Age");
			tvage.setVisibility(View.VISIBLE);
			tvinfo.setText("Gender and  Age are optional but help us create a better user experience for you.");
			tvinfo.setGravity(Gravity.CENTER);
			tvagear.setVisibility(View.INVISIBLE);

			tvstatic1
					.setText(Html
							.fromHtml("By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>."));
			tvstatic1.setGravity(Gravity.LEFT | Gravity.TOP);
			// Replaces the plain HTML text set just above with a version whose link span is
			// clickable and opens the terms screen.
			setTextViewHTML(
					tvstatic1,
					"By clicking on the button below, you agree to the Urban Moon <a href=\"\"><u>Terms of Service</u></a>.");

			btnsignup.setBackgroundResource(R.drawable.sign_up_btn);

			tv.setTextSize(14);
			edtemailadd.setTextSize(14);
			tvgenderar.setTextSize(14);
			tvfemalear.setTextSize(14);
			tvmalear.setTextSize(14);
			tvagear.setTextSize(14);
			tvinfo.setTextSize(8);

			// Redraws the English pair from the shared flagindex. Case 0 leaves both blank, so
			// nothing looks selected until the user picks one.
			switch (flagindex) {
			case 0:
				btnmale.setBackgroundResource(R.drawable.gendar_blank);
				btnfemale.setBackgroundResource(R.drawable.gendar_blank);
				break;
			case 1:
				btnmale.setBackgroundResource(R.drawable.gendar_full);
				btnfemale.setBackgroundResource(R.drawable.gendar_blank);
				break;
			case 2:
				btnmale.setBackgroundResource(R.drawable.gendar_blank);
				btnfemale.setBackgroundResource(R.drawable.gendar_full);
				break;
			}
		

		} else {

			tv.setText("الخطوة الأخيرة");
			edtemailadd.setGravity(Gravity.RIGHT);
			tvage.setVisibility(View.INVISIBLE);
			tvagear.setVisibility(View.VISIBLE);

			tvgenderar.setVisibility(View.VISIBLE);
			tvgender.setVisibility(View.INVISIBLE);

			 linar.setVisibility(View.VISIBLE);
			 linen.setVisibility(View.GONE);

			edtemailadd.setHint("البريد الإلكتروني* ");
			tvgenderar.setHint("الجنس");
			tvfemale.setHint("أنثى");
			tvmale.setHint("ذكر");
			tvagear.setHint("العمر");

			tvinfo.setText("الجنس والعمر اختيارية ولكن تساعد على خلق تجربة أفضل للمستخدم");
			tvinfo.setGravity(Gravity.CENTER);

			btnsignup.setBackgroundResource(R.drawable.sign_up_btn_ar);

			tv.setTextSize(18);
			edtemailadd.setTextSize(18);
			tvgenderar.setTextSize(18);
			tvfemalear.setTextSize(18);
			tvmalear.setTextSize(18);
			tvagear.setTextSize(18);
			tvinfo.setTextSize(14);

			tvstatic1
					.setText(Html
							.fromHtml("</a>عند الضغط على الزر في الأسفل، تؤكد موافقتك لشروط وأ</u>"
									+ "<حكام إربا"
									+ "<a href=\"\"><u> مون."));
			tvstatic1.setGravity(Gravity.RIGHT | 0x35);
			setTextViewHTML(
					tvstatic1,
					"</a>عند الضغط على الزر في الأسفل، تؤكد موافقتك لشروط و"
							+ "أحكام إربان</u>"
							+ "<a href=\"\"><u> مون.");

			// Same redraw for the Arabic pair, which is the only pair visible in this branch.
			switch (flagindex) {
			case 0:
				btnmalear.setBackgroundResource(R.drawable.gendar_blank);
				btnfemalear.setBackgroundResource(R.drawable.gendar_blank);
				break;
			case 1:
				btnmalear.setBackgroundResource(R.drawable.gendar_full);
				btnfemalear.setBackgroundResource(R.drawable.gendar_blank);
				break;
			case 2:
				btnmalear.setBackgroundResource(R.drawable.gendar_blank);
				btnfemalear.setBackgroundResource(R.drawable.gendar_full);
				break;
			}
	

		}
	}

	/**
	 * Swaps one URLSpan for a ClickableSpan covering the same start, end and flags. A tap then
	 * opens Termofservices as a child of the parent TabGroupActivity under "Setting", instead of
	 * following the link's href.
	 */
	protected void makeLinkClickable(SpannableStringBuilder strBuilder,
			final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			public void onClick(View view) {
				Intent termsofserviceIntent;
				termsofserviceIntent = new Intent(globalconstant.context
						.getParent(), Termofservices.class);

				TabGroupActivity parentActivity = (TabGroupActivity) (globalconstant.context)
						.getParent();
				parentActivity
						.startChildActivity("Setting", termsofserviceIntent);

			}
		};
		strBuilder.setSpan(clickable, start, end, flags);
		// Removing the original span leaves the new ClickableSpan as the only handler for taps on
		// that range.
		strBuilder.removeSpan(span);
	}

	/**
	 * Parses the HTML, then replaces every URLSpan it contains with the in-app handler.
	 * LinkMovementMethod is required, because without it the TextView never dispatches clicks to
	 * ClickableSpans.
	 */
	protected void setTextViewHTML(SITextView text, String html) {
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(),
				URLSpan.class);
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Non-cancelable dialog built on contTab. OK sets flagforForcedClose and calls finishAll on
	 * the parent TabGroupActivity. Cancel only dismisses, leaving the screen open.
	 */
	public void openForcedCloseDailog() {
		AlertDialog.Builder alertDialogBuilder;
		alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context
				.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
				.setIcon(globalconstant.context.getResources().getDrawable(
						R.drawable.ic_appicon));

		if (globalconstant.isEnglishLanguage) {
			alertDialogBuilder
					.setView(globalconstant.getTextView(globalconstant.context,
							"Please close and open your application for viewing your reviews"));
			alertDialogBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							globalconstant.flagforForcedClose = true;
							TabGroupActivity parentreview = (TabGroupActivity) globalconstant.context
									.getParent();
							parentreview.finishAll();
						}
					});
			alertDialogBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		} else {

			alertDialogBuilder
					.setView(globalconstant
							.getTextView(globalconstant.context,
									globalconstant.context
											.getResources()
											.getString(
													R.string.forcedclose_ar)));
			alertDialogBuilder.setPositiveButton(globalconstant.context
					.getResources().getString(R.string.ok_ar),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							globalconstant.flagforForcedClose = true;
							TabGroupActivity parentreview = (TabGroupActivity) globalconstant.context
									.getParent();
							parentreview.finishAll();
						}
					});
			alertDialogBuilder.setNegativeButton(globalconstant.context
					.getResources().getString(R.string.cancel_ar),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

		}
		final AlertDialog alertDialog = alertDialogBuilder.create();

		// Button styling is applied in onShow because AlertDialog buttons only exist once the
		// dialog is shown.
		alertDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		});

		alertDialog.show();
	}

	/**
	 * Single-button message dialog whose OK label follows the current language. It is used for
	 * validation errors, server errors and network failures.
	 */
	public void openTipOftheDailog(String strmsg) {
		AlertDialog.Builder alertDialogBuilder;
		alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context
				.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
				.setIcon(globalconstant.context.getResources().getDrawable(
						R.drawable.ic_appicon));
		alertDialogBuilder.setView(globalconstant.getTextView(
				globalconstant.context, strmsg));

		if (globalconstant.isEnglishLanguage) {
			alertDialogBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		} else {
			alertDialogBuilder.setPositiveButton(
					globalconstant.context.getString(R.string.ok_ar),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		}

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
			}
		});

		alertDialog.show();
	}

	/**
	 * Variant whose OK label is always English. When flag is true, pressing OK also closes all
	 * activities through CloseAll.
	 */
	public void openTipOftheDailog(String strmsg, final boolean flag) {
		AlertDialog.Builder alertDialogBuilder;
		alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context
				.getString(R.string.App_Title));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setView(globalconstant.getTextView(
				globalconstant.context, strmsg));
		alertDialogBuilder
				.setIcon(getResources().getDrawable(R.drawable.ic_appicon))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						if (flag)
							CloseAll();
					}
				});

		final AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
			}
		});

		alertDialog.show();
	}

	/**
	 * Delegates to closeAllActivities from the base class.
	 */
	public void CloseAll() {
		closeAllActivities();
	}

	/**
	 * Runs on the postTask background thread. It sends the sign-up as a UTF-8 form POST and stores
	 * the response body in xmlString, returning nothing. The link string is built only for the log
	 * line below.
	 */
	public void postforTwitter(String APP_UDID, String USERNAME,
			String EMAIL, String GENDER, String AGE, String PASSWORD) {

		String link = globalconstant.URL_UserRegistration + "&USERNAME="
				+ USERNAME + "&EMAIL=" + EMAIL + "&GENDER=" + GENDER + "&AGE="
				+ AGE + "&APP_UDID=" + APP_UDID + "&TYPE=TW&UDID="
				+ globalconstant.device_id;
		System.err.println("Final Link..." + link);
		HttpClient httpclient = new DefaultHttpClient();
		// Posts to the base registration URL. All values travel in the form body, not in the query
		// string.
		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);

		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));

		// The picker's last entry is the text "65+", which is sent as "65" so AGE stays numeric. A
		// null or empty age is passed through unchanged.
		if (AGE != null && AGE.equalsIgnoreCase("65+")) {
			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		} else {
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		}
		nameValuePairs.add(new BasicNameValuePair("TYPE", "TW"));
		// A single space is always sent here, whatever the PASSWORD argument holds.
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", " "));
		nameValuePairs
				.add(new BasicNameValuePair("UDID", globalconstant.device_id));

		try {

			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8);
			httppost.setEntity(form);
			Log.d("myapp", "works till here. 2");
			try {
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				// xmlString is assigned only on HTTP 200. On any other status, or on any
				// request error, it is cleared, and onPostExecute reads whatever it holds.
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
			} catch (Exception ex) {

				xmlString = null;
				ex.printStackTrace();
			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} finally {
			// Runs on every path, including failures, so each call builds and releases its own
			// DefaultHttpClient.
			httpclient.getConnectionManager().shutdown();
		}

	}

	/**
	 * The progress dialog is created when the task is constructed, shown in onPreExecute and
	 * dismissed at the start of onPostExecute. The request runs in doInBackground, and all results
	 * are handled on the UI thread from the static xmlString.
	 */
	public class postTask extends AsyncTask<Void, Void, Void> {

		CustomProgressDialog pg = CustomProgressDialog.createDialog(
				globalconstant.contTab, "", "");

		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();

			pg.dismiss();

			// A null body (failed request or non-200 status) or an empty body skips parsing and
			// shows the network error message for the current language.
			if (xmlString != null && xmlString.length() > 0) {

				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);

				LikeFormBean objBean = new LikeFormBean();

				
				System.err.println("Responce code==" + objBean.getRESPONSE_CODE() + "\n Response Message.." + objBean.getRESPONSE_MESSAGE() + "\n Like count" + objBean.getTOTAL_LIKES()+"...MYREVIEWFORCLIENT.."+objBean.getMYREVIEWFORCLIENT()+"..REGID.."+objBean.getREGID()+"...FORCEDCLOSED.."+objBean.getFORCEDCLOSED());

				String restMsg = objBean.getRESPONSE_MESSAGE();
				int forceClose = -1;
				int regId = 0;
				// RESPONSE_CODE must be a numeric string. Integer.parseInt throws on null or
				// non-numeric text, unlike the optional fields below, which are null-checked
				// first.
				int restCode = Integer.parseInt(objBean.getRESPONSE_CODE());
				
				int myReviewCount = -1;
				int myActive = -1;
				
				// Defaults mark absent values: a forceClose of -1 means no forced close, and a
				// regId of 0 means nothing is stored locally.
				if (objBean.getFORCEDCLOSED() != null) {
					forceClose = Integer.parseInt(objBean.getFORCEDCLOSED());
				}

				if (objBean.getREGID() != null) {
					regId = Integer.parseInt(objBean.getREGID());
				}
				
				if (objBean.getMYREVIEW() != null) {
					myReviewCount = Integer.parseInt(objBean.getMYREVIEW());
				}
				
				if (objBean.getACTIVE() != null) {
					myActive = Integer.parseInt(objBean.getACTIVE());
				}

				// The order matters. Code 1 (error) wins first, forced close is checked before
				// success, and any other code with no forced close does nothing beyond dismissing
				// the progress dialog. For example, a response with code 0 and FORCEDCLOSED "1"
				// takes the forced-close branch and never navigates to MyAccount.
				if (restCode == 1) {
					if (globalconstant.isEnglishLanguage) {
						openTipOftheDailog(objBean.getRESPONSE_MESSAGE());
					} else {
						openTipOftheDailog(objBean.getRESPONSE_MESSAGE_AR());
					}

				} else if (forceClose == 1) {
					// Records the forced-close state locally, saves the registration when the
					// server returned an id, then asks the user to restart.
					globalconstant.dbhelper.updateForceclose("1");
					if (regId != 0) {
						globalconstant.dbhelper.InsertRegistrationInfo(
								objBean.getREGID(), objBean.getUSERNAME(),
								objBean.getEMAIL_ADD(), objBean.getGENDER(),
								objBean.getAGE(), String
										.valueOf(globalconstant.splash_obj.getAppID()), "UM",
								"", objBean.getMYRATING(), objBean.getMYREVIEW(),
								getApplicationContext());
					}

					openForcedCloseDailog();

				} else if (restCode == 0) {
					// On success, a missing or zero REGID skips the local insert, but the toast,
					// analytics and navigation still run.
					if (regId != 0) {
						globalconstant.dbhelper.InsertRegistrationInfo(
								objBean.getREGID(), objBean.getUSERNAME(),
								objBean.getEMAIL_ADD(), objBean.getGENDER(),
								objBean.getAGE(), String
										.valueOf(globalconstant.splash_obj.getAppID()), "UM",
								"", objBean.getMYRATING(), objBean.getMYREVIEW(),
								getApplicationContext());
					}

					if (globalconstant.isEnglishLanguage) {
						String toastmsg = objBean.getRESPONSE_MESSAGE();
						globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
					} else {
						String toastmsg = objBean.getRESPONSE_MESSAGE_AR();
						globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
					}
					// Reads the static age set by the sign-up click. "65+" becomes 65, and an
					// empty age, when the picker was never opened, is not reported.
					if (TwitterLoginScreen_FromSetting_New.age != null
							&& TwitterLoginScreen_FromSetting_New.age.length() > 0) {

						if (TwitterLoginScreen_FromSetting_New.age
								.equalsIgnoreCase("65+")) {

							FlurryAgent.setAge(65);
						} else {
							FlurryAgent.setAge(Integer
									.parseInt(TwitterLoginScreen_FromSetting_New.age));
						}
					}
					// "M" maps to 0 and "F" maps to 1. The empty gender sent when no button was
					// tapped matches neither and sets nothing.
					if (TwitterLoginScreen_FromSetting_New.gender != null) {

						if (TwitterLoginScreen_FromSetting_New.gender
								.equalsIgnoreCase("M")) {
							FlurryAgent.setGender((byte) 0);
						}
						if (TwitterLoginScreen_FromSetting_New.gender
								.equalsIgnoreCase("F")) {
							FlurryAgent.setGender((byte) 1);
						}
					}
					
					if(globalconstant.isFlurry)
					{
						Map<String, String> hashalanbtn = new HashMap<String, String>();
						hashalanbtn
								.put("TW", TwitterLoginScreen_FromSetting_New.uname);
						FlurryAgent.logEvent("SignUp",
								hashalanbtn);
					}
					
					if(globalconstant.isGoogleAnalytics)
					{
						UrbanMoonApplication.googleAnalyticsHashLog("SignUp", "TW", TwitterLoginScreen_FromSetting_New.uname, null);
					}

					// globalconstant.context is this screen, set in onCreate and onResume. This
					// screen is finished, then MyAccount is started as a child of the same
					// TabGroupActivity under "Setting".
					globalconstant.context.finish();

					Intent i = new Intent(globalconstant.context.getParent(),
							MyAccount.class);

					TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
							.getParent();
					parentActivity.startChildActivity("Setting", i);

				}
			} else {
				String strMsg = getResources().getString(R.string.network_en);

				if (!globalconstant.isEnglishLanguage) {
					strMsg = getResources().getString(R.string.network_ar);
				}

				openTipOftheDailog(strMsg);

			}

		}

		/**
		 * Passes the static inputs to postforTwitter. The result comes back through xmlString, not
		 * the return value.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			
			postforTwitter(String.valueOf(appid), uname, email, gender, age, passwrd);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Non-cancelable so the user cannot leave while the request is in flight and before
			// onPostExecute acts on the result.
			pg.setCancelable(false);
			pg.show();
		}

	}

	@Override
	protected void onDestroy() {
		// Pairs with registerBaseActivityReceiver in onCreate.
		unRegisterBaseActivityReceiver();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		globalconstant.IsSetting = false;
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Twitter Registration View");
		// Re-points the shared context at this screen, since another activity may have replaced it
		// while this one was paused. The language icon is re-synced because the global language
		// flag can change on other screens.
		globalconstant.context = this;
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
	}
	@Override
	protected void onStart() {
	 super.onStart();
	 // The Flurry session opened here is closed in onStop under the same isFlurry check.
	 if(globalconstant.isFlurry)
{
	 FlurryAgent.onStartSession(this,
	 globalconstant.flurryAPIKey);
}
	}
	
	@Override
	protected void onStop() {
	 super.onStop();
	 if(globalconstant.isFlurry)
	 {
	 FlurryAgent.onEndSession(this);
	 }
	if(globalconstant.isGoogleAnalytics)
		{
		EasyTracker.getInstance(getApplicationContext()).activityStop(this);		
		}
	}

}
