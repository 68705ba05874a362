/*
 * Plain holder for one blog entry with public fields only and no methods; every field starts at
 * the Java default of 0, false or null.
 */
package com.si.urbanMoon.utils;

import android.graphics.Bitmap;

/***
 * Class to hold the blog related details
 *
 */
public class BlogDetails 
{
	public int key;
	public int objectIndex;
	public String tweak_Name;
	public String tweak_Name_a;
	public String tweak_Image_normal_URL;
	public String tweak_Image_retina_URL;
	public boolean showDate;
	public String titleTextColor;
	public String nameTextColor; 
	public String dateTextColor;
	public Bitmap bmp;
	public String tweak_URL; 
	public String thumbImageName;  
	public String tweakFooterColor;
	public String tweakHeaderImage;
	public String blogCommentLink;
}
