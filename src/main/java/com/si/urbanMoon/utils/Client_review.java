/*
 * Plain review holder; rating is package-private, unlike the public fields.
 */
package com.si.urbanMoon.utils;

public class Client_review 
{
	public String username;
	public String review;
	public String timeperiod;
	int rating;
}
