/*
 * Holds a response code, a message and a version id as static strings shared by the whole process.
 * Each setter overwrites the value, and each getter returns null until its value is set.
 */
package com.si.urbanMoon.utils;

public class UpdateBean {
	public static String RESPONSE_CODE;
	public static String RESPONSE_MESSAGE;
	public static String VERSIONID;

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
	
	public static void setVERSIONID(String vERSIONID) {
		VERSIONID = vERSIONID;
	}
	
	public static String getVERSIONID() {
		
		return VERSIONID;
	}
	

}
