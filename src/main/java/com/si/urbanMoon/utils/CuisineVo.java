package com.si.urbanMoon.utils;

/***
 * BEAN class which contains values which specifies whether the particular cuisine has been selected fo or not
 * 
 *
 */
public class CuisineVo 
{
	public String name = "";
	public boolean isChecked = false;
	
	@Override
	public String toString() 
	{
		return "CuisineVo [name=" + name + ", isChecked=" + isChecked + "]";
	}

}
