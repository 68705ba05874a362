/*
 * Holds the values read from a sync response in static fields with static getters and setters, so
 * every syncBean instance sees the same values and they last for the whole process until
 * overwritten. syncHandler writes them while parsing: the ALERT values from that element's
 * attributes, the others from element text. Creating a new syncBean resets nothing.
 */
package com.si.urbanMoon.utils;

public class syncBean {

	/**
	 * Fields never set by a parse stay null; a later parse overwrites only the fields whose
	 * elements it meets.
	 */
	public static String SYNCFLAG;
	public static String VERSIONID;
	public static String SHOW_DEMOGRAPHICS;
	public static String APP_UDID;
	public static String UDID;
	public static String CUST_LOG_ID;
	public static String RESPONSE_CODE;
	public static String RESPONSE_MESSAGE;
	public static String LINK;
	public static String CANCEL_AR;
	public static String CANCEL_EN;
	public static String OKAY_AR;
	public static String OKAY_EN;
	public static String MESSAGE_AR;
	public static String MESSAGE_EN;
	public static String ONLY_OKAY;
	
	
	/**
	 * The ALERT values are filled from attributes, so one missing from the tag becomes null here.
	 */
	public static String getONLY_OKAY() {
		return ONLY_OKAY;
	}

	public static void setONLY_OKAY(String oNLY_OKAY) {
		ONLY_OKAY = oNLY_OKAY;
	}

	public static String getMESSAGE_EN() {
		return MESSAGE_EN;
	}

	public static void setMESSAGE_EN(String mESSAGE_EN) {
		MESSAGE_EN = mESSAGE_EN;
	}

	public static String getMESSAGE_AR() {
		return MESSAGE_AR;
	}

	public static void setMESSAGE_AR(String mESSAGE_AR) {
		MESSAGE_AR = mESSAGE_AR;
	}

	public static String getOKAY_EN() {
		return OKAY_EN;
	}

	public static void setOKAY_EN(String oKAY_EN) {
		OKAY_EN = oKAY_EN;
	}

	public static String getOKAY_AR() {
		return OKAY_AR;
	}

	public static void setOKAY_AR(String oKAY_AR) {
		OKAY_AR = oKAY_AR;
	}

	public static String getCANCEL_EN() {
		return CANCEL_EN;
	}

	public static void setCANCEL_EN(String cANCEL_EN) {
		CANCEL_EN = cANCEL_EN;
	}

	public static String getCANCEL_AR() {
		return CANCEL_AR;
	}

	public static void setCANCEL_AR(String cANCEL_AR) {
		CANCEL_AR = cANCEL_AR;
	}

	public static String getLINK() {
		return LINK;
	}

	public static void setLINK(String lINK) {
		LINK = lINK;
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

	public static String getSYNCFLAG() {
		return SYNCFLAG;
	}

	public static void setSYNCFLAG(String sYNCFLAG) {
		SYNCFLAG = sYNCFLAG;
	}

	public static String getVERSIONID() {
		return VERSIONID;
	}

	public static void setVERSIONID(String vERSIONID) {
		VERSIONID = vERSIONID;
	}

	/**
	 * The accessor names drop the underscore that the field name has.
	 */
	public static String getSHOWDEMOGRAPHICS() {
		return SHOW_DEMOGRAPHICS;
	}

	public static void setSHOWDEMOGRAPHICS(String vSHOW_DEMOGRAPHICS) {
		SHOW_DEMOGRAPHICS = vSHOW_DEMOGRAPHICS;
	}

	public static String getCUST_LOG_ID() {
		return CUST_LOG_ID;
	}

	public static void setCUST_LOG_ID(String cUSTLOGID) {
		CUST_LOG_ID = cUSTLOGID;
	}

	public static String getUDID() {
		return UDID;
	}

	public static void setUDID(String vUDID) {
		UDID = vUDID;
	}

	public static String getAPP_UDID() {
		return APP_UDID;
	}

	public static void setAPP_UDID(String aPPUDID) {
		APP_UDID = aPPUDID;
	}
	
	
	

}
