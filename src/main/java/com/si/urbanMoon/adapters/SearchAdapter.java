/*
 * Feeds a ListView with search results held as ClientDetails records, giving each row one of four
 * layouts: an English header, an English content row, an Arabic header or an Arabic content row.
 * The language and several display switches are static fields of globalconstant, which
 * getItemViewType and getView read on every call, so a change to them only shows once the list is
 * redrawn. getView inflates or reuses a row, caches its child views in a ViewHolder stored as a
 * keyed tag, hides or shows blocks by category id, and then hands the row to isEnglish or isArabic
 * to fill in text, rating circles, like count and distance. When
 * globalconstant.flaglatlonnotavailbale is set, every row is instead a freshly inflated
 * single-title layout and none of those steps run.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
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

/**
 * List adapter for search results, with English and Arabic header and
 * content rows.
 */
public class SearchAdapter extends BaseAdapter {

	/**
	 * Log tag whose text is the name of UserListAdapter, not of this class, so entries from this
	 * adapter appear under that name.
	 */
	private static final String TAG = UserListAdapter.class.getName();

	private Activity activity;
	/**
	 * The caller's list itself, not a copy: getCount and every binding read it live, so a caller
	 * that changes it must call notifyDataSetChanged before the list next asks for rows.
	 */
	ArrayList<ClientDetails> items;
	LayoutInflater inflater;
	/**
	 * Header background as red, green, blue and alpha at indices 0 to 3, read by isEnglish and
	 * isArabic. A null array falls back to the res_index_bg colour, an empty array leaves the
	 * background as inflated, and any other array needs at least four entries.
	 */
	int[] colorarr;
	Resources resources;
	/**
	 * Arabic suffix placed after the rating count in Arabic content rows; it already begins with a
	 * space.
	 */
	String rate_ar = " " + "تقييمات";
	String review_ar = " " + "تعليقات";
	/**
	 * Views of the GPS-unavailable layout. getView overwrites these shared fields for each row it
	 * builds in that mode, so they only point at the most recently built row.
	 */
	ImageView imagegps, imagegps1;
	SITextView tvtitlegps;

	/**
	 * Keeps the activity, list and colour array, and takes the inflater and resources from the
	 * activity once, so getView and the header code do not look them up per row.
	 */
	public SearchAdapter(final Activity act,
			final ArrayList<ClientDetails> cloneArray, int[] colorarr) {

		Log.i(TAG, TAG);

		activity = act;
		items = cloneArray;
		this.colorarr = colorarr;

		inflater = act.getLayoutInflater();
		resources = activity.getResources();
	}

	@Override
	public int getCount() {

		// Header rows are entries in the same list, so the count includes them.
		return items.size();

	}

	@Override
	public Object getItem(final int pos) {

		// Every position gives null here and 0 from getItemId; the row's data is reached only
		// through items.
		return null;

	}

	@Override
	public long getItemId(final int pos) {

		return 0;

	}

	@Override
	public int getViewTypeCount() {
		// Must match the four codes getItemViewType returns (0 to 3). The list keeps a separate
		// recycling pool per code, which is what lets getView find its holder under the matching
		// tag key. The GPS-unavailable layout has no code of its own.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		int type;
		// A row is a header only when the active language's title is non-null and key is 0. For
		// example, a record with key 0 and titletemp_en set gives 0 in English, while the same
		// record gives 3 in Arabic if titletemp_ar is null. getView repeats this test, and the two
		// must stay identical.
		ClientDetails subsidies = items.get(position);
		if (globalconstant.isEnglishLanguage) {
			if (subsidies.titletemp_en != null && subsidies.key == 0) {
				type = 0;
			} else {
				type = 1;
			}
		} else {
			if (subsidies.titletemp_ar != null && subsidies.key == 0) {
				type = 2;
			} else {
				type = 3;
			}
		}
		return type;
	}

