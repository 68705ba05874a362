/*
 * Holds versionID, ForceCloseNo and versionNumber as public fields, all listed by toString.
 */
package com.si.urbanMoon.utils;

public class Version {
	
	public int versionID;
	public int ForceCloseNo;
	public double versionNumber; 
	
	
	@Override
	public String toString() {
		return "Version [versionID=" + versionID + ", ForceCloseNo="
				+ ForceCloseNo + ", versionNumber=" + versionNumber + "]";
	}
	
	

}
