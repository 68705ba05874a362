/*
 * Supplies the rows of the third-level category list, styled from each CategoryDetails entry and
 * the selected key. Unlike the second-level adapter, the selected key is an instance field, so
 * each new screen starts from -1, and setHighlightposition redraws the list after changing it.
 * Drawing a row also adopts a key that matches index 2 of Utils.arrforcategory as the selection,
 * which restores an earlier pick. In English mode imgThumb shows the state icon and imgArrow the
 * picture; other languages swap them.
 */
package com.si.urbanMoon.AddclientForm;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;

public class AddSubSubCategoryAdapter extends BaseAdapter {

	Activity activity;
	TextView textView;
	Button btnok;
	public View expanded;
	ArrayList<CategoryDetails> list;
	ImageView imgThumb, imgArrow;
	/**
	 * Holds a category key, not a list index, and -1 means nothing is selected.
	 */
	int highlightedposition = -1;

	public AddSubSubCategoryAdapter(Activity activity, ArrayList<CategoryDetails> list) {

		this.activity = activity;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public void setHighlightposition(int position) {
		highlightedposition = position;
		notifyDataSetChanged();
	}

	public int getHighlightposition() {
		return highlightedposition;
	}

	public View getView(int position, View covertView, ViewGroup parent) {
		// Each call inflates a fresh row, so state from other rows never carries over.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_parent_category_listitem, null);
		final CategoryDetails tb_aa = list.get(position);

		textView = (TextView) v.findViewById(R.id.textView);
		imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
		imgThumb = (ImageView) v.findViewById(R.id.imgthumb);

		if (globalconstant.isEnglishLanguage) {
			textView.setText(tb_aa.category_name_en);
			textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

			// A row with children keeps its arrow even when selected. A leaf row shows a checkmark
			// when its key is selected and a checkbox otherwise.
			if (tb_aa.hasSubCategory == 1) // if has subcategory then show this image
				imgThumb.setImageResource(R.drawable.arrowforcategory);
			else if (tb_aa.key == getHighlightposition()) // if item selected
				imgThumb.setImageResource(R.drawable.checkmark);
			else // neither having subcategory nor not selected then showcheckbox
				imgThumb.setImageResource(R.drawable.checkbox);

			if (tb_aa.key == getHighlightposition()) { // if selected make text red
				textView.setTextColor(Color.RED);
			} else
				textView.setTextColor(Color.BLACK);

			// A match with index 2 sets the checkmark whether or not the row has children. The
			// second-level adapter instead keeps the arrow for rows with children.
			if (Utils.arrforcategory != null && Utils.arrforcategory.size() > 2)// if category selected previously on edit kind of page
				if (tb_aa.key == Utils.arrforcategory.get(2)) {
					highlightedposition = tb_aa.key;
					textView.setTextColor(Color.RED);
					imgThumb.setImageResource(R.drawable.checkmark);
				}
			// A null blob throws on its length and is caught, and undecodable bytes give a null
			// bitmap. Both leave the picture view empty.
			try {
				imgArrow.setImageBitmap(BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length));
			} catch (Exception e) {
				imgArrow.setImageDrawable(null);
			}
		} else {
			textView.setText(tb_aa.category_name_ar);
			textView.setTextSize(22);
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			if (tb_aa.hasSubCategory == 1) // if has subcategory then show this image
				imgArrow.setImageResource(R.drawable.arrowforcategory_left);
			else if (tb_aa.key == getHighlightposition()) // if item selected
				imgArrow.setImageResource(R.drawable.checkmark);
			else // neither having subcategory nor not selected then showcheckbox
				imgArrow.setImageResource(R.drawable.checkbox);

			if (tb_aa.key == getHighlightposition()) { // if selected make text red
				textView.setTextColor(Color.RED);
			} else
				textView.setTextColor(Color.BLACK);

			if (Utils.arrforcategory != null && Utils.arrforcategory.size() > 2)// if category selected previously on edit kind of page
				if (tb_aa.key == Utils.arrforcategory.get(2)) {
					highlightedposition = tb_aa.key;
					textView.setTextColor(Color.RED);
					imgArrow.setImageResource(R.drawable.checkmark);
				}
			// In other languages the picture still comes from the entry's own blob, shown in
			// imgThumb.
			try {
				imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length));
			} catch (Exception e) {
				imgThumb.setImageDrawable(null);
			}

		}

		return v;

	}

}
