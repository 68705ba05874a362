/*
 * Holds one mosque record's name, ID, LATITUDE, LONGITUDE, SINLAT, COSLAT, SINLNG, COSLNG and
 * distance, all as strings.
 */
package com.si.urbanMoon.utils;

public class mosque_util {
	public String CITY_MOSQUE_NAME_A;

	public String CITY_MOSQUE_ID;
	
	public String LATITUDE;
	public String LONGITUDE;

	public String SINLAT;
	public String COSLAT;

	public String SINLNG;
	public String COSLNG;

	public String distance;
}
