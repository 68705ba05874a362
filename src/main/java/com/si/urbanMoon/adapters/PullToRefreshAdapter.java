/*
 * Shows a list of strings one per row, inflating a fresh pull_to_refresh_list_item view on every
 * getView call and tinting rows by position parity.
 */
package com.si.urbanMoon.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;

import java.util.ArrayList;

public class PullToRefreshAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<String> list;
	/**
	 * Overwritten on each getView call, so it only ever points at the text view of the row built
	 * last.
	 */
	TextView textView;

	public PullToRefreshAdapter(Activity activity, ArrayList<String> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View covertView, ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.pull_to_refresh_list_item, null);

		textView = (TextView) v.findViewById(R.id.textView1);
		textView.setText(list.get(position));

		// Even positions (0, 2, 4) get the first colour and odd positions get the second, which
		// gives alternating stripes.
		if (position % 2 == 0)
			v.setBackgroundColor(Color.parseColor("#41ffcc"));
		else
			v.setBackgroundColor(Color.parseColor("#00ffcc"));

		return v;
	}

}
