/*
 * Supplies one tile per filter category in globalconstant.listfilterMasterDetails, each showing
 * the category name, a selection badge and an icon decoded from byte arrays held in
 * globalconstant. The tile whose position equals globalconstant.posselectedImage takes its icon
 * from the selected-image list, and update() redraws every tile after that position or the
 * selections change. Each tile is wrapped in a RelativeLayout a quarter of the display wide. A
 * helper also builds a StateListDrawable from a normal and a selected drawable.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;

public class GalleryAdapter extends BaseAdapter {
	Activity activity;
	TextView title;
	TextView subtitle;
	ImageView image;
	ImageView imagepopup;
	/**
	 * Static, so the widest subtitle measured so far is kept across rows and across adapter
	 * instances.
	 */
	static int minwidth;
	ViewGroup.LayoutParams para;
	int displayReqwidth;

	int size;

	public GalleryAdapter(Activity activity, int size) {
		this.activity = activity;
		// A quarter of the display width, so four tiles span the screen; for example a 1080 px
		// display gives 270 px tiles.
		displayReqwidth = globalconstant.displayWidth / 4;
		this.size = size;

	}

	@Override
	public int getCount() {

		return globalconstant.listfilterMasterDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View retval = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.viewitem, null);
		title = (TextView) retval.findViewById(R.id.title);
		subtitle = (TextView) retval.findViewById(R.id.subtitle);
		subtitle.setSelected(true);
		image = (ImageView) retval.findViewById(R.id.imagefilter);
		FilterMasterDetails tb_aa = globalconstant.listfilterMasterDetails
				.get(position);

		if (globalconstant.isEnglishLanguage) {
			subtitle.setText(tb_aa.filterMaster_name_en);
			subtitle.setTypeface(globalconstant.face_en);
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

		} else {
			subtitle.setText(tb_aa.filterMaster_name_ar);
			subtitle.setTypeface(globalconstant.face_ar);
			subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		Rect bounds = new Rect();
		Paint textPaint = subtitle.getPaint();
		// Measures the subtitle in its current font and size, so the language branch above has to
		// run first.
		textPaint.getTextBounds(subtitle.getText().toString(), 0, subtitle
				.getText().toString().length(), bounds);
		int height = bounds.height();
		int width = bounds.width();

		// Example: if earlier rows measured 80 px and this one 120 px, minwidth becomes 120; a
		// later 90 px subtitle still gets a max width of 120.
		if (width > minwidth) {
			minwidth = width;
		}

		subtitle.setMaxWidth(minwidth);

		// The badge shows how many items of this category are selected, for example 3 selected of
		// 10 shows 3; a category with exactly one item shows a check mark instead.
		if (tb_aa.arrSelectedFilterItemObjectIndexes.size() != 0) {
			String size = String
					.valueOf(tb_aa.arrSelectedFilterItemObjectIndexes.size());
			if (tb_aa.arrFilterItems.size() == 1) {
				title.setText("\u2714");
			} else {
				title.setText(size);
			}
			title.setVisibility(View.VISIBLE);
		} else
			title.setVisibility(View.INVISIBLE);

		// Any exception here, such as a position past the end of an image list, is printed and the
		// tile is left without an icon.
		try {
			if (globalconstant.arrfilterNormalImages.size() != 0) {
				if (globalconstant.arrfilterNormalImages.get(position) != null) {
					// The tile at posselectedImage decodes from the selected-image list, every
					// other tile from the normal list.
					if (globalconstant.posselectedImage == position) {
						image.setImageBitmap(BitmapFactory
								.decodeByteArray(globalconstant.arrfilterSelectedImages.get(position), 0, globalconstant.arrfilterSelectedImages.get(position).length));
					} else {
						image.setImageBitmap(BitmapFactory
								.decodeByteArray(globalconstant.arrfilterNormalImages.get(position), 0, globalconstant.arrfilterNormalImages.get(position).length));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The wrapper fixes the tile width at displayReqwidth and matches the parent's height,
		// centering the inflated view below 12 px of top padding.
		RelativeLayout ll = new RelativeLayout(activity);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				displayReqwidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
		ll.setLayoutParams(layoutParams);

		ll.setPadding(0, 12, 0, 0);
		ll.setGravity(Gravity.CENTER);
		ll.setVerticalGravity(Gravity.CENTER_VERTICAL);

		ll.addView(retval);

		return ll;
	}

	public void update() {
		notifyDataSetChanged();
	}

	private View.OnClickListener mOnButtonClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("hello from " + v);
			builder.setPositiveButton("Cool", null);
			builder.show();
		}
	};

	/**
	 * StateListDrawable uses the first state set that matches, so order matters: pressed and not
	 * selected first, then selected and focused, then any enabled view falls back to drawable.
	 * Example: an enabled view that is selected but not focused matches neither of the first two
	 * sets and shows drawable; a disabled view matches none.
	 */
	public StateListDrawable createSelectedUnSelectedDrawable(Drawable drawable,
			Drawable selectedDrawable) {
		int[] activated_state = { android.R.attr.state_enabled };
		int[] pressed_state = { android.R.attr.state_pressed,
				-android.R.attr.state_selected };
		int[] selected = { android.R.attr.state_selected,
				android.R.attr.state_focused };
		int[] normal_state = activated_state;
		StateListDrawable sld = new StateListDrawable();
		sld.addState(pressed_state, selectedDrawable);
		sld.addState(selected, selectedDrawable);
		sld.addState(normal_state, drawable);

		return sld;
	}

}
