package com.si.urbanMoon.utils;

/***
 * Bean class which holds the column and its corresponsing values
 */
public class ColMgnt 
{
	public String colname;
	public String colvalue;
	
	public void print()
	{
	}
	
}
