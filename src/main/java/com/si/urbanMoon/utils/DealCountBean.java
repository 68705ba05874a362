/*
 * Keeps the last deal response code, messages and count in static fields with static accessors, so
 * all callers share one copy and each setter overwrites it.
 */
package com.si.urbanMoon.utils;

/***
 * this class holds the server response values for deals
 *
 */
public class DealCountBean 
{
	public static String RESPONSE_CODE;
	public static String RESPONSE_MESSAGE;
	public static String RESPONSE_MESSAGE_AR;
	/**
	 * Held as a String, so callers must parse it to use it as a number, and a non-numeric value
	 * fails only then.
	 */
	public static String DETAILS_COUNT;

	/**
	 * Creating an instance changes none of the static values.
	 */
	public DealCountBean()
	{
		super();
	}
	
	public static String getRESPONSE_MESSAGE_AR() 
	{
		return RESPONSE_MESSAGE_AR;
	}

	public static void setRESPONSE_MESSAGE_AR(String rRESPONSE_MESSAGE_AR) 
	{
		DealCountBean.RESPONSE_MESSAGE_AR = rRESPONSE_MESSAGE_AR;
	}
	
	public static String getDETAILS_COUNT() 
	{
		return DETAILS_COUNT;
	}

	public static void setDETAILS_COUNT(String rDETAILS_COUNT) 
	{
		DealCountBean.DETAILS_COUNT = rDETAILS_COUNT;
	}

	public static String getRESPONSE_CODE()
	{
		return RESPONSE_CODE;
	}

	public static void setRESPONSE_CODE(String rESPONSECODE) 
	{
		RESPONSE_CODE = rESPONSECODE;
	}

	public static String getRESPONSE_MESSAGE() 
	{
		return RESPONSE_MESSAGE;
	}

	public static void setRESPONSE_MESSAGE(String rESPONSEMESSAGE) 
	{
		RESPONSE_MESSAGE = rESPONSEMESSAGE;
	}

}
