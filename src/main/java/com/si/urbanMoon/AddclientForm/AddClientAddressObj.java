/*
 * Plain data holder for one client branch: names, city and address in two languages, two phone
 * numbers, opening hours, and coordinates as strings plus a GeoPoint.
 */
package com.si.urbanMoon.AddclientForm;

import com.google.android.maps.GeoPoint;

public class AddClientAddressObj 
{
	public String branchname="";
	public String branchname_ar="";
	public String city="";
	public String city_ar="";
	public String address="";
	public String address_ar="";
	public String telephone="";
	public String telephone_2="";
	public String openinghour="";
	public String latitude="";
	public String longitude="";
	public GeoPoint geopoint;
}