	@Override
	public View getView(final int pos, View v, ViewGroup parent) {

		// holder stays null in the GPS-unavailable branch and is assigned only in the normal
		// branch below.
		ViewHolder holder = null;
		ClientDetails subsidies = items.get(pos);
			
		boolean flagForHeader = false;
		// In this mode convertView is ignored and a new row is inflated on every call, with no
		// holder and no category or binding step.
		if(globalconstant.flaglatlonnotavailbale)
		{
			v = inflater.inflate(R.layout.gpsnotavailbale, null);
			
			imagegps = (ImageView)v.findViewById(R.id.imagegps);
			imagegps1= (ImageView)v.findViewById(R.id.imagegps1);
			tvtitlegps = (SITextView)v.findViewById(R.id.tvtitlegps);
			
			if(globalconstant.isEnglishLanguage)
			{
				tvtitlegps.setText(subsidies.titletemp_en);
				// Each language hides the image on the side opposite its text gravity, so English
				// keeps imagegps and Arabic keeps imagegps1.
				imagegps1.setVisibility(View.INVISIBLE);	
				tvtitlegps.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				tvtitlegps.setTypeface(globalconstant.face_en);
				tvtitlegps.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			}
			else
			{
				tvtitlegps.setText(subsidies.titletemp_ar);
				imagegps.setVisibility(View.INVISIBLE);
				tvtitlegps.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				// The second setTextSize call below replaces this size, so the row shows the dip
				// value TXT_NORMAL_AR.
				tvtitlegps.setTextSize(globalconstant.TEXT_SIZE_ARABIC);
				tvtitlegps.setTypeface(globalconstant.face_ar);
				tvtitlegps.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
			}
		}
		else
		{
			// Same header test as getItemViewType; flagForHeader records the outcome so that
			// isEnglish and isArabic choose header or content binding.
			int type;
			if (globalconstant.isEnglishLanguage) {
				if (subsidies.titletemp_en != null && subsidies.key == 0) {
					type = 0;
					flagForHeader=true;
				} else {
					type = 1;
				}
			} else {
				if (subsidies.titletemp_ar != null && subsidies.key == 0) {
					type = 2;
					flagForHeader=true;
				} else {
					type = 3;
				}
			}

			// To check the View is already created or not.
			if (v == null) {
				holder = new ViewHolder();

				// Each layout stores its holder under a tag key of its own. getTag with a
				// different key on the same view returns null, so the key used here and the key in
				// the lookup below must match for each type.
				switch (type) {
				case 0:

					v = inflater.inflate(R.layout.whatsnewuserlist, null);
					holder.headingLL = (LinearLayout) v
							.findViewById(R.id.headingLL);
					holder.headingTV = (SITextView) v
							.findViewById(R.id.headingTV);
					v.setTag(R.integer.searchenglishheader,
							holder);


					break;
				case 1:

					v = inflater.inflate(R.layout.new_whatsnew_without_sidebar_newlisting, null);
					holder.tvtitle = (SIBoldTextView) v.findViewById(R.id.tvtitle);
					holder.lincountlike = (LinearLayout) v.findViewById(R.id.lincountlike);
					holder.tvkms = (SITextView) v.findViewById(R.id.tvkm);
					holder.tvlike = (SITextView) v.findViewById(R.id.tvlike);
					holder.ivstar = (ImageView) v.findViewById(R.id.ivstar);
					holder.tvVisibleFilter = (SITextView) v
							.findViewById(R.id.tvvisiblefilter);
					holder.tvratingreview = (SITextView) v.findViewById(R.id.tvratingreview);
					holder.relrating = (RelativeLayout) v.findViewById(R.id.relrating);
					holder.rating1 = (ImageView) v.findViewById(R.id.rating1);
					holder.rating2 = (ImageView) v.findViewById(R.id.rating2);
					holder.rating3 = (ImageView) v.findViewById(R.id.rating3);
					holder.rating4 = (ImageView) v.findViewById(R.id.rating4);
					holder.rating5 = (ImageView) v.findViewById(R.id.rating5);
					// The star starts invisible, and isEnglish or isArabic later shows or removes
					// it according to isEditorPick.
					holder.ivstar.setVisibility(View.INVISIBLE);
					v.setTag(R.integer.searchenglishcontent,
							holder);

					
					break;

				case 2:

					v = inflater.inflate(R.layout.searchheader_ar, null);
					flagForHeader=true;
					holder.headingLL_ar = (LinearLayout) v
							.findViewById(R.id.headingLL_ar);
					holder.headingTV_ar = (SITextView) v
							.findViewById(R.id.headingTV_ar);
					v.setTag(R.integer.searcharabicheader,
							holder);


					break;
				case 3:

					v = inflater.inflate(R.layout.whatsnew_atoz_ar, null);
						// Arabic content rows look up the ids tvtitle, tvratingreview, relrating
						// and rating1 to rating5 in their own layout, and fill the same holder
						// fields for rating views and ivstar as English content rows.
						holder.tvtitle_ar = (SIBoldTextView) v.findViewById(R.id.tvtitle);
					holder.tvkm_ar = (SITextView) v.findViewById(R.id.tvkm_ar);
					holder.ivlikear = (ImageView) v.findViewById(R.id.ivlike);
					holder.tvvisiblefilter_ar = (SITextView) v
							.findViewById(R.id.tvvisiblefilter);
					holder.ivstar = (ImageView) v.findViewById(R.id.ivstar);
					holder.ivstar.setVisibility(View.INVISIBLE);
					holder.tvratingreview = (SITextView) v.findViewById(R.id.tvratingreview);
					holder.relrating = (RelativeLayout) v.findViewById(R.id.relrating);
					holder.rating1 = (ImageView) v.findViewById(R.id.rating1);
					holder.rating2 = (ImageView) v.findViewById(R.id.rating2);
					holder.rating3 = (ImageView) v.findViewById(R.id.rating3);
					holder.rating4 = (ImageView) v.findViewById(R.id.rating4);
					holder.rating5 = (ImageView) v.findViewById(R.id.rating5);

					v.setTag(R.integer.searcharabiccontent,
							holder);


					break;
				}

			} else {
				// A recycled view comes from the pool of the same type code, so its holder is
				// found under that type's key.
				switch (type) {
				case 0:
					holder = (ViewHolder) v
							.getTag(R.integer.searchenglishheader);
					break;
				case 1:
					holder = (ViewHolder) v
							.getTag(R.integer.searchenglishcontent);
					break;

				case 2:
					holder = (ViewHolder) v
							.getTag(R.integer.searcharabicheader);
					break;
				case 3:
					holder = (ViewHolder) v
							.getTag(R.integer.searcharabiccontent);
					break;
				}

				
			}
			// Only content rows go through category handling; header types 0 and 2 go straight to
			// binding.
			switch (type) {
			case 1:
			{
			
				// A positive parent category id wins, otherwise the row's own category id is used.
				// For example, parent 0 with category 25 gives 25, and parent 47 with category 25
				// gives 47.
				int parentId = subsidies.client_cat_parent_id > 0 ? subsidies.client_cat_parent_id : subsidies.client_cat_id;
				// Both blocks are first made visible because a recycled row may still have them
				// gone from a category bound earlier.
				v.findViewById(R.id.linreview).setVisibility(View.VISIBLE);
				v.findViewById(R.id.tvvisiblefilter).setVisibility(View.VISIBLE);
				
				// Some categories hide the review block, others hide rating and distance
				switch (parentId) {
				// Ids 13, 25 and 51 remove the review block and the filter text, which are found
				// through the view rather than through the holder.
				case 13:
					
					RelativeLayout relonyoutube = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutube.setVisibility(View.GONE);
					SITextView tvvisible = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisible.setVisibility(View.GONE);

					break;

				case 25:
					
					RelativeLayout relonyoutubarabic = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutubarabic.setVisibility(View.GONE);
					SITextView tvvisiblenew = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisiblenew.setVisibility(View.GONE);
					break;

				case 51:
					
					RelativeLayout relonyoutubeonly = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutubeonly.setVisibility(View.GONE);
					SITextView tvvisisble = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisisble.setVisibility(View.GONE);
					break;

				// Ids 62, 50, 2, 52, 53, 47, 21 and 48 remove the rating circles, the rating count
				// and the distance. hidesDistance lists the same ids, so a change to one list
				// belongs in the other.
				case 62:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
							break;
				case 50:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 2:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 52:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 53:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 47:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 21:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				case 48:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkms.setVisibility(View.GONE);
					break;
				default:
					
					// Any other id shows all three again, undoing what an earlier binding of the
					// recycled row may have hidden.
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
					holder.tvkms.setVisibility(View.VISIBLE);
					break;
				}
				
				
			}
				break;
				
			case 3:
			{
				// Arabic content rows follow the same id rules as English ones, but their distance
				// view is tvkm_ar.
				int parentId = subsidies.client_cat_parent_id > 0 ? subsidies.client_cat_parent_id : subsidies.client_cat_id;
				v.findViewById(R.id.linreview).setVisibility(View.VISIBLE);
				v.findViewById(R.id.tvvisiblefilter).setVisibility(View.VISIBLE);
				
				switch (parentId) {
				case 13:
					
					RelativeLayout relonyoutube = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutube.setVisibility(View.GONE);
					SITextView tvvisible = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisible.setVisibility(View.GONE);

					break;

				case 25:
					
					RelativeLayout relonyoutubarabic = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutubarabic.setVisibility(View.GONE);
					SITextView tvvisiblenew = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisiblenew.setVisibility(View.GONE);
					break;

				case 51:
					
					RelativeLayout relonyoutubeonly = (RelativeLayout)v.findViewById(R.id.linreview);
					relonyoutubeonly.setVisibility(View.GONE);
					SITextView tvvisisble = ((SITextView) v.findViewById(R.id.tvvisiblefilter));
					tvvisisble.setVisibility(View.GONE);
					break;

				case 62:

					   holder.relrating.setVisibility(View.GONE);
					    holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 50:

					holder.relrating.setVisibility(View.GONE);
				    holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 2:

					holder.relrating.setVisibility(View.GONE);
				    holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;

				case 52:

					holder.relrating.setVisibility(View.GONE);
				    holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 53:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 47:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 21:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
				case 48:

					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);
					holder.tvkm_ar.setVisibility(View.GONE);
					break;
					
				default:
					
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
					holder.tvkm_ar.setVisibility(View.VISIBLE);
					break;
				}
				
				
			}
				break;

			}
			

			// A failure while binding is printed and swallowed, so the row is still returned with
			// whatever had been set before the exception.
			try {
				if (globalconstant.isEnglishLanguage) {

					isEnglish(pos, holder, flagForHeader);
				} else {
					isArabic(pos, holder, flagForHeader);
				}
			} catch (Exception e) {
			
				e.printStackTrace();
			}

		}
		return v;

	}

	/**
	 * Fills an English header row when flagForHeader is true and an English content row otherwise.
	 * holder must come from the layout of the matching type, because the content branch uses its
	 * views without null checks.
	 */
	public void isEnglish(int pos, ViewHolder holder, boolean flagForHeader) {
		ClientDetails subsidies = items.get(pos);
	
		if (flagForHeader) {
			if (subsidies.titletemp_en != null && subsidies.key == 0) {
				if (null != holder.headingLL) {

					if (colorarr != null) {

						if (colorarr.length > 0) {
							holder.headingLL.setBackgroundColor(Color.argb(
									colorarr[3], colorarr[0], colorarr[1],
									colorarr[2]));
						}
					} else {
						holder.headingLL
								.setBackgroundColor(resources
										.getColor(R.color.res_index_bg));
					}

					// With flagforheadersearch set, the heading block is removed while its text is
					// still set. Otherwise the block shows and the position is recorded in the
					// shared globalconstant.arrayforTitle list, where contains compares the boxed
					// position by value.
					if (globalconstant.flagforheadersearch == true) {
						holder.headingLL.setVisibility(View.GONE);
						holder.headingTV
								.setText(subsidies.titletemp_en.toString());
					} else {
						// A header's position is appended once, the first time it is bound.
						if (!globalconstant.arrayforTitle.contains(pos))
							globalconstant.arrayforTitle.add(pos);
						holder.headingLL.setVisibility(View.VISIBLE);

						holder.headingTV.setText(subsidies.titletemp_en);
					}

					holder.headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);

				}

			}

		} else {
		
			StringBuffer ratreview = new StringBuffer();
			
			// The singular form is used below 2: counts 0 and 1 read "0 Rating" and "1 Rating",
			// while 3 reads "3 Ratings".
			String rating = subsidies.rating + (subsidies.rating > 1 ? " Ratings" : " Rating");	
			ratreview.append(rating);
			
			holder.tvratingreview.setText(ratreview);
			// Averages of zero or below are passed as 0.0, which ratingen draws as five blank
			// circles.
			if (subsidies.ratingavg > 0) {
				ratingen(subsidies.ratingavg, holder.rating1, holder.rating2,
						holder.rating3, holder.rating4, holder.rating5);
			} else {
				ratingen(0.0f, holder.rating1, holder.rating2, holder.rating3,
						holder.rating4, holder.rating5);

			}
			
			// The like count is truncated, not rounded, so 12.7 shows as 12. INVISIBLE rather than
			// GONE keeps the space the count takes up.
			if (0.0 != subsidies.client_count_like) {
				holder.lincountlike.setVisibility(View.VISIBLE);
				int likevalue=(int)subsidies.client_count_like;
				holder.tvlike.setText(String.valueOf(likevalue));
			} 
			else {
				holder.lincountlike.setVisibility(View.INVISIBLE);
			}
			
			// A null parent category name clears the filter text, so a recycled row does not keep
			// the previous record's name.
			if(subsidies.client_cat_parentName_en!=null)
			{
				holder.tvVisibleFilter.setText(subsidies.client_cat_parentName_en.toString());
			}	
			else {
				holder.tvVisibleFilter.setText("");
			}
			
			// Content layouts have no heading block, so headingLL is null in their holder and this
			// check only guards against it.
			if (holder.headingLL != null) {
				holder.headingLL.setVisibility(View.GONE);
			}
			// Editor's picks show the star and other rows remove it, so a recycled row never keeps
			// a star from the record it showed before.
			if(subsidies.isEditorPick  == 1)
			{
				holder.ivstar.setVisibility(View.VISIBLE);
				
			}
			else{
				holder.ivstar.setVisibility(View.GONE);
				
			}
			holder.tvtitle.setText(subsidies.client_name_en.toString());
			// Formats with two decimals in the default locale; for example, 3.456 becomes 3.46 and
			// shows as "3.46 kms".
			String kms = String.format("%.2f", subsidies.distance);

			// The distance is hidden at 6001 or more, or for the categories in hidesDistance,
			// which getView also hides.
			if(subsidies.distance >= 6001 || hidesDistance(subsidies))
			{
				holder.tvkms.setVisibility(View.GONE);
			}
			else{
				holder.tvkms.setVisibility(View.VISIBLE);
				holder.tvkms.setText(kms + " kms");
			}

			// Sizes are set again on every bind, in dip units taken from globalconstant.
			holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_EN);
			holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			holder.tvkms.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_TINY_EN);
			holder.tvlike.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_EN);
			holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_EN);

		}

	}

	/**
	 * Arabic counterpart of isEnglish, with the same split between header and content. It reads
	 * the _ar holder fields plus the rating views shared with English content rows.
	 */
	public void isArabic(int pos, ViewHolder holder, boolean flagForHeader) {

		ClientDetails subsidies = items.get(pos);

		if (flagForHeader) {
			if (subsidies.titletemp_ar != null && subsidies.key == 0) {

				if (colorarr != null) {

					if (colorarr.length > 0) {
						holder.headingLL_ar.setBackgroundColor(Color.argb(
								colorarr[3], colorarr[0], colorarr[1],
								colorarr[2]));
					}
				} else {
					holder.headingLL_ar
							.setBackgroundColor(resources
									.getColor(R.color.res_index_bg));
				}

				// Same header rules as English: with flagforheadersearch set the block is removed,
				// otherwise it shows and pos joins arrayforTitle.
				if (globalconstant.flagforheadersearch == true) {
					holder.headingLL_ar.setVisibility(View.GONE);
					holder.headingTV_ar
							.setText(subsidies.titletemp_ar.toString());
				} else {
					// As in the English header, the position is appended only once.
					if (!globalconstant.arrayforTitle.contains(pos))
						globalconstant.arrayforTitle.add(pos);
					holder.headingLL_ar.setVisibility(View.VISIBLE);

					holder.headingTV_ar.setText(subsidies.titletemp_ar);
				}

				// The Arabic typeface is set on each bind of an Arabic header, while the English
				// header keeps the typeface its layout gives.
				holder.headingTV_ar.setTypeface(globalconstant.face_ar);
				holder.headingTV_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);

			}
		} else {
			// As in English rows, the star is shown only when isEditorPick is 1 and removed
			// otherwise.
			if(subsidies.isEditorPick  == 1)
			{
				holder.ivstar.setVisibility(View.VISIBLE);
				
			}
			else{
				holder.ivstar.setVisibility(View.GONE);
				
			}
			
			// Rating count text and rating circles
			ClientDetails client = subsidies;
			StringBuffer ratreview = new StringBuffer();
			// Both branches of the test give the same text, and rate_ar already starts with a
			// space, so any count is followed by two spaces and the suffix.
			String rating = client.rating + (client.rating > 1 ? " " + rate_ar : " " + rate_ar);
						
			ratreview.append(rating);
			
			holder.tvratingreview.setText(ratreview);
			// Averages of zero or below draw five blank circles, exactly as in English rows.
			if (subsidies.ratingavg > 0) {
				ratingen(subsidies.ratingavg, holder.rating1, holder.rating2,
						holder.rating3, holder.rating4, holder.rating5);
			} else {
				ratingen(0.0f, holder.rating1, holder.rating2, holder.rating3,
						holder.rating4, holder.rating5);

			}

			// A null parent name clears the text.
			if(subsidies.client_cat_parentName_ar != null)
			{
				String str=subsidies.client_cat_parentName_ar.toString();
				holder.tvvisiblefilter_ar.setText(str);

			}
			else {
				holder.tvvisiblefilter_ar.setText("");
			}

			// A null or empty Arabic name clears the title.
			if (subsidies.client_name_ar != null
					&& subsidies.client_name_ar.length() > 0) {
				
				// To set the client name in Arabic
				holder.tvtitle_ar.setText(subsidies.client_name_ar.toString());
				
			
			}
			else {
				holder.tvtitle_ar.setText("");
			}
			
			// kms distance
			String kms = String.format("%.2f", subsidies.distance);
			// Same hiding rule as in English rows, but the suffix here is " km".
			if(subsidies.distance >= 6001 || hidesDistance(subsidies))
			{
				holder.tvkm_ar.setVisibility(View.GONE);
			}
			else{
					holder.tvkm_ar.setVisibility(View.VISIBLE);
					String km = kms.toString() + " km";
					holder.tvkm_ar.setText(km);
			}

			// Arabic rows take their dip sizes from the _AR constants on every bind.
			holder.tvtitle_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);

			holder.tvkm_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_TINY_AR);
			
			holder.tvvisiblefilter_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_AR);
			
			holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_AR);
		

		}
	}

	/**
	 * Returns true for the eight ids whose distance getView also hides, using the same
	 * parent-or-own category rule. For example, parent 0 with category 21 gives true, and parent
	 * 13 gives false whatever the category.
	 */
	private boolean hidesDistance(ClientDetails subsidies) {
		int parentId = subsidies.client_cat_parent_id > 0 ? subsidies.client_cat_parent_id : subsidies.client_cat_id;
		switch (parentId) {
		case 62: case 50: case 2: case 52: case 53: case 47: case 21: case 48:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Maps an average out of 5 to ten half-circle steps. A value strictly between n-1 and n gives
	 * n-1 full circles and a half, and an exact whole number gives that many full circles. For
	 * example, 3.4 gives step 7 (three full and a half) and 4.0 gives step 8 (four full). Zero,
	 * negatives, values above 5 and NaN match no range and keep step 0, which is five blank
	 * circles.
	 */
	public void ratingen(float value, ImageView rating1, ImageView rating2,
			ImageView rating3, ImageView rating4, ImageView rating5) {

		int rate_temp_var = 0;

		if (value > 0 && value < 1) {
			rate_temp_var = 1;
		} else if (value == 1) {
			rate_temp_var = 2;
		} else if (value > 1 && value < 2) {
			rate_temp_var = 3;
		} else if (value == 2) {
			rate_temp_var = 4;
		} else if (value > 2 && value < 3) {
			rate_temp_var = 5;
		} else if (value == 3) {
			rate_temp_var = 6;
		} else if (value > 3 && value < 4) {
			rate_temp_var = 7;
		} else if (value == 4) {
			rate_temp_var = 8;
		} else if (value > 4 && value < 5) {
			rate_temp_var = 9;
		} else if (value == 5) {
			rate_temp_var = 10;
		}

		// Each case sets all five images, so nothing from a recycled row's earlier rating remains.
		switch (rate_temp_var) {
		case 0:
			rating1.setImageResource(R.drawable.red_circle_blank);
			rating2.setImageResource(R.drawable.red_circle_blank);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 1:
			rating1.setImageResource(R.drawable.red_circle_half);
			rating2.setImageResource(R.drawable.red_circle_blank);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 2:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_blank);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 3:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_half);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 4:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 5:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_half);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 6:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 7:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_half);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 8:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 9:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_half);
			break;
		case 10:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_full);
			break;
		}

	}

	/**
	 * Takes the step code directly instead of an average. Codes 1 to 10 draw the same patterns as
	 * in ratingen, while 0 or any other value matches no case and leaves the five images as they
	 * were.
	 */
	public void ratingar(int rate_value, ImageView rating1, ImageView rating2,
			ImageView rating3, ImageView rating4, ImageView rating5) {

		switch (rate_value) {

		case 1:
			rating1.setImageResource(R.drawable.red_circle_half);
			rating2.setImageResource(R.drawable.red_circle_blank);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 2:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_blank);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 3:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_half);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 4:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_blank);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 5:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_half);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 6:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_blank);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 7:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_half);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 8:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 9:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_half);
			break;
		case 10:
			rating1.setImageResource(R.drawable.red_circle_full);
			rating2.setImageResource(R.drawable.red_circle_full);
			rating3.setImageResource(R.drawable.red_circle_full);
			rating4.setImageResource(R.drawable.red_circle_full);
			rating5.setImageResource(R.drawable.red_circle_full);
			break;
		}

	}

	/**
	 * One holder class serves all four row types, and getView fills only the fields present in the
	 * inflated layout, leaving the rest null. English content uses tvkms, tvtitle and
	 * lincountlike, Arabic content uses tvkm_ar, tvtitle_ar and tvvisiblefilter_ar, and both
	 * content types share tvratingreview, relrating, ivstar and rating1 to rating5.
	 */
	public static class ViewHolder {

		// heading LL
		LinearLayout headingLL, lincountlike;
		SITextView headingTV,
		/* English */
		tvkms, tvlike, tvVisibleFilter,tvratingreview;
		SIBoldTextView tvtitle;
		 ImageView ivstar,
		// Arabic
		ivlikear;
		LinearLayout headingLL_ar;
		SITextView headingTV_ar, tvvisiblefilter_ar, tvkm_ar;
		SIBoldTextView tvtitle_ar;
		RelativeLayout relrating;
		ImageView rating1,rating2,rating3,rating4,rating5;
		

	}
	
}
