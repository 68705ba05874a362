/*
 * Plain holder for one contact name and number, kept in the contact list of BranchDetails, with
 * toString printing every field on one line.
 */
package com.si.urbanMoon.utils;

/***
 * Class to hold information related to the branch contact numbers
 */
public class BranchContact 
{
	public int key;
	public int branch_id;
	public int objectIndex;
	public String contact_name_en;
	public String contact_name_ar;
	public String contact_num;
	
	@Override
	public String toString() 
	{
		return "BranchContact [key=" + key + ", branch_id=" + branch_id
				+ ", objectIndex=" + objectIndex + ", contact_name_en="
				+ contact_name_en + ", contact_name_ar=" + contact_name_ar
				+ ", contact_num=" + contact_num + "]";
	}
	
}
