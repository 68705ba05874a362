/*
 * Holds one branch's fields and contacts, and orders branches by distance. Coordinates are kept
 * both as strings and as the lat and lon doubles. compareTo reads only the distance field, so it
 * must be filled in before a list of branches is sorted, or every branch compares equal at 0.0.
 */
package com.si.urbanMoon.utils;

import java.util.ArrayList;

/***
 * Class to hold the branch detailed information
 *
 */
public class BranchDetails implements Comparable<BranchDetails>
{
	public int key;
	public int objectIndex;
	public int client_id;
	public int isDefault;
	public int displayOrder;
	public String branch_name_en;
	public String branch_name_ar;
	public String branch_add_1_en;
	public String branch_add_2_en;
	public String branch_add_1_ar;
	public String branch_add_2_ar;
	public String emailAddress;
	public String workingHours_en;
	public String workingHours_ar;
	public String latitude;
	public String longitude;
	public String openCol1;
	public String openVal1;
	public String openCol2;
	public String openVal2;
	/**
	 * Starts as an empty list, so contacts can be added without a null check; toString prints each
	 * contact through BranchContact.toString.
	 */
	public ArrayList<BranchContact> arrBranchContacts = new ArrayList<BranchContact>();
	public String coslat;
	public String sinlat;
	public String coslng;
	public String sinlng;
	public double lat;
	public double lon;
	public double distance;
	
	@Override
	public String toString() 
	{
		return "BranchDetails [key=" + key + ", objectIndex=" + objectIndex
				+ ", client_id=" + client_id + ", isDefault=" + isDefault
				+ ", displayOrder=" + displayOrder + ", branch_name_en="
				+ branch_name_en + ", branch_name_ar=" + branch_name_ar
				+ ", branch_add_1_en=" + branch_add_1_en + ", branch_add_2_en="
				+ branch_add_2_en + ", branch_add_1_ar=" + branch_add_1_ar
				+ ", branch_add_2_ar=" + branch_add_2_ar + ", emailAddress="
				+ emailAddress + ", workingHours_en=" + workingHours_en
				+ ", workingHours_ar=" + workingHours_ar + ", latitude="
				+ latitude + ", longitude=" + longitude + ", openCol1="
				+ openCol1 + ", openVal1=" + openVal1 + ", openCol2="
				+ openCol2 + ", openVal2=" + openVal2 + ", arrBranchContacts="
				+ arrBranchContacts + ", coslat=" + coslat + ", sinlat="
				+ sinlat + ", coslng=" + coslng + ", sinlng=" + sinlng
				+ ", lat=" + lat + ", lon=" + lon + ", distance=" + distance
				+ "]";
	} 
	
	/**
	 * Ascending by distance: a branch at 2.5 against one at 4.0 gives a negative result and sorts
	 * first. A null argument throws NullPointerException, and NaN sorts after every number.
	 */
	@Override
	public int compareTo(BranchDetails obj) 
	{
		// Distances are compared as doubles, so branches less than 1 apart are still ordered.
		double compareage = ((BranchDetails) obj).distance;
        /* For ascending order */
        return Double.compare(this.distance, compareage);
	}
}
