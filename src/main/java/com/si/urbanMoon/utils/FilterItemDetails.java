/*
 * Holds one filter item and the client category fields beside it, with an activation flag
 * reachable both as a public field and through its getter and setter.
 */
package com.si.urbanMoon.utils;

/***
 * Filter item details holds the information of filter items
 * 
 *
 */
public class FilterItemDetails 
{
	public int key;
	public int objectIndex;
	public int filterItem_filterId;
	public int displayOrder;
	public String filterItem_name_en;
	public String filterItem_name_ar;
	public boolean isFound;
	public String filter_name_en;
	public String filter_name_ar;
	public int client_cat_tran_id;
	public int client_cat_id;
	public String client_cat_name;
	public String client_cat_name_a;
	/**
	 * Public as well, so a direct write and setActivated have the same effect; toString does not
	 * print it.
	 */
	public boolean isActivated;

	public boolean isActivated() 
	{
		return isActivated;
	}

	public void setActivated(boolean isActivated) 
	{
		this.isActivated = isActivated;
	}
	
	@Override
	public String toString() 
	{
		// The client_cat_tran_id value is labelled client_cat_tra_id in the output text.
		return "FilterItemDetails [key=" + key + ", objectIndex=" + objectIndex
				+ ", filterItem_filterId=" + filterItem_filterId
				+ ", displayOrder=" + displayOrder + ", filterItem_name_en="
				+ filterItem_name_en + ", filterItem_name_ar="
				+ filterItem_name_ar + ", isFound=" + isFound
				+ ", filter_name_en=" + filter_name_en + ", filter_name_ar="
				+ filter_name_ar + ", client_cat_tra_id="
				+ client_cat_tran_id + ", client_cat_id="
				+ client_cat_id + ", client_cat_name="
				+ client_cat_name + ", client_cat_name_a="
				+ client_cat_name_a + "]";
	}
}
