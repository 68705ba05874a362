/*
 * Collects an email address, an optional gender and an optional age after a Twitter sign-in, posts
 * them as a registration request, and switches its labels between English and Arabic. onCreate
 * wires the controls. The gender buttons set flagindex, and the age label opens a wheel popup that
 * writes the chosen age back into the label. The sign-up button copies the inputs into the static
 * fields and starts postTask. postTask shows the progress dialog, runs postforTwitter off the UI
 * thread to leave the reply in xmlString, then parses that reply to show a message, store
 * registration data or open the review screen.
 */
package com.si.urbanMoon.clientreviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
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

public class TwitterLoginScreen  extends HeaderFooter {

	TextView tv;
	/**
	 * Static copies of the sign-up inputs, filled by the sign-up click handler and read later by
	 * postTask. Being static, they are shared by every instance of this screen and keep their last
	 * values between attempts.
	 */
	static String uname = null, email = null, passwrd = null, gender = null,
			age = null;
	/**
	 * Application id from splash1.getAppID(), taken at sign-up and sent as APP_UDID.
	 */
	static int appid = 0;
	EditText edtemailadd;
	Button btnmale, btnfemale, btnsignup, btnmalear, btnfemalear;
	TextView agespinner, tvfemale, tvmale, tvage, tvinfo,
			tvgender, tvagear, tvtermcondition1, tvtermcondition2,
			tvgenderar, tvfemalear, tvmalear;
	TwitterSession twitterSession;
	ImageButton imgbtnsetting;
	/**
	 * Selected gender: 0 for none, 1 for male, 2 for female. Both the English and Arabic button
	 * pairs write it, so a choice survives a language switch; at sign-up it maps to "", "M" or
	 * "F".
	 */
	int flagindex = 0;
	/**
	 * Cleared before each request, set by postforTwitter on an HTTP 200 response and read in onPostExecute. Null or
	 * empty there means the request produced no usable reply.
	 */
	static String xmlString = null;
	/**
	 * linen holds the English controls and linar the Arabic ones; setText shows exactly one of
	 * them and removes the other with GONE.
	 */
	LinearLayout linen, linar;
	ImageButton langBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates this screen's layout into the lldata view, which must already exist in the
		// hierarchy set up by super.onCreate.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		LayoutInflater.from(this).inflate(R.layout.twitter_login_screen, vg);
        
