/*
 * Fills list rows with the date and time of each event entry, taken from the eventTitleDate and
 * eventTitleTime fields of Typesdetails. Rows are recycled through a ViewHolder. The English or
 * Arabic layout, fonts and text sizes are chosen from globalconstant.isEnglishLanguage. Fonts are
 * loaded from the assets of globalconstant.context, so that context must be set before the list
 * draws.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

/**
 * Displays the list of event dates and times that can be added to the
 * calendar.
 * 
 */
@SuppressLint("InflateParams")
public class AdapterAddToCalender extends BaseAdapter {

	private Activity activity;
	private ArrayList<Typesdetails> arrListCommonEvents;
	/**
	 * Rebuilt on every getView call and shared by all rows; they hold whichever language's faces
	 * were loaded last.
	 */
	private Typeface fontbold = null;
	private Typeface font = null;

	/**
	 * Caches the row's views in the row tag, so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		private SIBoldTextView tvDateTitle;
		private SIBoldTextView tvTimeTitle;
		private SITextView tvDateTitleValue;
		private SITextView tvTimeTitleValue;
		private ImageView imgPlus;
	}

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity
	 * @param arrListCommonEvents
	 *            Events details.
	 */
	public AdapterAddToCalender(Activity activity,
			ArrayList<Typesdetails> arrListCommonEvents) {
		this.activity = activity;
		this.arrListCommonEvents = arrListCommonEvents;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives zero rows.
		return arrListCommonEvents.size();
	}

	@Override
	public Typesdetails getItem(int position) {
		return arrListCommonEvents.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they shift when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The language layout is chosen only when a row is first inflated; a recycled row keeps
		// the layout it was built with.
		if (convertView == null) {
			if (globalconstant.isEnglishLanguage) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.row_add_to_calender_list, null);
			} else {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.row_add_to_calender_list_ar, null);
			}
			viewHolder = new ViewHolder();
			viewHolder.tvDateTitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvDateTitle);
			viewHolder.tvTimeTitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvTimeTitle);
			viewHolder.tvDateTitleValue = (SITextView) convertView
					.findViewById(R.id.tvDateTitleValue);
			viewHolder.tvTimeTitleValue = (SITextView) convertView
					.findViewById(R.id.tvTimeTitleValue);
			viewHolder.imgPlus = (ImageView) convertView
					.findViewById(R.id.imgPlus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Typesdetails singleEvent = getItem(position);

		viewHolder.tvDateTitleValue.setText(singleEvent.eventTitleDate);
		viewHolder.tvTimeTitleValue.setText(singleEvent.eventTitleTime);

		// Creates both Typeface objects from assets on every call, for every row.
		if (globalconstant.isEnglishLanguage) {
			fontbold = Typeface.createFromAsset(globalconstant.context
					.getAssets(), "fonts/helveticaneuebold.ttf");
			font = Typeface.createFromAsset(globalconstant.context.getAssets(),
					"helvetica_new_design.ttf");
			viewHolder.tvDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			viewHolder.tvTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			viewHolder.tvDateTitleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			viewHolder.tvTimeTitleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {
			fontbold = Typeface.createFromAsset(globalconstant.context
					.getAssets(), "majallab.ttf");
			font = Typeface.createFromAsset(globalconstant.context.getAssets(),
					"majalla.ttf");
			viewHolder.tvDateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			viewHolder.tvTimeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			viewHolder.tvDateTitleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			viewHolder.tvTimeTitleValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		// Titles get the bold face and values the regular one in both languages.
		viewHolder.tvDateTitle.setTypeface(fontbold);
		viewHolder.tvTimeTitle.setTypeface(fontbold);
		viewHolder.tvDateTitleValue.setTypeface(font);
		viewHolder.tvTimeTitleValue.setTypeface(font);

		return convertView;
	}
}
