/*
 * Runs the sign-in screen inside a tab group, offering email and password login, Facebook and
 * Twitter login, a forgot-password dialog and a resend-verification mail. Each server call is a
 * form POST made by a method such as logincheck, regtoserver, ForgotPassword or sendMeEmailAgain,
 * running in the doInBackground of an AsyncTask. That method stores the reply in xmlString, and
 * onPostExecute then parses it through LikeFormHandler into the static LikeFormBean fields. The
 * flagUM, flagFB and flagTW flags must be set before a task starts, because the tasks read them to
 * choose the login type and the outcome. Many steps also go through the shared
 * globalconstant.context, which onCreate and onResume point at this screen. setText and
 * setFontFaceTypeToViews re-apply labels and fonts whenever the language changes.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.facebook.android.Util;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.Twitter.TwitterApp;
import com.si.urbanMoon.Twitter.TwitterSession;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.facebook.FacebookConnector;
import com.si.urbanMoon.facebook.SessionEvents;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.json.JSONObject;

/**
 * This Class is use For Login Screen.
 * 
 */
@TargetApi(11)
public class LoginScreen extends HeaderFooter {
	// UI
	private ImageButton langBtn, imgbtnchangelangArabic;
	ImageButton imgbtnback;
	ImageView btnfacebooklogin, btntwitterlogin;
	SIButton btnsignup, btnlogin;
	SITextView tvforgotpwd, tvOr, tvtext, textView5, textView6;
	SIEditText edtemailid, edtpassword, edtusername;
	SITextView tvlogin,statictv;
	SITextView tvtitleHeader;
	LinearLayout linforgotpass;
	/*
	 * Go back on Main screen..
	 */
	private ImageView imgViewBackEn;
	private ImageView imgViewBackAr;
	/**
	 * Google Analytics SDK
	 */
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

	/**
	 * Twitter Login view
	 */
	public static TwitterApp mTwitter;
	/**
	 * Only one of these three login-path flags is set at a time. Each click handler sets its own
	 * flag and clears the other two, and LoginSuccessfully, regtoserver and FBTweetLoginAsync read
	 * them later to pick the path. They are static, so their values outlive this activity
	 * instance.
	 */
	public static boolean flagTW = false;
	public static boolean flagFB = false;
	public static boolean flagUM = false;
	public static boolean flagtwitterrequiredReg = true;
	/**
	 * Twitter Account status.. Connected of Disconnected.
	 */
	static TwitterSession twitterSession;
	/**
	 * Holds the single message or progress dialog. openMessageDailog replaces it on every call,
	 * and closeCustomDialog dismisses it only while mIsDialogAlreadyDisplaying is true.
	 */
	Dialog customDialog = null;
	/**
	 * Holds the body of the latest HTTP reply. Each service method sets it to "" before posting,
	 * so it is still empty after a non-200 status or an exception, and every onPostExecute treats
	 * an empty value as the network-error case.
	 */
	String xmlString;
	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_SECRET_KEY";
	private SharedPreferences prefs;
	/**
	 * Facebook variables.
	 */
	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private static final String FACEBOOK_PERMISSION = "publish_stream,email,user_birthday";
	private FacebookConnector facebookConnector;
	private Facebook facebook;
	private AsyncFacebookRunner mAsyncRunner;

	/**
	 * These are static login values that the click handlers, FBInfo and LoginSuccessfully fill in,
	 * and that the background tasks read when they build their POST forms. Because they are
	 * static, one login attempt's values stay in place for the next attempt unless something
	 * overwrites them.
	 */
	static String APP_UDID = "", EMAIL_ADD = "", PASSWORD = "", GENDER = "",
			TYPE = "", CLIENTID = "", CLIENTCATID = "", VERSIONNO = "",
			USERNAME = "", fbEmail = "", fbbirthday = "",twloginname = "",fbUsername = "";
			
