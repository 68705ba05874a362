/*
 * Shows the values of one filter, picked by the "filterByNewDesignIndex" extra, as a list inside
 * the header/footer layout, and lets the user pick a single value. All state is kept in static
 * fields of globalconstant: the filter definitions, the shared list adapter and
 * selelectedFiltersList, which maps a filter index to a chosen value index or -1. A tap on a row
 * first toggles the filter's selected-index list and the item's activation. It then updates or
 * appends this filter's entry in selelectedFiltersList and finishes. The two language buttons flip
 * globalconstant.isEnglishLanguage, restyle the title and Done button, and call setLangView to
 * swap which buttons and back arrows are visible.
 */
package com.si.urbanMoon;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.adapters.FilterItemPopupListAdapter;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.SelectedFilterVo;

import java.util.ArrayList;

public class FilterListingNewDesignActivity extends HeaderFooter {

	private ListView listView;
	private TextView tvtitleHeader;

	private ImageView imgViewBackEn, imgViewBackAr;
	private Button btnDone;
	private ImageButton langBtn, imgbtnchangelangArabic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// Puts the list layout into the lldata container; the listview lookup below depends on
		// this inflation.
		ViewGroup.inflate(this, R.layout.activity_city_list, vg);

		Bundle bundle = getIntent().getExtras();

		// The same index picks both the filter definition in listfilterMasterDetails and this
		// filter's entry in selelectedFiltersList.
		final int filterByNewDesignIndex = bundle
				.getInt("filterByNewDesignIndex");

		// Publishes which filter is being edited through a shared static, so other code can read
		// it while this screen is open.
		globalconstant.currentselectedfilterindex = filterByNewDesignIndex;

		final FilterMasterDetails filterMasterDetails = globalconstant.listfilterMasterDetails
				.get(filterByNewDesignIndex);

		listView = (ListView) findViewById(R.id.listview);
		

		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		
		tvtitleHeader = (TextView) findViewById(R.id.tvtitle);
		btnDone = (Button) findViewById(R.id.btnDone);

		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		ImageView imgd = (ImageView) findViewById(R.id.imgbtnback);
		imgd.setVisibility(View.GONE);
		

		linTopTitle.setBackgroundColor(resources
				.getColor(R.color.common_bg));

		tvtitleHeader.setTextColor(resources
				.getColor(R.color.eng_arabic));
		

