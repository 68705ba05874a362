/*
 * Shows a single-choice list of age ranges in English or Arabic and stores the chosen range in the
 * shared UrbanMoonApplication instance before closing. onCreate builds two parallel lists whose
 * entries share IDs "1" to "9" in the same order, then copies one of them into listAgeVo, the list
 * the adapter and the click listener both read. setAdapterByLanguage marks the stored selection,
 * binds a fresh AgeListAdapter and sets the language button and back arrow visibility from the
 * global flag. The two language buttons flip globalconstant.isEnglishLanguage, refill listAgeVo
 * and rebind, so the flag must change before the rebind because the adapter reads it.
 */
package com.si.urbanMoon.after_splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.AgeVo;

import java.util.ArrayList;
import java.util.HashMap;

public class SignUpAgeActivity extends HeaderFooter {
	
	/**
	 * Row to scroll to after binding, taken from the stored selection or from the last tapped row,
	 * and 0 when nothing is stored.
	 */
	private int intgetAgeIndex = 0;
	private String[] mAges_En = { "10-17", "18-24", "25-30",
			"31-35", "36-40", "41-50", "51-60", "61-70", ">70" };

	private String[] mAges_Ar = { "١٧-١٠", "٢٤-١٨", "٣٠-٢٥", "٣٥-٣١","٤٠-٣٦", "٥٠-٤١", "٦٠-٥١", "٧٠-٦١", ">٧٠" };

	private ViewGroup vg;
	private ImageButton langBtn, imgbtnchangelangArabic;

	private ImageView imgViewBackEn, imgViewBackAr;
	private TextView tvTitle, tvtitleHeader;
	
	private ListView listview;
	 private Tracker mGaTracker;
	 private GoogleAnalytics mGaInstance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The lookup runs after super.onCreate, so it searches the content view that call set up;
		// the language-specific layout is then inflated into this container.
		vg = (ViewGroup) findViewById(R.id.lldata);
		if (globalconstant.isEnglishLanguage)
			ViewGroup.inflate(getParent(), R.layout.age_activity_en, vg);
		else
			ViewGroup.inflate(getParent(), R.layout.age_activity_ar, vg);
		mGaInstance = GoogleAnalytics.getInstance(this);
        mGaTracker = mGaInstance.getTracker(getResources().getString(R.string.ga_trackingId));
        
