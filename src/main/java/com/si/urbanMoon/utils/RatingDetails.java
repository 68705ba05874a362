/*
 * Holds one rating and review record, with ids, rating, approval state, review text, date and user
 * details, all kept as strings.
 */
package com.si.urbanMoon.utils;

public class RatingDetails {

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
	  public String APPID;
}
