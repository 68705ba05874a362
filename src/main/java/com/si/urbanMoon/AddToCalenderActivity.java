/*
 * Shows a list of events in the HeaderFooter container and lets the user add a chosen event to the
 * device calendar. onCreate inflates the screen layout into the lldata group. It picks the title,
 * font and event list from the global globalconstant.isEnglishLanguage flag, copying the list from
 * EventDetailsActivity's static English or Arabic list. It then wires the two language buttons,
 * the two back images and the list clicks. A list click opens a Now/Later dialog, and Now sends a
 * calendar ACTION_EDIT intent built from the clicked event's dates and the global
 * promo_ObjforDetails text.
 */
package com.si.urbanMoon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.adapters.AdapterAddToCalender;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Calendar;

public class AddToCalenderActivity extends HeaderFooter{
	
	/**
	 * Working copy that the adapter displays. A language switch replaces it with a fresh copy of
	 * the other static list, and the dialog's OK handler reads the clicked position from whichever
	 * list is current when OK is pressed.
	 */
	private ArrayList<Typesdetails> arrListCommonEvents;
	
	private SITextView tvtitleHeader;
	
	private ImageView imgViewBackEn , imgViewBackAr;
	
	private ImageButton langBtn,imgbtnchangelangArabic;
	
	private AdapterAddToCalender adapterAddToCalender;
	
	/**
	 * True only between customDialog.show() and a Now or Later press, so a new item click can
	 * dismiss a dialog that is still open before replacing it.
	 */
	private boolean mIsDialogAlreadyDisplaying = false;
	/**
	 * Static, so every instance of this activity shares one dialog reference.
	 */
	static Dialog customDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		
		// inflate is static on View; passing vg as root attaches the add_to_calender layout to it,
		// which must happen before the findViewById lookups below can find its views.
		vg.inflate(AddToCalenderActivity.this, R.layout.add_to_calender, vg);
		
		tvtitleHeader=(SITextView)findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		
		// Title, font and data follow the global language flag at creation; 0 and 1 are the
		// English and Arabic codes that setFontFaceTypeToViews expects.
		if(globalconstant.isEnglishLanguage){
			
			setFontFaceTypeToViews(0);
			tvtitleHeader.setText(getString(R.string.add_to_calenden));
			
			arrListCommonEvents = new ArrayList<Typesdetails>();
			arrListCommonEvents.addAll(EventDetailsActivity.arrListCommonEvents);
		
		}else{
			setFontFaceTypeToViews(1);
			tvtitleHeader.setText(getString(R.string.add_to_calendar));
			
			arrListCommonEvents = new ArrayList<Typesdetails>();
			arrListCommonEvents.addAll(EventDetailsActivity.arrListCommonEventsAr);
		}
		
		final ListView listviewCalender = (ListView) findViewById(R.id.listviewCalender);
		
		ImageView imgbtnbcak = (ImageView) findViewById(R.id.imgbtnback);
		// The generic header back image is hidden because this screen uses the language-specific
		// imgViewBackEn and imgViewBackAr instead.
		imgbtnbcak.setVisibility(View.GONE);
		
		
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		
		// Sets which language button and back image show before any listener runs.
		setLangView();
		
		// Switches to Arabic. Only when the flag is still English does it save language code 1,
		// change the fonts and title, and rebuild the adapter from the Arabic list. Otherwise the
		// click only logs analytics and re-runs setLangView, which overrides the visibility swap
		// done at its start.
		langBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					splash1.saveAppLanguage(1);
					
					setFontFaceTypeToViews(1);
					
					imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
					globalconstant.isEnglishLanguage = false;
					tvtitleHeader.setText(getString(R.string.add_to_calendar));
					
					arrListCommonEvents = new ArrayList<Typesdetails>();
					arrListCommonEvents.addAll(EventDetailsActivity.arrListCommonEventsAr);
					