	/**
	 * AGE is set in FBInfo as a year difference from the Facebook birthday, and LoginSuccessfully
	 * clears it to "" on the Twitter path.
	 */
	String AGE = "";
	boolean flagLoginFBForOnetime = true;
	/**
	 * Holds the address that ForgotAsync and sendmemailAgainAsync send. It is assigned just before
	 * either task starts, because the background method reads it rather than taking it as an
	 * argument.
	 */
	static String forgotMailID;
	static TabGroupActivity parentreview;
	/**
	 * This flag is true from customDialog.show() until the dialog is dismissed through its OK
	 * button or through closeCustomDialog.
	 */
	boolean mIsDialogAlreadyDisplaying=false;
	private Typeface fontface=null;
	/**
	 * Oncreate method for Login Screen.
	 * 
	 */
	@Override
	@TargetApi(11)
	public void onCreate(Bundle savedInstanceState) {
		
		// The login layout is inflated into the lldata container, so that view must exist once
		// super.onCreate has returned.
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.loginscreen, vg);
		// Later steps use globalconstant.context as their activity: dialogs, tab navigation
		// through getParent() and finish(). It must therefore point at this screen before any
		// listener fires. onResume resets it because other screens overwrite it.
		globalconstant.context = LoginScreen.this;
		/**
		 * Google Analytics
		 */
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(
				R.string.ga_trackingId));
		UrbanMoonApplication.googleAnalyticsSendScreenName("Login View");
		globalconstant.flagfromsettingfotwitter = false;
		// The receiver registered here is unregistered in onDestroy, so the two calls stay paired
		// across the activity's lifetime.
		registerBaseActivityReceiver();
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.INVISIBLE);
		statictv = (SITextView) findViewById(R.id.statictv);
		tvlogin = (SITextView) findViewById(R.id.tvlogin);
		
		tvOr = (SITextView) findViewById(R.id.tvOr);
		tvtext = (SITextView) findViewById(R.id.tvtext);
		textView5 = (SITextView) findViewById(R.id.textView5);
		textView6 = (SITextView) findViewById(R.id.textView6);
		btnfacebooklogin = (ImageView) findViewById(R.id.btnfacebooklogin);
		btntwitterlogin = (ImageView) findViewById(R.id.btntwitterlogin);
		btnsignup = (SIButton) findViewById(R.id.btnsignup);
		btnlogin = (SIButton) findViewById(R.id.btnlogin);
		edtemailid = (SIEditText) findViewById(R.id.edtemailid);
		edtpassword = (SIEditText) findViewById(R.id.edtpassword);
		edtusername =(SIEditText)findViewById(R.id.edtusername);
		
		tvforgotpwd = (SITextView) findViewById(R.id.tvforgotpwd);
		linforgotpass = (LinearLayout) findViewById(R.id.linforgotpass);
		/**
		 * Go back on Main screen.
		 */
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		/**
		 * App id
		 */
		APP_UDID = String.valueOf(globalconstant.splash_obj.getAppID());
		// Applies the current language's visibility, labels and fonts before any listener can run.
		setText();
		// Switches from English to Arabic. When English is active, it stores language 1, loads the
		// Arabic fonts and sets the Arabic title. When Arabic is already active, only the button
		// visibility changes before setText re-applies the labels. changeTitle then updates the
		// main screen header.
		langBtn.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {
					UrbanMoonApplication.googleAnalyticsHashLog(
							"LanguageBtnPressed", null, null, null);
				}
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					globalconstant.splash_obj.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.login_ar));
					imgbtnchangelangArabic
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
				}
				
				setText();
				globalconstant.mainscreen.changeTitle();
			}
		});
		// This is the mirror of the handler above. It moves from Arabic to English, stores
		// language 0, loads the English fonts and title, and then refreshes the labels the same
		// way.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {
					UrbanMoonApplication.googleAnalyticsHashLog(
							"LanguageBtnPressed", null, null, null);
				}
				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					globalconstant.splash_obj.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.login_en));
					langBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
				
				setText();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Both back arrows do the same thing: they clear the advertisement flag, show the tab bar
		// again and finish this child. setText keeps only the arrow for the current language
		// visible.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				LoginScreen.this.finish();
			}
		});
		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				LoginScreen.this.finish();
			}
		});
		tvforgotpwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ForgotDialog();

			}
		});
		// The version list is loaded once at creation. The login click reads the versionNumber of
		// element 0 into VERSIONNO only when the list is not null.
		globalconstant.version_List = globalconstant.dbhelper.getversion();
		btnlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (globalconstant.isNetworkAvailable(globalconstant.context)) {
					if (globalconstant.version_List != null) {
						VERSIONNO = String
								.valueOf(globalconstant.version_List
										.get(0).versionNumber);
					}
					EMAIL_ADD = edtemailid.getText().toString().trim();
					PASSWORD = edtpassword.getText().toString().trim();
					if (EMAIL_ADD != null && EMAIL_ADD.length() > 0) {

						if (isEmailValid(EMAIL_ADD)) {
							if (PASSWORD != null && PASSWORD.length() > 0) {
								// Marks this as an email/password login, so any later code that
								// branches on the flags does not treat it as a social login.
								flagUM = true;
								flagFB = false;
								flagTW = false;
								// From API 11 on, the task runs on the shared thread pool rather
								// than the default serial executor, so one queued task cannot hold
								// it back. Older devices use plain execute().
								if (Build.VERSION.SDK_INT >= 11) {
									new loginChekAsync().executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											(Void[]) null);
								} else {
									new loginChekAsync().execute((Void[]) null);
								}

							} else {
								openMessageDailog(

										globalconstant.isEnglishLanguage ? getResources()
												.getString(
														R.string.alert_passwordempty_en)
												: getResources()
														.getString(
																R.string.alert_passwordempty_ar),
										false, false);
							}
						} else {
							openMessageDailog(
									globalconstant.isEnglishLanguage ? getResources()
											.getString(
													R.string.alert_useremailinvalid_en)
											: getResources()
													.getString(
															R.string.alert_useremailinvalid_ar),
									false, false);
						}

					} else {
						openMessageDailog(
								globalconstant.isEnglishLanguage ? getResources()
										.getString(
												R.string.alert_useremailempty_en)
										: getResources()
												.getString(
														R.string.alert_useremailempty_ar),
								false, false);
					}

				} else {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? getResources()
									.getString(R.string.network_en)
									: getResources()
											.getString(R.string.network_ar),
							false, false);
				}
			}
		});

		// TwitterApp is given the hosting tab-group activity rather than this child, presumably so
		// that its authorization UI has a top-level activity to attach to.
		mTwitter = new TwitterApp(getParent(), twitter_consumer_key,
				twitter_secret_key);
		/**
		 * Facebook Login
		 */
		facebook = new Facebook(FACEBOOK_APPID);

		// The connector asks for the three permissions in FACEBOOK_PERMISSION. The click handler
		// checks the session on the connector's own Facebook object, while the logout steps use
		// both that object and the separate facebook field.
		facebookConnector = new FacebookConnector(FACEBOOK_APPID, getParent(),
				getParent(), new String[] { FACEBOOK_PERMISSION });
		mAsyncRunner = new AsyncFacebookRunner(facebook);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// twitterSession is used to reset the stored Twitter token when the server rejects a
		// Twitter login or reports the user as not registered.
		twitterSession = new TwitterSession(this);

		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		/**
		 * Facebook Login
		 */
		btnfacebooklogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flagTW = false;
				flagUM = false;
				if (globalconstant.isNetworkAvailable(globalconstant.context)) {

					if (facebookConnector.getFacebook().isSessionValid()) {
						flagFB = true;
						FBInfo();
						LoginSuccessfully();
					} else {
						SessionEvents.AuthListener listener = new SessionEvents.AuthListener() {
							@Override
							public void onAuthSucceed() {
								flagFB = true;
								FBInfo();
								LoginSuccessfully();
							}
							@Override
							public void onAuthFail(String error) {
								if (facebook != null) {
									try {
										facebook.logout(globalconstant.context);
										Bundle b = new Bundle();
										b.putString("method",
												"auth.expireSession");
										facebook.request(b);
										facebook.setAccessToken(null);
										facebook.setAccessExpires(0);
										facebookConnector.logout();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								String toastmsg = "Login failed";

								openMessageDailog(toastmsg, false, false);
							}
						};
						// Clearing earlier listeners first means that repeated taps leave only one
						// listener registered. Otherwise one successful login would start several
						// FBTweetLoginAsync tasks.
						SessionEvents.removeAllAuthListener();
						SessionEvents.addAuthListener(listener);
						facebookConnector.login();
					}
				} else {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? getResources()
									.getString(R.string.network_en)
									: getResources()
											.getString(R.string.network_ar),
							false, false);
				}
			}
		});
		/**
		 * Twitter Login
		 */
		btntwitterlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.flagfromsettingfotwitter = false;
				flagFB = false;
				flagUM = false;
				if (globalconstant.isNetworkAvailable(LoginScreen.this)) {
			if (mTwitter.hasAccessToken()) {
						flagTW = true;
						LoginSuccessfully();
					} else {
						mTwitter.authorize();
						flagTW = true;
						if(globalconstant.flagtwitter){
						LoginSuccessfully();}
					}
				} else {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? getResources()
									.getString(R.string.network_en)
									: getResources()
											.getString(R.string.network_ar),
							false, false);
				}
			}
		});
		// Opens the sign-up screen as a new child of the tab group under the id "Home". The cast
		// needs the parent of globalconstant.context to be a TabGroupActivity.
		btnsignup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent map = new Intent(globalconstant.context.getParent(),Signup.class);
				TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
						.getParent();
				parentActivity.startChildActivity("Home", map);
			}
		});
		
		
	}

	/**
	 * Set label Text according to Language.
	 */
	public void setText(){

		// Only one language button and one back arrow are visible at a time. Both language buttons
		// get the same drawable, which is the icon of the other language. For example, in English
		// both show language_arabic, which is what a tap switches to.
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}
		// setFontFaceTypeToViews is called first so that the new text appears in the right
		// typeface and size. The English labels are string literals, while the Arabic ones mix
		// resources and literals.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvOr.setText("Or");
			tvtext.setText("Log in with your Urban Moon account:");
			edtemailid.setHint("Email address");
			edtpassword.setHint("Password");
			btnlogin.setText("Log in");
			String htmlstr = "Forgot Password?";
			tvforgotpwd.setText(Html.fromHtml(htmlstr));
			textView5.setText("Don't have an account?");
			btnsignup.setText(getString(R.string.sign_up_en));
		} else {
			setFontFaceTypeToViews(1);
			tvOr.setText("أو");
			tvtext.setText(getResources().getString(
					R.string.loginwithyoururbanmoonaccount_ar));
			edtemailid.setHint("البريد الإلكتروني");
			edtpassword.setHint("كلمة السر");
			String htmlstr = "نسيت كلمة السر؟";
			tvforgotpwd.setText(Html.fromHtml(htmlstr));
			btnlogin.setText(getString(R.string.login_ar));
			textView5.setText("ليس لديك حساب؟");
			btnsignup.setText(getString(R.string.sign_up_ar));
		}

	}

	/**
	 * Reads the Facebook profile data into the login fields.
	 */
	public void FBInfo() {
		// Parses the stored Facebook login data as JSON and reads email, name, birthday (in
		// MM/dd/yyyy form) and gender, in that order. Any missing key or unparsable date throws,
		// and the catch swallows it. Fields assigned before the failure keep their new values, and
		// the rest keep whatever they held before.
		try {

			JSONObject json = Util.parseJson(facebookConnector
					.getFacebookLoginData());
			fbEmail = json.getString("email");
			fbUsername = json.getString("name");
			USERNAME = fbUsername;
			fbbirthday = json.getString("birthday");
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date now = new Date();
			Date date = sdf.parse(fbbirthday);
			// The age counts calendar years only. A birthday of 12/31 of year Y−25, read at any
			// point in year Y, gives AGE "25", whether or not the birthday has passed.
			AGE = String.valueOf(getAgeInYears(date));
			GENDER = json.getString("gender");
			// Any gender other than "male" (case ignored) becomes "F". For example, "Male" gives
			// "M" and "female" gives "F".
			if (GENDER.equalsIgnoreCase("male")) {
				GENDER = "M";
			} else {
				GENDER = "F";
			}
			EMAIL_ADD = fbEmail;
			flagLoginFBForOnetime = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * web Services for login check..
	 */
	public void logincheck(String APP_UDID, String EMAIL_ADD, String PASSWORD,
			String CLIENTID, String CLIENTCATID, String VERSIONNO) {

		// This runs on a background thread from loginChekAsync.doInBackground. Clearing xmlString
		// first makes an empty value after the call the sign of failure.
		xmlString = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserLogin);

		// The password is masked so it does not end up in the log.
		String logincheck = globalconstant.URL_UserLogin + "ACTION="
				+ "check_login" + "&EMAIL_ADD=" + EMAIL_ADD + "&APP_UDID="
				+ APP_UDID + "&TYPE=" + "UM" + "&UDID="
				+ globalconstant.device_id + "&PASSWORD=" + "****"
				+ "&CLIENTID=" + CLIENTID + "&CLIENTCATID=" + CLIENTCATID
				+ "&VERSIONNO=" + VERSIONNO + "&USERNAME=";
		System.err.println("um- ws request (login check)..." + logincheck);
		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);

		// The server sees the ten form fields below. TYPE is always "UM" and USERNAME is always
		// empty on this path.
		nameValuePairs.add(new BasicNameValuePair("ACTION", "check_login"));
		nameValuePairs.add(new BasicNameValuePair("EMAIL_ADD", EMAIL_ADD));
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", PASSWORD));
		nameValuePairs.add(new BasicNameValuePair("TYPE", "UM"));
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("UDID",
				globalconstant.device_id));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", CLIENTID));
		nameValuePairs.add(new BasicNameValuePair("CLIENTCATID", CLIENTCATID));
		nameValuePairs.add(new BasicNameValuePair("VERSIONNO", VERSIONNO));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", ""));
		UrlEncodedFormEntity form;
		try {
			// The form is encoded as UTF-8, so Arabic or other non-ASCII input reaches the server
			// intact. The outer catch only handles an unsupported encoding.
			form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			try {
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				// Only HTTP 200 reads the body into xmlString. Any other status closes the content
				// stream to free the connection and throws. The catch below then leaves xmlString
				// empty.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					// toString() decodes the bytes with the platform default charset.
					xmlString = out.toString();
					System.out.println("um- response (login check) ..."
							+ xmlString);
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
		}

	}

	/*
	 * Popup Dialog for simple Send Email again to user.
	 */
	@TargetApi(11)
	public void openEmailmeDailog(String msg) {
		// Shown for response code 8. It is non-cancelable and is built on globalconstant.contTab.
		// OK only closes it. The second button reads the address from the login email field, not
		// from a separate input, checks it the same way as login, and starts sendmemailAgainAsync.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context
				.getString(R.string.App_Title));

		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setIcon(globalconstant.context.getResources()
				.getDrawable(R.drawable.ic_appicon));
		alertDialogBuilder.setView(globalconstant.getTextView(
				globalconstant.contTab, msg));
		if (globalconstant.isEnglishLanguage) {
			alertDialogBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			alertDialogBuilder.setNegativeButton("Send Email Again",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							forgotMailID = "";
							forgotMailID = edtemailid.getText().toString();

							// Sending again needs a non-empty, well-formed address. For example,
							// an empty field shows the email-empty alert and starts no request.
							if (forgotMailID != null && forgotMailID.length() > 0) {
								if (isEmailValid(forgotMailID)) {

									if (Build.VERSION.SDK_INT >= 11) {
										new sendmemailAgainAsync()
												.executeOnExecutor(
														AsyncTask.THREAD_POOL_EXECUTOR,
														(Void[]) null);
									} else {
										new sendmemailAgainAsync()
												.execute((Void[]) null);
									}
									dialog.dismiss();
								} else {

									openMessageDailog(
											globalconstant.isEnglishLanguage ? getResources()
													.getString(
															R.string.alert_useremailinvalid_en)
													: getResources()
															.getString(
																	R.string.alert_useremailinvalid_ar),
											false, false);
									dialog.cancel();
								}

							} else {
								openMessageDailog(
										globalconstant.isEnglishLanguage ? getResources()
												.getString(
														R.string.alert_useremailempty_en)
												: getResources()
														.getString(
																R.string.alert_useremailempty_ar),
										false, false);
							}
						}
					});
		} else {
			alertDialogBuilder.setPositiveButton(
					globalconstant.context.getResources().getString(
							R.string.ok_ar),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			// The Arabic branch builds the same two buttons with Arabic labels, and its send-again
			// button follows the same validation path.
			alertDialogBuilder.setNegativeButton("إعادة الأرسال ",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							forgotMailID = "";
							forgotMailID = edtemailid.getText().toString();
							if (forgotMailID != null && forgotMailID.length() > 0) {
								if (isEmailValid(forgotMailID)) {
									if (Build.VERSION.SDK_INT >= 11) {
										new sendmemailAgainAsync()
												.executeOnExecutor(
														AsyncTask.THREAD_POOL_EXECUTOR,
														(Void[]) null);
									} else {
										new sendmemailAgainAsync()
												.execute((Void[]) null);
									}
									dialog.dismiss();
								} else {
									openMessageDailog(
											globalconstant.isEnglishLanguage ? getResources()
													.getString(
															R.string.alert_useremailinvalid_en)
													: getResources()
															.getString(
																	R.string.alert_useremailinvalid_ar),
											false, false);
								}

							} else {
								openMessageDailog(
										globalconstant.isEnglishLanguage ? getResources()
												.getString(
														R.string.alert_useremailempty_en)
												: getResources()
														.getString(
																R.string.alert_useremailempty_ar),
										false, false);
							}
						}
					});

		}

		// The button fonts and sizes are set in onShow because the positive and negative buttons
		// of an AlertDialog only exist once it has been shown.
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		});
		alertDialog.show();
	}

	/*
	 * Popup Dialog for Force Close session...
	 */
	public void openForcedCloseDailog() {
		// Non-cancelable alert asking the user to restart the app. OK calls finishAll on the tab
		// group that hosts this screen. Any exception from that, such as a parent that is not a
		// TabGroupActivity, is printed and swallowed, and Cancel only closes the alert.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				globalconstant.contTab);
		alertDialogBuilder.setTitle(globalconstant.context
				.getString(R.string.App_Title));

		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setIcon(globalconstant.context.getResources()
				.getDrawable(R.drawable.ic_appicon));
		if (globalconstant.isEnglishLanguage) {
			alertDialogBuilder.setView(globalconstant
					.getTextView(
							globalconstant.contTab,
							"Please close and open your application for viewing your reviews"));
			alertDialogBuilder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							try {
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								parentActivity.finishAll();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			alertDialogBuilder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		} else {
			alertDialogBuilder.setView(globalconstant.getTextView(
					globalconstant.contTab, globalconstant.context
							.getResources().getString(R.string.forcedclose_ar)));
			alertDialogBuilder.setPositiveButton(
					globalconstant.context.getResources().getString(
							R.string.ok_ar),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							try {
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
										.getParent();
								parentActivity.finishAll();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			alertDialogBuilder.setNegativeButton(
					globalconstant.context.getResources().getString(
							R.string.cancel_ar),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
		}

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		});
		alertDialog.show();
	}

	/**
	 * Sends the Facebook or Twitter login to the server.
	 */
	public void LoginSuccessfully() {
		// Caches the hosting tab group and starts FBTweetLoginAsync for whichever social flag is
		// set. The Facebook and Twitter click handlers clear each other's flag, so a single click
		// starts one task.
		parentreview = (TabGroupActivity) globalconstant.context.getParent();
		if (flagFB) {
			// TYPE is set here, but regtoserver builds its TYPE field from flagFB itself.
			// EMAIL_ADD is refilled from fbEmail so that FBInfo's result is the address sent.
			TYPE = "FB";
			EMAIL_ADD = fbEmail;
			if (Build.VERSION.SDK_INT >= 11) {
				new FBTweetLoginAsync().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
			} else {
				new FBTweetLoginAsync().execute((Void[]) null);
			}
		}
		if (flagTW) {
			// Twitter has no email or birthday here, so EMAIL_ADD and AGE are cleared and GENDER
			// keeps its earlier value. USERNAME becomes the Twitter login name.
			USERNAME = mTwitter.getLoginname();
			EMAIL_ADD = "";
			AGE = "";
			if (Build.VERSION.SDK_INT >= 11) {
				new FBTweetLoginAsync().executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
			} else {
				new FBTweetLoginAsync().execute((Void[]) null);
			}
		}
	}

	/**
	 * Async task for get Information of FB and Twitter..
	 * */
	public class FBTweetLoginAsync extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();
			// An empty reply (non-200, an exception, or no response) falls through to the
			// network-error message at the end.
			if (xmlString != null && xmlString.length() > 0) {
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean bean = new LikeFormBean();
				// LikeFormHandler writes the parsed fields into static LikeFormBean getters, which
				// is why the local bean instance is not read. A RESPONSE_CODE that is missing or
				// not numeric makes parseInt throw. The optional numeric fields fall back to -1 or
				// 0 when absent.
				int responseCode = Integer.parseInt(LikeFormBean
						.getRESPONSE_CODE());
				String messageE = LikeFormBean.getRESPONSE_MESSAGE();
				int forceClose = -1;
				int regId = 0;
				int myreview = 0;
				if (LikeFormBean.getFORCEDCLOSED() != null) {
					 forceClose = Integer.parseInt(LikeFormBean.getFORCEDCLOSED());
				}
				if (LikeFormBean.getREGID() != null) {
					regId = Integer.parseInt(LikeFormBean.getREGID());
				}
				if (LikeFormBean.getMYREVIEW() != null) {
					myreview = Integer.parseInt(LikeFormBean.getMYREVIEW());
				}
				// Branches are tried in this order: a Twitter user unknown to the server, any
				// other code 1, forced close, and then code 0 as success. FORCEDCLOSED is only
				// checked when the code is not 1. For example, code 0 with FORCEDCLOSED "1" takes
				// the forced-close branch and does not open the review screen. The message must
				// equal "User Not Yet Register! " (trailing space included) apart from case.
				if (responseCode == 1
						&& flagTW
						&& LikeFormBean.getRESPONSE_MESSAGE().equalsIgnoreCase(
								"User Not Yet Register! ")) {

					// The stored Twitter token is dropped, and TwitterLoginScreen is opened with
					// the Twitter login name so that the user can register there.
					twitterSession.resetAccessToken();
					Intent review11 = new Intent(
							globalconstant.context.getApplicationContext(),
							TwitterLoginScreen.class);
					TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
							.getParent();
					review11.putExtra("username", USERNAME);
					// This child is finished first, and the tab group then starts the next child
					// in its place.
					globalconstant.context.finish();
					parentActivity.startChildActivity("Twitter Login", review11);
				}

				else if (responseCode == 1) {
					if (globalconstant.isEnglishLanguage) {
						openMessageDailog(LikeFormBean.getRESPONSE_MESSAGE(), false, false);
					} else {
						openMessageDailog(LikeFormBean.getRESPONSE_MESSAGE_AR(), false,false);
					}

					// A rejected social login also logs the user out of that provider, so the next
					// tap starts a fresh authorization instead of reusing the rejected session.
					if (flagFB) {
						try {
							flagLoginFBForOnetime = true;
							facebook.logout(globalconstant.context);
							Bundle b = new Bundle();
							b.putString("method", "auth.expireSession");
							facebook.request(b);
							facebook.setAccessToken(null);
							facebook.setAccessExpires(0);

							facebookConnector.logout();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (flagTW) {
						twitterSession.resetAccessToken();
					}
				} else if (forceClose == 1) {
					// The forced-close state is recorded locally before the dialog appears. The
					// registration is stored only when the server returned a non-zero REGID.
					globalconstant.dbhelper.updateForceclose("1");
					if (regId != 0) {
						// The stored login type is "FB" when flagFB is set, and "TW" otherwise.
						if (flagFB) {
							globalconstant.dbhelper.InsertRegistrationInfo(
									LikeFormBean.getREGID(),
									LikeFormBean.getUSERNAME(),
									LikeFormBean.getEMAIL_ADD(),
									LikeFormBean.getGENDER(),
									LikeFormBean.getAGE(),
									String.valueOf(globalconstant.splash_obj
											.getAppID()), "FB", "",
									LikeFormBean.getMYRATING(),LikeFormBean.getMYREVIEW(),getApplicationContext());
						} else {
							globalconstant.dbhelper.InsertRegistrationInfo(
									LikeFormBean.getREGID(),
									LikeFormBean.getUSERNAME(),
									LikeFormBean.getEMAIL_ADD(),
									LikeFormBean.getGENDER(),
									LikeFormBean.getAGE(),
									String.valueOf(globalconstant.splash_obj
											.getAppID()), "TW", "",
									LikeFormBean.getMYRATING(),LikeFormBean.getMYREVIEW(),getApplicationContext());
						}

					}
					openForcedCloseDailog();
				} else if (responseCode == 0) {
					if (regId != 0) {
						if (flagFB) {
							// On success the stored user name is the local USERNAME (the Facebook
							// name or Twitter login), not the name in the reply.
							globalconstant.dbhelper.InsertRegistrationInfo(
									LikeFormBean.getREGID(), USERNAME,
									LikeFormBean.getEMAIL_ADD(),
									LikeFormBean.getGENDER(),
									LikeFormBean.getAGE(),
									String.valueOf(globalconstant.splash_obj
											.getAppID()), "FB", "",
									LikeFormBean.getMYRATING(),LikeFormBean.getMYREVIEW(),getApplicationContext());
						} else {
							globalconstant.dbhelper.InsertRegistrationInfo(
									LikeFormBean.getREGID(), USERNAME,
									LikeFormBean.getEMAIL_ADD(),
									LikeFormBean.getGENDER(),
									LikeFormBean.getAGE(),
									String.valueOf(globalconstant.splash_obj
											.getAppID()), "TW", "",
									LikeFormBean.getMYRATING(),LikeFormBean.getMYREVIEW(),getApplicationContext());
						}
					}
					flagLoginFBForOnetime = false;
					if (flagFB) {
						if (globalconstant.isFlurry) {
							HashMap<String, String> hashacatviewed = new HashMap<String, String>();
							hashacatviewed.put("TW",
									LikeFormBean.getUSERNAME());
							FlurryAgent.logEvent("User Login", hashacatviewed);
						}
						if (globalconstant.isGoogleAnalytics) {
							UrbanMoonApplication.googleAnalyticsHashLog(
									"User Login", "TW",
									LikeFormBean.getUSERNAME(), null);
						}
					}
					if (flagTW) {
						if (globalconstant.isFlurry) {
							HashMap<String, String> hashacatviewed = new HashMap<String, String>();
							hashacatviewed.put("FB",
									LikeFormBean.getUSERNAME());
							FlurryAgent.logEvent("User Login", hashacatviewed);
						}
						if (globalconstant.isGoogleAnalytics) {
							UrbanMoonApplication.googleAnalyticsHashLog(
									"User Login", "FB",
									LikeFormBean.getUSERNAME(), null);
						}
					}
					// Age and gender are passed to Flurry whenever the reply contains them. An AGE
					// that is not an integer makes parseInt throw. "M" maps to 0 and "F" to 1, and
					// any other gender leaves Flurry's value unchanged.
					if (LikeFormBean.getAGE() != null) {
						FlurryAgent.setAge(Integer.parseInt(LikeFormBean
								.getAGE()));
					}
					if (LikeFormBean.getGENDER() != null) {
						if (LikeFormBean.getGENDER().equalsIgnoreCase("M")) {
							FlurryAgent.setGender((byte) 0);
						}
						if (LikeFormBean.getGENDER().equalsIgnoreCase("F")) {
							FlurryAgent.setGender((byte) 1);
						}
					}
					// This child is finished before the review screen starts, so the back button
					// from reviews does not return to login.
					globalconstant.context.finish();
					Intent review11 = new Intent(globalconstant.context.getApplicationContext(),
                            ReviewClass.class);
					TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context
							.getParent();
					parentActivity.startChildActivity("Twitter Login", review11);
				}

			} else {
				flagLoginFBForOnetime = true;
				openMessageDailog(
						globalconstant.isEnglishLanguage ? getResources()
								.getString(R.string.network_en)
								: getResources()
										.getString(R.string.network_ar),
						false, false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The version sent is the versionNumber of element 0, read directly from version_List,
			// not the VERSIONNO field. All the other values come from the static fields that
			// LoginSuccessfully just set.
			regtoserver(APP_UDID, USERNAME, EMAIL_ADD, GENDER, String.valueOf(AGE), PASSWORD, CLIENTID, String.valueOf(globalconstant.version_List.get(0).versionNumber));
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This dialog has no OK button but can be cancelled, and the next openMessageDailog
			// call in onPostExecute replaces it.
			openMessageDailog(globalconstant.isEnglishLanguage ? globalconstant.context
					.getString(R.string.processing_en) : globalconstant.context.getString(R.string.processing_ar), false, false);

		}

	}

	/**
	 * Async Task for sending the forgot password request to the server.
	 * */
	public class ForgotAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();
			if (xmlString != null && xmlString.length() > 0) {
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean bean = new LikeFormBean();
				// The server's message is always shown in the current language, whatever the code.
				// Analytics are logged only when RESPONSE_CODE is "0".
				openMessageDailog(
						globalconstant.isEnglishLanguage ? LikeFormBean
								.getRESPONSE_MESSAGE() : LikeFormBean
								.getRESPONSE_MESSAGE_AR(), false, false);

				if (LikeFormBean.getRESPONSE_CODE().equalsIgnoreCase("0")) {
					if (globalconstant.isFlurry) {
						HashMap<String, String> hashacatviewed = new HashMap<String, String>();
						hashacatviewed.put("Email", forgotMailID);
						FlurryAgent.logEvent("Forget Password", hashacatviewed);
					}
					if (globalconstant.isGoogleAnalytics) {
						UrbanMoonApplication.googleAnalyticsHashLog(
								"Forget Password", "Email", forgotMailID, null);
					}
				}

			} else {
				flagLoginFBForOnetime = true;
				openMessageDailog(
						globalconstant.isEnglishLanguage ? getResources()
								.getString(R.string.network_en)
								: getResources()
										.getString(R.string.network_ar),
						false, false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// forgotMailID was set by the forgot dialog's send button just before this task
			// started.
			ForgotPassword(forgotMailID);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDailog(
					globalconstant.isEnglishLanguage ? getString(R.string.processing_sendingrequest_en)
							: getString(R.string.processing_sendingrequest_ar),
					false, false);

		}

	}

	/**
	 * Async Task for login Conformation on server.
	 * */
	public class loginChekAsync extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDailog(

					globalconstant.isEnglishLanguage ? getString(R.string.processing_userlogin_en)
							: getString(R.string.processing_userlogin_ar),
					false, false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			logincheck(APP_UDID, EMAIL_ADD, PASSWORD, CLIENTID, CLIENTCATID,
					VERSIONNO);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPreExecute();
			if (xmlString != null && xmlString.length() > 0) {
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean bean = new LikeFormBean();
				int responseCode = Integer.parseInt(LikeFormBean
						.getRESPONSE_CODE());
				// forceClose, regId and myreview default to 0 when the reply leaves the matching
				// field out.
				int forceClose = 0;
				int regId = 0;
				int myreview = 0;
				if (LikeFormBean.getFORCEDCLOSED() != null) {
					forceClose = Integer.parseInt(LikeFormBean.getFORCEDCLOSED());
				}
				if (LikeFormBean.getREGID() != null) {
					regId = Integer.parseInt(LikeFormBean.getREGID());
				}
				if (LikeFormBean.getMYREVIEW() != null) {
					myreview = Integer.parseInt(LikeFormBean.getMYREVIEW());
				}
			  // Code 0 is success. Code 8 (e-mail not yet verified) shows the server message with an
			  // offer to send the mail again; code 1 and any other value only show the message. On
			  // all but 0 the user stays on this screen.
			  if (responseCode == 1) {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? LikeFormBean
									.getRESPONSE_MESSAGE() : LikeFormBean
									.getRESPONSE_MESSAGE_AR(), false, false);
				} else if (responseCode == 0) {

					if (globalconstant.isFlurry) {
						HashMap<String, String> hashacatviewed = new HashMap<String, String>();
						hashacatviewed.put("UM", LikeFormBean.getUSERNAME());
						FlurryAgent.logEvent("User Login", hashacatviewed);
						if (LikeFormBean.getAGE() != null) {
							FlurryAgent.setAge(Integer.parseInt(LikeFormBean
									.getAGE()));
						}
						if (LikeFormBean.getGENDER() != null) {
							// Any gender value other than "M", case ignored, sets Flurry gender 1.
							if (LikeFormBean.getGENDER().equalsIgnoreCase("M")) {
								FlurryAgent.setGender((byte) 0);
							} else {
								FlurryAgent.setGender((byte) 1);
							}
						}
					}
					if (globalconstant.isGoogleAnalytics) {
						UrbanMoonApplication.googleAnalyticsHashLog(
								"User Login", "UM", LikeFormBean.getUSERNAME(),
								null);
					}
					// The registration row is stored only when the server returned a non-zero
					// REGID. For example, a success reply without REGID logs the user in with
					// nothing stored.
					if (regId != 0) {
						globalconstant.dbhelper
								.InsertRegistrationInfo(
										LikeFormBean.getREGID(),
										LikeFormBean.getUSERNAME(),
										LikeFormBean.getEMAIL_ADD(),
										LikeFormBean.getGENDER(),
										LikeFormBean.getAGE(),
										String.valueOf(globalconstant.splash_obj.getAppID()),
										"UM", "",
										LikeFormBean.getMYRATING(),LikeFormBean.getMYREVIEW(),getApplicationContext());
					}
					
					// The progress dialog belongs to the parent activity, so it is closed before
					// this child finishes. Otherwise it would remain over the review screen.
					closeCustomDialog();
					globalconstant.context.finish();
					Intent rintent = new Intent(globalconstant.context.getParent(),
                            ReviewClass.class);
					TabGroupActivity parentintent = (TabGroupActivity) globalconstant.context
							.getParent();
					parentintent.startChildActivity("Home", rintent);
				}
				else if(responseCode==8)
				{
					// The progress dialog is closed first, and the send-again alert then shows the
					// server's message.
					closeCustomDialog();
					openEmailmeDailog(
							globalconstant.isEnglishLanguage ? LikeFormBean
									.getRESPONSE_MESSAGE() : LikeFormBean
									.getRESPONSE_MESSAGE_AR());
				}
				else {
					
					openMessageDailog(
							globalconstant.isEnglishLanguage ? LikeFormBean
									.getRESPONSE_MESSAGE() : LikeFormBean
									.getRESPONSE_MESSAGE_AR(), false, false);
				}
			} else {
				flagLoginFBForOnetime = true;
				openMessageDailog(
						globalconstant.isEnglishLanguage ? getResources()
								.getString(R.string.network_en)
								: getResources()
										.getString(R.string.network_ar),
						false, false);
			}

		}
	}

	/**
	 * Async Task for resend mail request on server.
	 * */
	public class sendmemailAgainAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			openMessageDailog(globalconstant.isEnglishLanguage ? getString(R.string.processing_en)
					: getString(R.string.processing_ar), false, false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// forgotMailID here is the address taken from the login email field in the send-again
			// alert.
			sendMeEmailAgain(forgotMailID);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (xmlString != null && xmlString.length() > 0) {
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean bean = new LikeFormBean();
				int responseCode = Integer.parseInt(LikeFormBean
						.getRESPONSE_CODE());
				openMessageDailog(
						globalconstant.isEnglishLanguage ? LikeFormBean
								.getRESPONSE_MESSAGE() : LikeFormBean
								.getRESPONSE_MESSAGE_AR(), false, false);
				if (responseCode == 0) {
					if (globalconstant.isFlurry) {
						HashMap<String, String> hashacatviewed = new HashMap<String, String>();
						hashacatviewed.put("Email", forgotMailID);
						FlurryAgent.logEvent("Send email again", hashacatviewed);
					}
					if (globalconstant.isGoogleAnalytics) {
						UrbanMoonApplication.googleAnalyticsHashLog(
								"Send email again", "Email", forgotMailID,
								null);
					}

				}

			} else {
				flagLoginFBForOnetime = true;
				openMessageDailog(
						globalconstant.isEnglishLanguage ? getResources()
								.getString(R.string.network_en)
								: getResources()
										.getString(R.string.network_ar),
						false, false);
			}
		}

	}

	/*
	 * web Service for send mail again...
	 */
	public void sendMeEmailAgain(String EmailID) {
		// Posts USERNAME (always empty), EMAIL and LANGUAGE. LANGUAGE is "1" for English and "2"
		// for Arabic, so the server can answer in the current language. As in the other service
		// methods, xmlString stays empty on any failure.
		xmlString = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_SendMemailAgain);
		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

		nameValuePairs.add(new BasicNameValuePair("USERNAME", ""));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EmailID));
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
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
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

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Registration services for Facebook and Twitter...
	 */
	public void regtoserver(String APP_UDID, String USERNAME, String EMAIL,
			String GENDER, String AGE, String PASSWORD, String clientID,
			String versionNumber) {

		// Runs in FBTweetLoginAsync.doInBackground. Its parameters hide the static fields of the
		// same names, so the form below sends the values passed in.
		xmlString = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);

		if (flagFB) {
			String regString = globalconstant.URL_UserRegistration
					+ "&USERNAME=" + USERNAME + "&EMAIL="
					+ EMAIL_ADD + "&GENDER=" + GENDER
					+ "&AGE=" + AGE + "&APP_UDID="
					+ APP_UDID + "&TYPE=FB&UDID="
					+ globalconstant.device_id + "&clientid="
					+ clientID + "&CurrentVersionID="
					+ versionNumber;

		}
		if (flagTW) {
			String regString = globalconstant.URL_UserRegistration
					+ "&USERNAME=" + USERNAME + "&EMAIL="
					+ EMAIL_ADD + "&GENDER=" + GENDER
					+ "&AGE=" + AGE + "&APP_UDID="
					+ APP_UDID + "&TYPE=TW&UDID="
					+ globalconstant.device_id + "&clientid="
					+ clientID + "&CurrentVersionID="
					+ versionNumber;
		}
		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);
		// TYPE is added only for the flag that is set, so the form has no TYPE field if neither
		// social flag is on. PASSWORD is whatever the static field held when LoginSuccessfully
		// started the task.
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));
		nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		if (flagFB) {
			nameValuePairs.add(new BasicNameValuePair("TYPE", "FB"));
		}
		if (flagTW) {
			nameValuePairs.add(new BasicNameValuePair("TYPE", "TW"));
		}
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", PASSWORD));
		nameValuePairs.add(new BasicNameValuePair("UDID",
				globalconstant.device_id));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));
		nameValuePairs.add(new BasicNameValuePair("CurrentVersionID",
				versionNumber));
		UrlEncodedFormEntity form;
		try {
			form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			try {
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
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

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Popup dialog asking for the e-mail address to send a forgotten
	 * password to.
	 */
	void ForgotDialog() {
		// The forgot-password dialog is built on globalconstant.contTab with a layout for each
		// language and no title. It is stored in globalconstant.forgotpasswordDialog, and a tap
		// outside or the back key can dismiss it.
		final Dialog dialog = new Dialog(globalconstant.contTab);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(globalconstant.isEnglishLanguage ? R.layout.layout_forgotpassword_en
				: R.layout.layout_forgotpassword_ar);
		// The width is 70% of the display width: 1080 px gives (1080 × 70) / 100 = 756 px. The
		// height wraps the content.
		dialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		globalconstant.forgotpasswordDialog = dialog;

		final SITextView tvQuestionMark = (SITextView) dialog
				.findViewById(R.id.tvQuestionMark);
		final SITextView tvMainTitle = (SITextView) dialog
				.findViewById(R.id.tvForgotPasswordTitle);
		final SITextView tvSubMainTitle = (SITextView) dialog
				.findViewById(R.id.tvForgotPasswordSubTitle);
		final SIEditText etMailAddress = (SIEditText) dialog
				.findViewById(R.id.edttext);
		final SIButton btnSendMail = (SIButton) dialog.findViewById(R.id.btnmailme);
		final SIButton btnCancel = (SIButton) dialog
				.findViewById(R.id.btncancel);

		tvQuestionMark.setText("?");
		if (globalconstant.isEnglishLanguage) {
			tvMainTitle.setTypeface(globalconstant.facebold_en);
			tvSubMainTitle.setTypeface(globalconstant.face_en);
			etMailAddress.setTypeface(globalconstant.face_en);
			btnSendMail.setTypeface(globalconstant.facebold_en);
			btnCancel.setTypeface(globalconstant.facebold_en);
			tvQuestionMark.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_EXTRALARGE_EN);
			tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvSubMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			etMailAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnSendMail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
		} else {
			tvMainTitle.setTypeface(globalconstant.facebold_ar);
			tvSubMainTitle.setTypeface(globalconstant.face_ar);
			etMailAddress.setTypeface(globalconstant.face_ar);
			btnSendMail.setTypeface(globalconstant.facebold_ar);
			btnCancel.setTypeface(globalconstant.facebold_ar);
			tvQuestionMark.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_EXTRALARGE_AR);
			tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvSubMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			etMailAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnSendMail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
		}

		// The address is checked for emptiness and format before ForgotAsync starts, and only a
		// valid address closes the dialog. An invalid one leaves it open so the user can correct
		// the text.
		btnSendMail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				forgotMailID = etMailAddress.getText().toString();
				if (forgotMailID != null && forgotMailID.length() > 0) {
					if (isEmailValid(forgotMailID)) {

						if (Build.VERSION.SDK_INT >= 11) {
							new ForgotAsync()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											(Void[]) null);
						} else {
							new ForgotAsync().execute((Void[]) null);
						}
						dialog.dismiss();
					} else {
						openMessageDailog(
								globalconstant.isEnglishLanguage ? getString(R.string.alert_useremailinvalid_en)
										: getString(R.string.alert_useremailinvalid_ar),
								false, false);
					}

				} else {
					openMessageDailog(
							globalconstant.isEnglishLanguage ? getResources()
									.getString(R.string.alert_useremailempty_en)
									: getResources()
											.getString(
													R.string.alert_useremailempty_ar),
							false, false);
				}

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/*
	 * Forgot Password Service for send password on server..
	 */
	public void ForgotPassword(String EmailID) {
		// Posts the single EMAIL field to the forgot-password URL. It runs in
		// ForgotAsync.doInBackground and leaves xmlString empty on any failure.
		xmlString = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_ForgotPassworsd);
		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EmailID));

		UrlEncodedFormEntity form;
		try {
			form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			try {
				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					xmlString = out.toString();

					openMessageDailog(xmlString, false, false);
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
		}

	}

	/*
	 * check valid email address..
	 */
	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
		CharSequence inputStr = email;

		// The pattern is compiled again on every call. Callers check for a non-empty string first,
		// because Pattern.matcher throws on null.
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	/*
	 * On Destroy and onResume and onStart for UI..
	 */
	@Override
	protected void onDestroy() {
		// Unregister your receivers from here
		unRegisterBaseActivityReceiver();
		// The receiver registered in onCreate is unregistered before the superclass tears down.
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// When this screen returns to the front, it points globalconstant.context at itself again,
		// shows the main header and tab bar, and re-applies the language in case another screen
		// changed it.
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("Login View");
		globalconstant.mainscreen.setvisibilityVisible();
		globalconstant.tabGroup.setVisibility(View.VISIBLE);
		setText();
		globalconstant.context = LoginScreen.this;
		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(getString(R.string.login_en));
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		} else {
			tvtitleHeader.setText(getString(R.string.login_ar));
			langBtn.setBackgroundResource(R.drawable.language_english);
		}

	}
