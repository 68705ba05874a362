/*
 * Binds a list of ClientDetails into ListView rows, choosing English or Arabic layouts and one of
 * three row kinds (header, plain content, featured) from static flags in globalconstant. getView
 * either inflates a location-unavailable row or hands off to getEnglishView or getArabicView,
 * which inflate a layout only when no recycled view is passed and then call a header binder or a
 * content binder. The binders cache child views in a ViewHolder stored as a keyed tag on the row
 * view, and every bind rewrites the adapter field key. ForDownLoadFeaturedImage starts one
 * DownloadFeaturedImage task per featured item that still lacks image bytes. Each task fetches the
 * bytes, saves them to the database and onto the item, and 500 ms later calls refreshLayout to
 * redraw that row if it is on screen.
 */
package com.si.urbanMoon.adapters;

import static com.si.urbanMoon.utils.globalconstant.TXT_LARGE_AR;
import static com.si.urbanMoon.utils.globalconstant.TXT_LARGE_EN;
import static com.si.urbanMoon.utils.globalconstant.TXT_SMALL_AR;
import static com.si.urbanMoon.utils.globalconstant.TXT_SMALL_EN;
import static com.si.urbanMoon.utils.globalconstant.TXT_TINY_AR;
import static com.si.urbanMoon.utils.globalconstant.TXT_TINY_EN;
import static com.si.urbanMoon.utils.globalconstant.face_ar;
import static com.si.urbanMoon.utils.globalconstant.face_en;
import static com.si.urbanMoon.utils.globalconstant.facebold_ar;
import static com.si.urbanMoon.utils.globalconstant.facebold_en;
import static com.si.urbanMoon.utils.globalconstant.isEnglishLanguage;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserListAdapter extends BaseAdapter {
	private static final String TAG = UserListAdapter.class.getName();
	private Activity activity;

	/**
	 * Backing rows, read by position in getView, getItem, refreshLayout and the download task.
	 * getCount never reports more rows than this list holds.
	 */
	public ArrayList<ClientDetails> items;
	/**
	 * Only whether this is non-null and non-empty matters in the header binders: when it is, the
	 * header background is set to a fixed color resource.
	 */
	int[] colorarr;
	/**
	 * Category id of the content row bound most recently: the parent category id, or the item's
	 * own category id when that is zero or negative. Every content bind overwrites it, so it holds
	 * no per-row state between calls.
	 */
	int key;
	/**
	 * Set to true when getEnglishView binds a header row and to false for its other rows.
	 * getArabicView does not set it.
	 */
	boolean flagforheader = false;
	/**
	 * Unicode-escaped label that the Arabic content binder appends after the rating count.
	 */
	String rate_ar = " \u062a\u0642\u064a\u064a\u0645\u0627\u062a";
	String review_ar = " \u062a\u0639\u0644\u064a\u0642\u0627\u062a";

	/**
	 * Caches the child views of one row so that findViewById runs only the first time a row view
	 * is bound. Each binder stores its holder under its own tag key (one header key and one
	 * content key per language, plus a separate key for English featured rows), so one recycled
	 * view can carry more than one holder. Fields a layout lacks stay null.
	 */
	private static class ViewHolder {
		RelativeLayout ratingreviewscontainerlayout;
		LinearLayout headingLL;
		SITextView headingTV;
		SIBoldTextView tvtitle;
		SITextView tvratingreview;
		SITextView tvkms;
		SITextView tvkm_ar;
		SITextView tvfeaturetext;
		SITextView tvVisibleFilter;
		ImageView featureimage;
		ImageView linfeatureimage;
		LinearLayout nameLL;
		LinearLayout lincountlike;
		LinearLayout lincountlike_ar;
		SITextView tvlike;
		SITextView tvlike_ar;
		ImageView ivstar;
		RelativeLayout linforatozspace;
		RelativeLayout lineditorspace;
		RelativeLayout relrating;
		ImageView rating1;
		ImageView rating2;
		ImageView rating3;
		ImageView rating4;
		ImageView rating5;
		/**
		 * Title padding captured when the holder is built, before any category rule changes it.
		 * The English binder restores it on each bind so a recycled row loses padding set for an
		 * earlier client.
		 */
		int[] titlePadding;
	}

	Resources resources;

	/**
	 * Obtained from the activity and used to inflate every row layout with a null parent.
	 */
	LayoutInflater inflater;

	/**
	 * The list showing this adapter. refreshLayout uses it to find the on-screen child for a
	 * position.
	 */
	ListView listview;

	/**
	 * Stores the activity, data list, color array and list view, and writes data.size() into the
	 * static globalconstant.clientlistingCount that getCount reads. A null data list throws
	 * immediately. Because that count is static, the most recently built adapter decides it for
	 * all of them.
	 */
	public UserListAdapter(Activity activity, ArrayList<ClientDetails> data,
			int[] colorarr, ListView list) {
		globalconstant.clientlistingCount = data.size();
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.items = data;
		this.colorarr = colorarr;
		this.listview = list;
		resources = activity.getResources();

	}

	/**
	 * Starts a background download for each leading featured item whose image URL is non-empty and
	 * whose bytes are still null. The scan stops at the first non-featured item, so only a run of
	 * featured items at the start of the list is covered. Example: items [F, F, N, F] with start 0
	 * queue tasks for positions 0 and 1 only. Items that already hold bytes are skipped, so repeat
	 * calls fetch only the images that failed earlier or never started.
	 */
	public void ForDownLoadFeaturedImage() {
		int size = items.size();
		int Featuredstartpostion;

		// In A-to-Z mode outside what's-new or editor mode, position 0 is skipped and the scan
		// begins at 1. In every other mode it begins at 0.
		if (globalconstant.flagAZ
				&& !globalconstant.flag_WhatsnewIDOrEditor) {

			Featuredstartpostion = 1;

		} else {
			Featuredstartpostion = 0;
		}
		for (int i = Featuredstartpostion; i < size; i++) {
			ClientDetails data = items.get(i);
			if (data.featurelisting == 1) {
				Integer index = i;
				if (data.client_featured_img_and != null
						&& data.client_featured_img_and.length() > 0
						&& data.client_featured_img_data == null) {
					// Each featured item gets its own task with its position boxed as the only
					// parameter. The task reads items at that position later, so the list must not
					// be reordered while downloads run.
					new DownloadFeaturedImage().execute(index);
				}

			} else {
				break;
			}

		}

	}

	/**
	 * Returns the view it was passed, unchanged, when items is null or empty, and returns whatever
	 * was built so far when an exception is caught. The location-unavailable mode takes precedence
	 * over language, and both language paths depend on getItemViewType so that a recycled view has
	 * the right layout.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		try {
			ViewHolder viewholder = new ViewHolder();
			ClientDetails data;
			if (items != null && items.size() > 0) {
				data = items.get(i);
				try { 
					if (globalconstant.flaglatlonnotavailbale) {
						// In this mode a new layout is inflated on every call and any recycled
						// view is ignored. The image and title references go into adapter fields,
						// so they always point at the last row inflated this way.
						view = inflater.inflate(R.layout.gpsnotavailbale, null); 
						imagegps = (ImageView) view.findViewById(R.id.imagegps);
						imagegps1 = (ImageView) view
								.findViewById(R.id.imagegps1);
						tvtitlegps = (SITextView) view
								.findViewById(R.id.tvtitlegps);
						// English hides the second image and left-aligns the title template.
						// Arabic hides the first image and right-aligns.
						if (globalconstant.isEnglishLanguage) {
							tvtitlegps.setText(data.titletemp_en.toString());
							imagegps1.setVisibility(View.INVISIBLE);
							tvtitlegps.setGravity(Gravity.LEFT);
						} else {
							tvtitlegps.setText(data.titletemp_ar.toString());
							imagegps.setVisibility(View.INVISIBLE);
							tvtitlegps.setGravity(Gravity.RIGHT);
						}

					} else if (globalconstant.isEnglishLanguage) {
						view = getEnglishView(i, view);
					} else {
						view = getArabicView(i, view);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Routes an Arabic row to the header binder when the parent category name is exactly one
	 * character and the item's key is 0, and to the content binder otherwise. convertView must
	 * already be inflated with the matching layout, because neither binder inflates.
	 */
	public View AroundmePopWhatnew_ar(int i, View convertView) {
		ClientDetails data;

		if (items != null && items.size() > 0) {
			data = items.get(i);
			if (data.client_cat_parentName_ar != null
					&& data.client_cat_parentName_ar.length() == 1
					&& data.key == 0) {
				// Header

				convertView = topHeader_ar(i, convertView);

			} else {

				convertView = contents_AroundmePopWhatnew_ar(i, convertView);
			}
		}

		return convertView;

	}

	/**
	 * English form of the same routing test, using client_cat_parentName_en. It has the same
	 * requirement that convertView already holds the right layout.
	 */
	public View AroundmePopWhatnew_en(int i, View convertView) {
		ClientDetails data;
		if (items != null && items.size() > 0) {
			data = items.get(i);
			if (data.client_cat_parentName_en != null
					&& data.client_cat_parentName_en.length() == 1
					&& data.key == 0) {

				// Header

				convertView = topHeader_en(i, convertView);

			} else {
				convertView = contents_AroundmePopWhatnew_en(i, convertView);
			}

		}

		return convertView;

	}

	/**
	 * Binds a letter or section header into an inflated header layout, reusing the holder stored
	 * under the English header key. A null convertView or a null name throws, and the catch
	 * returns the view only partly bound. The text comes from titletemp_en in what's-new or editor
	 * mode and from client_name_en otherwise.
	 */
	public View topHeader_en(int i, View convertView) {

		try {

			if (items != null && items.size() > 0) {
				// Header
				ClientDetails data = items.get(i);

				ViewHolder holder = (ViewHolder) convertView
						.getTag(R.integer.searchenglishheader);

				if (holder == null) {
					holder = new ViewHolder();

					holder.headingLL = (LinearLayout) convertView
							.findViewById(R.id.headingLL);
					holder.headingTV = (SITextView) convertView
							.findViewById(R.id.headingTV);

					convertView.setTag(R.integer.searchenglishheader, holder);

				}

				// Outside what's-new or editor mode, a header whose name is "_" is collapsed with
				// GONE rather than drawn.
				if (!globalconstant.flag_WhatsnewIDOrEditor
						&& (data.client_name_en.equalsIgnoreCase("_"))) {

					holder.headingLL.setVisibility(View.GONE);
				} else {

					holder.headingLL.setVisibility(View.VISIBLE);
				}
				// The position is appended only once, so scrolling a header out and back in adds
				// no duplicate.
				if (!globalconstant.arrayforTitle.contains(i))
					globalconstant.arrayforTitle.add(i);
				if (colorarr != null && colorarr.length > 0) {
						holder.headingLL.setBackgroundColor(resources
								.getColor(R.color.graylayoutbg));
				}
				holder.headingTV.setTypeface(face_en);
				holder.headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						TXT_LARGE_EN);
				if (globalconstant.flag_WhatsnewIDOrEditor) {
					holder.headingTV.setText(data.titletemp_en.toString());
				} else {
					holder.headingTV.setText(data.client_name_en.toString());
				}

				// The header height is fixed at 32 dp converted to pixels. For example, a screen
				// density of 2.0 gives (int)(32 * 2.0) = 64 px.
				float scale = globalconstant.context.getResources()
						.getDisplayMetrics().density;
				holder.headingTV.getLayoutParams().height = (int) (32 * scale);
				
						holder.headingTV.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Arabic counterpart of topHeader_en with its own tag key. It records the position before the
	 * visibility check, uses a different background color resource and right-aligns the text. It
	 * still sets the English typeface, sized with TXT_LARGE_AR.
	 */
	public View topHeader_ar(int i, View convertView) {

		try {

			if (items != null && items.size() > 0) {
				// Header
				ClientDetails data = items.get(i);

				ViewHolder holder = (ViewHolder) convertView
						.getTag(R.integer.searcharabicheader);

				if (holder == null) {
					holder = new ViewHolder();

					holder.headingLL = (LinearLayout) convertView
							.findViewById(R.id.headingLL);
					holder.headingTV = (SITextView) convertView
							.findViewById(R.id.headingTV);

					convertView.setTag(R.integer.searcharabicheader, holder);

				}
				if (!globalconstant.arrayforTitle.contains(i))
					globalconstant.arrayforTitle.add(i);
				if (!globalconstant.flag_WhatsnewIDOrEditor
						&& (data.client_name_ar.equalsIgnoreCase("_"))) {

					holder.headingLL.setVisibility(View.GONE);
				} else {

					holder.headingLL.setVisibility(View.VISIBLE);
				}
				if (colorarr != null && colorarr.length > 0) {
						holder.headingLL.setBackgroundColor(resources
								.getColor(R.color.res_index_bg));
				} 
				holder.headingTV.setTypeface(face_en);
				holder.headingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						TXT_LARGE_AR);
				if (globalconstant.flag_WhatsnewIDOrEditor) {
					holder.headingTV.setText(data.titletemp_ar.toString());
				} else {
					holder.headingTV.setText(data.client_name_ar.toString());
				}

				float scale = globalconstant.context.getResources()
						.getDisplayMetrics().density;
				holder.headingTV.getLayoutParams().height = (int) (32 * scale);
				
						holder.headingTV.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return convertView;
	}

	/**
	 * Must match the three values getItemViewType returns (0 header, 1 content, 2 featured). The
	 * ListView keeps a separate recycle pool for each type.
	 */
	@Override
	public int getViewTypeCount() {

		return 3;
	}

	/**
	 * Decides the recycle type that getEnglishView and getArabicView rely on. A featured item is
	 * always 2. A header (0) can occur only in A-to-Z mode, when the chosen name has exactly one
	 * character and key is 0. The name checked is the parent category name in what's-new or editor
	 * mode and the client name otherwise. Everything else is 1. Example: English, A-to-Z, not
	 * what's-new, client_name_en "B", key 0, not featured gives 0. An empty list or a caught
	 * exception gives 0. The location-unavailable flag is not considered here.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0; 
		ClientDetails data;

		try {
			if (items.size() > 0) {
				data = items.get(position);
				if (isEnglishLanguage) {
					if (globalconstant.flagAZ) {

						if (globalconstant.flag_WhatsnewIDOrEditor) {
							if (data.featurelisting == 1) {
								type = 2;
							} else if (data.client_cat_parentName_en != null
									&& data.client_cat_parentName_en.length() == 1
									&& data.key == 0) {
								type = 0;
							} else {

								type = 1;
							}

						} else {
							if (data.featurelisting == 1) {
								type = 2;
							} else if (data.client_name_en != null
									&& data.client_name_en.length() == 1
									&& data.key == 0) {
								type = 0;
							} else {

								type = 1;
							}

						}
					} else {
						if (data.featurelisting == 1) {
							type = 2;
						} else {

							type = 1;
						}

					}

				} else {

					if (globalconstant.flagAZ) {
						if (data.featurelisting == 1) {
							type = 2;
						} else {
							if (globalconstant.flag_WhatsnewIDOrEditor) {
								if (data.client_cat_parentName_ar != null
										&& data.client_cat_parentName_ar
												.length() == 1 && data.key == 0) {
									type = 0;
								} else {

									type = 1;
								}
							} else {
								if (data.client_name_ar != null
										&& data.client_name_ar.length() == 1
										&& data.key == 0) {
									type = 0;
								} else {

									type = 1;
								}

							}
						}

					} else {

						if (data.featurelisting == 1) {
							type = 2;
						} else {
							type = 1;
						}

					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return type;
	}

	/**
	 * Chooses the English layout per row kind, inflating only when convertView is null. A recycled
	 * view is assumed to have the layout of the same kind, which holds only while these tests
	 * match getItemViewType. Featured rows use one layout in every mode. Plain rows use the
	 * sidebar-less layout except in A-to-Z outside what's-new, where they use whatsnew_newlisting.
	 */
	public View getEnglishView(int i, View convertView) {
		try {
			ClientDetails data = items.get(i);
			if (globalconstant.flagAZ) {
				if (globalconstant.flag_WhatsnewIDOrEditor) {
					if (data.featurelisting == 1) {
						// featured Listing item
						if (convertView == null) {

							convertView = inflater.inflate(
									R.layout.client_featurelist_atoz_en_relative,
									null);
						}
						flagforheader = false;
						convertView = contents_AroundmePopWhatnew_en(i,
								convertView);

					} else if (data.client_cat_parentName_en != null
							&& data.client_cat_parentName_en.length() == 1
							&& data.key == 0) { 
						// Header
						if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnewuserlist, null);
						}
						flagforheader = true;
						convertView = topHeader_en(i, convertView);
					} else {
						// contents
						if (convertView == null) { 

							convertView = inflater.inflate(
									R.layout.whatsnew_without_sidebar_newlisting,
									null);}

						flagforheader = false;
						convertView = contents_AroundmePopWhatnew_en(i,
								convertView);

					}

				} else {  //Atoz Near by me. Nearby me
					if (data.featurelisting == 1) {
						// featured Listing item
						if (convertView == null) {

							convertView = inflater.inflate(
									R.layout.client_featurelist_atoz_en_relative,
									null);
						}
						flagforheader = false;
						convertView = contents_AroundmePopWhatnew_en(i,
								convertView);

					} else if (data.client_name_en != null
							&& data.client_name_en.length() == 1
							&& data.key == 0) {
						// Header
						if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnewuserlist, null);}
						flagforheader = true;
						convertView = topHeader_en(i, convertView);
					} else {
						// contents
						if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnew_newlisting, null);
						}
						flagforheader = false;
						convertView = contents_AroundmePopWhatnew_en(i,
								convertView);

					}

				}
			} else {

				if (data.featurelisting == 1) {
					// featured Listing item
					if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.client_featurelist_atoz_en_relative,
								null);
					}
					flagforheader = false;
					convertView = contents_AroundmePopWhatnew_en(i, convertView);

				} else {
					// contents
					if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnew_without_sidebar_newlisting,
								null);
					}
					flagforheader = false;
					convertView = contents_AroundmePopWhatnew_en(i, convertView);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Mirrors getEnglishView with Arabic layouts. Plain rows use whatsnew_atoz_ar in A-to-Z
	 * what's-new mode, whatsnew_atozwithbar_ar in other A-to-Z modes, and whatsnew_aroundme_ar
	 * outside A-to-Z. It does not touch flagforheader.
	 */
	public View getArabicView(int i, View convertView) {
		try {
			ClientDetails data = items.get(i);
			if (globalconstant.flagAZ) {
				if (globalconstant.flag_WhatsnewIDOrEditor) {
					if (data.featurelisting == 1) {
						// featured Listing item
						if (convertView == null) {
							convertView = inflater.inflate(
									R.layout.client_featurelist_atoz_ar_demo,
									null);
						}
						convertView = contents_AroundmePopWhatnew_ar(i,
								convertView);

					} else if (data.client_cat_parentName_ar != null
							&& data.client_cat_parentName_ar.length() == 1
							&& data.key == 0) {
						// Header
						if (convertView == null) {
							convertView = inflater.inflate(
									R.layout.whatsnewuserlist_ar, null);

						}
						convertView = topHeader_ar(i, convertView);

					} else {
						// contents 
						if (convertView == null) {

							convertView = inflater.inflate(
									R.layout.whatsnew_atoz_ar, null);
						}
						convertView = contents_AroundmePopWhatnew_ar(i,
								convertView);

					}

				} else {  // Around me Listing screen
					if (data.featurelisting == 1) {
						// featured Listing item
						if (convertView == null) {
							convertView = inflater.inflate(
									R.layout.client_featurelist_atoz_ar_demo,
									null);
						}
						convertView = contents_AroundmePopWhatnew_ar(i,
								convertView);

					} else if (data.client_name_ar != null
							&& data.client_name_ar.length() == 1
							&& data.key == 0) {
						// Header
						if (convertView == null) {
							convertView = inflater.inflate(
									R.layout.whatsnewuserlist_ar, null);

						}
						convertView = topHeader_ar(i, convertView);

					} else {
						// contents
						if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnew_atozwithbar_ar, null);
						}
						convertView = contents_AroundmePopWhatnew_ar(i,
								convertView);

					}

				}
			} else {

				if (data.featurelisting == 1) {
					// featured Listing item
					if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.client_featurelist_atoz_ar_demo, null);
					}
					convertView = contents_AroundmePopWhatnew_ar(i, convertView);

				} else {
					// contents
					if (convertView == null) {

						convertView = inflater.inflate(
								R.layout.whatsnew_aroundme_ar, null);

					}
					convertView = contents_AroundmePopWhatnew_ar(i, convertView);

				}

			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return convertView;

	}

	/**
	 * Binds an English content or featured row. Featured rows keep their holder under a separate
	 * tag key from plain rows because their layouts differ. Typefaces and sizes are applied only
	 * when the holder is first built. The remaining state is set on every bind so that a recycled
	 * row shows its current client. Unlike the Arabic binder, this method has no catch of its own,
	 * so an exception reaches getEnglishView's catch and stops the bind there.
	 */
	public View contents_AroundmePopWhatnew_en(int i, View convertView) {
		ClientDetails data = items.get(i);
		ViewHolder holder;
		if (data.featurelisting == 1) {
			holder = (ViewHolder) convertView.getTag(R.integer.featuredcontent);
		} else {

			holder = (ViewHolder) convertView
					.getTag(R.integer.searchenglishcontent);
		}

		if (holder == null) {
			holder = new ViewHolder();
			holder.lineditorspace = (RelativeLayout) convertView
					.findViewById(R.id.lineditorspace);
			holder.linforatozspace = (RelativeLayout) convertView
					.findViewById(R.id.linforatozspace);

			holder.featureimage = (ImageView) convertView
					.findViewById(R.id.featureimage);
			// Both fields point at the same ImageView, so a visibility change on either one
			// affects the image.
			holder.linfeatureimage = holder.featureimage;
			holder.tvtitle = (SIBoldTextView) convertView
					.findViewById(R.id.tvtitle);
			holder.tvfeaturetext = (SITextView) convertView
					.findViewById(R.id.tvfeaturetext);
			holder.tvVisibleFilter = (SITextView) convertView
					.findViewById(R.id.tvvisiblefilter);
			holder.tvratingreview = (SITextView) convertView
					.findViewById(R.id.tvratingreview);
			holder.tvkms = (SITextView) convertView.findViewById(R.id.tvkm);

			holder.relrating = (RelativeLayout) convertView
					.findViewById(R.id.relrating);
			holder.ivstar = (ImageView) convertView
					.findViewById(R.id.ivstar);
			holder.rating1 = (ImageView) convertView
					.findViewById(R.id.rating1);
			holder.rating2 = (ImageView) convertView
					.findViewById(R.id.rating2);
			holder.rating3 = (ImageView) convertView
					.findViewById(R.id.rating3);
			holder.rating4 = (ImageView) convertView
					.findViewById(R.id.rating4);
			holder.rating5 = (ImageView) convertView
					.findViewById(R.id.rating5);
			holder.tvtitle.setTypeface(facebold_en);
			holder.tvVisibleFilter.setTypeface(facebold_en);
			holder.tvratingreview.setTypeface(facebold_en);
			holder.tvkms.setTypeface(facebold_en);

			holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_LARGE_EN);
			holder.tvVisibleFilter.setTextSize(
					TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_EN);
			holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_EN);
			holder.tvkms.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_TINY_EN);
			holder.titlePadding = new int[] { holder.tvtitle.getPaddingLeft(),
					holder.tvtitle.getPaddingTop(),
					holder.tvtitle.getPaddingRight(),
					holder.tvtitle.getPaddingBottom() };
			if (data.featurelisting == 1) {
				convertView.setTag(R.integer.featuredcontent, holder);
			} else {
				convertView.setTag(R.integer.searchenglishcontent, holder);
			}
		}
			// The category used by the rules below is the parent id, or the item's own category id
			// when the parent id is zero or negative. The result is stored in the adapter field
			// key, which each bind overwrites.
			key = data.client_cat_parent_id;
			// The rules below run on every bind, so a recycled row matches its current client.
			if (key <= 0) {
				key = data.client_cat_id;
			}
			// Outside what's-new or editor mode, the review row, filter text and rating views are
			// first reset to VISIBLE and the title padding is restored. The category rules can
			// then hide parts without leaving hidden parts behind on recycled rows. In what's-new
			// or editor mode none of this runs, so these views keep whatever the layout or an
			// earlier bind left.
			if (!globalconstant.flag_WhatsnewIDOrEditor) {
				View linreview = convertView.findViewById(R.id.linreview);
				if (linreview != null) {
					linreview.setVisibility(View.VISIBLE);
				}
				holder.tvVisibleFilter.setVisibility(View.VISIBLE);
				holder.relrating.setVisibility(View.VISIBLE);
				holder.tvratingreview.setVisibility(View.VISIBLE);
				holder.tvtitle.setPadding(holder.titlePadding[0],
						holder.titlePadding[1], holder.titlePadding[2],
						holder.titlePadding[3]);
				// Example: parent id 0 and category id 25 give key 25, which hides the review and
				// filter rows and pads the title. Key 47 hides only the rating circles and count,
				// using GONE.
				if (key == 13 || key == 25 || key == 51) {

					// Hide the review and filter rows for these categories
					((RelativeLayout) convertView
							.findViewById(R.id.linreview))
							.setVisibility(View.GONE);
					((SITextView) convertView
							.findViewById(R.id.tvvisiblefilter))
							.setVisibility(View.GONE);

					// Left padding is 0, and the value from getDp2Px(10) is used on the other
					// three sides.
					int extrapadding = globalconstant.getDp2Px(10);
					holder.tvtitle.setPadding(0, extrapadding,
							extrapadding, extrapadding);
				} else if (key == 2 || key == 21 || key == 50 || key == 52
						|| key == 53 || key == 47 || key == 48 || key == 62) {
					// No ratings shown for these categories
					holder.relrating.setVisibility(View.GONE);
					holder.tvratingreview.setVisibility(View.GONE);

				} else {
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
				}

			}

		// In what's-new or editor mode, a featured row shows its note and either its image or a
		// blank spacer. A plain row shows the star icon only when isEditorPick is 1. The A-to-Z
		// side spacer is hidden in both sub-branches of this mode.
		if (globalconstant.flag_WhatsnewIDOrEditor) { // Contents under editors
														// pick, Query using ID

			if (data.featurelisting == 1) { 
				holder.tvfeaturetext
						.setTypeface(facebold_en);
				holder.tvfeaturetext.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_EN);
				if (globalconstant.flagAZ) { // Whats new with Az. with left bar
					holder.linforatozspace
							.setVisibility(View.GONE);

					holder.tvfeaturetext.setText(data.featurednote);

					// Shows the image only when the item has a URL and more than 2 bytes of image
					// data. Otherwise the spacer is shown. Example: a URL with bytes still null,
					// such as a download still running, shows the spacer until refreshLayout
					// redraws the row.
					if (data.client_featured_img_and != null
							&& data.client_featured_img_and.length() > 0) {

						if (data.client_featured_img_data != null
								&& data.client_featured_img_data.length > 2
								) {
							holder.linfeatureimage.setVisibility(View.VISIBLE);
							holder.lineditorspace.setVisibility(View.GONE);

							Bitmap bitmap;
							// The decoded bitmap is cached on the item so that scrolling does not
							// decode the same bytes again. decodeByteArray returns null for bytes
							// it cannot decode, so such an item is decoded again on every bind.
							if (data.featured_bitmap != null) {
								holder.featureimage
										.setImageBitmap(data.featured_bitmap);
							} else {
								bitmap = BitmapFactory.decodeByteArray(
										data.client_featured_img_data, 0,
										data.client_featured_img_data.length);
								data.featured_bitmap = bitmap;
								holder.featureimage
										.setImageBitmap(data.featured_bitmap);

							}

						} else {
							holder.linfeatureimage.setVisibility(View.GONE);
							holder.lineditorspace.setVisibility(View.VISIBLE);
						}

					} else {
						holder.linfeatureimage.setVisibility(View.GONE);
						holder.lineditorspace.setVisibility(View.VISIBLE);
					}

				} else { // Whats with Editors pick with diagonal bar. No
							// change

					holder.linforatozspace
							.setVisibility(View.GONE);

					holder.tvfeaturetext.setText(data.featurednote);

					if (data.client_featured_img_and != null
							&& data.client_featured_img_and.length() > 0) {

						if (data.client_featured_img_data != null
								&& data.client_featured_img_data.length > 2) {
							holder.linfeatureimage.setVisibility(View.VISIBLE);
							holder.lineditorspace.setVisibility(View.GONE);

							Bitmap bitmap;
							if (data.featured_bitmap != null) {
								holder.featureimage
										.setImageBitmap(data.featured_bitmap);
							} else {
								bitmap = BitmapFactory.decodeByteArray(
										data.client_featured_img_data, 0,
										data.client_featured_img_data.length);
								data.featured_bitmap = bitmap;
								holder.featureimage
										.setImageBitmap(data.featured_bitmap);

							}
						} else {
							holder.linfeatureimage.setVisibility(View.GONE);
							holder.lineditorspace.setVisibility(View.VISIBLE);
						}
					}
					else { // Blank Space
						holder.linfeatureimage.setVisibility(View.GONE);
						holder.lineditorspace.setVisibility(View.VISIBLE);
					}
					holder.tvfeaturetext.setText(data.featurednote);

				}

			} else {
				if (data.isEditorPick == 1) {
					holder.ivstar.setVisibility(View.VISIBLE);
				} else {
					holder.ivstar.setVisibility(View.GONE);
				}
			}

			// Builds the count label: 1 gives "1 Rating", 3 gives "3 Ratings", and zero or less
			// gives "0 Rating".
			StringBuffer ratreview = new StringBuffer();

			String rating = "";

			if (data.rating > 0) {
				if (data.rating == 1) {
					rating = String.valueOf(data.rating) + " Rating";
				} else {
					rating = String.valueOf(data.rating) + " Ratings";
				}
				ratreview.append(rating);
			} else {
				rating = "0 Rating";
				ratreview.append(rating);
			}

			holder.tvratingreview.setText(ratreview.toString());

			// A zero or negative average is drawn as five blank circles through ratingen(0, ...).
			if (data.ratingavg > 0) {
				// Display ratings
				ratingen(data.ratingavg, holder.rating1, holder.rating2,
						holder.rating3, holder.rating4, holder.rating5);
			} else {
				// Display 0 ratings
				ratingen(0, holder.rating1, holder.rating2, holder.rating3,
						holder.rating4, holder.rating5);
			}

			// Joins the visible filter names in order with " | ", so names A, B and C become "A |
			// B | C". With no filters the text is cleared.
			if (data.arrVisibleFilters != null && data.arrVisibleFilters.size() > 0) {
				StringBuffer sbvisible = new StringBuffer();

				for (int l = 0; l < data.arrVisibleFilters.size(); l++) {
					FilterItemDetails filterItemDetails = data.arrVisibleFilters
							.get(l);
					if (l != 0) {
						sbvisible.append(" | "
								+ filterItemDetails.filterItem_name_en);

					} else {
						sbvisible.append(filterItemDetails.filterItem_name_en);
					}

				}

				if (sbvisible != null && sbvisible.length() > 0)
					holder.tvVisibleFilter.setText(sbvisible.toString());

			} else {

				holder.tvVisibleFilter.setText("");
			}
			holder.tvtitle.setText(data.client_name_en.toString());

			// The distance is shown only in around-me mode, formatted to two decimals in the
			// default locale: 3.456 becomes "3.46 km". A distance of 6001.0 or more hides the
			// label with INVISIBLE, so its space stays in the layout.
			if (globalconstant.flagAroundMe) {

				String kms = String.format("%.2f", data.distance);
				if (data.distance >= 6001.0) {

					holder.tvkms.setVisibility(View.INVISIBLE);
				} else {

					holder.tvkms.setVisibility(View.VISIBLE);
					holder.tvkms.setText(kms.toString() + " km");

				}
			} else {
				holder.tvkms.setVisibility(View.INVISIBLE);

			}

		} else {  // Normal Atoz, Near Me, Around me etc. 
			try {
				if (data.featurelisting == 1) { 
					holder.tvfeaturetext
							.setTypeface(facebold_en);
					holder.tvfeaturetext.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_EN);
					if (globalconstant.flagAZ) { // Atoz normal featured listing
						holder.linforatozspace
								.setVisibility(View.VISIBLE);

						holder.tvfeaturetext.setText(data.featurednote);

						if (data.client_featured_img_and != null
								&& data.client_featured_img_and.length() > 0) {

							if (data.client_featured_img_data != null
									&& data.client_featured_img_data.length > 2) {
								holder.linfeatureimage
										.setVisibility(View.VISIBLE);
								holder.lineditorspace
										.setVisibility(View.GONE);

								Bitmap bitmap;
								if (data.featured_bitmap != null) {
									holder.featureimage
											.setImageBitmap(data.featured_bitmap);
								} else {
									bitmap = BitmapFactory.decodeByteArray(
											data.client_featured_img_data, 0,
											data.client_featured_img_data.length);
									data.featured_bitmap = bitmap;
									holder.featureimage
											.setImageBitmap(data.featured_bitmap);

								}
							} else {
								holder.linfeatureimage
										.setVisibility(View.GONE);
								holder.lineditorspace
										.setVisibility(View.VISIBLE);
							}
						}
						else {
							holder.linfeatureimage.setVisibility(View.GONE);
							holder.lineditorspace
									.setVisibility(View.VISIBLE);
						}
					} else {  // Near me, and around me with store hours for featured listing.

						holder.linforatozspace
								.setVisibility(View.GONE);
						holder.tvfeaturetext.setText(data.featurednote);
						if (data.client_featured_img_and != null
								&& data.client_featured_img_and.length() > 0) {

							if (data.client_featured_img_data != null
									&& data.client_featured_img_data.length > 2) {
								holder.linfeatureimage
										.setVisibility(View.VISIBLE);
								holder.lineditorspace
										.setVisibility(View.GONE);

								Bitmap bitmap;
								if (data.featured_bitmap != null) {
									holder.featureimage
											.setImageBitmap(data.featured_bitmap);
								} else {
									bitmap = BitmapFactory.decodeByteArray(
											data.client_featured_img_data, 0,
											data.client_featured_img_data.length);
									data.featured_bitmap = bitmap;
									holder.featureimage
											.setImageBitmap(data.featured_bitmap);
								}
							} else {
								holder.linfeatureimage.setVisibility(View.GONE);
								holder.lineditorspace.setVisibility(View.VISIBLE);
							}
						}
						else {
							holder.linfeatureimage.setVisibility(View.GONE);
							holder.lineditorspace.setVisibility(View.VISIBLE);
						}

						holder.tvfeaturetext.setText(data.featurednote);

					}

				} else {
					if (data.isEditorPick == 1) {
						holder.ivstar.setVisibility(View.VISIBLE);
					} else {
						holder.ivstar.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			StringBuffer ratreview = new StringBuffer();

			String rating = "";

			if (data.rating > 0) {
				if (data.rating == 1) {
					rating = String.valueOf(data.rating) + " Rating";
				} else {
					rating = String.valueOf(data.rating) + " Ratings";
				}
				ratreview.append(rating);
			} else {
				rating = "0 Rating";
				ratreview.append(rating);
			}

			holder.tvratingreview.setText(ratreview.toString());

			if (data.ratingavg > 0) {
				// Display ratings
				ratingen(data.ratingavg, holder.rating1, holder.rating2,
						holder.rating3, holder.rating4, holder.rating5);
			} else {
				// Display 0 ratings
				ratingen(0, holder.rating1, holder.rating2, holder.rating3,
						holder.rating4, holder.rating5);
			}
			if (data.arrVisibleFilters != null && data.arrVisibleFilters.size() > 0) {
				StringBuffer sbvisible = new StringBuffer();

				for (int l = 0; l < data.arrVisibleFilters.size(); l++) {
					FilterItemDetails filterItemDetails = data.arrVisibleFilters
							.get(l);
					if (l != 0) {
						sbvisible.append(" | "
								+ filterItemDetails.filterItem_name_en);

					} else {
						sbvisible.append(filterItemDetails.filterItem_name_en);
					}

				}

				if (sbvisible != null && sbvisible.length() > 0)
					holder.tvVisibleFilter.setText(sbvisible.toString());

			} else {
				holder.tvVisibleFilter.setText("");
			}

			// In these modes the title is set only for a non-empty name. An empty name leaves the
			// text the recycled view already had.
			if (data.client_name_en != null && data.client_name_en.length() > 0)
				holder.tvtitle.setText(data.client_name_en.toString());

			if (globalconstant.flagAroundMe) {

				String kms = String.format("%.2f", data.distance);
				if (data.distance >= 6001.0) {
					holder.tvkms.setVisibility(View.INVISIBLE);
				} else {
					holder.tvkms.setVisibility(View.VISIBLE);
					holder.tvkms.setText(kms.toString() + " km");
				}
			} else {
				holder.tvkms.setVisibility(View.INVISIBLE);

			}

		}

		return convertView;
	}

	/**
	 * Binds an Arabic content or featured row. Both kinds share one tag key, and the whole body
	 * runs inside a try, so any exception leaves the row partly bound and still returns it.
	 * Distance goes to tvkm_ar, and the fixed typefaces and sizes are applied only when the holder
	 * is built.
	 */
	public View contents_AroundmePopWhatnew_ar(int i, View convertView) {
		try {
			ClientDetails data = items.get(i);

			ViewHolder holder;

			holder = (ViewHolder) convertView
					.getTag(R.integer.searcharabiccontent);

			if (holder == null) {
				holder = new ViewHolder();
				holder.lineditorspace = (RelativeLayout) convertView
						.findViewById(R.id.lineditorspace);
				holder.linforatozspace = (RelativeLayout) convertView
						.findViewById(R.id.linforatozspace);

				holder.featureimage = (ImageView) convertView
						.findViewById(R.id.featureimage);
				holder.linfeatureimage = holder.featureimage;
				holder.lincountlike_ar = (LinearLayout) convertView
						.findViewById(R.id.lincountlike_ar);
				holder.tvtitle = (SIBoldTextView) convertView
						.findViewById(R.id.tvtitle);
				holder.tvfeaturetext = (SITextView) convertView
						.findViewById(R.id.tvfeaturetext);
				holder.tvVisibleFilter = (SITextView) convertView
						.findViewById(R.id.tvvisiblefilter);
				holder.tvratingreview = (SITextView) convertView
						.findViewById(R.id.tvratingreview);
				holder.tvkm_ar = (SITextView) convertView
						.findViewById(R.id.tvkm_ar);
				holder.tvkms = (SITextView) convertView
						.findViewById(R.id.tvkm); 
				holder.ivstar = (ImageView) convertView
						.findViewById(R.id.ivstar);
				holder.relrating = (RelativeLayout) convertView
						.findViewById(R.id.relrating);
				holder.rating1 = (ImageView) convertView
						.findViewById(R.id.rating1);
				holder.rating2 = (ImageView) convertView
						.findViewById(R.id.rating2);
				holder.rating3 = (ImageView) convertView
						.findViewById(R.id.rating3);
				holder.rating4 = (ImageView) convertView
						.findViewById(R.id.rating4);
				holder.rating5 = (ImageView) convertView
						.findViewById(R.id.rating5);
				holder.tvtitle.setTypeface(facebold_ar);
				holder.tvVisibleFilter.setTypeface(facebold_ar);
				holder.tvratingreview.setTypeface(facebold_ar);
				holder.tvkm_ar.setTypeface(facebold_ar);

				holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						TXT_LARGE_AR);
				holder.tvVisibleFilter.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_AR);
				holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						TXT_SMALL_AR);
				holder.tvkm_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						TXT_TINY_AR);

				convertView.setTag(R.integer.searcharabiccontent, holder);
			}

				// The category is the parent id, or the item's own category id when the parent id
				// is zero or negative. This whole block runs on every bind.
				key = data.client_cat_parent_id;
				if (key <= 0) {
					key = data.client_cat_id;
				}
				// Same category rules as the English binder, with two differences: the title
				// padding is never changed, and hidden ratings use INVISIBLE, so their space stays
				// in the row.
				if (!globalconstant.flag_WhatsnewIDOrEditor) {
					View linreview = convertView.findViewById(R.id.linreview);
					if (linreview != null) {
						linreview.setVisibility(View.VISIBLE);
					}
					holder.tvVisibleFilter.setVisibility(View.VISIBLE);
					holder.relrating.setVisibility(View.VISIBLE);
					holder.tvratingreview.setVisibility(View.VISIBLE);
					if (key == 13 || key == 25 || key == 51) {

						// Hide the review and filter rows for these categories
						((RelativeLayout) convertView
								.findViewById(R.id.linreview))
								.setVisibility(View.GONE);
						((SITextView) convertView
								.findViewById(R.id.tvvisiblefilter))
								.setVisibility(View.GONE);

					} else if (key == 2 || key == 21 || key == 50 || key == 52
							|| key == 53 || key == 47 || key == 48 || key == 62) {
						// No ratings shown for these categories
						holder.relrating.setVisibility(View.INVISIBLE);
						holder.tvratingreview.setVisibility(View.INVISIBLE);

					} else {
						holder.relrating.setVisibility(View.VISIBLE);
						holder.tvratingreview.setVisibility(View.VISIBLE);

					}
				}

			// What's-new or editor mode for Arabic rows. The featured note comes from
			// featurednote_ar, and the image-or-spacer rule is the same as in the English binder.
			if (globalconstant.flag_WhatsnewIDOrEditor) { // Query Using ID for
															// Editor's PIck

				try {
					if (data.featurelisting == 1) {
						holder.tvfeaturetext
								.setTypeface(facebold_ar);
						holder.tvfeaturetext.setTextSize(
								TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_AR);

						if (globalconstant.flagAZ) {
							holder.linforatozspace
									.setVisibility(View.GONE);

							// A note of one character or fewer is shown as empty text.
							if (data.featurednote_ar != null
									&& data.featurednote_ar.length() > 1)
								holder.tvfeaturetext.setText(data.featurednote_ar);
							else
								holder.tvfeaturetext.setText("");

							if (data.client_featured_img_and != null
									&& data.client_featured_img_and.length() > 0) {

								if (data.client_featured_img_data != null
										&& data.client_featured_img_data.length > 2) {
									holder.linfeatureimage
											.setVisibility(View.VISIBLE);
									holder.lineditorspace
											.setVisibility(View.GONE);

									Bitmap bitmap;
									if (data.featured_bitmap != null) {
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);
									} else {
										bitmap = BitmapFactory.decodeByteArray(
												data.client_featured_img_data, 0,
												data.client_featured_img_data.length);
										data.featured_bitmap = bitmap;
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);

									}

								} else {
									holder.linfeatureimage
											.setVisibility(View.GONE);
									holder.lineditorspace
											.setVisibility(View.VISIBLE);
								}

							}
							else {
								holder.linfeatureimage.setVisibility(View.GONE);
								holder.lineditorspace
										.setVisibility(View.VISIBLE);
							}

						} else {

							holder.linforatozspace
									.setVisibility(View.GONE);

							if (data.featurednote_ar != null
									&& data.featurednote_ar.length() > 1)
								holder.tvfeaturetext.setText(data.featurednote_ar);
							else
								holder.tvfeaturetext.setText("");

							if (data.client_featured_img_and != null
									&& data.client_featured_img_and.length() > 0) {

								if (data.client_featured_img_data != null
										&& data.client_featured_img_data.length > 2) {
									holder.linfeatureimage
											.setVisibility(View.VISIBLE);
									holder.lineditorspace
											.setVisibility(View.GONE);

									Bitmap bitmap;
									if (data.featured_bitmap != null) {
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);
									} else {
										bitmap = BitmapFactory.decodeByteArray(
												data.client_featured_img_data, 0,
												data.client_featured_img_data.length);
										data.featured_bitmap = bitmap;
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);

									}
								} else {
									holder.linfeatureimage
											.setVisibility(View.GONE);
									holder.lineditorspace
											.setVisibility(View.VISIBLE);
								}
							}
							else {

								holder.linfeatureimage.setVisibility(View.GONE);
								holder.lineditorspace
										.setVisibility(View.VISIBLE);

							}

						}

					} else {
						if (data.isEditorPick == 1) {
							holder.ivstar.setVisibility(View.VISIBLE);
						} else {
							holder.ivstar.setVisibility(View.GONE);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The count is always followed by the same label with no singular form. rate_ar
				// already starts with a space, so the count and the label are separated by two
				// spaces.
				String rate = String.valueOf(data.rating) + " " + rate_ar;
				holder.tvratingreview.setText(rate);
				if (data.ratingavg > 0) {
					// Display ratings
					ratingen(data.ratingavg, holder.rating1, holder.rating2,
							holder.rating3, holder.rating4, holder.rating5);
				} else {
					// Display 0 ratings
					ratingen(0, holder.rating1, holder.rating2, holder.rating3,
							holder.rating4, holder.rating5);
				}
				// In this mode the filter names are separated by three spaces instead of " | ",
				// and the filter text then gets the English regular typeface, replacing the bold
				// Arabic one set when the holder was built.
				if (data.arrVisibleFilters != null && data.arrVisibleFilters.size() > 0) {
					StringBuffer sbvisible = new StringBuffer();

					for (int l = 0; l < data.arrVisibleFilters.size(); l++) {
						FilterItemDetails filterItemDetails = data.arrVisibleFilters
								.get(l);

						if (l != 0) {
							sbvisible.append("   "
									+ filterItemDetails.filterItem_name_ar);
						} else {
							sbvisible
									.append(filterItemDetails.filterItem_name_ar);
						}

					}
					if (sbvisible != null && sbvisible.length() > 0)
						holder.tvVisibleFilter.setText(sbvisible.toString());

					holder.tvVisibleFilter.setTypeface(face_en);

				} else {
					holder.tvVisibleFilter.setText("");
				}

				if (data.client_name_ar != null) {
					holder.tvtitle.setText(data.client_name_ar.toString());
				}

				// Unlike the English rows, the Arabic distance label is collapsed with GONE, both
				// at 6001.0 or more and outside around-me mode.
				if (globalconstant.flagAroundMe) {

					String kms = String.format("%.2f", data.distance);
					if (data.distance >= 6001.0) {
						holder.tvkm_ar.setVisibility(View.GONE);
					} else {
						holder.tvkm_ar.setVisibility(View.VISIBLE);

						holder.tvkm_ar.setText(kms.toString()
								+ " km".toString());
					}
				} else {
					if (holder.tvkm_ar != null) {
						holder.tvkm_ar.setVisibility(View.GONE);
					}
				}
			} else { // Contents in MorningPopNearMe, AZ and AR etc

				try {
					if (data.featurelisting == 1) {
						holder.tvfeaturetext
								.setTypeface(facebold_ar);
						holder.tvfeaturetext.setTextSize(
								TypedValue.COMPLEX_UNIT_DIP, TXT_SMALL_AR);

						if (globalconstant.flagAZ) {
							holder.linforatozspace
									.setVisibility(View.VISIBLE);

							if (data.featurednote_ar != null
									&& data.featurednote_ar.length() > 1)
								holder.tvfeaturetext.setText(data.featurednote_ar);
							else
								holder.tvfeaturetext.setText("");

							if (data.client_featured_img_and != null
									&& data.client_featured_img_and.length() > 0) {

								if (data.client_featured_img_data != null
										&& data.client_featured_img_data.length > 2) {
									holder.linfeatureimage
											.setVisibility(View.VISIBLE);
									holder.lineditorspace
											.setVisibility(View.GONE);

									Bitmap bitmap;
									if (data.featured_bitmap != null) {
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);
									} else {
										bitmap = BitmapFactory.decodeByteArray(
												data.client_featured_img_data, 0,
												data.client_featured_img_data.length);
										data.featured_bitmap = bitmap;
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);

									}

								} else {
									holder.linfeatureimage
											.setVisibility(View.GONE);
									holder.lineditorspace
											.setVisibility(View.VISIBLE);
								}
							}
							else {

								holder.linfeatureimage.setVisibility(View.GONE);
								holder.lineditorspace
										.setVisibility(View.VISIBLE);
							}

						} else {

							holder.linforatozspace
									.setVisibility(View.GONE);

							if (data.featurednote_ar != null
									&& data.featurednote_ar.length() > 1)
								holder.tvfeaturetext.setText(data.featurednote_ar);
							else
								holder.tvfeaturetext.setText("");

							if (data.client_featured_img_and != null
									&& data.client_featured_img_and.length() > 0) {

								if (data.client_featured_img_data != null
										&& data.client_featured_img_data.length > 2) {
									holder.linfeatureimage
											.setVisibility(View.VISIBLE);
									holder.lineditorspace
											.setVisibility(View.GONE);

									Bitmap bitmap;
									if (data.featured_bitmap != null) {
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);
									} else {
										bitmap = BitmapFactory.decodeByteArray(
												data.client_featured_img_data, 0,
												data.client_featured_img_data.length);
										data.featured_bitmap = bitmap;
										holder.featureimage
												.setImageBitmap(data.featured_bitmap);

									}
								} else {
									holder.linfeatureimage
											.setVisibility(View.GONE);
									holder.lineditorspace
											.setVisibility(View.VISIBLE);
								}
							}
							else {

								holder.linfeatureimage.setVisibility(View.GONE);
								holder.lineditorspace
										.setVisibility(View.VISIBLE);
							}

						}

					} else {
						if (data.isEditorPick == 1) {
							holder.ivstar.setVisibility(View.VISIBLE);
						} else {
							holder.ivstar.setVisibility(View.GONE);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				String rate = String.valueOf(data.rating) + " " + rate_ar;
				holder.tvratingreview.setText(rate);
				if (data.ratingavg > 0) {
					// Display ratings
					ratingen(data.ratingavg, holder.rating1, holder.rating2,
							holder.rating3, holder.rating4, holder.rating5);
				} else {
					// Display 0 ratings
					ratingen(0, holder.rating1, holder.rating2, holder.rating3,
							holder.rating4, holder.rating5);
				}
				if (data.arrVisibleFilters != null && data.arrVisibleFilters.size() > 0) {
					StringBuffer sbvisible = new StringBuffer();

					for (int l = 0; l < data.arrVisibleFilters.size(); l++) {
						FilterItemDetails filterItemDetails = data.arrVisibleFilters
								.get(l);
						if (l != 0) {
							sbvisible.append(" | "
									+ filterItemDetails.filterItem_name_ar);
						} else {
							sbvisible
									.append(filterItemDetails.filterItem_name_ar);
						}

					}
					if (sbvisible != null && sbvisible.length() > 0)
						holder.tvVisibleFilter.setText(sbvisible.toString());

				} else {
					holder.tvVisibleFilter.setText("");
				}

				// As in the English normal modes, an empty or null Arabic name leaves the previous
				// title text in place.
				if (data.client_name_ar != null && data.client_name_ar.length() > 0) {
					holder.tvtitle.setText(data.client_name_ar.toString());
				}

				if (globalconstant.flagAroundMe) {

					String kms = String.format("%.2f", data.distance);
					if (data.distance >= 6001.0) {
						holder.tvkm_ar.setVisibility(View.GONE);
					} else {
						holder.tvkm_ar.setVisibility(View.VISIBLE);

						holder.tvkm_ar.setText(kms.toString()
								+ " km".toString());
					}
				} else {
					try {
						holder.tvkm_ar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Converts an average from 0 to 5 into half-circle steps with no rounding. A whole number n
	 * fills n circles. A value strictly between n and n+1 fills n circles and adds one half.
	 * Examples: 3.5 gives step 7, which is three full, one half and one blank. 4.9 gives step 9.
	 * 1.0 gives step 2, one full. A value of zero or less, above 5, or NaN leaves step 0, all
	 * blank.
	 */
	public void ratingen(float number, ImageView rating1, ImageView rating2,
			ImageView rating3, ImageView rating4, ImageView rating5) {

		float fnumber = number;
		int dnumber = 0;

		if (fnumber > 0 && fnumber < 1) { // Half
			dnumber = 1;

		} else if (fnumber == 1) { // FULL
			dnumber = 2;

		} else if (fnumber > 1 && fnumber < 2) { // Half
			dnumber = 3;

		} else if (fnumber == 2) { // FULL
			dnumber = 4;

		} else if (fnumber > 2 && fnumber < 3) { // Half
			dnumber = 5;

		} else if (fnumber == 3) { // FULL
			dnumber = 6;

		} else if (fnumber > 3 && fnumber < 4) { // Half
			dnumber = 7;

		} else if (fnumber == 4) { // FULL
			dnumber = 8;

		} else if (fnumber > 4 && fnumber < 5) { // Half
			dnumber = 9;

		} else if (fnumber == 5) { // FULL
			dnumber = 10;
		}

		// Step s draws s / 2 full circles, then a half circle when s is odd, then blanks up to
		// five. Each case sets all five views so that a recycled row shows nothing from its last
		// bind.
		switch (dnumber) {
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
	 * Returns true when the value contains at least one ASCII letter anywhere, because find()
	 * searches for a match instead of requiring the whole string to match. "abc1" and "1a" give
	 * true, while "123" and Arabic-only text give false. A null value throws. The pattern is
	 * compiled again on every call.
	 */
	public static boolean isEnglishValid(String value) {
		String ePattern = "(([A-Z])|([a-z]))";
		Pattern p = Pattern.compile(ePattern);
		Matcher m = p.matcher(value);
		return m.find();
	}

	/**
	 * Because the count is static and set by every constructor, building another UserListAdapter
	 * over 5 items limits this one to 5 rows as well.
	 */
	@Override
	public int getCount() {
		// The row count comes from globalconstant.clientlistingCount, which the constructor sets
		// from data.size(), capped at items.size(), so the ListView never asks for positions that
		// items does not have.
		return Math.min(globalconstant.clientlistingCount, items.size());
	}
    /**
     * Written by getView's location-unavailable branch on each call. They hold only the most
     * recently inflated row of that kind.
     */
    ImageView imagegps,imagegps1;
    SITextView tvtitlegps;

	@Override
	public Object getItem(int i) {
		// Throws IndexOutOfBoundsException for a position outside items.
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable when rows are inserted or removed.
		return i;
	}

	/**
	 * Makes the ListView ask getCount and getView again. getCount still uses clientlistingCount,
	 * which is only written in the constructor, so items appended after construction stay hidden
	 * until that count grows.
	 */
	public void refreshAdapter() {
		notifyDataSetChanged();

	}

	/**
	 * Redraws one row after its image has downloaded, but only when the row is on screen. The
	 * check and the rebind use position + 1, while the item data is read at position. Example:
	 * position 2 with visible range 1 to 6 gives list position 3 and child index 3 - 1 = 2. A row
	 * that is off screen is left as is and picks up the image on its next normal bind.
	 */
	public void refreshLayout(int position) {

		int listViewPosition = position + 1;
		try {

			ClientDetails data;
			ListView listView = listview;

			int iFirst = listView.getFirstVisiblePosition();
			int iLast = listView.getLastVisiblePosition();
			if (listViewPosition >= iFirst && listViewPosition <= iLast) {

				// Get a reference to the specific view we need to refresh
				View convertView = listView
						.getChildAt(listViewPosition - iFirst);

				int len = ((ViewGroup) convertView).getChildCount();

				// Call getView() with this view to refresh it
				convertView = listView.getAdapter().getView(listViewPosition,
						convertView, listView);

				if (convertView != null) {
					// Only views that carry a holder under the featured key, which only the
					// English binder sets, are patched here. Arabic rows get just the rebind
					// above.
					ViewHolder holder = (ViewHolder) convertView
							.getTag(R.integer.featuredcontent);
					if (holder != null) {
						data = items.get(position);
						if (data.client_featured_img_and != null
								&& data.client_featured_img_and.length() > 0) {

							if (data.client_featured_img_data != null
									&& data.client_featured_img_data.length > 2) {
								holder.linfeatureimage
										.setVisibility(View.VISIBLE);
								holder.lineditorspace
										.setVisibility(View.GONE);

								if (globalconstant.flagAZ) {
									holder.linforatozspace
											.setVisibility(View.VISIBLE);
								}

								// Decodes the bytes anew and replaces any bitmap cached on the
								// item. When the URL is present but there are 2 bytes or fewer,
								// the row is left as the rebind set it.
								Bitmap bitmap = BitmapFactory.decodeByteArray(data.client_featured_img_data,0, data.client_featured_img_data.length);
								data.featured_bitmap = bitmap;
								holder.featureimage.setImageBitmap(data.featured_bitmap);

							}
						} else {
							holder.linfeatureimage.setVisibility(View.GONE);
							holder.lineditorspace.setVisibility(View.VISIBLE);
						}
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Applies English fonts and sizes when p_choice is 0 and Arabic fonts otherwise. Sizes are set
	 * only for p_choice 0 or 1. Every holder field used here must already be filled in. For 1, the
	 * size goes to tvkm_ar while the typeface goes to tvkms.
	 */
	private void setFontFaceTypeToViews(int p_choice, ViewHolder p_holder) {
		Typeface font;
		Typeface font_bold;

		if (p_choice == 0) {
			font_bold = facebold_en;
			font = face_en;
		} else {
			font_bold = facebold_ar;
			font = face_ar;
		}
		p_holder.tvtitle.setTypeface(font_bold);
		p_holder.tvfeaturetext.setTypeface(font);
		p_holder.tvVisibleFilter.setTypeface(font);
		p_holder.tvratingreview.setTypeface(font);
		p_holder.tvkms.setTypeface(font);

		switch (p_choice) {
		case 0:
			p_holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_LARGE_EN);
			p_holder.tvfeaturetext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_EN);
			p_holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_EN);
			p_holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_EN);
			p_holder.tvkms.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_EN);

			break;
		case 1:
			p_holder.tvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_LARGE_AR);
			p_holder.tvfeaturetext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_AR);
			p_holder.tvVisibleFilter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_AR);
			p_holder.tvratingreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_AR);
			p_holder.tvkm_ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					TXT_SMALL_AR);
			break;

		}

	}

	/**
	 * Downloads one featured image in the background. The cancel flag ClientListing.isAsynchCancel
	 * is checked at each stage. The bytes are written to the database and onto the item, and the
	 * redraw is scheduled from the UI thread.
	 */
	class DownloadFeaturedImage extends AsyncTask<Integer, Void, Void> {
		/**
		 * The bytes fetched in doInBackground, read again in onPostExecute to decide whether to
		 * schedule a redraw.
		 */
		byte[] normal = null;
		/**
		 * Position of the item in items, copied from the task parameter in doInBackground and
		 * passed to refreshLayout later.
		 */
		int position;

		@Override
		protected void onPreExecute() {
			try {
				if (ClientListing.isAsynchCancel) {
					this.cancel(true);
				} else {

					super.onPreExecute();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected Void doInBackground(
				java.lang.Integer... params) {
			try {

				// The flag is checked again here because it can change after onPreExecute. When it
				// is set, no network or database work happens.
				if (ClientListing.isAsynchCancel) {
					this.cancel(true);
				} else {
					position = params[0];
					ClientDetails data = items.get(position);

					normal = globalconstant
							.getLogoImage(data.client_featured_img_and);

					// As in the binders, more than 2 bytes counts as an image. A response of 2
					// bytes or fewer is neither stored nor put on the item, so a later
					// ForDownLoadFeaturedImage call tries that item again.
					if (normal != null && normal.length > 2) {
						// The row in TB_UM_CLIENT whose CLIENT_ID equals the item's key gets its
						// Client_Featured_IMG_Data column set to the bytes.
						globalconstant.dbhelper.insertImageForTable(
								"TB_UM_CLIENT",
								"Client_Featured_IMG_Data",
								"CLIENT_ID", normal, data.key);
						// Once the item holds bytes, the binders show the image instead of the
						// spacer, and ForDownLoadFeaturedImage skips this item from now on.
						data.client_featured_img_data = normal;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void file_url) {
			super.onPostExecute(null);

			try {

				if (ClientListing.isAsynchCancel) {
					this.cancel(true);
				} else {
					// The size check guards against items having shrunk since the task started, so
					// that get(position) stays in range.
					if (normal != null && (normal!=null &&	normal.length > 2) && items!=null && items.size()>position) {

						ClientDetails data = items.get(position);

						if (data.client_featured_img_data != null
								&& data.client_featured_img_data.length > 2) {
							// onPostExecute runs on the UI thread, so a Handler made here posts to
							// the UI looper. The 500 ms delay runs refreshLayout on that thread,
							// because it touches views.
							Handler handler2 = new Handler();
							handler2.postDelayed(new Runnable() {

								@Override
								public void run() {
									refreshLayout(position);

								}
							}, 500);
						}
					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}
}
