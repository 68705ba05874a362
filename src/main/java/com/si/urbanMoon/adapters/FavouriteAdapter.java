/*
 * Binds a favourites and recent-activity list to rows in the Android list. Each getView call
 * inflates a new English or Arabic row, chosen by globalconstant.isEnglishLanguage, and stores its
 * views in adapter fields. It then fills a heading, or a name with a rating count, five rating
 * circles and an editor-pick star. Swipes on favourite rows go through a shared
 * ActivitySwipeDetector back into this adapter. The adapter shows or hides a delete strip, and its
 * button removes the favourite through globalconstant.dbhelper. The button then rebuilds the same
 * items list from the database and refreshes the list, which also updates globalconstant.favCount.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.custom.ActivitySwipeDetector;
import com.si.urbanMoon.custom.SwipeInterface;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

/**
 * Data adapter for the favourites and recent activity list, with swipe to delete.
 */

@SuppressLint("InflateParams")
public class FavouriteAdapter extends BaseAdapter implements SwipeInterface {
	private static final String TAG = UserListAdapter.class.getName();
	/**
	 * Supplies the layout inflater and the header strings used when the list is rebuilt.
	 */
	private Activity activity;
	/**
	 * Holds the caller's list reference as passed, not a copy; the delete handlers clear and
	 * refill this same list in place, so the caller sees the change.
	 */
	ArrayList<ClientDetails> items;
	/**
	 * These view fields are overwritten on every getView call, so they always point at the row
	 * built most recently; ratingen and setFont2Views work on whatever they hold at that moment.
	 */
	ImageView rating1, rating2, rating3, rating4, rating5;
	ImageView ivstarfav, ivstarfav_ar;
	LinearLayout nameLLfav, nameLLfav_ar;
	LinearLayout headingLLfav, headingLLfav_ar;
	SITextView tvHeadingfav, tvHeadingfav_ar;
	SIBoldTextView tvtitlefav, tvtitlefav_ar;
	SITextView tvlikefav, tvlikefav_ar, tvratingreview, tvvisiblefilterfav,
			tvvisiblefilterfav_ar;
	LinearLayout deletelloutfav, deletelloutfav_ar, lincountlikefavs;
	SIButton btndeletefav, btndeletefav_ar;
	RelativeLayout relrating, rlBottomDetailsContainerLayout;

	/**
	 * One detector serves every row and reports swipes back to this adapter through
	 * SwipeInterface.
	 */
	ActivitySwipeDetector activitySwipeDetector = new ActivitySwipeDetector(
			this);
	/**
	 * Suffix appended after the rating count in the Arabic layout.
	 */
	String rate_ar = " تقييمات";
	String review_ar = " تعليقات";

	int isFav;
	int[] colorarr;
	/**
	 * 13dp converted to pixels once in the constructor; used as top and bottom padding for titles
	 * in categories without ratings.
	 */
	int padding;
	Resources resources;

	public FavouriteAdapter(Activity context, ArrayList<ClientDetails> images) {
		this.activity = context;
		this.items = images;
		this.colorarr = colorarr;
		this.resources = context.getResources();
		padding = globalconstant.dpToPx(13,context);
	}