/**
 * Subtracts the four-digit years formatted from both dates, ignoring month and day. For example, a
 * birthday in December of year Y−30 checked in January of year Y gives 30, even though the
 * birthday is still to come.
 */
int getAgeInYears(Date birthday) {
		
		Date currentDate = new Date();
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
		int birthYear=Integer.parseInt(simpleDateformat.format(birthday));
		
		int currentYear=Integer.parseInt(simpleDateformat.format(currentDate));
				
		int dateDifference=currentYear-birthYear;			
		
		return dateDifference;
	}
	/**
	 * Flurry Agent and Google Analytics for total time spent for in application
	 * TAG.
	 */
	@Override
	protected void onStart() {
		// The Flurry session and the EasyTracker activity tracking start here and stop in onStop.
		// Both are gated by the same global switches.
		super.onStart();
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(LoginScreen.this,globalconstant.flurryAPIKey);
		}
		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
			UrbanMoonApplication.googleAnalyticsSendScreenName("Login View");
		}
	}
	@Override
	protected void onStop() {
		// onStop also closes the message dialog, so it does not stay attached to the parent
		// activity while this screen is hidden.
		super.onStop();
		if (globalconstant.isFlurry) {
			FlurryAgent.onEndSession(LoginScreen.this);
		}
		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
		closeCustomDialog();
	}
	public void openMessageDailog(final String strmsg,
			boolean p_progressNeed2Show, boolean isButtonNeed2Show) {
		// Closing any earlier dialog first keeps a single message on screen. The new dialog is
		// built on the parent activity of globalconstant.context, so that context must belong to a
		// child hosted in the tab group.
		closeCustomDialog();
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.getWindow();
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(
				(globalconstant.displayWidth * 70) / 100,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		ImageView ivTopAlertSymbol = (ImageView) customDialog
				.findViewById(R.id.ivTopAlertSymbol);
		ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog
				.findViewById(R.id.pbTopProgressSymbol);
		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		// Every call in this class passes false for both flags, so these messages show the alert
		// icon and no OK button, and they close on the back key, an outside tap, or the next call.
		if (!isButtonNeed2Show) {
			btnDialogOK.setVisibility(View.GONE);
		}
		if (p_progressNeed2Show) {
			ivTopAlertSymbol.setVisibility(View.GONE);
			pbTopProgressSymbol.setVisibility(View.VISIBLE);
		} else {
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			pbTopProgressSymbol.setVisibility(View.GONE);
		}

		tvAlertMsg.setText(strmsg);
		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok));
			// The typeface is loaded from assets again on each call. English uses the Helvetica
			// asset and Arabic uses the majalla asset, with the matching text sizes.
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {
			btnDialogOK.setText(globalconstant.context.getResources()
					.getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			btnDialogOK.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying=false;

			}
		});
		customDialog.show();
		mIsDialogAlreadyDisplaying=true;
	}
	/**
	 * The dialog is dismissed only when it was shown through openMessageDailog and not yet
	 * dismissed through its OK button or an earlier call here.
	 */
	private void closeCustomDialog() {
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying=false;
		}

	}
	/**
	 * Sets the fonts and text sizes of the views for the chosen language.
	 * @param p_choice 0 for English, 1 for Arabic
	 */

	private void setFontFaceTypeToViews(int p_choice) {
		// Choice 0 applies the English asset font and English sizes, and choice 1 the Arabic ones.
		// Any other value changes nothing. The forgot-password link gets the small size and every
		// other view the large size, and each call creates new Typeface objects from assets.
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvOr.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvtext.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			edtemailid.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			edtpassword.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			btnlogin.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvforgotpwd.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			textView5.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			btnsignup.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvOr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtemailid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnlogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvforgotpwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			tvOr.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			
			tvtext.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			edtemailid.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			edtpassword.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			btnlogin.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			tvforgotpwd.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			textView5.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			btnsignup.setTypeface(Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf"));
			
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvOr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtemailid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			edtpassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnlogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			
			tvforgotpwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnsignup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		default:
			break;
		}

	}

	
}
