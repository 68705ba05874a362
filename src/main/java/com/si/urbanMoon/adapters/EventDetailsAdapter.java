/*
 * Builds each row of an event's details list from a Typesdetails entry. The entry's type string
 * picks the layout, and globalconstant.isEnglishLanguage picks the text, typeface and size.
 * getView first runs one chain shared by both languages (story, address, duration, image,
 * detailsTitle, divider_getview), then a chain split by language for map, client, blankheader, cws
 * and moreinfo. The cws row wires call, web and share buttons whose handlers read
 * EventDetailsActivity's static contact and link lists and the event held in
 * globalconstant.promo_ObjforDetails. Share leads to txtBtnsender or mailPressed, and a refused
 * call permission leads to openMessageDialog. A map thumbnail is fetched off the UI thread and
 * kept in bitmapMap for later rows and redraws.
 */
package com.si.urbanMoon.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddToCalenderActivity;
import com.si.urbanMoon.ClientWebView;
import com.si.urbanMoon.Event.EventDetailsActivity;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.CallVo;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.WebLinkVo;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * List adapter whose rows are heterogeneous: no view type count is declared, so getView inflates a
 * fresh layout for each known type instead of reusing convertView, and a recycled view of one type
 * is never fed into another type's setup code.
 */
@SuppressLint("NewApi")
public class EventDetailsAdapter extends BaseAdapter {
	/**
	 * Host screen: it supplies the inflater and string resources, starts call and mail intents,
	 * and anchors the action dialogs through its parent activity.
	 */
	private EventDetailsActivity activity;
	/**
	 * Rows in display order; getView reads them by position, and the image branch writes a cached
	 * bitmap back into an entry.
	 */
	private ArrayList<Typesdetails> list;
	/**
	 * Static, so one message dialog reference is shared by every instance of this adapter;
	 * openMessageDialog replaces it and the timer and OK button dismiss it.
	 */
	static Dialog customDialog = null;
	/**
	 * Per-instance flag that tells openMessageDialog and its timer whether customDialog is on
	 * screen, so an open one is dismissed before it is replaced.
	 */
	boolean mIsDialogAlreadyDisplaying = false;
	/**
	 * Map thumbnail written by the background task and read by later getView calls; while it stays
	 * null, each map row built with the network up starts a new download.
	 */
	private Bitmap bitmapMap = null;
	/**
	 * Width in pixels requested for the map thumbnail; the thumbnail's height comes from
	 * globalconstant.displayheight instead.
	 */
	private int deviceWidth = 0;
	private ImageLoader mImageLoader = UrbanMoonApplication.getInstance()
			.getImageLoader();

	/**
	 * Keeps references to the caller's activity and list, so later changes to that list show up at
	 * the next getView or getCount.
	 */
	public EventDetailsAdapter(EventDetailsActivity activity,
			ArrayList<Typesdetails> list, int deviceWidth) {
		this.activity = activity;
		this.list = list;
		this.deviceWidth = deviceWidth;
	}

	/**
	 * One row per list entry; divider and blank header entries count as rows too.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Rows are read straight from list inside getView, so this returns null for every position and
	 * callers can't fetch entries through the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0, so item ids can't tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	// True if any code point falls in the Arabic Unicode range
	public boolean isProbablyArabic(String s) {
		// Steps by code point rather than by char, so a character outside the basic plane is read
		// whole and not as two surrogate halves; for "Hi سلام" the loop returns true at the first
		// Arabic letter.
		for (int i = 0; i < s.length();) {
			int c = s.codePointAt(i);
			if (c >= 0x0600 && c <= 0x06E0)
				return true;
			// charCount is 2 for a supplementary code point and 1 otherwise, which keeps i on a
			// code point boundary.
			i += Character.charCount(c);
		}
		return false;
	}

	/**
	 * Builds the row for position by dispatching on its type string, compared without case.
	 * Entries whose type matches neither chain return convertView exactly as passed in.
	 */
	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = activity.getLayoutInflater();
		// Final so the click handlers and background map tasks built below can capture the entry.
		final Typesdetails tb_aa = list.get(position);
		// Story text: the script of the text in the current UI language decides alignment and
		// typeface, independent of the language setting itself.
		if (tb_aa.type.equalsIgnoreCase("story")) {
			boolean isProbablyArabic = false;
			// The text tested is value_en in English mode and value_ar otherwise, so an English
			// screen showing Arabic text still gets the right-aligned layout.
			if (globalconstant.isEnglishLanguage) {
				isProbablyArabic = isProbablyArabic(tb_aa.value_en);
			} else {
				isProbablyArabic = isProbablyArabic(tb_aa.value_ar);
			}
			// Arabic-script path: right-aligned, and value_ar is preferred, with value_en used
			// only when value_ar is null or empty.
			if (isProbablyArabic == true) {
				convertView = inflater.inflate(
						R.layout.clientdetailsdescription, null);

				SITextView tvdescription = (SITextView) convertView
						.findViewById(R.id.tvdescription);
				tvdescription.setGravity(Gravity.RIGHT|
						 Gravity.TOP);
				if (tb_aa.value_ar != null && tb_aa.value_ar.length() > 0) {
					String strDescription = "";
					// Strips the div wrappers before Html.fromHtml parses the markup; text without
					// a div is passed through unchanged.
					if (tb_aa.value_ar.contains("<div>")) {
						strDescription = tb_aa.value_ar.replace("<div>", "");
						strDescription = strDescription.replace("</div>", "");
					} else {
						strDescription = tb_aa.value_ar;
					}

					tvdescription.setText(Html.fromHtml(strDescription));
				} else if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
					String strDescription = "";
					if (tb_aa.value_en.contains("<div>")) {
						strDescription = tb_aa.value_en.replace("<div>", "")
								.replace("</div>", "");
					} else {
						strDescription = tb_aa.value_en;
					}

					tvdescription.setText(Html.fromHtml(strDescription));
				}
				// The majalla font is loaded from the assets on every call that builds an Arabic
				// story row, rather than taken from a shared typeface like the other branches.
				Typeface font = Typeface.createFromAsset(
						globalconstant.context.getAssets(), "majalla.ttf");
				tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
				tvdescription.setTypeface(font);
			} else {
				// Latin-script path: left-aligned, and value_en is preferred, with value_ar used
				// as the fallback.
				convertView = inflater.inflate(
						R.layout.clientdetailsdescription, null);
				// A null listener still marks the row clickable, which keeps taps on it from
				// reaching the list's own item click handling.
				convertView.setOnClickListener(null);

					SITextView tvdescription = (SITextView) convertView
							.findViewById(R.id.tvdescription);
					tvdescription.setGravity(Gravity.LEFT|
							 Gravity.TOP);
					// If both texts are null or empty, no text is set and the row keeps whatever
					// the layout defines.
					if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
						String strDescription = "";
						if (tb_aa.value_en.contains("<div>")) {
							strDescription = tb_aa.value_en.replace("<div>", "")
									.replace("</div>", "");
						} else {
							strDescription = tb_aa.value_en;
						}
						tvdescription.setText(Html.fromHtml(strDescription));
					} else if (tb_aa.value_ar != null && tb_aa.value_ar.length() > 0) {
						String strDescription = "";
						if (tb_aa.value_ar.contains("<div>")) {
							strDescription = tb_aa.value_ar.replace("<div>", "");
							strDescription = strDescription.replace("</div>", "");
						} else {
							strDescription = tb_aa.value_ar;
						}
						tvdescription.setText(Html.fromHtml(strDescription));
					}

