package com.si.urbanMoon.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.grppl.android.shell.CMBUMDroid.R;

/**
 * A grid menu in a pop-up at the bottom of the window. The code gives it no items, so the pop-up
 * stays empty and the item settings (hide on select, items per line) have nothing to act on.
 */
public class CustomMenu {

	/** Told which item was chosen. */
	public static interface OnMenuItemSelectedListener {

		public void MenuItemSelectedEvent(CustomMenuItem selection);
	}

	private final LayoutInflater mLayoutInflater;
	private PopupWindow mPopupWindow;

	public CustomMenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater inflater) {
		mLayoutInflater = inflater;
	}

	public void setHideOnSelect(boolean hideOnSelect) {
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
	}

	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	/** Shows the grid in the window of the anchor view. */
	public void show(View anchor) {
		View table = mLayoutInflater.inflate(R.layout.custom_menu, null);
		mPopupWindow = new PopupWindow(table, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void hide() {
		if (isShowing()) {
			mPopupWindow.dismiss();
		}
	}
}
