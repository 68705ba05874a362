/*
 * Shows the signed-in user's name, email, rating count and review count, in an English or an
 * Arabic layout, and runs the logout flow. onCreate inflates the screen, loads the stored
 * registration into a static field, and applies fonts, texts and logout strings for the current
 * language. The two language buttons flip the shared globalconstant.isEnglishLanguage flag, save
 * the choice, and re-apply the same steps. A confirmed logout runs LogoutAsynch, which shows a
 * progress dialog, ends any provider session and deletes the local registration.
 * closeCustomAlertDailog then waits six seconds, closes the screen and opens the login screen
 * inside the parent tab group. customDialog and mIsDialogAlreadyDisplaying together keep at most
 * one dialog on screen.
 */
package com.si.urbanMoon.clientreviews;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.Twitter.TwitterSession;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.facebook.FacebookConnector;
import com.si.urbanMoon.facebook.SessionEvents;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The unqualified fields activity and resources used below are not declared here, so they come
 * from HeaderFooter.
 */
public class MyAccount extends HeaderFooter {

	private Tracker mGaTracker;
	private GoogleAnalytics mGaInstance;

	private SITextView tvtitleHeader;
	private ImageButton imgbtnback;
	private ImageButton langBtn;
	private SharedPreferences prefs;
	/**
	 * Static, so every instance shares it. onCreate fills it, and it is null when the database
	 * returns no registration; setText and LogoutAsynch check for that null before reading it.
	 */
	private static UserRegistrationDetails userreginfo;
	/**
	 * Only one of these two containers is visible at a time. The English one shows when
	 * isEnglishLanguage is true, the Arabic one otherwise.
	 */
	private LinearLayout linMyAccEng, linMyAccArabic;
	// for English Language
	private LinearLayout lluname, llemail, llrating, llreviews;
	private SITextView tvuname, tvemail, tvtaringno, tvreviewsno;
	private SIButton tvlogout;
	/**
	 * setText shows these rl rows only in Arabic and the ll rows above only in English, so each
	 * language has its own set of value views.
	 */
	private RelativeLayout rluname, rlemail, rlrating, rlreviews;

	// for Arabic Language
	private SITextView tvunamelblar, tvunamear, tvemailar, tvemaillblar, tvratingnoar;

	private SITextView tvratinglblar, tvreviewslblar, tvreviewsnoar;

	private AsyncFacebookRunner mAsyncRunner;

	// For Logout Dialog
	Dialog customDialog = null;
	private ImageButton imgbtnchangelangArabic;
	private TwitterSession mSession;
	private SITextView tvunamelbl, tvemaillbl, tvtaringlbl, tvreviews;

	private ImageView imgViewBackAr, imgViewBackEn;
	Typeface mFontFace;

	/**
	 * setLogoutValues fills these three strings from per-language resources. The logout button's
	 * listener passes message to the dialog as its text.
	 */
	private String logout = "";
	private String cancel = "";
	private String message = "";

