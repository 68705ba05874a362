/*
 * Shows a filter screen built from the shared filter list in globalconstant, with one inflated row
 * per FilterMasterDetails entry, drawn in English or Arabic. onCreate inflates the layout and
 * wires the header buttons. onResume and both language buttons call setLangView,
 * setFontFaceTypeToViews and addViewByFilterMenuByHome to rebuild the screen in the current
 * language. Single-item rows show a toggle that adds or removes index 0 through setSwitchYesOrNo,
 * while multi-item rows show the chosen value and open FilterListingNewDesignActivity inside the
 * tab group. All selection state lives in static globalconstant fields, so it outlives this
 * activity; Back, Done and Clear All show the tab bar again before finishing.
 */
package com.si.urbanMoon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.SelectedFilterVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FilerNewDesignActivity extends HeaderFooter {
	private LinearLayout linFilterView;
	private ImageButton langBtn;
	private SIButton btnClear, btnDone;
	private LayoutInflater inflater;
	private SITextView tvtitleHeader;
	private ImageView imgViewBackEn,imgViewBackAr;
	/**
	 * Both titles are fixed in onCreate; the language handlers and onResume copy one of them into
	 * tvtitleHeader.
	 */
	private String headerTitleEn="",headerTitleAr="";
	private ImageButton imgbtnchangelangArabic;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both indexes are reset to -1 each time the screen is created. addViewByFilterMenuByHome
		// may then set currentselectedfilterindex during preselection, and a multi-item row click
		// sets it to that row's filter index.
		globalconstant.currentselectedfilterindex=-1;
		globalconstant.currentselectedfilterValueIndex=-1;
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		// The filter layout is inflated into the lldata container from the HeaderFooter layout; it
		// must come before the findViewById calls below, which look up views from it.
		ViewGroup.inflate(this, R.layout.activity_filter_common, vg);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		RelativeLayout linTopTitle = (RelativeLayout)findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		headerTitleEn = "Filters";
		headerTitleAr = "فلتر";
		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		linFilterView = (LinearLayout) findViewById(R.id.linFilterView);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		ImageView imgbtnlogo = (ImageView)findViewById(R.id.imgbtnback);
		imgbtnlogo.setVisibility(View.GONE);
		btnClear = (SIButton) findViewById(R.id.btnClearAll);
		btnDone = (SIButton) findViewById(R.id.btnDone);
		imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		imgbtnchangelangArabic = (ImageButton) findViewById(R.id.imgbtnchangelangArabic);

		// setLangView shows langBtn only in English, so this click switches to Arabic. The flag
		// check means a click while already in Arabic skips the switch and only refreshes the
		// views.
		langBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				langBtn.setVisibility(View.GONE);
				imgbtnchangelangArabic.setVisibility(View.VISIBLE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = false;
					// Passes 1 here and 0 in the English handler, the same choice codes that
					// setFontFaceTypeToViews uses.
					splash1.saveAppLanguage(1);
					
					tvtitleHeader.setText(headerTitleAr);
					btnClear.setText(getString(R.string.clear_all_ar));
					btnDone.setText(getString(R.string.done_ar));

				 imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));

					// language_btn_width and language_btn_height come from HeaderFooter; the
					// button is centred vertically with a 30-pixel left margin.
					RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
					mParam.addRule(RelativeLayout.CENTER_VERTICAL);
					mParam.setMargins(30, 0, 0, 0);
					imgbtnchangelangArabic.setLayoutParams(mParam);

					setFontFaceTypeToViews(1);
				}
				// After the flag flips, this swaps the language buttons and back arrows, rebuilds
				// every row so titles and values use the new language, and asks the main screen to
				// update its own title.
				setLangView();
				addViewByFilterMenuByHome();
				globalconstant.mainscreen.changeTitle();
			}
		});
		imgbtnchangelangArabic.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				langBtn.setVisibility(View.VISIBLE);
				imgbtnchangelangArabic.setVisibility(View.GONE);
				if (globalconstant.isFlurry) {
					FlurryAgent.logEvent("LanguageBtnPressed");
				}
				UrbanMoonApplication.googleAnalyticsHashLog("LanguageBtnPressed", null, null, null);
				if (!globalconstant.isEnglishLanguage) {
					globalconstant.isEnglishLanguage = true;
					splash1.saveAppLanguage(0);
					tvtitleHeader.setText(headerTitleEn);
					btnClear.setText(getString(R.string.clear_all_en));
					btnDone.setText(getString(R.string.done_en));
					langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
					setFontFaceTypeToViews(0);
				}
				setLangView();
				addViewByFilterMenuByHome();
				globalconstant.mainscreen.changeTitle();
			}
		});
		// Both back arrows act the same way; setLangView keeps only the one for the current
		// language visible.
		imgViewBackEn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				globalconstant.flagresumeinclient = true;
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		imgViewBackAr.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				globalconstant.flagresumeinclient = true;
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();		
				}
		});

		// Clear All acts only when at least one filter exists; with an empty list the click does
		// nothing and the screen stays open.
		btnClear.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				globalconstant.flagresumeinclient = true;
				final int intSize = globalconstant.listfilterMasterDetails.size();
				if (intSize > 0) {
					for (int i = 0; i < intSize; i++) {
						FilterMasterDetails clearDetails = globalconstant.listfilterMasterDetails.get(i);
						clearDetails.arrSelectedFilterItemObjectIndexes.clear();
					}
					// The rows are rebuilt while selelectedFiltersList still holds entries. This
					// keeps the launch preselection, which runs only on an empty list, from adding
					// its default back before the list is cleared below.
					addViewByFilterMenuByHome();
					if (globalconstant.flagAZ) {
						ClientListing.refreshFilterView(0);
					}
					globalconstant.selelectedFiltersList.clear();
					globalconstant.tabGroup.setVisibility(View.VISIBLE);
					finish();
				}
			}
		});
		// Done changes no selection, because toggles and the listing screen already write their
		// choices into the globals as they happen.
		btnDone.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				globalconstant.flagresumeinclient = true;
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			
				}
		});
	
	}

	/**
	 * onResume repeats the full language setup, so coming back from FilterListingNewDesignActivity
	 * shows the value just chosen. The English branch also styles the hidden Arabic-side button so
	 * it is ready when it appears.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setLangView();
		if (globalconstant.isEnglishLanguage) {
			tvtitleHeader.setText(headerTitleEn);
			btnClear.setText(getString(R.string.clear_all_en));
			btnDone.setText(getString(R.string.done_en));
			imgbtnchangelangArabic.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_english));
			
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(language_btn_width, language_btn_height);
				mParam.addRule(RelativeLayout.CENTER_VERTICAL);
				mParam.setMargins(30, 0, 0, 0);
				imgbtnchangelangArabic.setLayoutParams(mParam);

			setFontFaceTypeToViews(0);
		} else {
			tvtitleHeader.setText(headerTitleAr);
			btnClear.setText(getString(R.string.clear_all_ar));
			btnDone.setText(getString(R.string.done_ar));

			langBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.language_arabic));
			setFontFaceTypeToViews(1);
		}
		addViewByFilterMenuByHome();
	}

	@SuppressLint("InflateParams")
	private void addViewByFilterMenuByHome() {
		final int intSizeFilterMasterDetail = globalconstant.listfilterMasterDetails.size();
		if (intSizeFilterMasterDetail > 0) {
			linFilterView.removeAllViews();
			for (int i = 0; i < intSizeFilterMasterDetail; i++) {
				final int selectedFilterIndex=i;
				final FilterMasterDetails filterView = globalconstant.listfilterMasterDetails.get(i);
				final View filterview = inflater.inflate(R.layout.row_filter_view, null);
				
				// this for first time while launch need to set filter by object
				if(filterView.selectedfilterMaster_name_en!=null && filterView.selectedfilterMaster_name_en.length()>0)
				{
					// Preselection runs only while selelectedFiltersList is empty. It finds the
					// item whose key equals objectIndex and records it both as a SelectedFilterVo
					// and in arrSelectedFilterItemObjectIndexes. For example, with objectIndex 5
					// and item keys [3, 5, 8], k is 1, so the entry is (filter i, value 1). Once
					// one filter adds an entry, later filters in the same pass skip this block, so
					// each rebuild adds at most one entry.
					if(globalconstant.selelectedFiltersList!=null && globalconstant.selelectedFiltersList.size()==0)
					{
						int size=filterView.arrFilterItems.size();
						for(int k=0;k<size;k++)
						{
							if(filterView.arrFilterItems.get(k).key==filterView.objectIndex)
							{
								final SelectedFilterVo selectedFilterVo=new SelectedFilterVo();
								selectedFilterVo.filterindex=i;
								selectedFilterVo.filtervalueindex=k;
								// currentselectedfilterindex receives the value index k here, not
								// the filter index i.
								globalconstant.currentselectedfilterindex=k;
								filterView.arrSelectedFilterItemObjectIndexes.add(k);
								globalconstant.selelectedFiltersList.add(selectedFilterVo);
								break;
							}
						}
					}
					
				}
			
				


				final LinearLayout llFilterItemRowDetailsContainerLayout = (LinearLayout) filterview
						.findViewById(R.id.llFilterItemRowDetailsContainerLayout);
				final LinearLayout llFilterValueContainerLayout_En = (LinearLayout) filterview
						.findViewById(R.id.llFilterValueContainerLayout_En);
				final LinearLayout llFilterValueContainerLayout_Ar = (LinearLayout) filterview
						.findViewById(R.id.llFilterValueContainerLayout_Ar);
				final ToggleButton tglbtnFilterOnOff_En = (ToggleButton) filterview
						.findViewById(R.id.tglbtnFilterOnOff_En);
				final ToggleButton tglbtnFilterOnOff_Ar = (ToggleButton) filterview
						.findViewById(R.id.tglbtnFilterOnOff_Ar);
				final SITextView tvFilterValue_En = (SITextView) filterview.findViewById(R.id.tvFilterValue_En);
				final SITextView tvFilterValue_Ar = (SITextView) filterview.findViewById(R.id.tvFilterValue_Ar);
				final SITextView tvFilterTitle = (SITextView) filterview.findViewById(R.id.tvFilterTitle);

				// Only the container for the current language is shown, and only that side's value
				// text gets a typeface and size.
				if (globalconstant.isEnglishLanguage) {
					llFilterValueContainerLayout_En.setVisibility(View.VISIBLE);
					llFilterValueContainerLayout_Ar.setVisibility(View.GONE);
					tvFilterTitle.setText(filterView.filterMaster_name_en);
					tvFilterTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL); 
					tvFilterTitle.setTypeface(globalconstant.face_en);
					tvFilterValue_En.setTypeface(globalconstant.face_en);
					tvFilterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
					tvFilterValue_En.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);

				} else {
					llFilterValueContainerLayout_En.setVisibility(View.GONE);
					llFilterValueContainerLayout_Ar.setVisibility(View.VISIBLE);
					tvFilterTitle.setText(filterView.filterMaster_name_ar);
					tvFilterTitle.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL); 
					tvFilterTitle.setTypeface(globalconstant.face_ar);
					tvFilterValue_Ar.setTypeface(globalconstant.face_ar);
					tvFilterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
					tvFilterValue_Ar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
				}
				final int intSizeFilterItems = filterView.arrFilterItems.size();
				// A filter with exactly one item acts as an on/off switch that is on when index 0
				// is in arrSelectedFilterItemObjectIndexes. Filters with zero or several items
				// take the else branch.
				if (intSizeFilterItems == 1) {
					final ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterView.arrSelectedFilterItemObjectIndexes;
					if (arrSelectedFilterItemObjectIndexes.contains(0)) {
						if (globalconstant.isEnglishLanguage) {
							tglbtnFilterOnOff_En.setVisibility(View.VISIBLE);
							tglbtnFilterOnOff_En.setSelected(true);
						} else {
							tglbtnFilterOnOff_Ar.setVisibility(View.VISIBLE);
							tglbtnFilterOnOff_Ar.setSelected(true);
						}
					} else {
						if (globalconstant.isEnglishLanguage) {
							tglbtnFilterOnOff_En.setVisibility(View.VISIBLE);
							tglbtnFilterOnOff_En.setSelected(false);
						} else {
							tglbtnFilterOnOff_Ar.setVisibility(View.VISIBLE);
							tglbtnFilterOnOff_Ar.setSelected(false);

						}
					}
				} else {
					// Scans selelectedFiltersList for entries belonging to this row. The first
					// entry with a non-negative value index sets the text and stops the scan,
					// while a negative index blanks the text and the scan continues. Any
					// exception, such as an index past the end of a list, is printed so the row is
					// still added.
					try {
						if (globalconstant.isEnglishLanguage) {
							tvFilterValue_En.setVisibility(View.VISIBLE);
							for (final SelectedFilterVo obj : globalconstant.selelectedFiltersList) {
								if (obj.getFilterindex() == selectedFilterIndex) {
									if (obj.getFiltervalueindex() >= 0) {
										tvFilterValue_En.setText(globalconstant.listfilterMasterDetails
												.get(obj.getFilterindex()).arrFilterItems.get(obj.getFiltervalueindex()).filterItem_name_en);
										break;
									} else {
										tvFilterValue_En.setText("");
									}
								}
							}

						} else {
							tvFilterValue_Ar.setVisibility(View.VISIBLE);
							for (final SelectedFilterVo obj : globalconstant.selelectedFiltersList) {
								if (obj.getFilterindex() == selectedFilterIndex) {
									if (obj.getFiltervalueindex() >= 0) {
										tvFilterValue_Ar.setText(globalconstant.listfilterMasterDetails
												.get(obj.getFilterindex()).arrFilterItems.get(obj.getFiltervalueindex()).filterItem_name_ar);
										break;
									} else {
										tvFilterValue_Ar.setText("");
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Stores this row's filter index globally and opens the value list as a
					// tab-group child under the key "cityfilter". The same index is also passed as
					// the "filterByNewDesignIndex" extra.
					llFilterItemRowDetailsContainerLayout.setOnClickListener(new OnClickListener() {

						public void onClick(View v) {

							globalconstant.currentselectedfilterindex = selectedFilterIndex;
							Intent intent=new Intent(FilerNewDesignActivity.this.getParent(),FilterListingNewDesignActivity.class);
							intent.putExtra("filterByNewDesignIndex", selectedFilterIndex);
							((TabGroupActivity) globalconstant.context.getParent()).startChildActivity("cityfilter",intent);
						}
					});

				}

				// Both language toggles share setSwitchYesOrNo, and each listener captures this
				// row's FilterMasterDetails.
				tglbtnFilterOnOff_En.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						setSwitchYesOrNo(filterView, v);
					}

				});

				tglbtnFilterOnOff_Ar.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						setSwitchYesOrNo(filterView, v);
					}

				});
				linFilterView.addView(filterview);
			}
		}

	}

	/**
	 * Logs the filter's English name to Flurry, when enabled, and to analytics, and refreshes
	 * ClientListing before the selection changes. It then flips index 0 in
	 * arrSelectedFilterItemObjectIndexes and mirrors the result in the view's selected state.
	 */
	private void setSwitchYesOrNo(final FilterMasterDetails filterMasterDetails, final View view) {
		if (globalconstant.isFlurry) {
			HashMap<String, String> hashafilter = new HashMap<String, String>();
			hashafilter.put("Filters", filterMasterDetails.filterMaster_name_en);
			FlurryAgent.logEvent("Filters", hashafilter);
		}
		UrbanMoonApplication.googleAnalyticsHashLog("Filters", "Filters", filterMasterDetails.filterMaster_name_en, null);
		if (globalconstant.flagAZ) {
			ClientListing.refreshFilterView(0);
		}
		if (filterMasterDetails != null) {
			final ArrayList<Integer> arrSelectedFilterItemObjectIndexes = filterMasterDetails.arrSelectedFilterItemObjectIndexes;
			if (arrSelectedFilterItemObjectIndexes.contains(0)) {
				// Integer.valueOf makes this remove the value 0 from the list rather than the
				// element at position 0.
				arrSelectedFilterItemObjectIndexes.remove(Integer.valueOf(0));
				((ToggleButton) view).setSelected(false);
			} else {
				arrSelectedFilterItemObjectIndexes.add(0);
				((ToggleButton) view).setSelected(true);
			}
		}
	}

	/**
	 * English shows langBtn with the Arabic icon and the English back arrow; Arabic shows
	 * imgbtnchangelangArabic with the English icon and the Arabic back arrow. Exactly one view of
	 * each pair is visible afterwards.
	 */
	private void setLangView() {

		if (globalconstant.isEnglishLanguage) {
			langBtn.setBackgroundResource(R.drawable.language_arabic);
			imgbtnchangelangArabic.setBackgroundResource(R.drawable.language_arabic);//gone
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

	@SuppressWarnings("deprecation")
	private void setFontFaceTypeToViews(final int choice) {
		// Choice 0 selects the English typeface and any other value selects the Arabic one. The
		// switch below resizes text only for 0 and 1, so other values keep their current sizes.
		final Typeface font = (choice == 0) ? globalconstant.face_en : globalconstant.face_ar;
		tvtitleHeader.setTypeface(font);
		btnClear.setTypeface(font);
		btnDone.setTypeface(font);
		
		switch (choice) {
			case 0:
				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
					
			break;
			case 1:
				tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				btnClear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				btnDone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
					
				break;	
			
			default:
				break;
		}
	}

}
