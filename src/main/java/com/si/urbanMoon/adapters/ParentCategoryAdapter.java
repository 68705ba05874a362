/*
 * Feeds a list or grid of parent categories, building every row afresh in getView and taking
 * English or Arabic text, typeface and alignment from globalconstant.isEnglishLanguage. While
 * globalconstant.updateAdapterFlag is set, row 0 is a language header with an OK button, and later
 * rows draw their image from globalconstant.arrParentImages, offset by one. Tapping OK clears the
 * flag, drops element 0 from globalconstant.listParentCategory and refreshes
 * globalconstant.parentCategoryAdapter. With the flag clear, rows are fixed-size tiles whose icon
 * is a drawable looked up by a name built from the English category name. Tile and icon sizes are
 * computed once in the constructor from the display metrics.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class ParentCategoryAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<CategoryDetails> list;
	private AbsListView.LayoutParams layoutParams;
	private RelativeLayout.LayoutParams mCategoryIconParam;

	private int highlightedposition = -1;

	private int deviceWidth = 0;
	private int deviceHeight = 0;

	public ParentCategoryAdapter(Activity activity,
			ArrayList<CategoryDetails> list) {
		this.activity = activity;
		this.list = list;

		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);

		deviceWidth = mDisplayMetrics.widthPixels;
		deviceHeight = mDisplayMetrics.heightPixels;

		// The width fits a little over three cells across the screen, and the height gives three
		// rows to 60% of the screen height. On 1080x1920 pixels that is 1080/3.05 = 354 and
		// 1920*60/100/3 = 384.
		int intDivideWidth = (int) (deviceWidth / 3.05);
		int intDivideHeigth = (deviceHeight * 60 / 100) / 3;

		layoutParams = new AbsListView.LayoutParams(intDivideWidth,
				intDivideHeigth);

		// The icon is 70% of the cell each way, truncated by integer division: 354*70/100 = 247 by
		// 384*70/100 = 268.
		mCategoryIconParam = new RelativeLayout.LayoutParams(
				intDivideWidth * 70 / 100,
				intDivideHeigth * 70 / 100);

	}

	@Override
	public int getCount() {
		// The row count is the size of the list passed in, and the header row, when shown, takes
		// position 0 of that count.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always null, and getItemId always returns 0, so getView reads row data straight from
		// list.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Stores the position and calls notifyDataSetChanged, so the attached view asks for all its
	 * rows again.
	 */
	public void setHighlightposition(int highlightposition) {
		this.highlightedposition = highlightposition;
		notifyDataSetChanged();
	}

	public int getHighlightposition() {

		return this.highlightedposition;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InflateParams", "DefaultLocale" })
	@Override
	public View getView(int position, View covertView, ViewGroup parent) {
		// Each call inflates a new row and ignores covertView, so no widget state carries from one
		// row to another.
		View v = null;

		// The flag is global, so every row built while it is set follows the header scheme.
		if (globalconstant.updateAdapterFlag) {
			if (position == 0) {
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.firstrow, null);
				TextView textView = (TextView) v.findViewById(R.id.textView1);

				if (globalconstant.isEnglishLanguage)
					textView.setText("English");
				else
					textView.setText("Arabic");

				Button btnok = (Button) v.findViewById(R.id.btnok);
				btnok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The flag is cleared before notifying, so the redraw builds rows through
						// the tile branch instead of the header branch again.
						globalconstant.updateAdapterFlag = false;

						// remove(0) throws IndexOutOfBoundsException if that list is empty.
						globalconstant.listParentCategory.remove(0);

						globalconstant.parentCategoryAdapter
								.notifyDataSetChanged();

					}
				});
			} else {

				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.parent_list_item, null);

				v.setBackgroundResource(R.drawable.parent_list_item_click);

				SITextView textView = (SITextView) v
						.findViewById(R.id.textView);
				ImageView imgArrow = (ImageView) v
						.findViewById(R.id.imagearrow);
				ImageView imgThumb = (ImageView) v.findViewById(R.id.imgthumb);

				// In English, imgThumb shows the right arrow and imgArrow shows the category
				// image. The Arabic branch swaps these two roles and aligns the text right.
				if (globalconstant.isEnglishLanguage) {
					textView.setTypeface(globalconstant.face_en);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);

					textView.setText(list.get(position).category_name_en);

					textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

					imgThumb.setImageResource(R.drawable.right_arrow);

					// arrParentImages is indexed one behind the row because row 0 is the header,
					// so row 3 decodes element 2. Decoding happens only when the list is non-empty
					// and that element is non-null.
					if ((globalconstant.arrParentImages.size() > 0)
							&& (globalconstant.arrParentImages.get(position - 1) != null))
						imgArrow.setImageBitmap(BitmapFactory.decodeByteArray(
								globalconstant.arrParentImages.get(position - 1),
								0,
								globalconstant.arrParentImages.get(position - 1).length));
				} else {
					textView.setTypeface(globalconstant.face_ar);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);

					textView.setText(list.get(position).category_name_ar);
					textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

					imgArrow.setImageResource(R.drawable.left_arrow);

					if ((globalconstant.arrParentImages.size() > 0)
							&& (globalconstant.arrParentImages.get(position - 1) != null))
						imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(
								globalconstant.arrParentImages.get(position - 1),
								0,
								globalconstant.arrParentImages.get(position - 1).length));
				}
			}
		} else {

			// In tile mode, every row gets the same cell size and icon size computed in the
			// constructor.
			v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.parent_list_item_new_home, null);

			RelativeLayout relParentList = (RelativeLayout) v
					.findViewById(R.id.relParentList);
			relParentList.setLayoutParams(layoutParams);

			CategoryDetails tb_aa = list.get(position);

			SITextView textView = (SITextView) v.findViewById(R.id.textView);

			ImageView imgThumb = (ImageView) v.findViewById(R.id.imgthumb);
			imgThumb.setLayoutParams(mCategoryIconParam);

			if (globalconstant.isEnglishLanguage) {
				textView.setTypeface(globalconstant.face_en);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_PARENTCATEGORYNAME_EN);
				textView.setText(tb_aa.category_name_en);

			} else {
				textView.setTypeface(globalconstant.face_ar);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_PARENTCATEGORYNAME_AR);
				textView.setText(tb_aa.category_name_ar);

			}

			// Build the drawable name "icon_home_<name>" from the English category name
			String category_name_resName = tb_aa.category_name_en.toLowerCase();

			String finalResName = "";

			if (category_name_resName.contains("'"))
				finalResName = "whatsnew";
			else if (category_name_resName.contains("&")) {
				String[] finalREsNameArray = category_name_resName.split("&");

				for (int i = 0; i < finalREsNameArray.length; i++)
					finalResName += finalREsNameArray[i].trim();

			} else if (category_name_resName.contains(" ")) {
				String[] finalREsNameArray = category_name_resName.split(" ");

				for (int i = 0; i < finalREsNameArray.length; i++)
					finalResName += finalREsNameArray[i].trim();
			} else {
				finalResName = category_name_resName;
			}

			// getIdentifier returns 0 when this package has no drawable named
			// icon_home_<finalResName>.
			int resID = parent
					.getContext()
					.getResources()
					.getIdentifier("icon_home" + "_" + finalResName,
							"drawable",
							parent.getContext().getPackageName());

			imgThumb.setImageResource(resID);
		}

		return v;
	}
}
