/*
 * Supplies the rows of the second-level category list, building each row from a CategoryDetails
 * entry and the current selection. The selected key lives in a static field, so every instance of
 * this adapter shares one selection, and setHighlightposition redraws the list after changing it.
 * Drawing a row also reads index 1 of Utils.arrforcategory and adopts a matching key as the
 * selection, which restores an earlier choice when the screen reopens. English and other-language
 * modes swap which image view shows the state icon and which shows the category picture.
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

public class AddSubCategoryAdapter extends BaseAdapter {

	Activity activity;
	TextView textView;
	Button btnok;
	public View expanded;
	ArrayList<CategoryDetails> list;
	ImageView imgThumb, imgArrow;
	/**
	 * Holds a category key, not a list position, and -1 means no row is selected. Because it is
	 * static, the value outlives any single screen.
	 */
	public static int highlightedposition = -1;

	public AddSubCategoryAdapter(Activity activity, ArrayList<CategoryDetails> list) {

		this.activity = activity;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		// AddSubCategory reads entries straight from the list it passed in, so this lookup is not
		// used there.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public void setHighlightposition(int position) {
		// notifyDataSetChanged makes the ListView draw its visible rows again, so colours and
		// icons follow the new key.
		highlightedposition = position;
		notifyDataSetChanged();
	}

	public int getHighlightposition() {
		return highlightedposition;
	}

	public View getView(int position, View covertView, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored, so no state from
		// an earlier row needs undoing.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_parent_category_listitem, null);
		final CategoryDetails tb_aa = list.get(position);

		textView = (TextView) v.findViewById(R.id.textView);
		imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
		imgThumb = (ImageView) v.findViewById(R.id.imgthumb);

		if (globalconstant.isEnglishLanguage) {
			textView.setText(tb_aa.category_name_en);
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			// A row with children shows the arrow even when it is selected. Only a leaf row shows
			// a checkmark or a checkbox.
			if (tb_aa.hasSubCategory == 1 ) // if has subcategory then show this image
				imgThumb.setImageResource(R.drawable.arrowforcategory);
			else if (tb_aa.key == getHighlightposition()) // if item selected
				imgThumb.setImageResource(R.drawable.checkmark);
			else // neither having subcategory nor not selected then showcheckbox
				imgThumb.setImageResource(R.drawable.checkbox);

			if (tb_aa.key == getHighlightposition()) { // if selected make text red
				textView.setTextColor(Color.RED);
			} else
				textView.setTextColor(Color.BLACK);

			// This runs while drawing, so a row whose key equals index 1 becomes the selection
			// even after onResume cleared it. With path [5, 12], the row with key 12 turns red
			// and, if it is a leaf, gets a checkmark.
			if (Utils.arrforcategory != null && Utils.arrforcategory.size() > 1)// if category selected previously on edit kind of page
				if (tb_aa.key == Utils.arrforcategory.get(1)) {
					highlightedposition = tb_aa.key;

					textView.setTextColor(Color.RED);

					if (tb_aa.hasSubCategory != 1) // if does not have any subcategory
						imgThumb.setImageResource(R.drawable.checkmark);
				}
			// A null blob throws when its length is read, which is caught here. Undecodable bytes
			// give a null bitmap. Either way the picture view ends up empty.
			try {
				imgArrow.setImageBitmap(BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length));
			} catch (Exception e) {
				imgArrow.setImageDrawable(null);
			}
		} else {
			textView.setText(tb_aa.category_name_ar);
			textView.setTextSize(22);
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			// In this mode the two image views swap roles: imgArrow holds the state icon, which is
			// the left-pointing arrow for rows with children.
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

			if (Utils.arrforcategory != null && Utils.arrforcategory.size() > 1)// if category selected previously on edit kind of page
				if (tb_aa.key == Utils.arrforcategory.get(1)) {
					highlightedposition = tb_aa.key;

					textView.setTextColor(Color.RED);

					if (tb_aa.hasSubCategory != 1) // if does not have any subcategory
						imgArrow.setImageResource(R.drawable.checkmark);
				}
			try {
				// The picture is taken from globalconstant.arrsubCategoryImages at the row's
				// position, not from the entry's blob, so that list must follow the same order. An
				// index past its end is caught and leaves the view empty.
				imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(globalconstant.arrsubCategoryImages.get(position), 0, globalconstant.arrsubCategoryImages.get(position).length));
			} catch (Exception e) {
				imgThumb.setImageDrawable(null);
			}

		}

		return v;

	}

}