	@Override
	public int getCount() {
		// Header rows are entries in items too, so they are included in the count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so row data has to be read from items directly, as getView and the click
		// handlers do.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is never reused: a new row is inflated on every call. Any exception is
		// printed, and whatever row was built so far is returned.
		try {
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			// Only the field set for the current language is refreshed here; the fields for the
			// other language keep references from earlier calls.
			if (globalconstant.isEnglishLanguage) {
				convertView = layoutInflater.inflate(R.layout.fav_english, null);
				nameLLfav = (LinearLayout) convertView
						.findViewById(R.id.nameLLfav);
				headingLLfav = (LinearLayout) convertView
						.findViewById(R.id.headingLLFav);
				tvHeadingfav = (SITextView) convertView
						.findViewById(R.id.headingTVfav);
				tvtitlefav = (SIBoldTextView) convertView
						.findViewById(R.id.tvtitlefav);

				tvvisiblefilterfav = (SITextView) convertView
						.findViewById(R.id.tvvisiblefilterfav);

				ivstarfav = (ImageView) convertView
						.findViewById(R.id.ivstarfav);

				deletelloutfav = (LinearLayout) convertView
						.findViewById(R.id.deletelloutfav);
				btndeletefav = (SIButton) convertView
						.findViewById(R.id.btndeletefav);

				rlBottomDetailsContainerLayout = (RelativeLayout) convertView.findViewById(R.id.linreview);

			} else {
				convertView = layoutInflater.inflate(R.layout.fav_arabic, null);

				nameLLfav_ar = (LinearLayout) convertView
						.findViewById(R.id.nameLLfav_ar);
				headingLLfav_ar = (LinearLayout) convertView
						.findViewById(R.id.headingLLfav_ar);
				tvHeadingfav_ar = (SITextView) convertView
						.findViewById(R.id.headingTVfav_ar);
				tvtitlefav_ar = (SIBoldTextView) convertView
						.findViewById(R.id.tvtitlefav_ar);

				tvvisiblefilterfav_ar = (SITextView) convertView
						.findViewById(R.id.tvvisiblefilterfav_ar);

				ivstarfav_ar = (ImageView) convertView
						.findViewById(R.id.ivstarfav_ar);

				deletelloutfav_ar = (LinearLayout) convertView
						.findViewById(R.id.deletelloutfav_ar);
				btndeletefav_ar = (SIButton) convertView
						.findViewById(R.id.btndeletefav_ar);
				// Both layouts use the same id for this container, so one field serves either
				// language.
				rlBottomDetailsContainerLayout = (RelativeLayout) convertView.findViewById(R.id.linreview);

			}

			// These ids exist in both layouts, so they are looked up once after the language
			// branch.
			tvratingreview = (SITextView) convertView
					.findViewById(R.id.tvratingreview);
			relrating = (RelativeLayout) convertView
					.findViewById(R.id.relrating);

			rating1 = (ImageView) convertView.findViewById(R.id.rating1);
			rating2 = (ImageView) convertView.findViewById(R.id.rating2);
			rating3 = (ImageView) convertView.findViewById(R.id.rating3);
			rating4 = (ImageView) convertView.findViewById(R.id.rating4);
			rating5 = (ImageView) convertView.findViewById(R.id.rating5);

			// The row's tag is its position, which onClicked reads back.
			convertView.setTag(position);

			// The delete button's tag is also the position, which its click handler uses to find
			// the entry in items.
			if (globalconstant.isEnglishLanguage)
				btndeletefav.setTag(position);
			else
				btndeletefav_ar.setTag(position);

			ClientDetails ft = items.get(position);

			// A positive parent id wins over the item's own category; e.g. parent 0 and category
			// 13 gives 13, while parent 5 gives 5.
			int catid = (ft.client_cat_parent_id > 0) ? ft.client_cat_parent_id
					: ft.client_cat_id;

			// categories without ratings or reviews
			if (catid == 2
					|| catid == 21
					|| catid == 50
					|| catid == 13
					|| catid == 25
					|| catid == 51
					|| catid == 52
					|| catid == 53
					|| catid == 47
					|| catid == 48 
					|| catid == 62) {
				// Hides the rating block for these categories and adds vertical padding to the
				// title to make up the height.
				rlBottomDetailsContainerLayout.setVisibility(View.GONE);
				relrating.setVisibility(View.GONE);
				tvratingreview.setVisibility(View.GONE);
				if (globalconstant.isEnglishLanguage) {
					tvvisiblefilterfav.setVisibility(View.GONE);

					tvtitlefav.setPadding(0, padding, 0, padding);
				}else {
					tvtitlefav_ar.setPadding(0, padding, 0, padding);
					tvvisiblefilterfav_ar.setVisibility(View.GONE);
				}

			} else {
				// Shown explicitly for all other categories so the rating block appears.
				rlBottomDetailsContainerLayout.setVisibility(View.VISIBLE);
				relrating.setVisibility(View.VISIBLE);
				tvratingreview.setVisibility(View.VISIBLE);
				if (globalconstant.isEnglishLanguage)
					tvvisiblefilterfav.setVisibility(View.VISIBLE);
				else 
					tvvisiblefilterfav_ar.setVisibility(View.VISIBLE);
			}
			/**
			 * Setting the Font
			 */
			if (globalconstant.isEnglishLanguage) {

				// LAYOUT MAKE VISIBLE FOR ENGLISH
				setFont2Views(0);
				// The star starts hidden and is shown later only for editor picks that are not
				// header rows.
				ivstarfav.setVisibility(View.GONE);

				headingLLfav.setVisibility(View.GONE);
				nameLLfav.setVisibility(View.VISIBLE);

				// A non-empty title marks a header row: the heading is shown instead of the name,
				// and the row gets no ratings or swipe listener.
				if ((ft.titletemp_en != null && ft.titletemp_en.length() > 0)) {
					// A heading row's position is appended once, the first time it is laid out.
					if (!globalconstant.arrayforTitle.contains(position))
						globalconstant.arrayforTitle.add(position);
					nameLLfav.setVisibility(View.GONE);
					headingLLfav.setVisibility(View.VISIBLE);
					tvHeadingfav.setText(ft.titletemp_en);
				} else {
					tvtitlefav.setText(ft.client_name_en);

					tvtitlefav.setGravity(Gravity.LEFT);
					StringBuffer ratreview = new StringBuffer();
					// Count text: 1 gives "1 Rating", 3 gives "3 Ratings", and 0 or a negative
					// value takes the else branch, e.g. "0 Rating".
					if (ft.rating > 0) {
						ratreview
								.append(ft.rating
										+ (ft.rating == 1 ? " Rating"
												: " Ratings"));
					} else {
						ratreview.append(ft.rating + " Rating");
					}
					tvratingreview.setText(ratreview.toString());

					// A non-positive average is passed as 0, which leaves all five circles blank.
					if (ft.ratingavg > 0) {
						ratingen(ft.ratingavg, rating1, rating2, rating3,
								rating4, rating5);
					} else {
						ratingen(0, rating1, rating2, rating3, rating4, rating5);
					}

					if (items.get(position).isEditorPick == 1)
						ivstarfav.setVisibility(View.VISIBLE);
					else
						ivstarfav.setVisibility(View.GONE);

					// In a list built by the delete handlers, the favourites header is at 0 and
					// favourites fill positions 1..favCount. Only those rows reach this check and
					// get the swipe listener. For example, with favCount 3, rows 1 to 3 can swipe,
					// and recent rows from 5 on cannot. With no favourites, favCount is 0 and no
					// data row qualifies.
					if (globalconstant.favCount >= position)
						convertView.setOnTouchListener(activitySwipeDetector);
				}

			} else {
				setFont2Views(1);
				ivstarfav_ar.setVisibility(View.GONE);

				headingLLfav_ar.setVisibility(View.GONE);
				// Both sections start hidden, and the branch below shows the right one.
				nameLLfav_ar.setVisibility(View.GONE);

				if ((ft.titletemp_ar != null && ft.titletemp_ar.length() > 0)) {
					if (!globalconstant.arrayforTitle.contains(position))
						globalconstant.arrayforTitle.add(position);
					nameLLfav_ar.setVisibility(View.GONE);
					headingLLfav_ar.setVisibility(View.VISIBLE);
					tvHeadingfav_ar.setText(ft.titletemp_ar);
				} else {
					headingLLfav_ar.setVisibility(View.GONE);
					nameLLfav_ar.setVisibility(View.VISIBLE);
					// The Arabic name is trimmed before display; a null name throws here, and the
					// catch below handles it.
					tvtitlefav_ar.setText(ft.client_name_ar.toString().trim());
					tvtitlefav_ar.setGravity(Gravity.RIGHT);
					// Same swipe rule as the English branch, applied before the ratings are
					// filled.
					if (globalconstant.favCount >= position)
						convertView.setOnTouchListener(activitySwipeDetector);
					StringBuffer ratreview = new StringBuffer();
					// Both outcomes of the ternary add the same Arabic suffix, so one and many
					// read alike; for zero the suffix is appended without the extra space.
					if (ft.rating > 0) {
						ratreview
								.append(ft.rating
										+ (ft.rating == 1 ? " "+rate_ar : " "+rate_ar));
					} else {
						ratreview.append(ft.rating + rate_ar);
					}
					tvratingreview.setText(ratreview.toString());

					if (ft.ratingavg > 0) {
						ratingen(ft.ratingavg, rating1, rating2, rating3,
								rating4, rating5);
					} else {
						ratingen(0, rating1, rating2, rating3, rating4, rating5);
					}
					
				
					if (items.get(position).isEditorPick == 1)
						ivstarfav_ar.setVisibility(View.VISIBLE);
					else
						ivstarfav_ar.setVisibility(View.GONE);
				}

			}

		} catch (Exception e) {
			// The row is still returned after an exception, possibly partly filled.
			e.printStackTrace();
		}

		return convertView;

	}

