/*
 * Collects the user's nationality, age and gender, then opens the tabbed main screen. Nationality
 * and age are picked on separate screens started from here. Their results come back through the
 * application singleton's country and age slots: onCreate clears them, onResume reads them into
 * the value labels, and the Done path and onDestroy clear them again. The gender buttons save the
 * choice to shared preferences and restyle both buttons. Done copies the stored preferences into
 * globalconstant fields and replaces this screen with the tabs screen.
 */
package com.si.urbanMoon.after_splash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.MainBaseActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.AgeVo;
import com.si.urbanMoon.valueobject.CountryVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.Timer;
import java.util.TimerTask;

public class AboutYouActivity extends MainBaseActivity {
	private TextView tvTitle;
	private TextView tvDone;
	private TextView tvTermsAndCond;
	private TextView tvPrivacy;
	private RelativeLayout rltNationality;
	private RelativeLayout rltAge;
	static Dialog customDialog = null;
	private ImageView imgBack;
	private TextView tvNationalityTitle;
	private TextView tvNationalityValue;
	private TextView tvAgeTitle;
	private TextView tvAgeValue;
	private boolean istvNationalityValue = false;
	private boolean istvAgeValue = false;
	private boolean istvGenderValue = false;
	private TextView tvGenderTitle;
	private Button btnMale;
	private Button btnFemale;
	/**
	 * Set to true only when openCustomDialog shows its dialog, and set back to false only by that
	 * dialog's timer; the timer dismisses the dialog only while this is still true.
	 */
	private boolean mIsSearchBoxCurrentlyVisible  = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each language has its own layout, and both must contain every view id looked up below.
		if (globalconstant.isEnglishLanguage == true) {
			setContentView(R.layout.about_you_activity);
		} else {
			setContentView(R.layout.about_you_activity_ar);
		}
		// Clears any nationality and age left from an earlier visit, so the labels start empty
		// until a picker screen fills these slots again.
		UrbanMoonApplication.getInstance().setGetCountry(null);
		UrbanMoonApplication.getInstance().setAgeVo(null);
		rltNationality = (RelativeLayout) findViewById(R.id.rltNationality);
		rltAge = (RelativeLayout) findViewById(R.id.rltAge);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvDone = (TextView) findViewById(R.id.tvDone);
		tvTermsAndCond = (TextView) findViewById(R.id.tvTermsAndCond);
		tvPrivacy = (TextView) findViewById(R.id.tvPrivacy);
		tvNationalityTitle = (TextView) findViewById(R.id.tvNationalityTitle);
		tvNationalityValue = (TextView) findViewById(R.id.tvNationalityValue);
		tvAgeTitle = (TextView) findViewById(R.id.tvAgeTitle);
		tvAgeValue = (TextView) findViewById(R.id.tvAgeValue);
		tvGenderTitle = (TextView) findViewById(R.id.tvGenderTitle);
		btnMale = (Button) findViewById(R.id.btnMale);
		btnFemale = (Button) findViewById(R.id.btnFemale);
		imgBack = (ImageView) findViewById(R.id.imgBack);

		tvTermsAndCond.setVisibility(View.GONE);
		tvPrivacy.setVisibility(View.GONE);
 
		// The argument is 0 for English and 1 for Arabic, matching the cases in
		// setTextSizesToView.
		setTextSizesToView(globalconstant.isEnglishLanguage ? 0 : 1);
		// Both gender buttons start unselected, so no gender is shown until the user taps one.
		setMaleAndFemaleDefaultValue();

