/*
 * Shows a pick-list of countries for the user's nationality, in an English or Arabic layout chosen
 * by globalconstant.isEnglishLanguage. onCreate loads countries from
 * globalconstant.dbhelperCountry and orders them as priority countries (in priortyList order),
 * then a "*" divider row, then the rest. It marks the row matching the country already held by
 * UrbanMoonApplication. Tapping a row with a non-empty countryID saves a copy to shared
 * preferences and the application, then closes the screen. The alphabetic side index
 * (getDisplayListOnChange, getListArrayIndex, displayListItem with the static dealList) is only
 * built while sideIndex is visible, and onCreate hides it first.
 */
package com.si.urbanMoon.after_splash;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.MainBaseActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.CountryVo;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "DefaultLocale", "UseSparseArrays" })
public class NationalityActivity extends MainBaseActivity {
	private SITextView tvTitle;
	private ImageView imgBack;
	private ListView listview;
	private NationalityList_Adapter countryListAdapter = null;
	private ArrayList<CountryVo> nationality_list;
	private ArrayList<CountryVo> priorityCountries;
	// Fixes the display order of the priority rows; onCreate sorts the database result to follow
	// this array, matching countryID case-insensitively.
	private String priortyList[] = { "KW", "SA", "AE", "US", "BH", "EG", "QA",
			"JO", "LB", "IN" };
	private int totalListSize = 0;
	// The same ten codes, each quoted and comma-separated, passed as one string to the database
	// helper queries that fetch or exclude the priority countries.
	static final String PRIORITY_COUNTRY_CODE ="\"KW\", \"SA\", \"AE\", \"US\", \"BH\", \"EG\", \"QA\", \"JO\",\"LB\", \"IN\"";
	static final int NUMBER_OF_PRIORITY_COUNTRIES = 14;
	private LinearLayout sideIndex;
	// Static list of list offsets, one per letter header, filled by getIndexedforCountry and read
	// by displayListItem to turn a side-index touch into a list position.
	protected static List<Integer> dealList = new ArrayList<Integer>();
	// Related Variables for displaying category wise listing
	private static ArrayList<Object[]> indexList = null;
	// Touch coordinates on the side index, written by its touch listener; only sideIndexY is read,
	// by displayListItem.
	protected static float sideIndexX;
	protected static float sideIndexY;
	protected static int sideIndexHeight;
	private static int indexListSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (globalconstant.isEnglishLanguage) {
			setContentView(R.layout.nationality_en);
		} else {
			setContentView(R.layout.nationality_ar);
		}
		tvTitle = (SITextView) findViewById(R.id.tvTitle);
		listview = (ListView) findViewById(R.id.listview);
		sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		// The side index starts hidden, so the getDisplayListOnChange calls below only compute
		// sideIndexHeight and clear the index views.
		sideIndex.setVisibility(View.GONE);
		if (globalconstant.isEnglishLanguage) {
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			
			priorityCountries = globalconstant.dbhelperCountry.getCountryListForPriorityCountryList(PRIORITY_COUNTRY_CODE);
			nationality_list = globalconstant.dbhelperCountry.getCountryList();
			nationality_list = globalconstant.dbhelperCountry.getCountryListExceptPriorityCountries(PRIORITY_COUNTRY_CODE);
			CountryVo dividerView = new CountryVo();
			// A "*" name marks the divider row; the adapter inflates the divider layout for it
			// instead of a country row.
			dividerView.countryName = "*";
			nationality_list.add(0, dividerView);
			
			// Counted after adding the divider but before adding the priority rows, so it covers
			// the non-priority countries plus the divider; displayListItem caps jumps at this
			// value.
			totalListSize = nationality_list.size(); 
			sideIndex.setOnClickListener(onClicked);
			sideIndexHeight = sideIndex.getHeight();
			getDisplayListOnChange();
							
			ArrayList<CountryVo> temp_priorityCountries   =   new ArrayList<CountryVo>();
			ArrayList<String> temp_StaticCountryArray =   new ArrayList<String>(Arrays.asList(priortyList));
			// Rebuilds priorityCountries in priortyList order; a code with no matching country is
			// skipped, and only the first match per code is kept.
			for (int j = 0; j < temp_StaticCountryArray.size(); j++) {
				String str = temp_StaticCountryArray.get(j);
				for (int i=0; i<priorityCountries.size(); i++) {
					CountryVo country_obj = priorityCountries.get(i);
					if (str.equalsIgnoreCase(country_obj.countryID)) {
						temp_priorityCountries.add(country_obj);
						break;
					}
				}
			}
			priorityCountries = temp_priorityCountries;
			// Inserting at index 0 from last to first leaves the priority rows at the top in their
			// original order. Example: [KW, SA] gives SA inserted, then KW in front of it.
			for (int i = priorityCountries.size()-1; i >= 0; i--) {
				CountryVo country_obj = priorityCountries.get(i);
				nationality_list.add(0, country_obj);
			}
		} else {
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			
			priorityCountries = globalconstant.dbhelperCountry.getCountryListForPriorityCountryListAr(PRIORITY_COUNTRY_CODE);
			nationality_list = globalconstant.dbhelperCountry.getCountryListAr();
			nationality_list = globalconstant.dbhelperCountry.getCountryListExceptPriorityCountriesAr(PRIORITY_COUNTRY_CODE);
			CountryVo dividerView = new CountryVo();
			dividerView.countryName = "*";
			nationality_list.add(0, dividerView);				
			totalListSize = nationality_list.size(); 
			sideIndex.setOnClickListener(onClicked);
			sideIndexHeight = sideIndex.getHeight();
			getDisplayListOnChange();
			
			ArrayList<CountryVo> temp_priorityCountries   =   new ArrayList<CountryVo>();
			ArrayList<String> temp_StaticCountryArray =   new ArrayList<String>(Arrays.asList(priortyList));
			int size = priorityCountries.size();
			for (int j = 0; j < temp_StaticCountryArray.size(); j++) {
				String str = temp_StaticCountryArray.get(j);
				for (int i=0; i<size; i++) {
					CountryVo country_obj = priorityCountries.get(i);
					if (str.equalsIgnoreCase(country_obj.countryID)) {
						temp_priorityCountries.add(country_obj);
						break;
					}
				}
			}
			priorityCountries = temp_priorityCountries;
			for (int i = priorityCountries.size()-1; i >= 0; i--) {
				if(i >= 0){
					CountryVo country_obj = priorityCountries.get(i);
					nationality_list.add(0, country_obj);
				}
			}
		}
		countryListAdapter = new NationalityList_Adapter(nationality_list);
		listview.setAdapter(countryListAdapter);
		// Restores the earlier choice by comparing names case-insensitively. Every other row,
		// including the divider, has its flag cleared, and the list scrolls to each matching row.
		CountryVo getCountry = UrbanMoonApplication.getInstance().getGetCountry();				
		if (getCountry != null) {
			for (int i = 0; i < nationality_list.size(); i++) {
				CountryVo CountryTemp = nationality_list.get(i);
				if (CountryTemp.countryName.equalsIgnoreCase(getCountry.countryName)) {
					CountryTemp.isCountrySelect = true;
					listview.setSelection(i);
					countryListAdapter.notifyDataSetChanged();
				} else {
					CountryTemp.isCountrySelect = false;
				}
			}
		}	
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					if (globalconstant.isEnglishLanguage) {
						// Switches the check image straight on the tapped row: child 2 in the
						// English row layout, child 0 in the Arabic one. A cast failure on the
						// divider row lands in the catch below.
						RelativeLayout rootView = (RelativeLayout) view;
						ImageView imageView = (ImageView) rootView.getChildAt(2);
						imageView.setImageResource(R.drawable.icon_cuisine_check);
					} else {
						RelativeLayout rootView = (RelativeLayout) view;
						ImageView imageView = (ImageView) rootView.getChildAt(0);
						imageView.setImageResource(R.drawable.icon_cuisine_check);
					}				
					CountryVo getCountry = nationality_list.get(position);					
					// Rows with an empty countryID are ignored, so the screen stays open. For
					// other rows a fresh CountryVo is built, so the stored selection does not
					// share the list item.
					if (getCountry.countryID.length() > 0){
						CountryVo getCountrySelection = new CountryVo();
						getCountrySelection.countryID = getCountry.countryID;
						getCountrySelection.countryName = getCountry.countryName;
						getCountrySelection.isCountrySelect = true;						
						SharedPrefrenceUtil.setPrefrence(getApplicationContext(),globalconstant.localyticsCountryID, getCountrySelection.countryID);
						SharedPrefrenceUtil.setPrefrence(getApplicationContext(),globalconstant.localyticsCountryName, getCountrySelection.countryName);
						UrbanMoonApplication.getInstance().setGetCountry(getCountrySelection);
						finish();
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}		
		});
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});	
	}

	private class NationalityList_Adapter extends BaseAdapter {
		private ArrayList<CountryVo> list;

		private NationalityList_Adapter(ArrayList<CountryVo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {			
			return list.size();
		}

		@Override
		public CountryVo getItem(int position) {			
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			private SITextView textView;
			private ImageView imgThumb;
			private ImageView imgArrow;
		}

		@SuppressLint({ "InflateParams", "DefaultLocale" })
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			try {		
				CountryVo country = getItem(position);
				if (!(country.countryName.equalsIgnoreCase("*"))) {					
					v = getLayoutInflater().inflate(R.layout.row_nationality,null);	
					ViewHolder viewholder = new ViewHolder();
					v.setTag(viewholder);
					viewholder.textView = (SITextView) v.findViewById(R.id.textView);
					viewholder.imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
					viewholder.imgThumb = (ImageView) v.findViewById(R.id.imgthumb);
					ViewHolder holder = (ViewHolder) v.getTag();
					if (holder != null) {
						if (country.countryName != null
								&& country.countryName.length() > 0) {
							holder.textView.setText(country.countryName);
						}						
						// English rows show the check state on imgThumb, left-aligned. Arabic rows
						// hide imgThumb, show it on imgArrow instead and right-align the text.
						if (globalconstant.isEnglishLanguage) {
							holder.textView.setTextSize(
											TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
							holder.imgArrow.setVisibility(View.GONE);
							holder.imgThumb.setVisibility(View.VISIBLE);
							holder.textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
							if (country.isCountrySelect) {
								holder.imgThumb.setImageResource(R.drawable.icon_cuisine_check);
							} else {
								holder.imgThumb
										.setImageResource(R.drawable.icon_cuisine_uncheck);
							}
						} else {
							holder.textView.setTextSize(
											TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
							holder.imgArrow.setVisibility(View.VISIBLE);
							holder.imgThumb.setVisibility(View.GONE);
							holder.textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
							if (country.isCountrySelect) {
								holder.imgArrow
										.setImageResource(R.drawable.icon_cuisine_check);
							} else {
								holder.imgArrow
										.setImageResource(R.drawable.icon_cuisine_uncheck);
							}
						}
					}					
				} else {
					v = getLayoutInflater().inflate(
									R.layout.layout_categorydividerview, null);					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
	}
	
	protected View.OnClickListener onClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	// Build the list with a letter header before each new initial
	private static ArrayList<CountryVo> getIndexedforCountry(
			ArrayList<CountryVo> booksVector) {
		// Clears the shared static dealList, so only the latest call's header offsets remain.
		dealList.clear(); 	
    	ArrayList <CountryVo> v = new ArrayList<CountryVo>();
    	int i;
    	CountryVo temp;
    	String idx1;
    	String idx2 = null;
    	for(i=0;i<booksVector.size();i++)
    	{
    		temp = booksVector.get(i);
    		// Compares only the first character, lower-cased; a header row with the upper-cased
    		// letter is added whenever it differs from the previous country's letter.
    		idx1 = temp.countryName.substring(0, 1).toLowerCase();
    		if(!(idx1.equalsIgnoreCase(idx2)))
    		{         		
    			CountryVo   cd = new CountryVo();
    			cd.countryName = idx1.toUpperCase();
    			v.add(cd);            		
    			idx2 = idx1;  
    			// Example: names Albania, Algeria, Bahrain give the rows [A, Albania, Algeria, B,
    			// Bahrain] and dealList [14, 16], since i is 0 and 2 at the letter changes.
    			int dealListIndex = i+ NUMBER_OF_PRIORITY_COUNTRIES;	// offset past the priority countries at the top
    			dealList.add(dealListIndex);
    		}	
    		v.add(temp);	
    	}    	
		return v;
    }
	
	/* Adding index cells on side of the list */
	@SuppressLint({ "DefaultLocale", "InflateParams" })
	public void getDisplayListOnChange() {
		sideIndexHeight = sideIndex.getHeight();
		// Before layout, getHeight returns 0; the fallback uses the display height minus 55dp
		// converted to pixels.
		if (sideIndexHeight == 0) {
			Display display = getWindowManager().getDefaultDisplay();
			sideIndexHeight = display.getHeight()
					- globalconstant.convertDpToPixel(55,
							getApplicationContext());
		}
		int Limit = 25;
		sideIndex.removeAllViews();
		if (sideIndex.getVisibility() == View.VISIBLE) {
			//*******Add "*" as a index	into the side index List*****//
			String[] strlist = new String[nationality_list.size()+1];
			strlist[0] = "*";
			int j = 1;
			for (CountryVo user : nationality_list) {
				strlist[j++] = user.countryName.substring(0, 1);
			}
			indexList = getListArrayIndex(strlist);
			indexListSize = indexList.size();
			// difference becomes the number of index entries, capped at Limit (25), and sets the
			// pixel height per entry.
			int difference = indexListSize - Limit;
			if (difference <= 0) {
				difference = indexListSize;
			} else {
				difference = Limit;
			}
			int sideButtonSize = (difference == 0) ? (int) Math.floor(sideIndexHeight)
							: (int) Math.floor(sideIndexHeight / difference);

			// Randomly drop index entries beyond the limit
			int addtionalElementCount = indexListSize - Limit;
			HashMap<Integer, String> arrInteger = new HashMap<Integer, String>();
			// Removes entries at random until only Limit remain. Draws fall between -1 and the
			// original size minus two, and -1 or an index already drawn is retried.
			for (int i = 0; i < addtionalElementCount; ) {
				int random_number = (int) Math.floor(Math.random() * indexListSize) - 1;
				if (!(arrInteger.containsKey(random_number)) && random_number < indexList.size() && random_number >= 0) {
					arrInteger
							.put(random_number, indexList.get(random_number)
									.toString());
					Object[] addtionalObject = indexList.get(random_number);
					indexList.remove(addtionalObject);
					i++;
				}
			}
			
			indexListSize = indexList.size();
			indexListSize = indexList.size();
			indexListSize = indexList.size();
			int maxSize = (difference == 0) ? (int) Math.floor(sideIndexHeight)
					: (int) Math.floor(sideIndexHeight / difference);
			int tmpIndexListSize = indexListSize;
			// Halves the count until it is below the per-entry pixel height, then shows every
			// delta-th letter. Example: height 500 with 25 entries gives maxSize 20, then 25
			// halves to 12, delta is 25/12 = 2, and 13 letters are shown.
			while (tmpIndexListSize >= maxSize) {
				tmpIndexListSize = tmpIndexListSize / 2;
			}
			double delta = 1;
			if (tmpIndexListSize != 0) {
				delta = indexListSize / tmpIndexListSize;
			}
			
			for (int i = 1; i <= indexListSize; i = i + (int) delta) {
				String tmpLetter = indexList.get(i - 1)[0].toString();
				TextView tmpTV = new TextView(this);
				if (tmpLetter.equalsIgnoreCase("_")) {
					tmpTV.setText(" ");
				} else {
					tmpTV.setText(tmpLetter);
				}
				if (globalconstant.isEnglishLanguage) {
					tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_SMALL_EN);
				} else {
					tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							globalconstant.TXT_SMALL_AR);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
				tmpTV.setLayoutParams(params);
				sideIndex.addView(tmpTV);
			}
			sideIndex.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					sideIndexX = event.getX();
					sideIndexY = event.getY();
					sideIndex.bringToFront();
					try {
						displayListItem();
					} catch (Exception e) {
						e.printStackTrace();
						System.out
								.println("Exception in ClientListing click on shortcut..."
										+ e);
					}

					// Returning false lets the touch continue to other handlers after the list has
					// been scrolled.
					return false;
				}
			});
		}
	}
	
	
	// set index list header
	private static ArrayList<Object[]> getListArrayIndex(String[] strArr) {
		ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();
		String currentLetter = "";
		String tmpLetter = "";
		int tmpPos = 0;
		for (int j = 0; j < strArr.length; j++) {
			currentLetter = strArr[j];
			// Opens a new entry at each change of letter, ignoring case. Example:
			// ["*","*","A","A","B"] yields ["*",-1,-1], ["A",0,1], ["B",2,3]. Index 1 is where the
			// previous run began and index 2 is where it ended.
			if (!(currentLetter.equalsIgnoreCase(tmpLetter))) {
				tmpLetter = currentLetter;
				Object[] tmpIndexItem = new Object[3];
				tmpIndexItem[0] = tmpLetter;
				tmpIndexItem[1] = (int) (tmpPos - 1);
				tmpIndexItem[2] = (int) (j - 1);
				tmpPos = j + 1;
				tmpIndexList.add(tmpIndexItem);
			}
		}
		return tmpIndexList;
	}
	
	public void displayListItem() {
		// Maps the touch height to an index entry. Example: height 500 with 25 entries gives 20 px
		// each, so y = 65 picks entry 3.
		double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
		int itemPosition = (int) (sideIndexY / pixelPerIndexItem);
		ListView listView = (ListView) this.findViewById(R.id.listview);
		if (itemPosition < 0) {
			itemPosition = 0;
		} else if (itemPosition >= dealList.size()) {
			itemPosition = dealList.size() - 1;
		}
		// Adds the entry number plus one to the stored header offset, then caps the result at
		// totalListSize.
		int listLocation = dealList.get(itemPosition) + itemPosition + 1;
		if (listLocation > totalListSize) {
			listLocation = totalListSize;
		}
		listView.setSelection(listLocation);
	}
	
	@Override
	protected void onDestroy() {
		// Requests garbage collection and marks both shared notification helpers completed; a
		// failure in either is printed and does not stop super.onDestroy.
		System.gc();
		Runtime.getRuntime().gc();
		try {
			globalconstant.mNotificationHelper.completed();
			globalconstant.mNotificationHelperforupdate.completed();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
