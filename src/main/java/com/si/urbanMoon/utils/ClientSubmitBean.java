/*
 * Keeps the last response code and message in static fields, so every instance and caller shares
 * one value and each set overwrites the previous.
 */
package com.si.urbanMoon.utils;

public class ClientSubmitBean 
{
	public static String RESPONSE_CODE;
	public static String RESPONSE_MESSAGE;

	public ClientSubmitBean()
	{
		super();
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