	@Override
	public void bottom2top(View v) {
	}

	// setting rating images
	public void ratingen(float number, ImageView rat1, ImageView rat2,
			ImageView rat3, ImageView rat4, ImageView rat5) {
		// Maps the average to a code from 0 to 10, with no rounding. Whole values give that many
		// full circles, and any value between two whole numbers adds one half circle. For example,
		// 3.4 and 3.9 both give code 7. Values above 5, negative values and NaN match no branch
		// and stay 0.
		int dnumber = 0;

		float fnumber = number;
		// if rating between greater than zero less than one then show half rate
				if ((fnumber > 0 && fnumber < 1)) {
					dnumber = 1;
				} 
				// if rating between one then show full rate
				else if ((fnumber == 1)) {
					dnumber = 2;
				} 
				// if rating between greater than one less than two then show 1 full one half rate
				else if (fnumber > 1 && fnumber < 2) {
					dnumber = 3;
				}
				// if rating two then show two full rate
				else if (fnumber == 2) {
					dnumber = 4;
				} 
				// if rating between greater than two less than three then show 2 full one half rate
				else if (fnumber > 2 && fnumber < 3) {
					dnumber = 5;
				} 
				// if rating between three then show three full rate
				else if (fnumber == 3) {
					dnumber = 6;
				} 
				// if rating between greater than then three less than four then show 3 full one half rate
				else if (fnumber > 3 && fnumber < 4) {
					dnumber = 7;
				} 
				// if rating between four then show four full rate
				else if (fnumber == 4) {
					dnumber = 8;
				} 
				// if rating between greater than then four less than five then show 4 full one half rate
				else if (fnumber > 4 && fnumber < 5) {
					dnumber = 9;
				} 
				// if rating between five then show five full rate
				else if (fnumber == 5) {
					dnumber = 10;
				}

		// Code n shows n/2 full circles, then one half circle if n is odd, then blanks; e.g. code
		// 7 shows three full circles, one half and one blank.
		switch (dnumber) {
		case 0:
			// no rating, all blank
			rat1.setImageResource(R.drawable.red_circle_blank);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 1:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_half);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 2:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_blank);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 3:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_half);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 4:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_blank);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 5:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_half);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 6:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_blank);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 7:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_half);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 8:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_full);
			rat5.setImageResource(R.drawable.red_circle_blank);
			break;
		case 9:
			// setting color of rating of place
			rat1.setImageResource(R.drawable.red_circle_full);
			rat2.setImageResource(R.drawable.red_circle_full);
			rat3.setImageResource(R.drawable.red_circle_full);
			rat4.setImageResource(R.drawable.red_circle_full);
			rat5.setImageResource(R.drawable.red_circle_half);
			break;
		case 10:
			// setting color of rating of place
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

	/**
	 * Views are found through the swiped row v, because the adapter fields point at the last row
	 * built, not necessarily this one. In English this swipe hides the delete strip. In Arabic it
	 * reveals the strip and binds the button, mirroring right2left.
	 */
	@Override
	public void left2right(View v) {

		
		if (globalconstant.isEnglishLanguage) {
			deletelloutfav = (LinearLayout) v.findViewById(R.id.deletelloutfav);
			deletelloutfav.setVisibility(View.GONE);
		}else{
			deletelloutfav_ar = (LinearLayout) v.findViewById(R.id.deletelloutfav_ar);
			deletelloutfav_ar.setVisibility(View.VISIBLE);

			btndeletefav_ar = (SIButton) v.findViewById(R.id.btndeletefav_ar);
			btndeletefav_ar.setOnClickListener(new View.OnClickListener() {

				

				@Override
				public void onClick(View arg0) {
					items.size();
					// The position is the tag set in getView for this row.
					Integer position = (Integer) arg0.getTag();
					int id = items.get(position).key;
					// Writes 0 for this client's key through the database helper, so the entry
					// leaves the favourites that getFavClients returns.
					globalconstant.dbhelper.updateUserFavoriteClientId(id, 0);

					// Instead of removing a single entry, the whole list is rebuilt from the
					// database: a favourites header followed by the favourites, then a
					// recent-activity header followed by the recent records.
					items.clear();

					ArrayList<ClientDetails> favListdb = globalconstant.dbhelper
							.getFavClients();

					// Refreshed before the list is redrawn, since getView's swipe rule compares
					// positions against it.
					globalconstant.favCount = favListdb.size();

					if (favListdb != null && favListdb != null) {
						if (favListdb.size() > 0) {
							ClientDetails clientObj = new ClientDetails();
							clientObj.titletemp_en = activity
									.getString(R.string.str_myfavorite_en);
							clientObj.titletemp_ar = activity
									.getString(R.string.str_myfavorite_ar);
							// Header rows get fixed keys, keeping them apart from database
							// clients.
							clientObj.key = 111111;
							items.add(clientObj);
							items.addAll(favListdb);
						}
					}

					ArrayList<ClientDetails> lastTenRecords = globalconstant.dbhelper
							.getLastTenRecords();

					if (lastTenRecords != null && lastTenRecords.size() > 0) {
						ClientDetails clientObj = new ClientDetails();
						clientObj.titletemp_en = activity
								.getString(R.string.str_recentactivity_en);
						clientObj.titletemp_ar = activity
								.getString(R.string.str_recentactivity_ar);
						clientObj.key = 222222;
						items.add(clientObj);
						items.addAll(lastTenRecords);
					}

					// Makes the list call getView again for every row, which rebinds tags and
					// listeners to the new positions.
					notifyDataSetChanged();
					
				}
			});
		}
		
	}

	/**
	 * Mirror of left2right: in English this swipe reveals the delete strip and binds the button,
	 * and in Arabic it hides the strip.
	 */
	@Override
	public void right2left(View v) {
		if(globalconstant.isEnglishLanguage){
			deletelloutfav = (LinearLayout) v.findViewById(R.id.deletelloutfav);
			btndeletefav = (SIButton) v.findViewById(R.id.btndeletefav);
			deletelloutfav.setVisibility(View.VISIBLE);
			btndeletefav.setOnClickListener(new View.OnClickListener() {

				

				@Override
				public void onClick(View arg0) {
					// Reads the position tag that getView set on this row's delete button.
					Integer position = (Integer) arg0.getTag();
					int id = items.get(position).key;
					globalconstant.dbhelper.updateUserFavoriteClientId(id, 0);

					// Same rebuild as the Arabic handler, so the favourites header stays at
					// position 0 and favCount matches the number of favourites.
					items.clear();

					ArrayList<ClientDetails> favListdb = globalconstant.dbhelper
							.getFavClients();
					globalconstant.favCount = favListdb.size();
					if (favListdb != null && favListdb != null) {
						if (favListdb.size() > 0) {
							ClientDetails clientObj = new ClientDetails();
							clientObj.titletemp_en = activity
									.getString(R.string.str_myfavorite_en);
							clientObj.titletemp_ar = activity
									.getString(R.string.str_myfavorite_ar);
							clientObj.key = 111111;
							items.add(clientObj);
							items.addAll(favListdb);
						}
					}

					ArrayList<ClientDetails> lastTenRecords = globalconstant.dbhelper
							.getLastTenRecords();
					
					if (lastTenRecords != null && lastTenRecords.size() > 0) {
						ClientDetails clientObj = new ClientDetails();
						clientObj.titletemp_en = activity
								.getString(R.string.str_recentactivity_en);
						clientObj.titletemp_ar = activity
								.getString(R.string.str_recentactivity_ar);
						clientObj.key = 222222;
						items.add(clientObj);
						items.addAll(lastTenRecords);
					}
					// Redraws every row with the rebuilt list.
					notifyDataSetChanged();
					
				}
			});
		}
		else{
			// In Arabic, this swipe direction only hides the strip.
			deletelloutfav_ar = (LinearLayout) v.findViewById(R.id.deletelloutfav_ar);
			deletelloutfav_ar.setVisibility(View.GONE);
		}

	}

	@Override
	public void top2bottom(View v) {

	}

	@Override
	public void onClicked(View v) {
		// The row's parent is cast to ListView. The click is reported at the row's tag plus one,
		// with id 0; e.g. tag 2 reports position 3.
		ListView lv = (ListView) v.getParent();
		lv.performItemClick(v, (Integer) v.getTag() + 1, 0);
	}

	/**
	 * Choice 0 styles the English views and choice 1 the Arabic ones; any other value does
	 * nothing. It must run after getView has looked up the views for the same language, since it
	 * styles whatever the fields hold. tvratingreview is shared by both layouts, so each branch
	 * sets it.
	 */
	private void setFont2Views(int choice) {
		switch (choice) {

		case 0:

			tvtitlefav.setTypeface(globalconstant.facebold_en);
			tvHeadingfav.setTypeface(globalconstant.face_en);
			tvratingreview.setTypeface(globalconstant.face_en);
			tvvisiblefilterfav.setTypeface(globalconstant.face_en);
			btndeletefav.setTypeface(globalconstant.face_en);

			tvtitlefav.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvHeadingfav.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_EN);
			tvvisiblefilterfav.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_EN);
			btndeletefav.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);

			break;
		case 1:

			tvtitlefav_ar.setTypeface(globalconstant.facebold_ar);
			tvHeadingfav_ar.setTypeface(globalconstant.face_ar);
			tvratingreview.setTypeface(globalconstant.face_ar);
			tvvisiblefilterfav_ar.setTypeface(globalconstant.face_ar);
			btndeletefav_ar.setTypeface(globalconstant.face_ar);

			tvtitlefav_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvHeadingfav_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_AR);
			tvvisiblefilterfav_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_SMALL_AR);
			btndeletefav_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);

			break;
		default:
			break;
		}
	}

}
