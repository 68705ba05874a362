/*
 * Turns a list of ClientDetails into list rows, using an English or an Arabic layout depending on
 * globalconstant.isEnglishLanguage. On each call, getView inflates a new row and looks up its
 * child views into a ViewHolder. It then sets fonts and text sizes and hides the rating area for a
 * fixed set of category ids. Finally it writes the client name, parent-category name and
 * rating/review text, and passes ratingavg to ratingen, which sets five circle images to full,
 * half or blank. The list is kept by reference, so getCount always reports its current size.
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
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class HomeSearchAdapter extends BaseAdapter
{
	private static final String TAG = UserListAdapter.class.getName();
	private Activity activity;
	private int[] colorarr;
	private ArrayList<ClientDetails> items;
	/**
	 * Suffixes used only in the Arabic branch of getView. Each already starts with a space, and
	 * getView adds one more before it, so the count and the word end up two spaces apart.
	 */
	private String	rate_ar = " تقييمات";
	private String	review_ar = " تعليقات";

	float density = 0;

	public HomeSearchAdapter(Activity activity, ArrayList<ClientDetails> items, int[] colorarr)
	{
		// The list is stored as given, not copied, so getCount and getView see any later changes
		// made to it by the caller.
		this.activity = activity;
		this.items = items;
		this.colorarr = colorarr;
	}

	@Override
	public int getCount()
	{
		// A null list would throw here, so the constructor must be given a non-null list.
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null for every position, so callers needing the ClientDetails for a row must
		// index their own copy of the list.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Holds the child views found in one inflated row. A new holder is made on every getView call
	 * and lives only for that call.
	 */
	static class ViewHolder
	{
		private SIBoldTextView tvtitle;
		private SITextView tvratingreview;
		private SITextView tvVisibleFilter;
		private SITextView tvkms, tvkm_ar;
		private RelativeLayout relrating;
		private SITextView headingTV;
		private LinearLayout lincountlike;
		private ImageView ivstar;
		private ImageView rating1;
		private ImageView	rating2;
		private ImageView rating3;
		private ImageView rating4;
		private ImageView rating5;

	}

	/**
	 * The lint suppression covers inflating with a null root. Without a parent, the layout params
	 * of the row's XML root are not resolved against the list.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = new ViewHolder();
		View view;

		// Each branch dereferences its lookups without null checks, so each layout must contain
		// every id that its branch uses, or the calls throw NullPointerException.
		if (globalconstant.isEnglishLanguage)
		{
            // convertView is ignored; every call inflates a fresh row, even when the list offers
            // one for reuse.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_without_sidebar_newlisting, null);
		}
		else
		{
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_atoz_ar, null);
		}

		holder.tvtitle = (SIBoldTextView) view.findViewById(R.id.tvtitle);
		holder.headingTV = (SITextView) view.findViewById(R.id.headingTV);
		holder.tvkms = (SITextView) view.findViewById(R.id.tvkm);
		holder.tvkm_ar = (SITextView) view.findViewById(R.id.tvkm_ar);
		holder.tvVisibleFilter = (SITextView) view.findViewById(R.id.tvvisiblefilter);
		holder.tvratingreview = (SITextView) view.findViewById(R.id.tvratingreview);

		holder.ivstar = (ImageView) view.findViewById(R.id.ivstar);
		holder.rating1 = (ImageView) view.findViewById(R.id.rating1);
		holder.rating2 = (ImageView) view.findViewById(R.id.rating2);
		holder.rating3= (ImageView) view.findViewById(R.id.rating3);
		holder.rating4= (ImageView) view.findViewById(R.id.rating4);
		holder.rating5 = (ImageView) view.findViewById(R.id.rating5);
		holder.lincountlike = (LinearLayout) view.findViewById(R.id.lincountlike);
		holder.relrating = (RelativeLayout) view.findViewById(R.id.relrating);

		// The star starts hidden and is then set to VISIBLE or INVISIBLE by isEditorPick in
		// whichever branch runs.
		holder.ivstar.setVisibility(View.GONE);

		// position must be between 0 and getCount() - 1; the list's get throws outside that range.
		ClientDetails subsidies = items.get(position);
		if (globalconstant.isEnglishLanguage)
		{
			holder.tvtitle.setTypeface(globalconstant.facebold_en);
			holder.tvkms.setTypeface(globalconstant.face_en);
			holder.tvVisibleFilter.setTypeface(globalconstant.face_en);
			holder.tvratingreview.setTypeface(globalconstant.face_en);

			holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			holder.tvkms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_TINY_EN);
			holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
			holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);

			// Ratings are hidden for these categories (parent category wins when set)
            if(subsidies.client_cat_parent_id > 0){
				// Example: parent id 13 hides the rating area whatever the child id is. Parent id
				// 0 with child id 25 falls to the else branch, checks the child id, and also hides
				// it. Parent id 14 shows it.
				if(subsidies.client_cat_parent_id == 2 || subsidies.client_cat_parent_id == 13 || subsidies.client_cat_parent_id == 21 || subsidies.client_cat_parent_id == 25 ||
						subsidies.client_cat_parent_id == 50 || subsidies.client_cat_parent_id == 51 || subsidies.client_cat_parent_id == 52 || subsidies.client_cat_parent_id == 53
						|| subsidies.client_cat_parent_id == 47 || subsidies.client_cat_parent_id == 48 || subsidies.client_cat_parent_id == 62){
					// INVISIBLE keeps the views' space in the layout, unlike GONE, so hidden and
					// shown rows keep the same arrangement.
					holder.relrating.setVisibility(View.INVISIBLE);
					holder.tvratingreview.setVisibility(View.INVISIBLE);
				}else{
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
				}
            }else{
				// Reached when the parent id is zero or negative. The same eleven ids are then
				// checked against the client's own category.
				if(subsidies.client_cat_id == 2 || subsidies.client_cat_id == 13 || subsidies.client_cat_id == 21 || subsidies.client_cat_id == 25 ||
						subsidies.client_cat_id == 50 || subsidies.client_cat_id == 51 || subsidies.client_cat_id == 52 || subsidies.client_cat_id == 53
						|| subsidies.client_cat_id == 47 || subsidies.client_cat_id == 48 || subsidies.client_cat_id == 62){
					holder.relrating.setVisibility(View.INVISIBLE);
					holder.tvratingreview.setVisibility(View.INVISIBLE);
				}else{
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
				}
			}

			// A null parent name leaves whatever text the layout defines in tvVisibleFilter.
			if (subsidies.client_cat_parentName_en != null)
			{
				holder.tvVisibleFilter.setText(subsidies.client_cat_parentName_en.toString());
			}

			// Only an isEditorPick value of exactly 1 shows the star. Any other value hides it
			// while keeping its space.
			if(items.get(position).isEditorPick == 1)
			{
				holder.ivstar.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.ivstar.setVisibility(View.INVISIBLE);
			}

			holder.tvtitle.setText(subsidies.client_name_en);
			// The distance view is hidden in both branches, so no distance text is shown.
			holder.tvkms.setVisibility(View.INVISIBLE);

			StringBuffer ratreview = new StringBuffer();

			String rating = null,review=null;
			// "Rating" is singular only when the count is exactly 1, so rating 3 gives "3
			// Ratings". A zero or negative count is shown as the literal "0 Rating".
			if(subsidies.rating > 0)
			{
				if(subsidies.rating == 1)
				{
					rating = String.valueOf(subsidies.rating)+" Rating";
				}
				else
				{
					rating = String.valueOf(subsidies.rating)+" Ratings";
				}
				ratreview.append(rating);
			}
			else{
				rating = "0 Rating";
			}

			// A positive count gives "N Reviews" with no separator. In the other case review
			// already starts with " | ", so the line that sets the text adds no second separator:
			// rating 0 and reviewcount 0 give "0 Rating | 0 Reviews".
			if(subsidies.reviewcount > 0)
			{
				review = (String.valueOf(subsidies.reviewcount)+" Reviews");
				if(ratreview.length() > 0)
				{
					ratreview.append(" | "+review);
				}
				else{
					ratreview.append(review);
				}
			}
			else{
				review  = " | 0 Reviews";
			}

			// The separator is added here whenever the review count is positive. For example, rating
			// 1 and reviewcount 2 give "1 Rating | 2 Reviews".
			if(subsidies.reviewcount > 0)
			{
				holder.tvratingreview.setText(rating+" | "+review);
			}
			else{
				holder.tvratingreview.setText(rating+review);
			}

			// A zero or negative average is passed as 0, which gives five blank circles.
			if (subsidies.ratingavg > 0)
			{
				ratingen(subsidies.ratingavg, holder.rating1, holder.rating2,holder.rating3, holder.rating4, holder.rating5);
			}else{
				ratingen(0, holder.rating1, holder.rating2,holder.rating3, holder.rating4, holder.rating5);
			}

		}
		else
		{
			// The Arabic branch uses tvkm_ar in place of tvkm and the Arabic fonts and sizes, with
			// TXT_NORMAL_AR for the filter and rating text where English uses the small size.
			holder.tvtitle.setTypeface(globalconstant.facebold_ar);
			holder.tvkm_ar.setTypeface(globalconstant.face_ar);
			holder.tvVisibleFilter.setTypeface(globalconstant.face_ar);
			holder.tvratingreview.setTypeface(globalconstant.face_ar);

			holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			holder.tvkm_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
			holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
			holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

            // The same eleven category ids as in the English branch; the two lists must be changed
            // together, or the languages will hide ratings for different categories.
            if(subsidies.client_cat_parent_id > 0){
                if(subsidies.client_cat_parent_id == 2 || subsidies.client_cat_parent_id == 13 || subsidies.client_cat_parent_id == 21 || subsidies.client_cat_parent_id == 25 ||
                        subsidies.client_cat_parent_id == 50 || subsidies.client_cat_parent_id == 51 || subsidies.client_cat_parent_id == 52 || subsidies.client_cat_parent_id == 53
                        || subsidies.client_cat_parent_id == 47 || subsidies.client_cat_parent_id == 48 || subsidies.client_cat_parent_id == 62){
                    holder.relrating.setVisibility(View.INVISIBLE);
                    holder.tvratingreview.setVisibility(View.INVISIBLE);
                }else{
                    holder.relrating.setVisibility(View.VISIBLE);
                    holder.tvratingreview.setVisibility(View.VISIBLE);
                }
            }else{
                if(subsidies.client_cat_id == 2 || subsidies.client_cat_id == 13 || subsidies.client_cat_id == 21 || subsidies.client_cat_id == 25 ||
                        subsidies.client_cat_id == 50 || subsidies.client_cat_id == 51 || subsidies.client_cat_id == 52 || subsidies.client_cat_id == 53
                        || subsidies.client_cat_id == 47 || subsidies.client_cat_id == 48 || subsidies.client_cat_id == 62){
                    holder.relrating.setVisibility(View.INVISIBLE);
                    holder.tvratingreview.setVisibility(View.INVISIBLE);
                }else{
                    holder.relrating.setVisibility(View.VISIBLE);
                    holder.tvratingreview.setVisibility(View.VISIBLE);
                }
            }

			ClientDetails tb_aa = subsidies;
			// Unlike the English text, both counts always appear here, including zeros, and there
			// is no singular form. Rating 1 and reviewcount 2 give "1", two spaces, rate_ar, " |
			// 2", two spaces, then review_ar.
			String rate = String.valueOf(tb_aa.rating)+" "+rate_ar+" | "+ String.valueOf(tb_aa.reviewcount)+" "+review_ar;
			holder.tvratingreview.setText(rate);

			// Same rule as the English branch: only a positive average reaches ratingen unchanged.
			if (subsidies.ratingavg > 0)
			{
				ratingen(subsidies.ratingavg, holder.rating1, holder.rating2,holder.rating3, holder.rating4, holder.rating5);
			}else{
				ratingen(0, holder.rating1, holder.rating2,holder.rating3, holder.rating4, holder.rating5);
			}
			if(items.get(position).isEditorPick == 1)
			{
				holder.ivstar.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.ivstar.setVisibility(View.INVISIBLE);
			}

			// A null Arabic parent name leaves the layout's own text in place.
			if (subsidies.client_cat_parentName_ar != null)
			{
				holder.tvVisibleFilter.setText(subsidies.client_cat_parentName_ar.toString());
			}
			holder.tvtitle.setText(subsidies.client_name_ar);
			holder.tvkm_ar.setVisibility(View.INVISIBLE);

		}

		// The returned row is always newly inflated, so nothing from an earlier row carries over.
		return view;

	}

	// Fills five circles with full/half/blank images for a rating between 0 and 5
	public void ratingen(float rate,ImageView  rat1,ImageView rat2, ImageView rat3, ImageView rat4, ImageView rat5){

		float fnumber = rate;
		// dnumber counts half-steps. A rate strictly between n-1 and n gives 2n-1 (circle n shown
		// as half), and a rate exactly equal to n gives 2n. For example, 3.5 gives 7: three full
		// circles, a half fourth and a blank fifth; 3.0 gives 6.
		int dnumber = 0;
		if (fnumber > 0 && fnumber < 1){
			dnumber = 1;
		} else if (fnumber ==1){
			dnumber = 2;
		} else if (fnumber > 1 && fnumber < 2){
			dnumber = 3;
		} else if (fnumber ==2){
			dnumber = 4;
		} else if (fnumber > 2 && fnumber < 3){
			dnumber = 5;
		} else if (fnumber ==3){
			dnumber = 6;
		} else if (fnumber > 3 && fnumber < 4){
			dnumber = 7;
		} else if (fnumber ==4){
			dnumber = 8;
		} else if (fnumber > 4 && fnumber < 5){
			dnumber = 9;
		} else if (fnumber ==5){
			dnumber = 10;
		}

		// A rate of 0, a negative rate, a rate above 5 or NaN matches no condition, so dnumber
		// stays 0 and all five circles are blank.
		switch (dnumber)
		{
			// Every case sets all five images, so a circle keeps no image from an earlier call.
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

			// Only a rate of exactly 5 fills all five circles; 4.99 lands in case 9, with the
			// fifth circle shown as half.
			case 10:
				rat1.setImageResource(R.drawable.red_circle_full);
				rat2.setImageResource(R.drawable.red_circle_full);
				rat3.setImageResource(R.drawable.red_circle_full);
				rat4.setImageResource(R.drawable.red_circle_full);
				rat5.setImageResource(R.drawable.red_circle_full);
				break;
			default:

				break;

		}
	}


}
