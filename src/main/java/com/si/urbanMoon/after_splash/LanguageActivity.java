/*
 * Shows a two-option language picker. Tapping the English or Arabic row ticks its icon, logs one
 * analytics event, sets the shared language flag in globalconstant, saves the choice in shared
 * preferences and opens AboutYouActivity. A Back press is caught and routed to a confirmation
 * dialog whose texts follow the current language flag. Confirming resets shared link fields and
 * cached data, cancels two background tasks and finishes the activity. onDestroy marks both
 * notification helpers completed.
 */
package com.si.urbanMoon.after_splash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.MainBaseActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

public class LanguageActivity extends MainBaseActivity {

	
	private ImageView imgSelectLangEn,imgSelectLangAr;
	private RelativeLayout rltTitleEnglish,rltTitleArabic;
	private SITextView tvInfo,tvTitleEnglish,tvTitleArabic;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_activity);
		
		// Hands this instance to the application object before any views are set up.
		UrbanMoonApplication.getInstance().setLanguageActivity(this);
		
		rltTitleEnglish=(RelativeLayout)findViewById(R.id.rltTitleEnglish);
		rltTitleArabic=(RelativeLayout)findViewById(R.id.rltTitleArabic);
		
		tvInfo=(SITextView)findViewById(R.id.tvInfo);
		tvTitleEnglish=(SITextView)findViewById(R.id.tvTitleEnglish);
		tvTitleArabic=(SITextView)findViewById(R.id.tvTitleArabic);
		
		imgSelectLangEn=(ImageView)findViewById(R.id.imgSelectLangEn);
		imgSelectLangAr=(ImageView)findViewById(R.id.imgSelectLangAr);
		
		// Each title uses its own language's typeface and size whatever the current flag, so the
		// Arabic row always renders with the Arabic face.
		tvInfo.setTypeface(globalconstant.face_en);
		tvTitleEnglish.setTypeface(globalconstant.face_en);
		tvTitleArabic.setTypeface(globalconstant.face_ar);
		
		
		tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
		tvTitleEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
		tvTitleArabic.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
				
		rltTitleEnglish.setOnClickListener(new OnClickListener()
		{	   
		    @Override
			public void onClick(View v)
			{  
		    	
		    	
		    	// The icons are only visual feedback; the choice itself is carried by the flag and
		    	// preferences set below.
		    	imgSelectLangEn.setImageResource(R.drawable.icon_cuisine_check);
		    	imgSelectLangAr.setImageResource(R.drawable.icon_cuisine_uncheck);
		    	
		    	// Flurry logging depends on globalconstant.isFlurry, while the Google Analytics
		    	// call always runs; both handlers record the same event name, so the event does
		    	// not tell the languages apart.
		    	if(globalconstant.isFlurry){
		    		FlurryAgent.logEvent("LanguageBtnPressed");
		    	}
		    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
				// The static flag is what openExitAlertDialog reads for its language. The
				// "localyticsLanguage" preference stores "en", and "isLanguageActivity" set to
				// true records that a language has been picked.
				globalconstant.isEnglishLanguage=true;
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "localyticsLanguage", "en");
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "isLanguageActivity", true);
				// Starts AboutYouActivity without calling finish, so this screen stays on the back
				// stack beneath it.
				Intent main = new Intent(LanguageActivity.this,AboutYouActivity.class);
				startActivity(main);
				
		    }
	 });
		
		
		// Mirrors the English handler but stores false and "ar" and ticks the Arabic icon instead.
		rltTitleArabic.setOnClickListener(new OnClickListener()
			{	   
			    @Override
				public void onClick(View v)
				{   
			    	
			    	
			    	imgSelectLangEn.setImageResource(R.drawable.icon_cuisine_uncheck);
			    	imgSelectLangAr.setImageResource(R.drawable.icon_cuisine_check);
			    	
			    	if(globalconstant.isFlurry){
			    		FlurryAgent.logEvent("LanguageBtnPressed");
			    	}
			    	UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				
					globalconstant.isEnglishLanguage=false;
					SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "localyticsLanguage", "ar");
					SharedPrefrenceUtil.setPrefrence(getApplicationContext(), "isLanguageActivity", true);
					Intent main = new Intent(LanguageActivity.this,AboutYouActivity.class);
					startActivity(main);
					
			    }
		 });
		
		
	}
	
	/**
	 * Builds and shows a borderless, cancelable exit confirmation. Setup runs inside a try that
	 * only prints the stack trace, so a failure while building it means no dialog is shown and the
	 * activity stays open.
	 */
	public void openExitAlertDialog() {

		try {
			
			final Dialog customDialog = new Dialog(this);
			customDialog.getWindow();
			customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			customDialog.setContentView(R.layout.layout_alertdialog);
			// The width is 70 percent of globalconstant.displayWidth in integer math. For example,
			// 1080 * 70 / 100 = 756, and 1000 * 70 / 100 = 700.
			customDialog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, LayoutParams.WRAP_CONTENT);
			customDialog.setCancelable(true);
			customDialog.setCanceledOnTouchOutside(true);
			customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
			
			ImageView ivTopAlertSymbol = (ImageView) customDialog.findViewById(R.id.ivTopAlertSymbol);
			ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog.findViewById(R.id.pbTopProgressSymbol);
			
			SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
			
			SIButton btnDialogYes = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
			SIButton btnDialogNo = (SIButton) customDialog.findViewById(R.id.btnDialogCancel);
			
			// The shared alert layout also holds a progress spinner and an optional cancel button.
			// Here the icon is shown, the spinner is hidden and both buttons are visible.
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			pbTopProgressSymbol.setVisibility(View.GONE);
			
			btnDialogNo.setVisibility(View.VISIBLE);
			
			// The message, button labels, typefaces and sizes all follow isEnglishLanguage as it
			// stands when the dialog opens.
			tvAlertMsg.setText(globalconstant.isEnglishLanguage ? getString(R.string.App_Message	) : getString(R.string.App_Message_ar));
			
			if (globalconstant.isEnglishLanguage) {
				btnDialogYes.setText(getResources().getString(R.string.App_btn_yes));
				btnDialogNo.setText(getResources().getString(R.string.App_btn_NO));
				
				tvAlertMsg.setTypeface(globalconstant.face_en);
				btnDialogYes.setTypeface(globalconstant.face_en);
				btnDialogNo.setTypeface(globalconstant.face_en);
				
				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
				btnDialogYes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				btnDialogNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			} else {
				btnDialogYes.setText(getResources().getString(R.string.App_btn_yes_ar));
				btnDialogNo.setText(getResources().getString(R.string.App_btn_NO_ar));
				
				
				tvAlertMsg.setTypeface(globalconstant.face_ar);
				btnDialogYes.setTypeface(globalconstant.face_ar);
				btnDialogNo.setTypeface(globalconstant.face_ar);
				
				tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
				btnDialogYes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				btnDialogNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			}
			
			btnDialogYes.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before finish so its window is not left on a
					// finishing activity. This listener runs later, outside the try block above,
					// so exceptions thrown here are not caught by it.
					customDialog.dismiss();
					globalconstant.flagforasync=false;
					globalconstant.mNotificationHelperforupdate.completed();
					
					
					globalconstant.isC2DMLink = false;
					// -1 is written to each link field, and the cached dictionary is cleared.
					// Passing true to cancel lets running tasks be interrupted.
					globalconstant.linkCLIENT = -1;
					globalconstant.linkBRANCH = -1;
					globalconstant.linkPROMO = -1;
					globalconstant.linkDealID = -1;
					globalconstant.dic_data.clear();
					globalconstant.webServiceTask.cancel(true);
					globalconstant.updateDataAsynchforData.cancel(true);
					
					
					// Ends only this activity; any other activities still on the back stack are
					// not closed here.
					finish();
				}
			});
			
			btnDialogNo.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialog.dismiss();
				}
			});
			customDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press (repeat count 0) starts tracking and is consumed, so default Back
		// handling never runs. Auto-repeated presses fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only a tracked Back release that was not canceled opens the dialog, so the press and
		// release must both reach this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
			openExitAlertDialog();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
    protected void onDestroy() {
		// Asks for garbage collection twice before completing both notification helpers. The try
		// keeps a failure there from skipping super.onDestroy.
		System.gc();
		Runtime.getRuntime().gc();
		
		try {
			globalconstant.mNotificationHelper.completed();
			globalconstant.mNotificationHelperforupdate.completed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		super.onDestroy();
	}
	
}
