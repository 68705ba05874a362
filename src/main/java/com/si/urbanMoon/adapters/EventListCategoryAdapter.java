/*
 * Lists events and promotions with section headers, one decoded image per item, and a text search.
 * getView turns each PromotionDetails into a header row or an item row by the length of titletemp,
 * choosing English or Arabic layouts and fonts from globalconstant.isEnglishLanguage. filter
 * rebuilds the displayed list from a snapshot taken in the constructor and calls
 * notifyDataSetChanged so the list view redraws. The list passed to the constructor is held
 * directly, so filtering also empties and refills the caller's list.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class EventListCategoryAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * These are the rows being displayed. It is the caller's own list object, which filter clears
	 * and refills.
	 */
	private ArrayList<PromotionDetails> list;
	/**
	 * This snapshot of all rows is taken once in the constructor, and filter always searches it.
	 * Rows added to list after construction are therefore dropped by the next filter call.
	 */
	private ArrayList<PromotionDetails> arraylist;
	private ImageView ivarrow, ivpromotion, ivevent;
	/**
	 * These view references are overwritten by each getView call and only point at the views of
	 * the row being built.
	 */
	private SITextView headingTV, tvduration, tvlocation, tvlocationdetails,
			tvduration_ar;
	private SIBoldTextView tvtitle;
	private LinearLayout linheader;
	private ImageLoader mImageLoader = UrbanMoonApplication.getInstance()
			 .getImageLoader();

	private WebView webnameLL;

	LinearLayout.LayoutParams imgParam = null;

	public EventListCategoryAdapter(Activity act, ArrayList<PromotionDetails> list) {
		this.activity = act;
		this.list = list;
		arraylist = new ArrayList<PromotionDetails>();
		// addAll copies the element references, not the PromotionDetails objects, so a change to
		// an item is seen through both lists.
		arraylist.addAll(this.list);

		// One LayoutParams instance of getDp2Px(100) on each side is shared by every event image.
		imgParam = new LinearLayout.LayoutParams(
				globalconstant.getDp2Px(100),
				globalconstant.getDp2Px(100));

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PromotionDetails getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id shifts when filter removes rows before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		boolean flagForHeader = false;
		PromotionDetails promoSchedule = list.get(position);

		// a single-character titletemp marks a section header row
		if (promoSchedule.titletemp != null
				&& promoSchedule.titletemp.length() == 1) {
			if (globalconstant.isEnglishLanguage) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnewuserlist, null);
				flagForHeader = true;
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnewuserlist_ar, null);
				flagForHeader = true;
			}

			headingTV = (SITextView) convertView.findViewById(R.id.headingTV);
			linheader = (LinearLayout) convertView.findViewById(R.id.headingLL);

			if (globalconstant.isEnglishLanguage) {

				headingTV.setTypeface(globalconstant.face_en);
				headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);

			} else {

				headingTV.setTypeface(globalconstant.face_ar);
				headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);

			}

		} else {
			// Every branch inflates a new layout, so a recycled convertView is never reused.
			if (globalconstant.isEnglishLanguage) {

				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.eventlistitem, null);

			} else {

				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.eventlistwithheader_ar, null);
				ivpromotion = (ImageView) convertView
						.findViewById(R.id.ivpromotion);
			}
			tvtitle = (SIBoldTextView) convertView.findViewById(R.id.tvtitle);
			tvduration = (SITextView) convertView.findViewById(R.id.tvduration);
			tvduration_ar = (SITextView) convertView.findViewById(R.id.tvduration_ar);
			tvlocationdetails = (SITextView) convertView
					.findViewById(R.id.tvlocationdetails);
			tvlocation = (SITextView) convertView.findViewById(R.id.tvlocation);
			ivevent = (ImageView) convertView.findViewById(R.id.ivevent);
		}

		if (flagForHeader) {
			globalconstant.arrforEventTitle.add(position);
			linheader.setVisibility(View.VISIBLE);
			// parseInt maps a one-digit titletemp to a heading: "1" gives This week and "3" gives
			// This year. Digits 5 to 9 keep the layout's own text, and a non-digit character
			// throws NumberFormatException.
			int val = Integer.parseInt(promoSchedule.titletemp);
			if (globalconstant.isEnglishLanguage) {

				headingTV.setTypeface(globalconstant.face_en);
				headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);

				switch (val) {
				case 0:
					headingTV.setText(globalconstant.context.getString(R.string.Today));
					break;
				case 1:
					headingTV.setText(globalconstant.context.getString(R.string.Thisweek));
					break;
				case 2:
					headingTV.setText(globalconstant.context.getString(R.string.Thismonth));
					break;
				case 3:
					headingTV.setText(globalconstant.context.getString(R.string.Thisyear));
					break;
				case 4:
					headingTV.setText(globalconstant.context.getString(R.string.LaterOn));
					break;
				default:
					break;
				}

			} else {

				headingTV.setTypeface(globalconstant.face_ar);
				headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
				switch (val) {
				case 0:
					headingTV.setText(globalconstant.context.getString(R.string.Today_ar));
					break;
				case 1:
					headingTV.setText(globalconstant.context.getString(R.string.Thisweek_ar));
					break;
				case 2:
					headingTV.setText(globalconstant.context.getString(R.string.Thismonth_ar));
					break;
				case 3:
					headingTV.setText(globalconstant.context.getString(R.string.Thisyear_ar));
					break;
				case 4:
					headingTV.setText(globalconstant.context.getString(R.string.LaterOn_ar));
					break;
				default:
					break;
				}

			}
		} else {

			try {
				// Every item image gets the same 100 dp square params before decoding, so the
				// displayed size does not depend on the bitmap.
				ivevent.setLayoutParams(imgParam);
				// A null or empty byte array leaves the image view as the layout defines it.
				// Otherwise decodeByteArray reads the whole array; if the data cannot be decoded
				// it returns null, and setImageBitmap(null) shows no image.
				if (promoSchedule.promo_image != null
						&& promoSchedule.promo_image.length > 0) {

					Bitmap eventImageBitmap = BitmapFactory.decodeByteArray(
							promoSchedule.promo_image, 0,
							promoSchedule.promo_image.length);
					ivevent.setImageBitmap(eventImageBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (globalconstant.isEnglishLanguage) {
			
				
					tvtitle.setText(promoSchedule.promoName_en);
				
				tvtitle.setTypeface(globalconstant.facebold_en);
				tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);

				// A null duration hides the view, while an empty string keeps it visible with no
				// text.
				if (promoSchedule.promoDutation_Desc_en != null) {
					tvduration.setText(promoSchedule.promoDutation_Desc_en);
					tvduration.setTypeface(globalconstant.face_en);
					tvduration.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_EN);

				} else {
					tvduration.setVisibility(View.GONE);
				}
					// English item rows never show location in this adapter, whatever the item
					// holds.
					tvlocation.setVisibility(View.GONE);
					tvlocationdetails.setVisibility(View.GONE);

			} else {
				String titleEvent = promoSchedule.promoName_ar;
					tvtitle.setText(titleEvent);
				
				
				tvtitle.setTypeface(globalconstant.facebold_ar);
				tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);

				// In Arabic, a null or empty duration hides the location views as well. When a
				// duration exists, the location views keep the layout's default visibility and
				// text.
				if (promoSchedule.promoDutation_Desc_ar != null
						&& promoSchedule.promoDutation_Desc_ar.length() > 0) {
					tvduration_ar.setText(promoSchedule.promoDutation_Desc_ar);
					tvduration_ar.setTypeface(globalconstant.face_ar);
					tvduration_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_AR);
				} else {
					tvduration_ar.setVisibility(View.GONE);
					tvlocation.setVisibility(View.GONE);
					tvlocationdetails.setVisibility(View.GONE);
				}

			}

		}
		return convertView;
	}

	@SuppressLint("DefaultLocale")
	public void filter(String charText) {
		// This lowercases with the default locale. charText must be non-null, otherwise
		// toLowerCase throws NullPointerException.
		charText = charText.toLowerCase();
		// Because list is cleared first, it holds only matches afterwards. An empty query restores
		// every snapshot row in its original order.
		list.clear();
		if (charText.length() == 0) {
			list.addAll(arraylist);
		} else {
			// Matching is a case-insensitive substring test on the name in the current language.
			// For example, the query "fest" keeps "Food Festival". Items with a null or empty name
			// are never matched.
			for (PromotionDetails wp : arraylist) {

				if (globalconstant.isEnglishLanguage) {
					if (wp.promoName_en != null && wp.promoName_en.length() > 0) {
						if (wp.promoName_en.toString().toLowerCase()
								.contains(charText)) {
							list.add(wp);
						}
					}
				} else {
					if (wp.promoName_ar != null && wp.promoName_ar.length() > 0) {
						if (wp.promoName_ar.toString().toLowerCase()
								.contains(charText)) {
							list.add(wp);
						}
					}
				}

			}

		}
		// This makes the attached view read getCount and getView again for the new contents.
		notifyDataSetChanged();
	}
}
