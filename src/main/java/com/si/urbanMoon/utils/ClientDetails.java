/*
 * Holds one client record as public fields that callers read and write directly, with no
 * validation. toString, the only method, prints the fields on one line in its own order rather
 * than declaration order. It leaves out all four byte arrays and the featured Bitmap by printing
 * their labels alone. Nested filter items print through FilterItemDetails.toString.
 */
package com.si.urbanMoon.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/***
 * class which holds all the information related to the client
 *
 */
public class ClientDetails 
{
	public int objectIndex;
	public int key;
	public String client_name_ar;
	public String client_name_en;
	public String titletemp_en;
	public String titletemp_ar;
	public String client_brief_en;
	public String client_brief_ar;
	public String client_detail_en;
	public String client_detail_ar;
	public String client_imageURL_Android;
	public String client_imageURL_retina;
	public String client_imageURL_normal;
	public int client_CatTran_id;
	public int client_action_like;
	/**
	 * Boxed Double, unlike the primitive distance in BranchDetails, so it stays null until set;
	 * unboxing it then throws NullPointerException, while toString prints null.
	 */
	public Double distance;
	public int hasMoreBranches;
	public int isEditorPick;
	/**
	 * Starts as an empty list, never null at construction; toString expands each element.
	 */
	public ArrayList<FilterItemDetails> arrVisibleFilters = new ArrayList<FilterItemDetails>();
	/**
	 * Explicitly null; the other byte arrays are null by Java default as well.
	 */
	public byte[] client_image = null;
	public byte[] client_image_retina;
	public byte[] client_image_normal;
	public String sticky;
	/**
	 * Counts are doubles, so arithmetic on them does not truncate, but toString prints them with a
	 * decimal point, such as 12.0.
	 */
	public double client_count_like;
	public double client_count_dislike;
	public int isFavoirite;
	public int client_cat_parent_id;
	public int client_cat_id;
	public String client_cat_parentName_en;
	public String client_cat_parentName_ar;
	public String client_cat_parent_RGBA;
	public int branch_id;
	public String latitude;
	public String longitude;
	public String newdisplayorder;
	public String newdisplayorder1;
	public String LISTINGRRID;
	public String REGID;
	public String CLIENTID;
	public String CLIENTCATID;
	public String RATING;
	public String ACTIVE;
	public String ISAPPROVED;
	public String REVIEW;
	public String APPROVEDDATE;
	public String USERNAME;
	public String EMAIL_ADD;
	public int days;
	/**
	 * Separate from the RATING string above; nothing in this class keeps the two in step.
	 */
	public int rating;
	public int reviewcount;
	/**
	 * A float average; toString prints it with at least one decimal, such as 4.0.
	 */
	public float ratingavg;
	/**
	 * Several fields share one declaration; each is its own String defaulting to null.
	 */
	public String featurednote,featurednote_ar;
	public String client_featured_img_and,instagramlink,facebooklink,twitterlink;
	public byte[] client_featured_img_data;
	public Bitmap  featured_bitmap;
	public int specificCatTranID;
	public int featurelisting;
	@Override
	public String toString() 
	{
		// Output starts with featurelisting and the featured fields and then roughly follows
		// declaration order, so log text is not grouped as the fields are declared.
		return "ClientDetails [featurelisting="+featurelisting+", featured_bitmap=, featurednote="+featurednote+", featurednote_ar="+featurednote_ar+", client_featured_img_and="+client_featured_img_and+", client_featured_img_data=, objectIndex=" + objectIndex
				+ ", key=" + key + ", titletemp_en=" + titletemp_en
				+ ", titletemp_ar=" + titletemp_ar + ", client_name_en="
				+ client_name_en + ", client_name_ar=" + client_name_ar
				+ ", client_brief_en=" + client_brief_en  + ", client_brief_ar="
				+ client_brief_ar + ", client_detail_en=" + client_detail_en
				+ ", client_detail_ar=" + client_detail_ar
				+ ", client_imageURL_retina=" + client_imageURL_retina
				+ ", client_imageURL_normal=" + client_imageURL_normal
				+ ", client_CatTran_id=" + client_CatTran_id
				+ ", client_action_like=" + client_action_like + ", distance="
				+ distance + ", hasMoreBranches=" + hasMoreBranches
				+ ", isEditorPick=" + isEditorPick + ", arrVisibleFilters=" + arrVisibleFilters
				+ ", client_image="
				+ ", sticky=" + sticky + ", client_count_like="
				+ client_count_like + ", client_count_dislike="
				+ client_count_dislike + ", isFavoirite=" + isFavoirite
				+ ", client_cat_parent_id=" + client_cat_parent_id
				+ ", client_cat_id=" + client_cat_id
				+ ", client_cat_parentName_en=" + client_cat_parentName_en
				+ ", client_cat_parentName_ar=" + client_cat_parentName_ar
				+ ", client_cat_parent_RGBA=" + client_cat_parent_RGBA
				+ ", client_image_retina="
				+ ", client_image_normal="
				+ ", branch_id=" + branch_id + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", newdisplayorder="
				+ newdisplayorder + ", newdisplayorder1=" + newdisplayorder1
				+ ", client_imageURL_Android="+ client_imageURL_Android
				+ ", LISTINGRRID=" + LISTINGRRID + ", REGID=" + REGID
				+ ", CLIENTID=" + CLIENTID + ", CLIENTCATID=" + CLIENTCATID
				+ ", RATING=" + RATING + ", ACTIVE=" + ACTIVE
				+ ", ISAPPROVED=" + ISAPPROVED + ", REVIEW=" + REVIEW
				+ ", APPROVEDDATE=" + APPROVEDDATE + ", USERNAME=" + USERNAME
				+ ", EMAIL_ADD=" + EMAIL_ADD + ", days=" + days + ", rating="
				+ rating + ", reviewcount="+ reviewcount+ ", ratingavg="
				+ ratingavg+", instagramlink="+instagramlink+", facebooklink="+facebooklink+", twitterlink="+twitterlink+", specificCatTranID="+specificCatTranID+ "]";
	}

}
