/*
 * Builds the event and promotion filter tiles. Each tile shows an icon, a localized label and a
 * check mark when the matching global filter flag is set. Each tile is wrapped in a RelativeLayout
 * one quarter of the display wide. Only positions 0 and 1 are filled in; any further position
 * shows the inflated layout unchanged. The view fields hold the last row built, and minwidth
 * carries over between calls.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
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

public class EventFilterAdapter extends BaseAdapter {

	Activity activity;

	static int Selposition = -1;

	ImageView image;

	TextView title;

	TextView subtitle;

	/**
	 * Starts at 0 and only grows, so it holds the widest subtitle measured by this adapter
	 * instance.
	 */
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
	public EventFilterAdapter(Activity activity,
			int countsize) {
		this.activity = activity;
		// Integer division, so a 1080 px wide display gives tiles 270 px wide.
		displayReqwidth = globalconstant.displayWidth / 4;
		this.size = countsize;
	}

	@Override
	public int getCount() {
		// The count comes from the caller and is not tied to the two filled-in positions.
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View retval = null;
		// A new row is inflated on every call; the recycled view argument is ignored.
		LayoutInflater vi = LayoutInflater.from(parent.getContext());
		retval = vi.inflate(R.layout.vieweventitem, null);

		title = (TextView) retval.findViewById(com.facebook.R.id.title);
		subtitle = (TextView) retval.findViewById(R.id.subtitle);
		image = (ImageView) retval.findViewById(R.id.imagefilter);

		if (position == 0) {
			if (globalconstant.flagevent) {
				title.setText("\u2714");
				image.setImageResource(R.drawable.icon_events_highlighted);
				title.setVisibility(View.VISIBLE);
			} else {
				image.setImageResource(R.drawable.icon_events);
				title.setVisibility(View.INVISIBLE);
			}
			if (globalconstant.isEnglishLanguage) {
				subtitle.setText(activity.getString(R.string.event));
			} else {
				// Only the Arabic branch sets a typeface; English uses the layout's own font.
				subtitle.setText(activity.getString(R.string.event_ar));
				subtitle.setTypeface(globalconstant.face_ar);
			}
		}

		if (position == 1) {
			// Same pattern as position 0, driven by flagpromotion.
			if (globalconstant.flagpromotion) {
				title.setText("\u2714");
				title.setVisibility(View.VISIBLE);
				image.setImageResource(R.drawable.icon_shopping_highlighted);
			} else {
				title.setVisibility(View.INVISIBLE);
				image.setImageResource(R.drawable.icon_shopping);
			}
			
			if (globalconstant.isEnglishLanguage) {
				subtitle.setText(activity.getString(R.string.Promotions));
			} else {
				subtitle.setText(activity.getString(R.string.Promotions_ar));
				subtitle.setTypeface(globalconstant.face_ar);
			}
		}

		// Widest subtitle seen so far limits the subtitle width
		Rect bounds = new Rect();
		Paint textPaint = subtitle.getPaint();
		// Measures the subtitle with its current paint, after the language typeface has been set
		// above.
		textPaint.getTextBounds(subtitle.getText().toString(), 0, subtitle
				.getText().toString().length(), bounds);
		int height = bounds.height();
		int width = bounds.width();

		if (width > minwidth) {
			minwidth = width;

		}

		// Example: a subtitle 80 px wide followed by one 60 px wide leaves the second capped at
		// 80, which does not clip it.
		subtitle.setMaxWidth(minwidth);

		// The wrapper, not the inflated row, carries the quarter-width size, so every tile gets
		// the same width.
		RelativeLayout ll = new RelativeLayout(activity);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				displayReqwidth, AbsListView.LayoutParams.WRAP_CONTENT);
		ll.setLayoutParams(layoutParams3);
		ll.addView(retval);
		return ll;

	}

}
