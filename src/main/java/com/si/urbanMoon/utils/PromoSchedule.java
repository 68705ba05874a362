/*
 * Holds one time slot for the promotion with the given promo_id; dates and times stay as unparsed
 * strings, and toString prints every field.
 */
package com.si.urbanMoon.utils;

public class PromoSchedule {

  public int key;
  public int objectIndex;
  public int promo_id;  
  public String start_date;    
  public String start_time; 
  public String end_date;    
  public String end_time;

  @Override
  public String toString()
  {
  	return "PromoSchedule [key=" + key + ", objectIndex=" + objectIndex + ", promo_id=" + promo_id
	  		+ ", start_date=" + start_date + ", start_time=" + start_time
	  		+ ", end_date=" + end_date + ", end_time=" + end_time + "]";
  }
}
