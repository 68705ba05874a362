/*
 * Lists the filter items of a single FilterMasterDetails in a popup, one row per entry of
 * arrFilterItems, each with a checked or unchecked icon. A row counts as checked when its position
 * appears in arrSelectedFilterItemObjectIndexes, so that list holds positions into arrFilterItems,
 * and changes to it show once the list redraws. The globalconstant language flag picks the item
 * name, font, text size, alignment and which side the icon sits on.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

public class FilterItemPopupListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;

	private FilterMasterDetails list;

	public FilterItemPopupListAdapter(Activity activity,
			FilterMasterDetails list) {

		this.activity = activity;
		this.list = list;
		// Taken once from the activity, so every row is inflated with the activity's context.
		inflater = this.activity.getLayoutInflater();

	}

	@Override
	public int getCount() {

		return list.arrFilterItems.size();

	}

	@Override
	public Object getItem(int arg0) {

		return null;

	}

	@Override
	public long getItemId(int arg0) {

		return 0;

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View contentview, ViewGroup arg2) {
		ViewHolder viewholder;
		// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only when
		// the list passes no old view to reuse.
		if (contentview == null) {
			contentview = inflater.inflate(R.layout.filterpopupitem, null);
			viewholder = new ViewHolder();

			viewholder.textView = (SITextView) contentview
					.findViewById(R.id.textView);

			viewholder.imgthumbLeft = (ImageView) contentview
					.findViewById(R.id.imgthumbLeft);
			viewholder.imgthumbRight = (ImageView) contentview
					.findViewById(R.id.imgthumbRight);

			contentview.setTag(viewholder);

		} else
			viewholder = (ViewHolder) contentview.getTag();

		// Each branch sets visibility, text, alignment, icon, font and size, so a recycled row
		// keeps nothing from its previous position or language.
		if (globalconstant.isEnglishLanguage) {

			viewholder.imgthumbLeft.setVisibility(View.GONE);
			viewholder.imgthumbRight.setVisibility(View.VISIBLE);

			viewholder.textView.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);

			viewholder.textView
					.setText(list.arrFilterItems.get(position).filterItem_name_en);

			// Example: with selected indexes 0 and 2, rows 0 and 2 show the check icon and row 1
			// shows the uncheck icon.
			if (list.arrSelectedFilterItemObjectIndexes.contains(position))
				viewholder.imgthumbRight
						.setImageResource(R.drawable.icon_cuisine_check);
			else
				viewholder.imgthumbRight
						.setImageResource(R.drawable.icon_cuisine_uncheck);

			viewholder.textView.setTypeface(globalconstant.face_en);
			viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

		} else {

			// In Arabic the left icon is shown and the right one hidden, the mirror of the English
			// layout.
			viewholder.imgthumbLeft.setVisibility(View.VISIBLE);
			viewholder.imgthumbRight.setVisibility(View.GONE);

			viewholder.textView
					.setText(list.arrFilterItems.get(position).filterItem_name_ar);

			viewholder.textView.setGravity(Gravity.RIGHT
					| Gravity.CENTER_VERTICAL);

			if (list.arrSelectedFilterItemObjectIndexes.contains(position))
				viewholder.imgthumbLeft
						.setImageResource(R.drawable.icon_cuisine_check);
			else
				viewholder.imgthumbLeft
						.setImageResource(R.drawable.icon_cuisine_uncheck);

			viewholder.textView.setTypeface(globalconstant.face_ar);
			viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		return contentview;
	}

	/**
	 * Holds a row's views so findViewById runs only once per inflated row rather than on every
	 * bind.
	 */
	static class ViewHolder {

		private SITextView textView;
		private ImageView imgthumbLeft;
		private ImageView imgthumbRight;
	}

}
