/*
 * Builds each child-category row afresh from parent_list_item_new_subcat, choosing English or
 * Arabic text, typeface, alignment and arrow by globalconstant.isEnglishLanguage. Row height and
 * side margins are computed once in the constructor and applied in getView to both the text view
 * and the row container. Unlike SubCategoryAdapter, the widget references here are local to each
 * call, so nothing is held between rows.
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
import android.widget.RelativeLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

/**
 * Backs child category rows like SubCategoryAdapter, but shows the category's bitmap and hides
 * the image view only when there is none.
 */
public class SubCategoryListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<CategoryDetails> list;

	/**
	 * Sizing shared by every row, set once by the constructor from globalconstant.getDp2Px.
	 */
	int marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0;
	int itemHeight = 0;

	public SubCategoryListAdapter(Activity activity,
			ArrayList<CategoryDetails> list) {

		this.activity = activity;
		this.list = list;

		// The values are 5 on each side, 0 at top and bottom and a row height of 40, each passed
		// through getDp2Px before use.
		marginLeft = globalconstant.getDp2Px(5);
		marginRight = globalconstant.getDp2Px(5);
		marginTop = globalconstant.getDp2Px(0);
		marginBottom = globalconstant.getDp2Px(0);
		itemHeight = globalconstant.getDp2Px(40);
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

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View covertView, ViewGroup parent) {

		// A new view is inflated on every call and covertView is not reused, so each row starts
		// from the layout's default visibility and no GONE state carries over.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.parent_list_item_new_subcat, null);

		v.setBackgroundResource(R.drawable.parent_list_item_click);

		RelativeLayout relRowMain = (RelativeLayout) v
				.findViewById(R.id.relRowMain);
		SITextView textView = (SITextView) v.findViewById(R.id.textView);
		ImageView imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
		ImageView imgThumb = (ImageView) v.findViewById(R.id.imgthumb);

		CategoryDetails tb_aa = list.get(position);

		if (globalconstant.isEnglishLanguage) {
			textView.setText(tb_aa.category_name_en);

			textView.setTypeface(globalconstant.face_en);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

			// The text view and row container get separate params objects with the same full
			// width, itemHeight height and side margins, which keeps all rows one height.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					itemHeight);
			param.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			textView.setLayoutParams(param);

			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					itemHeight);
			param1.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			relRowMain.setLayoutParams(param1);

			// In English, imgThumb holds the right arrow and imgArrow holds the category bitmap.
			imgThumb.setImageResource(R.drawable.icon_arrow_right);

			// The view shows the category's bitmap; a category without one hides it.
			if (tb_aa.bitmap != null) {
				imgArrow.setImageBitmap(tb_aa.bitmap);
			} else
				imgArrow.setVisibility(View.GONE);

		} else {
			textView.setText(tb_aa.category_name_ar);

			textView.setTypeface(globalconstant.face_ar);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					itemHeight);
			param.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			textView.setLayoutParams(param);

			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					itemHeight);
			param1.setMargins(marginLeft, marginTop, marginRight, marginBottom);
			relRowMain.setLayoutParams(param1);

			// In Arabic the roles swap: imgArrow holds the left arrow and imgThumb holds the
			// category bitmap, with the text aligned right.
			imgArrow.setImageResource(R.drawable.icon_arrow_left);

			// Same rule as in English: the view is hidden only when there is no bitmap.
			if (tb_aa.bitmap != null) {
				imgThumb.setImageBitmap(tb_aa.bitmap);
			} else
				imgThumb.setVisibility(View.GONE);

		}

		return v;
	}
}
