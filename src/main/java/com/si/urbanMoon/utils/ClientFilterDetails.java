package com.si.urbanMoon.utils;

/***
 * class which holds information about the client filters
 */
public class ClientFilterDetails
{
	public int key;
	public int objectIndex;
	public int client_id;
	public int filter_id;
	public int filter_info_id;
}
