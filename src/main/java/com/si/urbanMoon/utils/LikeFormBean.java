/*
 * Holds the values read from one XML response as static strings, so every caller in the process
 * sees one shared copy rather than per-instance data. LikeFormHandler fills them by calling the
 * static setters as each matching element closes, and other code reads them back with the static
 * getters afterwards. Each setter simply overwrites, so the last parse wins. A field that a later
 * response leaves out keeps its earlier value, because nothing here clears them.
 */
package com.si.urbanMoon.utils;

public class LikeFormBean {
	/**
	 * Every field starts as null and changes only through a setter or by direct assignment, since
	 * all of them are public.
	 */
	public static String REVIEW;
	/**
	 * LikeFormHandler stores the text of the RESPONSE_MESSAGE_ARA element here, so the element
	 * name and the field name differ by one letter.
	 */
	public static String RESPONSE_MESSAGE_AR;
	public static String APPROVEDDATE;
	public static String ACTIVE;
	public static String MAPPROVEDBY;
	public static String MYRATINGAVG;
	public static String RESPONSE_CODE;
	public static String RESPONSE_MESSAGE;
	
	public static String LISTINGRRID;
	public static String REGID;
	public static String USERNAME;
	public static String EMAIL_ADD;
	public static String GENDER;
	public static String AGE;
	/**
	 * Ratings, counts and averages are kept as the raw element text; nothing in this class parses
	 * them into numbers.
	 */
	public static String RATING;

	public static String MYRATING;
	public static String MYREVIEW;
	/**
	 * LikeFormHandler matches element names whole, so a MYREVIEWFORCLIENT element lands here and
	 * not in MYREVIEW.
	 */
	public static String MYREVIEWFORCLIENT;
		
	public static String RATINGCOUNT;
	public static String RATINGAVG;
	public static String APPROVEDMYREVIEW;
	public static String ISAPPROVED;
	
	public static String TOTAL_LIKES;

	public static String FORCEDCLOSED;
	
	/**
	 * Returns null until setREVIEW has been called, and returns the same value to every caller.
	 */
	public static String getREVIEW() {
		return REVIEW;
	}

	public static void setREVIEW(String rReview) {
		REVIEW = rReview;
	}
	
	public static String getRESPONSE_MESSAGE_AR() {
		return RESPONSE_MESSAGE_AR;
	}

	public static void setRESPONSE_MESSAGE_AR(String rRESPONSE_MESSAGE_AR) {
		RESPONSE_MESSAGE_AR = rRESPONSE_MESSAGE_AR;
	}
	
	public static String getAPPROVEDDATE() {
		return APPROVEDDATE;
	}

	public static void setAPPROVEDDATE(String rAPPROVEDDATE) {
				APPROVEDDATE = rAPPROVEDDATE;
	}

	public static String getACTIVE() {
		return ACTIVE;
	}

	public static void setACTIVE(String rACTIVE) {
		ACTIVE = rACTIVE;
	}

	public static String getMAPPROVEDBY() {
		return MAPPROVEDBY;
	}

	public static void setMAPPROVEDBY(String rMAPPROVEDBY) {
		MAPPROVEDBY = rMAPPROVEDBY;
	}

	public static String getMYRATINGAVG() {
		return MYRATINGAVG;
	}

	public static void setMYRATINGAVG(String rMYRATINGAVG) {
				MYRATINGAVG = rMYRATINGAVG;
	}

	public static String getUSERNAME() {
		
		return USERNAME;
	}

	public static void setUSERNAME(String rUSERNAME) {
		USERNAME = rUSERNAME;
	}

	public static String getEMAIL_ADD() {
		return EMAIL_ADD;
	}

	public static void setEMAIL_ADD(String rEMAIL_ADD) {
		// Qualifying with the class name writes the same static field that an unqualified
		// assignment would.
		LikeFormBean.EMAIL_ADD = rEMAIL_ADD;
	}

	public static String getGENDER() {
		return GENDER;
	}

	public static void setGENDER(String rGENDER) {
		LikeFormBean.GENDER = rGENDER;
	}

	public static String getAGE() {
		return AGE;
	}

	public static void setAGE(String rAGE) {
		LikeFormBean.AGE = rAGE;
	}

	public static String getRATING() {
		return RATING;
	}

	public static void setRATING(String rRATING) {
		LikeFormBean.RATING = rRATING;
	}

	public static String getMYRATING() {
		return MYRATING;
	}

	public static void setMYRATING(String rMYRATING) {
		LikeFormBean.MYRATING = rMYRATING;
	}

	public static String getMYREVIEW() {
		return MYREVIEW;
	}

	public static void setMYREVIEW(String rMYREVIEW) {
		LikeFormBean.MYREVIEW = rMYREVIEW;
	}

	public static String getRATINGCOUNT() {
		return RATINGCOUNT;
	}

	public static void setRATINGCOUNT(String rRATINGCOUNT) {
		LikeFormBean.RATINGCOUNT = rRATINGCOUNT;
	}

	public static String getRATINGAVG() {
		return RATINGAVG;
	}

	public static void setRATINGAVG(String rRATINGAVG) {
		LikeFormBean.RATINGAVG = rRATINGAVG;
	}

	public static String getAPPROVEDMYREVIEW() {
		return APPROVEDMYREVIEW;
	}

	public static void setAPPROVEDMYREVIEW(String rAPPROVEDMYREVIEW) {
		LikeFormBean.APPROVEDMYREVIEW = rAPPROVEDMYREVIEW;
	}

	public static String getISAPPROVED() {
		return ISAPPROVED;
	}

	/**
	 * LikeFormHandler has no branch for an ISAPPROVED element, so parsing never changes this
	 * value.
	 */
	public static void setISAPPROVED(String P_ISAPPROVED) {
		LikeFormBean.ISAPPROVED = P_ISAPPROVED;
	}

	public static String getLISTINGRRID() {
		return LISTINGRRID;
	}

	public static void setLISTINGRRID(String rLISTINGRRID) {
		LISTINGRRID = rLISTINGRRID;
	}

	public static String getTOTAL_LIKES() {
		return TOTAL_LIKES;
	}

	/**
	 * LikeFormHandler likewise has no branch for TOTAL_LIKES, so this field changes only through
	 * this setter.
	 */
	public static void setTOTAL_LIKES(String rTOTAL_likes) {
		TOTAL_LIKES = rTOTAL_likes;
	}

	public static String getRESPONSE_CODE() {
		return RESPONSE_CODE;
	}

	public static void setRESPONSE_CODE(String rESPONSECODE) {
		RESPONSE_CODE = rESPONSECODE;
	}

	public static String getRESPONSE_MESSAGE() {
		return RESPONSE_MESSAGE;
	}

	public static void setRESPONSE_MESSAGE(String rESPONSEMESSAGE) {
		RESPONSE_MESSAGE = rESPONSEMESSAGE;
	}

	public static String getFORCEDCLOSED() {
		
		return FORCEDCLOSED;
	}

	public static void setFORCEDCLOSED(String rFORCEDCLOSED) {
		
		FORCEDCLOSED = rFORCEDCLOSED;
	}
	
	 
	 public static String getREGID() {
		
		return REGID;
	}

	public static void setREGID(String rREGID) {
	REGID = rREGID;
	}
	
	
	public static String getMYREVIEWFORCLIENT() {
		return MYREVIEWFORCLIENT;
	}
	
	public static void setMYREVIEWFORCLIENT(String rMYREVIEWFORCLIENT) {
		MYREVIEWFORCLIENT = rMYREVIEWFORCLIENT;
	}
	}
