/*
 * Builds the event and promotion filter tiles for the categories screen. It is driven by
 * flagcatevent and flagcatpromotion, and each tile shows an icon, a localized label and a check
 * mark when its flag is set. Each tile is wrapped in a centered RelativeLayout one quarter of the
 * display wide, with its height set to FILL_PARENT and top padding. Only positions 0 and 1 are
 * filled in, and every row is inflated fresh. Unlike the plain filter adapter, it also sets
 * typefaces and text sizes for both languages.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.globalconstant;

/**
 * List adapter for the event and promotion filter items of the categories
 * screen.
 * 
 */
public class EventFilterCategoryAdapter extends BaseAdapter {

	Activity activity;

	static int Selposition = -1;

	ImageView image;

	TextView title;

	TextView subtitle;

	int minwidth;

	ImageView imagepopup;

	ViewGroup.LayoutParams para;

	int displayReqwidth;
	int size;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity
	 * @param countsize
	 *            number of filter items
	 */
	public EventFilterCategoryAdapter(Activity activity,
			int countsize) {
		this.activity = activity;
		// Integer division, so a 720 px wide display gives tiles 180 px wide.
		displayReqwidth = globalconstant.displayWidth / 4;
		this.size = countsize;
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View retval = null;
		LayoutInflater vi = LayoutInflater.from(parent.getContext());
		// A new row is inflated on every call; the recycled view argument is ignored.
		retval = vi.inflate(R.layout.vieweventitem, null);

		title = (TextView) retval.findViewById(com.facebook.R.id.title);
		subtitle = (TextView) retval.findViewById(R.id.subtitle);
		image = (ImageView) retval.findViewById(R.id.imagefilter);

		if (position == 0) {
			// When the event filter is on, the check mark uses the English face; when it is off,
			// the hidden mark gets the Arabic face.
			if (globalconstant.flagcatevent) {
				title.setText("\u2714");
				title.setTypeface(globalconstant.face_en);
				image.setImageResource(R.drawable.icon_events_highlighted);
				title.setVisibility(View.VISIBLE);
			} else {
				image.setImageResource(R.drawable.icon_events);
				title.setVisibility(View.INVISIBLE);
				title.setTypeface(globalconstant.face_ar);
			}
			if (globalconstant.isEnglishLanguage) {
				subtitle.setText(activity.getString(R.string.event));
				subtitle.setTypeface(globalconstant.face_en);
				subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			} else {
				subtitle.setText(activity.getString(R.string.event_ar));
				subtitle.setTypeface(globalconstant.face_ar);
				subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
			}
		}

		if (position == 1) {

			// Driven by flagcatpromotion; the check mark's typeface is not changed for this
			// position.
			if (globalconstant.flagcatpromotion) {
				title.setText("\u2714");
				title.setVisibility(View.VISIBLE);
				image.setImageResource(R.drawable.icon_shopping_highlighted);
			} else {
				title.setVisibility(View.INVISIBLE);
				image.setImageResource(R.drawable.icon_shopping);
			}

			if (globalconstant.isEnglishLanguage) {
				subtitle.setText(activity.getString(R.string.Promotions));
				subtitle.setTypeface(globalconstant.face_en);
			} else {
				subtitle.setText(activity.getString(R.string.Promotions_ar));
				subtitle.setTypeface(globalconstant.face_ar);
			}

		}

		// Applies the language's normal size to every position, so position 1 and any position
		// past it get the size too.
		if (globalconstant.isEnglishLanguage) {
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
		} else {
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
		}

		Rect bounds = new Rect();
		Paint textPaint = subtitle.getPaint();
		// Measures the subtitle after its text, typeface and size are final, and records the
		// widest result in minwidth.
		textPaint.getTextBounds(subtitle.getText().toString(), 0, subtitle
				.getText().toString().length(), bounds);
		int height = bounds.height();
		int width = bounds.width();

		if (width > minwidth) {
			minwidth = width;
		}

		RelativeLayout ll = new RelativeLayout(activity);

		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				displayReqwidth, AbsListView.LayoutParams.FILL_PARENT);
		// For a boolean rule such as CENTER_VERTICAL, an anchor of 0 leaves the rule off, so
		// centering comes from the gravity calls below.
		layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		ll.setLayoutParams(layoutParams3);
		// Only the top edge is padded, by the pixel value convertSp2Pixels returns for 12.
		ll.setPadding(0, globalconstant.convertSp2Pixels(activity, 12), 0, 0);
		ll.setGravity(Gravity.CENTER);
		ll.setVerticalGravity(Gravity.CENTER_VERTICAL);
		ll.addView(retval);
		return ll;
	}
}