        registerBaseActivityReceiver();

		
		// The dialogs, the popup and postTask all go through globalconstant.context, so it must
		// point at this activity before they run; onResume sets it again.
		globalconstant.context = this;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Twitter Registration View");
		// The progress dialog is built on globalconstant.contTab and kept in the static pg that
		// postTask shows and dismisses. Making it non-cancelable keeps it on screen for the whole
		// request.
		pg = CustomProgressDialog.createDialog(globalconstant.contTab, "", "");
		pg.setCancelable(false);
		imgbtnsetting =  (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnsetting.setVisibility(View.INVISIBLE);
		
		tv = (TextView) findViewById(R.id.tv);

		twitterSession = new TwitterSession(this);
		globalconstant.flagtwitter = false;
		
		langBtn=(ImageButton)findViewById(R.id.imgbtnchangelang);
		// Language toggle: logs the press when Flurry or Google Analytics is enabled, flips
		// isEnglishLanguage, swaps the icon and reapplies every label through setText.
		langBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				 
				  if(globalconstant.isFlurry)
				{
  					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				 if(globalconstant.isGoogleAnalytics)
					{
	    				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null,null,null);
	    			}
				
				// The button always shows the language you can switch to, so switching to Arabic
				// shows the English icon and the reverse.
				if(globalconstant.isEnglishLanguage)
				{
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage=false;
				}
				else
				{
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage=true;	
				}
			  setText();  
				
			}
		});
		
		// Same icon rule as the toggle, applied once at creation and again in onResume.
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);	
		}else 
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
		}

		edtemailadd = (EditText) findViewById(R.id.edtemailadd);
		btnmale = (Button) findViewById(R.id.btnmale);
		btnfemale = (Button) findViewById(R.id.btnfemale);
		btnsignup = (Button) findViewById(R.id.btnsignup);
		agespinner = (TextView) findViewById(R.id.agespinner);
		tvgenderar = (TextView) findViewById(R.id.tvgenderar);
		tvfemalear = (TextView) findViewById(R.id.tvfemalear);
		tvmalear = (TextView) findViewById(R.id.tvmalear);
		tvage = (TextView) findViewById(R.id.tvage);
		tvagear = (TextView) findViewById(R.id.tvagear);
		tvinfo = (TextView) findViewById(R.id.tvinfo);
		tvgender = (TextView) findViewById(R.id.tvgender);
		tvmale = (TextView) findViewById(R.id.tvmale);
		tvfemale = (TextView) findViewById(R.id.tvfemale);
		tvtermcondition1 = (TextView) findViewById(R.id.tvtermcondition1);
		tvtermcondition2 = (TextView) findViewById(R.id.tvtermcondition2);
		btnmalear=(Button)findViewById(R.id.btnmalear);
		btnfemalear=(Button)findViewById(R.id.btnfemalear);
		linen=(LinearLayout)findViewById(R.id.linen);
		linar=(LinearLayout)findViewById(R.id.linar);
		tvtermcondition2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Opens Termofservices as a child of the parent TabGroupActivity under the id
				// "Home", so it stays inside the tab. The cast requires the parent to be a
				// TabGroupActivity.
				Intent i = new Intent(
						TwitterLoginScreen.this.getParent(),
						Termofservices.class);
				((TabGroupActivity) getParent()).startChildActivity(
						"Home", i);
			}
		});
		
		/******check gender*****/
		
		
		btnmale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only flagindex and the two backgrounds change. The Arabic pair below writes the
				// same values, so either pair records the choice, and setText redraws whichever
				// pair is visible.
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
		/**** fill user age list 13 to 78 *****/
		
		List<String> agelist = new ArrayList<String>();
		// Fills the values 13 through 78, since 79 is excluded, which gives 66 entries.
		for (int i = 13; i < 79; i++) {
			agelist.add(String.valueOf(i));
		}
		ArrayAdapter<String> ageadapter = new ArrayAdapter<String>(globalconstant.context, android.R.layout.simple_spinner_item,
				agelist);
		ageadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		agespinner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				  // Hides the keyboard left open by the email field before the age popup covers
				  // the bottom of the screen.
				  InputMethodManager imm = (InputMethodManager) globalconstant.context.getSystemService(Service.INPUT_METHOD_SERVICE);
				  imm.hideSoftInputFromWindow(agespinner.getWindowToken(),0); 
				  
				showMenuPopup(globalconstant.context);

				
			}
		});
		
		/**** btnsignup button *****/
		btnsignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Inputs are read at click time. The username comes from the "username" extra of
				// the intent that started this screen, and the password is always empty.
				uname = getIntent().getStringExtra("username");
				email = edtemailadd.getText().toString();
				passwrd = "";
				appid = splash1.getAppID();
				// The age is whatever the label shows: empty if the picker was never opened,
				// otherwise a value such as "13" or "65+".
				age=agespinner.getText().toString();
				// Any flagindex other than 0, 1 or 2 leaves the previous static gender in place.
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

				default:
					break;
				}
				// Only the email is required. An empty email shows the mandatory-fields message,
				// and a non-matching one shows the invalid-email message. Only a matching email
				// starts postTask; gender and age may stay empty.
				if(email!=null && email.length()>0)
				{
					if(isEmailValid(email))
					{
						new postTask().execute();
						
					}
					else
					{
						if(globalconstant.isEnglishLanguage)
						{
							openTipOftheDailog("Please enter a valid email address");
						}
						else
						{
							openTipOftheDailog("الرجاء إدخال بريد إلكتروني فعّال");
						}
					}
				}
				else {
					
					if(globalconstant.isEnglishLanguage)
					{
						openTipOftheDailog("Please fill in all the mandatory fields");
					}
					else
					{
						openTipOftheDailog(getResources().getString(R.string.signup_allfieldmadotary));
					}
				}

			}
		});
		setText();
	
	}
	/** Validate Email **/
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
	
	
	/**
	 * Shows an age wheel anchored to the bottom of the signuplin view and keeps agespinner in step
	 * with the wheel.
	 */
	public void showMenuPopup(final Activity activity)
	{
		LayoutInflater inflater =
	    (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popView=inflater.inflate(R.layout.picker_age_menu, (ViewGroup)activity.findViewById(R.id.chng_bg_popup_menu));
		
		 // The final true makes the popup focusable, and setOutsideTouchable(false) keeps outside
		 // touches from passing through to close it, so it is closed through its button.
		 final PopupWindow popup = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		 popup.setAnimationStyle(R.style.Animation_InOut);
		 popup.update();
		  popup.setOutsideTouchable(false);
		  popup.showAtLocation((ViewGroup)activity.findViewById(R.id.signuplin), Gravity.BOTTOM, 0, 0);
		  
		  TextView popuptexttitle = (TextView) popView
					.findViewById(R.id.texttitle);
		 
			// The title follows the current language, using the pickage string resource for
			// Arabic.
			if(globalconstant.isEnglishLanguage)
			{
				popuptexttitle.setText("Pick Age");
			}
			else
			{
				popuptexttitle.setText(getResources().getString(R.string.pickage));
			}
			
		 final WheelView country = (WheelView) popView.findViewById(R.id.ageWheel);
		 // Five rows of the wheel are visible at once.
		 country.setVisibleItems(5);
			 
		 final ArrayList<String> ageList = new ArrayList<String>();
		 // Index n holds the age 13 + n up to index 51, which is 64. Index 52, from i equal to 65,
		 // holds "65+", so the list has 53 entries.
		 for(int i=13;i<66;i++){
			 if(i==65){
				 ageList.add("65+");
			 } else {
				 ageList.add(String.valueOf(i));
			 }
		 }
		 String text=agespinner.getText().toString();
		 // An empty label is set to "13", the value of wheel item 0, which setCurrentItem(0) below
		 // selects.
		 if(text==null || text.length()<=0)
		 {
			 agespinner.setText("13");
		 }
		 // The larger text and the cleared background make the label show the picked value in
		 // place of its original look.
		 agespinner.setTextSize(20);
		 agespinner.setBackgroundDrawable(null);
		 country.setViewAdapter(new CountryAdapter(this,ageList));

			 // Every wheel move copies the entry at the new index into the label, so sign-up reads
			 // values such as "65+" straight from it.
			 country.addChangingListener(new OnWheelChangedListener() {
				
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					System.err.println("Old Value..."+oldValue+"....New Value..."+newValue);
					agespinner.setText(ageList.get(newValue));

				}
			});
			   
			 country.setCurrentItem(0);
			 
			 // The popup's only button closes it. The label already holds the last wheel value, so
			 // nothing else needs saving.
			 Button cancel = (Button) popView.findViewById(R.id.btnDone);
			 if(globalconstant.isEnglishLanguage)
			 {
				 cancel.setText("Done");
			 }else
			 {
				 // Arabic label for the same button when English is off.
				 cancel.setText("تم");
			 }
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popup.dismiss();

					}
				});
	}
	/* Adapter for the age wheel */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		/**
		 * Refers to the list passed in, so the wheel reads the same entries that showMenuPopup
		 * built.
		 */
		ArrayList<String> ageList = new ArrayList<String>();
		
		protected CountryAdapter(Context context, ArrayList<String> ageList) {
			// Rows are inflated from picker_list_item. The text goes into the country_name view,
			// set by setItemTextResource just below.
			super(context, R.layout.picker_list_item, NO_RESOURCE);
			
			this.ageList = ageList;
			
			setItemTextResource(R.id.country_name);
			
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Delegates to the base adapter, which fills country_name with getItemText(index).
			View view = super.getItem(index, cachedView, parent);
			
			return view;
		}
		
		@Override
		public int getItemsCount() {
			// The wheel's length is the list size, 53 for the list built in showMenuPopup.
			return ageList.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return ageList.get(index);
		}

	}
	/**
	 * Applies the current language to every label. English shows linen, left-aligned text, size 14
	 * (info 8) and the English sign-up image. Arabic shows linar, right-aligned text, size 18
	 * (info 14) and the Arabic image. It needs every view field already looked up, which onCreate
	 * does before its final call.
	 */
	private void setText()
	{
		if(globalconstant.isEnglishLanguage)
		{
			tv.setText("Just one more step and you're done");
			linar.setVisibility(View.GONE);
			linen.setVisibility(View.VISIBLE);
			tvgenderar.setVisibility(View.INVISIBLE);
			
			edtemailadd.setHint("*Email Address");
			edtemailadd.setTypeface(null);
			edtemailadd.setGravity(Gravity.LEFT);
			tvgender.setHint("Gender");
			tvgender.setVisibility(View.VISIBLE);
			tvfemale.setHint("Female");
			tvmale.setHint("Male");
			tvage.setHint("Age");
			tvage.setVisibility(View.VISIBLE);
			tvinfo.setText("Gender and "+" Age are optional but help us create a better user experience for you.");
			tvinfo.setGravity(Gravity.CENTER);
			tvagear.setVisibility(View.INVISIBLE);
			
			tvtermcondition1.setText("By clicking button below, you agree to ");
		     // Html.fromHtml turns the <u> tag into an underline, so the terms text looks like the
		     // link it is.
		     String htmlstring = "the Urban Moon <u>Term and Services.</u>";
			tvtermcondition2
					.setText(Html.fromHtml(htmlstring));
			tvtermcondition2.setGravity(Gravity.LEFT);
			tvtermcondition1.setGravity(Gravity.LEFT);
			btnsignup.setBackgroundResource(R.drawable.sign_up_btn);
			
			tv.setTextSize(14);
			edtemailadd.setTextSize(14);
			tvgenderar.setTextSize(14);
			tvfemalear.setTextSize(14);
			tvmalear.setTextSize(14);
			tvagear.setTextSize(14);
			tvinfo.setTextSize(8);
			tvtermcondition1.setTextSize(14);
			tvtermcondition2.setTextSize(14);
			// Redraws the English gender pair from flagindex, so a choice made in Arabic still
			// shows after switching. For example, flagindex 2 fills the female button and blanks
			// the male one.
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

			default:
				break;
			}
			
		}else
		{
			tv.setText("الخطوة الأخيرة");
			edtemailadd.setGravity(Gravity.RIGHT);
			tvage.setVisibility(View.INVISIBLE);
			tvagear.setVisibility(View.VISIBLE);
			tvgenderar.setVisibility(View.VISIBLE);
			tvgender.setVisibility(View.INVISIBLE);
			linar.setVisibility(View.VISIBLE);
			linen.setVisibility(View.GONE);
			
			edtemailadd.setHint("البريد الإلكتروني*");
			tvgenderar.setHint("الجنس");
			tvfemale.setHint("أنثى");
					tvmale.setHint("ذكر");
					tvagear.setHint("العمر");
					
			tvinfo.setText("الجنس والعمر اختيارية ولكن تساعد على خلق تجربة أفضل للمستخدم");
			tvinfo.setGravity(Gravity.CENTER);
			tvtermcondition1.setGravity(Gravity.RIGHT);
			String s="عند الضغط علي الزر في الاسفل ، تؤكد موافقتك";
			tvtermcondition1
			.setText(s);
			String htmlstring = "<u>لشروك وأحكام</u>   إربان مون. ";
			tvtermcondition2
					.setText(Html.fromHtml(htmlstring));
			tvtermcondition2.setGravity(Gravity.RIGHT);
			btnsignup.setBackgroundResource(R.drawable.sign_up_btn_ar);
			tv.setTextSize(18);
			edtemailadd.setTextSize(18);
			tvgenderar.setTextSize(18);
			tvfemalear.setTextSize(18);
			tvmalear.setTextSize(18);
			tvagear.setTextSize(18);
			tvinfo.setTextSize(14);
			tvtermcondition1.setTextSize(18);
			tvtermcondition2.setTextSize(18);
			// Same redraw for the Arabic pair.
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

			default:
				break;
			}
			
		}
	}
	
	 /**
	  * Shows a non-cancelable message dialog on globalconstant.contTab with the app title and
	  * icon. Its single OK button, labelled from ok_ar when English is off, only closes the
	  * dialog.
	  */
	 public void openTipOftheDailog(String strmsg)
		{
			AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
		 
				// set title
				alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
			 	
				alertDialogBuilder.setCancelable(false);
				alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));
				alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab,strmsg));
				
				
				if(globalconstant.isEnglishLanguage){
					alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						
					}
				});}
					else{
						alertDialogBuilder.setPositiveButton(globalconstant.context.getString(R.string.ok_ar),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
				});
					}
								
	 
				// create alert dialog
				final AlertDialog alertDialog = alertDialogBuilder.create();
			 	
				// show it
				alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					
					@Override
					public void onShow(DialogInterface dialog) {
						// The button styling runs from onShow, once the dialog's buttons exist.
						globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
					}
				});
				alertDialog.show();
		}
    /**
     * Asks the user to restart the app. OK calls finishAll on the TabGroupActivity parent of
     * globalconstant.context, and Cancel only closes the dialog; the text and labels follow the
     * current language.
     */
    public void openForcedCloseDailog()
	{  
		AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
	 
			alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setIcon(globalconstant.context.getResources().getDrawable(R.drawable.ic_appicon));
			if(globalconstant.isEnglishLanguage)
			{ 
				alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab,"Please close and open your application for viewing your reviews"));
				alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					// The cast requires globalconstant.context to still be a child of a
					// TabGroupActivity.
					TabGroupActivity parentreview = (TabGroupActivity) globalconstant.context.getParent();
					parentreview.finishAll();
											}
				});
				alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
			}
			else
			{
				alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab,globalconstant.context.getResources().getString(R.string.forcedclose_ar)));
				alertDialogBuilder.setPositiveButton(globalconstant.context.getResources().getString(R.string.ok_ar),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					TabGroupActivity parentreview = (TabGroupActivity) globalconstant.context.getParent();
					parentreview.finishAll();
											}
				});
				alertDialogBuilder.setNegativeButton(globalconstant.context.getResources().getString(R.string.cancel_ar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) 
					{
						dialog.cancel();
					}
				});
			}
 
			// create alert dialog
			final AlertDialog alertDialog = alertDialogBuilder.create();
		 	
			// show it
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				
				@Override
				public void onShow(DialogInterface dialog) {
					// This dialog has two buttons, so the styling helper that also handles the
					// negative button is used.
					globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
				}
			});
			alertDialog.show();
	}

    /**
     * Like the one-argument version, but OK is always labelled "OK", and when flag is true it also
     * runs CloseAll after closing the dialog.
     */
    public void openTipOftheDailog(String strmsg, final boolean flag)
	{
		AlertDialog.Builder  alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
	 
			// set title
			alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setView(globalconstant.getTextView(globalconstant.contTab,strmsg));
			alertDialogBuilder.setIcon(getResources().getDrawable(R.drawable.ic_appicon))
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					if(flag)
					CloseAll();
				}
			});
 
			// create alert dialog
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				
				@Override
				public void onShow(DialogInterface dialog) {
					globalconstant.setButtonPosTextSizeAndArabicTTF(alertDialog);
				}
			});
			// show it
			alertDialog.show();
	}
    
    /**
     * Wraps closeAllActivities so the dialog listener can call it by this name.
     */
    public void CloseAll()
    {
    	closeAllActivities();
    	
    }
	/**
	 * Created once in onCreate and shared through the static field with postTask.
	 */
	static CustomProgressDialog pg;

	public class postTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Runs on the UI thread once doInBackground returns. It first dismisses the progress
		 * dialog, then acts on the parsed reply.
		 */
		@Override
		protected void onPostExecute(Void arg0) {
			super.onPreExecute();
			pg.dismiss();

			// A null or empty xmlString means postforTwitter got no 200 reply or hit an error, so
			// the network message is shown in the current language.
			if (xmlString != null && xmlString.length() > 0) {

				// After getsyncFlag is given the reply, the values are read through LikeFormBean's
				// static getters.
				LikeFormHandler likeFormHandler = new LikeFormHandler();
				likeFormHandler.getsyncFlag(xmlString);
				LikeFormBean feedBean = new LikeFormBean();
				// RESPONSE_CODE must be a numeric string, since Integer.parseInt throws on null or
				// non-digits. The optional fields default to -1 for FORCEDCLOSED and 0 for REGID
				// and MYREVIEW when absent.
				int responseCode = Integer.parseInt(LikeFormBean.getRESPONSE_CODE());
				String msg = LikeFormBean.getRESPONSE_MESSAGE();
				int forceClose = LikeFormBean.getFORCEDCLOSED() == null ? -1 : Integer.parseInt(LikeFormBean.getFORCEDCLOSED());
				int regId = LikeFormBean.getREGID() == null ? 0 : Integer.parseInt(LikeFormBean.getREGID());
				int MyReview = LikeFormBean.getMYREVIEW() == null ? 0 : Integer.parseInt(LikeFormBean.getMYREVIEW());

				// Code 1 shows the server message in the current language. Otherwise a forced
				// close of 1 sets the force-close flag, stores the registration and asks for a
				// restart. Otherwise code 0 completes sign-up. Any other code without a forced
				// close shows nothing further.
				if (responseCode == 1) {
					if(globalconstant.isEnglishLanguage)
					{
						openTipOftheDailog(LikeFormBean.getRESPONSE_MESSAGE());
					}
					else
					{
						openTipOftheDailog(LikeFormBean.getRESPONSE_MESSAGE_AR());
					}
				} else {

					if (forceClose == 1) {
						globalconstant.dbhelper.updateForceclose("1");
						if (regId != 0) {
							// Stored only when the server returned a nonzero REGID. The row takes
							// the server's user fields, the app id, the literal "UM", an empty
							// string, and the rating and review values.
							globalconstant.dbhelper.InsertRegistrationInfo(
									LikeFormBean.getREGID(),
									LikeFormBean.getUSERNAME(),
									LikeFormBean.getEMAIL_ADD(),
									LikeFormBean.getGENDER(),
									LikeFormBean.getAGE(),
									String.valueOf(splash1.getAppID()),
									"UM",
									"",
									LikeFormBean.getMYRATING(),
									LikeFormBean.getMYREVIEW(),
									getApplicationContext());
						}
						TwitterLoginScreen.this.openForcedCloseDailog();
						
					} else {
						// Sign-up succeeded: store the registration if one came back, show a
						// toast, send demographics and the sign-up event, then move to the review
						// screen.
						if (responseCode == 0) {
							if (regId != 0) {
								globalconstant.dbhelper.InsertRegistrationInfo(
										LikeFormBean.getREGID(),
										LikeFormBean.getUSERNAME(),
										LikeFormBean.getEMAIL_ADD(),
										LikeFormBean.getGENDER(),
										LikeFormBean.getAGE(),
										String.valueOf(splash1.getAppID()),
										"UM",
										"",
										LikeFormBean.getMYRATING(),
										LikeFormBean.getMYREVIEW(),
										getApplicationContext());
							}
							
							if(globalconstant.isEnglishLanguage)
							{
								String toastmsg = LikeFormBean.getRESPONSE_MESSAGE();
								globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg, toastmsg);
							}
							else
							{
								String toastmsg = LikeFormBean.getRESPONSE_MESSAGE_AR();
								globalconstant.OpenToastMsg(globalconstant.contTab,	toastmsg, toastmsg);
							}
							// "65+" maps to 65, as postforTwitter does for AGE, and any other
							// non-empty age is parsed, so "30" becomes 30. An empty age sets
							// nothing.
							if(age!=null&&age.length()>0){
								if(age.equalsIgnoreCase("65+")){
									FlurryAgent.setAge(65);
								} else { 
									FlurryAgent.setAge(Integer.parseInt(age));
								}
							}
							// "M" maps to 0 and "F" to 1; an empty gender sets neither. These
							// setAge and setGender calls run whether or not isFlurry is set.
							if (gender != null) {
								if (gender.equalsIgnoreCase("M")) {
									FlurryAgent
											.setGender((byte) 0);
								}
								if (gender.equalsIgnoreCase("F")) {
									FlurryAgent
											.setGender((byte) 1);
								}
							}
							
							if(globalconstant.isFlurry)
							{
								Map<String, String> hashalanbtn = new HashMap<String, String>();
								// The event parameter "TW" carries the Twitter username.
								hashalanbtn.put("TW", uname);
								FlurryAgent.logEvent("SignUp", hashalanbtn);
							}
							if(globalconstant.isGoogleAnalytics)
							{
								UrbanMoonApplication.googleAnalyticsHashLog("SignUp","TW",uname,null);
    	            		} 
							 
							// Finishes this screen and starts ReviewClass as a child of the same
							// TabGroupActivity under the id "Review". The return skips nothing
							// after it, since this is the last step of the branch.
							globalconstant.context.finish();
							Intent review = new Intent(
									globalconstant.context.getParent(),
									ReviewClass.class);
							TabGroupActivity parentreview = (TabGroupActivity) globalconstant.context
									.getParent();
							parentreview
									.startChildActivity("Review", review);
							return;
						}
					}

				}
			} else {  
				String strMsg =getResources().getString(R.string.network_en);
				if(!globalconstant.isEnglishLanguage)
				{
					strMsg =getResources().getString(R.string.network_ar);
				}
				openTipOftheDailog(strMsg);

			}

		}

		/**
		 * Runs off the UI thread and reads the static fields set by the sign-up click. xmlString
		 * is cleared first so a reply from an earlier attempt is never read as this one's. The
		 * version comes from the first entry of version_List, or "0" when the list is null.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			xmlString = null;
			String versionnumber = "0";
			if (globalconstant.version_List != null) {
				versionnumber = String
						.valueOf(globalconstant.version_List.get(0).versionNumber);
			}
			postforTwitter(String.valueOf(appid), uname, email, gender, age,
					passwrd,
					String.valueOf(globalconstant.clientdetailsforclientlisting.key),
					versionnumber);
			return null;
		}
		 
		/**
		 * Shows pg on the UI thread before the request starts.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pg.show();
		}
	}

	/**
	 * Sends a UTF-8 form-encoded POST to URL_UserRegistration with ten fields, TYPE "TW" among
	 * them. On HTTP 200 the whole body becomes xmlString; on any other status or exception it
	 * stays as doInBackground left it, null.
	 */
	public void postforTwitter(String APP_UDID, String USERNAME,
			String EMAIL, String GENDER, String AGE, String PASSWORD,
			String clientID, String versionNumber) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserRegistration);
		String link = "";
		// Builds link only for the log line below; the request itself carries the form entity.
		link = globalconstant.URL_UserRegistration + "?USERNAME=" + USERNAME
				+ "&EMAIL=" + EMAIL + "&GENDER=" + GENDER + "&AGE=" + AGE
				+ "&APP_UDID=" + APP_UDID + "&TYPE=" + "TW" + "&UDID="
				+ globalconstant.device_id + "&password=" + "***";
		System.err.println("Final Link..." + link);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);

		nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
		nameValuePairs.add(new BasicNameValuePair("USERNAME", USERNAME));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", EMAIL));
		nameValuePairs.add(new BasicNameValuePair("GENDER", GENDER));

		// "65+" is sent as "65". A null or any other age is sent as given, including an empty
		// string.
		if (AGE != null && AGE.equalsIgnoreCase("65+")) {
			nameValuePairs.add(new BasicNameValuePair("AGE", "65"));
		} else {
			nameValuePairs.add(new BasicNameValuePair("AGE", AGE));
		}
		nameValuePairs.add(new BasicNameValuePair("TYPE", "TW"));
		// PASSWORD is always sent as a single space, whatever the PASSWORD argument holds.
		nameValuePairs.add(new BasicNameValuePair("PASSWORD", " "));
		nameValuePairs.add(new BasicNameValuePair("UDID",
				globalconstant.device_id));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));
		nameValuePairs.add(new BasicNameValuePair("CurrentVersionID",
				versionNumber));

		try {
			UrlEncodedFormEntity h = new UrlEncodedFormEntity(nameValuePairs,
					HTTP.UTF_8);
			httppost.setEntity(h);
			Log.d("myapp", "works till here. 2");
			try {

				HttpResponse response = httpclient.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				// For any status other than 200, the entity stream is closed and an IOException
				// with the reason phrase is thrown. The inner catch takes it, so xmlString is not
				// set.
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
		} finally {
			// Runs on every path, including errors, so the client's connections are always
			// released.
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerBaseActivityReceiver in onCreate.
		unRegisterBaseActivityReceiver();
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(globalconstant.isFlurry)
		{
			// The Flurry session starts here and ends in onStop, both only when isFlurry is set.
			FlurryAgent.onStartSession(this,globalconstant.flurryAPIKey);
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
			// When Google Analytics is on, onStop also reports the stop to EasyTracker.
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports the screen again each time it returns to the foreground.
		UrbanMoonApplication.googleAnalyticsSendScreenName("Twitter Registration View");
		// globalconstant.context is shared, so it is pointed back at this activity before any
		// dialog or postTask uses it.
		globalconstant.context=this;
		
		// Reapplies the icon rule because isEnglishLanguage is global and may have changed while
		// this screen was hidden.
		if(globalconstant.isEnglishLanguage)
		{
			langBtn.setBackgroundResource(R.drawable.language_arabic);
		}else 
		{
			langBtn.setBackgroundResource(R.drawable.language_english);
		}
	}

}
