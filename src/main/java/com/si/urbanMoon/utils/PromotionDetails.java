/*
 * Holds one promotion's contact details, names, stories, addresses and locations in _en and _ar
 * variants, along with coordinates as strings, an image as raw bytes and a list of PromoSchedule
 * time slots. toString lists every field for logging except the image bytes.
 */
package com.si.urbanMoon.utils;

import java.util.ArrayList;

public class PromotionDetails {

  
  public String titletemp;  
  public int key;  
  public int client_id;  
  public int objectIndex;
  /**
   * Unlike the int fields, this is an Integer, so it can be null and then prints as null.
   */
  public Integer timeRange;

  public byte[] promo_image;
  public String telephonenumber1;  
  public String telephonenumber2;  
  public String email_id;
  public String client_imageURL_Android;  
  public String website;
  public  int promoType;  
  public int promo_id;  
  public String promoDutation_Desc_en;  
  public String promoDutation_Desc_ar;
  public String promoName_en;
  public String promoName_ar;
  public String promoStory_en; 
  public String promoStory_ar;
  public String promoAddress_en; 
  public String promoAddress_ar;
  public String promoLocation_en;
  public String promoLocation_ar; 
  /**
   * Coordinates are kept as text and are not parsed here.
   */
  public String latitude; 
  public String longitude;
 
  /**
   * Starts empty for each instance; toString prints each entry through PromoSchedule.toString.
   */
  public ArrayList<PromoSchedule> arrPromoSchedule = new ArrayList<PromoSchedule>();
  
  @Override
  public String toString()
  {
  	return "PromotionDetails [titletemp=" + titletemp + ", key=" + key + ", client_id=" + client_id
	  		+ ", objectIndex=" + objectIndex + ", timeRange=" + timeRange
	  		+ ", promo_image=" + ", telephonenumber1=" + telephonenumber1 + ", telephonenumber2=" + telephonenumber2 
	  		+ ", email_id=" + email_id + ", client_imageURL_Android=" + client_imageURL_Android + ", website=" + website 
	  		+ ", promoType=" + promoType + ", promo_id=" + promo_id
	  		+ ", promoDutation_Desc_en=" + promoDutation_Desc_en + ", promoDutation_Desc_ar=" + promoDutation_Desc_ar 
	  		+ ", promoName_en=" + promoName_en + ", promoName_ar=" + promoName_ar 
	  		+ ", promoStory_en=" + promoStory_en + ", promoStory_ar=" + promoStory_ar
	  		+ ", promoAddress_en=" + promoAddress_en + ", promoAddress_ar=" + promoAddress_ar
	  		+ ", promoLocation_en=" + promoLocation_en + ", promoLocation_ar=" + promoLocation_ar 
	  		+ ", latitude=" + latitude + ", longitude=" + longitude + ", arrPromoSchedule=" + arrPromoSchedule 
	  		+ "]";
  }
}
