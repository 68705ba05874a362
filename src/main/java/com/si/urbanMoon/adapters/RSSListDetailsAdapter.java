/*
 * Lists the articles of one blog, building each row fresh from bloglistitems with English or
 * Arabic typeface, alignment and padding. Whether every row shows its articleDate or its blogTitle
 * depends on the showDate flag of the blog at globalconstant.listselectedindex in
 * globalconstant.arrBlogs. That flag is read again on each getView call.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.RSSDetails_Bean;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class RSSListDetailsAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<RSSDetails_Bean> list;

	Button btnok;
	int paddingInDp;

	public View expanded;
	public static int highlightedposition = -1;
	boolean flagshowdate;

	public RSSListDetailsAdapter(Activity activity,
			ArrayList<RSSDetails_Bean> list) {
		this.activity = activity;
		this.list = list;

		// Padding is 20 times the screen density, truncated: density 1.5 gives 30 and density 2.0
		// gives 40.
		float density = globalconstant.context.getResources()
				.getDisplayMetrics().density;
		paddingInDp = (int) (20 * density);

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

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View covertView, ViewGroup parent) {

		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.bloglistitems, null);

		SITextView textView = (SITextView) v.findViewById(R.id.textViewblog);

		ImageView imgArrow = (ImageView) v.findViewById(R.id.imagearrowblog);

		ImageView imgThumb = (ImageView) v.findViewById(R.id.imgthumbblog);

		// The flag belongs to the selected blog, so all rows switch between date and title
		// together. An out-of-range listselectedindex throws here.
		flagshowdate = globalconstant.arrBlogs
				.get(globalconstant.listselectedindex).showDate;
		RSSDetails_Bean obj_blog = list.get(position);

		if (globalconstant.isEnglishLanguage) {

			// The typeface is loaded from the asset file on every row build rather than taken from
			// globalconstant.
			textView.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

			// English pads the right edge and hides imgArrow, while Arabic pads the left edge and
			// hides imgThumb. In each case the padding sits on the side away from the text
			// alignment.
			textView.setPadding(0, 0, paddingInDp, 0);

			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			if (flagshowdate)
				textView.setText(obj_blog.articleDate);
			else
				textView.setText(obj_blog.blogTitle);

			imgArrow.setVisibility(View.GONE);

		} else {

			textView.setTypeface(Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf"));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

			textView.setPadding(paddingInDp, 0, 0, 0);

			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			if (flagshowdate)
				textView.setText(obj_blog.articleDate);
			else
				textView.setText(obj_blog.blogTitle);

			imgThumb.setVisibility(View.GONE);

		}

		v.setBackgroundResource(R.drawable.parent_list_item_click);

		return v;
	}

}
