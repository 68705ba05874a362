/*
 * Shows one row per branch, with its name in the current language and its distance when positive.
 * Every row is inflated fresh from the English or Arabic layout, and typefaces and sizes come from
 * globalconstant. A null list counts as empty.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("InflateParams") public class BranchDetailsAdpater extends BaseAdapter{

	
	private Activity activity;
	private ArrayList<BranchDetails> list;
	
	public BranchDetailsAdpater(Activity activity,
			ArrayList<BranchDetails> list) {
		this.activity =activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null list gives zero rows instead of throwing.
		if(list != null && list.size() > 0){
			size = list.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed, so callers must read the backing list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;
		// Every call inflates a fresh row; convertView is not reused.
		LayoutInflater inflater = activity.getLayoutInflater();
		View v ;
		if(globalconstant.isEnglishLanguage){
			v = inflater.inflate(R.layout.branchlistingitem, null);
		}else{
			v = inflater.inflate(R.layout.branchlistingitem_ar, null);
		}
		SITextView tvbranchtitle = (SITextView) v.findViewById(R.id.tvbranchtitle);
		SITextView tvlocation = (SITextView) v.findViewById(R.id.tvlocation);
		BranchDetails tb_aa = list.get(pos);
		if(tb_aa != null){

			// "##.00" always prints two decimals, but the integer digits are optional. For
			// example, 3.456 becomes "3.46 kms" and 0.5 becomes ".50 kms".
			DecimalFormat df = new DecimalFormat("##.00");


			// A distance of zero or less leaves the location view with the layout's own text.
			if(tb_aa.distance > 0.0000 ){
				tvlocation.setText(df.format(tb_aa.distance) +" kms" );
			}

			if(globalconstant.isEnglishLanguage){
				 // A null or empty name leaves the title view with the layout's own text.
				 if(tb_aa.branch_name_en != null && tb_aa.branch_name_en.length()>0) 
					 tvbranchtitle.setText(tb_aa.branch_name_en.toString());

				tvbranchtitle.setTypeface(globalconstant.face_en);
				tvlocation.setTypeface(globalconstant.face_en);
				tvbranchtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_EN);
				tvlocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_EN);
			}
			else{

				if(tb_aa.branch_name_ar != null && tb_aa.branch_name_ar.length()>0) 
					tvbranchtitle.setText(tb_aa.branch_name_ar.toString());
				tvbranchtitle.setTypeface(globalconstant.face_ar);
				tvlocation.setTypeface(globalconstant.face_ar);
				tvbranchtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_LARGE_AR);
				tvlocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP,globalconstant.TXT_NORMAL_AR);
			}

		}

		return v;
	}

	/**
	 * Lets callers refresh the list after changing the shared branch list in place.
	 */
	public void notifyFun()
	{
		notifyDataSetChanged();
	}

}