	private Facebook facebook;
	/**
	 * All three permissions go to FacebookConnector as one comma-separated string inside a
	 * one-element array.
	 */
	private static final String FACEBOOK_PERMISSION = "publish_stream, email, user_birthday";
	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private FacebookConnector facebookConnector;
    /**
     * Becomes true right after customDialog.show() and false whenever the code dismisses the
     * dialog. Callers test it before calling dismiss.
     */
    private boolean mIsDialogAlreadyDisplaying = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated into the lldata container before the findViewById lookups
		// below. The parent activity is passed as the inflation context.
		final ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this.getParent(), R.layout.sample, vg);

		// Other code reads this global: openMessageDailog builds its dialog on
		// globalconstant.context.getParent(), and closeCustomAlertDailog finishes it. onResume
		// sets it again after another screen may have replaced it.
		globalconstant.context = this;

		userreginfo = globalconstant.dbhelper.getRegistrationInfo(getApplicationContext());

		// LogoutAsynch uses this session to reset the access token when the registration TYPE is
		// "TW".
		mSession = new TwitterSession(globalconstant.context);

		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
		UrbanMoonApplication.googleAnalyticsSendScreenName("My Account View");

		facebook = new Facebook(FACEBOOK_APPID);
		// The parent activity is passed twice, presumably as both activity and context, so any
		// Facebook dialogs attach to the hosting tab activity.
		facebookConnector = new FacebookConnector(FACEBOOK_APPID, this.getParent(), this.getParent(), new String[] { FACEBOOK_PERMISSION });

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// Linear Layout
		linMyAccEng = (LinearLayout) findViewById(R.id.linMyAccEng);
		linMyAccArabic = (LinearLayout) findViewById(R.id.linMyAccArabic);

		lluname = (LinearLayout) findViewById(R.id.lluname);
		llemail = (LinearLayout) findViewById(R.id.llemail);
		llrating = (LinearLayout) findViewById(R.id.llrating);
		llreviews = (LinearLayout) findViewById(R.id.llreviews);

		tvuname = (SITextView) findViewById(R.id.tvuname);
		tvemail = (SITextView) findViewById(R.id.tvemail);
		tvtaringno = (SITextView) findViewById(R.id.tvtaringno);
		tvreviewsno = (SITextView) findViewById(R.id.tvreviewsno);
		tvlogout = (SIButton) findViewById(R.id.tvlogout);

		tvunamelbl = (SITextView) findViewById(R.id.tvunamelbl);
		tvemaillbl = (SITextView) findViewById(R.id.tvemaillbl);
		tvtaringlbl = (SITextView) findViewById(R.id.tvtaringlbl);
		tvreviews = (SITextView) findViewById(R.id.tvreviews);

		rluname = (RelativeLayout) findViewById(R.id.rluname);
		rlemail = (RelativeLayout) findViewById(R.id.rlemail);
		rlrating = (RelativeLayout) findViewById(R.id.rlrating);
		rlreviews = (RelativeLayout) findViewById(R.id.rlreviews);

		// Arabic Labels
		tvunamelblar = (SITextView) findViewById(R.id.tvunamelblar);
		tvunamear = (SITextView) findViewById(R.id.tvunamear);
		tvemailar = (SITextView) findViewById(R.id.tvemailar);
		tvemaillblar = (SITextView) findViewById(R.id.tvemaillblar);
		tvratingnoar = (SITextView) findViewById(R.id.tvratingnoar);

		tvratinglblar = (SITextView) findViewById(R.id.tvratinglblar);
		tvreviewslblar = (SITextView) findViewById(R.id.tvreviewslblar);
		tvreviewsnoar = (SITextView) findViewById(R.id.tvreviewsnoar);

		// Header title is visible
		tvtitleHeader.setTextColor(resources.getColor(R.color.headertitle));
		tvtitleHeader.setVisibility(View.VISIBLE);

		// By convention, 0 selects English fonts and sizes and 1 selects Arabic. setText and
		// setLogoutValues then read the same flag, so all three stay in step.
		if (globalconstant.isEnglishLanguage)
			setFontFaceTypeToViews(0);
		else
			setFontFaceTypeToViews(1);
		setText();
		setLogoutValues();

		// Switches from English to Arabic. The button visibility change inside the Flurry block is
		// applied again by setText below from the new flag, so the result does not depend on
		// isFlurry.
		langBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (globalconstant.isFlurry) {
					langBtn.setVisibility(View.GONE);
					imgbtnchangelangArabic.setVisibility(View.VISIBLE);

					// Flurry
					FlurryAgent.logEvent("LanguageBtnPressed");
				}

				if (globalconstant.isGoogleAnalytics) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("&ec", "LanguageBtnPressed");
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}

				// The language flips only if the screen is currently English. If it is already
				// Arabic, the calls after the block just refresh the views with no state change.
				// saveAppLanguage(1) stores the choice for later launches.
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					setFontFaceTypeToViews(1);
					tvtitleHeader.setText(getString(R.string.myaccount_ar));
					linMyAccEng.setVisibility(View.GONE);
					linMyAccArabic.setVisibility(View.VISIBLE);
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
				}
				setText();

				setLogoutValues();
				// Lets the host screen update its own title after the language change.
				globalconstant.mainscreen.changeTitle();
			}
		});

		// The reverse of the button above: switches from Arabic to English and stores 0 through
		// saveAppLanguage.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);

				if (globalconstant.isFlurry) {
					// Flurry
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("&ec", "LanguageBtnPressed");
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				}

				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					setFontFaceTypeToViews(0);
					tvtitleHeader.setText(getString(R.string.myaccount_en));
					linMyAccEng.setVisibility(View.VISIBLE);
					linMyAccArabic.setVisibility(View.GONE);
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
				}
				setText();

				setLogoutValues();
				globalconstant.mainscreen.changeTitle();
			}
		});

		// Both back arrows behave the same way. They clear the advertisement flag, show the tab
		// bar again and close this screen.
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

		tvlogout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens a confirmation dialog with no progress spinner, an OK button labelled Yes
				// and a Cancel button labelled No in the current language. The last argument,
				// true, makes OK start LogoutAsynch.
				openMessageDailog(globalconstant.isEnglishLanguage ? message : message,false,true,true,globalconstant.isEnglishLanguage ? getString(R.string.App_btn_yes):getString(R.string.App_btn_yes_ar),globalconstant.isEnglishLanguage ? getString(R.string.App_btn_NO): getString(R.string.App_btn_NO_ar),true);
			}
		});

	}

	/**
	 * The Flurry and EasyTracker sessions started here are ended in onStop, and each call depends
	 * on the same global switch as its counterpart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (globalconstant.isFlurry) {
			FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}

		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStart(this);
			UrbanMoonApplication.googleAnalyticsSendScreenName("My Account View");
		}
	}

	/**
	 * Chooses the logout strings for the current language. The language button shows the icon of
	 * the other language: English mode sets language_arabic and Arabic mode sets language_english.
	 */
	private void setLogoutValues() {
		if (globalconstant.isEnglishLanguage) {
			logout = getString(R.string.logout_text_en);
			cancel = getString(R.string.cancel_en);
			message = getString(R.string.logout_msg_en);
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
		} else {
			logout = getString(R.string.logout_text_ar);
			cancel = getString(R.string.cancel_ar);
			message = getString(R.string.logout_msg_ar);
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
		}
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

		// An open dialog is dismissed when the screen stops. The flag is cleared so the next
		// openMessageDailog does not try to dismiss it again.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
			customDialog.dismiss();
            mIsDialogAlreadyDisplaying = false;
        }
	}

	/**
	 * Re-applies the whole language state, because the shared flag may have changed on another
	 * screen. It does not call setText, so the user's values stay as onCreate or the last toggle
	 * left them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UrbanMoonApplication.googleAnalyticsSendScreenName("My Account View");

		globalconstant.context = this;

		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.myaccount_en));
			linMyAccEng.setVisibility(View.VISIBLE);
			linMyAccArabic.setVisibility(View.GONE);
			langBtn.setBackgroundResource(R.drawable.language_arabic);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);

			// Only the "Setting" origin shows a back arrow. Any other origin sets both arrows
			// INVISIBLE rather than GONE, so the header keeps its spacing. A missing extra counts
			// as another origin.
			if ("Setting".equalsIgnoreCase(activity.getIntent().getStringExtra("ScreenFrom"))) {

				imgViewBackEn.setVisibility(View.VISIBLE);
				imgViewBackAr.setVisibility(View.GONE);

			} else {
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}

		} else {
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.myaccount_ar));
			linMyAccEng.setVisibility(View.GONE);
			linMyAccArabic.setVisibility(View.VISIBLE);
			langBtn.setBackgroundResource(R.drawable.language_english);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);

			if ("Setting".equalsIgnoreCase(activity.getIntent().getStringExtra("ScreenFrom"))) {

				imgViewBackEn.setVisibility(View.GONE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			} else {

				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * Applies visibility for the header back button, the language button pair and the back arrows.
	 * It then shows the row set for the current language and copies userreginfo into it. The
	 * counts become text through String.valueOf, so a ratingCount of 5 shows "5". With a null
	 * registration the rows stay visible but keep whatever text they already had.
	 */
	public void setText() {

		// The header's own back button is always hidden here; imgViewBackEn and imgViewBackAr take
		// its place.
		imgbtnback.setVisibility(View.GONE);
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			// Any exception here is caught and leaves both back arrows as they were. The Arabic
			// branch below has no such catch.
			try {
				if ("Setting".equalsIgnoreCase(activity.getIntent().getStringExtra("ScreenFrom"))) {
					imgViewBackEn.setVisibility(View.VISIBLE);
					imgViewBackAr.setVisibility(View.GONE);
				} else {
					imgViewBackEn.setVisibility(View.INVISIBLE);
					imgViewBackAr.setVisibility(View.INVISIBLE);
				}
			} catch (Exception ex) {

			}

		} else {

			langBtn.setBackgroundResource(R.drawable.language_english);

			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			if ("Setting".equalsIgnoreCase(activity.getIntent().getStringExtra("ScreenFrom"))) {
				imgViewBackEn.setVisibility(View.GONE);
				imgViewBackAr.setVisibility(View.VISIBLE);
			} else {
				imgViewBackEn.setVisibility(View.INVISIBLE);
				imgViewBackAr.setVisibility(View.INVISIBLE);
			}
		}

		if (globalconstant.isEnglishLanguage) {
			lluname.setVisibility(View.VISIBLE);
			llemail.setVisibility(View.VISIBLE);
			llrating.setVisibility(View.VISIBLE);
			llreviews.setVisibility(View.VISIBLE);

			rluname.setVisibility(View.GONE);
			rlemail.setVisibility(View.GONE);
			rlrating.setVisibility(View.GONE);
			rlreviews.setVisibility(View.GONE);

			// The English label is a literal and not a string resource, so changing it does not go
			// through the resource files.
			tvlogout.setText("Logout");

			if (userreginfo != null) {
				tvuname.setText(userreginfo.USERNAME);

				tvemail.setText(userreginfo.EMAIL_ADD);

				tvtaringno.setText(String.valueOf(userreginfo.ratingCount));
				tvreviewsno.setText(String.valueOf(userreginfo.reviewCount));

			}
		} else {

			tvlogout.setText("\u0627\u0644\u062e\u0631\u0648\u062c");

			rluname.setVisibility(View.VISIBLE);
			rlemail.setVisibility(View.VISIBLE);
			rlrating.setVisibility(View.VISIBLE);
			rlreviews.setVisibility(View.VISIBLE);

			lluname.setVisibility(View.GONE);
			llemail.setVisibility(View.GONE);
			llrating.setVisibility(View.GONE);
			llreviews.setVisibility(View.GONE);

			if (userreginfo != null) {
				tvunamear.setText(userreginfo.USERNAME);

				tvemailar.setText(userreginfo.EMAIL_ADD);

				tvratingnoar.setText(String.valueOf(userreginfo.ratingCount));

				tvreviewsnoar.setText(String.valueOf(userreginfo.reviewCount));
			}
		}

	}

	/**
	 * Builds a fresh dialog each time. p_progressNeed2Show picks a spinner over the alert icon,
	 * p_isSingleBtnNeed2Show shows OK with p_1stBtnTitle, and p_isBothBtnNeed2Show shows Cancel
	 * with p_2ndBtnTitle. p_isForLogout decides whether OK starts the logout task. Only the
	 * message and OK button get the language font and size; the Cancel button keeps the layout's
	 * styling.
	 */
	@TargetApi (11)
    public void openMessageDailog(String strmsg, boolean p_progressNeed2Show, boolean p_isSingleBtnNeed2Show, boolean p_isBothBtnNeed2Show,
            String p_1stBtnTitle, String p_2ndBtnTitle, final boolean p_isForLogout) {

		// Dismisses any dialog still on screen before building the new one, so the progress dialog
		// from LogoutAsynch replaces the confirmation dialog and never stacks on it.
		if (customDialog != null && mIsDialogAlreadyDisplaying) {
            customDialog.dismiss();
            mIsDialogAlreadyDisplaying = false;
        }

        // The dialog belongs to the parent of the activity held in globalconstant.context, which
        // onCreate and onResume set to this screen.
        customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customDialog.setContentView(R.layout.layout_alertdialog);
		// The width is 70 percent of globalconstant.displayWidth, using integer arithmetic. For
		// example, 1080 * 70 / 100 gives 756 px; a width of 1081 gives 75670 / 100 = 756 after
		// truncation. The height wraps its content.
		customDialog.getWindow().setLayout(globalconstant.displayWidth * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);

        customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        ImageView ivTopAlertSymbol = (ImageView) customDialog.findViewById(R.id.ivTopAlertSymbol);
        ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog.findViewById(R.id.pbTopProgressSymbol);

		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
        SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
        SIButton btnDialogCancel = (SIButton) customDialog.findViewById(R.id.btnDialogCancel);

        if (p_progressNeed2Show) {
            ivTopAlertSymbol.setVisibility(View.GONE);
            pbTopProgressSymbol.setVisibility(View.VISIBLE);
        } else {
            ivTopAlertSymbol.setVisibility(View.VISIBLE);
            pbTopProgressSymbol.setVisibility(View.GONE);
        }

        if (p_isSingleBtnNeed2Show) {
            btnDialogOK.setVisibility(View.VISIBLE);
            btnDialogOK.setText(p_1stBtnTitle);
        } else {
            btnDialogOK.setVisibility(View.GONE);
        }

        if (p_isBothBtnNeed2Show) {
            btnDialogCancel.setVisibility(View.VISIBLE);
            btnDialogCancel.setText(p_2ndBtnTitle);
        } else {
            btnDialogCancel.setVisibility(View.GONE);
        }

        tvAlertMsg.setText(strmsg);

        if (globalconstant.isEnglishLanguage) {
            tvAlertMsg.setTypeface(globalconstant.face_en);
            btnDialogOK.setTypeface(globalconstant.face_en);
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
        } else {
            tvAlertMsg.setTypeface(globalconstant.face_ar);
            btnDialogOK.setTypeface(globalconstant.face_ar);
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
        }

        btnDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                mIsDialogAlreadyDisplaying = false;
                // The task starts only for the logout confirmation. On API 11 and later it uses
                // the thread-pool executor, so it runs without waiting behind other AsyncTasks
                // that the default serial execute would queue it after.
                if (p_isForLogout) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        new LogoutAsynch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        new LogoutAsynch().execute();
                    }
                }
            }
        });

        // Cancel only closes the dialog. Nothing is logged out and the registration stays in the
        // database.
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            customDialog.dismiss();
                mIsDialogAlreadyDisplaying = false;
            }
        });

        // The flag is set only after show(), so it marks a dialog that is actually displayed.
        customDialog.show();
        mIsDialogAlreadyDisplaying = true;
    }

	/**
	 * Runs after logout. The TimerTask runs on the Timer's own thread, so it cancels that Timer,
	 * which has only this one task, and moves all view and activity work onto the UI thread. It
	 * then closes the screen in globalconstant.context and opens LoginScreen_FromSetting in the
	 * parent tab group.
	 */
	public void closeCustomAlertDailog() {
		// Set a timer to close the window after 6 sec
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (customDialog != null && mIsDialogAlreadyDisplaying) {
                            customDialog.dismiss();
                            mIsDialogAlreadyDisplaying = false;
                        }

						globalconstant.context.finish();

						// Assumes the parent is a TabGroupActivity; any other parent makes this
						// cast throw.
						TabGroupActivity parentActivity = (TabGroupActivity) getParent();

						Intent intent = new Intent(getParent(), LoginScreen_FromSetting.class);
						// Keeps the origin the screen was opened from. "Setting" in any letter
						// case reopens login under the "Setting" child with the same extra. Any
						// other value, including a missing extra, uses "MeTab".
						if ("Setting".equalsIgnoreCase(activity.getIntent().getStringExtra("ScreenFrom"))) {

							intent.putExtra("ScreenFrom", "Setting");
							parentActivity.startChildActivity("Setting", intent);

						} else {
							intent.putExtra("ScreenFrom", "MeTab");
							parentActivity.startChildActivity("MeTab", intent);
						}
					}
				});
			}
		}, 6 * 1000);
	}

	/**
	 * The steps run in this order: onPreExecute shows a progress dialog on the UI thread,
	 * doInBackground clears sessions and stored data off the UI thread, and onPostExecute
	 * schedules the delayed close and navigation.
	 */
	public class LogoutAsynch extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows a spinner with both buttons hidden. p_isForLogout is false here, so this
			// dialog can never start another logout.
			openMessageDailog(globalconstant.isEnglishLanguage ? getString(R.string.processing_userlogout_en) : getString(R.string.processing_userlogout_ar), true, false, false, "", "", false);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// TYPE is matched case-insensitively against "FB" and "TW". Any other value skips
			// provider logout but still reaches the analytics events and the local delete below.
			// When userreginfo is null, only the local delete runs.
			if (userreginfo == null) {
				globalconstant.dbhelper.DelereRegistrationInfo(getApplicationContext());
				return null;
			}
			if (userreginfo.TYPE.equalsIgnoreCase("FB")) {
				if (facebook != null) {
					// Logs out, asks the server to expire the session, then clears the local token
					// and expiry. Any exception is printed and swallowed, so the analytics and
					// database delete below still run.
					try {
						facebook.logout(globalconstant.context);
						Bundle b = new Bundle();
						b.putString("method", "auth.expireSession");
						facebook.request(b);
						facebook.setAccessToken(null);
						facebook.setAccessExpires(0);

						SessionEvents.LogoutListener ll = new SessionEvents.LogoutListener() {

							@Override
							public void onLogoutBegin() {

							}

							@Override
							public void onLogoutFinish() {

							}
						};

						SessionEvents.removeLogoutListener(ll);
						facebookConnector.logout();

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

			} else if (userreginfo.TYPE.equalsIgnoreCase("TW")) {
				if (mSession != null) {
					// Clears the global Twitter flag and resets the stored access token, which
					// ends the Twitter login for later screens.
					globalconstant.flagtwitter = false;
					mSession.resetAccessToken();
				}
			}

			// Reads EMAIL_ADD from the in-memory registration, so it still has a value after the
			// database row is deleted below.
			if (globalconstant.isFlurry) {
				HashMap<String, String> hashacatviewed = new HashMap<String, String>();
				hashacatviewed.put("Email", userreginfo.EMAIL_ADD);
				FlurryAgent.logEvent("Log out", hashacatviewed);

			}

			if (globalconstant.isGoogleAnalytics) {
				UrbanMoonApplication.googleAnalyticsHashLog("Log out", "Email", userreginfo.EMAIL_ADD, null);
			}

			// Deletes the stored registration last, after the provider logout and analytics. A
			// later getRegistrationInfo call then finds no registration.
			globalconstant.dbhelper.DelereRegistrationInfo(getApplicationContext());

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread. The progress dialog stays up for the six-second delay in
			// closeCustomAlertDailog, and then navigation to the login screen follows.
			closeCustomAlertDailog();
		}
	}

	/**
	 * 0 selects the English typeface and any other value the Arabic one, but only 0 and 1 set text
	 * sizes; other values keep the current sizes. Views for both languages are styled, including
	 * the hidden set.
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		if (p_choice == 0) {
			mFontFace = globalconstant.face_en;
		} else {
			mFontFace = globalconstant.face_ar;
		}

		tvtitleHeader.setTypeface(mFontFace);
		tvunamelbl.setTypeface(mFontFace);
		tvunamelblar.setTypeface(mFontFace);
		tvuname.setTypeface(mFontFace);
		tvunamear.setTypeface(mFontFace);
		tvemaillbl.setTypeface(mFontFace);
		tvemaillblar.setTypeface(mFontFace);
		tvemail.setTypeface(mFontFace);
		tvemailar.setTypeface(mFontFace);
		tvratinglblar.setTypeface(mFontFace);
		tvratingnoar.setTypeface(mFontFace);
		tvtaringlbl.setTypeface(mFontFace);
		tvtaringno.setTypeface(mFontFace);
		tvreviews.setTypeface(mFontFace);
		tvreviewsno.setTypeface(mFontFace);
		tvreviewslblar.setTypeface(mFontFace);
		tvreviewsnoar.setTypeface(mFontFace);
		tvlogout.setTypeface(mFontFace);

		// Every listed view, English or Arabic, gets the same large size for the chosen language,
		// so switching layouts needs no further sizing.
		switch (p_choice) {
			// 0 English
			case 0:

				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvunamelbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvunamelblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvuname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvunamear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvemaillbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvemaillblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvemail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvemailar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvratinglblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvratingnoar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvtaringlbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvtaringno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvreviews.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvreviewsno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvreviewslblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvreviewsnoar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				tvlogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

				break;

			// 1 Arabic
			case 1:

				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvunamelbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvunamelblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvuname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvunamear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvemaillbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvemaillblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvemail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvemailar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvratinglblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvratingnoar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvtaringlbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvtaringno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvreviews.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvreviewsno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvreviewslblar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvreviewsnoar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				tvlogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

				break;

			default:
				break;
		}

	}
}
