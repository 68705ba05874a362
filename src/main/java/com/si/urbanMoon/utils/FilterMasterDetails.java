/*
 * Holds one filter master record with its list of filter items and a list of Integer indexes;
 * toString prints both lists in full but only the labels of the two image byte arrays.
 */
package com.si.urbanMoon.utils;

import java.util.ArrayList;

/***
 * Information related to the filter Master
 *
 */
public class FilterMasterDetails 
{
	public int key;
	public int displayOrder;
	public int objectIndex;
	public int isVisible;
	public String filterMaster_imageURL_normal;
	public String filterMaster_imageURL_selected;
	public String filterMaster_name_en;
	public String filterMaster_name_ar;
	public String selectedfilterMaster_name_en;
	public String selectedfilterMaster_name_ar;
	/**
	 * Both lists start empty rather than null.
	 */
	public ArrayList<FilterItemDetails> arrFilterItems= new ArrayList<FilterItemDetails>();
	/**
	 * Holds boxed Integers, so remove(int) deletes by position; removing a value needs
	 * remove(Integer.valueOf(i)).
	 */
	public ArrayList<Integer> arrSelectedFilterItemObjectIndexes= new ArrayList<Integer>();
	public byte[] filter_image_normal;
	public byte[] filter_image_selected;
	
	public void reset()
	{
	}
	
	public void print()
	{
	}

	@Override
	public String toString() 
	{
		return "FilterMasterDetails [filterMaster_name_en="
				+ filterMaster_name_en + ", filterMaster_name_ar="
				+ filterMaster_name_ar + ", filterMaster_imageURL_normal="
				+ filterMaster_imageURL_normal + ", key=" + key + ", displayOrder="
				+ displayOrder + ", objectIndex=" + objectIndex
				+ ", isVisible=" + isVisible
				+ ", filterMaster_imageURL_selected="
				+ filterMaster_imageURL_selected + ", arrFilterItems="
				+ arrFilterItems + ", arrSelectedFilterItemObjectIndexes="
				+ arrSelectedFilterItemObjectIndexes + ", filter_image_normal="
				+  ", filter_image_selected="
				+  "]";
	}
}
