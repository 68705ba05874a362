/*
 * Builds the rows of a list of events and promotions, switching between English and Arabic layouts
 * on globalconstant.isEnglishLanguage. getCount and getItem read from
 * globalconstant.listPromotionwithpinheader. getView turns each PromotionDetails into either a
 * section header row or an item row, chosen by the length of titletemp. The view fields are
 * reassigned on every getView call, so they only refer to the row currently being built. Header
 * rows also record their position in globalconstant.arrforEventTitle.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<PromotionDetails> list;
	/**
	 * These view references are overwritten by each getView call and only point at the views of
	 * the row that call is building.
	 */
	ImageView ivarrow, ivpromotion,ivevent;
	TextView headingTV, tvlocation, tvlocationdetails, tvtitle,
			tvduration , tvduration_ar;
	LinearLayout linheader;
	WebView webnameLL;
	
	/**
	 * Values are stored as red, green, blue, alpha, and getView passes index 3 first to
	 * Color.argb, giving an opaque colour of red 48, green 165, blue 48 for header backgrounds and
	 * location text.
	 */
	int [] colorcode = {48,165,48,255};

	public EventListAdapter(Activity act, ArrayList<PromotionDetails> list) {
		this.activity = act;
		// Rows come from the shared globalconstant.listPromotionwithpinheader, so getCount and
		// getView see whatever that list holds at the time of the call.
		this.list = globalconstant.listPromotionwithpinheader;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		boolean flagForHeader = false;
		// The row kind is decided from this item alone, so header and item rows can appear in any
		// order in the list.
		PromotionDetails promoSchedule = list.get(position);

		// a single-character titletemp marks a section header row
		if (promoSchedule.titletemp != null
				&& promoSchedule.titletemp.length() == 1) {
			if (globalconstant.isEnglishLanguage) {
				// Every branch inflates a new layout into convertView, so a recycled view passed
				// in by the list is never reused here.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnewuserlist, null);
				flagForHeader = true;
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnewuserlist_ar, null);
				flagForHeader = true;
			}

			headingTV = (TextView) convertView.findViewById(R.id.headingTV);
			linheader = (LinearLayout) convertView
					.findViewById(R.id.headingLL);

		} else {
			if (globalconstant.isEnglishLanguage) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.eventlistitem, null);
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.eventlistwithheader_ar, null);
				// ivpromotion is looked up only in the Arabic item layout and is only used by the
				// Arabic branch below, which toggles it against ivevent.
				ivpromotion = (ImageView) convertView.findViewById(R.id.ivpromotion);
			}

			tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
			tvduration = (TextView) convertView.findViewById(R.id.tvduration);
			tvlocationdetails = (TextView) convertView
					.findViewById(R.id.tvlocationdetails);
			tvlocation = (TextView) convertView.findViewById(R.id.tvlocation);
			ivevent = (ImageView) convertView.findViewById(R.id.ivevent);
			tvduration_ar = (TextView) convertView.findViewById(R.id.tvduration_ar);	

		}

		if (flagForHeader) {
			// The position is appended on every bind, so a header that is bound again adds its
			// position a second time.
			globalconstant.arrforEventTitle.add(position);
			linheader.setVisibility(View.VISIBLE);
			linheader.setBackgroundColor(Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2]));
			// titletemp holds one character here, and parseInt maps a digit to a heading: "0"
			// gives Today, "2" gives This month, "4" gives Later on. Digits 5 to 9 fall to default
			// and keep the layout's own heading text. A non-digit character makes parseInt throw
			// NumberFormatException.
			int val = Integer.parseInt(promoSchedule.titletemp);
			if (globalconstant.isEnglishLanguage) {

				switch (val) {
				case 0:
					headingTV.setText(globalconstant.context
							.getString(R.string.Today));
					break;
				case 1:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thisweek));
					break;
				case 2:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thismonth));
					break;
				case 3:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thisyear));
					break;
				case 4:
					headingTV.setText(globalconstant.context
							.getString(R.string.LaterOn));
					break;
				default:
					break;
				}

			} else {

				// This is the same 0 to 4 mapping as the English branch, using the _ar string
				// resources.
				switch (val) {
				case 0:
					headingTV.setText(globalconstant.context
							.getString(R.string.Today_ar));
					break;
				case 1:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thisweek_ar));
					break;
				case 2:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thismonth_ar));
					break;
				case 3:
					headingTV.setText(globalconstant.context
							.getString(R.string.Thisyear_ar));
					break;
				case 4:
					headingTV.setText(globalconstant.context
							.getString(R.string.LaterOn_ar));
					break;
				default:
					break;
				}

			}
		} else {

			if (globalconstant.isEnglishLanguage) {
				
				tvtitle.setTypeface(globalconstant.facebold_en);
				// promoType 1 sets the events icon and 2 sets the promotion icon as the
				// background. Any other value keeps the layout's default background.
				if(promoSchedule.promoType == 1)
		        	ivevent.setBackgroundResource(R.drawable.iconevents);
			
				if(promoSchedule.promoType == 2)
				 	ivevent.setBackgroundResource(R.drawable.iconpromotion);		
				
				tvtitle.setText(promoSchedule.promoName_en.toString());

				// A null description hides the duration view. An empty string still shows the
				// "Duration: " prefix, because only the Arabic branch also checks the length.
				if (promoSchedule.promoDutation_Desc_en != null) {
					tvduration.setText("Duration: " + promoSchedule.promoDutation_Desc_en.toString());
		
				} else {
					tvduration.setVisibility(View.GONE);
				}
				tvduration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);

				// The location label and value are shown or hidden together, so a row never shows
				// the label without its text.
				if (promoSchedule.promoLocation_en != null
						&& promoSchedule.promoLocation_en.length() > 0) {
					tvlocation.setText("Location : ");
					tvlocationdetails.setText(promoSchedule.promoLocation_en
							.toString());
				} else {
					tvlocation.setVisibility(View.GONE);
					tvlocationdetails.setVisibility(View.GONE);
				}
				
				tvlocationdetails.setTextColor(Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2]));
				
				tvduration_ar.setTypeface(globalconstant.face_en);
				tvlocation.setTypeface(globalconstant.face_en);
				tvlocationdetails.setTypeface(globalconstant.face_en);
				
				

			} else {

				
				// Arabic rows switch visibility between two separate image views by promoType. Any
				// other type keeps the layout's default visibility for both.
				if(promoSchedule.promoType == 1){
					ivpromotion.setVisibility(View.GONE);
					ivevent.setVisibility(View.VISIBLE);
				}
				
				if(promoSchedule.promoType ==2){
					ivpromotion.setVisibility(View.VISIBLE);
					ivevent.setVisibility(View.GONE);
				}
				tvtitle.setText(promoSchedule.promoName_ar.toString());
				
				tvtitle.setTypeface(globalconstant.facebold_ar);

				// Unlike the English branch, an empty Arabic description also hides the duration
				// view, not only a null one.
				if (promoSchedule.promoDutation_Desc_ar != null
						&& promoSchedule.promoDutation_Desc_ar.length() > 0) {
					tvduration_ar.setText("الوقت : "+ promoSchedule.promoDutation_Desc_ar.toString());
					
					tvduration_ar.setTypeface(globalconstant.face_ar);
				} else {
					tvduration_ar.setVisibility(View.GONE);
				}
				if (promoSchedule.promoLocation_ar != null
						&& promoSchedule.promoLocation_ar.length() > 0) {
					tvlocation.setText("الموقع :");
					
					tvlocation.setTypeface(globalconstant.face_ar);
					tvlocationdetails.setText(promoSchedule.promoLocation_ar
							.toString());
				
					tvlocationdetails.setTypeface(globalconstant.face_ar);
					
				} else {
					tvlocation.setVisibility(View.GONE);
					tvlocationdetails.setVisibility(View.GONE);
				}
				
				tvduration_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

				tvlocationdetails.setTextColor(Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2]));
				
				

			}

		}
		return convertView;
	}

}
