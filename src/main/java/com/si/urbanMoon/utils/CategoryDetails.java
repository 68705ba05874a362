/*
 * Plain holder for one category record, whose toString prints each field on one line but leaves
 * out the contents of catImage_blob and bitmap.
 */
package com.si.urbanMoon.utils;

import android.graphics.Bitmap;

public class CategoryDetails 
{
	public int objectIndex;
	public int key;
	public String category_name_en;
	public String category_name_ar;
	public int parentKey;
	public int hasSubCategory;
	public String desc;
	public String RGBA;
	public String catImage_url_retina;
	public String catImage_url_normal;
	public byte[] catImage_blob;
	/**
	 * Starts false until a caller sets it.
	 */
	public boolean isEventflag=false;
	public Bitmap bitmap;
	
	@Override
	public String toString() 
	{
		return "CategoryDetails [objectIndex=" + objectIndex + ", key="
				+ key + ", category_name_en=" + category_name_en
				+ ", category_name_ar=" + category_name_ar + ", parentKey="
				+ parentKey + ", hasSubCategory=" + hasSubCategory + ", desc="
				+ desc + ", RGBA=" + RGBA + ", catImage_url_retina="
				+ catImage_url_retina + ", catImage_url_normal="
				+ catImage_url_normal + ", catImage_blob="
				+  ", isEventflag=" + isEventflag + ", bitmap="
				+  "]";
	}

}
