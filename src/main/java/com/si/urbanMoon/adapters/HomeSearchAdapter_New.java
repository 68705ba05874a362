/*
 * Builds the rows of a list that mixes three kinds of entries: clients, categories and filter
 * items. getView checks each entry's runtime type and inflates an English or Arabic layout
 * according to globalconstant.isEnglishLanguage. It then sets fonts, text sizes and text, and for
 * client rows it fills five rating circles through ratingen. Every call inflates a new row and a
 * new ViewHolder, so the incoming convertView is never reused. getItem and getItemId return fixed
 * placeholders, so callers must read entries from their own list.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class HomeSearchAdapter_New extends BaseAdapter {
	private static final String TAG = UserListAdapter.class.getName();

	private Activity activity;
	/**
	 * Expected to hold ClientDetails, CategoryDetails or FilterItemDetails objects. getView
	 * returns the incoming convertView unchanged for any other type. The list is kept by
	 * reference, so changes the caller makes to it are what later getCount and getView calls see.
	 */
	private ArrayList<Object> items;

	/**
	 * Appended after an extra space in Arabic client rows, so the count and this word end up two
	 * spaces apart.
	 */
	private String rate_ar = " تقييمات";
	private String review_ar = " تعليقات";

	private int[] colorarr;

	float density = 0;
	int marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0,
			itemHeight = 0;

	public HomeSearchAdapter_New(Activity a, ArrayList<Object> items,
			int[] colorarr) {
		activity = a;
		this.items = items;
		this.colorarr = colorarr;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the shared list, so a null list throws here.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so code that needs the entry must index items directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	/**
	 * Groups the views found in one inflated row. It is built anew in each getView call and never
	 * stored on the view, so it only lives for that call.
	 */
	static class ViewHolder {
		private SIBoldTextView tvtitle, tvCategoryTitle;
		private SITextView headingTV, tvkms, tvkm_ar, tvVisibleFilter,
				tvratingreview;
		private ImageView rating1, rating2, rating3, rating4, rating5,
				ivLeftArrow, ivRightArrow, ivstar;
		private LinearLayout lincountlike;
		private RelativeLayout relrating, linreview;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the fields for the matching row type get filled; the others stay null.
		ViewHolder holder = new ViewHolder();

		Object item = items.get(position);

		if (item instanceof ClientDetails) {
			if (globalconstant.isEnglishLanguage) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnew_without_sidebar_newlisting, null);
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.whatsnew_atoz_ar, null);
			}
			holder.tvtitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvtitle);
			holder.headingTV = (SITextView) convertView
					.findViewById(R.id.headingTV);
			holder.tvkms = (SITextView) convertView.findViewById(R.id.tvkm);
			holder.tvkm_ar = (SITextView) convertView.findViewById(R.id.tvkm_ar);
			holder.tvVisibleFilter = (SITextView) convertView
					.findViewById(R.id.tvvisiblefilter);
			holder.tvratingreview = (SITextView) convertView
					.findViewById(R.id.tvratingreview);
			holder.ivstar = (ImageView) convertView.findViewById(R.id.ivstar);
			holder.rating1 = (ImageView) convertView.findViewById(R.id.rating1);
			holder.rating2 = (ImageView) convertView.findViewById(R.id.rating2);
			holder.rating3 = (ImageView) convertView.findViewById(R.id.rating3);
			holder.rating4 = (ImageView) convertView.findViewById(R.id.rating4);
			holder.rating5 = (ImageView) convertView.findViewById(R.id.rating5);
			holder.lincountlike = (LinearLayout) convertView
					.findViewById(R.id.lincountlike);
			holder.relrating = (RelativeLayout) convertView
					.findViewById(R.id.relrating);
			holder.linreview = (RelativeLayout) convertView
					.findViewById(R.id.linreview);
			// Hidden first; both language branches below then set it from isEditorPick.
			holder.ivstar.setVisibility(View.GONE);

			ClientDetails clientItem = (ClientDetails) item;

			if (globalconstant.isEnglishLanguage) {
				holder.tvtitle.setTypeface(globalconstant.facebold_en);
				holder.tvkms.setTypeface(globalconstant.face_en);
				holder.tvVisibleFilter.setTypeface(globalconstant.face_en);
				holder.tvratingreview.setTypeface(globalconstant.face_en);

				holder.tvtitle
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_EN);
				holder.tvkms.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_TINY_EN);
				holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_SMALL_EN);
				holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_SMALL_EN);

				// Uses the parent category id when it is positive and falls back to the client's
				// own category otherwise. For example, parent 0 and own id 13 gives 13, which
				// hides the review block below.
				int cat_id = clientItem.client_cat_parent_id;
				if (cat_id <= 0) {
					cat_id = clientItem.client_cat_id;
				}

				// These categories show no review block or category label
				if (cat_id == 2 || cat_id == 13 || cat_id == 21 || cat_id == 25
						|| cat_id == 50 || cat_id == 51 || cat_id == 52
						|| cat_id == 53 || cat_id == 47 || cat_id == 48
						|| cat_id == 62) {
					holder.linreview.setVisibility(View.GONE);
					holder.tvVisibleFilter.setVisibility(View.GONE);
					// With the review block and label gone, the title gets 10dp of padding on top,
					// right and bottom. The else branch sets it to 0 explicitly.
					int extrapadding = globalconstant.getDp2Px(10);
					holder.tvtitle.setPadding(0, extrapadding, extrapadding,
							extrapadding);
				} else {
					holder.linreview.setVisibility(View.VISIBLE);
					holder.tvVisibleFilter.setVisibility(View.VISIBLE);
					int extrapadding = globalconstant.getDp2Px(0);
					holder.tvtitle.setPadding(0, extrapadding, extrapadding,
							extrapadding);
				}
				// When the parent name is null the label keeps whatever text the layout gave it.
				if (clientItem.client_cat_parentName_en != null) {
					holder.tvVisibleFilter
							.setText(clientItem.client_cat_parentName_en.toString());
				}

				if (clientItem.isEditorPick == 1) {
					holder.ivstar.setVisibility(View.VISIBLE);
				} else {
					holder.ivstar.setVisibility(View.INVISIBLE);
				}

				holder.tvtitle.setText(clientItem.client_name_en);
				holder.tvkms.setVisibility(View.INVISIBLE);
				// Starts as "0 Rating" and keeps that text for a rating of zero or below. A rating
				// of 1 gives "1 Rating" and a rating of 7 gives "7 Ratings".
				String rate = "0 Rating";
				StringBuffer ratings = new StringBuffer();

				if (clientItem.rating > 0) {
					if (clientItem.rating == 1) {
						rate = String.valueOf(clientItem.rating) + " Rating";
					} else {
						rate = String.valueOf(clientItem.rating) + " Ratings";
					}
					ratings.append(rate);
				}

				holder.tvratingreview.setText(rate);
				// Any average that is not above zero is passed on as 0, so negative averages also
				// show five blank circles.
				if (clientItem.ratingavg > 0) {
					ratingen(clientItem.ratingavg, holder.rating1,
							holder.rating2, holder.rating3, holder.rating4,
							holder.rating5);
				} else {
					ratingen(0, holder.rating1, holder.rating2, holder.rating3,
							holder.rating4, holder.rating5);
				}
			} else {
				holder.tvtitle.setTypeface(globalconstant.facebold_ar);
				holder.tvkm_ar.setTypeface(globalconstant.face_ar);
				holder.tvVisibleFilter.setTypeface(globalconstant.face_ar);
				holder.tvratingreview.setTypeface(globalconstant.face_ar);

				holder.tvtitle
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_AR);
				holder.tvkm_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_SMALL_AR);
				holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
				holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);

				// Applies the same category rule as the English branch: parent id first, then the
				// client's own id.
				int cat_id = clientItem.client_cat_parent_id;
				if (cat_id <= 0) {
					cat_id = clientItem.client_cat_id;
				}
				if (cat_id == 2 || cat_id == 13 || cat_id == 21 || cat_id == 25
						|| cat_id == 50 || cat_id == 51 || cat_id == 52
						|| cat_id == 53 || cat_id == 47 || cat_id == 48
						|| cat_id == 62) {
					holder.linreview.setVisibility(View.GONE);
					holder.tvVisibleFilter.setVisibility(View.GONE);
					int extrapadding = globalconstant.getDp2Px(10);
					holder.tvtitle.setPadding(0, extrapadding, extrapadding,
							extrapadding);
				} else {
					holder.linreview.setVisibility(View.VISIBLE);
					holder.tvVisibleFilter.setVisibility(View.VISIBLE);
					int extrapadding = globalconstant.getDp2Px(0);
					holder.tvtitle.setPadding(0, extrapadding, extrapadding,
							extrapadding);
				}

				ClientDetails clientCopy = clientItem;
				// Unlike the English branch, this shows the raw count, zero included, with one
				// fixed word from rate_ar and no singular form. For example, a rating of 3 gives
				// "3" followed by rate_ar.
				String rate = String.valueOf(clientCopy.rating) + " "
						+ rate_ar;
				holder.tvratingreview.setText(rate);
				if (clientItem.ratingavg > 0) {
					ratingen(clientItem.ratingavg, holder.rating1,
							holder.rating2, holder.rating3, holder.rating4,
							holder.rating5);
				} else {
					ratingen(0, holder.rating1, holder.rating2, holder.rating3,
							holder.rating4, holder.rating5);
				}

				if (clientItem.isEditorPick == 1) {
					holder.ivstar.setVisibility(View.VISIBLE);
				} else {
					holder.ivstar.setVisibility(View.INVISIBLE);
				}

				if (clientItem.client_cat_parentName_ar != null) {
					holder.tvVisibleFilter
							.setText(clientItem.client_cat_parentName_ar.toString());
				}

				holder.tvtitle.setText(clientItem.client_name_ar);
				// The distance text is hidden in both languages: tvkms in English and tvkm_ar in
				// Arabic.
				holder.tvkm_ar.setVisibility(View.INVISIBLE);
			}
		}
		else if (item instanceof CategoryDetails) {
			// Category rows and filter-item rows share the same pair of layouts. The arrow views
			// are looked up, but their content is left as the layout defines it.
			if (globalconstant.isEnglishLanguage) {
				convertView = LayoutInflater
						.from(parent.getContext())
						.inflate(
								R.layout.layout_searchresultadapter_categoryitem_en,
								null);
			} else {
				convertView = LayoutInflater
						.from(parent.getContext())
						.inflate(
								R.layout.layout_searchresultadapter_categoryitem_ar,
								null);
			}

			holder.tvCategoryTitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvCategoryTitle_SearchResultAdapter);
			holder.ivLeftArrow = (ImageView) convertView
					.findViewById(R.id.ivLeftArrow_SearchResultAdapter);
			holder.ivRightArrow = (ImageView) convertView
					.findViewById(R.id.ivRightArrow_SearchResultAdapter);

			CategoryDetails categoryItem = (CategoryDetails) item;

			if (globalconstant.isEnglishLanguage) {
				// Only the name in the active language is shown; the other language's name is
				// ignored.
				holder.tvCategoryTitle.setText(categoryItem.category_name_en);
				holder.tvCategoryTitle.setTypeface(globalconstant.facebold_en);
				holder.tvCategoryTitle.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
			} else {
				holder.tvCategoryTitle.setText(categoryItem.category_name_ar);
				holder.tvCategoryTitle.setTypeface(globalconstant.facebold_ar);
				holder.tvCategoryTitle.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
			}
		}

		else if (item instanceof FilterItemDetails)
		{
          // Uses the category-row layouts, but the title joins two values below.
          if (globalconstant.isEnglishLanguage) {
				convertView = LayoutInflater
						.from(parent.getContext())
						.inflate(
								R.layout.layout_searchresultadapter_categoryitem_en,
								null);
          }else {
        	 
				convertView = LayoutInflater
						.from(parent.getContext())
						.inflate(
								R.layout.layout_searchresultadapter_categoryitem_ar,
								null);
		  }
            
			holder.tvCategoryTitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvCategoryTitle_SearchResultAdapter);
			holder.ivLeftArrow = (ImageView) convertView
					.findViewById(R.id.ivLeftArrow_SearchResultAdapter);
			holder.ivRightArrow = (ImageView) convertView
					.findViewById(R.id.ivRightArrow_SearchResultAdapter);

			FilterItemDetails categoryItem = (FilterItemDetails) item;

			if (globalconstant.isEnglishLanguage) 
			{
				
				// Joins the filter name and the client category name with " - ", for example "A -
				// B". Java string concatenation writes "null" for any part that is null.
				holder.tvCategoryTitle.setText(categoryItem.filterItem_name_en
						+ " - " + categoryItem.client_cat_name);
				holder.tvCategoryTitle.setTypeface(globalconstant.facebold_en);
				holder.tvCategoryTitle.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
			} else 
			{
				holder.tvCategoryTitle.setText(categoryItem.filterItem_name_ar
						+ " - " + categoryItem.client_cat_name_a);
				holder.tvCategoryTitle.setTypeface(globalconstant.facebold_ar);
				holder.tvCategoryTitle.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
			}
		}


		// Returns the row inflated above. For an entry of an unknown type it returns the
		// convertView that was passed in.
		return convertView;
	}

	/**
	 * Turns an average from 0 to 5 into ten half steps and sets five circle images to match. A
	 * value strictly between two whole numbers adds a half circle, and an exact whole number fills
	 * that many circles. For example, 3.4 gives step 7: three full, one half, one blank. 4.0 gives
	 * step 8: four full, one blank. 0.2 gives step 1: one half circle.
	 */
	public void ratingen(float number, ImageView rat1, ImageView rat2,
			ImageView rat3, ImageView rat4, ImageView rat5) {

		// Stays 0 for zero, negative values, values above 5 and NaN, because no range below
		// matches them. Such input shows five blank circles.
		int dnumber = 0;

		float fnumber = number;
		if (fnumber > 0 && fnumber < 1) {
			dnumber = 1;
		} else if (fnumber == 1) {
			dnumber = 2;
		} else if (fnumber > 1 && fnumber < 2) {
			dnumber = 3;
		} else if (fnumber == 2) {
			dnumber = 4;
		} else if (fnumber > 2 && fnumber < 3) {
			dnumber = 5;
		} else if (fnumber == 3) {
			dnumber = 6;
		} else if (fnumber > 3 && fnumber < 4) {
			dnumber = 7;
		} else if (fnumber == 4) {
			dnumber = 8;
		} else if (fnumber > 4 && fnumber < 5) {
			dnumber = 9;
		} else if (fnumber == 5) {
			dnumber = 10;
		}
		// Every case sets all five images, so calling this again on the same views never leaves a
		// circle from an earlier rating.
		switch (dnumber) {
		case 0:
			rat1.setImageResource(R.drawable.red_circle_blank);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 1:
			rat1.setImageResource(R.drawable.red_circle_half);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 2:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 3:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_half);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 4:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 5:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_half);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 6:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 7:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_half);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 8:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_full);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 9:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_full);
			rat5.setImageResource(R.drawable.red_circle_half);
			break;
		case 10:
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_full);
			rat5.setImageResource(R.drawable.red_circle_full);
			break;
		}
	}

}