					adapterAddToCalender = new AdapterAddToCalender(activity, arrListCommonEvents);
					listviewCalender.setAdapter(adapterAddToCalender);
				}
				
				setLangView();
				
				// Called after the flag changes, so the shared main screen changes its title with
				// the new language.
				globalconstant.mainscreen.changeTitle();
			}

		});
		
		// Mirror of the Arabic button. Only when the flag is Arabic does it switch to English,
		// save language code 0 and reload the English list into a new adapter.
		imgbtnchangelangArabic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (!globalconstant.isEnglishLanguage) {
					
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					
					setFontFaceTypeToViews(0);
					
					arrListCommonEvents = new ArrayList<Typesdetails>();
					arrListCommonEvents.addAll(EventDetailsActivity.arrListCommonEvents);
					
					adapterAddToCalender = new AdapterAddToCalender(activity, arrListCommonEvents);
					listviewCalender.setAdapter(adapterAddToCalender);
					
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
					tvtitleHeader.setText(getString(R.string.add_to_calenden));
				}
				
				setLangView();
				
				globalconstant.mainscreen.changeTitle();
			}
		});
		
		// Both back images clear the advertisement flag, show the shared tab group again and close
		// this screen.
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		
		// Initial adapter for the list chosen above; the language handlers replace it rather than
		// updating it.
		adapterAddToCalender = new AdapterAddToCalender(activity, arrListCommonEvents);
		listviewCalender.setAdapter(adapterAddToCalender);
		
		listviewCalender.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
				
				// Closes a dialog that is still showing from an earlier click, so only one dialog
				// is open at a time.
				if(customDialog!=null && mIsDialogAlreadyDisplaying){
					customDialog.dismiss();
					mIsDialogAlreadyDisplaying = false;
				}
		
				// The dialog takes the parent activity of globalconstant.context as its context,
				// not this activity.
				customDialog = new Dialog(globalconstant.context.getParent());
				customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				customDialog.setContentView(R.layout.layout_alertdialog);
				// The width is 70 percent of the global display width, multiplied before dividing
				// to keep integer precision: 720 px gives 720*70/100 = 504 px. The height wraps
				// the content.
				customDialog.getWindow().setLayout(globalconstant.displayWidth * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
				customDialog.setCancelable(true);
				customDialog.setCanceledOnTouchOutside(true);
				
				customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				
				ImageView ivTopAlertSymbol = (ImageView) customDialog.findViewById(R.id.ivTopAlertSymbol);
				ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog.findViewById(R.id.pbTopProgressSymbol);
				SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
				SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
				SIButton btnDialogCancel = (SIButton) customDialog.findViewById(R.id.btnDialogCancel);
	
				// The alert layout is set up here as a two-button alert: the icon and Cancel
				// button show and the progress bar is hidden.
				ivTopAlertSymbol.setVisibility(View.VISIBLE);
				pbTopProgressSymbol.setVisibility(View.GONE);
				btnDialogCancel.setVisibility(View.VISIBLE);
	
				if (globalconstant.isEnglishLanguage) {
					// The message is a bold reminder heading and the import prompt, separated by
					// two line breaks and rendered from HTML.
					tvAlertMsg.setText(Html.fromHtml(
					 "<p><b>"+getString(R.string.str_setreminder_en)+"</b><br/><br/>"+getString(R.string.str_importcalenderalert_en)+"</p>"));
					btnDialogOK.setText(getString(R.string.str_now_en));
					btnDialogCancel.setText(getString(R.string.str_later_en));
					
					Typeface font = Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf");
					tvAlertMsg.setTypeface(font);
					btnDialogOK.setTypeface(font);
					btnDialogCancel.setTypeface(font);
					tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
					btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
					btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				} else {
					tvAlertMsg.setText(Html.fromHtml(
							 "<p><b>"+getString(R.string.str_setreminder_ar)+"</b><br/><br/>"+getString(R.string.str_importcalenderalert_ar)+"</p>"));
					btnDialogOK.setText(getString(R.string.str_now_ar));
					btnDialogCancel.setText(getString(R.string.str_later_ar));
					
					Typeface font = Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf");
					tvAlertMsg.setTypeface(font);
					btnDialogOK.setTypeface(font);
					btnDialogCancel.setTypeface(font);
					tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
					btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
					btnDialogCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				}
	
				// Now dismisses the dialog and opens the calendar editor for the event at the
				// clicked position.
				btnDialogOK.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customDialog.dismiss();
						mIsDialogAlreadyDisplaying = false;
						// Both calendars start at the current time. A null startDate or endDate
						// leaves that bound at the moment of the click, so an event with no end
						// date ends when Now was pressed.
						Calendar calstartDate = Calendar.getInstance();
						Calendar calendDate = Calendar.getInstance();
	
						if( arrListCommonEvents.get(position).startDate!=null){
							calstartDate.setTime(arrListCommonEvents.get(position).startDate) ;
						}
						if( arrListCommonEvents.get(position).endDate!=null){
							calendDate.setTime(arrListCommonEvents.get(position).endDate) ;
						}
	
						// ACTION_EDIT with the event MIME type asks a calendar app to open a
						// prefilled event editor: a timed event (allDay 0) with an alarm (hasAlarm
						// 1).
						Intent intent = new Intent(Intent.ACTION_EDIT);
						intent.setType("vnd.android.cursor.item/event");
						intent.putExtra("beginTime", calstartDate.getTimeInMillis());
						intent.putExtra("allDay", 0);
						intent.putExtra("endTime",calendDate.getTimeInMillis());
						intent.putExtra("hasAlarm", 1);
						// Title and description come from the global promo_ObjforDetails, not from
						// the clicked list item. The description is the story HTML converted to
						// text plus a fixed guide line.
						if (globalconstant.isEnglishLanguage) {
							intent.putExtra("title",
									globalconstant.promo_ObjforDetails.promoName_en);
							intent.putExtra("description", Html
									.fromHtml(globalconstant.promo_ObjforDetails.promoStory_en)
									+ "\nUrban Moon Kuwait Guide");
	
						} else {
							intent.putExtra("title",
									globalconstant.promo_ObjforDetails.promoName_ar);
							intent.putExtra("description", Html
									.fromHtml(globalconstant.promo_ObjforDetails.promoStory_ar)
									+ "\nUrban Moon Kuwait Guide");
						}
					
						// Started through globalconstant.context rather than this activity.
						globalconstant.context.startActivity(intent);
					}
				});
	
				// Later only closes the dialog and clears the flag; nothing is added.
				btnDialogCancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customDialog.dismiss();
						mIsDialogAlreadyDisplaying = false;
					}
				});
	
				// The flag is set only after show(), so the next item click knows a dialog may
				// still be open.
				customDialog.show();
				mIsDialogAlreadyDisplaying = true;
			}
		});
		
	}
	
	/**
	 * Derives the controls from the language flag. In English only langBtn shows, with the Arabic
	 * icon, plus the English back image. In Arabic only imgbtnchangelangArabic shows, with the
	 * English icon, plus the Arabic back image. Exactly one language button and one back image
	 * stay visible.
	 */
	private void setLangView() {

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
	}

	/**
	 * @params specifies language for view font face type and font size according to language
	 * { 0 - English }
	 * { 1 - Arabic }
	 */
	private void setFontFaceTypeToViews(int p_choice){
		// Choice 0 loads the English asset font and any other value loads majalla.ttf. A new
		// Typeface is created from assets on each call.
		final Typeface font;
		if (p_choice == 0) {
			font = Typeface.createFromAsset(globalconstant.context.getAssets(), "helvetica_new_design.ttf");
		} else {
			font = Typeface.createFromAsset(globalconstant.context.getAssets(), "majalla.ttf");
		}
		
		tvtitleHeader.setTypeface(font);
		
		// Only 0 and 1 set a size, so any other value changes the font but keeps the previous
		// size.
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			break;
		case 1:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			break;
		}
	}
}
