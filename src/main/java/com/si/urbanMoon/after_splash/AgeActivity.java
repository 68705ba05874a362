/*
 * Lists the age choices from globalconstant in the current language, checks the one already held
 * in the application's age slot, and on a tap saves the choice and closes. The tapped row's index
 * goes to shared preferences. A fresh AgeVo holding the row's text goes to the application
 * singleton, where AboutYouActivity.onResume reads it.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.MainBaseActivity;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.valueobject.AgeVo;

import java.util.ArrayList;

public class AgeActivity extends MainBaseActivity {
	private TextView tvTitle;
	private ListView listview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (globalconstant.isEnglishLanguage == true) {
			setContentView(R.layout.age_activity_en);
		} else {
			setContentView(R.layout.age_activity_ar);
		}

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		listview = (ListView) findViewById(R.id.listview);

		if (globalconstant.isEnglishLanguage) {
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		}else{
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		final ArrayList<AgeVo> listAgeVo = new ArrayList<AgeVo>();
		// The loop runs over the English array's length even in Arabic, so mAges_Ar needs at least
		// as many entries; row i holds the i-th age string of the active language.
		for (int i = 0; i < globalconstant.mAges_En.length; i++) {
			if (globalconstant.isEnglishLanguage) {
				listAgeVo.add(addDataByAge(globalconstant.mAges_En[i]));
			} else {
				listAgeVo.add(addDataByAge(globalconstant.mAges_Ar[i]));
			}
		}

		AgeListAdapter ageListAdapter = new AgeListAdapter(listAgeVo);
		listview.setAdapter(ageListAdapter);

		// Preselects the saved age by a case-insensitive text match and scrolls to it; with no
		// saved age every row stays unchecked.
		AgeVo getAgeVo = UrbanMoonApplication.getInstance().getAgeVo();
		if (getAgeVo != null) {
			for (int i = 0; i < listAgeVo.size(); i++) {
				AgeVo ageVoTemp = listAgeVo.get(i);
				if (ageVoTemp.ageValue.equalsIgnoreCase(getAgeVo.ageValue)) {
					ageVoTemp.isAgeSelect = true;
					listview.setSelection(i);
				}else{
					ageVoTemp.isAgeSelect = false;	
				}
			}
		}
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Checks the tapped row directly rather than through the adapter. The check icon
				// is child 2 of the row in English and child 0 in Arabic, so row_age must keep
				// that child order.
				if (globalconstant.isEnglishLanguage) {
					RelativeLayout rl = (RelativeLayout) view;
					ImageView img = (ImageView) rl.getChildAt(2);
					img.setImageResource(R.drawable.icon_cuisine_check);
				} else {
					RelativeLayout rl = (RelativeLayout) view;
					ImageView img = (ImageView) rl.getChildAt(0);
					img.setImageResource(R.drawable.icon_cuisine_check);
				} 
				AgeVo selectedAgeVo = listAgeVo.get(position);

				// A new AgeVo is stored rather than the list item, so the singleton holds only the
				// text and the selected flag.
				AgeVo getAgeVoSelection = new AgeVo();
				getAgeVoSelection.ageValue = selectedAgeVo.ageValue;
				getAgeVoSelection.isAgeSelect = true;

				// Saves the position, not the text: tapping the first row saves 0, which
				// setDoneAboutYou later reads as the age value.
				SharedPrefrenceUtil.setPrefrence(getApplicationContext(),globalconstant.localyticsAge,position);

				UrbanMoonApplication.getInstance().setAgeVo(getAgeVoSelection);
				finish();
			}
		});
		ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving without a tap keeps whatever age the slot already holds.
				if (UrbanMoonApplication.getInstance().getAgeVo()==null) {
					UrbanMoonApplication.getInstance().setAgeVo(null);
				} 
				finish();
			}
		});

	}

	private AgeVo addDataByAge(String ageValue) {
		AgeVo ageVo = new AgeVo();
		ageVo.ageValue = ageValue;
		ageVo.isAgeSelect = false;
		return ageVo;
	}

	/**
	 * Adapter over the list built in onCreate; it reuses rows through a ViewHolder kept in each
	 * view's tag.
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
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				convertView = AgeActivity.this.getLayoutInflater().inflate(R.layout.row_age, null);
				viewholder = new ViewHolder();
				viewholder.textView = (TextView) convertView.findViewById(R.id.textView);
				viewholder.imgArrow = (ImageView) convertView.findViewById(R.id.imagearrow);
				viewholder.imgThumb = (ImageView) convertView.findViewById(R.id.imgthumb);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder) convertView.getTag();
			}
			AgeVo ageVo = getItem(position);
			viewholder.textView.setText(ageVo.ageValue);
			// Each bind sets the visibility and icon of both images, so a reused row never keeps
			// another item's check state. English shows the mark in imgThumb with left-aligned
			// text, and Arabic uses imgArrow with right-aligned text.
			if(globalconstant.isEnglishLanguage){
				viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
				viewholder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				viewholder.imgArrow.setVisibility(View.GONE);
				viewholder.imgThumb.setVisibility(View.VISIBLE);
				
				if(ageVo.isAgeSelect){
					viewholder.imgThumb.setImageResource(R.drawable.icon_cuisine_check);
				}else{
					viewholder.imgThumb.setImageResource(R.drawable.icon_cuisine_uncheck);
				}

			}else{
				viewholder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
				viewholder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				viewholder.imgThumb.setVisibility(View.GONE);
				viewholder.imgArrow.setVisibility(View.VISIBLE);
				if(ageVo.isAgeSelect){
					viewholder.imgArrow.setImageResource(R.drawable.icon_cuisine_check);
				}else{
					viewholder.imgArrow.setImageResource(R.drawable.icon_cuisine_uncheck);
				}
			}

			return convertView;
		}

		private class ViewHolder {
			private ImageView imgThumb;
			private TextView textView;
			private ImageView imgArrow;
		}

	}

	
	/**
	 * Unlike AboutYouActivity, this leaves the age slot as it is, which lets AboutYouActivity read
	 * it after this screen finishes.
	 */
	@Override  
	protected void onDestroy() {  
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