		tvtitleHeader.setVisibility(View.VISIBLE);
		
		
		// Title text, Done label, font and large text size follow the language that is active when
		// the screen opens; the language handlers below repeat this for the new language.
		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(filterMasterDetails.filterMaster_name_en);
			btnDone.setText(getString(R.string.done_en));
			tvtitleHeader.setTypeface(globalconstant.face_en);
			btnDone.setTypeface(globalconstant.face_en);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);

		} else {
			tvtitleHeader.setText(filterMasterDetails.filterMaster_name_ar);
			btnDone.setText(getString(R.string.done_ar));
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			btnDone.setTypeface(globalconstant.face_ar);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
		}

		if (filterMasterDetails != null) {

			// The adapter is kept in a shared static so the tap and language handlers can call
			// notifyDataSetChanged on it.
			globalconstant.filterItemAdapter = new FilterItemPopupListAdapter(
					globalconstant.context, filterMasterDetails);
			listView.setAdapter(globalconstant.filterItemAdapter);

			// Scrolls the list to the value last recorded for this filter, using the first entry
			// whose filter index matches.
			for (int i = 0; i < globalconstant.selelectedFiltersList.size(); i++) {
				if (globalconstant.selelectedFiltersList.get(i).getFilterindex() == filterByNewDesignIndex) {

					listView.setSelection(globalconstant.selelectedFiltersList
							.get(i).getFiltervalueindex());
					break;
				}
			}
		}

		/** Language Setting */

		setLangView();

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {

				globalconstant.currentselectedfilterValueIndex = position;

				boolean mFilterAvailable = true;

				ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;

				// Toggle: with selected indexes [2], tapping row 2 empties the list and
				// deactivates item 2; tapping row 5 instead leaves [5] and activates item 5.
				if (arrSelectedFilterItemObjectIndexes.contains(position)) {
					
					// Integer.valueOf makes this ArrayList.remove(Object), which removes the
					// value; remove(int) would remove the element at that position.
					arrSelectedFilterItemObjectIndexes
					.remove(Integer.valueOf(position));
					mFilterAvailable = false;
					
					globalconstant.listfilterMasterDetails
					.get(filterByNewDesignIndex).arrFilterItems
					.get(position).setActivated(false);
				} else {
					
					// Clearing before adding keeps at most one selected index, so each filter
					// takes a single choice.
					arrSelectedFilterItemObjectIndexes.clear();
					
					arrSelectedFilterItemObjectIndexes.add(position);
					globalconstant.listfilterMasterDetails
					.get(filterByNewDesignIndex).arrFilterItems
					.get(position).setActivated(true);
				}

				// Redraws the rows so the activation change shows.
				globalconstant.filterItemAdapter.notifyDataSetChanged();

				if (globalconstant.flagAZ)
					ClientListing.refreshFilterView(0);

				// Syncs the shared selection: deselecting sets this filter's entry to -1, and
				// selecting row 5 sets it to 5.
				if (globalconstant.selelectedFiltersList.size() > 0) {

					boolean flagSuccess = false;

					for (int i = 0; i < globalconstant.selelectedFiltersList
							.size(); i++) {

						if (globalconstant.selelectedFiltersList.get(i)
								.getFilterindex() == filterByNewDesignIndex) {

							flagSuccess = true;

							if (mFilterAvailable)
								globalconstant.selelectedFiltersList.get(i)
										.setFiltervalueindex(position);
							else
								globalconstant.selelectedFiltersList.get(i)
										.setFiltervalueindex(-1);

							break;
						}

					}

					// No entry for this filter yet, so one is appended with the tapped position.
					if (!flagSuccess) {
						SelectedFilterVo selectedFilter = new SelectedFilterVo();

						selectedFilter.setFilterindex(filterByNewDesignIndex);
						selectedFilter.setFiltervalueindex(position);

						globalconstant.selelectedFiltersList
								.add(selectedFilter);
					}

				} else {

					SelectedFilterVo selectedFilter = new SelectedFilterVo();

					selectedFilter.setFilterindex(filterByNewDesignIndex);
					selectedFilter.setFiltervalueindex(position);

					globalconstant.selelectedFiltersList.add(selectedFilter);
				}

				// Closing always resets the advertisement flag and shows the tab group again; the
				// back arrows and Done do the same.
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);

				FilterListingNewDesignActivity.this.finish();

			}
		});

		// This button only switches English to Arabic. If the app is already in Arabic, only the
		// visibility swap, the analytics events and the refreshes run.
		langBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);

				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				
				UrbanMoonApplication
				.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);

				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// Arabic is saved as 1 here; the opposite handler saves English as 0.
					splash1.saveAppLanguage(1);

					tvtitleHeader
							.setText(filterMasterDetails.filterMaster_name_ar);
					btnDone.setText(getString(R.string.done_ar));
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_english));
					tvtitleHeader.setTypeface(globalconstant.face_ar);
					btnDone.setTypeface(globalconstant.face_ar);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);
					btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_AR);
				}

				// setLangView then overrides the visibility and backgrounds set above, so both
				// buttons match the new language.
				setLangView();

				if (globalconstant.filterItemAdapter != null)
					globalconstant.filterItemAdapter.notifyDataSetChanged();

				// Makes the main screen update its title for the new language as well.
				globalconstant.mainscreen.changeTitle();

			}
		});

		// Mirror of the handler above: it switches only from Arabic to English.
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				
				UrbanMoonApplication
				.googleAnalyticsHashLog(
						"LanguageBtnPressed", null, null, null);
				
				if (globalconstant.isEnglishLanguage == false) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					tvtitleHeader
							.setText(filterMasterDetails.filterMaster_name_en);
					btnDone.setText(getString(R.string.done_en));
					imgbtnchangelangArabic.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.language_arabic));
					tvtitleHeader.setTypeface(globalconstant.face_en);
					btnDone.setTypeface(globalconstant.face_en);
					tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);
					btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_LARGE_EN);
				}

				setLangView();

				if (globalconstant.filterItemAdapter != null)
					globalconstant.filterItemAdapter.notifyDataSetChanged();

				globalconstant.mainscreen.changeTitle();

			}
		});

		// The back arrows and Done close the screen without touching the selection, because a
		// selection is saved as soon as a row is tapped.
		imgViewBackEn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);

				FilterListingNewDesignActivity.this.finish();

			}
		});

		imgViewBackAr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				FilterListingNewDesignActivity.this.finish();

			}
		});

		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);

				FilterListingNewDesignActivity.this.finish();

			}
		});

	}

	/**
	 * Brings the two language buttons and the two back arrows in line with
	 * globalconstant.isEnglishLanguage. In English it shows langBtn and the English back arrow; in
	 * Arabic it shows the other button and the Arabic back arrow. Both buttons get the icon of the
	 * language they switch to.
	 */
	private void setLangView() {

		if (globalconstant.isEnglishLanguage) {

			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);

			langBtn.setVisibility(View.VISIBLE);
			imgbtnchangelangArabic.setVisibility(View.GONE);

			imgViewBackEn.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);
		} else {
			langBtn.setBackgroundResource(R.drawable.language_english);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_english);

			langBtn.setVisibility(View.GONE);

			imgbtnchangelangArabic.setVisibility(View.VISIBLE);
			imgViewBackEn.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}

	}

}
