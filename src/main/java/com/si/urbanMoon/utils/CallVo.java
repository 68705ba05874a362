package com.si.urbanMoon.utils;

/***
 * Bean class holding a call name and value
 *
 */
public class CallVo 
{
	public String name = "";
	public String value = "";
	
	@Override
	public String toString() 
	{
		return "CallVo [name=" + name + ", value=" + value + "]";
	}

}