		// The header row is hidden here, and the title text below goes into tvtitle instead.
		findViewById(R.id.rltTopTitle).setVisibility(View.GONE);
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		
		listview = (ListView) findViewById(R.id.listview);
		tvtitleHeader = (TextView)findViewById(R.id.tvtitle);
		tvtitleHeader.setVisibility(View.VISIBLE);
		ImageView imgbtnback = (ImageView) findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.GONE);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);
		
		// Captured by the anonymous listeners below, so later language changes refill this same
		// list object instead of replacing it.
		final ArrayList<AgeVo> listAgeVo = new ArrayList<AgeVo>();
		final ArrayList<AgeVo> listAgeVoEn = new ArrayList<AgeVo>();
		
		// The ID, not the text, links an English row to its Arabic row: position 2 holds ID "3" in
		// both lists.
		listAgeVoEn.add(addDataByAge("1", "10-17"));
		listAgeVoEn.add(addDataByAge("2", "18-24"));
		listAgeVoEn.add(addDataByAge("3", "25-30"));
		listAgeVoEn.add(addDataByAge("4", "31-35"));
		listAgeVoEn.add(addDataByAge("5", "36-40"));
		listAgeVoEn.add(addDataByAge("6", "41-50"));
		listAgeVoEn.add(addDataByAge("7", "51-60"));
		listAgeVoEn.add(addDataByAge("8", "61-70"));
		listAgeVoEn.add(addDataByAge("9", ">70"));
		
		final ArrayList<AgeVo> listAgeVoAr = new ArrayList<AgeVo>();
		
		listAgeVoAr.add(addDataByAge("1", "١٧-١٠"));
		listAgeVoAr.add(addDataByAge("2", "٢٤-١٨"));
		listAgeVoAr.add(addDataByAge("3", "٣٠-٢٥"));
		listAgeVoAr.add(addDataByAge("4", "٣٥-٣١"));
		listAgeVoAr.add(addDataByAge("5", "٤٠-٣٦"));
		listAgeVoAr.add(addDataByAge("6", "٥٠-٤١"));
		listAgeVoAr.add(addDataByAge("7", "٦٠-٥١"));
		listAgeVoAr.add(addDataByAge("8", "٧٠-٦١"));
		listAgeVoAr.add(addDataByAge("9", ">٧٠"));
		if (globalconstant.isEnglishLanguage) {
			listAgeVo.addAll(listAgeVoEn);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			tvtitleHeader.setText(getString(R.string.Age_en));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
		} else {
			listAgeVo.addAll(listAgeVoAr);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			tvtitleHeader.setText(getString(R.string.Age_ar));
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
		}
		// Runs after listAgeVo is filled, so a selection stored on an earlier visit is already
		// checked when the list appears.
		setAdapterByLanguage(listAgeVo);
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position indexes all three lists the same way because they are built in the same
				// order with nine entries each.
				intgetAgeIndex = position;
				AgeVo getAgeVo = listAgeVo.get(position);
				// Fresh copies with isAgeSelect set are stored, so the row objects in the lists
				// are not changed by a tap. For position 4 the stored values are ID "5" with
				// "36-40" in the English form and its Arabic equivalent in the Arabic form.
				AgeVo getAgeVoSelection = new AgeVo();
				getAgeVoSelection.ageID = getAgeVo.ageID;
				getAgeVoSelection.ageValue = getAgeVo.ageValue;
				getAgeVoSelection.isAgeSelect = true;
				UrbanMoonApplication.getInstance().setAgeVo(getAgeVoSelection);
				
				AgeVo getAgeVo1 = listAgeVoEn.get(position);
				AgeVo getAgeVoSelection1 = new AgeVo();
				getAgeVoSelection1.ageID = getAgeVo1.ageID;
				getAgeVoSelection1.ageValue = getAgeVo1.ageValue;
				getAgeVoSelection1.isAgeSelect = true;
				UrbanMoonApplication.getInstance().setGetAgeVoSelectionEnglish(getAgeVoSelection1);
				
				AgeVo getAgeVo2 = listAgeVoAr.get(position);
				AgeVo getAgeVoSelection2 = new AgeVo();
				getAgeVoSelection2.ageID = getAgeVo2.ageID;
				getAgeVoSelection2.ageValue = getAgeVo2.ageValue;
				getAgeVoSelection2.isAgeSelect = true;
				UrbanMoonApplication.getInstance().setGetAgeVoSelectionArabic(getAgeVoSelection2);
				
				// Closing right after storing lets the previous screen read the selection from the
				// application instance.
				finish();
			}
		});
		
		imgViewBackEn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both back arrows do the same thing; only the one matching the current language
				// is visible, as setAdapterByLanguage decides.
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		imgViewBackAr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement=false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Visibility set here is set again by setAdapterByLanguage at the end of this
				// handler, from the flag's new value.
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic
						.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				if (globalconstant.isGoogleAnalytics) {
					// The hit map is sent directly through the tracker, with "&ec" as the event
					// category parameter, and the same event is also passed to the application's
					// own logging helper.
					final HashMap<String, String> hit = new HashMap<String, String>();
					hit.put("&ec", "LanguageBtnPressed");
					mGaTracker.send(hit);
					UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null,null,null);
				}
				// The flag is read before it is inverted, so this branch switches from English to
				// Arabic.
				if (globalconstant.isEnglishLanguage) {
					imgbtnchangelangArabic
							.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.language_english));
					tvtitleHeader.setText(getString(R.string.Age_ar));
					tvtitleHeader.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_EN);
					globalconstant.isEnglishLanguage = false;
				} else {
					tvtitleHeader.setText(getString(R.string.Age_en));
					tvtitleHeader.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_NORMAL_AR);

					imgbtnchangelangArabic
							.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.language_arabic));
					globalconstant.isEnglishLanguage = true;
				}
				// Clearing and refilling, rather than assigning a new list, keeps the item click
				// listener reading the rows that are on screen.
				listAgeVo.clear();
				listAgeVo.addAll(listAgeVoAr);
				setAdapterByLanguage(listAgeVo);
			}
		});
		imgbtnchangelangArabic
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Mirror of the other language button: the same logging, flag flip and
						// rebind, except that the list is refilled from the English entries.
						langBtn.setVisibility(View.VISIBLE);
						imgbtnchangelangArabic.setVisibility(View.GONE);
						if (globalconstant.isFlurry) {
							FlurryAgent.logEvent("LanguageBtnPressed");
						}
						if (globalconstant.isGoogleAnalytics) {
							final HashMap<String, String> hit = new HashMap<String, String>();
							hit.put("&ec", "LanguageBtnPressed");
							mGaTracker.send(hit);
							UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null,null,null);
						}
						if (globalconstant.isEnglishLanguage) {
							langBtn.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.language_english));
							tvtitleHeader.setText(getString(R.string.Age_ar));
							tvtitleHeader.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_NORMAL_AR);
							globalconstant.isEnglishLanguage = false;
						} else {
							tvtitleHeader.setText(getString(R.string.Age_en));
							tvtitleHeader.setTextSize(
									TypedValue.COMPLEX_UNIT_DIP,
									globalconstant.TXT_NORMAL_EN);
							langBtn.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.language_arabic));
							globalconstant.isEnglishLanguage = true;
						}
						// setAdapterByLanguage then reads the already flipped flag to choose the
						// row styling and which button and back arrow to show.
						listAgeVo.clear();
						listAgeVo.addAll(listAgeVoEn);
						setAdapterByLanguage(listAgeVo);
					}
				});
		
		
	}

	/**
	 * Builds one unselected row; the checked state is set later by setAdapterByLanguage.
	 */
	private AgeVo addDataByAge(String ageID, String ageValue){
		AgeVo ageVo = new AgeVo();
		ageVo.ageID = ageID;
		ageVo.ageValue = ageValue;
		ageVo.isAgeSelect = false;
		return ageVo;
	}
	/**
	 * Compares each row's ageID to the stored selection ignoring case and checks only the matching
	 * row. With stored ID "3", index 2 is checked and becomes the scroll target. If a selection is
	 * stored but no ID matches, every row is unchecked and intgetAgeIndex keeps its earlier value.
	 */
	private void setAdapterByLanguage(ArrayList<AgeVo> listAgeVoLanguage) {
		AgeVo getAgeVo = UrbanMoonApplication.getInstance().getAgeVo();
		if (getAgeVo != null) {
			final int intAgeSize = listAgeVoLanguage.size();
			for (int i = 0; i < intAgeSize; i++) {
				AgeVo ageVoTemp = listAgeVoLanguage.get(i);
				if (ageVoTemp.ageID.equalsIgnoreCase(getAgeVo.ageID)) {
					ageVoTemp.isAgeSelect = true;
					intgetAgeIndex = i; 
				} else {
					ageVoTemp.isAgeSelect = false;
				}
			}
		} else
			intgetAgeIndex = 0;
		// A new adapter is bound on each call instead of notifying the old one, so rows are
		// rebuilt from the list's current contents and the current language flag.
		final AgeListAdapter ageListAdapter = new AgeListAdapter(listAgeVoLanguage);
		listview.setAdapter(ageListAdapter);
		listview.setSelection(intgetAgeIndex);
		// Both buttons get the same drawable, and only the one matching the language is visible:
		// langBtn in English mode, imgbtnchangelangArabic in Arabic mode.
		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_arabic);
			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);
			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic
					.setBackgroundResource(R.drawable.language_english);
			langBtn.setVisibility(View.GONE);
			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Reads the list it is given by reference, so it reflects whatever that list holds when rows
	 * are drawn.
	 */
	private class AgeListAdapter extends BaseAdapter {
		private ArrayList<AgeVo> listAgeVo;

		private AgeListAdapter(ArrayList<AgeVo> listAgeVo) {
			this.listAgeVo = listAgeVo;
		}


		@Override
		public int getCount() {
			return listAgeVo.size();
		}


		@Override
		public AgeVo getItem(int position) {
			return listAgeVo.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row IDs are just positions, so the id passed to the click listener equals the
			// position.
			return position;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// Rows are inflated once and then recycled, with the child views cached in a
			// ViewHolder kept as the row's tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.row_age, null);

				viewholder = new ViewHolder();

				viewholder.textView = (TextView) convertView
						.findViewById(R.id.textView);
				viewholder.imgArrow = (ImageView) convertView
						.findViewById(R.id.imagearrow);
				viewholder.imgThumb = (ImageView) convertView
						.findViewById(R.id.imgthumb);

				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}

			AgeVo ageVo = getItem(position);
			viewholder.textView.setText(ageVo.ageValue);
			// Both image views have their visibility set on every call, because a recycled row may
			// have last been drawn in the other language.
			if(globalconstant.isEnglishLanguage){
				viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	globalconstant.TXT_LARGE_EN);
				viewholder.textView.setTypeface(globalconstant.face_en);
				// English rows align left with the check mark in imgThumb, while Arabic rows align
				// right and show it in imgArrow.
				viewholder.textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				viewholder.imgArrow.setVisibility(View.GONE);
				viewholder.imgThumb.setVisibility(View.VISIBLE);
				if (ageVo.isAgeSelect){
					viewholder.imgThumb.setImageResource(R.drawable.icon_cuisine_check);
				}
				else{
					viewholder.imgThumb.setImageResource(R.drawable.icon_cuisine_uncheck);
				}
			}
			else{
				viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	globalconstant.TXT_LARGE_AR);
				viewholder.textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

				viewholder.imgThumb.setVisibility(View.GONE);
				viewholder.imgArrow.setVisibility(View.VISIBLE);
				if (ageVo.isAgeSelect)
					viewholder.imgArrow.setImageResource(R.drawable.icon_cuisine_check);
				else
					viewholder.imgArrow
							.setImageResource(R.drawable.icon_cuisine_uncheck);
			}
			return convertView;
		}

		/**
		 * Holds the row's child views so recycled rows skip repeated findViewById lookups.
		 */
		private class ViewHolder {
			 private TextView textView;
			 private ImageView imgArrow;
			 private ImageView imgThumb;
		}
	}
	
}
