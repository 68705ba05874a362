/*
 * Plain holder for one advertisement record whose public fields are read and written directly, and
 * whose toString builds a one-line text of all fields except the image bytes.
 */
package com.si.urbanMoon.utils;

/***
 * bean class to hold advertisement details
 */
public class AdvertisementDetails 
{
	public int key;
	public int objectIndex;
	public String advt_Name;
	public String advt_Name_a;
	public String advt_Image_normal_URL;
	public String advt_Image_retina_URL;
	public int category_id;
	public String advt_Location;
	public int active;
	public String advt_Type;
	/**
	 * Raw image bytes; toString prints only this label, never the array contents.
	 */
	public byte[] Advt_Image_Object;
	public String advt_imageURL_Android;
	public String websitelink;
	public String promo_id;
	public String branch_id;
	public String client_id;
	
	
	
	@Override
	public String toString() 
	{
		// Fields print in declaration order except the last three, which come out reversed as
		// client_id, branch_id, then promo_id; null strings print as null.
		return "AdvertisementDetails [key=" + key + ", objectIndex="
				+ objectIndex + ", advt_Name=" + advt_Name
				+ ", advt_Name_a=" + advt_Name_a + ", advt_Image_normal_URL="
				+ advt_Image_normal_URL + ", advt_Image_retina_URL="
				+ advt_Image_retina_URL + ", category_id=" + category_id
				+ ", advt_Location=" + advt_Location + ", active=" + active
				+ ", advt_Type=" + advt_Type + ", Advt_Image_Object="
				+  ", advt_imageURL_Android=" + advt_imageURL_Android
				+ ", websitelink=" + websitelink + ", client_id="+client_id+", branch_id="+branch_id+", promo_id="
				+ promo_id+"]";
	}
	
}
