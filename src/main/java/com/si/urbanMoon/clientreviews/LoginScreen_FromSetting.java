package com.si.urbanMoon.clientreviews;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.globalconstant;

/**
 * LoginScreen as the account side opens it (Setting's account row, the Me tab, MyAccount's logout),
 * with the extra ScreenFrom "Setting" or "MeTab". The form and requests are LoginScreen's; where
 * LoginScreen goes on to the review screens, this one goes to their _FromSetting twins: sign-up to
 * Signup_FromSetting, an unregistered Twitter account to TwitterLoginScreen_FromSetting, and a
 * login to MyAccount with the same ScreenFrom.
 */
public class LoginScreen_FromSetting extends LoginScreen {

	private String screenFrom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenFrom = getIntent().getStringExtra("ScreenFrom");

		btnsignup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getParent(), Signup_FromSetting.class);
				((TabGroupActivity) getParent()).startChildActivity(screenFrom, intent);
			}
		});

		// The same checks as LoginScreen's button, in the same order.
		btnlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EMAIL_ADD = edtemailid.getText().toString().trim();
				PASSWORD = edtpassword.getText().toString().trim();
				if (!globalconstant.isNetworkAvailable(globalconstant.context))
					alert(R.string.network_en, R.string.network_ar);
				else if (EMAIL_ADD.length() == 0)
					alert(R.string.alert_useremailempty_en, R.string.alert_useremailempty_ar);
				else if (!isEmailValid(EMAIL_ADD))
					alert(R.string.alert_useremailinvalid_en, R.string.alert_useremailinvalid_ar);
				else if (PASSWORD.length() == 0)
					alert(R.string.alert_passwordempty_en, R.string.alert_passwordempty_ar);
				else {
					if (globalconstant.version_List != null)
						VERSIONNO = String.valueOf(globalconstant.version_List.get(0).versionNumber);
					flagUM = true;
					flagFB = false;
					flagTW = false;
					new AccountLoginAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		});
	}

	private void alert(int english, int arabic) {
		openMessageDailog(getString(globalconstant.isEnglishLanguage ? english : arabic), false, false);
	}

	/**
	 * From the Me tab this screen is the tab's own page, so, as on MyAccount, it has no back arrow.
	 */
	@Override
	public void setText() {
		super.setText();
		if (!"Setting".equalsIgnoreCase(getIntent().getStringExtra("ScreenFrom"))) {
			findViewById(R.id.imgViewBackEn).setVisibility(View.INVISIBLE);
			findViewById(R.id.imgViewBackAr).setVisibility(View.INVISIBLE);
		}
	}

	/** The Facebook and Twitter buttons end here once signed in, with the values LoginScreen sends. */
	@Override
	public void LoginSuccessfully() {
		if (flagFB) {
			TYPE = "FB";
			EMAIL_ADD = fbEmail;
		}
		if (flagTW) {
			USERNAME = mTwitter.getLoginname();
			EMAIL_ADD = "";
			AGE = "";
		}
		new AccountLoginAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Sends LoginScreen's login (flagUM) or Facebook/Twitter registration request and answers the
	 * reply as LoginScreen does, except for where a success leads.
	 */
	class AccountLoginAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			alert(R.string.processing_userlogin_en, R.string.processing_userlogin_ar);
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (flagUM)
				logincheck(APP_UDID, EMAIL_ADD, PASSWORD, CLIENTID, CLIENTCATID, VERSIONNO);
			else
				regtoserver(APP_UDID, USERNAME, EMAIL_ADD, GENDER, String.valueOf(AGE), PASSWORD, CLIENTID,
						String.valueOf(globalconstant.version_List.get(0).versionNumber));
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (xmlString == null || xmlString.length() == 0) {
				alert(R.string.network_en, R.string.network_ar);
				return;
			}
			new LikeFormHandler().getsyncFlag(xmlString);
			int responseCode = Integer.parseInt(LikeFormBean.getRESPONSE_CODE());
			String forceClose = LikeFormBean.getFORCEDCLOSED();
			String regId = LikeFormBean.getREGID();
			TabGroupActivity parentActivity = (TabGroupActivity) getParent();

			if (responseCode == 1 && flagTW
					&& LikeFormBean.getRESPONSE_MESSAGE().equalsIgnoreCase("User Not Yet Register! ")) {
				twitterSession.resetAccessToken();
				Intent intent = new Intent(getParent(), TwitterLoginScreen_FromSetting.class);
				intent.putExtra("username", USERNAME);
				finish();
				parentActivity.startChildActivity(screenFrom, intent);
			} else if (responseCode == 1 || (responseCode != 0 && flagUM)) {
				openMessageDailog(globalconstant.isEnglishLanguage ? LikeFormBean.getRESPONSE_MESSAGE()
						: LikeFormBean.getRESPONSE_MESSAGE_AR(), false, false);
				if (flagTW)
					twitterSession.resetAccessToken();
			} else if (!flagUM && forceClose != null && Integer.parseInt(forceClose) == 1) {
				globalconstant.dbhelper.updateForceclose("1");
				openForcedCloseDailog();
			} else if (responseCode == 0) {
				if (regId != null && Integer.parseInt(regId) != 0) {
					globalconstant.dbhelper.InsertRegistrationInfo(regId,
							flagUM ? LikeFormBean.getUSERNAME() : USERNAME, LikeFormBean.getEMAIL_ADD(),
							LikeFormBean.getGENDER(), LikeFormBean.getAGE(),
							String.valueOf(globalconstant.splash_obj.getAppID()),
							flagUM ? "UM" : flagFB ? "FB" : "TW", "", LikeFormBean.getMYRATING(),
							LikeFormBean.getMYREVIEW(), getApplicationContext());
				}
				Intent intent = new Intent(getParent(), MyAccount.class);
				intent.putExtra("ScreenFrom", screenFrom);
				finish();
				parentActivity.startChildActivity(screenFrom, intent);
			}
		}
	}
}
