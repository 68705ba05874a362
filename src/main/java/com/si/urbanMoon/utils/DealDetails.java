/*
 * Holds one deal as public fields and supports reuse: reset puts it in a blank state and
 * copyInfoFrom overwrites it with another deal's data. Both methods cover the same fields and
 * leave the Drawable and Bitmap fields untouched, so a reused object keeps its previous images
 * until a caller replaces them.
 */
package com.si.urbanMoon.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/***
 * class to hold information related to a deal
 *
 */
public class DealDetails 
{
	public int key;
	public int objectIndex;
	public int active;
	public int isApproved; 
	public int client_id;
	public int branch_id;
	public int promo_id;
	public String website;
	public int viewCount;
	public String companyName;
	public String companyName_A;
	public String title;
	public String title_A;
	public String desc;
	public String desc_A;
	public String deal_image_android_URL;
	public String logo_image_android_URL; 
	/**
	 * Dates are kept as strings; reset makes them null, not empty.
	 */
	public String startDate;
	public String endDate;
	public byte[] dealImage;
	public byte[] logoImage;
	public Drawable dealbmpdrawable;
	public Drawable logobmpdrawable;
	public Bitmap dealbmp; 
	public Bitmap logobmp;
	public int viewIs;
	public int endvIs;
	public int startvIs;
	
	public void print()
	{
	}
	
	/**
	 * Copies field by field; the byte arrays are shared, not duplicated, so a change to one deal's
	 * array shows in the other. A null argument throws NullPointerException before any field
	 * changes.
	 */
	public void copyInfoFrom(DealDetails newDeal)
	{
		key = newDeal.key; 
		objectIndex = newDeal.objectIndex;
		active = newDeal.active;
	    isApproved = newDeal.isApproved;
		client_id = newDeal.client_id;
		branch_id = newDeal.branch_id;
		promo_id = newDeal.promo_id;
		website = newDeal.website;
		viewCount = newDeal.viewCount;
		companyName = newDeal.companyName;
		companyName_A = newDeal.companyName_A;
		title = newDeal.title;
		title_A = newDeal.title_A;
		desc = newDeal.desc;
		desc_A = newDeal.desc_A;
		deal_image_android_URL = newDeal.deal_image_android_URL;
		logo_image_android_URL = newDeal.logo_image_android_URL;
		startDate = newDeal.startDate;
		endDate = newDeal.endDate;
		dealImage = newDeal.dealImage;
		logoImage = newDeal.logoImage;
		viewIs=newDeal.viewIs;
		endvIs=newDeal.endvIs;
		startvIs=newDeal.startvIs;
	}

	/**
	 * Blank state uses -1 for every id and flag, 0 for viewCount, empty strings for text and URLs,
	 * and null for dates and image bytes.
	 */
	public void reset()
	{
		key = -1;
		objectIndex = -1; 
		active = -1;			
		isApproved = -1;			
		client_id = -1;		     
		branch_id = -1;	   
		promo_id = -1;
		website = "";
		viewCount=0;
		companyName = "";
		companyName_A = "";
		title = "";
		title_A = "";
		desc = "";
		desc_A = "";
		deal_image_android_URL = ""; 
		logo_image_android_URL = "";
		startDate = null;
		endDate = null;		    
		dealImage = null;	
		logoImage = null;	
		
		viewIs=-1;
		endvIs=-1;
		startvIs=-1;
		
	}

	@Override
	public String toString()
	{
		// Prints labels alone for dealImage and logoImage; the Drawable and Bitmap fields print
		// through their own toString.
		return "DealDetails [key=" + key + ", objectIndex=" + objectIndex
				+ ", active=" + active + ", isApproved=" + isApproved
				+ ", client_id=" + client_id + ", branch_id=" + branch_id
				+ ", promo_id=" + promo_id + ", website=" + website
				+ ", viewCount=" + viewCount + ", companyName=" + companyName
				+ ", companyName_A=" + companyName_A + ", title=" + title
				+ ", title_A=" + title_A + ", desc=" + desc + ", desc_A="
				+ desc_A + ", deal_image_android_URL=" + deal_image_android_URL
				+ ", logo_image_android_URL=" + logo_image_android_URL
				+ ", startDate=" + startDate + ", endDate=" + endDate
				+ ", dealImage=" + ", logoImage="
				+ ", dealbmpdrawable=" + dealbmpdrawable
				+ ", logobmpdrawable=" + logobmpdrawable+ ", dealbmp=" + dealbmp+", logobmp=" + logobmp
				+ ", viewIs=" + viewIs + ", endvIs=" + endvIs + ", startvIs="+ startvIs+ "]";
	}
}