		tvTermsAndCond.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the link in an external viewer only when a network is available; otherwise
				// it passes the English and Arabic network strings to OpenToastMsg.
				if(globalconstant.isNetworkAvailable(getApplicationContext())){
					Uri urip = Uri
							.parse("https://www.google.co.in/");
					Intent intentp = new Intent(Intent.ACTION_VIEW, urip);
					startActivity(intentp);
				}else{
					globalconstant.OpenToastMsg(getApplicationContext(), getString(R.string.network_en), getString(R.string.network_ar));
				}
			}
		});

		tvPrivacy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(globalconstant.isNetworkAvailable(getApplicationContext())){
					Uri urip = Uri
							.parse("https://www.google.co.in/");
					Intent intentp = new Intent(Intent.ACTION_VIEW, urip);
					startActivity(intentp);
				}else{
					globalconstant.OpenToastMsg(getApplicationContext(), getString(R.string.network_en), getString(R.string.network_ar));
				}
			}
		});

		rltNationality.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the picker without waiting for a result; onResume reads back whatever
				// country the application singleton then holds.
				Intent main = new Intent(getApplicationContext(),
						NationalityActivity.class);
				startActivity(main);
			}
		});

		rltAge.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// AgeActivity puts the tapped age into the application's age slot and finishes,
				// and onResume then shows it.
				Intent main = new Intent(getApplicationContext(),
						AgeActivity.class);
				startActivity(main);
			}
		});

		btnMale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap writes two preference keys: the lowercase value under
				// "localyticsGender" here, and the capitalised value under
				// globalconstant.localyticsMaleFemale inside setMaleValue, which setDoneAboutYou
				// reads later.
				istvGenderValue = true;
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(),"localyticsGender","male");
				setMaleValue();
			}
		});

		btnFemale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				istvGenderValue = true;
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(),"localyticsGender","female");
				setFemaleValue();
			}
		});

		tvDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDoneAboutYou();
			}
		});

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {              
				UrbanMoonApplication.getInstance().setGetCountry(null);
				finish();
			}
		});
	}

	/**
	 * Saves "Male" for setDoneAboutYou and gives btnMale the selected background for the current
	 * language with white text. It also resets btnFemale to a transparent background with the
	 * unselected text colour.
	 */
	private void setMaleValue() {
		SharedPrefrenceUtil.setPrefrence(getApplicationContext(),globalconstant.localyticsMaleFemale,"Male");
		if (globalconstant.isEnglishLanguage) {
			btnMale.setBackgroundResource(R.drawable.lang_eng_selected);
		}
		else {
			btnMale.setBackgroundResource(R.drawable.lang_arabic_selected);

		}
		btnFemale.setBackgroundColor(Color.TRANSPARENT);
		btnMale.setTextColor(getResources().getColor(R.color.white));
		btnFemale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Mirrors setMaleValue for female, except that English uses the lang_arabic_selected drawable
	 * and Arabic uses lang_eng_selected.
	 */
	private void setFemaleValue() {
		SharedPrefrenceUtil.setPrefrence(getApplicationContext(),globalconstant.localyticsMaleFemale,"Female");
		if (globalconstant.isEnglishLanguage) {
			btnFemale.setBackgroundResource(R.drawable.lang_arabic_selected);
		}
		else {
			btnFemale.setBackgroundResource(R.drawable.lang_eng_selected);
		}
		btnMale.setBackgroundColor(Color.TRANSPARENT);
		btnFemale.setTextColor(getResources().getColor(R.color.white));
		btnMale.setTextColor(getResources().getColor(R.color.eng_arabic));
	}

	/**
	 * Resets only the look of the buttons and the gender flag; preferences are left alone, so a
	 * gender saved on an earlier visit stays stored until a button is tapped.
	 */
	private void setMaleAndFemaleDefaultValue() {
		istvGenderValue = false;
		btnFemale.setBackgroundColor(Color.TRANSPARENT);
		btnMale.setBackgroundColor(Color.TRANSPARENT);
		btnFemale.setTextColor(getResources().getColor(R.color.eng_arabic));
		btnMale.setTextColor(getResources().getColor(R.color.eng_arabic));

	}

	/**
	 * Loads the stored country id, country name, gender and age from preferences into
	 * globalconstant fields. It then closes the language screen if the application still holds it
	 * and starts the tabs screen.
	 */
	private void setDoneAboutYou() {
		// If any read throws, the empty catch leaves the remaining globalconstant fields unchanged
		// and the flow continues.
		try {
			globalconstant.localyticsCountryIDValue = SharedPrefrenceUtil
					.getPrefrence(getApplicationContext(),
							globalconstant.localyticsCountryID, "");
			globalconstant.localyticsCountryNameValue = SharedPrefrenceUtil
					.getPrefrence(getApplicationContext(),
							globalconstant.localyticsCountryName, "");
			globalconstant.localyticsMaleFemaleValue = SharedPrefrenceUtil
					.getPrefrence(getApplicationContext(),
							globalconstant.localyticsMaleFemale, "");
			// Age is stored as the row index tapped in AgeActivity, so -1 means no age was picked;
			// tapping the third row stores 2.
			globalconstant.localyticsAgeValue = SharedPrefrenceUtil
					.getPrefrence(getApplicationContext(),
							globalconstant.localyticsAge, -1);
		} catch (Exception e) {
		}
		
		// Finishing the held language screen means Back from the tabs screen does not land on it.
		if(UrbanMoonApplication.getInstance().getLanguageActivity()!= null)
			UrbanMoonApplication.getInstance().getLanguageActivity().finish();
		
		SharedPrefrenceUtil.setPrefrence(getApplicationContext(),"isLanguageActivity",true);
		// Clears the picker slots so a later visit starts empty.
		UrbanMoonApplication.getInstance().setGetCountry(null);
		UrbanMoonApplication.getInstance().setAgeVo(null);
		Intent main = new Intent(getApplicationContext(),
				UrbanmoonTabsScreen.class);
		startActivity(main);
		finish();

	}
	
	
	/**
	 * Shows a non-cancellable alert that closes itself after two seconds. p_isAlertForProcess
	 * swaps the alert icon for a spinner, and p_needBtn1Visible shows or hides OK.
	 * p_needBtn2Visible can only make Cancel visible; when it is false, Cancel keeps whatever
	 * visibility the layout gives it.
	 */
	public void openCustomDialog(String p_msg, boolean p_isAlertForProcess,boolean p_needBtn1Visible,boolean p_needBtn2Visible){  
        final Dialog customDialog = new Dialog(this);    
        customDialog.getWindow();   
        // requestWindowFeature has to come before setContentView, or the platform throws.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
        customDialog.setContentView(R.layout.layout_alertdialog);  
        // The width is 70% of globalconstant.displayWidth, multiplied before dividing so integer
        // division loses less than one pixel; a width of 1080 gives 756.
        customDialog.getWindow().setLayout((globalconstant.displayWidth*70)/100,LayoutParams.WRAP_CONTENT);  
        // Neither Back nor an outside tap closes it, only the buttons or the timer.
        customDialog.setCancelable(false);  
        customDialog.setCanceledOnTouchOutside(false);  
        customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;   

        ProgressBar pbTopProgressSymbol = (ProgressBar)customDialog.findViewById(R.id.pbTopProgressSymbol);       
        ImageView ivTopAlertSymbol = (ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);  
        SITextView tvAlertMsg =(SITextView)customDialog.findViewById(R.id.tvAlertMsg); 
        final SIButton btnDialogOK = (SIButton)customDialog.findViewById(R.id.btnDialogOK);               
        final SIButton btnDialogCancel = (SIButton)customDialog.findViewById(R.id.btnDialogCancel);         

        if(!p_isAlertForProcess){       
            pbTopProgressSymbol.setVisibility(View.GONE);  
            ivTopAlertSymbol.setVisibility(View.VISIBLE); 
        }else{  
            pbTopProgressSymbol.setVisibility(View.VISIBLE);      
            ivTopAlertSymbol.setVisibility(View.GONE);  
        }  

        if(p_needBtn1Visible) {  
            btnDialogOK.setVisibility(View.VISIBLE);  
        } else {  
            btnDialogOK.setVisibility(View.GONE);  
        } 
        if (p_needBtn2Visible) {
            btnDialogCancel.setVisibility(View.VISIBLE);
        }          
        tvAlertMsg.setText(p_msg);  
        
        // The message follows the app language, while the OK button always uses the English face
        // and size and Cancel always uses the Arabic ones.
        if(globalconstant.isEnglishLanguage){ 
            tvAlertMsg.setTypeface(globalconstant.face_en);
            btnDialogOK.setTypeface(globalconstant.face_en);
            btnDialogCancel.setTypeface(globalconstant.face_ar);
            
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
            btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
        }else{
            tvAlertMsg.setTypeface(globalconstant.face_ar);
            btnDialogOK.setTypeface(globalconstant.face_en);
            btnDialogCancel.setTypeface(globalconstant.face_ar);
            
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
            btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
        }  

        btnDialogOK.setOnClickListener(new OnClickListener() {
            @Override  
            public void onClick(View v) { 
                customDialog.dismiss();        
            }  
        });   
        btnDialogCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
        customDialog.show(); 
        mIsSearchBoxCurrentlyVisible = true;
		// Auto-dismiss the dialog after two seconds
		final Timer timer = new Timer();
		// The Timer fires once after 2000 ms on its own background thread, and cancelling it
		// inside run ends that thread. It dismisses only when the dialog is still showing and the
		// flag is still set, so a dialog already closed by a button is left alone.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				if (customDialog.isShowing()
						&& mIsSearchBoxCurrentlyVisible) {
					customDialog.dismiss();
					mIsSearchBoxCurrentlyVisible = false;
				}
			}
		}, 2000);

	}

	/**
	 * Titles and Done get the large dip size, the nationality and age values the normal size, and
	 * the gender buttons and link labels the small size. Any choice other than 0 or 1 leaves the
	 * layout's sizes unchanged.
	 */
	public void setTextSizesToView(int p_lang_choice)
	{
		switch (p_lang_choice) {
		case 0://English
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvNationalityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvNationalityValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			tvAgeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			tvAgeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
			tvGenderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnMale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			btnFemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			tvTermsAndCond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			tvPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			break;
		case 1://Arabic
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvNationalityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvNationalityValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			tvAgeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			tvAgeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			tvGenderTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnMale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			btnFemale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			tvTermsAndCond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			tvPrivacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			break;

		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on first show and on each return from a picker. A label is written only when its
		// slot holds a value; otherwise it keeps its earlier text. A country named Chad with id 12
		// shows as "Chad:12".
		CountryVo selectedCountry = UrbanMoonApplication.getInstance().getGetCountry();
		if (selectedCountry != null) {
			tvNationalityValue.setText(selectedCountry.countryName+ ":" + selectedCountry.countryID);
			istvNationalityValue = true;
		} else {
			istvNationalityValue = false;
		}

		AgeVo selectedAge = UrbanMoonApplication.getInstance().getAgeVo();
		if (selectedAge != null) {
			tvAgeValue.setText(selectedAge.ageValue);
			istvAgeValue = true;
		} else {
			istvAgeValue = false;
		}

	}
	@Override  
	protected void onDestroy() {  
		System.gc();   
		Runtime.getRuntime().gc();   
		// An exception from either completed() call skips the slot clearing that follows; it is
		// printed, and super.onDestroy still runs.
		try {
			globalconstant.mNotificationHelper.completed();
			globalconstant.mNotificationHelperforupdate.completed();
			UrbanMoonApplication.getInstance().setGetCountry(null);
			UrbanMoonApplication.getInstance().setAgeVo(null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}
}