					tvdescription.setTypeface(globalconstant.face_en);
					tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_EN);

			}

		} else if (tb_aa.type.equalsIgnoreCase("address")) {

			// Address row: the script test picks the Arabic or English two-line layout, then the
			// address is split into a main line and a sub line.
			boolean isProbablyArabic = false;
			if (globalconstant.isEnglishLanguage) {
				isProbablyArabic = isProbablyArabic(tb_aa.value_en);
			} else {
				isProbablyArabic = isProbablyArabic(tb_aa.value_ar);
			}
			if (isProbablyArabic == true) {
				convertView = inflater.inflate(
						R.layout.clientdetailscontent_ar, null);
				ImageView imgviewIcon = (ImageView) convertView
						.findViewById(R.id.imgviewIcon_ar);
				SIBoldTextView tvDetails = (SIBoldTextView) convertView
						.findViewById(R.id.tvDetails_ar);
				SITextView tvSubDetails = (SITextView) convertView
						.findViewById(R.id.tvSubDetails_ar);
				// The address icon is hidden, although an image is still assigned, so showing it
				// again needs only a visibility change.
				imgviewIcon.setVisibility(View.GONE);
				tvDetails.setGravity(Gravity.RIGHT);
				tvSubDetails.setGravity(Gravity.RIGHT);
				imgviewIcon
						.setImageResource(R.drawable.iconaddress_normal_ar);

				String strdescription = "";
				// Unlike story, both address layouts prefer value_en, so the Arabic layout can
				// display the English text when both exist.
				if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
					// fromHtml then toString turns real br tags into newline characters, so a
					// literal "<br/>" or "<br>" survives only when the source had it
					// entity-escaped.
					strdescription = Html.fromHtml(tb_aa.value_en).toString();
				} else {
					strdescription = Html.fromHtml(tb_aa.value_ar).toString();
				}

				if (strdescription.contains("<br/>")
						|| strdescription.contains("\n")
						|| strdescription.contains("<br>")) {
					String[] data = null;
					// One separator wins, in the order "<br/>", "<br>", newline. For "Block
					// 3\nStreet 5\nKuwait", data is three pieces, and only the first two are
					// shown, as main line and sub line.
					if (strdescription.contains("<br/>")) {
						data = strdescription.split("<br/>");
					} else if (strdescription.contains("<br>")) {
						data = strdescription.split("<br>");
					} else if (strdescription.contains("\n")) {
						data = strdescription.split("\n");
					}
					// String.split drops trailing empty pieces, so "Block 3\n" yields a single
					// piece and the sub line is cleared.
					if (data.length == 1) {
						Spanned getValue0 = Html.fromHtml(data[0]);
						tvDetails.setText(Html.fromHtml(getValue0.toString()));
						tvSubDetails.setText("");
					} else {
						Spanned getValue0 = Html.fromHtml(data[0]);
						Spanned getValue1 = Html.fromHtml(data[1]);
						tvDetails.setText(Html.fromHtml(getValue0.toString()));
						tvSubDetails.setText(getValue1.toString());
					}
				} else {
					// With no separator, the whole trimmed address becomes the main line.
					tvDetails.setText(strdescription.trim());
					tvSubDetails.setText("");
				}
				tvDetails.setTypeface(globalconstant.face_ar);
				tvSubDetails.setTypeface(globalconstant.face_ar);
				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
				tvSubDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
			} else {
				// English address layout; the parsing below matches the Arabic branch, and only
				// the view ids, gravity and typefaces differ.
				convertView = inflater.inflate(R.layout.clientdetailscontent,
						null);
				ImageView imgviewIcon = (ImageView) convertView
						.findViewById(R.id.imgviewIcon);
				SIBoldTextView tvDetails = (SIBoldTextView) convertView
						.findViewById(R.id.tvDetails);
				SITextView tvSubDetails = (SITextView) convertView
						.findViewById(R.id.tvSubDetails);
				imgviewIcon.setVisibility(View.GONE);
				tvDetails.setGravity(Gravity.LEFT);
				tvSubDetails.setGravity(Gravity.LEFT);
				imgviewIcon.setImageResource(R.drawable.iconaddress_normal);

				String strdescription = "";
				if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
					strdescription = Html.fromHtml(tb_aa.value_en).toString();
				} else {
					strdescription = Html.fromHtml(tb_aa.value_ar).toString();
				}

				if (strdescription.contains("<br/>")
						|| strdescription.contains("\n")
						|| strdescription.contains("<br>")) {
					String[] data = null;
					if (strdescription.contains("<br/>")) {
						data = strdescription.split("<br/>");
					} else if (strdescription.contains("<br>")) {
						data = strdescription.split("<br>");
					} else if (strdescription.contains("\n")) {
						data = strdescription.split("\n");
					}
					if (data.length == 1) {
						Spanned getValue0 = Html.fromHtml(data[0]);
						tvDetails.setText(Html.fromHtml(getValue0.toString()));
						tvSubDetails.setText("");
					} else {
						Spanned getValue0 = Html.fromHtml(data[0]);
						Spanned getValue1 = Html.fromHtml(data[1]);
						tvDetails.setText(Html.fromHtml(getValue0.toString()));
						tvSubDetails.setText(getValue1.toString());
					}
				} else {
					tvDetails.setText(strdescription.trim());
					tvSubDetails.setText("");
				}

				// The main line uses the bold English face at the large size, the sub line the
				// regular face at the normal size.
				tvDetails.setTypeface(globalconstant.facebold_en);
				tvSubDetails.setTypeface(globalconstant.face_en);
				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
				tvSubDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			}

		} else if (tb_aa.type.equalsIgnoreCase("duration")) {

			// Duration row: the clock icon is shown and the bold title view is hidden, so only the
			// sub-details view carries the text.
			boolean isProbablyArabic = false;
			if (globalconstant.isEnglishLanguage) {
				isProbablyArabic = isProbablyArabic(tb_aa.value_en);
			} else {
				isProbablyArabic = isProbablyArabic(tb_aa.value_ar);
			}
			if (isProbablyArabic == true) {
				convertView = inflater.inflate(
						R.layout.clientdetailscontent_ar, null);
				ImageView imgviewIcon = (ImageView) convertView
						.findViewById(R.id.imgviewIcon_ar);
				imgviewIcon.setImageResource(R.drawable.icon_new_clock);
				imgviewIcon.setVisibility(View.VISIBLE);
				SIBoldTextView tvDetailsTitle = (SIBoldTextView) convertView
						.findViewById(R.id.tvDetails_ar);
				SITextView tvDetails = (SITextView) convertView
						.findViewById(R.id.tvSubDetails_ar);
				tvDetails.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				tvDetailsTitle.setVisibility(View.GONE);

				// Arabic text gets 10dp padding on its right edge; if only value_en exists, the
				// padding moves to the left edge to suit that text.
				if (tb_aa.value_ar != null && tb_aa.value_ar.length() > 0) {
					if (tb_aa.value_ar.contains("**")) {
						// "**" marks line breaks in duration values: "Sun 10:00**Mon 12:00" is
						// shown on two lines.
						tvDetails.setText(tb_aa.value_ar.replace("**", "\n"));
					} else {
						tvDetails.setText(tb_aa.value_ar.toString());
					}
					// The title's padding is set even though the title is hidden, so making it
					// visible again needs no further layout work.
					tvDetailsTitle.setPadding(0, 0,
							globalconstant.getDp2Px(10), 0);
					tvDetails.setPadding(0, 0, globalconstant.getDp2Px(10), 0);
				} else if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
					if (tb_aa.value_en.contains("**")) {
						tvDetails.setText(tb_aa.value_en.replace("**", "\n"));
					} else {
						tvDetails.setText(tb_aa.value_en.toString());
					}
					tvDetailsTitle.setPadding(globalconstant.getDp2Px(10), 0,
							0, 0);
					tvDetails.setPadding(globalconstant.getDp2Px(10), 0, 0, 0);
				}
				tvDetailsTitle.setTypeface(globalconstant.facebold_ar);
				tvDetails.setTypeface(globalconstant.face_ar);
				tvDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
			} else {
				// English duration layout; it prefers value_en, padding on the left, and falls
				// back to value_ar padded on the right.
				convertView = inflater.inflate(R.layout.clientdetailscontent,
						null);
				ImageView imgviewIcon = (ImageView) convertView
						.findViewById(R.id.imgviewIcon);
				imgviewIcon.setImageResource(R.drawable.icon_new_clock);
				imgviewIcon.setVisibility(View.VISIBLE);
				SIBoldTextView tvDetailsTitle = (SIBoldTextView) convertView
						.findViewById(R.id.tvDetails);
				SITextView tvDetails = (SITextView) convertView
						.findViewById(R.id.tvSubDetails);
				tvDetailsTitle.setVisibility(View.GONE);
				tvDetails.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				if (tb_aa.value_en != null && tb_aa.value_en.length() > 0) {
					if (tb_aa.value_en.contains("**")) {
						tvDetails.setText(tb_aa.value_en.replace("**", "\n"));
					} else {
						tvDetails.setText(tb_aa.value_en.toString());
					}
					tvDetailsTitle.setPadding(globalconstant.getDp2Px(10), 0,
							0, 0);
					tvDetails.setPadding(globalconstant.getDp2Px(10), 0, 0, 0);
				} else if (tb_aa.value_ar != null && tb_aa.value_ar.length() > 0) {
					if (tb_aa.value_ar.contains("**")) {
						tvDetails.setText(tb_aa.value_ar.replace("**", "\n"));
					} else {
						tvDetails.setText(tb_aa.value_ar.toString());
					}
					tvDetailsTitle.setPadding(0, 0,
							globalconstant.getDp2Px(10), 0);
					tvDetails.setPadding(0, 0, globalconstant.getDp2Px(10), 0);
				}
				tvDetailsTitle.setTypeface(globalconstant.facebold_en);
				tvDetails.setTypeface(globalconstant.face_en);
				tvDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			}

		} else if (tb_aa.type.equalsIgnoreCase("image")) {
			// Image row: the picture comes from the shared bytes in
			// globalconstant.promo_image_bytearr, not from the row entry.
			convertView = inflater.inflate(R.layout.eventdetailsimage, null);
			ImageView imageclientshop = (ImageView) convertView
					.findViewById(R.id.imageclientshop);

			// A null array, or one of two bytes or fewer, is treated as no image and the view is
			// hidden.
			if (globalconstant.promo_image_bytearr != null
					&& globalconstant.promo_image_bytearr.length > 2) {
				imageclientshop.setVisibility(View.VISIBLE);

				// The decoded and scaled bitmap is cached on the entry, so later getView calls for
				// this row skip decoding.
				if (tb_aa.bitmapClientImage == null) {
					Bitmap d = BitmapFactory.decodeByteArray(
							globalconstant.promo_image_bytearr, 0,
							globalconstant.promo_image_bytearr.length);
					// Scaled to the full display width and 40% of the display height, without
					// filtering; on a 1080 by 1920 display the result is 1080 by 768 pixels.
					Bitmap bitmapOrig = Bitmap
							.createScaledBitmap(d,
									globalconstant.displayWidth,
									(globalconstant.displayheight * 40) / 100,
									false);
					tb_aa.bitmapClientImage = bitmapOrig;
					imageclientshop.setImageBitmap(tb_aa.bitmapClientImage);
				} else {
					imageclientshop.setImageBitmap(tb_aa.bitmapClientImage);
				}
			} else {
				imageclientshop.setVisibility(View.GONE);
			}

		} else if (tb_aa.type.equalsIgnoreCase("detailsTitle")) {

			// Title row: the name and location come from the event in
			// globalconstant.promo_ObjforDetails, not from this entry's values.
			if (globalconstant.isEnglishLanguage) {
				convertView = inflater.inflate(
						R.layout.row_events_title_details, null);
			} else {
				convertView = inflater.inflate(
						R.layout.row_events_title_details_ar, null);
			}

			SITextView tvEventDeI = (SITextView) convertView
					.findViewById(R.id.tvEventDeI);
			SITextView tvEventDeII = (SITextView) convertView
					.findViewById(R.id.tvEventDeII);
			SIButton btnAddCalender = (SIButton) convertView
					.findViewById(R.id.btnAddCalender);

			PromotionDetails details = globalconstant.promo_ObjforDetails;
			if (globalconstant.isEnglishLanguage) {
				tvEventDeI.setText(details.promoName_en);
				tvEventDeII.setText(details.promoLocation_en);
				btnAddCalender.setText("+ Add to calendar");
				tvEventDeI.setTypeface(globalconstant.facebold_en);
				tvEventDeII.setTypeface(globalconstant.face_en);
				btnAddCalender.setTypeface(globalconstant.face_en);
				tvEventDeI.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
				tvEventDeII.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
				btnAddCalender.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			} else {

				String strFirstLetter = String
						.valueOf(details.promoName_ar.charAt(0));
				if (details.promoName_ar.startsWith(strFirstLetter)) {

					tvEventDeI.setTypeface(globalconstant.facebold_en);
					tvEventDeI.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);
				} else {

					tvEventDeI.setTypeface(globalconstant.face_en);
					tvEventDeI.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_AR);
				}

				// The Arabic name and location are shown with the Arabic regular face for the
				// location and the calendar button.
				tvEventDeI.setText(details.promoName_ar);
				tvEventDeII.setText(details.promoLocation_ar);
				btnAddCalender.setText("+ أضف إلى الرزنامة");

				tvEventDeII.setTypeface(globalconstant.face_ar);
				btnAddCalender.setTypeface(globalconstant.face_ar);
				tvEventDeII.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
				btnAddCalender.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);

			}
			// Opens the calendar screen as a child of the tab group; getParent of
			// globalconstant.context has to be a TabGroupActivity or the cast throws.
			btnAddCalender.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent map = new Intent(activity,
							AddToCalenderActivity.class);
					((TabGroupActivity) globalconstant.context.getParent())
							.startChildActivity("addtocalender", map);
				}
			});

		}

		// Checked separately from the chain above and the chain below, so a divider entry gets its
		// plain layout in either language.
		if (tb_aa.type.equalsIgnoreCase("divider_getview")) {
			convertView = inflater.inflate(R.layout.row_divider_view, null);
		}

		// Second chain: these row types have separate English and Arabic layouts and resources.
		if (globalconstant.isEnglishLanguage) {

			// Map row: the image view is sized before the thumbnail arrives, so the row keeps its
			// height while the download runs.
			if (tb_aa.type.equalsIgnoreCase("map")) {
				convertView = inflater.inflate(R.layout.clientdetails_mapview,
						null);

				final ImageView imgMapView = (ImageView) convertView
						.findViewById(R.id.imgMapView);
				final ProgressBar progressBarmap = (ProgressBar) convertView
						.findViewById(R.id.progressBarmap);

				imgMapView.getLayoutParams().width = globalconstant.displayWidth;
				// Integer arithmetic: 30% of a 1920-pixel display height is 576 pixels, the same
				// height requested from the thumbnail service below.
				imgMapView.getLayoutParams().height = (globalconstant.displayheight * 30) / 100;
				// A cached thumbnail is reused; otherwise one is fetched only when the network is
				// up, and without a network the row stays empty with no retry until getView runs
				// again.
				if (bitmapMap == null) {
					if (globalconstant.isNetworkAvailable(activity
							.getApplicationContext())) {
						// From API 11, executeOnExecutor with the thread pool lets this task run
						// alongside other AsyncTasks; the else branch uses plain execute for older
						// releases.
						if (Build.VERSION.SDK_INT >= 11) {
							new AsyncTask<Void, Void, Void>() {

								@Override
								protected void onPreExecute() {
									super.onPreExecute();
									progressBarmap.setVisibility(View.VISIBLE);
								}

								@Override
								protected Void doInBackground(Void... arg0) {
									// The coordinates are parsed from the entry's strings and
									// rejoined as "lat,lng" for the thumbnail call; "29.37" and
									// "47.97" become "29.37,47.97".
									double destLatitude = Double
											.valueOf(tb_aa.latitude);
									double destLongitude = Double
											.valueOf(tb_aa.longitude);
									// The result is stored in the shared field rather than
									// returned, so any other map row built afterwards shows it
									// without a new download.
									bitmapMap = UrbanMoonApplication
											.getGoogleMapThumbnailWithSingleLocation(
													activity,
													destLatitude
															+ ","
															+ destLongitude,
													deviceWidth,
													(globalconstant.displayheight * 30) / 100);
									return null;
								}

								// Runs on the UI thread: it hides the spinner and shows the
								// thumbnail only when the download produced one, leaving the view
								// empty otherwise.
								protected void onPostExecute(Void result) {
									super.onPostExecute(null);

									progressBarmap
											.setVisibility(View.GONE);

									if (bitmapMap != null) {
										imgMapView.setImageBitmap(bitmapMap);
									}
								}

							}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncTask<Void, Void, Void>() {

								@Override
								protected void onPreExecute() {
									super.onPreExecute();
									progressBarmap.setVisibility(View.VISIBLE);
								}

								@Override
								protected Void doInBackground(Void... arg0) {
									double destLatitude = Double
											.valueOf(tb_aa.latitude);
									double destLongitude = Double
											.valueOf(tb_aa.longitude);
									bitmapMap = UrbanMoonApplication
											.getGoogleMapThumbnailWithSingleLocation(
													activity,
													destLatitude
															+ ","
															+ destLongitude,
													deviceWidth,
													(globalconstant.displayheight * 30) / 100);
									return null;
								}

								protected void onPostExecute(Void result) {
									super.onPostExecute(null);

									progressBarmap
											.setVisibility(View.GONE);

									if (bitmapMap != null) {
										imgMapView.setImageBitmap(bitmapMap);
									}
								}

							}.execute();
						}
					}
				} else {
					imgMapView.setImageBitmap(bitmapMap);
				}
			} else if (tb_aa.type.equalsIgnoreCase("client")) {

				// Client row in English: the entry's English value in the large English face.
				convertView = inflater.inflate(R.layout.eventdetailsaddevent,
						null);

				SITextView tvevent = (SITextView) convertView
						.findViewById(R.id.tvevent);
				tvevent.setText(tb_aa.value_en);
				tvevent.setTypeface(globalconstant.face_en);
				tvevent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);

			} else if (tb_aa.type.equalsIgnoreCase("blankheader")) {

				// Blank header: the text is cleared and the path background removed, so the row is
				// empty space of the layout's height.
				convertView = inflater.inflate(R.layout.eventdetailsheader,
						null);
				convertView.setOnClickListener(null);

				final SITextView tvheader = (SITextView) convertView
						.findViewById(R.id.tveventlisttv);
				LinearLayout linfortvpath = (LinearLayout) convertView
						.findViewById(R.id.linfortvpath);
				linfortvpath.setBackgroundDrawable(null);
				tvheader.setGravity(Gravity.RIGHT);
				
					tvheader.setText("");
					tvheader.setTypeface(globalconstant.face_en);
					tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);

			} else if (tb_aa.type.equalsIgnoreCase("cws")) {
				// Action row with call, web, share and favourite buttons; the favourite layout is
				// always hidden here.
				convertView = inflater.inflate(R.layout.row_call_web_forwd_fav_en,
						null);

				final LinearLayout llCallLayout = (LinearLayout) convertView
						.findViewById(R.id.llCallLayout);
				final LinearLayout llWebLayout = (LinearLayout) convertView
						.findViewById(R.id.llWebLayout);
				LinearLayout llShareLayout = (LinearLayout) convertView
						.findViewById(R.id.llShareLayout);
				LinearLayout llFavLayout = (LinearLayout) convertView
						.findViewById(R.id.llFavLayout);

				final ImageView imgCall = (ImageView) convertView
						.findViewById(R.id.imgCall);
				final ImageView imgWWW = (ImageView) convertView
						.findViewById(R.id.imgWWW);
				final ImageView imgForward = (ImageView) convertView
						.findViewById(R.id.imgForward);
				final ImageView imgFav = (ImageView) convertView
						.findViewById(R.id.imgFav);

				llFavLayout.setVisibility(View.GONE);

				// The call and web groups show only when EventDetailsActivity has at least one
				// English phone or link entry; the share group is always left visible.
				if (EventDetailsActivity.listCallVoEn.size() > 0) {
					llCallLayout.setVisibility(View.VISIBLE);
				} else {
					llCallLayout.setVisibility(View.GONE);
				}
				if (EventDetailsActivity.listWebLinkVoEn.size() > 0) {
					llWebLayout.setVisibility(View.VISIBLE);
				} else {
					llWebLayout.setVisibility(View.GONE);
				}
				// Reads the phone list at click time, not when the row is built, so the dialog
				// reflects the list as it is when tapped.
				imgCall.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final int intSizeCall = EventDetailsActivity.listCallVoEn
								.size();

						// A single number is dialled at once with no picker dialog; two or more
						// numbers open the dialog built below.
						if (intSizeCall == 1) {

							final CallVo callVo = EventDetailsActivity.listCallVoEn
									.get(0);

							// Analytics: Flurry only when globalconstant.isFlurry is set, Google
							// Analytics on every tap, both tagged with the event's English name.
							if (globalconstant.isFlurry) {
								HashMap<String, String> hashaAllcall = new HashMap<String, String>();
								hashaAllcall
										.put("Event Name",
												globalconstant.promo_ObjforDetails.promoName_en);

								FlurryAgent.logEvent("Events_Phone",
										hashaAllcall);
							}

							UrbanMoonApplication.googleAnalyticsHashLog(
									"Events_Phone", "Event Name",
									globalconstant.promo_ObjforDetails.promoName_en,
									null);

							try {
								// CALL_PHONE is checked before ACTION_CALL, because starting a
								// direct call without that permission throws.
								int permissionCheck = ContextCompat
										.checkSelfPermission(
												globalconstant.conActivity,
												Manifest.permission.CALL_PHONE);
								if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
									final String contact = callVo.value;

									Intent call1 = new Intent(Intent.ACTION_CALL,
											Uri.parse("tel:" + contact));
									globalconstant.flagforanimation = false;
									activity.startActivity(call1);
								} else {

									// Rescode "1" contains no "0", so the OK button won't finish
									// the screen; with no button and the timer flag set, the
									// message closes itself after three seconds.
									openMessageDialog(
											"Permission not granted. Please allow CALL permission to application.",
											"1", false, true, false);
								}
							} catch (Exception e) {
								// Any exception while checking or dialling is printed and
								// swallowed, and the click ends without further feedback.
								e.printStackTrace();
							}
							return;
						}
						// The picker dialog is created on the parent activity of the hosting
						// activity, not on the adapter's activity itself.
						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						// The dialog is 70% of the display width in integer pixels: 1080 gives
						// 756.
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						// Clears any placeholder children from the layout before one row per phone
						// entry is added.
						linCallView.removeAllViews();
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);

						tvCallTitle.setGravity(Gravity.CENTER);
						tvCallTitle.setTypeface(globalconstant.face_en);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_EN);
						for (int i = 0; i < intSizeCall; i++) {
							final CallVo callVo = EventDetailsActivity.listCallVoEn
									.get(i);

							View viewCall = inflater.inflate(
									R.layout.call_view, null);
							SITextView tvCallView = (SITextView) viewCall
									.findViewById(R.id.tvCallView);
							tvCallTitle.setTypeface(globalconstant.face_en);
							tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_EN);
							// A missing name, or the literal text "null", falls back to the
							// telephone label and a 1-based index, so the second unnamed entry
							// reads "Telephone 2" if that is the label's text.
							if (callVo.name == null
									|| callVo.name.equalsIgnoreCase("null")) {
								tvCallView
										.setText(activity
												.getString(R.string.telephone_en)
												+ " " + (i + 1));
							} else {
								tvCallView.setText(callVo.name);
							}
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									if (globalconstant.isFlurry) {
										HashMap<String, String> hashaAllcall = new HashMap<String, String>();
										hashaAllcall
												.put("Event Name",
														globalconstant.promo_ObjforDetails.promoName_en);

										FlurryAgent.logEvent("Events_Phone",
												hashaAllcall);
									}

									UrbanMoonApplication.googleAnalyticsHashLog(
											"Events_Phone", "Event Name",
											globalconstant.promo_ObjforDetails.promoName_en,
											null);

									try {
										int permissionCheck = ContextCompat
												.checkSelfPermission(
														globalconstant.conActivity,
														Manifest.permission.CALL_PHONE);
										if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
											final String contact = callVo.value;

											Intent call1 = new Intent(
													Intent.ACTION_CALL,
													Uri.parse("tel:" + contact));
											globalconstant.flagforanimation = false;
											activity.startActivity(call1);
										} else {
											openMessageDialog(
													"Permission not granted. Please allow CALL permission to application.",
													"1", false, true, false);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									// The dialog closes after the call attempt whether or not the
									// permission was granted.
									dialog.dismiss();
								}

							});

							linCallView.addView(viewCall);
						}
						dialog.show();
					}
				});

				// Share offers two fixed choices; the label tapped picks SMS or email, and the
				// dialog is reused from the call picker layout with a new title and icon.
				imgForward.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final List<String> listShare = new ArrayList<String>();
						listShare.add("Message");
						listShare.add("Mail");

						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						linCallView.removeAllViews();
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);
						tvCallTitle.setGravity(Gravity.CENTER);
						tvCallTitle.setTypeface(globalconstant.face_en);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_EN);
						ImageView imgCall = (ImageView) dialog
								.findViewById(R.id.imgCall);
						tvCallTitle.setText("Share");
						imgCall.setImageResource(R.drawable.icon_new_share_i);
						for (int i = 0; i < listShare.size(); i++) {
							final String callVo = listShare.get(i);

							View viewCall = inflater.inflate(
									R.layout.call_view, null);
							SITextView tvCallView = (SITextView) viewCall
									.findViewById(R.id.tvCallView);
							tvCallTitle.setTypeface(globalconstant.face_en);
							tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_EN);
							tvCallView.setText(callVo);
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// The English labels are compared with a literal "Message", so
									// any other label, here "Mail", goes to mailPressed.
									if (callVo.equalsIgnoreCase("Message")) {
										txtBtnsender();
									} else {
										mailPressed();
									}

									dialog.dismiss();
								}

							});

							linCallView.addView(viewCall);
						}
						dialog.show();
					}
				});
				// Website button: one link opens the in-app web view at once; several links open a
				// picker that lists their URLs.
				imgWWW.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final int intSizeCall = EventDetailsActivity.listWebLinkVoEn
								.size();

						if (intSizeCall == 1) {

							final WebLinkVo callVo = EventDetailsActivity.listWebLinkVoEn
									.get(0);

							if (globalconstant.isFlurry) {
								HashMap<String, String> hashaAllcall = new HashMap<String, String>();
								hashaAllcall
										.put("Client Name",
												globalconstant.promo_ObjforDetails.promoName_en);

								FlurryAgent.logEvent("Client_Websites",
										hashaAllcall);
							}

							// The web view's titles and URL are handed over through globalconstant
							// fields, so they have to be set before startChildActivity runs.
							globalconstant.strWebViewTitleEn = globalconstant.promo_ObjforDetails.promoName_en;
							globalconstant.strWebViewTitleAr = globalconstant.promo_ObjforDetails.promoName_ar;
							UrbanMoonApplication.googleAnalyticsHashLog(
									"Client_Websites", "Client Name",
									globalconstant.promo_ObjforDetails.promoName_en,
									null);

							Intent map = new Intent(
									globalconstant.context.getParent(),
									ClientWebView.class);
							// The target address goes through globalconstant.url rather than as an
							// extra on the intent.
							globalconstant.url = callVo.value;
							globalconstant.flagforanimation = false;
							((TabGroupActivity) globalconstant.context
									.getParent()).startChildActivity("Home",
									map);
							return;
						}
						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);
						ImageView imgCall = (ImageView) dialog
								.findViewById(R.id.imgCall);
						linCallView.removeAllViews();
						tvCallTitle.setGravity(Gravity.CENTER);
						tvCallTitle.setTypeface(globalconstant.facebold_en);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_EN);
						tvCallTitle.setText("WWW");
						imgCall.setImageResource(R.drawable.icon_new_web_i);
						for (int i = 0; i < intSizeCall; i++) {
							final WebLinkVo callVo = EventDetailsActivity.listWebLinkVoEn
									.get(i);

							View viewWWW = inflater.inflate(R.layout.call_view,
									null);
							TextView tvCallView = (TextView) viewWWW
									.findViewById(R.id.tvCallView);
							// Each picker row shows the raw link value, as the links carry no
							// display name.
							tvCallView.setText(callVo.value);
							tvCallView.setTypeface(globalconstant.facebold_en);
							tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_EN);
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									if (globalconstant.isFlurry) {
										HashMap<String, String> hashaAllcall = new HashMap<String, String>();
										hashaAllcall
												.put("Client Name",
														globalconstant.promo_ObjforDetails.promoName_en);

										FlurryAgent.logEvent("Client_Websites",
												hashaAllcall);
									}

									globalconstant.strWebViewTitleEn = globalconstant.promo_ObjforDetails.promoName_en;
									globalconstant.strWebViewTitleAr = globalconstant.promo_ObjforDetails.promoName_ar;
									UrbanMoonApplication
											.googleAnalyticsHashLog(
													"Client_Websites",
													"Client Name",
													globalconstant.promo_ObjforDetails.promoName_en,
													null);

									Intent map = new Intent(
											globalconstant.context.getParent(),
											ClientWebView.class);
									globalconstant.url = callVo.value;
									globalconstant.flagforanimation = false;
									((TabGroupActivity) globalconstant.context
											.getParent()).startChildActivity(
											"Home", map);
								
										dialog.dismiss();

								}

							});

							linCallView.addView(viewWWW);
						}
						dialog.show();
					}
				});

			} else if (tb_aa.type.equalsIgnoreCase("moreinfo")) {
				// More-info row: the entry's name is the bold title and value_en the body.
				convertView = inflater.inflate(R.layout.more_infor_en, null);

				SIBoldTextView tvMoreInfoTitle = (SIBoldTextView) convertView
						.findViewById(R.id.tvMoreInfoTitle);
				SITextView tvMoreInfoValue = (SITextView) convertView
						.findViewById(R.id.tvMoreInfoValue);

				tvMoreInfoTitle.setText(tb_aa.name);
				tvMoreInfoValue.setText(tb_aa.value_en);

				tvMoreInfoTitle.setTypeface(globalconstant.facebold_en);
				tvMoreInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_EN);
				tvMoreInfoValue.setTypeface(globalconstant.face_en);
				tvMoreInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_EN);
			}

		} else {

			// Arabic map row; it shares bitmapMap with the English branch, so a thumbnail fetched
			// in either language is reused in the other.
			if (tb_aa.type.equalsIgnoreCase("map")) {
				convertView = inflater.inflate(R.layout.clientdetails_mapview,
						null);

				final ImageView imgMapView = (ImageView) convertView
						.findViewById(R.id.imgMapView);

				final ProgressBar progressBarmap = (ProgressBar) convertView
						.findViewById(R.id.progressBarmap);
				imgMapView.getLayoutParams().width = globalconstant.displayWidth;
				imgMapView.getLayoutParams().height = (globalconstant.displayheight * 30) / 100;
				if (bitmapMap == null) {
					if (globalconstant.isNetworkAvailable(activity
							.getApplicationContext())) {

						if (Build.VERSION.SDK_INT >= 11) {

							new AsyncTask<Void, Void, Void>() {

								@Override
								protected void onPreExecute() {
									super.onPreExecute();
									progressBarmap.setVisibility(View.VISIBLE);
								}

								@Override
								protected Void doInBackground(Void... arg0) {
									double destLatitude = Double
											.valueOf(tb_aa.latitude);
									double destLongitude = Double
											.valueOf(tb_aa.longitude);
									bitmapMap = UrbanMoonApplication
											.getGoogleMapThumbnailWithSingleLocation(
													activity,
													destLatitude
															+ ","
															+ destLongitude,
													deviceWidth,
													(globalconstant.displayheight * 30) / 100);
									return null;
								}

								protected void onPostExecute(Void result) {
									super.onPostExecute(null);
									progressBarmap.setVisibility(View.GONE);

									if (bitmapMap != null) {
										imgMapView.setImageBitmap(bitmapMap);
									}
								}

							}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncTask<Void, Void, Void>() {

								@Override
								protected void onPreExecute() {
									super.onPreExecute();
									progressBarmap.setVisibility(View.VISIBLE);
								}

								@Override
								protected Void doInBackground(Void... arg0) {
									double destLatitude = Double
											.valueOf(tb_aa.latitude);
									double destLongitude = Double
											.valueOf(tb_aa.longitude);
									bitmapMap = UrbanMoonApplication
											.getGoogleMapThumbnailWithSingleLocation(
													activity,
													destLatitude
															+ ","
															+ destLongitude,
													deviceWidth,
													(globalconstant.displayheight * 30) / 100);
									return null;
								}

								protected void onPostExecute(Void result) {
									super.onPostExecute(null);
									progressBarmap.setVisibility(View.GONE);

									if (bitmapMap != null) {
										imgMapView.setImageBitmap(bitmapMap);
									}
								}

							}.execute();
						}
					}
				} else {
					imgMapView.setImageBitmap(bitmapMap);
				}
			} else if (tb_aa.type.equalsIgnoreCase("client")) {

				// Client row in Arabic: value_ar in the large Arabic face, with the Arabic variant
				// of the layout.
				convertView = inflater.inflate(R.layout.eventdetailsaddevent_ar,
						null);

				TextView tvevent = (TextView) convertView
						.findViewById(R.id.tvevent);
				tvevent.setText(tb_aa.value_ar);
				tvevent.setTypeface(globalconstant.face_ar);
				tvevent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);

			} else if (tb_aa.type.equalsIgnoreCase("blankheader")) {

				// Arabic blank header, left-aligned with the Arabic face; like the English one it
				// shows no text.
				convertView = inflater.inflate(R.layout.eventdetailsheader,
						null);
				convertView.setOnClickListener(null);

				final TextView tvheader = (TextView) convertView
						.findViewById(R.id.tveventlisttv);
				LinearLayout linfortvpath = (LinearLayout) convertView
						.findViewById(R.id.linfortvpath);
				linfortvpath.setBackgroundDrawable(null);
				tvheader.setGravity(Gravity.LEFT);
				
					tvheader.setText("");
					tvheader.setTypeface(globalconstant.face_ar);
					tvheader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);

			} else if (tb_aa.type.equalsIgnoreCase("cws")) {
				// Arabic action row; it mirrors the English one but reads the Arabic phone and
				// link lists and the Arabic string resources.
				convertView = inflater.inflate(R.layout.row_call_web_forwd_fav_ar,
						null);

				final LinearLayout llCallLayout = (LinearLayout) convertView
						.findViewById(R.id.llCallLayout);
				final LinearLayout llWebLayout = (LinearLayout) convertView
						.findViewById(R.id.llWebLayout);
				LinearLayout llShareLayout = (LinearLayout) convertView
						.findViewById(R.id.llShareLayout);
				LinearLayout llFavLayout = (LinearLayout) convertView
						.findViewById(R.id.llFavLayout);

				final ImageView imgCall = (ImageView) convertView
						.findViewById(R.id.imgCall);
				final ImageView imgWWW = (ImageView) convertView
						.findViewById(R.id.imgWWW);
				final ImageView imgForward = (ImageView) convertView
						.findViewById(R.id.imgForward);
				final ImageView imgFav = (ImageView) convertView
						.findViewById(R.id.imgFav);

				llFavLayout.setVisibility(View.GONE);

				// The visibility of the call and web groups follows the Arabic lists, which can
				// differ in size from the English ones.
				if (EventDetailsActivity.listCallVoAr.size() > 0) {
					llCallLayout.setVisibility(View.VISIBLE);
				} else {
					llCallLayout.setVisibility(View.GONE);
				}
				if (EventDetailsActivity.listWebLinkVoAr.size() > 0) {
					llWebLayout.setVisibility(View.VISIBLE);
				} else {
					llWebLayout.setVisibility(View.GONE);
				}
				imgCall.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final int intSizeCall = EventDetailsActivity.listCallVoAr
								.size();

						if (intSizeCall == 1) {

							final CallVo callVo = EventDetailsActivity.listCallVoAr
									.get(0);

							if (globalconstant.isFlurry) {
								HashMap<String, String> hashaAllcall = new HashMap<String, String>();
								// Analytics stay keyed by the English event name even in Arabic
								// mode, so events from both languages group under one name.
								hashaAllcall
										.put("Event Name",
												globalconstant.promo_ObjforDetails.promoName_en);

								FlurryAgent.logEvent("Events_Phone",
										hashaAllcall);
							}

							UrbanMoonApplication.googleAnalyticsHashLog(
									"Events_Phone", "Event Name",
									globalconstant.promo_ObjforDetails.promoName_en,
									null);
							try {
								int permissionCheck = ContextCompat
										.checkSelfPermission(
												globalconstant.conActivity,
												Manifest.permission.CALL_PHONE);
								if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
									final String contact = callVo.value;

									Intent call1 = new Intent(Intent.ACTION_CALL,
											Uri.parse("tel:" + contact));
									globalconstant.flagforanimation = false;
									activity.startActivity(call1);

								} else {
									openMessageDialog(
											"Permission not granted. Please allow CALL permission to application.",
											"1", false, true, false);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return;
						}
						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);
						linCallView.removeAllViews();
						tvCallTitle.setGravity(Gravity.CENTER);
						// The Arabic picker takes its title from a string resource, where the
						// English one keeps the layout's own title.
						tvCallTitle.setText(activity.getString(R.string.call_ar));
						tvCallTitle.setTypeface(globalconstant.face_ar);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_AR);
						for (int i = 0; i < intSizeCall; i++) {
							final CallVo callVo = EventDetailsActivity.listCallVoAr
									.get(i);

							View viewCall = inflater.inflate(
									R.layout.call_view, null);
							TextView tvCallView = (TextView) viewCall
									.findViewById(R.id.tvCallView);
							tvCallView.setTypeface(globalconstant.face_ar);
							tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_AR);
							// Unnamed Arabic entries fall back to the Arabic telephone label and a
							// 1-based index.
							if (callVo.name == null
									|| callVo.name.equalsIgnoreCase("null")) {
								tvCallView
										.setText(activity
												.getString(R.string.telephone_ar)
												+ " " + (i + 1));
							} else {
								tvCallView.setText(callVo.name);
							}
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (globalconstant.isFlurry) {
										HashMap<String, String> hashaAllcall = new HashMap<String, String>();
										hashaAllcall
												.put("Event Name",
														globalconstant.promo_ObjforDetails.promoName_en);

										FlurryAgent.logEvent("Events_Phone",
												hashaAllcall);
									}

									UrbanMoonApplication.googleAnalyticsHashLog(
											"Events_Phone", "Event Name",
											globalconstant.promo_ObjforDetails.promoName_en,
											null);
									try {
										int permissionCheck = ContextCompat
												.checkSelfPermission(
														globalconstant.conActivity,
														Manifest.permission.CALL_PHONE);
										if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
											final String contact = callVo.value;

											Intent call1 = new Intent(
													Intent.ACTION_CALL,
													Uri.parse("tel:" + contact));
											globalconstant.flagforanimation = false;
											activity.startActivity(call1);
										} else {
											openMessageDialog(
													"Permission not granted. Please allow CALL permission to application.",
													"1", false, true, false);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									dialog.dismiss();
								}

							});

							linCallView.addView(viewCall);
						}
						dialog.show();
					}
				});

				imgForward.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						final List<String> listShare = new ArrayList<String>();
						// The choices come from resources, and the click handler compares against
						// the same Message resource, so label and test always match.
						listShare.add(activity.getString(R.string.Message));
						listShare.add(activity.getString(R.string.Mail));

						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						linCallView.removeAllViews();
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);
						tvCallTitle.setGravity(Gravity.CENTER);
						tvCallTitle.setTypeface(globalconstant.face_ar);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_AR);
						ImageView imgCall = (ImageView) dialog
								.findViewById(R.id.imgCall);
						tvCallTitle.setText(activity.getString(R.string.Share));
						imgCall.setImageResource(R.drawable.icon_new_share_i);
						for (int i = 0; i < listShare.size(); i++) {
							final String callVo = listShare.get(i);

							View viewCall = inflater.inflate(
									R.layout.call_view, null);
							TextView tvCallView = (TextView) viewCall
									.findViewById(R.id.tvCallView);
							tvCallView.setText(callVo);
							tvCallView.setTypeface(globalconstant.face_ar);
							tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_AR);
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									// A tap on anything other than the Message label, here the
									// Mail label, sends an email.
									if (callVo.equalsIgnoreCase(activity
											.getString(R.string.Message))) {
										txtBtnsender();
									} else {
										mailPressed();
									}

									dialog.dismiss();
								}

							});

							linCallView.addView(viewCall);
						}
						dialog.show();
					}
				});
				imgWWW.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Arabic website button; it reads listWebLinkVoAr but sets both the
						// English and Arabic web view titles, as the English branch does.
						final int intSizeCall = EventDetailsActivity.listWebLinkVoAr
								.size();

						if (intSizeCall == 1) {

							final WebLinkVo callVo = EventDetailsActivity.listWebLinkVoAr
									.get(0);

							if (globalconstant.isFlurry) {
								HashMap<String, String> hashaAllcall = new HashMap<String, String>();
								hashaAllcall
										.put("Client Name",
												globalconstant.promo_ObjforDetails.promoName_en);

								FlurryAgent.logEvent("Client_Websites",
										hashaAllcall);
							}

							globalconstant.strWebViewTitleEn = globalconstant.promo_ObjforDetails.promoName_en;
							globalconstant.strWebViewTitleAr = globalconstant.promo_ObjforDetails.promoName_ar;
							UrbanMoonApplication.googleAnalyticsHashLog(
									"Client_Websites", "Client Name",
									globalconstant.promo_ObjforDetails.promoName_en,
									null);

							Intent map = new Intent(
									globalconstant.context.getParent(),
									ClientWebView.class);
							globalconstant.url = callVo.value;
							globalconstant.flagforanimation = false;
							((TabGroupActivity) globalconstant.context
									.getParent()).startChildActivity("Home",
									map);
							return;
						}
						final Dialog dialog = new Dialog(
								activity.getParent());

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_call);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(
								globalconstant.displayWidth * 70 / 100,
								LayoutParams.WRAP_CONTENT);
						dialog.setCancelable(true);
						dialog.setCanceledOnTouchOutside(true);
						dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

						LinearLayout linCallView = (LinearLayout) dialog
								.findViewById(R.id.linCallView);
						linCallView.removeAllViews();
						SITextView tvCallTitle = (SITextView) dialog
								.findViewById(R.id.tvCallTitle);
						tvCallTitle.setGravity(Gravity.CENTER);
						tvCallTitle.setTypeface(globalconstant.face_ar);
						tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								globalconstant.TXT_LARGE_AR);
						ImageView imgCall = (ImageView) dialog
								.findViewById(R.id.imgCall);
						tvCallTitle.setText(activity.getString(R.string.WWW));
						imgCall.setImageResource(R.drawable.icon_new_web_i);
						for (int i = 0; i < intSizeCall; i++) {
							final WebLinkVo callVo = EventDetailsActivity.listWebLinkVoAr
									.get(i);

							View viewWWW = inflater.inflate(R.layout.call_view,
									null);
							TextView tvCallView = (TextView) viewWWW
									.findViewById(R.id.tvCallView);
							// As in English, each row shows the link's raw value.
							tvCallView.setText(callVo.value);

							tvCallTitle.setTypeface(globalconstant.face_ar);
							tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_LARGE_AR);
							tvCallView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {

									if (globalconstant.isFlurry) {
										HashMap<String, String> hashaAllcall = new HashMap<String, String>();
										hashaAllcall
												.put("Client Name",
														globalconstant.promo_ObjforDetails.promoName_en);

										FlurryAgent.logEvent("Client_Websites",
												hashaAllcall);
									}

									globalconstant.strWebViewTitleEn = globalconstant.promo_ObjforDetails.promoName_en;
									globalconstant.strWebViewTitleAr = globalconstant.promo_ObjforDetails.promoName_ar;
									UrbanMoonApplication
											.googleAnalyticsHashLog(
													"Client_Websites",
													"Client Name",
													globalconstant.promo_ObjforDetails.promoName_en,
													null);

									Intent map = new Intent(
											globalconstant.context.getParent(),
											ClientWebView.class);
									globalconstant.url = callVo.value;
									globalconstant.flagforanimation = false;
									((TabGroupActivity) globalconstant.context
											.getParent()).startChildActivity(
											"Home", map);
									dialog.dismiss();
								}

							});

							linCallView.addView(viewWWW);
						}
						dialog.show();
					}
				});

			} else if (tb_aa.type.equalsIgnoreCase("moreinfo")) {
				// Arabic more-info row: the title uses the regular Arabic face rather than a bold
				// one, and the body shows value_ar.
				convertView = inflater.inflate(R.layout.more_infor_ar, null);

				SIBoldTextView tvMoreInfoTitle = (SIBoldTextView) convertView
						.findViewById(R.id.tvMoreInfoTitle);
				SITextView tvMoreInfoValue = (SITextView) convertView
						.findViewById(R.id.tvMoreInfoValue);

				tvMoreInfoTitle.setText(tb_aa.name);
				tvMoreInfoValue.setText(tb_aa.value_ar);

				tvMoreInfoTitle.setTypeface(globalconstant.face_ar);
				tvMoreInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_LARGE_AR);
				tvMoreInfoValue.setTypeface(globalconstant.face_ar);
				tvMoreInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						globalconstant.TXT_NORMAL_AR);
			}
		}

		// For a type no branch recognises, this is the original convertView, possibly a recycled
		// row of another type or null.
		return convertView;

	}

	/**
	 * Builds a plain-text SMS about the current event and passes it to globalconstant.sentSMS.
	 * Lines are name and phones, then address, then a map link, then a footer; only the name and
	 * address language change with the UI language.
	 */
	private void txtBtnsender() {

		if (globalconstant.isEnglishLanguage) {
			StringBuffer strContact = new StringBuffer();
			// Only the contact block is guarded for a missing event; the address and coordinate
			// lines below read promo_ObjforDetails without that guard.
			if (globalconstant.promo_ObjforDetails != null) {

				if (globalconstant.promo_ObjforDetails.promoName_en != null) {
					// Name "Expo" with phone "1234" gives "Expo:1234\n"; a second phone follows on
					// its own line.
					strContact.append(globalconstant.promo_ObjforDetails.promoName_en
							+ ":");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber1 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber1
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber1
									+ "\n");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber2 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber2
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber2
									+ "\n");
				}
			}

			StringBuffer emailBody = new StringBuffer();

			// The contact block starts on a new line only if it has content, so an event with no
			// name and no phones adds nothing here.
			if (strContact.length() > 0) {
				emailBody.append("\n" + strContact);
			}

			if (globalconstant.promo_ObjforDetails.promoAddress_en != null
					&& globalconstant.promo_ObjforDetails.promoAddress_en
							.length() > 0) {
				emailBody
						.append("\n"
								+ globalconstant.promo_ObjforDetails.promoAddress_en);
			}

			// The map line is skipped when either coordinate string is exactly "0.0"; a value such
			// as "0" or "0.00" does not match and still yields a link.
			if (!(globalconstant.promo_ObjforDetails.latitude
					.equalsIgnoreCase("0.0")
					|| globalconstant.promo_ObjforDetails.longitude
							.equalsIgnoreCase("0.0"))) {
				String Destinationlatlong = globalconstant.promo_ObjforDetails.latitude
						+ ","
						+ globalconstant.promo_ObjforDetails.longitude;
				String addr = ": http://maps.google.com/?q= "
						+ Destinationlatlong;
				emailBody.append("\nMap" + addr);
			}
			emailBody.append("\nSent from Urban Moon app");

			// The finished body goes to the messaging helper with the screen as context; message
			// text for the Arabic branch is assembled the same way.
			globalconstant.sentSMS(activity, emailBody.toString());

		} else {

			// Arabic message: promoName_ar and promoAddress_ar replace the English name and
			// address, and the map line and footer stay in English.
			StringBuffer strContact = new StringBuffer();
			if (globalconstant.promo_ObjforDetails != null) {

				if (globalconstant.promo_ObjforDetails.promoName_ar != null) {
					strContact.append(globalconstant.promo_ObjforDetails.promoName_ar
							+ ":");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber1 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber1
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber1
									+ "\n");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber2 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber2
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber2
									+ "\n");
				}
			}

			StringBuffer emailBody = new StringBuffer();

			if (strContact.length() > 0) {
				emailBody.append("\n" + strContact);
			}

			if (globalconstant.promo_ObjforDetails.promoAddress_ar != null
					&& globalconstant.promo_ObjforDetails.promoAddress_ar
							.length() > 0) {
				emailBody
						.append("\n"
								+ globalconstant.promo_ObjforDetails.promoAddress_ar);
			}

			if (!(globalconstant.promo_ObjforDetails.latitude
					.equalsIgnoreCase("0.0")
					|| globalconstant.promo_ObjforDetails.longitude
							.equalsIgnoreCase("0.0"))) {
				String Destinationlatlong = globalconstant.promo_ObjforDetails.latitude
						+ ","
						+ globalconstant.promo_ObjforDetails.longitude;
				String addr = ": http://maps.google.com/?q= "
						+ Destinationlatlong;
				emailBody.append("\nMap" + addr);
			}

			emailBody.append("\nSent from Urban Moon app");

			globalconstant.sentSMS(activity, emailBody.toString());

		}

	}

	/**
	 * Builds an HTML email about the current event and offers it through a chooser of mail apps.
	 * The order is name, address, map link, telephone block, story, then download links; the
	 * subject is the event name plus " - Urban Moon".
	 */
	public void mailPressed() {

		if (globalconstant.isEnglishLanguage) {
			StringBuffer strContact = new StringBuffer();
			if (globalconstant.promo_ObjforDetails != null) {
				// The telephone block always starts with its heading and the name, so once an
				// event is present it is never empty and always lands in the body.
				strContact.append("Telephone:<br>");
				strContact.append(globalconstant.promo_ObjforDetails.promoName_en
						+ ":");
				if (globalconstant.promo_ObjforDetails.telephonenumber1 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber1
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber1
									+ "<br>");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber2 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber2
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber2
									+ "<br>");
				}
			}
			// The body is HTML, and Html.fromHtml turns it into styled text for EXTRA_TEXT, so
			// tags such as br and the Map anchor become line breaks and a link.
			StringBuffer emailBody = new StringBuffer();

			if (globalconstant.promo_ObjforDetails.promoName_en != null) {
				emailBody
						.append("<span style=\"font-size:14px;\"><strong>"
								+ globalconstant.promo_ObjforDetails.promoName_en
								+ "</strong></span>");
			}

			if (globalconstant.promo_ObjforDetails.promoAddress_en != null) {
				emailBody
						.append("<br>" + globalconstant.promo_ObjforDetails.promoAddress_en);
			}

			// As in the SMS, a coordinate equal to "0.0" drops the map link.
			if (!(globalconstant.promo_ObjforDetails.latitude
					.equalsIgnoreCase("0.0")
					|| globalconstant.promo_ObjforDetails.longitude
							.equalsIgnoreCase("0.0"))) {
				String Destinationlatlong = globalconstant.promo_ObjforDetails.latitude
						+ ","
						+ globalconstant.promo_ObjforDetails.longitude;
				// The link is wrapped in an anchor labelled Map instead of being written out in
				// full as in the SMS.
				String addr = "http://maps.google.com/?q= "
						+ Destinationlatlong;
				emailBody.append("<br><a href=\"" + addr + "\">Map</a>");
			}

			if (strContact.length() > 0) {
				emailBody.append("<br>" + strContact);
			}
			// The story is added as a new paragraph only when present; a null story adds nothing.
			if (globalconstant.promo_ObjforDetails.promoStory_en != null) {
				emailBody
						.append("<p>" + globalconstant.promo_ObjforDetails.promoStory_en);
			}
			emailBody
					.append("<p>Sent from Urban Moon-Kuwait Guide app "
							+ "<br>iPhone Download: <a href=\"http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888\">http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a>"
							+ "<br>Android Download: <a href=\"https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en\">https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en</a>");

			
			String subject = null;
			// ACTION_SENDTO with a bare "mailto:" URI matches only apps that handle mailto, which
			// keeps non-mail share targets out of the chooser.
			Intent email_intent = new Intent(android.content.Intent.ACTION_SENDTO,
					Uri.parse("mailto:"));
			if (globalconstant.promo_ObjforDetails.promoName_en != null) {
				subject = globalconstant.promo_ObjforDetails.promoName_en;
			}
			// With a null name the subject is just "Urban Moon"; with "Expo" it becomes "Expo -
			// Urban Moon".
			email_intent
					.putExtra(android.content.Intent.EXTRA_SUBJECT, subject != null ? subject + " - Urban Moon" : "Urban Moon");
			email_intent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(emailBody.toString()));
			// When no app can take the intent, the ActivityNotFoundException is caught and a toast
			// explains that no email app is installed.
			try {
				activity.startActivity(Intent.createChooser(email_intent,
						"Send mail"));

			} catch (ActivityNotFoundException e) {
				String text = "There are no email application installed.";
				globalconstant.OpenToastMsg(globalconstant.contTab, text, text);
			}
		} else {
			// Arabic email: Arabic name, address, story and telephone heading, with the same
			// structure, map link, footer and subject rule.
			StringBuffer strContact = new StringBuffer();
			if (globalconstant.promo_ObjforDetails != null) {
				strContact.append("بيانات الهاتف:<br>");
				strContact.append(globalconstant.promo_ObjforDetails.promoName_ar
						+ ":");
				if (globalconstant.promo_ObjforDetails.telephonenumber1 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber1
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber1
									+ "<br>");
				}
				if (globalconstant.promo_ObjforDetails.telephonenumber2 != null
						&& globalconstant.promo_ObjforDetails.telephonenumber2
								.length() > 0) {
					strContact
							.append(globalconstant.promo_ObjforDetails.telephonenumber2
									+ "<br>");
				}
			}
			StringBuffer emailBody = new StringBuffer();

			if (globalconstant.promo_ObjforDetails.promoName_ar != null) {
				emailBody
						.append("<span style=\"font-size:14px;\"><strong>"
								+ globalconstant.promo_ObjforDetails.promoName_ar
								+ "</strong></span>");
			}

			if (globalconstant.promo_ObjforDetails.promoAddress_ar != null) {
				emailBody.append("<br>"
						+ globalconstant.promo_ObjforDetails.promoAddress_ar);
			}

			if (!(globalconstant.promo_ObjforDetails.latitude
					.equalsIgnoreCase("0.0")
					|| globalconstant.promo_ObjforDetails.longitude
							.equalsIgnoreCase("0.0"))) {
				String Destinationlatlong = globalconstant.promo_ObjforDetails.latitude
						+ ","
						+ globalconstant.promo_ObjforDetails.longitude;
				String addr = "http://maps.google.com/?q= "
						+ Destinationlatlong;
				emailBody.append("<br><a href=\"" + addr + "\">Map</a>");
			}

			if (strContact.length() > 0) {
				emailBody.append("<br>" + strContact);
			}
			if (globalconstant.promo_ObjforDetails.promoStory_ar != null) {
				emailBody
						.append("<p>" + globalconstant.promo_ObjforDetails.promoStory_ar);
			}

			emailBody
					.append("<p>Sent from Urban Moon-Kuwait Guide app "
							+ "<br>iPhone Download: <a href=\"http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888\">http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a>"
							+ "<br>Android Download: <a href=\"https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en\">https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en</a>");

			String subject = null;
			Intent email_intent = new Intent(android.content.Intent.ACTION_SENDTO,
					Uri.parse("mailto:"));
			if (globalconstant.promo_ObjforDetails.promoName_ar != null) {
				subject = globalconstant.promo_ObjforDetails.promoName_ar;
			}
			email_intent
					.putExtra(android.content.Intent.EXTRA_SUBJECT, subject != null ? subject + " - Urban Moon" : "Urban Moon");
			email_intent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(emailBody.toString()));
			try {
				activity.startActivity(Intent.createChooser(email_intent,
						"Send mail"));

			} catch (ActivityNotFoundException e) {
				String text = "There are no email application installed.";
				globalconstant.OpenToastMsg(globalconstant.contTab, text, text);
			}

		}

	}

	/**
	 * Shows a one-message dialog, replacing any this adapter has open. Without the OK button and
	 * with need2HideByTimer set it closes itself after three seconds; a rescode containing "0"
	 * makes OK finish the current screen. isNeed2ShowProcess swaps the alert icon for a spinner.
	 */
	public void openMessageDialog(final String strmsg,
			final String rescode, boolean p_isButtonNeedToShow,
			boolean need2HideByTimer, boolean isNeed2ShowProcess) {

		// The old dialog is dismissed first so two messages never stack; the instance flag only
		// tracks dialogs this adapter showed, though customDialog itself is shared.
		if (customDialog != null && mIsDialogAlreadyDisplaying == true) {
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying = false;
		}
		// Attached to the parent of globalconstant.context, so that activity must exist when a
		// message is shown.
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(
				globalconstant.displayWidth * 70 / 100,
				LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
		SITextView tvAlertMsg = (SITextView) customDialog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog.findViewById(R.id.btnDialogOK);
		ProgressBar pbProcessBar = (ProgressBar) customDialog
				.findViewById(R.id.pbTopProgressSymbol);
		ImageView ivTopAlertSymbol = (ImageView) customDialog
				.findViewById(R.id.ivTopAlertSymbol);
		// Spinner or alert icon: exactly one of the two is visible.
		if (isNeed2ShowProcess == true) {
			pbProcessBar.setVisibility(View.VISIBLE);
			ivTopAlertSymbol.setVisibility(View.GONE);
		} else {
			pbProcessBar.setVisibility(View.GONE);
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
		}
		// The timer applies only when the OK button is hidden; a dialog with a button waits for
		// the user or a cancel tap.
		if (p_isButtonNeedToShow == false) {
			btnDialogOK.setVisibility(View.GONE);

			if (need2HideByTimer) {
				// A new Timer thread is made for each call; cancelling it inside run ends that
				// thread after its single 3000 ms task.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						timer.cancel();

						// Dismissal must happen on the UI thread, so the timer thread posts it
						// through the activity.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// Rechecking the flag skips the dismiss if the user already closed
								// the dialog, or another message replaced it before the three
								// seconds ran out.
								if (customDialog != null
										&& mIsDialogAlreadyDisplaying == true) {
									customDialog.dismiss();
									mIsDialogAlreadyDisplaying = false;
								}

							}
						});
					}
				}, 3000);
			}
		}
		// The text is set after the layout choices, so a dialog with or without the button shows
		// the same message.
		tvAlertMsg.setText(strmsg);
		if (globalconstant.isEnglishLanguage) {
			btnDialogOK.setText(globalconstant.resources.getString(R.string.ok));
			tvAlertMsg.setTypeface(globalconstant.face_en);
			btnDialogOK.setTypeface(globalconstant.face_en);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
		} else {
			btnDialogOK.setText(globalconstant.resources
					.getString(R.string.ok_ar));
			tvAlertMsg.setTypeface(globalconstant.face_ar);
			btnDialogOK.setTypeface(globalconstant.face_ar);
			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		btnDialogOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
				// Any rescode containing "0", such as "0" or "10", finishes globalconstant.context
				// after the dialog closes; "1" just closes it.
				if (rescode.contains("0")) {
					globalconstant.context.finish();
				}
			}
		});

		// The flag is set only after show, so a failed show leaves it false and the next call
		// won't try to dismiss a dialog that never appeared.
		customDialog.show();
		mIsDialogAlreadyDisplaying = true;

	}

}
