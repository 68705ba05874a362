/*
 * Builds the rows of a list of filter categories, one row per FilterMasterDetails entry, reading
 * the language flag, fonts and per-row parent images from globalconstant. Each getView call
 * inflates a fresh parent_list_item row and fills it by position, so
 * globalconstant.arrParentImages needs at least as many entries as the list. A static highlight
 * position can be set and read, and setting it redraws the list.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;

public class FilterItemAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<FilterMasterDetails> list;
	public View expanded;
	/**
	 * These view fields are overwritten on every getView call, so after a layout pass they refer
	 * to whichever row was built last.
	 */
	TextView textView;
	ImageView imgArrow;
	ImageView imgThumb;

	Button btnok;
	/**
	 * Static, so one value is shared by every instance of this adapter; it starts at -1, which
	 * matches no row position.
	 */
	public static int highlightedposition = -1;

	public FilterItemAdapter(Activity activity,
			ArrayList<FilterMasterDetails> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public void setHighlightposition(int highlightposition) {
		FilterItemAdapter.highlightedposition = highlightposition;
		notifyDataSetChanged();
	}

	public int getHighlightposition() {
		return highlightedposition;
	}

	@Override
	public View getView(int position, View covertView, ViewGroup parent) {
		// The passed convertView is not reused, so each call inflates a new row and nothing from a
		// recycled row carries over.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.parent_list_item, null);

		textView = (TextView) v.findViewById(R.id.textView);
		imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
		imgThumb = (ImageView) v.findViewById(R.id.imgthumb);

		if (globalconstant.isEnglishLanguage) {
			textView.setText(list.get(position).filterMaster_name_en);
			textView.setTypeface(globalconstant.facebold_en);

			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			imgThumb.setImageResource(R.drawable.right_arrow);

			// An empty byte array for this position leaves the image view blank instead of
			// decoding it.
			if (globalconstant.arrParentImages.get(position).length > 0)
				imgArrow.setImageBitmap(BitmapFactory.decodeByteArray(
						globalconstant.arrParentImages.get(position), 0,
						globalconstant.arrParentImages.get(position).length));

		} else {
			textView.setText(list.get(position).filterMaster_name_ar);
			textView.setTypeface(globalconstant.facebold_ar);
			// The Arabic branch mirrors the English one: the arrow goes into imgArrow and the
			// decoded image into imgThumb, swapping which slot shows which.
			imgArrow.setImageResource(R.drawable.left_arrow);

			if (globalconstant.arrParentImages.get(position).length > 0)
				imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(
						globalconstant.arrParentImages.get(position), 0,
						globalconstant.arrParentImages.get(position).length));

		}
		v.setBackgroundResource(R.drawable.parent_list_item_click);

		return v;
	}

}
