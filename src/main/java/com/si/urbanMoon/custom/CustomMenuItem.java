package com.si.urbanMoon.custom;

/**
 * One entry of a CustomMenu: the id the listener switches on.
 */
public class CustomMenuItem {

	private final int mId;

	public CustomMenuItem(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}
}
