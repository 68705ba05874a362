package com.si.urbanMoon.custom;

/**
 * One entry of a CustomMenu: the id the listener switches on, a caption and an image.
 */
public class CustomMenuItem {

	private final int mId;
	private final String mCaption;
	private final int mImageResourceId;

	public CustomMenuItem(int id, String caption, int imageResourceId) {
		mId = id;
		mCaption = caption;
		mImageResourceId = imageResourceId;
	}

	public int getId() {
		return mId;
	}

	public String getCaption() {
		return mCaption;
	}

	public int getImageResourceId() {
		return mImageResourceId;
	}
}
